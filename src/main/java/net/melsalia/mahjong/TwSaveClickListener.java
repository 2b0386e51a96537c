/*
 * Dialog click handler that calls twsave() only when the engine is not logged in, and posts
 * handler message 1 in both cases.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class TwSaveClickListener implements DialogInterface.OnClickListener {
	final TwGameView view;

	TwSaveClickListener(TwGameView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (view.engine.loggedIn == false) {
			view.engine.twsave();
		}
		view.engine.handler.sendEmptyMessage(1);
	}
}
