/*
 * Background setup for TwGameView that loads sounds and bitmaps and then takes one of two paths.
 * When logged in, it copies the engine's four player names, clears ready flags and seat scores,
 * and shows button 5. Otherwise it gives each player 18888 points and calls twnewgame with the
 * package name. When pendingSave is set and twhaverec() returns 1, it loads the record and copies
 * four player ids into seatIds. It finishes by clearing soundMuted and refreshing game info.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class TwGameInitTask implements Runnable {
	final TwGameView view;

	TwGameInitTask(TwGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		MelsaliaApplication.getInstance().initGameSound();
		view.InitBitmap();

		if (view.engine.loggedIn) {
			int i;
			for (i = 0; i < 4; i++) {
				view.game.players[i].name = view.engine.playerNames[i];
				view.playerReady[i] = false;
				view.seatScores[i] = 0;
			}
			view.buttonArray.GetButton(5).Visibled = true;
		} else {
			view.game.players[3].score = 18888;
			view.game.players[2].score = 18888;
			view.game.players[1].score = 18888;
			view.game.players[0].score = 18888;

			view.engine.twnewgame(view.context.getPackageName().toCharArray());

			if (!view.engine.pendingSave) {
				view.GetGameInfo();
			} else {
				if (view.engine.twhaverec() == 1) {
					view.engine.twloadgame();
					view.GetGameInfo();
					// Only the first four chars of charBuffer become seat ids.
					view.engine.twgetplayerid(view.charBuffer);
					for (int i = 0; i < 4; i++)
						view.engine.seatIds[i] = view.charBuffer[i];
				}
			}
		}

		view.soundMuted = false;
		Log.e("123", "loadbmp结束");

		view.GetGameInfo();
		if (view.engine.loggedIn) {
		}
	}
}
