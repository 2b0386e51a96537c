package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class LayoutUtil {

	// x of tile i in a row starting at start
	public static int tileLeft(Bitmap tile, int i, int start) {
		return start + i * tile.getWidth();
	}

	public static int computeTilePos(Bitmap tile, int i, int start) {
		return start + i * tile.getWidth();
	}

	// next row up: one tile height less the overlap (delta is negative)
	public static int nextY(Bitmap tile, int delta, int y) {
		return y - (tile.getHeight() + delta);
	}

	// next row down: one tile height less the overlap (delta is negative)
	public static int nextX(Bitmap tile, int delta, int y) {
		return y + tile.getHeight() + delta;
	}

	public static int centerOffsetX(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	public static int centerX(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	public static int splitX(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	public static int centerOffset(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	// left of a centred row of count tiles
	public static int centerOffset(Bitmap tile, int count, int width, int div) {
		return (width - tile.getWidth() * count) / div;
	}

	public static int offsetSum(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static int offset(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	// x after n tiles from x
	public static int alignOffsetX(Bitmap tile, int n, int x) {
		return x + tile.getWidth() * n;
	}

	// right edge of a bitmap flush right in width, less gap
	public static int alignRightX(Bitmap bmp, int width, int gap) {
		return width - bmp.getWidth() - gap;
	}

	public static int leftWithGap(Bitmap bmp, int width, int gap) {
		return width - bmp.getWidth() - gap;
	}

	// left of a hand of count tiles ending one extra tile before right
	public static int handLeft(int count, int tileWidth, int right, int extra) {
		return right - count * tileWidth - extra;
	}
}
