/*
 * Runs a normal registration on a worker thread: it sends the registration buffer through the
 * engine, then polls for the server's reply. Each outcome reaches the handler as a what=103
 * message carrying engine.errorMessage. When the reply's first message byte is 1, it also logs in
 * with the stored user name and password.
 */
package net.melsalia.mahjong;

import android.os.Message;

import com.melsalia.utils.TLog;

final class NormalRegRunnable implements Runnable {

	final GameEngine engine;
	final char[] regBuffer;
	final String userName;
	final String password;
	
	NormalRegRunnable(GameEngine _engine, char[] _regBuffer, String _userName, String _password){
		engine = _engine;
		regBuffer = _regBuffer;
		userName = _userName;
		password = _password;
	}
    
    @Override
	public void run() {
		int r = 0;
		int resultState = 0;
		TLog.v("123", "normalreg start");
		resultState = engine.quickreginfo(regBuffer);
		TLog.v("123", "normalquickreg end");

		// Any result other than 1 from quickreginfo takes the connection-failure branch below.
		if(resultState == 1) {
			TLog.v("123", "普通注册连接服务器成功");
			TLog.v("123", "mQuickRegRunnable start");
			// r == 1 and r == -1 end this loop; every other value polls again, with no timeout.
			while (true) {
				TLog.v("123", "recvmsg start");
				r = engine.recvreginfomsg(engine.messageBuffer);
				TLog.v("123", "recvmsg end" + Integer.toString(r));
				if (r == 1) {
					TLog.v("123", "注册结果");
					Message msg = Message.obtain();
					msg.what = 103;

					engine.errorMessage = engine.getmessage();
					msg.obj = engine.errorMessage;
					engine.handler.sendMessage(msg);
					// The server's text has already been posted; on success errorMessage is then
					// overwritten and login starts, and either way the loop ends.
					if(engine.messageBuffer[0] == 1){
						engine.errorMessage  = "普通注册成功";
						engine.LoginGame(String.valueOf(userName), String.valueOf(password));
						
						break;
					}
					break;
				} else if (r == 0) {
					TLog.v("123", "jixudengdai");
				} else if (r == -1) {
					engine.errorMessage = "連接到服務器失敗，可能是網絡故障或者服務器維護";
					Message msg = Message.obtain();
					msg.what = 103;
					msg.obj = engine.errorMessage;
					engine.handler.sendMessage(msg);
					break;
				}
			}
		} else {
			TLog.v("123", "普通注册连接服务器失败");
			engine.errorMessage = "連接到服務器失敗，可能是網絡故障或者服務器維護";
			Message msg = Message.obtain();
			msg.what = 103;
			msg.obj = engine.errorMessage;
			engine.handler.sendMessage(msg);
		}
	}
    
}
