/*
 * Shows a help screen on a SurfaceView: a centred background image with eight bitmap buttons
 * placed on an 800x480 design grid that is scaled to the real screen. The constructor loads and
 * positions everything through initBitmap. When the surface is created, a HelpDrawThread starts
 * drawing and a Timer starts running HelpTimerTask; surfaceDestroyed stops both. A touch-down
 * hit-tests the buttons: buttons 0 and 7 post messages to the engine's handler, and buttons 1 to 6
 * open a web page through an ACTION_VIEW intent. Bitmaps are recycled when the view leaves its
 * window.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;

import java.util.Timer;

@SuppressLint("DrawAllocation")
public class HelpView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Created fresh in surfaceCreated and stopped in surfaceDestroyed; it is null before the first
	 * surface exists.
	 */
	private HelpDrawThread drawThread;
	Timer timer;
	GameEngine engine;
	Bitmap background;
	/**
	 * Top-left corner of the background, set by initBitmap so the image is centred on the engine's
	 * screen size.
	 */
	public int nLeft = 0;
	public int nTop = 0;
	/**
	 * Animation counters advanced by OnTimer: frameIndex cycles 0 to 3, and blinkIndex alternates
	 * between 0 and 1.
	 */
	int frameIndex = 0;
	int blinkIndex = 0;
	public int ndensity;
	Context context;

	BitButtonArray buttons;// 按钮组

	/**
	 * Scales an x value from the 800-wide design grid to the application's screen width,
	 * multiplying before dividing to keep integer precision; on a 1280-wide screen, 65 maps to
	 * 1280*65/800 = 104.
	 */
	public int changePix_X(int x) {
		return MelsaliaApplication.getInstance().screenWidth
				* x
				/ 800;
	}

	/**
	 * Same scaling for y against a 480-high grid: on a 720-high screen, 188 becomes 720*188/480 =
	 * 282.
	 */
	public int changePix_Y(int x) {
		return MelsaliaApplication.getInstance().screenHeight
				* x
				/ 480;
	}

	/**
	 * Needs engine to be set first, because centring reads engine.screenWidth and
	 * engine.screenHeight. The order of the NewButton1280 calls fixes each button's index, which
	 * onTouchEvent switches on, so reordering them changes which action each button fires.
	 */
	public void initBitmap() {
		buttons = new BitButtonArray();
		buttons.NewButton1280(getResources(), 2131099783, "");
		buttons.NewButton1280(getResources(), 2131099798, "");
		buttons.NewButton1280(getResources(), 2131099793, "");
		buttons.NewButton1280(getResources(), 2131099787, "");
		buttons.NewButton1280(getResources(), 2131099789, "");
		buttons.NewButton1280(getResources(), 2131099791, "");
		buttons.NewButton1280(getResources(), 2131099795, "");
		buttons.NewButton1280(getResources(), 2131099785, "");

		// 背景
		background = From1280(getResources(), 2131099797);

		nLeft = LayoutUtil
				.centerOffset(background, engine.screenWidth, 2);
		// Vertical centring: a 720-high screen with a 600-high image gives (720-600)/2 = 60; a
		// taller image gives a negative offset.
		nTop = (engine.screenHeight - background.getHeight()) / 2;

		// Pins button 0 to the top-right corner: its left edge is the scaled right edge minus the
		// button's own bitmap width.
		buttons.SetButtonPos(0,
				changePix_X(800) - buttons.GetButton(0).bitButton.getWidth()
						- 0, 0);

		// 规则
		buttons.SetButtonPos(1, changePix_X(65), changePix_Y(188));

		// 四川麻将
		buttons.SetButtonPos(2, changePix_X(235), changePix_Y(188));
		// 广东麻将
		buttons.SetButtonPos(3, changePix_X(405), changePix_Y(188));
		// 贵阳麻将
		buttons.SetButtonPos(4, changePix_X(575), changePix_Y(188));

		// 香港麻将
		buttons.SetButtonPos(5, changePix_X(65), changePix_Y(258));
		// 16张麻将
		buttons.SetButtonPos(6, changePix_X(235), changePix_Y(258));
		// 意见反馈
		buttons.SetButtonPos(7, changePix_X(550), changePix_Y(400));

	}

	/**
	 * These overloads take the screen size as an argument instead of reading it from the
	 * application.
	 */
	public int changePix_X(int x, int xScreen) {
		return xScreen * x / 800;
	}

	public int changePix_Y(int y, int yScreen) {
		return yScreen * y / 480;
	}

	public HelpView(Context context, GameEngine engine) {
		super(context);
		this.engine = engine;
		getHolder().addCallback(this);
		this.context = context;
		initBitmap();
	}

	/**
	 * Chooses a decoder by the application's screen size: exactly 1280x720 uses
	 * decodeBgResource123, and any other size, including the unset -1 values, uses decode1280x.
	 */
	public Bitmap From1280(Resources resources, int resID) {
		Bitmap bitmap = null;
		if (MelsaliaApplication.getInstance().screenWidth == 1280
				&& MelsaliaApplication.getInstance().screenHeight == 720) {
			bitmap = com.melsalia.utils.Utils.decodeBgResource123(resources,
					resID);
		} else {
			bitmap = com.melsalia.utils.Utils.decode1280x(resources, resID);
		}
		return bitmap;
	}

	/**
	 * Draws only when there is a canvas and a live bitmap, so a bitmap already recycled by
	 * destroyBitmap is skipped; drawBitmap is always given a null paint.
	 */
	public void JoyDraw(Canvas canvas, Bitmap bitmap, float x, float y,
			Paint paint) {
		if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, x, y, null);
		}
	}

	/**
	 * Advances both counters with wrap-around: frameIndex goes 3 to 0, and blinkIndex goes 1 to 0.
	 */
	public void OnTimer() {
		frameIndex++;
		if (frameIndex > 3) {
			frameIndex = 0;
		}
		blinkIndex++;
		if (blinkIndex > 1) {
			blinkIndex = 0;
		}
	}

	public void destroyBitmap() {
		buttons.destroy();
		com.melsalia.utils.Utils.recycle(background);
	}

	@Override
	protected final void onDetachedFromWindow() {
		TLog.e("GameView", "onDetachedFromWindow");
		destroyBitmap();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}

		// Clears to black first so areas outside the centred background do not keep stale pixels.
		canvas.drawColor(Color.BLACK);
		JoyDraw(canvas, background, nLeft, nTop, null);

		buttons.Draw(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled; every other action falls through to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// OnClick gives the index of the hit button, or a negative value on a miss, in which
			// case none of the branches below run.
			int i = buttons.OnClick((int) event.getX(), (int) event.getY());
			if (i >= 0) {
				// The click sound plays only on a hit and only while engine.enabled is true.
				if (engine.enabled) {
					MelsaliaApplication.getInstance().commonsoundPool.play(2);
				}
			}
			if (i == 0) {
				engine.handler.sendEmptyMessage(1);
			} else if (i == 1) {
				Intent intent0 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/1.html";
				intent0.setData(Uri.parse(url));
				context.startActivity(intent0);
			} else if (i == 2) {
				Intent intent1 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/scmj.html";
				intent1.setData(Uri.parse(url));
				context.startActivity(intent1);
			} else if (i == 3) {
				Intent intent2 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/gdmj.html";
				intent2.setData(Uri.parse(url));
				context.startActivity(intent2);
			} else if (i == 4) {
				Intent intent3 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/gymj.html";
				intent3.setData(Uri.parse(url));
				context.startActivity(intent3);
			} else if (i == 5) {
				Intent intent4 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/hkmj.html";
				intent4.setData(Uri.parse(url));
				context.startActivity(intent4);
			} else if (i == 6) {
				Intent intent5 = new Intent("android.intent.action.VIEW");
				String url = "http://help.example/help/mj16.html";
				intent5.setData(Uri.parse(url));
				context.startActivity(intent5);
			} else if (i == 7) {
				// Button 7 stores a feedback text in engine.errorMessage and sends it as the obj
				// of message 103.
				String crashlogtxt = "任何建議或者意見請惠賜電郵："
						+ "feedback@mail.example";
				engine.errorMessage = crashlogtxt;
				Message message = Message.obtain();
				message.what = 103;
				message.obj = engine.errorMessage;
				engine.handler.sendMessage(message);
			}

			// Returning true for every down event, hit or miss, keeps the rest of the gesture
			// coming to this view.
			return true;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built on each surface creation, because a finished Thread cannot be
		// started again.
		drawThread = new HelpDrawThread(this, this.getHolder(), this);
		drawThread.setFlag(true);
		drawThread.start();
		timer = new Timer();
		// Fires HelpTimerTask at once and then every 100 ms, until surfaceDestroyed cancels the
		// timer.
		timer.schedule(new HelpTimerTask(this), 0, 100);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Order matters: the timer is cancelled and the run flag cleared before the join, so the
		// draw thread ends before the surface goes away. An interrupted join is retried until it
		// completes.
		timer.cancel();
		drawThread.setFlag(false);
		boolean retry = true;
		while (retry) {
			try {
				drawThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
}
