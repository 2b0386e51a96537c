/*
 * For each rule set, opens the table through the menu, checks its view class, checks that taps on
 * seat 0's hand row pick only tiles the seat holds, and lets host.playHand run the hand to a
 * result. The tap check drives the table's timer by reflection until seat 0 can pick, then probes
 * every x of that row.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;
import org.junit.Test;

/** Each variant's table, opened from the menu as a player does, played to a hand's result. */
public class TablesTest extends AppTest {

    private static void playsToAResult(int ruleSet, Class<?> view) throws Exception {
        Host host = Host.start();
        SurfaceView table = host.openTable(ruleSet);
        assertNotNull(table);
        assertEquals(view, table.getClass());
        tapsPickOnlyHeldTiles(table);
        assertTrue(host.playHand(table));
        // The final capture is not checked, so only a throw while drawing would fail here.
        host.shot();
    }

    /** On seat 0's first turn, every pixel of the hand's row that picks a tile picks one it holds,
     *  the right edge of the last hand tile included. */
    private static void tapsPickOnlyHeldTiles(SurfaceView table) throws Exception {
        // Looked up by name on the table's own class; getMethod finds only public methods.
        java.lang.reflect.Method timer = table.getClass().getMethod("OnTimer");
        java.lang.reflect.Method can = table.getClass().getMethod("ChooseMj", int.class, int.class);
        // Each step runs one timer tick, drains the main looper and sleeps 1 ms; after 60000 steps
        // without a pick the test fails.
        for (int step = 0; step < 60000; step++) {
            timer.invoke(table);
            shadowOf(Looper.getMainLooper()).idle();
            // Only the lower half is scanned, on a 6-pixel grid from right to left; the first row
            // where a tap picks is then probed at every x.
            for (int y = Host.HEIGHT / 2; y < Host.HEIGHT; y += 6) {
                for (int x = Host.WIDTH - 1; x >= 0; x -= 6) {
                    if ((Boolean) can.invoke(table, x, y)) {
                        Object seat = ((Object[]) Host.field(Host.field(table, "game"), "players"))[0];
                        for (int x2 = 0; x2 < Host.WIDTH; x2++) {
                            if ((Boolean) can.invoke(table, x2, y)) {
                                // PlayedMj is read after each picking tap as the tile that tap
                                // chose.
                                assertTrue("x " + x2, held(seat, (Tile) Host.field(seat, "PlayedMj")));
                            }
                        }
                        return;
                    }
                }
            }
            Thread.sleep(1);
        }
        fail("no turn for seat 0");
    }

    /**
     * Matches by suit and rank; the drawn tile counts only while bHand is TRUE, and hand slots
     * only below CardNum.
     */
    private static boolean held(Object seat, Tile t) {
        Tile[] hand = (Tile[]) Host.field(seat, "Mj");
        Tile drawn = (Tile) Host.field(seat, "HandMj");
        boolean found = Boolean.TRUE.equals(Host.field(seat, "bHand")) && drawn.suit == t.suit && drawn.rank == t.rank;
        for (int i = 0; i < (Integer) Host.field(seat, "CardNum"); i++) {
            found |= hand[i].suit == t.suit && hand[i].rank == t.rank;
        }
        return found;
    }

    /**
     * Each test passes the rule index used on the rule choice screen and the view class it must
     * open.
     */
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
