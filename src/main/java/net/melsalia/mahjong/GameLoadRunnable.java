/*
 * Prepares the game view by loading bitmaps and sounds. When logged in, it copies player names
 * from the engine. Offline, it either starts a new game with every score at 10000 or, when
 * pendingSave is set and haverec() returns 1, loads the record and its seat ids. It then names
 * offline players, unlocks input and refreshes game info.
 */
package net.melsalia.mahjong;

import android.util.Log;

final class GameLoadRunnable implements Runnable {
    final GyGameView view;
    GameLoadRunnable(GyGameView gygameview) {
        super();
        view = gygameview;
    }

    public void run() {
        GyGameView gygameview = view;
        gygameview.InitBitmap();

        MelsaliaApplication.getInstance().initgyGameSound();

        // Button 5 stays hidden offline and is shown again only in the logged-in branch.
        gygameview.buttons.GetButton(5).Visibled = false;
        if (gygameview.engine.loggedIn) {
            char i = 0;
            do {
                if (i >= 4)
                    break;
                PlayerState playerstate = gygameview.game.players[i];
                playerstate.name = gygameview.engine.playerNames[i];
                gygameview.actionTriggered[i] = false;
                i++;
            } while (true);
            gygameview.buttons.GetButton(5).Visibled = true;
        }
        else {
            Log.v("123", "danji");
            GameEngine gameengine = gygameview.engine;
            // Without pendingSave a fresh game starts even when a record exists; the package name
            // is passed to newgame as chars.
            if(!gameengine.pendingSave)
            {
                Log.v("123", "danji newgame");
                PlayerState[] aplayerstate = gygameview.game.players;
                aplayerstate[0].score = 10000;
                aplayerstate[1].score = 10000;
                aplayerstate[2].score = 10000;
                aplayerstate[3].score = 10000;
                gameengine.newgame(gygameview.getContext().getPackageName().toCharArray());
                gygameview.GetGameInfo();
            }
            else if (gameengine.haverec() == 1) {
                Log.v("123", "danji loadgame");
                gameengine.loadgame();
                gygameview.GetGameInfo();
                gygameview.GetGameScore();
                int i = 0, j;
                // getplayerid fills charBuffer with one index per seat, e.g. a charBuffer of
                // {2,0,3,1} gives seatIds[0]=2 and seatIds[3]=1.
                gameengine.getplayerid(gygameview.charBuffer);
                do {
                    if (i >= 4)
                        break;
                    j = gygameview.charBuffer[i];
                    gameengine.seatIds[i] = j;
                    Log.v("123",  "who=" + Integer.toString(i) + "idx="+Integer.toString(j));
                    i++;
                } while (true);
            }
        }

        // Offline only: names are looked up in playerNames through seatIds. Names set in the
        // logged-in loop above are kept.
        int i = 0;
        do {
            if (i >= 4 || gygameview.engine.loggedIn)
                break;
            // For example, seatIds[1]=3 names player 1 with playerNames[3].
            gygameview.game.players[i].name = gygameview.playerNames[gygameview.engine.seatIds[i]];
            i ++;
        } while(true);
        // Input is unlocked only after the players and the game state are in place.
        gygameview.inputLocked = false;

        Log.e("123", "loadbmp结束");


        gygameview.GetGameInfo();
        boolean loggedin = gygameview.engine.loggedIn;
    }
}
