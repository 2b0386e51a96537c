package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import util.TileSpacer;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	public int nWidth = 480;
	public int nHeight = 320;

	Bitmap[] bottomTiles;
	Bitmap[] topTiles;
	Bitmap[] rightTiles;
	Bitmap[] leftGivedTiles;
	Bitmap cursorBitmap2;
	Bitmap disabledOverlay;
	BitButton actionButton;
	Bitmap tableBitmap;
	Bitmap[] bitmapArrayW;
	Bitmap[] meldTiles;
	/**
	 * Default tile size for the bottom hand in DrawFlatPSH, used for spacing and for placing tiles
	 * at the bottom edge.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;

	boolean dragging = false;

	GameEngine engine;
	Game game;
	int[] flowerCounts = new int[4];

	int[] handOrder;

	/**
	 * Offsets added to the fixed coordinates in the flat layouts.
	 */
	public int nAllLeft = 0;
	public int nAllTop = 0;

	public void DrawFlatGivedPad(Canvas canvas) {
		int i;
		int x, y;
		// Each discard row is shorter by two than the one before it. loto is the index where the
		// next row starts and rest is that row's length. With 11, rows hold 11, 9, 7, 5, 3 and 1
		// tiles, starting at indices 0, 11, 20, 27, 32 and 35. Once rest drops to zero or below,
		// loto grows by one per tile, so every later tile starts its own row.
		int rest = 11, loto = 11;

		//0
		y = nAllTop + 450;
		x = nAllLeft + 400;
		int snapX = x;
		for (i = 0; i < game.players[0].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				// Rows that still have a positive length start one tile width right of the
				// previous row's start, which indents them. Once rest is zero or below, x stays on
				// the last drawn tile, so the remaining tiles stack vertically at that column.
				y = TileLayout.shiftY(bottomTiles[0], -14, y);
				if (rest > 0)
					x = snapX + bottomTiles[0].getWidth();
				snapX = x;
			} else if (i != 0)
				x += bottomTiles[0].getWidth();
			// Only the first row of 11 uses DrawCCMj; every later row is drawn through
			// DrawCCMjNull.
			if (i >= 11)
				DrawCCMjNull(canvas, game.players[0].GivedMj[i], x, y, 0);
			else
				DrawCCMj(canvas, game.players[0].GivedMj[i], x, y, 0);
		}

		//2
		y = nAllTop + 185;
		x = nAllLeft + 840;
		loto = 11;
		rest = 11;
		snapX = x;
		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				y = TileLayout.stepY(topTiles[0], -14, y);
				// Mirrors the bottom seat: tiles run right to left, and each new row starts one
				// tile width further left than the previous row.
				snapX -= topTiles[0].getWidth();
				x = snapX;
			} else if (i != 0)
				x -= topTiles[0].getWidth();
			DrawCCMj(canvas, game.players[2].GivedMj[i], x, y, 2);
		}
		//3
		y = nAllTop + 176;
		x = nAllLeft + 260;
		// The side seats start with a row of 9, giving rows of 9, 7, 5, 3 and 1. Each row becomes
		// a new column, and its first tile is stepped from the previous row's first tile (snapY),
		// not from the last tile drawn.
		loto = 9;
		rest = 9;
		int snapY = y;
		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				x += leftGivedTiles[0].getWidth();
				snapY = y = TileLayout.stepY(leftGivedTiles[0], -20, snapY);
			} else if (i != 0) {
				y = TileLayout.stepY(leftGivedTiles[0], -20, y);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], x, y, 3);
		}

		//1
		y = nAllTop + 437;
		x = nAllLeft + 970;
		loto = 11 - 2;
		rest = 11 - 2;
		snapY = y;
		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			// padShift is true only for tiles that continue a row. A row's first tile and tile 0
			// are drawn with plain DrawCCMj.
			boolean padShift = false;
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				x -= rightTiles[0].getWidth();
				snapY = y = TileLayout.shiftY(rightTiles[0], -20, snapY);
			} else if (i != 0) {
				y = TileLayout.shiftY(rightTiles[0], -20, y);
				padShift = true;
			}
			if (i == 0)
				padShift = false;
			if (padShift)
				DrawCCMjNullPad(canvas, game.players[1].GivedMj[i], x, y, 1);
			else
				DrawCCMj(canvas, game.players[1].GivedMj[i], x, y, 1);
		}

	}

	public void DrawFlatPEM(Canvas canvas) {
		int x, y;
		int n;
		int nTopFirmPos =  nAllTop + 45+6;
		y = nTopFirmPos;

		x = nAllLeft + 418;
		if (game.players[1].bhu) {
			y -= 5;
			DrawCCMj(canvas, game.players[1].extraTile, x, y, 1);
			y += rightTiles[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, bitmapArrayW[1], x, y - 18, null);
		}
		if (game.dealerIndex == 1) {
			// When dealerIndex is 1, this seat's hand is drawn as bitmapArrayW[1] at a 12-pixel
			// pitch instead of face tiles at 16.
			for (int i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas,bitmapArrayW[1], x, y + 12 * i, null);
			}
			y = TileSpacer.stackedY(game.players[1].CardNum,1,12, y);
			y += bitmapArrayW[1].getHeight();
		} else {
			y += 5;
			for (int i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], x, y + 16 * i, 1);
			}
			y = TileSpacer.stackedY(game.players[1].CardNum,1,16, y);
			y = TileLayout.stepY(rightTiles[0], y, 5);
		}
		for (n = 0; n < game.players[1].gMjNum; n++) {
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[0], x, y, 1);
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[1], x, y + 16, 1);
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[2], x, y + 32, 1);
			if (game.players[1].gMj[n].count == 4) {
				// The fourth tile of a four-tile meld sits at y + 6, overlapping the first two
				// tiles.
				DrawCCMj(canvas, game.players[1].gMj[n].tiles[3], x, y + 16-10, 1);
			}
			// Advances past the three tiles, which span 0 to 32 plus one 16 step, and adds a
			// 5-pixel gap: 53 in total.
			y += 16+32 + 5;
		}
	}


	public void DrawFlatPN(Canvas canvas) {
		int x, y;
		y = changePix_Y(70, nHeight);
		int vertHandY = y;
		int tileStep = changePix_X(32, nWidth);
		int tileStepSmall = changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		int firstX = changePix_X(200, nWidth);
		changePix_X(15, nWidth);
		changePix_Y(43, nHeight);
		int shiftX = changePix_X(10, nWidth);
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x += tileStepSmall + shiftX;
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, bitmapArrayW[2], x -tileStepSmall - changePix_X(3, nWidth), y,
					null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x += game.players[2].CardNum * bitmapArrayW[2].getWidth() + shiftX;
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y,
						2);
			}
			x += game.players[2].CardNum * tileStep + shiftX;
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				// The extra tile of a four-tile meld is drawn over the middle tile, 10 scaled
				// pixels higher.
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - changePix_Y(10, nHeight), 2);
			}
			x += 3 * tileStep + shiftX;
		}
	}

	public void DrawFlatPNH(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 34;
		// Centres a row of 14 tile widths plus 40 pixels. With width 480 and 30-pixel tiles: (480
		// - 420 - 40) / 2 = 10.
		int firstX = (nWidth - 14 * topTiles[0].getWidth() - 40) / 2;
		y = vertHandY + 30;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,10);
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						y - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,10);
		}
	}

	public void DrawFlatPNM(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 50;
		int firstX = nAllLeft + 100;
		y = vertHandY;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,8);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,8);
		}
		y = nAllTop + 50;
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,8);
		}


	}


	public void DrawFlatPNPad(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 80;
		int firstX = (nWidth - 14 * topTiles[0].getWidth() - 40) / 2;
		y = vertHandY;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,10);
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,10);
		}
	}


	public void DrawFlatPS(Canvas canvas) {
		// Uses 1280-wide design coordinates and is scaled below. The hand is right-aligned so that
		// one 89-wide slot for the drawn tile and a 34 margin remain at the right edge. With 13
		// tiles: 1280 - 1157 - 89 - 34 = 0.
		int startX = 1280 - game.players[0].CardNum * 89 - 89;
		startX -= 17 * 2;
		int vx;
		int shiftY = 0;
		int afY = changePix_Y(480, nHeight);

		int startY = changePix_Y_1280(592, nHeight);

		int tileWidthBig = changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);

		startX = changePix_X_1280(startX, nWidth);
		vx = changePix_X(32, nWidth);
		int vy = changePix_Y(48, nHeight);
		int x = 0;
		for (int i = 0; i < game.players[0].CardNum; i++) {

			DrawMj(canvas, game.players[0].Mj[i], tileWidthBig * i + startX,
					startY, 0);
			if (!game.players[0].m_bEnabled[i]) {
				JoyDraw(canvas,disabledOverlay, tileWidthBig * i + startX, startY, null);
			}
		}
		x = 0;
		for (int n = 0; n < game.players[0].gMjNum; n++) {
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[0], x, afY - shiftY
					- vy, 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[1], x
					+ bottomTiles[0].getWidth(), afY - shiftY - vy, 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[2], TileLayout.spanX(bottomTiles[0], 2, x),
					afY - shiftY - vy, 0);
			if (game.players[0].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[n].tiles[3], x
						+ bottomTiles[0].getWidth(), afY - shiftY - vy - changePix_Y(10, nHeight), 0);
			}
			x += vx * 3 + changePix_X(10, nWidth);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].extraTile,
					changePix_X(800, nWidth) - tileWidthBig, startY, 0);
		} else if (game.players[0].bHand) {
			if(game.bWaiting)
				JoyDraw(canvas,cursorBitmap2, changePix_X(724, nWidth), changePix_Y(347, nHeight),null);
			DrawMj(canvas, game.players[0].HandMj,
					changePix_X(800, nWidth) - tileWidthBig, startY, 0);
			// m_bEnabled is indexed one past the last hand tile for the drawn tile, so it needs at
			// least CardNum + 1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,disabledOverlay, changePix_X(800, nWidth)
						- tileWidthBig, startY, null);
			}
			if(game.bWaiting)
			{
				// meldTiles is indexed by remainingTiles, so values outside 0..6 are replaced with
				// 6. This writes to the game state during drawing.
				if(game.remainingTiles<0 || game.remainingTiles>=7)
					game.remainingTiles = 6;
				JoyDraw(canvas,meldTiles[game.remainingTiles],changePix_X(728), changePix_Y(301, nHeight),null);
			}
		}

	}

	public void DrawFlatPSH(Canvas canvas) {

		// Uses a 960-wide layout centred on engine.screenWidth. The hand ends 8 pixels left of the
		// drawn-tile slot at 960 - mjwidth. With 13 tiles, mjwidth 45 and width 1280: start 482,
		// last tile ends at 1067, drawn tile at 1075.
		int startX = 960 - game.players[0].CardNum * mjwidth - mjwidth -8+((engine.screenWidth-960)/2);

		int y = nHeight - mjheight + 0;
		for (int i = 0; i < game.players[0].CardNum; i++) {
			DrawMj(canvas, game.players[0].Mj[i],mjwidth * i + startX, y, 0);
			if (!game.players[0].m_bEnabled[i]) {
				JoyDraw(canvas,disabledOverlay,mjwidth * i + startX, y, null);
			}
		}
		int x = 0;
		for (int n = 0; n < game.players[0].gMjNum; n++) {
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[0], x, nHeight - 0 -bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[1],
					x + bottomTiles[0].getWidth(), nHeight - 0 -bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[2], TileLayout.spanX(bottomTiles[0], 2, x),
					nHeight - 0 -bottomTiles[0].getHeight(), 0);
			if (game.players[0].gMj[n].count == 4) {

				DrawCCMj(canvas, game.players[0].gMj[n].tiles[3],
						x + bottomTiles[0].getWidth(),TileLayout.shiftYBy(bottomTiles[0],nHeight - 0,
						-10), 0);
			}
			x = TileLayout.stepXBy(bottomTiles[0],3,x, 10);
		}

		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].extraTile, 960-mjwidth + ((engine.screenWidth - 960) / 2), y, 0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas, game.players[0].HandMj, 960-mjwidth+((engine.screenWidth-960)/2), y, 0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,disabledOverlay, 960-mjwidth + ((engine.screenWidth - 960) / 2), y, null);
			}
		}

	}

}
