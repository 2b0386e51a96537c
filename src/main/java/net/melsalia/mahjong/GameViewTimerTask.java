/*
 * Forwards each Timer tick to the view's OnTimer, on the Timer's thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class GameViewTimerTask extends TimerTask {
    final GdGameView view;

    GameViewTimerTask(GdGameView gdgameview) {
        super();
        view = gdgameview;
    }

    public void run() {
        view.OnTimer();
    }
}
