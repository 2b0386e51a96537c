package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

import java.util.Timer;

import render.TileSpacer;

/**
 * Game table view drawn on a SurfaceView. Seat constants PS, PE, PN and PW select the sprite set
 * for each side, and the suit constants select the base offset into the tile sprite arrays.
 */
public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int TIAO = 1;
	// 万
	public static final int WAN = 0;
	public static final int TONG = 2;
	public static final int ZI = 3;

	Bitmap[] bitmapsW;
	Bitmap[] bitmapsE;
	Bitmap[] bitmapsB;
	Bitmap[] bitmapsD;
	Bitmap backgroundImage;
	Bitmap tableEdgeImage;
	Bitmap[] handImages, bottomTiles, mjSideBitmaps, mjBackBitmaps,
			backBitmaps, actionBitmaps2;
	Bitmap bitmapX, bitmapY, bitmapZ, bitmapU;
	Bitmap[] actionImages;
	Bitmap actionButton;
	Bitmap[] actionBitmaps, actionIconBitmaps, overlayBitmaps;
	BitButtonArray buttonArray;
	BitButton bitButton;
	int buttonLeftX = 0;
	int buttonLeftY = 0;
	public static final int atnothing = 0;// 什么都不做
	public static final int atgang = 2;// 杠
	public static final int atdianpao = 4;// 点炮
	public static final int atpeng = 1;// 碰
	public static final int athu = 3;// 胡牌
	public static final int atchi = 5; // 吃

	/**
	 * Holds one flag per seat, sized for the four seats PS to PW.
	 */
	boolean[] actionTriggered = new boolean[4];
	int ontimeState = 0;
	int[] cardIndexes;
	public int mjwidth = 45, mjheight = 71;// 麻将图片宽度高度
	public int nWidth = 480, nHeight = 320;// 坐标变换时所用到的宽度与高度
	public int nAllLeft = 0, nAllTop = 0;
	char[] charBuffer;
	int[] intBuffer;
	boolean bottomCardEnabled = true;
	String[] playerNames;
	String[] fanNames;
	private GyGameViewDrawThread drawThread;
	Timer redrawTimer;
	private boolean bgLoaded = false;
	GyGame game;
	boolean inputLocked = true;
	IntPair[] flatPositions;

	private Runnable drawTask = new GameLoadRunnable(this);

	// 左边
	public static final int PW = 3;
	// 对面
	public static final int PN = 2;
	// 自己
	public static final int PS = 0;
	// 右边
	public static final int PE = 1;
	int playerIndex = 0;
	int discardIndex = 0;
	int rowOffset = 50;
	int tileGap = 12;
	boolean active = true;
	int sideOffset = 35;
	boolean paused = false;
	GameEngine engine;

	/**
	 * Draws one face-up tile for the seat given by type. A tile whose suit and rank are both 0 is
	 * drawn with sprite 1. Otherwise the sprite index is suit base plus rank minus 1, so TONG rank
	 * 5 gives 18 + 5 - 1 = 22. Only indexes 0 to 26 draw anything. Any other index, or any type
	 * outside PS to PW, leaves the canvas untouched.
	 */
	public void DrawCCMjNull(Canvas canvas, Tile card, int x, int y, int type) {
		int index = 1;

		int val = (card.suit != 0 || card.rank != 0) ? 1 : 0;
		if (val != 0) {
			val = 0;
			// Suits other than WAN, TIAO and TONG keep a base of 0.
			if (card.suit == WAN) { // 万
				val = 0;
			} else if (card.suit == TIAO) { // 条
				val = 9;
			} else if (card.suit == TONG) { // 筒
				val = 18;
			}
			index = val + card.rank - 1;
		} else {
			index = 1;
		}

		if ((index >= 0) && (index < 27)) {
			// The save and restore pair scopes the clip rectangles set below, so later drawing on
			// this canvas is not clipped.
			canvas.save();
			Bitmap bitmap;
			int cardWidth;
			switch (type) {
			case PS: // 自己
			{
				// Clips off the lowest 14 scaled pixels of the tile so only the upper part shows.
				// The PE case does the same, scaled on the Y axis.
				canvas.clipRect(x, y, bottomTiles[0].getWidth() + x,
						bottomTiles[0].getHeight() + y - Utils.changePix_X(14));

				bitmap = bottomTiles[index];
				JoyDraw(canvas, bitmap, x, y, null);
			}
				break;

			case PE: // 右边 处理牌
				canvas.clipRect(x, y, backBitmaps[0].getWidth() + x, backBitmaps[0]
						.getHeight()
						+ y-Utils.changePix_Y(14));

				bitmap = backBitmaps[index];

				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PN: // 对面 处理牌
				cardWidth = mjBackBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjBackBitmaps[0], y, canvas, x, y, x
						+ cardWidth);

				bitmap = mjBackBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PW: // 左边 处理牌
				cardWidth = mjSideBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjSideBitmaps[0], y, canvas, x, y, x
						+ cardWidth);

				bitmap = mjSideBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;
			}
			canvas.restore();
		}

	}

	/**
	 * Same sprite selection as DrawCCMjNull, with vertical offsets of -20 for the PS and PE seats.
	 * Suit 3 gets base 27 here, but the index must still be below 27 for anything to be drawn.
	 */
	public void DrawCCMjNullH(Canvas canvas, Tile card, int x, int y, int type) {

		int index = 1;

		int val = (card.suit != 0 || card.rank != 0) ? 1 : 0;
		if (val != 0) {
			val = 0;
			if (card.suit == 0) { // 万
				val = 0;
			} else if (card.suit == 1) { // 条
				val = 9;
			} else if (card.suit == 2) { // 筒
				val = 18;
			} else if (card.suit == 3) {
				val = 27;
			}
			index = val + card.rank - 1;
		} else {
			index = 1;
		}

		int cardWidth;
		if ((index >= 0) && (index < 27)) {
			canvas.save();
			Bitmap bitmap;
			switch (type) {
			case PS: // 自己
			{
				cardWidth = bottomTiles[0].getWidth();
				TileLayout.drawOffset(bottomTiles[0], y, -20, canvas, x, y, x
						+ cardWidth);

				bitmap = bottomTiles[index];
				JoyDraw(canvas, bitmap, x, y, null);
			}
				break;

			case PE: // 右边 处理牌
				cardWidth = backBitmaps[0].getWidth();
				TileLayout.drawOffset(backBitmaps[0], y, -20, canvas, x, y, x
						+ cardWidth);
				bitmap = backBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PN: // 对面 处理牌
				cardWidth = mjBackBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjBackBitmaps[0], y, canvas, x, y, x
						+ cardWidth);

				bitmap = mjBackBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PW: // 左边 处理牌
				cardWidth = mjSideBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjSideBitmaps[0], y, canvas, x, y, x
						+ cardWidth);
				bitmap = mjSideBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;
			}
			canvas.restore();
		}

	}

	/**
	 * Same sprite selection as DrawCCMjNull, with offsets of -14 for PS and -13 for PE instead of
	 * clipping.
	 */
	public void DrawCCMjNullM(Canvas canvas, Tile card, int x, int y, int type) {

		int index = 1;

		int val = (card.suit != 0 || card.rank != 0) ? 1 : 0;
		if (val != 0) {
			val = 0;
			if (card.suit == 0) { // 万
				val = 0;
			} else if (card.suit == 1) { // 条
				val = 9;
			} else if (card.suit == 2) { // 筒
				val = 18;
			}
			index = val + card.rank - 1;
		} else {
			index = 1;
		}

		int cardWidth;
		if ((index >= 0) && (index < 27)) {
			canvas.save();
			Bitmap bitmap;
			switch (type) {
			case PS: // 自己
			{
				cardWidth = bottomTiles[0].getWidth();
				TileLayout.drawOffset(bottomTiles[0], y, -14, canvas, x, y, x
						+ cardWidth);

				bitmap = bottomTiles[index];
				JoyDraw(canvas, bitmap, x, y, null);
			}
				break;

			case PE: // 右边 处理牌
				cardWidth = backBitmaps[0].getWidth();
				TileLayout.drawOffset(backBitmaps[0], y, -13, canvas, x, y, x
						+ cardWidth);
				bitmap = backBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PN: // 对面 处理牌
				cardWidth = mjBackBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjBackBitmaps[0], y, canvas, x, y, x
						+ cardWidth);

				bitmap = mjBackBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PW: // 左边 处理牌
				cardWidth = mjSideBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjSideBitmaps[0], y, canvas, x, y, x
						+ cardWidth);
				bitmap = mjSideBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;
			}
			canvas.restore();
		}

	}

	/**
	 * Same sprite selection, but any index below 34 passes the check. The sprite arrays for every
	 * seat therefore need at least as many entries as the largest index produced.
	 */
	public void DrawCCMjNullPad(Canvas canvas, Tile card, int x, int y, int type) {

		int index = 1;

		int val = (card.suit != 0 || card.rank != 0) ? 1 : 0;
		if (val != 0) {
			val = 0;
			if (card.suit == 0) { // 万
				val = 0;
			} else if (card.suit == 1) { // 条
				val = 9;
			} else if (card.suit == 2) { // 筒
				val = 18;
			}
			index = val + card.rank - 1;
		} else {
			index = 1;
		}

		int cardWidth;
		if ((index >= 0) && (index < 34)) {

			canvas.save();
			Bitmap bitmap;
			switch (type) {
			case PS: // 自己
			{
				cardWidth = bottomTiles[0].getWidth();
				TileLayout.drawOffset(bottomTiles[0], y, -14, canvas, x, y, x
						+ cardWidth);

				bitmap = bottomTiles[index];
				JoyDraw(canvas, bitmap, x, y, null);
			}
				break;

			case PE: // 右边 处理牌
				cardWidth = backBitmaps[0].getWidth();
				TileLayout.drawOffset(backBitmaps[0], y, -20, canvas, x, y, x
						+ cardWidth);
				bitmap = backBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PN: // 对面 处理牌
				cardWidth = mjBackBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjBackBitmaps[0], y, canvas, x, y, x
						+ cardWidth);

				bitmap = mjBackBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;

			case PW: // 左边 处理牌
				cardWidth = mjSideBitmaps[0].getWidth();
				TileSpacer.drawSpaced(mjSideBitmaps[0], y, canvas, x, y, x
						+ cardWidth);
				bitmap = mjSideBitmaps[index];
				JoyDraw(canvas, bitmap, x, y, null);
				break;
			}
			canvas.restore();
		}

	}

	/**
	 * Draws avatars, names and scores for the four seats when the engine is not logged in. All
	 * positions go through changePix_X and changePix_Y against nWidth and nHeight, so each number
	 * is a layout coordinate, not a screen pixel.
	 */
	public void DrawFlatAvatar(Canvas canvas) {

		if (engine.loggedIn) {
			return;
		}

		// 头像位置
		int xPing = changePix_X(0, nWidth);
		int yPing = changePix_Y(329, nHeight);
		int paiXPing = changePix_X(750, nWidth);
		int paiYPing = changePix_Y(110, nHeight);
		int xHeng = changePix_X(550, nWidth);
		int yHeng = changePix_Y(0, nHeight);
		int paiXHeng = changePix_X(0, nWidth);
		int paiYHeng = changePix_Y(110, nHeight);

		// 名字位置
		int nPaX1 = changePix_X(55, nWidth);
		int nPaiY11 = changePix_Y(339, nHeight);
		int paiXHeng2 = changePix_X(725, nWidth);
		int paiYY2 = changePix_Y(170, nHeight);
		int xHeng2 = changePix_X(600, nWidth);
		int yHeng2 = changePix_Y(0, nHeight);
		int paiXHeng222 = changePix_X(0, nWidth);
		int paiYY222 = changePix_Y(170, nHeight);

		// 分数位置
		int scoreX1 = changePix_X(55, nWidth);
		int nPaiY111 = changePix_Y(364, nHeight);
		int scoreX2 = changePix_X(725, nWidth);
		int scoreY2 = changePix_Y(195, nHeight);
		int scoreX3 = changePix_X(600, nWidth);
		int scoreY3 = changePix_Y(25, nHeight);
		int scoreX4 = changePix_X(0, nWidth);
		int scoreY4 = changePix_Y(195, nHeight);

		// Avatars and names are chosen through engine.seatIds, so each seatIds entry must be a
		// valid index into actionIconBitmaps and playerNames.
		JoyDraw(canvas, actionIconBitmaps[engine.seatIds[0]], xPing,
				yPing, null);
		JoyDraw(canvas, actionIconBitmaps[engine.seatIds[1]], paiXPing,
				paiYPing, null);
		JoyDraw(canvas, actionIconBitmaps[engine.seatIds[2]], xHeng, yHeng, null);
		JoyDraw(canvas, actionIconBitmaps[engine.seatIds[3]], paiXHeng,
				paiYHeng, null);

		Paint p = TileLayout.textPaint(Color.WHITE);
		p.setTextSize(Utils.changePix_Y(22));
		p.setAntiAlias(true);
		// drawText places text by its baseline, so a scaled 20 is added to drop the name below the
		// given top.
		canvas.drawText(playerNames[engine.seatIds[0]], nPaX1,
				Utils.changePix_Y(20) + nPaiY11, p);
		canvas.drawText(playerNames[engine.seatIds[1]], paiXHeng2,
				Utils.changePix_Y(20) + paiYY2, p);
		canvas.drawText(playerNames[engine.seatIds[2]], xHeng2,
				Utils.changePix_Y(20) + yHeng2, p);
		canvas.drawText(playerNames[engine.seatIds[3]], paiXHeng222,
				Utils.changePix_Y(20) + paiYY222, p);

		// Scores are read from game.players by position 0 to 3, not through seatIds.
		DrawNum(canvas, game.players[0].score, scoreX1, nPaiY111);
		DrawNum(canvas, game.players[1].score, scoreX2, scoreY2);
		DrawNum(canvas, game.players[2].score, scoreX3, scoreY3);
		DrawNum(canvas, game.players[3].score, scoreX4, scoreY4);

	}

	/**
	 * Draws the tile wall from a 54-entry state array: tiles must hold at least indexes 0 to 53. A
	 * value of 2 draws two stacked tiles, 1 draws a single tile, and any other value leaves the
	 * spot empty.
	 */
	public void DrawFlatCC(Canvas canvas, char[] tiles) {

		int width = TileLayout.computeStart(actionBitmaps[0], 14, nWidth, 2);
		int i = 27;
		int a = 0;
		int card;
		int cardEatMy = 62;
		int cardEatMy2 = 300;

		// 上边一排
		while (a < 14) {
			card = tiles[i];
			if (card == 2) {

				// The lower tile of a stack is drawn first so the raised upper tile overlaps it.
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						nAllTop + rowOffset + cardEatMy, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						TileLayout.tileY(nAllTop, rowOffset, cardEatMy, -5),
						null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						nAllTop + rowOffset + cardEatMy, null);
			}

			a++;
			i++;
		}

		// The bottom row reads indexes 13 down to 0, so index 13 sits at the left end.
		a = 0;
		i = 13;

		// 下边一排
		while (a < 14) {

			card = tiles[i];

			if (card == 2) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						nAllTop + rowOffset + cardEatMy2, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						TileLayout.tileY(nAllTop, rowOffset, cardEatMy2, -5),
						null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						nAllTop + rowOffset + cardEatMy2, null);
			}

			i--;
			a++;
		}

		// 左边右边
		int LeftTopleFt = nAllTop + 90 + rowOffset;
		int dY2 = 15;
		int a1 = 0;
		int cardLeft = nAllLeft + 142;
		i = 26;

		while (a1 < 13) {
			card = tiles[i];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
				// The upper tile of a side stack is drawn 8 pixels above the lower one.
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY - 8, null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
			}

			i--;
			a1++;
		}

		// 右边
		int rightT = nAllLeft + 620;
		int rightPai1 = 41;
		a1 = 0;

		// The right column reads indexes 41 to 53, top to bottom.
		while (a1 < 13) {
			card = tiles[a1 + rightPai1];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY - 8, null);

			} else if (card == 1) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
			}

			a1++;
		}

	}

	/**
	 * Same wall layout and index order as DrawFlatCC, with fixed offsets instead of rowOffset and
	 * a side spacing of 19.
	 */
	public void DrawFlatCCH(Canvas canvas, char[] tiles) {
		int width = TileLayout.computeStart(actionBitmaps[0], 14, nWidth, 2);
		int i = 27;
		int a = 0;
		int card;
		int cardEatMy = 90;
		int cardEatMy2 = 459;

		// 上边一排
		while (a < 14) {

			card = tiles[i];
			if (card == 2) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						nAllTop + 30 + cardEatMy, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						TileLayout.tileY(nAllTop, 30, cardEatMy, -10), null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ 30 + cardEatMy, null);
			}

			a++;
			i++;
		}

		a = 0;
		i = 13;

		// 下边一排
		while (a < 14) {

			card = tiles[i];

			if (card == 2) {

				// In this variant the bottom row's upper tile is placed directly at 10 pixels
				// above, not through tileY.
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ cardEatMy2, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ cardEatMy2 - 10, null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ cardEatMy2, null);
			}

			i--;
			a++;
		}

		// 左边右边
		int LeftTopleFt = nAllTop + 95;
		int dY2 = 19;
		int a1 = 0;
		int cardLeft = nAllLeft + 143;
		i = 26;

		while (a1 < 13) {
			card = tiles[i];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY - 8, null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
			}

			i--;
			a1++;
		}

		// 右边
		int rightT = nAllLeft + 800;
		int rightPai1 = 41;
		a1 = 0;

		while (a1 < 13) {
			card = tiles[a1 + rightPai1];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY - 8, null);

			} else if (card == 1) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
			}

			a1++;
		}

	}

	/**
	 * Same wall layout and index order as DrawFlatCC at a smaller scale: side spacing of 9 and
	 * side stacks raised by 4.
	 */
	public void DrawFlatCCM(Canvas canvas, char[] tiles) {
		int width = TileLayout.computeStart(actionBitmaps[0], 14, nWidth, 2);
		// Only this variant shifts the row start by nAllLeft.
		width = width + nAllLeft;
		int i = 27;
		int a = 0;
		int card;
		int cardEatMy = 36;
		int cardEatMy2 = 217;

		// 上边一排
		while (a < 14) {

			card = tiles[i];
			if (card == 2) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ 40 + cardEatMy, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						TileLayout.tileY(nAllTop, 40, cardEatMy, -3), null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ 40 + cardEatMy, null);
			}

			a++;
			i++;
		}

		a = 0;
		i = 13;

		// 下边一排
		while (a < 14) {

			card = tiles[i];

			if (card == 2) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ 30 + cardEatMy2, null);
				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width),
						TileLayout.tileY(nAllTop, 30, cardEatMy2, -3), null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[0],
						TileLayout.tileX(actionBitmaps[0], a, width), nAllTop
								+ 30 + cardEatMy2, null);
			}

			i--;
			a++;
		}

		// 左边右边
		int LeftTopleFt = nAllTop + 92;
		int dY2 = 9;
		int a1 = 0;
		int cardLeft = nAllLeft + 70;
		i = 26;

		while (a1 < 13) {
			card = tiles[i];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY - 4, null);

			} else if (card == 1) {

				JoyDraw(canvas, actionBitmaps[1], cardLeft, cardY, null);
			}

			i--;
			a1++;
		}

		// 右边
		int rightT = nAllLeft + 390;
		int rightPai1 = 41;
		a1 = 0;

		while (a1 < 13) {
			card = tiles[a1 + rightPai1];
			int cardY = a1 * dY2 + LeftTopleFt;
			if (card == 2) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY - 4, null);

			} else if (card == 1) {
				JoyDraw(canvas, actionBitmaps[1], rightT, cardY, null);
			}
			a1++;
		}

	}
}
