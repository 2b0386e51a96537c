package layout;

import android.graphics.Bitmap;

public class TileOffset {

	// x n tiles back from x (the middle tile of a kong just drawn)
	public static int digitLeft(Bitmap tile, int n, int x) {
		return x - tile.getWidth() * n;
	}
}
