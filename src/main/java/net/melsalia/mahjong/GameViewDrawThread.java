/*
 * Render loop for GameView: while running is true it locks the SurfaceHolder canvas, draws the
 * view while synchronized on the holder, posts the canvas and sleeps about 100 ms. running starts
 * false, so setFlag(true) must be called before start() or the loop ends at once.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class GameViewDrawThread extends Thread {
	private int frameDelay = 100;
	private SurfaceHolder holder;
	private GameView gameView; // 显示内容
	private volatile boolean running = false; // 运行标志位
	
	public GameViewDrawThread(SurfaceHolder holder, GameView view) {
		this.holder = holder;
		this.gameView = view;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (running) {
			if(gameView.engine.loggedIn) {
				if(gameView.engine.connectedFlag == true) {
					// Cleared before GetGameInfo, so if the receiver sets it again during the
					// refresh, the next frame refreshes once more.
					gameView.engine.connectedFlag = false;
					gameView.GetGameInfo();
				}
			}
			c = null;
			try {
				c = holder.lockCanvas(null); // 需要在循环体外定义画布c
				synchronized (holder) {
					gameView.onDraw(c);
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
