package net.melsalia.mahjong;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Table view for a four-seat game. Every fixed position below is offset by nAllLeft/nAllTop, so
 * the whole layout moves together when those change.
 */
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback{
	Game game;
	Tile tmpTl;
	Bitmap mBitmap;
	char[] strBuffer;
	boolean bSelected = false;
	BitButton bitButton;
	Bitmap[] leftMjBitmaps;
	Bitmap[] directionIcons;
	Bitmap[] handTiles;
	Bitmap bitmapK, bitmapsL[], bitmapsM[], bitmapsU[], bitmapI;

	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;

	/**
	 * Draws the left seat (player 3) in the pad layout as one vertical column at x = nAllLeft +
	 * 150. Melds come first, then the hand, then the extra or drawn tile below them.
	 */
	public void DrawFlatPWPad(Canvas c) {
		// 左边玩家 (3): 先画吃碰杠的牌, 再画手牌
		int PmjX = nAllLeft + 150, PMjY = nAllTop + 120;
		int i;
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(c, game.players[3].gMj[i].tiles[0], PmjX, PMjY, 3);
			DrawCCMj(c, game.players[3].gMj[i].tiles[1], PmjX, PMjY + 30, 3);
			DrawCCMj(c, game.players[3].gMj[i].tiles[2], PmjX, PMjY + 60, 3);
            //add for gang
            Meld tempMeld = game.players[3].gMj[i];
            if (tempMeld.count == 4) {
                // A fourth meld tile is drawn at +20, overlapping the first three, so a four-tile
                // meld takes no more height than a three-tile one.
                DrawCCMj(c, tempMeld.tiles[3], PmjX, PMjY + 20, 3);
            }

			// Each meld advances 100 px (90 for the tiles plus a 10 gap). With two melds the hand
			// starts at nAllTop + 320.
			PMjY = PMjY + 90 + 10;
		}

		int mjhpad = PMjY;
		if(game.dealerIndex==1){
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(c, handTiles[3], PmjX, mjhpad, null);
				mjhpad += 23;
			}
			// This replaces the position the loop advanced, so where the next tile goes depends on
			// stackEnd, not on the loop's 23 px steps.
			mjhpad = DrawHelper.TileSpacer.stackEnd(
					game.players[3].CardNum, 23, PMjY, 10);
		}else {
			PMjY += 10;
			int spanHeight = 30;
			mjhpad = PMjY;
			for (i = 0; i < game.players[3].CardNum; i++, mjhpad += spanHeight) {
				DrawCCMj(c, game.players[3].Mj[i], PmjX, mjhpad, 3);
			}
			int handLayoutHeight = DrawHelper.TileSpacer.spanEnd(game.players[3].CardNum, 1,
					spanHeight, PMjY);
			// The end of the face-up span is pushed down by one tile image height before the next
			// tile is placed.
			mjhpad = handLayoutHeight + leftMjBitmaps[0].getHeight();
		}

		//加摸牌
		if (game.players[3].bhu) {
			DrawCCMj(c, game.players[3].extraTile, PmjX, mjhpad+3, 3); //倒牌
		}else if (game.players[3].bHand) {
			JoyDraw(c,handTiles[3] , PmjX, mjhpad, null);
		}
	}

	//画普通抽象牌
	public void DrawMj(Canvas c, Tile tile, int x, int y, int z) {
		// Image index is a suit base (0, 9, 18, 27, 34) plus rank - 1. For example, suit 2 rank 5
		// gives 18 + 4 = 22. A tile with suit 0 and rank 0 uses image 1. Any other suit uses base
		// 0.
		int nTiles = 1; //判断图片资源index=下标
		if (tile.suit != 0 || tile.rank != 0) {
			nTiles = 0;
			switch (tile.suit) {
				case 1: nTiles = 9; break;
				case 2: nTiles = 18; break;
				case 3: nTiles = 27; break;
				case 4: nTiles = 34; break;
			}
			nTiles += tile.rank - 1;// 0-41
		}
		// Indexes outside 0..41 draw nothing, so a bad rank is skipped silently.
		if (nTiles>=0 && nTiles < 42) {
			JoyDraw(c, bitmapsU[nTiles], x, y, null);
		}
	}

	public void DrawPSSelect(Canvas c) {
		// 下面玩家选中的牌弹起显示
		int nHandX, nHandY, i;
		nHandX = changePix_X(800);
		// The hand's left edge must match the one computed in GetChoose, or taps land on a
		// different tile than the one shown.
		nHandX = TileLayout.lineStart(game.players[0].CardNum, mjwidth, nHandX, mjwidth) - changePix_X(18);
		if (game.players[0].bhu) // 倒牌
			nHandX = nAllLeft
					+ (changePix_X(800) - mjwidth * game.players[0].CardNum);
		nHandY = changePix_Y(480) - mjheight + 0;
		for (i = 0; i < game.players[0].CardNum; i++) {
			if (bSelected && game.players[0].SelectIndex == i)
				DrawMj(c, game.players[0].Mj[i], nHandX + mjwidth * i, nHandY - mjheight, 0); //选牌

		}

		// A SelectIndex equal to CardNum means the drawn tile (HandMj), which sits at the right
		// edge.
		if (game.players[0].bHand && bSelected && (game.players[0].SelectIndex == game.players[0].CardNum))
			DrawMj(c, game.players[0].HandMj, changePix_X(800) - mjwidth + 0, nHandY	- mjheight, 0); //摸牌
	}

	// 返回点中的手牌下标, 没点中或不可用则返回 -1
	public int GetChoose(int x, int y) {
		int nHandX, nHandY, i;
		nHandX = changePix_X(800) + 0;
		// This must match the hand start used in DrawPSSelect.
		nHandX = TileLayout.lineStart(game.players[0].CardNum, mjwidth, nHandX, mjwidth) - changePix_X(18);
		nHandY = changePix_Y(480) - mjheight - changePix_Y(10);
		if (x < nHandX)
			return -1;
		if (!(y >= nHandY && y <= nHandY + mjheight))
			return -1;
		// Hand tiles are tested before the drawn-tile strip, so where the two overlap the hand
		// wins.
		if (x <= nHandX + game.players[0].CardNum * mjwidth) {
			// For example, with mjwidth 45, a tap 100 px past nHandX gives index 2.
			i = (x - nHandX) / mjwidth;
			if (!game.players[0].m_bEnabled[i]) // 禁止使用的牌
				return -1;
			return i;
		}
		if (game.players[0].bHand && x >= changePix_X(800) - mjwidth + 0 && x <= changePix_X(800) + 0) { // 摸牌
			// The drawn tile uses index CardNum, so m_bEnabled must hold CardNum + 1 entries.
			i = game.players[0].CardNum;
			if (!game.players[0].m_bEnabled[i])
				return -1;
			return i;
		}
		return -1;
	}

	public void DrawPlayCurrMj(Canvas c) {
		/*出牌的牌动画*/
		int i;
		int nCurrMjX = changePix_X(370, nWidth);
		int nCurrMjY = changePix_Y(280, nHeight);
		int nCurrMjRightX = changePix_X(615, nWidth);
		int nCurrMjRightY = changePix_Y(150, nHeight);
		int nCurrMjTopX = changePix_X(370, nWidth);
		int nCurrMjTopY = changePix_Y(88, nHeight);
		int nCurrMjLeftX = changePix_X(130, nWidth);
		int nCurrMjLeftY = changePix_Y(150, nHeight);
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
						DrawMj(c, game.players[0].PlayedMj, nCurrMjX, nCurrMjY, 0);

					break;
				case 1:
						DrawMj(c, game.players[1].PlayedMj, nCurrMjRightX, nCurrMjRightY, 0);

					break;
				case 2:
						DrawMj(c, game.players[2].PlayedMj, nCurrMjTopX, nCurrMjTopY, 0);

					break;
				case 3:
					DrawMj(c, game.players[3].PlayedMj, nCurrMjLeftX, nCurrMjLeftY, 0);

					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjH(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 450;
		nCurrMjY[0] = nAllTop + 372;
		nCurrMjX[1] = nAllLeft + 770;
		nCurrMjY[1] = nAllTop + 205;
		nCurrMjX[2] = nAllLeft + 450;
		nCurrMjY[2] = nAllTop + 90 + 30;
		nCurrMjX[3] = nAllLeft + 150;
		nCurrMjY[3] = nAllTop + 205;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
					DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 220;
		nCurrMjY[0] = nAllTop + 180;
		nCurrMjX[1] = nAllLeft + 370;
		nCurrMjY[1] = nAllTop + 105;
		nCurrMjX[2] = nAllLeft + 220;
		nCurrMjY[2] = nAllTop + 30 + 30;
		nCurrMjX[3] = nAllLeft + 70;
		nCurrMjY[3] = nAllTop + 105;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
					DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 600;
		nCurrMjY[0] = nAllTop + 450;
		nCurrMjX[1] = nAllLeft + 1000;
		nCurrMjY[1] = nAllTop + 250;
		nCurrMjX[2] = nAllLeft + 590;
		nCurrMjY[2] = nAllTop + 100 + 30;
		nCurrMjX[3] = nAllLeft + 190;
		nCurrMjY[3] = nAllTop + 280;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawText(Canvas c) {
		
		int i, j;
		// These are design-space positions, rescaled in place by the loop below. Each odd entry is
		// placed relative to the entry before it.
		int[][] nText = new int[22][2];
		int nPlayer;
		nText[0][0] = 622;
		nText[0][1] = 366;
		nText[1][0] = 658;
		nText[1][1] = nText[0][1] + 5;
		nText[2][0] = 600;
		nText[2][1] = 47;
		nText[3][0] = nText[2][0] + 36;
		nText[3][1] = nText[2][1] + 5;
		nText[4][0] = 728;
		nText[4][1] = 215;
		nText[5][0] = nText[4][0] + 36;
		nText[5][1] = nText[4][1] + 5;
		nText[6][0] = 0;
		nText[6][1] = nText[4][1];
		nText[7][0] = nText[6][0] + 36;
		nText[7][1] = nText[6][1] + 5;
		nText[8][0] = 695;
		nText[8][1] = 254;
		nText[9][0] = 695;
		nText[9][1] = 281;
		nText[10][0] = 730;
		nText[10][1] = nText[9][1] + 7;
		nText[11][0] = 695;
		nText[11][1] = nText[8][1];
		nText[12][0] = 544;
		nText[12][1] = 370;
		nText[13][0] = nText[12][0] + 44;
		nText[13][1] = nText[12][1] + 1;
		nText[14][0] = 728;
		nText[14][1] = 98;
		nText[15][0] = nText[14][0] + 44;
		nText[15][1] = nText[14][1] + 1;
		nText[16][0] = 580;
		nText[16][1] = 61;
		nText[17][0] = nText[16][0] + 44;
		nText[17][1] = nText[16][1] + 1;
		nText[18][0] = 0;
		nText[18][1] = nText[14][1];
		nText[19][0] = nText[18][0] + 44;
		nText[19][1] = nText[18][1] + 1;
		nText[20][0] = 0;
		nText[20][1] = 248;
		nText[21][0] = nText[20][0] + 43;
		nText[21][1] = nText[20][1] + 32;
		for (i = 0; i < 22; i++) {
			for (j = 0; j < 2; j++) {
				if (j == 0) {
					nText[i][j] = changePix_X(nText[i][j], nWidth);
				} else
					nText[i][j] = changePix_Y(nText[i][j], nHeight);
			}
		}
		for (i = 0; i < game.players[0].m_nBuhua; i++) {
			// Only ranks 1..8 have an icon, at directionIcons[rank - 1].
			if (game.players[0].tmpTiles[i].rank >= 1 && game.players[0].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[0].tmpTiles[i].rank-1], nText[0][0] + changePix_X(20, nWidth) * i, nText[0][1], null);
		}
		for (i = 0; i < game.players[2].m_nBuhua; i++) {
			if (game.players[2].tmpTiles[i].rank >= 1 && game.players[2].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[2].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 460), Utils.changePix_Y(0 + 29 * (i / 4)), null);
		}
		for (i = 0; i < game.players[1].m_nBuhua; i++) {
			if (game.players[1].tmpTiles[i].rank >= 1 && game.players[1].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[1].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 720), Utils.changePix_Y(220 + 0 + 29 * (i / 4)), null);
		}
		for (i = 0; i < game.players[3].m_nBuhua; i++) {
			if (game.players[3].tmpTiles[i].rank >= 1 && game.players[3].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[3].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 0), Utils.changePix_Y(220 + 0 + 29 * (i / 4)), null);
		}

		nPlayer = game.players[0].m_nQuanFeng;
		// The seat wind is drawn only when the round wind is also in 1..4.
		if (nPlayer >= 1 &&  nPlayer <= 4) {
			JoyDraw(c,bitmapsL[nPlayer-1],nText[12][0],nText[12][1],null);
			nPlayer = game.players[0].m_nMenFeng;
			if ( nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,bitmapsM[nPlayer - 1],nText[13][0],nText[13][1],null);
		}
		nPlayer = game.players[1].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,bitmapsL[nPlayer - 1],nText[14][0],nText[14][1],null);
			nPlayer = game.players[1].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,bitmapsM[nPlayer - 1],nText[15][0],nText[15][1],null);
		}
		nPlayer = game.players[2].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,bitmapsL[nPlayer - 1],nText[16][0],nText[16][1],null);
			nPlayer = game.players[2].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,bitmapsM[nPlayer - 1],nText[17][0],nText[17][1],null);
		}
		nPlayer = game.players[3].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,bitmapsL[nPlayer - 1],nText[18][0],nText[18][1],null);
			nPlayer = game.players[3].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,bitmapsM[nPlayer - 1],nText[19][0],nText[19][1],null);
		}
		// 门风为 1 的玩家旁画标记和数字
		int dealerIdx = 0;
		// If several seats have m_nMenFeng 1, the last one found wins. If none does, the marker
		// goes to seat 0.
		for (i = 0; i < 4; i++) {
			if (game.players[i].m_nMenFeng == 1) {
				dealerIdx = i;
			}
		}
		switch (dealerIdx) {
		case 0:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(15) + 0, nAllTop + Utils.changePix_Y(300) + 0, null);
			// The number is drawn only when lastDrawTile > 0, just right of bitmapK.
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(15) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(300 + 5) + 0);
			break;
		case 3:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(15) + 0, nAllTop + Utils.changePix_Y(68) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(15) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(73) + 0);
			break;
		case 2:
			JoyDraw(c, bitmapK, nAllLeft  + Utils.changePix_X(550) + 0, nAllTop  + Utils.changePix_Y(60) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(550) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(60 + 5) + 0);
			break;
		case 1:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(748) + 0, nAllTop + Utils.changePix_Y(68) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(748) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(73) + 0);
			break;

		}
	}

	public void DrawTing(Canvas c) {
		int[] nCurX = new int[4];
		int[] nCurY = new int[4];
		nCurX[0] = changePix_X(744, nWidth);
		nCurY[0] = changePix_Y(340, nHeight);
		nCurX[1] = changePix_X(498, nWidth);
		nCurY[1] = changePix_Y(30, nHeight);
		nCurX[2] = changePix_X(718, nWidth);
		nCurY[2] = changePix_Y(130, nHeight);
		nCurX[3] = changePix_X(55, nWidth);
		nCurY[3] = changePix_Y(130, nHeight);
		if (game.players[0].bting) {
			JoyDraw(c, bitmapI, nCurX[0] , nCurY[0], null);
		}
		if (game.players[1].bting) {
			// Slot 2 holds player 1's position and slot 1 holds player 2's.
			JoyDraw(c, bitmapI, nCurX[2], nCurY[2], null);
		}
		if (game.players[2].bting) {
			JoyDraw(c, bitmapI, nCurX[1] , nCurY[1], null);
		}
		if (game.players[3].bting) {
			JoyDraw(c, bitmapI, nCurX[3] , nCurY[3], null);
		}
	}

	public void DrawTingM(Canvas c) {
		int[] nCurX = new int[4];
		int[] nCurY = new int[4];
		nCurX[0] = nAllLeft + 444;
		nCurY[0] = nAllTop + 247;
		nCurX[1] = nAllLeft + 400;
		nCurY[1] = nAllTop + 100;
		nCurX[2] = nAllLeft + 134;
		nCurY[2] = nAllTop + 75;
		nCurX[3] = nAllLeft + 93;
		nCurY[3] = nAllTop + 100;

		if (game.players[0].bting) {
			JoyDraw(c, bitmapI, nCurX[0] , nCurY[0], null);
		}

		if (game.players[2].bting) {
			JoyDraw(c, bitmapI, nCurX[2] , nCurY[2], null);
		}
		if (game.players[1].bting) {
			JoyDraw(c, bitmapI, nCurX[1] , nCurY[1], null);
		}
		if (game.players[3].bting) {
			JoyDraw(c, bitmapI, nCurX[3] , nCurY[3], null);
		}
	}

	public Bitmap From1280(Resources r, int n) {
		// Only an exact 1280x720 screen uses decodeBgResource123. Every other size, including
		// 720x1280, uses decode1280x.
		if (MelsaliaApplication.getInstance().screenWidth == 1280 && MelsaliaApplication.getInstance().screenHeight == 720)
			return Utils.decodeBgResource123(r,n);
		else
			return Utils.decode1280x(r,n);
	}

}
