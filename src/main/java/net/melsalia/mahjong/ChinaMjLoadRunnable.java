/*
 * Prepares a ChinaMjGameView for play. It loads game sound and bitmaps first. When logged in, it
 * copies the four player names from the engine. Otherwise it starts an offline game with every
 * score at 10000 and resumes a saved game if the engine reports one. It ends by unblocking input
 * and refreshing game info.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class ChinaMjLoadRunnable implements Runnable {
    final ChinaMjGameView view;

    @Override
    public void run() {
        MelsaliaApplication.getInstance().initGameSound();
        this.view.InitBitmap();

        // Online path: for all four seats it clears the per-seat flag and the flower count, and it
        // makes button 5 visible.
        if (this.view.gameEngine.loggedIn) {
            for (int i = 0; i < 4; i++) {
                this.view.game.players[i].name = this.view.gameEngine.playerNames[i];
                this.view.playerFlags[i] = false;
                this.view.flowerCounts[i] = 0;
            }
            this.view.buttons.GetButton(5).Visibled = true;
        } else {
            PlayerState3[] playerStates = this.view.game.players;
            PlayerState3 playerState4 = playerStates[0];
            PlayerState3 playerState5 = playerStates[1];
            PlayerState3 playerState6 = playerStates[2];
            PlayerState3 playerState7 = playerStates[3];
            playerState7.score = 10000;
            playerState6.score = 10000;
            playerState5.score = 10000;
            playerState4.score = 10000;
            // The package name is passed to the engine as a char array.
            this.view.gameEngine.chinamjnewgame(view.context.getPackageName().toCharArray());
            if (!this.view.gameEngine.pendingSave) {
                this.view.GetGameInfo();
            } else if (!(this.view.gameEngine.chinamjhaverec() != 1)) {
                this.view.gameEngine.chinamjloadgame();
                this.view.GetGameInfo();
                this.view.gameEngine.chinamjgetplayerid(this.view.charBuffer);
                for (int i = 0; i < 4; i++) {
                    this.view.gameEngine.seatIds[i] = this.view.charBuffer[i];
                }
            }
        }
        // Input stays blocked until all of the loading above has finished.
        this.view.inputBlocked = false;
        Log.e("123", "loadbmp结束");
        this.view.GetGameInfo();
        boolean loggedIn = this.view.gameEngine.loggedIn;
    }

    ChinaMjLoadRunnable(ChinaMjGameView view) {
        this.view = view;
    }
}
