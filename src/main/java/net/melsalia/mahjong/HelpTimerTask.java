/*
 * Forwards each timer tick to HelpView.OnTimer, running on the Timer's thread.
 */
package net.melsalia.mahjong;

import java.util.TimerTask;

final class HelpTimerTask extends TimerTask {
    final HelpView view;

    @Override
    public void run() {
        this.view.OnTimer();
    }

    HelpTimerTask(HelpView view) {
        this.view = view;
    }
}
