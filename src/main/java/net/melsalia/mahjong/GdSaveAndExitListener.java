/*
 * Dialog click handler that calls engine.save() and posts handler message 1 only after save()
 * returns.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GdSaveAndExitListener implements DialogInterface.OnClickListener {
	final GdGameView view;

	GdSaveAndExitListener(GdGameView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.engine.save();
		view.engine.handler.sendEmptyMessage(1);
	}
}
