package net.melsalia.mahjong;

import android.content.DialogInterface;

/**
 * Always saves, then sends handler message 1, whether or not the user is logged in.
 */
final class SaveClickListener2 implements DialogInterface.OnClickListener {
	
	final HkGameView view;
	
	SaveClickListener2(HkGameView _view){
		view = _view;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		view.engine.save();// 保存记录
		view.engine.handler.sendEmptyMessage(1);
	}
	
}
