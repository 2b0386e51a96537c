/*
 * Background setup for GdGameView that loads bitmaps and sounds, gives all four players 88888
 * points, and starts an engine game with the package name passed as chars. When engine.pendingSave
 * is set and haverec() returns 1, it loads the record, reads game info and scores, and copies four
 * player ids into engine.seatIds. It then clears view.loading.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class GdInitTask implements Runnable {
	final GdGameView view;

	GdInitTask(GdGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.InitBitmap();
		MelsaliaApplication.getInstance().initgdGameSound();
		view.game.players[3].score = 88888;
		view.game.players[2].score = 88888;
		view.game.players[1].score = 88888;
		view.game.players[0].score = 88888;
		view.engine.newgame(view.engine.context.getPackageName()
				.toCharArray());

		if (!view.engine.pendingSave) {
			view.GetGameInfo();
		} else {
			// When no record exists, nothing is loaded here, but the GetGameInfo call after the
			// branch still runs.
			if (view.engine.haverec() == 1) {
				view.engine.loadgame();
				view.GetGameInfo();
				view.GetPlayerScore();
				view.engine.getplayerid(view.cardCodes);
				for (int i = 0; i < 4; i++)
					view.engine.seatIds[i] = view.cardCodes[i];
			}
		}

		view.loading = false;
		Log.e("123", "loadbmp结束");

		view.GetGameInfo();
		if (view.engine.loggedIn) {
		}
	}
}
