/*
 * Handles a dialog click. If the engine is not busy, the process exits at once. Otherwise a
 * logged-in game sends a 129-char message starting with 102 and posts message 4. An offline game
 * is saved and posts message 1.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class QuitDialogListener implements DialogInterface.OnClickListener {
    final fhmjActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.gameEngine.busy) {
            char playBuf[] = new char[129];
            for (int i = 0; i < 129; i++) {
                playBuf[i] = 0;
            }
            if (activity.gameEngine.loggedIn) {
                playBuf[0] = 102;
                activity.gameEngine.sendmsg(playBuf);
                activity.gameEngine.handler.sendEmptyMessage(4);
            } else {
                // The save routine depends on joymjtype: 6 uses twsave, 0 uses chinamjsave, and
                // any other value uses save.
                if (activity.gameEngine.joymjtype == 6) {
                    activity.gameEngine.twsave();
                } else if (activity.gameEngine.joymjtype == 0) {
                    activity.gameEngine.chinamjsave();
                } else {
                    activity.gameEngine.save();
                }
                activity.gameEngine.handler.sendEmptyMessage(1);
            }
        } else {
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    QuitDialogListener(fhmjActivity activity) {
        this.activity = activity;
    }
}
