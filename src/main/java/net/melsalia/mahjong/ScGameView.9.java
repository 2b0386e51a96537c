package net.melsalia.mahjong;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.sounds.SichuanMjSoundPool;
import com.melsalia.utils.TLog;

import java.util.Timer;

public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {

	private ScGameDrawThread gameListener;

	Timer timer;

	/**
	 * Starts locked, so zhenrenyuyin plays nothing until this is cleared.
	 */
	boolean inputLocked = true;
	GameEngine engine;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		gameListener = new ScGameDrawThread(this.getHolder(), this);
		gameListener.setFlag(true);
		gameListener.start();

		timer = new Timer();
		// First run is immediate, then every 100 ms until surfaceDestroyed cancels it.
		timer.schedule(new FhGameTimerTask(this), 0, 100);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		TLog.v("GameView", "surfaceDestroyed called");
		timer.cancel();
		boolean retry = true;
		gameListener.setFlag(false);
		// Wait for the draw thread to finish, retrying if interrupted
		while(retry) {
			try {
				gameListener.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	/**
	 * 真人语音
	 * @param Type	语音类别
	 * @param Point	不同麻将
	 * @param sex	真人男女
	 */
	public void zhenrenyuyin(int Type, int Point, boolean sex) {
		if (inputLocked) {
			return;
		}		
		if(engine.enabled == false) return;
		TLog.e("majiang", "soundmj.Type="+Type+",soundmj.Point="+Point);
		SichuanMjSoundPool scsoundPool = MelsaliaApplication.getInstance().scsoundPool;
		// Types other than 0, 1 and 2 play no sound.
		switch (Type) {
		case 0:
				if (sex) {
					// Point 1 maps to each block's first id, so Point 1 here plays 311.
					scsoundPool.play(311 - 1 + Point);
				} else {
					scsoundPool.play(251 - 1 + Point);
				}

			break;
		case 1: {
				if (sex) {
					scsoundPool.play(291 - 1 + Point);
				} else {
					scsoundPool.play(231 - 1 + Point);
				}

		}
			break;
		case 2: {
				if (sex)
					scsoundPool.play(301 - 1 + Point);
				else
					scsoundPool.play(241 - 1 + Point);

		}
			break;
		}
	}
	
}
