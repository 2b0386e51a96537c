/*
 * Each time the timer fires this task, it calls OnTimer on the view from the timer's own thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

// Timer task of ChinaMjGameView.
final class ViewTimerTask extends TimerTask {
    final ChinaMjGameView view;

    ViewTimerTask(ChinaMjGameView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.OnTimer();
    }
}
