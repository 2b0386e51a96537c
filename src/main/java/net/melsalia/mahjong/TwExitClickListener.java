/*
 * Dialog click handler that branches on engine.loggedIn. While logged in, it sends the engine a
 * 129-char message, zero except char 0 set to 102, then posts handler message 4. Otherwise it
 * calls twsave() and posts message 1.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class TwExitClickListener implements DialogInterface.OnClickListener {
	final TwGameView view;

	TwExitClickListener(TwGameView view) {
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
			view.engine.twsave();
			view.engine.handler.sendEmptyMessage(1);
		}
	}
}
