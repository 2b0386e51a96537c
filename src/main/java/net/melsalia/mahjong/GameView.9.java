package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import layout.TileSpacer;

/**
 * Surface that paints the mahjong table. The plain Draw methods scale design coordinates through
 * changePix_X/changePix_Y against nWidth/nHeight. The H, M and Pad variants use fixed pixel
 * offsets from nAllLeft/nAllTop. The last argument to DrawCCMj is the seat being drawn.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback{

	Game game;
	/**
	 * Upright tile size. It sets the spacing of the hand row and how far a dragged tile is lifted.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;	
	boolean dragging = false;
	
	public int nWidth=480;
	public int nHeight=320;
	/**
	 * Origin added to every fixed-pixel layout, so the table can be shifted as a whole.
	 */
	public int nAllLeft=0;
	public int nAllTop=0;

	
	Bitmap[] bitmapArrayW;
	Bitmap[] bitmapArrayU;
	Bitmap tableBitmap;
	Bitmap[] rightTiles;
	Bitmap[] leftGivedTiles;
	char[] charBuffer;
	
	BitButton actionButton ;
	


	public void DrawFlatPE(Canvas canvas) {
		final int offsetY = changePix_Y(60, nHeight); // 手牌列位置
		final int mhit = changePix_Y(23, nHeight); // 每个手牌高度
		final int backMjH = changePix_Y(43, nHeight);
		final int graphMjH = changePix_Y(40, nHeight);
		final int offsetX = changePix_X(675, nWidth); // 手牌列位置

		{
			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			// nTmp is a vertical cursor running down the right-hand column. Each block draws at
			// the cursor and then advances it.
			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				nTmp += changePix_Y(20, nHeight);
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp - mhit
						- changePix_Y(5, nHeight), 1);
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- changePix_Y(21, nHeight), null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ changePix_Y(18, nHeight) * i, null);
				}
				// Backs overlap at an 18-unit step and only the last one shows its full height.
				// For example, 4 backs advance 18 * 3 + 43 = 97 units before scaling.
				nTmp += changePix_Y(18, nHeight) * (game.players[1].CardNum - 1)
						+ backMjH;
			} else {
				// draw tile faces
				nTmp += changePix_Y(5, nHeight);
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* mhit, 1);
				}
				// Faces overlap at mhit, the last face is full height (graphMjH), and a 5-unit gap
				// follows.
				nTmp += (game.players[1].CardNum - 1) * mhit + graphMjH + changePix_Y(5, nHeight);
			}

			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ mhit, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ mhit * 2, 1);
				// The fourth tile of a four-tile set is drawn after the other three, so it lies on
				// top of the middle one and 5 units higher.
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + mhit - changePix_Y(5, nHeight), 1);
				}
				// Each set takes three tile steps plus a 5-unit gap, whether or not it has a
				// fourth tile.
				nTmp += mhit * 3 + changePix_Y(5, nHeight);
			}
		}
	}
	
	public void DrawFlatPEH(Canvas canvas){	

		final int offsetY = nAllTop + 88; // 手牌列位置
		final int mhit = 23; // 每个手牌高度
		final int offsetX = nAllLeft + 860 + 20; // 手牌列位置
		
		{
			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				nTmp += 20;
				// After the 20-pixel shift, the winning tile sits 18 pixels above the column's
				// starting point.
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp - 38, 1);
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- mhit - 8, null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ mhit * i, null);
				}
				nTmp += game.players[1].CardNum * mhit;
			} else {
				// draw tile faces
				nTmp += 10;
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* 30, 1);
				}
				// rightTiles[0] must already be loaded, because its height is the space left below
				// the last face.
				nTmp = TileSpacer.stackHeight(game.players[1].CardNum, 1, 30, nTmp) + rightTiles[0].getHeight();
			}

			nTmp += 5;
			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ 30, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ 30 * 2, 1);
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + 30 - 10, 1);
				}
				nTmp += 30 * 3 + 5;
			}
		}
	}
	
	public void DrawFlatPEPad(Canvas canvas){	
		
			final int offsetY = nAllTop + 120; // 手牌列位置
			final int mhit = 30; // 每个手牌高度
			final int offsetX = nAllLeft + 1100;

			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				// In the Pad layout the winning tile takes the top slot and pushes the column down
				// by one full tile height. The other layouts draw it above the column instead.
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp, 1);
				nTmp += rightTiles[0].getHeight();
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- 31, null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ 23 * i, null);
				}
				nTmp += (game.players[1].CardNum * 23);
			} else {
				// draw tile faces
				nTmp += 10;
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* mhit, 1);
				}
				nTmp = TileSpacer.stackHeight(game.players[1].CardNum, 1, mhit, nTmp) + rightTiles[0].getHeight();
			}

			nTmp += 5;
			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ mhit, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ mhit * 2, 1);
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + mhit - 10, 1);
				}
				nTmp += mhit * 3 + 5;
		}
	}	

	public void DrawFlatPW(Canvas canvas) {

		final int offsetY = changePix_Y(70, nHeight); // 手牌列位置
		final int mhit = changePix_Y(23, nHeight); // 每个手牌高度
		final int graphMjH = changePix_Y(40, nHeight);
		final int offsetX = changePix_X(40, nWidth);
		final int offsetXRight = changePix_X(80, nWidth);
		{
			// draw hand cards
			int nTmp;
			int i;
			nTmp = offsetY;
			// The left column runs in the opposite order to the right one: sets at the top, then
			// the hand, then the drawn or winning tile at the bottom.
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + mhit, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + mhit * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + mhit - changePix_Y(10, nHeight),
							3);
				}
				nTmp += mhit * 3 + changePix_Y(5, nHeight);
			}

			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ changePix_Y(18, nHeight) * i, null);
				}
				// Unlike the right column, backs here advance a full step per tile, plus a gap.
				nTmp += changePix_Y(18, nHeight) * (game.players[3].CardNum);
				nTmp += changePix_Y(5, nHeight);
			} else {
				nTmp += changePix_Y(5, nHeight);
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				// The cursor stops one full face below the last hand tile, which is where the
				// drawn or winning tile goes.
				nTmp += mhit * (game.players[3].CardNum - 1) + graphMjH;
			}
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ changePix_Y(3, nHeight), 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
		}

	}	

	public void DrawFlatPWH(Canvas canvas) {
		
		int offsetY = nAllTop + 88; // 手牌列位置
		final int offsetXRight = TileLayout.layoutX(nAllLeft, 100, -10, -20);
		
		// When dealerIndex is 2 the whole left column starts 10 pixels higher.
		if(this.game.dealerIndex == 2)
			offsetY -= 10;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 30, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 30 * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 30 - 10,
							3);
				}
				nTmp += 30 * 3 + 5;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 23 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 23, nTmp, 5);
			} else {
				nTmp += 10;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * 30, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, 30, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 3, 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
	}

	public void DrawFlatPWM(Canvas canvas) {
		
		final int offsetY = nAllTop + 35 + 20; // 手牌列位置
		final int mhit = 16; // 每个手牌高度
		final int offsetXRight = nAllLeft + 48;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				// 32 / 2 equals mhit (16), so the sets stay on the same 16-pixel step as the hand.
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 32 / 2, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 32, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 32 / 2 - 10,
							3);
				}
				nTmp += mhit * 3 + 5;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 12 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 12, nTmp, 6);
			} else {
				nTmp += 5;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, mhit, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 5, 3);
			} else if (game.players[3].bHand) {
				// The drawn tile sits 5 pixels lower than in the other left layouts.
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp + 5, null);
			}
	}

	public void DrawFlatPWPad(Canvas canvas) {
		
		final int offsetY = nAllTop + 120; // 手牌列位置
		final int mhit = 30; // 每个手牌高度
		final int offsetXRight = nAllLeft + 150;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 30, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 30 * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 30 - 10,
							3);
				}
				nTmp += 30 * 3 + 10;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 23 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 23, nTmp, 10);
			} else {
				nTmp += 10;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, mhit, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 3, 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
	}
	
	public void DrawPSSelect(Canvas canvas) {
		final int mjheight = this.mjheight; // tile height
		final int offsetY = changePix_Y(480) - mjheight + 0;
		
		final int mjwidth = this.mjwidth;
		int offsetX = changePix_X(800);
		offsetX = TileLayout.centerStart(game.players[0].CardNum, mjwidth, offsetX, mjwidth) - changePix_X(18);
		
	    if(game.players[0].bhu){
	    	 // After a win (bhu) the hand is aligned to the right edge rather than centred.
	    	 offsetX = nAllLeft + (changePix_X(800)-mjwidth*game.players[0].CardNum);
	    }
	    int i;
	    for (i = 0; i < game.players[0].CardNum; i++) {
	        // While dragging, only the tile at SelectIndex is drawn here. It is raised by one tile
	        // height above the hand row.
	        if (dragging && (game.players[0].SelectIndex == i))
	            DrawMj(canvas, game.players[0].Mj[i], offsetX + (mjwidth * i), offsetY - mjheight,0);
	    }
	    // After the loop, i equals CardNum. This branch therefore fires only when SelectIndex
	    // points one past the hand, which means the separate HandMj is the tile being dragged.
	    // That tile is drawn at the right edge.
	    if (game.players[0].bHand && dragging && (game.players[0].SelectIndex == i))
	        DrawMj(canvas, game.players[0].HandMj, changePix_X(800) - mjwidth + 0, offsetY - mjheight, 0);
	}

	/**
	 * Each seat's last discard has its own spot. By these coordinates seat 0 is lowest, seat 1 is
	 * rightmost, seat 2 is highest and seat 3 is leftmost.
	 */
	public void DrawPlayCurrMj(Canvas canvas)
	{
		final int nTmpX0 = changePix_X(370, nWidth);
		final int nTmpY0 = changePix_Y(280, nHeight);
		final int nTmpX1 = changePix_X(615, nWidth);
		final int nTmpY1 = changePix_Y(150, nHeight);
		final int nTmpX2 = changePix_X(370, nWidth);
		final int nTmpY2 = changePix_Y(88, nHeight);
		final int nTmpX3 = changePix_X(130, nWidth);
		final int nTmpY3 = changePix_Y(150, nHeight);

		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nTmpX0, nTmpY0,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nTmpX1, nTmpY1,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nTmpX2, nTmpY2,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nTmpX3, nTmpY3,0);
		}
	}

	public void DrawPlayCurrMjH(Canvas canvas)
	{
		
		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nAllLeft + 450, nAllTop + 372,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nAllLeft + 770, nAllTop + 205,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nAllLeft + 450, nAllTop + 90 + 30,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nAllLeft + 150, nAllTop + 205,0);
		}
	}
	
	public void DrawPlayCurrMjM(Canvas canvas)
	{
		
		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nAllLeft + 220, nAllTop + 180,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nAllLeft + 370, nAllTop + 105,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nAllLeft + 220, nAllTop + 30 + 30,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nAllLeft + 70, nAllTop + 105,0);
		}
	}

	/**
	 * Draws one upright tile from bitmapArrayU. The index is (rank - 1) plus a base that depends
	 * on the suit: 0 for suit 0 or any unknown suit, then 9, 18, 27 and 34. Suit 0x03 therefore
	 * has room for only 7 ranks (27..33) before suit 0x04 begins.
	 */
	public void DrawMj(Canvas canvas,Tile mj,int x,int y,int nRound)
	{
		boolean bDraw = true;
        if ((mj.suit == '\0') && (mj.rank == '\0')) {
            bDraw = false;
        }

        // a blank tile keeps index 1
        int nPos = 1;
    	// A blank tile skips the lookup but is still drawn, using the image at index 1.
    	if (bDraw) {
            int nBase = 0;
            switch (mj.suit) {
                case 0x01:
                    nBase = 9;
                    break;

                case 0x02:
                    nBase = 18;
                    break;

                case 0x03:
                    nBase = 27;
                    break;

                case 0x04:
                    nBase = 34;
                    break;

                default:
                    nBase = 0;
                    break;
            }
            // Worked example: suit 0x02 with rank 5 gives 5 - 1 + 18 = 22. Rank 0 with suit 0
            // gives -1.
            nPos = mj.rank - 1 + nBase;
        }

        Bitmap bitmap;
        // Any index outside 0..41, such as -1 or a rank too high for its suit, draws nothing
        // instead of reading past bitmapArrayU.
        if ((nPos >= 0) && (nPos < 42)) {
            bitmap = bitmapArrayU[nPos];
            JoyDraw(canvas, bitmap, x, y,null);
        }
	}
	
}
