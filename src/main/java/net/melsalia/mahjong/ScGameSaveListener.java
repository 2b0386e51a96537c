/*
 * Dialog click handler that saves only when not logged in, then posts message 1 to the engine
 * handler in both cases.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class ScGameSaveListener implements DialogInterface.OnClickListener {
    final ScGameView view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.view.engine.loggedIn) {
            this.view.engine.save();
        }
        this.view.engine.handler.sendEmptyMessage(1);
    }

    ScGameSaveListener(ScGameView view) {
        this.view = view;
    }
}
