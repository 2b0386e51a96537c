/*
 * Forwards each java.util.Timer tick to TwGameView.OnTimer, on the timer's thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class TwGameTimerTask extends TimerTask {
	final TwGameView view;

	TwGameTimerTask(TwGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.OnTimer();
	}
}
