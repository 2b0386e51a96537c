/*
 * Dialog click handler for a GyGameView. When logged in, it sends a zeroed 129-char message with
 * 102 in its first char and posts message 4. When offline, it calls the engine's save and posts
 * message 1.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GyGameSaveListener implements DialogInterface.OnClickListener {
    final GyGameView view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.view.engine.loggedIn) {
            char playBuf[] = new char[129];
            for (int i = 0; i < 129; i++) {
                playBuf[i] = 0;
            }
            playBuf[0] = 102;
            this.view.engine.sendmsg(playBuf);
            this.view.engine.handler.sendEmptyMessage(4);
        } else {
            this.view.engine.save();
            this.view.engine.handler.sendEmptyMessage(1);
        }
    }

    GyGameSaveListener(GyGameView view) {
        this.view = view;
    }
}
