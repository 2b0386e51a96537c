/*
 * Prepares a game view off the UI thread: it loads bitmaps and sounds, gives all four players a
 * score of 18888, and starts a new engine game keyed by the package name. When a save is pending
 * and haverec reports one, it restores that game along with scores and seat ids before refreshing
 * game info.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class HkLoadRunnable implements Runnable {
    final HkGameView hkGameView;

    HkLoadRunnable(HkGameView hkGameView) {
        this.hkGameView = hkGameView;
    }

    @Override
    public void run() {

        hkGameView.InitBitmap();
        MelsaliaApplication.getInstance().initgdGameSound();
        hkGameView.game.players[0].score = 18888;
        hkGameView.game.players[1].score = 18888;
        hkGameView.game.players[2].score = 18888;
        hkGameView.game.players[3].score = 18888;
        hkGameView.engine.newgame(hkGameView.engine.context.getPackageName().toCharArray());
        if (!hkGameView.engine.pendingSave)
            hkGameView.GetGameInfo();
        else if (hkGameView.engine.haverec() == 1) {
            hkGameView.engine.loadgame();
            hkGameView.GetGameInfo();
            hkGameView.GetPlayerScore();
            hkGameView.engine.getplayerid(hkGameView.charBuffer);
            // Copies the four ids that getplayerid wrote into charBuffer into the engine's seat
            // table.
            for (int i = 0; i < 4; i++)
                hkGameView.engine.seatIds[i] = hkGameView.charBuffer[i];
        }
        hkGameView.isMuted = false;
        Log.e("123", "loadbmp结束");
        hkGameView.GetGameInfo();
        boolean loggedIn = hkGameView.engine.loggedIn;
    }
}
