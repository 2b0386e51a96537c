package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import calc.LayoutMath;
import com.melsalia.utils.Utils;

public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	Bitmap[] actionBitmaps;
	Bitmap[] handBitmaps;
	Bitmap[] bottomTiles;
	Bitmap[] mjSideBitmaps;
	Bitmap[] mjBackBitmaps;
	Bitmap[] backBitmaps;
	// 最好充满屏幕的长宽，便于换算尺寸
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;	//将界面抬高抬低。。

	int baseOffset = 35;//这个是修正值..只对非PAD
	GyGame game;
	char[] wallChars;

    public void DrawFlatCCPad(Canvas canvas, char[] decodedChars) {
        int horizonStartX = TileLayout.startOffset(this.actionBitmaps[0], 14, this.nWidth, 2);

        // '\u0002' draws two stacked tiles, '\u0001' draws a single tile
        for (int slot = 0; slot < 14; slot++) {
            char state = decodedChars[slot + 27];
            if (state == '\u0002') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150, null);
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150 - 10, null);
            } else if (state == '\u0001') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 150, null);
            }
        }
        for (int slot = 0; slot < 14; slot++) {
            char state = decodedChars[13 - slot];
            if (state == '\u0002') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530, null);
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530 - 10, null);
            } else if (state == '\u0001') {
                Bitmap bitmap = this.actionBitmaps[0];
                JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, slot, horizonStartX), nAllTop + 530, null);
            }
        }
        int verticalStartY = nAllTop + 180;
        for (int slot = 0; slot < 13; slot++) {
            char state = decodedChars[26 - slot];
            if (state == '\u0002') {
                int tileY = slot * 19 + verticalStartY;
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, tileY, null);
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, tileY - 8, null);
            } else if (state == '\u0001') {
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 190, slot * 19 + verticalStartY, null);
            }
        }
        for (int slot = 0; slot < 13; slot++) {
            char state = decodedChars[slot + 41];
            if (state == '\u0002') {
                int tileY = slot * 19 + verticalStartY;
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, tileY, null);
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, tileY - 8, null);
            } else if (state == '\u0001') {
                JoyDraw(canvas, this.actionBitmaps[1], nAllLeft + 1030, slot * 19 + verticalStartY, null);
            }
        }
    }

    public void DrawFlatGivedH(Canvas canvas) {// 横版，
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjX = nAllLeft + 311 - 60;
        rowStartX = nAllLeft + 311 - 60;
        mjY = nAllTop + 400 + 26 - 50;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(this.bottomTiles[0], -20, mjY);
                if (subrowcount > 0) {
                    mjX = this.bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += this.bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNullH(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjX = nAllLeft + 642 + 54;
        rowStartX = nAllLeft + 642 + 54;
        mjY = nAllTop + 140 - 20;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -20, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 216 - 86;
        mjY = nAllTop + 155 - 20;
        rowStartY = nAllTop + 155 - 20;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -20, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -20, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 730 + 60;
        mjY = nAllTop + 368 + 14;
        rowStartY = nAllTop + 368 + 14;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -20, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -20, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullH(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatGivedM(Canvas canvas) {
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjX = nAllLeft + 150 - 40;
        mjY = nAllTop + 25 + 190 + 17;
        rowStartX = nAllLeft + 150 - 40;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(bottomTiles[0], -14, mjY);
                if (subrowcount > 0) {
                    mjX = bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNullM(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjX = nAllLeft + 320 + 27;
        mjY = baseOffset + nAllTop + 56 - 13;
        rowStartX = nAllLeft + 320 + 27;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -14, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 107 - 38;
        mjY = baseOffset + nAllTop + 64 - 10;
        rowStartY = baseOffset + nAllTop + 64 - 10;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -13, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -13, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjX = nAllLeft + 360 + 15;
        mjY = baseOffset + nAllTop + 170 + 12;
        rowStartY = baseOffset + nAllTop + 170 + 12;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -13, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -13, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullM(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatGivedPad(Canvas canvas) {// pad版，
        int dataTileIndex;
        int mjX;
        int mjY;
        int rowStartX;
        int rowStartY;
        int nlrowcount = 11;
        int subrowcount = 11;
        mjY = nAllTop + 450;
        mjX = nAllLeft + 400;
        rowStartX = nAllLeft + 400;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[0].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftY(bottomTiles[0], -14, mjY);
                if (subrowcount > 0) {
                    mjX = bottomTiles[0].getWidth() + rowStartX;
                }
                rowStartX = mjX;
            } else if (dataTileIndex != 0) {
                mjX += bottomTiles[0].getWidth();
            }
            if (dataTileIndex >= 11) {
                DrawCCMjNull(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            } else {
                DrawCCMj(canvas, this.game.players[0].GivedMj[dataTileIndex], mjX, mjY, 0);
            }
        }
        nlrowcount = 11;
        subrowcount = 11;
        mjY = nAllTop + 185;
        mjX = nAllLeft + 840;
        rowStartX = nAllLeft + 840;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[2].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjY = TileLayout.shiftYBack(mjBackBitmaps[0], -14, mjY);
                rowStartX -= mjBackBitmaps[0].getWidth();
                mjX = rowStartX;
            } else if (dataTileIndex != 0) {
                mjX -= mjBackBitmaps[0].getWidth();
            }
            DrawCCMj(canvas, this.game.players[2].GivedMj[dataTileIndex], mjX, mjY, 2);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjY = nAllTop + 176;
        rowStartY = nAllTop + 176;
        mjX = nAllLeft + 260;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[3].GivedMjNum; ++dataTileIndex) {
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX += backBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftYBack(backBitmaps[0], -20, rowStartY);
                mjY = rowStartY;
            } else if (dataTileIndex != 0) {
                mjY = TileLayout.shiftYBack(backBitmaps[0], -20, mjY);
            }
            DrawCCMj(canvas, this.game.players[3].GivedMj[dataTileIndex], mjX, mjY, 3);
        }
        nlrowcount = 9;
        subrowcount = 9;
        mjY = nAllTop + 437;
        rowStartY = nAllTop + 437;
        mjX = nAllLeft + 970;
        for (dataTileIndex = 0; dataTileIndex < this.game.players[1].GivedMjNum; ++dataTileIndex) {
            boolean displayFace;
            if (dataTileIndex == nlrowcount) {
                subrowcount -= 2;
                if (subrowcount <= 0) {
                    nlrowcount++;
                } else {
                    nlrowcount += subrowcount;
                }
                mjX -= mjSideBitmaps[0].getWidth();
                rowStartY = TileLayout.shiftY(mjSideBitmaps[0], -20, rowStartY);
                displayFace = false;
                mjY = rowStartY;
            } else {
                if (dataTileIndex != 0) {
                    mjY = TileLayout.shiftY(mjSideBitmaps[0], -20, mjY);
                }
                displayFace = true;
            }
            if (dataTileIndex == 0) {
                displayFace = false;
            }
            if (displayFace) {
                DrawCCMjNullPad(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            } else {
                DrawCCMj(canvas, this.game.players[1].GivedMj[dataTileIndex], mjX, mjY, 1);
            }
        }
    }

    public void DrawFlatPEM(Canvas canvas) {
        int mjY = this.nAllTop + 45 + 6;
        int mjX = this.nAllLeft + 418;
        Player player = this.game.players[1];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY - 20, 1);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[1], mjX, mjY - 18, null);
        }

        int meldY;
        if (this.game.dealerIndex == 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[1].CardNum; ++cardIndex) {
                this.JoyDraw(canvas, this.handBitmaps[1], mjX, cardIndex * 12 + mjY, null);
            }
            int handEnd = LayoutMath.offsetEnd(this.game.players[1].CardNum, 1, 12, mjY);
            meldY = this.handBitmaps[1].getHeight() + handEnd;
        } else {
            mjY += 5;
            for (int cardIndex = 0; cardIndex < this.game.players[1].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[1].Mj[cardIndex], mjX, cardIndex * 16 + mjY, 1);
            }
            int handEnd = LayoutMath.offsetEnd(this.game.players[1].CardNum, 1, 16, mjY);
            meldY = TileLayout.shiftYBack(this.mjSideBitmaps[0], handEnd, 5);
        }

        for (int meldIndex = 0; meldIndex < this.game.players[1].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, meldY, 1);
            int middleY = meldY + 16;
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, middleY, 1);
            this.DrawCCMj(canvas, this.game.players[1].gMj[meldIndex].tile, mjX, meldY + 32, 1);
            Meld meld = this.game.players[1].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, mjX, middleY - 10, 1);
            }

            meldY += 48;
            meldY += 5;
        }
    }

    public void DrawFlatPN(Canvas canvas) {
        int mjY = changePix_Y(70, nHeight);
        int tileStep = changePix_X(32, nWidth);
        int handGap = changePix_X(32, nWidth);
        changePix_Y(48, nHeight);

        int mjX = changePix_X(200, nWidth);
        changePix_X(15, nWidth);
        changePix_Y(43, nHeight);

        Player player = this.game.players[2];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY, 2);
            mjX = mjX + handGap + Utils.changePix_X(10);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[2], mjX - handGap - Utils.changePix_X(3), mjY, null);
        }

        int meldX;
        if (this.game.dealerIndex != 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[2].Mj[cardIndex], cardIndex * tileStep + mjX, mjY, 2);
            }
            meldX = this.game.players[2].CardNum * tileStep + mjX + Utils.changePix_X(10);
        } else {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                Bitmap bitmap = this.handBitmaps[2];
                this.JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, cardIndex, mjX), mjY, null);
            }
            int handEnd = this.handBitmaps[2].getWidth() * this.game.players[2].CardNum + mjX;
            meldX = Utils.changePix_X(10) + handEnd;
        }

        for (int meldIndex = 0; meldIndex < this.game.players[2].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, meldX, mjY, 2);
            int middleX = meldX + tileStep;
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, middleX, mjY, 2);
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, tileStep * 2 + meldX, mjY, 2);
            Meld meld = this.game.players[2].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, middleX, mjY - Utils.changePix_Y(15), 2);
            }

            int meldEnd = tileStep * 3 + meldX;
            meldX = Utils.changePix_X(10) + meldEnd;
        }
    }

    public void DrawFlatPNH(Canvas canvas) {
        int mjX = (this.nWidth - this.mjBackBitmaps[0].getWidth() * 14 - 40) / 2;
        int mjY = this.nAllTop + 34 + 30;
        int tileWidth = this.mjBackBitmaps[0].getWidth();
        Player player = this.game.players[2];
        if (player.bhu) {
            this.DrawCCMj(canvas, player.humj, mjX, mjY, 2);
            mjX = LayoutMath.afterBitmap(this.mjBackBitmaps[0], mjX, 10);
        } else if (player.bHand) {
            this.JoyDraw(canvas, this.handBitmaps[2], mjX - this.mjBackBitmaps[0].getWidth() - 3, mjY, null);
        }

        int meldX;
        if (this.game.dealerIndex != 1) {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                this.DrawCCMj(canvas, this.game.players[2].Mj[cardIndex], cardIndex * tileWidth + mjX, mjY, 2);
            }
            meldX = LayoutMath.rowEnd(this.game.players[2].CardNum, tileWidth, mjX, 10);
        } else {
            for (int cardIndex = 0; cardIndex < this.game.players[2].CardNum; ++cardIndex) {
                Bitmap bitmap = this.handBitmaps[2];
                this.JoyDraw(canvas, bitmap, TileLayout.cellX(bitmap, cardIndex, mjX), mjY, null);
            }
            meldX = LayoutMath.rowEnd(this.handBitmaps[2].getWidth(), this.game.players[2].CardNum, mjX, 10);
        }

        for (int meldIndex = 0; meldIndex < this.game.players[2].gMjNum; ++meldIndex) {
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, meldX, mjY, 2);
            int middleX = meldX + tileWidth;
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, middleX, mjY, 2);
            this.DrawCCMj(canvas, this.game.players[2].gMj[meldIndex].tile, tileWidth * 2 + meldX, mjY, 2);
            Meld meld = this.game.players[2].gMj[meldIndex];
            if (meld.count == 4) {
                this.DrawCCMj(canvas, meld.tile, middleX, mjY - 10, 2);
            }

            meldX = LayoutMath.rowEnd(tileWidth, 3, meldX, 10);
        }
    }

}
