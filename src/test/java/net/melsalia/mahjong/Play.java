/*
 * Reads a script file line by line, echoes each line and maps its first word to one call on a
 * Host, so a session can be replayed without a device. Unknown words are skipped, and the app
 * exiting through Host.Exit ends the run early.
 */
package net.melsalia.mahjong;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program under Robolectric and follows the script named by -Dplay.script, one step a
 * line: tap X Y, key back|volume_up|volume_down, dialog positive|negative, wait MS, shot NAME.
 * Run: mvn -q test -Dtest=Play -Dplay.script=FILE (shots go to target/play/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // Sends Android log output to standard out so it interleaves with the echoed steps.
        ShadowLog.stream = System.out;
        Host host = Host.start();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
                // A blank line splits to a single empty word, which reaches the default case and
                // is ignored.
                String[] w = line.trim().split("\\s+");
                System.out.println("> " + line.trim());
                switch (w[0]) {
                    case "tap":
                        host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                        break;
                    case "key":
                        // Any key word besides back and volume_up is taken as volume down.
                        host.key(w[1].equals("back") ? KeyEvent.KEYCODE_BACK
                                : w[1].equals("volume_up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
                        break;
                    case "dialog":
                        // Any word but positive presses the negative button.
                        host.dialog(w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
                        break;
                    case "wait":
                        host.waitMs(Long.parseLong(w[1]));
                        break;
                    case "shot":
                        shot(host, w[1]);
                        break;
                    default:
                        break;
                }
            }
        } catch (Host.Exit e) {
            System.out.println("app exited");
        }
    }

    /**
     * Writes the current screen at full PNG quality, then prints the open dialog's title and
     * message, if there is one, and the class name of the content view.
     */
    private static void shot(Host host, String name) throws Exception {
        File dir = new File("target/play");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            host.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlertDialog d = host.dialog();
        if (d != null) {
            System.out.println("dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
        }
        System.out.println("shot: " + name + " (" + host.content().getClass().getSimpleName() + ")");
    }
}
