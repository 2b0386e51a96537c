/*
 * Draws the rule-selection screen on a SurfaceView. While showLogo is true it shows a logo bitmap;
 * otherwise it shows a centered background with a back button, previous and next page buttons, and
 * eleven rule buttons shown six per page. Pressing a rule button records engine.joymjtype and
 * configures the engine through chinamjsetrull or setrull. rullnewgame then either asks in a
 * dialog whether to resume a saved game or sends message 3 to engine.handler. engine.banker holds
 * the current page, and initBitmap and the page buttons share it. RullInitTask runs on a thread
 * started by the constructor, and DrawThread runs between surfaceCreated and surfaceDestroyed.
 */
package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

import layout.TileSpacer;

public class RullView extends SurfaceView implements SurfaceHolder.Callback {
	GameEngine engine;
	Context context;
	public int ndensity;
	/**
	 * Scales an x value from an 800-wide layout to the screen: width 1280 and c = 735 give
	 * 1280*735/800 = 1176. Integer division truncates.
	 */
	public int changePix_X(int c)
	{
		return engine.screenWidth*c/800;
	}
	/**
	 * Scales a y value from a 480-tall layout in the same way: height 720 and c = 200 give 300.
	 */
	public int changePix_Y(int c)
	{
		return engine.screenHeight*c/480;
	}
	public int nLeft = 0, nTop = 0;
	volatile boolean showLogo = true;
	
	private Runnable drawLoop = new RullInitTask(this);
	/**
	 * Order matters here: the background must exist before nLeft and nTop are computed, and all 14
	 * buttons must exist before positions and visibility are set by index.
	 */
	public void initBitmap() {
			background = From1280(getResources(), R.drawable.fhmj_page_bg_4_1280x720);

			nLeft = TileLayout.centerOffset(background, engine.screenWidth, 2);
			nTop = (engine.screenHeight - background.getHeight()) / 2;

			buttons = new BitButtonArray();
			// 0 返回，1 上一页，2 下一页，3-13 规则
			buttons.NewButton1280(getResources(), 2131099783, "");
			buttons.NewButton1280(getResources(), 2131100193, "");
			buttons.NewButton1280(getResources(), 2131100188, "");
			buttons.NewButton1280(getResources(), 2131099940, "");
			buttons.NewButton1280(getResources(), 2131099947, "");
			buttons.NewButton1280(getResources(), 2131099957, "");
			buttons.NewButton1280(getResources(), 2131099938, "");
			buttons.NewButton1280(getResources(), 2131099953, "");
			buttons.NewButton1280(getResources(), 2131099951, "");
			buttons.NewButton1280(getResources(), 2131099943, "");
			buttons.NewButton1280(getResources(), 2131099945, "");
			buttons.NewButton1280(getResources(), 2131099949, "");
			buttons.NewButton1280(getResources(), 2131099955, "");
			buttons.NewButton1280(getResources(), 2131099937, "");

			// changePix_X(800) equals the screen width, so the back button's right edge meets the
			// screen's right edge at the top.
			buttons.SetButtonPos(0, changePix_X(800) - buttons.GetButton(0).bitButton.getWidth() - 0, 0);
			buttons.SetButtonPos(1, changePix_X(10), changePix_Y(200));
			buttons.SetButtonPos(2, changePix_X(735), changePix_Y(200));
			// Rule buttons share a 3-by-2 grid at x 100, 300, 500 and y 80, 230; buttons on
			// different pages reuse the same cells, for example 6 and 13 at (100, 80).
			buttons.SetButtonPos(6, changePix_X(100), changePix_Y(80));
			buttons.SetButtonPos(7, changePix_X(300), changePix_Y(80));
			buttons.SetButtonPos(8, changePix_X(500), changePix_Y(80));

			buttons.SetButtonPos(3, changePix_X(100), changePix_Y(230));
			buttons.SetButtonPos(5, changePix_X(300), changePix_Y(230));
			buttons.SetButtonPos(4, changePix_X(500), changePix_Y(230));
			buttons.SetButtonPos(13, changePix_X(100), changePix_Y(80));
			buttons.SetButtonPos(9, changePix_X(300), changePix_Y(80));
			buttons.SetButtonPos(10, changePix_X(500), changePix_Y(80));
			buttons.SetButtonPos(11, changePix_X(100), changePix_Y(230));
			buttons.SetButtonPos(12, changePix_X(300), changePix_Y(230));

			// Hides every rule button, then shows the slots that TileSpacer.pagedIndex gives for
			// page engine.banker. The n check drops any index past 13, which keeps GetButton
			// within the 14 buttons.
			for (int i = 0; i < buttonCount; i++) {
				buttons.GetButton(i + 3).Visibled = false;
			}
			for (int i = 0; i < 6; i++) {
				int n = TileSpacer.pagedIndex(engine.banker, 6, 3, i);
				if (n < buttonCount + 3)
					buttons.GetButton(n).Visibled = true;
			}
		
	}

	/**
	 * These overloads scale against a given dimension t instead of the engine's screen size.
	 */
	public int changePix_X(int c, int t) {
		return t * c / 800;
	}

	public int changePix_Y(int c, int t) {
		return t * c / 480;
	}

	/**
	 * Number of rule buttons, at indexes 3 to 13. buttonCount / 6 = 1 is the last page index, so
	 * the pages are 0 and 1.
	 */
	int buttonCount = 11;

	/**
	 * Registers for surface callbacks and starts the init task on a new thread; showLogo starts
	 * true, which keeps onDraw and onTouchEvent on the logo path.
	 */
	public RullView(Context context, GameEngine e) {
		super(context);

		engine = e;
		// 获取与管理SurfaceView的Holder
		getHolder().addCallback(this);
		this.context = context;
		showLogo = true;
		new Thread(drawLoop).start();
	}

	public Bitmap From1280(Resources res, int id) {
		int w = MelsaliaApplication.getInstance().screenWidth;
		int h = MelsaliaApplication.getInstance().screenHeight;
		if (w == 1280 && h == 720) {
			return Utils.decodeBgResource123(res, id);
		} else {
			return Utils.decode1280x(res, id);
		}
	}

	public void JoyDraw(Canvas cas, Bitmap bm, float l, float t, Paint p) {
		if (cas != null && bm != null && !bm.isRecycled()) {
			cas.drawBitmap(bm, l, t, null);

		}
	}

	BitButtonArray buttons;
	Bitmap background;
	public void destroyBitmap() {
		if (buttons != null)
			buttons.destroy();
		Utils.recycle(background);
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

		if (showLogo) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);
			}
		} else {
			canvas.drawColor(Color.BLACK);
			// 绘制游戏的用户界面元素到View
			JoyDraw(canvas, background, nLeft, nTop, null);
			buttons.Draw(canvas);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are declined while the logo is shown.
		if (showLogo) {
			return false;
		}
		// Only ACTION_DOWN does anything here, so a press selects a button at once, with no check
		// on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			int index = buttons.OnClick((int) event.getX(), (int) event.getY());
			if (index >= 0) {
				if (engine.enabled) {
				}
			}
			// Each rule branch sets joymjtype and then configures the engine. Type 0 goes through
			// chinamjsetrull and the others through setrull, and each rule branch falls through to
			// rullnewgame below.
			if (index == 13) {
				engine.joymjtype = 0;
				int reti = engine.chinamjsetrull(0, 0);
				Log.v("1234", Integer.toString(reti));
			} else if (index == 9) {
				engine.joymjtype = 0;
				engine.chinamjsetrull(0, 3);
			} else if (index == 10) {
				engine.joymjtype = 0;
				int reti = engine.chinamjsetrull(8, 0);
				Log.v("1234", Integer.toString(reti));
			} else if (index == 4) {
				engine.joymjtype = 1;
				engine.setrull(1, 0, 0);
			} else if (index == 11) {
				engine.joymjtype = 2;
				engine.setrull(2, 0, 0);
			} else if (index == 7) {
				engine.joymjtype = 3;
				engine.setrull(3, 0, 0);
			}else if (index == 8) {
				engine.joymjtype = 3;
				engine.setrull(3, 0,1);
			} else if (index == 12) {
				engine.joymjtype = 4;
				engine.setrull(4, 0, 0);
			} else if (index == 3) {
				engine.joymjtype = 5;

				engine.setrull(5, 1, 0);
			} else if (index == 5) {
				engine.joymjtype = 5;

				engine.setrull(5, 3, 0);
			} else if (index == 6) {
				engine.joymjtype = 6;
				engine.setrull(6, 0, 0);
			}
			else if (index == 0) {
				engine.handler.sendEmptyMessage(1);
				return super.onTouchEvent(event);
			} else if (index == 1) {
				// Previous page wraps around: from page 0, banker becomes -1 and is reset to
				// buttonCount / 6 = 1.
				engine.banker--;
				if (engine.banker < 0)
					engine.banker = buttonCount / 6;
				for (int i = 0; i < buttonCount; i++) {
					buttons.GetButton(i + 3).Visibled = false;
				}
				for (int i = 0; i < 6; i++) {
					int n = TileSpacer.pagedIndex(engine.banker, 6, 3, i);
					if (n < buttonCount + 3)
						buttons.GetButton(n).Visibled = true;
				}
				return super.onTouchEvent(event);
			} else if (index == 2) {
				// Next page wraps around: from page 1, banker becomes 2, which exceeds 1, so it
				// goes back to 0.
				engine.banker += 1;
				if (engine.banker > buttonCount / 6)
					engine.banker = 0;
				for (int i = 0; i < buttonCount; i++) {
					buttons.GetButton(i + 3).Visibled = false;
				}
				for (int i = 0; i < 6; i++) {
					int n = TileSpacer.pagedIndex(engine.banker, 6, 3, i);
					if (n < buttonCount + 3)
						buttons.GetButton(n).Visibled = true;
				}
				return super.onTouchEvent(event);
			} else {
				return super.onTouchEvent(event);
			}
			rullnewgame();
		}
		
		return super.onTouchEvent(event);
	}

	/**
	 * Chooses the saved-game check by joymjtype: 6 uses twhaverec, 0 uses chinamjhaverec, and any
	 * other type uses haverec. A result of 1 opens a resume dialog that gives its restart and
	 * continue buttons their own listeners; any other result sends message 3 to engine.handler at
	 * once.
	 */
	public void rullnewgame() {
		
		if (engine.joymjtype == 6) {
			if (engine.twhaverec() == 1) {
				new AlertDialog.Builder(context)
						.setIcon(R.drawable.fhmj_icon)
						.setTitle(R.string.title_dialog_loadrec)
						.setMessage("是否繼續之前的遊戲進度？")
						.setNegativeButton("重新開始", new RullCancelListener(this))
						.setPositiveButton("繼續遊戲", new RullStartClickListener(this)).show();
			} else {
				engine.handler.sendEmptyMessage(3);
			}
			return;
		} else if (engine.joymjtype == 0) {
			if (engine.chinamjhaverec() == 1) {
				new AlertDialog.Builder(context)
						.setIcon(R.drawable.fhmj_icon)
						.setTitle(R.string.title_dialog_loadrec)
						.setMessage("是否繼續之前的遊戲進度？")
						.setNegativeButton("重新開始", new RullPromptListener(this))
						.setPositiveButton("繼續遊戲", new RullNewGameListener(this)).show();
			} else {
				engine.handler.sendEmptyMessage(3);
			}
			return;
		}
		if (engine.haverec() == 1) {
			new AlertDialog.Builder(context).setIcon(R.drawable.fhmj_icon).setTitle(R.string.title_dialog_loadrec)
					.setMessage("是否繼續之前的遊戲進度？")
					.setNegativeButton("重新開始", new RullViewClickListener(this)).setPositiveButton("繼續遊戲", new ContinueClickListener(this)).show();
		} else {
			engine.handler.sendEmptyMessage(3);
		}
		
	}

	
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceThread = new DrawThread(this,getHolder(), this);
		surfaceThread.setFlag(true);
		surfaceThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops and joins the draw thread, retrying through interrupts, so the thread has ended
		// before the surface goes away.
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
	
	private DrawThread surfaceThread;

}
