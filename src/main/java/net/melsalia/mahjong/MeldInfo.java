/*
 * Pairs a count with a tile; each instance creates its own Tile.
 */
package net.melsalia.mahjong;

final class MeldInfo {
    int count;
    Tile tile = new Tile();

    public MeldInfo() {
    }
}
