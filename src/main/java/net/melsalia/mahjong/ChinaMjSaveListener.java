/*
 * Dialog click handler that saves only when offline, then posts message 1 to the engine handler in
 * either case.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class ChinaMjSaveListener implements DialogInterface.OnClickListener {
    final ChinaMjGameView view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.view.gameEngine.loggedIn) {
            this.view.gameEngine.chinamjsave();
        }
        this.view.gameEngine.handler.sendEmptyMessage(1);
    }

    ChinaMjSaveListener(ChinaMjGameView view) {
        this.view = view;
    }
}
