package layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Tile-row arithmetic shared by the table views.
 */
public class TileSpacer {

	// Clips the canvas to one whole tile at (left, top); seats 0 and 1 trim the bottom instead.
	public static void clipTile(Bitmap b, int y, Canvas canvas, int left, int top, int right) {
		canvas.clipRect(left, top, right, y + b.getHeight());
	}

	public static void clipToTile(Bitmap b, int y, Canvas canvas, int left, int top, int right) {
		clipTile(b, y, canvas, left, top, right);
	}

	public static void drawSpaced(Bitmap b, int y, Canvas canvas, int left, int top, int right) {
		clipTile(b, y, canvas, left, top, right);
	}

	// x after one bitmap and a gap
	public static int afterBitmap(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int afterTile(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int afterX(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int nextStart(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int nextX(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int offsetRight(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int rightOf(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	public static int spacedX(Bitmap b, int x, int gap) {
		return x + b.getWidth() + gap;
	}

	// x moved back by n bitmap widths (the raised fourth tile of a kong sits on the middle one)
	public static int offsetX(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	public static int raisedX(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	public static int shiftByWidth(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	public static int shiftX(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	public static int offset(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	public static int offsetByWidths(Bitmap b, int n, int x) {
		return x - n * b.getWidth();
	}

	// left of a bitmap centred in width
	public static int getOffset(Bitmap b, int width, int parts) {
		return (width - b.getWidth()) / parts;
	}

	// end of a row of a * b pixels from x, plus a gap
	public static int advance(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int afterRun(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int endOffset(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int handEndY(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int spacedEndX(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int spacedOffset(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int spanEndX(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int spanOfRow(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int stackEnd(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int stackEndSpaced(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int stackedX(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	public static int totalSpan(int a, int b, int x, int gap) {
		return x + a * b + gap;
	}

	// start of tile n - k in a column of count n spaced step apart from y (k 1: the last tile)
	public static int calcEndY(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int lastOffset(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int lastTileY(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int layout(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int positionAt(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int spacedEnd(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int spanEnd(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int spanOf(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int spread(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int stackHeight(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int stackedOffset(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	public static int stackedY(int n, int k, int step, int y) {
		return y + (n - k) * step;
	}

	// button index of slot i on a page: the rule buttons start at index first
	public static int pagedIndex(int page, int perPage, int first, int i) {
		return page * perPage + first + i;
	}

	public static String concat(String a, String b) {
		return a + b;
	}

	public static String formatMessage(String a, String b) {
		return a + b;
	}

	public static String formatScoreMessage(String a, String b) {
		return a + b;
	}

	public static class TileLayout {
		public static int raisedTileX(Bitmap b, int n, int x) {
			return x - n * b.getWidth();
		}
	}
}
