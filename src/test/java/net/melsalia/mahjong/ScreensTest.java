/*
 * Walks the screens outside a table as a player would: the menu after the splash, rule choice,
 * help pages that open web links, the quit prompt and the avatar screen. Each test starts a fresh
 * Host and gets the current screen from host.screen. Taps name a button by its index in that
 * screen's buttons, so reordering a screen's buttons changes what these tests press.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import org.junit.Test;

public class ScreensTest extends AppTest {

    @Test
    public void startShowsTheMenuAfterTheSplash() {
        Host host = Host.start();
        assertTrue(host.activity instanceof fhmjActivity);
        MenuView menu = host.screen(MenuView.class);
        assertNotNull(menu);
        BitButton start = menu.buttons.GetButton(0);
        Bitmap shot = host.shot();
        // A pixel inside the start button's bitmap must match the same point of the screenshot,
        // offset by the button's position, which shows the menu was really drawn.
        assertEquals(start.bitButton.getPixel(2, 2), shot.getPixel(start.xPos + 2, start.yPos + 2));
    }

    @Test
    public void menuOpensRuleChoiceAndHelpAndBackAsksToQuit() {
        Host host = Host.start();
        host.tap(host.screen(MenuView.class).buttons, 0);
        RullView rull = host.screen(RullView.class);
        assertNotNull(rull);
        // Button 0 of rule choice returns to the menu, where button 1 opens help.
        host.tap(rull.buttons, 0);
        host.tap(host.screen(MenuView.class).buttons, 1);
        HelpView help = host.screen(HelpView.class);
        assertNotNull(help);

        host.key(KeyEvent.KEYCODE_BACK);
        // Back outside a table asks to quit; the negative answer keeps help as the content view.
        assertEquals(host.activity.getString(R.string.app_quit), shadowOf(host.dialog()).getTitle().toString());
        host.dialog(DialogInterface.BUTTON_NEGATIVE);
        assertSame(help, host.content());
        host.key(KeyEvent.KEYCODE_BACK);
        // Confirming must throw Host.Exit; if it returns, the AssertionError fails the test.
        try {
            host.dialog(DialogInterface.BUTTON_POSITIVE);
            throw new AssertionError("confirming outside a table ends the app");
        } catch (Host.Exit expected) {
        }
    }

    @Test
    public void helpButtonsOpenTheirRulesPagesAndBackReturns() {
        Host host = Host.start();
        host.tap(host.screen(MenuView.class).buttons, 1);
        HelpView help = host.screen(HelpView.class);
        // Help button i + 1 opens pages[i]; button 0 goes back to the menu.
        String[] pages = {"1", "scmj", "gdmj", "gymj", "hkmj", "mj16"};
        for (int i = 0; i < pages.length; i++) {
            host.tap(help.buttons, i + 1);
            // host.started records each started intent, so the last one belongs to this tap.
            Intent intent = host.started.get(host.started.size() - 1);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://help.example/help/" + pages[i] + ".html", intent.getDataString());
        }
        host.tap(help.buttons, 0);
        assertNotNull(host.screen(MenuView.class));
    }

    @Test
    public void ruleChoicePagesWrapAndEachRuleSetOpensTheAvatarScreen() {
        // Expected joymjtype for rule indexes 0 to 10, each checked on a fresh Host.
        int[] types = {5, 1, 5, 6, 3, 3, 0, 0, 2, 4, 0};
        for (int i = 0; i < types.length; i++) {
            Host host = Host.start();
            host.tap(host.screen(MenuView.class).buttons, 0);
            RullView rull = host.screen(RullView.class);
            GameEngine engine = ((fhmjActivity) host.activity).gameEngine;
            // Only the first pass checks paging: button 1 sets banker to 1, shows button 9 and
            // hides button 3, and button 2 sets banker back to 0 and shows button 3 again.
            if (i == 0) {
                assertEquals(0, engine.banker);
                host.tap(rull.buttons, 1);
                assertEquals(1, engine.banker);
                assertTrue(rull.buttons.GetButton(9).Visibled);
                assertTrue(!rull.buttons.GetButton(3).Visibled);
                host.tap(rull.buttons, 2);
                assertEquals(0, engine.banker);
                assertTrue(rull.buttons.GetButton(3).Visibled);
            }
            host.chooseRule(i);
            assertEquals(types[i], engine.joymjtype);
            assertNotNull(host.screen(InputView.class));
        }
    }

    @Test
    public void avatarScreenStepsTogglesAndGoesBack() {
        Host host = Host.start();
        host.tap(host.screen(MenuView.class).buttons, 0);
        host.tap(host.screen(RullView.class).buttons, 4);
        InputView input = host.screen(InputView.class);
        GameEngine engine = ((fhmjActivity) host.activity).gameEngine;
        // Seat 0's id is set directly; button 2 takes it from 11 to 0 and button 1 from 0 back to
        // 11, buttons 3 and 4 set and clear gameOver, and button 5 returns to the menu.
        engine.seatIds[0] = 11;
        host.tap(input.buttons, 2);
        assertEquals(0, engine.seatIds[0]);
        host.tap(input.buttons, 1);
        assertEquals(11, engine.seatIds[0]);
        host.tap(input.buttons, 3);
        assertTrue(engine.gameOver);
        host.tap(input.buttons, 4);
        assertTrue(!engine.gameOver);
        host.tap(input.buttons, 5);
        assertNotNull(host.screen(MenuView.class));
    }
}
