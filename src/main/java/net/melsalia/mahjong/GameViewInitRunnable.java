/*
 * Loads GameView's sound and bitmaps, then prepares either an online or a local game, and finally
 * unlocks input and refreshes game info. When logged in, player names come from the engine's
 * names, auto-play is off for all four seats and flower counts reset. Otherwise every score is
 * set, the engine starts a new game and, if a save is pending and haverec reports a record, the
 * saved game, scores and seat ids are restored.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class GameViewInitRunnable implements Runnable {

	final GameView view;
	
	GameViewInitRunnable(GameView _view){
		view = _view;
	}
	
	
	@Override
	public void run() {
		MelsaliaApplication.getInstance().initGameSound();
		view.InitBitmap();
		
		if(view.engine.loggedIn) {
			// 如果已经登陆，则初始化名字
			view.game.players[0].name = view.engine.playerNames[0];
			view.game.players[1].name = view.engine.playerNames[1];
			view.game.players[2].name = view.engine.playerNames[2];
			view.game.players[3].name = view.engine.playerNames[3];
			view.playerAutoPlay[0] = false;
			view.playerAutoPlay[1] = false;
			view.playerAutoPlay[2] = false;
			view.playerAutoPlay[3] = false;
			view.flowerCounts[0] = 0;
			view.flowerCounts[1] = 0;
			view.flowerCounts[2] = 0;
			view.flowerCounts[3] = 0;
			view.buttons.GetButton(5).Visibled = true;
		} else {
			view.game.players[0].score = 18888;// 玩家积分设置为18888
			view.game.players[1].score = 18888;
			view.game.players[2].score = 18888;
			view.game.players[3].score = 18888;

			view.engine.newgame(view.appContext.getPackageName().toCharArray());

			if (!view.engine.pendingSave) {

				view.GetGameInfo();
			} else {

				if (view.engine.haverec() == 1) {

					view.engine.loadgame();
					view.GetGameInfo();
					view.GetPlayerScore();
					// getplayerid fills charBuffer, and only its first four chars are copied into
					// seatIds, one per seat.
					view.engine.getplayerid(view.charBuffer);
					for (int i = 0; i < 4; i++) {
						view.engine.seatIds[i] = view.charBuffer[i];
					}
				}
			}
		}
		
		// Runs after both branches, so input stays locked until assets and game state have loaded.
		view.inputLocked = false; // 加载完毕，解锁

		
		Log.e("123", "loadbmp结束");
		view.GetGameInfo();
		if(view.engine.loggedIn){
			
			
		}
	}
	
}
