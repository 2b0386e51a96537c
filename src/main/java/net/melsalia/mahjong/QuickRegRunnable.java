package net.melsalia.mahjong;

import android.os.Message;

import com.melsalia.utils.TLog;

final class QuickRegRunnable implements Runnable {
    final GameEngine gameEngine;

    QuickRegRunnable(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
    }

    @Override
    public void run() {
        TLog.v("123", "mQuickRegRunnable start");
        while (true) {
            TLog.v("123", "recvmsg start");
            int ret = gameEngine.recvregmsg(gameEngine.messageBuffer);
            TLog.v("123", "recvmsg end" + Integer.toString(ret));
            if (ret == 1) {
                if (gameEngine.messageBuffer[0] == '\u0001') {
                    char user[] = new char[20];
                    char pass[] = new char[12];
                    int i;
                    for (i = 0; i < 20; i++) {
                        if (gameEngine.messageBuffer[i + 1] != ' ')
                            user[i] = gameEngine.messageBuffer[i + 1];
                    }
                    for (i = 0; i < 12; i++) {
                        if (gameEngine.messageBuffer[i + 21] != ' ')
                            pass[i] = gameEngine.messageBuffer[i + 21];
                    }
                    gameEngine.LoginGame(String.valueOf(user).trim(), String.valueOf(pass).trim());
                    TLog.v("123", "注册线程结束");
                    return;
                }
            } else if (ret == 0) {
                TLog.v("123", "jixudengdai");
                continue;
            } else if (ret != -1) {
                continue;
            }
            TLog.v("123", "注册失败");
            gameEngine.errorMessage = "服務器故障，請登錄官網www.game-portal.example註冊賬號";
            Message msg = Message.obtain();
            msg.what = 103;
            msg.obj = gameEngine.errorMessage;
            gameEngine.handler.sendMessage(msg);
            break;
        }
        TLog.v("123", "注册线程结束");
    }
}
