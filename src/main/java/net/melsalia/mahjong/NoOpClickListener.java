/*
 * Dialog button handler that does nothing on click beyond the dialog's own dismissal.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    NoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
