/*
 * Timer task that forwards each run to ScGameView.OnTimer, on the Timer's own thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class ScGameTimerTask extends TimerTask {
    final ScGameView view;

    @Override
    public void run() {
        this.view.OnTimer();
    }

    ScGameTimerTask(ScGameView view) {
        this.view = view;
    }
}
