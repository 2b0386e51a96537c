package net.melsalia.mahjong;

public class HandLayout {

	// left of a hand of count tiles ending one extra tile before right
	public static int leftEdge(int count, int tileWidth, int right, int extra) {
		return right - count * tileWidth - extra;
	}
}
