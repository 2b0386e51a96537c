/*
 * Render loop for ScGameView that, while running, draws a frame every sleepMillis (100 ms) without
 * waiting for a redraw request. Before each frame, if the engine is logged in with connectedFlag
 * set, the flag is cleared and GetGameInfo is called, so each raising of the flag triggers one
 * refresh. running starts false, so setFlag(true) must come before start(), and setFlag(false)
 * ends the loop after the current pass.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class ScGameDrawThread extends Thread {

	private SurfaceHolder holder;
	private ScGameView gameView;
	private int sleepMillis = 100;
	private volatile boolean running = false;

	public ScGameDrawThread(SurfaceHolder surfaceHolder, ScGameView gameView) {
		this.holder = surfaceHolder;
		this.gameView = gameView;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (this.running) {
			if (gameView.engine.loggedIn && gameView.engine.connectedFlag) {
				gameView.engine.connectedFlag=false;
				gameView.GetGameInfo();
			}
			c = null;
			try {
				c = this.holder.lockCanvas(null);
				synchronized (this.holder) {
					this.gameView.onDraw(c);
				}
			} catch (Exception e) {
				// a frame that fails to draw is skipped
			} finally {
				// Only a canvas that was actually locked is posted back; lock or draw failures are
				// swallowed, and the loop moves on.
				if (c != null)
					this.holder.unlockCanvasAndPost(c);
			}
			try {
				Thread.sleep(this.sleepMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setFlag(boolean flag) {
		running = flag;
	}
}
