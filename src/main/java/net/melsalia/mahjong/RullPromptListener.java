/*
 * Posts message 3 to the engine's handler for any dialog button, whichever one was pressed.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class RullPromptListener implements DialogInterface.OnClickListener {

    RullPromptListener(RullView rullview) {
        super();
        view = rullview;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        view.engine.handler.sendEmptyMessage(3);
    }

    final RullView view;
}
