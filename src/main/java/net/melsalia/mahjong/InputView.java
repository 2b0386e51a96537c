/*
 * Shows a seat-picture selection screen on a SurfaceView while its bitmaps load on a separate
 * thread. The constructor picks four different random picture indexes for engine.seatIds and
 * starts an InputViewInitRunnable. While the volatile loading flag is true, onDraw shows only the
 * application's loading bitmap and touches are declined. Otherwise, each seat's picture is drawn
 * from tiles at scaled 800x480 positions, and six buttons change the player's picture, set or
 * clear engine.gameOver, or post messages to the engine handler. Drawing runs on an
 * InputViewDrawThread tied to the surface lifecycle, and bitmaps are recycled on detach.
 */
package net.melsalia.mahjong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;

import java.util.Random;

public class InputView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Read by the draw thread and the UI thread and written by another thread, hence volatile; it
	 * is true from construction.
	 */
	volatile boolean loading = true;
	private InputViewDrawThread drawThread;
	GameEngine engine;
	Bitmap background;
	Bitmap overlay;
	Bitmap hint;
	public int nLeft = 0;
	public int nTop = 0;
	/**
	 * Twelve pictures indexed by the values in engine.seatIds, so every seat id must stay within
	 * 0..11.
	 */
	Bitmap[] tiles;
	BitButtonArray buttons;

	public int changePix_X(int x) {
		return engine.screenWidth
				* x / 800;
	}

	public int changePix_Y(int x) {
		return engine.screenHeight
				* x / 480;
	}

	/**
	 * Fills tiles, the three single images and the six buttons. Until this runs, buttons and tiles
	 * are null, which is why destroyBitmap checks them. The order of the NewButton1280 calls fixes
	 * the indexes used by onTouchEvent.
	 */
	public void initBitmap() {
		tiles = new Bitmap[12];

		background = From1280(getResources(), 2131099808);
		overlay = From1280(getResources(), 2131099814);
		hint = From1280(getResources(), 2131099716);

		tiles[0] = From1280(getResources(), 2131099752);
		tiles[1] = From1280(getResources(), 2131099756);
		tiles[2] = From1280(getResources(), 2131099757);
		tiles[3] = From1280(getResources(), 2131099758);
		tiles[4] = From1280(getResources(), 2131099759);
		tiles[5] = From1280(getResources(), 2131099760);
		tiles[6] = From1280(getResources(), 2131099761);
		tiles[7] = From1280(getResources(), 2131099762);
		tiles[8] = From1280(getResources(), 2131099763);
		tiles[9] = From1280(getResources(), 2131099753);
		tiles[10] = From1280(getResources(), 2131099754);
		tiles[11] = From1280(getResources(), 2131099755);

		nLeft = LayoutUtil
				.centerOffset(background, engine.screenWidth, 2);
		nTop = (engine.screenHeight - background.getHeight()) / 2;

		TLog.v("123", "gameBgrnd.getWidth():" + background.getWidth()
				+ ",gameBgrnd.getHeight():" + background.getHeight());

		TLog.v("123", "nLeft:" + nLeft + ",nTop:" + nTop);

		buttons = new BitButtonArray();
		buttons.NewButton1280(getResources(), 2131099812, "");
		buttons.NewButton1280(getResources(), 2131099806, "");
		buttons.NewButton1280(getResources(), 2131099810, "");
		buttons.NewButton1280(getResources(), 2131099961, "");
		// Buttons 3 and 4 use the same image resource and differ only in position.
		buttons.NewButton1280(getResources(), 2131099961, "");
		buttons.NewButton1280(getResources(), 2131099783, "");

		// Button 0 sits against the right edge (scaled width minus its own width) at design y 382,
		// while button 5 is pinned to the top-right corner.
		buttons.SetButtonPos(0, changePix_X(800)
				- buttons.GetButton(0).GetWidth(), changePix_Y(382));
		buttons.SetButtonPos(1, changePix_X(353), changePix_Y(280));
		buttons.SetButtonPos(2, changePix_X(594), changePix_Y(280));
		buttons.SetButtonPos(3, changePix_X(70), changePix_Y(425));
		buttons.SetButtonPos(4, changePix_X(295), changePix_Y(425));
		buttons.SetButtonPos(5, changePix_X(800)
				- buttons.GetButton(5).bitButton.getWidth() - 0, 0);
	}

	public int changePix_X(int x, int xScreen) {
		return xScreen * x / 800;
	}

	public int changePix_Y(int y, int yScreen) {
		return yScreen * y / 480;
	}

	public InputView(Context context, GameEngine engine) {
		super(context);
		this.engine = engine;
		getHolder().addCallback(this);
		Random lrand = new Random();
		// 为四个座位随机选取互不相同的头像，最多尝试1000次
		for (int i = 0; i < 4; i++) {
			// Each attempt draws 0..11 and compares it with the seats already chosen. With at most
			// three values taken, a free one usually comes quickly, but if all 1000 attempts
			// collide, the last draw is kept as it is.
			for (int count = 0; count < 1000; count++) {
				engine.seatIds[i] = lrand.nextInt(12);
				boolean conflict = false;
				for (int j = 0; j < i; j++) {
					if (engine.seatIds[i] == engine.seatIds[j]) {
						conflict = true;
						break;
					}
				}
				if (!conflict) {
					break;
				}
			}
		}
		loading = true;
		// The loader field is already set here, because field initializers run right after
		// super(context), before the rest of the constructor body.
		new Thread(loader).start();

	}

	/**
	 * Built with this view as its argument when the object is constructed.
	 */
	private Runnable loader = new InputViewInitRunnable(InputView.this);

	/**
	 * Decodes the same way as HelpView.From1280: exactly 1280x720 uses decodeBgResource123, and
	 * any other size uses decode1280x.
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

	public void JoyDraw(Canvas canvas, Bitmap bitmap, float x, float y,
			Paint paint) {
		if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, x, y, null);
		}
	}

	public void destroyBitmap() {
		// These null checks cover a detach that happens before initBitmap has run.
		if (buttons != null) {
			buttons.destroy();
		}
		com.melsalia.utils.Utils.recycle(background);
		com.melsalia.utils.Utils.recycle(overlay);
		com.melsalia.utils.Utils.recycle(hint);
		if (tiles != null) {
			for (int i = 0; i < 12; i++) {
				com.melsalia.utils.Utils.recycle(tiles[i]);
			}
		}
	}

	@SuppressLint("WrongCall")
	public void myDraw() {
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
		// While loading, only the shared gameLogin bitmap is drawn at the origin, if it exists,
		// and none of this view's own bitmaps are touched.
		if (loading) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin,
						0, 0, null);
			}

			return;
		}
		canvas.drawColor(Color.BLACK);
		JoyDraw(canvas, background, nLeft, nTop, null);

		// Seat 2 is always drawn, while seats 1 and 3 are drawn only when engine.joymjtype is not
		// 1. The overlay is drawn before seat 0, so seat 0's picture stays on top of it.
		JoyDraw(canvas, tiles[engine.seatIds[2]], changePix_X(330),
				changePix_Y(50), null);
		if (engine.joymjtype != 1) {
			JoyDraw(canvas, tiles[engine.seatIds[1]], changePix_X(560),
					changePix_Y(120), null);
			JoyDraw(canvas, tiles[engine.seatIds[3]], changePix_X(140),
					changePix_Y(120), null);
		}
		JoyDraw(canvas, overlay, changePix_X(180), changePix_Y(220), null);
		JoyDraw(canvas, tiles[engine.seatIds[0]], changePix_X(450),
				changePix_Y(240), null);

		buttons.Draw(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (loading) {
			// Declining the down event during loading means the rest of that gesture does not
			// reach this view.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			boolean redraw = false;
			int i = buttons.OnClick((int) event.getX(), (int) event.getY());
			if (i >= 0) {
				redraw = true;
			}
			if (i == 0) {
				engine.handler.sendEmptyMessage(2);
			} else if (i == 1) {
				// Steps the player's picture down with wrap-around: 0 becomes -1, which is then
				// set to 11.
				engine.seatIds[0]--;
				if (engine.seatIds[0] < 0) {
					engine.seatIds[0] = 11;
				}
			} else if (i == 2) {
				// Steps the picture up, with 11 wrapping to 0.
				engine.seatIds[0]++;
				if (engine.seatIds[0] > 11) {
					engine.seatIds[0] = 0;
				}
			} else if (i == 3) {
				// Button 3 sets gameOver and button 4 clears it; repeated presses leave the value
				// unchanged.
				if (!engine.gameOver) {
					engine.gameOver = true;
				}
			} else if (i == 4) {
				if (engine.gameOver) {
					engine.gameOver = false;
				}
			} else if (i == 5) {
				engine.handler.sendEmptyMessage(1);
			}
			if (redraw) {
				myDraw();
			}
		}
		// Even after a handled touch, the result of the default handling is returned.
		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A fresh draw thread is started on each surface creation.
		drawThread = new InputViewDrawThread(this, getHolder(), this);
		drawThread.setFlag(true);
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the run flag and then joins, retrying after any interruption, so drawing has
		// stopped before the surface is released.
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
