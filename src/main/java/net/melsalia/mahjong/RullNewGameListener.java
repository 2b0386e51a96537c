/*
 * Dialog click handler that sets engine.pendingSave and then posts handler message 2, so the flag
 * is already set when the message is queued.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class RullNewGameListener implements DialogInterface.OnClickListener {
	final RullView view;

	RullNewGameListener(RullView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		view.engine.pendingSave=true;
		view.engine.handler.sendEmptyMessage(2);
	}
}
