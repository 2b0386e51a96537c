/*
 * Dialog button handler that saves the current game through the engine and then sends empty
 * message 1 to the engine's handler.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final HkGameView hkGameView;

    SaveClickListener(HkGameView hkGameView) {
        this.hkGameView = hkGameView;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        hkGameView.engine.save();
        hkGameView.engine.handler.sendEmptyMessage(1);
    }
}
