/*
 * Timer task that forwards each run to GyGameView.OnTimer, on the Timer's own thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class GyGameTimerTask extends TimerTask {
    final GyGameView view;

    @Override
    public void run() {
        this.view.OnTimer();
    }

    GyGameTimerTask(GyGameView view) {
        this.view = view;
    }
}
