package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

import util.StringHelper;

public class GdGameView
  extends SurfaceView
  implements SurfaceHolder.Callback
{
  public static final int BUHUA = 4;
  public static final int PE = 1;
  public static final int PN = 2;
  public static final int PS = 0;
  public static final int PW = 3;
  public static final int TIAO = 1;
  public static final int TONG = 2;
  public static final int WAN = 0;
  public static final int ZI = 3;
  public static final int atchi = 5;
  public static final int atdianpao = 4;
  public static final int atgang = 2;
  public static final int athu = 3;
  public static final int atnothing = 0;
  public static final int atpeng = 1;
  Bitmap[] actionBitmaps;
  Bitmap cursorBitmap;
  Bitmap coverBitmap;
  Bitmap[] emojiBitmaps;
  Bitmap[] tileImages;
  Bitmap[] discardTileBitmaps;
  Bitmap[] backTileBitmaps;
  Bitmap[] flowerBitmaps;
  Bitmap[] avatarBitmaps;
  Bitmap backgroundBitmap;
  Bitmap bgNormal;
  Bitmap bgTuiDaoHu;
  Bitmap bgOverlayBitmap;
  Bitmap dialogFrame;
  Bitmap buhuaBackground;
  Bitmap caiShenBackground;
  Bitmap handBitmap;
  Bitmap backBitmap;
  Bitmap[] resultBitmaps;
  Bitmap doorBitmap;
  Bitmap logoBitmap;
  Bitmap[] menFengImages;
  Bitmap[] quanFengImages;
  Bitmap[] pointBitmaps;
  Bitmap[] digitBitmaps;
  Bitmap[] indicatorBitmaps;
  Bitmap[] arrowBitmaps;
  Bitmap[] bigTileBitmaps;
  IntPair[] buttonPositions;
  BitButtonArray buttons;
  BitButton actionButton;
  BitButton button6;
  BitButton button7;
  public int mjwidth = 45;
  public int mjheight = 71;
  public int nWidth = 480;
  public int nHeight = 320;
  public int nAllLeft = 0;
  public int nAllTop = 0;
  int topMargin = 50;
  int gap = 35;
  boolean awaitingInput = true;
  boolean bSelecting = false;
  boolean actionPending = false;
  private boolean[] seatFlags = new boolean[4];
  boolean loading = true; //为true时不播放声音
  int timerTicks = 0;   //计时器时间累积计数。每个单位是100毫秒
  int actionWaitTicks = 0; // 有玩家action为3时，累计满3次才调用引擎计时
  int fanCount = 0;
  int drawnFanCount = 0;
  /**
   * Upper bound on fan-name lines drawn per frame.
   */
  int maxFanLines = 10;
  /**
   * One-shot flag: the first score frame pauses the engine.
   */
  boolean firstScoreShown = true;
  private boolean seziDrawn = false;
  private Runnable updateTask = new GdInitTask(this);
  private GdGameViewDrawThread drawThread;
  Timer refreshTimer;
  GameEngine engine;
  GdGame game;
  char[] cardCodes;
  public String[] RoleName;
  public String[] GdFanName;

  public void DrawCCMjNull(Canvas canvas, Tile tile, int x, int y, int seat)
  {
    char suit = tile.suit;
    int index;
    // Bitmap index: each suit occupies a block of 9 images, honours start at 27
    if (suit != '\0' || tile.rank != '\0') {
      int suitOffset;
      if (suit == '\u0001') {
        suitOffset = 9;
      } else if (suit == '\u0002') {
        suitOffset = 18;
      } else if (suit == '\u0003') {
        suitOffset = 27;
      } else if (suit == '\u0004') {
        suitOffset = 34;
      } else {
        suitOffset = 0;
      }
      index = tile.rank - 1 + suitOffset;
    } else {
      index = 1;
    }
    if (index < 0 || index >= 34) {
      return;
    }
    canvas.save();
    if (seat == 0) {
      canvas.clipRect(x, y, this.tileImages[0].getWidth() + x, this.tileImages[0].getHeight() + y - Utils.changePix_Y(14));
      JoyDraw(canvas, this.tileImages[index], x, y, null);
    } else if (seat == 1) {
      canvas.clipRect(x, y, this.backTileBitmaps[0].getWidth() + x, this.backTileBitmaps[0].getHeight() + y - Utils.changePix_Y(14));
      JoyDraw(canvas, this.backTileBitmaps[index], x, y, null);
    } else if (seat == 2) {
      int right = this.discardTileBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.discardTileBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.discardTileBitmaps[index], x, y, null);
    } else if (seat == 3) {
      int right = this.avatarBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatarBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatarBitmaps[index], x, y, null);
    }
    canvas.restore();
  }

  public void DrawCCMjNullH(Canvas canvas, Tile tile, int x, int y, int seat)
  {
    char suit = tile.suit;
    int index;
    if (suit != '\0' || tile.rank != '\0') {
      int suitOffset;
      if (suit == '\u0001') {
        suitOffset = 9;
      } else if (suit == '\u0002') {
        suitOffset = 18;
      } else if (suit == '\u0003') {
        suitOffset = 27;
      } else if (suit == '\u0004') {
        suitOffset = 34;
      } else {
        suitOffset = 0;
      }
      index = tile.rank - 1 + suitOffset;
    } else {
      index = 1;
    }
    if (index < 0 || index >= 34) {
      return;
    }
    canvas.save();
    if (seat == 0) {
      int right = this.tileImages[0].getWidth() + x;
      TileLayout.clipWithOffset(this.tileImages[0], y, -20, canvas, x, y, right);
      JoyDraw(canvas, this.tileImages[index], x, y, null);
    } else if (seat == 1) {
      int right = this.backTileBitmaps[0].getWidth() + x;
      TileLayout.clipWithOffset(this.backTileBitmaps[0], y, -20, canvas, x, y, right);
      JoyDraw(canvas, this.backTileBitmaps[index], x, y, null);
    } else if (seat == 2) {
      int right = this.discardTileBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.discardTileBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.discardTileBitmaps[index], x, y, null);
    } else if (seat == 3) {
      int right = this.avatarBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatarBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatarBitmaps[index], x, y, null);
    }
    canvas.restore();
  }

  public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int seat)
  {
    char suit = tile.suit;
    int index;
    if (suit != '\0' || tile.rank != '\0') {
      int suitOffset;
      if (suit == '\u0001') {
        suitOffset = 9;
      } else if (suit == '\u0002') {
        suitOffset = 18;
      } else if (suit == '\u0003') {
        suitOffset = 27;
      } else if (suit == '\u0004') {
        suitOffset = 34;
      } else {
        suitOffset = 0;
      }
      index = tile.rank - 1 + suitOffset;
    } else {
      index = 1;
    }
    if (index < 0 || index >= 34) {
      return;
    }
    canvas.save();
    if (seat == 0) {
      int right = this.tileImages[0].getWidth() + x;
      TileLayout.clipWithOffset(this.tileImages[0], y, -14, canvas, x, y, right);
      JoyDraw(canvas, this.tileImages[index], x, y, null);
    } else if (seat == 1) {
      int right = this.backTileBitmaps[0].getWidth() + x;
      TileLayout.clipWithOffset(this.backTileBitmaps[0], y, -13, canvas, x, y, right);
      JoyDraw(canvas, this.backTileBitmaps[index], x, y, null);
    } else if (seat == 2) {
      int right = this.discardTileBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.discardTileBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.discardTileBitmaps[index], x, y, null);
    } else if (seat == 3) {
      int right = this.avatarBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatarBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatarBitmaps[index], x, y, null);
    }
    canvas.restore();
  }

  public void DrawCCMjNullPad(Canvas canvas, Tile tile, int x, int y, int seat)
  {
    char suit = tile.suit;
    int index;
    if (suit != '\0' || tile.rank != '\0') {
      int suitOffset;
      if (suit == '\u0001') {
        suitOffset = 9;
      } else if (suit == '\u0002') {
        suitOffset = 18;
      } else if (suit == '\u0003') {
        suitOffset = 27;
      } else if (suit == '\u0004') {
        suitOffset = 34;
      } else {
        suitOffset = 0;
      }
      index = tile.rank - 1 + suitOffset;
    } else {
      index = 1;
    }
    if (index < 0 || index >= 34) {
      return;
    }
    canvas.save();
    if (seat == 0) {
      int right = this.tileImages[0].getWidth() + x;
      TileLayout.clipWithOffset(this.tileImages[0], y, -14, canvas, x, y, right);
      JoyDraw(canvas, this.tileImages[index], x, y, null);
    } else if (seat == 1) {
      int right = this.backTileBitmaps[0].getWidth() + x;
      TileLayout.clipWithOffset(this.backTileBitmaps[0], y, -20, canvas, x, y, right);
      JoyDraw(canvas, this.backTileBitmaps[index], x, y, null);
    } else if (seat == 2) {
      int right = this.discardTileBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.discardTileBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.discardTileBitmaps[index], x, y, null);
    } else if (seat == 3) {
      int right = this.avatarBitmaps[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatarBitmaps[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatarBitmaps[index], x, y, null);
    }
    canvas.restore();
  }

  public void DrawFlatAvatar(Canvas canvas)
  {
    int avatarX0 = changePix_X(0, this.nWidth);
    int avatarY0 = changePix_Y(329, this.nHeight);
    int avatarX1 = changePix_X(740, this.nWidth);
    int avatarY1 = changePix_Y(110, this.nHeight);
    int avatarX2 = changePix_X(542, this.nWidth);
    int avatarY2 = changePix_Y(0, this.nHeight);
    int avatarX3 = changePix_X(0, this.nWidth);
    int avatarY3 = changePix_Y(110, this.nHeight);
    int nameX0 = changePix_X(55, this.nWidth);
    int nameY0 = changePix_Y(339, this.nHeight);
    int nameX1 = changePix_X(725, this.nWidth);
    int nameY1 = changePix_Y(170, this.nHeight);
    int nameX2 = changePix_X(600, this.nWidth);
    int nameY2 = changePix_Y(0, this.nHeight);
    int nameX3 = changePix_X(0, this.nWidth);
    int nameY3 = changePix_Y(170, this.nHeight);
    int scoreX0 = changePix_X(55, this.nWidth);
    int scoreY0 = changePix_Y(364, this.nHeight);
    int scoreX1 = changePix_X(800, this.nWidth) - this.coverBitmap.getWidth();
    int scoreY1 = changePix_Y(195, this.nHeight);
    int scoreX2 = changePix_X(600, this.nWidth);
    int scoreY2 = changePix_Y(25, this.nHeight);
    int scoreX3 = changePix_X(0, this.nWidth);
    int scoreY3 = changePix_Y(195, this.nHeight);
    if (!this.engine.loggedIn)
    {
      JoyDraw(canvas, this.flowerBitmaps[this.engine.seatIds[0]], avatarX0, avatarY0, null);
      JoyDraw(canvas, this.flowerBitmaps[this.engine.seatIds[1]], avatarX1, avatarY1, null);
      JoyDraw(canvas, this.flowerBitmaps[this.engine.seatIds[2]], avatarX2, avatarY2, null);
      JoyDraw(canvas, this.flowerBitmaps[this.engine.seatIds[3]], avatarX3, avatarY3, null);
      Paint paint = TileLayout.createPaint(-1);
      paint.setTextSize(Utils.changePix_Y(22));
      paint.setAntiAlias(true);
      canvas.drawText(this.RoleName[this.engine.seatIds[0]], nameX0, Utils.changePix_Y(20) + nameY0, paint);
      canvas.drawText(this.RoleName[this.engine.seatIds[1]], nameX1, Utils.changePix_Y(20) + nameY1, paint);
      canvas.drawText(this.RoleName[this.engine.seatIds[2]], nameX2, Utils.changePix_Y(20) + nameY2, paint);
      canvas.drawText(this.RoleName[this.engine.seatIds[3]], nameX3, Utils.changePix_Y(20) + nameY3, paint);
      JoyDraw(canvas, this.coverBitmap, scoreX0, scoreY0, null);
      JoyDraw(canvas, this.coverBitmap, scoreX1, scoreY1, null);
      JoyDraw(canvas, this.coverBitmap, scoreX2, scoreY2, null);
      JoyDraw(canvas, this.coverBitmap, scoreX3, scoreY3, null);
      DrawNum(canvas, this.game.players[0].score, Utils.changePix_X(25) + scoreX0, Utils.changePix_Y(5) + scoreY0);
      DrawNum(canvas, this.game.players[1].score, Utils.changePix_X(25) + scoreX1, Utils.changePix_Y(5) + scoreY1);
      DrawNum(canvas, this.game.players[2].score, Utils.changePix_X(25) + scoreX2, Utils.changePix_Y(5) + scoreY2);
      DrawNum(canvas, this.game.players[3].score, Utils.changePix_X(25) + scoreX3, Utils.changePix_Y(5) + scoreY3);
    }
  }

  // Wall state per slot: 1 = one tile, 2 = two stacked tiles
  public void DrawFlatCC(Canvas canvas, char[] cs)
  {
    int startX = TileLayout.startX(this.emojiBitmaps[0], 18, this.nWidth, 2);
    for (int col = 0; col < 18; col++)
    {
      char state = cs[col + 36];
      if (state == '\u0002')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + this.topMargin + 62, null);
        bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), TileLayout.sum(this.nAllTop, this.topMargin, 62, -5), null);
      }
      else if (state == '\u0001')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + this.topMargin + 62, null);
      }
    }
    for (int col = 0; col < 18; col++)
    {
      char state = cs[17 - col];
      if (state == '\u0002')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), TileLayout.sum(this.nAllTop, this.topMargin, 300, 30), null);
        bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + this.topMargin + 300 + 30 - 5, null);
      }
      else if (state == '\u0001')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), TileLayout.sum(this.nAllTop, this.topMargin, 300, 30), null);
      }
    }
    int sideTop = this.nAllTop + 50 + this.topMargin;
    for (int row = 0; row < 18; row++)
    {
      char state = cs[35 - row];
      if (state == '\u0002')
      {
        int rowY = row * 15 + sideTop;
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 142 - 60, rowY, null);
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 142 - 60, rowY - 8, null);
      }
      else if (state == '\u0001')
      {
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 142 - 60, row * 15 + sideTop, null);
      }
    }
    for (int row = 0; row < 14; row++)
    {
      char state = cs[row + 54];
      if (state == '\u0002')
      {
        int rowY = row * 15 + sideTop;
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 620 + 60, rowY, null);
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 620 + 60, rowY - 8, null);
      }
      else if (state == '\u0001')
      {
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 620 + 60, row * 15 + sideTop, null);
      }
    }
  }

  public void DrawFlatCCH(Canvas canvas, char[] cs)
  {
    int startX = TileLayout.startX(this.emojiBitmaps[0], 18, this.nWidth, 2);
    for (int col = 0; col < 18; col++)
    {
      char state = cs[col + 36];
      if (state == '\u0002')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + 30 + 90, null);
        bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), TileLayout.sum(this.nAllTop, 30, 90, -10), null);
      }
      else if (state == '\u0001')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + 30 + 90, null);
      }
    }
    for (int col = 0; col < 18; col++)
    {
      char state = cs[17 - col];
      if (state == '\u0002')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + 459, null);
        bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + 459 - 10, null);
      }
      else if (state == '\u0001')
      {
        Bitmap bitmap = this.emojiBitmaps[0];
        JoyDraw(canvas, bitmap, TileLayout.tileX(bitmap, col, startX), this.nAllTop + 459, null);
      }
    }
    int sideTop = this.nAllTop + 95;
    for (int row = 0; row < 18; row++)
    {
      char state = cs[35 - row];
      if (state == '\u0002')
      {
        int rowY = row * 19 + sideTop;
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 143, rowY, null);
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 143, rowY - 8, null);
      }
      else if (state == '\u0001')
      {
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 143, row * 19 + sideTop, null);
      }
    }
    for (int row = 0; row < 14; row++)
    {
      char state = cs[row + 54];
      if (state == '\u0002')
      {
        int rowY = row * 19 + sideTop;
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 800, rowY, null);
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 800, rowY - 8, null);
      }
      else if (state == '\u0001')
      {
        JoyDraw(canvas, this.emojiBitmaps[1], this.nAllLeft + 800, row * 19 + sideTop, null);
      }
    }
  }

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

    public void DrawFlatPN(Canvas canvas) {
        int height = this.changePix_Y(70, this.nHeight);
        int mjwidthSmall = this.changePix_X(32, this.nWidth);
        int mjheightSmall = this.changePix_X(32, this.nWidth);
        mjheightSmall = this.changePix_Y(48, this.nHeight);
        int width = this.changePix_X(200, this.nWidth);
        int len = this.changePix_X(15, this.nWidth);
        int PMJHEIGHT = this.changePix_Y(43, this.nHeight);
        HandState player2 = game.players[2];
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
            // middle tile and raised, so tiles[3] is only read when count is 4.
            if (game.players[2].gMj[m].count == 4) {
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
        HandState sit = game.players[2];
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
            if (sit.gMj[i].count == 4)
                DrawCCMj(canvas, sit.gMj[i].tiles[3], curW + CCMjwidth, height - 10, 2);
            curW = DrawHelper.TileSpacer.advance(CCMjwidth, 3, curW, 10);
        }
    }
    public void DrawFlatPNM(Canvas canvas) {
        int CCMjwidth = discardTileBitmaps[0].getWidth();
        int space = 8;

        int width = this.nAllLeft + 100;
        int height = this.nAllTop + 50;
        HandState sit = game.players[2];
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
            if (sit.gMj[k].count == 4) {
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

        HandState sit = game.players[2];
        if (sit.bhu) {
            DrawCCMj(canvas, sit.humj, curW, height, 2);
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
            if ((sit.gMj[i].count == 4)) {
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
            if (game.players[0].gMj[k].count == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], curW + tileImages[0].getWidth(), this.nHeight - tileImages[0].getHeight() - Utils.changePix_Y(15), 0);
            }

            curW += gangWidth * 3 + Utils.changePix_X(10);//传说中的空挡
        }

        if (game.players[0].bhu) {
            // The winning tile and the drawn tile share the same slot to the right of the hand.
            // Only one of them is drawn, and the winning tile takes priority.
            DrawMj(canvas, game.players[0].humj, Utils.changePix_X(800) - mjwidthSmall + 0, height, 0);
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
            if (game.players[0].gMj[k].count == 4) {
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
            if (game.players[0].gMj[k].count == 4) {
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
            if (game.players[0].gMj[k].count == 4) {
                DrawCCMj(canvas, game.players[0].gMj[k].tiles[3], gw + tileImages[0].getWidth(), TileLayout.raisedY(tileImages[0], this.nHeight - 0, -10), 0);
            }
            gw = TileLayout.nextGroupX(tileImages[0], 3, gw, 10); // 传说中的空挡
        }

        width = 1280 - mjwidth + __base;
        if (game.players[0].bhu) {
            // 画胡拍的用这个来控制
            DrawMj(canvas, game.players[0].humj, width, height, 0);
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

    /**
     * Draws one frame of the score screen. The layout depends on g_bTuiDaoHu and on whether any
     * player has bhu set.
     */
    public void DrawScore(Canvas canvas)
    {

        BitButton egsb;
        int i ,t,left,top;
        egsb = buttons.GetButton(5);
        egsb.Visibled=false;
        {
            boolean bisact=false;
            for(int ii=0;ii<4;ii++)
            {
                if (game.players[ii].action > 0) {
                  bisact = true;
                }
            }
            // The score screen is drawn only when dealerIndex is 2, input is awaited and no player
            // has a pending action; otherwise button 5 stays hidden from the line above.
            if(game.dealerIndex==2&&awaitingInput&&!bisact)
            {
                // On the first frame that passes the gate, the engine is paused and message 21 is
                // sent; the paused check below then returns, so nothing is drawn until the engine
                // is unpaused.
                if(firstScoreShown == true) {
                    engine.paused = true;
                    engine.handler.sendEmptyMessage(21);
                    firstScoreShown = false;
                }
                if(engine.paused) {
                    egsb.Visibled=false;
                    return;
                }
                else {
                    egsb.Visibled=true;
                }

                left = nAllLeft + 0;
                top = nAllTop + 0;

                Paint paint = LayoutUtil.createPaint(Color.WHITE);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                int index = -1;
                // index ends as the highest seat with bhu set, or -1 when nobody has won; it picks
                // between the no-winner dialog and the winner layout below.
                for (int j = 0; j < 4; j++)
                    if (game.players[j].bhu)
                        index = j;

                // In this layout the gang and score tables are drawn whether or not anyone won;
                // only the winner name and the 大胡/小胡 line need index.
                if(game.g_bTuiDaoHu){
                    paint.setColor(Color.WHITE);
                    JoyDraw(canvas,backgroundBitmap,left,top,null);
                    paint.setColor(Color.WHITE);
                    canvas.drawText("觸摸屏幕查看底牌",Utils.changePix_X(350), Utils.changePix_Y(450),paint);
                    paint.setColor(Color.WHITE);
                    for(i = 0; i< game.m_nMaMj; ++i)
                    {
                        Tile cview;
                        cview= game.m_MaMj[i];
                        int x=Utils.changePix_X(585)+left;
                        // Each m_MaMj tile is placed by LayoutUtil.computeTilePos from its index
                        // and the base x of changePix_X(585) plus left.
                        DrawCCMj(canvas,cview, LayoutUtil.computeTilePos(tileImages[0],i,x),Utils.changePix_Y(5)+top,0);
                    }
                    int zzy = Utils.changePix_Y(5);
                    int h = top + zzy;
                    if(index!=-1){
                        if(index==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(160)+left, Utils.changePix_Y(96)+h,paint);

                        }
                        else
                        {
                            // Seat 0 is always shown as 我; other seats take RoleName through
                            // engine.seatIds.
                            canvas.drawText(RoleName[engine.seatIds[index]],Utils.changePix_X(160)+left, Utils.changePix_Y(96)+h,paint);

                        }
                        if(game.players[index].bdahu)
                        {
                            canvas.drawText("大胡",Utils.changePix_X(160)+left, Utils.changePix_Y(175)+h,paint);

                        }
                        else
                        {
                            canvas.drawText("小胡",Utils.changePix_X(160)+left, Utils.changePix_Y(175)+h,paint);

                        }

                    }
                    int ij=0 ;
                    int y = 0;
                    // Score rows start 40 design units apart plus a 20 offset, e.g. seat 2 sits at
                    // h + changePix_Y(340) + changePix_Y(20).
                    for(ij = 0;ij<4;ij++){
                        if(ij==0){
                            y=Utils.changePix_Y(260);
                            y=h+y;
                        }else if(ij==1){
                            y=Utils.changePix_Y(300);
                            y=h+y;
                        }else if(ij==2){
                            y=Utils.changePix_Y(340);
                            y=h+y;
                        }else if(ij==3){
                            y=Utils.changePix_Y(380);
                            y=h+y;
                        }
                        y=y+Utils.changePix_Y(20);
                        if(ij==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(57)+left,((y)),paint);

                        }
                        else
                        {
                            canvas.drawText(RoleName[engine.seatIds[ij]], Utils.changePix_X(57)+left, ((y)), paint);

                        }
                        canvas.drawText(Integer.toString(game.players[ij].currscore),Utils.changePix_X(190)+left, ((y)),paint);

                    }

                    int ijk=0;
                    // Gang rows use their own spacing plus a 30 offset; columns at 511, 577, 636
                    // and 697 hold angang, minggang, fanggang and gangscore.
                    for(ijk = 0;ijk<4;ijk++){
                        if(ijk==0){
                            y=Utils.changePix_Y(152);
                            y=h+y;
                        }else if(ijk==1){
                            y=Utils.changePix_Y(205);
                            y=h+y;
                        }else if(ijk==2){
                            y=Utils.changePix_Y(255);
                            y=h+y;
                        }else if(ijk==3){
                            y=Utils.changePix_Y(305);
                            y=h+y;
                        }
                        y=y+Utils.changePix_Y(30);
                        if(ijk==0)
                        {
                            canvas.drawText("我",Utils.changePix_X(390)+left,((y)),paint);

                        }
                        else
                        {
                            canvas.drawText(RoleName[engine.seatIds[ijk]], Utils.changePix_X(390)+left, ((y)), paint);

                        }
                        canvas.drawText(Integer.toString(game.players[ijk].angang),Utils.changePix_X(511)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].minggang),Utils.changePix_X(577)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].fanggang),Utils.changePix_X(636)+left, ((y)),paint);
                        canvas.drawText(Integer.toString(game.players[ijk].gangscore),Utils.changePix_X(697)+left, ((y)),paint);

                    }
                    return;

                }else{
                    if(index==-1){
                        // With no winner only the dialog frame is drawn, at a fixed
                        // changePix_Y(190) rather than offset by nAllTop.
                        JoyDraw(canvas,dialogFrame, nAllLeft + 0, Utils.changePix_Y(190),null);
                        return;
                    }
                    else{
                        JoyDraw(canvas,bgOverlayBitmap, nAllLeft + 0, nAllTop + 0,null);
                        paint.setColor(Color.WHITE);
                        canvas.drawText("觸摸屏幕查看底牌",Utils.changePix_X(350), Utils.changePix_Y(450),paint);
                        paint.setColor(Color.WHITE);
                        // Shows the winner's fan total.
                        canvas.drawText(Integer.toString( game.players[index].fan),Utils.changePix_X(120)+left, Utils.changePix_Y(468)+top,paint);
                        paint.setColor(Color.WHITE);
                        int ij=0 ;
                        int y = 0;
                        // Score rows here use top directly with no extra offset, e.g. seat 1 at
                        // top + changePix_Y(265).
                        for(ij = 0;ij<4;ij++){
                            if(ij==0){
                                y=Utils.changePix_Y(230);
                                y=top+y;
                            }else if(ij==1){
                                y=Utils.changePix_Y(265);
                                y=top+y;
                            }else if(ij==2){
                                y=Utils.changePix_Y(300);
                                y=top+y;
                            }else if(ij==3){
                                y=Utils.changePix_Y(340);
                                y=top+y;
                            }
                            if(ij==0)
                            {
                                canvas.drawText("我",Utils.changePix_X(370)+left,((y)),paint);

                            }
                            else
                            {
                                canvas.drawText(RoleName[engine.seatIds[ij]], Utils.changePix_X(370)+left, ((y)), paint);

                            }
                            canvas.drawText(Integer.toString(game.players[ij].currscore),Utils.changePix_X(570)+left, ((y)),paint);

                        }

                        {// 胡牌者的牌和番
                            Utils.changePix_Y(156);
                            HandState p = game.players[index];

                            // 先画胡的那张牌，再画副露和手牌
                            Tile pView = p.humj;
                            // The winning tile is drawn by itself at the top right; melds and hand
                            // start from changePix_X(45), changePix_Y(70).
                            DrawCCMj(canvas,pView,Utils.changePix_X(590)+left,Utils.changePix_Y(5)+top,0);
                            int j= 0;
                            int cols = Utils.changePix_X(45),rows = Utils.changePix_Y(70);
                            int x =  cols +left;
                            y = rows+top;
                            // When maxGetCount is 0, the melds in gMj are drawn first and then the
                            // Mj hand tiles.
                            if (p.maxGetCount == 0) {
                                int k = 0;
                                for (i = 0; i < p.gMjNum; ++i) {
                                    // Groups of up to three tiles are laid flat, one tile width
                                    // apart, with a 3-pixel gap after the group.
                                    if (p.gMj[i].count <= 3) {
                                        for (j = k; j < (k + p.gMj[i].count); ++j) {
                                            pView = p.gMj[i].tiles[j - k];
                                            DrawCCMj(canvas,pView,x, y,0);
                                            int wi = tileImages[0].getWidth();
                                            x += wi;
                                        }
                                        k = j;
                                        x += 3;
                                        continue;
                                    }
                                    // A four-tile group draws three flat tiles, then places the
                                    // fourth at shiftX and changePix_Y(12) higher, so x does not
                                    // advance for it.
                                    for (t = 0; t < 3; ++t) {
                                        Tile temp = p.gMj[i].tiles[t];
                                        DrawCCMj(canvas,temp, x, y,0);
                                        x += tileImages[0].getWidth();
                                    }
                                    // 杠的第四张叠在上面
                                    Tile temp = p.gMj[i].tiles[3];
                                    int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                    int shY = y - Utils.changePix_Y(12);
                                    DrawCCMj(canvas,temp,shX,shY,0);
                                    k = j;
                                    x += 3;
                                }
                                // Hand tiles follow the melds on the same row, continuing from the
                                // x the melds left.
                                for (i = 0; i < p.CardNum; ++i) {
                                    pView = p.Mj[i];
                                    DrawCCMj(canvas,pView, x, y,0);
                                    x += tileImages[0].getWidth();
                                }
                            } else {
                                // With maxGetCount set, the m_MaxGetMj groups are drawn after the
                                // melds instead of the Mj hand tiles.
                                for (i = 0; i < p.gMjNum; ++i) {
                                    if (p.gMj[i].count <= 3) {
                                        for (j = 0; j < p.gMj[i].count; ++j) {
                                            pView = p.gMj[i].tiles[j];
                                            DrawCCMj(canvas,pView,x, y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                        x += 3;
                                        continue;
                                    }
                                    for (t = 0; t < 3; ++t) {
                                        pView = p.gMj[i].tiles[t];
                                        DrawCCMj(canvas,pView,x,y,0);
                                        x = x + tileImages[0].getWidth();
                                    }
                                    pView = p.gMj[i].tiles[3];
                                    int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                    int shY = y - Utils.changePix_Y(12);
                                    DrawCCMj(canvas, pView,shX,shY,0);
                                    x += 3;
                                }
                                for (i = 0; i < p.maxGetCount; ++i) {
                                    if (p.m_MaxGetMj[i].count <= 3) {
                                        for (j = 0; j < p.m_MaxGetMj[i].count; ++j) {
                                            if (p.m_MaxGetMj[i].colors[j] == 1) pView = p.m_MaxGetMj[i].tiles[j];
                                            else pView = p.m_MaxGetMj[i].tiles[j];
                                            DrawCCMj(canvas, pView,x,y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                    } else {
                                        for (t = 0; t < 3; ++t) {
                                            if (p.m_MaxGetMj[i].colors[t] == 1) pView =p.m_MaxGetMj[i].tiles[t];
                                            else pView = p.m_MaxGetMj[i].tiles[t];
                                            DrawCCMj(canvas, pView,x,y,0);
                                            x = x + tileImages[0].getWidth();
                                        }
                                        if (p.m_MaxGetMj[i].colors[3] == 1) pView = p.m_MaxGetMj[i].tiles[3];
                                        else pView = p.m_MaxGetMj[i].tiles[3];
                                        int shX = DrawHelper.TileSpacer.shiftX(tileImages[0],2, x);
                                        int shY = y - Utils.changePix_Y(12);
                                        DrawCCMj(canvas,pView,shX,shY,0);
                                    }
                                    // This gap goes through changePix_X, while the meld gaps above
                                    // add a raw 3.
                                    x = x + Utils.changePix_X(3);
                                }
                            }

                            if (p.m_nBuhua > 0) p.fanFlags[81] = true;
                            // Both counters restart every frame, so the line cap applies per
                            // drawing pass.
                            fanCount = 0;
                            drawnFanCount = 0;
                            int fy = Utils.changePix_Y(186)+top;
                            // Only flags 1 to 29 are scanned; each drawn name moves fy down by
                            // changePix_Y(25).
                            for (i = 1; i < 30; i++) {//输出胡牌后所有番名

                                if (p.fanFlags[i] == true) {
                                    fanCount++;
                                    Paint paint1 = paint;
                                    if (fanCount > 0) {
                                        // At most maxFanLines names are drawn: with the default
                                        // 10, the eleventh set flag makes drawnFanCount 11 and the
                                        // method returns.
                                        if (++drawnFanCount >= maxFanLines + 1) {
                                            return;
                                        }
                                        canvas.drawText(GdFanName[i],Utils.changePix_X(60)+left, fy,paint1);
                                        int score = 88;
                                        if (i <= 7){
                                            score = 88;
                                        }
                                        else if (i <= 13) {
                                            score = 64;
                                        }
                                        else if (i <= 15) {
                                            score = 48;
                                        }
                                        else if (i <= 18){
                                            score = 32;
                                        }
                                        else if (i <= 27) {
                                            score = 24;
                                        }
                                        else if (i <= 33) {
                                            score = 16;
                                        }
                                        else if (i <= 38) {
                                            score = 12;
                                        }
                                        else if (i <= 47) {
                                            score = 8;
                                        }
                                        else if (i <= 54) {
                                            score = 6;
                                        }
                                        else if (i <= 58) {
                                            score = 4;
                                        }
                                        else if(i<=68){
                                            score = 2;

                                        }
                                        else {
                                            score = 1;
                                        }
                                        if (i == 81) score = p.m_nBuhua;
                                        String fenstr = Integer.toString(score);
                                        fy += Utils.changePix_Y(25);

                                    }
                                }
                            }

                        }
                    }

                }


            }
        }
    }

	/**
	 * Draws the 800x480 round-result panel, and only when game.dealerIndex is 2. When g_bTuiDaoHu
	 * is set, it shows per-seat scores and kong counts and returns early.
	 */
	public void DrawScoreH(Canvas canvas){
		if(game.dealerIndex !=2){
			return;
		}
		GameEngine engine = this.engine;
		int left;
		// Centres the panel on screen. For example, a 1280x720 screen gives left = 240 + nAllLeft
		// and top = 120 + nAllTop.
		int top = (engine.screenHeight - 480) / 2 + nAllTop;
		left = (engine.screenWidth - 800) / 2 + nAllLeft;
		int  i, w, h;
		int winner = -1;
		// If several players have bhu set, the highest seat index wins. winner stays -1 when
		// nobody has bhu, which selects the plain dialogFrame below.
		for(i=0; i<4; i++){
			if(game.players[i].bhu)
				winner = i;
		}


		String str;
		Paint pt = new Paint();
		pt.setColor(Color.WHITE);
		pt.setTextSize(22);
		pt.setAntiAlias(true);
		if(game.g_bTuiDaoHu){
			
			pt.setColor(Color.WHITE);
			
			JoyDraw(canvas, backgroundBitmap, left, top, null);
			for(i=0; i<game.m_nMaMj; i++)
			{
				// Each extra tile is placed by its index i from a base x of left + 600.
				DrawCCMj(canvas, game.m_MaMj[i], TileLayout.tileX(tileImages[0], i, left + 600), top + 22, 0);
			}
			
			
			h=top+126;
			if(winner!=-1)
			{
				// Seat 0 always gets the fixed label. Other seats look up RoleName through
				// engine.seatIds, so seatIds must hold valid RoleName indexes.
				if(winner == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[winner]];
				canvas.drawText(str, left+160, h, pt);
				String WinTitle;
				if(game.players[winner].bdahu){
					WinTitle = "\u5927\u80e1";
				}
				else
					WinTitle = "\u5c0f\u80e1";
				canvas.drawText(WinTitle, left+160, top+205, pt);
			}

			h = 0;
			for(i=0; i<4; i++)
			{
				switch(i)
				{
				case 0:
					h=top+260;
					break;
				case 1:
					h=top+300;
					break;
				case 2:
					h=top+340;
					break;
				case 3:
					h=top+380;
					break;
				}
				// Each seat's row is its base y plus 20. Seat 2, for example, lands at top + 360.
				h += 20;
				if(i == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[i]];
				canvas.drawText(str, left + 57, h, pt);
				canvas.drawText(Integer.toString(game.players[i].currscore), left + 190, h, pt);
			}

			h=0;
			for(i=0; i<4; i++)
			{
				switch(i)
				{
				case 0:
					h=top+182;
					break;
				case 1:
					h=top+235;
					break;
				case 2:
					h=top+280;
					break;
				case 3:
					h=top+325;
					break;
				}	
				h += 30;
				if(i == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[i]];
				canvas.drawText(str, left + 390, h, pt);
				canvas.drawText(Integer.toString(game.players[i].angang), left + 511, h, pt);
				canvas.drawText(Integer.toString(game.players[i].minggang), left + 577, h, pt);        
				canvas.drawText(Integer.toString(game.players[i].fanggang), left + 636, h, pt); 
				canvas.drawText(Integer.toString(game.players[i].gangscore), left + 697, h, pt);      
			}
			return;			
		}
		// With no winner, only the frame is drawn and no scores or tiles appear.
		if(winner == -1)
			JoyDraw(canvas, dialogFrame, left, top, null);
		else{
			JoyDraw(canvas, bgOverlayBitmap, left, top, null);

			h=top+460;
			canvas.drawText(Integer.toString(game.players[winner].fan), left + 112, h, pt);

			pt.setColor(Color.WHITE);
			{
				h = 0;
				for(i=0; i<4; i++)
				{
					switch(i)
					{
					case 0:
						h=top+216;
						break;
					case 1:
						h=top+252;
						break;
					case 2:
						h=top+290;
						break;
					case 3:
						h=top+324;
						break;
					}
					h += 20;
					if(i == 0)
						str = "\u6211";
					else 
						str = RoleName[engine.seatIds[i]];
					canvas.drawText(str, left + 370, h, pt);
					canvas.drawText(Integer.toString(game.players[i].currscore), left + 570, h, pt);
				}
			}
			{
				w = left + 45;
				h = top + 96;
				HandState player = game.players[winner];
				DrawCCMj(canvas, player.humj, left + 568, top + 28, 0);
				// When maxGetCount is 0, the winner's melds are drawn followed by the concealed
				// tiles in Mj. Otherwise m_MaxGetMj takes the place of Mj.
				if(player.maxGetCount == 0){
					for(int j=0; j<player.gMjNum; j++){

						// A meld with more than three tiles is treated as a kong, so tiles must
						// hold at least four entries.
						if (player.gMj[j].count <= 3) {
							for(int k=0; k<player.gMj[j].count; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
						}
						else {
							for(int k=0; k<3; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
							// the fourth tile of a kong is drawn raised
							DrawCCMj(canvas, player.gMj[j].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
						}
						// Leaves a 3 px gap after each meld so adjacent groups stay visually
						// separate.
						w += 3;
					}
					for(int j=0; j<player.CardNum; j++){
						DrawCCMj(canvas, player.Mj[j], w, h, 0);
						w += tileImages[0].getWidth();
					}
				}
				else{
					for(int j=0; j<player.gMjNum; j++){
						if (player.gMj[j].count <= 3) {
							for(int k=0; k<player.gMj[j].count; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
						}
						else {
							for(int k=0; k<3; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
							DrawCCMj(canvas, player.gMj[j].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
						}
						w += 3;
					}
					for(int k=0; k<player.maxGetCount; k++){

						if (player.m_MaxGetMj[k].count <= 3) {
							for(int a=0; a<player.m_MaxGetMj[k].count; a++){

								if(player.m_MaxGetMj[k].colors[a] == 0x01){
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
								else{
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
							}
						}
						else {
							for(int a=0; a<player.m_MaxGetMj[k].count; a++){
								if(player.m_MaxGetMj[k].colors[a] == 0x01){
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
								else{
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
							}
							if(player.m_MaxGetMj[k].colors[3] == 0x01){
								DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
							}
							else{
								DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
							}
						}
						w += 3;
					}
				}
			}

			h  = top + 156;
			int n = 0;
			HandState player = game.players[winner];
			// flowers count as fan 81
			if(player.m_nBuhua > 0)
				player.fanFlags[81] = true;

			fanCount = 0;
			drawnFanCount = 0;
			h += 30;
			// Fan indexes run from 1 to 88, so fanFlags needs at least 89 entries.
			for(int j1=1; j1 <= 88; j1++)
				if(player.fanFlags[j1] && j1 < GdFanName.length && ++fanCount > 0)
				{
					// Stops after maxFanLines names, which is 10 by default. fanCount only counts
					// set flags up to that point, so after the break it is no total.
					if(++drawnFanCount >= (maxFanLines + 1))
						break;
					canvas.drawText(GdFanName[j1], left + 60, h, pt);
					// fan value by fan index
					if(j1 <= 7)
						n = 88;
					else if(j1 <= 13)
						n = 64;
					else if(j1 <= 15)
						n = 48;
					else if(j1 <= 18)
						n = 32;
					else if(j1 <= 27)
						n = 24;
					else if(j1 <= 33)
						n = 16;
					else if(j1 <= 38)
						n = 12;
					else if(j1 <= 47)
						n = 8;
					else if(j1 <= 54)
						n = 6;
					else if(j1 <= 58)
						n = 4;
					else if(j1 <= 68)
						n = 2;
					else
						n = 1;
					if(j1 == 81)
						n = player.m_nBuhua;
					String text = Integer.toString(n);
					// Each listed fan moves down 25 px from a first line at top + 186.
					h += 25;
				}
		}
	}
	    public void DrawTextH(Canvas canvas)
		{
			// Draws the round-mode backdrop plus the prevailing and seat wind icons for all four
			// seats.
			int id;
			if(game.g_bTuiDaoHu == false)
			{
				JoyDraw(canvas, bgNormal, nWidth -100, nAllTop + 300, null);
			}
			else
			{
				JoyDraw(canvas, bgTuiDaoHu, nWidth -100, nAllTop + 300, null);
			}

			id = game.players[0].m_nQuanFeng;
			// Wind ids are valid only in 1..4 and index the image arrays as id - 1. A seat wind is
			// drawn only when that seat's prevailing wind is valid.
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 700, nAllTop + 465, null);
				id = game.players[0].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					// The seat-wind icon sits 48 px right of and 5 px below the prevailing-wind
					// icon.
					JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 700 + 48, nAllTop + 465 + 5, null);
				}
			}
			id = game.players[1].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nWidth -90, nAllTop + 120, null);
				id = game.players[1].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], nWidth -90 + 48, nAllTop + 120 +5, null);
				}
			}
			id = game.players[2].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 700 + (int) flowerBitmaps[2].getWidth(), nAllTop + 47, null);
				id = game.players[2].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], DrawHelper.TileSpacer.afterX(flowerBitmaps[2], nAllLeft + 700, 48), nAllTop + 47 + 5, null);
				}
			}
			id = game.players[3].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 0, nAllTop + 120, null);
					id = game.players[3].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 0 + 48, nAllTop + 120 + 5, null);
					}
			}
			
		}
		
	   public void DrawTextPad(Canvas canvas)
		{
		   // flower counts of the four seats
		   JoyDraw(canvas, buhuaBackground, nAllLeft + 1011, nAllTop + 548, null);
			DrawNum(canvas, game.players[0].m_nBuhua, nAllLeft + 1011 + 25 + 11, nAllTop + 548 + 5);		

			JoyDraw(canvas, buhuaBackground, DrawHelper.TileSpacer.afterX(flowerBitmaps[2], nAllLeft + 1050, -100), nAllTop + 55, null);
			DrawNum(canvas, game.players[2].m_nBuhua, nAllLeft + 1050 + (int)flowerBitmaps[2].getWidth() - 100 + 36, nAllTop + 55 + 5);
			
			// The y of the side seats depends on the flower bitmap height, not on nAllTop. A 60 px
			// bitmap, for example, gives y = 260.
			JoyDraw(canvas, buhuaBackground, nWidth -90, (int)(flowerBitmaps[1].getHeight() + 150 + 25 + 25), null);
			DrawNum(canvas, game.players[1].m_nBuhua, nWidth -90 + 36, (int) (flowerBitmaps[1].getHeight() + 150 + 25 + 25 + 5));
			
			JoyDraw(canvas, buhuaBackground, nAllLeft + 0 , (int)(flowerBitmaps[3].getHeight() + 150 + 25 + 25), null);
			DrawNum(canvas, game.players[3].m_nBuhua, nAllLeft + 0 + 36, (int) (flowerBitmaps[3].getHeight() + 150 + 25 + 25 + 5));
			
			int id;
			// A nonzero m_nMiniFan picks the bgTuiDaoHu backdrop. The CaiShen tile shows only with
			// bgNormal and when g_bUseCaiShen is set.
			if(game.m_nMiniFan == 0){
				JoyDraw(canvas, bgNormal, nWidth -100, nAllTop + 300, null);
			
				if(game.g_bUseCaiShen){
					JoyDraw(canvas, caiShenBackground, nWidth -100, nAllTop + 327, null);
					DrawCCMj(canvas, game.m_CaiShen, nWidth -100 + 40, nAllTop + 327, 0);
				}
			}
			else{
					JoyDraw(canvas, bgTuiDaoHu, nWidth -100, nAllTop + 300, null);
			}
			
			id = game.players[0].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 930, nAllTop + 543, null);
				id = game.players[0].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 930 + 48, nAllTop + 543 + 5, null);
				}
			}
			id = game.players[1].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
					JoyDraw(canvas, quanFengImages[id - 1], nWidth -90, nAllTop + 120 ,null);
					id = game.players[1].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nWidth -90 + 48, nAllTop +120  + 5, null);
					}
			}
			id = game.players[2].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 1000 - 100, nAllTop + 80, null);
					id = game.players[2].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], TileLayout.offsetX(nAllLeft, 1000, 48, -100), nAllTop + 80 + 5, null);
					}
			}
			id = game.players[3].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 0, nAllTop + 120, null);
					id = game.players[3].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 0 + 48, nAllTop + 120 + 5, null);
					}
			}
		}


	/**
	 * Loads every bitmap and lays out the buttons. buttons, button6, button7 and engine must
	 * already be set, and buttons must return a button for each index from 0 to 13, since each
	 * result is dereferenced. Positions are computed from nAllLeft, nAllTop, nWidth and nHeight at
	 * call time, so set those first. Later changes to them are not picked up until this runs
	 * again. Each call replaces every array and field with newly loaded bitmaps.
	 */
	public void InitBitmap() {
		
		// One anchor per seat, indices 0 to 3. With nAllLeft and nAllTop at 0, seat 0 is at (370,
		// 280) low centre, seat 1 at (615, 150) right, seat 2 at (370, 75) top, and seat 3 at
		// (130, 150) left. These raw offsets are not passed through changePix, unlike the button
		// positions below.
		buttonPositions = new IntPair[4];
		for (int i = 0; i < 4; i++) {
			buttonPositions[i] = new IntPair();
		}
		buttonPositions[0].first = nAllLeft + 370;
		buttonPositions[0].second = nAllTop + 280;
		buttonPositions[1].first = nAllLeft + 615;
		buttonPositions[1].second = nAllTop + 150;
		buttonPositions[2].first = nAllLeft + 370;
		buttonPositions[2].second = nAllTop + 75;
		buttonPositions[3].first = nAllLeft + 130;
		buttonPositions[3].second = nAllTop + 150;

		// pointBitmaps is allocated here but filled only near the end of this method, so its slots
		// are null until then.
		indicatorBitmaps = new Bitmap[10];
		bigTileBitmaps = new Bitmap[6];
		pointBitmaps = new Bitmap[5];
		
		indicatorBitmaps[0] = From1280(this.getResources(), 2131099976);
		indicatorBitmaps[1] = From1280(this.getResources(), 2131099978);
		indicatorBitmaps[2] = From1280(this.getResources(), 2131099980);
		indicatorBitmaps[3] = From1280(this.getResources(), 2131099982);
		indicatorBitmaps[4] = From1280(this.getResources(), 2131099984);
		indicatorBitmaps[5] = From1280(this.getResources(), 2131099986);
		indicatorBitmaps[6] = From1280(this.getResources(), 2131099988);
		indicatorBitmaps[7] = From1280(this.getResources(), 2131099990);
		indicatorBitmaps[8] = From1280(this.getResources(), 2131099992);
		indicatorBitmaps[9] = From1280(this.getResources(), 2131099974);
		
		bigTileBitmaps[0] = From1280(this.getResources(), 2131099968);
		bigTileBitmaps[1] = From1280(this.getResources(), 2131099969);
		bigTileBitmaps[2] = From1280(this.getResources(), 2131099970);
		bigTileBitmaps[3] = From1280(this.getResources(), 2131099971);
		bigTileBitmaps[4] = From1280(this.getResources(), 2131099972);
		bigTileBitmaps[5] = From1280(this.getResources(), 2131099973);

        buttons.GetButton(7).Visibled = false;
        buttons.GetButton(8).Visibled = true;
        buttons.GetButton(11).Visibled = false;
        buttons.GetButton(12).Visibled = false;
        buttons.GetButton(13).Visibled = false;
		// Buttons 0 to 4 start hidden. Together with 7, 11, 12 and 13 above, this leaves button 8
		// as the only one explicitly made visible here.
		for (int i = 0; i < 5; i++) {
			buttons.GetButton(i).Visibled = false;
		}

        button6.Visibled = false;
        button7.Visibled = false;

		// h uses mjheight as it stands when this runs. On the first call that is still the default
		// 71, because mjheight is reset from actionBitmaps[0] only further down. With the default
		// 480x320 size, 320 - 71 - 10 - 40 = 199, so button 4 lands at y 169.
		int h = nHeight-mjheight-10;
        h -= 40;
        int engineState = engine.state;

        // These rows use Utils.changePix_X and Utils.changePix_Y, not the member methods of this
        // class. Buttons 3, 6, 0, 1 and 7/2 share one baseline at y 247 of the 800x480 layout,
        // spaced about 80 units apart from x 207 to 530.
        buttons.SetButtonPos(3,nAllLeft+Utils.changePix_X(207),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(6,nAllLeft+Utils.changePix_X(290),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(0,nAllLeft+Utils.changePix_X(369),nAllTop*2+Utils.changePix_Y(247)); 
        buttons.SetButtonPos(1,nAllLeft+Utils.changePix_X(450),nAllTop*2+Utils.changePix_Y(247)); 
        // Buttons 7 and 2 get the same spot at x 530, so they overlap. Button 7 is hidden above.
        buttons.SetButtonPos(7,nAllLeft+Utils.changePix_X(530),nAllTop*2+Utils.changePix_Y(247)); 
				buttons.SetButtonPos(2,nAllLeft+Utils.changePix_X(530),nAllTop*2+Utils.changePix_Y(247));
        // Button 5 is anchored to the bottom edge, 50 layout units above nHeight, rather than to
        // the shared baseline.
        buttons.SetButtonPos(5,nAllLeft+Utils.changePix_X(600),nHeight-Utils.changePix_Y(50));
        buttons.SetButtonPos(4, LayoutUtil.splitX(buttons.GetButton(4).bitButton, nWidth, 2), h-30); 
        // Button 8 sits flush with the top-right corner, because its x is nWidth minus its own
        // width.
        buttons.SetButtonPos(8, nWidth - buttons.GetButton(8).bitButton.getWidth() - 0, 0); 
        // Buttons 9 and 10 are placed by the same expression, which uses button 9's width for
        // both, so they overlap exactly. Button 10 is hidden right after.
        buttons.SetButtonPos(9, LayoutUtil.leftWithGap(buttons.GetButton(8).bitButton, nWidth, 10) - buttons.GetButton(9).bitButton.getWidth(), 0); 
        buttons.SetButtonPos(10, LayoutUtil.leftWithGap(buttons.GetButton(8).bitButton, nWidth, 10) - buttons.GetButton(9).bitButton.getWidth(), 0); 
        buttons.GetButton(10).Visibled = false;
		
		backBitmap = From1280(this.getResources(), 2131100007);
    	coverBitmap = From1280(this.getResources(), 2131099962);
		
		// All 42 slots are filled. actionBitmaps[0] also sets the tile size further down.
		actionBitmaps = new Bitmap[42];
		
		 actionBitmaps[0] = From1280(this.getResources(), 2131099851);
	     actionBitmaps[1] = From1280(this.getResources(), 2131099862);
	     actionBitmaps[2] = From1280(this.getResources(), 2131099873);
	     actionBitmaps[3] = From1280(this.getResources(), 2131099884);
	     actionBitmaps[4] = From1280(this.getResources(), 2131099888);
	     actionBitmaps[5] = From1280(this.getResources(), 2131099889);
	     actionBitmaps[6] = From1280(this.getResources(), 2131099890);
	     actionBitmaps[7] = From1280(this.getResources(), 2131099891);
	     actionBitmaps[8] = From1280(this.getResources(), 2131099892);
	     actionBitmaps[9] = From1280(this.getResources(), 2131099852);
	     actionBitmaps[10] = From1280(this.getResources(), 2131099853);
	     actionBitmaps[11] = From1280(this.getResources(), 2131099854);
	     actionBitmaps[12] = From1280(this.getResources(), 2131099855);
	     actionBitmaps[13] = From1280(this.getResources(), 2131099856);
	     actionBitmaps[14] = From1280(this.getResources(), 2131099857);
	     actionBitmaps[15] = From1280(this.getResources(), 2131099858);
	     actionBitmaps[16] = From1280(this.getResources(), 2131099859);
	     actionBitmaps[17] = From1280(this.getResources(), 2131099860);
	     actionBitmaps[18] = From1280(this.getResources(), 2131099861);
	     actionBitmaps[19] = From1280(this.getResources(), 2131099863);
	     actionBitmaps[20] = From1280(this.getResources(), 2131099864);
	     actionBitmaps[21] = From1280(this.getResources(), 2131099865);
	     actionBitmaps[22] = From1280(this.getResources(), 2131099866);
	     actionBitmaps[23] = From1280(this.getResources(), 2131099867);
	     actionBitmaps[24] = From1280(this.getResources(), 2131099868);
	     actionBitmaps[25] = From1280(this.getResources(), 2131099869);
	     actionBitmaps[26] = From1280(this.getResources(), 2131099870);
	     actionBitmaps[27] = From1280(this.getResources(), 2131099871);
	     actionBitmaps[28] = From1280(this.getResources(), 2131099872);
	     actionBitmaps[29] = From1280(this.getResources(), 2131099874);
	     actionBitmaps[30] = From1280(this.getResources(), 2131099875);
	     actionBitmaps[31] = From1280(this.getResources(), 2131099876);
	     actionBitmaps[32] = From1280(this.getResources(), 2131099877);
	     actionBitmaps[33] = From1280(this.getResources(), 2131099878);
	     actionBitmaps[34] = From1280(this.getResources(), 2131099879);
	     actionBitmaps[35] = From1280(this.getResources(), 2131099880);
	     actionBitmaps[36] = From1280(this.getResources(), 2131099881);
	     actionBitmaps[37] = From1280(this.getResources(), 2131099882);
	     actionBitmaps[38] = From1280(this.getResources(), 2131099883);
	     actionBitmaps[39] = From1280(this.getResources(), 2131099885);
	     actionBitmaps[40] = From1280(this.getResources(), 2131099886);
	     actionBitmaps[41] = From1280(this.getResources(), 2131099887);
	     // Tile width and height come from the first action image and replace the 45x71 defaults.
	     // Code that sizes tiles from mjwidth or mjheight sees the real values only after this
	     // line, and a null image here would throw.
	     mjwidth = actionBitmaps[0].getWidth();
	     mjheight = actionBitmaps[0].getHeight();

		emojiBitmaps = new Bitmap[2];
		emojiBitmaps[0] = From1280(this.getResources(), 2131099710);
		emojiBitmaps[1] = From1280(this.getResources(), 2131099709);

		 // Indices 0 and 1 load the same resource, so arrowBitmaps has four slots but only three
		 // distinct images.
		 arrowBitmaps = new Bitmap[4];
		arrowBitmaps[0] = From1280(this.getResources(), 2131099712);
		arrowBitmaps[1] = From1280(this.getResources(), 2131099712);
		arrowBitmaps[2] = From1280(this.getResources(), 2131099713);
		arrowBitmaps[3] = From1280(this.getResources(), 2131099714);

	     // The four tile arrays below (tileImages, avatarBitmaps, discardTileBitmaps,
	     // backTileBitmaps) each hold 34 entries, filled in the same grouped order: blocks of 9,
	     // 10, 10 and 5 indices.
	     tileImages = new Bitmap[34];
	     
         tileImages[0] = From1280(this.getResources(), 2131100050);
         tileImages[1] = From1280(this.getResources(), 2131100061);
         tileImages[2] = From1280(this.getResources(), 2131100072);
         tileImages[3] = From1280(this.getResources(), 2131100083);
         tileImages[4] = From1280(this.getResources(), 2131100087);
         tileImages[5] = From1280(this.getResources(), 2131100088);
         tileImages[6] = From1280(this.getResources(), 2131100089);
         tileImages[7] = From1280(this.getResources(), 2131100090);
         tileImages[8] = From1280(this.getResources(), 2131100091);

         tileImages[9] = From1280(this.getResources(), 2131100051);
         tileImages[10] = From1280(this.getResources(), 2131100052);
         tileImages[11] = From1280(this.getResources(), 2131100053);
         tileImages[12] = From1280(this.getResources(), 2131100054);
         tileImages[13] = From1280(this.getResources(), 2131100055);
         tileImages[14] = From1280(this.getResources(), 2131100056);
         tileImages[15] = From1280(this.getResources(), 2131100057);
         tileImages[16] = From1280(this.getResources(), 2131100058);
         tileImages[17] = From1280(this.getResources(), 2131100059);
         tileImages[18] = From1280(this.getResources(), 2131100060);

         tileImages[19] = From1280(this.getResources(), 2131100062);
         tileImages[20] = From1280(this.getResources(), 2131100063);
         tileImages[21] = From1280(this.getResources(), 2131100064);
         tileImages[22] = From1280(this.getResources(), 2131100065);
         tileImages[23] = From1280(this.getResources(), 2131100066);
         tileImages[24] = From1280(this.getResources(), 2131100067);
         tileImages[25] = From1280(this.getResources(), 2131100068);
         tileImages[26] = From1280(this.getResources(), 2131100069);
         tileImages[27] = From1280(this.getResources(), 2131100070);
         tileImages[28] = From1280(this.getResources(), 2131100071);

         tileImages[29] = From1280(this.getResources(), 2131100073);
         tileImages[30] = From1280(this.getResources(), 2131100074);
         tileImages[31] = From1280(this.getResources(), 2131100075);
         tileImages[32] = From1280(this.getResources(), 2131100076);
         tileImages[33] = From1280(this.getResources(), 2131100077);
         
         avatarBitmaps = new Bitmap[34];
	     
         avatarBitmaps[0] = From1280(this.getResources(), 2131100008);
         avatarBitmaps[1] = From1280(this.getResources(), 2131100019);
         avatarBitmaps[2] = From1280(this.getResources(), 2131100030);
         avatarBitmaps[3] = From1280(this.getResources(), 2131100041);
         avatarBitmaps[4] = From1280(this.getResources(), 2131100045);
         avatarBitmaps[5] = From1280(this.getResources(), 2131100046);
         avatarBitmaps[6] = From1280(this.getResources(), 2131100047);
         avatarBitmaps[7] = From1280(this.getResources(), 2131100048);
         avatarBitmaps[8] = From1280(this.getResources(), 2131100049);

         avatarBitmaps[9] = From1280(this.getResources(), 2131100009);
         avatarBitmaps[10] = From1280(this.getResources(), 2131100010);
         avatarBitmaps[11] = From1280(this.getResources(), 2131100011);
         avatarBitmaps[12] = From1280(this.getResources(), 2131100012);
         avatarBitmaps[13] = From1280(this.getResources(), 2131100013);
         avatarBitmaps[14] = From1280(this.getResources(), 2131100014);
         avatarBitmaps[15] = From1280(this.getResources(), 2131100015);
         avatarBitmaps[16] = From1280(this.getResources(), 2131100016);
         avatarBitmaps[17] = From1280(this.getResources(), 2131100017);
         avatarBitmaps[18] = From1280(this.getResources(), 2131100018);

         avatarBitmaps[19] = From1280(this.getResources(), 2131100020);
         avatarBitmaps[20] = From1280(this.getResources(), 2131100021);
         avatarBitmaps[21] = From1280(this.getResources(), 2131100022);
         avatarBitmaps[22] = From1280(this.getResources(), 2131100023);
         avatarBitmaps[23] = From1280(this.getResources(), 2131100024);
         avatarBitmaps[24] = From1280(this.getResources(), 2131100025);
         avatarBitmaps[25] = From1280(this.getResources(), 2131100026);
         avatarBitmaps[26] = From1280(this.getResources(), 2131100027);
         avatarBitmaps[27] = From1280(this.getResources(), 2131100028);
         avatarBitmaps[28] = From1280(this.getResources(), 2131100029);

         avatarBitmaps[29] = From1280(this.getResources(), 2131100031);
         avatarBitmaps[30] = From1280(this.getResources(), 2131100032);
         avatarBitmaps[31] = From1280(this.getResources(), 2131100033);
         avatarBitmaps[32] = From1280(this.getResources(), 2131100034);
         avatarBitmaps[33] = From1280(this.getResources(), 2131100035);
	     
	     discardTileBitmaps = new Bitmap[34];
	     
         discardTileBitmaps[0] = From1280(this.getResources(), 2131100092);
         discardTileBitmaps[1] = From1280(this.getResources(), 2131100103);
         discardTileBitmaps[2] = From1280(this.getResources(), 2131100114);
         discardTileBitmaps[3] = From1280(this.getResources(), 2131100125);
         discardTileBitmaps[4] = From1280(this.getResources(), 2131100129);
         discardTileBitmaps[5] = From1280(this.getResources(), 2131100130);
         discardTileBitmaps[6] = From1280(this.getResources(), 2131100131);
         discardTileBitmaps[7] = From1280(this.getResources(), 2131100132);
         discardTileBitmaps[8] = From1280(this.getResources(), 2131100133);

         discardTileBitmaps[9] = From1280(this.getResources(), 2131100093);
         discardTileBitmaps[10] = From1280(this.getResources(), 2131100094);
         discardTileBitmaps[11] = From1280(this.getResources(), 2131100095);
         discardTileBitmaps[12] = From1280(this.getResources(), 2131100096);
         discardTileBitmaps[13] = From1280(this.getResources(), 2131100097);
         discardTileBitmaps[14] = From1280(this.getResources(), 2131100098);
         discardTileBitmaps[15] = From1280(this.getResources(), 2131100099);
         discardTileBitmaps[16] = From1280(this.getResources(), 2131100100);
         discardTileBitmaps[17] = From1280(this.getResources(), 2131100101);
         discardTileBitmaps[18] = From1280(this.getResources(), 2131100102);

         discardTileBitmaps[19] = From1280(this.getResources(), 2131100104);
         discardTileBitmaps[20] = From1280(this.getResources(), 2131100105);
         discardTileBitmaps[21] = From1280(this.getResources(), 2131100106);
         discardTileBitmaps[22] = From1280(this.getResources(), 2131100107);
         discardTileBitmaps[23] = From1280(this.getResources(), 2131100108);
         discardTileBitmaps[24] = From1280(this.getResources(), 2131100109);
         discardTileBitmaps[25] = From1280(this.getResources(), 2131100110);
         discardTileBitmaps[26] = From1280(this.getResources(), 2131100111);
         discardTileBitmaps[27] = From1280(this.getResources(), 2131100112);
         discardTileBitmaps[28] = From1280(this.getResources(), 2131100113);

         discardTileBitmaps[29] = From1280(this.getResources(), 2131100115);
         discardTileBitmaps[30] = From1280(this.getResources(), 2131100116);
         discardTileBitmaps[31] = From1280(this.getResources(), 2131100117);
         discardTileBitmaps[32] = From1280(this.getResources(), 2131100118);
         discardTileBitmaps[33] = From1280(this.getResources(), 2131100119);
         
	     backTileBitmaps = new Bitmap[34];
	     
         backTileBitmaps[0] = From1280(this.getResources(), 2131100134);
         backTileBitmaps[1] = From1280(this.getResources(), 2131100145);
         backTileBitmaps[2] = From1280(this.getResources(), 2131100156);
         backTileBitmaps[3] = From1280(this.getResources(), 2131100167);
         backTileBitmaps[4] = From1280(this.getResources(), 2131100171);
         backTileBitmaps[5] = From1280(this.getResources(), 2131100172);
         backTileBitmaps[6] = From1280(this.getResources(), 2131100173);
         backTileBitmaps[7] = From1280(this.getResources(), 2131100174);
         backTileBitmaps[8] = From1280(this.getResources(), 2131100175);

         backTileBitmaps[9] = From1280(this.getResources(), 2131100135);
         backTileBitmaps[10] = From1280(this.getResources(), 2131100136);
         backTileBitmaps[11] = From1280(this.getResources(), 2131100137);
         backTileBitmaps[12] = From1280(this.getResources(), 2131100138);
         backTileBitmaps[13] = From1280(this.getResources(), 2131100139);
         backTileBitmaps[14] = From1280(this.getResources(), 2131100140);
         backTileBitmaps[15] = From1280(this.getResources(), 2131100141);
         backTileBitmaps[16] = From1280(this.getResources(), 2131100142);
         backTileBitmaps[17] = From1280(this.getResources(), 2131100143);
         backTileBitmaps[18] = From1280(this.getResources(), 2131100144);

         backTileBitmaps[19] = From1280(this.getResources(), 2131100146);
         backTileBitmaps[20] = From1280(this.getResources(), 2131100147);
         backTileBitmaps[21] = From1280(this.getResources(), 2131100148);
         backTileBitmaps[22] = From1280(this.getResources(), 2131100149);
         backTileBitmaps[23] = From1280(this.getResources(), 2131100150);
         backTileBitmaps[24] = From1280(this.getResources(), 2131100151);
         backTileBitmaps[25] = From1280(this.getResources(), 2131100152);
         backTileBitmaps[26] = From1280(this.getResources(), 2131100153);
         backTileBitmaps[27] = From1280(this.getResources(), 2131100154);
         backTileBitmaps[28] = From1280(this.getResources(), 2131100155);

         backTileBitmaps[29] = From1280(this.getResources(), 2131100157);
         backTileBitmaps[30] = From1280(this.getResources(), 2131100158);
         backTileBitmaps[31] = From1280(this.getResources(), 2131100159);
         backTileBitmaps[32] = From1280(this.getResources(), 2131100160);
         backTileBitmaps[33] = From1280(this.getResources(), 2131100161);
         
         // Twelve entries, loaded as a block of 9 and then a block of 3.
         flowerBitmaps = new Bitmap[12];
         
         flowerBitmaps[0] = From1280(this.getResources(), 2131099656);
         flowerBitmaps[1] = From1280(this.getResources(), 2131099660);
         flowerBitmaps[2] = From1280(this.getResources(), 2131099661);
         flowerBitmaps[3] = From1280(this.getResources(), 2131099662);
         flowerBitmaps[4] = From1280(this.getResources(), 2131099663);
         flowerBitmaps[5] = From1280(this.getResources(), 2131099664);
         flowerBitmaps[6] = From1280(this.getResources(), 2131099665);
         flowerBitmaps[7] = From1280(this.getResources(), 2131099666);
         flowerBitmaps[8] = From1280(this.getResources(), 2131099667);

         flowerBitmaps[9] = From1280(this.getResources(), 2131099657);
         flowerBitmaps[10] = From1280(this.getResources(), 2131099658);
         flowerBitmaps[11] = From1280(this.getResources(), 2131099659);
 
        resultBitmaps = new Bitmap[5];

         resultBitmaps[0] = From1280(this.getResources(), 2131099850);
         resultBitmaps[1] = From1280(this.getResources(), 2131099768);
         resultBitmaps[2] = From1280(this.getResources(), 2131099800);
         resultBitmaps[3] = From1280(this.getResources(), 2131099742);
         resultBitmaps[4] = From1280(this.getResources(), 2131099718);

         bgTuiDaoHu = From1280(this.getResources(), 2131099770);
         bgNormal = From1280(this.getResources(), 2131099802);
         backgroundBitmap = From1280(this.getResources(), 2131099771);
         bgOverlayBitmap = From1280(this.getResources(), 2131099963);
         dialogFrame = From1280(this.getResources(), 2131099802);
         buhuaBackground = From1280(this.getResources(), 2131099707);
         caiShenBackground = From1280(this.getResources(), 2131099815);
         handBitmap = From1280(this.getResources(), 2131100176);
         cursorBitmap = From1280(this.getResources(), 2131100192);

         // menFengImages and quanFengImages each have four entries, the same count as the seat
         // anchors in buttonPositions.
         menFengImages = new Bitmap[4];
         menFengImages[0] = From1280(this.getResources(), 2131099743);
         menFengImages[1] = From1280(this.getResources(), 2131099824);
         menFengImages[2] = From1280(this.getResources(), 2131100186);
         menFengImages[3] = From1280(this.getResources(), 2131099668);

         quanFengImages = new Bitmap[4];
         quanFengImages[0] = From1280(this.getResources(), 2131099748);
         quanFengImages[1] = From1280(this.getResources(), 2131100000);
         quanFengImages[2] = From1280(this.getResources(), 2131100184);
         quanFengImages[3] = From1280(this.getResources(), 2131099827);

         doorBitmap = From1280(this.getResources(), 2131099817);
         logoBitmap = From1280(this.getResources(), 2131099669);

         pointBitmaps[0] = From1280(this.getResources(), 2131099652);
         pointBitmaps[1] = From1280(this.getResources(), 2131099654);
         pointBitmaps[2] = From1280(this.getResources(), 2131099651);
         pointBitmaps[3] = From1280(this.getResources(), 2131099653);
         pointBitmaps[4] = From1280(this.getResources(), 2131099650);

         digitBitmaps = new Bitmap[10];
         digitBitmaps[0] = From1280(this.getResources(), 2131099840);
         digitBitmaps[1] = From1280(this.getResources(), 2131099841);
         digitBitmaps[2] = From1280(this.getResources(), 2131099842);
         digitBitmaps[3] = From1280(this.getResources(), 2131099843);
         digitBitmaps[4] = From1280(this.getResources(), 2131099844);
         digitBitmaps[5] = From1280(this.getResources(), 2131099845);
         digitBitmaps[6] = From1280(this.getResources(), 2131099846);
         digitBitmaps[7] = From1280(this.getResources(), 2131099847);
         digitBitmaps[8] = From1280(this.getResources(), 2131099848);
         digitBitmaps[9] = From1280(this.getResources(), 2131099849);
      
	}

	    // Scales a coordinate from an 800x480 layout to the screen size.
	    public int changePix_X(int value)
	    {
	        // Multiplies before dividing so truncation happens once. With screenWidth 1280, 400
	        // maps to 640, and 207 maps to 331 (264960 / 800 = 331.2).
	        return (MelsaliaApplication.getInstance().screenWidth * value) / 800;
	    }

	    public int changePix_X_1280(int value)
	    {
	        // Scales from a 1280-wide layout in float and truncates toward zero. With screenWidth
	        // 1920, 100 maps to 150.
	        return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * (float)value);
	    }

	    public int changePix_Y(int value)
	    {
	        // Works like changePix_X, with height measured against 480. With screenHeight 720, 247
	        // maps to 370 (177840 / 480 = 370.5, truncated).
	        return (MelsaliaApplication.getInstance().screenHeight * value) / 480;
	    }

	    public int changePix_Y_1280(int value)
	    {
	        // The height base is 720, pairing with the 1280 width base. With screenHeight 1080,
	        // 100 maps to 150.
	        return (int) (MelsaliaApplication.getInstance().screenHeight / 720f * (float)value);
	    }


	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;

		if (loading) {
			// 载入图片界面
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);
			}
			Paint creatorPaint = TileLayout.createPaint(Color.GRAY);
			int cwSize = 22;
			creatorPaint.setTextSize(Utils.changePix_Y(cwSize));
			creatorPaint.setAntiAlias(true);
			creatorPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));
			creatorPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", 0 + Utils.changePix_X(400),
					0 + Utils.changePix_Y(400), creatorPaint);
			return;
		}
		
		// The centering offsets from the constructor are cleared every frame, so the positions
		// below start from the screen origin.
		nAllLeft = 0;
		nAllTop = 0;
		
		Paint mLastPaint;
		try {
			canvas.drawColor(Color.BLACK);

			// 绘制背景
			this.JoyDraw(canvas, this.backBitmap,
					(nWidth - this.backBitmap.getWidth()) / 2,
					(nHeight - this.backBitmap.getHeight()) / 2, null);

			// 绘制中心位置的风向
			if (game.dealerIndex != 1) {
				this.JoyDraw(canvas, pointBitmaps[4], (nWidth - pointBitmaps[1]
						.getWidth()) / 2, (nHeight - pointBitmaps[1]
						.getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					this
							.JoyDraw(canvas, pointBitmaps[game.turnCount],
									(nWidth - pointBitmaps[1].getWidth()) / 2,
									(nHeight - pointBitmaps[1].getHeight()) / 2,
									null);
				}
			}

			// 绘制头像
			this.DrawFlatAvatar(canvas);
			// 描画文本
			this.DrawText(canvas);

			// Remaining tiles are the sum of the 68 counters, less m_nMaMj in 推倒胡 mode, floored at
			// 0. For example, 40 - 8 = 32.
			int nJudgeCardMax = 0;
			for (int i = 0; i < 68; i++) {
				nJudgeCardMax += game.tiles[i];
			}
			if (game.g_bTuiDaoHu) {
				nJudgeCardMax -= game.m_nMaMj;
			}

			if (nJudgeCardMax < 0) {
				nJudgeCardMax = 0;
			}

			mLastPaint = new Paint();
			mLastPaint.setColor(Color.WHITE);
			int pSize = 22;
			mLastPaint.setTextSize(Utils.changePix_Y(pSize));
			mLastPaint.setAntiAlias(true);
			mLastPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));
			mLastPaint.setColor(Color.rgb(8, 50, 9));
			String str = "剩餘張數：";

			// dealerIndex 3 shows "--" instead of a count.
			if (game.dealerIndex == 3) {
				canvas.drawText("剩餘張數：" + "--", nAllLeft + Utils.changePix_X(340),
						nAllTop + Utils.changePix_Y(295), mLastPaint);
			} else {
				canvas.drawText(str + String.valueOf(nJudgeCardMax), nAllLeft
						+ Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295),
						mLastPaint);
			}

			// 绘制自己的牌
			this.DrawFlatPS(canvas);

			this.DrawFlatPE(canvas);
			this.DrawFlatPN(canvas);

			this.DrawFlatPW(canvas);

			this.DrawFlatGived(canvas);
			// 绘制操作
			this.DrawFlatAction(canvas);

			// 绘制当前摸到的牌
			this.DrawPlayCurrMj(canvas);

			// 绘制听牌提示信息
			this.DrawTing(canvas);

			// 绘制分数
			this.DrawScore(canvas);

			drawSezi(canvas);

			boolean bChaiGun = buttons.GetButton(3).Visibled;
			this.DrawPSSelect(canvas);
			// 绘制按钮
			this.buttons.Draw(canvas);

			// 为可见的 11~13 号按钮各绘制一组三张连续的牌
			int idx = 1;
			// idx counts only visible buttons, so the first preview starts at 565, the second at
			// 445 and the third at 325 on the 800-wide layout.
			for (int i = 11; i <= 13; i++) {
				if (!this.buttons.GetButton(i).Visibled)
					continue;
				Tile tileDraw = new Tile();
				if (i == 11) {
					tileDraw.suit = game.lastDiscard.suit;
					tileDraw.rank = (char) (game.lastDiscard.rank - 2);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = (char) (game.lastDiscard.rank - 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = game.lastDiscard.rank;
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);

				} else if (i == 12) {
					tileDraw.suit = game.lastDiscard.suit;
					tileDraw.rank = (char) (game.lastDiscard.rank - 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = game.lastDiscard.rank;
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = (char) (game.lastDiscard.rank + 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);

				} else {
					tileDraw.suit = game.lastDiscard.suit;
					tileDraw.rank = (game.lastDiscard.rank);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120), changePix_Y(302), 0);
					tileDraw.rank = (char) (game.lastDiscard.rank + 1);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth(), changePix_Y(302),
							0);
					tileDraw.rank = (char) (game.lastDiscard.rank + 2);
					DrawCCMj(canvas, tileDraw,
							changePix_X(685-idx*120) + tileImages[0].getWidth() * 2, changePix_Y(302),
							0);
				}
				idx++;
			}
			
		} catch (Exception e) {
			
			// Any exception abandons the rest of this frame after logging it.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(loading)
			return true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.v("1234", "click");
			int idx = buttons.OnClick((int) event.getX(), (int) event.getY());
			int nButtonIdx = idx;
			// In dealerIndex 2, a press that hits no button clears awaitingInput, and ACTION_UP
			// sets it back.
			if (idx == -1 && game.dealerIndex == 2) {
				awaitingInput = false;
				return true;
			}

			if (nButtonIdx == 5) {
				buttons.GetButton(5).Visibled = false;
				String strFailureDisplayString = "";
				boolean bFailureStyle = false;
				// Player 0 is named "你". Later losers are joined with "和", and bFailureStyle
				// records that anyone's score went negative.
				for (int i = 0; i < 4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							strFailureDisplayString = "你";
						} else if (bFailureStyle) {
							strFailureDisplayString += "和";
							strFailureDisplayString += RoleName[engine.seatIds[i]];
						} else {
							strFailureDisplayString = game.players[i].name;
						}
						bFailureStyle = true;
					}
					
				}
				
				// 当无人欠款时，继续游戏
				if (!bFailureStyle && game.dealerIndex != 2)
				{
					// 重新开始
					game.players[0].score = 88888;
					game.players[1].score = 88888;
					game.players[2].score = 88888;
					game.players[3].score = 88888;
					engine.newgame(engine.context.getPackageName().toCharArray());
					for (int i = 0; i < 4; i++) {
						seatFlags[i] = false;
					}
					this.GetGameInfo();
					
					
				} else if (!bFailureStyle && game.dealerIndex == 2) {
					engine.newplay(engine.context.getPackageName()
							.toCharArray());
					for (int i = 0; i < 4; i++) {
						seatFlags[i] = false;
					}
					this.GetGameInfo();
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							engine.context)
							.setIcon(R.drawable.program_icon)
							.setTitle(R.string.app_name)
							.setMessage(StringHelper.concat(strFailureDisplayString,
									"的资金已经输完，游戏结束。"));
					alertDialog.setPositiveButton("确定",
							new GdSaveClickListener(this)).show();
				}
				
			} else if (nButtonIdx == 0 || nButtonIdx == 1 || nButtonIdx == 2
					|| nButtonIdx == 3 || nButtonIdx == 6 || nButtonIdx == 7) {
				// For these buttons the button index itself is the action code, in act[0].
				char[] act = new char[10];
				act[0] = (char) nButtonIdx;
				this.engine.chooseaction(act);
				this.GetGameInfo();
			} else if (nButtonIdx == 8) {
				// 退出
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						engine.context)
						.setIcon(R.drawable.program_icon)
						.setTitle(R.string.app_name)
						.setMessage("你要结束游戏返回主菜单吗?").setNegativeButton(
								"取消", new DismissDialogListener2());
				alertDialog.setPositiveButton("确定",
						new GdSaveAndExitListener(this)).show();
			} else if (nButtonIdx == 9) {
				// Buttons 9 and 10 swap visibility and turn engine.enabled off and on.
				buttons.GetButton(9).Visibled = false;
				buttons.GetButton(10).Visibled = true;
				engine.enabled = false;

			} else if (nButtonIdx == 10) {
				buttons.GetButton(10).Visibled = false;
				buttons.GetButton(9).Visibled = true;
				engine.enabled = true;

			} else if (nButtonIdx == 11) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				// Buttons 11 to 13 send action 6 with the hand index of the tile at lastDiscard
				// rank -2, -1 or +1. These match the three-tile runs drawn for those buttons in
				// onDraw.
				int id = game.players[0].GetMjIdx(game.lastDiscard.suit,
						game.lastDiscard.rank - 2);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			} else if (nButtonIdx == 12) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				int id = game.players[0].GetMjIdx(game.lastDiscard.suit,
						game.lastDiscard.rank - 1);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			} else if (nButtonIdx == 13) {
				char[] act = new char[10];
				act[0] = 6;
				act[1] = 1;
				int id = game.players[0].GetMjIdx(game.lastDiscard.suit,
						game.lastDiscard.rank + 1);
				act[2] = (char) id;
				this.engine.chooseaction(act);
				this.GetGameInfo();

			}

			// A tap that hit a button ends here. Everything below handles taps that missed every
			// button.
			if (idx >= 0)
				return super.onTouchEvent(event);
			
			
			Log.v("1234", "idx<0");
			game.players[0].SelectIndex = -1;
			if ((game.players[0].choosingChi || game.players[0].choosingGang)
					&& !game.players[0].bting && game.dealerIndex != 2) {
				Log.v("123", "chi");
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
				// SelectIndex may equal CardNum, which is the slot of the drawn tile.
				if (game.players[0].SelectIndex < 0
						|| game.players[0].SelectIndex > game.players[0].CardNum
						|| game.players[0].m_bEnabled[game.players[0].SelectIndex] == false) {
					game.players[0].SelectIndex = -1;
				}
				char[] act = new char[10];
				// choosingGang sends action code 1 and choosingChi sends code 6, each with the chosen
				// index. An index of -1 is passed through as a char.
				if (game.players[0].choosingGang) {
					act[0] = 1;
					act[1] = 1;
					act[2] = (char) game.players[0].SelectIndex;
					this.engine.chooseaction(act);
				} else if (game.players[0].choosingChi) {
					act[0] = 6;
					act[1] = 1;
					act[2] = (char) game.players[0].SelectIndex;
					this.engine.chooseaction(act);
				} else {
					return false;
				}
				this.GetGameInfo();
				return false;
			}
			// When only buttons 3 and 7 are enabled among the action buttons, a tile tap is still
			// allowed (see ChooseMj).
			if (buttons.GetButton(3).Visibled
					&& buttons.GetButton(3).Enabled
					&& buttons.GetButton(7).Enabled
					&& !buttons.GetButton(0).Enabled
					&& !buttons.GetButton(1).Enabled
					&& !buttons.GetButton(2).Enabled
					&& !buttons.GetButton(6).Enabled) {
				actionPending = true;
			}
			// 出牌的时候
			if (game.dealerIndex == 1 && game.bFinished
					&& game.players[0].bHand
					&& ChooseMj((int) event.getX(), (int) event.getY())) {
				Log.v("123", "check2");
				bSelecting = true;
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
				
				// With engine.gameOver set, the tile is played on the press itself. Otherwise true
				// is returned so the view keeps getting MOVE and UP events, and the play happens
				// on release.
				if (engine.gameOver) {
					bSelecting = false;
					char[] act = new char[10];
					
					act[0] = (char) game.players[0].PlayedMj.rank;
					act[1] = (char) game.players[0].PlayedMj.suit;
					this.engine.playmj(act);
					this.GetGameInfo();
					boolean bHand = getsex(0);
					bHand = this.engine.enabled;
					return false;
				} else {
					return true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (bSelecting) {
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			if (game.dealerIndex == 2) {
				awaitingInput = true;
			}
			if (bSelecting) {
				bSelecting = false;
				// The tile is played only if the finger is released over a playable tile.
				// Releasing elsewhere cancels the selection.
				if (ChooseMj((int) event.getX(), (int) event.getY())) {
					char[] act = new char[10];
					act[0] = (char) game.players[0].PlayedMj.rank;
					act[1] = (char) game.players[0].PlayedMj.suit;
					this.engine.playmj(act);
					this.GetGameInfo();
					boolean bHand = this.getsex(0);
					bHand = this.engine.enabled;
					return super.onTouchEvent(event);
				}
			}
			bSelecting = false;
		}
		return super.onTouchEvent(event);
	}

	//
	// scales an x position from an 800-wide layout to the given width
	// 
	// @param the x position before adjustment
	// @param the target width
	// @return the x position after adjustment
	public int changePix_X(int x, int standard) {
		int nPix = 0;
		// The multiply comes before the divide so precision is not lost, and the result is
		// truncated. For example, 400 * 1280 / 800 = 640.
		nPix = x * standard / 800;
		return nPix;
	}

	
	public int changePix_X_1280(int x, int standard) {
		int nPix = 0;
		nPix = (int) (standard / 1280.0f * x);
		return nPix;
	}

	
	public int changePix_Y(int y, int standard) {
		int nPix = 0;
		nPix = y * standard / 480;
		return nPix;
	}

	
	public int changePix_Y_1280(int y, int standard) {
		int nPix = 0;
		nPix = (int) (standard / 720.0f * y);
		return nPix;
	}

	public GdGameView(Context context, GameEngine engine) {
		super(context);
		this.engine = engine;

		getHolder().addCallback(this);
		
		loading = true;
		int width = MelsaliaApplication.getInstance().screenWidth;
		nWidth = width;
		int height = MelsaliaApplication.getInstance().screenHeight;
		nHeight = height;
		int gameWidth = 480;
		int gameHeight = 320;
		// Screens 800 or wider center a scaled 800x480 layout. Narrower screens center an unscaled
		// 480x320 area. Negative offsets are clamped to 0.
		if (nWidth >= 800) {
			nAllLeft = (nWidth - Utils.changePix_X(800)) / 2;
			nAllTop = (nHeight - Utils.changePix_Y(480)) / 2;
		} else {
			nAllLeft = (width - gameWidth) / 2;
			nAllTop = (height - gameHeight) / 2;
		}

		if (nAllTop < 0)
			nAllTop = 0;
		if (nAllLeft < 0)
			nAllLeft = 0;

		game = new GdGame();

		cardCodes = new char[2000];
		tileValues = new int[52];
		pointBuffer = new int[52];

		// engine.seatIds values index this array, so they must be 0 to 11.
		RoleName = new String[12];
		RoleName[0] = "小靜";
		RoleName[1] = "兔兔";
		RoleName[2] = "甜甜";
		RoleName[3] = "阿花";
		RoleName[4] = "阿梅";
		RoleName[5] = "胡小美";
		RoleName[6] = "小白";
		RoleName[7] = "滑板小子";
		RoleName[8] = "小金";
		RoleName[9] = "怪叔叔";
		RoleName[10] = "阿酷";
		RoleName[11] = "Boy";

		// Only entries 0 to 27 are filled, and entries 28 and 29 stay null.
		GdFanName = new String[30];
		GdFanName[0] = "十三幺";
		GdFanName[1] = "大四喜";
		GdFanName[2] = "大三元";
		GdFanName[3] = "清幺九";
		GdFanName[4] = "字壹色";
		GdFanName[5] = "小四喜";
		GdFanName[6] = "小三元";
		GdFanName[7] = "混幺九";
		GdFanName[8] = "清碰";
		GdFanName[9] = "清壹色";
		GdFanName[10] = "混碰";
		GdFanName[11] = "混壹色";

		GdFanName[12] = "碰碰胡";
		GdFanName[13] = "平胡";
		GdFanName[14] = "雞平胡";
		GdFanName[15] = "自摸";
		GdFanName[16] = "圈風";
		GdFanName[17] = "門風";
		GdFanName[18] = "門前清";
		GdFanName[19] = "海底撈月";
		GdFanName[20] = "杠上開花";
		GdFanName[21] = "搶杠";
		GdFanName[22] = "七對子";
		GdFanName[23] = "四暗刻";
		GdFanName[24] = "十八羅漢";
		GdFanName[25] = "天胡";
		GdFanName[26] = "地胡";
		GdFanName[27] = "人胡";

		for (int i = 0; i < 4; i++) {
			game.players[i].name = RoleName[engine.seatIds[i]];
		}

		for (int i = 0; i < 4; i++) {
			game.players[i].name = RoleName[engine.seatIds[i]];
			seatFlags[i] = false;
		}

		this.InitButton();
		
		// loading is already true, so onDraw and onTouchEvent short-circuit while this task runs.
		// The buttons must exist first because onDraw uses them once loading ends.
		new Thread(updateTask).start();

	}

	// 鼠标选中
	public boolean ChooseMj(int x, int y) {

		int nCount = game.players[0].CardNum;

		int nLeft = this.changePix_X(800)
				+ 0;
		int nLength = mjwidth;
		int nStart = TileLayout.layoutStart(game.players[0].CardNum, mjwidth,
				nLeft, nLength)
				- this.changePix_X(20);

		int mjTop = this.changePix_Y(480)
				- mjheight - this.changePix_Y(10);

		// While the action button is showing, taps on tiles are ignored unless actionPending
		// allows a discard.
		if (actionButton.Visibled && !actionPending)
			return false;

		if (!game.bFinished)
			return false;
		if (y >= mjTop && y <= mjTop + mjheight) {
			if (x >= nStart) {

				if (x < (nStart + mjwidth * game.players[0].CardNum)) {

					// Each slot is mjwidth wide. For example, nStart 100, mjwidth 45 and x 190
					// give id 2.
					int id = (x - nStart) / mjwidth;
					// PlayedMj is overwritten before the enabled check, so it changes even when
					// this returns false.
					CopyMj(game.players[0].PlayedMj, game.players[0].Mj[id]);

					if (game.players[0].m_bEnabled[id] == false)
						return false;
					return true;
				}

				else if (game.players[0].bHand) {
					// The drawn tile (HandMj) sits at the far right. Its enabled flag is the slot
					// just past the CardNum hand tiles.
					if (x >= this.changePix_X(800)
							- mjwidth + 0
							&& x <= this.changePix_X(800) + 0) {
						CopyMj(game.players[0].PlayedMj,
								game.players[0].HandMj);
						if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
							return false;
						return true;
					}
				}
			}
		}
		return false;
	}

	public void CopyMj(Tile mjDest, Tile mjSource) {
		mjDest.rank = mjSource.rank;
		mjDest.suit = mjSource.suit;
	}

	// 绘制卡片
	public void DrawCCMj(Canvas canvas, Tile mj, int nLeft, int nTop, int kind) {
		int nIdx;
		// The tile with suit 0 and rank 0 maps straight to index 1 and skips the suit/rank
		// formula.
		if (mj.suit == 0 && mj.rank == 0) {
			nIdx = 1;
		} else {
			nIdx = 0;

			switch (mj.suit) {
			case 1:
				nIdx = 9;
				break;
			case 2:
				nIdx = 18;
				break;
			case 3:
				nIdx = 27;
				break;
			case 4:
				nIdx = 34;
				break;
			}
			// Bases are 9 per suit for suits 1 to 3, and a suit outside 1 to 4 keeps base 0. For
			// example, suit 2 rank 5 gives 18 + 5 - 1 = 22.
			nIdx = nIdx + mj.rank - 1;

		}

		// Only indices 0 to 33 have a bitmap, so anything outside that range is silently not
		// drawn. Suit 4 starts at base 34, so it never passes for a rank of 1 or more.
		if (nIdx < 0 || nIdx >= 34)
			return;
		Bitmap bmp;
		
		switch (kind) {
		case 0:
			bmp = tileImages[nIdx];
			break;
		case 1:
			bmp = backTileBitmaps[nIdx];
			break;
		case 2:
			bmp = discardTileBitmaps[nIdx];
			break;
		case 3:
			bmp = avatarBitmaps[nIdx];
			break;
		default:
			return;
		}
		 
		this.JoyDraw(canvas, bmp, nLeft, nTop, null);
	}


	// ----平牌-----
	public void DrawFlatAction(Canvas canvas) {

		// Action 1 to 5 picks resultBitmaps[action - 1]; any other value draws nothing. Positions
		// are scaled through Utils.changePix_X and changePix_Y.
		for (int i = 0; i < 4; i++) {

			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			case 5:
				JoyDraw(canvas, resultBitmaps[4],
						Utils.changePix_X(buttonPositions[i].first),
						Utils.changePix_Y(buttonPositions[i].second),
						null);
				break;
			default:
				break;
			}
		}
	}

	/** 坐标 */
	public void DrawFlatActionH(Canvas canvas) {
		// Positions are rewritten on every call from nAllLeft and nAllTop and used unscaled. With
		// both at 0, seat 0 is at (520, 372) and seat 1 at (774, 300). Only actions 1 to 4 are
		// drawn here.
		buttonPositions[0].first = 20 + 500 + nAllLeft;
		buttonPositions[0].second = 52 + 320 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 254;
		buttonPositions[1].second = buttonPositions[0].second - 72;
		buttonPositions[2].first = 30 + 500 + nAllLeft;
		buttonPositions[2].second = 110 + nAllTop;
		buttonPositions[3].first = 174 - 20 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 72;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}

	public void DrawFlatActionM(Canvas canvas) {
		// Same scheme as the H layout. With zero margins, seat 0 is at (220, 160) and seat 1 at
		// (370, 105).
		buttonPositions[0].first = 20 + 200 + nAllLeft;
		buttonPositions[0].second = 52 + 108 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 150;
		buttonPositions[1].second = buttonPositions[0].second - 55;
		buttonPositions[2].first = 20 + 200 + nAllLeft;
		buttonPositions[2].second = 60 + nAllTop;
		buttonPositions[3].first = 70 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 55;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}

	/** 坐标 */
	public void DrawFlatActionPad(Canvas canvas) {
		// With zero margins, seat 0 is at (757, 435) and seat 1 at (1015, 150).
		buttonPositions[0].first = 30 + 727 + nAllLeft;
		buttonPositions[0].second = 22 + 413 + nAllTop;
		buttonPositions[1].first = buttonPositions[0].first + 258;
		buttonPositions[1].second = buttonPositions[0].second - 285;
		buttonPositions[2].first = 5 + 740 + nAllLeft;
		buttonPositions[2].second = 100 + nAllTop;
		buttonPositions[3].first = 250 + nAllLeft;
		buttonPositions[3].second = buttonPositions[0].second - 235;
		for (int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
			case 1:
				JoyDraw(canvas, resultBitmaps[0], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 2:
				JoyDraw(canvas, resultBitmaps[1], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 3:
				JoyDraw(canvas, resultBitmaps[2], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			case 4:
				JoyDraw(canvas, resultBitmaps[3], buttonPositions[i].first,
						buttonPositions[i].second, null);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	/** avatar  - 画四个角头像*/
	public void DrawFlatAvatarM(Canvas canvas) {
		// engine.seatIds picks which flower bitmap each seat shows. With the defaults, seat 0's
		// score is drawn at y = 320 - 31 - 71 + 17 = 235.
		JoyDraw(
				canvas,
				flowerBitmaps[engine.seatIds[0]],
				0,
				nHeight - flowerBitmaps[0].getHeight() - mjheight,
				null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[1]],
				nWidth - flowerBitmaps[1].getWidth(), 320 - 240, null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[2]], 320 + nAllLeft, 0,
				null);
		JoyDraw(canvas, flowerBitmaps[engine.seatIds[3]], 0, 320 - 240,
				null);
		
		// 得分
		DrawNum(canvas, game.players[0].score,
				flowerBitmaps[0].getWidth() + 5, nHeight - 31 - mjheight + 17);
		DrawNum(canvas, game.players[1].score, nWidth
						- flowerBitmaps[1].getWidth(), 320 - 240
						+ flowerBitmaps[1].getHeight() + 17);
		DrawNum(canvas, game.players[2].score, 320 + nAllLeft
						+ flowerBitmaps[2].getWidth(), 17);
		DrawNum(canvas, game.players[3].score,
				 0,
				320 - 240 + flowerBitmaps[3].getHeight() + 17);
	}

	// - 画河牌
	int[] pointBuffer; // X 位置数组
	int[] tileValues; // Y 位置数组
	/**
	 * offsetX and offsetY shift the origins of the river blocks.
	 */
	int offsetX = 8, offsetY = 50;

	/** 河牌 */
	public void DrawFlatGived(final Canvas canvas) {
		/* 下面 */
		int renOffX = 235 + offsetX - 20, renOffY = 333, offset = 10; // 小图层的原点偏移。
		int lastX = changePix_X(renOffX, nWidth), lastY = changePix_Y(
						renOffY, nHeight);
		int offX = changePix_X(32, nWidth);
		int offY = changePix_Y(offset + 38, nHeight);

		int line = 11; // length of line.
		int step = 11; // 每行递减的牌数
		int oldX = changePix_X(renOffX, nWidth);
		for (int i = 0; i < game.players[0].GivedMjNum; i++) {
			// line is the index where the next row starts and step is that row's length, which
			// drops by 2 each time: rows of 11, 9, 7, 5, 3 and 1 tiles break at 11, 20, 27, 32, 35
			// and 36. Once step is no longer positive, every later tile starts its own row.
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				int vv = changePix_Y(10, nHeight);
				lastY -= offY - vv;// 让牌居中一些
				// Each shorter row starts one tile width further right, so it sits centred on the
				// row before. Once rows are single tiles, x stays where the last tile was.
				if (step > 0) {
					lastX = oldX + offX;
				}
				oldX = lastX;
				
			} else if (i != 0) {
				lastX += offX;
				
			}
			pointBuffer[i] = lastX;
			tileValues[i] = lastY;
		}
		// drawing my GivedMj
		final int cnt = game.players[0].GivedMjNum;
		// Tiles are drawn last to first, so the first rows, which sit lowest, are painted over the
		// rows stacked above them.
		for (int i = cnt - 1; i >= 0; --i) {
			lastX = pointBuffer[i];
			lastY = tileValues[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], lastX, lastY, 0);
		}

		/* 上方 */
		renOffX = 500 + 40 + offsetX;
		renOffY = 121;

		lastX = changePix_X(renOffX, nWidth);
		lastY = changePix_Y(renOffY, nHeight);
		offX = changePix_X(32, nWidth);
		offY = changePix_Y(48, nHeight);

		int renOffXPix = changePix_X(renOffX, nWidth);

		line = 11;
		step = 11;

		for (int i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				int vv = changePix_Y(10, nHeight);
				lastY += offY - vv;// 让牌居中一些
				// Rows here run right to left, so each new row starts one tile width left of where
				// the previous row started.
				lastX = renOffXPix - offX;
				renOffXPix = lastX;
			} else if (i != 0) {
				lastX -= offX;
			}

			DrawCCMj(canvas, game.players[2].GivedMj[i], lastX, lastY, 2);
		}
		
		/* 左方 */
		int renOffy = offsetY + 100 - 20;
		offset = 175 + offsetX - 50;

		int pval_y = changePix_Y(renOffy, nHeight);
		int rowY = changePix_Y(renOffy, nHeight); // 当前行的起始 Y
		int pval_x = changePix_X(offset, nWidth);
		changePix_X(offset, nWidth);
		int offsetx = changePix_X(40, nWidth);
		int offsety = changePix_Y(40, nHeight);

		// Side seats use rows of 9, 7, 5, 3 and 1, breaking at 9, 16, 21, 24 and 25. Each row is a
		// column that moves one column width outward.
		line = 9;
		step = 9;
		
		for (int i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				pval_x += offsetx;
				// A new column starts one tile step lower than the last column did, which centres
				// the shorter column.
				rowY += offsety - changePix_Y(17, nHeight);
				pval_y = rowY;
			} else if (i != 0) {
				pval_y += offsety - changePix_Y(17, nHeight);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], pval_x, pval_y, 3);
		}

		/* 右 */
		renOffX = 570 + offsetX + 50;
		renOffY = offsetY + 255 - 10 + 20;

		pval_x = changePix_X(renOffX);
		changePix_X(renOffX);
		pval_y = changePix_Y(renOffY);
		rowY = changePix_Y(renOffY);

		line = 9;
		step = 9;
		int y = 0;
		for (int i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == line) {
				step -= 2;
				if (step <= 0) {
					++line;
				} else {
					line += step;
				}
				// The right seat fills columns upward and leftward, moving one avatar bitmap width
				// per column.
				pval_x -= avatarBitmaps[0].getWidth();
				rowY -= (offsety - changePix_Y(17, nHeight));
				pval_y = rowY;
			} else if (i != 0) {
				pval_y -= (offsety - changePix_Y(17, nHeight));
			}

			// pointBuffer and tileValues are shared with the bottom seat and overwritten here.
			// Both must hold at least as many entries as any seat's GivedMjNum. Here y always
			// equals i.
			pointBuffer[y] = pval_x;
			tileValues[y] = pval_y;
			++y;
		}

		// Drawn last to first, like the bottom seat, so earlier columns are painted on top.
		for (int i = y - 1; i >= 0; --i) {
			int x = pointBuffer[i];
			int vy = tileValues[i];

			DrawCCMj(canvas, game.players[1].GivedMj[i], x, vy, 1);
		}
	}

	// ----平牌-----
	
	/** 右侧玩家的牌 */
	public void DrawFlatPE(final Canvas canvas) {
		
		int renOffy, renOffx;

		// When dealerIndex is 2, the right hand starts 20 units higher and 20 further left.
		if (this.game.dealerIndex == 2) {
			renOffy = 60;
			renOffx = 682;
		} else {
			renOffy = 80;
			renOffx = 702;
		}

		int lastY = changePix_Y(renOffy, nHeight);

		int vY = changePix_Y(23, nHeight);

		changePix_Y(43, nHeight);
		changePix_Y(40, nHeight);

		int lastX = changePix_X(renOffx, nWidth);

		// The hand is pushed down by 20 units first, then the winning tile is drawn one tile step
		// plus 5 units above it.
		if(this.game.players[1].bhu){
			lastY += Utils.changePix_Y(20);

			DrawCCMj(canvas, game.players[1].humj, lastX, lastY - vY
							- Utils.changePix_Y(5), 1);
		} else if(this.game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX,
					lastY - Utils.changePix_Y(21), null);
		}

		int CardNum = 0;

		// When dealerIndex is 1, each tile is drawn as arrowBitmaps[1], 15 units apart, instead of
		// as face tiles vY apart.
		if(this.game.dealerIndex==1) {
			for(int i=0;i<this.game.players[1].CardNum;++i){
				JoyDraw(
					canvas,
					arrowBitmaps[1],
					lastX,
					Utils.changePix_Y(16-1) * i + lastY,
					null);
			}
			CardNum = this.game.players[1].CardNum;
			lastY += Utils.changePix_Y(16-1) * (CardNum - 1);
			lastY += Utils.changePix_Y(26);
		} else {
			
			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {

				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY
								+ vY * i, 1);
			}

			CardNum = game.players[1].CardNum;
			// 杠碰的牌
			lastY = DrawHelper.TileSpacer.calcEndY(CardNum,1,vY, lastY);
			lastY += Utils.changePix_Y(22);
			lastY += Utils.changePix_Y(5);
		}

		// Only in the dealerIndex 1 layout do the meld groups move left by 27 units.
		if (this.game.dealerIndex == 1) {
			lastX -= changePix_X(27, nWidth);
		}

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + vY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY
							+ vY * 2, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			// A fourth tile of a kong is drawn over the middle tile, raised by 12 units.
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + vY
								- Utils.changePix_Y(12), 1);
			}

			// Each group takes three tile steps plus a 5-unit gap.
			lastY += vY * 3;
			lastY += Utils.changePix_Y(5);
		}

	}

	/** 右侧玩家的牌（H 布局） */
	public void DrawFlatPEH(final Canvas canvas) {
		int lastY = nAllTop + 88;
		int lastX = nAllLeft + 860 + 20;

		if (game.players[1].bhu) {
			DrawCCMj(canvas, game.players[1].humj, lastX, lastY, 1);
			lastY += avatarBitmaps[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX, lastY - 23 - 8, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, arrowBitmaps[1], lastX, i * 23 + lastY, null);
			}
			lastY += game.players[1].CardNum * 23;
		} else {
			lastY += 10;

			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY + 30 * i, 1);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[1].CardNum, 1, 30, lastY)
					+ avatarBitmaps[0].getHeight();
		}

		lastY += 10;

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + 30, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY + 60, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + 30 - 10, 1);
			}

			// Each group takes 3 × 30 plus a 10-unit gap, 100 in all.
			lastY += 90;
			lastY += 10;
		}
	}

	/** 右侧玩家的牌（Pad 布局） */
	public void DrawFlatPEPad(final Canvas canvas) {
		int lastY = nAllTop + 120;
		int lastX = nAllLeft + 1100;

		if (game.players[1].bhu) {
			DrawCCMj(canvas, game.players[1].humj, lastX, lastY, 1);
			lastY += avatarBitmaps[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, arrowBitmaps[1], lastX, lastY - 23 - 8, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, arrowBitmaps[1], lastX, i * 23 + lastY, null);
			}
			lastY += game.players[1].CardNum * 23;
		} else {
			lastY += 10;

			// 手中的牌
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				DrawCCMj(canvas, game.players[1].Mj[i], lastX, lastY + 30 * i, 1);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[1].CardNum, 1, 30, lastY)
					+ avatarBitmaps[0].getHeight();
		}

		lastY += 5;

		for (int i = 0; i < game.players[1].gMjNum; i++) {

			// 碰/杠的牌组
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], lastX, lastY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], lastX, lastY + 30, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], lastX, lastY + 60, 1);

			GangInfo gangInfo = game.players[1].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + 30 - 10, 1);
			}

			// Each group takes 3 × 30 plus a 5-unit gap, 95 in all.
			lastY += 90;
			lastY += 5;
		}
	}
	
	/** 左侧玩家的牌 */
	public void DrawFlatPW(final Canvas canvas) {
		
		int renOffx = 86;
		int renOffy = 75;
		int renOffYPix = changePix_Y(renOffy, nHeight);
		final int cardHeight = changePix_Y(23, nHeight);
		changePix_X(40, nWidth);
		changePix_Y(40, nHeight);
		int renOffXPix = changePix_X(renOffx, nWidth);
		int lastY = renOffYPix;
		int lastX = renOffXPix;

		// The left seat runs in the reverse order of the right: melds first from the top, then the
		// hand, then the winning tile or arrow below.
		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], lastX, lastY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], lastX, lastY
							+ cardHeight, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], lastX, lastY
							+ cardHeight * 2, 3);
			
			GangInfo gangInfo = game.players[3].gMj[i];
			if (gangInfo.count == 4) {
				DrawCCMj(canvas, gangInfo.tiles[3], lastX, lastY + cardHeight
								- Utils.changePix_Y(12), 3);
			}
			lastY += cardHeight * 3;
			lastY += Utils.changePix_Y(5);
		}

		if(this.game.dealerIndex==1) {
			for(int i=0;i<this.game.players[3].CardNum;++i){
				JoyDraw(
					canvas,
					arrowBitmaps[3],
					lastX,
					Utils.changePix_Y(16-1) * i + lastY,
					null);
			}
			int CardNum = this.game.players[3].CardNum;
			// Advances 15 units for every tile, matching the spacing of the loop above.
			lastY += Utils.changePix_Y(17-2) * (CardNum);
		} else {
			
			lastY += Utils.changePix_Y(5);

			// 手中的牌
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], lastX, lastY
								+ cardHeight * i, 3);
			}

			lastY = DrawHelper.TileSpacer.calcEndY(game.players[3].CardNum, 2, cardHeight, lastY);

			lastY += backTileBitmaps[0].getHeight();
		}

		lastY += Utils.changePix_Y(5);

		// The winning tile is drawn 5 units below the end of the hand; otherwise the arrow sits
		// right at that end.
		if(this.game.players[3].bhu) {
			int mjY = lastY;
			mjY += Utils.changePix_Y(5);
			DrawCCMj(canvas, game.players[3].humj, lastX, mjY, 3);
		} else if(this.game.players[3].bHand) {
			JoyDraw(canvas,
					arrowBitmaps[3], lastX, lastY,
					null);
		}
	}

    /**
     * Draws seat 3's melds, hand and last tile in a vertical column, using fixed pixel positions
     * shifted by nAllLeft and nAllTop.
     */
    public void DrawFlatPWH(Canvas g){
        int y = 88 + nAllTop;
        int x = TileLayout.sum(nAllLeft, 100, -10, -20);
        int y1;

        for (int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 30,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 60,3);
            // The fourth tile of a four-tile meld is drawn after the other three, 10 above the
            // middle one, so it lands on top of them.
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 30 - 10,3);
            }
            // Each meld takes three 30-pixel tiles plus a 10-pixel gap.
            y+=90+10;
        }

        // When dealerIndex is 1, the hand is drawn with arrowBitmaps[3] at a 23-pixel step instead
        // of tile faces at a 30-pixel step.
        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,23 * i + y,null);
            }
            // y1 is where the winning tile or the extra hand tile is placed after the hand.
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 23, y, 10);
        }else{
            y += 10;
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 30 * i,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 30, y)
                + backTileBitmaps[0].getHeight();
        }

        // bhu takes precedence, so a winning hand shows humj and the extra hand tile is not drawn.
        if(game.players[3].bhu){
            DrawCCMj(g,game.players[3].humj,x,y1+3,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1,null);
        }
    }

    public void DrawFlatPWM(Canvas g){
        int y = 20 + 35 + nAllTop;
        int x = 48 + nAllLeft;
        int y1;
        for(int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 16,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 32,3);
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 16 - 10,3);
            }
            // This is the compact layout. Tiles step by 16, a four-tile meld's top tile sits 6
            // below the meld start, and each meld advances 48 + 5.
            y+=48+5;
        }

        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,12 * i + y,null);
            }
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 12, y, 6);
        }else{
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 5 + 16 * i,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 16, y+5)
                + backTileBitmaps[0].getHeight();
        }

        if(game.players[3].bhu){
            DrawCCMj(g,game.players[3].humj,x,y1+5,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1+5,null);
        }
    }

    public void DrawFlatPWPad(Canvas g){
        int y = 120 + nAllTop;
        int x = 150 + nAllLeft;
        int y1;
        for(int i = 0;i < game.players[3].gMjNum;i++){
            DrawCCMj(g,game.players[3].gMj[i].tiles[0],x,y,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[1],x,y + 30,3);
            DrawCCMj(g,game.players[3].gMj[i].tiles[2],x,y + 60,3);
            if(game.players[3].gMj[i].count==4){
                DrawCCMj(g,game.players[3].gMj[i].tiles[3],x,y + 30 - 10,3);
            }
            y+=90+10;
        }

        if(game.dealerIndex==1) {
            for(int i = 0;i <game.players[3].CardNum;i++){
                JoyDraw(g,arrowBitmaps[3],x,23 * i + y,null);
            }
            y1 = DrawHelper.TileSpacer.spacedOffset(game.players[3].CardNum, 23, y, 10);
        }else{
            for(int i = 0;i < game.players[3].CardNum;i++){
                DrawCCMj(g,game.players[3].Mj[i],x,y + 30 * i + 10,3);
            }
            y1 = DrawHelper.TileSpacer.stackedOffset(game.players[3].CardNum, 1, 30, y+10)
                + backTileBitmaps[0].getHeight();
        }

        if(game.players[3].bhu){
            DrawCCMj(g,game.players[3].humj,x,y1+3,3);
        }else if(game.players[3].bHand){
            JoyDraw(g,arrowBitmaps[3],x,y1,null);
        }
    }

    
    /***********************绘制玩家当前牌**************************/
    public void DrawMj(Canvas g,Tile mj,int x,int y,int type){
        int value;
        value = 0;
        if (mj.suit == 0 && mj.rank == 0)
        {
            value = 0;
        }else{
            value = 1;
        }
        // an empty tile (suit 0, rank 0) is drawn with image index 1
        int v = 1;
        if (value != 0)
        {
            switch(mj.suit){
            case 1:v = 9;break;
            case 2:v = 18;break;
            case 3:v = 27;break;
            case 4:v = 34;break;
            default:v = 0;break;
            }
            

            // Suits map to image blocks starting at 0, 9, 18, 27 and 34, and the rank counts from
            // 1 within its block. For example, suit 2 rank 5 gives 18 + 4 = 22, and suit 4 rank 8
            // gives 41, the last index that passes the check below.
            v+=mj.rank-1;
        }
        // Any index outside 0..41 draws nothing and fails silently, so an unknown suit or rank
        // never reaches actionBitmaps.
        if(v<0||v>=42)return;
        JoyDraw(g,actionBitmaps[v],x,y,null);
    }
    /*****************绘制玩家当前选择牌********************/
    public void DrawPSSelect(Canvas g){
        Tile s = null;
        // Wide screens use the mjwidth and mjheight tile size directly. Narrower ones scale design
        // sizes of 56 by 81.
        if(nWidth >= 800){
            int x = TileLayout.fitStart(game.players[0].CardNum, mjwidth, changePix_X(800), mjwidth) - changePix_X(20);
            // A winning hand is right-aligned to the 800 design width instead of using the fitted
            // start.
            if(game.players[0].bhu)x = changePix_X(800) - mjwidth*game.players[0].CardNum + nAllLeft;
            int y = changePix_Y(480) - mjheight + 0;
            for(int i=0;i<game.players[0].CardNum;i++){
                // Only the tile at SelectIndex is drawn here, one tile height above the hand row,
                // so it appears raised over the tile already drawn in the row.
                if(bSelecting==false||game.players[0].SelectIndex!=i)continue;
                s = game.players[0].Mj[i];
                DrawMj(g,s, x + mjwidth*i, y - mjheight, 0);
            }
            if(game.players[0].bHand){
                // A SelectIndex equal to CardNum means the extra HandMj tile is selected. It sits
                // one slot past the hand and is drawn flush with the right edge.
                if(bSelecting&&game.players[0].SelectIndex==game.players[0].CardNum){
                    s = game.players[0].HandMj;
                    x = changePix_X(800) - mjwidth;
                    DrawMj(g,s, x + 0, y - mjheight, 0);
                }
            }
        }else{
            int y,mji_w,mji_h,x;
            // This uses 800-wide design coordinates, with 56 per tile, one extra slot for HandMj
            // and a 20 margin, and is scaled afterwards. For example, 10 cards give 800 - 560 - 56
            // - 20 = 164.
            x = (800 - game.players[0].CardNum*56 -56 - 20) + 0;
            y = changePix_Y(399,nHeight);
            mji_w = changePix_X(56,nWidth);
            mji_h = changePix_Y(81,nHeight);
            x=changePix_X(x,nWidth);
            changePix_X(32,nWidth);
            changePix_Y(48,nHeight);
            for(int i=0;i<game.players[0].CardNum;i++){
                if(bSelecting==false||game.players[0].SelectIndex!=i)continue;
                s = game.players[0].Mj[i];
                DrawMj(g,s, x + mji_w*i, y - mji_h, 0);
            }
            if(game.players[0].bHand){
                if(bSelecting&&game.players[0].SelectIndex==game.players[0].CardNum){
                    s = game.players[0].HandMj;
                    x = changePix_X(800) - mji_w;
                    DrawMj(g,s, x + 0, y - mji_h, 0);
                }
            }
        }
    }
    /********************绘制玩家当前出牌牌************************/
    public void DrawPlayCurrMj(Canvas g){
        int x,y;
        x = 370;
        y = 280;
        x=changePix_X(x,nWidth);
        y=changePix_Y(y,nHeight);
        int xF = 615;
        int yF = 150;
        xF = changePix_X(xF,nWidth);
        yF = changePix_Y(yF,nHeight);
        int xT = 370;
        int yT = 88;
        xT = changePix_X(xT,nWidth);
        yT = changePix_Y(yT,nHeight);
        int xLL = 130;
        int yLL = 150;
        xLL = changePix_X(xLL,nWidth);
        yLL = changePix_Y(yLL,nHeight);
        Tile s = null;
        for (int i = 0; i < 4; i++) {
            if (game.players[i].bDrawPlay) {
                switch (i) {
                    case 0:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, x , y, 0);
                        break;
                    case 1:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xF , yF, 0);
                        break;
                    case 2:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xT , yT, 0);
                        break;
                    case 3:
                        s = game.players[i].PlayedMj;
                        DrawMj(g,s, xLL , yLL, 0);
                        break;
                }
            }
        }
        
    }
    /**
     * These positions are fixed pixels offset by nAllLeft and nAllTop with no scaling, so the H, M
     * and Pad variants each need their own table.
     */
    public void DrawPlayCurrMjH(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 450;
                    yT = 372;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 770;
                    yT = 205;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 450;
                    yT = 90+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 150;
                    yT = 205;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    public void DrawPlayCurrMjM(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 220;
                    yT = 180;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 370;
                    yT = 105;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 220;
                    yT = 30+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 70;
                    yT = 105;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    public void DrawPlayCurrMjPad(Canvas g){
        Tile s = null;
        for(int i=0;i<4;i++){
            if(game.players[i].bDrawPlay){
                int xT = 0;
                int yT = 0;
                switch(i){
                case 0:
                    s = game.players[i].PlayedMj;
                    xT = 600;
                    yT = 450;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 1:
                    s = game.players[i].PlayedMj;
                    xT = 1000;
                    yT = 250;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 2:
                    s = game.players[i].PlayedMj;
                    xT = 590;
                    yT = 100+30;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                case 3:
                    s = game.players[i].PlayedMj;
                    xT = 190;
                    yT = 280;
                    xT+=nAllLeft;
                    yT+=nAllTop;
                    DrawMj(g,s, xT , yT, 0);
                    break;
                }
            }
        }
    }
    /*****************绘制玩家背景文字********************/
    public void DrawText(Canvas g){
        Bitmap bb;
        // g_bTuiDaoHu chooses which background image is drawn.
        if(!this.game.g_bTuiDaoHu){
            bb = bgNormal;
        }else{
            bb = bgTuiDaoHu;
        }
        JoyDraw(g,bb,Utils.changePix_X(715)+nAllLeft,Utils.changePix_Y(254)+nAllTop,null);
        int[][] poins = new int[22][2];
        poins[0][0] = 622;poins[0][1] = 366;
        poins[1][0] = 658;poins[1][1] = 371;
        poins[2][0] = 600;poins[2][1] = 47;
        poins[3][0] = 636;poins[3][1] = 52;
        poins[4][0] = 728;poins[4][1] = 215;
        poins[5][0] = 764;poins[5][1] = 220;
        poins[6][0] = 0;poins[6][1] = 215;
        poins[7][0] = 36;poins[7][1] = 220;
        poins[8][0] = 695;poins[8][1] = 254;
        poins[9][0] = 695;poins[9][1] = 281;
        poins[10][0] = 730;poins[10][1] = 288;
        poins[11][0] = 695;poins[11][1] = 254;
        poins[12][0] = 544;poins[12][1] = 361;
        poins[13][0] = 588;poins[13][1] = 362;
        poins[14][0] = 720;poins[14][1] = 68;
        poins[15][0] = 764;poins[15][1] = 69;
        poins[16][0] = 580;poins[16][1] = 75;
        poins[17][0] = 624;poins[17][1] = 76;
        poins[18][0] = 0;poins[18][1] = 75;
        poins[19][0] = 44;poins[19][1] = 76;
        poins[20][0] = 0;poins[20][1] = 248;
        poins[21][0] = 43;poins[21][1] = 280;
        // Column 0 of each point is an x value scaled with nWidth, and column 1 is a y value
        // scaled with nHeight.
        for(int i=0;i<poins.length;i++){
            for(int j=0;j<poins[0].length;j++){
                if(j==0){
                    poins[i][j] = changePix_X(poins[i][j],nWidth);
                }else{
                    poins[i][j] = changePix_Y(poins[i][j],nHeight);
                }
            }
        }


        Bitmap b;
        //圈风,门风
        int xx2 ;
        int yy2 ;
        
        // Wind values 1..4 select images 0..3, and a value outside that range draws nothing. The
        // door wind is checked only inside this block, so it never shows without a valid round
        // wind.
        if(game.players[0].m_nQuanFeng >= 1 && game.players[0].m_nQuanFeng<=4){
            b = quanFengImages[game.players[0].m_nQuanFeng-1];
            xx2 = poins[12][0];
            yy2 = poins[12][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[0].m_nMenFeng >= 1 && game.players[0].m_nMenFeng<=4){
                b = menFengImages[game.players[0].m_nMenFeng-1];
                xx2 = poins[13][0];
                yy2 = poins[13][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        // Seats 0 to 3 use point pairs 12/13, 14/15, 16/17 and 18/19 respectively.
        if(game.players[1].m_nQuanFeng >= 1 && game.players[1].m_nQuanFeng<=4){
            b = quanFengImages[game.players[1].m_nQuanFeng-1];
            xx2 = poins[14][0];
            yy2 = poins[14][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[1].m_nMenFeng >= 1 && game.players[1].m_nMenFeng<=4){
                b = menFengImages[game.players[1].m_nMenFeng-1];
                xx2 = poins[15][0];
                yy2 = poins[15][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        if(game.players[2].m_nQuanFeng >= 1 && game.players[2].m_nQuanFeng<=4){
            b = quanFengImages[game.players[2].m_nQuanFeng-1];
            xx2 = poins[16][0];
            yy2 = poins[16][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[2].m_nMenFeng >= 1 && game.players[2].m_nMenFeng<=4){
                b = menFengImages[game.players[2].m_nMenFeng-1];
                xx2 = poins[17][0];
                yy2 = poins[17][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
        if(game.players[3].m_nQuanFeng >= 1 && game.players[3].m_nQuanFeng<=4){
            b = quanFengImages[game.players[3].m_nQuanFeng-1];
            xx2 = poins[18][0];
            yy2 = poins[18][1];
            JoyDraw(g,b,xx2,yy2,null);
            if(game.players[3].m_nMenFeng >= 1 && game.players[3].m_nMenFeng<=4){
                b = menFengImages[game.players[3].m_nMenFeng-1];
                xx2 = poins[19][0];
                yy2 = poins[19][1];
                JoyDraw(g,b,xx2,yy2,null);
            }
        }
    }


	/**
	 * Places the ting marker at each player's seat using scaled coordinates; DrawTingH and
	 * DrawTingM use fixed pixel offsets instead.
	 */
	public void DrawTing(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(744),nAllTop + Utils.changePix_Y(340), null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(296),nAllTop + Utils.changePix_Y(106), null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(624),nAllTop + Utils.changePix_Y(117), null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(140),nAllTop + Utils.changePix_Y(117), null);		  
		}
	}	

	public void DrawTingH(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 926,nAllTop + 452, null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 306,nAllTop + 126, null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 866,nAllTop +120, null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 151,nAllTop +120, null);		  
		}
	}	
	public void DrawTingM(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 444,nAllTop + 247, null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 134,nAllTop + 75, null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 400,nAllTop +100, null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 93,nAllTop + 100, null);		  
		}
	}	
	public void DrawTextM(Canvas canvas) {		
		
		
	
		if (!game.g_bTuiDaoHu) {
			JoyDraw(canvas, bgNormal, nAllLeft + 415, nAllTop + 188, null );
		} else {
			JoyDraw(canvas, bgTuiDaoHu, nAllLeft + 415, nAllTop + 188, null );
		}

		int leftOffset;
		int topOffset;
		
		int menfegLeftOffset = 31;
		int menfengTopOffestf = 3;
		int index = game.players[0].m_nQuanFeng;
		// Wind values 1 to 4 select images 0 to 3, and other values draw nothing; the door wind is
		// drawn only when the round wind is valid, offset by (31, 3).
		if( index>= 1 && index<= 4){
			leftOffset = 337;
			topOffset = 250;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			index = game.players[0].m_nMenFeng;
			if( index>= 1 && index<= 4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}
		

		index = game.players[1].m_nQuanFeng;
		if( index>=1 && index<=4){
			leftOffset = 430;
			topOffset = 57;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[1].m_nMenFeng;
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}		

		
		index = game.players[2].m_nQuanFeng;
		if( index>=1 && index<=4){
			leftOffset = 376;
			topOffset = 30;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[2].m_nMenFeng;
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}

		
		index = game.players[3].m_nQuanFeng;		
		if( index>=1 && index<=4){
			leftOffset = 0;
			topOffset = 57;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[3].m_nMenFeng;		
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}

	
	}
	
	public Bitmap From1280(Resources res, int resId) {

		// Only an exact 1280x720 screen uses decodeBgResource123; any other size goes through
		// decode1280x.
		if(MelsaliaApplication.getInstance().screenWidth==1280&&MelsaliaApplication.getInstance().screenHeight==720)
		{
			return Utils.decodeBgResource123(res, resId);
		}
		else
		{
			return Utils.decode1280x(res, resId);
		}
	}

	// Returns the index of the touched tile in the own hand, or -1
	public int GetChoose(int x, int y) {
		// The hand's right edge is at scaled x 800, with a 20-pixel margin added on the left; for
		// example, x = left + 100 with mjwidth 45 gives index 2.
		int right = changePix_X(800) + 0;
		int left = MjLayout.handLeft(game.players[0].CardNum, mjwidth, right, mjwidth) - changePix_X(20);
		int top = changePix_Y(480) - mjheight - changePix_Y(10);
		if (x < left) {
			return -1;
		}
		if (y >= top && y <= top + mjheight) {
			if (x <= game.players[0].CardNum * mjwidth + left) {
				int index = (x - left) / mjwidth;
				if (!game.players[0].m_bEnabled[index]) {
					return -1;
				}
				return index;
			}
			// The drawn tile occupies the mjwidth-wide strip ending at scaled x 800 and is hit
			// only while bHand is set; it reports index CardNum.
			if (game.players[0].bHand && x >= changePix_X(800) - mjwidth + 0 && x <= changePix_X(800) + 0) {
				int index = game.players[0].CardNum;
				if (!game.players[0].m_bEnabled[index]) {
					return -1;
				}
				return index;
			}
		}
		return -1;
	}


	public void GetGameInfo() {
		char i,j,curr,xx,yy;		
		engine.getgameinfo(cardCodes);		

		i = 0;		
		game.dealerIndex = cardCodes[i++];
		if( game.dealerIndex==2){					
			
			buttons.GetButton(5).Visibled = false;
			// Each player uses 3 + 30 + 1 + 4 = 38 values, so the four players take 152, followed
			// by the m_MaMj count and two values per entry.
			int[] point = new int[600];
			engine.getgamepalyerscore(point);
			j = 0;
			for(i=0;i<4;++i){
				game.players[i].currscore = point[j++];
				game.players[i].fan = point[j++];
				game.players[i].score = point[j++];
				for( xx=0;xx<=29;++xx){
					if( point[j++]==1){
						game.players[i].fanFlags[xx] = true;
					}else{
						game.players[i].fanFlags[xx] = false;
					}						
				}
				if( point[j++]==1){
					game.players[i].bdahu = true;
				}else{
					game.players[i].bdahu = false;
				}
				game.players[i].angang = point[j++];
				game.players[i].minggang = point[j++];
				game.players[i].fanggang = point[j++];
				game.players[i].gangscore = point[j++];
			}					
						
			game.m_nMaMj = point[j++];
			for(i=0;i<=game.m_nMaMj-1;++i){									
				game.m_MaMj[i].suit = (char)point[j++];
				game.m_MaMj[i].rank = (char)point[j++];
			}
		}
				
		// Index 0 held dealerIndex, so the 68 table tiles take indices 1 to 68.
		int dst=1;
		//记录桌面剩下的牌
		for(i=0;i<=67;++i){
			game.tiles[i] = cardCodes[dst++];
		}
		if( cardCodes[dst++]==1){
			game.bFinished = true;
		}else{				
			game.bFinished = false;
		}
						
		game.m_nMiniFan = cardCodes[dst++];
		if( cardCodes[dst++]==1){
			game.g_bTuiDaoHu = true;
		}else{
			game.g_bTuiDaoHu = false;
		}
		
		game.m_nMaMj = cardCodes[dst++];
		game.m_CaiShen.suit = cardCodes[dst++];
		game.m_CaiShen.rank = cardCodes[dst++];
				
		// player data starts at a fixed offset
		dst = 100;
		
		//4个玩家手中的牌,最后一张是摸牌
		for(xx=0;xx<=3;++xx){
			//手中的牌
			j= cardCodes[dst++];
			game.players[xx].CardNum = j;
			for(i=0;i<=j-1;++i){
				game.players[xx].Mj[i].rank = cardCodes[dst++];
				game.players[xx].Mj[i].suit = cardCodes[dst++];
			}
			
			//是否是摸牌
			if( cardCodes[dst++]==1){
				game.players[xx].bHand = true;
			}else{
				game.players[xx].bHand = false;
			}
			//摸的牌
			game.players[xx].HandMj.rank = cardCodes[dst++];
			game.players[xx].HandMj.suit = cardCodes[dst++];
						
			//亮副露的牌
			game.players[xx].gMjNum = cardCodes[dst++];
			// Each meld uses 2 + 4 * 5 = 22 codes: count and type, then rank, suit, colour and the
			// two maxTiles codes for each of its four slots.
			for(i=0;i<game.players[xx].gMjNum;++i){
				game.players[xx].gMj[i].count = cardCodes[dst++];
				game.players[xx].gMj[i].type = cardCodes[dst++];
				for(j=0;j<=3;++j){
					game.players[xx].gMj[i].tiles[j].rank = cardCodes[dst++];
					game.players[xx].gMj[i].tiles[j].suit = cardCodes[dst++];
					game.players[xx].gMj[i].colors[j] = cardCodes[dst++];
					game.players[xx].gMj[i].maxTiles[j].rank = cardCodes[dst++];
					game.players[xx].gMj[i].maxTiles[j].suit = cardCodes[dst++];
				}
			}
			//打出的牌
			game.players[xx].GivedMjNum = cardCodes[dst++];
			for(i=0;i<game.players[xx].GivedMjNum;++i){
				game.players[xx].GivedMj[i].rank = cardCodes[dst++];
				game.players[xx].GivedMj[i].suit = cardCodes[dst++];
			}
						
			//是否刚刚打牌
			if( cardCodes[dst++]==1){
				game.players[xx].bDrawPlay = true;
			}else{
				game.players[xx].bDrawPlay = false;
			}
			//刚刚打出的牌
			curr = game.players[xx].PlayedMj.rank = cardCodes[dst++];
			yy = game.players[xx].PlayedMj.suit = cardCodes[dst++];
			// The last played tile is kept in lastDiscard only for a player whose bDrawPlay flag
			// is set; the chow checks below read it.
			if( game.players[xx].bDrawPlay==true){
				game.lastDiscard.suit = yy;
				game.lastDiscard.rank = curr;
			}
						
			game.players[xx].action = cardCodes[dst++];
			if( cardCodes[dst++]==1){
				game.players[xx].bting = true;
			}else{
				game.players[xx].bting = false;
			}
			if( cardCodes[dst++]==1){
				game.players[xx].choosingGang = true;
			}else{
				game.players[xx].choosingGang = false;
			}
			if( cardCodes[dst++]==1){
				game.players[xx].choosingChi = true;
			}else{
				game.players[xx].choosingChi = false;
			}					
			// This reads CardNum + 1 flags, one per held tile plus the slot at index CardNum that
			// GetChoose returns for the drawn tile.
			for(j=0;j<=game.players[xx].CardNum;++j){
				if( cardCodes[dst++]==1){
					game.players[xx].m_bEnabled[j] = true;
				}else{
					game.players[xx].m_bEnabled[j] = false;
				}
			}
			if( cardCodes[dst++]==1){
				game.players[xx].bhu = true;
			}else{
				game.players[xx].bhu = false;
			}
			curr = game.players[xx].humj.rank = cardCodes[dst++];
			yy = game.players[xx].humj.suit = cardCodes[dst++];
			
			//吃碰gang
			game.players[xx].maxGetCount = cardCodes[dst++];
			for(i=0;i<game.players[xx].maxGetCount;++i){
				game.players[xx].m_MaxGetMj[i].count = cardCodes[dst++];
				game.players[xx].m_MaxGetMj[i].type = cardCodes[dst++];
				for(j=0;j<=3;++j){
					game.players[xx].m_MaxGetMj[i].tiles[j].rank = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].tiles[j].suit = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].colors[j] = cardCodes[dst++];
						
					game.players[xx].m_MaxGetMj[i].maxTiles[j].rank = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].maxTiles[j].suit = cardCodes[dst++];
				}
			}
			game.players[xx].m_nBuhua = cardCodes[dst++];
			game.players[xx].m_nQuanFeng = cardCodes[dst++];
			game.players[xx].m_nMenFeng = cardCodes[dst++];
		}		
		
		//按钮状态
		for(i=0;i<=7;++i){
			if( cardCodes[dst++]==1){
				buttons.GetButton(i).Visibled = true;
			}else{
				buttons.GetButton(i).Visibled = false;
			}
			if( cardCodes[dst++]==1){
				buttons.GetButton(i).Enabled = true;
			}else{
				buttons.GetButton(i).Enabled = false;
			}
		}
		
		// Buttons 4 and 7 are hidden whatever the received flags say; 7 can be shown again in the
		// block below.
		buttons.GetButton(4).Visibled = false;
		buttons.GetButton(7).Visibled = false;
		
		// Buttons 2, 7, 1, 0 and 6 are shown only when enabled and are packed leftward from button
		// 3 at a 75 gap; with 2 and 1 visible, 3 is at 680, 2 at 605 and 1 at 530.
		if( buttons.GetButton(3).Visibled){		
			buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
			buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;					
			buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
			buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
			buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			int nSpellGap = 75 ;
			int cnt = 1;
			buttons.SetButtonPos(3, changePix_X(680 ), changePix_Y(300));
			if( buttons.GetButton(2).Visibled){
				buttons.SetButtonPos(2, changePix_X(680 -nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(7).Visibled){
				buttons.SetButtonPos(7, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(1).Visibled){
				buttons.SetButtonPos(1, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(0).Visibled){
				buttons.SetButtonPos(0, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(6).Visibled){
				buttons.SetButtonPos(6, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
			}
		}							
					
		// This must run after the m_bEnabled flags are read, or those reads would overwrite it;
		// matching tiles in the hand and at index CardNum become unselectable.
		if( game.g_bUseCaiShen){
			for( i=0;i<game.players[0].CardNum;++i){
				if(game.players[0].Mj[i].suit == game.m_CaiShen.suit && game.players[0].Mj[i].rank == game.m_CaiShen.rank ){
					game.players[0].m_bEnabled[i] = false;
				}
			}
			if(game.players[0].bHand == true){
				if(game.players[0].HandMj.suit == game.m_CaiShen.suit && game.players[0].HandMj.rank == game.m_CaiShen.rank ){
					game.players[0].m_bEnabled[game.players[0].CardNum] = false;
				}
			}					
		}
		

		game.discardCount = cardCodes[dst++];
		game.sezipoint[0] = cardCodes[dst++];
		game.sezipoint[1] = cardCodes[dst++];
		game.roundIndex = cardCodes[dst++];
		game.turnCount = cardCodes[dst++];
		curr = cardCodes[dst++];
		int cnt = 1;

		// These are hidden first so a button shown on an earlier call does not stay visible.
		buttons.GetButton(11).Visibled = false;
		buttons.GetButton(12).Visibled = false;
		buttons.GetButton(13).Visibled = false;

		if(  game.players[0].choosingChi==true &&  buttons.GetButton(3).Visibled && !buttons.GetButton(6).Visibled )					
		{

			// Buttons 11, 12 and 13 need the two tiles that complete a run with lastDiscard:
			// rank-2 and rank-1, rank-1 and rank+1, or rank+1 and rank+2, with rank limits keeping
			// them in range.
			if( game.lastDiscard.rank>=3 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank-2))>=1 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank-1))>=1){

				buttons.GetButton(11).Visibled = true;

			}

			if( game.lastDiscard.rank>=2 && game.lastDiscard.rank<=8 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank-1))>=1 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank+1))>=1){

				buttons.GetButton(12).Visibled = true;

			}
			if( game.lastDiscard.rank<=7 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank+1))>=1 &&  game.players[0].TheMjCount(game.lastDiscard.suit,(char)( game.lastDiscard.rank+2))>=1){

				buttons.GetButton(13).Visibled = true;

			}

			// Visible buttons among 11 to 13 are placed leftward at a 120 gap, so the first sits
			// at 560 and the next at 440.
			for(i=11;i<=13;++i){
				if( true == buttons.GetButton(i).Visibled){
					buttons.SetButtonPos(i, changePix_X(680-cnt*120), changePix_Y(300));
					++cnt;
				}
			}
		}					
						
		 
		// Calls PlaySoundList at most 20 times, stopping early once it returns 0.
		for(i=0;i<20;++i){
			if( PlaySoundList()==0){
				break;
			}
		}				
	}
	


	public void JoyDraw(Canvas canvas, Bitmap bitmap, float nX, float nY, Paint paint)
	{
		if(canvas == null || bitmap == null)
			return;
		if(!bitmap.isRecycled())
			canvas.drawBitmap(bitmap, nX, nY, null);
	}
	
	public void GetPlayerScore()
	{
		// Buffer layout: per seat 3 values, 30 flags, 1 flag and 4 gang values, 38 ints in all, so
		// four seats fill 0..151. The count sits at 152, followed by suit/rank pairs.
		int[] pb = new int[600];
		engine.getgamepalyerscore(pb);
		
		int kp = 0;
		for (int i = 0; i < 4; i++) {
			this.game.players[i].currscore = pb[kp++];
			this.game.players[i].fan = pb[kp++];
			this.game.players[i].score = pb[kp++];

			for (int j = 0; j <= 29; j++) {
				if (pb[kp++] == 1)
					this.game.players[i].fanFlags[j] = true;
				else
					this.game.players[i].fanFlags[j] = false;
			}
			if (pb[kp++] == 1)
				this.game.players[i].bdahu = true;
			else
				this.game.players[i].bdahu = false;
			
			this.game.players[i].angang = pb[kp++];
			this.game.players[i].minggang = pb[kp++];
			this.game.players[i].fanggang = pb[kp++];
			this.game.players[i].gangscore = pb[kp++];
		}
		
		this.game.m_nMaMj = pb[kp++];

		// Each entry takes two ints, so the 600-int buffer holds at most (600 - 153) / 2 = 223
		// entries.
		for (int i = 0; i < this.game.m_nMaMj; i++) {
			this.game.m_MaMj[i].suit = (char) pb[kp++];
			this.game.m_MaMj[i].rank = (char) pb[kp++];
		}
	}
	
	public void InitButton()
	{
		buttons = new BitButtonArray();
		buttons.NewButton1280(this.getResources(),2131099683,"");
		buttons.NewButton1280(this.getResources(),2131099674,"");
		buttons.NewButton1280(this.getResources(),2131099678,"");
		buttons.NewButton1280(this.getResources(),2131099686,"");
		buttons.NewButton1280(this.getResources(),2131099673,"");
		buttons.NewButton1280(this.getResources(),2131099693,"");
		buttons.NewButton1280(this.getResources(),2131099689,"");
		buttons.NewButton1280(this.getResources(),2131099695,"");
		buttons.NewButton1280(this.getResources(),2131099783,"");
		buttons.NewButton1280(this.getResources(),2131099998,"");
		buttons.NewButton1280(this.getResources(),2131099996,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		buttons.NewButton1280(this.getResources(),2131099717,"");
		
		buttons.GetButton(0);
		buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton = buttons.GetButton(3);
		buttons.GetButton(4);
		button6 = buttons.GetButton(6);
		button7 = buttons.GetButton(7);
	}
	
	//回调：一秒钟总共调用10次，每次调用间隙100毫秒
	public void OnTimer()
	{
		timerTicks++;
		// The engine steps every second call (200 ms), or on every call (100 ms) while dealerIndex
		// is 3.
		if (timerTicks >= 2 || game.dealerIndex==3)
		{  
			timerTicks = 0;
			int nGameOl = 0;
			for (int i=0;i<4;i++)
			{
				if (game.players[i].action==3) 
					nGameOl=1;
			}
			
			int nRun = 1;
			// While any seat has action 3, three qualifying ticks must pass before the engine
			// runs. At the 200 ms pace that is 600 ms.
			if (nGameOl>0)
			{
				actionWaitTicks++;
				if (actionWaitTicks<3)
					nRun=0;
			}
			if (nRun>0)
			{
				// The wait count resets only when the engine actually runs.
				actionWaitTicks=0;
			  int ED=engine.ontimer();
			  // 1 means game info must be reread; 2 means only the four seat actions changed.
			  if (ED==1) GetGameInfo();
			  else
			  if (ED==2)
			  {
        char[] pb=new char[10];
			  engine.getplayeraction(pb);
			  for (int i=0;i<4;i++)
				{
				  game.players[i].action=pb[i];
				}
			  }
			}
		}
	}
	
	public void myDraw()	{
		
		
	}

	public int PlaySoundList()
	{

		// Returns before asking the engine, so queued sounds are not fetched while loading.
		if (loading)
		{
			return 0;
		}

		char[] soundmj = new char[10];

		int n = engine.getsoundlist(soundmj);

		if (n == 1)
		{
			// soundmj[1] is a seat index. The same flag picks between the two sound ranges here
			// and in zhenrenyuyin.
			boolean bfemale = getsex(soundmj[1]);
			switch (soundmj[0])
			{
			//播放真人语音。soundmj[2]为类型，soundmj[3]为点数
				case 18:
				{
					//zhenren voice
					if (bfemale)
						zhenrenyuyin(soundmj[2], soundmj[3], true);
					else
						zhenrenyuyin(soundmj[2], soundmj[3], false);
					break;
				}
				// Consumes the entry but plays nothing.
				case 17:
				{
					if (engine.enabled)
					{
					}
					break;
				}
				case 0:
					{
						if (engine.enabled)
						{
							if (bfemale)
							{ MelsaliaApplication.getInstance().gdsoundPool.play(100); }
							else
								MelsaliaApplication.getInstance().gdsoundPool.play(50);
						}
						break;
					}
				case 1:case 2:
					{
						if (engine.enabled)
						{
							if (bfemale)
							{ MelsaliaApplication.getInstance().gdsoundPool.play(120); }
							else
								MelsaliaApplication.getInstance().gdsoundPool.play(70);
						}
						break;
					}
				case 4:{
					if (engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(121); }
						else
							MelsaliaApplication.getInstance().gdsoundPool.play( 71);
					}
					break;
				}
				case 5:{
					if(engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(123); }
						else
						{ MelsaliaApplication.getInstance().gdsoundPool.play(73); }
					}
					break;
				}
				case 3:{
					if(engine.enabled)
					{
						if (bfemale)
						{ MelsaliaApplication.getInstance().gdsoundPool.play(124); }
						else
						{ MelsaliaApplication.getInstance().gdsoundPool.play(74); }
					}
					break;
				}
				default:
					break;
			}
		}
		// The engine's count goes back to the caller even when no sound played.
		return n;
	}

	public boolean getsex(int seat)
	{

		// Seat ids 6 and above return true.
		if (engine.seatIds[seat] >= 6)
			return true;
		return false;
	}

	/**
	 * The flag is passed in as bMan. Sound ids are a base plus nPoint; for example, type 0 with
	 * the flag false and nPoint 5 plays 65.
	 */
	public void zhenrenyuyin(int nType, int nPoint, boolean bMan)
	{
		// Checked again because case 18 calls in without testing enabled.
		if (loading)	return;
		if (engine.enabled== false)	return;

		TLog.e("majiang",
				"soundmj.Type=" + nType + ",soundmj.Point=" + nPoint
				);

		switch (nType)
		{
			case 0:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(60+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(110 + nPoint);
				}
				break;
			}
			case 1:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(50+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(100 + nPoint);
				}
				break;
			}
			case 2:
			{ if (!bMan)  {
					MelsaliaApplication.getInstance().gdsoundPool.play(32+nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(82 + nPoint);
				} 
				break;
			}
			case 3:
			{
				if (!bMan)
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(41 + nPoint);
				}
				else
				{
					MelsaliaApplication.getInstance().gdsoundPool.play(91 + nPoint);
				}
				break;
			}
			default:
			break;
		}
	}

	/**
	 * Bitmaps are recycled before the view detaches. JoyDraw skips recycled bitmaps, so a late
	 * draw draws nothing.
	 */
	@Override
	protected final void onDetachedFromWindow()
	{
		
		TLog.e("GameView", "onDetachedFromWindow" );
        destroyBitmap();
        MelsaliaApplication.getInstance().destroygdSound();
        super.onDetachedFromWindow();
	}
	
	/**
	 * Bitmap arrays that are not yet assigned are skipped.
	 */
	public void destroyBitmap()
	{
		
		if (buttons != null)
		{
			buttons.destroy();
		}	
		if (coverBitmap != null)
		{
			coverBitmap.recycle();
		}
		if (dialogFrame != null)
		{
			dialogFrame.recycle();
		}
		if (backgroundBitmap != null)
		{
			backgroundBitmap.recycle();
		}
		if (doorBitmap != null)
		{
			doorBitmap.recycle();
		}
		if (buhuaBackground != null)
		{
			buhuaBackground.recycle();
		}
		if (handBitmap != null)
		{
			handBitmap.recycle();
		}
		if (caiShenBackground != null)
		{
			caiShenBackground.recycle();
		}
		if (bgNormal != null)
		{
			bgNormal.recycle();
		}
		if (bgTuiDaoHu != null)
		{
			bgTuiDaoHu.recycle();
		}
		if (logoBitmap != null)
		{
			logoBitmap.recycle();
		}
		if (bgOverlayBitmap != null)
		{
			bgOverlayBitmap.recycle();
		}
		if (backBitmap != null)
		{
			backBitmap.recycle();
		}
		if (cursorBitmap != null)
		{
			cursorBitmap.recycle();
		}
		for (int i = 0; menFengImages != null && i < menFengImages.length; i++)
		{
			if (menFengImages[i] != null)
			{
				menFengImages[i].recycle();
			}
		}
		for (int i = 0; quanFengImages != null && i < quanFengImages.length; i++){
			if(quanFengImages[i] != null)
			{
				quanFengImages[i].recycle();
			}
		}
		for (int i = 0; bigTileBitmaps != null && i < bigTileBitmaps.length; i++){
			if(bigTileBitmaps[i] != null)
			{
				bigTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; indicatorBitmaps != null && i < indicatorBitmaps.length; i++){
			if(indicatorBitmaps[i] != null)
			{
				indicatorBitmaps[i].recycle();
			}
		}
		for (int i = 0; actionBitmaps != null && i < actionBitmaps.length; i++){
			if(actionBitmaps[i] != null)
			{
				actionBitmaps[i].recycle();
			}
		}
		for (int i = 0; arrowBitmaps != null && i < arrowBitmaps.length; i++){
			if(arrowBitmaps[i] != null)
			{
				arrowBitmaps[i].recycle();
			}
		}
		for (int i = 0; resultBitmaps != null && i < resultBitmaps.length; i++){
			if(resultBitmaps[i] != null)
			{
				resultBitmaps[i].recycle();
			}
		}
		for (int i = 0; pointBitmaps != null && i < pointBitmaps.length; i++){
			if(pointBitmaps[i] != null)
			{
				pointBitmaps[i].recycle();
			}
		}
		for (int i = 0; flowerBitmaps != null && i < flowerBitmaps.length; i++){
			if(flowerBitmaps[i] != null)
			{
				flowerBitmaps[i].recycle();
			}
		}
		for (int i = 0; emojiBitmaps != null && i < emojiBitmaps.length; i++){
			if(emojiBitmaps[i] != null)
			{
				emojiBitmaps[i].recycle();
			}
		}
		for (int i = 0; digitBitmaps != null && i < digitBitmaps.length; i++){
			if(digitBitmaps[i] != null)
			{
				digitBitmaps[i].recycle();
			}
		}
		for (int i = 0; discardTileBitmaps != null && i < discardTileBitmaps.length; i++){
			if(discardTileBitmaps[i] != null)
			{
				discardTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; tileImages != null && i < tileImages.length; i++){
			if(tileImages[i] != null)
			{
				tileImages[i].recycle();
			}
		}
		for (int i = 0; backTileBitmaps != null && i < backTileBitmaps.length; i++){
			if(backTileBitmaps[i] != null)
			{
				backTileBitmaps[i].recycle();
			}
		}
		for (int i = 0; avatarBitmaps != null && i < avatarBitmaps.length; i++){
			if(avatarBitmaps[i] != null){
				avatarBitmaps[i].recycle();
			}
		}	
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	/**
	 * The 100 ms period with no initial delay gives the ten OnTimer calls per second that OnTimer
	 * expects.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		drawThread = new GdGameViewDrawThread(getHolder(), this);
		drawThread.setFlag(true);
		drawThread.start();
		refreshTimer = new Timer();
		refreshTimer.schedule(new GameViewTimerTask(this),0, 100);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Cancel the timer first so no tick runs once the surface is gone. Then stop the draw
		// thread.
		refreshTimer.cancel();
		drawThread.setFlag(false);
		boolean bIsOK=true;
		// Retries after interruption until the draw thread has ended, so nothing touches the
		// surface after this returns.
		while (bIsOK) {
		    try {
		    	drawThread.join();
		    	bIsOK=false;
		    }catch (InterruptedException e) {}
		}
    // Saved only when not logged in.
    if (!engine.loggedIn)
    { 
    	engine.save();	
     }
	}
	
	public void drawSezi(Canvas canvas)
	{
		// seziDrawn latches the sound and message 22 to fire once each time dealerIndex enters 3
		// with roundIndex >= 0. Leaving 3 clears the latch.
		int nSeat = game.dealerIndex;
		if (nSeat != 3)
		{
			seziDrawn = false;
		}
		if (nSeat == 3 && game.roundIndex >= 0 && !seziDrawn)
		{
			seziDrawn = true;//已画
			if (engine.enabled)
				MelsaliaApplication.getInstance().gdsoundPool.play(20);
			firstScoreShown = true;
			engine.handler.sendEmptyMessage(22);
		}
		if (game.dealerIndex != 3 || game.roundIndex < 0)
			return;
		int x0[] = new int[10];
		int y0[] = new int[10];
		// Widths up to 480 use raw pixels; wider screens scale the same positions with
		// Utils.changePix.
		if (engine.screenWidth <= 480)
		{
			x0[0] = 50;y0[0] = 33;
			x0[1] =	60;y0[1] =	44;
			x0[2] =	76;y0[2] =	63;
			x0[3] =	90;y0[3] =	75;
			x0[4] =	115;y0[4] =	108;
			x0[5] =	128;y0[5] =	125;
			x0[6] =	145;y0[6] =	142;
			x0[7] =	159;y0[7] =	156;
			x0[8] =	178;y0[8] =	163;
			x0[9] =	194;y0[9] =	171;
		}
		else
		{
			x0[0] = Utils.changePix_X(92); y0[0] = Utils.changePix_Y(59);
			x0[1] = Utils.changePix_X(114); y0[1] = Utils.changePix_Y(76);
			x0[2] = Utils.changePix_X(126); y0[2] = Utils.changePix_Y(94);
			x0[3] = Utils.changePix_X(141); y0[3] = Utils.changePix_Y(130);
			x0[4] = Utils.changePix_X(186); y0[4] = Utils.changePix_Y(174);
			x0[5] = Utils.changePix_X(212); y0[5] = Utils.changePix_Y(202);
			x0[6] = Utils.changePix_X(233); y0[6] = Utils.changePix_Y(220);
			x0[7] = Utils.changePix_X(258); y0[7] = Utils.changePix_Y(238);
			x0[8] = Utils.changePix_X(287); y0[8] = Utils.changePix_Y(254);
			x0[9] = Utils.changePix_X(325); y0[9] = Utils.changePix_Y(255);
		}
		// Below width 800 the dice sit at fixed pixels from nWidth. With nWidth 480, middle is
		// 120, so the first die is at x 238.
		if(engine.screenWidth < 800){
			int middle = nWidth / 2 - 120;
			// roundIndex 0..9 draws an indicator frame; 10..14 shows both dice. Values of 15 and
			// above draw nothing.
			if (game.roundIndex >= 10 && game.roundIndex < 15) {
				// A die value of 1..6 maps to bigTileBitmaps 0..5. Values outside that range are
				// skipped.
				if (game.sezipoint[0] >= 1 && game.sezipoint[0] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[0] - 1], middle + 118, 171, null);
				if (game.sezipoint[1] >= 1 && game.sezipoint[1] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[1] - 1], middle + 115, 212, null);
			} else if (game.roundIndex < 10) {
				JoyDraw(canvas, indicatorBitmaps[game.roundIndex],
						x0[game.roundIndex], y0[game.roundIndex], null);
			}
		}else{
			int middle = Utils.changePix_X(120);
			if (game.roundIndex < 10) {
				JoyDraw(canvas, indicatorBitmaps[game.roundIndex],
						x0[game.roundIndex], y0[game.roundIndex], null);
			} else if (game.roundIndex >= 10 && game.roundIndex < 15) {
				if (game.sezipoint[0] >= 1 && game.sezipoint[0] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[0] - 1],
							middle + Utils.changePix_X(218), Utils.changePix_Y(221), null);
				if (game.sezipoint[1] >= 1 && game.sezipoint[1] <= 6)
					JoyDraw(canvas, bigTileBitmaps[game.sezipoint[1] - 1],
							middle + Utils.changePix_X(215), Utils.changePix_Y(262), null);
			}
		}
	}
	
}
