/*
 * Render loop for TwGameView that, while running, draws a frame every sleepMillis (100 ms). Before
 * each frame, a logged-in engine with connectedFlag set has the flag cleared and GetGameInfo
 * called, giving one refresh per raising of the flag. setFlag(true) must precede start(), because
 * running begins false.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class TwGameDrawThread extends Thread {

	private SurfaceHolder holder;
	private TwGameView gameView;
	private int sleepMillis = 100;
	private volatile boolean running = false;

	public TwGameDrawThread(SurfaceHolder surfaceHolder, TwGameView gameView) {
		this.holder = surfaceHolder;
		this.gameView = gameView;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (running) {
			if (gameView.engine.loggedIn && gameView.engine.connectedFlag) {
				gameView.engine.connectedFlag = false;
				gameView.GetGameInfo();
			}

			c = null;
			try {
				c = holder.lockCanvas(null);
				synchronized (holder) {
					gameView.onDraw(c);
				}
			} catch (Exception e) {
				// a frame that fails to draw is skipped
			} finally {
				// Posts only a canvas that was actually locked; a failed lock or draw just skips
				// the frame.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			try {
				Thread.sleep(sleepMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setFlag(boolean flag) {
		running = flag;
	}
}
