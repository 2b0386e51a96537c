/*
 * Startup screen: measures the display, stores the landscape width and height plus the density in
 * the application singleton, shows a background layout, and starts SplashJumpRunnable on a
 * separate thread. jump loads shared bitmaps and sounds, then moves on to fhmjActivity.
 */
package net.melsalia.mahjong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melsalia.utils.TLog;

public class SplashActivity extends Activity {

	/**
	 * Loads the shared bitmaps and common sounds before starting fhmjActivity, then finishes this
	 * activity so that Back does not return to the splash.
	 */
	public void jump() {
		MelsaliaApplication.getInstance().initBmp();
		MelsaliaApplication.getInstance().initCommonSound();

		Intent menuIntent = new Intent(SplashActivity.this, fhmjActivity.class);
		startActivity(menuIntent);   //结束当前activity并跳转Main Activity
		SplashActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display disp = getWindowManager().getDefaultDisplay();
		int screenWidth = disp.getWidth();
		int screenHeight = disp.getHeight();
		// Swaps the values so that width is the longer side: a 720x1280 portrait size is stored as
		// 1280x720, which matches the exact 1280x720 checks in the views.
		if (screenWidth < screenHeight) {
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		Point point = new Point();
		getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(dm);
		MelsaliaApplication.getInstance().screenWidth = screenWidth;
		MelsaliaApplication.getInstance().screenHeight = screenHeight;
		// Stores densityDpi, while the log line prints the scale factor dm.density.
		MelsaliaApplication.getInstance().density = dm.densityDpi;
		TLog.e("screen info", screenWidth + "," + screenHeight + "," + dm.density);

		final LinearLayout linearLayout = new LinearLayout(this);
		if (MelsaliaApplication.getInstance().screenWidth >= 1280) {
		}
		linearLayout.setBackgroundResource(R.drawable.fhmj_page_bg_4_800x480);
		linearLayout.addView(new LinearLayout(this));
		setContentView(linearLayout);
		new Thread(new SplashJumpRunnable(this)).start();

	}
	
	@Override
	protected final void onDestroy() {
		TLog.v("123", "ondestroy");
		super.onDestroy();
	}

}
