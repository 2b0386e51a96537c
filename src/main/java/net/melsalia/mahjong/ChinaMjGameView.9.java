package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * This surface view draws the mahjong table. Seats map as players[0] at the bottom, players[1] on
 * the right, players[2] at the top and players[3] on the left.
 */
public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * This is the tile size in pixels for the fixed-size layouts.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;

	/**
	 * This is the current view size, used as the target for changePix scaling.
	 */
	public int nWidth = 480;
	public int nHeight = 320;
	/**
	 * This origin is added to every fixed-offset position.
	 */
	public int nAllLeft = 0;
	public int nAllTop = 0;

	boolean autoPlayFlag = false;

	char[] charBuffer;

	Bitmap[] leftTiles;
	Bitmap[] bottomTileImages;
	Bitmap[] backTileImages;
	Bitmap miniFanImage;
	Bitmap arrowImage;
	Bitmap[] actionImages;
	Bitmap[] actionTextImages;
	Bitmap avatarBitmap;
	Bitmap arrowBitmap;
	Bitmap buttonBitmap;
	BitButton actionButton2;

	Bitmap backgroundBitmap2;

	Game game;

	public void DrawFlatPWH(Canvas canvas)// Left
	{
		int nXoffset = 0;
		int nYoffset = 0;
		int nYDistance = 30;

		int baseX = TileLayout.startY(nAllLeft, 100, -10, -20);
		int baseY = nAllTop + 88;

		// With dealerIndex 2, the whole left column starts 10 pixels higher.
		if (game.dealerIndex == 2) {
			baseY -= 10;
		}

		// Each meld takes 3 * 30 + 5 = 95 pixels down the column. A kong's fourth tile is drawn 20
		// pixels below the meld top, so it overlaps the first and second tiles.
		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], baseX + nXoffset,
					baseY + nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], baseX + nXoffset,
					baseY + nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], baseX + nXoffset,
					baseY + nYoffset + nYDistance * 2, 3);
			
			if (game.players[3].gMj[i].count == 4) {
				// the fourth tile of a kong sits on top of the middle one
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], baseX
						+ nXoffset, baseY + nYoffset + nYDistance - 10, 3);
			}
			nYoffset += nYDistance * 3;
			nYoffset += 5;

		}

		int baseHandY;

		// When dealerIndex is 1, the hand is drawn as backs with a 23-pixel pitch. Otherwise it is
		// drawn face up with a 30-pixel pitch, 10 pixels lower.
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], baseX + nXoffset, baseY
						+ nYoffset + i * 23, null);

			}

			baseHandY = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 23,
					baseY + nYoffset, 5);

		} else {
			baseY += 10;
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], baseX + nXoffset, baseY
						+ nYoffset + i * 30, 3);

			}

			baseHandY = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					30, baseY + nYoffset) + leftTiles[0].getHeight();

		}

		// A winning hand shows extraTile below the row. Otherwise, a pending drawn tile shows as a
		// back.
		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, baseX + nXoffset,
					baseHandY + 3, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], baseX + nXoffset,
					baseHandY, null);
		}

	}

	public void DrawFlatPWM(Canvas canvas)// Left
	{
		int nXoffset = nAllLeft + 48;
		int nYoffset = nAllTop + 35 + 20;

		int nYDistance = 16;

		// This is the smaller layout. Each meld steps 16 * 3 + 5 = 53 pixels, and a kong's fourth
		// tile sits at 16 - 10 = 6 below the meld top.
		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nXoffset, nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nXoffset, nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nXoffset, nYoffset + nYDistance * 2, 3);
			
			if (game.players[3].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nXoffset,
						nYoffset + nYDistance - 10, 3);
			}

			nYoffset += nYDistance * 3;
			nYoffset += 5;

		}

		// Backs use a 12-pixel pitch here, and face-up tiles use the 16-pixel meld pitch.
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], nXoffset, nYoffset
						+ i * 12, null);

			}

			nYoffset = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 12, nYoffset, 6);

		} else {
			nYoffset += 5;

			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], nXoffset, nYoffset
						+ i * nYDistance, 3);

			}

			nYoffset = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					nYDistance, nYoffset) + leftTiles[0].getHeight();

		}

		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, nXoffset,
					nYoffset + 5, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], nXoffset,
					nYoffset + 5, null);
		}

	}

	public void DrawFlatPWPad(Canvas canvas)
	{
		int nXoffset = 0;
		int nYoffset = 0;

		int baseX = nAllLeft + 150;
		int baseY = nAllTop + 120;

		int nYDistance = 30;

		// This is the pad layout. Each meld steps 3 * 30 + 10 = 100 pixels.
		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], baseX + nXoffset,
					baseY + nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], baseX + nXoffset,
					baseY + nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], baseX + nXoffset,
					baseY + nYoffset + nYDistance * 2, 3);
			if (game.players[3].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], baseX
						+ nXoffset, baseY + nYoffset + nYDistance - 10, 3);
			}
			nYoffset += nYDistance * 3;
			nYoffset += 10;

		}

		int baseHandY;

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], baseX + nXoffset, baseY
						+ nYoffset + i * 23, null);

			}

			baseHandY = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 23, baseY + nYoffset, 10);

		} else {
			baseY += 10;
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], baseX + nXoffset, baseY
						+ nYoffset + i * 30, 3);

			}

			baseHandY = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					30, baseY + nYoffset) + leftTiles[0].getHeight();

		}

		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, baseX + nXoffset,
					baseHandY + 3, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], baseX + nXoffset,
					baseHandY, null);
		}

	}

	public void DrawMj(Canvas canvas, Tile tile, int x, int y, int nWhich) {
		int nId = 0;
		// A tile whose suit and rank are both '\0' is drawn with image 1. Otherwise the image
		// index is the suit's first index plus rank - 1, so suit 2 rank 5 gives 18 + 4 = 22.
		if (tile.suit != '\0' || tile.rank != '\0') {
			// first image index of each suit
			switch (tile.suit) {
			case 0:
				nId = 0;
				break;
			case 1:
				nId = 9;
				break;
			case 2:
				nId = 18;
				break;
			case 3:
				nId = 27;
				break;
			case 4:
				nId = 34;
				break;
			}

			// A suit outside 0..4 keeps the base of 0, so only the rank picks the image.
			nId += (tile.rank - 1);
		} else {
			nId = 1;
		}

		// Images run from 0 to 41. The check skips indexes outside that range, such as a rank of 0
		// on suit 0, rather than reading outside bottomTileImages.
		if (nId >= 0 && nId < 42) {
			JoyDraw(canvas, bottomTileImages[nId], x,
					y, null);
		}
	}

	public void DrawPSSelect(Canvas canvas) {
		if (nWidth >= 800) {
			int nHei = 0;
			// At 800 pixels wide or more, the fixed mjwidth/mjheight tile size is used without
			// scaling.
			int startX = TileLayout.fitStart(game.players[0].CardNum, mjwidth, changePix_X(800), mjwidth) - changePix_X(20);

			if (game.players[0].bhu) {
				startX = nAllLeft + (changePix_X(800) - mjwidth * (game.players[0].CardNum));
			}

			int startY = changePix_Y(480) - mjheight + nHei;
			int nHandX = changePix_X(800) - mjwidth + nHei;

			// Only the selected tile is drawn, raised one tile height above the hand row, and only
			// while autoPlayFlag is set.
			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (autoPlayFlag && game.players[0].SelectIndex == i) {
					DrawMj(canvas, game.players[0].Mj[i], startX + i * mjwidth,
							startY - mjheight, 0);
				}
			}

			// A SelectIndex equal to CardNum means the selected tile is HandMj, which is drawn at
			// the right edge instead of inside the row.
			if (game.players[0].bHand && autoPlayFlag
					&& game.players[0].SelectIndex == game.players[0].CardNum) {
				DrawMj(canvas, game.players[0].HandMj, nHandX, startY
						- mjheight, 0);
			}
		} else {
			// This works in 800-unit design space before scaling. For example, 10 cards give 800 -
			// 560 - 56 - 20 = 164.
			int startX = 800 - game.players[0].CardNum * 56 - 56 - 20;
			int nHei = 0;
			int startY = changePix_Y(399, nHeight) + nHei;

			// 56x81 is the design-space tile size, scaled to the current view.
			int drawCardW = changePix_X(56, nWidth);
			int drawCardH = changePix_Y(81, nHeight);

			startX = changePix_X(startX, nWidth);
			changePix_X(32, nWidth);
			changePix_Y(48, nHeight);

			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (autoPlayFlag && game.players[0].SelectIndex == i) {
					DrawMj(canvas, game.players[0].Mj[i], startX + i
							* drawCardW, startY - drawCardH, 0);
				}
			}

			if (game.players[0].bHand && autoPlayFlag
					&& game.players[0].SelectIndex == game.players[0].CardNum) {
				int nHandX = changePix_X(800) - drawCardW + nHei;
				DrawMj(canvas, game.players[0].HandMj, nHandX, startY
						- drawCardH, 0);
			}
		}

	}

	/**
	 * Coordinates are in design units and scaled per axis. Only players whose bDrawPlay is set
	 * show their last played tile.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		int baseX0 = changePix_X(370, nWidth);
		int baseY0 = changePix_Y(280, nHeight);

		int baseX1 = changePix_X(615, nWidth);
		int baseY1 = changePix_Y(150, nHeight);

		int baseX2 = changePix_X(370, nWidth);
		int baseY2 = changePix_Y(88, nHeight);

		int baseX3 = changePix_X(130, nWidth);
		int baseY3 = changePix_Y(150, nHeight);

		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = baseX0;
				y = baseY0;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = baseX1;
				y = baseY1;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = baseX2;
				y = baseY2;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = baseX3;
				y = baseY3;
				tile = game.players[i].PlayedMj;
				break;
			// The default branch is never reached, but without it `tile` would not be definitely
			// assigned before the DrawMj call and the method would not compile.
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * The fixed offsets are relative to nAllLeft/nAllTop, without scaling.
	 */
	public void DrawPlayCurrMjH(Canvas canvas) {
		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 450;
				y = nAllTop + 608 - 236;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 770;
				y = nAllTop + 205;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 450;
				y = nAllTop + 120;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 150;
				y = nAllTop + 205;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * The fixed offsets are relative to nAllLeft/nAllTop for the smaller layout.
	 */
	public void DrawPlayCurrMjM(Canvas canvas) {
		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 220;
				y = nAllTop + 368 - 188;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 370;
				y = nAllTop + 105;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 220;
				y = nAllTop + 30 + 30;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 70;
				y = nAllTop + 105;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * The fixed offsets are relative to nAllLeft/nAllTop for the pad layout.
	 */
	public void DrawPlayCurrMjPad(Canvas canvas) {

		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 600;
				y = nAllTop + 450;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 1000;
				y = nAllTop + 250;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 590;
				y = nAllTop + 100 + 30;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 190;
				y = nAllTop + 280;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	public void DrawText(Canvas canvas) {
		// Only slots 0..19 are filled. Every slot is given in an 800-wide design space and
		// converted by changePix_X/changePix_Y before any drawing, so new points must be added in
		// design units.
		int[][] nPoint = new int[22][2];

		// southRecTextPointArr
		int index = 0;
		nPoint[index][0] = 622;
		nPoint[index][1] = 366;
		index++;
		nPoint[index][0] = 658;
		nPoint[index][1] = 371;
		index++;

		// NorthRecTextPointArr
		nPoint[index][0] = 600;
		nPoint[index][1] = 49;
		index++;
		nPoint[index][0] = 636;
		nPoint[index][1] = 54;
		index++;

		// EastRecTextPointArr
		nPoint[index][0] = 728;
		nPoint[index][1] = 220;
		index++;
		nPoint[index][0] = 764;
		nPoint[index][1] = 225;
		index++;

		// WestRecTextPointArr
		nPoint[index][0] = 0;
		nPoint[index][1] = 220;
		index++;
		nPoint[index][0] = 36;
		nPoint[index][1] = 225;
		index++;

		// miniFanPointArr
		nPoint[index][0] = 719;
		nPoint[index][1] = 254;
		index++;

		// caishenPointArr
		nPoint[index][0] = 725;
		nPoint[index][1] = 281;
		index++;
		nPoint[index][0] = 752;
		nPoint[index][1] = 275;
		index++;

		// arrowPointArr
		nPoint[index][0] = 719;
		nPoint[index][1] = 254;
		index++;

		// quan feng / men feng markers of each player
		nPoint[index][0] = 544;
		nPoint[index][1] = 361;
		index++;
		nPoint[index][0] = 588;
		nPoint[index][1] = 362;
		index++;

		nPoint[index][0] = 730;
		nPoint[index][1] = 68;
		index++;
		nPoint[index][0] = 774;
		nPoint[index][1] = 69;
		index++;

		nPoint[index][0] = 580;
		nPoint[index][1] = 75;
		index++;
		nPoint[index][0] = 624;
		nPoint[index][1] = 76;
		index++;

		nPoint[index][0] = 0;
		nPoint[index][1] = 75;
		index++;
		nPoint[index][0] = 44;
		nPoint[index][1] = 76;
		index++;

		nPoint[index][0] = 0;
		nPoint[index][1] = 248;
		index++;
		nPoint[index][0] = 43;
		nPoint[index][1] = 280;
		index++;

		for (int i = 0; i < 22; i++) {
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					nPoint[i][j] = changePix_X(nPoint[i][j], nWidth);
				} else {
					nPoint[i][j] = changePix_Y(nPoint[i][j], nHeight);
				}
			}

		}

		JoyDraw(canvas, arrowBitmap, nPoint[0][0]
						- changePix_X(3), nPoint[0][1], null);

		// Slot pairs follow the seats: 0-1 for players[0] at the bottom, 2-3 for players[2] at the
		// top, 4-5 for players[1] on the right, and 6-7 for players[3] on the left.
		int nCardShouShu = game.players[0].m_nBuhua;
		int x1 = nPoint[1][0] - changePix_X(7);
		int y = nPoint[1][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		JoyDraw(canvas, arrowBitmap, nPoint[2][0],
				nPoint[2][1], null);

		nCardShouShu = game.players[2].m_nBuhua;
		int x2 = nPoint[3][0] - changePix_X(7);
		int y2 = nPoint[3][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x2, y2);

		JoyDraw(canvas, arrowBitmap, nPoint[4][0],
				nPoint[4][1], null);

		nCardShouShu = game.players[1].m_nBuhua;
		x1 = nPoint[5][0] - changePix_X(7);
		y = nPoint[5][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		JoyDraw(canvas, arrowBitmap, nPoint[6][0],
				nPoint[6][1], null);

		nCardShouShu = game.players[3].m_nBuhua;
		x1 = nPoint[7][0] - changePix_X(7);
		y = nPoint[7][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		if (game.m_nMiniFan == 0) {
			JoyDraw(canvas, miniFanImage,
					nPoint[8][0], nPoint[8][1], null);

			if (game.g_bUseCaiShen) {
				JoyDraw(canvas, buttonBitmap, nPoint[9][0],
						nPoint[9][1], null);

				if (game.dealerIndex == 1 || game.dealerIndex == 2) {
					Tile tile = game.m_CaiShen;
					DrawCCMj(canvas, tile, nPoint[10][0], nPoint[10][1], 0);
				}
			}

		} else {
			JoyDraw(canvas, arrowImage, nPoint[11][0],
					nPoint[11][1], null);
		}

		int nNum = game.players[0].m_nQuanFeng;

		// Wind values run from 1 to 4 and index the images as nNum - 1. Any other value draws
		// nothing, and the men feng marker is only checked when the quan feng value is valid.
		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[12][0], nPoint[12][1], null);

			nNum = game.players[0].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[13][0], nPoint[13][1], null);

			}

		}

		nNum = game.players[1].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[14][0], nPoint[14][1], null);

			nNum = game.players[1].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[15][0], nPoint[15][1], null);
			}

		}

		nNum = game.players[2].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[16][0], nPoint[16][1], null);

			nNum = game.players[2].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[17][0], nPoint[17][1], null);
			}

		}

		nNum = game.players[3].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[18][0], nPoint[18][1], null);

			nNum = game.players[3].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[19][0], nPoint[19][1], null);
			}

		}

	}

	public void DrawTing(Canvas canvas) {
		int[][] nPoint = new int[4][2];

		// NorthRecTextPointArr
		nPoint[0][0] = 498;
		nPoint[0][1] = 30;
		// EastRecTextPointArr
		nPoint[1][0] = 718;
		nPoint[1][1] = 117;

		// southRecTextPointArr
		nPoint[2][0] = 744;
		nPoint[2][1] = 340;

		// West
		nPoint[3][0] = 55;
		nPoint[3][1] = 117;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					nPoint[i][j] = changePix_X(nPoint[i][j], nWidth);
				} else {

					nPoint[i][j] = changePix_Y(nPoint[i][j], nHeight);
				}
			}
		}

		// The seat order differs from the point order. players[0] uses slot 2, players[1] uses
		// slot 1, players[2] uses slot 0 and players[3] uses slot 3.
		if (game.players[0].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[2][0],
					nPoint[2][1], null);
		}
		if (game.players[1].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[1][0],
					nPoint[1][1], null);
		}
		if (game.players[2].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[0][0],
					nPoint[0][1], null);
		}
		if (game.players[3].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[3][0],
					nPoint[3][1], null);
		}
	}

	/**
	 * The decoder is chosen by whether the screen is exactly 1280x720. Any other size goes through
	 * decode1280x.
	 */
	public Bitmap From1280(Resources res, int RessId) {
		if (MelsaliaApplication.getInstance().screenWidth == 1280
				&& MelsaliaApplication.getInstance().screenHeight == 720)
			return Utils.decodeBgResource123(res, RessId);
		else
			return Utils.decode1280x(res, RessId);
	}

}
