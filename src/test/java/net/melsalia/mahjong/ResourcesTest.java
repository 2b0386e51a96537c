/*
 * Checks that drawables decode scaled from a 1280x720 layout to the screen size set on the
 * application, and that the sound pool loads an id for every entry of a sound map.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.SoundPool;
import com.melsalia.sounds.GdMjSound;
import com.melsalia.sounds.GdMjSoundPool;
import com.melsalia.utils.Utils;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void numericDrawableDecodesScaledFrom1280x720() {
        MelsaliaApplication app = MelsaliaApplication.getInstance();
        // decode1280x scales by these fields, so they are set before any decode.
        app.screenWidth = 800;
        app.screenHeight = 480;
        // the back button's placeholder is 80x44 at 1280x720
        Bitmap button = Utils.decode1280x(app.getResources(), 2131099783);
        // 80*800/1280 is 50, and 44*480/720 is 29 after integer division.
        assertEquals(80 * 800 / 1280, button.getWidth());
        assertEquals(44 * 480 / 720, button.getHeight());
        Bitmap bg = Utils.decode1280x(app.getResources(), R.drawable.fhmj_page_bg_4_1280x720);
        // A full-screen background must map exactly onto the whole 800x480 screen.
        assertEquals(800, bg.getWidth());
        assertEquals(480, bg.getHeight());
    }

    @Test
    public void soundPoolLoadsItsMap() throws Exception {
        GdMjSoundPool pool = new GdMjSoundPool();
        pool.initSounds(MelsaliaApplication.getInstance());
        pool.loadSfxs(GdMjSound.womanSoundMap);
        // soundIds is private, so it is read by reflection; its keys must equal the map's keys and
        // every id must be positive.
        Field ids = GdMjSoundPool.class.getDeclaredField("soundIds");
        ids.setAccessible(true);
        Map<?, ?> loaded = (Map<?, ?>) ids.get(pool);
        assertEquals(GdMjSound.womanSoundMap.keySet(), loaded.keySet());
        assertTrue(loaded.values().stream().allMatch(v -> (Integer) v > 0));
    }
}
