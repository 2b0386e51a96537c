/*
 * A TimerTask that calls HkGameView's OnTimer on each tick, on the Timer's own thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class HkGameViewTimerTask extends TimerTask{
	
	final HkGameView view;
	
	HkGameViewTimerTask(HkGameView _view){
		view = _view;
	}
	
	@Override
	public void run() {
		view.OnTimer();
	}
	
}
