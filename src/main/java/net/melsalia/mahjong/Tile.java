package net.melsalia.mahjong;

// a tile in Mah-jong
final class Tile {
	// ranking
	char rank;

	// suit
	// 0:wan/万子
	// 1:tiao/条子
	// 2:tong/筒子
	// 3:zi/字子

	char suit;
}
