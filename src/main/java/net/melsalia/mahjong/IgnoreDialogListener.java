/*
 * No-op dialog click listener: a click runs no code of its own.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class IgnoreDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    IgnoreDialogListener() {

    }
}
