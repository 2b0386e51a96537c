/*
 * Dialog click handler that only posts message 3 to the engine's handler, leaving any further
 * action to that handler.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class RullCancelListener implements DialogInterface.OnClickListener {
	final RullView view;

	RullCancelListener(RullView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		view.engine.handler.sendEmptyMessage(3);
	}
}
