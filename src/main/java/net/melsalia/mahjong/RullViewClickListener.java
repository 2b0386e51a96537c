/*
 * Posts message 3 to the engine's handler for any dialog button, acting just like
 * RullPromptListener.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class RullViewClickListener implements DialogInterface.OnClickListener {

    RullViewClickListener(RullView rullview) {
        super();
        view = rullview;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        view.engine.handler.sendEmptyMessage(3);
    }

    final RullView view;
}
