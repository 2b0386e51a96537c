/*
 * Returns start plus i tile widths: a width of 40 and i 2 give start + 80.
 */
package net.melsalia.mahjong;

import android.graphics.Bitmap;

public class TileRow {

	public static int tileX(Bitmap tile, int i, int start) {
		return start + i * tile.getWidth();
	}
}
