package calc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class LayoutMath {

	// x of column i in a row starting at start
	public static int columnLeft(Bitmap tile, int i, int start) {
		return start + i * tile.getWidth();
	}

	// left of a centred row of count tiles
	public static int rowStart(Bitmap tile, int count, int width, int div) {
		return (width - tile.getWidth() * count) / div;
	}

	public static int centerLeft(Bitmap bmp, int width, int div) {
		return (width - bmp.getWidth()) / div;
	}

	// clips to the tile, its bottom cut by delta (negative)
	public static void clipTile(Bitmap tile, int y, int delta, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + tile.getHeight() + delta);
	}

	public static int belowOf(Bitmap bmp, int y, int gap) {
		return y + bmp.getHeight() + gap;
	}

	public static int sum(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	// end of a row of a * b pixels from x, plus gap
	public static int rowEnd(int a, int b, int x, int gap) {
		return a * b + x + gap;
	}

	// y of the last of count tiles stepped from y
	public static int offsetEnd(int count, int less, int step, int y) {
		return (count - less) * step + y;
	}

	public static int afterBitmap(Bitmap bmp, int x, int gap) {
		return x + bmp.getWidth() + gap;
	}
}
