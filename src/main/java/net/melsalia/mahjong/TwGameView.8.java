package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

// Draws the mahjong table: the discards and the flat-layout melds and hands for each seat.
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Default screen size, passed as the size argument to changePix_X and changePix_Y together
	 * with base coordinates.
	 */
	public int nWidth=480, nHeight=320;
	public int nAllLeft = 0, nAllTop = 0;
	char[] charBuffer ;
	
	Bitmap[] backMjBitmaps;

	Bitmap[] leftMjBitmaps;
	Bitmap[] handTiles;
	Bitmap[] tileFaces;
	Bitmap bgBitmap;

	int handOffsetY = 50;
	int leftOffset = 8;
	Game game;

	BitButton button;
	int[] handValues = null;
	int[] handCounts = null;

	// Lays out the discarded tiles of every seat in rows that get shorter by two each time.
	public void DrawFlatGived(Canvas canvas) {
		int nTmp = 0, nTmpX = 0, nTmpY = 0, nTmpY2 = 0, nStartX = 0, i = 0;
		int nStartY = 11;
		int nStartY0 = 11;
		int nPerLen = 11;
		int nPer = 32, nPerY = 48;

		nPer = changePix_X(nPer, nWidth);
		nPerY = changePix_Y(nPerY, nHeight);

		nTmpX = 235;
		nTmpX -= 20;
		nTmpX += this.leftOffset;
		nTmpY = 333;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);

		// Rows hold 11, 9, 7, 5, 3 and 1 tiles, so new rows start at indexes 11, 20, 27, 32, 35
		// and 36. Once nPerLen drops to zero or below, every further tile starts a row of its own.
		for (i = 0; i < game.players[0].GivedMjNum; i++) {
			if (i == nStartY) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartY0++;
					nStartY = nStartY0;
				} else {

					nStartY0 += nPerLen;
					nStartY = nStartY0;
				}
				// A new row moves up by a tile height less 10 units, so neighbouring rows overlap.
				// That is why positions are stored first and drawn afterwards in reverse.
				nTmpY -= nPerY;
				nTmpY += changePix_Y(10, nHeight);

				// Each shorter row starts one tile step right of the row below it, because it
				// loses one tile at each end. Rows of a single tile keep the previous x instead.
				if (nPerLen > 0)
					nTmpX = nTmp + nPer;
				nTmp = nTmpX;
			} else {
				if (i != 0)
					nTmpX += nPer;
			}

			// handValues and handCounts serve here as scratch space for positions, so each must
			// hold at least GivedMjNum entries for the seat being laid out.
			this.handValues[i] = nTmpX;
			this.handCounts[i] = nTmpY;
		}

		// Drawn back to front so that later rows lie beneath earlier ones.
		for (i = game.players[0].GivedMjNum-1; i >=0; i--) {
			DrawCCMj(canvas, game.players[0].GivedMj[i], this.handValues[i], this.handCounts[i], 0);
		}

		nTmpX = 500;
		nTmpX += 40;
		nTmpX += this.leftOffset;
		nTmpY = 121;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);
		nStartY = 11;
		nStartY0 = 11;
		nPerLen = 11;
		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == nStartY) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartY0++;
					nStartY = nStartY0;
				} else {
					nStartY0 += nPerLen;
					nStartY = nStartY0;
				}
				// Seat 2 grows the opposite way: rows move down, tiles run right to left and each
				// new row starts one step further left. Tiles are drawn in index order as they are
				// placed.
				nTmpY += nPerY;
				nTmpY -= changePix_Y(10, nHeight);

				nTmpX = nTmp;
				nTmpX -= nPer;
				nTmp = nTmpX;
			} else {
				if (i != 0)
					nTmpX -= nPer;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], nTmpX, nTmpY, 2);
		}

		nTmpX = 175;
		nTmpX -= 50;
		nTmpX += this.leftOffset;

		nTmpY = this.handOffsetY;
		nTmpY += 100;
		nTmpY -= 20;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpY2 = nTmpY;
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);

		nPer = 40;
		nPerY = 40;

		nPer = changePix_X(nPer, nWidth);
		nPerY = changePix_Y(nPerY, nHeight);

		nStartX = 9;
		nPerLen = 9;
		// Seat 3 lays out columns of 9, 7, 5, 3 and 1 tiles, then one tile per column. Within a
		// column each tile sits 40 - 17 = 23 base units below the one before.
		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == nStartX) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartX++;
				} else {
					nStartX += nPerLen;
				}
				nTmpX += nPer;
				// Each new column also starts one step lower than the previous column's start.
				nTmpY2 += nPerY;
				nTmpY2 -= changePix_Y(17, nHeight);

				nTmpY = nTmpY2;
			} else {
				if (i != 0) {
					nTmpY += nPerY;
					nTmpY -= changePix_Y(17, nHeight);
				}
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], nTmpX, nTmpY, 3);
		}

		nTmpY = this.handOffsetY;
		nTmpX = 570;

		nTmpX += 50;

		nTmpX += this.leftOffset;

		nTmpX = changePix_X(nTmpX);
		nTmpY += 255;
		nTmpY -= 10;
		nTmpY += 20;

		nTmpY = changePix_Y(nTmpY);
		nTmpY2 = nTmpY;

		nStartX = 9;
		nPerLen = 9;
		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == nStartX) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartX++;
				} else {
					nStartX += nPerLen;
				}
				// This step uses the raw bitmap width rather than a value from changePix_X, so
				// seat 1's column spacing follows the loaded tile image.
				nTmpX -= backMjBitmaps[0].getWidth();
				nTmpY2 -= nPerY;
				nTmpY2 += changePix_Y(17, nHeight);

				nTmpY = nTmpY2;
			} else {
				if (i != 0) {
					nTmpY -= nPerY;
					nTmpY += changePix_Y(17, nHeight);
				}
			}

			this.handValues[i] = nTmpX;
			this.handCounts[i] = nTmpY;
		}

		// Reverse order again, so each column is drawn beneath the ones laid out before it.
		for (i = game.players[1].GivedMjNum-1; i >=0; i--) {
			DrawCCMj(canvas, game.players[1].GivedMj[i], this.handValues[i], this.handCounts[i],
					1);
		}
	}
	public void DrawFlatPE(Canvas canvas) {
		int nTmpX = 0, nTmpX2 = 0;
		int nTmpY = 0, nTmpY2 = 0, i = 0;
		// The column sits 20 base units further left when seat 2 is dealer.
		nTmpX = (game.dealerIndex == 2) ? 682 : 702;

		// The column starts 13 base units lower when seat 1 is dealer.
		nTmpY = (game.dealerIndex == 1) ? 73 : 60;
		nTmpY = changePix_Y(nTmpY, nHeight);

		int nPer = 23;

		nPer = changePix_Y(nPer, nHeight);

		int nPerY2 = 40;
		nPerY2 = changePix_Y(nPerY2, nHeight);

		nTmpX = changePix_X(nTmpX, nWidth);
		nTmpX2 = nTmpX;
		// A winning seat shows extraTile above the hand. Otherwise, if bHand is set, one
		// handTiles[1] image is drawn in that place.
		if (this.game.players[1].bhu) {
			nTmpY += changePix_Y(20, nHeight);
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY - nPer
					- changePix_Y(5, nHeight), 1);
		} else if (this.game.players[1].bHand) {
			
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY
					- changePix_Y(21, nHeight), null);
		}
		
		// With dealerIndex 1 the hand is drawn as handTiles[1] images at a 15-unit step instead of
		// tile faces at nPer.
		if (this.game.dealerIndex == 1) {        	
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY+ changePix_Y(15, nHeight)* i, null);					
			}
			nTmpY = nTmpY+ Utils.changePix_Y(15) * (game.players[1].CardNum - 1);
			nTmpY2 = nTmpY + Utils.changePix_Y(26);
		} else {
			nTmpY += changePix_Y(5, nHeight);
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY+ nPer* i, 1);
			}
			
			// Melds start nPerY2 (40 base units) below the top of the last hand tile. With 13
			// tiles that is 12 * 23 + 40 = 316 units below the first tile.
			nTmpY = nTmpY+ (game.players[1].CardNum - 1) * nPer + nPerY2;
			nTmpY2 = nTmpY + changePix_Y(5, nHeight);
		}

		
		// Melds shift 28 units left when the hand is drawn as images.
		if (this.game.dealerIndex == 1)
			nTmpX2 -= changePix_X(28, nWidth);

		for (i = 0; i < game.players[1].gMjNum; i++) {
			// A concealed kong is shown face down.
			if (game.players[1].gMj[i].count == 4
					&& this.game.players[1].m_nGangType[i] == 0) {
				if (this.game.dealerIndex == 1) {
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2, null);
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer, null);
					
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ 2* nPer, null);
				} else {

					DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX2,
							nTmpY2, 1);
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX2,
							nTmpY2+ nPer, 1);
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX2,
							nTmpY2+ 2* nPer, 1);
				}

				// In both branches a tileFaces[1] image is laid 12 units above the middle slot.
				JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer - Utils.changePix_Y(12), null);
												
				nTmpY2 =nTmpY2+ 3* nPer
						+ Utils.changePix_Y(5);
			} else {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX2,
						nTmpY2, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX2,
						nTmpY2+ nPer, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX2,
						nTmpY2+ 2* nPer, 1);

				if (game.players[1].gMj[i].count == 4)
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX2,
							nTmpY2+ nPer
									- changePix_Y(5, nHeight), 1);
				// A kong advances by the same three slots plus 5 as any other meld. Its fourth
				// tile overlaps the middle tile instead of taking a slot.
				nTmpY2 =nTmpY2+ 3* nPer
						+ changePix_Y(5, nHeight);
			}
		}
	}

	/**
	 * Variant using unscaled pixels offset by nAllLeft and nAllTop. Hand tiles and meld tiles both
	 * step 30 pixels (nPerY + 7).
	 */
	public void DrawFlatPEH(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 88;
		nTmpY += nAllTop;

		nTmpX = 860;
		
		nTmpX += 20;
		nTmpX += nAllLeft;
		
		// On a win the extra tile lands 20 - 23 - 15 = 18 pixels above the hand's start.
		if (this.game.players[1].bhu) {
			nTmpY += 20;
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY - nPerY
					- 15, 1);
		} else if (this.game.players[1].bHand) {			
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY - nPerX
					- 8, null);
		}
		
		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY = nTmpY + nPerX * game.players[1].CardNum;
			nTmpY2 = nTmpY + 5;
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 1);
			}
			nTmpY = DrawHelper.TileSpacer.lastTileY(game.players[1].CardNum, 1, (nPerY + 7), nTmpY) + backMjBitmaps[0].getHeight();
			nTmpY2 = nTmpY + 5;
		}

		for (i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX, nTmpY2, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (nPerY + 7), 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX, nTmpY2
					+ (nPerY + 7) * 2, 1);
			if (game.players[1].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX, nTmpY2
						+ (nPerY + 7) - 10, 1);
			// Each meld takes 30 * 3 + 5 = 95 pixels. A fourth tile sits 20 pixels below the
			// meld's top, 10 above the middle tile.
			nTmpY2 += (nPerY + 7) * 3 + 5;
		}
	}

	/**
	 * Same layout as DrawFlatPEH, except that on a win the extra tile goes at the start and pushes
	 * the hand down by one tile height.
	 */
	public void DrawFlatPEPad(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 120;
		nTmpY += nAllTop;

		nTmpX = 1100;
		
		nTmpX += nAllLeft;
		if (this.game.players[1].bhu) {			
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY, 1);
			nTmpY += backMjBitmaps[0].getHeight();
		} else if (this.game.players[1].bHand) {
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY - nPerX
					- 8, null);
		}
		
		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY = nTmpY + nPerX * game.players[1].CardNum;
			nTmpY2 = nTmpY + 5;
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 1);
			}
			nTmpY = DrawHelper.TileSpacer.lastTileY(game.players[1].CardNum, 1, (nPerY + 7), nTmpY) + backMjBitmaps[0].getHeight();
			nTmpY2 = nTmpY + 5;
		}

		for (i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX, nTmpY2, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (nPerY + 7), 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX, nTmpY2
					+ (nPerY + 7) * 2, 1);
			if (game.players[1].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX, nTmpY2
						+ (nPerY + 7) - 10, 1);
			nTmpY2 += (nPerY + 7) * 3 + 5;
		}
	}

	/**
	 * Seat 3's column runs in the reverse order of seat 1: melds at the top, then the hand, then
	 * the extra tile at the end.
	 */
	public void DrawFlatPW(Canvas canvas) {

		int nTmpX = 0, nTmpX2 = 0;
		int nTmpY2 = 0;
		int nPer, nPerY;
		int i = 0;

		nTmpX2 = 86;

		nPer = 23;
		nPerY = 40;
		nPer = changePix_Y(nPer, nHeight);
		nPerY = changePix_Y(nPerY, nHeight);

		nTmpX2 = nTmpX = changePix_X(nTmpX2, nWidth);
		nTmpY2 = 70;
		nTmpY2 = changePix_Y(nTmpY2, nHeight);

		for (i = 0; i < game.players[3].gMjNum; i++) {
			// A concealed kong is shown face down.
			if (game.players[3].gMj[i].count == 4
					&& this.game.players[3].m_nGangType[i] == 0) {
				if (this.game.dealerIndex == 1) {
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2, null);
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer, null);
					
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ 2* nPer, null);
				} else {

					DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX2,
							nTmpY2, 3);
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX2,
							nTmpY2+ nPer, 3);
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX2,
							nTmpY2+ 2* nPer, 3);
				}

				JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer - Utils.changePix_Y(12), null);
												
				nTmpY2 =nTmpY2+ 3* nPer
						+ Utils.changePix_Y(5);
			} else {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX2,
						nTmpY2, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX2,
						nTmpY2+ nPer, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX2,
						nTmpY2+ 2* nPer, 3);

				// Here the fourth kong tile is raised 10 units above the middle slot, not 5 as for
				// seat 1.
				if (game.players[3].gMj[i].count == 4)
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX2,
							nTmpY2+ nPer
									- changePix_Y(10, nHeight), 3);
				nTmpY2 =nTmpY2+ 3* nPer
						+ changePix_Y(5, nHeight);
			}
		}

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2+ changePix_Y(15, nHeight)* i, null);					
			}
			nTmpY2 = nTmpY2 + changePix_Y(15, nHeight) * game.players[3].CardNum;
			nTmpY2 += changePix_Y(5, nHeight);
		} else {
			nTmpY2 += changePix_Y(5, nHeight);
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY2+ nPer* i, 3);
			}
			
			// The extra tile goes nPerY (40 base units) below the top of the last hand tile.
			nTmpY2 =nTmpY2+ (game.players[3].CardNum - 1) * nPer
					+ nPerY;
		}

		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ changePix_Y(3, nHeight), 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2, null);
		}

	}
	
	/**
	 * Unscaled variant for seat 3. The hard-coded meld step of 30 equals the hand step nPerY + 7.
	 */
	public void DrawFlatPWH(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 88;
		nTmpY += nAllTop;

		nTmpX = TileLayout.offset(nAllLeft, 100, -10, -20);
		// When seat 2 is dealer the column starts 10 pixels higher.
		if (this.game.dealerIndex == 2)
			nTmpY -= 10;
		
		nTmpY2 = nTmpY;
		
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX, nTmpY2, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (30), 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX, nTmpY2
					+ 30 * 2, 3);
			if (game.players[3].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX, nTmpY2
						+ 30 - 10, 3);
			nTmpY2 += 30 * 3 + 5;
		}
		// The hand follows below the melds.
		nTmpY = nTmpY2;

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY2 = DrawHelper.TileSpacer.handEndY(game.players[3].CardNum, nPerX, nTmpY, 5);
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 3);
			}
			nTmpY2 = DrawHelper.TileSpacer.lastTileY(
						game.players[3].CardNum, 1, (nPerY + 7), nTmpY) + leftMjBitmaps[0].getHeight();
			
			
		}
		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ 3, 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2, null);
		}
	}

	
	/**
	 * Compact variant: melds and the face-up hand both step 16 pixels, so a meld takes 16 * 3 + 5
	 * = 53 pixels. Hand images step 12.
	 */
	public void DrawFlatPWM(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 12;
		nPerX = 12;

		nTmpY = 35;
		nTmpY += 20;
		nTmpY += nAllTop;

		nTmpX = nAllLeft + 48;
		
		
		nTmpY2 = nTmpY;		
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX, nTmpY2, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (16), 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX, nTmpY2
					+ 16 * 2, 3);
			if (game.players[3].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX, nTmpY2
						+ 16 - 10, 3);
			nTmpY2 += 16 * 3 + 5;
		}
		// The hand follows below the melds.
		nTmpY = nTmpY2;

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY2 = DrawHelper.TileSpacer.handEndY(game.players[3].CardNum, nPerX, nTmpY, 6);
		} else {
			nTmpY += 5;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY + (nPerY + 4)* i, 3);
			}
			nTmpY2 = DrawHelper.TileSpacer.lastTileY(
						game.players[3].CardNum, 1, (nPerY + 4), nTmpY) + leftMjBitmaps[0].getHeight();
		}
		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ 5, 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2	+ 5, null);
		}
	}

}
