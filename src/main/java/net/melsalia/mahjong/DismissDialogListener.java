/*
 * Dialog click listener whose onClick does nothing, so a click runs no code of its own.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    DismissDialogListener() {

    }
}
