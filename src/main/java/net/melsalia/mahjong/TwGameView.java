package net.melsalia.mahjong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Timer;

public class TwGameView extends SurfaceView implements SurfaceHolder.Callback {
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
   Bitmap[] eastTiles;
   Bitmap[] avatarBitmaps;
   Bitmap[] tileFaces;
   Bitmap arrowImage;
   Bitmap panelImage;
   Bitmap[] handTiles;
   Bitmap[] backMjBitmaps;
   Bitmap leftButtonImage;
   Bitmap buttonImage;
   Bitmap handImage;
   Bitmap highlightImage;
   Bitmap[] actionIcons;
   Bitmap[] actionBitmaps;
   Bitmap readyMark;
   Bitmap[] directionIcons;
   Bitmap[] backHandImages;
   Bitmap overlayImage;
   IntPair[] intPairs;
   private TwGameDrawThread drawThread;
   Timer animationTimer;
   Bitmap[] countdownDigits;
   Bitmap[] leftMjBitmaps;
   BitButtonArray buttonArray;
   BitButton menuButton;
   BitButton actionButton;
   BitButton optionButton;
   BitButton extraButton;
   Bitmap bgBitmap;
   Bitmap bgBitmap2;
   Bitmap backgroundImage;
   Bitmap[] flowerBitmaps;
   Bitmap[] wallBitmaps;
   Bitmap[] animFrames;
   Bitmap[] southTiles;
   Bitmap[] westTiles;
   Bitmap[] northTiles;
   boolean[] playerReady = new boolean[4];
   int[] seatScores = new int[4];
   boolean drawEnabled = true;
   public int mjwidth = 45;
   public int mjheight = 71;
   public int nWidth = 480;
   public int nHeight = 320;
   public int nAllLeft = 0;
   public int nAllTop = 0;
   int fanCounter = 0;
   int fanTypeCounter = 0;
   int fanScrollStart = 0;
   int maxFanLines = 10;
   private Runnable loopTask = new TwGameInitTask(this);
   private Runnable bugReportTask = new TwReportTask(this);
   int frameStep = 1;
   int scrollOffset = 0;
   int handOffsetY = 50;
   int leftOffset = 8;
   boolean diceVisible = true;
   int rowHeight = 35;
   private boolean firstFrame = true;
   boolean inputEnabled = false;
   boolean canClearSells = false;
   Context context;
   GameEngine engine;
   boolean soundMuted;
   Game game;
   char[] charBuffer;
   int[] handValues;
   int[] handCounts;
   public String[] RoleName;
   public String[] FanName;
   public String[] HunFanName;
   Tile currentTile;

   public void DrawCCMjNull(Canvas canvas, Tile mj, int x1, int y1, int nmark)
   {
      int kread = (mj.suit == '\0' && mj.rank == '\0') ? 0 : 1;
      int kr = 1;
      if (kread==1)
      {
         int starti;
         switch (mj.suit)
         {// WAN = 0; TIAO = 1; TONG = 2;ZI = 3;BUHUA = 4;
            case TIAO:starti=9;break;
            case TONG:starti=18;break;
            case ZI:starti=27;break;
            case BUHUA:starti=34;break;
            case WAN:starti=0;
            default:
               starti=0;
         }
         kr = starti + mj.rank - 1;
      }
      if ((kr < 0) || (kr >= 34))
         return;
      canvas.save();
      switch (nmark)
      {
         case 0:
            canvas.clipRect(x1,y1,southTiles[0].getWidth()+x1,southTiles[0].getHeight()+y1 - changePix_Y(14));
            JoyDraw(canvas, southTiles[kr], x1, y1, null);
            break;
         case 1:
            canvas.clipRect(x1,y1,eastTiles[0].getWidth()+x1,eastTiles[0].getHeight()+y1 - changePix_Y(14));
            JoyDraw(canvas, eastTiles[kr], x1, y1, null);
            break;
         case 2:
            int nWid=northTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( northTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, northTiles[kr], x1, y1, null);
            break;
         case 3:
            nWid=westTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( westTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, westTiles[kr], x1, y1, null);
      }
      canvas.restore();
   }

   public void DrawCCMjNullH(Canvas canvas, Tile mj, int x1, int y1, int nmark)
   {
      int kread = (mj.suit == '\0' && mj.rank == '\0') ? 0 : 1;
      int kr = 1;
      if (kread==1)
      {
         int starti;
         switch (mj.suit)
         {
            case TIAO:starti=9;break;
            case TONG:starti=18;break;
            case ZI:starti=27;break;
            case BUHUA:starti=34;break;
            default:
               starti=0;
         }
         kr = starti + mj.rank - 1;
      }
      if ((kr < 0) || (kr >= 34))
         return;
      canvas.save();
      switch (nmark)
      {
         case 0:
            int nWid=southTiles[0].getWidth();
            LayoutMath.clipTile( southTiles[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, southTiles[kr], x1, y1, null);
            break;
         case 1:
            nWid=eastTiles[0].getWidth();
            LayoutMath.clipTile( eastTiles[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, eastTiles[kr], x1, y1, null);
            break;
         case 2:
            nWid=northTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( northTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, northTiles[kr], x1, y1, null);
            break;
         case 3:
            nWid=westTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( westTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, westTiles[kr], x1, y1, null);
      }
      canvas.restore();
   }

   // only the numbered suits (WAN, TIAO, TONG) are drawn here
   public void DrawCCMjNullM(Canvas canvas, Tile mj, int x1, int y1, int nmark)
   {
      int kread = (mj.suit == '\0' && mj.rank == '\0') ? 0 : 1;
      int kr = 1;
      if (kread==1)
      {
         int starti;
         switch (mj.suit)
         {
            case TIAO:starti=9;break;
            case TONG:starti=18;break;
            default:
               starti=0;
         }
         kr = starti + mj.rank - 1;
      }
      if ((kr < 0) || (kr >= 27))
         return;
      canvas.save();
      switch (nmark)
      {
         case 0:
            int nWid=southTiles[0].getWidth();
            LayoutMath.clipTile( southTiles[0] , y1, -14, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, southTiles[kr], x1, y1, null);
            break;
         case 1:
            nWid=eastTiles[0].getWidth();
            LayoutMath.clipTile( eastTiles[0] , y1, -13, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, eastTiles[kr], x1, y1, null);
            break;
         case 2:
            nWid=northTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( northTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, northTiles[kr], x1, y1, null);
            break;
         case 3:
            nWid=westTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( westTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, westTiles[kr], x1, y1, null);
      }
      canvas.restore();
   }

   public void DrawCCMjNullPad(Canvas canvas, Tile mj, int x1, int y1, int nmark)
   {
      int kread = (mj.suit == '\0' && mj.rank == '\0') ? 0 : 1;
      int kr = 1;
      if (kread==1)
      {
         int starti;
         switch (mj.suit)
         {
            case TIAO:starti=9;break;
            case TONG:starti=18;break;
            case ZI:starti=27;break;
            case BUHUA:starti=34;break;
            default:
               starti=0;
         }
         kr = starti + mj.rank - 1;
      }
      if ((kr < 0) || (kr >= 34))
         return;
      canvas.save();
      switch (nmark)
      {
         case 0:
            int nWid=southTiles[0].getWidth();
            LayoutMath.clipTile( southTiles[0] , y1, -14, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, southTiles[kr], x1, y1, null);
            break;
         case 1:
            nWid=eastTiles[0].getWidth();
            LayoutMath.clipTile( eastTiles[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, eastTiles[kr], x1, y1, null);
            break;
         case 2:
            nWid=northTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( northTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, northTiles[kr], x1, y1, null);
            break;
         case 3:
            nWid=westTiles[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( westTiles[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, westTiles[kr], x1, y1, null);
      }
      canvas.restore();
   }

   public void DrawFlatAvatarM(Canvas canvas)
   {
      if (!engine.onlineMode)
      {
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[0]], 0.0F, nHeight - avatarBitmaps[0].getHeight() - mjheight, null);
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[1]], nWidth - avatarBitmaps[1].getWidth(), 80.0F, null);
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[2]], nAllLeft + 320, 0.0F, null);
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[3]], 0.0F, 80.0F, null);
         DrawNum(canvas, game.players[0].score, avatarBitmaps[0].getWidth() + 5, nHeight - 31 - mjheight + 17);
         DrawNum(canvas, game.players[1].score, nWidth - avatarBitmaps[1].getWidth(), avatarBitmaps[1].getHeight() + 80 + 17);
         DrawNum(canvas, game.players[2].score, avatarBitmaps[2].getWidth() + nAllLeft + 320, 17);
         DrawNum(canvas, game.players[3].score, 0, avatarBitmaps[3].getHeight() + 80 + 17);
         return;
      }
      Paint paint = new Paint();
      paint.setTextSize(18.0F);
      paint.setAntiAlias(true);
      paint.setColor(-1);
      if (game.players[0].active)
      {
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[0]], nAllLeft + 0,
                 nAllTop + nHeight - avatarBitmaps[0].getHeight() - mjheight - 10, null);
         canvas.drawText(engine.playerNames[0], DrawHelper.TileSpacer.rightOf(avatarBitmaps[0], nAllLeft, 5),
                 nAllTop + nHeight - 50 - mjheight - 10 + 20, paint);
         DrawNum(canvas, game.players[0].score, DrawHelper.TileSpacer.rightOf(avatarBitmaps[0], nAllLeft, 5),
                 nAllTop + nHeight - 50 - mjheight - 10 + 25);
         if (game.players[0].ready && game.state != 1)
            JoyDraw(canvas, readyMark, LayoutMath.centerLeft(readyMark, nWidth, 2),
                    nAllTop + nHeight - readyMark.getHeight() - mjheight - 10, null);
      }
      if (game.players[1].active)
      {
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[1]], nAllLeft + nWidth - avatarBitmaps[1].getWidth(),
                 nAllTop + 110, null);
         canvas.drawText(engine.playerNames[1], nAllLeft + nWidth - 75,
                 LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), paint);
         DrawNum(canvas, game.players[1].score, nAllLeft + nWidth - 75,
                 avatarBitmaps[1].getHeight() + nAllTop + 110 + 25);
         if (game.players[1].ready && game.state != 1)
            JoyDraw(canvas, readyMark, nAllLeft + nWidth - 75 - readyMark.getWidth() - 10,
                    LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), null);
      }
      if (game.players[2].active)
      {
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[2]], nAllLeft + 250, nAllTop + 0, null);
         canvas.drawText(engine.playerNames[2], avatarBitmaps[2].getWidth() + nAllLeft + 250, nAllTop + 0 + 20, paint);
         DrawNum(canvas, game.players[2].score, avatarBitmaps[2].getWidth() + nAllLeft + 250, nAllTop + 0 + 25);
         if (game.players[2].ready && game.state != 1)
            JoyDraw(canvas, readyMark, LayoutMath.centerLeft(readyMark, nWidth, 2), nAllTop + 0 + 80, null);
      }
      if (game.players[3].active)
      {
         JoyDraw(canvas, avatarBitmaps[engine.avatarIndex[3]], nAllLeft + 0, nAllTop + 110, null);
         canvas.drawText(engine.playerNames[3], nAllLeft + 0,
                 LayoutMath.belowOf(avatarBitmaps[3], nAllTop + 110, 20), paint);
         DrawNum(canvas, game.players[3].score, nAllLeft + 0, avatarBitmaps[3].getHeight() + nAllTop + 110 + 25);
         if (game.players[3].ready && game.state != 1)
            JoyDraw(canvas, readyMark, DrawHelper.TileSpacer.rightOf(readyMark, nAllLeft, 50),
                    LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), null);
      }
   }

   // cs holds the four walls: 1 = one tile, 2 = a stacked pair
   public void DrawFlatCC(Canvas canvas, char[] cs)
   {
      int start = LayoutMath.rowStart(wallBitmaps[0], 18, nWidth, 2);
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 36];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + handOffsetY + 62, null);
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), LayoutMath.sum(nAllTop, handOffsetY, 62, -5), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + handOffsetY + 62, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[17 - i];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + handOffsetY + 300, null);
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), LayoutMath.sum(nAllTop, handOffsetY, 300, -5), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + handOffsetY + 300, null);
      }
      int top = nAllTop + 50 + handOffsetY;
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[35 - i];
         int y = i * 15 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142, y, null);
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 142, y, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 54];
         int y = i * 15 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620, y, null);
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 620, y, null);
      }
   }

   public void DrawFlatCCH(Canvas canvas, char[] cs)
   {
      int start = LayoutMath.rowStart(wallBitmaps[0], 18, nWidth, 2);
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 36];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + 30 + 90, null);
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), LayoutMath.sum(nAllTop, 30, 90, -10), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + 30 + 90, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[17 - i];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + 459, null);
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + 459 - 10, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[0], LayoutMath.columnLeft(wallBitmaps[0], i, start), nAllTop + 459, null);
      }
      int top = nAllTop + 95;
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[35 - i];
         int y = i * 19 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, y, null);
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 143, y, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 54];
         int y = i * 19 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, y, null);
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, wallBitmaps[1], nAllLeft + 800, y, null);
      }
   }
}
