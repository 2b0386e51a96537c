package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// 游戏区
public class ChinaMjGameView extends SurfaceView implements
		SurfaceHolder.Callback {
	Bitmap[] leftTiles, dealBitmaps, bottomTiles, rightTiles, topTiles;

	public int nWidth = 480;
	
	public int nAllLeft = 0;
	public int nAllTop = 0;
	
	int flatTopOffset = 50;
	int buttonHeight = 35;
	Game game;

	// A wall cell of 2 holds a stack of two tiles, a cell of 1 a single tile.
	public void DrawFlatCC(Canvas canvas, char[] tiles) {
		float nX1, nX2;
		int nWidth = this.nWidth;

		int DeveloperVector = 2;

		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					// The lower tile is drawn first so that the raised copy paints over it and
					// shows as the top of the stack.
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 62, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, flatTopOffset, 62, -5), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX), nAllTop
							+ flatTopOffset + 62, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 300, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, flatTopOffset, 300, -5), null);
				} else if (tiles[17 - i] == 1) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 300, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 142;
			int nstartY = nAllTop + 50 + flatTopOffset;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				// Slots step 15 px, so slot 0 sits at nAllTop + 100 and slot 17 at nAllTop + 355.
				// The upper tile of a stack is drawn 8 px higher.
				int nY = i * 15 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			nX2 = nAllLeft + 620;
			int nstartY = nAllTop + 50 + flatTopOffset;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 15 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}

	}

	/**
	 * This uses the same 72-cell wall and slot order as DrawFlatCC, with other fixed positions.
	 * Stacks in the rows rise 10 px.
	 */
	public void DrawFlatCCH(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth = this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 30 + 90, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 30, 90, -10), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 30 + 90, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459 - 10, null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 130 + 13;
			int nstartY = nAllTop + 50 + 30 + 15;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				// Slots step 19 px from nAllTop + 95, so slot 17 lands at nAllTop + 418.
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			nX2 = nAllLeft + 800;
			int nstartY = nAllTop + 50 + 30 + 15;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	/**
	 * Same wall and slot order, but here nAllLeft is added into nstartX, and stacked tiles rise
	 * only 3 to 4 px.
	 */
	public void DrawFlatCCM(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth =this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector) + nAllLeft;
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + 50 + 26, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 50, 26, -3), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop + 50
							+ 26, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							nAllTop + 30 + 217, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 30, 217, -3), null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							nAllTop + 30 + 217, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 70;
			int nstartY = nAllTop + 42 + 20;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				// Slots step 9 px from nAllTop + 62, so slot 17 lands at nAllTop + 215.
				int nY = i * 9 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 4, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}

		{
			nX2 = nAllLeft + 390;
			int nstartY = nAllTop + 42 + 20;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 9 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 4, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	/**
	 * Same wall and slot order, with rows at nAllTop + 135 and nAllTop + 530, and stacks raised 10
	 * px.
	 */
	public void DrawFlatCCPad(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth = this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135 - 10, null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530 - 10, null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 130 + 60;
			int nstartY = nAllTop + 135 + 45;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				// Slots step 19 px from nAllTop + 180, so slot 17 lands at nAllTop + 503.
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			nX2 = nAllLeft + 1030;
			int nstartY = nAllTop + 135 + 45;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	// Each following row of discarded tiles is two tiles shorter and starts one tile further in.
	public void DrawFlatGivedH(Canvas canvas) {
		// For each seat, GivedMj must hold at least GivedMjNum entries, and the first bitmap of
		// the matching tile array must be loaded.
		int nX, nY;
		{
			nX = nAllLeft + 311 - 60;
			nY = nAllTop + 400 + 26 - 50;
			int nstartX = nAllLeft + 311 - 60;
			int nEdge = 11;
			int nEach = 11;
			// nEdge is the index that opens the next row. Rows of 11, 9, 7, 5, 3 and 1 open at 0,
			// 11, 20, 27, 32 and 35. After that nEach is negative and nEdge grows by one, so every
			// tile from 36 on opens its own row.
			for (int i = 0; i < game.players[0].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextY(bottomTiles[0], -20, nY);
					// Once rows run out, x is left unchanged, so the extra single-tile rows stay
					// in the column of the row of 1.
					if (nEach > 0)
						nX = nstartX + (bottomTiles[0].getWidth());
					nstartX = nX;
				} else if (i != 0) {
					nX = nX + bottomTiles[0].getWidth();
				}
				if (i >= 11)
					DrawCCMjNullH(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
				else
					DrawCCMj(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
			}
		}

		{
			nX = nAllLeft + 642 + 54;
			nY = nAllTop + 140 - 20;
			int nstartX = nX;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[2].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextX(topTiles[0], -20, nY);
					// Unlike the bottom seat, the start moves one tile left on every new row,
					// including the single-tile rows after the row of 1.
					nstartX -= topTiles[0].getWidth();
					nX = nstartX;
				} else if (i != 0) {
					nX = nX - topTiles[0].getWidth();
				}
				DrawCCMj(canvas, game.players[2].GivedMj[i], nX,
						nY, 2);
			}
		}

		{
			nX = nAllLeft + 216 - 86;
			nY = nAllTop + 155 - 20;
			int nstartY = nAllTop + 155 - 20;
			// Side seats use rows of 9, 7, 5, 3 and 1, opening at 0, 9, 16, 21 and 24. From 25 on,
			// each tile opens its own row.
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					// A new row moves one tile width right and starts one step past the previous
					// row's start, which keeps the one-tile inset.
					nX = nX + leftTiles[0].getWidth();
					nstartY = LayoutUtil.nextX(leftTiles[0], -20, nstartY);
					nY = nstartY;
				} else if (i != 0) {
					nY = LayoutUtil.nextX(leftTiles[0], -20, nY);
				}
				DrawCCMj(canvas, game.players[3].GivedMj[i], nX,
						nY, 3);
			}
		}
		{
			nX = nAllLeft + 730 + 60;
			nY = nAllTop + 368 + 14;
			int nstartY = nAllTop + 368 + 14;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[1].GivedMjNum; i++) {
				// newRow stays true for every tile except the one that opens a row.
				boolean newRow = true;
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					// The right seat mirrors the left one, so each new row moves one tile width
					// left.
					nX = nX - rightTiles[0].getWidth();
					nstartY = LayoutUtil.nextY(rightTiles[0], -20, nstartY);
					nY = nstartY;
					newRow = false;
				} else if (i != 0) {
					nY = LayoutUtil.nextY(rightTiles[0], -20, nY);
				}
				// the first tile of each row is drawn in full
				if (i != 0 && newRow)
					DrawCCMjNullH(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
			}
		}

	}

	/**
	 * Same row scheme as DrawFlatGivedH (11/9 tiles, then two fewer per row, then single tiles),
	 * with steps of -14 and -13 instead of -20, and DrawCCMjNullM for the tiles after the first
	 * row.
	 */
	public void DrawFlatGivedM(Canvas canvas) {
		int nX, nY;
		{
			nX = nAllLeft + 150 - 40;
			nY = nAllTop + 25 + 190 + 17;
			int nstartX = nAllLeft + 150 - 40;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[0].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextY(bottomTiles[0], -14, nY);
					if (nEach > 0)
						nX = nstartX + (bottomTiles[0].getWidth());
					nstartX = nX;
				} else if (i != 0) {
					nX = nX + bottomTiles[0].getWidth();
				}
				if (i >= 11)
					DrawCCMjNullM(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
				else
					DrawCCMj(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
			}
		}

		{
			nX = (nAllLeft + 320 + 27);
			nY = (this.buttonHeight + nAllTop + 56) - 13;
			// The start moves one tile left on every new row, as it does for the top seat in
			// DrawFlatGivedH.
			int nstartX = nX;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[2].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextX(topTiles[0], -14, nY);
					nstartX -= topTiles[0].getWidth();
					nX = nstartX;
				} else if (i != 0) {
					nX = nX - topTiles[0].getWidth();
				}
				DrawCCMj(canvas, game.players[2].GivedMj[i], nX,
						nY, 2);
			}
		}

		{
			nX = nAllLeft + 107 - 38;
			nY = (this.buttonHeight + nAllTop + 64) - 10;
			int nstartY = (this.buttonHeight + nAllTop + 64) - 10;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX + leftTiles[0].getWidth();
					nstartY = LayoutUtil.nextX(leftTiles[0], -13, nstartY);
					nY = nstartY;
				} else if (i != 0) {
					nY = LayoutUtil.nextX(leftTiles[0], -13, nY);
				}
				DrawCCMj(canvas, game.players[3].GivedMj[i], nX,
						nY, 3);
			}
		}
		{
			nX = nAllLeft + 360 + 15;
			nY = buttonHeight + nAllTop + 170 + 12;
			int nstartY = buttonHeight + nAllTop + 170 + 12;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[1].GivedMjNum; i++) {
				boolean newRow = true;
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX - rightTiles[0].getWidth();
					nstartY = LayoutUtil.nextY(rightTiles[0], -13, nstartY);
					nY = nstartY;
					newRow = false;
				} else if (i != 0) {
					nY = LayoutUtil.nextY(rightTiles[0], -13, nY);
				}
				// the first tile of each row is drawn in full
				if (i != 0 && newRow)
					DrawCCMjNullM(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
			}
		}

	}

}
