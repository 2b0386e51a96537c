package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// A view that paints the mahjong table: the face-down and face-up tile rows around the table
// and the tiles each player has given away.
public class GdGameView extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap backBitmap;
    Bitmap[] emojiBitmaps;
    Bitmap[] arrowBitmaps;
    Bitmap[] tileImages;
    Bitmap[] avatarBitmaps;
    Bitmap[] discardTileBitmaps;
    Bitmap[] backTileBitmaps;
    Bitmap[] flowerBitmaps;
    /**
     * nAllLeft and nAllTop are added to nearly every coordinate below, so the whole table moves
     * with these two values.
     */
    public int nWidth = 480;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    int gap = 35;
    GdGame game;
    char[] cardCodes;
    // A code of 2 draws two stacked tiles, a code of 1 a single tile; other codes draw nothing.
    public void DrawFlatCCM(Canvas canvas, char[] c) {
        int n_Width = nWidth;
        // c must hold at least 68 codes. Indices 36..53 fill the top row left to right, 17..0 fill
        // the bottom row in reverse, 35..18 fill the left column from the top, and 54..67 fill the
        // right column, which has only 14 places.
        int x_left = TileLayout.centeredLeft(emojiBitmaps[0], 18, n_Width, 2) + nAllLeft;
        for (int i = 0; i < 18; i++) {
            if (c[i + 36] == 2) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 76 + nAllTop, null);
                // The stacked tile is drawn second so that it paints over the first.
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), TileLayout.sum(nAllTop, 50, 26, -3), null);
            } else if (c[i + 36] == 1) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 76 + nAllTop, null);
            }
        }
        for (int i = 0; i < 18; i++) {
            if (c[17 - i] == 2) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 247 + nAllTop, null);
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), TileLayout.sum(nAllTop, 30, 217, -3), null);
            } else if (c[17 - i] == 1) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 247 + nAllTop, null);
            }
        }
        int y0 = 62 + nAllTop;
        for (int i = 0; i < 18; i++) {
            if (c[35 - i] == 2) {
                // Side columns step 9 pixels per tile, and a stacked tile sits 4 pixels higher.
                JoyDraw(canvas, emojiBitmaps[1], 70 + nAllLeft, y0 + i * 9, null);
                JoyDraw(canvas, emojiBitmaps[1], 70 + nAllLeft, -4 + y0 + i * 9, null);
            } else if (c[35 - i] == 1) {
                JoyDraw(canvas, emojiBitmaps[1], 70 + nAllLeft, y0 + i * 9, null);
            }
        }
        for (int i = 0; i < 14; i++) {
            if (c[54 + i] == 2) {
                JoyDraw(canvas, emojiBitmaps[1], 390 + nAllLeft, y0 + i * 9, null);
                JoyDraw(canvas, emojiBitmaps[1], 390 + nAllLeft, -4 + y0 + i * 9, null);
            } else if (c[54 + i] == 1) {
                JoyDraw(canvas, emojiBitmaps[1], 390 + nAllLeft, y0 + i * 9, null);
            }
        }
    }
    /**
     * This uses the same code order as DrawFlatCCM on a larger layout: columns step 19 pixels, and
     * stacked tiles rise 10 pixels in rows and 8 in columns.
     */
    public void DrawFlatCCPad(Canvas canvas, char[] c) {
        int x_left = TileLayout.centeredLeft(emojiBitmaps[0], 18, nWidth, 2);
        for (int i = 0; i < 18; i++) {
            if (c[i + 36] == 2) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 150 + nAllTop, null);
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), -10 + nAllTop + 150, null);
            } else if (c[i + 36] == 1) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), 150 + nAllTop, null);
            }
        }
        for (int i = 0; i < 18; i++) {
            if (c[17 - i] == 2) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), nAllTop + 530, null);
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), -10 + nAllTop + 530, null);
            } else if (c[17 - i] == 1) {
                JoyDraw(canvas, emojiBitmaps[0], TileLayout.columnX(emojiBitmaps[0], i, x_left), nAllTop + 530, null);
            }
        }
        int y0 = 180 + nAllTop;
        for (int i = 0; i < 18; i++) {
            if (c[35 - i] == 2) {
                JoyDraw(canvas, emojiBitmaps[1], 190 + nAllLeft, y0 + i * 19, null);
                JoyDraw(canvas, emojiBitmaps[1], 190 + nAllLeft, -8 + y0 + i * 19, null);
            } else if (c[35 - i] == 1) {
                JoyDraw(canvas, emojiBitmaps[1], 190 + nAllLeft, y0 + i * 19, null);
            }
        }
        for (int i = 0; i < 14; i++) {
            if (c[54 + i] == 2) {
                JoyDraw(canvas, emojiBitmaps[1], 1030 + nAllLeft, y0 + i * 19, null);
                JoyDraw(canvas, emojiBitmaps[1], 1030 + nAllLeft, -8 + y0 + i * 19, null);
            } else if (c[54 + i] == 1) {
                JoyDraw(canvas, emojiBitmaps[1], 1030 + nAllLeft, y0 + i * 19, null);
            }
        }
    }
    public void DrawFlatGivedH(Canvas canvas) {
        Tile t = null;
        int y0 = nAllTop + 400 + 26 - 50;
        int x0 = nAllLeft + 311 - 60;
        int x0_bk = nAllLeft + 311 - 60;
        int y0_tmp = 11;
        int which_line = 11;
        // GivedMj must hold at least GivedMjNum tiles.
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            // Rows shrink by two tiles. With y0_tmp and which_line both starting at 11, breaks
            // fall at i = 11, 20, 27, 32, 35 and 36, which gives rows of 11, 9, 7, 5, 3 and 1.
            // Once which_line reaches -1, every further tile starts its own row.
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.offsetByHeight(tileImages[0], -20, y0);
                // Each new row starts one tile right of the previous row's start, so a row two
                // tiles shorter sits centred on it. Once which_line is no longer positive, x0
                // stays where the last tile was, so the single-tile rows line up at one x.
                if (which_line > 0) x0 = tileImages[0].getWidth() + x0_bk;
                x0_bk = x0;
            } else if (i != 0) x0 = tileImages[0].getWidth() + x0;
            t = game.players[0].GivedMj[i];
            // Only the first row of eleven goes through DrawCCMj; every later tile uses
            // DrawCCMjNullH.
            if (i >= 11) {
                DrawCCMjNullH(canvas, t, x0, y0, 0);
            } else {
                DrawCCMj(canvas, t, x0, y0, 0);
            }
        }
        y0 = nAllTop + 140 - 20;
        x0 = nAllLeft + 642 + 54;
        x0_bk = nAllLeft + 642 + 54;
        which_line = 11;
        y0_tmp = 11;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.shiftByHeight(discardTileBitmaps[0], -20, y0);
                // Player 2's rows mirror player 0's. Tiles run right to left, and each new row
                // starts one tile left of the previous row's start.
                x0 = x0_bk - discardTileBitmaps[0].getWidth();
                x0_bk = x0;
            } else if (i != 0) x0 = x0 - discardTileBitmaps[0].getWidth();
            t = game.players[2].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 2);
        }
        x0 = nAllLeft + 216 - 86;
        y0 = nAllTop + 155 - 20;
        y0_tmp = 9;
        which_line = 9;
        int y0_bk = nAllTop + 155 - 20;
        // Player 3's discards form columns of 9, 7, 5, 3 and 1, then one per column, with breaks
        // at i = 9, 16, 21, 24, 25, 26 and so on. Each new column moves one tile width right.
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                x0 += backTileBitmaps[0].getWidth();
                // The new column is measured from y0_bk, the previous column's first tile, not
                // from its last tile.
                y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -20, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -20, y0);
            }
            t = game.players[3].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 3);
        }
        x0 = nAllLeft + 730 + 60;
        y0 = nAllTop + 368 + 14;
        y0_tmp = 9;
        which_line = 9;
        y0_bk = nAllTop + 368 + 14;
        // This follows the same column pattern as player 3, but each new column moves one
        // avatarBitmaps[0] width left.
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean tmp = false;
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                tmp = false;
                x0 -= avatarBitmaps[0].getWidth();
                y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -20, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -20, y0);
                tmp = true;
            }
            // The first tile of every column is drawn with DrawCCMj. Index 0 needs this reset
            // because the else branch marks it, and the other tiles use DrawCCMjNullH.
            if (i == 0) tmp = false;
            t = game.players[1].GivedMj[i];
            if (tmp) {
                DrawCCMjNullH(canvas, t, x0, y0, 1);
            } else {
                DrawCCMj(canvas, t, x0, y0, 1);
            }
        }
    }
    /**
     * This is the same discard layout as DrawFlatGivedH with its own origins and a 13 or 14 pixel
     * step. For players 2, 3 and 1 it also adds gap to the top.
     */
    public void DrawFlatGivedM(Canvas canvas) {
        Tile t = null;
        int y0 = nAllTop + 25 + 190 + 17;
        int x0 = nAllLeft + 150 - 40;
        int x0_bk = nAllLeft + 150 - 40;
        int y0_tmp = 11;
        int which_line = 11;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.offsetByHeight(tileImages[0], -14, y0);
                if (which_line > 0) x0 = tileImages[0].getWidth() + x0_bk;
                x0_bk = x0;
            } else if (i != 0) x0 = tileImages[0].getWidth() + x0;
            t = game.players[0].GivedMj[i];
            if (i >= 11) {
                DrawCCMjNullM(canvas, t, x0, y0, 0);
            } else {
                DrawCCMj(canvas, t, x0, y0, 0);
            }
        }
        y0 = gap + nAllTop + 56 - 13;
        x0 = nAllLeft + 320 + 27;
        x0_bk = nAllLeft + 320 + 27;
        which_line = 11;
        y0_tmp = 11;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.shiftByHeight(discardTileBitmaps[0], -14, y0);
                x0 = x0_bk - discardTileBitmaps[0].getWidth();
                x0_bk = x0;
            } else if (i != 0) x0 = x0 - discardTileBitmaps[0].getWidth();
            t = game.players[2].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 2);
        }
        x0 = nAllLeft + 107 - 38;
        y0 = gap + nAllTop + 64 - 10;
        y0_tmp = 9;
        which_line = 9;
        int y0_bk = gap + nAllTop + 64 - 10;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                x0 += backTileBitmaps[0].getWidth();
                y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -13, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -13, y0);
            }
            t = game.players[3].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 3);
        }
        x0 = nAllLeft + 360 + 15;
        y0 = gap + nAllTop + 170 + 12;
        y0_tmp = 9;
        which_line = 9;
        y0_bk = gap + nAllTop + 170 + 12;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean tmp = false;
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                tmp = false;
                x0 -= avatarBitmaps[0].getWidth();
                y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -13, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -13, y0);
                tmp = true;
            }
            if (i == 0) tmp = false;
            t = game.players[1].GivedMj[i];
            if (tmp) {
                DrawCCMjNullM(canvas, t, x0, y0, 1);
            } else {
                DrawCCMj(canvas, t, x0, y0, 1);
            }
        }
    }
    /**
     * This is the same discard layout again with its own origins. Later tiles of player 0 go
     * through DrawCCMjNull, and those of player 1 go through DrawCCMjNullPad.
     */
    public void DrawFlatGivedPad(Canvas canvas) {
        Tile t = null;
        int y0 = nAllTop + 450;
        int x0 = nAllLeft + 400;
        int x0_bk = nAllLeft + 400;
        int y0_tmp = 11;
        int which_line = 11;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.offsetByHeight(tileImages[0], -14, y0);
                if (which_line > 0) x0 = tileImages[0].getWidth() + x0_bk;
                x0_bk = x0;
            } else if (i != 0) x0 = tileImages[0].getWidth() + x0;
            t = game.players[0].GivedMj[i];
            if (i >= 11) {
                DrawCCMjNull(canvas, t, x0, y0, 0);
            } else {
                DrawCCMj(canvas, t, x0, y0, 0);
            }
        }
        y0 = nAllTop + 185;
        x0 = nAllLeft + 840;
        x0_bk = nAllLeft + 840;
        which_line = 11;
        y0_tmp = 11;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                y0 = TileLayout.shiftByHeight(discardTileBitmaps[0], -14, y0);
                x0 = x0_bk - discardTileBitmaps[0].getWidth();
                x0_bk = x0;
            } else if (i != 0) x0 = x0 - discardTileBitmaps[0].getWidth();
            t = game.players[2].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 2);
        }
        x0 = nAllLeft + 260;
        y0 = nAllTop + 176;
        y0_tmp = 9;
        which_line = 9;
        int y0_bk = nAllTop + 176;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                x0 += backTileBitmaps[0].getWidth();
                y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -20, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.shiftByHeight(backTileBitmaps[0], -20, y0);
            }
            t = game.players[3].GivedMj[i];
            DrawCCMj(canvas, t, x0, y0, 3);
        }
        x0 = nAllLeft + 970;
        y0 = nAllTop + 437;
        y0_tmp = 9;
        which_line = 9;
        y0_bk = nAllTop + 437;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean tmp = false;
            if (i == y0_tmp) {
                which_line -= 2;
                if (which_line <= 0) y0_tmp++;
                else y0_tmp += which_line;
                tmp = false;
                x0 -= avatarBitmaps[0].getWidth();
                y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -20, y0_bk);
                y0_bk = y0;
            } else {
                if (i != 0) y0 = TileLayout.offsetByHeight(avatarBitmaps[0], -20, y0);
                tmp = true;
            }
            if (i == 0) tmp = false;
            t = game.players[1].GivedMj[i];
            if (tmp) {
                DrawCCMjNullPad(canvas, t, x0, y0, 1);
            } else {
                DrawCCMj(canvas, t, x0, y0, 1);
            }
        }
    }
    /**
     * Player 1's column is drawn top down as the winning tile or marker, then the hand, then the
     * melds. Each part starts where the previous one ended.
     */
    public void DrawFlatPEM(Canvas canvas) {
        int y = nAllTop + 45 + 10;
        int x = nAllLeft + 418;
        Tile t = null;
        // On a win, humj is drawn 5 pixels higher, and the hand starts one avatarBitmaps[0] height
        // below it.
        if ((game.players[1]).bhu) {
            y -= 5;
            t = (game.players[1]).humj;
            DrawCCMj(canvas, t, x, y, 1);
            y += avatarBitmaps[0].getHeight();
        } else if ((game.players[1]).bHand) {
            JoyDraw(canvas, arrowBitmaps[1], x, y - 18, null);
        }
        int nCurrentStartY = y;
        // When dealerIndex is 1, the hand is drawn as arrowBitmaps[1] tiles 12 pixels apart
        // instead of tile faces 16 pixels apart.
        if (game.dealerIndex == 1) {
            for (int i = 0; i < game.players[1].CardNum; i++) {
                JoyDraw(canvas, arrowBitmaps[1], x, y + i * 12, null);
            }
            nCurrentStartY = DrawHelper.TileSpacer.spacedEnd(game.players[1].CardNum, 1, 12, nCurrentStartY) + arrowBitmaps[1].getHeight();
        } else {
            y += 5;
            for (int i = 0; i < game.players[1].CardNum; i++) {
                t = game.players[1].Mj[i];
                DrawCCMj(canvas, t, x, y + i * 16, 1);
            }
            nCurrentStartY = DrawHelper.TileSpacer.spacedEnd(game.players[1].CardNum, 1, 16, y);
            nCurrentStartY = TileLayout.shiftByHeight(avatarBitmaps[0], nCurrentStartY, 5);
        }
        for (int i = 0; i < game.players[1].gMjNum; i++) {
            // Each meld's tiles must hold at least 3 entries, and 4 when count is 4.
            t = game.players[1].gMj[i].tiles[0];
            DrawCCMj(canvas, t, x, nCurrentStartY, 1);
            t = game.players[1].gMj[i].tiles[1];
            DrawCCMj(canvas, t, x, nCurrentStartY + 16, 1);
            t = game.players[1].gMj[i].tiles[2];
            DrawCCMj(canvas, t, x, nCurrentStartY + 32, 1);
            if (game.players[1].gMj[i].count == 4) {
                // The fourth tile of a kong sits on top of the middle one.
                t = game.players[1].gMj[i].tiles[3];
                DrawCCMj(canvas, t, x, nCurrentStartY + 16 - 10, 1);
            }
            // A meld takes three 16 pixel slots (48) plus a 5 pixel gap. A kong's fourth tile adds
            // no height.
            nCurrentStartY += 48;
            nCurrentStartY += 5;
        }
    }
}
