package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;

public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
    char[] charBuffer;
    GameEngine engine;
    GdGame game;
    int[] counts;
    Bitmap map_Table;
    Bitmap[] avatarBitmaps;
    Bitmap[] tileBitmaps;
    BitButtonArray buttonArray;

    /**
     * Decodes one snapshot from the engine's flat char buffer. Every field takes one char in a
     * fixed order, and counts read from the buffer decide how many entries follow, so this read
     * order must match the engine's write order exactly.
     */
    public void GetGameInfo() {

        int i = 0;

        engine.getgameinfo(charBuffer);

        GdGame gameInfor = this.game;
        gameInfor.dealerIndex = charBuffer[i++];

        // The first char also controls the score block. Only when it equals 2 is button 5 hidden
        // and the separate score table read.
        if ((char) gameInfor.dealerIndex == 2) {

            this.buttonArray.GetButton(5).Visibled = false;
            // Each player takes 3 + 40 + 1 + 6 = 50 ints, so 4 players use 200. Then come one
            // count and 2 ints per tile, so 201 + 2 * m_nMaMj must stay within 600.
            int[] pUser = new int[600];
            engine.getgamepalyerscore(pUser);

            int nUser = 0;
            for (int iPlayer = 0; iPlayer < 4; iPlayer++) {
                game.players[iPlayer].currscore = pUser[nUser++];
                game.players[iPlayer].fan = pUser[nUser++];
                game.players[iPlayer].score = pUser[nUser++];
                for (int j = 0; j < 40; j++) {
                    // Only a value of 1 sets a flag. Any other value clears it.
                    if (pUser[nUser++] == 1)
                        game.players[iPlayer].fanTypes[j] = true;
                    else
                        game.players[iPlayer].fanTypes[j] = false;
                }
                if (pUser[nUser++] == 1)
                    game.players[iPlayer].bdahu = true;
                else
                    game.players[iPlayer].bdahu = false;
                game.players[iPlayer].angang = pUser[nUser++];
                game.players[iPlayer].minggang = pUser[nUser++];
                game.players[iPlayer].fanggang = pUser[nUser++];
                game.players[iPlayer].gangscore = pUser[nUser++];
                game.players[iPlayer].m_nJianke = pUser[nUser++];
                game.players[iPlayer].m_nHuapai = pUser[nUser++];
            }
            game.m_nMaMj = pUser[nUser++];
            for (int j = 0; j < game.m_nMaMj; j++) {
                game.m_MaMj[j].suit = (char) pUser[nUser++];
                game.m_MaMj[j].rank = (char) pUser[nUser++];
            }
        }
        int kk = 0;
        // The 68 tile chars sit at offsets 1..68, right after the first char. Restarting at 1
        // leaves the loop ending with i = 69.
        i = 1;
        while (kk < 68) {
            game.tiles[kk] = charBuffer[i];
            kk++;
            i++;
        }
        // The header fields take offsets 69..74, so the logged count is normally 75.
        int nIsFinished = (char) charBuffer[i++];
        if (nIsFinished == 1) {
            game.bFinished = true;
        } else {
            game.bFinished = false;
        }
        game.m_nMiniFan = (char) charBuffer[i++];
        nIsFinished = (char) charBuffer[i++];
        if (nIsFinished == 1)
            game.g_bTuiDaoHu = true;
        else
            game.g_bTuiDaoHu = false;
        // Header tile pairs are stored suit then rank. Player tile pairs below are stored rank
        // then suit.
        game.m_nMaMj = (char) charBuffer[i++];
        game.m_CaiShen.suit = (char) charBuffer[i++];
        game.m_CaiShen.rank = (char) charBuffer[i++];
        String s = Integer.toString(i);
        Log.v("123", "count=" + s);
        // player data starts at a fixed offset in the buffer
        i = 100;
        // Offsets 75..99 are skipped. Each player's block is variable-length, so a wrong count
        // shifts every later field.
        for (int iPlayer = 0; iPlayer < 4; iPlayer++) {
            game.players[iPlayer].CardNum = charBuffer[i++];
            for (int j = 0; j < game.players[iPlayer].CardNum; j++) {
                game.players[iPlayer].Mj[j].rank = charBuffer[i++];
                game.players[iPlayer].Mj[j].suit = charBuffer[i++];
            }
            int nAutoPlay = (char) charBuffer[i++];
            if (nAutoPlay == 1)
                game.players[iPlayer].bHand = true;
            else
                game.players[iPlayer].bHand = false;
            game.players[iPlayer].HandMj.rank = charBuffer[i++];
            game.players[iPlayer].HandMj.suit = charBuffer[i++];
            game.players[iPlayer].gMjNum = charBuffer[i++];
            for (int j = 0; j < game.players[iPlayer].gMjNum; j++) {
                game.players[iPlayer].gMj[j].count = charBuffer[i++];
                game.players[iPlayer].gMj[j].type = charBuffer[i++];
                // All 4 slots are always read, whatever the group's count: 2 + 4 * 5 + 4 = 26
                // chars per group.
                for (int nFour = 0; nFour < 4; nFour++) {
                    game.players[iPlayer].gMj[j].tiles[nFour].rank = charBuffer[i++];
                    game.players[iPlayer].gMj[j].tiles[nFour].suit = charBuffer[i++];
                    game.players[iPlayer].gMj[j].colors[nFour] = charBuffer[i++];
                    game.players[iPlayer].gMj[j].maxTiles[nFour].rank = charBuffer[i++];
                    game.players[iPlayer].gMj[j].maxTiles[nFour].suit = charBuffer[i++];
                }
                game.players[iPlayer].m_nGangType[j] = charBuffer[i++];
                game.players[iPlayer].gMjPos[j] = charBuffer[i++];
                game.players[iPlayer].gMjMing[j].rank = charBuffer[i++];
                game.players[iPlayer].gMjMing[j].suit = charBuffer[i++];
                // for type 2 groups, move the claimed tile into the middle slot
                if (j >= 0 && j < game.players[iPlayer].gMjNum)
                    if (game.players[iPlayer].gMj[j].type == 2)
                    {
                        // The swap happens only when slot 1 does not already hold the gMjMing
                        // tile. If that tile is found in slot 0 or 2, it trades places with slot
                        // 1. If it is only in slot 3 or absent, the group is left unchanged.
                        if (!(game.players[iPlayer].gMj[j].tiles[1].rank == game.players[iPlayer].gMjMing[j].rank && game.players[iPlayer].gMj[j].tiles[1].suit == game.players[iPlayer].gMjMing[j].suit))
                        {
                            if (game.players[iPlayer].gMj[j].tiles[0].rank == game.players[iPlayer].gMjMing[j].rank && game.players[iPlayer].gMj[j].tiles[0].suit == game.players[iPlayer].gMjMing[j].suit)
                            {
                                game.players[iPlayer].gMj[j].tiles[0].rank = game.players[iPlayer].gMj[j].tiles[1].rank;
                                game.players[iPlayer].gMj[j].tiles[0].suit = game.players[iPlayer].gMj[j].tiles[1].suit;
                                game.players[iPlayer].gMj[j].tiles[1].rank = game.players[iPlayer].gMjMing[j].rank;
                                game.players[iPlayer].gMj[j].tiles[1].suit = game.players[iPlayer].gMjMing[j].suit;
                            } else if (game.players[iPlayer].gMj[j].tiles[2].rank == game.players[iPlayer].gMjMing[j].rank && game.players[iPlayer].gMj[j].tiles[2].suit == game.players[iPlayer].gMjMing[j].suit)
                            {
                                game.players[iPlayer].gMj[j].tiles[2].rank = game.players[iPlayer].gMj[j].tiles[1].rank;
                                game.players[iPlayer].gMj[j].tiles[2].suit = game.players[iPlayer].gMj[j].tiles[1].suit;
                                game.players[iPlayer].gMj[j].tiles[1].rank = game.players[iPlayer].gMjMing[j].rank;
                                game.players[iPlayer].gMj[j].tiles[1].suit = game.players[iPlayer].gMjMing[j].suit;
                            }
                        }
                    }
            }
            game.players[iPlayer].GivedMjNum = charBuffer[i++];
            for (int j = 0; j < game.players[iPlayer].GivedMjNum; j++) {
                game.players[iPlayer].GivedMj[j].rank = charBuffer[i++];
                game.players[iPlayer].GivedMj[j].suit = charBuffer[i++];
            }
            int nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bDrawPlay = true;
            else
                game.players[iPlayer].bDrawPlay = false;
            game.players[iPlayer].PlayedMj.rank = charBuffer[i++];
            game.players[iPlayer].PlayedMj.suit = charBuffer[i++];
            // If several players have bDrawPlay set, the highest player index wins. caiShenBackup
            // is what the chi checks below test against.
            if (game.players[iPlayer].bDrawPlay) {
                game.caiShenBackup.suit = game.players[iPlayer].PlayedMj.suit;
                game.caiShenBackup.rank = game.players[iPlayer].PlayedMj.rank;

            }
            game.players[iPlayer].action = (char) charBuffer[i++];
            nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bting = true;
            else
                game.players[iPlayer].bting = false;
            nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bReady = true;
            else
                game.players[iPlayer].bReady = false;
            nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bCanChi = true;
            else
                game.players[iPlayer].bCanChi = false;
            // This uses <= on purpose. It reads CardNum + 1 flags, and the extra one at index
            // CardNum belongs to the slot checked when bHand is set.
            for (int lsh = 0; lsh <= game.players[iPlayer].CardNum; lsh++) {
                nDraw = (char) charBuffer[i++];
                if (nDraw == 1)
                    game.players[iPlayer].m_bEnabled[lsh] = true;
                else
                    game.players[iPlayer].m_bEnabled[lsh] = false;
            }
            nAutoPlay = (char) charBuffer[i++];
            if (nAutoPlay == 1)
                game.players[iPlayer].bhu = true;
            else
                game.players[iPlayer].bhu = false;
            game.players[iPlayer].winMj.rank = (char) charBuffer[i++];
            game.players[iPlayer].winMj.suit = (char) charBuffer[i++];
            game.players[iPlayer].humj.rank = game.players[iPlayer].winMj.rank;
            game.players[iPlayer].humj.suit = game.players[iPlayer].winMj.suit;
            game.players[iPlayer].maxGetMjNum = charBuffer[i++];
            // Uses the same 22-char group layout as gMj, but without the gang type, position and
            // gMjMing fields.
            for (int jj = 0; jj < game.players[iPlayer].maxGetMjNum; jj++) {
                game.players[iPlayer].m_MaxGetMj[jj].count = charBuffer[i++];
                game.players[iPlayer].m_MaxGetMj[jj].type = charBuffer[i++];
                for (int k = 0; k < 4; k++) {
                    game.players[iPlayer].m_MaxGetMj[jj].tiles[k].rank = charBuffer[i++];
                    game.players[iPlayer].m_MaxGetMj[jj].tiles[k].suit = charBuffer[i++];
                    game.players[iPlayer].m_MaxGetMj[jj].colors[k] = charBuffer[i++];
                    game.players[iPlayer].m_MaxGetMj[jj].maxTiles[k].rank = charBuffer[i++];
                    game.players[iPlayer].m_MaxGetMj[jj].maxTiles[k].suit = charBuffer[i++];
                }
            }
            // The count comes before the two wind fields, while its tiles come after them.
            game.players[iPlayer].m_nBuhua = charBuffer[i++];
            game.players[iPlayer].m_nQuanFeng = charBuffer[i++];
            game.players[iPlayer].m_nMenFeng = charBuffer[i++];
            for (int j = 0; j < game.players[iPlayer].m_nBuhua; j++) {
                game.players[iPlayer].BuhuaMj[j].rank = (char) charBuffer[i++];
                game.players[iPlayer].BuhuaMj[j].suit = (char) charBuffer[i++];
            }
        }
        // Buttons 0..7 take two chars each, visible then enabled, for 16 chars in all.
        for (int k = 0; k <= 7; k++)
        {
            int nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                this.buttonArray.GetButton(k).Visibled = true;
            else
                this.buttonArray.GetButton(k).Visibled = false;
            nDraw = (char) charBuffer[i++];
            if (nDraw == 1)
                this.buttonArray.GetButton(k).Enabled = true;
            else
                this.buttonArray.GetButton(k).Enabled = false;
        }
        // Buttons 4 and 7 are hidden whatever the buffer says. Button 7 can reappear only through
        // the button-3 branch below.
        this.buttonArray.GetButton(4).Visibled = false;
        this.buttonArray.GetButton(7).Visibled = false;
        // With button 3 shown, buttons 6, 0, 1, 7 and 2 show only if enabled. They are packed
        // leftward from 3 in 75-unit steps. For example, if only 2 and 1 are shown: 3 at 680, 2 at
        // 605, 1 at 530.
        if (this.buttonArray.GetButton(3).Visibled) {
            this.buttonArray.GetButton(6).Visibled = this.buttonArray.GetButton(6).Enabled;

            this.buttonArray.GetButton(0).Visibled = this.buttonArray.GetButton(0).Enabled;
            this.buttonArray.GetButton(1).Visibled = this.buttonArray.GetButton(1).Enabled;
            this.buttonArray.GetButton(7).Visibled = this.buttonArray.GetButton(7).Enabled;
            this.buttonArray.GetButton(2).Visibled = this.buttonArray.GetButton(2).Enabled;


            int m = 1;
            this.buttonArray.SetButtonPos(3, changePix_X(680), changePix_Y(300));
            if (this.buttonArray.GetButton(2).Visibled) {
                this.buttonArray.SetButtonPos(2, changePix_X(680 - m * 75), changePix_Y(300));
                m++;
            }
            if (this.buttonArray.GetButton(7).Visibled) {
                this.buttonArray.SetButtonPos(7, changePix_X(680 - m * 75), changePix_Y(300));
                m++;
            }
            if (this.buttonArray.GetButton(1).Visibled) {
                this.buttonArray.SetButtonPos(1, changePix_X(680 - m * 75), changePix_Y(300));
                m++;
            }
            if (this.buttonArray.GetButton(0).Visibled) {
                this.buttonArray.SetButtonPos(0, changePix_X(680 - m * 75), changePix_Y(300));
                m++;
            }
            if (this.buttonArray.GetButton(6).Visibled) {
                this.buttonArray.SetButtonPos(6, changePix_X(680 - m * 75), changePix_Y(300));
            }


        }

        // Player 0's tiles matching m_CaiShen are disabled, including the extra slot at index
        // CardNum when bHand is set.
        if (this.game.g_bUseCaiShen) {
            for (int k = 0; k < this.game.players[0].CardNum; k++) {

                if (this.game.players[0].Mj[k].suit == this.game.m_CaiShen.suit && this.game.players[0].Mj[k].rank == this.game.m_CaiShen.rank)
                    this.game.players[0].m_bEnabled[k] = false;

            }
            if (this.game.players[0].bHand) {
                if (this.game.players[0].Mj[this.game.players[0].CardNum].suit == this.game.m_CaiShen.suit && this.game.players[0].Mj[this.game.players[0].CardNum].rank == this.game.m_CaiShen.rank)
                    this.game.players[0].m_bEnabled[this.game.players[0].CardNum] = false;
            }
        }

        this.game.discardCount = charBuffer[i++];
        this.game.sezipoint[0] = charBuffer[i++];
        this.game.sezipoint[1] = charBuffer[i++];
        this.game.sezipoint[2] = charBuffer[i++];

        this.game.roundIndex = charBuffer[i++];
        this.game.turnCount = charBuffer[i++];

        // This char is read only to be logged.
        char end = charBuffer[i++];
        TLog.e("iory", "game.sezipoint[0] = " + this.game.sezipoint[0]);
        TLog.e("iory", "game.sezipoint[1] = " + this.game.sezipoint[1]);
        Log.v("1234", "end = " + (int) end);


        // Buttons 13..15 are hidden on every call and shown again only when a chi option applies.
        this.buttonArray.GetButton(13).Visibled = false;
        this.buttonArray.GetButton(14).Visibled = false;
        this.buttonArray.GetButton(15).Visibled = false;


        int j = 1;
        if (this.game.players[0].bCanChi) {
            if (this.buttonArray.GetButton(3).Visibled) {
                if (!this.buttonArray.GetButton(6).Visibled)
                {
                    // Button 13 means the tile ends a run (rank-2, rank-1). 14 means it sits in
                    // the middle (rank-1, rank+1). 15 means it starts one (rank+1, rank+2). The
                    // rank bounds keep every neighbour within 1..9. For example, rank 5 allows all
                    // three if the player holds 3,4 / 4,6 / 6,7.
                    if ((this.game.caiShenBackup.rank >= 3) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank - 2) >= 1) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank - 1) >= 1)) {
                        this.buttonArray.GetButton(13).Visibled = true;
                    }
                    if ((this.game.caiShenBackup.rank >= 2) && (this.game.caiShenBackup.rank <= 8) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank - 1) >= 1) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank + 1) >= 1)) {

                        this.buttonArray.GetButton(14).Visibled = true;
                    }
                    if ((this.game.caiShenBackup.rank <= 7) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank + 1) >= 1) && (this.game.players[0].TheMjCount(this.game.caiShenBackup.suit, this.game.caiShenBackup.rank + 2) >= 1)) {

                        this.buttonArray.GetButton(15).Visibled = true;
                    }
                }
            }

            // Visible chi buttons are packed leftward at 120-unit steps starting at 560, in order
            // 13, 14, 15.
            for (int k = 13; k <= 15; k++) {
                if (this.buttonArray.GetButton(k).Visibled) {
                    this.buttonArray.SetButtonPos(k, changePix_X(680 - j * 120), changePix_Y(300));
                    j++;
                }

            }


        }

        // PlaySoundList is called at most 20 times, stopping as soon as it returns 0.
        for (int k = 0; k < 20; k++) {
            if (PlaySoundList() == 0)
                break;
        }

    }
}
