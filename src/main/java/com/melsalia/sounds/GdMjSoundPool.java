/*
 * Manages one Android SoundPool. initSounds creates it and records the context; loadSfx and
 * loadSfxs load raw resources and record key-to-sound-ID pairs in soundIds; play looks those pairs
 * up; destroy releases everything. This class stores the passed context itself, not the
 * application context, so that context stays reachable until destroy clears the field.
 */
package com.melsalia.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melsalia.utils.TLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GdMjSoundPool {
    private SoundPool soundPool;
    int streamVolume;
    private HashMap soundIds = new HashMap();
    private Context context;

    public void play(int type) {
        // Integer.valueOf yields the same key type as autoboxing, so lookups match keys stored by
        // either load method.
        if (soundPool != null && soundIds != null && soundIds.containsKey(Integer.valueOf(type))) {
            streamVolume =
                    ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                            .getStreamVolume(AudioManager.STREAM_MUSIC);
            soundPool.play(((Integer) soundIds.get(Integer.valueOf(type))).intValue(), 1, 1, 1, 0, 1f);
        }
    }

    public void play(int resID, int isLoop) {
        // Throws NullPointerException for a key that was never loaded, and also after destroy.
        soundPool.play(((Integer) soundIds.get(Integer.valueOf(resID))).intValue(), streamVolume, streamVolume,
                1, isLoop, 1.0f);
    }

    public void destroy() {
        context = null;
        soundPool.release();
        soundPool = null;
        soundIds.clear();
        soundPool = null;
    }

    public void initSounds(Context context) {
        this.context = context;
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        streamVolume =
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void loadSfx(int resId, int sourceid) {
        soundIds.put(Integer.valueOf(sourceid), soundPool.load(context, resId, sourceid));
    }

    public void loadSfxs(Map sounds) {
        // There is no try block: a null value or a non-Integer entry propagates to the caller.
        // Keys loaded before it stay in soundIds, and later keys are skipped.
        for (Integer key : (Set<Integer>) sounds.keySet()) {
            int id = key;
            int soundid = (Integer) sounds.get(Integer.valueOf(id));
            int soundId = soundPool.load(context, soundid, 1);
            if (soundId > 0) {
                String soundS = "导入成功id=" + id;
                soundIds.put(Integer.valueOf(id), soundId);
                TLog.e("sound", soundS);
            } else {
                String soundS = "导入失败id=" + id;
                TLog.e("sound", soundS);
            }
        }
    }

}
