package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import java.util.Timer;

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
	Bitmap sideBackground;
    Bitmap panelBitmap;
    Bitmap infoBitmap;
	Bitmap arrowBitmap;
    Bitmap handTileBitmap;
    Bitmap markerBitmap;

    Bitmap idleBackground;
    Bitmap bgBitmap;

    Bitmap tileBack;
    Bitmap frameBitmap;
    Bitmap iconBitmap;

    Bitmap[] dotBitmaps;
    Bitmap[] digitBitmaps;

    Bitmap[] handBitmaps;
    Bitmap[] bottomTiles;
    Bitmap[] rightTiles;
    Bitmap[] topTiles;
    Bitmap[] leftTiles;
    Bitmap[] avatarBitmaps;
    Bitmap[] actionBitmaps;
    Bitmap badgeBitmap;
    Bitmap[] numberBitmaps;
	Bitmap[] chiBitmaps;
    Bitmap[] gangBitmaps;
    Bitmap[] buhuaBitmaps;
    Bitmap[] wallBitmaps;
    Bitmap[] effectBitmaps;
    Bitmap[] overlayBitmaps;
    BitButtonArray buttonArray;
    BitButton firstButton;
    BitButton secondButton;
    BitButton thirdButton;

    Timer refreshTimer;

    private boolean running = false;
    boolean enabled = true;

    boolean drawEnabled = true;

    private boolean[] flags= new boolean[4];

    AnchorPoint[] playerPositions;

    public String[] RoleName;
    public String[] GdFanName;
    public int mjwidth = 45;
    public int mjheight = 71;

    public int nWidth = 480;
    public int nHeight = 320;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    int fanCounter = 0;
    int rowIndex = 0;
    int columnIndex = 0;
    int maxFanLines = 10;
    boolean isMuted = true;
    private Runnable drawLoop = new RefreshTask(this) ;
    private Painter painter;
    int actionCount = 0;
    int tickCount = 0;

    int tableOffset = 50;
    int leftOffset = 8;

    int rowGap = 35;

    boolean canCheck = false;

    GdGame game;
    boolean dirty = false;

	char[] wallData;
	int[] seatData;
	int[] scoreData;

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
	 * This variant has no ZI or BUHUA base. Only indices 0–26 (the three number suits) pass the
	 * range check.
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
			}
			index = baseIndex + card.rank - 1;
		}else{
			index =1;
		}
		if (index >= 0 && index < 27) {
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
}
