/*
 * Render loop for GyGameView, redrawing about every 100 ms while running is true. In a logged-in
 * game it first checks connectedFlag, set by the socket receiver thread, and when set clears it
 * and refreshes both game info and scores before drawing. A null canvas is never posted, and
 * setFlag(true) must be called before start().
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class GyGameViewDrawThread extends Thread {
	private int frameDelay = 100;
	private SurfaceHolder holder;
	private GyGameView gyView; // 显示内容
	private volatile boolean running = false; // 运行标志位
	
	
	
	public GyGameViewDrawThread(SurfaceHolder holder, GyGameView view) {
		this.holder = holder;
		this.gyView = view;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (running) {
			if(gyView.engine.loggedIn) {
				if(gyView.engine.connectedFlag == true) {
					gyView.engine.connectedFlag = false;
					gyView.GetGameInfo();
					gyView.GetGameScore();
				}
			}
			c = null;
			try {
				c = holder.lockCanvas(null); // 需要在循环体外定义画布c
				synchronized (holder) {
					gyView.onDraw(c);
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
