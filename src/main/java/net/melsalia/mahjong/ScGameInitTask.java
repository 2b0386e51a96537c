/*
 * Prepares a ScGameView: loads its bitmaps and sounds, then fills in player names. A logged-in
 * session takes the names from engine.playerNames. An offline session either starts a new game or
 * restores a saved one, then names each seat from RoleName. The task ends by unlocking input and
 * reloading game info.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class ScGameInitTask implements java.lang.Runnable {
	@Override
	public void run() {
		view.InitBitmap();
        MelsaliaApplication.getInstance().initscGameSound();
        // Button 5 stays visible only for logged-in sessions.
        view.buttons.GetButton(5).Visibled = false;
        if (view.engine.loggedIn) {
            for (int i = 0; i < 4; i++) {
            	view.game.players[i].name = view.engine.playerNames[i];
            	view.actionSoundPlayed[i] = false;
            }
            view.buttons.GetButton(5).Visibled = true;
        }else{
            Log.v("123", "danji");
            // With no pending save, all four scores reset to 10000 before newgame receives the
            // package name as a char array.
            if (!view.engine.pendingSave) {
                Log.v("123", "danji newgame");
                view.game.players[3].score = view.game.players[2].score =
                        view.game.players[1].score = view.game.players[0].score = 10000;
                view.engine.newgame(view.getContext().getPackageName().toCharArray());
                view.GetGameInfo();
            } else {
                // A pending save loads only when haverec returns 1; otherwise seatIds keep their
                // earlier values.
                if (view.engine.haverec() == 1) {
                    Log.v("123", "danji loadgame");
                    view.engine.loadgame();
                    view.GetGameInfo();
                    view.GetGameScore();
                    // getplayerid fills charBuffer, and its first four entries become the seat ids
                    // that index RoleName below.
                    view.engine.getplayerid(view.charBuffer);
                    for (int i = 0; i < 4; i++) {
                    	view.engine.seatIds[i] = view.charBuffer[i];
                    }
                }
            }
            for (int i = 0; i < 4; i++) {
            	view.game.players[i].name = view.RoleName[view.engine.seatIds[i]];
            }
        }
        // Input unlocks only after names, scores and game info are in place.
        view.inputLocked = false;
        Log.e("123", "loadbmp结束");
        view.GetGameInfo();
        boolean ret = view.engine.loggedIn;
	}
	ScGameInitTask(ScGameView v) {
	    view = v;
	}
	final ScGameView view;
}
