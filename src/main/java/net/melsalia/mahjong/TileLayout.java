/*
 * Static pixel arithmetic for placing tiles and other bitmaps. Each method either returns a
 * coordinate, clips a Canvas, or builds a coloured Paint. A method reads at most one bitmap's
 * width or height and combines it with counts, offsets and gaps. Nothing is stored between calls,
 * so the methods can be called in any order. Methods under one comment give the same result under
 * different names, and overloads that share a name differ only in their parameter types. No method
 * checks its inputs.
 */
package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// Pixel arithmetic shared by the table views.
public class TileLayout {

	// x of tile i in a row that starts at x
	public static int tileX(Bitmap tile, int i, int x) {
		// With a tile 40 wide, i 3 and x 100, the result is 100 + 120 = 220. An i of 0 returns x
		// itself, and a negative i moves left of x.
		return x + i * tile.getWidth();
	}

	/**
	 * columnX through stackedX compute the same x + i * width as tileX.
	 */
	public static int columnX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int cellX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int atIndex(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int offsetX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int offsetByWidth(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int indexedX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int spanX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	public static int stackedX(Bitmap tile, int i, int x) {
		return x + i * tile.getWidth();
	}

	/**
	 * Steps by the width of the bitmap passed in: with a width of 12, i 2 and x 300, the result is
	 * 324.
	 */
	public static int digitX(Bitmap digit, int i, int x) {
		return x + i * digit.getWidth();
	}

	// x of a tile placed one tile width plus gap left of x
	public static int stepX(Bitmap tile, int x, int gap) {
		// With a tile 40 wide, a gap of 4 and x 200, the result is 156. A negative gap makes the
		// tile overlap x.
		return x - tile.getWidth() - gap;
	}

	/**
	 * This method subtracts like stepX and does no centring; offsetLeft, leftOf and handX return
	 * the same value.
	 */
	public static int centeredX(Bitmap tile, int x, int gap) {
		return x - tile.getWidth() - gap;
	}

	public static int offsetLeft(Bitmap tile, int x, int gap) {
		return x - tile.getWidth() - gap;
	}

	public static int leftOf(Bitmap tile, int x, int gap) {
		return x - tile.getWidth() - gap;
	}

	public static int handX(Bitmap tile, int x, int gap) {
		return x - tile.getWidth() - gap;
	}

	// x after n tiles from x plus gap (next meld)
	public static int nextGroupX(Bitmap tile, int n, int x, int gap) {
		// With a tile 40 wide, n 3, x 100 and a gap of 10, the next group starts at 230.
		return x + n * tile.getWidth() + gap;
	}

	/**
	 * This method and the other methods below it up to centerOffset return the same value as
	 * nextGroupX.
	 */
	public static int nextX(Bitmap tile, int n, int x, int gap) {
		return x + n * tile.getWidth() + gap;
	}

	public static int groupEndX(Bitmap tile, int n, int x, int gap) {
		return x + n * tile.getWidth() + gap;
	}

	public static int afterTiles(Bitmap tile, int n, int x, int gap) {
		return x + n * tile.getWidth() + gap;
	}

	public static int offsetXWithGap(Bitmap tile, int n, int x, int gap) {
		return x + n * tile.getWidth() + gap;
	}

	public static int stepXBy(Bitmap tile, int n, int x, int gap) {
		return x + n * tile.getWidth() + gap;
	}

	// left of bmp centred in width
	public static int centerOffset(Bitmap bmp, int width, int div) {
		// Integer division truncates toward zero. For example, width 800, a bitmap 301 wide and
		// div 2 give 249. A bitmap wider than width gives a negative left, and a div of 0 throws
		// ArithmeticException.
		return (width - bmp.getWidth()) / div;
	}

	/**
	 * This method returns the same value as centerOffset(Bitmap, int, int).
	 */
	public static int centerX(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	public static int centeredLeft(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	public static int place(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	// left of a row of count tiles centred in width
	public static int centerOffset(Bitmap tile, int count, int width, int div) {
		// Fourteen tiles 40 wide in width 800 with div 2 give (800 - 560) / 2 = 120. The
		// four-argument overloads are told apart from the three-argument ones by count alone.
		return (width - count * tile.getWidth()) / div;
	}

	/**
	 * This method and the other methods below it up to alignRight return the same value as the
	 * four-argument centerOffset.
	 */
	public static int centeredLeft(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int computeBase(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int computeStart(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int centerStart(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int rowStart(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int rowStartX(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int startOffset(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	public static int startX(Bitmap tile, int count, int width, int div) {
		return (width - count * tile.getWidth()) / div;
	}

	// left of bmp flush right in width, less gap
	public static int alignRight(Bitmap bmp, int width, int gap) {
		// Width 800, a bitmap 100 wide and a gap of 10 give 690, so the bitmap's right edge ends
		// 10 px short of width.
		return width - bmp.getWidth() - gap;
	}

	/**
	 * This method returns the same value as alignRight.
	 */
	public static int rightEdgeX(Bitmap bmp, int width, int gap) {
		return width - bmp.getWidth() - gap;
	}

	// left of a hand of count tiles that leaves a slot before right for the drawn tile
	public static int centerStart(int count, int tileWidth, int right, int slot) {
		// All parameters are plain ints, so this overload is chosen over the Bitmap one. For
		// example, 13 tiles 40 wide, right 760 and slot 50 give 760 - 520 - 50 = 190.
		return right - count * tileWidth - slot;
	}

	/**
	 * This method and the other methods below it up to sum return the same value as the int-only
	 * centerStart.
	 */
	public static int computeStart(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int computeStartX(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int fitStart(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int handLeft(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int layoutStart(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int lineStart(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int startPosition(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int startX(int count, int tileWidth, int right, int slot) {
		return right - count * tileWidth - slot;
	}

	public static int sum(int a, int b, int c, int d) {
		// Order of the arguments doesn't matter, and the result wraps around on int overflow. For
		// example, 10 + 20 + 30 + 40 gives 100.
		return a + b + c + d;
	}

	/**
	 * This method and the other methods below it up to kongTopY return the same total as sum.
	 */
	public static int stackedTop(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int tileY(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int faceOffsetY(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int offsetSum(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int offsetX(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int offsetY(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int raisedY(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int startY(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int layoutX(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int offset(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	// top of a tile standing on bottom, moved by off (a kong's fourth tile)
	public static int kongTopY(Bitmap tile, int bottom, int off) {
		// A tile 60 high on bottom 300 with off -10 gives a top of 230. The tile's lower edge then
		// lands at bottom + off, which is 290 here.
		return bottom - tile.getHeight() + off;
	}

	/**
	 * This method and the other methods below it up to below return the same value as kongTopY.
	 */
	public static int aboveBitmap(Bitmap tile, int bottom, int off) {
		return bottom - tile.getHeight() + off;
	}

	public static int topAbove(Bitmap tile, int bottom, int off) {
		return bottom - tile.getHeight() + off;
	}

	public static int offsetY(Bitmap tile, int bottom, int off) {
		return bottom - tile.getHeight() + off;
	}

	public static int raisedY(Bitmap tile, int bottom, int off) {
		return bottom - tile.getHeight() + off;
	}

	public static int shiftYBy(Bitmap tile, int bottom, int off) {
		return bottom - tile.getHeight() + off;
	}

	// y gap below bmp drawn at y
	public static int below(Bitmap bmp, int y, int gap) {
		// A bitmap 60 high at y 100 with a gap of 5 gives 165.
		return y + bmp.getHeight() + gap;
	}

	/**
	 * This method returns the same value as below.
	 */
	public static int offsetBelow(Bitmap bmp, int y, int gap) {
		return y + bmp.getHeight() + gap;
	}

	// next row up: one tile height less the overlap (delta is negative)
	public static int stepUp(Bitmap tile, int delta, int y) {
		// A tile 60 high, delta -20 and y 300 give 260, so the rows overlap by 20 px. A delta of 0
		// makes the rows touch, and a positive delta leaves a gap between them.
		return y - (tile.getHeight() + delta);
	}

	/**
	 * This method and the other methods below it up to stepDown return the same value as stepUp.
	 */
	public static int shiftY(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	public static int stackY(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	public static int stackUp(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	public static int stepY(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	public static int offsetByHeight(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	// next row down: one tile height plus delta
	public static int stepDown(Bitmap tile, int delta, int y) {
		// This method mirrors stepUp. A tile 60 high, delta -20 and y 300 give 340.
		return y + tile.getHeight() + delta;
	}

	/**
	 * This method and the other methods below it up to clipTileTrimmed return the same value as
	 * stepDown.
	 */
	public static int shiftYBack(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	public static int stackYAlt(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	public static int stackDown(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	public static int stepYAlt(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	public static int shiftByHeight(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	// clips to left..right, top..(y + tile height + trim): cuts the tile's lower edge
	public static void clipTileTrimmed(Bitmap tile, int y, int trim, Canvas canvas, int left, int top, int right) {
		// clipRect intersects with the canvas's current clip, which stays until a restore to an
		// earlier save. For example, y 100, a tile 60 high and a trim of -8 put the clip's bottom
		// at 152.
		canvas.clipRect(left, top, right, y + tile.getHeight() + trim);
	}

	/**
	 * This method and the other methods below it up to colorPaint apply the same clip as
	 * clipTileTrimmed.
	 */
	public static void clipToTileTrimmed(Bitmap tile, int y, int trim, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + tile.getHeight() + trim);
	}

	public static void clipWithOffset(Bitmap tile, int y, int trim, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + tile.getHeight() + trim);
	}

	public static void clipTileOffset(Bitmap tile, int y, int trim, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + tile.getHeight() + trim);
	}

	public static void drawOffset(Bitmap tile, int y, int trim, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + tile.getHeight() + trim);
	}

	public static Paint colorPaint(int color) {
		// A new Paint is built on every call with only its colour set, so changing one caller's
		// Paint leaves other callers' Paints unchanged.
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	/**
	 * createPaint, newPaint and textPaint each build a Paint just as colorPaint does, setting only
	 * the colour.
	 */
	public static Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	public static Paint newPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	public static Paint textPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}
}
