package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

// This file holds one part of the HkGameView class: the drawing routines for the
// flat table layouts, covering the discarded tiles, the action markers, the
// player avatars and the melds. Members declared in other parts and used here:
//   public void DrawNum(Canvas canvas, int i, int i1, int i2)
//   public int changePix_X(int i)
//   public int changePix_Y(int i)
//   public int changePix_X(int i, int i1)
//   public int changePix_Y(int i, int i1)
//   public void JoyDraw(Canvas canvas, Bitmap bitmap, float f, float f1, Paint paint)
public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap[] actionBitmaps;
    Bitmap[] avatarBitmaps;
    Bitmap[] bottomTiles;
    GameEngine engine;
    private boolean[] flags = new boolean[4];
    Bitmap[] gangBitmaps;
    GdGame game;
    Bitmap[] handBitmaps;
    IntPair[] playerPositions;
    Bitmap tileBack;
    Bitmap[] leftTiles;
    Bitmap[] rightTiles;
    Bitmap[] topTiles;
    int leftOffset = 8;
    int tableOffset = 50;
    public int mjheight = 71;
    public int nWidth = 480;
    public int nHeight = 320;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    int[] indices;
    int[] counts;
    char[] charBuffer;

    /**
     * Draws one tile image with its top-left corner at (px, py). The tile's suit and rank give the
     * image index, and dir picks which of the four table-side image sets is used.
     */
    public void DrawCCMj(Canvas canvas, Tile mj, int px, int py, int dir) {
        // A tile with suit 0 and rank 0 skips the suit mapping and is drawn with image index 1.
        int id = 1;
        if(mj.suit != 0 || mj.rank != 0) {
            // each suit starts at its own offset in the tile image arrays
            int base = 0;
            switch(mj.suit) {
                case 1:
                    base = 9;
                    break;
                case 2:
                    base = 18;
                    break;
                case 3:
                    base = 27;
                    break;
                case 4:
                    base = 34;
                    break;
                default:
                    break;
            }
            // Ranks are 1-based, so the index is rank - 1 + base. For example, suit 2 rank 5 gives
            // 5 - 1 + 18 = 22. A suit outside 1..4 uses base 0.
            id = mj.rank - 1 + base;
        }
        Bitmap bmp = null;
        // Only indices 0..33 have images, so any other index draws nothing. With base 34, suit 4
        // with rank 1 or more always falls outside this range.
        if(id>= 0 && id < 34) {
            // dir 0..3 selects bottomTiles, leftTiles, topTiles or rightTiles. Any other dir
            // returns without drawing.
            switch(dir) {
                case 0:
                    bmp = bottomTiles[id];
                    break;
                case 1:
                    bmp = leftTiles[id];
                    break;
                case 2:
                    bmp = topTiles[id];
                    break;
                case 3:
                    bmp = rightTiles[id];
                    break;
                default:
                    return;
            }
            JoyDraw(canvas, bmp, px, py, null);
        }
    }
    /**
     * Draws the marker for each player's current action, where action n uses actionBitmaps[n - 1]
     * for n from 1 to 6. Other action values draw nothing. Positions come from playerPositions and
     * are passed through Utils.changePix_X/Y first.
     */
    public void DrawFlatAction(Canvas canvas) {
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 5:
                    JoyDraw(canvas, this.actionBitmaps[4], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
                case 6:
                    JoyDraw(canvas, this.actionBitmaps[5], (float) Utils.changePix_X(this.playerPositions[i].first), (float) Utils.changePix_Y(this.playerPositions[i].second), null);
                    break;
            }
        }
    }

    /**
     * Writes fixed positions offset by nAllLeft/nAllTop into the shared playerPositions and draws
     * them unscaled. Only actions 1..4 get a marker. This overwrites what DrawFlatAction would
     * read on a later call.
     */
    public void DrawFlatActionH(Canvas canvas) {
        this.playerPositions[0].first = this.nAllLeft + 520;
        this.playerPositions[0].second = this.nAllTop + 372;
        this.playerPositions[1].first = this.nAllLeft + 774;
        this.playerPositions[1].second = this.nAllTop + 300;
        this.playerPositions[2].first = this.nAllLeft + 530;
        this.playerPositions[2].second = this.nAllTop + 110;
        this.playerPositions[3].first = this.nAllLeft + 154;
        this.playerPositions[3].second = this.nAllTop + 300;
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
            }
        }
    }

    /**
     * Same as DrawFlatActionH with the smaller layout's fixed positions. It also overwrites the
     * shared playerPositions entries.
     */
    public void DrawFlatActionM(Canvas canvas) {
        this.playerPositions[0].first = this.nAllLeft + 220;
        this.playerPositions[0].second = this.nAllTop + 160;
        this.playerPositions[1].first = this.nAllLeft + 370;
        this.playerPositions[1].second = this.nAllTop + 105;
        this.playerPositions[2].first = this.nAllLeft + 220;
        this.playerPositions[2].second = this.nAllTop + 60;
        this.playerPositions[3].first = this.nAllLeft + 70;
        this.playerPositions[3].second = this.nAllTop + 105;
        for (int i = 0; i < 4; i++) {
            switch (this.game.players[i].action) {
                case 1:
                    JoyDraw(canvas, this.actionBitmaps[0], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 2:
                    JoyDraw(canvas, this.actionBitmaps[1], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 3:
                    JoyDraw(canvas, this.actionBitmaps[2], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
                case 4:
                    JoyDraw(canvas, this.actionBitmaps[3], (float) this.playerPositions[i].first, (float) this.playerPositions[i].second, null);
                    break;
            }
        }
    }

    /**
     * The avatar image comes from engine.seatIds[seat], but the offsets use the size of
     * avatarBitmaps[seat]. The layout therefore relies on those sizes matching. Each score is
     * drawn next to or below its avatar.
     */
    public void DrawFlatAvatarM(Canvas canvas) {
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[0]], 0.0f, (float) ((this.nHeight - this.avatarBitmaps[0].getHeight()) - this.mjheight), null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[1]], (float) (this.nWidth - this.avatarBitmaps[1].getWidth()), 80.0f, null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[2]], (float) (this.nAllLeft + 320), 0.0f, null);
        JoyDraw(canvas, this.avatarBitmaps[this.engine.seatIds[3]], 0.0f, 80.0f, null);
        DrawNum(canvas, this.game.players[0].score, this.avatarBitmaps[0].getWidth() + 5, ((this.nHeight - 31) - this.mjheight) + 17);
        DrawNum(canvas, this.game.players[1].score, this.nWidth - this.avatarBitmaps[1].getWidth(), 80 + this.avatarBitmaps[1].getHeight() + 17);
        DrawNum(canvas, this.game.players[2].score, this.avatarBitmaps[2].getWidth() + (this.nAllLeft + 320), 17);
        DrawNum(canvas, this.game.players[3].score, 0, 80 + this.avatarBitmaps[3].getHeight() + 17);
    }

    /**
     * Lays out each player's discarded tiles in rows that shrink by two tiles. counts and indices
     * serve as scratch X and Y arrays for the bottom and right players, so both must hold at least
     * GivedMjNum entries.
     */
    public void DrawFlatGived(Canvas canvas) {
        // bottom player: positions are computed first and the tiles drawn back to front
        int nPX = this.leftOffset + 235 - 20;
        int nPY = changePix_Y(333, this.nHeight);
        int drawX = changePix_X(nPX, this.nWidth);
        int nTempX = changePix_X(nPX, this.nWidth);
        int stepX = changePix_X(32, this.nWidth);
        int stepY = changePix_Y(48, this.nHeight);
        // nI is the index where the next row begins and nLineNum is the current row length. Rows
        // start at tiles 0, 11, 20, 27, 32, 35 and 36. After the 1-tile row nLineNum is no longer
        // positive, so every further tile starts its own row.
        int nI = 11;
        int nLineNum = 11;
        int nNum;
        for (nNum = 0; nNum < this.game.players[0].GivedMjNum; nNum++) {
            if (nNum == nI) {
                // each new row is two tiles shorter
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Bottom rows climb the screen and overlap the row below by 10 scaled units.
                nPY -= stepY - changePix_Y(10, this.nHeight);
                if (nLineNum > 0) {
                    // A shorter row is indented one step so it stays centred. Once rows stop
                    // shrinking, each new tile stacks directly above the previous one.
                    drawX = nTempX + stepX;
                }
                nTempX = drawX;
            } else if (nNum != 0) {
                drawX += stepX;
            }
            this.counts[nNum] = drawX;
            this.indices[nNum] = nPY;
        }
        // Drawing back to front lets the lower, nearer rows paint over the overlapping edge of the
        // rows above them.
        for (nNum = this.game.players[0].GivedMjNum - 1; nNum >= 0; nNum--) {
            DrawCCMj(canvas, this.game.players[0].GivedMj[nNum], this.counts[nNum], this.indices[nNum], 0);
        }
        // top player
        nPY = changePix_Y(121, this.nHeight);
        drawX = changePix_X(this.leftOffset + 500 + 40, this.nWidth);
        nTempX = changePix_X(this.leftOffset + 500 + 40, this.nWidth);
        stepX = changePix_X(32, this.nWidth);
        stepY = changePix_Y(48, this.nHeight);
        nI = 11;
        nLineNum = 11;
        for (nNum = 0; nNum < this.game.players[2].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Top rows go downward and right to left. Forward order already lets each later,
                // lower row cover the one above it.
                nPY += stepY - changePix_Y(10, this.nHeight);
                drawX = nTempX - stepX;
                nTempX = drawX;
            } else if (nNum != 0) {
                drawX -= stepX;
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[nNum], drawX, nPY, 2);
        }
        // left player
        nPY = changePix_Y(this.tableOffset + 100 - 20, this.nHeight);
        int nTempY = changePix_Y(this.tableOffset + 100 - 20, this.nHeight);
        drawX = changePix_X(this.leftOffset + 175 - 50, this.nWidth);
        changePix_X(this.leftOffset + 175 - 50, this.nWidth);
        stepX = changePix_X(40, this.nWidth);
        stepY = changePix_Y(40, this.nHeight);
        // The left player uses columns of 9, 7, 5, 3 and 1, starting at tiles 0, 9, 16, 21, 24 and
        // 25. After that, each tile starts a new column.
        nI = 9;
        nLineNum = 9;
        for (nNum = 0; nNum < this.game.players[3].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                drawX += stepX;
                // Each new column starts one overlapped tile lower than the previous column's
                // start, and sits one step to the right.
                nTempY += stepY - changePix_Y(17, this.nHeight);
                nPY = nTempY;
            } else if (nNum != 0) {
                // Tiles in a column overlap by 17 scaled units.
                nPY += stepY - changePix_Y(17, this.nHeight);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[nNum], drawX, nPY, 3);
        }
        // right player: positions are computed first and the tiles drawn back to front
        drawX = changePix_X(this.leftOffset + 570 + 50);
        changePix_X(this.leftOffset + 570 + 50);
        // This block reuses stepY as set by the left-player block, so the two blocks must stay in
        // this order.
        nPY = changePix_Y(this.tableOffset + 255 - 10 + 20);
        nTempY = changePix_Y(this.tableOffset + 255 - 10 + 20);
        nI = 9;
        nLineNum = 9;
        for (nNum = 0; nNum < this.game.players[1].GivedMjNum; nNum++) {
            if (nNum == nI) {
                nLineNum -= 2;
                if (nLineNum <= 0) {
                    nI++;
                } else {
                    nI += nLineNum;
                }
                // Right-player columns move left by one tile width and climb upward.
                drawX -= this.rightTiles[0].getWidth();
                nTempY -= stepY - changePix_Y(17, this.nHeight);
                nPY = nTempY;
            } else if (nNum != 0) {
                nPY -= stepY - changePix_Y(17, this.nHeight);
            }
            this.counts[nNum] = drawX;
            this.indices[nNum] = nPY;
        }
        // Reverse order lets the lower tiles, which come earlier, paint over the ones above them.
        for (nNum = this.game.players[1].GivedMjNum - 1; nNum >= 0; nNum--) {
            DrawCCMj(canvas, this.game.players[1].GivedMj[nNum], this.counts[nNum], this.indices[nNum], 1);
        }
    }

    /**
     * Draws the right player (index 1) top to bottom: the winning tile or hand marker first, then
     * the hand, then the melds.
     */
    public void DrawFlatPE(Canvas canvas) {
        int nPosX;
        int nPosY;
        // When dealerIndex is 2, the column starts 20 units higher and further left.
        if (this.game.dealerIndex == 2) {
            nPosX = 682;
            nPosY = 60;
        } else {
            nPosX = 702;
            nPosY = 80;
        }
        nPosY = changePix_Y(nPosY, this.nHeight);
        int drawLength = changePix_Y(23, this.nHeight);
        changePix_Y(43, this.nHeight);
        changePix_Y(40, this.nHeight);
        nPosX = changePix_X(nPosX, this.nWidth);
        // When the player has won, the start drops by 20 and the winning tile is drawn just above
        // the hand.
        if (this.game.players[1].bhu) {
            nPosY += Utils.changePix_Y(20);
            DrawCCMj(canvas, this.game.players[1].humj, nPosX, (nPosY - drawLength) - Utils.changePix_Y(5), 1);
        } else if (this.game.players[1].bHand) {
            JoyDraw(canvas, this.handBitmaps[1], (float)nPosX, (float) (nPosY - Utils.changePix_Y(21)), null);
        }
        int nI;
        // When dealerIndex is 1, the hand shows backs spaced 15 apart. Otherwise it shows the
        // faces spaced one tile length apart.
        if (this.game.dealerIndex == 1) {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((Utils.changePix_Y(15) * nI) + nPosY), null);
            }
            // With CardNum 0 this moves nPosY up by one spacing, because of the CardNum - 1.
            nPosY = (Utils.changePix_Y(15) * (this.game.players[1].CardNum - 1)) + nPosY;
            nI = Utils.changePix_Y(26);
        } else {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                DrawCCMj(canvas, this.game.players[1].Mj[nI], nPosX, (drawLength * nI) + nPosY, 1);
            }
            nPosY = DrawHelper.TileSpacer.layout(this.game.players[1].CardNum, 1, drawLength, nPosY) + Utils.changePix_Y(22);
            nI = Utils.changePix_Y(5);
        }
        // nI is reused here as the gap between the hand and the melds: 26 after the backs, 5 after
        // the faces.
        nPosY += nI;
        if (this.game.dealerIndex == 1) {
            nPosX -= changePix_X(27, this.nWidth);
        }
        for (int i = 0; i < this.game.players[1].gMjNum; i++) {
            Meld m = this.game.players[1].gMj[i];
            // A 4-tile meld with gang type 0 is shown as a concealed kong. Its three lower tiles
            // are face down when dealerIndex is 1.
            if (m.count == 4 && this.game.players[1].m_nGangType[i] == 0) {
                // concealed kong: three tiles with the gang marker on top
                if (this.game.dealerIndex == 1) {
                    JoyDraw(canvas, this.gangBitmaps[1], (float) nPosX, (float) nPosY, null);
                    JoyDraw(canvas, this.gangBitmaps[1], (float) nPosX, (float) (nPosY + drawLength), null);
                    JoyDraw(canvas, this.gangBitmaps[1], (float) nPosX, (float) ((drawLength * 2) + nPosY), null);
                } else {
                    DrawCCMj(canvas, m.tiles[0], nPosX, nPosY, 1);
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + drawLength, 1);
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, (drawLength * 2) + nPosY, 1);
                }
                // The marker is drawn over the second tile, raised by 12 so it sits on top.
                JoyDraw(canvas, this.gangBitmaps[1], (float) nPosX, (float) ((nPosY + drawLength) - Utils.changePix_Y(12)), null);
            } else {
                DrawCCMj(canvas, m.tiles[0], nPosX, nPosY, 1);
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + drawLength, 1);
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, (drawLength * 2) + nPosY, 1);
                if (this.game.players[1].gMj[i].count == 4) {
                    // The fourth tile of any other kong is stacked on the second tile, raised by
                    // 12.
                    DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[3], nPosX, (nPosY + drawLength) - Utils.changePix_Y(12), 1);
                }
            }
            // Every meld takes three tile lengths plus a 5-unit gap, whether or not it has a
            // fourth tile.
            nPosY = (nPosY + (drawLength * 3)) + Utils.changePix_Y(5);
        }
    }

    /**
     * This unscaled version of DrawFlatPE uses fixed coordinates offset by nAllLeft/nAllTop. Backs
     * are spaced 23 apart, and faces and meld tiles 30 apart.
     */
    public void DrawFlatPEH(Canvas canvas) {
        int nPosX = 860;
        int nPosY = 88;
        nPosX += 20;
        nPosX += this.nAllLeft;
        nPosY += this.nAllTop;
        if (this.game.players[1].bhu) {
            DrawCCMj(canvas,  this.game.players[1].humj, nPosX, nPosY, 1);
            // The winning tile takes one tile height, which pushes the hand down.
            nPosY += this.rightTiles[0].getHeight();
        } else if (this.game.players[1].bHand) {
            JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((nPosY - 23) - 8), null);
        }
        int nI;
        if (this.game.dealerIndex == 1) {
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                JoyDraw(canvas, this.handBitmaps[1], (float) nPosX, (float) ((nI * 23) + nPosY), null);
            }
            nPosY += this.game.players[1].CardNum * 23;
        } else {
            nPosY += 10;
            for (nI = 0; nI < this.game.players[1].CardNum; nI++) {
                DrawCCMj(canvas, this.game.players[1].Mj[nI], nPosX, (nI * 30) + nPosY, 1);
            }
            nPosY = DrawHelper.TileSpacer.layout(this.game.players[1].CardNum, 1, 30, nPosY) + this.rightTiles[0].getHeight();
        }
        nPosY += 10;
        for (int i = 0; i < this.game.players[1].gMjNum; i++) {
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[0], nPosX, nPosY, 1);
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[1], nPosX, nPosY + 30, 1);
            DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[2], nPosX, nPosY + 60, 1);
            if (this.game.players[1].gMj[i].count == 4) {
                DrawCCMj(canvas, this.game.players[1].gMj[i].tiles[3], nPosX, (nPosY + 30) - 10, 1);
            }
            // Each meld takes 90 for three tiles plus a 10 gap. A fourth tile sits over the
            // second, raised by 10.
            nPosY = (nPosY + 90) + 10;
        }
    }

    /**
     * Draws the left player (index 3) in the reverse of DrawFlatPE's order: melds from the top,
     * then the hand, then the winning tile or hand marker at the bottom.
     */
    public void DrawFlatPW(Canvas canvas) {
        int nPY = changePix_Y(75, this.nHeight);
        int drawLength = changePix_Y(23, this.nHeight);
        changePix_X(40, this.nWidth);
        changePix_Y(40, this.nHeight);
        int nPX = changePix_X(86, this.nWidth);
        // The melds follow the same concealed-kong rules as DrawFlatPE and use gangBitmaps[1] for
        // the marker.
        for (int i = 0; i < this.game.players[3].gMjNum; i++) {
            Meld m = game.players[3].gMj[i];
            if (m.count == 4 && game.players[3].m_nGangType[i] == 0) {
                // concealed kong: three tiles with the gang marker on top
                if (this.game.dealerIndex == 1) {
                    JoyDraw(canvas, gangBitmaps[1], (float) nPX, (float) nPY, null);
                    JoyDraw(canvas, gangBitmaps[1], (float) nPX, (float) (nPY + drawLength), null);
                    JoyDraw(canvas, gangBitmaps[1], (float) nPX, (float) ((drawLength * 2) + nPY), null);
                } else {
                    DrawCCMj(canvas, m.tiles[0], nPX, nPY, 3);
                    DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nPX, nPY + drawLength, 3);
                    DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nPX, (drawLength * 2) + nPY, 3);
                }
                JoyDraw(canvas, gangBitmaps[1], (float) nPX, (float) ((nPY + drawLength) - Utils.changePix_Y(12)), null);
            } else {
                DrawCCMj(canvas, m.tiles[0], nPX, nPY, 3);
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nPX, nPY + drawLength, 3);
                DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nPX, (drawLength * 2) + nPY, 3);
                if (this.game.players[3].gMj[i].count == 4) {
                    DrawCCMj(canvas, this.game.players[3].gMj[i].tiles[3], nPX, (nPY + drawLength) - Utils.changePix_Y(12), 3);
                }
            }
            nPY = (nPY + (drawLength * 3)) + Utils.changePix_Y(5);
        }
        // When dealerIndex is 1, the backs are spaced 15 apart. After the faces, nPY skips past
        // the layout result plus one leftTiles height.
        if (this.game.dealerIndex == 1) {
            for (int i = 0; i < this.game.players[3].CardNum; i++) {
                JoyDraw(canvas, this.handBitmaps[3], (float) nPX, (float) ((Utils.changePix_Y(15) * i) + nPY), null);
            }
            nPY = nPY + (Utils.changePix_Y(15) * this.game.players[3].CardNum);
        } else {
            nPY += Utils.changePix_Y(5);

            for (int i = 0; i < this.game.players[3].CardNum; i++) {
                DrawCCMj(canvas, this.game.players[3].Mj[i], nPX, (drawLength * i) + nPY, 3);
            }
            nPY = DrawHelper.TileSpacer.layout(this.game.players[3].CardNum, 2, drawLength, nPY) + leftTiles[0].getHeight();
        }
        nPY += Utils.changePix_Y(5);

        // Both the winning tile and the hand marker go below everything else, so they must be
        // drawn after the hand's final nPY is known.
        if (this.game.players[3].bhu) {
            DrawCCMj(canvas, this.game.players[3].humj, nPX, nPY + Utils.changePix_Y(5), 3);
        } else if (this.game.players[3].bHand) {
            JoyDraw(canvas, this.handBitmaps[3], (float) nPX, (float) nPY, null);
        }
    }

}
