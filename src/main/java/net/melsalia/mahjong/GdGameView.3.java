package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * This draws the mahjong table onto a SurfaceView. Player 0's row sits at the bottom of the screen
 * and player 2's row at the top, each with its own variant per layout size.
 */
public class GdGameView extends SurfaceView implements SurfaceHolder.Callback{

    GameEngine engine;
    /**
     * These are the default tile size and screen size in pixels, used by the layout formulas
     * before any real values are assigned.
     */
    public int mjwidth = 45;
    public int mjheight = 71;
    public int nWidth = 480;
    public int nHeight = 320;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    GdGame game;
    Bitmap[] tileImages;
    Bitmap[] discardTileBitmaps;
    Bitmap[] arrowBitmaps;
    Bitmap backBitmap;
    Bitmap[] flowerBitmaps;
    Bitmap doorBitmap;
    Bitmap[] digitBitmaps;
    char[] charBuffer;
    public void DrawFlatPN(Canvas canvas) {
        int height = this.changePix_Y(70, this.nHeight);
        int mjwidthSmall = this.changePix_X(32, this.nWidth);
        int mjheightSmall = this.changePix_X(32, this.nWidth);
        mjheightSmall = this.changePix_Y(48, this.nHeight);
        int width = this.changePix_X(200, this.nWidth);
        int len = this.changePix_X(15, this.nWidth);
        int PMJHEIGHT = this.changePix_Y(43, this.nHeight);
        Player3 player2 = game.players[2];
        if (player2.bhu) {
            DrawCCMj(canvas, player2.humj, width, height, 2);//画胡的那张牌
            // The winning tile takes the first slot, and the hand starts one small tile plus a
            // 10-pixel gap to its right.
            width += mjwidthSmall + Utils.changePix_X(10);
        } else if (player2.bHand) {
            // The arrow goes just left of where the hand starts, one small tile width plus 3
            // pixels back.
            JoyDraw(canvas, arrowBitmaps[2], width - mjwidthSmall - Utils.changePix_X(3), height, null);
        }

        // When dealerIndex is 1, player 2's hand is drawn as CardNum copies of arrowBitmaps[2]
        // rather than as the actual tiles, so tile values are only shown in the other case.
        if (game.dealerIndex != 1) {
            for (int k = 0; k < game.players[2].CardNum; k++)
                DrawCCMj(canvas, game.players[2].Mj[k], width + k * mjwidthSmall, height, 2);
            width += game.players[2].CardNum * mjwidthSmall + Utils.changePix_X(10);
        } else {
            for (int k = 0; k < game.players[2].CardNum; k++) {
                Bitmap bitmap = arrowBitmaps[2];
                int x = TileLayout.offsetX(bitmap, k, width);
                JoyDraw(canvas, bitmap, x, height, null);
            }

            width += arrowBitmaps[2].getWidth() * game.players[2].CardNum + Utils.changePix_X(10);
        }

        for (int m = 0; m < game.players[2].gMjNum; m++) {
            DrawCCMj(canvas, game.players[2].gMj[m].tiles[0], width, height, 2);
            DrawCCMj(canvas, game.players[2].gMj[m].tiles[1], width + mjwidthSmall, height, 2);

            DrawCCMj(canvas, game.players[2].gMj[m].tiles[2], width + 2 * mjwidthSmall, height, 2);
            // In a group of four, the fourth tile is not given its own slot. It is drawn over the
            // middle tile and raised, so tiles[3] is only read when tileCount is 4.
            if (game.players[2].gMj[m].tileCount == 4) {
                DrawCCMj(canvas, game.players[2].gMj[m].tiles[3], width + mjwidthSmall,
                        height - Utils.changePix_Y(15),
                        2);// fourth tile of a kong, raised above the middle one
            }
            // Every group advances by three tile widths plus a gap, whether it holds three or four
            // tiles, because a fourth tile is stacked rather than laid beside the others.
            width += 3 * mjwidthSmall + Utils.changePix_X(10);//传说中的空挡
        }
    }
    public void DrawFlatPNH(Canvas canvas) {
        int nWidth = this.nWidth;
        int FlatPNHChiChen_Width = 20;
        int PMJHEIGHT = 34;
        int CCMjwidth = discardTileBitmaps[0].getWidth();
        int mjwidthHand = PMJHEIGHT + 30;
        // The row is centred on the width of 14 discard-size tiles plus two 20-pixel gaps. For
        // example, with nWidth 960 and CCMjwidth 30, temp_Width is 460 and the row starts at 250.
        int temp_Width = 14 * CCMjwidth + FlatPNHChiChen_Width * 2;
        int width = (nWidth - temp_Width) / 2;
        int curW = width;
        int height = this.nAllTop + mjwidthHand;
        Player3 sit = game.players[2];
        if (sit.bhu) {
            DrawCCMj(canvas, sit.humj, curW, height, 2);

            // 画胡牌的用这个来控制
            curW = DrawHelper.TileSpacer.afterTile(discardTileBitmaps[0], curW, 10);
        } else if (sit.bHand) {
            JoyDraw(canvas, arrowBitmaps[2], TileLayout.leftOf(discardTileBitmaps[0], curW, 3), height, null);
        }


        if (game.dealerIndex != 1) {
            for (int k = 0; k < sit.CardNum; k++) {
                DrawCCMj(canvas, sit.Mj[k], curW + k * CCMjwidth, height, 2);
            }
            curW = DrawHelper.TileSpacer.advance(sit.CardNum, CCMjwidth, curW, 10);
        } else {
            for (int i = 0; i < sit.CardNum; i++) {
                Bitmap bitmap = arrowBitmaps[2];
                int x = TileLayout.offsetX(bitmap, i, curW);
                JoyDraw(canvas, bitmap, x, height, null);
            }
            curW = DrawHelper.TileSpacer.advance(arrowBitmaps[2].getWidth(), sit.CardNum, curW, 10);
        }

        for (int i = 0; i < sit.gMjNum; i++) {
            DrawCCMj(canvas, sit.gMj[i].tiles[0], curW, height, 2);
            DrawCCMj(canvas, sit.gMj[i].tiles[1], curW + CCMjwidth, height, 2);

            DrawCCMj(canvas, sit.gMj[i].tiles[2], curW + 2 * CCMjwidth, height, 2);
            if (sit.gMj[i].tileCount == 4)
                DrawCCMj(canvas, sit.gMj[i].tiles[3], curW + CCMjwidth, height - 10, 2);
            curW = DrawHelper.TileSpacer.advance(CCMjwidth, 3, curW, 10);
        }
    }
    public void DrawFlatPNM(Canvas canvas) {
        int CCMjwidth = discardTileBitmaps[0].getWidth();
        int space = 8;

        int width = this.nAllLeft + 100;
        int height = this.nAllTop + 50;
        Player3 sit = game.players[2];
        if (sit.bhu) {
            DrawCCMj(canvas, sit.humj, width, height, 2);

            //画胡牌的用这个来控制
            width = DrawHelper.TileSpacer.afterTile(discardTileBitmaps[0], width, space);
        } else if (sit.bHand) {
            JoyDraw(canvas, arrowBitmaps[2], TileLayout.leftOf(discardTileBitmaps[0], width, 3), height, null);
        }

        if (game.dealerIndex != 1) {
            for (int k = 0; k < sit.CardNum; k++) {
                DrawCCMj(canvas, sit.Mj[k], width + k * CCMjwidth, height, 2);
            }
            width = DrawHelper.TileSpacer.advance(sit.CardNum, CCMjwidth, width, space);
        } else {
            for (int i = 0; i < sit.CardNum; i++) {
                Bitmap bitmap = arrowBitmaps[2];
                int x = TileLayout.offsetX(bitmap, i, width);
                JoyDraw(canvas, bitmap, x, height, null);
            }
            width = DrawHelper.TileSpacer.advance(arrowBitmaps[2].getWidth(), sit.CardNum, width, 10);
        }

        // height is reset to the same row as the hand, so the groups line up with the hand tiles.
        height = this.nAllTop + 50;
        for (int k = 0; k < game.players[2].gMjNum; k++) {
            DrawCCMj(canvas, sit.gMj[k].tiles[0], width, height, 2);
            DrawCCMj(canvas, sit.gMj[k].tiles[1], width + CCMjwidth, height, 2);

            DrawCCMj(canvas, sit.gMj[k].tiles[2], width + 2 * CCMjwidth, height, 2);
            if (sit.gMj[k].tileCount == 4) {
                DrawCCMj(canvas, sit.gMj[k].tiles[3], width + CCMjwidth, height - 10, 2);
            }
            width = DrawHelper.TileSpacer.advance(CCMjwidth, 3, width, space);
        }
    }
    public void DrawFlatPNPad(Canvas canvas) {
        int nWidth = this.nWidth;
        int FlatPNPadChiChen_Width = 20;
        int PADMJHEIGHT = 80;
        int CCMjwidth = discardTileBitmaps[0].getWidth();
        int temp_Width = 14 * CCMjwidth + FlatPNPadChiChen_Width * 2;
        // This uses the same centring as DrawFlatPNH. The row is centred on 14 tiles plus two
        // 20-pixel gaps, then placed 80 pixels below nAllTop.
        int width = (nWidth - temp_Width) / 2;
        int curW = width;
        int height = this.nAllTop + PADMJHEIGHT;

        Player3 sit = game.players[2];
        if (sit.bhu) {
            DrawCCMj(canvas, sit.winTile, curW, height, 2);
            curW = DrawHelper.TileSpacer.afterTile(discardTileBitmaps[0], curW, 10);
        } else if (sit.bHand) {
            JoyDraw(canvas, arrowBitmaps[2], TileLayout.leftOf(discardTileBitmaps[0], curW, 3), height, null);
        }

        if (game.dealerIndex != 1) {
            for (int k = 0; k < sit.CardNum; k++) {
                DrawCCMj(canvas, sit.Mj[k], curW + k * CCMjwidth, height, 2);
            }
            curW = DrawHelper.TileSpacer.advance(sit.CardNum, CCMjwidth, curW, 10);
        } else {
            for (int i = 0; i < sit.CardNum; i++) {
                Bitmap bitmap = arrowBitmaps[2];
                int x = TileLayout.offsetX(bitmap, i, curW);
                JoyDraw(canvas, bitmap, x, height, null);
            }
            curW = DrawHelper.TileSpacer.advance(arrowBitmaps[2].getWidth(), sit.CardNum, curW, 10);
        }

        for (int i = 0; i < sit.gMjNum; i++) {
            DrawCCMj(canvas, sit.gMj[i].tiles[0], curW, height, 2);
            DrawCCMj(canvas, sit.gMj[i].tiles[1], curW + CCMjwidth, height, 2);

            DrawCCMj(canvas, sit.gMj[i].tiles[2], curW + 2 * CCMjwidth, height, 2);
            if ((sit.gMj[i].tileCount == 4)) {
                DrawCCMj(canvas, sit.gMj[i].tiles[3], curW + CCMjwidth, height - 10, 2);
            }
            curW = DrawHelper.TileSpacer.advance(CCMjwidth, 3, curW, 10);
        }
    }
    public void DrawFlatPS(Canvas canvas) {
        int xw = game.players[0].CardNum;
        int mjwidthHand = 89 + 34;
        // This is in 1280-wide design units, and the result is scaled by changePix_X_1280 below.
        // With 13 tiles, 1280 - 13 * 89 - 123 is 0, so the hand starts at the left edge.
        int width = 1280 - xw * 89 - mjwidthHand;
        int height = this.changePix_Y_1280(592, this.nHeight);
        int mjwidthSmall = this.changePix_X_1280(89, this.nWidth);
        this.changePix_Y_1280(128, this.nHeight);
        width = this.changePix_X_1280(width, this.nWidth);
        int gangWidth = this.changePix_X(32, this.nWidth);
        this.changePix_Y(48, this.nHeight);
// Hand tiles
        int m;
        for (m = 0; m < game.players[0].CardNum; m++) {
            DrawMj(canvas, game.players[0].Mj[m],
                    width + m * mjwidthSmall,
                    height,
                    0);
            // Tiles whose m_bEnabled flag is false get doorBitmap drawn over them at the same
            // position.
            if (!game.players[0].m_bEnabled[m]) {
                JoyDraw(canvas, doorBitmap,
                        width + m * mjwidthSmall,
                        height,
                        null);
            }
        }

        // Draw gang tiles
        int curW = 0;

        for (int k = 0; k < game.players[0].gMjNum; k++) {
            // Player 0's tile groups run left to right from x 0 along the bottom edge, one tile
            // height above it.
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[0], curW, this.nHeight - tileImages[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[1], curW + tileImages[0].getWidth(), this.nHeight - tileImages[0].getHeight(), 0);

            DrawCCMj(canvas, game.players[0].gMj[k].tiles[2], TileLayout.offsetX(tileImages[0], 2, curW), this.nHeight - tileImages[0].getHeight(), 0);
            if (game.players[0].gMj[k].tileCount == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], curW + tileImages[0].getWidth(), this.nHeight - tileImages[0].getHeight() - Utils.changePix_Y(15), 0);
            }

            curW += gangWidth * 3 + Utils.changePix_X(10);//传说中的空挡
        }

        if (game.players[0].bhu) {
            // The winning tile and the drawn tile share the same slot to the right of the hand.
            // Only one of them is drawn, and the winning tile takes priority.
            DrawMj(canvas, game.players[0].winTile, Utils.changePix_X(800) - mjwidthSmall + 0, height, 0);
            // 画胡拍的用这个来控制
        } else if (game.players[0].bHand) { // 画摸上来的牌
            DrawMj(canvas, game.players[0].HandMj, Utils.changePix_X(800) - mjwidthSmall + 0, height, 0);
            // The drawn tile's enabled flag sits just after the hand's flags, at index CardNum.
            // m_bEnabled must therefore hold at least CardNum + 1 entries.
            if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
                JoyDraw(canvas, doorBitmap, Utils.changePix_X(800) - mjwidthSmall + 0, height, null);
            }
        }

    }
    public void DrawFlatPSH(Canvas canvas) {
        // This offset centres a 960-wide layout on wider screens. On a screen narrower than 960 it
        // becomes negative and shifts the layout left.
        int __base = (engine.screenWidth - 960) / 2;
        int xw = game.players[0].CardNum;
        int kais = 8;

        // The hand is right-aligned so that its last tile ends kais pixels before the drawn tile
        // at 960 - mjwidth + __base. For example, with screenWidth 1280, mjwidth 45 and 13 tiles,
        // __base is 160, the hand starts at 482 and ends at 1067, and the drawn tile sits at 1075.
        int width = 960 - xw * mjwidth - mjwidth - kais + __base;
        int height = this.nHeight - this.mjheight + 0;
        for (int m = 0; m < game.players[0].CardNum; m++) {
            DrawMj(canvas, game.players[0].Mj[m], width + m * mjwidth, height, 0);
            if (!game.players[0].m_bEnabled[m])
                JoyDraw(canvas, doorBitmap, width + m * mjwidth, height, null);
        }

        int gw = 0;

        for (int k = 0; k < game.players[0].gMjNum; k++) {
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[0], gw, this.nHeight - 0 - tileImages[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[1], gw + tileImages[0].getWidth(), this.nHeight - 0 - tileImages[0].getHeight(), 0);

            DrawCCMj(canvas, game.players[0].gMj[k].tiles[2], TileLayout.offsetX(tileImages[0], 2, gw), this.nHeight - 0 - tileImages[0].getHeight(), 0);
            if (game.players[0].gMj[k].tileCount == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], gw + tileImages[0].getWidth(), TileLayout.raisedY(tileImages[0], this.nHeight - 0, -10), 0);
            }
            gw = TileLayout.nextGroupX(tileImages[0], 3, gw, 10); // 传说中的空挡
        }

        width = 960 - mjwidth + __base;
        if (game.players[0].bhu) {
            // 画胡拍的用这个来控制
            DrawMj(canvas, game.players[0].humj, width, height, 0);
        } else if (game.players[0].bHand) { // 画摸上来的牌
            DrawMj(canvas, game.players[0].HandMj, width, height, 0);
            if (!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, doorBitmap, width, height, null);
        }
    }
    public void DrawFlatPSM(Canvas canvas) {
        int xw = game.players[0].CardNum;
        int kais = 10;
        // The hand ends kais pixels before the drawn tile at 480 - mjwidth + nAllLeft. Adding
        // nAllLeft afterwards shifts the hand and the drawn tile together.
        int width = 480 - xw * mjwidth - mjwidth - kais;
        width += this.nAllLeft;
        int height = this.nHeight - this.mjheight + 0;
        for (int m = 0; m < game.players[0].CardNum; m++) {
            DrawMj(canvas, game.players[0].Mj[m], width + m * mjwidth, height, 0);
            if (!game.players[0].m_bEnabled[m])
                JoyDraw(canvas, doorBitmap, width + m * mjwidth, height, null);
        }

        int gw = 0;

        for (int k = 0; k < game.players[0].gMjNum; k++) {
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[0], gw, this.nHeight - 0 - tileImages[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[1], gw + tileImages[0].getWidth(), this.nHeight - 0 - tileImages[0].getHeight(), 0);

            DrawCCMj(canvas, game.players[0].gMj[k].tiles[2], TileLayout.offsetX(tileImages[0], 2, gw), this.nHeight - 0 - tileImages[0].getHeight(), 0);
            if (game.players[0].gMj[k].tileCount == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], gw + tileImages[0].getWidth(), TileLayout.raisedY(tileImages[0], this.nHeight - 0, -10), 0);
            }
            gw = TileLayout.nextGroupX(tileImages[0], 3, gw, 10); // 传说中的空挡
        }

        width = 480 - mjwidth + this.nAllLeft;
        if (game.players[0].bhu) {
            // 画胡拍的用这个来控制
            DrawMj(canvas, game.players[0].humj, width, height, 0);
        } else if (game.players[0].bHand) { // 画摸上来的牌
            DrawMj(canvas, game.players[0].HandMj, width, height, 0);
            if (!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, doorBitmap, width, height, null);
        }
    }
    public void DrawFlatPSPad(Canvas canvas) {
        // This offset centres a 1280-wide layout on the screen.
        int __base = (engine.screenWidth - 1280) / 2;
        int xw = game.players[0].CardNum;
        int kais = 8;

        // This uses the same right-alignment as the 960 layout, on a 1280-wide area. The last hand
        // tile ends kais pixels before the drawn tile at 1280 - mjwidth + __base.
        int width = 1280 - xw * mjwidth - mjwidth - kais + __base;
        int height = this.nHeight - this.mjheight + 0;
        for (int m = 0; m < game.players[0].CardNum; m++) {
            DrawMj(canvas, game.players[0].Mj[m], width + m * mjwidth, height, 0);
            if (!game.players[0].m_bEnabled[m])
                JoyDraw(canvas, doorBitmap, width + m * mjwidth, height, null);
        }

        int gw = 0;
        for (int k = 0; k < game.players[0].gMjNum; k++) {
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[0], gw, this.nHeight - 0 - tileImages[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[k].tiles[1], gw + tileImages[0].getWidth(), this.nHeight - 0 - tileImages[0].getHeight(), 0);

            DrawCCMj(canvas, game.players[0].gMj[k].tiles[2], TileLayout.offsetX(tileImages[0], 2, gw), this.nHeight - 0 - tileImages[0].getHeight(), 0);
            if (game.players[0].gMj[k].tileCount == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], gw + tileImages[0].getWidth(), TileLayout.raisedY(tileImages[0], this.nHeight - 0, -10), 0);
            }
            gw = TileLayout.nextGroupX(tileImages[0], 3, gw, 10); // 传说中的空挡
        }

        width = 1280 - mjwidth + __base;
        if (game.players[0].bhu) {
            // 画胡拍的用这个来控制
            DrawMj(canvas, game.players[0].winTile, width, height, 0);
        } else if (game.players[0].bHand) { // 画摸上来的牌
            DrawMj(canvas, game.players[0].HandMj, width, height, 0);
            if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
                JoyDraw(canvas, doorBitmap, width, height, null);
            }
        }
    }
    public void DrawNum(Canvas canvas, int BeiShu, int width, int height) {
        // Negative values cannot be split into digit bitmaps, so they are drawn as yellow text,
        // including the minus sign. The baseline is pushed down by changePix_Y(20) so the text
        // occupies roughly the same band as the bitmaps.
        if (BeiShu < 0) {
            Paint pt = new Paint();
            pt.setTextSize(Utils.changePix_Y(22));
            pt.setAntiAlias(true);
            pt.setColor(0xFFFFFF00);
            String text = Integer.toString(BeiShu);
            int y = Utils.changePix_Y(20);
            canvas.drawText(text, width, y + height, pt);
            return;
        }
        int i = 0;
        int[] m_nSize = new int[10];
        for (i = 0; i < 10; i++)
            m_nSize[i] = 0;
        // Values of 1000000 and above draw nothing.
        if (BeiShu >= 1000000)
            return;

        // split into decimal digits, m_nSize[5] is the most significant
        m_nSize[5] = BeiShu / 100000;
        BeiShu -= m_nSize[5] * 100000;
        m_nSize[4] = BeiShu / 10000;
        BeiShu -= m_nSize[4] * 10000;
        m_nSize[3] = BeiShu / 1000;
        BeiShu -= m_nSize[3] * 1000;
        m_nSize[2] = BeiShu / 100;
        BeiShu -= m_nSize[2] * 100;
        m_nSize[1] = BeiShu / 10;
        BeiShu -= m_nSize[1] * 10;
        m_nSize[0] = BeiShu % 10;
        int index = 0;
        // skip leading zeros, but always draw the last digit
        for (i = 5; i >= 0; i--) {
            if (m_nSize[i] < 0 || m_nSize[i] > 9)
                continue;
            // index counts the digits already drawn, so once the first non-zero digit appears
            // every later zero is kept. For 2045, the digits 2, 0, 4 and 5 go to index 0 to 3. A
            // value of 0 still draws a single "0" through the i == 0 case.
            if (index > 0 || m_nSize[i] > 0 || i == 0) {

                // digitBitmaps is indexed by the digit value, so it needs ten entries, one for
                // each of 0 to 9.
                JoyDraw(canvas, digitBitmaps[m_nSize[i]],
                        TileLayout.offsetX(digitBitmaps[0], index, width),
                        height,
                        null);
                index++;
            }
        }
    }
}
