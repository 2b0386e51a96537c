/*
 * Receives server traffic for the engine on a background thread until the connection ends. Each
 * positive recvmsg result is added to engine.state and sets connectedFlag for the draw threads;
 * the queued batch is then copied into receiveBuffer, and each 129-char message is dispatched on
 * its first char, updating engine fields or posting to engine.handler. When recvmsg returns zero
 * or less the loop stops, a disconnect is reported if a login was pending and a game had been
 * entered, and loginTimer is cancelled.
 */
package net.melsalia.mahjong;

import android.os.Message;

import com.melsalia.utils.TLog;

import java.io.UnsupportedEncodingException;

import util.BufferIndex;

final class SocketReceiveRunnable implements Runnable {
	
	final GameEngine engine;
	
	SocketReceiveRunnable(GameEngine _engine){
		engine = _engine;
	}
	
	@Override
	public void run() {
		int r, i;
		TLog.v("123", "mScoketRunnable start");
		while(true){
			TLog.v("1","recvmsg start");
			r = engine.recvmsg(engine.messageBuffer);
			// A running total of received counts; in this method it is only read for logging, and
			// a non-positive r is added before the break.
			engine.state += r;
			TLog.v("1","recvmsg length=" + Integer.toString(engine.state) + "r=" + Integer.toString(r));
			if (r <= 0) {
				// 连接断开，退出接收循环
				break;
			}
			// Read and cleared by the GameView and GyGameView draw threads, which refresh game
			// info on their next frame.
			engine.connectedFlag = true;
			TLog.v("123", "result123=" + Integer.toString(r) + " type="
					+ Integer.toString(engine.messageBuffer[0]) + " buf2="
					+ Integer.toString(engine.messageBuffer[1])
					+ String.valueOf(engine.messageBuffer));
			TLog.v("123", "getgameinfo ok");

			engine.getmsgbuf(engine.receiveBuffer);

			TLog.v("123", "msgcount=" + Integer.toString(engine.receiveBuffer[0]));
			if (engine.receiveBuffer[0] > (char) 0) {
				// 每条消息占129个字符
				char[] msgbuf = new char[129];
				// The message count is receiveBuffer[0] / 129, so a value of 258 yields two
				// messages, 200 yields one, and anything under 129 yields none.
				for (int msgNum = 0; msgNum < engine.receiveBuffer[0] / 129; msgNum++) {
					
					for (int p = 0; p < 129; p++) {
						// msgbuf is reused for every message, and all 129 chars are overwritten
						// before dispatch.
						msgbuf[p] = engine.receiveBuffer[BufferIndex.offset(msgNum, 129, 1, p)];
					}
					
					TLog.v("msgtype", "msgtype=" + Integer.toString(msgbuf[0]));
					
					// Dispatch uses both letter codes and small numeric codes; a code with no
					// branch is skipped.
					char ch = msgbuf[0];
					if (ch == 'q') {
						// 房间列表
						TLog.v("123", "获取房间列表成功。");
						char[] roomInfo = new char[10];
						engine.getroominfo(roomInfo);
						// roomIndex is the room count; it bounds the name and online-count loops
						// below.
						engine.roomIndex = roomInfo[0];
						for (i = 0; i < engine.roomIndex; i++) {
							engine.roomNames[i] = engine.getroomname(i);
						}
						for (i = 0; i < engine.roomIndex; i++) {
						}
						int[] online = new int[20];
						for (i = 0; i < 20; i++) {
							online[i] = 0;
						}
						engine.getonline(online);
						for (i = 0; i < engine.roomIndex; i++) {
							// Room i takes online[i + 1], so online[0] is never copied.
							engine.onlineFlags[i] = online[i + 1];
						}
					} else if (ch == 'n' || ch == 'o') {
						// 房间在线人数
						int[] online = new int[20];
						for (i = 0; i < 20; i++) {
							online[i] = 0;
						}
						engine.getonline(online);
						for (i = 0; i < engine.roomIndex; i++) {
							engine.onlineFlags[i] = online[i + 1];
						}
					} else if (ch == 'f') {
						// 进入游戏
						engine.inGame = true;
						// inGame is set before message 4 is posted, and the disconnect check after
						// the loop depends on it.
						engine.handler.sendEmptyMessage(4);
					} else if (ch == 'w') {
						// 登录失败
						TLog.v("123", "119type=" + Integer.toString(msgbuf[1]));
						// The local text picked from msgbuf[1] is only logged, because
						// getmessage() then replaces errorMessage with the server's text.
						switch (msgbuf[1]) {
						case 1:
							engine.errorMessage = "已經登錄的賬號。";
							break;
						case 2:
							engine.errorMessage = "連接數據庫服務器失敗,請稍後登陸。";
							break;
						default:
							engine.errorMessage = "用戶名或者密碼錯誤。";
							break;
						}
						TLog.v("123", engine.errorMessage);
						engine.errorMessage = engine.getmessage();
						try {
							// Encodes the text to GBK bytes and decodes it back; any character GBK
							// cannot map becomes a replacement char.
							engine.errorMessage = new String(engine.errorMessage.getBytes("gbk"), "gbk");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						TLog.v("123", engine.errorMessage);
						Message msg = Message.obtain();
						msg.what = 103;
						msg.obj = engine.errorMessage;
						engine.handler.sendMessage(msg);
					} else if (ch == 'v') {
						TLog.v("123", "118 type=" + Integer.toString(msgbuf[1]));
					} else if (ch == 9) {
						// Without an open game view, message 2 goes to the handler instead of
						// isReady being cleared.
						if (engine.gameView != null) {
							engine.gameView.isReady = false;
						} else {
							engine.handler.sendEmptyMessage(2);
						}
					} else if (ch == 13) {
						// 玩家名字
						TLog.v("123", "msgbuf[0]=9");
						
						// All four seat names are fetched, then each goes through the same GBK
						// round trip; if that throws, the fetched name is kept.
						engine.playerNames[0] = engine.getplayername(0);
						engine.playerNames[1] = engine.getplayername(1);
						engine.playerNames[2] = engine.getplayername(2);
						engine.playerNames[3] = engine.getplayername(3);
						int j;
						for (j = 0; j < 4; j++) {
							try {
								engine.playerNames[j] = new String(engine.playerNames[j].getBytes("gbk"), "gbk");// GBK
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						TLog.v("msgtype", "msgbuf[0]=9 ok" + engine.playerNames[0]);
					} else if (ch == 12) {
						TLog.v("123", "msgbuf[0]==12 start");
						engine.handler.sendEmptyMessage(2);
						TLog.v("123", "msgbuf[0]==12 ok");
					} else if (ch == 'p') {
						// Only logs, and only when msgbuf[1] is 0 and msgbuf[3] is 1; no state
						// changes.
						if (msgbuf[1] == 0 && msgbuf[3] == 1) {
							TLog.v("123", "获取房间桌子成功。");
						}
					} else if (ch == 'u') {
						engine.errorMessage = "妳的遊戲幣不足！";
						Message msg = Message.obtain();
						msg.what = 103;
						msg.obj = engine.errorMessage;
						engine.handler.sendMessage(msg);
					} else if (ch == 'g') {
						// 坐下游戏失败
						TLog.v("msgtype", "103jinru");
						// Only case 1 also sends message 4; as with login failures, getmessage()
						// replaces the local text before it is sent.
						switch (msgbuf[1]) {
						case 1:
							engine.errorMessage = "由于你长时间没有开始，服务器请你离开本桌游戏";
							engine.handler.sendEmptyMessage(4);
							break;
						case 2:
							engine.errorMessage = "由于你的数据不符合设置,有玩家不想与你一起游戏,请选择其他桌就座";
							break;
						case 3:
							engine.errorMessage = "该游戏桌现在有你不想与其游戏的玩家,如果你想与他们一起游戏,请改变你的设置";
							break;
						case 4:
							engine.errorMessage = "有玩家请你离开，成为超级玩家将不受此限制";
							break;
						case 5:
							engine.errorMessage = "你已经在游戏中";
							break;
						default:
							engine.errorMessage = "坐下游戏失败";
							break;
						}
						TLog.v("123", engine.errorMessage);
						engine.errorMessage = engine.getmessage();
						try {
							engine.errorMessage = new String(engine.errorMessage.getBytes("gbk"), "gbk");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						TLog.v("123", engine.errorMessage);
						Message msg = Message.obtain();
						msg.what = 103;
						msg.obj = engine.errorMessage;
						engine.handler.sendMessage(msg);
					} else if (ch == 'd') {
						// 服务器消息
						engine.errorMessage = engine.getmessage();
						try {
							engine.errorMessage = new String(engine.errorMessage.getBytes("gbk"), "gbk");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						Message msg = Message.obtain();
						msg.what = 103;
						msg.obj = engine.errorMessage;
						TLog.v("123", "=103时 msg.obj=" + engine.getmessage());
						engine.handler.sendMessage(msg);
					} else if (ch == 4 || ch == 1 || ch == 2) {
					} else if (ch == 3 || ch == 8) {
						// The refresh and sound run only while a game view exists; an exception
						// there is printed and does not end the receive loop.
						if (engine.gameView != null) {
							try {
								engine.gameView.GetGameInfo();
								engine.gameView.PlaySoundForNet();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (ch == 10) {
					} else if (ch == 11) {
						// 有玩家逃跑
						engine.errorMessage = "有玩家逃跑，請重新開始遊戲。";
						Message msg = Message.obtain();
						msg.what = 103;
						msg.obj = engine.errorMessage;
						engine.handler.sendMessage(msg);
					}
				}
			}
			TLog.v("1","recvmsg end");
		}

		// The error text is queued before message 1, so the handler receives the disconnect notice
		// first.
		if(engine.loginPending && engine.inGame){
			engine.errorMessage = "與遊戲服務器連接斷開。";
			Message msg = Message.obtain();
			msg.what = 103;
			msg.obj = engine.errorMessage;
			engine.handler.sendMessage(msg);
			//游戏连接断开，游戏退出
			engine.handler.sendEmptyMessage(1);
		}
		
		// The loop's only break is on a non-positive recvmsg result, so the timer is cancelled
		// once receiving ends.
		engine.loginTimer.cancel();
	}
	
}
