/*
 * Plays sounds by integer key through one Android SoundPool. Call initSounds, then loadSfx or
 * loadSfxs, then play, and destroy last. The stored context is the one passed in, and loadSfxs
 * here neither logs nor catches exceptions.
 */
package com.melsalia.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GuiYangMjSoundPool {
	private SoundPool soundPool;
	int streamVolume;
	private HashMap soundIds = new HashMap();
	private Context context;

	public void play(int type) {
		if (soundPool != null && soundIds != null
				&& soundIds.containsKey(type)) {
			streamVolume = ((AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE))
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// SoundPool loads in the background, so a play issued right after loading may produce
			// no sound.
			soundPool.play(((Integer) soundIds.get(type)).intValue(), 1, 1, 1,
					0, 1f);
		}
	}

	/**
	 * 播放声音
	 * 
	 * @param resID
	 *            声音索引
	 * @param isLoop
	 *            循环次数
	 */
	public void play(int resID, int isLoop) {
		soundPool.play(((Integer) soundIds.get(resID)).intValue(),
				streamVolume, streamVolume, 1, isLoop, 1.0f);
	}

	/**
	 * 释放声音资源
	 */
	public void destroy() {
		context = null;
		soundPool.release();
		soundPool = null;
		soundIds.clear();
		soundPool = null;
	}

	/**
	 * 初始化声音池并读取当前音量
	 */
	public void initSounds(Context context) {
		this.context = context;
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		streamVolume = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * The index is also passed as load's priority argument, and the result is stored even if the
	 * load failed.
	 */
	public void loadSfx(int resId, int sourceid) {
		// resId:文件源对应ID
		// sourceid:索引
		soundIds.put(sourceid, soundPool.load(context, resId, sourceid));
	}

	public void loadSfxs(Map sounds) {

		for (Integer key : (Set<Integer>) sounds.keySet()) {
			int id = key;
			int soundid = (Integer) sounds.get(id);
			int soundId = soundPool.load(context, soundid, 1);
			// Resources that fail to load (sound ID 0) are left out, so play(int) later skips
			// their keys silently while play(int, int) throws.
			if (soundId > 0) {
				soundIds.put(id, soundId);
			}
		}

	}
}
