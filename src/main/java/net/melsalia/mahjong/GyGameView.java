package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import calc.LayoutMath;
import com.melsalia.sounds.GuiYangMjSoundPool;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import helpers.PositionMath;

import java.util.Timer;

import layout.TileSpacer;

/**
 * Game table view drawn on a SurfaceView. Seat constants PS, PE, PN and PW select the sprite set
 * for each side, and the suit constants select the base offset into the tile sprite arrays.
 * All positions are taken from nAllLeft/nAllTop and nWidth/nHeight, so those must be set before
 * InitBitmap runs.
 */
public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int TIAO = 1;
	// 万
	public static final int WAN = 0;
	public static final int TONG = 2;
	public static final int ZI = 3;

	Bitmap backgroundImage;
	Bitmap tableEdgeImage;
	Bitmap[] handImages, bottomTiles, mjSideBitmaps, mjBackBitmaps,
			backBitmaps, actionBitmaps2;
	Bitmap[] actionImages;
	Bitmap[] actionBitmaps, actionIconBitmaps;
	Bitmap[] handBitmaps;
	Bitmap[] numberBitmaps;
	Bitmap[] turnBitmaps;
	Bitmap[] diceRollBitmaps;
	Bitmap[] diceFaceBitmaps;
	Bitmap backgroundBitmap;
	Bitmap scorePanelBitmap;
	Bitmap disabledBitmap;
	Bitmap noticeBitmap;
	Bitmap promptBitmap;
	BitButtonArray buttons;
	BitButton actionButton;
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
	boolean bottomCardPending = true;
	String[] playerNames;
	String[] fanNames;
	private GyGameViewDrawThread drawThread;
	Timer redrawTimer;
	private boolean bgLoaded = false;
	GyGame game;
	boolean inputLocked = true;
	boolean draggingMj = false;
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
	int baseLeft=12;
	int baseOffset = 35;//这个是修正值..只对非PAD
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

    public void DrawFlatCCPad(Canvas canvas, char[] decodedChars) {
        int horizonStartX = TileLayout.startOffset(this.actionBitmaps[0], 14, this.nWidth, 2);

        // '\u0002' draws two stacked tiles, '\u0001' draws a single tile
        for (int slot = 0; slot < 14; slot++) {
            char state = decodedChars[slot + 27];
            if (state == '\u0002') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150, null);
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150 - 10, null);
            } else if (state == '\u0001') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150, null);
            }
        }
        for (int slot = 0; slot < 14; slot++) {
            char state = decodedChars[13 - slot];
            if (state == '\u0002') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530, null);
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530 - 10, null);
            } else if (state == '\u0001') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530, null);
            }
        }
        int verticalStartY = nAllTop + 180;
        for (int slot = 0; slot < 13; slot++) {
            char state = decodedChars[26 - slot];
            if (state == '\u0002') {
                int tileY = slot * 19 + verticalStartY;
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, tileY, null);
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, tileY - 8, null);
            } else if (state == '\u0001') {
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, slot * 19 + verticalStartY, null);
            }
        }
        for (int slot = 0; slot < 13; slot++) {
            char state = decodedChars[slot + 41];
            if (state == '\u0002') {
                int tileY = slot * 19 + verticalStartY;
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, tileY, null);
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, tileY - 8, null);
            } else if (state == '\u0001') {
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, slot * 19 + verticalStartY, null);
            }
        }
    }

    public void DrawFlatGivedH(Canvas canvas) {// 横版，
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjX = nAllLeft + 311 - 60;
        rowStartX = nAllLeft + 311 - 60;
        mjY = nAllTop + 400 + 26 - 50;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(this.bottomTiles[0], -20, mjY);
                if (subrowcount > 0) {
                    mjX = this.bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += this.bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNullH(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjX = nAllLeft + 642 + 54;
        rowStartX = nAllLeft + 642 + 54;
        mjY = nAllTop + 140 - 20;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -20, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 216 - 86;
        mjY = nAllTop + 155 - 20;
        rowStartY = nAllTop + 155 - 20;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -20, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -20, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 730 + 60;
        mjY = nAllTop + 368 + 14;
        rowStartY = nAllTop + 368 + 14;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -20, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -20, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullH(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatGivedM(Canvas canvas) {
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjX = nAllLeft + 150 - 40;
        mjY = nAllTop + 25 + 190 + 17;
        rowStartX = nAllLeft + 150 - 40;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(bottomTiles[0], -14, mjY);
                if (subrowcount > 0) {
                    mjX = bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNullM(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjX = nAllLeft + 320 + 27;
        mjY = baseOffset + nAllTop + 56 - 13;
        rowStartX = nAllLeft + 320 + 27;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -14, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 107 - 38;
        mjY = baseOffset + nAllTop + 64 - 10;
        rowStartY = baseOffset + nAllTop + 64 - 10;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -13, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -13, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 360 + 15;
        mjY = baseOffset + nAllTop + 170 + 12;
        rowStartY = baseOffset + nAllTop + 170 + 12;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -13, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -13, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullM(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatGivedPad(Canvas canvas) {// pad版，
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjY = nAllTop + 450;
        mjX = nAllLeft + 400;
        rowStartX = nAllLeft + 400;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(bottomTiles[0], -14, mjY);
                if (subrowcount > 0) {
                    mjX = bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNull(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjY = nAllTop + 185;
        mjX = nAllLeft + 840;
        rowStartX = nAllLeft + 840;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -14, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjY = nAllTop + 176;
        rowStartY = nAllTop + 176;
        mjX = nAllLeft + 260;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -20, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -20, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjY = nAllTop + 437;
        rowStartY = nAllTop + 437;
        mjX = nAllLeft + 970;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -20, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -20, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullPad(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatPEM(Canvas canvas) {
        int mjY = this.nAllTop + 45 + 6;
        int mjX = this.nAllLeft + 418;
        PlayerState player = this.game.players[1];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY - 20, 1);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[1], mjX, mjY - 18, null);
        }

        int meldY;
        if (this.game.dealerIndex == 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[1].CardNum; ++cardIndex) {
                this.JoyDraw(canvas, this.handBitmaps[1], mjX, cardIndex * 12 + mjY, null);
            }
            int handEnd = LayoutMath.offsetEnd(this.game.players[1].CardNum, 1, 12, mjY);
            meldY = this.handBitmaps[1].getHeight() + handEnd;
        } else {
            mjY += 5;
            for (int cardIndex = 0; cardIndex < this.game.players[1].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[1].Mj[cardIndex], mjX, cardIndex * 16 + mjY, 1);
            }
            int handEnd = LayoutMath.offsetEnd(this.game.players[1].CardNum, 1, 16, mjY);
            meldY = TileLayout.shiftYBack(this.mjSideBitmaps[0], handEnd, 5);
        }

        for (int meldIndex = 0; meldIndex < this.game.players[1].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, meldY, 1);
            int middleY = meldY + 16;
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, middleY, 1);
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, meldY + 32, 1);
            MeldInfo meld = this.game.players[1].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, mjX, middleY - 10, 1);
            }

            meldY += 48;
            meldY += 5;
        }
    }

    public void DrawFlatPN(Canvas canvas) {
        int mjY = changePix_Y(70, nHeight);
        int tileStep = changePix_X(32, nWidth);
        int handGap = changePix_X(32, nWidth);
        changePix_Y(48, nHeight);

        int mjX = changePix_X(200, nWidth);
        changePix_X(15, nWidth);
        changePix_Y(43, nHeight);

        PlayerState player = this.game.players[2];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY, 2);
            mjX = mjX + handGap + Utils.changePix_X(10);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[2], mjX - handGap - Utils.changePix_X(3), mjY, null);
        }

        int meldX;
        if (this.game.dealerIndex != 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[2].Mj[cardIndex], cardIndex * tileStep + mjX, mjY, 2);
            }
            meldX = this.game.players[2].CardNum * tileStep + mjX + Utils.changePix_X(10);
        } else {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                Bitmap bitmap = this.handBitmaps[2];
                this.JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, cardIndex, mjX), mjY, null);
            }
            int handEnd = this.handBitmaps[2].getWidth() * this.game.players[2].CardNum + mjX;
            meldX = Utils.changePix_X(10) + handEnd;
        }

        for (int meldIndex = 0; meldIndex < this.game.players[2].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, meldX, mjY, 2);
            int middleX = meldX + tileStep;
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, middleX, mjY, 2);
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, tileStep * 2 + meldX, mjY, 2);
            MeldInfo meld = this.game.players[2].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, middleX, mjY - Utils.changePix_Y(15), 2);
            }

            int meldEnd = tileStep * 3 + meldX;
            meldX = Utils.changePix_X(10) + meldEnd;
        }
    }

    public void DrawFlatPNH(Canvas canvas) {
        int mjX = (this.nWidth - this.mjBackBitmaps[0].getWidth() * 14 - 40) / 2;
        int mjY = this.nAllTop + 34 + 30;
        int tileWidth = this.mjBackBitmaps[0].getWidth();
        PlayerState player = this.game.players[2];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY, 2);
            mjX = LayoutMath.afterBitmap(this.mjBackBitmaps[0], mjX, 10);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[2], mjX - this.mjBackBitmaps[0].getWidth() - 3, mjY, null);
        }

        int meldX;
        if (this.game.dealerIndex != 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[2].Mj[cardIndex], cardIndex * tileWidth + mjX, mjY, 2);
            }
            meldX = LayoutMath.rowEnd(this.game.players[2].CardNum, tileWidth, mjX, 10);
        } else {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                Bitmap bitmap = this.handBitmaps[2];
                this.JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, cardIndex, mjX), mjY, null);
            }
            meldX = LayoutMath.rowEnd(this.handBitmaps[2].getWidth(), this.game.players[2].CardNum, mjX, 10);
        }

        for (int meldIndex = 0; meldIndex < this.game.players[2].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, meldX, mjY, 2);
            int middleX = meldX + tileWidth;
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, middleX, mjY, 2);
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, tileWidth * 2 + meldX, mjY, 2);
            MeldInfo meld = this.game.players[2].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, middleX, mjY - 10, 2);
            }

            meldX = LayoutMath.rowEnd(tileWidth, 3, meldX, 10);
        }
    }

	public void DrawFlatPNM(Canvas canvas)
	{		
		int lLeft = nAllLeft + 100;
		int nMjW = mjBackBitmaps[0].getWidth();
		int mjy = nAllTop + 50;
		
		//计算起始位置 
		int mjx = game.dealerIndex != 1 ? lLeft - 15 : lLeft;
		
		PlayerState player = game.players[2];
		// A winning tile is drawn first, and mjx moves past it so the hand follows it. A held tile
		// is instead drawn as one back, left of mjx by a tile width plus 3.
		if(player.bhu)
		{
			DrawCCMj(canvas, player.humj, mjx, mjy, 2);
			mjx = PositionMath.afterBitmap(mjBackBitmaps[0], mjx, 2);
		}
		else if(player.bHand)
		{
			JoyDraw(canvas, handBitmaps[2], mjx - mjBackBitmaps[0].getWidth() - 3, mjy, null);
		}
		int cpgX;
		// players[2]'s hand is face up unless dealerIndex is 1. Otherwise it is drawn as backs.
		if(game.dealerIndex != 1)
		{
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				DrawCCMj(canvas, game.players[2].Mj[j], j * nMjW + mjx, mjy, 2);
			}
			cpgX = PositionMath.afterRow(game.players[2].CardNum, nMjW, mjx, 2);
		}
		else 
		{
			//绘制暗牌
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				JoyDraw(canvas, handBitmaps[2], TileLayout.atIndex(handBitmaps[2], j, mjx), mjy, null);
			}
			cpgX = PositionMath.afterRow(handBitmaps[2].getWidth(), game.players[2].CardNum, mjx, 10);
		}
		//绘制吃碰
		mjy = nAllTop + 50;
		for(int j=0; j<game.players[2].gMjNum; j++)
		{
			DrawCCMj(canvas, game.players[2].gMj[j].tile, cpgX, mjy, 2);
			int midX = cpgX + nMjW;
			DrawCCMj(canvas, game.players[2].gMj[j].tile, midX, mjy, 2);
			DrawCCMj(canvas, game.players[2].gMj[j].tile, nMjW * 2 + cpgX, mjy, 2);
			//挑选第4张
			MeldInfo mj2Draw = game.players[2].gMj[j];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, midX, mjy - 2, 2);
			}
			cpgX = PositionMath.afterRow(nMjW, 3, cpgX, 2);
		}
	}
	
	public void DrawFlatPNPad(Canvas canvas)
	{
		// This centres a row of 14 tile widths plus 40 pixels. With nWidth 1280 and 40-pixel
		// tiles: (1280 - 560 - 40)/2 = 340.
		int lLeft = (nWidth - (mjBackBitmaps[0].getWidth() * 14) - 40)/2;
		int mjx = lLeft;
		int mjy = nAllTop + 80;
		
		int nMjW = mjBackBitmaps[0].getWidth();
		
		PlayerState player = game.players[2];
		if(player.bhu)
		{
			DrawCCMj(canvas, player.humj, mjx, mjy, 2);
			mjx = PositionMath.afterBitmap(mjBackBitmaps[0], mjx, 10);
		}
		else if(player.bHand)
		{
			JoyDraw(canvas, handBitmaps[2], mjx - mjBackBitmaps[0].getWidth() - 3, mjy, null);
		}
		int cpgX;
		if(game.dealerIndex != 1)
		{
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				DrawCCMj(canvas, game.players[2].Mj[j], j * nMjW + mjx, mjy, 2);
			}
			cpgX = PositionMath.afterRow(game.players[2].CardNum, nMjW, mjx, 10);
		}
		else 
		{
			//绘制暗牌
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				JoyDraw(canvas, handBitmaps[2], TileLayout.atIndex(handBitmaps[2], j, mjx), mjy, null);
			}
			cpgX = PositionMath.afterRow(handBitmaps[2].getWidth(), game.players[2].CardNum, mjx, 10);
		}
		//绘制吃碰
		for(int j=0; j<game.players[2].gMjNum; j++)
		{
			DrawCCMj(canvas, game.players[2].gMj[j].tile, cpgX, mjy, 2);
			int midX = cpgX + nMjW;
			DrawCCMj(canvas, game.players[2].gMj[j].tile, midX, mjy, 2);
			DrawCCMj(canvas, game.players[2].gMj[j].tile, nMjW * 2 + cpgX, mjy, 2);
			//挑选第4张
			MeldInfo mj2Draw = game.players[2].gMj[j];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, midX, mjy - 10, 2);
			}
			cpgX = PositionMath.afterRow(nMjW, 3, cpgX, 10);
		}
	}	
    
	public void DrawFlatPS(Canvas canvas)
	{
		// This is computed on a 1280-wide layout before scaling. With CardNum 13: 1280 - 1157 - 89
		// - 34 = 0.
		int lLeft = 1280 - (game.players[0].CardNum*89) - 89 - 34;
		int mjy = changePix_Y_1280(592, nHeight);
		
		int nMjW = changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);
		int mjx = changePix_X_1280(lLeft, nWidth);
		int nCpgW = changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		
		int k;
		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + nMjW * i;
			DrawMj(canvas,game.players[0].Mj[i], k, mjy, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				// The disabled overlay must come after the tile it greys out, or the tile would
				// cover it.
				JoyDraw(canvas, disabledBitmap, k, mjy, null);				
			}
		}
		int N = 0;
		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			// Melds start at the left edge (N = 0) and sit bottom-aligned with bottomTiles[0].
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(),0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			// A kong's fourth tile is drawn last, over the middle tile and raised, so it covers
			// that tile. Moving this after the loop's other draws keeps the overlap, but drawing
			// it first would hide it.
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight() - Utils.changePix_Y(15), 0);
			}
			N = Utils.changePix_X(10) + (nCpgW * 3 + N);
		}
		//画自己摸到的牌
		PlayerState player = game.players[0];
		if (player.bhu)
		{
			k = Utils.changePix_X(800);
			k = k - nMjW;
			k += 0;
			DrawMj(canvas,player.humj, k, mjy,0);
		}
		else if (player.bHand)
		{
			k = Utils.changePix_X(800);
			k = k - nMjW;
			k += 0;
			DrawMj(canvas,player.HandMj, k, mjy,0);
			// Index CardNum is the slot of the drawn tile, after the hand tiles, so m_bEnabled
			// must hold at least CardNum + 1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = Utils.changePix_X(800);
				k = k - nMjW;
				k += 0;
				JoyDraw(canvas, disabledBitmap, k, mjy, null);
			}
		}
	}
	
	public void DrawFlatPSH(Canvas canvas)
	{
		// The hand is right-aligned on a 960-wide layout and then centred by (nWidth - 960)/2.
		// With 13 tiles and nWidth 1280, mjx is 322 + 160 = 482. The hand then ends at 1067, and
		// the drawn tile at 1075 sits 8 pixels after it.
		int lLeft = 960 - (game.players[0].CardNum*mjwidth) - mjwidth - 8;
		int mjx = lLeft + (nWidth - 960)/2;

		int k;
		int j = nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		PlayerState player = game.players[0];
		if (player.bhu)
		{
			k = 960;
			k = k - mjwidth + (nWidth - 960)/2;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 960;
			k = k - mjwidth + (nWidth - 960)/2;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 960;
				k = k - mjwidth + (nWidth - 960)/2;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}

	public void DrawFlatPSM(Canvas canvas)
	{
		// The hand is right-aligned to 480 plus nAllLeft. The last tile ends 10 pixels before the
		// drawn tile at 480 - mjwidth + nAllLeft.
		int lLeft = 480 - (game.players[0].CardNum*mjwidth) - mjwidth - 10;
		int mjx = nAllLeft + lLeft;

		int k;
		int j =  nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		PlayerState player = game.players[0];
		if (player.bhu)
		{
			k = 480;
			k = k - mjwidth + nAllLeft;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 480;
			k = k - mjwidth + nAllLeft;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 480;
				k = k - mjwidth + nAllLeft;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}
	
	public void DrawFlatPSPad(Canvas canvas)
	{
		// This is the same layout as DrawFlatPSH, on a 1280-wide base, with an 8-pixel gap before
		// the drawn tile.
		int lLeft = 1280 - (game.players[0].CardNum*mjwidth) - mjwidth - 8;
		int mjx = lLeft + (nWidth - 1280)/2;

		int k;
		int j = nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		PlayerState player = game.players[0];
		if (player.bhu)
		{
			k = 1280;
			k = k - mjwidth + (nWidth - 1280)/2;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 1280;
			k = k - mjwidth + (nWidth - 1280)/2;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 1280;
				k = k - mjwidth + (nWidth - 1280)/2;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}
	
	public void DrawNum(Canvas canvas, int n, int x, int y)
	{
		// negative numbers are drawn as text, others with digit bitmaps
		if(n < 0)
		{
			Paint p = new Paint();
			p.setTextSize(Utils.changePix_Y(22));
			p.setAntiAlias(true);
			p.setColor(Color.YELLOW);
			
			canvas.drawText(Integer.toString(n), x, Utils.changePix_Y(20) + y, p);
			return;
		}
		int[] s = new int[10];
		int n2 = 0;
		for(n2=0; n2<10; n2++)
		{
			s[n2] = 0;			
		}
		// Values of a million or more draw nothing, because only six digit slots (s[0]..s[5]) are
		// filled.
		if (n >= 1000000)
		{
			return;
		}
		if (n >= 100000)
		{
			s[5] = n / 100000;
			n -= s[5] * 100000;
		}
		if (n >= 10000)
		{
			s[4] = n / 10000;
			n -= s[4] * 10000;
		}
		if (n >= 1000)
		{
			s[3] = n / 1000;
			n -= s[3] * 1000;
		}
		if (n >= 100)
		{
			s[2] = n / 100;
			n -= s[2] * 100;
		}
		if (n >= 10)
		{
			s[1] = n / 10;
			n -= s[1] * 10;
		}
		s[0] = n % 10;
		int m = 0;
		int k = 0;
		for(k=5; k>=0; k--)
		{
			n = s[k];
			if ((n >= 0) && (n <= 9) )
			{
				// Leading zeros are skipped, but k == 0 always draws the units digit, so a value
				// of 0 still shows "0".
				if (m > 0 || n > 0 || k==0)
				{					
					// m counts only drawn digits, so skipped leading zeros leave no gap and the
					// first digit lands at x. For 2050, s[3..0] is 2,0,5,0, and m runs 0..3.
					JoyDraw(canvas, numberBitmaps[n], TileLayout.atIndex(numberBitmaps[0], m, x), y, null);
					m++;
				}
			}
		}

	}

	// Draws the score panel: each seat's name, score, winning-hand details and call state.
	public void DrawScore(Canvas c)
	{
		int i,j,k,l;  
		// Button 5 is hidden on every call, so it is shown only on frames where the panel is
		// drawn.
		buttons.GetButton(5).Visibled=false;
		boolean binaction=false;		
		for(i=0;i<4;i++)
		{
			if(game.players[i].action>0)
				binaction=true;
		}			
		// The panel is drawn only when dealerIndex is 2, bottomCardEnabled is set and no seat has
		// a pending action; otherwise nothing is drawn.
		if(game.dealerIndex==2&& bottomCardEnabled&&!binaction)
		{
			// The first time through, hand control to the engine (message 21) before the panel is shown
			if(bottomCardPending)
			{
				engine.paused=true;
				engine.handler.sendEmptyMessage(21);
				bottomCardPending=false;
			}
			// While the engine stays paused, only button 5 is hidden; the panel is drawn on a
			// later call once paused is false.
			if(engine.paused)
			{
				buttons.GetButton(5).Visibled=false;
			}
			else
			{
				buttons.GetButton(5).Visibled=true;
				int dlg_score_top=Utils.changePix_Y(90);
				int dlg_score_total_top=Utils.changePix_Y(230);
				int base_x=0;
				int base_y=0;
				int itemHeight=Utils.changePix_Y(30);
				JoyDraw(c, scorePanelBitmap,(int)(base_x+Utils.changePix_X(105)),(int)(base_y+Utils.changePix_Y(60)),null);
				Paint p = TileLayout.newPaint(Color.WHITE);
				p.setTextSize(Utils.changePix_Y(22));				
				p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
				p.setColor(Color.RED);	
				c.drawText("\u89e6\u6478\u5c4f\u5e55\u67e5\u770b\u5e95\u724c",(int)(base_x+Utils.changePix_X(530)), (int)(base_y+Utils.changePix_Y(100)), p);
				p.setColor(Color.WHITE);	
				int bCount=0;
				boolean bProcess=true;
				for(i=0;i<4;i++)
					if(game.players[i].bhu)
						bCount++;
				// With three or more winners the call state of the others is not shown
				if(bCount>=3)
					bProcess=false;
				if(game.m_nJiMj>0)
				{
					DrawCCMj(c,game.m_JiMj,(int)(base_x+Utils.changePix_X(215)),(int)(base_y+Utils.changePix_Y(410)),0);
				}
				DrawShuzi(c,10,(int)(base_x+Utils.changePix_X(380)),(int)(base_y+Utils.changePix_Y(425)));
				if(bCount>=1){
					
					String sName=""; 
					// curr ends as the highest-index winner, and only that seat's bzimo and
					// discardIndex decide the suffix shown after all the winners' names.
					int curr=0;
					for(i=0;i<4;i++)
					{
						if(game.players[i].bhu)
						{
							// Names are looked up through engine.seatIds, which maps a seat to an
							// index into playerNames.
							sName+=" "+playerNames[engine.seatIds[i]];
							curr=i;
						}
					}
					if(game.players[curr].bzimo)
					{
						sName+="\u81ea\u6478";
					}
					else
					{
						// The range check keeps discardIndex usable as an index into players; any
						// other value adds no suffix.
						if(game.players[curr].discardIndex>=0&&game.players[curr].discardIndex<4)
							sName+=" \u80e1"+game.players[game.players[curr].discardIndex].name+"\u70b9\u70ae";
					}
					c.drawText(sName,(int)(base_x+Utils.changePix_X(120)),(int)(base_y+Utils.changePix_Y(100)), p);
				}
				// Each seat gets its own column at the same top offset; base_x and base_y are
				// overwritten here after their use for the header.
				for(i=0;i<4;i++)
				{
					switch(i)
					{
					case 0:
						base_x=Utils.changePix_X(150);
						base_y=itemHeight+dlg_score_top;
						break;
					case 1:
						base_x=Utils.changePix_X(290);
						base_y=itemHeight+dlg_score_top;
						break;
					case 2:
						base_x=Utils.changePix_X(440);
						base_y=itemHeight+dlg_score_top;
						break;
					case 3:
						base_x=Utils.changePix_X(580);
						base_y=itemHeight+dlg_score_top;
						break;
					}				
					
					// Player name
					{
						p.setColor(Color.YELLOW);
						k=Utils.changePix_Y(20);
						c.drawText(playerNames[engine.seatIds[i]], (int)(base_x),(int)(base_y+k), p);
						
						
					}					
					
					p.setColor(Color.WHITE);					
					c.drawText(Integer.toString(game.players[i].currscore),(int)(base_x+Utils.changePix_X(20)),(int)(base_y+dlg_score_total_top+Utils.changePix_Y(20)), p);
					
					String sFan="";
					if(game.players[i].bhu)
					{
						k=Utils.changePix_Y(70);
						// Twelve slots: 0–6 come from gethutype, 7, 9 and 10 from flags, 8 is the
						// fallback and 11 is always false, so fanNames needs entries 0–10.
						boolean hu[]=new boolean[12];
						for(j=0;j<=6;j++)
				        	hu[j]=game.players[i].gethutype[j];
						hu[7]=game.players[i].bFan7;
						hu[8]=true;
						// Slot 8 is set only when none of the first eight hand types applies
						for(j=0;j<=7;j++) 
							if(hu[j]){
								hu[8]=false;
								break;
							}
						hu[9]=game.players[i].bFan9;
						hu[10]=game.players[i].bFan10;
						hu[11]=false;
						int gen=game.players[i].gen;
						String huType=""; 
						boolean binh=true;
						// Some hand types include another one, which is then not listed
						if(hu[1]) hu[0]=false;
						if(hu[4]) hu[3]=false;
						for(j=0;j<=11;j++) 
							if(hu[j])
							{
								huType=huType+fanNames[j]+" ";
								binh=false;
							}
						if(binh)
						{
							huType=huType+"\u5e73\u80e1 ";
						}
						if(game.players[i].bzimo)
						{
							huType=huType+"\u81ea\u6478 ";
						}
						if(game.players[i].bQianggang)
						{
							huType=huType+"\u62a2\u6760  ";
						}
						if(game.players[i].initFlag)
						{
							huType=huType+"\u62a5\u542c ";
						}
						c.drawText(huType, (int)(base_x), (int)(base_y+k), p);
						if(game.players[i].m_nMendou>0)
						{
							sFan="\u95f7\u8c46:";
							// The three bean counts are shown times ten, while the three chicken
							// counts below are shown as stored.
							sFan+=game.players[i].m_nMendou*10;
							k=Utils.changePix_Y(120);
							l=0;
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						else
							l=-1;
						if(game.players[i].m_nZhuanwandou>0)
						{
							l++;
							sFan="\u8f6c\u5f2f\u8c46:";
							sFan+=game.players[i].m_nZhuanwandou*10;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nDiandou>0)
						{
							l++;
							sFan="\u70b9\u8c46:";
							sFan+=game.players[i].m_nDiandou*10;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}				
						if(game.players[i].m_nHuodongji>0)
						{
							l++;
							sFan="\u6d3b\u52a8\u9e21:";
							sFan+=game.players[i].m_nHuodongji;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nChongfengji>0)
						{
							l++;
							sFan="\u51b2\u950b\u9e21:";
							sFan+=game.players[i].m_nChongfengji;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nGudingj>0)
						{
							l++;
							sFan="\u56fa\u5b9a\u9e21:";
							sFan+=game.players[i].m_nGudingj;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						
					}
					else // players who did not win
					{							
						if(game.players[i].bting)
						{
							if(game.players[i].m_nMendou>0)
							{
								sFan="\u95f7\u8c46:";
								sFan+=game.players[i].m_nMendou*10;
								k=Utils.changePix_Y(120);
								l=0;
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							else
								l=-1;
							if(game.players[i].m_nZhuanwandou>0)
							{
								l++;
								sFan="\u8f6c\u5f2f\u8c46:";
								sFan+=game.players[i].m_nZhuanwandou*10;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}					
							if(game.players[i].m_nDiandou>0)
							{
								l++;
								sFan="\u70b9\u8c46:";
								sFan+=game.players[i].m_nDiandou*10;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nHuodongji>0)
							{
								l++;
								sFan="\u6d3b\u52a8\u9e21:";
								sFan+=game.players[i].m_nHuodongji;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nChongfengji>0)
							{
								l++;
								sFan="\u51b2\u950b\u9e21:";
								sFan+=game.players[i].m_nChongfengji;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nGudingj>0)
							{
								l++;
								sFan="\u56fa\u5b9a\u9e21:";
								sFan+=game.players[i].m_nGudingj;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}												
							if(game.players[i].m_bRedou>0)
							{
								l++;
								sFan="\u70b9\u70ed\u70ae";					
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}				
						}
						else
						{
							if(game.players[i].m_bRedou>0)
							{
								sFan="\u70b9\u70ed\u70ae";
								// Without Mendou an empty string is drawn, so nothing appears.
								if(game.players[i].m_nMendou<=0){
									sFan=""; 
								}
								// This line is drawn at base_y with no added offset, unlike the
								// other detail lines.
								c.drawText(sFan, (int)(base_x), (int)(base_y), p);
							}
							else {
							if(game.players[i].m_bChongfengpay>0)
							{
								sFan="";
								if(game.players[i].m_nMendou>0)
								{
									sFan="\u51b2\u950b\u9e21:-20 "; 									
								}
								k=Utils.changePix_Y(120);
								c.drawText(sFan,(int)(base_x),(int)(base_y+k), p);
							}
							}
						}
					}
					// bProcess is false when three or more seats have bhu set.
					if(bProcess)
					{
						if(!game.players[i].bhu)
						{
							if(!game.players[i].bting)
								c.drawText("\u672a\u53eb\u5634",(int)(base_x),(int)(base_y+Utils.changePix_Y(70)), p);
							else
								c.drawText("\u53eb\u5634",(int)(base_x),(int)(base_y+Utils.changePix_Y(70)), p);
							
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the seat positions, places buttons 0 to 11 and loads every bitmap. Precondition:
	 * buttons is not null and GetButton works for indices 0 to 11. Each call builds new arrays and
	 * loads all bitmaps again.
	 */
	public void InitBitmap() {
		flatPositions = new IntPair[4];
		for (int i = 0; i < 4; i++) {
			flatPositions[i] = new IntPair();
		}
		// Four fixed seat points, offset from nAllLeft/nAllTop but not scaled to the screen. Seat
		// 0 is lowest, seat 2 highest, seat 1 furthest right and seat 3 furthest left.
		flatPositions[0].first = nAllLeft + 370;
		flatPositions[0].second = nAllTop + 280;
		flatPositions[1].first = nAllLeft + 615;
		flatPositions[1].second = nAllTop + 150;
		flatPositions[2].first = nAllLeft + 370;
		flatPositions[2].second = nAllTop + 75;
		flatPositions[3].first = nAllLeft + 130;
		flatPositions[3].second = nAllTop + 150;

		// Button 7 is not covered by the hiding loops below, so it stays visible. Button 8 starts
		// hidden.
		buttons.GetButton(7).Visibled = true;
		buttons.GetButton(8).Visibled = false;
		buttons.GetButton(0);
		buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton = buttons.GetButton(3);
		buttons.GetButton(4);
		buttons.GetButton(6);
		buttons.GetButton(7);
		// Hides buttons 0 to 4 and 9 to 11. Buttons 5 and 6 keep whatever visibility they already
		// had.
		for (int i = 0; i < 5; i++) {
			buttons.GetButton(i).Visibled = false;
		}
		for (int i = 9; i <= 11; i++) {
			buttons.GetButton(i).Visibled = false;
		}
		// This uses mjheight before it is replaced further down by the first tile's height, so it
		// still holds the default 71. With nHeight 320 this gives 320 - 71 - 10 - 40 = 199.
		int buttonPositionY = nHeight - mjheight - 10 - 40;
		// Screens 480 wide or less use fixed pixel offsets. Wider screens scale base coordinates
		// through Utils.changePix_X/Y.
		if (nWidth <= 480) {
			buttons.SetButtonPos(3, nAllLeft + 148, nAllTop + 191);
			buttons.SetButtonPos(0, nAllLeft + 199, nAllTop + 191);
			buttons.SetButtonPos(1, nAllLeft + 249, nAllTop + 191);
			buttons.SetButtonPos(2, nAllLeft + 300, nAllTop + 191);
			buttons.SetButtonPos(9, nAllLeft + 100, nAllTop + 191);
			{
				// Centres button 5 and then shifts it 100 right. For example, nWidth 480 and a
				// button 80 wide give (480 - 80) / 2 + 100 = 300, and y = 199 + 70 = 269.
				buttons.SetButtonPos(
						5,
						(nWidth - buttons.GetButton(5).bitButton
								.getWidth())
								/ 2 + 100, buttonPositionY + 70);
			}

			{
				buttonLeftX = nAllLeft + 150;
				// nAllTop is counted twice in this vertical offset. With both offsets 0, the
				// anchor is (150, 247).
				buttonLeftY = nAllTop * 2 + 247;
			}

			// Positions button 9 again, this time from the anchor. Buttons 9, 10 and 11 sit in one
			// row at x 169, 221 and 274, y 281, when both offsets are 0.
			buttons.SetButtonPos(9, buttonLeftX + 19, buttonLeftY + 34);
			buttons.SetButtonPos(10, buttonLeftX + 71, buttonLeftY + 34);
			buttons.SetButtonPos(11, buttonLeftX + 124, buttonLeftY + 34);
		} else {
			// Buttons 9, 3, 0, 1 and 2 share the base row y 277. From left to right, their base x
			// values are 150, 252, 326, 403 and 479.
			buttons.SetButtonPos(
					0,
					nAllLeft + Utils.changePix_X(326),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					1,
					nAllLeft + Utils.changePix_X(403),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					2,
					nAllLeft + Utils.changePix_X(479),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					3,
					nAllLeft + Utils.changePix_X(252),
					nAllTop * 2 + Utils.changePix_Y(277));
			buttons.SetButtonPos(
					9,
					nAllLeft + Utils.changePix_X(150),
					nAllTop * 2 + Utils.changePix_Y(277));
			// Button 5's y here ignores nAllTop. It is the scaled 480 minus the scaled 80.
			buttons.SetButtonPos(
					5,
					TileLayout.centerX(
							buttons.GetButton(5).bitButton, nWidth, 2)
							+ Utils.changePix_X(100),
					Utils.changePix_Y(480)
							- Utils.changePix_Y(80));
			{
				buttonLeftX = nAllLeft + Utils.changePix_X(210);
				// Measured up from the bottom edge: nAllTop + nHeight minus the scaled 288.
				buttonLeftY = nAllTop + nHeight
						- Utils.changePix_Y(288);
			}

			// In this branch only buttons 10 and 11 are placed from the anchor. Button 9 keeps the
			// row position set above.
			buttons.SetButtonPos(10, buttonLeftX
					+ Utils.changePix_X(143), buttonLeftY
					+ Utils.changePix_Y(68));
			buttons.SetButtonPos(11, buttonLeftX
					+ Utils.changePix_X(249), buttonLeftY
					+ Utils.changePix_Y(68));
		}
		// In both branches, button 4 is centred horizontally and placed 30 above buttonPositionY.
		buttons.SetButtonPos(
				4,
				TileLayout
						.centerX(buttons.GetButton(4).bitButton,
								nWidth, 2),
				buttonPositionY - 30);
		// Button 6 is flush with the right edge at the top, with no margin.
		buttons.SetButtonPos(6, nWidth
				- buttons.GetButton(6).bitButton.getWidth()
				- 0, 0);
		// 按钮 7、8 放在按钮 6 的左边
		buttons.SetButtonPos(
				7,
				TileLayout.alignRight(buttons.GetButton(6).bitButton,
						nWidth, 10)
						- buttons.GetButton(7).bitButton
								.getWidth(), 0);
		buttons.SetButtonPos(
				8,
				TileLayout.alignRight(buttons.GetButton(6).bitButton,
						nWidth, 10)
						- buttons.GetButton(7).bitButton
								.getWidth(), 0);

		backgroundBitmap = From1280(this.getResources(), 2131100007);

		tableEdgeImage = From1280(getResources(), 2131099851);

		// Each 27-entry tile array is filled in three blocks of nine: 0 to 8, 9 to 17 and 18 to
		// 26.
		handImages = new Bitmap[27];
		handImages[0] = From1280(this.getResources(), 2131099851);
		handImages[1] = From1280(getResources(), 2131099862);
		handImages[2] = From1280(getResources(), 2131099873);
		handImages[3] = From1280(getResources(), 2131099884);
		handImages[4] = From1280(getResources(), 2131099888);
		handImages[5] = From1280(getResources(), 2131099889);
		handImages[6] = From1280(getResources(), 2131099890);
		handImages[7] = From1280(getResources(), 2131099891);
		handImages[8] = From1280(getResources(), 2131099892);

		handImages[9] = From1280(getResources(), 2131099852);
		handImages[10] = From1280(getResources(), 2131099853);
		handImages[11] = From1280(getResources(), 2131099854);
		handImages[12] = From1280(getResources(), 2131099855);
		handImages[13] = From1280(getResources(), 2131099856);
		handImages[14] = From1280(getResources(), 2131099857);
		handImages[15] = From1280(getResources(), 2131099858);
		handImages[16] = From1280(getResources(), 2131099859);
		handImages[17] = From1280(getResources(), 2131099860);

		handImages[18] = From1280(this.getResources(), 2131099861);
		handImages[19] = From1280(getResources(), 2131099863);
		handImages[20] = From1280(getResources(), 2131099864);
		handImages[21] = From1280(getResources(), 2131099865);
		handImages[22] = From1280(getResources(), 2131099866);
		handImages[23] = From1280(getResources(), 2131099867);
		handImages[24] = From1280(getResources(), 2131099868);
		handImages[25] = From1280(getResources(), 2131099869);
		handImages[26] = From1280(getResources(), 2131099870);

		// 以第一张牌图的尺寸作为牌的宽高
		mjwidth = handImages[0].getWidth();
		mjheight = handImages[0].getHeight();

		actionBitmaps = new Bitmap[2];
		actionBitmaps[0] = From1280(getResources(), 2131099710);
		actionBitmaps[1] = From1280(getResources(), 2131099709);

		handBitmaps = new Bitmap[4];
		handBitmaps[0] = From1280(getResources(), 2131099711);
		handBitmaps[1] = From1280(getResources(), 2131099712);
		handBitmaps[2] = From1280(getResources(), 2131099713);
		handBitmaps[3] = From1280(getResources(), 2131099714);

		bottomTiles = new Bitmap[27];
		bottomTiles[0] = From1280(this.getResources(), 2131100050);
		bottomTiles[1] = From1280(getResources(), 2131100061);
		bottomTiles[2] = From1280(getResources(), 2131100072);
		bottomTiles[3] = From1280(getResources(), 2131100083);
		bottomTiles[4] = From1280(getResources(), 2131100087);
		bottomTiles[5] = From1280(getResources(), 2131100088);
		bottomTiles[6] = From1280(getResources(), 2131100089);
		bottomTiles[7] = From1280(getResources(), 2131100090);
		bottomTiles[8] = From1280(getResources(), 2131100091);

		bottomTiles[9] = From1280(getResources(), 2131100051);
		bottomTiles[10] = From1280(getResources(), 2131100052);
		bottomTiles[11] = From1280(getResources(), 2131100053);
		bottomTiles[12] = From1280(getResources(), 2131100054);
		bottomTiles[13] = From1280(getResources(), 2131100055);
		bottomTiles[14] = From1280(getResources(), 2131100056);
		bottomTiles[15] = From1280(getResources(), 2131100057);
		bottomTiles[16] = From1280(getResources(), 2131100058);
		bottomTiles[17] = From1280(getResources(), 2131100059);

		bottomTiles[18] = From1280(this.getResources(), 2131100060);
		bottomTiles[19] = From1280(getResources(), 2131100062);
		bottomTiles[20] = From1280(getResources(), 2131100063);
		bottomTiles[21] = From1280(getResources(), 2131100064);
		bottomTiles[22] = From1280(getResources(), 2131100065);
		bottomTiles[23] = From1280(getResources(), 2131100066);
		bottomTiles[24] = From1280(getResources(), 2131100067);
		bottomTiles[25] = From1280(getResources(), 2131100068);
		bottomTiles[26] = From1280(getResources(), 2131100069);

		this.mjSideBitmaps = new Bitmap[27];
		mjSideBitmaps[0] = From1280(this.getResources(), 2131100008);
		mjSideBitmaps[1] = From1280(getResources(), 2131100019);
		mjSideBitmaps[2] = From1280(getResources(), 2131100030);
		mjSideBitmaps[3] = From1280(getResources(), 2131100041);
		mjSideBitmaps[4] = From1280(getResources(), 2131100045);
		mjSideBitmaps[5] = From1280(getResources(), 2131100046);
		mjSideBitmaps[6] = From1280(getResources(), 2131100047);
		mjSideBitmaps[7] = From1280(getResources(), 2131100048);
		mjSideBitmaps[8] = From1280(getResources(), 2131100049);

		mjSideBitmaps[9] = From1280(getResources(), 2131100009);
		mjSideBitmaps[10] = From1280(getResources(), 2131100010);
		mjSideBitmaps[11] = From1280(getResources(), 2131100011);
		mjSideBitmaps[12] = From1280(getResources(), 2131100012);
		mjSideBitmaps[13] = From1280(getResources(), 2131100013);
		mjSideBitmaps[14] = From1280(getResources(), 2131100014);
		mjSideBitmaps[15] = From1280(getResources(), 2131100015);
		mjSideBitmaps[16] = From1280(getResources(), 2131100016);
		mjSideBitmaps[17] = From1280(getResources(), 2131100017);

		mjSideBitmaps[18] = From1280(this.getResources(), 2131100018);
		mjSideBitmaps[19] = From1280(getResources(), 2131100020);
		mjSideBitmaps[20] = From1280(getResources(), 2131100021);
		mjSideBitmaps[21] = From1280(getResources(), 2131100022);
		mjSideBitmaps[22] = From1280(getResources(), 2131100023);
		mjSideBitmaps[23] = From1280(getResources(), 2131100024);
		mjSideBitmaps[24] = From1280(getResources(), 2131100025);
		mjSideBitmaps[25] = From1280(getResources(), 2131100026);
		mjSideBitmaps[26] = From1280(getResources(), 2131100027);

		this.mjBackBitmaps = new Bitmap[27];
		mjBackBitmaps[0] = From1280(this.getResources(), 2131100092);
		mjBackBitmaps[1] = From1280(this.getResources(), 2131100103);
		mjBackBitmaps[2] = From1280(this.getResources(), 2131100114);
		mjBackBitmaps[3] = From1280(this.getResources(), 2131100125);
		mjBackBitmaps[4] = From1280(this.getResources(), 2131100129);
		mjBackBitmaps[5] = From1280(this.getResources(), 2131100130);
		mjBackBitmaps[6] = From1280(this.getResources(), 2131100131);
		mjBackBitmaps[7] = From1280(this.getResources(), 2131100132);
		mjBackBitmaps[8] = From1280(this.getResources(), 2131100133);

		mjBackBitmaps[9] = From1280(this.getResources(), 2131100093);
		mjBackBitmaps[10] = From1280(this.getResources(), 2131100094);
		mjBackBitmaps[11] = From1280(this.getResources(), 2131100095);
		mjBackBitmaps[12] = From1280(this.getResources(), 2131100096);
		mjBackBitmaps[13] = From1280(this.getResources(), 2131100097);
		mjBackBitmaps[14] = From1280(this.getResources(), 2131100098);
		mjBackBitmaps[15] = From1280(this.getResources(), 2131100099);
		mjBackBitmaps[16] = From1280(this.getResources(), 2131100100);
		mjBackBitmaps[17] = From1280(this.getResources(), 2131100101);

		mjBackBitmaps[18] = From1280(this.getResources(), 2131100102);
		mjBackBitmaps[19] = From1280(this.getResources(), 2131100104);
		mjBackBitmaps[20] = From1280(this.getResources(), 2131100105);
		mjBackBitmaps[21] = From1280(this.getResources(), 2131100106);
		mjBackBitmaps[22] = From1280(this.getResources(), 2131100107);
		mjBackBitmaps[23] = From1280(this.getResources(), 2131100108);
		mjBackBitmaps[24] = From1280(this.getResources(), 2131100109);
		mjBackBitmaps[25] = From1280(this.getResources(), 2131100110);
		mjBackBitmaps[26] = From1280(this.getResources(), 2131100111);

		this.backBitmaps = new Bitmap[27];
		backBitmaps[0] = From1280(this.getResources(), 2131100134);
		backBitmaps[1] = From1280(getResources(), 2131100145);
		backBitmaps[2] = From1280(getResources(), 2131100156);
		backBitmaps[3] = From1280(getResources(), 2131100167);
		backBitmaps[4] = From1280(getResources(), 2131100171);
		backBitmaps[5] = From1280(getResources(), 2131100172);
		backBitmaps[6] = From1280(getResources(), 2131100173);
		backBitmaps[7] = From1280(getResources(), 2131100174);
		backBitmaps[8] = From1280(getResources(), 2131100175);

		backBitmaps[9] = From1280(getResources(), 2131100135);
		backBitmaps[10] = From1280(getResources(), 2131100136);
		backBitmaps[11] = From1280(getResources(), 2131100137);
		backBitmaps[12] = From1280(getResources(), 2131100138);
		backBitmaps[13] = From1280(getResources(), 2131100139);
		backBitmaps[14] = From1280(getResources(), 2131100140);
		backBitmaps[15] = From1280(getResources(), 2131100141);
		backBitmaps[16] = From1280(getResources(), 2131100142);
		backBitmaps[17] = From1280(getResources(), 2131100143);

		backBitmaps[18] = From1280(this.getResources(), 2131100144);
		backBitmaps[19] = From1280(getResources(), 2131100146);
		backBitmaps[20] = From1280(getResources(), 2131100147);
		backBitmaps[21] = From1280(getResources(), 2131100148);
		backBitmaps[22] = From1280(getResources(), 2131100149);
		backBitmaps[23] = From1280(getResources(), 2131100150);
		backBitmaps[24] = From1280(getResources(), 2131100151);
		backBitmaps[25] = From1280(getResources(), 2131100152);
		backBitmaps[26] = From1280(getResources(), 2131100153);

		this.actionIconBitmaps = new Bitmap[12];
		actionIconBitmaps[0] = From1280(getResources(), 2131099656);
		actionIconBitmaps[1] = From1280(getResources(), 2131099660);
		actionIconBitmaps[2] = From1280(getResources(), 2131099661);
		actionIconBitmaps[3] = From1280(getResources(), 2131099662);
		actionIconBitmaps[4] = From1280(getResources(), 2131099663);
		actionIconBitmaps[5] = From1280(getResources(), 2131099664);
		actionIconBitmaps[6] = From1280(getResources(), 2131099665);
		actionIconBitmaps[7] = From1280(getResources(), 2131099666);
		actionIconBitmaps[8] = From1280(getResources(), 2131099667);
		actionIconBitmaps[9] = From1280(getResources(), 2131099657);
		actionIconBitmaps[10] = From1280(getResources(), 2131099658);
		actionIconBitmaps[11] = From1280(getResources(), 2131099659);

		actionBitmaps2 = new Bitmap[4];
		actionBitmaps2[0] = From1280(getResources(), 2131099850);
		actionBitmaps2[1] = From1280(getResources(), 2131099768);
		actionBitmaps2[2] = From1280(getResources(), 2131099800);
		actionBitmaps2[3] = From1280(getResources(), 2131099742);

		scorePanelBitmap = From1280(getResources(), 2131099774);
		disabledBitmap = From1280(getResources(), 2131099817);

		backgroundImage = From1280(getResources(), 2131099826);

		// actionImages is allocated but gets no entries here, so all 11 of its slots are null when
		// this method returns.
		numberBitmaps = new Bitmap[10];
		actionImages = new Bitmap[11];
		turnBitmaps = new Bitmap[5];
		diceRollBitmaps = new Bitmap[10];
		diceFaceBitmaps = new Bitmap[6];

		diceRollBitmaps[0] = From1280(getResources(), 2131099976);
		diceRollBitmaps[1] = From1280(getResources(), 2131099978);
		diceRollBitmaps[2] = From1280(getResources(), 2131099980);
		diceRollBitmaps[3] = From1280(getResources(), 2131099982);
		diceRollBitmaps[4] = From1280(getResources(), 2131099984);
		diceRollBitmaps[5] = From1280(getResources(), 2131099986);
		diceRollBitmaps[6] = From1280(getResources(), 2131099988);
		diceRollBitmaps[7] = From1280(getResources(), 2131099990);
		diceRollBitmaps[8] = From1280(getResources(), 2131099992);
		diceRollBitmaps[9] = From1280(getResources(), 2131099974);

		diceFaceBitmaps[0] = From1280(getResources(), 2131099968);
		diceFaceBitmaps[1] = From1280(getResources(), 2131099969);
		diceFaceBitmaps[2] = From1280(getResources(), 2131099970);
		diceFaceBitmaps[3] = From1280(getResources(), 2131099971);
		diceFaceBitmaps[4] = From1280(getResources(), 2131099972);
		diceFaceBitmaps[5] = From1280(getResources(), 2131099973);
		numberBitmaps[0] = From1280(getResources(), 2131099840);
		numberBitmaps[1] = From1280(getResources(), 2131099841);
		numberBitmaps[2] = From1280(getResources(), 2131099842);
		numberBitmaps[3] = From1280(getResources(), 2131099843);
		numberBitmaps[4] = From1280(getResources(), 2131099844);
		numberBitmaps[5] = From1280(getResources(), 2131099845);
		numberBitmaps[6] = From1280(getResources(), 2131099846);
		numberBitmaps[7] = From1280(getResources(), 2131099847);
		numberBitmaps[8] = From1280(getResources(), 2131099848);
		numberBitmaps[9] = From1280(getResources(), 2131099849);
		turnBitmaps[0] = From1280(getResources(), 2131099652);
		turnBitmaps[1] = From1280(getResources(), 2131099654);
		turnBitmaps[2] = From1280(getResources(), 2131099651);
		turnBitmaps[3] = From1280(getResources(), 2131099653);
		turnBitmaps[4] = From1280(getResources(), 2131099650);
		noticeBitmap = From1280(getResources(), 2131099669);
		promptBitmap = From1280(getResources(), 2131100179);
	}
	
	/**
	* changePix_X 按屏幕宽度换算横坐标（基准宽度 800）
	* @param pix
	* @return  int
	*/
	public int changePix_X(int pix) {
		// Multiplies before dividing so the integer result keeps its scale, then truncates. For
		// width 1280: 1280 * 326 / 800 = 521.6, which becomes 521. Dividing first would give 1280
		// / 800 = 1 and lose the ratio. InitBitmap calls Utils.changePix_X, not this method.
		int i = MelsaliaApplication.getInstance().screenWidth;
		return i * pix / 800;
	}

	/**
	* changePix_X_1280 按屏幕宽度换算横坐标（基准宽度 1280）
	* @param pix
	* @return  int
	*/
	public int changePix_X_1280(int pix) {
		int i = MelsaliaApplication.getInstance().screenWidth;
		// Float ratio; the cast truncates toward zero. For width 1920 the ratio is 1.5, so pix 100
		// gives 150.
		float f = i / 1280.0F;
		return (int) (pix * f);
	}

	/**
	* changePix_Y 按屏幕高度换算纵坐标（基准高度 480）
	* @param pix
	* @return  int
	*/
	public int changePix_Y(int pix) {
		int i = MelsaliaApplication.getInstance().screenHeight;
		// Integer math, truncated. For height 720: 720 * 277 / 480 = 415.5, which becomes 415.
		return i * pix / 480;
	}

	/**
	* changePix_Y_1280 按屏幕高度换算纵坐标（基准高度 720）
	* @param pix
	* @return  int
	*/
	public int changePix_Y_1280(int pix) {
		int i = MelsaliaApplication.getInstance().screenHeight;
		// The base height is 720, even though the name says 1280. For height 1080 the ratio is
		// 1.5, so pix 68 gives 102.
		float f = i / 720.0F;
		return (int) (pix * f);
	}

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.inputLocked) {
            return true;
        }
        if (motionEvent.getAction() == 0) {
            this.draggingMj = false;
            Log.v("123", "click");
            int index = this.buttons.OnClick((int)motionEvent.getX(), (int)motionEvent.getY());
            // A press that hits no button while dealerIndex is 2 only clears bottomCardEnabled.
            // The matching release sets it back to true, so it stays false only while the finger
            // is down.
            if (index == -1 && this.game.dealerIndex == 2) {
                this.bottomCardEnabled = false;
                return true;
            }
            Log.v("123", new StringBuilder("button click ").append(Integer.toString(index)).toString());
            if (index == 5) {
                this.buttons.GetButton(5).Visibled = false;
                Log.v("123", "newgame");
                this.bottomCardEnabled = true;
                int sweepbuttons;
                if (this.engine.loggedIn) {
                    char[] temp = new char[129];
                    sweepbuttons = 0;
                    while (sweepbuttons < 129) {
                        temp[sweepbuttons] = 0;
                        ++sweepbuttons;
                    }
                    temp[0] = 103;
                    this.engine.sendmsg(temp);
                    // Returns before the shared button handling below, so no action sound plays
                    // when a new game is requested online.
                    return super.onTouchEvent(motionEvent);
                } else {
                    String t = "";
                    boolean canContinue = false;
                    sweepbuttons = 0;
                    while (sweepbuttons < 4) {
                        PlayerState[] players = this.game.players;
                        PlayerState playerState = players[sweepbuttons];
                        // canContinue becomes true once any seat is at or below zero, and t
                        // collects those seats for the message. The first such seat sets t and
                        // later ones are appended after a separator. Seat 0 uses a fixed string in
                        // place of its name.
                        if (playerState.score <= 0) {
                            t = sweepbuttons == 0 ? "\u4f60" : canContinue ? (new StringBuilder(String.valueOf(t)).append("\u548c").append(this.game.players[sweepbuttons].name).toString()) : playerState.name;
                            canContinue = true;
                        }
                        ++sweepbuttons;
                    }
                    if (!canContinue && this.game.dealerIndex == 2) {
                        this.engine.newplay(this.getContext().getPackageName().toCharArray());
                        sweepbuttons = 0;
                        while (sweepbuttons < 4) {
                            // actionTriggered must be cleared for every seat, or the one-shot hu
                            // sound further down stays silent in the next round.
                            actionTriggered[sweepbuttons] = false;
                            ++sweepbuttons;
                        }
                        this.GetGameInfo();
                        this.bgLoaded = false;
                    } else if (!canContinue) {
                        PlayerState[] players = this.game.players;
                        PlayerState playerState = players[0];
                        players[1].score = 10000;
                        playerState.score = 10000;
                        this.game.players[2].score = 10000;
                        this.game.players[3].score = 10000;
                        this.engine.newgame(this.getContext().getPackageName().toCharArray());
                        sweepbuttons = 0;
                        while (sweepbuttons < 4) {
                            this.actionTriggered[sweepbuttons] = false;
                            ++sweepbuttons;
                        }
                        this.GetGameInfo();
                        this.bgLoaded = false;
                    } else {
                        String k = String.valueOf(t) + "\u7684\u8d44\u91d1\u5df2\u7ecf\u8f93\u5b8c\uff0c\u6e38\u620f\u7ed3\u675f\u3002";
                        AlertDialog.Builder altBuilder = new AlertDialog.Builder(this.getContext()).setIcon(2131099804).setTitle(2131492866).setMessage(k);
                        DialogInterface.OnClickListener ocl = new GyGameExitListener(this);
                        altBuilder.setPositiveButton("\u786e\u5b9a", ocl).show();
                    }
                }
            } else if (index == 0 || index == 1 || index == 2 || index == 3) {
                if (!this.engine.loggedIn) {
                    char[] command = new char[10];
                    command[0] = (char)index;
                    this.engine.chooseaction(command);
                } else {
                    char[] temp = new char[129];
                    int i = 0;
                    while (i < 129) {
                        temp[i] = 0;
                        ++i;
                    }
                    temp[0] = 1;
                    // The online action code is index + 2, except button 3, which sends 0. Buttons
                    // 0, 1, 2 and 3 send 2, 3, 4 and 0.
                    temp[3] = (char)(index + 2);
                    if (index == 3) {
                        temp[3] = 0;
                    }
                    this.engine.sendmsg(temp);
                }
                this.GetGameInfo();
            } else if (index == 9) {
                char[] command = new char[10];
                command[0] = (char)index;
                this.engine.chooseaction(command);
                this.GetGameInfo();
            } else if (index == 6) {
                AlertDialog.Builder altBuilder = new AlertDialog.Builder(this.getContext()).setIcon(2131099804).setTitle(2131492866).setMessage("\u4f60\u786e\u5b9a\u8981\u7ed3\u675f\u6e38\u620f\u8fd4\u56de\u4e3b\u83dc\u5355\u5417?").setNegativeButton("\u53d6\u6d88", new CancelDialogListener());
                DialogInterface.OnClickListener ocl = new GyGameSaveListener(this);
                altBuilder.setPositiveButton("\u786e\u5b9a", ocl).show();
            } else if (index == 7) {
                // Buttons 7 and 8 swap visibility so only one shows at a time. engine.enabled is
                // the flag that gates every sound played from this view.
                this.buttons.GetButton(7).Visibled = false;
                this.buttons.GetButton(8).Visibled = true;
                this.engine.enabled = false;
            } else if (index == 8) {
                this.buttons.GetButton(8).Visibled = false;
                this.buttons.GetButton(7).Visibled = true;
                this.engine.enabled = true;
            }
            if (index < 0) {
                // A drag starts only when dealerIndex is 1, bFinished and bHand are set, and the
                // press lands on an enabled tile.
                if (this.game.dealerIndex == 1 && this.game.bFinished && this.game.players[0].bHand && this.ChooseMj((int)motionEvent.getX(), (int)motionEvent.getY())) {
                    this.draggingMj = true;
                    this.game.players[0].SelectIndex = this.GetChoose((int)motionEvent.getX(), (int)motionEvent.getY());
                    // When engine.gameOver is set, the tile is played on the press itself and
                    // dragging ends at once. The later release then finds draggingMj false and
                    // plays nothing more.
                    if (this.engine.gameOver) {
                        this.draggingMj = false;
                        char[] temp = new char[10];
                        temp[0] = this.game.players[0].PlayedMj.rank;
                        temp[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(temp);
                        this.GetGameInfo();
                        boolean sex = this.getsex(0);
                        if (this.engine.enabled) this.zhenrenyuyin(temp[1], temp[0], sex);
                        return false;
                    }
                    return true;
                }
            } else {
                // Runs for every button press that did not return early, so an action sound can
                // follow any button, not only the action buttons. getsex(0) picks between the two
                // sound ids.
                boolean sex = this.getsex(0);
                if (this.game.players[0].action == 1 && this.engine.enabled) {
                    MelsaliaApplication.getInstance().gysoundPool.play(sex ? 131 : 71);
                }
                if (this.game.players[0].action == 2 && this.engine.enabled) {
                    MelsaliaApplication.getInstance().gysoundPool.play(sex ? 126 : 66);
                }
                if (this.game.players[0].bhu || this.game.players[0].action == 3) {
                    // actionTriggered[0] lets this sound play once per round. It is cleared only
                    // when a new game or play starts.
                    if (!this.actionTriggered[0]) {
                        this.actionTriggered[0] = true;
                        GuiYangMjSoundPool soundPool;
                        if (this.engine.enabled) {
                            soundPool = MelsaliaApplication.getInstance().gysoundPool;
                            soundPool.play(sex ? 121 : 61);
                        }
                    }
                }
            }
        } else if (motionEvent.getAction() == 2) {
            // While dragging, SelectIndex follows the tile under the finger.
            if (this.draggingMj) {
                this.game.players[0].SelectIndex = this.GetChoose((int)motionEvent.getX(), (int)motionEvent.getY());
            }
        } else if (motionEvent.getAction() == 1) {
            if (this.game.dealerIndex == 2) {
                this.bottomCardEnabled = true;
            }
            if (this.draggingMj) {
                this.draggingMj = false;
                // ChooseMj overwrites PlayedMj with the tile under the release point. The tile
                // played is the one the finger is lifted on, not the one first pressed. A release
                // on a disabled tile or off the row plays nothing.
                if (this.ChooseMj((int)motionEvent.getX(), (int)motionEvent.getY())) {
                    if (this.engine.loggedIn) {
                        char[] temp = new char[129];
                        int i = 0;
                        while (i < 129) {
                            temp[i] = 0;
                            ++i;
                        }
                        temp[0] = 2;
                        temp[3] = (char)this.MjToChar(this.game.players[0].PlayedMj);
                        this.engine.sendmsg(temp);
                        // Clearing bFinished makes ChooseMj reject every pick until the game state
                        // sets it again, so a second release cannot send another discard.
                        this.game.bFinished = false;
                        Log.v("123", "sendmsg");
                        char t = this.game.players[0].PlayedMj.rank;
                        this.GetGameInfo();
                    } else {
                        char[] temp = new char[10];
                        temp[0] = this.game.players[0].PlayedMj.rank;
                        temp[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(temp);
                        this.GetGameInfo();
                        boolean sex = this.getsex(0);
                        if (this.engine.enabled) this.zhenrenyuyin(temp[1], temp[0], sex);
                    }
                }
            }
            // Reset on every release so a drag never outlives one gesture.
            this.draggingMj = false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Scales an x from an 800-wide layout. Multiplying before dividing keeps integer precision:
     * pos 400 at size 1280 gives 640.
     */
    public int changePix_X(int pos, int size) {
        return size * pos / 800;
    }

    /**
     * Float scaling from a 1280-wide layout: pos 640 at size 1920 gives 960.
     */
    public int changePix_X_1280(int pos, int size) {
        return (int)((float)size / 1280.0f * (float)pos);
    }

    /**
     * Scales a y from a 480-high layout: pos 240 at size 720 gives 360.
     */
    public int changePix_Y(int pos, int size) {
        return pos * size / 480;
    }

    /**
     * Pairs with changePix_X_1280 for a 720-high layout: pos 360 at size 1080 gives 540.
     */
    public int changePix_Y_1280(int pos, int size) {
        return (int)((float)size / 720.0f * (float)pos);
    }

    /**
     * Touch input is locked from construction, and onTouchEvent consumes every event until
     * inputLocked is cleared.
     */
    public GyGameView(Context context, GameEngine g) {
        super(context);
        this.mjwidth = 45;
        this.mjheight = 71;
        this.actionTriggered = new boolean[4];
        this.nAllLeft = 0;
        this.nAllTop = 0;
        this.bottomCardEnabled = true;
        this.bgLoaded = false;
        this.inputLocked = true;
        this.drawTask = new GameLoadRunnable(this);
        this.draggingMj = false;
        this.engine = g;
        this.getHolder().addCallback(this);
        this.inputLocked = true;
        this.nWidth = MelsaliaApplication.getInstance().screenWidth;
        this.nHeight = MelsaliaApplication.getInstance().screenHeight;
        if (this.nWidth >= 800) {
            this.nAllLeft = 0;
            this.nAllTop = 0;
        } else {
            this.nAllLeft = (this.nWidth - 480) / 2;
            this.nAllTop = (this.nHeight - 320) / 2;
        }
        if (this.nAllTop < 0) {
            this.nAllTop = 0;
        }
        if (this.nAllLeft < 0) {
            this.nAllLeft = 0;
        }
        this.nAllLeft = 0;
        this.nAllTop = 0;
        this.game = new GyGame();
        this.charBuffer = new char[2000];
        this.cardIndexes = new int[52];
        this.intBuffer = new int[52];
        String[] names = new String[12];
        names[0] = "\u5c0f\u975c";
        names[1] = "\u5154\u5154";
        names[2] = "\u751c\u751c";
        names[3] = "\u963f\u82b1";
        names[4] = "\u963f\u6885";
        names[5] = "\u80e1\u5c0f\u7f8e";
        names[6] = "\u5c0f\u767d";
        names[7] = "\u6ed1\u677f\u5c0f\u5b50";
        names[8] = "\u5c0f\u91d1";
        names[9] = "\u602a\u53d4\u53d4";
        names[10] = "\u963f\u9177";
        names[11] = "Boy";
        this.playerNames = names;
        String[] fans = new String[14];
        fans[0] = "\u6697\u4e03\u5bf9";
        fans[1] = "\u9f99\u4e03\u5bf9";
        fans[2] = "\u6e05\u4e00\u8272";
        fans[3] = "\u5927\u5bf9\u5b50";
        fans[4] = "\u5c06\u5bf9";
        fans[5] = "\u5e26\u4e00\u4e5d ";
        fans[6] = "\u624b\u628a\u4e00";
        fans[7] = "\u65ad\u4e00\u4e5d";
        fans[8] = "\u5e73\u80e1";
        fans[9] = "\u6760\u4e0a\u70ae";
        fans[10] = "\u6760\u4e0a\u82b1";
        fans[11] = "\u5e26\u6839";
        fans[12] = "\u5929\u80e1";
        fans[13] = "\u5730\u80e1";
        this.fanNames = fans;
        int seat = 0;
        while (seat < 4) {
            // seatIds values must lie in 0..11 to index playerNames.
            this.game.players[seat].name = this.playerNames[g.seatIds[seat]];
            this.actionTriggered[seat] = false;
            ++seat;
        }
        this.InitButton();
        // The load thread starts last, after game, names and buttons exist, since the runnable is
        // handed this view.
        new Thread(this.drawTask).start();
    }

    /**
     * Hit-tests the bottom hand row and returns true only for an enabled tile. It also copies the
     * tile under the point into PlayedMj, even when it then returns false for a disabled tile.
     */
    public boolean ChooseMj(int x, int y) {
        int left;
        int top;
        if (this.nWidth >= 800) {
            left = TileLayout.handLeft((int)this.game.players[0].CardNum, (int)this.mjwidth, (int)(0 + this.changePix_X(800)), (int)this.mjwidth) - this.changePix_X(20);
            top = this.changePix_Y(480) - this.mjheight - this.changePix_Y(10);
        } else {
            // The row is right-aligned, leaving one tile slot and a 10 px gap for the drawn tile.
            // With CardNum 4 and mjwidth 45, the row spans 245 to 425 and the drawn tile 435 to
            // 480.
            left = this.nAllLeft + 480 - this.game.players[0].CardNum * this.mjwidth - this.mjwidth - 10;
            top = this.nHeight - this.mjheight - 10;
        }
        // While the action button is visible, no tile can be picked.
        if (this.actionButton.Visibled) {
            return false;
        }
        if (!this.game.bFinished) {
            return false;
        }
        if (y >= top && y <= top + this.mjheight) {
            if (x < left) {
                return false;
            }
            // Example: left 245, mjwidth 45 and x 340 give index 2.
            int index = (x - left) / this.mjwidth;
            if (x < left + this.game.players[0].CardNum * this.mjwidth) {
                this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].Mj[index]);
                if (!this.game.players[0].m_bEnabled[index]) {
                    return false;
                }
                return true;
            }
            // Past the row, only the drawn tile can be hit, and only while bHand is set. Its
            // enabled flag is stored at index CardNum.
            if (!this.game.players[0].bHand) {
                return false;
            }
            if (this.nWidth >= 800) {
                if (!(x >= 0 + this.changePix_X(800) - this.mjwidth) || !(x <= 0 + this.changePix_X(800))) {
                    return false;
                }
                this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].HandMj);
                if (!this.game.players[0].m_bEnabled[this.game.players[0].CardNum]) {
                    return false;
                }
                return true;
            }
            if (!(x >= 480 - this.mjwidth + this.nAllLeft) || !(x <= this.nAllLeft + 480)) {
                return false;
            }
            this.CopyMj(this.game.players[0].PlayedMj, this.game.players[0].HandMj);
            if (!this.game.players[0].m_bEnabled[this.game.players[0].CardNum]) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void CopyMj(Tile mj1, Tile mj2) {
        mj1.rank = mj2.rank;
        mj1.suit = mj2.suit;
    }

    /**
     * Maps suit and rank to one of 27 bitmaps. Suit 0 gives rank - 1, suit 1 gives rank + 8 and
     * suit 2 gives rank + 17, so suit 1 rank 3 is index 11. A tile with suit and rank both 0 draws
     * bitmap 1. Indexes outside 0..26 and types other than 0..3 draw nothing.
     */
    public void DrawCCMj(Canvas canvas, Tile mj, int x, int y, int type) {
        int offset = 0;
        int nSuit;
        if (mj.suit != 0 || mj.rank != 0) {
            if (mj.suit == 1) {
                offset = 9;
            } else if (mj.suit == 2) {
                offset = 18;
            }
            nSuit = mj.rank - 1 + offset;
        } else {
            nSuit = 1;
        }
        if (nSuit >= 0 && nSuit < 27) {
            Bitmap bmp;
            if (type == 0) {
                bmp = this.bottomTiles[nSuit];
            } else if (type == 1) {
                bmp = this.backBitmaps[nSuit];
            } else if (type == 2) {
                bmp = this.mjBackBitmaps[nSuit];
            } else if (type == 3) {
                bmp = this.mjSideBitmaps[nSuit];
            } else {
                return;
            }
            this.JoyDraw(canvas, bmp, (float)x, (float)y, null);
        }
    }

    /**
     * Draws each seat's action 1..4 as actionBitmaps2[0..3], at flatPositions scaled through
     * Utils. Other action values draw nothing. It reads whatever positions were last stored, and
     * the H, M and Pad variants overwrite them.
     */
    public void DrawFlatAction(Canvas canvas) {
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)Utils.changePix_X(this.flatPositions[i].first), (float)Utils.changePix_Y(this.flatPositions[i].second), null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)Utils.changePix_X(this.flatPositions[i].first), (float)Utils.changePix_Y(this.flatPositions[i].second), null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)Utils.changePix_X(this.flatPositions[i].first), (float)Utils.changePix_Y(this.flatPositions[i].second), null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)Utils.changePix_X(this.flatPositions[i].first), (float)Utils.changePix_Y(this.flatPositions[i].second), null);
                    break;
            }
            ++i;
        }
    }

    /**
     * Writes fixed, unscaled seat positions into the shared flatPositions on every call, then
     * draws at them directly. flatPositions needs four non-null entries.
     */
    public void DrawFlatActionH(Canvas canvas) {
        this.flatPositions[0].first = 520 + this.nAllLeft;
        this.flatPositions[0].second = 372 + this.nAllTop;
        this.flatPositions[1].first = 774 + this.nAllLeft;
        this.flatPositions[1].second = 300 + this.nAllTop;
        this.flatPositions[2].first = 530 + this.nAllLeft;
        this.flatPositions[2].second = 110 + this.nAllTop;
        this.flatPositions[3].first = 154 + this.nAllLeft;
        this.flatPositions[3].second = 300 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
            }
            ++i;
        }
    }

    public void DrawFlatActionM(Canvas canvas) {
        this.flatPositions[0].first = 220 + this.nAllLeft;
        this.flatPositions[0].second = 160 + this.nAllTop;
        this.flatPositions[1].first = 370 + this.nAllLeft;
        this.flatPositions[1].second = 105 + this.nAllTop;
        this.flatPositions[2].first = 220 + this.nAllLeft;
        this.flatPositions[2].second = 60 + this.nAllTop;
        this.flatPositions[3].first = 70 + this.nAllLeft;
        this.flatPositions[3].second = 105 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
            }
            ++i;
        }
    }

    public void DrawFlatActionPad(Canvas canvas) {
        this.flatPositions[0].first = 757 + this.nAllLeft;
        this.flatPositions[0].second = 435 + this.nAllTop;
        this.flatPositions[1].first = 1015 + this.nAllLeft;
        this.flatPositions[1].second = 150 + this.nAllTop;
        this.flatPositions[2].first = 745 + this.nAllLeft;
        this.flatPositions[2].second = 100 + this.nAllTop;
        this.flatPositions[3].first = 250 + this.nAllLeft;
        this.flatPositions[3].second = 200 + this.nAllTop;
        int i = 0;
        while (i < 4) {
            switch (this.game.players[i].action) {
                case 1:
                    this.JoyDraw(canvas, this.actionBitmaps2[0], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 2:
                    this.JoyDraw(canvas, this.actionBitmaps2[1], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 3:
                    this.JoyDraw(canvas, this.actionBitmaps2[2], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
                case 4:
                    this.JoyDraw(canvas, this.actionBitmaps2[3], (float)this.flatPositions[i].first, (float)this.flatPositions[i].second, null);
                    break;
            }
            ++i;
        }
    }

	// -----------------------
	// 牌桌：丢出去的牌
	// -----------------------

	public void DrawFlatGived(Canvas canvas) {

		// -------------------
		// p0
		int nGivedCol = 11;
		// Discards form a pyramid of rows of 11, 9, 7, 5, 3 and 1 tiles, then one tile per row
		// once nGivedCol drops to zero or below. nGivedLine is the index that starts the next row,
		// so it goes 11, 20, 27, 32, 35, 36, 37 and so on.
		int left, top;
		int nGivedLine = nGivedCol;
		int deltaX,deltaY;
		left=baseLeft+235-20;
		top=333;
		
		int newLine;
		left = changePix_X(left,nWidth);

		top = changePix_Y(top,nHeight);
		deltaX = changePix_X(32,nWidth);
		deltaY = changePix_Y(48,nHeight);

		int startLeft = left;
		int i;
		for (i = 0; i < game.players[0].GivedMjNum; i++) {

			newLine = 0;
			if (i == nGivedLine) {
				// A row two tiles shorter that starts one tile further along stays centred on the
				// row before it.
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				// Each row rises by deltaY minus 10 scaled pixels, so rows overlap by that much.
				// The reverse loop below lets lower rows cover upper ones.
				top = top - (deltaY - changePix_Y(10,nHeight));
				if (nGivedCol > 0) {
					// Once nGivedCol is no longer positive, left stays put and single tiles stack
					// straight up.
					left = startLeft + deltaX;
				}
				newLine = 1;
				startLeft = left;
			}
			if (i != 0 && newLine == 0) {
				left += deltaX;
			}
			// cardIndexes holds left coordinates here, not tile indexes. Both arrays need room for
			// GivedMjNum entries.
			cardIndexes[i] = left;
			intBuffer[i] = top;
		}
		// 从后往前画，这样下边可以盖住上边
		for (i = game.players[0].GivedMjNum - 1; i >= 0; i--) {
			left = cardIndexes[i];
			top = intBuffer[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], left, top, 0);
		}
// ==============================================
		// P2  对面p2
		nGivedLine = 11;
		nGivedCol = 11;
		left=baseLeft;
		left += 500+40;
		top = 121;
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		startLeft = left;
		deltaX = changePix_X(32,nWidth);
		deltaY = changePix_Y(48,nHeight);

		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				top += deltaY - changePix_Y(10,nHeight);
				// This seat's rows run right to left and move down, so each new row starts one
				// step further left.
				left = startLeft - deltaX;
				startLeft = left;
			} else if (i != 0) {
				left -= deltaX;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], left, top, 2);

		}

// ==========================================
		// 左边 p3
		nGivedLine = 9;
		nGivedCol = 9;
		left=baseLeft+175-50;
		top=rowOffset+100-20;
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		// For the side seats startLeft holds a top coordinate, not a left one. Columns run
		// downward, and each new column starts one step lower so it stays centred.
		startLeft = top;
		deltaX = changePix_X(40,nWidth);
		deltaY = changePix_Y(40,nHeight);

		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				left += deltaX;
				// The step is deltaY minus 17 scaled pixels, so tiles in a column overlap.
				startLeft = startLeft + deltaY - changePix_Y(17,nHeight);
				top = startLeft;

			} else if (i != 0) {
				top = top + deltaY - changePix_Y(17,nHeight);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], left, top, 3);
		}

		// --------------------------
		// 右边 p1
		nGivedLine = 9;
		nGivedCol = 9;
		left=baseLeft+570+50;
		top=rowOffset+255-10+30-10;
		// This uses the one-argument changePix overloads. deltaX and deltaY carry over from the
		// left seat, 40 by 40 scaled.
		top = changePix_Y(top);
		left = changePix_X(left);
		startLeft = top;

		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				// Columns move left by one side-tile width, so mjSideBitmaps[0] must be loaded
				// before drawing.
				left -= mjSideBitmaps[0].getWidth();
				startLeft = startLeft - (deltaY - changePix_Y(17,nHeight));
				top = startLeft;

			} else if (i != 0) {
				top = top - (deltaY - changePix_Y(17,nHeight));
			}
			cardIndexes[i] = left;
			intBuffer[i] = top;

		}
		// 从后往前画，这样下边可以盖住上边
		for (i = game.players[1].GivedMjNum - 1; i >= 0; i--) {
			left = cardIndexes[i];
			top = intBuffer[i];
			DrawCCMj(canvas, game.players[1].GivedMj[i], left, top, 1);
		}

	}

	// 绘制平移状态：右边玩家
	public void DrawFlatPE(Canvas canvas) {
		// 摸进的牌
		int top = 50;
		int left = 702;
		int deltaY;
		top = changePix_Y(top,nHeight);
		deltaY = changePix_Y(23,nHeight);

		left = changePix_X(left,nWidth);

		// 合并牌
		int tailGap;
		tailGap = changePix_Y(43,nHeight);
		tailGap = changePix_Y(40,nHeight);

		if (game.players[1].bhu)
		{
			top+=Utils.changePix_Y(20);
			DrawCCMj(canvas, game.players[1].humj, left, top - deltaY - Utils.changePix_Y(5), 1);
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - Utils.changePix_Y(21), null);
		}

		int i;
		// When dealerIndex is 1 the hand is drawn as backs with a 15 scaled-pixel step. Otherwise
		// faces are drawn at deltaY.
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * Utils.changePix_Y(15), null);
			}
			top = top + (game.players[1].CardNum - 1) * Utils.changePix_Y(15);
			top = top + Utils.changePix_Y(26);
		} else {
			top = top + Utils.changePix_Y(5);
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			// With 13 cards the melds start 12 * deltaY + tailGap below the first card. With no
			// cards, top moves up by deltaY instead.
			top = top + (game.players[1].CardNum - 1) * deltaY + tailGap;
			top = top + Utils.changePix_Y(5);
		}
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			// 杠：第四张叠在中间那张上
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY - Utils.changePix_Y(15), 1);
			}
			// Each meld takes three slots whether or not a fourth tile is stacked, plus a 5
			// scaled-pixel gap.
			top = top + deltaY * 3;
			top = top + Utils.changePix_Y(5);
		}

	}


	// -----------------------
	// 牌桌：剩的牌
	// 手牌
	// 合码
	// 花牌等
	// -----------------------

	// 绘制横屏 右边玩家
	public void DrawFlatPEH(Canvas canvas) {
		// 摸进的牌
		int top = 88;
		int left = 860 + 20;
		// The landscape layouts use raw pixels offset by nAllLeft and nAllTop, with no scaling.
		top = top + this.nAllTop;
		left = left + this.nAllLeft;
		// 合并牌
		int deltaY = 30;

		if (game.players[1].bhu)
		{
			top+=20;
			DrawCCMj(canvas, game.players[1].humj, left, top - deltaY-8, 1);
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - deltaY+7-8, null);
		}

		int i;
		if (game.dealerIndex == 1) {
			// 手牌		
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * 23, null);
			}
			top = top +(game.players[1].CardNum ) * 23;
		} 
		else 
		{
			
			top = top +10;
			for (i = 0; i < game.players[1].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			// The two top terms cancel, so top becomes whatever stackHeight returns plus one
			// side-tile height.
			top = top + DrawHelper.TileSpacer.stackHeight(game.players[1].CardNum, 1, deltaY, top)
					- top
					+ this.mjSideBitmaps[0].getHeight();			
		}
		
		top+=5;
		
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY -10, 1);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

	}
	// 绘制横屏 右边玩家
	public void DrawFlatPEPad(Canvas canvas) {
		  
		// 摸进的牌
		int top = 120;
		int left = 1100;
		top = top + this.nAllTop;
		left = left + this.nAllLeft;

		// 合并牌
		int deltaY = 30;

		if (game.players[1].bhu)
		{
			// Unlike the landscape layout, the won tile takes the first slot and pushes the hand
			// down one side-tile height.
			DrawCCMj(canvas, game.players[1].humj, left, top, 1);
			top = top + this.mjSideBitmaps[0].getHeight();
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - deltaY+7-8, null);
		}

		int i;
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * 23, null);
			}
			top = top + (game.players[1].CardNum ) * 23;
		} 
		else 
		{
			
			top = top +10;
			for (i = 0; i < game.players[1].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			top = top + DrawHelper.TileSpacer.stackHeight(game.players[1].CardNum, 1, deltaY, top)
					- top
					+ this.mjSideBitmaps[0].getHeight();			
		}
		
		top+=5;
		
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY -10, 1);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

	}

	// 绘制平移状态：左边玩家
	public void DrawFlatPW(Canvas canvas) {
		// 门风、 合
		int left, top, deltaX, deltaY;
		int i, j;
		top = 75;
		left = 80;

		deltaX = changePix_X(40,nWidth);
		deltaY = changePix_Y(40,nHeight);
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		deltaY = changePix_Y(23,nHeight);

		// The left seat runs in the opposite order: melds first, then the hand, then the won or
		// drawn tile at the bottom.
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - Utils.changePix_Y(15), 3);
			}
			top = top + deltaY * 3;
			top = top + Utils.changePix_Y(5);
		}

		// ---------------
		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top + Utils.changePix_Y(15)* i , null);
			}
			top = top + (game.players[3].CardNum ) * Utils.changePix_Y(15);
			top+=Utils.changePix_Y(11);
		} 
		else 
		{
			
			top = top + Utils.changePix_Y(5);
			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * deltaY, 3);
			}
			top = top
					+ DrawHelper.TileSpacer.stackHeight(game.players[3].CardNum, 1, deltaY, top)
					- top + this.backBitmaps[0].getHeight();
		}


		// 花牌以及胡
		if (game.players[3].bhu)
		{
			top+=Utils.changePix_Y(5);
			DrawCCMj(canvas, game.players[3].humj, left, top, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top , null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWH(Canvas canvas) {
		// 门风、 合
		int left, top, deltaY;
		int i, j;

		top = 88;
		deltaY = 30;
		top -=10;
		top += nAllTop;
		left = LayoutUtil.offset(nAllLeft, 100, -10, -20);

		// When dealerIndex is 2 the whole column starts 10 pixels higher.
		if (game.dealerIndex == 2)
		{
			top-=10;
		}
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - 10, 3);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top+ 23 * i , null);
			}
			top = top+DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 23, top, 5) - top;
		} 
		else 
		{
			top = top + 10;
			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * 30, 3);
			}
			top =  top + DrawHelper.TileSpacer.stackHeight(game.players[3].CardNum, 1, 30, top)
			- top + this.backBitmaps[0].getHeight();
		}



		// 花牌以及胡
		if (game.players[3].bhu)
		{
			DrawCCMj(canvas, game.players[3].humj, left, top + 3, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWM(Canvas canvas) {
		// 门风、 合
		int left, top;
		int i, j;

		top = 35;
		// 左边
		left = 48;
		top += 20+this.nAllTop;
		left+=this.nAllLeft;	
		// Melds here use a 16-pixel step, so 48 below covers three slots.
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ 16, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ 32, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ 16 - 10, 3);
			}
			top = top + 48;
			top = top + 5;
		}

		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left,
						top + 12 * i , null);
			}
			top =  top + DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 12, top, 6) - top;
		} else {
			top = top + 5;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * 16, 3);
			}
			top = top + DrawHelper.TileSpacer.stackHeight(game.players[3].CardNum, 1, 16, top)
			- top + this.backBitmaps[0].getHeight();
		}


		if (game.players[3].bhu)
		{
			 top = top + 5;
			DrawCCMj(canvas, game.players[3].humj, left, top, 3);
		}
		else if (game.players[3].bHand)
		{
			top = top + 5;
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWPad(Canvas canvas) {
		// 门风、 合
		int left, top, deltaY;
		int i, j;

		top = 120;
		deltaY = 30;
		left = 150;

		top += nAllTop;
		left += nAllLeft;
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - 10, 3);
			}
			top = top + deltaY * 3;
			top = top + 10;
		}

		// ---------------
		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top + 23 * i, null);
			}
			top = top + DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 23, top, 10 ) - top;
		} 
		else 
		{
			top = top + 10;

			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * deltaY, 3);
			}
			top =   top + DrawHelper.TileSpacer.stackHeight(game.players[3].CardNum, 1, deltaY, top)
						- top
						+ this.backBitmaps[0].getHeight();
		}
		if (game.players[3].bhu)
		{
			DrawCCMj(canvas, game.players[3].humj, left, top + 3, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}

	// 按花色和点数取牌面图：每种花色 9 张，共 27 张
	public void DrawMj(Canvas canvas, Tile tile, int left, int top, int p) {

		// Index 1 is kept only when suit and rank are both zero.
		int idx = 1;
		if (tile.suit != '\0' || tile.rank != '\0') {

			// Suit 1 maps to 9..17, suit 2 to 18..26, and any other suit to 0..8 by rank. For
			// example, suit 1 rank 5 gives 13.
			switch (tile.suit) {
			case 1:
				idx = 9 + tile.rank - 1;
				break;
			case 2:
				idx = 18 + tile.rank - 1;
				break;
			default:
				idx = tile.rank - 1;
				break;
			}
		}

		// An index outside 0..26 draws nothing, such as rank 10 in suit 2 giving 27.
		if(idx >= 0 && idx < 27)
		{
			JoyDraw(canvas, this.handImages[idx], left, top,null);
		}
	}

	/**
	 * Redraws only the tile being dragged, one tile height above the hand row. It goes at its own
	 * slot, or at the right edge for the drawn tile.
	 */
	public void DrawPSSelect(Canvas canvas) {
		int tempx = 0;
		int tempy = 0;
		if (nWidth >= 800) {
			if (game.players[0].bhu) {
				tempx = Utils.changePix_X(800) - mjwidth * game.players[0].CardNum
						+ nAllLeft;
			} else {
				// Leaves a 20-unit gap before the hand slot. After a win (bhu) the row sits flush
				// right with no slot.
				tempx = TileLayout
								.startX(game.players[0].CardNum, mjwidth,
										Utils.changePix_X(800), mjwidth)
						- Utils.changePix_X(20)
						+ nAllLeft;
			}
			tempy = nAllTop + Utils.changePix_Y(480) - mjheight;
			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (draggingMj && game.players[0].SelectIndex == i)
					DrawMj(canvas, game.players[0].Mj[i], tempx + i * mjwidth,
							tempy - mjheight, 0);
			}
			if (game.players[0].bHand && draggingMj
					&& game.players[0].SelectIndex == game.players[0].CardNum)
				DrawMj(canvas, game.players[0].HandMj, nAllLeft
						+ Utils.changePix_X(800) - mjwidth, tempy - mjheight, 0);
		} else {
			tempx = mjwidth;
			// The row ends one tile width plus 10 short of 480, which leaves room for the
			// drawn-tile slot.
			tempx = nAllLeft + 480 - tempx * game.players[0].CardNum - mjwidth
					- 10;
			if (game.players[0].bhu)
				tempx = 480 - mjwidth * game.players[0].CardNum + nAllLeft;
			tempy = 320 - mjheight + nAllTop;
			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (draggingMj && game.players[0].SelectIndex == i)
					DrawMj(canvas, game.players[0].Mj[i], tempx + i * mjwidth,
							tempy - mjheight, 0);
			}
			if (game.players[0].bHand && draggingMj
					&& game.players[0].SelectIndex == game.players[0].CardNum)
				DrawMj(canvas, game.players[0].HandMj, nAllLeft + 480
						- mjwidth, tempy - mjheight, 0);
		}
	}

	/**
	 * Slot suffixes 1 to 3 match seat numbers 1 to 3.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		int tempx, tempy;
		tempx = changePix_X(370, nWidth);
		tempy = changePix_Y(280, nHeight);
		int tempx1 = changePix_X(615, nWidth);
		int tempy1 = changePix_Y(150, nHeight);
		int tempx2 = changePix_X(370, nWidth);
		int tempy2 = changePix_Y(88, nHeight);
		int tempx3 = changePix_X(130, nWidth);
		int tempy3 = changePix_Y(150, nHeight);
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	/**
	 * Same seat order as DrawPlayCurrMj, but with fixed unscaled offsets. The M and Pad variants
	 * differ only in their numbers.
	 */
	public void DrawPlayCurrMjH(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 450;
		tempy = nAllTop + 372;
		int tempx1 = nAllLeft + 770;
		int tempy1 = nAllTop + 205;
		int tempx2 = nAllLeft + 450;
		int tempy2 = nAllTop + 90 + 30;
		int tempx3 = nAllLeft + 150;
		int tempy3 = nAllTop + 205;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 220;
		tempy = nAllTop + 180;
		int tempx1 = nAllLeft + 370;
		int tempy1 = nAllTop + 105;
		int tempx2 = nAllLeft + 220;
		int tempy2 = nAllTop + 30 + 30;
		int tempx3 = nAllLeft + 70;
		int tempy3 = nAllTop + 105;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {

				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 600;
		tempy = nAllTop + 450;
		int tempx1 = nAllLeft + 1000;
		int tempy1 = nAllTop + 250;
		int tempx2 = nAllLeft + 590;
		int tempy2 = nAllTop + 100 + 30;
		int tempx3 = nAllLeft + 190;
		int tempy3 = nAllTop + 280;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	/**
	 * drawText takes a baseline, so the 20-unit offset lets y act as the top of the number. A new
	 * Paint is allocated on every call.
	 */
	public void DrawShuzi(Canvas canvas, int Num, int x, int y) {
		Paint paint = new Paint();
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		canvas.drawText(Integer.toString(Num), x, y + Utils.changePix_Y(20), paint);
	}

	/**
	 * Seat 2 uses the (296, 106) pair and seat 1 the (624, 117) pair, so the suffixes on these
	 * locals do not follow seat numbers.
	 */
	public void DrawTing(Canvas canvas) {
		int tempx, tempy;
		tempx = changePix_X(724, nWidth);
		tempy = changePix_Y(340, nHeight);
		int tempx1 = changePix_X(296, nWidth);
		int tempy1 = changePix_Y(106, nHeight);
		int tempx2 = changePix_X(624, nWidth);
		int tempy2 = changePix_Y(117, nHeight);
		int tempx3 = changePix_X(140, nWidth);
		int tempy3 = changePix_Y(117, nHeight);
		if (game.players[0].initFlag)
			JoyDraw(canvas, promptBitmap, tempx, tempy, null);
		if (game.players[2].initFlag)
			JoyDraw(canvas, promptBitmap, tempx1, tempy1, null);
		if (game.players[1].initFlag)
			JoyDraw(canvas, promptBitmap, tempx2, tempy2, null);
		if (game.players[3].initFlag)
			JoyDraw(canvas, promptBitmap, tempx3, tempy3, null);
	}

	public void DrawTingM(Canvas canvas) {
		if (game.players[0].initFlag)
			JoyDraw(canvas, promptBitmap, nAllLeft + 444, nAllTop + 247, null);
		if (game.players[2].initFlag)
			JoyDraw(canvas, promptBitmap, nAllLeft + 134, nAllTop + 75, null);
		if (game.players[1].initFlag)
			JoyDraw(canvas, promptBitmap, nAllLeft + 400, nAllTop + 100, null);
		if (game.players[3].initFlag)
			JoyDraw(canvas, promptBitmap, nAllLeft + 93, nAllTop + 100, null);
	}

	/**
	 * Only an exact 1280x720 screen uses decodeBgResource123; every other size goes through
	 * decode1280x.
	 */
	public Bitmap From1280(Resources RE, int mp) {
		if (MelsaliaApplication.getInstance().screenWidth == 1280
				&& MelsaliaApplication.getInstance().screenHeight == 720) {
			return Utils.decodeBgResource123(RE, mp);
		} else {
			return Utils.decode1280x(RE, mp);
		}
	}

	/**
	 * Returns the hand index under (x, y), CardNum for the drawn-tile slot at the right edge, or
	 * -1 for a miss or a disabled tile.
	 */
	public int GetChoose(int x, int y) {

		int tempx, tempy;
		tempx = nAllLeft + 480 - mjwidth * game.players[0].CardNum - mjwidth
				- 10;
		// The wide layout measures x from 0 without nAllLeft, unlike the small layout.
		if (nWidth >= 800) {
			tempx = 0
					+ TileLayout.startX(game.players[0].CardNum, mjwidth,
							changePix_X(800), mjwidth) - changePix_X(20);
			tempy = changePix_Y(480) - mjheight - changePix_Y(10);
		} else {
			tempy = nHeight - mjheight - 10;
		}
		if (x < tempx)
			return -1;
		if (y >= tempy && y <= tempy + mjheight) {
			// Touches between the end of the row and the right-edge slot hit nothing.
			if (x > tempx + mjwidth * game.players[0].CardNum) {
				if (game.players[0].bHand) {
					if (nWidth >= 800) {
						if (x >= 0 + changePix_X(800) - mjwidth
								&& x <= 0 + changePix_X(800))
							if (!game.players[0].m_bEnabled[game.players[0].CardNum])
								return -1;
							else
								return game.players[0].CardNum;
					} else {
						if (x >= nAllLeft + 480 - mjwidth
								&& x <= nAllLeft + 480)
							if (!game.players[0].m_bEnabled[game.players[0].CardNum])
								return -1;
							else
								return game.players[0].CardNum;
					}
				}
				return -1;
			} else {
				// Example: with tempx 100 and mjwidth 45, x = 190 gives index 2.
				int tempn1 = (x - tempx) / mjwidth;
				if (!game.players[0].m_bEnabled[tempn1]) {
					return -1;
				} else
					return tempn1;
			}
		} else
			return -1;
	}

	/**
	 * Unpacks one engine snapshot from charBuffer at fixed offsets: [0] status, [1..54] table
	 * tiles, [55] the choose flag, then per-player blocks from index 100, then buttons, turn and
	 * dice. Moving any read shifts every field after it.
	 */
	public void GetGameInfo() {

		Log.v("123", "GameView::GetGameInfo");
		engine.getgameinfo(charBuffer);
		Log.v("123", "activity.getgameinfo(arr) ok");
		game.dealerIndex = charBuffer[0];
		// status 2 is the score screen
		if (game.dealerIndex == 2) {
			Log.v("123", "game.gamestatus==Game.gsScore");
			buttons.GetButton(5).Visibled = true;
			// The per-button loop further down sets visibility of buttons 0 to 5 again from the
			// buffer.
			for (int i = 0; i <= 4; i++) {
				buttons.GetButton(i).Visibled = false;
			}
			GetGameScore();
		}
		int n1 = 1;
		int n2 = 0;
		for (int i = 0; i < 54; i++) {
			game.tiles[i] = charBuffer[n1++];
		}
		if (charBuffer[n1++] == 1) {
			game.bFinished = true;
			Log.v("123", "bAllowChoose");
		} else
			game.bFinished = false;
		// Player data always starts at 100, wherever n1 stopped; n1 is 56 at this point.
		n2 = 100;
		for (int i = 0; i < 4; i++) {
			game.players[i].CardNum = charBuffer[n2++];
			Log.v("123", "who=" + Integer.toString(i) + " cardnum="
					+ Integer.toString(game.players[i].CardNum));
			for (int j = 0; j < game.players[i].CardNum; j++) {
				game.players[i].Mj[j].rank = charBuffer[n2++];
				game.players[i].Mj[j].suit = charBuffer[n2++];
			}
			if (charBuffer[n2++] == 1)
				game.players[i].bHand = true;
			else
				game.players[i].bHand = false;
			game.players[i].HandMj.rank = charBuffer[n2++];
			game.players[i].HandMj.suit = charBuffer[n2++];
			if (charBuffer[n2++] == 1)
				game.players[i].bhu = true;
			else
				game.players[i].bhu = false;
			game.players[i].humj.rank = charBuffer[n2++];
			game.players[i].humj.suit = charBuffer[n2++];
			game.players[i].gMjNum = charBuffer[n2++];
			for (int j = 0; j < game.players[i].gMjNum; j++) {
				game.players[i].gMj[j].count = charBuffer[n2++];
				game.players[i].gMj[j].tile.rank = charBuffer[n2++];
				game.players[i].gMj[j].tile.suit = charBuffer[n2++];
			}
			game.players[i].GivedMjNum = charBuffer[n2++];
			for (int j = 0; j < game.players[i].GivedMjNum; j++) {
				game.players[i].GivedMj[j].rank = charBuffer[n2++];
				game.players[i].GivedMj[j].suit = charBuffer[n2++];
			}
			// Reads CardNum + 1 flags. The extra one, at index CardNum, enables the drawn hand
			// tile and is the flag GetChoose checks for the hand slot. A 13-tile player with no
			// melds or discards takes 55 chars in all.
			for (int j = 0; j <= game.players[i].CardNum; j++) {
				if (charBuffer[n2++] == 1)
					game.players[i].m_bEnabled[j] = true;
				else
					game.players[i].m_bEnabled[j] = false;
			}
			if (charBuffer[n2++] == 1)
				game.players[i].bDrawPlay = true;
			else
				game.players[i].bDrawPlay = false;
			game.players[i].PlayedMj.rank = charBuffer[n2++];
			game.players[i].PlayedMj.suit = charBuffer[n2++];
			game.players[i].action = charBuffer[n2++];
			game.players[i].discardIndex = charBuffer[n2++];
			if (charBuffer[n2++] == 1)
				game.players[i].initFlag = true;
			else
				game.players[i].initFlag = false;
		}
		int tempn1 = 0;
		for (int i = 0; i <= 5; i++) {
			if (charBuffer[n2++] == 1) {
				buttons.GetButton(i).Visibled = true;
			} else {
				buttons.GetButton(i).Visibled = false;
			}
			if (charBuffer[n2++] == 1) {
				buttons.GetButton(i).Enabled = true;
			} else {
				buttons.GetButton(i).Enabled = false;
			}
		}
		// tempn1 counts the 8 chars read below. n2 is advanced by it only after the button layout,
		// so the turn flag comes right after them.
		tempn1 = 0;
		for (int i = 0; i <= 2; i++) {
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Visibled = true;
			} else {
				buttons.GetButton(9 + i).Visibled = false;
			}
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Enabled = true;
			} else {
				buttons.GetButton(9 + i).Enabled = false;
			}
		}
		for (int i = 0; i <= 0; i++) {
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Visibled = true;
			} else {
				buttons.GetButton(9 + i).Visibled = false;
			}
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Enabled = true;
			} else {
				buttons.GetButton(9 + i).Enabled = false;
			}
		}

		// Button 4 is always hidden, whatever the buffer says.
		buttons.GetButton(4).Visibled = false;
		// With button 3 shown, buttons 0, 1, 2 and 9 appear only if enabled. They are packed right
		// to left in 75-unit steps from 680: with all shown, 9 sits at 605, 2 at 530, 1 at 455 and
		// 0 at 380. If 9 is hidden, 2 takes 605.
		if (buttons.GetButton(3).Visibled) {
			buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
			buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
			buttons.GetButton(9).Visibled = buttons.GetButton(9).Enabled;
			buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
			int rq = 1;
			if (buttons.GetButton(9).Visibled) {
				buttons.SetButtonPos(9, changePix_X(605), changePix_Y(300));
				rq = 2;
			}
			if (buttons.GetButton(2).Visibled) {
				buttons.SetButtonPos(2, changePix_X(680 - rq * 75),
						changePix_Y(300));
				rq++;
			}
			if (buttons.GetButton(1).Visibled) {
				buttons.SetButtonPos(1, changePix_X(680 - rq * 75),
						changePix_Y(300));
				rq++;
			}
			if (buttons.GetButton(0).Visibled) {
				buttons.SetButtonPos(0, changePix_X(680 - rq * 75),
						changePix_Y(300));
			}
		}
		n2 += tempn1;

		if (charBuffer[n2++] == 1) {
			game.bDealing = true;
		} else
			game.bDealing = false;
		game.turnCount = charBuffer[n2++];
		Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(game.turnCount));

		game.sezipoint[0] = charBuffer[n2++];
		game.sezipoint[1] = charBuffer[n2++];
		game.discardCount = charBuffer[n2++];
		// Net seat data is fetched only after the local snapshot is fully parsed.
		if (engine.loggedIn) {
			GetNetGameInfo();
		}
	}

	/**
	 * Score layout: [0] m_nJiMj, then [1] suit and [2] rank, the reverse of charBuffer's
	 * rank-then-suit order. Each player then takes 27 ints, so parsing ends at index 111 of 200.
	 */
	public void GetGameScore() {

		int arr[] = new int[200];
		engine.getgamepalyerscore(arr);
		game.m_nJiMj = arr[0];
		game.m_JiMj.suit = (char) arr[1];
		game.m_JiMj.rank = (char) arr[2];
		int i = 3;
		for (int j = 0; j < 4; j++) {
			game.players[j].currscore = arr[i++];
			game.players[j].score = arr[i++];
			game.players[j].gen = arr[i++];
			game.players[j].m_nMendou = arr[i++];
			game.players[j].m_nZhuanwandou = arr[i++];
			game.players[j].m_nDiandou = arr[i++];
			game.players[j].m_nHuodongji = arr[i++];
			game.players[j].m_nChongfengji = arr[i++];
			game.players[j].m_nGudingj = arr[i++];
			game.players[j].m_bRedou = arr[i++];
			game.players[j].m_bChongfengpay = arr[i++];
			if (arr[i++] == 1)
				game.players[j].bhu = true;
			else
				game.players[j].bhu = false;
			if (arr[i++] == 1)
				game.players[j].bting = true;
			else
				game.players[j].bting = false;
			if (arr[i++] == 1)
				game.players[j].bzimo = true;
			else
				game.players[j].bzimo = false;
			boolean hutype[] = new boolean[12];
			for (int t = 0; t < 12; t++) {
				if (arr[i++] == 1) {
					hutype[t] = true;
				} else
					hutype[t] = false;
				game.players[j].gethutype[t] = hutype[t];
			}
			// Only entries 0 to 6 go into hutype. Entries 7, 9 and 10 set single flags, and 8 and
			// 11 are kept only in gethutype.
			for (int t = 0; t <= 6; t++)
				game.players[j].hutype[t] = hutype[t];
			game.players[j].bFan7 = hutype[7];
			game.players[j].bFan9 = hutype[9];
			game.players[j].bFan10 = hutype[10];
			if (arr[i++] == 1)
				game.players[j].bQianggang = true;
			else
				game.players[j].bQianggang = false;
		}
		// i is 111 here, one past the last player field.
		Log.v("1234", "GetGameScore" + arr[i]);
	}

	/**
	 * Each seat takes three chars, starting at index 3. Only the third is read, so the flags sit
	 * at 5, 8, 11 and 14.
	 */
	public void GetNetGameInfo() {
		Log.v("123", "GameView::GetNetGameInfo");
		char[] temparr = new char[1000];
		int tempn1 = 3;
		engine.netgetgameinfo(temparr);
		Log.v("123", "GameView::GetNetGameInfo 1");
		for (int i = 0; i < 4; i++) {
			// two per-player values are skipped
			tempn1 += 2;
			if (temparr[tempn1++] == 1) {
				engine.seatIds[i] = 6;
			} else {
				engine.seatIds[i] = 0;
			}
		}
		Log.v("123", "GameView::GetNetGameInfo ok");
	}

  /**
   * Button order fixes each button's index; index 3 is read by GetButton(3) in OnTimer and onDraw,
   * so inserting or reordering entries changes which button those checks see.
   */
  public void InitButton()
  {
    this.buttons = new BitButtonArray();
    this.buttons.NewButton1280(getResources(), 2131099683, "");
    this.buttons.NewButton1280(getResources(), 2131099674, "");
    this.buttons.NewButton1280(getResources(), 2131099678, "");
    this.buttons.NewButton1280(getResources(), 2131099686, "");
    this.buttons.NewButton1280(getResources(), 2131099673, "");
    this.buttons.NewButton1280(getResources(), 2131099693, "");
    this.buttons.NewButton1280(getResources(), 2131099783, "");
    this.buttons.NewButton1280(getResources(), 2131099998, "");
    this.buttons.NewButton1280(getResources(), 2131099996, "");
    this.buttons.NewButton1280(getResources(), 2131099695, "");
    this.buttons.NewButton1280(getResources(), 2131100178, "");
    this.buttons.NewButton1280(getResources(), 2131100181, "");
  }
  
  /**
   * Null canvases and null or recycled bitmaps are skipped, so drawing after destroyBitmap does
   * nothing. The paint argument is not passed on; bitmaps are drawn with a null paint.
   */
  public void JoyDraw(Canvas paramCanvas, Bitmap paramBitmap, float paramFloat1, float paramFloat2, Paint paramPaint)
  {
    if ((paramCanvas != null) && (paramBitmap != null) && (!paramBitmap.isRecycled())) {
      paramCanvas.drawBitmap(paramBitmap, paramFloat1, paramFloat2, null);
    }
  }
  
  /**
   * Packs a tile into one char for sendmsg as suit * 36 + rank - 1, e.g. suit 1, rank 5 gives 40
   * and suit 2, rank 9 gives 80.
   */
  public int MjToChar(Tile paramTile)
  {
    return paramTile.suit * 36 + paramTile.rank - 1;
  }
  
  public void OnTimer()
  {
    // discardIndex is a tick counter, and the work below runs only once it reaches 2, which is
    // every second call.
    int i = ++this.discardIndex;
    GyGame localGame = this.game;
    // the dice animation runs at double speed
    if ((localGame.dealerIndex == 3) && (localGame.discardCount < 10)) {
      // The extra increment makes the counter reach 2 on every call while discardCount is below
      // 10.
      this.discardIndex = i + 1;
    }
    if (this.discardIndex < 2) {
      return;
    }
    int j = 0;
    this.discardIndex = 0;
    GameEngine localEngine = this.engine;
    if (localEngine.loggedIn)
    {
      // ontime() is polled only once every fifth pass that gets past the tick throttle.
      if (++this.playerIndex >= 5)
      {
        this.playerIndex = 0;
        this.ontimeState = localEngine.ontime();
        if (this.ontimeState == 0)
        {
          GyGame localGame1 = this.game;
          if ((localGame1.turnCount == 0) && (localGame1.dealerIndex == 1))
          {
            if (this.buttons.GetButton(3).Visibled)
            {
              // Outgoing messages are 129 chars: slot 0 holds the message kind (1 or 2 here) and
              // slot 3 a tile code from MjToChar.
              char[] arrayOfChar = new char[129];
              int k = 0;
              while (k < 129)
              {
                arrayOfChar[k] = '\000';
                k += 1;
              }
              arrayOfChar[0] = '\001';
              arrayOfChar[3] = '\000';
              this.engine.sendmsg(arrayOfChar);
            }
            else if (this.game.bFinished)
            {
              // PlayedMj is overwritten with HandMj before sending, so the locally shown played
              // tile matches the tile code in the message.
              PlayerState localPlayerState = this.game.players[0];
              Tile localPlayed = localPlayerState.PlayedMj;
              Tile localHand = localPlayerState.HandMj;
              localPlayed.rank = localHand.rank;
              localPlayed.suit = localHand.suit;
              char[] arrayOfChar = new char[129];
              int k = 0;
              while (k < 129)
              {
                arrayOfChar[k] = '\000';
                k += 1;
              }
              arrayOfChar[0] = '\002';
              arrayOfChar[3] = ((char)MjToChar(this.game.players[0].PlayedMj));
              this.engine.sendmsg(arrayOfChar);
            }
          }
        }
      }
      // A result of 2 means player actions are ready. Only the first 4 of the 10 chars filled by
      // getplayeraction are used, one per seat.
      int result = this.engine.ontimer();
      if (result == 2)
      {
        char[] arrayOfChar = new char[10];
        this.engine.getplayeraction(arrayOfChar);
        while (j < 4)
        {
          this.game.players[j].action = arrayOfChar[j];
          j += 1;
        }
      }
      return;
    }
    // Logged-out path: the engine is ticked on every throttled pass, and a result of 1 refreshes
    // game info and sounds.
    int result = localEngine.ontimer();
    if (result == 1)
    {
      GetGameInfo();
      PlaySound();
      boolean anyDrawPlay = false;
      while (j < 4)
      {
        if (this.game.players[j].bDrawPlay) {
          anyDrawPlay = true;
        }
        j += 1;
      }
      if (anyDrawPlay) {
        boolean soundEnabled = this.engine.enabled;
      }
    }
    else if (result == 2)
    {
      char[] arrayOfChar = new char[10];
      this.engine.getplayeraction(arrayOfChar);
      while (j < 4)
      {
        this.game.players[j].action = arrayOfChar[j];
        j += 1;
      }
    }
  }
  
  public void PlayActionSound() {}
  
  public void PlayBdrawPlaySound() {}
  
  /**
   * Nothing plays while inputLocked is set. getsex picks between two sets of sound ids for each
   * seat.
   */
  public void PlaySound()
  {
    if (this.inputLocked) {
      return;
    }
    int i = 0;
    while (i < 4)
    {
      boolean bool = getsex(i);
      PlayerState localPlayerState = this.game.players[i];
      if (localPlayerState.bDrawPlay)
      {
        Tile localPlayed = localPlayerState.PlayedMj;
        if (bool) {
          zhenrenyuyin(localPlayed.suit, localPlayed.rank, true);
        } else {
          zhenrenyuyin(localPlayed.suit, localPlayed.rank, false);
        }
      }
      if ((this.game.players[i].action == 1) && (this.engine.enabled)) {
        MelsaliaApplication.getInstance().gysoundPool.play(bool ? 131 : 71);
      }
      if ((this.game.players[i].action == 2) && (this.engine.enabled)) {
        MelsaliaApplication.getInstance().gysoundPool.play(bool ? 126 : 66);
      }
      localPlayerState = this.game.players[i];
      if ((localPlayerState.bhu) || (localPlayerState.action == 3))
      {
        // actionTriggered latches per seat, so this sound plays once even though bhu or action 3
        // stays set over later ticks. It is set here and not cleared in this method.
        if (!this.actionTriggered[i])
        {
          this.actionTriggered[i] = true;
          if (this.engine.enabled) {
            MelsaliaApplication.getInstance().gysoundPool.play(bool ? 121 : 61);
          }
        }
      }
      i += 1;
    }
  }
  
  public void PlaySoundForNet() {}
  
  /**
   * Bitmap arrays that are not yet assigned are skipped, and so are null entries inside an array.
   */
  public void destroyBitmap()
  {
    if (this.buttons != null) {
      this.buttons.destroy();
    }
    if (this.tableEdgeImage != null) {
      this.tableEdgeImage.recycle();
    }
    if (this.tableEdgeImage != null) {
      this.tableEdgeImage.recycle();
    }
    if (this.backgroundImage != null) {
      this.backgroundImage.recycle();
    }
    if (this.disabledBitmap != null) {
      this.disabledBitmap.recycle();
    }
    if (this.scorePanelBitmap != null) {
      this.scorePanelBitmap.recycle();
    }
    if (this.promptBitmap != null) {
      this.promptBitmap.recycle();
    }
    if (this.backgroundBitmap != null) {
      this.backgroundBitmap.recycle();
    }
    int i = 0;
    while (this.diceFaceBitmaps != null && i < this.diceFaceBitmaps.length)
    {
      if (this.diceFaceBitmaps[i] != null) {
        this.diceFaceBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.diceRollBitmaps != null && i < this.diceRollBitmaps.length)
    {
      if (this.diceRollBitmaps[i] != null) {
        this.diceRollBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.handImages != null && i < this.handImages.length)
    {
      if (this.handImages[i] != null) {
        this.handImages[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.handBitmaps != null && i < this.handBitmaps.length)
    {
      if (this.handBitmaps[i] != null) {
        this.handBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.actionBitmaps2 != null && i < this.actionBitmaps2.length)
    {
      if (this.actionBitmaps2[i] != null) {
        this.actionBitmaps2[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.turnBitmaps != null && i < this.turnBitmaps.length)
    {
      if (this.turnBitmaps[i] != null) {
        this.turnBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.actionIconBitmaps != null && i < this.actionIconBitmaps.length)
    {
      if (this.actionIconBitmaps[i] != null) {
        this.actionIconBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.actionBitmaps != null && i < this.actionBitmaps.length)
    {
      if (this.actionBitmaps[i] != null) {
        this.actionBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.numberBitmaps != null && i < this.numberBitmaps.length)
    {
      if (this.numberBitmaps[i] != null) {
        this.numberBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.mjBackBitmaps != null && i < this.mjBackBitmaps.length)
    {
      if (this.mjBackBitmaps[i] != null) {
        this.mjBackBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.bottomTiles != null && i < this.bottomTiles.length)
    {
      if (this.bottomTiles[i] != null) {
        this.bottomTiles[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.backBitmaps != null && i < this.backBitmaps.length)
    {
      if (this.backBitmaps[i] != null) {
        this.backBitmaps[i].recycle();
      }
      i += 1;
    }
    i = 0;
    while (this.actionImages != null && i < this.actionImages.length)
    {
      if (this.actionImages[i] != null) {
        this.actionImages[i].recycle();
      }
      i += 1;
    }
  }
  
  /**
   * Dice frames are drawn only while dealerIndex is 3. discardCount 0 to 9 picks a rolling frame
   * and its position from the tables below, 10 to 14 shows the two final faces, and 15 or more
   * draws nothing.
   */
  public void drawSezi(Canvas paramCanvas)
  {
    GyGame localGame = this.game;
    int phase = localGame.dealerIndex;
    if (phase != 3)
    {
      // Clearing bgLoaded outside phase 3 re-arms the one-shot sound and message 22 for the next
      // time phase 3 starts.
      this.bgLoaded = false;
      return;
    }
    if ((phase == 3) && (localGame.discardCount >= 0) && (!this.bgLoaded))
    {
      this.bgLoaded = true;
      if (this.engine.enabled) {
        MelsaliaApplication.getInstance().gysoundPool.play(135);
      }
      this.bottomCardPending = true;
      this.engine.handler.sendEmptyMessage(22);
    }
    if ((this.game.dealerIndex != 3) || (this.game.discardCount < 0)) {
      return;
    }
    int[] arrayOfInt1 = new int[10];
    int[] arrayOfInt2 = new int[10];
    // Screens up to 480 wide use fixed pixel positions. Wider screens scale the base coordinates
    // through Utils.changePix_X/Y.
    if (this.engine.screenWidth <= 480)
    {
      arrayOfInt1[0] = 50;
      arrayOfInt2[0] = 33;
      arrayOfInt1[1] = 60;
      arrayOfInt2[1] = 44;
      arrayOfInt1[2] = 76;
      arrayOfInt2[2] = 63;
      arrayOfInt1[3] = 90;
      arrayOfInt2[3] = 75;
      arrayOfInt1[4] = 115;
      arrayOfInt2[4] = 108;
      arrayOfInt1[5] = 128;
      arrayOfInt2[5] = 125;
      arrayOfInt1[6] = 145;
      arrayOfInt2[6] = 142;
      arrayOfInt1[7] = 159;
      arrayOfInt2[7] = 156;
      arrayOfInt1[8] = 178;
      arrayOfInt2[8] = 163;
      arrayOfInt1[9] = 194;
      arrayOfInt2[9] = 171;
    }
    else
    {
      arrayOfInt1[0] = Utils.changePix_X(92);
      arrayOfInt2[0] = Utils.changePix_Y(59);
      arrayOfInt1[1] = Utils.changePix_X(114);
      arrayOfInt2[1] = Utils.changePix_Y(76);
      arrayOfInt1[2] = Utils.changePix_X(126);
      arrayOfInt2[2] = Utils.changePix_Y(94);
      arrayOfInt1[3] = Utils.changePix_X(141);
      arrayOfInt2[3] = Utils.changePix_Y(130);
      arrayOfInt1[4] = Utils.changePix_X(186);
      arrayOfInt2[4] = Utils.changePix_Y(174);
      arrayOfInt1[5] = Utils.changePix_X(212);
      arrayOfInt2[5] = Utils.changePix_Y(202);
      arrayOfInt1[6] = Utils.changePix_X(233);
      arrayOfInt2[6] = Utils.changePix_Y(220);
      arrayOfInt1[7] = Utils.changePix_X(258);
      arrayOfInt2[7] = Utils.changePix_Y(238);
      arrayOfInt1[8] = Utils.changePix_X(287);
      arrayOfInt2[8] = Utils.changePix_Y(254);
      arrayOfInt1[9] = Utils.changePix_X(325);
      arrayOfInt2[9] = Utils.changePix_Y(255);
    }
    Bitmap localBitmap;
    float f1;
    float f2;
    if (this.engine.screenWidth < 800)
    {
      int k = this.nWidth / 2 - 120;
      int step = this.game.discardCount;
      if (step >= 10)
      {
        if ((step < 10) || (step >= 15)) {
          return;
        }
        int i = this.game.sezipoint[0];
        // Die values outside 1 to 6 are skipped so diceFaceBitmaps[i - 1] stays in range. A bad
        // first die skips only that die, while a bad second die ends the method.
        if ((i >= 1) && (i <= 6)) {
          JoyDraw(paramCanvas, this.diceFaceBitmaps[(i - 1)], k + 118, 171.0F, null);
        }
        i = this.game.sezipoint[1];
        if ((i < 1) || (i > 6)) {
          return;
        }
        localBitmap = this.diceFaceBitmaps[(i - 1)];
        f1 = k + 115;
        f2 = 212.0F;
      }
      else
      {
        localBitmap = this.diceRollBitmaps[step];
        f1 = arrayOfInt1[step];
        f2 = arrayOfInt2[step];
      }
    }
    else
    {
      int k = Utils.changePix_X(120);
      int step = this.game.discardCount;
      if (step < 10)
      {
        localBitmap = this.diceRollBitmaps[step];
        f1 = arrayOfInt1[step];
        f2 = arrayOfInt2[step];
      }
      else
      {
        if ((step < 10) || (step >= 15)) {
          return;
        }
        int i = this.game.sezipoint[0];
        if ((i >= 1) && (i <= 6)) {
          JoyDraw(paramCanvas, this.diceFaceBitmaps[(i - 1)], Utils.changePix_X(218) + k, Utils.changePix_Y(221), null);
        }
        i = this.game.sezipoint[1];
        if ((i < 1) || (i > 6)) {
          return;
        }
        localBitmap = this.diceFaceBitmaps[(i - 1)];
        f1 = Utils.changePix_X(215) + k;
        f2 = Utils.changePix_Y(262);
      }
    }
    JoyDraw(paramCanvas, localBitmap, f1, f2, null);
  }
  
  /**
   * True when the seat id is 6 or more. Callers use it to pick the higher-numbered sound id in
   * each pair.
   */
  public boolean getsex(int paramInt)
  {
    return this.engine.seatIds[paramInt] >= 6;
  }
  
  public void myDraw() {}
  
  @Override
  protected final void onDetachedFromWindow()
  {
    // The engine reference and sounds are released before the bitmaps are recycled, and super is
    // called last.
    TLog.e("GameView", "onDetachedFromWindow");
    this.engine.releaseGameView();
    MelsaliaApplication.getInstance().destroygySound();
    destroyBitmap();
    super.onDetachedFromWindow();
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    if (paramCanvas == null) {
      return;
    }
    try
    {
      int j = 0;
      // While inputLocked is set only the loading screen is drawn.
      if (this.inputLocked)
      {
        if (MelsaliaApplication.getInstance().gameLogin != null) {
          JoyDraw(paramCanvas, MelsaliaApplication.getInstance().gameLogin, 0.0F, 0.0F, null);
        }
        Paint localPaint = new Paint();
        localPaint.setColor(-7829368);
        localPaint.setTextSize(Utils.changePix_Y(22));
        localPaint.setAntiAlias(true);
        localPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        localPaint.setTextAlign(Paint.Align.CENTER);
        paramCanvas.drawText("正在加載資源文件，請稍後....", Utils.changePix_X(400) + 0, Utils.changePix_Y(400) + 0, localPaint);
        return;
      }
      paramCanvas.drawColor(-16777216);
      Bitmap localBackground = this.backgroundBitmap;
      // The background is centred on nWidth x nHeight. An off-screen size gives negative offsets.
      JoyDraw(paramCanvas, localBackground, (this.nWidth - localBackground.getWidth()) / 2, (this.nHeight - this.backgroundBitmap.getHeight()) / 2, null);
      if (!this.engine.loggedIn)
      {
        Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turnCount));
        if (this.game.dealerIndex != 1) {
          // Every turn frame is centred using turnBitmaps[1]'s size, so all turn bitmaps are
          // expected to share its dimensions.
          JoyDraw(paramCanvas, this.turnBitmaps[4], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        } else if ((this.game.turnCount >= 0) && (this.game.turnCount < 4)) {
          JoyDraw(paramCanvas, this.turnBitmaps[this.game.turnCount], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        }
      }
      int i = 0;
      // The remaining-tile count is the sum of all 54 tileCounts entries. It shows "--" while the
      // dice phase (dealerIndex 3) runs.
      while (j < 54)
      {
        i += this.game.tiles[j];
        j += 1;
      }
      Paint localPaint = new Paint();
      localPaint.setColor(-1);
      localPaint.setTextSize(Utils.changePix_Y(22));
      localPaint.setAntiAlias(true);
      localPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
      localPaint.setColor(Color.rgb(8, 50, 9));
      if (this.game.dealerIndex == 3) {
        paramCanvas.drawText("剩餘張數：--", this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), localPaint);
      } else {
        paramCanvas.drawText("剩餘張數：" + String.valueOf(i), this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), localPaint);
      }
      DrawFlatAvatar(paramCanvas);
      DrawFlatPE(paramCanvas);
      DrawFlatPN(paramCanvas);
      DrawFlatPW(paramCanvas);
      DrawFlatPS(paramCanvas);
      DrawFlatGived(paramCanvas);
      DrawFlatAction(paramCanvas);
      DrawPlayCurrMj(paramCanvas);
      DrawTing(paramCanvas);
      DrawScore(paramCanvas);
      drawSezi(paramCanvas);
      if ((this.engine.loggedIn) && (this.game.dealerIndex == 1))
      {
        Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turnCount));
        if (this.game.bDealing) {
          JoyDraw(paramCanvas, this.turnBitmaps[4], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        } else if ((this.game.turnCount >= 0) && (this.game.turnCount < 4)) {
          JoyDraw(paramCanvas, this.turnBitmaps[this.game.turnCount], (this.nWidth - this.turnBitmaps[1].getWidth()) / 2, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2, null);
        }
        if (this.nWidth >= 800) {
          DrawNum(paramCanvas, this.ontimeState, (this.nWidth - this.turnBitmaps[1].getWidth()) / 2 + Utils.changePix_X(47), (this.nHeight - this.turnBitmaps[1].getHeight()) / 2 + Utils.changePix_Y(49));
        } else {
          // On screens narrower than 800 the digits use fixed offsets of 29 and 32 instead of
          // scaled ones.
          DrawNum(paramCanvas, this.ontimeState, (this.nWidth - this.turnBitmaps[1].getWidth()) / 2 + 29, (this.nHeight - this.turnBitmaps[1].getHeight()) / 2 + 32);
        }
      }
      boolean bool = this.buttons.GetButton(3).Visibled;
      DrawPSSelect(paramCanvas);
      this.buttons.Draw(paramCanvas);
    }
    catch (Exception localException)
    {
      // Any exception is caught here, so a failure ends only the current frame.
      localException.printStackTrace();
    }
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    this.drawThread = new GyGameViewDrawThread(getHolder(), this);
    this.drawThread.setFlag(true);
    this.drawThread.start();
    this.redrawTimer = new Timer();
    // The timer task first runs immediately and then every 100 ms.
    this.redrawTimer.schedule(new GyGameTimerTask(this), 0L, 100L);
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    TLog.v("GameView", "surfaceDestroyed called");
    // The timer is cancelled before stopping the draw thread so no new ticks are scheduled while
    // waiting for the thread to end.
    this.redrawTimer.cancel();
    this.drawThread.setFlag(false);
    boolean bool = true;
    // keep waiting for the draw thread until join succeeds
    while (bool) {
      try
      {
        this.drawThread.join();
        bool = false;
      }
      catch (InterruptedException localInterruptedException) {}
    }
  }
  
  /**
   * The sound index is rank + base - 1, where the base depends on the suit and on the flag. For
   * example, suit 1, rank 3 with false gives 33. Suits other than 0 to 2 play nothing.
   */
  public void zhenrenyuyin(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (this.inputLocked) {
      return;
    }
    if (!this.engine.enabled) {
      return;
    }
    TLog.e("majiang", "soundmj.Type=" + paramInt1 + ",soundmj.Point=" + paramInt2);
    GuiYangMjSoundPool localSoundPool;
    int j;
    switch (paramInt1)
    {
    case 0: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 111 : paramInt2 + 51;
      break;
    case 1: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 91 : paramInt2 + 31;
      break;
    case 2: 
      localSoundPool = MelsaliaApplication.getInstance().gysoundPool;
      j = paramBoolean ? paramInt2 + 101 : paramInt2 + 41;
      break;
    default: 
      return;
    }
    localSoundPool.play(j - 1);
  }
}
