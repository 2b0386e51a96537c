/*
 * Dialog click handler with an empty body, so pressing the button only dismisses the dialog.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
