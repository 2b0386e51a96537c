/*
 * Dialog click handler that saves through the engine and then posts handler message 1, exactly as
 * GdSaveAndExitListener does.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GdSaveClickListener implements DialogInterface.OnClickListener {
	final GdGameView view;

	GdSaveClickListener(GdGameView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.engine.save();
		view.engine.handler.sendEmptyMessage(1);
	}
}
