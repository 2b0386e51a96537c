/*
 * Render loop for MenuView. While running is true, it wakes every sleepMillis (100 ms) and draws a
 * frame when bneedredraw is set or at least 800 ms have passed since lastDrawTime. It clears the
 * flag before drawing, so a request raised during a draw survives for the next pass. running
 * starts false, so setFlag(true) must be called before start(), or the loop exits at once.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.Calendar;

final class MenuDrawThread extends Thread {

	private SurfaceHolder holder;
	private MenuView menuView;
	private long lastDrawTime = 0;
	private int sleepMillis = 100;
	private volatile boolean running = false;

	public MenuDrawThread(MenuView SSV, SurfaceHolder surfaceHolder,
			MenuView gameView) {
		this.holder = surfaceHolder;
		this.menuView = gameView;
		lastDrawTime =Calendar.getInstance().getTime().getTime();
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (this.running) {
			if((Calendar.getInstance().getTime().getTime()-lastDrawTime)>=800){
				menuView.bneedredraw = true;
			}

			if(menuView.bneedredraw){
				menuView.bneedredraw = false;
				c = null;
				try {
					// lockCanvas can return null while the surface isn't ready, and any exception
					// from locking or drawing is swallowed here.
					c = this.holder.lockCanvas(null);
					synchronized (this.holder) {
						this.menuView.onDraw(c);
					}
				} catch (Exception e) {
					// a frame that fails to draw is skipped
				} finally {
					// Only a canvas that was actually locked is posted back.
					if (c != null)
						this.holder.unlockCanvasAndPost(c);
				}
			}
			
			try {
				Thread.sleep(this.sleepMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setFlag(boolean flag) {
		this.running = flag;
	}

}
