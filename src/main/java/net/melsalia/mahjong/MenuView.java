/*
 * Draws and runs the main menu on a SurfaceView. While showLogo is true it shows the application's
 * gameLogin bitmap and ignores touches; otherwise it draws a background, a version label and a
 * four-button array. Releasing a finger over a button plays a click sound and then either sends a
 * message code to engine.handler or opens a store page through an ACTION_VIEW intent. The
 * constructor starts a MenuInitTask on its own thread, and a MenuDrawThread runs only between
 * surfaceCreated and surfaceDestroyed. The touch handler and the draw side share showLogo,
 * bneedredraw and the bitmaps.
 */
package net.melsalia.mahjong;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.Utils;

public class MenuView extends SurfaceView implements SurfaceHolder.Callback {
	public int nLeft = 0, nTop = 0;
	/**
	 * Volatile so that a write on one thread is seen by every other thread that reads it; onDraw
	 * and onTouchEvent both branch on it.
	 */
	volatile boolean showLogo = true;
	GameEngine engine;
	Context context;
	Bitmap background;
	/**
	 * Runs on its own thread, started by the constructor rather than by the surface callbacks.
	 */
	private Runnable drawLoop = new MenuInitTask(this);
	/**
	 * Set on button presses, on releases and on surface changes to ask for a repaint.
	 */
	public boolean bneedredraw = true;
	BitButtonArray buttons;//按钮
	Bitmap overlay;
	public int ndensity;
	/**
	 * Builds the four buttons with normal and pressed images, loads the background and overlay,
	 * then places the buttons. GetButton indexes follow creation order 0 to 3, and onTouchEvent
	 * relies on that order.
	 */
	public void initBitmap() {
				buttons = new BitButtonArray();//按钮
				//创建按钮
				buttons.NewButton1280(getResources(), R.drawable.fhmj_btn_tuichu_220_52, "");
				buttons.NewButton1280(getResources(), R.drawable.fhmj_btn_bangzhu_220_52, "");
				buttons.NewButton1280(getResources(), R.drawable.fhmj_btn_pingfen_220_52, "");
				buttons.NewButton1280(getResources(), R.drawable.fhmj_spiner_promp_map, "");
				//设置点击图片
				buttons.GetButton(0).bitButtonDown = From1280(getResources(), R.drawable.fhmj_btn_tuichu_220_52active);
				buttons.GetButton(1).bitButtonDown = From1280(getResources(), R.drawable.fhmj_btn_bangzhu_220_52active);
				buttons.GetButton(2).bitButtonDown = From1280(getResources(), R.drawable.fhmj_btn_pingfen_220_52_press);
				buttons.GetButton(3).bitButtonDown = From1280(getResources(), R.drawable.fhmj_spiner_promp_map);
				//创建背景
				background = From1280(getResources(), R.drawable.fhmj_1_menu_bg_512);
				overlay = From1280(getResources(), R.drawable.fhmj_data_bg_156);
			
				//获得布局参数
				nLeft = TileLayout.centerOffset(background, engine.screenWidth, 2);
				nTop = (engine.screenHeight - background.getHeight()) / 2;
				//根据布局参数设置按钮位置
				
				int left = nLeft + (background.getWidth() - buttons.GetButton(0).GetWidth()) / 2;
				left = left+Utils.changePix_X(140);		
				int top = nTop + background.getHeight() - buttons.GetButton(0).GetHeight()*3 - Utils.changePix_Y(70);
				buttons.SetButtonPos(0,Utils.changePix_X(205),Utils.changePix_Y(385));
				buttons.SetButtonPos(0, Utils.changePix_X(425), Utils.changePix_Y(275));
				buttons.SetButtonPos(1, Utils.changePix_X(425), Utils.changePix_Y(375));
				buttons.SetButtonPos(2, left, top + buttons.GetButton(0).GetHeight() * 2 + Utils.changePix_Y(30));
				// Button 3 sits in the top-right corner, with its right edge inset from the screen
				// width.
				buttons.SetButtonPos(3, engine.screenWidth - buttons.GetButton(3).GetWidth()-Utils.changePix_X(10), Utils.changePix_Y(10));
				//设置可见性
				buttons.GetButton(2).Visibled = false;
				buttons.GetButton(3).Visibled = false;
	}
	
	public MenuView(Context context, GameEngine e) {
		super(context);
		engine = e;
		// 获取与管理SurfaceView的Holder
		getHolder().addCallback(this);
		this.context = context;

		showLogo = true;
		new Thread(drawLoop).start();	
	}

	/**
	 * Picks the decoder by the screen size stored in the application: exactly 1280x720 uses
	 * decodeBgResource123, and any other size goes through decode1280x.
	 */
	public Bitmap From1280(Resources res, int id) {
		int w = MelsaliaApplication.getInstance().screenWidth;
		int h = MelsaliaApplication.getInstance().screenHeight;
		if (w == 1280 && h == 720) {
			return Utils.decodeBgResource123(res, id);
		} else {
			return Utils.decode1280x(res, id);
		}
	}

	/**
	 * Draws at (l, t) with no paint, whatever p is, and does nothing for a missing canvas, a null
	 * bitmap or a recycled one.
	 */
	public void JoyDraw(Canvas cas, Bitmap bm, float l, float t, Paint p) {
		if (cas != null && bm != null&& !bm.isRecycled()) {
          cas.drawBitmap(bm, l, t, null);
	}  }

	
	/**
	 * Releases the button images and both bitmaps; onDetachedFromWindow calls this before the
	 * superclass runs.
	 */
	public void destroyBitmap() {
		if (buttons != null) {
			buttons.destroy();
		}
		Utils.recycle(background);
		Utils.recycle(overlay);
	}

	@Override
	protected final void onDetachedFromWindow() {
		destroyBitmap();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		try {
			if (showLogo) {
				if (MelsaliaApplication.getInstance().gameLogin != null) {
					JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);
				}
			} else {
				canvas.drawColor(Color.BLACK);
				JoyDraw(canvas, background, 0, 0, null);
				//绘制其它信息
				Paint paint = new Paint();
				paint.setColor(Color.GRAY);
				paint.setTextSize(Utils.changePix_Y(22));
				 paint.setAntiAlias(true);
				 
				// Text size and position go through Utils.changePix_* so the label scales with the
				// screen.
				canvas.drawText("v2.7", Utils.changePix_X(740), Utils.changePix_Y(20), paint);
				buttons.Draw(canvas);//绘制按钮
			}
		} catch (Exception e) {
		}
	}
	//点击监听
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the logo screen declines the gesture, so Android sends none of its
		// later events here.
		if (showLogo) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int index = buttons.OnClick((int) event.getX(), (int) event.getY());
			// A press on a button consumes the event; a press elsewhere falls through to
			// super.onTouchEvent.
			if (index >= 0) {
				bneedredraw = true;
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			buttons.OnMove((int) event.getX(), (int) event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The release works out which button, if any, the finger was over; a repaint is
			// requested even when no button matched.
			int index = buttons.OnMouseUp((int) event.getX(), (int) event.getY());
			bneedredraw = true;
			
			if (index >= 0) {
				// The click sound plays only when engine.enabled is set and the shared sound pool
				// exists.
				if (engine.enabled)
					if (MelsaliaApplication.getInstance().commonsoundPool != null) {
						MelsaliaApplication.getInstance().commonsoundPool.play(2);
					}
			}
			// Button 0 clears the loggedIn and pendingSave flags before sending message 6, so code
			// that reads them, such as ScGameInitTask, sees an offline session with no save
			// pending.
			if (index == 0) {
				engine.loggedIn = false;
				engine.pendingSave = false;
				engine.handler.sendEmptyMessage(6);
			} else if (index == 1) {
				engine.handler.sendEmptyMessage(4);
			} else if (index == 3) {
				// Buttons 3 and 2 each open a store page through an ACTION_VIEW intent started
				// from the stored context.
				Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData( Uri.parse("https://play.google.com/store/apps/details?id=com.fuhao.doudizhu")); 
					context.startActivity(intent);

			}else if (index == 2) {
				//评分
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(
							Uri.parse("https://play.google.com/store/apps/details?id=net.melsalia.fhmj"));
					context.startActivity(intent);
			}
		}
		return super.onTouchEvent(event);
	}


	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		bneedredraw = true;

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface gets a new draw thread, created here and stopped in surfaceDestroyed.
		surfaceThread = new MenuDrawThread(this,getHolder(), this);
		surfaceThread.setFlag(true);
		surfaceThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the run flag, then joins until the thread ends, retrying after each interrupt, so
		// the thread has finished drawing before this callback returns.
		boolean retry = true;
		surfaceThread.setFlag(false);
		while (retry) {
			try {
				surfaceThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}

	}
	private MenuDrawThread   surfaceThread;
}
