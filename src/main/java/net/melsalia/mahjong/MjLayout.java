package net.melsalia.mahjong;

import android.graphics.Bitmap;

public class MjLayout {

	// left of a hand of count tiles ending one extra tile before right
	public static int handLeft(int count, int tileWidth, int right, int extra) {
		return right - count * tileWidth - extra;
	}

	public static int layoutStart(int count, int tileWidth, int right, int extra) {
		return right - count * tileWidth - extra;
	}

	public static class Kong {

		// x of the fourth tile: over the middle one, n tiles back from x
		public static int topX(Bitmap tile, int n, int x) {
			return x - tile.getWidth() * n;
		}
	}
}
