/*
 * Forwards each timer tick to GameView.OnTimer, on the Timer's own background thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
	final GameView view;

	GameTimerTask(GameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.OnTimer();
	}
}
