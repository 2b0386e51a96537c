package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GdGameView extends SurfaceView implements SurfaceHolder.Callback {

	private boolean[] seatFlags = new boolean[4];
	
	/** 动作图标位置坐标 */
	IntPair[] buttonPositions;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;

	public int nAllLeft = 0, nAllTop = 0;
	GameEngine engine;
	GdGame game;
	char[] charBuffer;
	
	// bitmaps
	Bitmap[] avatarBitmaps;
	Bitmap[] flowerBitmaps; // 座位头像
	Bitmap backBitmap;
	Bitmap[] backTileBitmaps;
	Bitmap[] resultBitmaps; // 动作提示图标
	Bitmap[] arrowBitmaps;

	// ----平牌-----
	public void DrawFlatAction(Canvas canvas) {

		// Action 1 to 5 picks resultBitmaps[action - 1]; any other value draws nothing. Positions
		// are scaled through Utils.changePix_X and changePix_Y.
		for (int i = 0; i < 4; i++) {

			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 5:
				JoyDraw(canvas, resultBitmaps[4],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			default:
				break;
			}
		}
	}

	/** 坐标 */
	public void DrawFlatActionH(Canvas canvas) {
		// Positions are rewritten on every call from nAllLeft and nAllTop and used unscaled. With
		// both at 0, seat 0 is at (520, 372) and seat 1 at (774, 300). Only actions 1 to 4 are
		// drawn here.
		buttonPositions[0].first = 20 + 500 + nAllLeft;
		buttonPositions[0].second = 52 + 320 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 254;
		buttonPositions[1].second = buttonPositions[0].second - 72;
		buttonPositions[2].first = 30 + 500 + nAllLeft;
		buttonPositions[2].second = 110 + nAllTop;
		buttonPositions[3].first = 174 - 20 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 72;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}

	public void DrawFlatActionM(Canvas canvas) {
		// Same scheme as the H layout. With zero margins, seat 0 is at (220, 160) and seat 1 at
		// (370, 105).
		buttonPositions[0].first = 20 + 200 + nAllLeft;
		buttonPositions[0].second = 52 + 108 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 150;
		buttonPositions[1].second = buttonPositions[0].second - 55;
		buttonPositions[2].first = 20 + 200 + nAllLeft;
		buttonPositions[2].second = 60 + nAllTop;
		buttonPositions[3].first = 70 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 55;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}

	/** 坐标 */
	public void DrawFlatActionPad(Canvas canvas) {
		// With zero margins, seat 0 is at (757, 435) and seat 1 at (1015, 150).
		buttonPositions[0].first = 30 + 727 + nAllLeft;
		buttonPositions[0].second = 22 + 413 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 258;
		buttonPositions[1].second = buttonPositions[0].second - 285;
		buttonPositions[2].first = 5 + 740 + nAllLeft;
		buttonPositions[2].second = 100 + nAllTop;
		buttonPositions[3].first = 250 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 235;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	/** avatar  - 画四个角头像*/
	public void DrawFlatAvatarM(Canvas canvas) {
		// engine.seatIds picks which flower bitmap each seat shows. With the defaults, seat 0's
		// score is drawn at y = 320 - 31 - 71 + 17 = 235.
		JoyDraw(
				canvas,
				flowerBitmaps[engine.seatIds[0]],
				0,
				nHeight - flowerBitmaps[0].getHeight() - mjheight,
				null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[1]],
				nWidth - flowerBitmaps[1].getWidth(), 320 - 240, null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[2]], 320 + nAllLeft, 0,
				null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[3]], 0, 320 - 240,
				null);
		
		// 得分
		DrawNum(canvas, game.players[0].score,
				flowerBitmaps[0].getWidth() + 5, nHeight - 31 - mjheight + 17);
		DrawNum(canvas, game.players[1].score, nWidth
						- flowerBitmaps[1].getWidth(), 320 - 240
						+ flowerBitmaps[1].getHeight() + 17);
		DrawNum(canvas, game.players[2].score, 320 + nAllLeft
						+ flowerBitmaps[2].getWidth(), 17);
		DrawNum(canvas, game.players[3].score,
				 0,
				320 - 240 + flowerBitmaps[3].getHeight() + 17);
	}

	// - 画河牌
	int[] pointBuffer; // X 位置数组
	int[] tileValues; // Y 位置数组
	/**
	 * offsetX and offsetY shift the origins of the river blocks.
	 */
	int offsetX = 8, offsetY = 50;

	/** 河牌 */
	public void DrawFlatGived(final Canvas canvas) {
		/* 下面 */
		int renOffX = 235 + offsetX - 20, renOffY = 333, offset = 10; // 小图层的原点偏移。
		int lastX = changePix_X(renOffX, nWidth), lastY = changePix_Y(
						renOffY, nHeight);
		int offX = changePix_X(32, nWidth);
		int offY = changePix_Y(offset + 38, nHeight);

		int line = 11; // length of line.
		int step = 11; // 每行递减的牌数
		int oldX = changePix_X(renOffX, nWidth);
		for (int i = 0; i < game.players[0].GivedMjNum; i++) {
			// line is the index where the next row starts and step is that row's length, which
			// drops by 2 each time: rows of 11, 9, 7, 5, 3 and 1 tiles break at 11, 20, 27, 32, 35
			// and 36. Once step is no longer positive, every later tile starts its own row.
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				int vv = changePix_Y(10, nHeight);
				lastY -= offY - vv;// 让牌居中一些
				// Each shorter row starts one tile width further right, so it sits centred on the
				// row before. Once rows are single tiles, x stays where the last tile was.
				if (step > 0) {
					lastX = oldX + offX;
				}
				oldX = lastX;
				
			} else if (i != 0) {
				lastX += offX;
				
			}
			pointBuffer[i] = lastX;
			tileValues[i] = lastY;
		}
		// drawing my GivedMj
		final int cnt = game.players[0].GivedMjNum;
		// Tiles are drawn last to first, so the first rows, which sit lowest, are painted over the
		// rows stacked above them.
		for (int i = cnt - 1; i >= 0; --i) {
			lastX = pointBuffer[i];
			lastY = tileValues[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], lastX, lastY, 0);
		}

		/* 上方 */
		renOffX = 500 + 40 + offsetX;
		renOffY = 121;

		lastX = changePix_X(renOffX, nWidth);
		lastY = changePix_Y(renOffY, nHeight);
		offX = changePix_X(32, nWidth);
		offY = changePix_Y(48, nHeight);

		int renOffXPix = changePix_X(renOffX, nWidth);

		line = 11;
		step = 11;

		for (int i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				int vv = changePix_Y(10, nHeight);
				lastY += offY - vv;// 让牌居中一些
				// Rows here run right to left, so each new row starts one tile width left of where
				// the previous row started.
				lastX = renOffXPix - offX;
				renOffXPix = lastX;
			} else if (i != 0) {
				lastX -= offX;
			}

			DrawCCMj(canvas, game.players[2].GivedMj[i], lastX, lastY, 2);
		}
		
		/* 左方 */
		int renOffy = offsetY + 100 - 20;
		offset = 175 + offsetX - 50;

		int pval_y = changePix_Y(renOffy, nHeight);
		int rowY = changePix_Y(renOffy, nHeight); // 当前行的起始 Y
		int pval_x = changePix_X(offset, nWidth);
		changePix_X(offset, nWidth);
		int offsetx = changePix_X(40, nWidth);
		int offsety = changePix_Y(40, nHeight);

		// Side seats use rows of 9, 7, 5, 3 and 1, breaking at 9, 16, 21, 24 and 25. Each row is a
		// column that moves one column width outward.
		line = 9;
		step = 9;
		
		for (int i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				pval_x += offsetx;
				// A new column starts one tile step lower than the last column did, which centres
				// the shorter column.
				rowY += offsety - changePix_Y(17, nHeight);
				pval_y = rowY;
			} else if (i != 0) {
				pval_y += offsety - changePix_Y(17, nHeight);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], pval_x, pval_y, 3);
		}

		/* 右 */
		renOffX = 570 + offsetX + 50;
		renOffY = offsetY + 255 - 10 + 20;

		pval_x = changePix_X(renOffX);
		changePix_X(renOffX);
		pval_y = changePix_Y(renOffY);
		rowY = changePix_Y(renOffY);

		line = 9;
		step = 9;
		int y = 0;
		for (int i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				// The right seat fills columns upward and leftward, moving one avatar bitmap width
				// per column.
				pval_x -= avatarBitmaps[0].getWidth();
				rowY -= (offsety - changePix_Y(17, nHeight));
				pval_y = rowY;
			} else if (i != 0) {
				pval_y -= (offsety - changePix_Y(17, nHeight));
			}

			// pointBuffer and tileValues are shared with the bottom seat and overwritten here.
			// Both must hold at least as many entries as any seat's GivedMjNum. Here y always
			// equals i.
			pointBuffer[y] = pval_x;
			tileValues[y] = pval_y;
			++y;
		}

		// Drawn last to first, like the bottom seat, so earlier columns are painted on top.
		for (int i = y - 1; i >= 0; --i) {
			int x = pointBuffer[i];
			int vy = tileValues[i];

			DrawCCMj(canvas, game.players[1].GivedMj[i], x, vy, 1);
		}
	}

	// ----平牌-----
	
	/** 右侧玩家的牌 */
	public void DrawFlatPE(final Canvas canvas) {
		
		int renOffy, renOffx;

		// When dealerIndex is 2, the right hand starts 20 units higher and 20 further left.
		if (this.game.dealerIndex == 2) {
			renOffy = 60;
			renOffx = 682;
		} else {
			renOffy = 80;
			renOffx = 702;
		}

		int lastY = changePix_Y(renOffy, nHeight);

		int vY = changePix_Y(23, nHeight);

		changePix_Y(43, nHeight);
		changePix_Y(40, nHeight);

		int lastX = changePix_X(renOffx, nWidth);

		// The hand is pushed down by 20 units first, then the winning tile is drawn one tile step
		// plus 5 units above it.
		if(this.game.players[1].bhu){
			lastY += Utils.changePix_Y(20);

			DrawCCMj(canvas, game.players[1].humj, lastX, lastY - vY
							- Utils.changePix_Y(5), 1);
		} else if(this.game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX,
					lastY - Utils.changePix_Y(21), null);
		}

		int CardNum = 0;

		// When dealerIndex is 1, each tile is drawn as arrowBitmaps[1], 15 units apart, instead of
		// as face tiles vY apart.
		if(this.game.dealerIndex==1) {
			for(int i=0;i<this.game.players[1].CardNum;++i){
				JoyDraw(
					canvas,
					arrowBitmaps[1],
					lastX,
					Utils.changePix_Y(16-1) * i + lastY,
					null);
			}
			CardNum = this.game.players[1].CardNum;
			lastY += Utils.changePix_Y(16-1) * (CardNum - 1);
			lastY += Utils.changePix_Y(26);
		} else {
			
			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {

				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY
								+ vY * i, 1);
			}

			CardNum = game.players[1].CardNum;
			// 杠碰的牌
			lastY = DrawHelper.TileSpacer.calcEndY(CardNum,1,vY, lastY);
			lastY += Utils.changePix_Y(22);
			lastY += Utils.changePix_Y(5);
		}

		// Only in the dealerIndex 1 layout do the meld groups move left by 27 units.
		if (this.game.dealerIndex == 1) {
			lastX -= changePix_X(27, nWidth);
		}

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + vY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY
							+ vY * 2, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			// A fourth tile of a kong is drawn over the middle tile, raised by 12 units.
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + vY
								- Utils.changePix_Y(12), 1);
			}

			// Each group takes three tile steps plus a 5-unit gap.
			lastY += vY * 3;
			lastY += Utils.changePix_Y(5);
		}

	}

	/** 右侧玩家的牌（H 布局） */
	public void DrawFlatPEH(final Canvas canvas) {
		int lastY = nAllTop + 88;
		int lastX = nAllLeft + 860 + 20;

		if (game.players[1].bhu) {
			DrawCCMj(canvas, game.players[1].humj, lastX, lastY, 1);
			lastY += avatarBitmaps[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX, lastY - 23 - 8, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, arrowBitmaps[1], lastX, i * 23 + lastY, null);
			}
			lastY += game.players[1].CardNum * 23;
		} else {
			lastY += 10;

			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY + 30 * i, 1);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[1].CardNum, 1, 30, lastY)
					+ avatarBitmaps[0].getHeight();
		}

		lastY += 10;

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + 30, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY + 60, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + 30 - 10, 1);
			}

			// Each group takes 3 × 30 plus a 10-unit gap, 100 in all.
			lastY += 90;
			lastY += 10;
		}
	}

	/** 右侧玩家的牌（Pad 布局） */
	public void DrawFlatPEPad(final Canvas canvas) {
		int lastY = nAllTop + 120;
		int lastX = nAllLeft + 1100;

		if (game.players[1].bhu) {
			DrawCCMj(canvas, game.players[1].huTile, lastX, lastY, 1);
			lastY += avatarBitmaps[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX, lastY - 23 - 8, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, arrowBitmaps[1], lastX, i * 23 + lastY, null);
			}
			lastY += game.players[1].CardNum * 23;
		} else {
			lastY += 10;

			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY + 30 * i, 1);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[1].CardNum, 1, 30, lastY)
					+ avatarBitmaps[0].getHeight();
		}

		lastY += 5;

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + 30, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY + 60, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + 30 - 10, 1);
			}

			// Each group takes 3 × 30 plus a 5-unit gap, 95 in all.
			lastY += 90;
			lastY += 5;
		}
	}
	
	/** 左侧玩家的牌 */
	public void DrawFlatPW(final Canvas canvas) {
		
		int renOffx = 86;
		int renOffy = 75;
		int renOffYPix = changePix_Y(renOffy, nHeight);
		final int cardHeight = changePix_Y(23, nHeight);
		changePix_X(40, nWidth);
		changePix_Y(40, nHeight);
		int renOffXPix = changePix_X(renOffx, nWidth);
		int lastY = renOffYPix;
		int lastX = renOffXPix;

		// The left seat runs in the reverse order of the right: melds first from the top, then the
		// hand, then the winning tile or arrow below.
		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], lastX, lastY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], lastX, lastY
							+ cardHeight, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], lastX, lastY
							+ cardHeight * 2, 3);
			
			GangInfo gangInfo = game.players[3].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + cardHeight
								- Utils.changePix_Y(12), 3);
			}
			lastY += cardHeight * 3;
			lastY += Utils.changePix_Y(5);
		}

		if(this.game.dealerIndex==1) {
			for(int i=0;i<this.game.players[3].CardNum;++i){
				JoyDraw(
					canvas,
					arrowBitmaps[3],
					lastX,
					Utils.changePix_Y(16-1) * i + lastY,
					null);
			}
			int CardNum = this.game.players[3].CardNum;
			// Advances 15 units for every tile, matching the spacing of the loop above.
			lastY += Utils.changePix_Y(17-2) * (CardNum);
		} else {
			
			lastY += Utils.changePix_Y(5);

			// 手中的牌
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], lastX, lastY
								+ cardHeight * i, 3);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[3].CardNum, 2, cardHeight, lastY);

			lastY += backTileBitmaps[0].getHeight();
		}

		lastY += Utils.changePix_Y(5);

		// The winning tile is drawn 5 units below the end of the hand; otherwise the arrow sits
		// right at that end.
		if(this.game.players[3].bhu) {
			int mjY = lastY;
			mjY += Utils.changePix_Y(5);
			DrawCCMj(canvas, game.players[3].humj, lastX, mjY, 3);
		} else if(this.game.players[3].bHand) {
			JoyDraw(canvas,
					arrowBitmaps[3], lastX, lastY,
					null);
		}
	}
}
