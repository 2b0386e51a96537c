/*
 * Dialog click handler that branches on engine.loggedIn and posts a different handler message on
 * each path. While logged in, it sends the engine a 129-char message, all zero except char 0 set
 * to 102, then posts message 4. Otherwise it calls engine.save() and posts message 1.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GameViewSaveClickListener implements DialogInterface.OnClickListener {
	final GameView view;

	GameViewSaveClickListener(GameView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (view.engine.loggedIn) {
			char[] order = new char[129];
			for (int i = 0; i < 129; i++)
				order[i] = 0;
			order[0] = 102;
			view.engine.sendmsg(order);
			view.engine.handler.sendEmptyMessage(4);
		} else {
			view.engine.save();
			view.engine.handler.sendEmptyMessage(1);
		}
	}
}
