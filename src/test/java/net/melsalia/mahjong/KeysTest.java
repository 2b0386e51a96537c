/*
 * Checks that the volume keys, sent through the test host, move the music stream by one seventh of
 * its maximum and stop at both ends of the range.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import org.junit.Test;

public class KeysTest extends AppTest {

    @Test
    public void volumeKeysStepTheMusicVolumeBySevenths() {
        Host host = Host.start();
        AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division, so with a maximum of 15 a step is 2, and volume 3 goes to 5 and back.
        int step = max / 7;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        host.key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(3 + step, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // One below the top, a full step up must stop at the maximum rather than pass it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        host.key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // One above zero, a full step down must stop at 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
