/*
 * Holds a count, a type and three four-slot arrays; both Tile arrays are prefilled, so no slot is
 * ever null.
 */
package net.melsalia.mahjong;

final class GangInfo {
    int count;
    char type;
    Tile[] tiles;
    Tile[] maxTiles;
    char[] colors;

    public GangInfo() {
        super();
        tiles = new Tile[4];
        maxTiles = new Tile[4];
        colors = new char[4];

        for (int i = 0; i < 4; i++)
        {
            tiles[i] = new Tile();
            maxTiles[i] = new Tile();
        }
    }
}
