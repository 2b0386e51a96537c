/*
 * A dialog click handler for GameView that saves the engine's record only when not logged in, then
 * always sends empty message 1 to the engine's handler.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class GameViewClickListener implements DialogInterface.OnClickListener {
	
	final GameView view;
	
	GameViewClickListener(GameView _view){
		view = _view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!view.engine.loggedIn) {
			view.engine.save();// 保存记录
		}
		view.engine.handler.sendEmptyMessage(1);
	}
	
}
