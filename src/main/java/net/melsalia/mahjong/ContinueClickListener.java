/*
 * Sets the engine's pendingSave flag and posts message 2, so GameLoadRunnable takes its loadgame
 * path when a record exists.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {

    ContinueClickListener(RullView rullview) {
        super();
        view = rullview;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        GameEngine gameengine = view.engine;
        gameengine.pendingSave = true;
        gameengine.handler.sendEmptyMessage(2);
    }

    final RullView view;
}
