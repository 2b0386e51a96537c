/*
 * Dialog click listener with an empty handler; every button click is ignored.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		
	}
}
