package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import org.junit.Test;

/** Each variant's table, opened from the menu as a player does, played to a hand's result. */
public class TablesTest extends AppTest {

    private static void playsToAResult(int ruleSet, Class<?> view) throws Exception {
        Host host = Host.start();
        SurfaceView table = host.openTable(ruleSet);
        assertNotNull(table);
        assertEquals(view, table.getClass());
        assertTrue(host.playHand(table));
        host.shot();
    }

    @Test
    public void chineseOfficial() throws Exception {
        playsToAResult(10, ChinaMjGameView.class);
    }

    @Test
    public void twoPlayer() throws Exception {
        playsToAResult(1, GameView.class);
    }

    @Test
    public void sichuan() throws Exception {
        playsToAResult(8, ScGameView.class);
    }

    @Test
    public void guangdong() throws Exception {
        playsToAResult(4, GdGameView.class);
    }

    @Test
    public void guiyang() throws Exception {
        playsToAResult(9, GyGameView.class);
    }

    @Test
    public void hongKong() throws Exception {
        playsToAResult(0, HkGameView.class);
    }

    @Test
    public void taiwan() throws Exception {
        playsToAResult(3, TwGameView.class);
    }
}
