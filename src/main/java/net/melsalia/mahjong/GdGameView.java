package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import java.util.Timer;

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
  Bitmap bgBitmap;
  Bitmap tableBitmap;
  Bitmap[] numberBitmaps;
  Bitmap[] actionBitmaps;
  Bitmap readyBitmap;
  Bitmap dealerBitmap;
  Bitmap arrowBitmap;
  Bitmap cursorBitmap;
  Bitmap winBitmap;
  Bitmap loseBitmap;
  Bitmap tieBitmap;
  Bitmap[] dirBitmaps;
  Bitmap[] fanBitmaps;
  Bitmap maskBitmap;
  AnimSprite[] sprites;
  private GdGameViewDrawThread myDrawThread;
  Timer timer;
  Bitmap[] huaBitmaps;
  Bitmap[] buhuaBitmaps;
  BitButtonArray buttonArray;
  BitButton startButton;
  BitButton menuButton;
  BitButton backButton;
  Bitmap scoreBgBitmap;
  Bitmap coverBitmap;
  Bitmap[] handBitmaps;
  Bitmap[] emojiBitmaps;
  Bitmap[] sideHandBitmaps;
  Bitmap[] tileImages;
  Bitmap[] avatars;
  Bitmap[] discardTileBitmaps;
  Bitmap[] backTileBitmaps;
  Bitmap[] flowerBitmaps;
  Bitmap[] roleBitmaps;
  Bitmap frameBitmap;
  private boolean[] sFlag = new boolean[4];
  boolean firstDraw = true;
  public int mjwidth = 45;
  public int mjheight = 71;
  public int nWidth = 480;
  public int nHeight = 320;
  public int nAllLeft = 0;
  public int nAllTop = 0;
  int offsetX = 0;
  int offsetY = 0;
  int frameDelay = 10;
  boolean running = true;
  private Runnable refreshRunnable = new RefreshTask(this);
  int touchX = 0;
  int touchY = 0;
  int topMargin = 50;
  int tileGap = 8;
  boolean showAvatars = true;
  int tileStep = 35;
  private boolean paused = false;
  boolean dealing = false;
  boolean gameOver = false;
  GameEngine engine;
  GdGame game;
  char[] wallCards;
  int[] handCounts;
  int[] discardCounts;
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
      int right = this.avatars[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatars[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatars[index], x, y, null);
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
      int right = this.avatars[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatars[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatars[index], x, y, null);
    }
    canvas.restore();
  }

  public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int seat)
  {
    char suit = tile.suit;
    int index;
    // Only the three numbered suits are drawn here
    if (suit != '\0' || tile.rank != '\0') {
      int suitOffset;
      if (suit == '\u0001') {
        suitOffset = 9;
      } else if (suit == '\u0002') {
        suitOffset = 18;
      } else {
        suitOffset = 0;
      }
      index = tile.rank - 1 + suitOffset;
    } else {
      index = 1;
    }
    if (index < 0 || index >= 27) {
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
      int right = this.avatars[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatars[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatars[index], x, y, null);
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
      int right = this.avatars[0].getWidth() + x;
      DrawHelper.TileSpacer.clipTile(this.avatars[0], y, canvas, x, y, right);
      JoyDraw(canvas, this.avatars[index], x, y, null);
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
}
