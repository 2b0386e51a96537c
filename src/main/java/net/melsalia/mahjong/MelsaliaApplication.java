/*
 * Holds process-wide state for the game: the screen size that the views use for scaling and
 * decoding, a shared loading bitmap, and one sound pool for each sound set. The system-created
 * instance records itself in a static field from its constructor, and getInstance returns it. Each
 * sound init method builds its pool, loads the base map, then the woman map unless Build.DEVICE
 * contains a set substring, and then the man map. The matching destroy methods release the pools,
 * and onCreate constructs an AppOpenManager with this application.
 */
package net.melsalia.mahjong;

import android.app.Application;
import android.graphics.Bitmap;

import com.melsalia.sounds.ChinaMjSound;
import com.melsalia.sounds.ChinaMjSoundPool;
import com.melsalia.sounds.CommonSound;
import com.melsalia.sounds.CommonSoundPool;
import com.melsalia.sounds.GdMjSound;
import com.melsalia.sounds.GdMjSoundPool;
import com.melsalia.sounds.GuiYangMjSound;
import com.melsalia.sounds.GuiYangMjSoundPool;
import com.melsalia.sounds.SichuanMjSound;
import com.melsalia.sounds.SichuanMjSoundPool;
import com.melsalia.utils.TLog;

public class MelsaliaApplication extends Application {
	private static MelsaliaApplication instance;
	/**
	 * Both stay -1 until set elsewhere; while they are unset, the 1280x720 check in From1280 fails
	 * and decode1280x is used.
	 */
	public int screenWidth = -1;
	public int screenHeight = -1;
	public int density = 160;
	// 游戏声音资源
	public ChinaMjSoundPool soundPool;
	// 加载画面
	public Bitmap gameLogin=null;

	/**
	 * Each destroy method needs its matching init to have run first, because the pool field is
	 * null until then.
	 */
	public void destroySound() {
		soundPool.destroy();
	}

	public void destroycommonSound() {
		commonsoundPool.destroy();
	}

	public void destroygdSound() {
		gdsoundPool.destroy();
	}

	public void destroygySound() {
		gysoundPool.destroy();
	}

	public void destroyscSound() {
		scsoundPool.destroy();
	}

	// 通用音效
	public CommonSoundPool commonsoundPool;

	/**
	 * Sets the shared loading bitmap that InputView draws while its own bitmaps load.
	 */
	public void initBmp() {
		gameLogin =
				com.melsalia.utils.Utils.decode1280x(getResources(),
						2131099816);
	}

	public void initCommonSound() {
		// Any exception is printed and swallowed, so the pool field can be left assigned but only
		// partly loaded.
		try {
			commonsoundPool = new CommonSoundPool();
			commonsoundPool.initSounds(this);
			commonsoundPool.loadSfxs(CommonSound.soundMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initGameSound() {
		try {
			soundPool = new ChinaMjSoundPool();
			soundPool.initSounds(this);
			soundPool.loadSfxs(ChinaMjSound.soundMap);
			// BRAND, DEVICE and BOARD are only logged; DEVICE alone affects which maps are loaded.
			String BRAND = android.os.Build.BRAND;
			String DEVICE = android.os.Build.DEVICE;
			String Model = android.os.Build.BOARD;
			TLog.e("IORY", "BRAND:" + BRAND + ",DEVICE" + DEVICE + ",Model"
					+ Model);
			// The woman voice map is skipped when Build.DEVICE contains this substring, while the
			// man map is loaded in either case.
			if (!DEVICE.contains("mx3")) {
				soundPool.loadSfxs(ChinaMjSound.womanSoundMap);
			}
			soundPool.loadSfxs(ChinaMjSound.manSoundMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GdMjSoundPool gdsoundPool;

	public void initgdGameSound() {
		try {
			gdsoundPool = new GdMjSoundPool();
			gdsoundPool.initSounds(this);
			gdsoundPool.loadSfxs(GdMjSound.soundMap);
			String DEVICE = android.os.Build.DEVICE;
			if (!DEVICE.contains("mx3")) {
				gdsoundPool.loadSfxs(GdMjSound.womanSoundMap);
			}
			gdsoundPool.loadSfxs(GdMjSound.manSoundMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GuiYangMjSoundPool gysoundPool;

	public void initgyGameSound() {
		try {
			gysoundPool = new GuiYangMjSoundPool();
			gysoundPool.initSounds(this);
			gysoundPool.loadSfxs(GuiYangMjSound.soundMap);
			String DEVICE = android.os.Build.DEVICE;
			if (!DEVICE.contains("mx3")) {
				gysoundPool.loadSfxs(GuiYangMjSound.womanSoundMap);
			}
			gysoundPool.loadSfxs(GuiYangMjSound.manSoundMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SichuanMjSoundPool scsoundPool;

	public void initscGameSound() {
		try {
			scsoundPool = new SichuanMjSoundPool();
			scsoundPool.initSounds(this);
			scsoundPool.loadSfxs(SichuanMjSound.soundMap);
			String DEVICE = android.os.Build.DEVICE;
			if (!DEVICE.contains("mx3")) {
				scsoundPool.loadSfxs(SichuanMjSound.womanSoundMap);
			}
			scsoundPool.loadSfxs(SichuanMjSound.manSoundMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new AppOpenManager(this);
	}

	public MelsaliaApplication() {
		// The platform constructs the Application, so this stores the system-created object for
		// getInstance to return.
		MelsaliaApplication.instance = this;
	}

	public static synchronized MelsaliaApplication getInstance() {
		if (instance == null) {
			instance = new MelsaliaApplication();
		}
		return instance;
	}

	/*
	 * 释放对应的图片
	 */
	public void FreeBmp() {
		// Recycles the bitmap but keeps the reference; JoyDraw's isRecycled check then skips
		// drawing it.
		if (gameLogin != null) {
			gameLogin.recycle();
		}
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行

		super.onTerminate();
		if (gameLogin != null) {
			gameLogin.recycle();
		}
	}

	@Override
	public void onLowMemory() {
		// 低内存的时候执行
		super.onLowMemory();
	}
}
