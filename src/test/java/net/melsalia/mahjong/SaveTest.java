/*
 * Covers save records at two levels: engine calls that save and query a record for each rule
 * family, then the player's path of leaving a table with back, returning through the menu and
 * accepting the load prompt. Seat 0's hand is read from the table's private fields before leaving
 * and compared after loading.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.SurfaceView;
import org.junit.Test;

/** Save records: the rule choice picks the record, leaving a table saves it, continuing loads it. */
public class SaveTest extends AppTest {

    @Test
    public void ruleChoiceIsKeptAndHaverecTellsItsRecord() {
        Host host = Host.start();
        GameEngine engine = host.main().gameEngine;
        char[] pkg = host.activity.getPackageName().toCharArray();
        // After a save under (3, 0, 0), switching to (2, 0, 0) hides the record and (3, 0, 1)
        // finds it again, so the third argument does not pick the record here.
        engine.setrull(3, 0, 0);
        assertEquals(0, engine.haverec());
        engine.newgame(pkg);
        engine.save();
        assertEquals(1, engine.haverec());
        engine.setrull(2, 0, 0);
        assertEquals(0, engine.haverec());
        engine.setrull(3, 0, 1);
        assertEquals(1, engine.haverec());

        // The Chinese official and Taiwan families keep their own records, each absent until its
        // own save.
        assertEquals(0, engine.chinamjhaverec());
        engine.chinamjsetrull(8, 0);
        engine.chinamjnewgame(pkg);
        engine.chinamjsave();
        assertEquals(1, engine.chinamjhaverec());
        assertEquals(0, engine.twhaverec());
        engine.twnewgame(pkg);
        engine.twsave();
        assertEquals(1, engine.twhaverec());
    }

    /** Seat 0's concealed tiles as the table shows them. */
    private static String hand(SurfaceView table) {
        // Only the first CardNum entries of Mj are held; each tile is written as suit then rank,
        // followed by a space.
        Object seat = ((Object[]) Host.field(Host.field(table, "game"), "players"))[0];
        Tile[] tiles = (Tile[]) Host.field(seat, "Mj");
        int n = (Integer) Host.field(seat, "CardNum");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(tiles[i].suit).append(tiles[i].rank).append(' ');
        }
        return b.toString();
    }

    @Test
    public void backInATableSavesAndContinuingRestoresTheHand() {
        // Guangdong (fhmj's save), Chinese official (chinamjsave), Taiwan (twsave)
        for (int ruleSet : new int[] {4, 10, 3}) {
            Host host = Host.start();
            SurfaceView table = host.openTable(ruleSet);
            // Polls in 100 ms steps until the table reports state 1 before leaving it.
            while (Host.state(table) != 1) {
                host.waitMs(100);
            }
            // Back answered negatively keeps the table, so the hand is read there; back answered
            // positively then leaves and saves.
            host.key(KeyEvent.KEYCODE_BACK);
            host.dialog(DialogInterface.BUTTON_NEGATIVE);
            String saved = hand(table);
            host.key(KeyEvent.KEYCODE_BACK);
            host.dialog(DialogInterface.BUTTON_POSITIVE);
            assertNotNull(host.screen(MenuView.class));

            host.tap(host.screen(MenuView.class).buttons, 0);
            host.chooseRule(ruleSet);
            // Choosing the same rule set again must ask whether to load the record.
            assertEquals(host.activity.getString(R.string.title_dialog_loadrec), shadowOf(host.dialog()).getTitle().toString());
            host.dialog(DialogInterface.BUTTON_POSITIVE);
            host.waitMs(800);
            SurfaceView resumed = host.table();
            assertEquals(table.getClass(), resumed.getClass());
            assertEquals(saved, hand(resumed));
            // Stops two empty hands from passing as equal.
            assertTrue(!saved.isEmpty());
            // Ends this app before the next rule set starts a fresh one.
            Host.end();
        }
    }

    @Test
    public void restartingGoesToTheAvatarScreen() {
        Host host = Host.start();
        host.openTable(8);
        host.key(KeyEvent.KEYCODE_BACK);
        host.dialog(DialogInterface.BUTTON_POSITIVE);
        host.tap(host.screen(MenuView.class).buttons, 0);
        host.chooseRule(8);
        // Declining the load prompt must lead to the avatar screen instead of the table.
        host.dialog(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(host.screen(InputView.class));
    }
}
