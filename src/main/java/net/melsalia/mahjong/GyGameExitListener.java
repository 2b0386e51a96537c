/*
 * Handles a dialog button press: unless the engine is logged in it saves the game first, then it
 * always sends message 1 to the engine's handler.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GyGameExitListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    if (!view.engine.loggedIn)
	        view.engine.save();
        view.engine.handler.sendEmptyMessage(1);
	}
	GyGameExitListener(GyGameView v) {
	    view = v;
	}
	final GyGameView view;
}
