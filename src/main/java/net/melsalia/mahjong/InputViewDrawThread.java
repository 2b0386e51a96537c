/*
 * Render loop for InputView: while running is true it draws onto the locked SurfaceHolder canvas
 * while synchronized on the holder, posts it and sleeps about 100 ms. running starts false, so
 * setFlag(true) must be called before start().
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class InputViewDrawThread extends Thread {
	private int frameDelay = 100;
	private SurfaceHolder holder;
	private InputView inputView; // 显示内容
	private volatile boolean running = false; // 运行标志位

	public InputViewDrawThread(InputView inputView, SurfaceHolder holder,
			InputView _inputView) {
		this.holder = holder;
		this.inputView = _inputView;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (this.running) {
			c = null;
			try {
				c = this.holder.lockCanvas(null); // 需要在循环体外定义画布c
				synchronized (this.holder) {
					this.inputView.onDraw(c);
				}
			} catch (Exception e) {
			} finally {
				// lockCanvas returns null when the surface is not ready, so posting happens only
				// for a canvas that was actually locked.
				if (c != null) { // 重保险
					this.holder.unlockCanvasAndPost(c);
				}
			}

			try {
				Thread.sleep(this.frameDelay);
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
