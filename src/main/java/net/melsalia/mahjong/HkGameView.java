package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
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
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;
import layout.TileSpacer;

/**
 * Table view drawn on a SurfaceView. Seats are numbered 0–3 and suits 0–4, and the at* constants
 * are codes 0–5.
 */
public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int PS = 0;
    public static final int PE = 1;//东
    public static final int PN = 2;
    public static final int PW = 3;//西

    /**
     * Suit codes feed the tile-image index in DrawCCMjNull: 9 images each for WAN, TIAO and TONG,
     * then ZI from 27.
     */
    public static final int WAN = 0;
    public static final int TIAO = 1;
    public static final int TONG = 2;
    public static final int ZI = 3;
    public static final int BUHUA = 4;

    public static final int atnothing = 0;
    public static final int atpeng = 1;
    public static final int atgang = 2;
    public static final int athu = 3;
    public static final int atdianpao = 4;
    public static final int atchi = 5;
	Bitmap tableBackground;
	Bitmap arrowBitmap;
	Bitmap markerBitmap;
	Bitmap idleBackground;
	Bitmap bgBitmap;
	Bitmap tileBack;
	Bitmap frameBitmap;
	Bitmap frameHighlight;
	Bitmap panelBackground;
	Bitmap buhuaPanel;
	Bitmap tingBitmap;
	Bitmap bannerBitmap;
	Bitmap avatarFrame;
	Bitmap[] iconBitmaps;
	Bitmap[] badgeBitmaps;
	Bitmap[] dotBitmaps;
	Bitmap[] digitBitmaps;
	Bitmap[] handBitmaps;
	Bitmap[] bottomTiles;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	Bitmap[] leftTiles;
	Bitmap[] avatarBitmaps;
	Bitmap[] actionBitmaps;
	Bitmap[] numberBitmaps;
	Bitmap[] tileBitmaps;
	Bitmap[] chiBitmaps;
	Bitmap[] wallBitmaps;
	Bitmap[] buhuaBitmaps;
	BitButtonArray buttonArray;
	BitButton firstButton;
	BitButton secondButton;
	BitButton thirdButton;

	Timer refreshTimer;

	private boolean seziDrawn = false;
	boolean enabled = true;

	boolean drawEnabled = true;

	private boolean[] flags= new boolean[4];

	IntPair[] playerPositions;

	public String[] RoleName;
	public String[] FanName;
	public int mjwidth = 45;
	public int mjheight = 71;

	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int fanCounter = 0;
	int fanShown = 0;
	int lineCounter = 0;
	int fanOffset = 0;
	int maxFanLines = 10;
	boolean isMuted = true;
	private Runnable drawLoop = new HkLoadRunnable(this);
	private HkGameViewDrawThread painter;
	int actionCount = 0;
	int tickCount = 0;

	int tableOffset = 50;
	int leftOffset = 8;

	int rowGap = 35;

	boolean canCheck = false;

	GdGame game;
	boolean dirty = false;

	char[] charBuffer;
	int[] counts;
	int[] indices;

	GameEngine engine;

	/**
	 * Draws one tile face, clipped, for direction type 0 (bottomTiles), 1 (leftTiles), 2
	 * (topTiles) or 3 (rightTiles). Any other type draws nothing.
	 */
	public void DrawCCMjNull(Canvas canvas, Tile card, int x, int y, int type) {
		int index = 0;
		// a blank tile (suit 0, rank 0) maps to index 1
		if ((card.suit != 0) || (card.rank != 0)) {
			int baseIndex = 0;

			// The base is already 0 here. Suit codes outside 0–4 also keep base 0.
			if (card.suit == WAN) {
				baseIndex = 0;
			}

			if (card.suit == TIAO) {
				baseIndex = 9;
			}else if (card.suit == TONG) {
				baseIndex = 18;
			} else if (card.suit == ZI) {
				baseIndex = 27;
			} else if (card.suit == BUHUA) {
				baseIndex = 34;
			}

			// For example, TONG rank 5 gives 18 + 5 - 1 = 22, and ZI rank 7 gives 33, the last
			// index drawn.
			index = baseIndex + card.rank - 1;
		}else{
			index =1;
		}
		
		// BUHUA always yields 34 or more, so flower tiles are never drawn here. Negative indices
		// are skipped too.
		if (index >= 0 && index < 34) 
		{
			// The clip is set between save and restore so it cannot affect later drawing. Restore
			// runs for unmatched types too, which keeps the calls balanced.
			canvas.save();

			switch (type) 
			{
				case 0:
					// The clip size comes from image 0, so every image in the array is assumed to
					// be the same size. This trims changePix_Y(14) off the bottom.
					canvas.clipRect(x, y, x + bottomTiles[0].getWidth(), y
							+ bottomTiles[0].getHeight() - Utils.changePix_Y(14));
					JoyDraw(canvas, bottomTiles[index], x, y, null);
					break;
				case 1:
					canvas.clipRect(x, y, x + leftTiles[0].getWidth(), y
							+ leftTiles[0].getHeight() - Utils.changePix_Y(14));
					JoyDraw(canvas, leftTiles[index], x, y, null);
					break;
				case 2:
					DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x
							+ topTiles[0].getWidth());
					JoyDraw(canvas, topTiles[index], x, y, null);
					break;
				case 3:
					DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x
							+ rightTiles[0].getWidth());
					JoyDraw(canvas, rightTiles[index], x, y, null);
			}
			canvas.restore();
		}
	}

	/**
	 * Uses the same index mapping as DrawCCMjNull. Only the bottom and left clips differ, using
	 * clipTileOffset with -20.
	 */
	public void DrawCCMjNullH(Canvas canvas,Tile card, int x, int y, int type) {
		int index = 0;
		if ((card.suit != 0) || (card.rank != 0)) {
			int baseIndex = 0;

			if (card.suit == WAN) {
				baseIndex = 0;
			}
			
			if (card.suit == TIAO) {
				baseIndex = 9;
			}else if (card.suit == TONG) {
				baseIndex = 18;
			} else if (card.suit == ZI) {
				baseIndex = 27;
			} else if (card.suit == BUHUA) {
				baseIndex = 34;
			}		
			index = baseIndex + card.rank - 1;
		}else{
			index =1;
		}
		if (index >= 0 && index < 34) {
			canvas.save();
			switch (type) {
			case 0:
				TileLayout.clipTileOffset(bottomTiles[0], y, -20, canvas, x,
						y, x + bottomTiles[0].getWidth());
				JoyDraw(canvas, bottomTiles[index], x, y, null);
				break;
			case 1:
				TileLayout.clipTileOffset(leftTiles[0], y, -20, canvas, x, y,
						x + leftTiles[0].getWidth());
				JoyDraw(canvas, leftTiles[index], x, y, null);
				break;
			case 2:
				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x
						+ topTiles[0].getWidth());
				JoyDraw(canvas, topTiles[index], x, y, null);
				break;
			case 3:
				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x
						+ rightTiles[0].getWidth());
				JoyDraw(canvas, rightTiles[index], x, y, null);

			}
			canvas.restore();
		}

	}

	/**
	 * Uses the same index mapping as DrawCCMjNull, with the M layout's clip offsets.
	 */
	public void DrawCCMjNullM(Canvas canvas,Tile card, int x, int y, int type) {
		int index = 0;
		if ((card.suit != 0) || (card.rank != 0)) {
			int baseIndex = 0;

			if (card.suit == WAN) {
				baseIndex = 0;
			}
			
			if (card.suit == TIAO) {
				baseIndex = 9;
			}else if (card.suit == TONG) {
				baseIndex = 18;
			} else if (card.suit == ZI) {
				baseIndex = 27;
			} else if (card.suit == BUHUA) {
				baseIndex = 34;
			}
			index = baseIndex + card.rank - 1;
		}else{
			index =1;
		}
		if (index >= 0 && index < 34) {
			canvas.save();
			switch (type) {
			case 0:
				// The bottom and left seats use different offsets, -14 and -13.
				TileLayout.clipTileOffset(bottomTiles[0], y, -14,
						canvas, x, y, x + bottomTiles[0].getWidth());
				JoyDraw(canvas, bottomTiles[index], x, y, null);
				break;
			case 1:
				TileLayout.clipTileOffset(leftTiles[0], y, -13,
						canvas, x, y, x + leftTiles[0].getWidth());
				JoyDraw(canvas, leftTiles[index], x, y, null);
				break;
			case 2:
				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x
						+ topTiles[0].getWidth());
				JoyDraw(canvas, topTiles[index], x, y, null);
				break;
			case 3:
				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x
						+ rightTiles[0].getWidth());
				JoyDraw(canvas, rightTiles[index], x, y, null);

			}
			canvas.restore();
		}
	}

	/**
	 * Positions are design coordinates scaled by changePix_X/Y against nWidth/nHeight. Seats 0–3
	 * sit bottom, right, top and left. Each engine.seatIds entry must be a valid avatarBitmaps
	 * index.
	 */
	public void DrawFlatAvatar(Canvas canvas) {

        int avatarLeft = changePix_X(0, nWidth);
        int avatarTop = changePix_Y(329, nHeight);
		int avatarRight = changePix_X(740, nWidth);
		int avatarTop2 = changePix_Y(130, nHeight);
		int avatarLeft2 = changePix_X(545, nWidth);
		int avatarTop3 = changePix_Y(0, nHeight);
		int avatarLeft3 = changePix_X(0, nWidth);
		int avatarTop4 = changePix_Y(130, nHeight);
		int nameLeft1 = changePix_X(55, nWidth);
		int nameTop1 = changePix_Y(339, nHeight);
		int nameLeft2 = changePix_X(725, nWidth);
		int nameTop2 = changePix_Y(190, nHeight); 
		int nameLeft3 = changePix_X(600, nWidth);
		int nameTop3 = changePix_Y(0, nHeight);
		int nameLeft4 = changePix_X(0, nWidth);
		int nameTop4 = changePix_Y(190, nHeight);
		
		
		int nameLeftFrame = changePix_X(55, nWidth);
		int nameTopFrame = changePix_Y(364, nHeight);
		// The right-hand frame ends at design x = 800, so its own width is subtracted.
		int nameLeftFrame2 = changePix_X(800, nWidth)
				- frameBitmap.getWidth();
		int nameTopFrame2 = changePix_Y(193, nHeight);
		int nameLeftFrame3 = changePix_X(600, nWidth);
		int nameTopFrame3 = changePix_Y(35, nHeight);
		int nameLeftFrame4 = changePix_X(0, nWidth);
		int nameTopFrame4 = changePix_Y(193, nHeight);

		JoyDraw(canvas, avatarBitmaps[engine.seatIds[0]], avatarLeft, avatarTop, null);
		JoyDraw(canvas, avatarBitmaps[engine.seatIds[1]], avatarRight, avatarTop2, null);
		JoyDraw(canvas, avatarBitmaps[engine.seatIds[2]], avatarLeft2, avatarTop3, null);
		JoyDraw(canvas, avatarBitmaps[engine.seatIds[3]], avatarLeft3, avatarTop4, null);

		Paint paint = TileLayout.newPaint(
				Color.WHITE);
		paint.setTextSize(Utils
				.changePix_Y(22));
		paint.setAntiAlias(true);

		JoyDraw(canvas, frameBitmap, nameLeftFrame, nameTopFrame, null);
		JoyDraw(canvas, frameBitmap, nameLeftFrame2, nameTopFrame2, null);
		JoyDraw(canvas, frameBitmap, nameLeftFrame3, nameTopFrame3, null);
		JoyDraw(canvas, frameBitmap, nameLeftFrame4, nameTopFrame4, null);
		// Each score is drawn 25/5 scaled pixels inside its frame. game.players needs 4 entries.
		DrawNum(canvas, game.players[0].score, Utils.changePix_X(25) + nameLeftFrame, Utils.changePix_Y(5) + nameTopFrame);
		DrawNum(canvas, game.players[1].score, Utils.changePix_X(25) + nameLeftFrame2, Utils.changePix_Y(5) + nameTopFrame2);
		DrawNum(canvas, game.players[2].score, Utils.changePix_X(25) + nameLeftFrame3, Utils.changePix_Y(5) + nameTopFrame3);
		DrawNum(canvas, game.players[3].score, Utils.changePix_X(25) + nameLeftFrame4, Utils.changePix_Y(5) + nameTopFrame4);

	}

	// In the wall arrays, 2 marks a stacked pair of tiles and 1 a single tile.
	public void DrawFlatCC(Canvas canvas,char[] array) {
		// The wall array needs at least 68 entries. Slots 0–17 form the bottom row, read so that
		// 17 is leftmost. Slots 18–35 form the left column with 35 at the top. Slots 36–53 form
		// the top row from the left, and slots 54–67 form the right column from the top. Any other
		// value, such as 0, leaves the slot empty.
		int i = TileLayout.centerStart(wallBitmaps[0], 18,
				nWidth, 2);
		for (int k = 0; k < 18; k++) {
			char l = array[36 + k];
			// The lower tile is drawn first so the raised copy paints over it and reads as a
			// stack.
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ tableOffset + 62, null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, tableOffset, 62, -5), null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ tableOffset + 62, null);
		}

		for (int k = 0; k < 18; k++) {
			char l = array[17 - k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, tableOffset, 300, 30), null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ tableOffset + 300 + 30 - 5, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, tableOffset, 300, 30), null);
		}

		// Side columns step 15 raw pixels per tile and are not scaled. With nAllTop 0 and
		// tableOffset 50, j = 100 and the last tile (k = 17) lands at 355.
		int j = nAllTop + 50 + tableOffset;
		for (int k = 0; k < 18; k++) {
			char l = array[35 - k];
			if (l == 2) {
				// The left column sits at nAllLeft + 82.
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142 - 60,
						(j + k * 15), null);
				// The upper tile of a pair sits 8 pixels higher.
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142 - 60,
						(j + k * 15) - 8, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142 - 60,
						(j + k * 15), null);
		}

		// The right column has only 14 slots (54–67).
		for (int k = 0; k < 14; k++) {
			char l = array[54 + k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620 + 60,
						(j + k * 15), null);
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620 + 60,
						(j + k * 15) - 8, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620 + 60,
						(j + k * 15), null);
		}

	}

	/**
	 * Uses the same array layout as DrawFlatCC with wider spacing. Side tiles step 19 pixels, so k
	 * = 17 lands at nAllTop + 95 + 323 = nAllTop + 418. Rows raise the stacked tile by 10.
	 */
	public void DrawFlatCCH(Canvas canvas,char[] array) {
		int i = TileLayout.centerStart(wallBitmaps[0], 18,
				nWidth, 2);
		for (int k = 0; k < 18; k++) {
			char l = array[36 + k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 30 + 90, null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, 30, 90, -10), null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 30 + 90, null);
		}

		for (int k = 0; k < 18; k++) {
			char l = array[17 - k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop + 459, null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop + 459 - 10, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 459, null);
		}

		int j = nAllTop + 95;
		for (int k = 0; k < 18; k++) {
			char l = array[35 - k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, (j + k * 19), null);
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, (j + k * 19) - 8, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, (j + k * 19), null);
		}
		for (int k = 0; k < 14; k++) {
			char l = array[54 + k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, (j + k * 19), null);
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, (j + k * 19) - 8, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, (j + k * 19), null);
		}

	}

	/**
	 * Uses the same array layout with a compact spacing. Here nAllLeft is added to the row start.
	 * Side tiles step 9 pixels and the stacked tile is raised by 4.
	 */
	public void DrawFlatCCM(Canvas canvas,char[] array) {
		int i = nAllLeft + TileLayout.centerStart(wallBitmaps[0], 18,
				nWidth, 2);
		for (int k = 0; k < 18; k++) {
			char l = array[36 + k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 50 + 26, null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, 50, 26, -3), null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 50 + 26, null);
		}

		for (int k = 0; k < 18; k++) {
			char l = array[17 - k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 30 + 217, null);
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), TileLayout
						.offsetSum(nAllTop, 30, 217, -3), null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[0], TileLayout.tileX(wallBitmaps[0], k, i), nAllTop
						+ 30 + 217, null);
		}

		int j = nAllTop + 42 + 20;
		for (int k = 0; k < 18; k++) {
			char l = array[35 - k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 70, (j + k * 9), null);
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 70, (j + k * 9) - 4, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 70, (j + k * 9), null);
		}
		for (int k = 0; k < 14; k++) {
			char l = array[54 + k];
			if (l == 2) {
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 390, (j + k * 9), null);
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 390, (j + k * 9) - 4, null);
				continue;
			}
			if (l == 1)
				JoyDraw(canvas, wallBitmaps[1], nAllLeft + 390, (j + k * 9), null);
		}

	}

	/**
	 * Draws all four discard piles. Each row holds two tiles fewer than the last. Bottom and top
	 * start at 11, giving rows that break at 11, 20, 27, 32, 35 and 36. After that the count is
	 * not positive, so every later tile opens a row of its own.
	 */
	public void DrawFlatGivedH(Canvas canvas) {
		int startX, startY, rowStart;
		int immobileNum = 11;
		int nGivedMj = game.players[0].GivedMjNum;
		int num = 0;
		startY = nAllTop + 400 + 26 - 50;
		startX = nAllLeft + 311 - 60;
		rowStart = startX;

		num = immobileNum;

		for (int i = 0; i < nGivedMj; i++) {
			// each new row holds two tiles fewer than the one before
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepY(bottomTiles[0], -20, startY);
				// Shifting the row start one tile right keeps each shorter row centred under the
				// longer one. Once the count runs out, tiles stack in the same column.
				if (immobileNum > 0)
					startX = rowStart + bottomTiles[0].getWidth();
				rowStart = startX;
			} else if (i != 0)
				startX += bottomTiles[0].getWidth();
			
			// From the second row on, bottom discards use the NullH drawing. The first row of 11
			// uses the normal one.
			if(i >= 11) {
				DrawCCMjNullH(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
			else {
				DrawCCMj(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
		}

		immobileNum = 11;
		nGivedMj = game.players[2].GivedMjNum;
		num = 0;

		startY = nAllTop + 140 - 20;
		startX = nAllLeft + 642 + 54;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepYAlt(topTiles[0], -20, startY);
				// The top pile runs right to left, so each new row starts one tile further left.
				rowStart -= topTiles[0].getWidth();
				startX = rowStart;
			} else if (i != 0)
				startX -= topTiles[0].getWidth();
			DrawCCMj(canvas,game.players[2].GivedMj[i], startX, startY, 2);
		}

		// Side piles start at 9 per column, so columns break at 9, 16, 21, 24 and 25.
		immobileNum = 9;
		nGivedMj = game.players[3].GivedMjNum;
		num = 0;

		startY = nAllTop + 155 - 20;
		startX = nAllLeft + 216 - 86;
		rowStart = startY;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				// Left-seat columns advance one tile width rightwards.
				startX += leftTiles[0].getWidth();
				rowStart = TileLayout.stepYAlt(leftTiles[0], -20, rowStart);
				startY = rowStart;
			} else if (i != 0)
				startY = TileLayout.stepYAlt(leftTiles[0], -20, startY);
			DrawCCMj(canvas,game.players[3].GivedMj[i], startX, startY, 3);
		}

		immobileNum = 9;
		nGivedMj = game.players[1].GivedMjNum;
		num = 0;

		startY = nAllTop + 368 + 14;
		startX = nAllLeft + 730 + 60;
		rowStart = startY;
		// Right-seat discards use DrawCCMj only for the first tile of each column. All other tiles
		// use DrawCCMjNullH.
		boolean bHu = false;
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			bHu = false;
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX -= rightTiles[0].getWidth();
				rowStart = TileLayout.stepY(rightTiles[0], -20, rowStart);
				startY = rowStart;
				bHu = true;
			} else if (i != 0)
				startY = TileLayout.stepY(rightTiles[0], -20, startY);
			if (i == 0)
				bHu = true;
			if(bHu)
			{
				DrawCCMj(canvas,game.players[1].GivedMj[i], startX, startY, 1);
			}
			else
				DrawCCMjNullH(canvas,game.players[1].GivedMj[i], startX, startY, 1);
		}
	}
	
	/**
	 * Same pile layout as DrawFlatGivedH, with the M drawing variants and different offsets and
	 * spacing.
	 */
	public void DrawFlatGivedM(Canvas canvas) {
		int startX, startY, rowStart;

		int num = 0;
		int immobileNum = 11;
		int nGivedMj = game.players[0].GivedMjNum;
		startY = nAllTop + 25 + 190 + 17;
		startX = nAllLeft + 150 - 40;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepY(bottomTiles[0], -14, startY);
				if (immobileNum > 0)
					startX = rowStart + bottomTiles[0].getWidth();
				rowStart = startX;
			} else if (i != 0)
				startX += bottomTiles[0].getWidth();
			
			// From the second row on, bottom discards use the NullM drawing.
			if(i >= 11) {
				DrawCCMjNullM(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
			else {
				DrawCCMj(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
		}

		immobileNum = 11;
		nGivedMj = game.players[2].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 56 - 13;
		startX = nAllLeft + 320 + 27;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepYAlt(topTiles[0], -14, startY);
				rowStart -= topTiles[0].getWidth();
				startX = rowStart;
			} else if (i != 0)
				startX -= topTiles[0].getWidth();
			DrawCCMj(canvas,game.players[2].GivedMj[i], startX, startY, 2);
		}

		immobileNum = 9;
		nGivedMj = game.players[3].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 64 - 10;
		startX = nAllLeft + 107 - 38;
		rowStart = startY;
		
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX += leftTiles[0].getWidth();
				rowStart = TileLayout.stepYAlt(leftTiles[0], -13, rowStart);
				startY = rowStart;
			} else if (i != 0)
				startY = TileLayout.stepYAlt(leftTiles[0], -13, startY);

			DrawCCMj(canvas,game.players[3].GivedMj[i], startX, startY, 3);
		}

		immobileNum = 9;
		nGivedMj = game.players[1].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 170 + 12;
		startX = nAllLeft + 360 + 15;
		rowStart = startY;
		
		boolean bHu = false;
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			bHu = false;
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX -= rightTiles[0].getWidth();
				rowStart = TileLayout.stepY(rightTiles[0], -13, rowStart);
				startY = rowStart;
				bHu = true;
			} else if (i != 0)
				startY = TileLayout.stepY(rightTiles[0], -13, startY);
			if (i == 0)
				bHu = true;
			if(bHu)
			{
				DrawCCMj(canvas,game.players[1].GivedMj[i], startX, startY, 1);
			}
			else
				DrawCCMjNullM(canvas,game.players[1].GivedMj[i], startX, startY, 1);
		}
	}
	
	/**
	 * Draws the right seat's column: the winning tile or hand marker, then the hand, then the
	 * melds, going down.
	 */
	public void DrawFlatPEM(Canvas canvas) {
		int startX, startY;

		startY = nAllTop + 45 + 10;
		startX = nAllLeft + 418;
		HandState p = game.players[1];
		if (p.bhu) {
			startY -= 5;
			DrawCCMj(canvas,p.humj, startX, startY, 1);

			// The winning tile takes a full tile height before the hand starts.
			startY += rightTiles[0].getHeight();
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[1],startX, startY-18, null);
		}

		int times = 1;
		// When seat 1 is the dealer, its hand shows as backs 12 px apart. Otherwise faces are
		// drawn 16 px apart.
		if (game.dealerIndex == times) {
			for (int i = 0; i < game.players[times].CardNum; i++) {
				  JoyDraw(canvas,handBitmaps[1], startX, startY + 12 * i, null);
			}
			startY = TileSpacer.spanEnd(game.players[times].CardNum, 1, 12, startY);
			startY += handBitmaps[1].getHeight();
		} else {
			startY += 5;
			for (int i = 0; i < game.players[times].CardNum; i++) {
				DrawCCMj(canvas,game.players[times].Mj[i], startX, startY + 16 * i, 1);
			}
			startY = TileSpacer.spanEnd(game.players[times].CardNum, 1, 16, startY);
			startY=TileLayout.stepYAlt(rightTiles[0], startY, 5);
		}
		for (int j = 0; j < game.players[times].gMjNum; j++) {
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[0], startX, startY, 1);
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[1], startX, startY + 16, 1);
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[2], startX, startY + 32, 1);
			if (game.players[times].gMj[j].count == 4) {
				// The fourth kong tile sits 6 px below the first, overlapping the three in the
				// column.
				DrawCCMj(canvas,game.players[times].gMj[j].tiles[3], startX, startY + 16-10, 1);
			}
			// Each meld uses 48 px, three tiles at 16, plus a 5 px gap, so 53 px per meld.
			startY += 48;
			startY += 5;
		}
	}
	public void DrawFlatPN(Canvas canvas){
		int x, y,dx;
		y=changePix_Y(70,nHeight);
		x=changePix_X(32,nWidth);
		dx=changePix_X(32,nWidth);
		changePix_Y(48,nHeight);
		x = changePix_X(200, nWidth);
		
		changePix_X(15, nWidth);
		changePix_Y(43, nHeight);

		HandState p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = x + dx+Utils.changePix_X(10);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], x-dx-Utils.changePix_X(3), y, null);
		}

		// When seat 1 is the dealer, the top hand is drawn as backs.
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = x + handBitmaps[2].getWidth() * game.players[2].CardNum+Utils.changePix_X(10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = x + dx * game.players[2].CardNum+Utils.changePix_X(10);
		}

		for (int j = 0; j <game.players[2].gMjNum; j++) {
			// concealed kong: the fourth tile is shown face down on top
			if(game.players[2].gMj[j].count==4 && game.players[2].m_nGangType[j] == 0){
				// Under the same dealer condition, the three lower kong tiles are also drawn as
				// backs.
				if (game.dealerIndex == 1) {
					JoyDraw(canvas,wallBitmaps[0], x, y, null);
					JoyDraw(canvas,wallBitmaps[0], x+dx, y, null);
					JoyDraw(canvas,wallBitmaps[0], x+2*dx, y, null);
				} else {
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
				}
				x = x +3*dx;
				// After x moves on by 3*dx, x-2*dx is the middle tile. The face-down fourth tile
				// sits on it, raised 11 scaled pixels.
				JoyDraw(canvas,wallBitmaps[0], x-dx*2, y-Utils.changePix_Y(11), null);
			}
			else{	
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
				if (game.players[2].gMj[j].count == 4) {
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-Utils.changePix_Y(11), 2);
				}
				x =x+Utils.changePix_X(10);
				x +=3*dx;
			}
		}
	}
	/**
	 * Top seat hand for the H layout.
	 */
	public void DrawFlatPNH(Canvas canvas){
		int x, y,dx;
		// Centres 14 tiles plus 40 px of gaps. For example, width 480 with 30 px tiles gives
		// (480-420-40)/2 = 10.
		x = (nWidth - topTiles[0].getWidth() * 14-40) / 2;
		
		y = nAllTop + 34;
		y +=30;
		
		dx=topTiles[0].getWidth();
		HandState p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = TileSpacer.nextStart(topTiles[0], x, 10);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], TileLayout.centeredX(topTiles[0], x, 3), y, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = TileSpacer.spanEndX(handBitmaps[2].getWidth(), game.players[2].CardNum, x, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = TileSpacer.spanEndX(game.players[2].CardNum, dx, x, 10);
		}

		for (int j = 0; j <game.players[2].gMjNum; j++) {
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
			if (game.players[2].gMj[j].count == 4) {
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-10, 2);
			}
			x = TileSpacer.spanEndX(dx, 3, x, 10);
		}
			
	}
	
	
	
	/**
	 * Top seat hand for the M layout. It starts at a fixed x and uses 8 px gaps after the hand and
	 * each meld.
	 */
	public void DrawFlatPNM(Canvas canvas){
		int x, y,dx;
		x = nAllLeft + 100;
		dx=topTiles[0].getWidth();
		y = nAllTop + 50;
		
		HandState p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = TileSpacer.nextStart(topTiles[0], x, 8);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], TileLayout.centeredX(topTiles[0], x, 3), y, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = TileSpacer.spanEndX(handBitmaps[2].getWidth(), game.players[2].CardNum, x, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = TileSpacer.spanEndX(game.players[2].CardNum, dx, x, 8);
		}

		y = nAllTop + 50;
		for (int j = 0; j <game.players[2].gMjNum; j++) {
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
			if (game.players[2].gMj[j].count == 4) {
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-10, 2);
			}
			x = TileSpacer.spanEndX(dx, 3, x, 8);
		}
	}
	
	/**
	 * Draws the player's own hand, melds, and drawn or winning tile, scaled from a 1280-wide
	 * reference.
	 */
	public void DrawFlatPS(Canvas canvas) {
		int x, y,dx,w;
		// Right-aligns the hand, leaving one 89-unit slot and a 34-unit margin for the drawn tile.
		// With 13 tiles, 1280-1157-89-34 = 0, so the hand starts at the left edge.
		x = changePix_X_1280(1280-game.players[0].CardNum*89-89-34, nWidth);
		y = changePix_Y_1280(592, nHeight);
		dx=changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);
		w=changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		int j;
		int k;
		for (k = 0; k < game.players[0].CardNum; k++) {
			int xx = x + k * dx;
			int yy = y;
			DrawMj(canvas,game.players[0].Mj[k], xx, yy, 0);
			// Tiles that are not enabled get the markerBitmap overlay.
			if (!game.players[0].m_bEnabled[k]) {
				JoyDraw(canvas,markerBitmap, xx, yy, null);
			}
		}

		x = 0;
		// Melds run from the left edge along the bottom. Each takes three widths of w plus a
		// 10-pixel scaled gap.
		for (j = 0; j < game.players[0].gMjNum; j++) {
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[0], x, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[1], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[2], TileLayout.indexedX(bottomTiles[0], 2, x), nHeight - bottomTiles[0].getHeight(), 0);
			if (game.players[0].gMj[j].count == 4) {
				// Kong type 0 shows the fourth tile face down.
				if(game.players[0].m_nGangType[j] == 0)
					JoyDraw(canvas,wallBitmaps[0], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight()-Utils.changePix_Y(12), null);
				else
					DrawCCMj(canvas,game.players[0].gMj[j].tiles[3], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight()-Utils.changePix_Y(12), 0);
			}
			x = x + w * 3+Utils.changePix_X(10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas,game.players[0].humj, Utils.changePix_X(800)-dx + 0, y, 0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas,game.players[0].HandMj, Utils.changePix_X(800) - dx + 0, y, 0);
			// The drawn tile's enabled flag sits at index CardNum, so m_bEnabled needs at least
			// CardNum+1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,markerBitmap, Utils.changePix_X(800) - dx + 0, y, null);
			}
		}
	}


	

	public void DrawFlatPSH(Canvas canvas) {
		int i;
		int Cardw = mjwidth;
		int nOrgLeft = 960 - game.players[0].CardNum * Cardw - Cardw - 8;
		nOrgLeft = nOrgLeft + (engine.screenWidth - 960) / 2;
		int Top = 0;
		int nOrgHeight = nHeight;
		for (i = 0; i < game.players[0].CardNum; i++)//总手牌数
		{
			DrawMj(canvas, game.players[0].Mj[i], i * Cardw + nOrgLeft, nOrgHeight
					- mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[i])
				JoyDraw(canvas, markerBitmap, i * Cardw + nOrgLeft , nOrgHeight
						- mjheight + Top, null);
		}
		int cx = 0;
		for (i = 0; i < game.players[0].gMjNum; i++)//所有吃碰杠
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0] , cx, //起始坐标
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1] , cx + bottomTiles[0].getWidth(),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2] , TileLayout.offsetByWidth(bottomTiles[0], 2, cx),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count == 4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3] , cx + bottomTiles[0].getWidth(),
						TileLayout.kongTopY(bottomTiles[0], nOrgHeight - Top, -10), 0);
			}
			cx = TileLayout.nextGroupX(bottomTiles[0], 3, cx, 10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].humj, 960 - mjwidth
					+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight + Top,
					0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas, game.players[0].HandMj, 960 - mjwidth
					+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight + Top,
					0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
				JoyDraw(canvas, markerBitmap, 960 - mjwidth
						+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight
						+ Top, null);
		}
	}

	public void DrawFlatPSM(Canvas canvas) {
		int i;
		int Cardw = mjwidth;
		int nOrgLeft = 480 - game.players[0].CardNum * Cardw - Cardw - 10 + nAllLeft;
		int Top = 0;
		int nOrgHeight = nHeight;
		for (i = 0; i < game.players[0].CardNum; i++)//总手牌数
		{

			DrawMj(canvas, game.players[0].Mj[i], i * Cardw + nOrgLeft, nOrgHeight
					- mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[i])
				JoyDraw(canvas, markerBitmap, i * Cardw + nOrgLeft , nOrgHeight
						- mjheight + Top, null);
		}
		int cx = 0;
		for (i = 0; i < game.players[0].gMjNum; i++)//所有吃碰杠
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0] , cx, //起始坐标
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1] , cx + bottomTiles[0].getWidth(),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2] , TileLayout.offsetByWidth(bottomTiles[0], 2, cx),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count == 4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3] , cx + bottomTiles[0].getWidth(),
						TileLayout.kongTopY(bottomTiles[0], nOrgHeight - Top, -10), 0);
			}
			cx = TileLayout.nextGroupX(bottomTiles[0], 3, cx, 10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].humj, 480 - mjwidth + nAllLeft
					, nOrgHeight - mjheight + Top,
					0);
		} else if (game.players[0].bHand) {

			DrawMj(canvas, game.players[0].HandMj, 480 - mjwidth + nAllLeft,
					nOrgHeight - mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas, markerBitmap, 480 - mjwidth + nAllLeft  , nOrgHeight
						- mjheight + Top, null);
			}
		}
	}
	
	public void DrawNum(Canvas canvas,int num, int x, int y) {
		int i;
		int digits[] = new int[6];
		for (int j = 0; j < 6; j++) {
			digits[j] = 0;
		}
		if (num < 0) {

			Paint paint = new Paint();
			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setColor(Color.YELLOW);
			canvas.drawText(Integer.toString(num), x, y + Utils.changePix_Y(20),	paint);
			return;
		}
		if (num < 1000000) {
			digits[5] = num / 100000;
			digits[4] = (num - digits[5] * 100000) / 10000;
			digits[3] = (num - digits[5] * 100000 - digits[4] * 10000) / 1000;
			digits[2] = (num - digits[5] * 100000 - digits[4] * 10000 - digits[3] * 1000) / 100;
			digits[1] = (num - digits[5] * 100000 - digits[4] * 10000 - digits[3] * 1000 - digits[2] * 100) / 10;
			digits[0] = (num - digits[5] * 100000 - digits[4] * 10000
					- digits[3] * 1000 - digits[2] * 100 - digits[1] * 10) % 10;
		} else {
			return;
		}
		i = 0;
		for (int j = 5; j >= 0; j--) {
			if (digits[j] < 0 || digits[j] > 9)
				continue;
			// leading zeros are skipped, but a lone zero is still drawn
			if (i > 0 || digits[j] > 0 || j == 0) {
				JoyDraw(canvas, digitBitmaps[digits[j]], TileLayout.offsetByWidth(digitBitmaps[0], i, x),
						y, null);
				i++;
			}
		}
	}
	
	public void DrawScore(Canvas canvas) {
		int whowhu = -1;
		int i, j;
		int sh = 0;
		int itemY;
		buttonArray.GetButton(11).Visibled = false;
		buttonArray.GetButton(12).Visibled = false;
		buttonArray.GetButton(5).Visibled = false;
		for (i = 0; i < 4; i++)
			if (game.players[i].action > 0)
				sh = 1;
		if (game.dealerIndex == 2 && enabled && sh == 0) {
			if (drawEnabled){
				engine.paused = true;
				engine.handler.sendEmptyMessage(21);
				drawEnabled = false;
			}
			if (engine.paused) {
				buttonArray.GetButton(5).Visibled = false;
				return;
			}
			buttonArray.GetButton(5).Visibled = true;
			Paint paint = TileLayout.newPaint((Color.WHITE));
			paint.setTextSize(changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

			for (i = 0; i < 4; i++)
			if (game.players[i].bhu) {
				whowhu = i;
			}
			if (whowhu == -1) {
				JoyDraw(canvas, panelBackground, 0,
						Utils.changePix_Y( 190), null);
				return;
			}
			buttonArray.GetButton(11).Visibled = true;
			buttonArray.GetButton(12).Visibled = true;
			JoyDraw(canvas, frameHighlight, 0, 0, null);
			paint.setColor(Color.GRAY);
			canvas.drawText("触摸屏幕查看底牌 ", Utils.changePix_X(80), Utils.changePix_Y(450),	paint);

			paint.setColor(Color.YELLOW);
			paint.setColor(Color.WHITE);
			canvas.drawText(Integer.toString(game.players[whowhu].fan) + "番", changePix_X(570, nWidth),changePix_Y(461, nHeight), paint);
			
			paint.setColor(Color.WHITE);
			for (i = 0; i < 4; i++) {
				switch (i) {
				case 0:
					itemY =changePix_Y(186, nHeight);
					break;
				case 1:
					itemY =changePix_Y(222, nHeight);
					break;
				case 2:
					itemY =changePix_Y(258, nHeight);
					break;
				case 3:
					itemY =changePix_Y(294, nHeight);
					break;
				default:
					itemY=0;	
				}
				int shzj = 0;
				for (j = 0; j < 4; j++) 
					if (game.players[j].m_nMenFeng == 1)
						shzj = j;
					if (shzj == i) 
						JoyDraw(canvas, bannerBitmap, changePix_X(70, nWidth), itemY, null);
				itemY =changePix_Y(20, nHeight) + itemY;
				if (i != 0) {
					if(engine.loggedIn){
						canvas.drawText(engine.playerNames[i],changePix_X(110)+0, itemY, paint);
					}else{
						if (i == 1) {
							canvas.drawText("下家", changePix_X(110), itemY, paint);
						}else if (i == 2) {
							canvas.drawText("對家", changePix_X(110), itemY, paint);
						}else if (i == 3) {
							canvas.drawText("上家", changePix_X(110), itemY, paint);
						}else{
							canvas.drawText(RoleName[engine.seatIds[i]],changePix_X(110)+0 ,itemY, paint);
						}
					}
				} else {
					canvas.drawText("我", changePix_X(110, nWidth), itemY,	paint);
				}

				canvas.drawText(Integer.toString(game.players[i].currscore),	changePix_X(300)+0, itemY, paint);

			}
			itemY = changePix_Y(156);
			HandState who = game.players[whowhu];
			DrawCCMj(canvas, who.humj, changePix_X(630)+0, changePix_Y(3-1)+0, 0);
			int x2 = changePix_X(45)+0;
			int y2 = changePix_Y(74-1)+0;
			if (who.maxGetCount == 0) {
				for (i = 0; i < who.gMjNum; i++) {
					if (who.gMj[i].count <= 3) {
						for (j = 0; j < who.gMj[i].count; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < 3; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j], x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, who.gMj[i].tiles[3] , TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
				for (i = 0; i < who.CardNum; i++) {
					DrawCCMj(canvas, who.Mj[i], x2, y2, 0);
					x2+= bottomTiles[0].getWidth();
				}
			} else {
				for (i = 0; i < who.gMjNum; i++) {
					if (who.gMj[i].count <= 3) {
						for (j = 0; j < who.gMj[i].count; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < 3; j++) {

							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2+=bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, who.gMj[i].tiles[3] , TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
				for (i = 0; i < who.maxGetCount; i++) {
					if (who.m_MaxGetMj[i].count <= 3) {
						for (j = 0; j < who.m_MaxGetMj[i].count; j++) {
							DrawCCMj(				
									canvas,
									 who.m_MaxGetMj[i].colors[j]== '\u0001' ? who.m_MaxGetMj[i].tiles[j]:who.m_MaxGetMj[i].tiles[j]
									, x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < who.m_MaxGetMj[i].count; j++) {
							DrawCCMj(canvas, who.m_MaxGetMj[i].colors[j]== '\u0001' ? who.m_MaxGetMj[i].tiles[j]:who.m_MaxGetMj[i].tiles[j], x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
						DrawCCMj(
								canvas,
								who.m_MaxGetMj[i].colors[3]== '\u0001' ? who.m_MaxGetMj[i].tiles[3]:who.m_MaxGetMj[i].tiles[3]
										, TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
			}
			fanCounter = 0;
			fanShown = 0;
			itemY = changePix_Y(160);
			for (i = 1; i < 40; i++) {
				if (who.fanFlags[i]) {
					fanCounter++;
					if (fanCounter > fanOffset) {
						fanShown++;
						if (fanShown >= maxFanLines+1)
							break;
						canvas.drawText(FanName[i],changePix_X(540)+0, itemY, paint);
						int count=1;
						if( i == 1 || i==4 || i==5 || 
							i == 6 || i==7 || i==8 || i==9|| i==10)
							count = 13;
						else if(i == 2)
							count = 8;
						else if(i == 11)
							count = 7;
						else if(i == 16)
							count = 5;
						else if(i == 14 || i==15 || i==13)
							count = 3;
						else if(i == 23)
							count = 2;
						else if(i == 31){
							count = who.m_nJianke;
							if(count==0)
								count=1;
						}else if(i == 38){
							count = who.m_nHuapai;
							if(count==0)
								count=1;
						}else
							count = 1;
						canvas.drawText(Integer.toString(count),changePix_X(660)+0, itemY, paint);
							itemY =changePix_Y( 25) + itemY;
					}
				}
			}
		}
	}

    /**
     * Draws the round's score panel for an 800x480 layout offset by nAllLeft and nAllTop.
     */
    public void DrawScoreH(Canvas canvas)
    {

	    // Only draws when dealerIndex is 2; for any other value the canvas is left untouched.
	    if (game.dealerIndex != 2)
	    {		    
		    return;
	    }

	    int left,top;
	    // Centres an 800x480 layout. On a 1280x720 screen this adds 240 to left and 120 to top.
	    top=nAllTop + (engine.screenHeight - 480)/2;	
	    left=nAllLeft + (engine.screenWidth - 800)/2;
		
	    Paint p=new Paint(); 
	    p.setColor(Color.WHITE);
	    p.setTextSize(22);
	    p.setAntiAlias(true);  // 锯齿不显示
	    int i,j;

	    int gncount=0;   // 杠牌个数
	    int curGn=88;
	
	    int index=-1;
	    // If several players have bhu set, the last one wins. index stays -1 when none has it.
	    for(i=0;i<4;i++)
	    {
		    if (game.players[i].bhu==true)
		    {
			    index=i;  // 收胡牌的人的序号
		    }
	    }
	    int y=0;
	    // The push-down layout is complete in this branch and returns before the winner layout.
	    if (game.g_bTuiDaoHu==true)
	    {
		    p.setColor(Color.WHITE);
		    JoyDraw(canvas,idleBackground,left,top,null);

		    for(i=0;i<game.m_nMaMj;i++)
		    {
			    DrawCCMj(canvas,game.m_MaMj[i],TileRow.tileX(this.bottomTiles[0],i,left+600),top+22,0);
		    }

		    if (index!=-1)
		    {
				// Seat 0 is always labelled "我". Other seats look up RoleName through
				// engine.seatIds.
				if (index==0)
				{
				    canvas.drawText("我",left+160,top + 126,p);	
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[index]],left+160,top + 126,p);	
				}

			    if (game.players[index].bdahu)
			    {
				    canvas.drawText("大胡",left+160,top + 205,p);	
			    }
			    else
			    {
				    canvas.drawText("小胡",left+160,top + 205,p);	
			    }

		    }

		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 260;
					break;
				case 1:
					y=top + 300;
					break;
				case 2:
					y=top + 340;
					break;
				case 3:
					y=top + 380;
					break;
				}
				y=y+20;	
				if (i==0)
				{
				    canvas.drawText("我",left+57,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+57,y,p);
				}

				canvas.drawText(Integer.toString(game.players[i].currscore),left+190,y,p);
		    }

		    // Row spacing here is uneven, 53, 45 and 45 px, each with a 30 px baseline shift.
		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 182;
					break;
				case 1:
					y=top + 235;
					break;
				case 2:
					y=top + 280;
					break;
				case 3:
					y=top + 325;
					break;
				}
				y=y+30;	
				if (i==0)
				{
				    canvas.drawText("我",left+390,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+390,y,p);
				}
				canvas.drawText(Integer.toString(game.players[i].angang),left+511,y,p);	
				canvas.drawText(Integer.toString(game.players[i].minggang),left+577,y,p);	
				canvas.drawText(Integer.toString(game.players[i].fanggang),left+636,y,p);	
				canvas.drawText(Integer.toString(game.players[i].gangscore),left+697,y,p);	
		    }

		    return;
	    }


	    // With no winner, only panelBackground is shown.
	    if (index==-1)
	    {
		    JoyDraw(canvas,panelBackground,left,top,null);
		    return;
	    }
	    else
	    {
		    JoyDraw(canvas,tableBackground,left,top,null);

		     canvas.drawText(Integer.toString(game.players[index].fan),left + 112,top + 460,p);	

		    p.setColor(Color.WHITE);

		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 216;
					break;
				case 1:
					y=top + 252;
					break;
				case 2:
					y=top + 290;
					break;
				case 3:
					y=top + 324;
					break;
				}
				y=y+20;	
				if (i==0)
				{
				    canvas.drawText("我",left+370,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+370,y,p);
				}

				canvas.drawText(Integer.toString(   game.players[i].currscore      ),left+570,y,p);
		    }
		
        
		    HandState ps=game.players[index];
		    // y is taken before top is shifted by 96, so the list below starts at the unshifted
		    // top + 186.
		    y=top + 156;

		    DrawCCMj(canvas,ps.humj,left + 568,top +28,0);   //  起牌

		    int dis2=0;
		    int ard;

		    dis2=45;
		    top=top + 96;

		    // With maxGetCount 0, the melds are followed by the hand in Mj. Otherwise they are
		    // followed by the m_MaxGetMj groups.
		    if (ps.maxGetCount==0)
		    {
			    for(i=0;i<ps.gMjNum;i++)   // 显示杠牌
			    {
   
				    gncount=ps.gMj[i].count;
				    // Groups of up to three lie flat. A fourth tile is drawn 12 px higher at the x
				    // from raisedTileX, and dis2 is not advanced for it.
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.gMj[i].count;j++)
					    {
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<3;j++)
					    {
						    // 显示杠牌的前三个，正常
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard =TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left + dis2)   ;  // 加杠高12px
					    // 显示加杠的那个牌。
					    DrawCCMj(canvas,ps.gMj[i].tiles[3],ard,top-12,0);  // 显示杠牌-递进距离
				    }

				    // Leaves a 3 px gap after each group. With 40 px tiles, a three-tile group
				    // moves dis2 by 123.
				    dis2=dis2+3;

			    }

			    for(i=0;i<ps.CardNum;i++)
			    {
				   DrawCCMj(canvas,ps.Mj[i],left + dis2,top,0);
				   dis2=dis2+bottomTiles[0].getWidth();
			    }
		    } //   if (ps.maxGetCount==0)
		    else
		    {

			    for(i=0;i<ps.gMjNum;i++)   // 显示杠牌
			    {
       
				    gncount=ps.gMj[i].count;
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.gMj[i].count;j++)
					    {
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<3;j++)
					    {
						    // 显示杠牌的前三个，正常
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard=TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left  + dis2)   ;
					    // 显示加杠的那个牌。
					    DrawCCMj(canvas,ps.gMj[i].tiles[3],ard,top-12,0);  // 显示杠牌-递进距离  ,高差12px
				    }

				    dis2=dis2+3;

			    }

			    for(i=0;i<ps.maxGetCount;i++)
			    {
       
				    gncount=ps.m_MaxGetMj[i].count;  // 只显示最大的
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.m_MaxGetMj[i].count;j++)  // 只显示最大的
					    {
						    curGn=ps.m_MaxGetMj[i].colors[j];     // 只显示最大的
						    if (curGn==1) // 焦点位
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 只显示最大
						    }
						    else
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 只显示最大
						    }
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<ps.m_MaxGetMj[i].count;j++)
					    {
						    curGn=ps.m_MaxGetMj[i].colors[j];     // 只显示最大的
						    if (curGn==1) // 焦点位
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    }
						    else
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    }
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard=TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left + dis2)   ;  // 加杠高12px
					    // 显示加杠的那个牌。
					    curGn=ps.m_MaxGetMj[i].colors[3];     // 只显示最大的
					    if (curGn==1) // 焦点位
					    {
						    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[3],ard,top-12,0);  // 显示加杠画的那个牌--递进距离
					    }
					    else
					    {
						    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[3],ard,top-12,0);  // 显示加杠画的那个牌--递进距离
					    }
				    }

				    dis2=dis2+3;

			    }

		    }


           //  花牌显示
		    if (ps.m_nBuhua>0)
		    {
			    // This sets the flag on the player's own state, so it stays set after this draw.
			    ps.fanFlags[81]=true;  // 有花牌了
		    }


		    lineCounter=0;

		    fanCounter=0;
		    y=y+30;
		    // Walks indices 1 to 88. The first fanOffset set entries are skipped and at most
		    // maxFanLines lines are drawn, 25 px apart. For example, fanOffset 3 with maxFanLines 10
		    // draws the 4th to 13th set entries.
		    for(i=1;i<=88;i++)
		    {
			    if(ps.fanFlags[i]==true)
			    {   		            
				    fanCounter++;
				    if (fanCounter>fanOffset)
				    {
					    lineCounter++;
					    if (lineCounter>=(maxFanLines+1))
					    {
						    break;
					    }
					    canvas.drawText(FanName[i == 81 ? 38 : i],left + 60,y,p);

					    // Indices 1 to 7 give 88. Higher indices fall into bands from 64 down to
					    // 1, and index 81 is then replaced by m_nBuhua.
					    if (i>7) // 不是平
					    {
						    if (i<=13)
						    {
							    curGn=64;
						    }
						    else if (i<=15)
						    {
							    curGn=48;
						    }
						    else if (i<=18)
						    {
							    curGn=32;
						    }
						    else if (i<=27)
						    {
							    curGn=24;
						    }
						    else if (i<=33)
						    {
							    curGn=16;
						    }
						    else if (i<=38)
						    {
							    curGn=12;
						    }
						    else if (i<=47)
						    {
							    curGn=8;
						    }
						    else if (i<=54)
						    {
							    curGn=6;
						    }
						    else if (i<=58)
						    {
							    curGn=4;
						    }
						    else if (i<=68)
						    {
							    curGn=2;
						    }
						    else
						    {
							    curGn=1;
						    }
					    }
					    else
					    {
						    curGn=88;
					    }

					    if (i==81)
					    {
						    curGn=ps.m_nBuhua;   // 花牌
					    }

					    gncount=curGn;
					    Integer.toString(gncount);  // 字符串为分数
					    y=y+25;
				    }
			    }
	       }
	
	    }
    }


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
                        game.players[iPlayer].fanFlags[j] = true;
                    else
                        game.players[iPlayer].fanFlags[j] = false;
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
        int nIsFinished = charBuffer[i++];
        if (nIsFinished == 1) {
            game.bFinished = true;
        } else {
            game.bFinished = false;
        }
        game.m_nMiniFan = charBuffer[i++];
        nIsFinished = charBuffer[i++];
        if (nIsFinished == 1)
            game.g_bTuiDaoHu = true;
        else
            game.g_bTuiDaoHu = false;
        // Header tile pairs are stored suit then rank. Player tile pairs below are stored rank
        // then suit.
        game.m_nMaMj = charBuffer[i++];
        game.m_CaiShen.suit = charBuffer[i++];
        game.m_CaiShen.rank = charBuffer[i++];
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
            int nAutoPlay = charBuffer[i++];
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
            int nDraw = charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bDrawPlay = true;
            else
                game.players[iPlayer].bDrawPlay = false;
            game.players[iPlayer].PlayedMj.rank = charBuffer[i++];
            game.players[iPlayer].PlayedMj.suit = charBuffer[i++];
            // If several players have bDrawPlay set, the highest player index wins. lastDiscard
            // is what the chi checks below test against.
            if (game.players[iPlayer].bDrawPlay) {
                game.lastDiscard.suit = game.players[iPlayer].PlayedMj.suit;
                game.lastDiscard.rank = game.players[iPlayer].PlayedMj.rank;

            }
            game.players[iPlayer].action = charBuffer[i++];
            nDraw = charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].bting = true;
            else
                game.players[iPlayer].bting = false;
            nDraw = charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].choosingGang = true;
            else
                game.players[iPlayer].choosingGang = false;
            nDraw = charBuffer[i++];
            if (nDraw == 1)
                game.players[iPlayer].choosingChi = true;
            else
                game.players[iPlayer].choosingChi = false;
            // This uses <= on purpose. It reads CardNum + 1 flags, and the extra one at index
            // CardNum belongs to the slot checked when bHand is set.
            for (int lsh = 0; lsh <= game.players[iPlayer].CardNum; lsh++) {
                nDraw = charBuffer[i++];
                if (nDraw == 1)
                    game.players[iPlayer].m_bEnabled[lsh] = true;
                else
                    game.players[iPlayer].m_bEnabled[lsh] = false;
            }
            nAutoPlay = charBuffer[i++];
            if (nAutoPlay == 1)
                game.players[iPlayer].bhu = true;
            else
                game.players[iPlayer].bhu = false;
            game.players[iPlayer].humj.rank = charBuffer[i++];
            game.players[iPlayer].humj.suit = charBuffer[i++];
            game.players[iPlayer].maxGetCount = charBuffer[i++];
            // Uses the same 22-char group layout as gMj, but without the gang type, position and
            // gMjMing fields.
            for (int jj = 0; jj < game.players[iPlayer].maxGetCount; jj++) {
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
                game.players[iPlayer].wallTiles[j].rank = charBuffer[i++];
                game.players[iPlayer].wallTiles[j].suit = charBuffer[i++];
            }
        }
        // Buttons 0..7 take two chars each, visible then enabled, for 16 chars in all.
        for (int k = 0; k <= 7; k++)
        {
            int nDraw = charBuffer[i++];
            if (nDraw == 1)
                this.buttonArray.GetButton(k).Visibled = true;
            else
                this.buttonArray.GetButton(k).Visibled = false;
            nDraw = charBuffer[i++];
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
                if (this.game.players[0].HandMj.suit == this.game.m_CaiShen.suit && this.game.players[0].HandMj.rank == this.game.m_CaiShen.rank)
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
        if (this.game.players[0].choosingChi) {
            if (this.buttonArray.GetButton(3).Visibled) {
                if (!this.buttonArray.GetButton(6).Visibled)
                {
                    // Button 13 means the tile ends a run (rank-2, rank-1). 14 means it sits in
                    // the middle (rank-1, rank+1). 15 means it starts one (rank+1, rank+2). The
                    // rank bounds keep every neighbour within 1..9. For example, rank 5 allows all
                    // three if the player holds 3,4 / 4,6 / 6,7.
                    if ((this.game.lastDiscard.rank >= 3) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank - 2) >= 1) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank - 1) >= 1)) {
                        this.buttonArray.GetButton(13).Visibled = true;
                    }
                    if ((this.game.lastDiscard.rank >= 2) && (this.game.lastDiscard.rank <= 8) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank - 1) >= 1) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank + 1) >= 1)) {

                        this.buttonArray.GetButton(14).Visibled = true;
                    }
                    if ((this.game.lastDiscard.rank <= 7) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank + 1) >= 1) && (this.game.players[0].TheMjCount(this.game.lastDiscard.suit, this.game.lastDiscard.rank + 2) >= 1)) {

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

	/**
	 * Builds every bitmap array anew and sets button visibility and positions. Calling it again
	 * reloads all bitmaps and replaces the arrays.
	 */
	public void InitBitmap() {
		playerPositions = new IntPair[4];
		for (int i=0; i<4; i++) {
			playerPositions[i] = new IntPair();
		}

		// Seats are indexed 0 to 3 and offset from nAllLeft/nAllTop. Seats 0 and 2 share x 370,
		// and seats 1 and 3 share y 150.
		playerPositions[0].first = nAllLeft+370;
		playerPositions[0].second = nAllTop+280;
		playerPositions[1].first = nAllLeft+615;
		playerPositions[1].second = nAllTop+150;
		playerPositions[2].first = nAllLeft+370;
		playerPositions[2].second = nAllTop+75;
		playerPositions[3].first = nAllLeft+130;
		playerPositions[3].second = nAllTop+150;
		
		numberBitmaps = new Bitmap[10];
        tileBitmaps = new Bitmap[6];
        // chiBitmaps is created here but only filled near the end of the method, so its entries
        // are null until then.
        chiBitmaps =new Bitmap[5];
		numberBitmaps[0] = From1280(this.getResources(), 2131099977);
        numberBitmaps[1] = From1280(this.getResources(), 2131099979);
        numberBitmaps[2] = From1280(this.getResources(), 2131099981);
        numberBitmaps[3] = From1280(this.getResources(), 2131099983);
        numberBitmaps[4] = From1280(this.getResources(), 2131099985);
        numberBitmaps[5] = From1280(this.getResources(), 2131099987);
        numberBitmaps[6] = From1280(this.getResources(), 2131099989);
        numberBitmaps[7] = From1280(this.getResources(), 2131099991);
        numberBitmaps[8] = From1280(this.getResources(), 2131099993);
        // Index 9 is loaded from an id below index 0's. Lookups go by index, so each entry must
        // stay on its index.
        numberBitmaps[9] = From1280(this.getResources(), 2131099975);
        
        tileBitmaps[0] = From1280(this.getResources(), 2131099968);
        tileBitmaps[1] = From1280(this.getResources(), 2131099969);
        tileBitmaps[2] = From1280(this.getResources(), 2131099970);
        tileBitmaps[3] = From1280(this.getResources(), 2131099971);
        tileBitmaps[4] = From1280(this.getResources(), 2131099972);
        tileBitmaps[5] = From1280(this.getResources(), 2131099973);

        
        buhuaBitmaps = new Bitmap[8];
        buhuaBitmaps[0] = From1280(this.getResources(), 2131099699);
        buhuaBitmaps[1] = From1280(this.getResources(), 2131099700);
        buhuaBitmaps[2] = From1280(this.getResources(), 2131099701);
        buhuaBitmaps[3] = From1280(this.getResources(), 2131099702);
        buhuaBitmaps[4] = From1280(this.getResources(), 2131099703);
        buhuaBitmaps[5] = From1280(this.getResources(), 2131099704);
        buhuaBitmaps[6] = From1280(this.getResources(), 2131099705);
        buhuaBitmaps[7] = From1280(this.getResources(), 2131099706);

		// buttonArray and engine must be set before InitBitmap runs. Both are dereferenced in this
		// method with no null check.
		buttonArray.GetButton(7).Visibled = false;
		buttonArray.GetButton(8).Visibled = true;

		buttonArray.GetButton(11).Visibled =false;
		buttonArray.GetButton(12).Visibled =false;
		buttonArray.GetButton(13).Visibled =false;
		buttonArray.GetButton(14).Visibled =false;
		buttonArray.GetButton(15).Visibled =false;
		
		firstButton = buttonArray.GetButton(3);
		secondButton = buttonArray.GetButton(6);
		thirdButton = buttonArray.GetButton(7);
		buttonArray.GetButton(4);
		buttonArray.GetButton(0);
		buttonArray.GetButton(1);
		buttonArray.GetButton(2);
		

		// Hides buttons 0 to 4, firstButton included. Any of them meant to show has to be turned
		// on again after this.
		for (int i=0; i<5;i++) {
			buttonArray.GetButton(i).Visibled = false;
		}
		
		secondButton.Visibled = false;
		thirdButton.Visibled = false;
		// ltop reads mjheight before dotBitmaps sets it further down. On a first call that is the
		// field default 71, so ltop = 320-71-10-40 = 199 with the default nHeight. Moving the tile
		// loading above this line moves button 4.
		int ltop = this.nHeight-this.mjheight-10-40;
		int screenWidth = engine.screenWidth;
		
		// In the action row, x is scaled and shifted by nAllLeft, and y is scaled and shifted by
		// twice nAllTop. This row uses Utils.changePix_X/Y, while buttons 5, 11 and 12 use this
		// class's own changePix_X/Y.
		buttonArray.SetButtonPos(3,Utils.changePix_X(207)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(6,Utils.changePix_X(290)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		buttonArray.SetButtonPos(0,   Utils.changePix_X(369)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(1,   Utils.changePix_X(450)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		buttonArray.SetButtonPos(7,   Utils.changePix_X(530)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		// Button 2 gets the same spot as button 7, so if both are visible one is drawn over the
		// other.
		buttonArray.SetButtonPos(2,   Utils.changePix_X(530)+nAllLeft, Utils.changePix_Y(247)+nAllTop*2);
		
		// 800-450 = 350 on the 800-wide design; with screenWidth 1280 this becomes 350*1280/800 =
		// 560.
		buttonArray.SetButtonPos(5, changePix_X(800-450), changePix_Y(410));

		// The x value comes from TileLayout.centerX. The y value is 30 above ltop, which is 169
		// with the defaults.
		buttonArray.SetButtonPos(4, TileLayout.centerX(buttonArray.GetButton(4).bitButton,nWidth,2),  ltop-30);

		// buttons 8 and 9/10 sit in the top-right corner, 9/10 left of 8
		buttonArray.SetButtonPos(8, nWidth-buttonArray.GetButton(8).bitButton.getWidth()-0, 0);
		// Buttons 9 and 10 both subtract button 9's width, so they land on the same spot and
		// button 10's own width is never used.
		buttonArray.SetButtonPos(9, TileLayout.rightEdgeX(buttonArray.GetButton(8).bitButton,nWidth,10)-buttonArray.GetButton(9).bitButton.getWidth(), 0);
		buttonArray.SetButtonPos(10, TileLayout.rightEdgeX(buttonArray.GetButton(8).bitButton,nWidth,10)-buttonArray.GetButton(9).bitButton.getWidth(), 0);

		// Button 10 starts hidden because it shares button 9's position.
		buttonArray.GetButton(10).Visibled = false;
		
		buttonArray.SetButtonPos(11, changePix_X(800-315), changePix_Y(381));
		buttonArray.SetButtonPos(12, changePix_X(800-187), changePix_Y(381));
		

		tileBack= From1280(this.getResources(), 2131100007);
		frameBitmap= From1280(this.getResources(), 2131099962);
		dotBitmaps = new Bitmap[42];
		// The first 34 entries follow the same index-to-id pattern as the four side arrays.
		// Indices 39 to 41 are not in id order, so keep each id on its index.
		dotBitmaps[0] = From1280(this.getResources(),2131099851);
		dotBitmaps[1] = From1280(this.getResources(),2131099862);
		dotBitmaps[2] = From1280(this.getResources(),2131099873);
		dotBitmaps[3] = From1280(this.getResources(),2131099884);
		dotBitmaps[4] = From1280(this.getResources(),2131099888);
		dotBitmaps[5] = From1280(this.getResources(),2131099889);
		dotBitmaps[6] = From1280(this.getResources(),2131099890);
		dotBitmaps[7] = From1280(this.getResources(),2131099891);
		dotBitmaps[8] = From1280(this.getResources(),2131099892);
		dotBitmaps[9] = From1280(this.getResources(),2131099852);
		dotBitmaps[10] = From1280(this.getResources(),2131099853);
		dotBitmaps[11] = From1280(this.getResources(),2131099854);
		dotBitmaps[12] = From1280(this.getResources(),2131099855);
		dotBitmaps[13] = From1280(this.getResources(),2131099856);
		dotBitmaps[14] = From1280(this.getResources(),2131099857);
		dotBitmaps[15] = From1280(this.getResources(),2131099858);
		dotBitmaps[16] = From1280(this.getResources(),2131099859);
		dotBitmaps[17] = From1280(this.getResources(),2131099860);
		dotBitmaps[18] = From1280(this.getResources(),2131099861);
		dotBitmaps[19] = From1280(this.getResources(),2131099863);
		dotBitmaps[20] = From1280(this.getResources(),2131099864);
		dotBitmaps[21] = From1280(this.getResources(),2131099865);
		dotBitmaps[22] = From1280(this.getResources(),2131099866);
		dotBitmaps[23] = From1280(this.getResources(),2131099867);
		dotBitmaps[24] = From1280(this.getResources(),2131099868);
		dotBitmaps[25] = From1280(this.getResources(),2131099869);
		dotBitmaps[26] = From1280(this.getResources(),2131099870);
		dotBitmaps[27] = From1280(this.getResources(),2131099871);
		dotBitmaps[28] = From1280(this.getResources(),2131099872);
		dotBitmaps[29] = From1280(this.getResources(),2131099874);
		dotBitmaps[30] = From1280(this.getResources(),2131099875);
		dotBitmaps[31] = From1280(this.getResources(),2131099876);
		dotBitmaps[32] = From1280(this.getResources(),2131099877);
		dotBitmaps[33] = From1280(this.getResources(),2131099878);
		dotBitmaps[34] = From1280(this.getResources(),2131099879);
		dotBitmaps[35] = From1280(this.getResources(),2131099880);
		dotBitmaps[36] = From1280(this.getResources(),2131099881);
		dotBitmaps[37] = From1280(this.getResources(),2131099882);
		dotBitmaps[38] = From1280(this.getResources(),2131099883);
		dotBitmaps[39] = From1280(this.getResources(),2131099885);
		dotBitmaps[40] = From1280(this.getResources(),2131099887);
		dotBitmaps[41] = From1280(this.getResources(),2131099886);
		
		 // The tile size is taken from dotBitmaps[0]. Only code running after this line sees the
		 // real size instead of the 45x71 defaults.
		 mjwidth = dotBitmaps[0].getWidth();
	     mjheight=  dotBitmaps[0].getHeight();
		
	        
		wallBitmaps = new Bitmap[2];
		wallBitmaps[0] = From1280(this.getResources(),2131099710);
		wallBitmaps[1] = From1280(this.getResources(),2131099709);

		handBitmaps = new Bitmap[4];
		handBitmaps[0] = From1280(this.getResources(),2131099712);
		// Indices 0 and 1 load the same resource id through two separate loads.
		handBitmaps[1] = From1280(this.getResources(),2131099712);
		handBitmaps[2] = From1280(this.getResources(), 2131099713);
		handBitmaps[3] = From1280(this.getResources(), 2131099714);
		
		//底部子
		bottomTiles = new Bitmap[34];
		// bottomTiles, rightTiles, topTiles and leftTiles all follow one id pattern relative to
		// their first id. Index 1 is +11, 2 is +22, 3 is +33, 4 to 8 are +37 to +41, and 9 to 18
		// are +1 to +10. So one index picks the matching bitmap in all four arrays; edit them
		// together.
		bottomTiles[0] = From1280(this.getResources(),2131100050);
		bottomTiles[1] = From1280(this.getResources(),2131100061);
		bottomTiles[2] = From1280(this.getResources(),2131100072);
		bottomTiles[3] = From1280(this.getResources(),2131100083);
		bottomTiles[4] = From1280(this.getResources(),2131100087);
		bottomTiles[5] = From1280(this.getResources(),2131100088);
		bottomTiles[6] = From1280(this.getResources(),2131100089);
		bottomTiles[7] = From1280(this.getResources(),2131100090);
		bottomTiles[8] = From1280(this.getResources(),2131100091);
		bottomTiles[9] = From1280(this.getResources(),2131100051);
		bottomTiles[10] = From1280(this.getResources(),2131100052);
		bottomTiles[11] = From1280(this.getResources(),2131100053);
		bottomTiles[12] = From1280(this.getResources(),2131100054);
		bottomTiles[13] = From1280(this.getResources(),2131100055);
		bottomTiles[14] = From1280(this.getResources(),2131100056);
		bottomTiles[15] = From1280(this.getResources(),2131100057);
		bottomTiles[16] = From1280(this.getResources(),2131100058);
		bottomTiles[17] = From1280(this.getResources(),2131100059);
		bottomTiles[18] = From1280(this.getResources(),2131100060);
		bottomTiles[19] = From1280(this.getResources(),2131100062);
		bottomTiles[20] = From1280(this.getResources(),2131100063);
		bottomTiles[21] = From1280(this.getResources(),2131100064);
		bottomTiles[22] = From1280(this.getResources(),2131100065);
		bottomTiles[23] = From1280(this.getResources(),2131100066);
		bottomTiles[24] = From1280(this.getResources(),2131100067);
		bottomTiles[25] = From1280(this.getResources(),2131100068);
		bottomTiles[26] = From1280(this.getResources(),2131100069);
		bottomTiles[27] = From1280(this.getResources(),2131100070);
		bottomTiles[28] = From1280(this.getResources(),2131100071);
		bottomTiles[29] = From1280(this.getResources(),2131100073);
		bottomTiles[30] = From1280(this.getResources(),2131100074);
		bottomTiles[31] = From1280(this.getResources(),2131100075);
		bottomTiles[32] = From1280(this.getResources(),2131100076);
		bottomTiles[33] = From1280(this.getResources(), 2131100077);

		//右边子
		rightTiles=new Bitmap[34];
		rightTiles[0] = From1280(this.getResources(),2131100008);
		rightTiles[1] = From1280(this.getResources(),2131100019);
		rightTiles[2] = From1280(this.getResources(),2131100030);
		rightTiles[3] = From1280(this.getResources(),2131100041);
		rightTiles[4] = From1280(this.getResources(),2131100045);
		rightTiles[5] = From1280(this.getResources(),2131100046);
		rightTiles[6] = From1280(this.getResources(),2131100047);
		rightTiles[7] = From1280(this.getResources(),2131100048);
		rightTiles[8] = From1280(this.getResources(),2131100049);
		rightTiles[9] = From1280(this.getResources(),2131100009);
		rightTiles[10] = From1280(this.getResources(),2131100010);
		rightTiles[11] = From1280(this.getResources(),2131100011);
		rightTiles[12] = From1280(this.getResources(),2131100012);
		rightTiles[13] = From1280(this.getResources(),2131100013);
		rightTiles[14] = From1280(this.getResources(),2131100014);
		rightTiles[15] = From1280(this.getResources(),2131100015);
		rightTiles[16] = From1280(this.getResources(),2131100016);
		rightTiles[17] = From1280(this.getResources(),2131100017);
		rightTiles[18] = From1280(this.getResources(),2131100018);
		rightTiles[19] = From1280(this.getResources(),2131100020);
		rightTiles[20] = From1280(this.getResources(),2131100021);
		rightTiles[21] = From1280(this.getResources(),2131100022);
		rightTiles[22] = From1280(this.getResources(),2131100023);
		rightTiles[23] = From1280(this.getResources(),2131100024);
		rightTiles[24] = From1280(this.getResources(),2131100025);
		rightTiles[25] = From1280(this.getResources(),2131100026);
		rightTiles[26] = From1280(this.getResources(),2131100027);
		rightTiles[27] = From1280(this.getResources(),2131100028);
		rightTiles[28] = From1280(this.getResources(),2131100029);
		rightTiles[29] = From1280(this.getResources(),2131100031);
		rightTiles[30] = From1280(this.getResources(),2131100032);
		rightTiles[31] = From1280(this.getResources(),2131100033);
		rightTiles[32] = From1280(this.getResources(),2131100034);
		rightTiles[33] = From1280(this.getResources(),2131100035);
		
		
		
		//上部子初始化
		topTiles=new Bitmap[34];
		topTiles[0] = From1280(this.getResources(),2131100092);
		topTiles[1] = From1280(this.getResources(),2131100103);
		topTiles[2] = From1280(this.getResources(),2131100114);
		topTiles[3] = From1280(this.getResources(),2131100125);
		topTiles[4] = From1280(this.getResources(),2131100129);
		topTiles[5] = From1280(this.getResources(),2131100130);
		topTiles[6] = From1280(this.getResources(),2131100131);
		topTiles[7] = From1280(this.getResources(),2131100132);
		topTiles[8] = From1280(this.getResources(),2131100133);
		topTiles[9] = From1280(this.getResources(),2131100093);
		topTiles[10] = From1280(this.getResources(),2131100094);
		topTiles[11] = From1280(this.getResources(),2131100095);
		topTiles[12] = From1280(this.getResources(),2131100096);
		topTiles[13] = From1280(this.getResources(),2131100097);
		topTiles[14] = From1280(this.getResources(),2131100098);
		topTiles[15] = From1280(this.getResources(),2131100099);
		topTiles[16] = From1280(this.getResources(),2131100100);
		topTiles[17] = From1280(this.getResources(),2131100101);
		topTiles[18] = From1280(this.getResources(),2131100102);
		topTiles[19] = From1280(this.getResources(),2131100104);
		topTiles[20] = From1280(this.getResources(),2131100105);
		topTiles[21] = From1280(this.getResources(),2131100106);
		topTiles[22] = From1280(this.getResources(),2131100107);
		topTiles[23] = From1280(this.getResources(),2131100108);
		topTiles[24] = From1280(this.getResources(),2131100109);
		topTiles[25] = From1280(this.getResources(),2131100110);
		topTiles[26] = From1280(this.getResources(),2131100111);
		topTiles[27] = From1280(this.getResources(),2131100112);
		topTiles[28] = From1280(this.getResources(),2131100113);
		topTiles[29] = From1280(this.getResources(),2131100115);
		topTiles[30] = From1280(this.getResources(),2131100116);
		topTiles[31] = From1280(this.getResources(),2131100117);
		topTiles[32] = From1280(this.getResources(),2131100118);
		topTiles[33] = From1280(this.getResources(),2131100119);
		
		
		//leftTile
		leftTiles=new Bitmap[34];
		leftTiles[0] = From1280(this.getResources(),2131100134);
		leftTiles[1] = From1280(this.getResources(),2131100145);
		leftTiles[2] = From1280(this.getResources(),2131100156);
		leftTiles[3] = From1280(this.getResources(),2131100167);
		leftTiles[4] = From1280(this.getResources(),2131100171);
		leftTiles[5] = From1280(this.getResources(),2131100172);
		leftTiles[6] = From1280(this.getResources(),2131100173);
		leftTiles[7] = From1280(this.getResources(),2131100174);
		leftTiles[8] = From1280(this.getResources(),2131100175);
		leftTiles[9] = From1280(this.getResources(),2131100135);
		leftTiles[10] = From1280(this.getResources(),2131100136);
		leftTiles[11] = From1280(this.getResources(),2131100137);
		leftTiles[12] = From1280(this.getResources(),2131100138);
		leftTiles[13] = From1280(this.getResources(),2131100139);
		leftTiles[14] = From1280(this.getResources(),2131100140);
		leftTiles[15] = From1280(this.getResources(),2131100141);
		leftTiles[16] = From1280(this.getResources(),2131100142);
		leftTiles[17] = From1280(this.getResources(),2131100143);
		leftTiles[18] = From1280(this.getResources(),2131100144);
		leftTiles[19] = From1280(this.getResources(),2131100146);
		leftTiles[20] = From1280(this.getResources(),2131100147);
		leftTiles[21] = From1280(this.getResources(),2131100148);
		leftTiles[22] = From1280(this.getResources(),2131100149);
		leftTiles[23] = From1280(this.getResources(),2131100150);
		leftTiles[24] = From1280(this.getResources(),2131100151);
		leftTiles[25] = From1280(this.getResources(),2131100152);
		leftTiles[26] = From1280(this.getResources(),2131100153);
		leftTiles[27] = From1280(this.getResources(),2131100154);
		leftTiles[28] = From1280(this.getResources(),2131100155);
		leftTiles[29] = From1280(this.getResources(),2131100157);
		leftTiles[30] = From1280(this.getResources(),2131100158);
		leftTiles[31] = From1280(this.getResources(),2131100159);
		leftTiles[32] = From1280(this.getResources(),2131100160);
		leftTiles[33] = From1280(this.getResources(),2131100161);

		// Index order differs from id order: index 0 and indices 9 to 11 take the lowest ids.
		// Lookups go by index.
		avatarBitmaps = new Bitmap[12];
		avatarBitmaps[0] = From1280(this.getResources(),2131099656);
		
		avatarBitmaps[1] = From1280(this.getResources(),2131099660);
		avatarBitmaps[2] = From1280(this.getResources(),2131099661);
		avatarBitmaps[3] = From1280(this.getResources(),2131099662);
		
		avatarBitmaps[4] = From1280(this.getResources(),2131099663);
		avatarBitmaps[5] = From1280(this.getResources(),2131099664);
		avatarBitmaps[6] = From1280(this.getResources(),2131099665);
		avatarBitmaps[7] = From1280(this.getResources(),2131099666);
		avatarBitmaps[8] = From1280(this.getResources(),2131099667);
		
		avatarBitmaps[9] = From1280(this.getResources(),2131099657);
		avatarBitmaps[10] = From1280(this.getResources(),2131099658);
		avatarBitmaps[11] = From1280(this.getResources(),2131099659);

		actionBitmaps = new Bitmap[6];
		actionBitmaps[0] = From1280(this.getResources(),2131099850);
		actionBitmaps[1] = From1280(this.getResources(),2131099768);
		actionBitmaps[2] = From1280(this.getResources(),2131099800);
		actionBitmaps[3] = From1280(this.getResources(),2131099742);
		actionBitmaps[4] = From1280(this.getResources(),2131099718);
		actionBitmaps[5] = From1280(this.getResources(),2131099801);
		
		frameHighlight =From1280(this.getResources(),2131099963);
		idleBackground= From1280(this.getResources(),2131099771);
		
		bgBitmap = From1280(this.getResources(),2131099802);
		tableBackground = From1280(this.getResources(),2131099698);
		panelBackground = From1280(this.getResources(),2131099802);
		buhuaPanel = From1280(this.getResources(),2131099707);
		tingBitmap = From1280(this.getResources(),2131099994);
		
		arrowBitmap = From1280(this.getResources(),2131100187);
		bannerBitmap = From1280(this.getResources(),2131100192);
		iconBitmaps = new Bitmap[4];
		iconBitmaps[0] = From1280(this.getResources(),2131099743);
		iconBitmaps[1] = From1280(this.getResources(),2131099824);
		iconBitmaps[2] = From1280(this.getResources(),2131100186);
		iconBitmaps[3] = From1280(this.getResources(),2131099668);
		
		
		badgeBitmaps = new Bitmap[4];
		badgeBitmaps[0] = From1280(this.getResources(),2131099748);
		badgeBitmaps[1] = From1280(this.getResources(),2131100000);
		badgeBitmaps[2] = From1280(this.getResources(),2131100184);
		badgeBitmaps[3] = From1280(this.getResources(),2131099827);
		
		markerBitmap = From1280(this.getResources(),2131099817);
		avatarFrame = From1280(this.getResources(),2131099669);
		
		
		
		chiBitmaps[0] = From1280(this.getResources(),2131099652);
		chiBitmaps[1] = From1280(this.getResources(),2131099654);
		chiBitmaps[2] = From1280(this.getResources(),2131099651);
		chiBitmaps[3] = From1280(this.getResources(),2131099653);
		chiBitmaps[4] = From1280(this.getResources(),2131099650);

		
		digitBitmaps = new Bitmap[10];
		digitBitmaps[0] = From1280(this.getResources(),2131099840);
		digitBitmaps[1] = From1280(this.getResources(),2131099841);
		digitBitmaps[2] = From1280(this.getResources(),2131099842);
		digitBitmaps[3] = From1280(this.getResources(),2131099843);
		digitBitmaps[4] = From1280(this.getResources(),2131099844);
		digitBitmaps[5] = From1280(this.getResources(),2131099845);
		digitBitmaps[6] = From1280(this.getResources(),2131099846);
		digitBitmaps[7] = From1280(this.getResources(),2131099847);
		digitBitmaps[8] = From1280(this.getResources(),2131099848);
		digitBitmaps[9] = From1280(this.getResources(),2131099849);
		
		
	}
	
	
	
	 /**
	  * Scales an x value from the 800-wide design to screenWidth. It multiplies before dividing,
	  * so integer math truncates once: 207 at width 1280 gives 264960/800 = 331.
	  */
	 public int changePix_X(int x)
	    {
	        return x  * MelsaliaApplication.getInstance().screenWidth /800;
	    }
	    
	    /**
	     * Same scaling for a 1280-wide design, done in float and truncated toward zero: 640 at
	     * width 1920 gives 960.
	     */
	    public int changePix_X_1280(int x)
	    {
	        return (int)(x * ((float)MelsaliaApplication.getInstance().screenWidth / 1280f));
	    }
	    
	 
	    /**
	     * Scales from a 720-high design in float, truncated toward zero: 360 at height 1080 gives
	     * 540.
	     */
	    public int changePix_Y_1280(int y)
	    {
	        return (int)(y * ((float)MelsaliaApplication.getInstance().screenHeight / 720f));
	    }
	    
	    
	    /**
	     * Scales from a 480-high design in integer math, multiplying first: 410 at height 720
	     * gives 295200/480 = 615.
	     */
	    public int changePix_Y(int y)
	    {
	        return y * MelsaliaApplication.getInstance().screenHeight /480 ;
	    }


	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;
		
		// isMuted stays true while resources load. Only the login image and a loading message are
		// drawn, and touches are swallowed.
		if (isMuted) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, 
					MelsaliaApplication.getInstance().gameLogin, 0.0F, 0.0F, null);
			}
			Paint paint = TileLayout.createPaint(Color.GRAY);
			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
						
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", 
					Utils.changePix_X(400), Utils.changePix_Y(400), paint);
			
			
		} else {
			// The centring offsets from the constructor are zeroed on every frame, so drawing
			// after this uses only the changePix scaling.
			nAllLeft = nAllTop = 0;
			// Any exception stops the rest of this frame; it is printed and the next frame tries
			// again.
			try {
				canvas.drawColor(Color.BLACK);
				
				//画背景图片
				JoyDraw(canvas, tileBack, (nWidth - tileBack.getWidth())/2, (nHeight - tileBack.getHeight())/2, null);
				
				if (game.m_nMiniFan == 1) {
					JoyDraw(canvas, arrowBitmap, nAllLeft+Utils.changePix_X(362),  nAllTop+Utils.changePix_Y(186), null);
				} else {
					JoyDraw(canvas, bgBitmap, nAllLeft+Utils.changePix_X(362),  nAllTop+Utils.changePix_Y(186), null);
				}
				if (game.dealerIndex != 1) {
					// All central images are centred using the size of chiBitmaps[1], so they are
					// drawn as if they share that size. A turnCount outside 0..3 draws nothing.
					JoyDraw(canvas, chiBitmaps[4], 
							(nWidth - chiBitmaps[1].getWidth())/2, (nHeight - chiBitmaps[1].getHeight())/2, null);
				} else {// 中央图片
					if (game.turnCount >= 0 && game.turnCount < 4) {
						JoyDraw(canvas, chiBitmaps[game.turnCount], 
								(nWidth - chiBitmaps[1].getWidth())/2, (nHeight - chiBitmaps[1].getHeight())/2, null);
					}
				}
				DrawFlatAvatar(canvas);
				DrawText(canvas);
				
				for (int i=0; i<68; i++) {
					char mjTile = game.tiles[i];
				}
				
				if (game.g_bTuiDaoHu) {
					int nRealCaiMj = game.m_nMaMj;
				}
				// Remaining wall count is 143 minus discards, e.g. 100 discards leaves 43. A
				// negative value shows "--".
				int nLeft = 143 - game.discardCount;
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setTextSize(Utils.changePix_Y(22));
				paint.setAntiAlias(true);
				paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));	
				paint.setColor(Color.rgb(8, 50, 9));
				if (nLeft < 0) {
					canvas.drawText("剩餘張數：--", nAllLeft+Utils.changePix_X(340), nAllTop+Utils.changePix_Y(295), paint);
				} else {
					canvas.drawText("剩餘張數："+String.valueOf(nLeft), nAllLeft+Utils.changePix_X(340), nAllTop+Utils.changePix_Y(295), paint);
				}
				
				DrawFlatPS(canvas);
				DrawFlatPE(canvas);
				DrawFlatPN(canvas);
				DrawFlatPW(canvas);

				DrawFlatGived(canvas);
				DrawFlatAction(canvas);
				DrawPlayCurrMj(canvas);
				DrawTing(canvas);
				DrawScore(canvas);
				
				drawSezi(canvas);
				boolean left = buttonArray.GetButton(3).Visibled;
				DrawPSSelect(canvas);
				buttonArray.Draw(canvas);
				
				int posindex = 1;
				
				// three tiles shown beside each visible button 13-15
				for (int i=13; i<=15; i++) {
					if (buttonArray.GetButton(i).Visibled == false) {
						continue;
					}
					Tile mj = new Tile();
					int tileX = 685 - posindex * 120;
					// Each button shows a three-tile run around lastDiscard: 13 shows
					// rank-2..rank, 14 shows rank-1..rank+1, and 15 shows rank..rank+2.
					if (i == 13) {
						mj.suit = game.lastDiscard.suit;
						mj.rank = (char) (game.lastDiscard.rank-2);
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = (char) (game.lastDiscard.rank-1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = game.lastDiscard.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					} else if (i == 14) {
						mj.suit = game.lastDiscard.suit;
						mj.rank = (char) (game.lastDiscard.rank-1);
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = game.lastDiscard.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = (char) (game.lastDiscard.rank+1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					} else {
						mj.suit = game.lastDiscard.suit;
						mj.rank = game.lastDiscard.rank;
						DrawCCMj(canvas, mj, changePix_X(tileX), changePix_Y(302), 0);
						mj.rank = (char) (game.lastDiscard.rank+1);
						DrawCCMj(canvas, mj, changePix_X(tileX) + bottomTiles[0].getWidth(), changePix_Y(302), 0);
						mj.rank = (char) (game.lastDiscard.rank+2);
						DrawCCMj(canvas, mj, changePix_X(tileX) + 2 * bottomTiles[0].getWidth(), changePix_Y(302), 0);
					}		
					posindex++;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override	
	public boolean onTouchEvent(MotionEvent me) {	
		int i, idx;
		if(isMuted) {
			return true;
		}
		
		if (me.getAction() == MotionEvent.ACTION_DOWN) {	
			Log.v("1234", "click");
			idx = buttonArray.OnClick((int)me.getX(), (int)me.getY());
			// A miss while dealerIndex is 2 clears enabled until the next ACTION_UP.
			if(idx == -1 && game.dealerIndex == 2)
			{
				enabled = false;
				return true;
			}
			
			if (idx == 5) {// 继续
				buttonArray.GetButton(5).Visibled = false;
				fanOffset = 0;
				String szName = "";
				int nCount = 0;
				// Collects players with a negative score. Seat 0 is "你", the first other loser
				// uses players[i].name, and later ones are appended from RoleName with "和".
				for (i=0; i<4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							szName = "你";
						} else {
							if (nCount>0) {
								szName = szName + "和" + RoleName[engine.seatIds[i]];
							} else {
								szName = game.players[i].name;
							}
						}
						nCount++;
					}
				}
				
				// The game continues only if nobody is in debt. Outside dealerIndex 2, all four
				// scores are reset to 18888 before a new game.
				if (nCount == 0) {
					if (game.dealerIndex == 2) {
						engine.newplay(engine.context.getPackageName().toCharArray());
					} else {
						game.players[0].score = 18888;
						game.players[1].score = 18888;
						game.players[2].score = 18888;
						game.players[3].score = 18888;
						
						engine.newgame(engine.context.getPackageName().toCharArray());
					}
					for (i = 0; i < 4; ++i) {
						flags[i] = false;
					}
					GetGameInfo();
				} else {
					szName = DrawHelper.TileSpacer.formatMessage(szName,"的資金已經輸完，遊戲結束。");
					AlertDialog.Builder builder = new AlertDialog.Builder(engine.context)
							.setIcon(R.drawable.alert_dialog_icon)
							.setTitle(R.string.startup_hint).setMessage(szName);
							builder.setPositiveButton("確定", new SaveClickListener(this))
									.show();
				}
			} else if (idx == 0 || idx == 1 || idx == 2 || idx == 3 || idx == 6 || idx == 7) {
				char[] choice = new char[10];
				choice[0] = (char)idx;
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 8) {
				AlertDialog.Builder builder = new AlertDialog.Builder(engine.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.startup_hint).setMessage("結束遊戲返回主菜單嗎?")
						.setNegativeButton("取消", new EmptyClickListener());
						builder.setPositiveButton("確定", new SaveClickListener2(this))
						.show();
			} else if (idx == 9) {
				// Buttons 9 and 10 swap visibility and set engine.enabled on and off.
				buttonArray.GetButton(9).Visibled = false;
				buttonArray.GetButton(10).Visibled = true;
				engine.enabled = false;
			} else if (idx == 10) {
				buttonArray.GetButton(10).Visibled = false;
				buttonArray.GetButton(9).Visibled = true;
				engine.enabled = true;
			} else if (idx == 11) { // 向上滑动
				if (fanOffset > 0) {
					fanOffset--;
				}
			} else if (idx == 12) { // 向下滑动
				int end = -1;
				for (int index = 0; index< 4; index++) {
					if(game.players[index].bhu) { //胡牌
						end = index;
						break;
					}
				}
				if (end != -1 && game.players[end] != null) {
					int count= 0;
					for (int ii = 1; ii < 40; ii++)
		            {
						if (game.players[end].fanFlags[ii]) {
							count++;
						}
		            }
					// Scrolling stops once the last maxFanLines lines are on screen. With count 13
					// and maxFanLines 10, fanOffset stops at 3.
					if (count-fanOffset >= (maxFanLines+1)) {
						fanOffset++;
					}
				}
			}else if (idx == 13) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				// choice[2] is the hand index that GetMjIdx returns for the run tile this button
				// sends; 13 sends rank-2, 14 sends rank-1 and 15 sends rank+1.
				choice[2] = (char) game.players[0].GetMjIdx(game.lastDiscard.suit, 
						game.lastDiscard.rank-2);
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 14) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				choice[2] = (char) game.players[0].GetMjIdx(game.lastDiscard.suit, 
						game.lastDiscard.rank-1);
				engine.chooseaction(choice);
				GetGameInfo();
			} else if (idx == 15) {
				char[] choice = new char[10];
				choice[0] = 6;
				choice[1] = 1;
				choice[2] = (char) game.players[0].GetMjIdx(game.lastDiscard.suit, 
						game.lastDiscard.rank+1);
				engine.chooseaction(choice);
				GetGameInfo();
			}
			if (idx < 0) {
				Log.v("1234", "idx<0");
				game.players[0].SelectIndex = -1;
				
				if ((game.players[0].choosingChi || game.players[0].choosingGang)
						&& game.players[0].bting == false
						&& game.dealerIndex != 2) {
					Log.v("123", "chi");
					game.players[0].SelectIndex = GetChoose((int)me.getX(), (int)me.getY());
					// 是否合法选择索引
					if (game.players[0].SelectIndex < 0
							|| game.players[0].SelectIndex > game.players[0].CardNum
							|| game.players[0].m_bEnabled[game.players[0].SelectIndex] == false) {
						game.players[0].SelectIndex = -1;
					}
					
					// choosingGang takes precedence over choosingChi; it sends action 1, and
					// choosingChi sends action 6.
					if (game.players[0].choosingGang) {
						char[] choice = new char[10];
						choice[0] = 1;
						choice[1] = 1;
						choice[2] = (char) game.players[0].SelectIndex;
						engine.chooseaction(choice);
					} else if (game.players[0].choosingChi){
						char[] choice = new char[10];
						choice[0] = 6;
						choice[1] = 1;
						choice[2] = (char) game.players[0].SelectIndex;
						engine.chooseaction(choice);
					} else {
						return false;
					}					
					GetGameInfo();
					return false;
				}
				else if (buttonArray.GetButton(3).Visibled
						&& buttonArray.GetButton(3).Enabled 
						&& buttonArray.GetButton(7).Enabled
						&& buttonArray.GetButton(0).Enabled == false
						&& buttonArray.GetButton(1).Enabled == false
						&& buttonArray.GetButton(2).Enabled == false
						&& buttonArray.GetButton(6).Enabled == false) {
					canCheck = true;
				}
				
				boolean bFinished = game.bFinished;
				
				if (game.dealerIndex == 1 && bFinished
						&& game.players[0].bHand
						&& ChooseMj((int) me.getX(), (int) me.getY())) {
					Log.v("123", "check2");
					dirty = true;
					game.players[0].SelectIndex = GetChoose(
							(int) me.getX(),
							(int) me.getY());
					
					if(engine.gameOver) {
						dirty = false;
						char[] choice = new char[10];
						choice[0] = game.players[0].PlayedMj.rank;
						choice[1] = game.players[0].PlayedMj.suit;
						engine.playmj(choice);
						GetGameInfo();
						return false;
					} else {
						return true;
					}
				}

			}
		} else if (me.getAction() == MotionEvent.ACTION_MOVE) {
			if (dirty) {
				game.players[0].SelectIndex = GetChoose((int)me.getX(),
						(int)me.getY());
			}
		} else if (me.getAction() == MotionEvent.ACTION_UP) {
			if(game.dealerIndex == 2)
			{
				enabled = true;
			}
			if (dirty) {
				dirty = false;
				if (ChooseMj((int)me.getX(),(int)me.getY())) {
					char[] choice = new char[10];
					choice[0] = game.players[0].PlayedMj.rank;
					choice[1] = game.players[0].PlayedMj.suit;
					engine.playmj(choice);
					GetGameInfo();
					getsex(0);
					boolean autoPlay = engine.enabled;
				}
			}
			// Every ACTION_UP ends the drag, whether or not a tile was played.
			dirty = false;
		}
		return super.onTouchEvent(me);
	}
	
	/**
	 * Maps an 800x480 design coordinate to the screen. Multiplying before dividing keeps
	 * precision: x=400 with width 1600 gives 800.
	 */
	public int changePix_X(int x, int width){
		return x * width /800;
	}
	
	public int changePix_X_1280(int x, int width){
		return (int)(width / 1280.0F * x);
	}
	
	public int changePix_Y(int y, int height){
		return y *  height / 480;
	}
	
	/**
	 * Float scaling from a 1280x720 design, e.g. y=360 with height 1080 gives 540.
	 */
	public int changePix_Y_1280(int y, int height){
		return (int) (height / 720.0F * y);
	}

	public HkGameView(Context pContent, GameEngine engine) {
		super(pContent);
		this.engine = engine;
		getHolder().addCallback(this);
		
		isMuted = true;
		RoleName = new String[]
			{
			"小靜","兔兔","甜甜","阿花",
			"阿梅","胡小美","小白","滑板小子",
			"小金","怪叔叔","阿酷","Boy"
			};
		// Index 0 and the trailing entries are null, so a lookup there yields null.
		FanName = new String[]
			{
			null,"大四喜","大三元","綠壹色","九蓮寶燈",
			"四杠","十三幺","清幺九","小四喜","字壹色",
			"四暗刻","清壹色","十三不搭","花胡","對對胡",
			"混壹色","小三元","混幺九","無花","三杠",
			"全帶幺","天胡","地胡","壹臺花","壹般高",
			"大花胡","海底撈月","杠上開花","搶杠胡","花幺",
			"全求人","三元牌","門風刻","圈風刻","門前清",
			"平和","斷幺","自摸","花牌","花龍",
			"推不倒",null,null,null,null,
			null,null,null,null,null,
			};
		
			
		this.nWidth = MelsaliaApplication.getInstance().screenWidth;
		nHeight = MelsaliaApplication.getInstance().screenHeight;
		
		// Centres an 800x480 area on wide screens, otherwise a 480x320 one, clamped at 0. A width
		// of 720 gives nAllLeft 120.
		if (nWidth >= 800) {
			nAllLeft = (nWidth-Utils.changePix_X(800))/2;
			nAllTop = (nHeight-Utils.changePix_Y(480))/2;
		} else {
			nAllLeft = (nWidth-480)/2;
			nAllTop = (nHeight-320)/2;
		}
		
		if (nAllTop < 0) {
			nAllTop = 0;
		}
		if (nAllLeft < 0) {
			nAllLeft = 0;
		}

		game = new GdGame();
		this.charBuffer = new char[2000];
		this.counts = new int[52];
		this.indices = new int[52];
		// seatIds entries must lie in 0..11 to index the 12 role names.
		for (int j = 0; j < 4; ++j){
			game.players[j].name = RoleName[engine.seatIds[j]];
		}
		
		for (int j = 0; j < 4; ++j){
			game.players[j].name = RoleName[engine.seatIds[j]];
			flags[j] = false;
		}

		InitButton();
		engine.setspeed(4, 3);
		
		// The draw thread starts last, after game, buttons and names exist.
		Thread th = new Thread(drawLoop);
		th.start();
	}
	
	/**
	 * Hit-tests the bottom row. Slot p = (x - startX) / mjwidth, so startX 100, mjwidth 45 and x
	 * 200 give p 2. PlayedMj is overwritten before the enabled check, even when false is returned.
	 */
	public boolean ChooseMj(int x, int y) {
		int totalTiles = game.players[0].CardNum; 
		int availWidth = changePix_X(800);
		
		int startX =  TileLayout.computeStart(game.players[0].CardNum,
				mjwidth, 
				availWidth,
				mjwidth)
				- changePix_X(20);
		
		int startY = changePix_Y(480)
				- mjheight - changePix_Y(10);
		if (firstButton.Visibled
				&& !canCheck)
			return false;
		if (!game.bFinished) {
			return false;
		}

		if (!(y >= startY && y <= startY + mjheight)) {
			return false;
		}

		if (x < startX) {
			return false;
		}
		int iWidth = mjwidth;
		if (x < startX + (iWidth * game.players[0].CardNum)) {
			int p = (x - startX) / iWidth;
			CopyMj(game.players[0].PlayedMj,
					game.players[0].Mj[p]);
			if (game.players[0].m_bEnabled[p] == false)
				return false;
			return true;
		} else if (game.players[0].bHand
				&& (x >= changePix_X(800) - this.mjwidth)
				&& (x <= changePix_X(800))) {
			CopyMj(game.players[0].PlayedMj,
					game.players[0].HandMj);
			if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
				return false;
			return true;
		}

		return false;
	}

	/**
	 * Copies only rank and suit into a, so a must already exist.
	 */
	public void CopyMj(Tile a, Tile b) {
		a.rank = b.rank;
		a.suit = b.suit;
	}


    /**
     * Draws one tile image with its top-left corner at (px, py). The tile's suit and rank give the
     * image index, and dir picks which of the four table-side image sets is used.
     */
    public void DrawCCMj(Canvas canvas, Tile mj, int px, int py, int dir) {
        // A tile with suit 0 and rank 0 skips the suit mapping and is drawn with image index 1.
        int id = 1;
        if(mj.suit != 0 || mj.rank != 0) {
            // each suit starts at its own offset in the tile image arrays
            int base = 0;
            switch(mj.suit) {
                case 1:
                    base = 9;
                    break;
                case 2:
                    base = 18;
                    break;
                case 3:
                    base = 27;
                    break;
                case 4:
                    base = 34;
                    break;
                default:
                    break;
            }
            // Ranks are 1-based, so the index is rank - 1 + base. For example, suit 2 rank 5 gives
            // 5 - 1 + 18 = 22. A suit outside 1..4 uses base 0.
            id = mj.rank - 1 + base;
        }
        Bitmap bmp = null;
        // Only indices 0..33 have images, so any other index draws nothing. With base 34, suit 4
        // with rank 1 or more always falls outside this range.
        if(id>= 0 && id < 34) {
            // dir 0..3 selects bottomTiles, leftTiles, topTiles or rightTiles. Any other dir
            // returns without drawing.
            switch(dir) {
                case 0:
                    bmp = bottomTiles[id];
                    break;
                case 1:
                    bmp = leftTiles[id];
                    break;
                case 2:
                    bmp = topTiles[id];
                    break;
                case 3:
                    bmp = rightTiles[id];
                    break;
                default:
                    return;
            }
            JoyDraw(canvas, bmp, px, py, null);
        }
    }
    /**
     * Draws the marker for each player's current action, where action n uses actionBitmaps[n - 1]
     * for n from 1 to 6. Other action values draw nothing. Positions come from playerPositions and
     * are passed through Utils.changePix_X/Y first.
     */
    public void DrawFlatAction(Canvas canvas) {
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 5:
                    JoyDraw(canvas, this.actionBitmaps[4], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 6:
                    JoyDraw(canvas, this.actionBitmaps[5], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
            }
        }
    }

    /**
     * Writes fixed positions offset by nAllLeft/nAllTop into the shared playerPositions and draws
     * them unscaled. Only actions 1..4 get a marker. This overwrites what DrawFlatAction would
     * read on a later call.
     */
    public void DrawFlatActionH(Canvas canvas) {
        this.playerPositions[0].first = this.nAllLeft + 520;
        this.playerPositions[0].second = this.nAllTop + 372;
        this.playerPositions[1].first = this.nAllLeft + 774;
        this.playerPositions[1].second = this.nAllTop + 300;
        this.playerPositions[2].first = this.nAllLeft + 530;
        this.playerPositions[2].second = this.nAllTop + 110;
        this.playerPositions[3].first = this.nAllLeft + 154;
        this.playerPositions[3].second = this.nAllTop + 300;
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
            }
        }
    }

    /**
     * Same as DrawFlatActionH with the smaller layout's fixed positions. It also overwrites the
     * shared playerPositions entries.
     */
    public void DrawFlatActionM(Canvas canvas) {
        this.playerPositions[0].first = this.nAllLeft + 220;
        this.playerPositions[0].second = this.nAllTop + 160;
        this.playerPositions[1].first = this.nAllLeft + 370;
        this.playerPositions[1].second = this.nAllTop + 105;
        this.playerPositions[2].first = this.nAllLeft + 220;
        this.playerPositions[2].second = this.nAllTop + 60;
        this.playerPositions[3].first = this.nAllLeft + 70;
        this.playerPositions[3].second = this.nAllTop + 105;
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
            }
        }
    }

    /**
     * The avatar image comes from engine.seatIds[seat], but the offsets use the size of
     * avatarBitmaps[seat]. The layout therefore relies on those sizes matching. Each score is
     * drawn next to or below its avatar.
     */
    public void DrawFlatAvatarM(Canvas canvas) {
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[0]], 0.0f, (float) ((this.nHeight - this.avatarBitmaps[0].getHeight()) - this.mjheight), null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[1]], (float) (this.nWidth - this.avatarBitmaps[1].getWidth()), 80.0f, null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[2]], (float) (this.nAllLeft + 320), 0.0f, null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[3]], 0.0f, 80.0f, null);
        DrawNum(canvas, this.game.players[0].score, this.avatarBitmaps[0].getWidth() + 5, ((this.nHeight - 31) - this.mjheight) + 17);
        DrawNum(canvas, this.game.players[1].score, this.nWidth - this.avatarBitmaps[1].getWidth(), 80 + this.avatarBitmaps[1].getHeight() + 17);
        DrawNum(canvas, this.game.players[2].score, this.avatarBitmaps[2].getWidth() + (this.nAllLeft + 320), 17);
        DrawNum(canvas, this.game.players[3].score, 0, 80 + this.avatarBitmaps[3].getHeight() + 17);
    }

    /**
     * Lays out each player's discarded tiles in rows that shrink by two tiles. counts and indices
     * serve as scratch X and Y arrays for the bottom and right players, so both must hold at least
     * GivedMjNum entries.
     */
    public void DrawFlatGived(Canvas canvas) {
        // bottom player: positions are computed first and the tiles drawn back to front
        int nPX = this.leftOffset + 235 - 20;
        int nPY = changePix_Y(333, this.nHeight);
        int drawX = changePix_X(nPX, this.nWidth);
        int nTempX = changePix_X(nPX, this.nWidth);
        int stepX = changePix_X(32, this.nWidth);
        int stepY = changePix_Y(48, this.nHeight);
        // nI is the index where the next row begins and nLineNum is the current row length. Rows
        // start at tiles 0, 11, 20, 27, 32, 35 and 36. After the 1-tile row nLineNum is no longer
        // positive, so every further tile starts its own row.
        int nI = 11;
        int nLineNum = 11;
        int nNum;
        for (nNum = 0; nNum < this.game.players[0].GivedMjNum; nNum++) {
            if (nNum == nI) {
                // each new row is two tiles shorter
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Bottom rows climb the screen and overlap the row below by 10 scaled units.
                nPY -= stepY - changePix_Y(10, this.nHeight);
                if (nLineNum > 0) {
                    // A shorter row is indented one step so it stays centred. Once rows stop
                    // shrinking, each new tile stacks directly above the previous one.
                    drawX = nTempX + stepX;
                }
                nTempX = drawX;
            } else if (nNum != 0) {
                drawX += stepX;
            }
            this.counts[nNum] = drawX;
            this.indices[nNum] = nPY;
        }
        // Drawing back to front lets the lower, nearer rows paint over the overlapping edge of the
        // rows above them.
        for (nNum = this.game.players[0].GivedMjNum - 1; nNum >= 0; nNum--) {
            DrawCCMj(canvas, this.game.players[0].GivedMj[nNum], this.counts[nNum], this.indices[nNum], 0);
        }
        // top player
        nPY = changePix_Y(121, this.nHeight);
        drawX = changePix_X(this.leftOffset + 500 + 40, this.nWidth);
        nTempX = changePix_X(this.leftOffset + 500 + 40, this.nWidth);
        stepX = changePix_X(32, this.nWidth);
        stepY = changePix_Y(48, this.nHeight);
        nI = 11;
        nLineNum = 11;
        for (nNum = 0; nNum < this.game.players[2].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Top rows go downward and right to left. Forward order already lets each later,
                // lower row cover the one above it.
                nPY += stepY - changePix_Y(10, this.nHeight);
                drawX = nTempX - stepX;
                nTempX = drawX;
            } else if (nNum != 0) {
                drawX -= stepX;
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[nNum], drawX, nPY, 2);
        }
        // left player
        nPY = changePix_Y(this.tableOffset + 100 - 20, this.nHeight);
        int nTempY = changePix_Y(this.tableOffset + 100 - 20, this.nHeight);
        drawX = changePix_X(this.leftOffset + 175 - 50, this.nWidth);
        changePix_X(this.leftOffset + 175 - 50, this.nWidth);
        stepX = changePix_X(40, this.nWidth);
        stepY = changePix_Y(40, this.nHeight);
        // The left player uses columns of 9, 7, 5, 3 and 1, starting at tiles 0, 9, 16, 21, 24 and
        // 25. After that, each tile starts a new column.
        nI = 9;
        nLineNum = 9;
        for (nNum = 0; nNum < this.game.players[3].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                drawX += stepX;
                // Each new column starts one overlapped tile lower than the previous column's
                // start, and sits one step to the right.
                nTempY += stepY - changePix_Y(17, this.nHeight);
                nPY = nTempY;
            } else if (nNum != 0) {
                // Tiles in a column overlap by 17 scaled units.
                nPY += stepY - changePix_Y(17, this.nHeight);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[nNum], drawX, nPY, 3);
        }
        // right player: positions are computed first and the tiles drawn back to front
        drawX = changePix_X(this.leftOffset + 570 + 50);
        changePix_X(this.leftOffset + 570 + 50);
        // This block reuses stepY as set by the left-player block, so the two blocks must stay in
        // this order.
        nPY = changePix_Y(this.tableOffset + 255 - 10 + 20);
        nTempY = changePix_Y(this.tableOffset + 255 - 10 + 20);
        nI = 9;
        nLineNum = 9;
        for (nNum = 0; nNum < this.game.players[1].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Right-player columns move left by one tile width and climb upward.
                drawX -= this.rightTiles[0].getWidth();
                nTempY -= stepY - changePix_Y(17, this.nHeight);
                nPY = nTempY;
            } else if (nNum != 0) {
                nPY -= stepY - changePix_Y(17, this.nHeight);
            }
            this.counts[nNum] = drawX;
            this.indices[nNum] = nPY;
        }
        // Reverse order lets the lower tiles, which come earlier, paint over the ones above them.
        for (nNum = this.game.players[1].GivedMjNum - 1; nNum >= 0; nNum--) {
            DrawCCMj(canvas, this.game.players[1].GivedMj[nNum], this.counts[nNum], this.indices[nNum], 1);
        }
    }

    /**
     * Draws the right player (index 1) top to bottom: the winning tile or hand marker first, then
     * the hand, then the melds.
     */
    public void DrawFlatPE(Canvas canvas) {
        int nPosX;
        int nPosY;
        // When dealerIndex is 2, the column starts 20 units higher and further left.
        if (this.game.dealerIndex == 2) {
            nPosX = 682;
            nPosY = 60;
        } else {
            nPosX = 702;
            nPosY = 80;
        }
        nPosY = changePix_Y(nPosY, this.nHeight);
        int drawLength = changePix_Y(23, this.nHeight);
        changePix_Y(43, this.nHeight);
        changePix_Y(40, this.nHeight);
        nPosX = changePix_X(nPosX, this.nWidth);
        // When the player has won, the start drops by 20 and the winning tile is drawn just above
        // the hand.
        if (this.game.players[1].bhu) {
            nPosY += Utils.changePix_Y(20);
            DrawCCMj(canvas, this.game.players[1].humj, nPosX, (nPosY - drawLength) - Utils.changePix_Y(5), 1);
        } else if (this.game.players[1].bHand) {
            JoyDraw(canvas, this.handBitmaps[1], (float)nPosX, (float) (nPosY - Utils.changePix_Y(21)), null);
        }
        int nI;
        // When dealerIndex is 1, the hand shows backs spaced 15 apart. Otherwise it shows the
        // faces spaced one tile length apart.
        if (this.game.dealerIndex == 1) {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((Utils.changePix_Y(15) * nI) + nPosY), null);
            }
            // With CardNum 0 this moves nPosY up by one spacing, because of the CardNum - 1.
            nPosY = (Utils.changePix_Y(15) * (this.game.players[1].CardNum - 1)) + nPosY;
            nI = Utils.changePix_Y(26);
        } else {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                DrawCCMj(canvas, this.game.players[1].Mj[nI], nPosX, (drawLength * nI) + nPosY, 1);
            }
            nPosY = DrawHelper.TileSpacer.layout(this.game.players[1].CardNum, 1, drawLength, nPosY) + Utils.changePix_Y(22);
            nI = Utils.changePix_Y(5);
        }
        // nI is reused here as the gap between the hand and the melds: 26 after the backs, 5 after
        // the faces.
        nPosY += nI;
        if (this.game.dealerIndex == 1) {
            nPosX -= changePix_X(27, this.nWidth);
        }
        for (int i = 0; i < this.game.players[1].gMjNum; i++) {
            GangInfo m = this.game.players[1].gMj[i];
            // A 4-tile meld with gang type 0 is shown as a concealed kong. Its three lower tiles
            // are face down when dealerIndex is 1.
            if (m.count == 4 && this.game.players[1].m_nGangType[i] == 0) {
                // concealed kong: three tiles with the gang marker on top
                if (this.game.dealerIndex == 1) {
                    JoyDraw(canvas, this.wallBitmaps[1], (float) nPosX, (float) nPosY, null);
                    JoyDraw(canvas, this.wallBitmaps[1], (float) nPosX, (float) (nPosY + drawLength), null);
                    JoyDraw(canvas, this.wallBitmaps[1], (float) nPosX, (float) ((drawLength * 2) + nPosY), null);
                } else {
                    DrawCCMj(canvas, m.tiles[0], nPosX, nPosY, 1);
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + drawLength, 1);
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, (drawLength * 2) + nPosY, 1);
                }
                // The marker is drawn over the second tile, raised by 12 so it sits on top.
                JoyDraw(canvas, this.wallBitmaps[1], (float) nPosX, (float) ((nPosY + drawLength) - Utils.changePix_Y(12)), null);
            } else {
                DrawCCMj(canvas, m.tiles[0], nPosX, nPosY, 1);
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + drawLength, 1);
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, (drawLength * 2) + nPosY, 1);
                if (this.game.players[1].gMj[i].count == 4) {
                    // The fourth tile of any other kong is stacked on the second tile, raised by
                    // 12.
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[3], nPosX, (nPosY + drawLength) - Utils.changePix_Y(12), 1);
                }
            }
            // Every meld takes three tile lengths plus a 5-unit gap, whether or not it has a
            // fourth tile.
            nPosY = (nPosY + (drawLength * 3)) + Utils.changePix_Y(5);
        }
    }

    /**
     * This unscaled version of DrawFlatPE uses fixed coordinates offset by nAllLeft/nAllTop. Backs
     * are spaced 23 apart, and faces and meld tiles 30 apart.
     */
    public void DrawFlatPEH(Canvas canvas) {
        int nPosX = 860;
        int nPosY = 88;
        nPosX += 20;
        nPosX += this.nAllLeft;
        nPosY += this.nAllTop;
        if (this.game.players[1].bhu) {
            DrawCCMj(canvas,  this.game.players[1].humj, nPosX, nPosY, 1);
            // The winning tile takes one tile height, which pushes the hand down.
            nPosY += this.rightTiles[0].getHeight();
        } else if (this.game.players[1].bHand) {
            JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((nPosY - 23) - 8), null);
        }
        int nI;
        if (this.game.dealerIndex == 1) {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((nI * 23) + nPosY), null);
            }
            nPosY += this.game.players[1].CardNum * 23;
        } else {
            nPosY += 10;
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                DrawCCMj(canvas, this.game.players[1].Mj[nI], nPosX, (nI * 30) + nPosY, 1);
            }
            nPosY = DrawHelper.TileSpacer.layout(this.game.players[1].CardNum, 1, 30, nPosY) + this.rightTiles[0].getHeight();
        }
        nPosY += 10;
        for (int i = 0; i < this.game.players[1].gMjNum; i++) {
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[0], nPosX, nPosY, 1);
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + 30, 1);
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, nPosY + 60, 1);
            if (this.game.players[1].gMj[i].count == 4) {
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[3], nPosX, (nPosY + 30) - 10, 1);
            }
            // Each meld takes 90 for three tiles plus a 10 gap. A fourth tile sits over the
            // second, raised by 10.
            nPosY = (nPosY + 90) + 10;
        }
    }

    /**
     * Draws the left player (index 3) in the reverse of DrawFlatPE's order: melds from the top,
     * then the hand, then the winning tile or hand marker at the bottom.
     */
    public void DrawFlatPW(Canvas canvas) {
        int nPY = changePix_Y(75, this.nHeight);
        int drawLength = changePix_Y(23, this.nHeight);
        changePix_X(40, this.nWidth);
        changePix_Y(40, this.nHeight);
        int nPX = changePix_X(86, this.nWidth);
        // The melds follow the same concealed-kong rules as DrawFlatPE and use wallBitmaps[1] for
        // the marker.
        for (int i = 0; i < this.game.players[3].gMjNum; i++) {
            GangInfo m = game.players[3].gMj[i];
            if (m.count == 4 && game.players[3].m_nGangType[i] == 0) {
                // concealed kong: three tiles with the gang marker on top
                if (this.game.dealerIndex == 1) {
                    JoyDraw(canvas, wallBitmaps[1], (float) nPX, (float) nPY, null);
                    JoyDraw(canvas, wallBitmaps[1], (float) nPX, (float) (nPY + drawLength), null);
                    JoyDraw(canvas, wallBitmaps[1], (float) nPX, (float) ((drawLength * 2) + nPY), null);
                } else {
                    DrawCCMj(canvas, m.tiles[0], nPX, nPY, 3);
                    DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nPX, nPY + drawLength, 3);
                    DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nPX, (drawLength * 2) + nPY, 3);
                }
                JoyDraw(canvas, wallBitmaps[1], (float) nPX, (float) ((nPY + drawLength) - Utils.changePix_Y(12)), null);
            } else {
                DrawCCMj(canvas, m.tiles[0], nPX, nPY, 3);
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nPX, nPY + drawLength, 3);
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nPX, (drawLength * 2) + nPY, 3);
                if (this.game.players[3].gMj[i].count == 4) {
                    DrawCCMj(canvas, this.game.players[3].gMj[i].tiles[3], nPX, (nPY + drawLength) - Utils.changePix_Y(12), 3);
                }
            }
            nPY = (nPY + (drawLength * 3)) + Utils.changePix_Y(5);
        }
        // When dealerIndex is 1, the backs are spaced 15 apart. After the faces, nPY skips past
        // the layout result plus one leftTiles height.
        if (this.game.dealerIndex == 1) {
            for (int i = 0; i < this.game.players[3].CardNum; i++) {
                JoyDraw(canvas, this.handBitmaps[3], (float) nPX, (float) ((Utils.changePix_Y(15) * i) + nPY), null);
            }
            nPY = nPY + (Utils.changePix_Y(15) * this.game.players[3].CardNum);
        } else {
            nPY += Utils.changePix_Y(5);

            for (int i = 0; i < this.game.players[3].CardNum; i++) {
                DrawCCMj(canvas, this.game.players[3].Mj[i], nPX, (drawLength * i) + nPY, 3);
            }
            nPY = DrawHelper.TileSpacer.layout(this.game.players[3].CardNum, 2, drawLength, nPY) + leftTiles[0].getHeight();
        }
        nPY += Utils.changePix_Y(5);

        // Both the winning tile and the hand marker go below everything else, so they must be
        // drawn after the hand's final nPY is known.
        if (this.game.players[3].bhu) {
            DrawCCMj(canvas, this.game.players[3].humj, nPX, nPY + Utils.changePix_Y(5), 3);
        } else if (this.game.players[3].bHand) {
            JoyDraw(canvas, this.handBitmaps[3], (float) nPX, (float) nPY, null);
        }
    }


    /** 竖排画 3 号玩家的吃碰杠牌、手牌以及胡的牌或摸到的牌 */
    public void DrawFlatPWM(Canvas canvas) {
        int y = nAllTop + 35 + 20;
        int x = nAllLeft + 48;
        for (int i = 0; i < game.players[3].gMjNum; i++) {
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], x, y, 3);
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], x, y + 16, 3);
            DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], x, y + 32, 3);
            // The fourth kong tile is drawn after the other three, 10 above the middle one, so it
            // is painted on top of them.
            if (game.players[3].gMj[i].count == 4) {
                // 杠的第四张叠在中间那张上
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], x, y + 16 - 10, 3);
            }
            // Each meld takes 48 plus a 5 gap, so 53 per meld. The hand starts below the last
            // meld.
            y += 48;
            y += 5;
        }
        int endY;
        // When dealerIndex is 1 only backs are drawn, at a 12 step. Otherwise faces are drawn at a 16
        // step with an extra 5 offset.
        if (game.dealerIndex == 1) {
            // 只画牌背
            for (int i = 0; i < game.players[3].CardNum; i++) {
                JoyDraw(canvas, handBitmaps[3], x, i * 12 + y, null);
            }
            endY = layout.SlotMath.columnEnd(game.players[3].CardNum, 12, y, 6);
        } else {
            y += 5;
            for (int i = 0; i < game.players[3].CardNum; i++) {
                DrawCCMj(canvas, game.players[3].Mj[i], x, i * 16 + y, 3);
            }
            endY = layout.SlotMath.lastSlot(game.players[3].CardNum, 1, 16, y)
                    + leftTiles[0].getHeight();
        }
        // A winning tile takes the place of the drawn-tile back, so at most one of them is drawn.
        if (game.players[3].bhu) {
            DrawCCMj(canvas, game.players[3].humj, x, endY + 5, 3);
        } else if (game.players[3].bHand) {
            endY += 5;
            JoyDraw(canvas, handBitmaps[3], x, endY, null);
        }
    }

    /**
     * 从 engine.getgamepalyerscore() 读出的原始数组里按顺序还原出 game 各字段。
     */
    public void GetPlayerScore() {
        // The layout must match getgamepalyerscore field for field. Each player takes 50 ints (3
        // scores, 40 seen-tile flags, 1 dahu flag, 6 counters), so the four players fill indices
        // 0..199 and player 1's currscore is UpdateDate[50].
        int UpdateDate[] = new int[600];
        engine.getgamepalyerscore(UpdateDate);

        int count = 0;
        for (int m = 0; m < 4; m++) {
            game.players[m].currscore = UpdateDate[count++];
            game.players[m].fan = UpdateDate[count++];
            game.players[m].score = UpdateDate[count++];
            for (int i = 0; i < 40; i++) {
                // Only the exact value 1 counts as true; any other value gives false.
                if (UpdateDate[count++] == 1) {
                    game.players[m].fanFlags[i] = true;
                } else {
                    game.players[m].fanFlags[i] = false;
                }
            }
            if (UpdateDate[count++] == 1) {
                game.players[m].bdahu = true;
            } else {
                game.players[m].bdahu = false;
            }
            game.players[m].angang = UpdateDate[count++];
            game.players[m].minggang = UpdateDate[count++];
            game.players[m].fanggang = UpdateDate[count++];
            game.players[m].gangscore = UpdateDate[count++];
            game.players[m].m_nJianke = UpdateDate[count++];
            game.players[m].m_nHuapai = UpdateDate[count++];
        }
        // m_nMaMj is read from index 200 and two ints per tile follow it. The 600-int buffer
        // therefore holds at most 199 tiles, and m_MaMj must have at least m_nMaMj slots.
        game.m_nMaMj = UpdateDate[count++];

        for (int i = 0; i < game.m_nMaMj; i++) {

            game.m_MaMj[i].suit = (char) UpdateDate[count++];
            game.m_MaMj[i].rank = (char) UpdateDate[count++];

        }
    }

    /**
     * 根据坐标点击查找匹配手牌索引，便于在屏幕上点击选择。
     */
    public int GetChoose(int nX, int nY) {
        int leftMjX = HandLayout.leftEdge(game.players[0].CardNum, mjwidth,
                changePix_X(800) + 0, mjwidth) - changePix_X(20);
        int mj_y1 = changePix_Y(480) - mjheight - changePix_Y(10);
        if (nX < leftMjX) {
            return -1;
        }
        // The vertical band is inclusive at both ends. A touch outside it never selects anything.
        if (nY >= mj_y1 && nY <= mj_y1 + mjheight) {
            if (nX <= game.players[0].CardNum * mjwidth + leftMjX) {
                // Column comes from integer division. With mjwidth 45 and nX = leftMjX + 100,
                // chosen is 2. Hand tiles return 0..CardNum-1 and the drawn tile returns CardNum.
                int chosen = (nX - leftMjX) / mjwidth;
                // A disabled tile reports -1, the same as a miss, so callers cannot tell the two
                // apart.
                if (!game.players[0].m_bEnabled[chosen]) {
                    return -1;
                }

                return chosen;
            }
            if (game.players[0].bHand
                    && nX >= changePix_X(800) - mjwidth + 0
                    && nX <= changePix_X(800) + 0) {

                if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
                    return -1;
                }

                return game.players[0].CardNum;
            }
        }
        return -1;

    }

    /** 绘制自己（Player0）被选中而抬起的那张手牌 */
    public void DrawPSSelect(Canvas canvas) {
        // On wide screens sizes come straight from mjwidth and mjheight. Below 800 the logical
        // 800x480 values (56 step, 81 lift) are scaled to nWidth and nHeight.
        if (nWidth >= 800) {
            int nX = HandLayout.leftEdge(game.players[0].CardNum, mjwidth,
                    changePix_X(800), mjwidth) - changePix_X(20);
            if (game.players[0].bhu) {
                // After a win the hand is right-aligned to the logical 800 edge instead of leaving
                // room for a drawn tile.
                nX = nAllLeft + (changePix_X(800)
                        - mjwidth * game.players[0].CardNum);
            }

            int n_Y = changePix_Y(480) - mjheight + 0;
            for (int i = 0; i < game.players[0].CardNum; i++) {
                // A selected tile is drawn again one tile height above the row. Nothing is drawn
                // while dirty is false.
                if (dirty) {
                    if (game.players[0].SelectIndex == i) {

                        DrawMj(canvas, game.players[0].Mj[i], nX
                                + i * mjwidth, n_Y - mjheight, 0);
                    }
                }

            }
            if (game.players[0].bHand) {
                if (dirty) {
                    if (game.players[0].SelectIndex == game.players[0].CardNum) {

                        DrawMj(canvas, game.players[0].HandMj,
                                changePix_X(800) - mjwidth + 0,
                                n_Y - mjheight, 0);
                    }

                }

            }
        } else {
            // The left edge is in logical units before scaling. For 10 tiles it is 800 - 560 - 56
            // - 20 = 164.
            int left = 800 - game.players[0].CardNum * 56 - 56 - 20 + 0;
            int n_Y = changePix_Y(399, nHeight);
            int step = changePix_X(56, nWidth);
            int lift = changePix_Y(81, nHeight);
            int nX = changePix_X(left, nWidth);
            changePix_X(32, nWidth);
            changePix_Y(48, nHeight);
            for (int i = 0; i < game.players[0].CardNum; i++) {
                if (dirty) {
                    if (game.players[0].SelectIndex == i) {

                        DrawMj(canvas, game.players[0].Mj[i], nX
                                + i * step, n_Y - lift, 0);
                    }
                }

            }
            if (game.players[0].bHand) {
                if (dirty) {
                    if (game.players[0].SelectIndex == game.players[0].CardNum) {

                        DrawMj(canvas, game.players[0].HandMj,
                                changePix_X(800) - step + 0,
                                n_Y - lift, 0);
                    }

                }

            }
        }

    }

    /**
     * 绘制玩家打牌，即将这一局最新一次打出的牌，根据位置不同画在不用的地方。
     */
    public void DrawPlayCurrMj(Canvas canvas) {

        int la = changePix_X(370, nWidth);
        int la_y = changePix_Y(280, nHeight);

        int ra = changePix_X(615, nWidth);
        int ra_y = changePix_Y(150, nHeight);

        int fa = changePix_X(370, nWidth);
        int fa_y = changePix_Y(88, nHeight);

        int ma = changePix_X(130,nWidth);
        int ma_y = changePix_Y(150, nHeight);

        // Seat positions here differ from the H and M variants. In those, seat 1 is drawn on the
        // right at la and seat 0 at the bottom at ma.
        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /** 按 nAllLeft/nAllTop 偏移的固定位置画最新打出的牌 */
    public void DrawPlayCurrMjH(Canvas canvas) {

        // These offsets are unscaled logical values added to nAllLeft and nAllTop. They only line
        // up when the surface uses that coordinate size.
        int la = nAllLeft + 770;
        int la_y = nAllTop + 205;

        int ra = nAllLeft + 150;
        int ra_y = nAllTop + 205;

        int fa = nAllLeft + 450;
        int fa_y = nAllTop + 90 + 30;

        int ma = nAllLeft + 450;
        int ma_y = nAllTop + 180 + 192;

        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 按 nAllLeft/nAllTop 偏移的另一组较小的固定位置画最新打出的牌。
     */
    public void DrawPlayCurrMjM(Canvas canvas) {

        int la = nAllLeft + 370;
        int la_y = nAllTop + 105;

        int ra = nAllLeft + 70;
        int ra_y = nAllTop + 105;

        int fa = nAllLeft + 220;
        int fa_y = nAllTop + 30 + 30;

        int ma = nAllLeft + 220;
        int ma_y = nAllTop + 180;

        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0: {
                        DrawMj(canvas, game.players[i].PlayedMj, ma, ma_y, 0);
                        break;
                    }

                    case 1: {
                        DrawMj(canvas, game.players[i].PlayedMj, la, la_y, 0);
                        break;
                    }
                    case 2: {
                        DrawMj(canvas, game.players[i].PlayedMj, fa, fa_y, 0);
                        break;
                    }
                    case 3: {
                        DrawMj(canvas, game.players[i].PlayedMj, ra, ra_y, 0);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 绘制四个方位的圈风、门风和已补的花牌。
     */
    public void DrawText(Canvas canvas) {
        boolean bool = game.g_bTuiDaoHu;

        // 各元素在逻辑 800x480 坐标系中的位置 [x, y]
        int pos[][] ={{622, 366}, {658, 371},{600, 47},{636, 52},{728, 215},{764, 220},{0, 215},{36, 220},{695, 254},{695, 281},{730, 288},{695, 254},{544, 370},{588, 371},{728, 98},{772, 99},{580, 67},{624, 68},{0, 98},{44, 99},{0, 248},{43, 280}};
        
        // Positions are converted to pixels in place, so each entry of pos must be converted
        // exactly once and before any draw that uses it.
        for (int i = 0; i < 22; i++) {
            for (int k = 0; k < 2; k++) {
                if (k == 0){
                    pos[i][k]=changePix_X(pos[i][k], nWidth);
                }
                else{
                    pos[i][k] = changePix_Y(pos[i][k], nHeight);
                }
               
            }

        }

        // 门风只在圈风有效时才画
        int quanFeng = (game.players[0].m_nQuanFeng);
        // Wind values 1..4 map to bitmap slots 0..3. The seat wind is drawn only when the round
        // wind is valid.
        if(quanFeng>=1 && quanFeng<=4){
        	JoyDraw(canvas, badgeBitmaps[quanFeng - 1], pos[12][0], pos[12][1],null);
        	int mengFeng = (game.players[0].m_nMenFeng);
        	if(mengFeng >=1 && mengFeng <=4){
        		JoyDraw(canvas, iconBitmaps[mengFeng - 1], pos[13][0], pos[13][1],null);
        	}
        }

        int quanFeng1 = (game.players[1].m_nQuanFeng);
        if(quanFeng1 >=1 && quanFeng1 <=4){
        	JoyDraw(canvas, badgeBitmaps[quanFeng1 - 1], pos[14][0], pos[14][1],null);	
        	int mengFeng1 = (game.players[1].m_nMenFeng);
        	if(mengFeng1 >=1 && mengFeng1 <=4){
        		JoyDraw(canvas, iconBitmaps[mengFeng1 - 1], pos[15][0], pos[15][1],null);	
        	}
        }

        int quanFeng2 = (game.players[2].m_nQuanFeng);
        if(quanFeng2 >=1 && quanFeng2 <=4){
        	JoyDraw(canvas, badgeBitmaps[quanFeng2 - 1], pos[16][0], pos[16][1],null);	
        	int mengFeng2 = (game.players[2].m_nMenFeng);
        	if(mengFeng2 >=1 && mengFeng2 <=4){
        		JoyDraw(canvas, iconBitmaps[mengFeng2 - 1], pos[17][0], pos[17][1],null);	
        	}
        }

        int quanFeng3 = (game.players[3].m_nQuanFeng);
        if(quanFeng3 >=1 && quanFeng3 <=4){
        	JoyDraw(canvas, badgeBitmaps[quanFeng3 - 1], pos[18][0], pos[18][1],null);	
        	int mengFeng3 = (game.players[3].m_nMenFeng);
        	if(mengFeng3 >=1 && mengFeng3 <=4){
        		JoyDraw(canvas, iconBitmaps[mengFeng3 - 1], pos[19][0], pos[19][1],null);	
        	}
        }

        for (int i = 0; i < game.players[0].m_nBuhua; i++) {
            int nIndex=game.players[0].wallTiles[i].rank;
            // Only flower ranks 1..8 have a bitmap. A skipped entry still advances i, so its slot
            // stays blank.
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], pos[0][0] + changePix_X(20,nWidth) * i, pos[0][1],null);
        }

        for (int i = 0; i < game.players[2].m_nBuhua; i++) {
        	 int nIndex=game.players[2].wallTiles[i].rank;
             if(nIndex<1 ||nIndex>8){
             	continue;
             }
            // Players 1, 2 and 3 wrap their flowers every 4 tiles into rows 29 apart. For i = 5
            // that is column 1 and row 1, giving +20 on x and +29 on y.
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], Utils
                    .changePix_X(20 * (i % 4)+ 460), Utils.changePix_Y(0+29* (i / 4)), null);
        }

        for (int i = 0; i < game.players[1].m_nBuhua; i++) {
            int nIndex=game.players[1].wallTiles[i].rank;
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1], Utils
                    .changePix_X(20 * (i % 4) + 720), Utils
                    .changePix_Y(220+29 * (i / 4)), null);
        }

        for (int i = 0; i < game.players[3].m_nBuhua; i++) {
            int nIndex=game.players[3].wallTiles[i].rank;
            if(nIndex<1 ||nIndex>8){
            	continue;
            }
            JoyDraw(canvas, buhuaBitmaps[nIndex-1],
                   Utils.changePix_X( 20 * (i % 4)+ 0),
                    Utils.changePix_Y( 220+29* (i / 4)), null);
        }

    }

    /**
     * 把一张牌画到指定坐标。
     * 花色偏移：0 为 0，1 为 9，2 为 18，3 为 27，4 为 34；空牌用索引 1。
     */
	public void DrawMj(Canvas canvas, Tile ctMJ, int x,int y , int player) {
		int index = 1;
		if(ctMJ.suit != 0 || ctMJ.rank != 0){
           char t=ctMJ.suit ;
           int l=0;
           if(t==1){
        	   l=9;
           }else if(t==2){
        	   l=18;
           }else if(t==3){
        	   l=27;
           }else if(t==4){
        	   l=34;
           }
          
           // Index is the suit offset plus rank minus 1. Suit 0 rank 1 gives 0, suit 1 rank 1
           // gives 9, and suit 4 rank 1 gives 34. A suit outside 1..4 gets offset 0.
           index=l+ctMJ.rank-1;
		}
		// Indexes outside 0..41 are skipped silently. This is why a rank of 0 with suit 0 never
		// reaches here as -1: the empty tile keeps index 1.
		if(index<0 ||index>41){
			return;
		}
		JoyDraw(canvas,dotBitmaps[index],x,y,null);
	}

	/** 给处于听牌状态的玩家画听牌标记 */
	public void DrawTing(Canvas canvas) {
		
			if(game.players[0].bting)
			{
			// Scaling is applied first and the pixel offset nAllLeft or nAllTop is added
			// afterwards, so the offsets are in real pixels.
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(744)+nAllLeft ,Utils.changePix_Y(340)+nAllTop,null);
			}
			if(game.players[2].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(296)+nAllLeft,Utils.changePix_Y(106)+nAllTop,null);
			}
			if(game.players[1].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(624)+nAllLeft,Utils.changePix_Y(117)+nAllTop,null);
			}
			if(game.players[3].bting)
			{
			JoyDraw(canvas,tingBitmap,Utils.changePix_X(140)+nAllLeft,Utils.changePix_Y(117)+nAllTop,null);
			}
			
	}

	/** 根据屏幕像素选择解码方式：1280x720 用 decodeBgResource123，其他用 decode1280x */
	public Bitmap From1280(Resources rs, int id){
		// Only an exact 1280x720 screen takes the first decoder. Any other size, including
		// 720x1280, uses decode1280x.
		if(MelsaliaApplication.getInstance().screenWidth== 1280&&MelsaliaApplication.getInstance().screenHeight== 720){			
			return Utils.decodeBgResource123(rs, id);	
		}
		else {
			return Utils.decode1280x(rs, id);			
		}
	}

    /**
     * Button order fixes each button's index in buttonArray. The last resource is added three
     * times, giving three separate buttons.
     */
    public void InitButton() {
        buttonArray = new BitButtonArray();
        buttonArray.NewButton1280(getResources(), 2131099683, "");
        buttonArray.NewButton1280(getResources(), 2131099674, "");
        buttonArray.NewButton1280(getResources(), 2131099678, "");
        buttonArray.NewButton1280(getResources(), 2131099686, "");
        buttonArray.NewButton1280(getResources(), 2131099673, "");
        buttonArray.NewButton1280(getResources(), 2131099693, "");
        buttonArray.NewButton1280(getResources(), 2131099689, "");
        buttonArray.NewButton1280(getResources(), 2131099695, "");
        buttonArray.NewButton1280(getResources(), 2131099783, "");
        buttonArray.NewButton1280(getResources(), 2131099998, "");
        buttonArray.NewButton1280(getResources(), 2131099996, "");
        buttonArray.NewButton1280(getResources(), 2131099995, "");
        buttonArray.NewButton1280(getResources(), 2131100185, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
        buttonArray.NewButton1280(getResources(), 2131099717, "");
    }

    public void drawSezi(Canvas canvas) {
        // seziDrawn works as a one-shot latch. Leaving dealer state 3 clears it, so the next entry
        // plays the sound and sends message 22 exactly once more.
        if(game.dealerIndex!=3){
            seziDrawn=false;
            return;
        }
        if(game.dealerIndex==3 && game.roundIndex>=0 && !seziDrawn){
            seziDrawn=true;
            if(engine.enabled)
                MelsaliaApplication.getInstance().gdsoundPool.play(20);
            drawEnabled=true;
            engine.handler.sendEmptyMessage(22);
        }
        // roundIndex 0 to 9 picks an animation frame and its tabulated position. 10 to 14 shows
        // the dice faces. Other values draw nothing.
        if(game.dealerIndex==3 && game.roundIndex>=0){
            int[] offsetx=new int[10];
            int[] offsety=new int[10];
            // At 480 pixels wide or less the offsets are fixed pixels; wider screens scale them
            // through changePix_X and changePix_Y.
            if(engine.screenWidth<=480){
                offsetx[0]=50;  offsety[0]=33;
                offsetx[1]=60; offsety[1]=44;
                offsetx[2]=76; offsety[2]=63;
                offsetx[3]=90;  offsety[3]=75;
                offsetx[4]=115; offsety[4]=108;
                offsetx[5]=128;  offsety[5]=125;
                offsetx[6]=145;  offsety[6]=142;
                offsetx[7]=159;  offsety[7]=156;
                offsetx[8]=178;  offsety[8]=163;
                offsetx[9]=194; offsety[9]=171;
            }
            else{
                offsetx[0]=Utils.changePix_X(92);  offsety[0]=Utils.changePix_Y(59);
                offsetx[1]=Utils.changePix_X(114); offsety[1]=Utils.changePix_Y(76);
                offsetx[2]=Utils.changePix_X(126); offsety[2]=Utils.changePix_Y(94);
                offsetx[3]=Utils.changePix_X(141);  offsety[3]=Utils.changePix_Y(130);
                offsetx[4]=Utils.changePix_X(186);	offsety[4]=Utils.changePix_Y(174);
                offsetx[5]=Utils.changePix_X(212);  offsety[5]=Utils.changePix_Y(202);
                offsetx[6]=Utils.changePix_X(233);  offsety[6]=Utils.changePix_Y(220);
                offsetx[7]=Utils.changePix_X(258);  offsety[7]=Utils.changePix_Y(238);
                offsetx[8]=Utils.changePix_X(287);  offsety[8]=Utils.changePix_Y(254);
                offsetx[9]=Utils.changePix_X(325); offsety[9]=Utils.changePix_Y(255);
            }
            if(engine.screenWidth<800){
                // With nWidth 480 this gives 120, so the two dice land at x 238 and 235.
                int seziw=nWidth/2-120;
                if(game.roundIndex<10){
                    JoyDraw(canvas,numberBitmaps[game.roundIndex],offsetx[game.roundIndex],offsety[game.roundIndex],null);
                }
                else if(game.roundIndex>=10&&game.roundIndex<15){
                    // Die values 1 to 6 map to tileBitmaps[0] to [5]; any other value leaves that
                    // die undrawn.
                    if(game.sezipoint[0]>=1 && game.sezipoint[0]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[0]-1],seziw+118,171,null);
                    if(game.sezipoint[1]>=1 && game.sezipoint[1]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[1]-1],seziw+115,212,null);
                }
            }else{
                int seziw=Utils.changePix_X(120);
                if(game.roundIndex<10){
                    JoyDraw(canvas,numberBitmaps[game.roundIndex],offsetx[game.roundIndex],offsety[game.roundIndex],null);
                }
                else if(game.roundIndex>=10&&game.roundIndex<15){
                    // Screens 800 wide or more show a third die; narrower ones show only two.
                    if(game.sezipoint[0]>=1 && game.sezipoint[0]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[0]-1],seziw+Utils.changePix_X(218),Utils.changePix_Y(221),null);
                    if(game.sezipoint[1]>=1 && game.sezipoint[1]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[1]-1],seziw+Utils.changePix_X(215),Utils.changePix_Y(262),null);
                    if(game.sezipoint[2]>=1 && game.sezipoint[2]<=6)
                        JoyDraw(canvas,tileBitmaps[game.sezipoint[2]-1],seziw+Utils.changePix_X(215),Utils.changePix_Y(292),null);
                }
            }
        }
    }
    public void JoyDraw(Canvas canvas, Bitmap bmp, float  x,float  y, Paint paint)
    {
        // Null canvas, null bitmap and recycled bitmap are all skipped, so drawing after
        // destroyBitmap does nothing instead of throwing.
        if (canvas == null) return;
        if (bmp == null) return;
        if (!bmp.isRecycled()) {
            canvas.drawBitmap(bmp, x, y, null);
        }
    }

    /**
     * PlaySoundList treats true as the female voice; seat ids 6 and above give true.
     */
    public boolean getsex(int i){
        return engine.seatIds[i]>=6;
    }

    public void myDraw(){
    }

    public void destroyBitmap(){
        if(buttonArray!=null)
            buttonArray.destroy();
        if(frameBitmap!=null)
            frameBitmap.recycle();
        if(idleBackground!=null)
            idleBackground.recycle();
        if(bgBitmap!=null)
            bgBitmap.recycle();
        if(panelBackground!=null)
            panelBackground.recycle();
        if(frameHighlight!=null)
            frameHighlight.recycle();
        if(tableBackground!=null)
            tableBackground.recycle();
        if(tingBitmap!=null)
            tingBitmap.recycle();
        if(buhuaPanel!=null)
            buhuaPanel.recycle();
        if(arrowBitmap!=null)
            arrowBitmap.recycle();
        if(markerBitmap!=null)
            markerBitmap.recycle();
        if(avatarFrame!=null)
            avatarFrame.recycle();
        if(tileBack!=null)
            tileBack.recycle();
        if(bannerBitmap!=null)
            bannerBitmap.recycle();
        // Single bitmaps may be null, but every array field must already be assigned, because each
        // loop reads its length.
        for(int i=0;badgeBitmaps!=null && i<badgeBitmaps.length;i++){
            if(badgeBitmaps[i]!=null)
                badgeBitmaps[i].recycle();
        }
        for(int i=0;iconBitmaps!=null && i<iconBitmaps.length;i++){
            if(iconBitmaps[i]!=null)
                iconBitmaps[i].recycle();
        }

        for(int i=0;tileBitmaps!=null && i<tileBitmaps.length;i++){
            if(tileBitmaps[i]!=null)
                tileBitmaps[i].recycle();
        }

        for(int i=0;numberBitmaps!=null && i<numberBitmaps.length;i++){
            if(numberBitmaps[i]!=null)
                numberBitmaps[i].recycle();
        }
        for(int i=0;dotBitmaps!=null && i<dotBitmaps.length;i++){
            if(dotBitmaps[i]!=null)
                dotBitmaps[i].recycle();
        }
        for(int i=0;handBitmaps!=null && i<handBitmaps.length;i++){
            if(handBitmaps[i]!=null)
                handBitmaps[i].recycle();
        }
        for(int i=0;actionBitmaps!=null && i<actionBitmaps.length;i++){
            if(actionBitmaps[i]!=null)
                actionBitmaps[i].recycle();
        }
        for(int i=0;chiBitmaps!=null && i<chiBitmaps.length;i++){
            if(chiBitmaps[i]!=null)
                chiBitmaps[i].recycle();
        }
        for(int i=0;buhuaBitmaps!=null && i<buhuaBitmaps.length;i++){
            if(buhuaBitmaps[i]!=null)
                buhuaBitmaps[i].recycle();
        }
        for(int i=0;avatarBitmaps!=null && i<avatarBitmaps.length;i++){
            if(avatarBitmaps[i]!=null)
                avatarBitmaps[i].recycle();
        }
        for(int i=0;wallBitmaps!=null && i<wallBitmaps.length;i++){
            if(wallBitmaps[i]!=null)
                wallBitmaps[i].recycle();
        }
        for(int i=0;digitBitmaps!=null && i<digitBitmaps.length;i++){
            if(digitBitmaps[i]!=null)
                digitBitmaps[i].recycle();
        }
        for(int i=0;topTiles!=null && i<topTiles.length;i++){
            if(topTiles[i]!=null)
                topTiles[i].recycle();
        }
        for(int i=0;bottomTiles!=null && i<bottomTiles.length;i++){
            if(bottomTiles[i]!=null)
                bottomTiles[i].recycle();
        }
        for(int i=0;leftTiles!=null && i<leftTiles.length;i++){
            if(leftTiles[i]!=null)
                leftTiles[i].recycle();
        }
        for(int i=0;rightTiles!=null && i<rightTiles.length;i++){
            if(rightTiles[i]!=null)
                rightTiles[i].recycle();
        }
    }
    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        // Bitmaps are recycled and game sound released before the superclass detach runs.
        destroyBitmap();
        MelsaliaApplication.getInstance().destroygdSound();
        super.onDetachedFromWindow();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        painter = new HkGameViewDrawThread(this.getHolder(),this); // 创建画图线程对象
        painter.setFlag(true); // 设置标志为真
        painter.start(); // 启动线程
        refreshTimer=new Timer();
        // The first timer run happens immediately, then one every 100 ms, alongside the painter
        // thread.
        refreshTimer.schedule(new HkGameViewTimerTask(this),0,100);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The timer is stopped first so OnTimer cannot fire while the painter is shutting down.
        refreshTimer.cancel();
        boolean retry = true;
        painter.setFlag(false);


        // The join is retried after an interrupt so this method returns only once the painter
        // thread has ended and no longer uses the surface.
        while(retry){ // 不断的尝试关闭
            try
            {

                painter.join(); // 线程加入
                retry = false;
            }
            catch (InterruptedException e) {

            }
        }
        // Game state is saved here only when engine.loggedIn is false.
        if(!engine.loggedIn)
            engine.save();
    }

    /**
     * Called by the 100 ms refresh timer. The engine is normally stepped on every second call (200
     * ms), but on every call while dealerIndex is 3.
     */
    public void OnTimer() {
        this.tickCount++;
        if (this.tickCount < 2 &&  3 !=  this.game.dealerIndex) {return;}
        this.tickCount = 0;

        boolean actionTrigger = false;
        for(int i=0; i<4; i++) {
            if(3 == this.game.players[i].action)
                actionTrigger = true;
        }
        // while a player is waiting, the engine only runs every third tick
        boolean runEngine = true;
        if (actionTrigger) {
            this.actionCount++;
            if (this.actionCount < (3)) {
                runEngine = false;
            }
        }
        // Resetting only when the engine runs means that with a waiting player the step is taken
        // every third eligible tick, about every 600 ms at the normal rate.
        if (runEngine) {this.actionCount = 0;}
        if(runEngine){
            int i ;
            // Result codes: 1 means refresh game info, 2 means copy player actions, 3 means do
            // both. Any other value changes nothing.
            int result = this .engine.ontimer();
            if (1 == result)
            {
                GetGameInfo ();
            }
            else if (2 == result)
            {
                char[] actions = new char[10];
                engine.getplayeraction(actions);
                // getplayeraction fills a 10-char buffer, but only the first four entries are
                // copied, one per seat.
                for (i = 0; i < 4; i++) {this.game.players[i].action = actions[i];}
            }
            else if (3 == result)
            {
                GetGameInfo ();
                char[] action = new char[10];
                engine.getplayeraction(action);
                for (i = 0; i < 4; i++) {this.game.players[i].action = action[i];}
            }
        }
    }

    public int PlaySoundList()
    {
        // While muted this returns 0 without calling getsoundlist at all.
        if(isMuted)
            return 0;
        boolean female;
        int result;
        char[] charMJ =new char[10];
        result = this.engine.getsoundlist(charMJ);
        if (1 == result)
        {
            // charMJ[0] is the sound kind, charMJ[1] the seat whose face picks the voice, and
            // charMJ[2] and charMJ[3] the type and point for recorded speech.
            female = getsex(charMJ[1]);
            switch (charMJ[0])
            {
                case 0x12: // 真人语音
                    if (female)
                        zhenrenyuyin(charMJ[2], charMJ[3], true);
                    else
                        zhenrenyuyin(charMJ[2], charMJ[3], false);
                    break;
                // Kind 0x11 plays nothing on purpose but still returns the engine result.
                case 0x11:
                    break;
                case 0:
                    if (!this.engine.enabled)
                    {break; }
                    // Each female id is the male id plus 50, for example 100 and 50.
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 100 : 50 );
                    break;
                case 1:
                case 2:
                    if (!this.engine.enabled)
                    {break; }
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 120 : 70 );
                    break;
                case 4:
                    if (!this.engine.enabled)
                    {break; }
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 121 : 71 );
                    break;
                case 3:
                    if(!engine.enabled)
                        break;
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 124 : 74);
                    break;
                case 5:
                    if(!engine.enabled)
                        break;
                    MelsaliaApplication.getInstance().gdsoundPool.play(female ? 123 : 73);
                    break;
            }


        }
        // The engine result is returned whether or not a sound was played.
        return result;
    }


    public void zhenrenyuyin(int soundtype, int soundpoint, boolean female)
    {
        if(isMuted)
            return;
        // Checked here too, because the 0x12 path in PlaySoundList calls this without testing
        // engine.enabled.
        if (!this.engine.enabled){
            return;
        }
        TLog.e("majiang", "soundmj.Type="+soundtype+",soundmj.Point="+soundpoint);
        switch (soundtype) {
            case 0:
                if(female)
                    soundtype=111;
                else
                    soundtype=61;
                // The pool id is base plus point minus 1. For example, male type 0 with point 1
                // gives 61 + 1 - 1 = 60 + 1 = 61 before the final subtraction applies to the sum,
                // so id 61.
                soundtype += soundpoint;
                break;
            case 1:
                if(female)
                    soundtype=101;
                else
                    soundtype=51;
                soundtype += soundpoint;
                break;
            case 2:
                if(female)
                    soundtype=83;
                else
                    soundtype=33;
                soundtype += soundpoint;
                break;
            case 3:
                if(female)
                    soundtype=92;
                else
                    soundtype=42;
                soundtype += soundpoint;
                break;
            // Unknown types return silently without playing anything.
            default:
                return;
        }
        // Female bases are 50 above the male ones for every type, so both voices keep the same
        // point layout.
        MelsaliaApplication.getInstance().gdsoundPool.play(soundtype-1);
    }
}
