/*
 * Render loop for HkGameView: while running is true it locks the SurfaceHolder canvas, draws under
 * the holder's lock, posts the canvas if one was obtained and sleeps about 100 ms. It does no
 * network refresh. running starts false, so setFlag(true) must come before start().
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class HkGameViewDrawThread extends Thread {
	private int frameDelay = 100;
	private SurfaceHolder holder;
	private HkGameView hkView; // 显示内容
	private volatile boolean running = false; // 运行标志位

	public HkGameViewDrawThread(SurfaceHolder holder, HkGameView view) {
		this.holder = holder;
		this.hkView = view;
		
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (running) {
			
			c = null;
			try {
				c = holder.lockCanvas(null); // 需要在循环体外定义画布c
				synchronized (holder) {
					hkView.onDraw(c);
				}
			} catch (Exception e) {
			} finally {
				if (c != null) { // 重保险
					holder.unlockCanvasAndPost(c);
				}
			}

			try {
				Thread.sleep(frameDelay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 设置是否循环刷新标志
	public void setFlag(boolean runFlag) {
		this.running = runFlag;
	}
}
