package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import layout.TileStep;

/**
 * Paints the table at fixed pixel offsets from nAllLeft and nAllTop. The H, M and Pad methods are
 * alternative layouts that follow the same placement rules with different numbers.
 */
public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {

    // ===== Layout metrics =====
    public int nWidth = 480;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    int tileSpacing = 35;

    // ===== Tile bitmap arrays =====
    Bitmap[] flatTiles;
    Bitmap[] flatTilesSide;
    Bitmap[] actionBitmaps;
    Bitmap[] givedTilesRight;
    Bitmap[] avatarBitmaps;
    Bitmap[] givedTilesLeft;

    ScGame game;
    int[] values;

    /**
     * ar needs at least 54 entries, one count per wall stack. Indexes 27 to 40 fill the upper row
     * and 13 down to 0 the lower row. 26 down to 14 fill the left column and 41 to 53 the right
     * one. A 1 draws one tile, a 2 draws two, and any other value leaves the spot empty.
     */
    public void DrawFlatCCM(Canvas c, char ar[]) {
        int gameWidth;
        int i;
        gameWidth = nWidth;

        // width is the start x of both 14-tile rows, taken from centerOffset and shifted by
        // nAllLeft.
        int width = TileLayout.centerOffset(this.flatTiles[0], 14, gameWidth, 2);
        width += nAllLeft;
        int top = nAllTop;
        // Row of 14 tiles at y = top+76; a value of 2 stacks a second tile above it
        for (i = 0; i < 14; i++) {
            // The lower tile is painted first, so the raisedY copy drawn next overlaps it.
            if (ar[i + 27] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 40 + 36, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), TileLayout.raisedY(top, 40, 36, -3), null);
            } else if (ar[i + 27] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 40 + 36, null);
            }
        }

        // Row of 14 tiles at y = top+247
        for (i = 0; i < 14; i++) {
            if (ar[13 - i] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 30 + 217, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), TileLayout.raisedY(top, 30, 217, -3), null);
            } else if (ar[13 - i] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 30 + 217, null);
            }
        }

        // Column of 13 tiles at x = left+70, y from top+92
        for (i = 0; i < 13; i++) {
            // Column tiles are 9 px apart, so tile 12 lands at top+200. A second tile sits 4 px
            // higher.
            if (ar[26 - i] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92 - 4, null);
            } else if (ar[26 - i] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92, null);
            }
        }

        // Column of 13 tiles at x = left+390, y from top+92
        for (i = 0; i < 13; i++) {
            if (ar[i + 41] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92 - 4, null);
            } else if (ar[i + 41] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92, null);
            }
        }


    }

    /**
     * Uses the same ar layout as DrawFlatCCM (54 entries, counts of 1 or 2). The row copy is
     * raised 10 px, and columns step 19 px with an 8 px raise, so column tile 12 sits at top+408.
     */
    public void DrawFlatCCPad(Canvas c, char ar[]) {
        // ===== Draw 4 rows of wall tiles =====

        int gameWidth;
        int i;
        gameWidth = nWidth;

        // Unlike DrawFlatCCM, this row start is not shifted by nAllLeft.
        int width = TileLayout.centerOffset(this.flatTiles[0], 14, gameWidth, 2);
        // Row of 14 tiles at y = top+150; a value of 2 stacks a second tile above it
        for (i = 0; i < 14; i++) {
            if (ar[i + 27] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150 - 10, null);
            } else if (ar[i + 27] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150, null);
            }
        }

        // Row of 14 tiles at y = top+530
        for (i = 0; i < 14; i++) {
            if (ar[13 - i] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530 - 10, null);
            } else if (ar[13 - i] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530, null);
            }
        }

        // Column of 13 tiles at x = left+190, y from top+180
        for (i = 0; i < 13; i++) {
            if (ar[26 - i] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180 - 8, null);
            } else if (ar[26 - i] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180, null);
            }
        }

        // Column of 13 tiles at x = left+1030, y from top+180
        for (i = 0; i < 13; i++) {
            if (ar[i + 41] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180 - 8, null);
            } else if (ar[i + 41] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180, null);
            }
        }
    }

    public void DrawFlatGivedH(Canvas c) {
        // Player 0
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        int y = this.nAllTop + 400 + 26 - 50;
        int x = this.nAllLeft + 311 - 60;
        int skip = 11;
        int step = 51 - 40;
        int tmp = this.nAllLeft + 311 - 60;
        // GivedMj must hold at least GivedMjNum entries. Tiles 0 to 10 form the first row and use
        // DrawCCMj; every later tile goes through DrawCCMjNullH.
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Rows shrink by two. Starting from skip 11, step goes 9, 7, 5, 3, 1, so rows
                // break at tiles 11, 20, 27, 32, 35 and 36. Once step is zero or less, every
                // further tile opens a row of one.
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -20, y);
                // A new row starts one tile right of the previous row's start, which keeps a row
                // two tiles shorter centred under the one before. When step is no longer positive,
                // x is kept, so the single-tile rows share one x.
                x = step > 0 ? tmp + actionBitmaps[0].getWidth() : x;
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNullH(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = this.nAllTop + 140 - 20;
        x = this.nAllLeft + 642 + 54;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 642 + 54;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Row breaks are the same as for player 0 (11, 20, 27, 32, 35, 36), mirrored:
                // tiles run right to left and each row starts one tile left of the previous start.
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -20, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }
        // Player 3
        y = this.nAllTop + 155 - 20;
        x = this.nAllLeft + 216 - 86;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 155 - 20;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Column lengths for this seat are 9, 7, 5, 3 and 1, breaking at tiles 9, 16, 21,
                // 24 and 25. After that each tile starts its own column.
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                // tmp is the y where the current column began, and each new column starts one
                // stackYAlt step from that. Here x moves one tile width right on every break, even
                // after step stops being positive.
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -20, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -20, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = this.nAllTop + 368 + 14;
        x = this.nAllLeft + 730 + 60;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 368 + 14;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            // bDraw is false for the first tile of a column (tile 0 or a break), which is drawn by
            // DrawCCMj. It is true for every other tile, which goes through DrawCCMjNullH.
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -20, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -20, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                DrawCCMjNullH(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    public void DrawFlatGivedM(Canvas c) {
        // Player 0
        int y, x, step, skip;
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        y = this.nAllTop + 190 + 25 + 9 + 8;
        x = this.nAllLeft + 150 - 40;
        skip = 11;
        step = 51 - 40;
        // Same shape as DrawFlatGivedH: rows of 11, 9, 7, 5, 3 and 1, then singles. Only the
        // origin and the -14 row offset differ.
        int tmp = this.nAllLeft + 150 - 40;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -14, y);
                if (step > 0) {
                    x = tmp + actionBitmaps[0].getWidth();
                }
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNullM(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = tileSpacing + this.nAllTop + 56 - 13;
        x = this.nAllLeft + 320 + 27;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 320 + 27;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -14, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }

        // Player 3
        y = tileSpacing + this.nAllTop + 64 - 10;
        x = this.nAllLeft + 107 - 38;
        skip = 9;
        step = 9;
        tmp = tileSpacing + this.nAllTop + 64 - 10;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -13, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -13, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = tileSpacing + nAllTop + 170 + 12;
        x = this.nAllLeft + 360 + 15;
        skip = 9;
        step = 9;
        tmp = tileSpacing + nAllTop + 170 + 12;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -13, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -13, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                DrawCCMjNullM(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    public void DrawFlatGivedPad(Canvas c) {
        // Player 0
        int y, x, step, skip;
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        y = this.nAllTop + 434 + 16;
        x = this.nAllLeft + 400;
        skip = 11;
        step = 51 - 40;
        int tmp = this.nAllLeft + 400;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -14, y);
                if (step > 0) {
                    x = tmp + actionBitmaps[0].getWidth();
                }
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            // In the Pad layout tiles after the first row use DrawCCMjNull.
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNull(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = this.nAllTop + 185;
        x = this.nAllLeft + 840;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 840;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -14, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }

        // Player 3
        y = this.nAllTop + 176;
        x = this.nAllLeft + 260;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 176;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -20, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -20, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = this.nAllTop + 437;
        x = this.nAllLeft + 970;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 437;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -20, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -20, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                // Player 1 uses DrawCCMjNullPad for every tile except the first of each column.
                DrawCCMjNullPad(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    /**
     * Draws seat 1 top to bottom, and y carries from each part to the next. First humj (when bhu)
     * or one side tile (when bHand), then the hand, then the gMj groups.
     */
    public void DrawFlatPEM(Canvas c) {
        // Player 1
        int y = nAllTop + 45 + 6;
        int x = nAllLeft + 418;
        if (game.players[1].bhu) {
            DrawCCMj(c, game.players[1].humj, x, y - 20, 1);
        } else if (game.players[1].bHand) {
            JoyDraw(c, this.flatTilesSide[1], x, y - 18, null);
        }
        // In round 1 the hand is drawn as side tiles 12 px apart. Otherwise real tiles are drawn
        // 16 px apart after a 5 px gap.
        if (game.round == 1) {
            for (int i = 0; i < game.players[1].CardNum; i++) {
                JoyDraw(c, this.flatTilesSide[1], x, i * 12 + y, null);
            }
            y = this.flatTilesSide[1].getHeight() + TileStep.offset(game.players[1].CardNum, 1, 12, y);
        } else { // 画真实的牌
            y += 5;
            for (int i = 0; i < game.players[1].CardNum; i++) {
                DrawCCMj(c, game.players[1].Mj[i], x, i * 16 + y, 1);
            }
            y = TileLayout.stackYAlt(givedTilesRight[0], TileStep.offset(game.players[1].CardNum, 1, 16, y), 5);
        }
        // Each group is three copies of its tile 16 px apart. A count of 4 adds a copy at y+6,
        // painted last so it lies on top. The next group starts 48+5 = 53 px lower.
        for (int i = 0; i < game.players[1].gMjNum; i++) {
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y, 1);
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 16, 1);
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 32, 1);
            if (game.players[1].gMj[i].count == 4) {
                DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 16 - 10, 1);
            }
            y += 48;
            y += 5;
        }
    }
}
