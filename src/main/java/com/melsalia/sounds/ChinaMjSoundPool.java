/*
 * Wraps an Android SoundPool keyed by caller-chosen integers. initSounds must run first to create
 * the pool and store the context that every load uses. loadSfx or loadSfxs then fill soundIds with
 * key-to-sound-ID pairs, which both play overloads look up. destroy releases the pool.
 */
package com.melsalia.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melsalia.utils.TLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChinaMjSoundPool {
	private SoundPool soundPool;
	int streamVolume;
	private HashMap soundIds = new HashMap();

	private Context context;

	/**
	 * Returns silently unless the pool exists and the key was loaded. It plays once at full
	 * relative volume, and the refreshed streamVolume serves only the two-argument overload.
	 */
	public void play(int type) {
		if (soundPool != null && soundIds != null
				&& soundIds.containsKey(type)) {
			streamVolume = ((AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE))
					.getStreamVolume(AudioManager.STREAM_MUSIC);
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
		// Unguarded: an unloaded key unboxes null and throws NullPointerException. isLoop 0 plays
		// once and -1 loops until stopped.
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
		this.context = context.getApplicationContext();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		streamVolume = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Stores load's result without checking it, and the index also serves as load's priority
	 * argument.
	 */
	public void loadSfx(int resId, int sourceid) {
		// resId:文件源对应ID
		// sourceid:索引
		soundIds.put(sourceid, soundPool.load(context, resId, sourceid));
	}

	public void loadsichuan() {
	}

	public void loadSfxs(Map sounds) {
		// A null or non-Integer entry ends the loop in the catch block, and the keys loaded before
		// it stay in soundIds.
		try {
			for (Integer key : (Set<Integer>) sounds.keySet()) {
				int id = key;
				int soundid = (Integer) sounds.get(id);
				int soundId = soundPool.load(context, soundid, 1);
				if (soundId > 0) {
					String soundS = "导入成功id=" + id;
					soundIds.put(id, soundId);
					TLog.e("sound", soundS);
				} else {
					String soundS = "导入失败id=" + id;
					TLog.e("sound", soundS);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
