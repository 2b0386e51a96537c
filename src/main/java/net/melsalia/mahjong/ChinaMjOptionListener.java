/*
 * Dialog click handler. When logged in, it sends a 129-char message whose first char is 102 and
 * posts message 4 to the engine handler. When offline, it calls chinamjsave and posts message 1
 * instead.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class ChinaMjOptionListener implements DialogInterface.OnClickListener {
    final ChinaMjGameView view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.view.gameEngine.loggedIn) {
            char playBuf[] = new char[129];
            for (int i = 0; i < 129; i++) {
                playBuf[i] = 0;
            }
            playBuf[0] = 102;
            this.view.gameEngine.sendmsg(playBuf);
            this.view.gameEngine.handler.sendEmptyMessage(4);
        } else {
            this.view.gameEngine.chinamjsave();
            this.view.gameEngine.handler.sendEmptyMessage(1);
        }
    }

    ChinaMjOptionListener(ChinaMjGameView view) {
        this.view = view;
    }
}
