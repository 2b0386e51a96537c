package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import calc.LayoutMath;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import layout.TileOffset;
import layout.TileSpacer;

/**
 * Surface view that draws the table. The H, M and Pad method variants share the same logic but use
 * their own fixed pixel offsets.
 *
 * This is the game surface. Its layout is designed on an 800x480 grid and scaled to nWidth x
 * nHeight, which default to 480x320.
 *
 * Surface view that copies the engine's flat state buffers into the game model and action buttons.
 * It polls the engine from OnTimer and drains the engine's sound queue after each refresh.
 *
 * Surface view for the table; it runs a draw thread and a 20 ms timer task while its surface
 * exists, and recycles its bitmaps when it is detached.
 */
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
   Bitmap[] avatarBitmaps;
   Bitmap[] tileFaces;
   Bitmap panelImage;
   Bitmap[] handTiles;
   Bitmap[] backMjBitmaps;
   Bitmap[] actionIcons;
   Bitmap[] actionBitmaps;
   Bitmap readyMark;
   Bitmap[] directionIcons;
   Bitmap[] backHandImages;
   IntPair[] actionPositions;
   private TwGameDrawThread drawThread;
   Timer animationTimer;
   Bitmap[] countdownDigits;
   Bitmap[] leftMjBitmaps;
   BitButtonArray buttonArray;
   BitButton leftButton;
   BitButton actionButton;
   BitButton optionButton;
   BitButton extraButton;
   Bitmap bgBitmap;
   Bitmap bgBitmap2;
   Bitmap backgroundImage;
   Bitmap               gameScoreWin;
   Bitmap[]             scoreDigits;
   Bitmap[]             countBitmaps;
   Bitmap[]             statusBitmaps;
   Bitmap[]             actionLabels;
   Bitmap[]             frameBitmaps;
   Bitmap scoreBackground;
   Bitmap[]             mjBitmaps;
   Bitmap[]             seatMjBitmaps;
   Bitmap disabledMask;
   Bitmap waitingBitmap;
   Bitmap bitmapK;// 庄家
   Bitmap bitmapI;
   boolean bSelected = false;// whether a tile has been picked
   boolean[] playerReady = new boolean[4];
   int[] seatScores = new int[4];
   boolean drawEnabled = true;
   /**
    * These are defaults only. InitBitmap replaces them with the size of mjBitmaps[0].
    */
   public int mjwidth = 45;
   public int mjheight = 71;
   /**
    * changePix_X and changePix_Y scale by these values, so they must hold the view size before
    * InitBitmap places the buttons.
    */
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
   private boolean diceSoundPlayed = false;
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
            canvas.clipRect(x1,y1,seatMjBitmaps[0].getWidth()+x1,seatMjBitmaps[0].getHeight()+y1 - changePix_Y(14));
            JoyDraw(canvas, seatMjBitmaps[kr], x1, y1, null);
            break;
         case 1:
            canvas.clipRect(x1,y1,leftMjBitmaps[0].getWidth()+x1,leftMjBitmaps[0].getHeight()+y1 - changePix_Y(14));
            JoyDraw(canvas, leftMjBitmaps[kr], x1, y1, null);
            break;
         case 2:
            int nWid=backHandImages[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backHandImages[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backHandImages[kr], x1, y1, null);
            break;
         case 3:
            nWid=backMjBitmaps[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backMjBitmaps[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backMjBitmaps[kr], x1, y1, null);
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
            int nWid=seatMjBitmaps[0].getWidth();
            LayoutMath.clipTile( seatMjBitmaps[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, seatMjBitmaps[kr], x1, y1, null);
            break;
         case 1:
            nWid=leftMjBitmaps[0].getWidth();
            LayoutMath.clipTile( leftMjBitmaps[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, leftMjBitmaps[kr], x1, y1, null);
            break;
         case 2:
            nWid=backHandImages[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backHandImages[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backHandImages[kr], x1, y1, null);
            break;
         case 3:
            nWid=backMjBitmaps[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backMjBitmaps[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backMjBitmaps[kr], x1, y1, null);
      }
      canvas.restore();
   }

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
            int nWid=seatMjBitmaps[0].getWidth();
            LayoutMath.clipTile( seatMjBitmaps[0] , y1, -14, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, seatMjBitmaps[kr], x1, y1, null);
            break;
         case 1:
            nWid=leftMjBitmaps[0].getWidth();
            LayoutMath.clipTile( leftMjBitmaps[0] , y1, -13, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, leftMjBitmaps[kr], x1, y1, null);
            break;
         case 2:
            nWid=backHandImages[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backHandImages[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backHandImages[kr], x1, y1, null);
            break;
         case 3:
            nWid=backMjBitmaps[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backMjBitmaps[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backMjBitmaps[kr], x1, y1, null);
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
            int nWid=seatMjBitmaps[0].getWidth();
            LayoutMath.clipTile( seatMjBitmaps[0] , y1, -14, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, seatMjBitmaps[kr], x1, y1, null);
            break;
         case 1:
            nWid=leftMjBitmaps[0].getWidth();
            LayoutMath.clipTile( leftMjBitmaps[0] , y1, -20, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, leftMjBitmaps[kr], x1, y1, null);
            break;
         case 2:
            nWid=backHandImages[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backHandImages[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backHandImages[kr], x1, y1, null);
            break;
         case 3:
            nWid=backMjBitmaps[0].getWidth();
            DrawHelper.TileSpacer.drawSpaced( backMjBitmaps[0] , y1, canvas, x1 , y1, x1+nWid);
            JoyDraw(canvas, backMjBitmaps[kr], x1, y1, null);
      }
      canvas.restore();
   }

   public void DrawFlatAvatarM(Canvas canvas)
   {
      if (!engine.loggedIn)
      {
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[0]], 0.0F, nHeight - avatarBitmaps[0].getHeight() - mjheight, null);
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[1]], nWidth - avatarBitmaps[1].getWidth(), 80.0F, null);
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[2]], nAllLeft + 320, 0.0F, null);
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[3]], 0.0F, 80.0F, null);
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
      if (game.players[0].pendingFlag)
      {
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[0]], nAllLeft + 0,
                 nAllTop + nHeight - avatarBitmaps[0].getHeight() - mjheight - 10, null);
         canvas.drawText(engine.playerNames[0], DrawHelper.TileSpacer.rightOf(avatarBitmaps[0], nAllLeft, 5),
                 nAllTop + nHeight - 50 - mjheight - 10 + 20, paint);
         DrawNum(canvas, game.players[0].score, DrawHelper.TileSpacer.rightOf(avatarBitmaps[0], nAllLeft, 5),
                 nAllTop + nHeight - 50 - mjheight - 10 + 25);
         if (game.players[0].hasJianke && game.dealerIndex != 1)
            JoyDraw(canvas, readyMark, LayoutMath.centerLeft(readyMark, nWidth, 2),
                    nAllTop + nHeight - readyMark.getHeight() - mjheight - 10, null);
      }
      if (game.players[1].pendingFlag)
      {
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[1]], nAllLeft + nWidth - avatarBitmaps[1].getWidth(),
                 nAllTop + 110, null);
         canvas.drawText(engine.playerNames[1], nAllLeft + nWidth - 75,
                 LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), paint);
         DrawNum(canvas, game.players[1].score, nAllLeft + nWidth - 75,
                 avatarBitmaps[1].getHeight() + nAllTop + 110 + 25);
         if (game.players[1].hasJianke && game.dealerIndex != 1)
            JoyDraw(canvas, readyMark, nAllLeft + nWidth - 75 - readyMark.getWidth() - 10,
                    LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), null);
      }
      if (game.players[2].pendingFlag)
      {
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[2]], nAllLeft + 250, nAllTop + 0, null);
         canvas.drawText(engine.playerNames[2], avatarBitmaps[2].getWidth() + nAllLeft + 250, nAllTop + 0 + 20, paint);
         DrawNum(canvas, game.players[2].score, avatarBitmaps[2].getWidth() + nAllLeft + 250, nAllTop + 0 + 25);
         if (game.players[2].hasJianke && game.dealerIndex != 1)
            JoyDraw(canvas, readyMark, LayoutMath.centerLeft(readyMark, nWidth, 2), nAllTop + 0 + 80, null);
      }
      if (game.players[3].pendingFlag)
      {
         JoyDraw(canvas, avatarBitmaps[engine.seatIds[3]], nAllLeft + 0, nAllTop + 110, null);
         canvas.drawText(engine.playerNames[3], nAllLeft + 0,
                 LayoutMath.belowOf(avatarBitmaps[3], nAllTop + 110, 20), paint);
         DrawNum(canvas, game.players[3].score, nAllLeft + 0, avatarBitmaps[3].getHeight() + nAllTop + 110 + 25);
         if (game.players[3].hasJianke && game.dealerIndex != 1)
            JoyDraw(canvas, readyMark, DrawHelper.TileSpacer.rightOf(readyMark, nAllLeft, 50),
                    LayoutMath.belowOf(avatarBitmaps[1], nAllTop + 110, 20), null);
      }
   }

   // cs holds the four walls: 1 = one tile, 2 = a stacked pair
   public void DrawFlatCC(Canvas canvas, char[] cs)
   {
      int start = LayoutMath.rowStart(tileFaces[0], 18, nWidth, 2);
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 36];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + handOffsetY + 62, null);
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), LayoutMath.sum(nAllTop, handOffsetY, 62, -5), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + handOffsetY + 62, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[17 - i];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + handOffsetY + 300, null);
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), LayoutMath.sum(nAllTop, handOffsetY, 300, -5), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + handOffsetY + 300, null);
      }
      int top = nAllTop + 50 + handOffsetY;
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[35 - i];
         int y = i * 15 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[1], nAllLeft + 142, y, null);
            JoyDraw(canvas, tileFaces[1], nAllLeft + 142, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[1], nAllLeft + 142, y, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 54];
         int y = i * 15 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[1], nAllLeft + 620, y, null);
            JoyDraw(canvas, tileFaces[1], nAllLeft + 620, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[1], nAllLeft + 620, y, null);
      }
   }

   public void DrawFlatCCH(Canvas canvas, char[] cs)
   {
      int start = LayoutMath.rowStart(tileFaces[0], 18, nWidth, 2);
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 36];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + 30 + 90, null);
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), LayoutMath.sum(nAllTop, 30, 90, -10), null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + 30 + 90, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[17 - i];
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + 459, null);
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + 459 - 10, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[0], LayoutMath.columnLeft(tileFaces[0], i, start), nAllTop + 459, null);
      }
      int top = nAllTop + 95;
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[35 - i];
         int y = i * 19 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[1], nAllLeft + 143, y, null);
            JoyDraw(canvas, tileFaces[1], nAllLeft + 143, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[1], nAllLeft + 143, y, null);
      }
      for (int i = 0; i < 18; i++)
      {
         char c1 = cs[i + 54];
         int y = i * 19 + top;
         if (c1 == '\u0002')
         {
            JoyDraw(canvas, tileFaces[1], nAllLeft + 800, y, null);
            JoyDraw(canvas, tileFaces[1], nAllLeft + 800, y - 8, null);
         }
         else if (c1 == '\u0001')
            JoyDraw(canvas, tileFaces[1], nAllLeft + 800, y, null);
      }
   }

	/**
	 * env must hold at least 72 entries. 36-53 form the top row, 0-17 the bottom row (reversed),
	 * 18-35 the left column (reversed) and 54-71 the right column. A value of 2 draws two stacked
	 * tiles, 1 draws one, and any other value leaves the slot empty.
	 */
	public void DrawFlatCCM(Canvas canvas,char env[])
	{	
		int mNum=18,start,h;		
		start=TileLayout.rowStart(tileFaces[0],mNum,nWidth,2)+nAllLeft;
		
		h=50;
		for(int i=0;i<18;i++)
		{	
			if(env[i+36]==2)
			{
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+26,null);
				 // The second tile of a pair goes over the first, shifted up, so it must be drawn
				 // after it.
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),TileLayout.faceOffsetY(nAllTop,h,26,-3),null);
			}
			else if(env[i+36]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+26,null);
		}		

		h=30;
		for(int i=0;i<18;i++)
		{
			if(env[17-i]==2)
			{				
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+217,null);
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),TileLayout.faceOffsetY(nAllTop,h,217,-3),null);
			}
			else if(env[17-i]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+217,null);
		}

		h=nAllTop+42+20;
		for(int i=0;i<18;i++)
		{
			if(env[35-i]==2)
			{
				 // Side columns step 9 px per slot, and a pair's top tile sits 4 px higher.
				 JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9-4,null);
			}
			else if(env[35-i]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9,null);
		}
	
		for(int i=0;i<18;i++)
		{
			if(env[i+54]==2)
			{
				
				 JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9-4,null);
			}
			else if(env[i+54]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9,null);
		}
	}


	/**
	 * Same env layout as DrawFlatCCM, with 19 px column steps and a 10 px lift for pairs.
	 */
	public void DrawFlatCCPad(Canvas canvas,char env[])
	{	
		int mNum=18,start,h;
		
		start=TileLayout.rowStart(tileFaces[0],mNum,nWidth,2);

	
		h=135;
		for(int i=0;i<18;i++)
		{	
			if(env[i+36]==2)
			{
			 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
			 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h-10,null);
			}
			else if(env[i+36]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
		}		

		h=530;
		for(int i=0;i<18;i++)
		{
			if(env[17-i]==2)
			{
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h-10,null);
			}
			else if(env[17-i]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
		}

		h=nAllTop+180;
		for(int i=0;i<18;i++)
		{
			if(env[35-i]==2)
			{
				 JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19-8,null);
			}
			else if(env[35-i]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19,null);
		}
	

		for(int i=0;i<18;i++)
		{
			if(env[i+54]==2)
			{
				
				 JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19-8,null);
			}
			else if(env[i+54]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19,null);
		}

	}

	/**
	 * Each player's discards are drawn in rows that shrink by two tiles.
	 */
	public void DrawFlatGivedH(Canvas canvas)
	{
		// h is the index that starts the next row, num the length of that row (two less each time)
		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+311-60;y=nAllTop+26+400-50;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			// Starting from 11, rows break at 11, 20, 27, 32, 35 and 36. After num drops below 1,
			// every later tile starts a new row.
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(seatMjBitmaps[0],-20,y);
				// A new row starts one tile right of the previous row's start. Once num is 0 or
				// less, x stays put, so later tiles stack vertically only.
				if(num>0)
					x= w+seatMjBitmaps[0].getWidth();

				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+seatMjBitmaps[0].getWidth();
			// Only the first row of 11 uses DrawCCMj. Every later tile uses the Null variant.
			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNullH(canvas,game.players[0].GivedMj[i], x,y,0);	
		}

		h=11;num=11;
		x=nAllLeft+642+54;y=nAllTop+140-20;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{
			if(i==h)
			{
				num-=2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-20,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		// For the side players, starting from 9, rows break at 9, 16, 21, 24 and 25, then at every
		// tile.
		h=9;num=9;
		x=nAllLeft+216-86;y=nAllTop+155-20;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-20,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-20,y);

	
			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
		}

		h=9;num=9;
		x=nAllLeft+730+60;y=nAllTop+368+14;
		w=y;
		int c=0;
		// c is fixed at 0, so i == c is true only for the first tile.
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
			boolean flag=true;
			if(i==h)
			{
					num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-20,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-20,y);
			}	

			// The first tile and each row's first tile use DrawCCMj. All others use DrawCCMjNullH.
			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullH(canvas,game.players[1].GivedMj[i], x,y,1);	
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Same row scheme as DrawFlatGivedH, with offsets tied to rowHeight and 13-14 px overlaps.
	 */
	public void DrawFlatGivedM(Canvas canvas)
	{
		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+150-40;y=nAllTop+17+25+190;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(seatMjBitmaps[0],-14,y);
				if(num>0)
					x= w+seatMjBitmaps[0].getWidth();
				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+seatMjBitmaps[0].getWidth();

			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNullM(canvas,game.players[0].GivedMj[i], x,y,0);
		
		}

		h=11;num=11;
		x=nAllLeft+320+27;y=nAllTop+56+rowHeight-13;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{

			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-14,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		h=9;num=9;
		x=nAllLeft+107-38;y=nAllTop+64+rowHeight-10;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-13,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-13,y);

			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
		}

		h=9;num=9;
		x=nAllLeft+360+15;y=nAllTop+12+170+rowHeight;
		w=y;
		int c=0;
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
			boolean flag=true;
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-13,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-13,y);
			}
	

			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullM(canvas,game.players[1].GivedMj[i], x,y,1);
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Same row scheme as DrawFlatGivedH, with offsets for the Pad layout.
	 */
	public void DrawFlatGivedPad(Canvas canvas)
	{

		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+400;y=nAllTop+450;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(seatMjBitmaps[0],-14,y);
				if(num>0)
					x= w+seatMjBitmaps[0].getWidth();
				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+seatMjBitmaps[0].getWidth();

			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNull(canvas,game.players[0].GivedMj[i], x,y,0);
		}

		h=11;num=11;
		x=nAllLeft+840;y=nAllTop+185;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-14,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		h=9;num=9;
		x=nAllLeft+260;y=nAllTop+176;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-20,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-20,y);
		
			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
			
		}

		h=9;num=9;
		x=nAllLeft+970;y=nAllTop+437;
		w=y;
		int c=0;
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
	
			boolean flag=true;
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-20,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-20,y);
			}	

			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullPad(canvas,game.players[1].GivedMj[i], x,y,1);	
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Draws player 1's column: an optional extra tile, the hand, then the melds. Each section
	 * moves y down for the next.
	 */
	public void DrawFlatPEM(Canvas canvas)
	{
		int i=0,x=nAllLeft+418,y=nAllTop+6+45,h;
		// bhu takes priority over bHand. The extra tile shifts the hand down by one tile height.
		if(game.players[1].bhu)
		{
			y-=5;
			DrawCCMj(canvas,game.players[1].extraTile,x,y,1);
			y+=backMjBitmaps[0].getHeight();
		}
		else if(game.players[1].bHand)
			JoyDraw(canvas,handTiles[1],x,y-18,null);
		// When player 1 is the dealer, the hand is drawn with handTiles[1] at 12 px steps.
		// Otherwise each Mj face is drawn at 16 px steps.
		if(game.dealerIndex==1)
		{
			for(i=0;i<game.players[1].CardNum;i++)
				JoyDraw(canvas,handTiles[1],x,y+12*i,null);
			y = DrawHelper.TileSpacer.spread(game.players[1].CardNum,1,12,y)+handTiles[1].getHeight();
		}
		else
		{
			y+=5;
			for(i=0;i<game.players[1].CardNum;i++)
				DrawCCMj(canvas,game.players[1].Mj[i],x,y+i*16,1);
			y = TileLayout.stepDown(backMjBitmaps[0],DrawHelper.TileSpacer.spread(game.players[1].CardNum,1,16,y),5);
		}

		for(i=0;i<game.players[1].gMjNum;i++)
		{
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[0],x,y,1);
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[1],x,y+16,1);
			// h holds the middle tile's y.
			h=y+16;
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[2],x,y+32,1);
			// A fourth tile goes 10 px above the middle tile, so it overlaps that tile and does
			// not extend the column.
			if(game.players[1].gMj[i].count==4)
				DrawCCMj(canvas,game.players[1].gMj[i].tiles[3],x,h-10,1);
			// Each meld takes 48 px for three 16 px tiles plus a 5 px gap, so 53 px in all.
			y+=48;y+=5;
		}
	}


/**
 * Draws the seat 2 and seat 0 hands and melds. Each variant fixes its own base width or origin: PS
 * converts from an 800 base with changePix_X, PSH centres 960, PSM offsets 480 by nAllLeft, and
 * PSPad centres 1280. The seat 2 variants share one shape and differ only in origin and gap.
 */
	/**
	 * Lays out seat 2 left to right: the extra or back tile first, then the hand, then the melds.
	 * Left1 is a running cursor, so reordering the blocks shifts everything after them.
	 */
	public void DrawFlatPN(Canvas canvas) {

		int i;
		// The start column moves 20 base units left when seat 2 is the dealer.
		int Left = (game.dealerIndex == 2) ? 151 : 171;
		int YPix1 = changePix_Y(70, nHeight);

		int sp = changePix_X(32, nWidth);
		int gg = changePix_X(32, nWidth);
		int gY = changePix_Y(48, nHeight);
		int Left1 = changePix_X(Left, nWidth);
		int gX = changePix_X(15, nWidth);
		int gY1 = changePix_Y(43, nHeight);

		if (game.players[2].bhu) {
			// 绘制牌面
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 += gg + changePix_X(5, nWidth);
		} else if (game.players[2].bHand) {
			// The back tile is placed one tile width plus a 3-unit gap to the left of the hand, so
			// the hand's start does not move.
			JoyDraw(canvas, handTiles[2], Left1 - handTiles[2].getWidth()
					- changePix_X(3, nWidth), YPix1, null);
		}

		// When dealerIndex is 1, seat 2's hand and concealed kongs are shown as backs; otherwise
		// they are shown as faces.
		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 += this.game.players[2].CardNum * sp + changePix_X(10, nWidth);
		} else {
			// 背面朝上
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 += this.game.players[2].CardNum
					* handTiles[2].getWidth() + changePix_X(10, nWidth);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++)// 玩家的第i个明牌
		{
			// A count of 4 with gang type 0 is a concealed kong: three base tiles, then a back
			// stacked on top.
			if (game.players[2].gMj[i].count == 4
					&& game.players[2].m_nGangType[i] == 0) {

				if(game.dealerIndex == 1){
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);

					Left1 += sp;
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);

					Left1 += sp;
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);
				}
				else{
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[0],
							Left1, YPix1, 2);

					Left1 += sp;
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[1],
							Left1, YPix1, 2);

					Left1 += sp;
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[2],
							Left1, YPix1, 2);
				}
				
				// 牌背面
				Left1 += sp;
				JoyDraw(canvas, tileFaces[0], Left1 - sp * 2,
						YPix1 - Utils.changePix_Y(11), null);
				Left1 += changePix_X(5, nWidth);

			} else {// 不是暗杠
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[0],
						Left1, YPix1, 2);

				Left1 += sp;
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[1],
						Left1, YPix1, 2);

				Left1 += sp;
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[2],
						Left1, YPix1, 2);

				if (game.players[2].gMj[i].count == 4) {
					// 第四张叠在中间那张上
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[3],
							Left1 - sp, YPix1 - changePix_Y(10, nHeight), 2);
				}

				// Each meld advances the cursor three tiles plus a 5-unit gap.
				Left1 += sp;
				Left1 += changePix_X(5, nWidth);
			}
		}
	}

	public void DrawFlatPNH(Canvas canvas) {

		int i;

		// Centres 14 tile widths plus a 40 px gap. For example, nWidth 480 and width 20 give
		// (480-280-40)/2 = 80.
		int Left = (this.nWidth - backHandImages[0].getWidth() * 14 - 40) / 2;
		int YPix = this.nAllTop + 34 + 30;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 10);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			// The fourth kong tile sits over the middle tile, raised 10 px. Melds always advance
			// three widths, even for kongs.
			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 10);
		}

	}

	public void DrawFlatPNM(Canvas canvas) {

		int i;

		int Left = this.nAllLeft + 100;
		int YPix = this.nAllTop + 50;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 8);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 8);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		// Resets the meld row to the same top as the hand.
		YPix = this.nAllTop + 50;
		YPix1 = YPix;

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 8);
		}

	}

	public void DrawFlatPNPad(Canvas canvas) {

		int i;

		int Left = (nWidth - backHandImages[0].getWidth() * 14 - 40) / 2;
		int YPix = nAllTop + 80;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 10);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 10);
		}

	}

	
	public void DrawFlatPS(Canvas canvas)
	{
		int i;
		// Right-aligns the hand in 800-unit space, leaving room for the drawn tile at 800 - 46.
		// For example, 13 tiles give 800-598-46-18 = 138 before conversion.
		int Left = (800 -  game.players[0].CardNum * 46 - 46 - 18 )+0;
		int YPix = changePix_Y(412, nHeight);

		int mjw = changePix_X(46, nWidth);
		int h = changePix_Y(68, nHeight);

		Left = changePix_X(Left, nWidth);
		int YPix1 = YPix;
		int Left1 = Left;
		int mjwGap = changePix_X(32, nWidth);
		int sGap = changePix_Y(48, nHeight);
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm=game.players[0].Mj[i];
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			// m_bEnabled is indexed per hand slot. Slot CardNum is the drawn tile, so the array
			// needs at least CardNum+1 entries.
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		// Melds go bottom-left from x = 0, in a row sGap above the converted 480 bottom line. Each
		// meld advances three mjwGap widths plus a 10-unit gap.
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, changePix_Y(480, nHeight) - 0 - sGap, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + seatMjBitmaps[0].getWidth() , changePix_Y(480, nHeight) - 0 - sGap, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(seatMjBitmaps[0], 2, Left2), changePix_Y(480, nHeight) - 0 - sGap, 0);

			if (game.players[0].gMj[i].count == 4) {
				// A gang type 0 kong shows its fourth tile as a back; any other kong type shows
				// the tile face.
				if (game.players[0].m_nGangType[i] == 0) {
					JoyDraw(canvas, tileFaces[0], Left2+seatMjBitmaps[0].getWidth(), nHeight - seatMjBitmaps[0].getHeight() - Utils.changePix_Y(12), null);
				} else {
					DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+seatMjBitmaps[0].getWidth(), nHeight - seatMjBitmaps[0].getHeight() - Utils.changePix_Y(12), 0);
				}
			}
			Left2 += mjwGap * 3;
			Left2 += changePix_X(10, nWidth);
		}

		if (game.players[0].bhu) {
			
			// A winning tile and a drawn tile share the rightmost slot. The two cases are
			// exclusive because bhu is checked first.
			DrawMj(canvas, game.players[0].extraTile, changePix_X(800, nWidth) - mjw + 0, YPix1, 0);
		} else if (game.players[0].bHand) {			
			if(game.bWaiting){
				JoyDraw(canvas, waitingBitmap, changePix_X(724, nWidth), changePix_Y(347, nHeight), null);
			}
			DrawMj(canvas, game.players[0].HandMj, changePix_X(800, nWidth) - mjw + 0, YPix1, 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, changePix_X(800, nWidth) - mjw + 0, YPix1, null);
			}
			/**
			 * 显示取牌数
			 */
			if(game.bWaiting){
				// frameBitmaps has entries 0..6 only. Negative or larger counts are written back
				// into the game as 6 before indexing, so this draw mutates game state.
				if(game.remainingTiles<0 || game.remainingTiles>=7){// 超出图片范围时取最后一张
					game.remainingTiles=6;
				}
				JoyDraw(canvas, frameBitmaps[game.remainingTiles],
						changePix_X(728) + 0, changePix_Y(301, nHeight), null);
			}
			
		}
	}
	
	public void DrawFlatPSH(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Centres a 960-wide layout on the screen. For example, screenWidth 1280 adds 160; with 13
		// tiles of 45, Left = 960-585-45-8+160 = 482.
		Left = (960 -  game.players[0].CardNum * mjw - mjw - 8 )+(engine.screenWidth-960)/2;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + seatMjBitmaps[0].getWidth() , nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(seatMjBitmaps[0], 2, Left2), nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				// The fourth kong tile is drawn over the middle meld tile, shifted by -10 through
				// raisedY. Unlike PS, it is always drawn face up.
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+seatMjBitmaps[0].getWidth(), TileLayout.raisedY(seatMjBitmaps[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(seatMjBitmaps[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {

			Tile mjmm=game.players[0].extraTile;
			// The drawn tile's slot is 960 - mjw + offset, for example 1075 at width 1280. That
			// leaves the 8 px gap after the hand, which ends at 482+585 = 1067.
			DrawMj(canvas, mjmm, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , null);
			}
		}
	}

	public void DrawFlatPSM(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Right-aligns within 480 px from nAllLeft. The 10 px gap matches the drawn tile slot at
		// 480 - mjw + nAllLeft.
		Left = nAllLeft + 480 - game.players[0].CardNum * mjw - mjw - 10;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + seatMjBitmaps[0].getWidth() , nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(seatMjBitmaps[0], 2, Left2), nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+seatMjBitmaps[0].getWidth(), TileLayout.raisedY(seatMjBitmaps[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(seatMjBitmaps[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {

			Tile mjmm=game.players[0].extraTile;
			DrawMj(canvas, mjmm, 480 - mjw +nAllLeft , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 480 - mjw +nAllLeft , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 480 - mjw +nAllLeft , YPix1 , null);
			}
		}
	}

	public void DrawFlatPSPad(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Same layout as PSH, using a 1280 base. Screens narrower than 1280 give a negative
		// offset.
		Left = (1280 -  game.players[0].CardNum * mjw - mjw - 8 )+(engine.screenWidth-1280)/2;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + seatMjBitmaps[0].getWidth() , nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(seatMjBitmaps[0], 2, Left2), nHeight - 0 - seatMjBitmaps[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+seatMjBitmaps[0].getWidth(), TileLayout.raisedY(seatMjBitmaps[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(seatMjBitmaps[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {
			Tile mjmm=game.players[0].extraTile;
			DrawMj(canvas, mjmm, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , null);
			}
		}
	}

/** 画数字 */
public void DrawNum(Canvas canvas, int n, int left, int top) {
	// Negative values skip the digit bitmaps and are drawn as plain yellow text.
	if (n < 0) {

		Paint paint = new Paint();
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setColor(Color.YELLOW);

		canvas.drawText(Integer.toString(n), left, top + Utils.changePix_Y(20),
				paint);
		return;
	}
	int arr[] = new int[10];
	for (int i = 0; i < 10; i++)
		arr[i] = 0;
	// Only six digit places exist, so values of a million or more draw nothing.
	if (n >= 1000000)
		return;
	arr[5] = n / 100000;
	n -= arr[5] * 100000;
	arr[4] = n / 10000;
	n -= arr[4] * 10000;
	arr[3] = n / 1000;
	n -= arr[3] * 1000;
	arr[2] = n / 100;
	n -= arr[2] * 100;
	arr[1] = n / 10;
	n -= arr[1] * 10;
	arr[0] = n % 10;

	int c = 0;
	for (int i = 5; i >= 0; i--) {
		int digit = arr[i];
		if ((digit < 0) || (digit > 9)) {
		} else {
			// Leading zeros are skipped until the first non-zero digit; i == 0 still draws a lone
			// "0". For example, 305 draws 3, 0, 5 in slots 0 to 2.
			if ((c > 0) || (digit > 0) || (i == 0)) {
				JoyDraw(canvas, scoreDigits[digit],
						TileLayout.digitX(scoreDigits[0], c, left), top, null);
				c++;
			}
		}
	}
}

	/** 画即时战绩 */
	public void DrawScore(Canvas canvas) {
		Paint paint;
		// These buttons are hidden first so they stay hidden on every early return below.
		buttonArray.GetButton(13).Visibled = false;
		buttonArray.GetButton(14).Visibled = false;
		buttonArray.GetButton(5).Visibled = false;

		boolean isAction = false;
		// While any player still has a pending action, the result panel is not drawn.
		for (int i = 0; i < 4; i++) {
			if (game.players[i].action > 0) {
				isAction = true;
            }
		}

		if (game.dealerIndex == 2 && drawEnabled) {
			if (!isAction) {
				// Clearing diceVisible means message 21 is sent only once per game end. The panel
				// then waits until engine.paused is cleared.
				if (diceVisible) {
					engine.paused = true;
					engine.handler.sendEmptyMessage(21);
					diceVisible = false;// endgame
				}

				if (engine.paused) {
					buttonArray.GetButton(5).Visibled = false;
					return;
				}
				buttonArray.GetButton(5).Visibled = true;

				paint = TileLayout.createPaint(Color.WHITE);
				paint.setTextSize(changePix_Y(22));
				paint.setAntiAlias(true);
				paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
						Typeface.BOLD));
				
				int winer = - 1;
				// If several players have bhu set, the highest index wins. If none do, winer stays
				// -1 and only the draw panel is shown.
				for (int i = 0; i < 4; i++) {
					if (game.players[i].bhu) {
						winer = i;
                    }
				}
				if (winer == -1)// 流局
				{
					JoyDraw(canvas, panelImage, 0, Utils.changePix_Y(190), null);
					return;
				} else {
					buttonArray.GetButton(13).Visibled = true;
					buttonArray.GetButton(14).Visibled = true;
				}
				JoyDraw(canvas, gameScoreWin, 0, 0, null);

				paint.setColor(Color.GRAY);
				canvas.drawText("触摸屏幕查看底牌 ", Utils.changePix_X(80),
						Utils.changePix_Y(450), paint);
				paint.setColor(Color.YELLOW);
				canvas.drawText("100底 50/臺", Utils.changePix_X(80),
						Utils.changePix_Y(450 - 40), paint);
				paint.setColor(Color.WHITE);
				// The count shown is one less than fan.
				canvas.drawText(Integer.toString(game.players[winer].fan - 1)
						+ "臺", changePix_X(570, nWidth),
						changePix_Y(461, nHeight), paint);
				int base = 0;
				paint.setColor(Color.WHITE);

				// Rows start at 186 and step by 36 in design pixels, one row per seat.
				for (int i = 0; i < 4; i++) {
					switch (i) {
					case 0:
						base = 186;
						break;
					case 1:
						base = 222;
						break;
					case 2:
						base = 258;
						break;
					case 3:
						base = 294;
						break;

					}
					int t1 = changePix_Y(base, nHeight);
					int mf = 0;
					// The last seat with m_nMenFeng == 1 gets the dealer mark. If no seat has it,
					// mf stays 0 and seat 0 is marked.
					for (int j = 0; j < 4; j++) {
						if (game.players[j].m_nMenFeng == 1)
							mf = j;
					}
					if (mf == i) {
						JoyDraw(canvas, bitmapK, changePix_X(70, nWidth), t1, null);
					}
					t1 = t1 + changePix_Y(20, nHeight);
					if (i == 0) {
						canvas.drawText("我", changePix_X(110, nWidth),
								t1, paint);
					} else {
						if (engine.loggedIn) {
							canvas
									.drawText(
											engine.playerNames[i],
											changePix_X(110), t1,
											paint);
						} else {
							if (i == 1) {
								canvas.drawText("下家", changePix_X(110), t1, paint);
							}

							else if (i == 2) {
								canvas.drawText("對家", changePix_X(110), t1, paint);
							} else if (i == 3) {
								canvas.drawText("上家", changePix_X(110), t1, paint);
							} else {
								canvas.drawText(RoleName[engine.seatIds[i]],
										changePix_X(110), t1,
										paint);
							}
						}
					}
					canvas.drawText(Integer.toString(game.players[i].currscore),
							changePix_X(300), t1, paint);
				}

				changePix_Y(156);
				PlayerState3 pG = game.players[winer];
				DrawCCMj(canvas, pG.extraTile,
						changePix_X(610),
						changePix_Y(5), 0);

				int nX = changePix_X(45);
				int nY = changePix_Y(73);
				

				if (pG.sideIndex == 0) {
					for (int j = 0; j < pG.gMjNum; j++) {
						if (pG.gMj[j].count <= 3) {
							for (int k = 0; k < pG.gMj[j].count; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += seatMjBitmaps[0].getWidth();
							}
						} else {
							// Only three widths are advanced, so a four-tile group takes the same
							// width as a triple.
							for (int k = 0; k < 3; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += seatMjBitmaps[0].getWidth();
							}
							// 第四张牌叠在上方
							DrawCCMj(canvas, pG.gMj[j].tiles[3],
									TileOffset.digitLeft(seatMjBitmaps[0], 2, nX), nY
									- changePix_Y(12),
									0);
						}

						nX += changePix_X(3);
					}

					for (int j = 0; j < pG.CardNum; j++) {
						DrawCCMj(canvas, pG.Mj[j], nX, nY, 0);
						nX = nX + seatMjBitmaps[0].getWidth();
					}
					DrawCCMj(canvas, pG.extraTile, nX + changePix_X(10), nY, 0);
				}

				if (pG.sideIndex != 0) {
					for (int j = 0; j < pG.gMjNum; j++) {
						if (pG.gMj[j].count <= 3) {
							for (int k = 0; k < pG.gMj[j].count; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += seatMjBitmaps[0].getWidth();
							}
						} else {
							for (int k = 0; k < 3; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += seatMjBitmaps[0].getWidth();
							}
							// 第四张牌叠在上方
							DrawCCMj(canvas, pG.gMj[j].tiles[3],
									TileOffset.digitLeft(seatMjBitmaps[0], 2, nX), nY
									- changePix_Y(12),
									0);
						}

						nX += changePix_X(3);
					}

					for (int j = 0; j < pG.sideIndex; j++) {
						if (pG.m_MaxGetMj[j].count <= 3) {
							for (int k = 0; k < pG.m_MaxGetMj[j].count; k++) {
								int c = pG.m_MaxGetMj[j].colors[k];
								DrawCCMj(canvas, c == 1 ? pG.m_MaxGetMj[j].tiles[k]
										: pG.m_MaxGetMj[j].tiles[k],
										nX, nY, 0);
								nX += seatMjBitmaps[0].getWidth();
							}
						} else {
							for (int k = 0; k < pG.m_MaxGetMj[j].count; k++) {
								int c = pG.m_MaxGetMj[j].colors[k];
								DrawCCMj(canvas, c == 1 ? pG.m_MaxGetMj[j].tiles[k]
										: pG.m_MaxGetMj[j].tiles[k],
										nX, nY, 0);
								nX += seatMjBitmaps[0].getWidth();
							}
							DrawCCMj(
									canvas,
									pG.m_MaxGetMj[j].colors[3] == 1 ? pG.m_MaxGetMj[j].tiles[3]
											: pG.m_MaxGetMj[j].tiles[3],
									TileOffset.digitLeft(seatMjBitmaps[0], 2, nX),
									nY
											- changePix_Y(12), 0);

						}
						nX += changePix_X(3);
					}
				}

				if (pG.m_nBuhua > 0) {
					pG.hiddenSet[81] = true;
				}
				fanCounter = 0;
				fanTypeCounter = 0;
				int t1 = changePix_Y(160);

				// Only flags 0 to 39 are listed. fanCounter counts every set flag, but flags up to
				// fanScrollStart are skipped when drawing.
				for (int i = 0; i < 40; i++) {

					if (pG.hiddenSet[i]) {
						fanCounter++;

						if (fanCounter > fanScrollStart) {
							fanTypeCounter++;
							// At most maxFanLines entries are drawn, then the method returns.
							if (fanTypeCounter >= maxFanLines + 1)
								return;

							String fansc;
							if (i == 10) {
								fansc = "連"
										+ Integer
												.toString(game.m_nLastLianZhuang)
										+ "拉"
										+ Integer
												.toString(game.m_nLastLianZhuang);
							} else if (i == 5) {
								// When flag 23 is also set, entry 5 gets a different label and
								// scores 1 instead of 2.
								if (pG.hiddenSet[23])
									fansc = "半求";
								else
									fansc = FanName[i];
							} else {
								fansc = FanName[i];
							}

							canvas
									.drawText(fansc, changePix_X(520), t1,
											paint);

							int f = 0;
							if (i == 3)
								f = 1;
							else if (i == 19)
								f = 16;
							else if (i == 20 || i == 21)
								f = 8;
							else if (i == 22)
								f = 4;
							else if (i == 18)
								f = 8;
							else if (i == 17)
								f = 5;
							else if (i == 16)
								f = 2;
							else if (i == 13 || i == 14)
								f = 8;
							else if (i == 15 || i == 8)
								f = 4;
							else if (i == 5) {
								if (pG.hiddenSet[23])
									f = 1;
								else
									f = 2;
							} else if (i == 7) {
								f = 2;
							} else if (i == 1 || i == 2 || i == 25
									|| i == 26 || i == 24 || i == 23
									|| i == 12 || i == 9) {
								f = 1;
							} else if (i == 10) {
								// lastDrawTile 3 gives (3 - 1) * 2 = 4. A value of zero or less
								// gives 0.
								f = game.lastDrawTile > 0 ? (game.lastDrawTile - 1) * 2
										: 0;
							} else if (i == 11)
							{
								f = 1;
							} else if (i == 36)
							{
								f = 8;
							} else if (i == 37)
							{
								f = 3;
							} else if (i == 38)
							{
								f = 1;
							} else if (i == 27)
							{
								// 算花牌所屬門风的個数
								f = 0;
								for (int e = 0; e < pG.m_nBuhua; e++) {
									int r = pG.tmpTiles[e].rank;
									// This folds ranks 1 to 8 onto 1 to 4. Rank 6 gives (6 - 1) %
									// 4 + 1 = 2, so it counts when m_nMenFeng is 2.
									int r2 = (r - 1) % 4 + 1;
									if (r2 == pG.m_nMenFeng)
										f++;
								}
							} else if (i == 39)
							{
								f = 1;
							} else
								f = 0;
							canvas
									.drawText(Integer.toString(f),
											changePix_X(660), t1, paint);
							// Each listed entry moves down 25 design pixels.
							t1 += changePix_Y(25);

						}
					}
				}
			}
		}
	}

    /**
     * Loads every image and sets button visibility and positions. Buttons and engine must already
     * be assigned, because both are read with no null check. nWidth and nHeight must already hold
     * the view size, because every button position is computed once here and not recomputed.
     */
    public void InitBitmap(){
        Resources r = this.getResources();
   
        actionPositions = new IntPair[4];
        for(int i=0; i<4; ++i)
            actionPositions[i] = new IntPair();
        // These four points are scaled through Utils.changePix_X/Y, not through this view's
        // changePix_X/Y, so they do not follow nWidth and nHeight. In design coordinates they are
        // 0 (350,300), 1 (615,150), 2 (350,75) and 3 (90,150). The "+ 0" adds nothing.
        actionPositions[0].first = Utils.changePix_X(350) + 0;
        actionPositions[0].second = Utils.changePix_Y(300) + 0;
        actionPositions[1].first = Utils.changePix_X(615) + 0;
        actionPositions[1].second = Utils.changePix_Y(150) + 0;
        actionPositions[2].first = Utils.changePix_X(350) + 0;
        actionPositions[2].second = Utils.changePix_Y(75) + 0;
        actionPositions[3].first = Utils.changePix_X(90) + 0;
        actionPositions[3].second = Utils.changePix_Y(150) + 0;
        
        // 数字资源
        countdownDigits = new Bitmap[10];
        actionIcons = new Bitmap[6];
        
        countdownDigits[0] = From1280(r, 2131099977);
        countdownDigits[1] = From1280(r, 2131099979);
        countdownDigits[2] = From1280(r, 2131099981);
        countdownDigits[3] = From1280(r, 2131099983);
        countdownDigits[4] = From1280(r, 2131099985);
        countdownDigits[5] = From1280(r, 2131099987);
        countdownDigits[6] = From1280(r, 2131099989);
        countdownDigits[7] = From1280(r, 2131099991);
        countdownDigits[8] = From1280(r, 2131099993);
        countdownDigits[9] = From1280(r, 2131099975);
        actionIcons[0] = From1280(r, 2131099968);
        actionIcons[1] = From1280(r, 2131099969);
        actionIcons[2] = From1280(r, 2131099970);
        actionIcons[3] = From1280(r, 2131099971);
        actionIcons[4] = From1280(r, 2131099972);
        actionIcons[5] = From1280(r, 2131099973);

        buttonArray.GetButton(7).Visibled = false;
        
        buttonArray.GetButton(8).Visibled = true;
        
        // 按引擎状态显示按钮 9 或 10
        if( engine.enabled)
        {
            buttonArray.GetButton( 9).Visibled = true;
            buttonArray.GetButton(10).Visibled = false;
        }
        else
        {
            buttonArray.GetButton( 9).Visibled = false;
            buttonArray.GetButton( 10).Visibled = true;
        }
        buttonArray.GetButton(13).Visibled = false;
        buttonArray.GetButton(14).Visibled = false;
        buttonArray.GetButton(15).Visibled = false;
        buttonArray.GetButton(16).Visibled = false;
        buttonArray.GetButton(17).Visibled = false;


        buttonArray.GetButton( 0);
        leftButton = buttonArray.GetButton( 1);
        buttonArray.GetButton( 2);
        actionButton = buttonArray.GetButton( 3);
        buttonArray.GetButton( 4);
        optionButton = buttonArray.GetButton( 6);
        // optionButton and extraButton hold buttons 6 and 7, which are hidden below through these fields.
        extraButton = buttonArray.GetButton( 7);


        // These arrays are allocated here but filled at the end of the method. Their sizes, 5 and
        // 7, must match the number of entries loaded there, or the extra slots stay null.
        actionLabels = new Bitmap[5];
        frameBitmaps = new Bitmap[7];
        
        // 依次隐藏起来
        for( int i = 0; i < 5; ++i)
        {
            // Button 5 is never hidden or shown in this method, so it keeps whatever visibility it
            // had before.
            buttonArray.GetButton( i).Visibled = false;
        }
        
        optionButton.Visibled = false;
        extraButton.Visibled = false;

        // 设置按钮的位置
        buttonArray.SetButtonPos( 3, changePix_X(176), changePix_Y(247));
        buttonArray.SetButtonPos( 6, changePix_X(252), changePix_Y(247));
        buttonArray.SetButtonPos( 0, changePix_X(326), changePix_Y(247));
        buttonArray.SetButtonPos( 1, changePix_X(403), changePix_Y(247));
        buttonArray.SetButtonPos( 7, changePix_X(479), changePix_Y(247));
        buttonArray.SetButtonPos( 2, changePix_X(555), changePix_Y(247));
        buttonArray.SetButtonPos( 5, changePix_X(350), changePix_Y(410));
        buttonArray.SetButtonPos( 4, TileLayout.place(buttonArray.GetButton( 4).bitButton, changePix_X(800), 2), changePix_Y(329));
        
        // Places button 8 flush with the right edge at the top. With nWidth 480 and a bitmap 60
        // pixels wide, x = 480 - 60 = 420.
        buttonArray.SetButtonPos( 8, changePix_X(800)-buttonArray.GetButton(8).bitButton.getWidth() - 0, 0);
        // Buttons 9 and 10 get the same position, so they sit on top of each other. The
        // engine.enabled branch above keeps exactly one of them visible.
        buttonArray.SetButtonPos( 9, DrawHelper.TileSpacer.offset(buttonArray.GetButton( 8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        buttonArray.SetButtonPos(10, DrawHelper.TileSpacer.offset(buttonArray.GetButton( 8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        
        buttonArray.SetButtonPos(11, changePix_X(570), changePix_Y(0));
        buttonArray.SetButtonPos(12, changePix_X(200), changePix_Y(380));
        // Buttons 13 and 14 get a position even though they were hidden above, so they are already
        // in place if made visible.
        buttonArray.SetButtonPos(13, changePix_X(485), changePix_Y(381));
        buttonArray.SetButtonPos(14, changePix_X(613), changePix_Y(381));

        buttonArray.GetButton(11).Visibled = false;
        buttonArray.GetButton(12).Visibled = false;
        
        
        bgBitmap = From1280( r, 2131100007);

        scoreBackground = From1280( r, 2131099962);
        bgBitmap2 = From1280( r, 2131099669);
        
        /*------------牌-----------*/
        mjBitmaps = new Bitmap[42];
        
        mjBitmaps[0] = From1280( r, 2131099893);
        mjBitmaps[1] = From1280( r, 2131099904);
        mjBitmaps[2] = From1280( r, 2131099915);
        mjBitmaps[3] = From1280( r, 2131099926);
        mjBitmaps[4] = From1280( r, 2131099930);
        mjBitmaps[5] = From1280( r, 2131099931);
        mjBitmaps[6] = From1280( r, 2131099932);
        mjBitmaps[7] = From1280( r, 2131099933);
        mjBitmaps[8] = From1280( r, 2131099934);
        mjBitmaps[9] = From1280( r, 2131099894);
        
        mjBitmaps[10] = From1280( r, 2131099895);
        mjBitmaps[11] = From1280( r, 2131099896);
        mjBitmaps[12] = From1280( r, 2131099897);
        mjBitmaps[13] = From1280( r, 2131099898);
        mjBitmaps[14] = From1280( r, 2131099899);
        mjBitmaps[15] = From1280( r, 2131099900);
        mjBitmaps[16] = From1280( r, 2131099901);
        mjBitmaps[17] = From1280( r, 2131099902);
        mjBitmaps[18] = From1280( r, 2131099903);
        mjBitmaps[19] = From1280( r, 2131099905);
        
        mjBitmaps[20] = From1280( r, 2131099906);
        mjBitmaps[21] = From1280( r, 2131099907);
        mjBitmaps[22] = From1280( r, 2131099908);
        mjBitmaps[23] = From1280( r, 2131099909);
        mjBitmaps[24] = From1280( r, 2131099910);
        mjBitmaps[25] = From1280( r, 2131099911);
        mjBitmaps[26] = From1280( r, 2131099912);
        mjBitmaps[27] = From1280( r, 2131099913);
        mjBitmaps[28] = From1280( r, 2131099914);
        mjBitmaps[29] = From1280( r, 2131099916);
        
        mjBitmaps[30] = From1280( r, 2131099917);
        mjBitmaps[31] = From1280( r, 2131099918);
        mjBitmaps[32] = From1280( r, 2131099919);
        mjBitmaps[33] = From1280( r, 2131099920);
        mjBitmaps[34] = From1280( r, 2131099921);
        mjBitmaps[35] = From1280( r, 2131099922);
        mjBitmaps[36] = From1280( r, 2131099923);
        mjBitmaps[37] = From1280( r, 2131099924);
        mjBitmaps[38] = From1280( r, 2131099925);
        mjBitmaps[39] = From1280( r, 2131099927);
        
        mjBitmaps[40] = From1280( r, 2131099929);
        mjBitmaps[41] = From1280( r, 2131099928);
        
        // The 45x71 defaults are overwritten with the size of tile 0. From here on every tile is
        // measured as if it had tile 0's size.
        mjwidth = mjBitmaps[0].getWidth();
        mjheight = mjBitmaps[0].getHeight();
        
        tileFaces = new Bitmap[2];
        
        tileFaces[0] = From1280( r, 2131099710);
        tileFaces[1] = From1280( r, 2131099709);
        
        
        handTiles = new Bitmap[4]; 

        handTiles[0] = From1280( r, 2131099712);
        // Slots 0 and 1 load the same resource, so both show the same image.
        handTiles[1] = From1280( r, 2131099712);
        handTiles[2] = From1280( r, 2131099713);
        handTiles[3] = From1280( r, 2131099714);
        
        // seatMjBitmaps, backMjBitmaps, backHandImages and leftMjBitmaps hold 34 entries each,
        // while mjBitmaps holds 42. Indices 34 to 41 are valid only for mjBitmaps.
        seatMjBitmaps = new Bitmap[34];

        seatMjBitmaps[0] = From1280( r, 2131100050);
        seatMjBitmaps[1] = From1280( r, 2131100061);
        seatMjBitmaps[2] = From1280( r, 2131100072);
        seatMjBitmaps[3] = From1280( r, 2131100083);

        seatMjBitmaps[4] = From1280( r, 2131100087);
        seatMjBitmaps[5] = From1280( r, 2131100088);
        seatMjBitmaps[6] = From1280( r, 2131100089);
        seatMjBitmaps[7] = From1280( r, 2131100090);
        seatMjBitmaps[8] = From1280( r, 2131100091);
        seatMjBitmaps[9] = From1280( r, 2131100051);
        
        seatMjBitmaps[10] = From1280( r, 2131100052);
        seatMjBitmaps[11] = From1280( r, 2131100053);
        seatMjBitmaps[12] = From1280( r, 2131100054);
        seatMjBitmaps[13] = From1280( r, 2131100055);
        seatMjBitmaps[14] = From1280( r, 2131100056);
        seatMjBitmaps[15] = From1280( r, 2131100057);
        seatMjBitmaps[16] = From1280( r, 2131100058);
        seatMjBitmaps[17] = From1280( r, 2131100059);
        seatMjBitmaps[18] = From1280( r, 2131100060);
        seatMjBitmaps[19] = From1280( r, 2131100062);
        
        seatMjBitmaps[20] = From1280( r, 2131100063);
        seatMjBitmaps[21] = From1280( r, 2131100064);
        seatMjBitmaps[22] = From1280( r, 2131100065);
        seatMjBitmaps[23] = From1280( r, 2131100066);
        seatMjBitmaps[24] = From1280( r, 2131100067);
        seatMjBitmaps[25] = From1280( r, 2131100068);
        seatMjBitmaps[26] = From1280( r, 2131100069);
        seatMjBitmaps[27] = From1280( r, 2131100070);
        seatMjBitmaps[28] = From1280( r, 2131100071);
        seatMjBitmaps[29] = From1280( r, 2131100073);
        
        seatMjBitmaps[30] = From1280( r, 2131100074);
        seatMjBitmaps[31] = From1280( r, 2131100075);
        seatMjBitmaps[32] = From1280( r, 2131100076);
        seatMjBitmaps[33] = From1280( r, 2131100077);

        backMjBitmaps = new Bitmap[34];

        backMjBitmaps[0] = From1280( r, 2131100008);
        backMjBitmaps[1] = From1280( r, 2131100019);
        backMjBitmaps[2] = From1280( r, 2131100030);
        backMjBitmaps[3] = From1280( r, 2131100041);

        backMjBitmaps[4] = From1280( r, 2131100045);
        backMjBitmaps[5] = From1280( r, 2131100046);
        backMjBitmaps[6] = From1280( r, 2131100047);
        backMjBitmaps[7] = From1280( r, 2131100048);
        backMjBitmaps[8] = From1280( r, 2131100049);
        backMjBitmaps[9] = From1280( r, 2131100009);
        
        backMjBitmaps[10] = From1280( r, 2131100010);
        backMjBitmaps[11] = From1280( r, 2131100011);
        backMjBitmaps[12] = From1280( r, 2131100012);
        backMjBitmaps[13] = From1280( r, 2131100013);
        backMjBitmaps[14] = From1280( r, 2131100014);
        backMjBitmaps[15] = From1280( r, 2131100015);
        backMjBitmaps[16] = From1280( r, 2131100016);
        backMjBitmaps[17] = From1280( r, 2131100017);
        backMjBitmaps[18] = From1280( r, 2131100018);
        backMjBitmaps[19] = From1280( r, 2131100020);
        
        backMjBitmaps[20] = From1280( r, 2131100021);
        backMjBitmaps[21] = From1280( r, 2131100022);
        backMjBitmaps[22] = From1280( r, 2131100023);
        backMjBitmaps[23] = From1280( r, 2131100024);
        backMjBitmaps[24] = From1280( r, 2131100025);
        backMjBitmaps[25] = From1280( r, 2131100026);
        backMjBitmaps[26] = From1280( r, 2131100027);
        backMjBitmaps[27] = From1280( r, 2131100028);
        backMjBitmaps[28] = From1280( r, 2131100029);
        backMjBitmaps[29] = From1280( r, 2131100031);
        
        backMjBitmaps[30] = From1280( r, 2131100032);
        backMjBitmaps[31] = From1280( r, 2131100033);
        backMjBitmaps[32] = From1280( r, 2131100034);
        backMjBitmaps[33] = From1280( r, 2131100035);
        
        backHandImages = new Bitmap[34];
        
        backHandImages[0] = From1280( r, 2131100092);
        backHandImages[1] = From1280( r, 2131100103);
        backHandImages[2] = From1280( r, 2131100114);
        backHandImages[3] = From1280( r, 2131100125);
        
        backHandImages[4] = From1280( r, 2131100129);
        backHandImages[5] = From1280( r, 2131100130);
        backHandImages[6] = From1280( r, 2131100131);
        backHandImages[7] = From1280( r, 2131100132);
        backHandImages[8] = From1280( r, 2131100133);
        backHandImages[9] = From1280( r, 2131100093);
        
        backHandImages[10] = From1280( r, 2131100094);
        backHandImages[11] = From1280( r, 2131100095);
        backHandImages[12] = From1280( r, 2131100096);
        backHandImages[13] = From1280( r, 2131100097);
        backHandImages[14] = From1280( r, 2131100098);
        backHandImages[15] = From1280( r, 2131100099);
        backHandImages[16] = From1280( r, 2131100100);
        backHandImages[17] = From1280( r, 2131100101);
        backHandImages[18] = From1280( r, 2131100102);
        backHandImages[19] = From1280( r, 2131100104);
        
        backHandImages[20] = From1280( r, 2131100105);
        backHandImages[21] = From1280( r, 2131100106);
        backHandImages[22] = From1280( r, 2131100107);
        backHandImages[23] = From1280( r, 2131100108);
        backHandImages[24] = From1280( r, 2131100109);
        backHandImages[25] = From1280( r, 2131100110);
        backHandImages[26] = From1280( r, 2131100111);
        backHandImages[27] = From1280( r, 2131100112);
        backHandImages[28] = From1280( r, 2131100113);
        backHandImages[29] = From1280( r, 2131100115);
        
        backHandImages[30] = From1280( r, 2131100116);
        backHandImages[31] = From1280( r, 2131100117);
        backHandImages[32] = From1280( r, 2131100118);
        backHandImages[33] = From1280( r, 2131100119);
        
        leftMjBitmaps = new Bitmap[34];
        
        leftMjBitmaps[0] = From1280( r, 2131100134);
        leftMjBitmaps[1] = From1280( r, 2131100145);
        leftMjBitmaps[2] = From1280( r, 2131100156);
        leftMjBitmaps[3] = From1280( r, 2131100167);
        
        leftMjBitmaps[4] = From1280( r, 2131100171);
        leftMjBitmaps[5] = From1280( r, 2131100172);
        leftMjBitmaps[6] = From1280( r, 2131100173);
        leftMjBitmaps[7] = From1280( r, 2131100174);
        leftMjBitmaps[8] = From1280( r, 2131100175);
        leftMjBitmaps[9] = From1280( r, 2131100135);
        
        leftMjBitmaps[10] = From1280( r, 2131100136);
        leftMjBitmaps[11] = From1280( r, 2131100137);
        leftMjBitmaps[12] = From1280( r, 2131100138);
        leftMjBitmaps[13] = From1280( r, 2131100139);
        leftMjBitmaps[14] = From1280( r, 2131100140);
        leftMjBitmaps[15] = From1280( r, 2131100141);
        leftMjBitmaps[16] = From1280( r, 2131100142);
        leftMjBitmaps[17] = From1280( r, 2131100143);
        leftMjBitmaps[18] = From1280( r, 2131100144);
        leftMjBitmaps[19] = From1280( r, 2131100146);
        
        leftMjBitmaps[20] = From1280( r, 2131100147);
        leftMjBitmaps[21] = From1280( r, 2131100148);
        leftMjBitmaps[22] = From1280( r, 2131100149);
        leftMjBitmaps[23] = From1280( r, 2131100150);
        leftMjBitmaps[24] = From1280( r, 2131100151);
        leftMjBitmaps[25] = From1280( r, 2131100152);
        leftMjBitmaps[26] = From1280( r, 2131100153);
        leftMjBitmaps[27] = From1280( r, 2131100154);
        leftMjBitmaps[28] = From1280( r, 2131100155);
        leftMjBitmaps[29] = From1280( r, 2131100157);
        
        leftMjBitmaps[30] = From1280( r, 2131100158);
        leftMjBitmaps[31] = From1280( r, 2131100159);
        leftMjBitmaps[32] = From1280( r, 2131100160);
        leftMjBitmaps[33] = From1280( r, 2131100161);
        
        avatarBitmaps = new Bitmap[12];
        
        avatarBitmaps[0] = From1280( r, 2131099656);
        avatarBitmaps[1] = From1280( r, 2131099660);
        avatarBitmaps[2] = From1280( r, 2131099661);
        avatarBitmaps[3] = From1280( r, 2131099662);
        
        avatarBitmaps[4] = From1280( r, 2131099663);
        avatarBitmaps[5] = From1280( r, 2131099664);
        avatarBitmaps[6] = From1280( r, 2131099665);
        avatarBitmaps[7] = From1280( r, 2131099666);
        
        avatarBitmaps[8] = From1280( r, 2131099667);
        avatarBitmaps[9] = From1280( r, 2131099657);
        avatarBitmaps[10] = From1280( r, 2131099658);
        avatarBitmaps[11] = From1280( r, 2131099659);
        
        
        actionBitmaps = new Bitmap[6];
        
        actionBitmaps[0] = From1280( r, 2131099850);
        actionBitmaps[1] = From1280( r, 2131099768);
        actionBitmaps[2] = From1280( r, 2131099800);
        actionBitmaps[3] = From1280( r, 2131099742);
        actionBitmaps[4] = From1280( r, 2131099718);
        actionBitmaps[5] = From1280( r, 2131099801);
        
        directionIcons = new Bitmap[8];
       
        directionIcons[0] = From1280( r, 2131099699);
        directionIcons[1] = From1280( r, 2131099700);
        directionIcons[2] = From1280( r, 2131099701);
        directionIcons[3] = From1280( r, 2131099702);
        
        directionIcons[4] = From1280( r, 2131099703);
        directionIcons[5] = From1280( r, 2131099704);
        directionIcons[6] = From1280( r, 2131099705);
        directionIcons[7] = From1280( r, 2131099706);
        
        gameScoreWin = From1280( r, 2131099963);
        
        // This line reads gameScoreWin's size, so the bitmap must have loaded for this line to
        // run.
        TLog.v("iory123", "gameScoreWin:"+gameScoreWin.getWidth()+","+gameScoreWin.getHeight());
        panelImage  = From1280( r, 2131099802);
        backgroundImage = From1280( r, 2131099698);

        bitmapI = From1280( r, 2131100179);
        bitmapK = From1280( r, 2131100192);
        
        
        countBitmaps = new Bitmap[4];
        
        countBitmaps[0] = From1280( r, 2131099743);
        countBitmaps[1] = From1280( r, 2131099824);
        countBitmaps[2] = From1280( r, 2131100186);
        countBitmaps[3] = From1280( r, 2131099668);

        statusBitmaps = new Bitmap[4];

        statusBitmaps[0] = From1280( r, 2131099748);
        statusBitmaps[1] = From1280( r, 2131100000);
        statusBitmaps[2] = From1280( r, 2131100184);
        statusBitmaps[3] = From1280( r, 2131099827);

        disabledMask = From1280( r, 2131099817);
        readyMark = From1280( r, 2131099826);
        
        scoreDigits = new Bitmap[10];
        
        scoreDigits[0] = From1280( r, 2131099840);
        scoreDigits[1] = From1280( r, 2131099841);
        scoreDigits[2] = From1280( r, 2131099842);
        scoreDigits[3] = From1280( r, 2131099843);
        scoreDigits[4] = From1280( r, 2131099844);
        scoreDigits[5] = From1280( r, 2131099845);
        scoreDigits[6] = From1280( r, 2131099846);
        scoreDigits[7] = From1280( r, 2131099847);
        scoreDigits[8] = From1280( r, 2131099848);
        scoreDigits[9] = From1280( r, 2131099849);
        
        actionLabels[0] = From1280( r, 2131099652);
        actionLabels[1] = From1280( r, 2131099654);
        actionLabels[2] = From1280( r, 2131099651);
        actionLabels[3] = From1280( r, 2131099653);
        actionLabels[4] = From1280( r, 2131099650);
        
        frameBitmaps[0] = From1280( r, 2131099776);
        frameBitmaps[1] = From1280( r, 2131099777);
        frameBitmaps[2] = From1280( r, 2131099778);
        frameBitmaps[3] = From1280( r, 2131099779);
        frameBitmaps[4] = From1280( r, 2131099780);
        frameBitmaps[5] = From1280( r, 2131099781);
        frameBitmaps[6] = From1280( r, 2131099782);
        
        waitingBitmap = From1280( r, 2131099775);
    }

    // 把 800 宽的设计坐标换算成当前宽度
    public int changePix_X(int i) {
        // Multiplies before dividing so the fraction is dropped only once. With nWidth 480, 350
        // maps to 480*350/800 = 210; dividing first would give 480*(350/800) = 0. changePix_X(800)
        // always returns nWidth itself.
        return nWidth * i / 800;
    }

    // 把 480 高的设计坐标换算成当前高度
    public int changePix_Y(int i) {
        // Same order as changePix_X. With nHeight 320, 247 maps to 320*247/480 = 79040/480 = 164,
        // and the fraction is dropped.
        return nHeight * i / 480;
    }

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}

		if (soundMuted) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0f,
						0f, null);
			}
			Paint p = TileLayout.newPaint(Color.GRAY);

			p.setTextSize(Utils.changePix_Y(22));
			p.setAntiAlias(true);
			p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...",
					Utils.changePix_X(400) + 0, Utils.changePix_Y(400) + 0, p);
			return;
		}
		nAllLeft = 0;
		nAllTop = 0;
		Paint paint;
		int i, j;

		int num = 0;
		canvas.drawColor(Color.BLACK);
		JoyDraw(canvas, bgBitmap, TileLayout.centerOffset(bgBitmap, nWidth, 2),
				(nHeight - bgBitmap.getHeight()) / 2, null);

		// Before login, dealerIndex other than 1 shows actionLabels[4]; otherwise the turn label
		// shows only for turnCount 0 to 3, which keeps the array index in range.
		if (!engine.loggedIn) {
			if (game.dealerIndex != 1) {
				JoyDraw(canvas, actionLabels[4], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
						(nHeight - actionLabels[1].getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					JoyDraw(canvas, actionLabels[game.turnCount], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
							(nHeight - actionLabels[1].getHeight()) / 2, null);
				}
			}
		}

		// The remaining-tile count is the sum of the 72 entries of game.tiles; when dealerIndex is
		// 3 it is shown as "--" instead.
		for (i = 0; i < 72; i++) {
			num += game.tiles[i];
		}
		paint = TileLayout.newPaint(Color.WHITE);
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.setColor(Color.rgb(8, 50, 9));

		if (game.dealerIndex == 3) {
			canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340),
					nAllTop + Utils.changePix_Y(295), paint);
		} else {
			canvas.drawText("剩餘張數：" + String.valueOf(num), nAllLeft
					+ Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295),
					paint);
		}

		// Drawing order matters: each layer paints over the ones before it, so the current tile,
		// ting marks, score and dice end up above the hands and discards.
		DrawFlatAvatar(canvas);
		DrawText(canvas);
		DrawFlatPE(canvas);
		DrawFlatPN(canvas);
		DrawFlatPW(canvas);
		DrawFlatPS(canvas);
		DrawFlatGived(canvas);
		DrawFlatAction(canvas);
		DrawPlayCurrMj(canvas);
		DrawTing(canvas);
		DrawScore(canvas);
		drawSezi(canvas);

		if (engine.loggedIn && game.dealerIndex == 1) {
			Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(game.turnCount));
			if (game.bDealing) {
				JoyDraw(canvas, actionLabels[4], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
						(nHeight - actionLabels[1].getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					JoyDraw(canvas, actionLabels[game.turnCount], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
							(nHeight - actionLabels[1].getHeight()) / 2, null);
				}
			}
			// From 800 pixels wide the counter offset is scaled with changePix; narrower screens
			// use fixed offsets of 29 and 32 pixels.
			if (nWidth >= 800) {
				i = TileLayout.centerOffset(actionLabels[1], nWidth, 2) + changePix_X(47);
				j = (nHeight - actionLabels[1].getHeight()) / 2 + changePix_Y(49);
				DrawNum(canvas, 0, i, j);
			} else {
				DrawNum(canvas, 0, (nWidth - actionLabels[1].getWidth()) / 2 + 29,
						(nHeight - actionLabels[1].getHeight()) / 2 + 32);
			}
		}

		// Button 11 is hidden again every frame. It reappears only when logged in and either
		// button 5 is visible or dealerIndex is 0 or 2.
		buttonArray.GetButton(11).Visibled = false;
		if (engine.loggedIn) {
			if (buttonArray.GetButton(5).Visibled) {
				buttonArray.GetButton(11).Visibled = true;
			}
			if (game.dealerIndex == 0 || game.dealerIndex == 2) {
				buttonArray.GetButton(11).Visibled = true;
			}
		}

		boolean bFlag = false;

		bFlag = buttonArray.GetButton(3).Visibled;

		// The selection highlight is drawn before the buttons so the buttons stay on top.
		DrawPSSelect(canvas);
		buttonArray.Draw(canvas);

		// Preview the three tiles of each visible chi option
		Tile cardXX = new Tile();
		// LengthIndex counts the visible chi buttons so each preview moves 120 units further left:
		// the first starts at 565, the second at 445, the third at 325.
		int LengthIndex = 0;
		for (i = 15; i <= 17; i++) {
			if (buttonArray.GetButton(i).Visibled) {
				// Button 15 previews rank-2, rank-1 and rank; button 16 previews rank-1 to rank+1;
				// button 17 previews rank to rank+2. One Tile object is reused for all nine draws.
				if (i == 15) {
					cardXX.suit = currentTile.suit;
					cardXX.rank = (char) (currentTile.rank - 2);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank - 1);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ seatMjBitmaps[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = currentTile.rank;
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(seatMjBitmaps[0],2,changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				} else if (i == 16) {
					cardXX.suit = currentTile.suit;
					cardXX.rank = (char) (currentTile.rank - 1);

					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = currentTile.rank;
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ seatMjBitmaps[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 1);
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(seatMjBitmaps[0], 2, changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				} else {
					cardXX.suit = currentTile.suit;
					cardXX.rank = currentTile.rank;

					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 1);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ seatMjBitmaps[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 2);
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(seatMjBitmaps[0],2,changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				}
				LengthIndex++;
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While soundMuted is set, only the loading screen is drawn, and every touch is consumed
		// here.
		if (soundMuted) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bSelected = false;
			int nFlag = buttonArray.OnClick((int) event.getX(), (int) event.getY());

			// A press outside every button while dealerIndex is 2 turns drawEnabled off; the next
			// ACTION_UP turns it back on.
			if( nFlag == -1  && game.dealerIndex == 2 ){
				this.drawEnabled = false;
				return true; 
			}
			if (nFlag == 5) {
				buttonArray.GetButton(5).Visibled = false;
				this.drawEnabled = true;
				this.fanScrollStart = 0;
				// Online, continuing sends a 129-char message with 'g' in the first slot and skips
				// the local bankruptcy check.
				if (engine.loggedIn) {
					char[] Nodeal;
					Nodeal = new char[129];
					for (int i = 0; i < 129; i++) {
						Nodeal[i] = 0;
					}
					Nodeal[0] = 'g';
					engine.sendmsg(Nodeal);
					return super.onTouchEvent(event);
				} 
				
				PlayerState3[] Pr_Player;
				int num = 0;
				int i = 0;
				char []ttt1 = "".toCharArray();
				String strMsg = new String( ttt1 );
				// This collects the seats with a negative score. Seat 0 is written as "妳", and
				// later names are joined with "和". For example, seats 0 and 2 give "妳和" plus the
				// name of seat 2.
				for (i = 0; i < 4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							strMsg = "妳";
						} else {
							if (num != 0) {
								strMsg += "和" + game.players[i].name;
							} else {
								strMsg = game.players[i].name;
							}
						}
						num = 1;
					}
				}

				// If no seat went negative, a new round starts. Outside dealerIndex 2, all four
				// scores are reset to 18888 before the new game.
				if (num == 0) {

					if (game.dealerIndex == 2) {
						engine.twnewplay(context.getPackageName().toCharArray());
					} else {
						Pr_Player = game.players;
						Pr_Player[3].score = 18888;
						Pr_Player[2].score = 18888;
						Pr_Player[1].score = 18888;
						Pr_Player[0].score = 18888;
						engine.twnewgame(context.getPackageName().toCharArray());
					}
					for (i = 0; i < 4; i++) {
						this.playerReady[i] = false;
						this.seatScores[i] = game.players[i].m_nBuhua;
					}
					GetGameInfo();
				} else {
					strMsg = TileSpacer.formatScoreMessage(strMsg, "的資金已經輸完，遊戲結束。");
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setIcon(R.drawable.joygameslogo);
					builder.setTitle(R.string.tip);
					builder.setMessage(strMsg);
					DialogInterface.OnClickListener lis = new TwSaveClickListener(this);
					builder.setPositiveButton("確定", lis);
					builder.show();
				}
			} else if (nFlag == 0 || nFlag == 1 || nFlag == 2 || nFlag == 3
					|| nFlag == 6 || nFlag == 7) {
				if (!engine.loggedIn) {
					char[] Nodeal;
					Nodeal = new char[10];
					Nodeal[0] = (char) nFlag;
					engine.twchooseaction(Nodeal);
				} else {// select action
					
							// Button 7 uses the local twchooseaction even when online, and then
							// returns before any server message is built.
							if (nFlag == 7) {
								char[] Nodeal;
								Nodeal = new char[10];
								Nodeal[0] = 7;
								engine.twchooseaction(Nodeal);
								GetGameInfo();
								return false;
							}
							char[] Nodeal;
							Nodeal = new char[129];
							for (int i_1 = 0; i_1 < 129; i_1++) {
								Nodeal[i_1] = 0;
							}

							// Online actions use type 0x01 with the action code in slot 3. The
							// code is nFlag + 2, except that button 3 sends 0.
							Nodeal[0] = 0x01;
							Nodeal[3] = (char) (nFlag + 2);

							if (nFlag == 3) {
								Nodeal[3] = 0;
							}
							if (nFlag == 6) {

								// A single chi option sends code 5 and no option sends 0. With
								// several options the method returns so the player can pick one
								// with buttons 15 to 17.
								int nCheckChi = engine.chicount();
								if (nCheckChi == 1) {
									Nodeal[3] = 5;
								} else if (nCheckChi == 0) {
									Nodeal[3] = 0;
								} else {
									// 提示選擇吃
									GetGameInfo();
									return false;
								}
							} else {
								if (nFlag == 1) {
									// Gang keeps code 3 when gangcount returns 1 or 5. A return of
									// 2 waits for the player to pick a tile; any other value sends
									// 0.
									int nCheckGang = engine.gangcount();
									if (nCheckGang == 5 || nCheckGang == 1) {
									} else if (nCheckGang == 2) {
										// 提示選擇加杠
										GetGameInfo();
										return false;
									} else {
										Nodeal[3] = 0;
									}
								}
							}

							engine.sendmsg(Nodeal);
						
				}
				GetGameInfo();
			} else if (nFlag == 8) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setIcon(R.drawable.joygameslogo);
				builder.setTitle(R.string.tip);
				builder.setMessage("結束遊戲返回主菜單嗎?");

				DialogInterface.OnClickListener lis3 = new EmptyDialogListener();
				builder.setNegativeButton("取消", lis3);
				lis3 = new TwExitClickListener(this);
				builder.setPositiveButton("確定", lis3);
				builder.show();
			} else if (nFlag == 9) {
				// Buttons 9 and 10 replace each other and switch engine.enabled off and on.
				buttonArray.GetButton(9).Visibled = false;
				buttonArray.GetButton(10).Visibled = true;
				engine.enabled = false;
			} else if (nFlag == 10) {
				buttonArray.GetButton(10).Visibled = false;
				buttonArray.GetButton(9).Visibled = true;
				engine.enabled = true;
			} else if (nFlag == 11) {
				// Re-seating first posts a status message with what 111, then sends 'f', then
				// sends 'q' with 19 and 1.
				Message message = Message.obtain();
				message.what = 111;
				message.obj = "正在为您重新配桌...";
				engine.handler.sendMessage(message);

				char[] Nodeal;
				Nodeal = new char[129];
				for (int i_1 = 0; i_1 < 129; i_1++) {
					Nodeal[i_1] = 0;
				}
				Nodeal[0] = 'f';
				engine.sendmsg(Nodeal);

				// The same buffer is reused, so it is cleared before the second message.
				for (int i_1 = 0; i_1 < 129; i_1++) {
					Nodeal[i_1] = 0;
				}
				Nodeal[0] = 'q';
				Nodeal[1] = 19;
				Nodeal[2] = 1;

				engine.sendmsg(Nodeal);

			}
			else if (nFlag == 13) {
				if (fanScrollStart > 0)
					fanScrollStart--;
			} else if (nFlag == 14) {
				int nMaxSeat = -1;
				PlayerState3 currentPlayer = null;
				for (int i = 0; i < 4; i++) {
					if (game.players[i].bhu) {
						nMaxSeat = i;
						break;
					}
				}
				if (nMaxSeat >= 0) {
					currentPlayer = game.players[nMaxSeat];
				}
				if (currentPlayer != null) {
					int nMyFans = 0;
					for (int i = 1; i < 40; i++) {
						if (currentPlayer.hiddenSet[i]) {
							nMyFans++;
						}
					}
					// Scrolling down stops once the lines left fit in maxFanLines. With 13 fans
					// and maxFanLines 10, fanScrollStart stops at 3.
					if (nMyFans - this.fanScrollStart >= this.maxFanLines + 1) {
						fanScrollStart++;
					}
				}

			}// 右
			else if (nFlag == 15) {
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				// Each chi button sends the hand index of one tile: rank-2 for button 15, rank-1
				// for button 16, rank+1 for button 17.
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank - 2);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			} else if (nFlag == 16) {
				//中
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank - 1);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			} else if (nFlag == 17) {
				//左
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank + 1);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			}

			// No button hit: handle tile selection in the hand
			if(nFlag < 0 )
			{ 
				game.players[0].SelectIndex = -1;
	
				// Picking a tile for a pending decision is skipped while bting is set or when
				// dealerIndex is 2.
				if ((game.players[0].choosingChi || game.players[0].choosingGang)
						&& !game.players[0].bting
						&& game.dealerIndex != 2) {
					game.players[0].SelectIndex = GetChoose((int) event.getX(),
							(int) event.getY());
	
					// An accepted index lies between 0 and CardNum inclusive and must be enabled
					// in m_bEnabled; anything else becomes -1.
					if (game.players[0].SelectIndex < 0
							|| game.players[0].SelectIndex > game.players[0].CardNum
							|| !game.players[0].m_bEnabled[game.players[0].SelectIndex]) {
						game.players[0].SelectIndex = -1;
					}
					
					Log.v("123", "game.Player[PS].SelectIndex="+Integer.toString(game.players[0].SelectIndex));
					if (game.players[0].choosingGang) {
						if (engine.loggedIn) {
							// Online, a chimj result of 2 sends action code 2. Offline, action 1
							// is sent with the selected index.
							if (engine.chimj(game.players[0].SelectIndex) == 2) {// 補槓
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x01;
								Nodeal[3] = 2;
	
								engine.sendmsg(Nodeal);
								GetGameInfo();
							}
							return false;
						} else {
							char[] Nodeal;
							Nodeal = new char[10];
	
							Nodeal[0] = 1;
							Nodeal[1] = 1;
							Nodeal[2] = (char) game.players[0].SelectIndex;
							engine.twchooseaction(Nodeal);
	
							GetGameInfo();
							if (game.players[0].action == 2) {
								if (engine.enabled) {
	
								}
							}
						}
						return false;
	
					}
	
					else if (game.players[0].choosingChi) {
						TLog.v("onTouchEvent", "m_bChi access");
						if (engine.loggedIn) {
							// A chimj result of 1 sends code 5, the same code as the single-chi
							// case above.
							if (engine.chimj(game.players[0].SelectIndex) == 1) {
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x01;
								Nodeal[3] = 5;
	
								engine.sendmsg(Nodeal);
	
	
							}
						} else {
							char[] Nodeal;
							Nodeal = new char[10];
							Nodeal[0] = 6;
							Nodeal[1] = 1;
							Nodeal[2] = (char) game.players[0].SelectIndex;
							engine.twchooseaction(Nodeal);
	
							GetGameInfo();
							if (game.players[0].action == 5) {
								if (engine.enabled) {
	
								}
							}
						}
					}
					return false;
				}
				else if (buttonArray.GetButton(3).Visibled
						&& buttonArray.GetButton(3).Enabled
						&& buttonArray.GetButton(7).Enabled
						&& !buttonArray.GetButton(0).Enabled
						&& !buttonArray.GetButton(1).Enabled
						&& !buttonArray.GetButton(2).Enabled
						&& !buttonArray.GetButton(6).Enabled) {
					inputEnabled = true;
				}
				if (game.dealerIndex == 1 && game.bFinished
						&& game.players[0].bHand) {
					// While button 1 is visible and leftButton is enabled, taps on the hand are
					// ignored.
					if ((buttonArray.GetButton(1).Visibled && leftButton.Enabled)) {
						return true;
					}
					// When online and engine.gameOver is set, the tile is discarded on the press
					// itself instead of waiting for the drag to end.
					if (ChooseMj((int) event.getX(), (int) event.getY())) {
						if (engine.loggedIn
								&& engine.gameOver) {
							bSelected = false;
							if ((actionButton.Visibled && inputEnabled == false)) {
								return false;
							}
							char[] Nodeal;
							Nodeal = new char[129];
							for (int i_1 = 0; i_1 < 129; i_1++) {
								Nodeal[i_1] = 0;
							}
							Nodeal[0] = 0x02;
							Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);
	
							engine.sendmsg(Nodeal);
							// Clearing bFinished blocks the discard branch until it is set again,
							// so one discard is sent per turn.
							game.bFinished = false;
							Log.v("123", "sendmsg");
							char playedRank = game.players[0].PlayedMj.rank;
							GetGameInfo();
							return true;
	
						}
						// Otherwise a drag starts: ACTION_MOVE tracks the tile under the finger,
						// and ACTION_UP sends the discard.
						bSelected = true;
						game.players[0].SelectIndex = GetChoose((int) event.getX(),
								(int) event.getY());
						if (engine.gameOver) {
							bSelected = false;
							if (engine.loggedIn) {
	
								if ((actionButton.Visibled && inputEnabled == false)) {
									return false;
								}
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x02;
								Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);
	
								engine.sendmsg(Nodeal);
								game.bFinished = false;
								Log.v("123", "sendmsg");
								char playedRank = game.players[0].PlayedMj.rank;
	
								GetGameInfo();
							} else {
								char[] Nodeal;
								Nodeal = new char[10];
								// Offline discards pass the rank first and the suit second.
								Nodeal[0] = (char) game.players[0].PlayedMj.rank;
								Nodeal[1] = (char) game.players[0].PlayedMj.suit;
								engine.twplaymj(Nodeal);
								GetGameInfo();
								getsex(0);
								if (engine.enabled) {
	
								}
							}
							return false;
	
						}
	
						return true;
					}
				}

			}
		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			if (bSelected == true) {
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Finger lifted
			if (game.dealerIndex == 2) {
				this.drawEnabled = true;
			}
			if (bSelected == true) {
				bSelected = false;
				if (ChooseMj((int) event.getX(), (int) event.getY())) {

					if ((buttonArray.GetButton(1).Visibled && leftButton.Enabled)) {

						return true;
					}
					if (engine.loggedIn) {

						if ((actionButton.Visibled && inputEnabled == false)) {
							return false;
						}
						char[] Nodeal;
						Nodeal = new char[129];
						for (int i_1 = 0; i_1 < 129; i_1++) {
							Nodeal[i_1] = 0;
						}
						Nodeal[0] = 0x02;
						Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);

						engine.sendmsg(Nodeal);
						game.bFinished = false;
						Log.v("123", "sendmsg");
						char playedRank = game.players[0].PlayedMj.rank;

						GetGameInfo();
					} else {
						char[] Nodeal;
						Nodeal = new char[10];
						Nodeal[0] = (char) game.players[0].PlayedMj.rank;
						Nodeal[1] = (char) game.players[0].PlayedMj.suit;
						engine.twplaymj(Nodeal);
						GetGameInfo();
						getsex(0);
						if (engine.enabled
								&& game.players[0].bting) {
							// After an offline discard while bting is set, playerReady[0] is set
							// only once.
							if (!playerReady[0]
									&& engine.enabled) {
								playerReady[0] = true;
							}
						}

					}
				}

			}

			// Any release ends the drag, even when no tile was hit.
			bSelected = false;
		}
		return super.onTouchEvent(event);
	}

    /**
     * Maps an x from the 800-wide design layout to the view width, e.g. 400 at nWidth 1280 gives
     * 640. Multiplying before dividing keeps precision, and the result is truncated.
     */
    public int changePix_X(int inx, int nWidth) {
        return (nWidth * inx) / 800;
    }

    /**
     * Same mapping for y against a 480-high design layout, e.g. 240 at nHeight 720 gives 360.
     */
    public int changePix_Y(int iny, int nHeight) {
        return (nHeight * iny) / 480;
    }

    public TwGameView(Context context, GameEngine engine) {
        super(context);
        this.context = context;

        this.engine = engine;

        soundMuted = true;

        getHolder().addCallback(this);

        nWidth = engine.screenWidth;
        nHeight = engine.screenHeight;

        // Picks the largest design size (1280x720, 960x640, 800x480 or 480x320) the screen width
        // reaches and centres it. For example, 1920x1080 gives nAllLeft 320 and nAllTop 180.
        if (nWidth >= 1280) {
            nAllLeft = (nWidth - 1280) / 2;
            nAllTop = (nHeight - 720) / 2;
        } else if (nWidth >= 960) {
            nAllLeft = (nWidth - 960) / 2;
            nAllTop = (nHeight - 640) / 2;
        } else if (nWidth >= 800) {
            nAllLeft = (nWidth - 800) / 2;
            nAllTop = (nHeight - 480) / 2;
        } else {
            nAllLeft = (nWidth - 480) / 2;
            nAllTop = (nHeight - 320) / 2;
        }
        // A screen taller or wider than the chosen tier can still be short in the other axis, e.g.
        // 1280x700 gives -10. The offset is clamped so drawing never starts off-screen.
        if (nAllTop < 0)
            nAllTop = 0;
        if (nAllLeft < 0)
            nAllLeft = 0;
        TLog.e("screeninfo", " nAlltop nallleft nheight nwidht:" + nAllTop + "," + nAllLeft + "," + nHeight + "," + nWidth);

        game = new Game();
        charBuffer = new char[2000];
        handValues = new int[52];
        handCounts = new int[52];

        // Indexed by engine.seatIds, so every seat id must be in 0..11.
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

        // Slot 0 is never assigned and stays null, so callers must only look up ids 1..88.
        FanName = new String[89];
        FanName[1] = "圈風臺";
        FanName[2] = "門風臺";
        FanName[3] = "門清";
        FanName[4] = "不求人";
        FanName[5] = "全求人";
        FanName[6] = "花杠";
        FanName[7] = "平和";
        FanName[8] = "對對和";
        FanName[9] = "坐莊";
        FanName[10] = "連拉";
        FanName[11] = "獨聽";
        FanName[12] = "搶杠";
        FanName[13] = "字壹色";
        FanName[14] = "清壹色";
        FanName[15] = "湊壹色";
        FanName[16] = "三暗刻";
        FanName[17] = "四暗刻";
        FanName[18] = "五暗刻";
        FanName[19] = "大四喜";
        FanName[20] = "小四喜";
        FanName[21] = "大三元";
        FanName[22] = "小三元";
        FanName[23] = "自摸";
        FanName[24] = "杠上開花";
        FanName[25] = "海底撈月";
        FanName[26] = "海底摸魚";
        FanName[27] = "花牌";
        FanName[28] = "配牌花和";
        FanName[29] = "八仙過海";
        FanName[30] = "七搶壹";
        FanName[31] = "天聽";
        FanName[32] = "地聽";
        FanName[33] = "天和";
        FanName[34] = "地和";
        FanName[35] = "人和";
        FanName[36] = "嚦咕嚦咕";
        FanName[37] = "門清自摸";
        FanName[38] = "三元臺";
        FanName[39] = "聽牌";
        FanName[40] = "地聼";
        FanName[41] = "三色三同順";
        FanName[42] = "三色三節高";
        FanName[43] = "無番和";
        FanName[44] = "妙手回春";
        FanName[45] = "海底撈月";
        FanName[46] = "杠上開花";
        FanName[47] = "搶杠和";
        FanName[48] = "碰碰和";
        FanName[49] = "混壹色";
        FanName[50] = "三色三步高";
        FanName[51] = "五門齊";
        FanName[52] = "全求人";
        FanName[53] = "雙暗杠";
        FanName[54] = "雙箭刻";
        FanName[55] = "全帶幺";
        FanName[56] = "不求人";
        FanName[57] = "雙明杠";
        FanName[58] = "和絕張";
        FanName[59] = "箭刻";
        FanName[60] = "圈風刻";
        FanName[61] = "門風刻";
        FanName[62] = "門前清";
        FanName[63] = "平和";
        FanName[64] = "四歸壹";
        FanName[65] = "雙同刻";
        FanName[66] = "雙暗刻";
        FanName[67] = "暗杠";
        FanName[68] = "斷幺";
        FanName[69] = "壹般高";
        FanName[70] = "喜相逢";
        FanName[71] = "連六";
        FanName[72] = "老少副";
        FanName[73] = "幺九刻";
        FanName[74] = "明杠";
        FanName[75] = "缺壹門";
        FanName[76] = "無字";
        FanName[77] = "邊張";
        FanName[78] = "坎張";
        FanName[79] = "單釣將";
        FanName[80] = "自摸";
        FanName[81] = "花牌";
        FanName[82] = "天和";
        FanName[83] = "地和";
        FanName[84] = "人和";
        FanName[85] = "四方大發財";
        FanName[86] = "二五八將";
        FanName[87] = "幺九頭";
        FanName[88] = "聽牌";


        // Slots 8 and 9 stay null, and slot 0 is an empty name.
        HunFanName = new String[10];

        HunFanName[0] = "";
        HunFanName[1] = "混四節";
        HunFanName[2] = "混四步";
        HunFanName[3] = "混三節";
        HunFanName[4] = "混三步";
        HunFanName[5] = "無混";
        HunFanName[6] = "混龍";
        HunFanName[7] = "立直";

        // Players and their names are set up before the loop thread starts.
        for (int i = 0; i < 4; i++) {
            game.players[i].name = RoleName[engine.seatIds[i]];
            playerReady[i] = false;
            seatScores[i] = 0;
        }
        currentTile = new Tile();
        InitButton();
        engine.twsetspeed(4, 3);
        // The thread is started last, so the loop task sees every field assigned above. Moving
        // this earlier would let it run against unset fields.
        Thread t = new Thread(loopTask);
        t.start();
    }

    /**
     * Returns whether the tap at (x, y) hits an enabled tile of player 0. Input is refused while
     * the popup is shown without input, or while game.bFinished is false.
     */
    public boolean ChooseMj(int x, int y) {
        int cardnums = game.players[0].CardNum;
        int startX = 0;
        startX = TileLayout.startX(game.players[0].CardNum, mjwidth, startX + changePix_X(800), mjwidth) - changePix_X(18);
        int startY = changePix_Y(480) - mjheight - changePix_Y(10);
        if (actionButton.Visibled)
            if (!inputEnabled)
                return false;
        if (!game.bFinished)
            return false;
        if ((y >= startY) && (y <= startY + mjheight)) {
            if ((x < startX))
                return false;
            else if (x < startX + mjwidth * game.players[0].CardNum) {
                // Column under the tap, e.g. startX 100, mjwidth 45, x 200 gives tile 2.
                int nselect = (x - startX) / mjwidth;

                PlayerState3 p = game.players[0];
                // PlayedMj is overwritten before the enabled check, so it holds the tapped tile
                // even when false is returned.
                CopyMj(p.PlayedMj, p.Mj[nselect]);
                if (!game.players[0].m_bEnabled[nselect])
                    return false;
                return true;
            } else {
                PlayerState3 p = game.players[0];
                // The drawn tile sits alone at the right edge, one tile width wide. It only counts
                // while bHand is set.
                if ((p.bHand) && (x >= (changePix_X(800) - mjwidth) + 0) && (x <= changePix_X(800) + 0)) {
                    PlayerState3 p1 = game.players[0];
                    PlayerState3 p2 = game.players[0];
                    CopyMj(p1.PlayedMj, p2.HandMj);

                    // The drawn tile's enabled flag is kept in the slot right after the CardNum
                    // hand tiles.
                    if (!(game.players[0].m_bEnabled[game.players[0].CardNum]))
                        return false;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a 20-char snapshot: [0] frameStep, [1] dealer, [2..5] CardNum, [6..9] GivedMjNum,
     * [10..13] gMjNum and [14..17] m_nBuhua per seat. [18..19] stay zero. Each value is cast to
     * char, so only its low 16 bits are sent.
     */
    public void ConnectGameReportSvr() {
        Socket socket = new Socket();
        try {
            // A 3000 ms connect timeout bounds how long the calling thread can block.
            socket.connect(new InetSocketAddress("report.gamestats.example", 8881), 3000);
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            char[] buffer = new char[20];
            for (int i = 0; i < 20; i++)
                buffer[i] = 0;
            buffer[0] = (char) frameStep;

            buffer[1] = (char) game.dealerIndex;
            for (int i = 0; i < 4; i++)
                buffer[2 + i] = (char) game.players[i].CardNum;
            for (int i = 0; i < 4; i++)
                buffer[6 + i] = (char) game.players[i].GivedMjNum;
            for (int i = 0; i < 4; i++)
                buffer[10 + i] = (char) game.players[i].gMjNum;
            for (int i = 0; i < 4; i++)
                buffer[14 + i] = (char) game.players[i].m_nBuhua;

            out.write(buffer, 0, 20);
            out.flush();
            return;
        } catch (IOException ex) {
            return;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    public void CopyMj(Tile dest, Tile src) {
        dest.rank = src.rank;
        dest.suit = src.suit;
    }

    public void DrawCCMj(Canvas aCanvas, Tile target, int x, int y, int mode) {
        Bitmap amj;
        // A tile with suit 0 and rank 0 is not a normal tile and keeps id 1.
        boolean isNormalMJ = (target.suit != 0) || (target.rank != 0);
        int id = 1;

// normal state
        if (isNormalMJ) {
            // offset of the suit in the 34-entry tile bitmap tables
            int suit = 0;
            switch (target.suit) {
                case 0:
                    suit = 0;
                    break;
                case 1:
                    suit = 9;
                    break;
                case 2:
                    suit = 18;
                    break;
                case 3:
                    suit = 27;
                    break;
                case 4:
                    suit = 34;
                    break;
            }
            id = (suit + target.rank) - 1;
        }
        // Bounds every lookup to the 34-entry tables. Suit 4, or an out-of-range rank, draws
        // nothing.
        if ((id < 0) || (id >= 34)) {
            return;
        }

        // Mode 0 is bottom, 1 is left, 2 is backHandImages and 3 is backMjBitmaps. Any other mode
        // draws nothing.
        if (mode == 1)
            amj = leftMjBitmaps[id];
        else if (mode == 2)
            amj = backHandImages[id];
        else if (mode == 3)
            amj = backMjBitmaps[id];
        else if (mode == 0)
            amj = seatMjBitmaps[id];
        else
            return;
        JoyDraw(aCanvas, amj, x, y, null);
    }

    /**
     * Action codes 1..6 map to actionBitmaps[code - 1]. Other codes draw nothing. Positions are
     * whatever actionPositions last held, so the H, M or Pad variant must have set them first.
     */
    public void DrawFlatAction(Canvas aCanvas)
    {
        Bitmap amj;
        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 6:
                    amj = actionBitmaps[5];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 5:
                    amj = actionBitmaps[4];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionH(Canvas aCanvas)
    {
        Bitmap amj;
        // Every call overwrites the shared actionPositions, so the last variant drawn decides
        // where DrawFlatAction places its icons. Offsets are shifted by the centring margins.
        actionPositions[0].first = 520 + nAllLeft;
        actionPositions[0].second = 372 + nAllTop;
        actionPositions[1].first = 774 + nAllLeft;
        actionPositions[1].second = 300 + nAllTop;
        actionPositions[2].first = 530 + nAllLeft;
        actionPositions[2].second = 110 + nAllTop;
        actionPositions[3].first = 154 + nAllLeft;
        actionPositions[3].second = 300 + nAllTop;

        IntPair cp;
        for (int i = 0; i < 4; i++) {
            // Only codes 1..4 are drawn here, while DrawFlatAction also handles 5 and 6.
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionM(Canvas aCanvas)
    {
        Bitmap amj;

        // Positions for the smaller layout, shifted by the centring margins.
        actionPositions[0].first = 220 + nAllLeft;
        actionPositions[0].second = 160 + nAllTop;
        actionPositions[1].first = 370 + nAllLeft;
        actionPositions[1].second = 105 + nAllTop;
        actionPositions[2].first = 220 + nAllLeft;
        actionPositions[2].second = 60 + nAllTop;
        actionPositions[3].first = 70 + nAllLeft;
        actionPositions[3].second = 105 + nAllTop;

        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionPad(Canvas aCanvas)
    {
        Bitmap amj;
        // Positions for the pad layout, shifted by the centring margins.
        actionPositions[0].first = 757 + nAllLeft;
        actionPositions[0].second = 435 + nAllTop;
        actionPositions[1].first = 1015 + nAllLeft;
        actionPositions[1].second = 150 + nAllTop;
        actionPositions[2].first = 745 + nAllLeft;
        actionPositions[2].second = 100 + nAllTop;
        actionPositions[3].first = 250 + nAllLeft;
        actionPositions[3].second = 200 + nAllTop;
        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Places each seat's avatar and score box from 800x480 design coordinates scaled to the view.
     * The avatar is chosen by that seat's id.
     */
    public void DrawFlatAvatar(Canvas aCanvas) {
        int x0 = changePix_X(0, nWidth), y0 = changePix_Y(329, nHeight);
        int x1 = changePix_X(740, nWidth), y1 = changePix_Y(130, nHeight);
        int x2 = changePix_X(545, nWidth), y2 = changePix_Y(0, nHeight);
        int x3 = changePix_X(0, nWidth), y3 = changePix_Y(130, nHeight);

        int sx0 = changePix_X(55, nWidth), sy0 = changePix_Y(339, nHeight);
        int sx1 = changePix_X(725, nWidth), sy1 = changePix_Y(190, nHeight);
        int sx2 = changePix_X(600, nWidth), sy2 = changePix_Y(0, nHeight);
        int sx3 = changePix_X(0, nWidth), sy3 = changePix_Y(190, nHeight);

        int scx0 = changePix_X(55, nWidth), scy0 = changePix_Y(364, nHeight);
        // Seat 1's score box is right-aligned by subtracting its bitmap width from the scaled
        // right edge.
        int scx1 = changePix_X(800, nWidth) - scoreBackground.getWidth(), scy1 = changePix_Y(193, nHeight);
        int scx2 = changePix_X(600, nWidth), scy2 = changePix_Y(35, nHeight);
        int scx3 = changePix_X(0, nWidth), scy3 = changePix_Y(193, nHeight);

        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[0]], x0, y0, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[1]], x1, y1, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[2]], x2, y2, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[3]], x3, y3, null);

        JoyDraw(aCanvas, scoreBackground, scx0, scy0, null);
        JoyDraw(aCanvas, scoreBackground, scx1, scy1, null);
        JoyDraw(aCanvas, scoreBackground, scx2, scy2, null);
        JoyDraw(aCanvas, scoreBackground, scx3, scy3, null);
        // Scores are drawn at a fixed inset inside each score box.
        DrawNum(aCanvas, game.players[0].score, scx0 + Utils.changePix_X(25), scy0 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[1].score, scx1 + Utils.changePix_X(25), scy1 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[2].score, scx2 + Utils.changePix_X(25), scy2 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[3].score, scx3 + Utils.changePix_X(25), scy3 + Utils.changePix_Y(5));
    }

// Draws the mahjong table: the discards and the flat-layout melds and hands for each seat.
	// Lays out the discarded tiles of every seat in rows that get shorter by two each time.
	public void DrawFlatGived(Canvas canvas) {
		int nTmp = 0, nTmpX = 0, nTmpY = 0, nTmpY2 = 0, nStartX = 0, i = 0;
		int nStartY = 11;
		int nStartY0 = 11;
		int nPerLen = 11;
		int nPer = 32, nPerY = 48;

		nPer = changePix_X(nPer, nWidth);
		nPerY = changePix_Y(nPerY, nHeight);

		nTmpX = 235;
		nTmpX -= 20;
		nTmpX += this.leftOffset;
		nTmpY = 333;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);

		// Rows hold 11, 9, 7, 5, 3 and 1 tiles, so new rows start at indexes 11, 20, 27, 32, 35
		// and 36. Once nPerLen drops to zero or below, every further tile starts a row of its own.
		for (i = 0; i < game.players[0].GivedMjNum; i++) {
			if (i == nStartY) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartY0++;
					nStartY = nStartY0;
				} else {

					nStartY0 += nPerLen;
					nStartY = nStartY0;
				}
				// A new row moves up by a tile height less 10 units, so neighbouring rows overlap.
				// That is why positions are stored first and drawn afterwards in reverse.
				nTmpY -= nPerY;
				nTmpY += changePix_Y(10, nHeight);

				// Each shorter row starts one tile step right of the row below it, because it
				// loses one tile at each end. Rows of a single tile keep the previous x instead.
				if (nPerLen > 0)
					nTmpX = nTmp + nPer;
				nTmp = nTmpX;
			} else {
				if (i != 0)
					nTmpX += nPer;
			}

			// handValues and handCounts serve here as scratch space for positions, so each must
			// hold at least GivedMjNum entries for the seat being laid out.
			this.handValues[i] = nTmpX;
			this.handCounts[i] = nTmpY;
		}

		// Drawn back to front so that later rows lie beneath earlier ones.
		for (i = game.players[0].GivedMjNum-1; i >=0; i--) {
			DrawCCMj(canvas, game.players[0].GivedMj[i], this.handValues[i], this.handCounts[i], 0);
		}

		nTmpX = 500;
		nTmpX += 40;
		nTmpX += this.leftOffset;
		nTmpY = 121;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);
		nStartY = 11;
		nStartY0 = 11;
		nPerLen = 11;
		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == nStartY) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartY0++;
					nStartY = nStartY0;
				} else {
					nStartY0 += nPerLen;
					nStartY = nStartY0;
				}
				// Seat 2 grows the opposite way: rows move down, tiles run right to left and each
				// new row starts one step further left. Tiles are drawn in index order as they are
				// placed.
				nTmpY += nPerY;
				nTmpY -= changePix_Y(10, nHeight);

				nTmpX = nTmp;
				nTmpX -= nPer;
				nTmp = nTmpX;
			} else {
				if (i != 0)
					nTmpX -= nPer;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], nTmpX, nTmpY, 2);
		}

		nTmpX = 175;
		nTmpX -= 50;
		nTmpX += this.leftOffset;

		nTmpY = this.handOffsetY;
		nTmpY += 100;
		nTmpY -= 20;

		nTmpY = changePix_Y(nTmpY, nHeight);
		nTmpY2 = nTmpY;
		nTmpX = nTmp = changePix_X(nTmpX, nWidth);

		nPer = 40;
		nPerY = 40;

		nPer = changePix_X(nPer, nWidth);
		nPerY = changePix_Y(nPerY, nHeight);

		nStartX = 9;
		nPerLen = 9;
		// Seat 3 lays out columns of 9, 7, 5, 3 and 1 tiles, then one tile per column. Within a
		// column each tile sits 40 - 17 = 23 base units below the one before.
		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == nStartX) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartX++;
				} else {
					nStartX += nPerLen;
				}
				nTmpX += nPer;
				// Each new column also starts one step lower than the previous column's start.
				nTmpY2 += nPerY;
				nTmpY2 -= changePix_Y(17, nHeight);

				nTmpY = nTmpY2;
			} else {
				if (i != 0) {
					nTmpY += nPerY;
					nTmpY -= changePix_Y(17, nHeight);
				}
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], nTmpX, nTmpY, 3);
		}

		nTmpY = this.handOffsetY;
		nTmpX = 570;

		nTmpX += 50;

		nTmpX += this.leftOffset;

		nTmpX = changePix_X(nTmpX);
		nTmpY += 255;
		nTmpY -= 10;
		nTmpY += 20;

		nTmpY = changePix_Y(nTmpY);
		nTmpY2 = nTmpY;

		nStartX = 9;
		nPerLen = 9;
		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == nStartX) {
				nPerLen -= 2;
				if (nPerLen <= 0) {
					nStartX++;
				} else {
					nStartX += nPerLen;
				}
				// This step uses the raw bitmap width rather than a value from changePix_X, so
				// seat 1's column spacing follows the loaded tile image.
				nTmpX -= backMjBitmaps[0].getWidth();
				nTmpY2 -= nPerY;
				nTmpY2 += changePix_Y(17, nHeight);

				nTmpY = nTmpY2;
			} else {
				if (i != 0) {
					nTmpY -= nPerY;
					nTmpY += changePix_Y(17, nHeight);
				}
			}

			this.handValues[i] = nTmpX;
			this.handCounts[i] = nTmpY;
		}

		// Reverse order again, so each column is drawn beneath the ones laid out before it.
		for (i = game.players[1].GivedMjNum-1; i >=0; i--) {
			DrawCCMj(canvas, game.players[1].GivedMj[i], this.handValues[i], this.handCounts[i],
					1);
		}
	}
	public void DrawFlatPE(Canvas canvas) {
		int nTmpX = 0, nTmpX2 = 0;
		int nTmpY = 0, nTmpY2 = 0, i = 0;
		// The column sits 20 base units further left when seat 2 is dealer.
		nTmpX = (game.dealerIndex == 2) ? 682 : 702;

		// The column starts 13 base units lower when seat 1 is dealer.
		nTmpY = (game.dealerIndex == 1) ? 73 : 60;
		nTmpY = changePix_Y(nTmpY, nHeight);

		int nPer = 23;

		nPer = changePix_Y(nPer, nHeight);

		int nPerY2 = 40;
		nPerY2 = changePix_Y(nPerY2, nHeight);

		nTmpX = changePix_X(nTmpX, nWidth);
		nTmpX2 = nTmpX;
		// A winning seat shows extraTile above the hand. Otherwise, if bHand is set, one
		// handTiles[1] image is drawn in that place.
		if (this.game.players[1].bhu) {
			nTmpY += changePix_Y(20, nHeight);
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY - nPer
					- changePix_Y(5, nHeight), 1);
		} else if (this.game.players[1].bHand) {
			
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY
					- changePix_Y(21, nHeight), null);
		}
		
		// With dealerIndex 1 the hand is drawn as handTiles[1] images at a 15-unit step instead of
		// tile faces at nPer.
		if (this.game.dealerIndex == 1) {        	
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY+ changePix_Y(15, nHeight)* i, null);					
			}
			nTmpY = nTmpY+ Utils.changePix_Y(15) * (game.players[1].CardNum - 1);
			nTmpY2 = nTmpY + Utils.changePix_Y(26);
		} else {
			nTmpY += changePix_Y(5, nHeight);
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY+ nPer* i, 1);
			}
			
			// Melds start nPerY2 (40 base units) below the top of the last hand tile. With 13
			// tiles that is 12 * 23 + 40 = 316 units below the first tile.
			nTmpY = nTmpY+ (game.players[1].CardNum - 1) * nPer + nPerY2;
			nTmpY2 = nTmpY + changePix_Y(5, nHeight);
		}

		
		// Melds shift 28 units left when the hand is drawn as images.
		if (this.game.dealerIndex == 1)
			nTmpX2 -= changePix_X(28, nWidth);

		for (i = 0; i < game.players[1].gMjNum; i++) {
			// A concealed kong is shown face down.
			if (game.players[1].gMj[i].count == 4
					&& this.game.players[1].m_nGangType[i] == 0) {
				if (this.game.dealerIndex == 1) {
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2, null);
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer, null);
					
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ 2* nPer, null);
				} else {

					DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX2,
							nTmpY2, 1);
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX2,
							nTmpY2+ nPer, 1);
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX2,
							nTmpY2+ 2* nPer, 1);
				}

				// In both branches a tileFaces[1] image is laid 12 units above the middle slot.
				JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer - Utils.changePix_Y(12), null);
												
				nTmpY2 =nTmpY2+ 3* nPer
						+ Utils.changePix_Y(5);
			} else {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX2,
						nTmpY2, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX2,
						nTmpY2+ nPer, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX2,
						nTmpY2+ 2* nPer, 1);

				if (game.players[1].gMj[i].count == 4)
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX2,
							nTmpY2+ nPer
									- changePix_Y(5, nHeight), 1);
				// A kong advances by the same three slots plus 5 as any other meld. Its fourth
				// tile overlaps the middle tile instead of taking a slot.
				nTmpY2 =nTmpY2+ 3* nPer
						+ changePix_Y(5, nHeight);
			}
		}
	}

	/**
	 * Variant using unscaled pixels offset by nAllLeft and nAllTop. Hand tiles and meld tiles both
	 * step 30 pixels (nPerY + 7).
	 */
	public void DrawFlatPEH(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 88;
		nTmpY += nAllTop;

		nTmpX = 860;
		
		nTmpX += 20;
		nTmpX += nAllLeft;
		
		// On a win the extra tile lands 20 - 23 - 15 = 18 pixels above the hand's start.
		if (this.game.players[1].bhu) {
			nTmpY += 20;
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY - nPerY
					- 15, 1);
		} else if (this.game.players[1].bHand) {			
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY - nPerX
					- 8, null);
		}
		
		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY = nTmpY + nPerX * game.players[1].CardNum;
			nTmpY2 = nTmpY + 5;
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 1);
			}
			nTmpY = DrawHelper.TileSpacer.lastTileY(game.players[1].CardNum, 1, (nPerY + 7), nTmpY) + backMjBitmaps[0].getHeight();
			nTmpY2 = nTmpY + 5;
		}

		for (i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX, nTmpY2, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (nPerY + 7), 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX, nTmpY2
					+ (nPerY + 7) * 2, 1);
			if (game.players[1].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX, nTmpY2
						+ (nPerY + 7) - 10, 1);
			// Each meld takes 30 * 3 + 5 = 95 pixels. A fourth tile sits 20 pixels below the
			// meld's top, 10 above the middle tile.
			nTmpY2 += (nPerY + 7) * 3 + 5;
		}
	}

	/**
	 * Same layout as DrawFlatPEH, except that on a win the extra tile goes at the start and pushes
	 * the hand down by one tile height.
	 */
	public void DrawFlatPEPad(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 120;
		nTmpY += nAllTop;

		nTmpX = 1100;
		
		nTmpX += nAllLeft;
		if (this.game.players[1].bhu) {			
			DrawCCMj(canvas, this.game.players[1].extraTile, nTmpX, nTmpY, 1);
			nTmpY += backMjBitmaps[0].getHeight();
		} else if (this.game.players[1].bHand) {
			JoyDraw(canvas, handTiles[1], nTmpX, nTmpY - nPerX
					- 8, null);
		}
		
		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, handTiles[1], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY = nTmpY + nPerX * game.players[1].CardNum;
			nTmpY2 = nTmpY + 5;
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 1);
			}
			nTmpY = DrawHelper.TileSpacer.lastTileY(game.players[1].CardNum, 1, (nPerY + 7), nTmpY) + backMjBitmaps[0].getHeight();
			nTmpY2 = nTmpY + 5;
		}

		for (i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nTmpX, nTmpY2, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (nPerY + 7), 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nTmpX, nTmpY2
					+ (nPerY + 7) * 2, 1);
			if (game.players[1].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nTmpX, nTmpY2
						+ (nPerY + 7) - 10, 1);
			nTmpY2 += (nPerY + 7) * 3 + 5;
		}
	}

	/**
	 * Seat 3's column runs in the reverse order of seat 1: melds at the top, then the hand, then
	 * the extra tile at the end.
	 */
	public void DrawFlatPW(Canvas canvas) {

		int nTmpX = 0, nTmpX2 = 0;
		int nTmpY2 = 0;
		int nPer, nPerY;
		int i = 0;

		nTmpX2 = 86;

		nPer = 23;
		nPerY = 40;
		nPer = changePix_Y(nPer, nHeight);
		nPerY = changePix_Y(nPerY, nHeight);

		nTmpX2 = nTmpX = changePix_X(nTmpX2, nWidth);
		nTmpY2 = 70;
		nTmpY2 = changePix_Y(nTmpY2, nHeight);

		for (i = 0; i < game.players[3].gMjNum; i++) {
			// A concealed kong is shown face down.
			if (game.players[3].gMj[i].count == 4
					&& this.game.players[3].m_nGangType[i] == 0) {
				if (this.game.dealerIndex == 1) {
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2, null);
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer, null);
					
					JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ 2* nPer, null);
				} else {

					DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX2,
							nTmpY2, 3);
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX2,
							nTmpY2+ nPer, 3);
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX2,
							nTmpY2+ 2* nPer, 3);
				}

				JoyDraw(canvas, tileFaces[1], nTmpX2, nTmpY2+ nPer - Utils.changePix_Y(12), null);
												
				nTmpY2 =nTmpY2+ 3* nPer
						+ Utils.changePix_Y(5);
			} else {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX2,
						nTmpY2, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX2,
						nTmpY2+ nPer, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX2,
						nTmpY2+ 2* nPer, 3);

				// Here the fourth kong tile is raised 10 units above the middle slot, not 5 as for
				// seat 1.
				if (game.players[3].gMj[i].count == 4)
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX2,
							nTmpY2+ nPer
									- changePix_Y(10, nHeight), 3);
				nTmpY2 =nTmpY2+ 3* nPer
						+ changePix_Y(5, nHeight);
			}
		}

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2+ changePix_Y(15, nHeight)* i, null);					
			}
			nTmpY2 = nTmpY2 + changePix_Y(15, nHeight) * game.players[3].CardNum;
			nTmpY2 += changePix_Y(5, nHeight);
		} else {
			nTmpY2 += changePix_Y(5, nHeight);
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY2+ nPer* i, 3);
			}
			
			// The extra tile goes nPerY (40 base units) below the top of the last hand tile.
			nTmpY2 =nTmpY2+ (game.players[3].CardNum - 1) * nPer
					+ nPerY;
		}

		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ changePix_Y(3, nHeight), 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2, null);
		}

	}
	
	/**
	 * Unscaled variant for seat 3. The hard-coded meld step of 30 equals the hand step nPerY + 7.
	 */
	public void DrawFlatPWH(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 23;
		nPerX = 23;

		nTmpY = 88;
		nTmpY += nAllTop;

		nTmpX = TileLayout.offset(nAllLeft, 100, -10, -20);
		// When seat 2 is dealer the column starts 10 pixels higher.
		if (this.game.dealerIndex == 2)
			nTmpY -= 10;
		
		nTmpY2 = nTmpY;
		
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX, nTmpY2, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (30), 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX, nTmpY2
					+ 30 * 2, 3);
			if (game.players[3].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX, nTmpY2
						+ 30 - 10, 3);
			nTmpY2 += 30 * 3 + 5;
		}
		// The hand follows below the melds.
		nTmpY = nTmpY2;

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY2 = DrawHelper.TileSpacer.handEndY(game.players[3].CardNum, nPerX, nTmpY, 5);
		} else {
			nTmpY += 10;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY + (nPerY + 7)* i, 3);
			}
			nTmpY2 = DrawHelper.TileSpacer.lastTileY(
						game.players[3].CardNum, 1, (nPerY + 7), nTmpY) + leftMjBitmaps[0].getHeight();
			
			
		}
		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ 3, 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2, null);
		}
	}

	
	/**
	 * Compact variant: melds and the face-up hand both step 16 pixels, so a meld takes 16 * 3 + 5
	 * = 53 pixels. Hand images step 12.
	 */
	public void DrawFlatPWM(Canvas canvas) {
		int nTmpX = 0;
		int nTmpY = 0, nTmpY2 = 0;
		int nPerY, nPerX, i;

		nPerY = 12;
		nPerX = 12;

		nTmpY = 35;
		nTmpY += 20;
		nTmpY += nAllTop;

		nTmpX = nAllLeft + 48;
		
		
		nTmpY2 = nTmpY;		
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nTmpX, nTmpY2, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nTmpX, nTmpY2
					+ (16), 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nTmpX, nTmpY2
					+ 16 * 2, 3);
			if (game.players[3].gMj[i].count == 4)
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nTmpX, nTmpY2
						+ 16 - 10, 3);
			nTmpY2 += 16 * 3 + 5;
		}
		// The hand follows below the melds.
		nTmpY = nTmpY2;

		if (this.game.dealerIndex == 1) {
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, handTiles[3], nTmpX, nTmpY + nPerX * i, null);
			}

			nTmpY2 = DrawHelper.TileSpacer.handEndY(game.players[3].CardNum, nPerX, nTmpY, 6);
		} else {
			nTmpY += 5;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], nTmpX, nTmpY + (nPerY + 4)* i, 3);
			}
			nTmpY2 = DrawHelper.TileSpacer.lastTileY(
						game.players[3].CardNum, 1, (nPerY + 4), nTmpY) + leftMjBitmaps[0].getHeight();
		}
		if (this.game.players[3].bhu) {			
			DrawCCMj(canvas, this.game.players[3].extraTile, nTmpX, nTmpY2
					+ 5, 3);
		} else if (this.game.players[3].bHand) {			
			JoyDraw(canvas, handTiles[3], nTmpX, nTmpY2	+ 5, null);
		}
	}

	/**
	 * Draws the left seat (player 3) in the pad layout as one vertical column at x = nAllLeft +
	 * 150. Melds come first, then the hand, then the extra or drawn tile below them.
	 */
	public void DrawFlatPWPad(Canvas c) {
		// 左边玩家 (3): 先画吃碰杠的牌, 再画手牌
		int PmjX = nAllLeft + 150, PMjY = nAllTop + 120;
		int i;
		for (i = 0; i < game.players[3].gMjNum; i++) {
			DrawCCMj(c, game.players[3].gMj[i].tiles[0], PmjX, PMjY, 3);
			DrawCCMj(c, game.players[3].gMj[i].tiles[1], PmjX, PMjY + 30, 3);
			DrawCCMj(c, game.players[3].gMj[i].tiles[2], PmjX, PMjY + 60, 3);
            //add for gang
            GangInfo tempMeld = game.players[3].gMj[i];
            if (tempMeld.count == 4) {
                // A fourth meld tile is drawn at +20, overlapping the first three, so a four-tile
                // meld takes no more height than a three-tile one.
                DrawCCMj(c, tempMeld.tiles[3], PmjX, PMjY + 20, 3);
            }

			// Each meld advances 100 px (90 for the tiles plus a 10 gap). With two melds the hand
			// starts at nAllTop + 320.
			PMjY = PMjY + 90 + 10;
		}

		int mjhpad = PMjY;
		if(game.dealerIndex==1){
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(c, handTiles[3], PmjX, mjhpad, null);
				mjhpad += 23;
			}
			// This replaces the position the loop advanced, so where the next tile goes depends on
			// stackEnd, not on the loop's 23 px steps.
			mjhpad = DrawHelper.TileSpacer.stackEnd(
					game.players[3].CardNum, 23, PMjY, 10);
		}else {
			PMjY += 10;
			int spanHeight = 30;
			mjhpad = PMjY;
			for (i = 0; i < game.players[3].CardNum; i++, mjhpad += spanHeight) {
				DrawCCMj(c, game.players[3].Mj[i], PmjX, mjhpad, 3);
			}
			int handLayoutHeight = DrawHelper.TileSpacer.spanEnd(game.players[3].CardNum, 1,
					spanHeight, PMjY);
			// The end of the face-up span is pushed down by one tile image height before the next
			// tile is placed.
			mjhpad = handLayoutHeight + leftMjBitmaps[0].getHeight();
		}

		//加摸牌
		if (game.players[3].bhu) {
			DrawCCMj(c, game.players[3].extraTile, PmjX, mjhpad+3, 3); //倒牌
		}else if (game.players[3].bHand) {
			JoyDraw(c,handTiles[3] , PmjX, mjhpad, null);
		}
	}

	//画普通抽象牌
	public void DrawMj(Canvas c, Tile tile, int x, int y, int z) {
		// Image index is a suit base (0, 9, 18, 27, 34) plus rank - 1. For example, suit 2 rank 5
		// gives 18 + 4 = 22. A tile with suit 0 and rank 0 uses image 1. Any other suit uses base
		// 0.
		int nTiles = 1; //判断图片资源index=下标
		if (tile.suit != 0 || tile.rank != 0) {
			nTiles = 0;
			switch (tile.suit) {
				case 1: nTiles = 9; break;
				case 2: nTiles = 18; break;
				case 3: nTiles = 27; break;
				case 4: nTiles = 34; break;
			}
			nTiles += tile.rank - 1;// 0-41
		}
		// Indexes outside 0..41 draw nothing, so a bad rank is skipped silently.
		if (nTiles>=0 && nTiles < 42) {
			JoyDraw(c, mjBitmaps[nTiles], x, y, null);
		}
	}

	public void DrawPSSelect(Canvas c) {
		// 下面玩家选中的牌弹起显示
		int nHandX, nHandY, i;
		nHandX = changePix_X(800);
		// The hand's left edge must match the one computed in GetChoose, or taps land on a
		// different tile than the one shown.
		nHandX = TileLayout.lineStart(game.players[0].CardNum, mjwidth, nHandX, mjwidth) - changePix_X(18);
		if (game.players[0].bhu) // 倒牌
			nHandX = nAllLeft
					+ (changePix_X(800) - mjwidth * game.players[0].CardNum);
		nHandY = changePix_Y(480) - mjheight + 0;
		for (i = 0; i < game.players[0].CardNum; i++) {
			if (bSelected && game.players[0].SelectIndex == i)
				DrawMj(c, game.players[0].Mj[i], nHandX + mjwidth * i, nHandY - mjheight, 0); //选牌

		}

		// A SelectIndex equal to CardNum means the drawn tile (HandMj), which sits at the right
		// edge.
		if (game.players[0].bHand && bSelected && (game.players[0].SelectIndex == game.players[0].CardNum))
			DrawMj(c, game.players[0].HandMj, changePix_X(800) - mjwidth + 0, nHandY	- mjheight, 0); //摸牌
	}

	// 返回点中的手牌下标, 没点中或不可用则返回 -1
	public int GetChoose(int x, int y) {
		int nHandX, nHandY, i;
		nHandX = changePix_X(800) + 0;
		// This must match the hand start used in DrawPSSelect.
		nHandX = TileLayout.lineStart(game.players[0].CardNum, mjwidth, nHandX, mjwidth) - changePix_X(18);
		nHandY = changePix_Y(480) - mjheight - changePix_Y(10);
		if (x < nHandX)
			return -1;
		if (!(y >= nHandY && y <= nHandY + mjheight))
			return -1;
		// Hand tiles are tested before the drawn-tile strip, so where the two overlap the hand
		// wins.
		if (x <= nHandX + game.players[0].CardNum * mjwidth) {
			// For example, with mjwidth 45, a tap 100 px past nHandX gives index 2.
			i = (x - nHandX) / mjwidth;
			if (!game.players[0].m_bEnabled[i]) // 禁止使用的牌
				return -1;
			return i;
		}
		if (game.players[0].bHand && x >= changePix_X(800) - mjwidth + 0 && x <= changePix_X(800) + 0) { // 摸牌
			// The drawn tile uses index CardNum, so m_bEnabled must hold CardNum + 1 entries.
			i = game.players[0].CardNum;
			if (!game.players[0].m_bEnabled[i])
				return -1;
			return i;
		}
		return -1;
	}

	public void DrawPlayCurrMj(Canvas c) {
		/*出牌的牌动画*/
		int i;
		int nCurrMjX = changePix_X(370, nWidth);
		int nCurrMjY = changePix_Y(280, nHeight);
		int nCurrMjRightX = changePix_X(615, nWidth);
		int nCurrMjRightY = changePix_Y(150, nHeight);
		int nCurrMjTopX = changePix_X(370, nWidth);
		int nCurrMjTopY = changePix_Y(88, nHeight);
		int nCurrMjLeftX = changePix_X(130, nWidth);
		int nCurrMjLeftY = changePix_Y(150, nHeight);
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
						DrawMj(c, game.players[0].PlayedMj, nCurrMjX, nCurrMjY, 0);

					break;
				case 1:
						DrawMj(c, game.players[1].PlayedMj, nCurrMjRightX, nCurrMjRightY, 0);

					break;
				case 2:
						DrawMj(c, game.players[2].PlayedMj, nCurrMjTopX, nCurrMjTopY, 0);

					break;
				case 3:
					DrawMj(c, game.players[3].PlayedMj, nCurrMjLeftX, nCurrMjLeftY, 0);

					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjH(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 450;
		nCurrMjY[0] = nAllTop + 372;
		nCurrMjX[1] = nAllLeft + 770;
		nCurrMjY[1] = nAllTop + 205;
		nCurrMjX[2] = nAllLeft + 450;
		nCurrMjY[2] = nAllTop + 90 + 30;
		nCurrMjX[3] = nAllLeft + 150;
		nCurrMjY[3] = nAllTop + 205;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
					DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 220;
		nCurrMjY[0] = nAllTop + 180;
		nCurrMjX[1] = nAllLeft + 370;
		nCurrMjY[1] = nAllTop + 105;
		nCurrMjX[2] = nAllLeft + 220;
		nCurrMjY[2] = nAllTop + 30 + 30;
		nCurrMjX[3] = nAllLeft + 70;
		nCurrMjY[3] = nAllTop + 105;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
					DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas c) {
		/*出牌的牌动画*/
		int i;

		int[] nCurrMjX = new int[4];
		int[] nCurrMjY = new int[4];
		nCurrMjX[0] = nAllLeft + 600;
		nCurrMjY[0] = nAllTop + 450;
		nCurrMjX[1] = nAllLeft + 1000;
		nCurrMjY[1] = nAllTop + 250;
		nCurrMjX[2] = nAllLeft + 590;
		nCurrMjY[2] = nAllTop + 100 + 30;
		nCurrMjX[3] = nAllLeft + 190;
		nCurrMjY[3] = nAllTop + 280;
		for (i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				DrawMj(c, game.players[i].PlayedMj, nCurrMjX[i], nCurrMjY[i], 0);
			}
		}
	}

	public void DrawText(Canvas c) {
		
		int i, j;
		// These are design-space positions, rescaled in place by the loop below. Each odd entry is
		// placed relative to the entry before it.
		int[][] nText = new int[22][2];
		int nPlayer;
		nText[0][0] = 622;
		nText[0][1] = 366;
		nText[1][0] = 658;
		nText[1][1] = nText[0][1] + 5;
		nText[2][0] = 600;
		nText[2][1] = 47;
		nText[3][0] = nText[2][0] + 36;
		nText[3][1] = nText[2][1] + 5;
		nText[4][0] = 728;
		nText[4][1] = 215;
		nText[5][0] = nText[4][0] + 36;
		nText[5][1] = nText[4][1] + 5;
		nText[6][0] = 0;
		nText[6][1] = nText[4][1];
		nText[7][0] = nText[6][0] + 36;
		nText[7][1] = nText[6][1] + 5;
		nText[8][0] = 695;
		nText[8][1] = 254;
		nText[9][0] = 695;
		nText[9][1] = 281;
		nText[10][0] = 730;
		nText[10][1] = nText[9][1] + 7;
		nText[11][0] = 695;
		nText[11][1] = nText[8][1];
		nText[12][0] = 544;
		nText[12][1] = 370;
		nText[13][0] = nText[12][0] + 44;
		nText[13][1] = nText[12][1] + 1;
		nText[14][0] = 728;
		nText[14][1] = 98;
		nText[15][0] = nText[14][0] + 44;
		nText[15][1] = nText[14][1] + 1;
		nText[16][0] = 580;
		nText[16][1] = 61;
		nText[17][0] = nText[16][0] + 44;
		nText[17][1] = nText[16][1] + 1;
		nText[18][0] = 0;
		nText[18][1] = nText[14][1];
		nText[19][0] = nText[18][0] + 44;
		nText[19][1] = nText[18][1] + 1;
		nText[20][0] = 0;
		nText[20][1] = 248;
		nText[21][0] = nText[20][0] + 43;
		nText[21][1] = nText[20][1] + 32;
		for (i = 0; i < 22; i++) {
			for (j = 0; j < 2; j++) {
				if (j == 0) {
					nText[i][j] = changePix_X(nText[i][j], nWidth);
				} else
					nText[i][j] = changePix_Y(nText[i][j], nHeight);
			}
		}
		for (i = 0; i < game.players[0].m_nBuhua; i++) {
			// Only ranks 1..8 have an icon, at directionIcons[rank - 1].
			if (game.players[0].tmpTiles[i].rank >= 1 && game.players[0].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[0].tmpTiles[i].rank-1], nText[0][0] + changePix_X(20, nWidth) * i, nText[0][1], null);
		}
		for (i = 0; i < game.players[2].m_nBuhua; i++) {
			if (game.players[2].tmpTiles[i].rank >= 1 && game.players[2].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[2].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 460), Utils.changePix_Y(0 + 29 * (i / 4)), null);
		}
		for (i = 0; i < game.players[1].m_nBuhua; i++) {
			if (game.players[1].tmpTiles[i].rank >= 1 && game.players[1].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[1].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 720), Utils.changePix_Y(220 + 0 + 29 * (i / 4)), null);
		}
		for (i = 0; i < game.players[3].m_nBuhua; i++) {
			if (game.players[3].tmpTiles[i].rank >= 1 && game.players[3].tmpTiles[i].rank <= 8)
				JoyDraw(c, directionIcons[game.players[3].tmpTiles[i].rank-1], Utils.changePix_X(20 * (i % 4) + 0), Utils.changePix_Y(220 + 0 + 29 * (i / 4)), null);
		}

		nPlayer = game.players[0].m_nQuanFeng;
		// The seat wind is drawn only when the round wind is also in 1..4.
		if (nPlayer >= 1 &&  nPlayer <= 4) {
			JoyDraw(c,statusBitmaps[nPlayer-1],nText[12][0],nText[12][1],null);
			nPlayer = game.players[0].m_nMenFeng;
			if ( nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,countBitmaps[nPlayer - 1],nText[13][0],nText[13][1],null);
		}
		nPlayer = game.players[1].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,statusBitmaps[nPlayer - 1],nText[14][0],nText[14][1],null);
			nPlayer = game.players[1].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,countBitmaps[nPlayer - 1],nText[15][0],nText[15][1],null);
		}
		nPlayer = game.players[2].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,statusBitmaps[nPlayer - 1],nText[16][0],nText[16][1],null);
			nPlayer = game.players[2].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,countBitmaps[nPlayer - 1],nText[17][0],nText[17][1],null);
		}
		nPlayer = game.players[3].m_nQuanFeng;
		if (nPlayer >=1 &&  nPlayer<=4) {
			JoyDraw(c,statusBitmaps[nPlayer - 1],nText[18][0],nText[18][1],null);
			nPlayer = game.players[3].m_nMenFeng;
			if (nPlayer >=1 &&  nPlayer<=4)
				JoyDraw(c,countBitmaps[nPlayer - 1],nText[19][0],nText[19][1],null);
		}
		// 门风为 1 的玩家旁画标记和数字
		int dealerIdx = 0;
		// If several seats have m_nMenFeng 1, the last one found wins. If none does, the marker
		// goes to seat 0.
		for (i = 0; i < 4; i++) {
			if (game.players[i].m_nMenFeng == 1) {
				dealerIdx = i;
			}
		}
		switch (dealerIdx) {
		case 0:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(15) + 0, nAllTop + Utils.changePix_Y(300) + 0, null);
			// The number is drawn only when lastDrawTile > 0, just right of bitmapK.
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(15) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(300 + 5) + 0);
			break;
		case 3:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(15) + 0, nAllTop + Utils.changePix_Y(68) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(15) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(73) + 0);
			break;
		case 2:
			JoyDraw(c, bitmapK, nAllLeft  + Utils.changePix_X(550) + 0, nAllTop  + Utils.changePix_Y(60) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(550) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(60 + 5) + 0);
			break;
		case 1:
			JoyDraw(c, bitmapK, nAllLeft + Utils.changePix_X(748) + 0, nAllTop + Utils.changePix_Y(68) + 0, null);
			if (game.lastDrawTile > 0) DrawNum(c, game.lastDrawTile, nAllLeft + Utils.changePix_X(748) + 0 + bitmapK.getWidth(), nAllTop + Utils.changePix_Y(73) + 0);
			break;

		}
	}

	public void DrawTing(Canvas c) {
		int[] nCurX = new int[4];
		int[] nCurY = new int[4];
		nCurX[0] = changePix_X(744, nWidth);
		nCurY[0] = changePix_Y(340, nHeight);
		nCurX[1] = changePix_X(498, nWidth);
		nCurY[1] = changePix_Y(30, nHeight);
		nCurX[2] = changePix_X(718, nWidth);
		nCurY[2] = changePix_Y(130, nHeight);
		nCurX[3] = changePix_X(55, nWidth);
		nCurY[3] = changePix_Y(130, nHeight);
		if (game.players[0].bting) {
			JoyDraw(c, bitmapI, nCurX[0] , nCurY[0], null);
		}
		if (game.players[1].bting) {
			// Slot 2 holds player 1's position and slot 1 holds player 2's.
			JoyDraw(c, bitmapI, nCurX[2], nCurY[2], null);
		}
		if (game.players[2].bting) {
			JoyDraw(c, bitmapI, nCurX[1] , nCurY[1], null);
		}
		if (game.players[3].bting) {
			JoyDraw(c, bitmapI, nCurX[3] , nCurY[3], null);
		}
	}

	public void DrawTingM(Canvas c) {
		int[] nCurX = new int[4];
		int[] nCurY = new int[4];
		nCurX[0] = nAllLeft + 444;
		nCurY[0] = nAllTop + 247;
		nCurX[1] = nAllLeft + 400;
		nCurY[1] = nAllTop + 100;
		nCurX[2] = nAllLeft + 134;
		nCurY[2] = nAllTop + 75;
		nCurX[3] = nAllLeft + 93;
		nCurY[3] = nAllTop + 100;

		if (game.players[0].bting) {
			JoyDraw(c, bitmapI, nCurX[0] , nCurY[0], null);
		}

		if (game.players[2].bting) {
			JoyDraw(c, bitmapI, nCurX[2] , nCurY[2], null);
		}
		if (game.players[1].bting) {
			JoyDraw(c, bitmapI, nCurX[1] , nCurY[1], null);
		}
		if (game.players[3].bting) {
			JoyDraw(c, bitmapI, nCurX[3] , nCurY[3], null);
		}
	}

	public Bitmap From1280(Resources r, int n) {
		// Only an exact 1280x720 screen uses decodeBgResource123. Every other size, including
		// 720x1280, uses decode1280x.
		if (MelsaliaApplication.getInstance().screenWidth == 1280 && MelsaliaApplication.getInstance().screenHeight == 720)
			return Utils.decodeBgResource123(r,n);
		else
			return Utils.decode1280x(r,n);
	}

    /**
     * Reads one state snapshot from charBuffer. Any result other than 1, from the engine or from a
     * count check below, is stored in frameStep and reported. The method then returns before the
     * buttons are touched.
     */
    public void GetGameInfo()
    {
	  int res = engine.twgetgameinfo(charBuffer);
	  int index = 0;
	  int m, n, i;
	  
	  if (res != 1)
	  {
		  frameStep = res;
		  Reportbug();
		  return;
	  }
	  
	  game.dealerIndex = charBuffer[index++];
	  buttonArray.GetButton(5).Visibled = false;
	  
	  // Each player takes 44 score entries (3 scores, 40 flags, 1 flag), so four players read 176
	  // of the 600.
	  int[] a = new int[600];
	  
	  engine.twgetgamepalyerscore(a);
	  int j = 0;

	  PlayerState3 ph;

	  for (m = 0; m < 4; m ++)
	  {
		  ph = game.players[m];
		  ph.currscore = a[j++];
		  ph.fan = a[j++];
		  ph.score = a[j++];
		  
		  for (i = 0; i < 40; i++)
		  {
			  if (a[j++] == 1)
				  game.players[m].hiddenSet[i] = true;
			  else
				  game.players[m].hiddenSet[i] = false;
		  }   
		  if (a[j++] == 1)
			  game.players[m].m_bTianTing = true;
		  else
			  game.players[m].m_bTianTing = false;
		  // hiddenSet needs at least 41 slots. Slot 40 repeats the m_bTianTing flag.
		  game.players[m].hiddenSet[40] = game.players[m].m_bTianTing;	  
	  } 
	  
	  for (n = 0; n < 72; n ++)
	  {
		  game.tiles[n] = charBuffer[index++];
	  }  

	  if (charBuffer[index++] == 1)
		  game.bFinished = true;
	  else
		  game.bFinished = false;
	  game.m_nMiniFan = charBuffer[index++];
	  
	  if (charBuffer[index++] == 1)
		  game.g_bUseCaiShen = true;
	  else
		  game.g_bUseCaiShen = false;
	  // The header stores suit before rank, but the per-player tiles below store rank before suit.
	  game.m_CaiShen.suit = charBuffer[index++];
	  game.m_CaiShen.rank = charBuffer[index++];

	  // The per-player section always starts at offset 100. The header uses 78 entries (1 + 72 +
	  // 5), and the rest before 100 is skipped.
	  index = 100;

	  // Each out-of-range count aborts parsing with its own error code
	  for (m = 0; m < 4; m ++)
	  {
		  ph = game.players[m];
		  // A break leaves the remaining players unparsed. The check after the loop then reports
		  // the code and returns.
		  ph.CardNum = charBuffer[index++];
		  if (ph.CardNum > 18) {
			  // CardNum may be 0..18. Larger values are clamped to 17 and the parse aborts with
			  // code 21.
			  ph.CardNum = 17;
			  res = 21;
			  break;
		  }
		  
		  for (i = 0; i < ph.CardNum; i++)
		  {
			  ph.Mj[i].rank = charBuffer[index++];
			  ph.Mj[i].suit  = charBuffer[index++];
		  }
		  
		  if (charBuffer[index++] == 1)
			  ph.bHand = true;
		  else
			  ph.bHand = false;
		  ph.HandMj.rank = charBuffer[index++];
		  ph.HandMj.suit = charBuffer[index++];
		  
		  ph.gMjNum = charBuffer[index++];
		  if (ph.gMjNum > 6){
			  ph.gMjNum = 0;
			  res = 22;
			  break;
		  }
		  
		  // Each meld uses 26 entries: count, type, 4 x 5 per-tile entries, gang type, position,
		  // and a two-entry tile.
		  for (i = 0; i < ph.gMjNum; i++)
		  {
			  ph.gMj[i].count = charBuffer[index++];
			  ph.gMj[i].type = charBuffer[index++];
			  for (j = 0; j < 4; j++)
			  {
				  ph.gMj[i].tiles[j].rank = charBuffer[index++];
				  ph.gMj[i].tiles[j].suit = charBuffer[index++];
				  ph.gMj[i].colors[j] = charBuffer[index++];
				  ph.gMj[i].maxTiles[j].rank = charBuffer[index++];
				  ph.gMj[i].maxTiles[j].suit = charBuffer[index++];
			  }
			  ph.m_nGangType[i] = charBuffer[index++];
			  ph.gMjPos[i] = charBuffer[index++];
			  ph.gMjMing[i].rank = charBuffer[index++];
			  ph.gMjMing[i].suit = charBuffer[index++];
			  ph.replaceMeldTile(ph.gMjMing[i], i);
		  }	  
		  
		  ph.GivedMjNum = charBuffer[index++];
		  if (ph.GivedMjNum > 52){
			  ph.GivedMjNum = 0;
			  res = 23;
			  break;
		  }
		  
		  for (i = 0; i < ph.GivedMjNum; i++)
		  {
			  ph.GivedMj[i].rank = charBuffer[index++];
			  ph.GivedMj[i].suit = charBuffer[index++];
		  }
		  
		  if (charBuffer[index++] == 1)
			  ph.bDrawPlay = true;
		  else
			  ph.bDrawPlay = false;
		  ph.PlayedMj.rank = charBuffer[index++];
		  ph.PlayedMj.suit = charBuffer[index++];
		  
		  // The last player with bDrawPlay set decides currentTile, which the sequence checks
		  // below use.
		  if (ph.bDrawPlay)
		  {
			  game.lastDiscard.suit = ph.PlayedMj.suit;
			  game.lastDiscard.rank = ph.PlayedMj.rank;	    	  
			  
			  currentTile.suit = ph.PlayedMj.suit;
			  currentTile.rank = ph.PlayedMj.rank;
			  
		  }
		  
		  ph.action = charBuffer[index++];
		  
		  if (charBuffer[index++] == 1)
			  ph.bting = true;
		  else
			  ph.bting = false;
		  if (charBuffer[index++] == 1)
			  ph.choosingGang = true;
		  else
			  ph.choosingGang = false;
		  if (charBuffer[index++] == 1)
			  ph.choosingChi = true;
		  else
			  ph.choosingChi = false;
		  
		  // The bound is inclusive, so CardNum + 1 flags are read. The extra slot belongs to the
		  // drawn tile HandMj.
		  for (i = 0; i <= ph.CardNum; i++)
		  {
			  if (charBuffer[index++] == 1)
				  ph.m_bEnabled[i] = true;
			  else
				  ph.m_bEnabled[i] = false;
		  }
		  
		  if (charBuffer[index++] == 1)
			  ph.bhu = true;
		  else
			  ph.bhu = false;
		  
		  ph.extraTile.rank = charBuffer[index++];
		  ph.extraTile.suit = charBuffer[index++];  
		  
		  ph.sideIndex = charBuffer[index++];
		  if (ph.sideIndex > 10){
			  ph.sideIndex = 0;
			  res = 24;
			  break;
		  }
		  for (i = 0; i < ph.sideIndex; i++)
		  {
			  ph.m_MaxGetMj[i].count = charBuffer[index++];
			  ph.m_MaxGetMj[i].type = charBuffer[index++];
			  for (j = 0; j < 4; j++)
			  {
				  ph.m_MaxGetMj[i].tiles[j].rank = charBuffer[index++];
				  ph.m_MaxGetMj[i].tiles[j].suit = charBuffer[index++];
				  ph.m_MaxGetMj[i].colors[j] = charBuffer[index++];
				  ph.m_MaxGetMj[i].maxTiles[j].rank = charBuffer[index++];
				  ph.m_MaxGetMj[i].maxTiles[j].suit = charBuffer[index++];
			  }
		  }
		  
		  ph.m_nBuhua = charBuffer[index++];
		  ph.m_nQuanFeng = charBuffer[index++];
		  ph.m_nMenFeng = charBuffer[index++];
		  
		  // QuanFeng and MenFeng are read before this check, so they are consumed even when the
		  // parse aborts.
		  if (ph.m_nBuhua > 8)
		  {
			  ph.m_nBuhua = 0;
			  res = 25;
			  break;
		  }
		  for (i = 0; i < ph.m_nBuhua; i++)
		  {
			  ph.tmpTiles[i].rank = charBuffer[index++];
			  ph.tmpTiles[i].suit = charBuffer[index++];  
		  }
		  
		  ph.m_nJianke = charBuffer[index++];
		  ph.m_nHuapai = charBuffer[index++];
		  
		  // Only when dealerIndex is 2 is the winning extra tile taken back out of the hand.
		  if(ph.bhu&&game.dealerIndex==2)
			  ph.removeTile(ph.extraTile);
	  }
	  
	  if (res != 1)
	  {
		  frameStep = res;
		  Reportbug();
		  return;
	  }
	  
	  // Visibility and enabled state of the action buttons 0..7
	  for (i = 0; i <= 7; i++)
	  {
		  if (charBuffer[index++] == 1)
			  buttonArray.GetButton(i).Visibled = true;
		  else
			  buttonArray.GetButton(i).Visibled = false;
		  if (charBuffer[index++] == 1)
			  buttonArray.GetButton(i).Enabled = true;
		  else
			  buttonArray.GetButton(i).Enabled = false;
	  }
	  buttonArray.GetButton(4).Visibled = false;
	  
	  if (game.dealerIndex == 1 && !engine.loggedIn)
		  buttonArray.GetButton(16).Visibled = game.players[0].bting;
	  else
		  buttonArray.GetButton(16).Visibled = false;
	  
	  // When button 3 is shown, each of buttons 6, 0, 1, 7 and 2 is visible only if it is enabled.
	  if (buttonArray.GetButton(3).Visibled)
	  {
		  buttonArray.GetButton(6).Visibled = buttonArray.GetButton(6).Enabled;
		  buttonArray.GetButton(0).Visibled = buttonArray.GetButton(0).Enabled;
		  buttonArray.GetButton(1).Visibled = buttonArray.GetButton(1).Enabled;
		  buttonArray.GetButton(7).Visibled = buttonArray.GetButton(7).Enabled;
		  buttonArray.GetButton(2).Visibled = buttonArray.GetButton(2).Enabled;
		  buttonArray.SetButtonPos(3, changePix_X(680), changePix_Y(300));
		  
		  // Visible buttons are laid out leftwards from button 3, 75 pixels apart
		  int pos;
		  // pos counts the slots already used left of 680. Example: with buttons 2, 1 and 6
		  // visible, button 2 sits at 605, button 1 at 530 and button 6 at 455.
		  if (buttonArray.GetButton(2).Visibled)
		  {
			  buttonArray.SetButtonPos(2, changePix_X(605), changePix_Y(300));
			  pos = 2;
		  }
		  else
			  pos = 1;
		  if (buttonArray.GetButton(7).Visibled)
		  {
			  buttonArray.SetButtonPos(7, changePix_X(680 - pos * 75), changePix_Y(300));
			  pos++;
		  }
		  if (buttonArray.GetButton(1).Visibled)
		  {
			  buttonArray.SetButtonPos(1, changePix_X(680 - pos * 75), changePix_Y(300));
			  pos++;
		  }
		  if (buttonArray.GetButton(0).Visibled)
		  {
			  buttonArray.SetButtonPos(0, changePix_X(680 - pos * 75), changePix_Y(300));
			  pos++;
		  }
		  if (buttonArray.GetButton(6).Visibled)
		  {
			  buttonArray.SetButtonPos(6, changePix_X(680 - pos * 75), changePix_Y(300));
		  }
	  }
	  
	  if (game.g_bUseCaiShen)
	  {
	    int k;
	    for (k = 0; k < game.players[0].CardNum; k++)
	    {
	      if (game.players[0].Mj[k].suit == game.m_CaiShen.suit &&
	          game.players[0].Mj[k].rank == game.m_CaiShen.rank)
	        game.players[0].m_bEnabled[k] = false;
	    }
	    if (game.players[0].bHand)
	    {
	      if (game.players[0].HandMj.suit == game.m_CaiShen.suit &&
	          game.players[0].HandMj.rank == game.m_CaiShen.rank)
	        game.players[0].m_bEnabled[k] = false;
	    }
	  }
	  
	  // One unused entry follows the button states
	  index++;
	  
	  if (charBuffer[index++] == 1)
		  game.bDealing = true;
	  else
		  game.bDealing = false;
	  game.turnCount = charBuffer[index++];
	  game.sezipoint[0] = charBuffer[index++]; 
	  game.sezipoint[1] = charBuffer[index++];
	  game.sezipoint[2] = charBuffer[index++];
	  game.roundIndex = charBuffer[index++];
	  game.discardCount = charBuffer[index++];
	  game.lastDrawTile = charBuffer[index++];
	  game.m_nLastLianZhuang = charBuffer[index++];
	  
	  if (charBuffer[index++] == 1)
		  game.bWaiting = true;
	  else
		  game.bWaiting = false;
	  
	  game.remainingTiles= charBuffer[index++];
	  if (game.bWaiting)
	  {
		  String str1 ="1234";
		  String str3 = "ntingmo=";		  	
		  String str4 = str3 + Integer.toString(game.remainingTiles);
		  Log.v(str1, str4);		      
	  }
	  
	  int flag = charBuffer[index++];
	  if (engine.loggedIn){
		  GetNetGameInfo();
	  }
	  
	  buttonArray.GetButton(15).Visibled = false;
	  buttonArray.GetButton(16).Visibled = false;
	  buttonArray.GetButton(17).Visibled = false;
	  
	  // Buttons 15..17 each offer one sequence with currentTile. 15 needs rank-2 and rank-1, 16
	  // needs rank-1 and rank+1, 17 needs rank+1 and rank+2. The rank bounds keep the neighbours
	  // within 1..9.
	  if (game.players[0].choosingChi && buttonArray.GetButton(3).Visibled &&
	      !buttonArray.GetButton(6).Visibled)
	  {
		  int wc = 1;
		  if (currentTile.rank >= 3)
		  {
			  if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 2) >= 1 &&
			      game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1)
			  {
				  buttonArray.GetButton(15).Visibled = true;
			  }
		  }
		  
		  if (currentTile.rank >= 2 && currentTile.rank <= 8)
		  {
			  if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1 &&
			      game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1)
			  {
				  buttonArray.GetButton(16).Visibled = true;
			  }
		  }
		  
		  if (currentTile.rank <= 7)
		  {
			  if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1 &&
			      game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 2) >= 1)
			  {
				  buttonArray.GetButton(17).Visibled = true;
			  }
		  }
		  
		  // Visible buttons are placed leftwards 120 pixels apart: the first at 560, then 440,
		  // then 320.
		  for (m = 15; m <= 17; m ++)
		  {
			  if (buttonArray.GetButton(m).Visibled)
			  {
				  buttonArray.SetButtonPos(m, changePix_X(680 - wc * 120), changePix_Y(300));  
				  wc ++;
			  }
		  }
		  
	  }	
	  	
	  // Plays at most 20 queued sounds per refresh. The loop stops at the first 0, which is also
	  // what a muted view returns.
	  for (i = 0; i < 20; i ++) {
		  int temp = PlaySoundList();
		  if (temp == 0)
			  break;
	  }
    }
    
    public void GetNetGameInfo() {
    	
    	Log.v("123","GameView::GetNetGameInfo");
    	
    	char[] p = new char[1000]; 
    	// The first three entries are skipped. Each player then has three flags.
    	int index = 3;

    	engine.netgetgameinfo(p);

    	Log.v("123","GameView::GetNetGameInfo 1");
    	
    	for (int n = 0; n < 4; n++) {
    		PlayerState3 ph = game.players[n];

    		if(p[index++]==1) {
    			ph.pendingFlag = true;
    		}
    		else {
    			ph.pendingFlag = false;
    		}
    		
    		if(p[index++]==1) {
    			ph.hasJianke = true;
    		}
    		else {
    			ph.hasJianke = false;
    		}
    		
    		if(p[index++]==1) {
    			engine.seatIds[n] = 6;
    		}
    		else {
    			engine.seatIds[n] = 0;
    		}
    	}
    	
    	Log.v("123","GameView::GetNetGameInfo ok");
    }

    public void InitButton()
    {
    	
    	buttonArray = new BitButtonArray();

    	buttonArray.NewButton1280(getResources(), R.drawable.button_chi, "");
    	buttonArray.NewButton1280(getResources(), R.drawable.button_peng, "");
    	buttonArray.NewButton1280(getResources(), R.drawable.btn_gang, "");
    	buttonArray.NewButton1280(getResources(), R.drawable.button_ting,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.btn_buzhuo, "");
    	buttonArray.NewButton1280(getResources(), R.drawable.button_hu,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.button_pass, "");
    	buttonArray.NewButton1280(getResources(), R.drawable.button_zimo,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.ready,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.kaishi,     "");
    	buttonArray.NewButton1280(getResources(), R.drawable.guanzhan,     "");
    	buttonArray.NewButton1280(getResources(), R.drawable.dishijiangjin,     "");
    	buttonArray.NewButton1280(getResources(), R.drawable.zhifou,         "");
    	buttonArray.NewButton1280(getResources(), R.drawable.zhi_jiangjin,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.jiabai,     "");
    	buttonArray.NewButton1280(getResources(), R.drawable.returngame,  "");
    	buttonArray.NewButton1280(getResources(), R.drawable.returngame,  "");  
    	buttonArray.NewButton1280(getResources(), R.drawable.returngame,  "");  
   }
   public void JoyDraw(Canvas canvas, Bitmap bitmap, float left, float top, Paint paint) {

	  // Drawing stops when the canvas or bitmap is null or the bitmap is recycled, since drawing a
	  // recycled bitmap throws.
	  if (canvas != null && bitmap != null && !bitmap.isRecycled())
        canvas.drawBitmap(bitmap, left, top, null);
	}

	/**
	 * Example: suit 1, rank 5 gives 36 + 4 = 40. Suit 4, rank 1 gives 136.
	 */
	public int MjToChar(Tile t)
	{
	    int s = t.suit;
	    if (s == 4)
	        return t.rank + 135;
	    else
	        return s * 36 + t.rank - 1;
	}
	public void OnTimer()
	{ 
	    int flaga = 0;
	    boolean flag = false;
	    char[] data ;
	    
	    for (flaga = 0; flaga < 4; flaga++) {
	    	if (game.players[flaga].action == 3) {
	    		flag = true;
	    	}
	    }
	    
	    // While any player has action 3, the engine is polled only on every third tick.
	    if (flag == true){
	    	scrollOffset ++;
	    	if (scrollOffset < 3) return;
	    }
	    scrollOffset = 0;
    
		if (true) {
		      int res = engine.twontimer();

		      // 1 refreshes the state, 2 refreshes only the player actions, and 3 does both, with
		      // the state first.
		      switch (res) {
		    	  case 1:
		    		  GetGameInfo();
		    		  break;
		    	  case 2:
		    		  data = new char[10];
		    		  engine.twgetplayeraction(data);
		    		  for (flaga = 0; flaga < 4; flaga++)
		    		  {
		    			  game.players[flaga].action = data[flaga];
		    		  }  		        
			      break;
		    	  case 3:
		    		  GetGameInfo();
		    		  data = new char[10];
		    		  engine.twgetplayeraction(data);
		    		  for (flaga = 0; flaga < 4; flaga++){
		    			  game.players[flaga].action = data[flaga];
		    		  }
		    	  		break;
		      }
	    }
	  }
	
    public void PlaySoundForNet() {      
    }
    
    public int PlaySoundList()
	{
		// A muted view returns 0 without reading the queue, which ends the caller's drain loop.
		if(soundMuted) return 0;

		 char[] p = new char[10];
	  
	  int res = engine.twgetsoundlist(p);
	  if (res == 1) {
		 boolean ok = getsex(p[1]);		 
		 if (p[0] == 18){
		    if (ok)  zhenrenyuyin(p[2],p[3], true);
		    else  zhenrenyuyin(p[2],p[3], false);
		 } 
		 else if (p[0] == 17){
		    if (engine.enabled) ;
		 }
		 else if (p[0] == 0){
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(67);
		 } 
		 else if ((p[0] == 1) || (p[0] == 2) ) {
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(69);		   
		 }
		 else if (p[0] == 4){
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(70);
		 }
		 else if (p[0] == 3) {
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(73);
		 }
		 else if (p[0] == 5) {
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(72);
		 }		 
		 else if (p[0] == 6) {
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(68);
		 }
		 else if (p[0] == 19) {
		    if (engine.enabled) MelsaliaApplication.getInstance().soundPool.play(71);		   
		 }	   	   
	  }
		  return res;
    } 
    
    public void Reportbug(){
    	// Only the first error is reported while bfirstbug is set. The report runs on its own
    	// thread so the caller is not blocked.
    	if(engine.bfirstbug){
    		engine.bfirstbug = false;
    		new Thread(bugReportTask).start();
    	}
    }

    public void destroyBitmap() {
        // Each bitmap field is checked for null, since any of them may not have been assigned
        // before this runs.
        if (buttonArray != null)
            buttonArray.destroy();
        if (scoreBackground != null)
            scoreBackground.recycle();
        if (bgBitmap2 != null)
            bgBitmap2.recycle();
        if (backgroundImage != null)
            backgroundImage.recycle();
        if (panelImage != null)
            panelImage.recycle();
        if (readyMark != null)
            readyMark.recycle();
        if (disabledMask != null)
            disabledMask.recycle();
        if (gameScoreWin != null)
            gameScoreWin.recycle();
        if (waitingBitmap != null)
            waitingBitmap.recycle();
        if (bitmapI != null)
            bitmapI.recycle();
        if (bgBitmap != null)
            bgBitmap.recycle();
        if (bitmapK != null)
            bitmapK.recycle();

        Utils.recycle(mjBitmaps);
        Utils.recycle(handTiles);
        Utils.recycle(actionBitmaps);
        Utils.recycle(actionLabels);
        Utils.recycle(avatarBitmaps);
        Utils.recycle(frameBitmaps);
        Utils.recycle(tileFaces);
        Utils.recycle(statusBitmaps);
        Utils.recycle(countBitmaps);
        Utils.recycle(directionIcons);
        Utils.recycle(backHandImages);
        Utils.recycle(seatMjBitmaps);
        Utils.recycle(leftMjBitmaps);
        Utils.recycle(backMjBitmaps);
        Utils.recycle(actionIcons);
        Utils.recycle(countdownDigits);
    }

    public void drawSezi(Canvas canvas) {
        Bitmap icon;
        float x;
        int y;
        // The dice animation runs only while dealerIndex is 3. Any other value re-arms firstFrame,
        // so message 22 goes out once each time dealerIndex becomes 3.
        if (game.dealerIndex == 3) {
            if (firstFrame) {
                firstFrame = false;
                diceSoundPlayed = false;
                diceVisible = true;
                engine.handler.sendEmptyMessage(22);
            }
            if (game.roundIndex == 1 && !diceSoundPlayed) {
                if (engine.enabled) {
                    MelsaliaApplication.getInstance().soundPool.play(20);
                }
                diceSoundPlayed = true;
            }

            // roundIndex 0 to 9 steps along the ten path points below. 10 to 14 shows the three
            // dice, and 15 or more draws nothing.
            if (game.dealerIndex == 3 && game.roundIndex >= 0) {
                //推筛子动画
                int[] mnTuishaizi_X = new int[10];//保存推筛子动画各屏幕位置X
                int[] mnTuishaizi_Y = new int[10];//保存推筛子动画各屏幕位置Y

                // At 480 pixels wide or less the points are raw pixels. Wider screens scale them
                // through Utils.changePix_X and changePix_Y.
                if (engine.screenWidth <= 480) {
                    mnTuishaizi_X[0] = 50;
                    mnTuishaizi_Y[0] = 33;
                    mnTuishaizi_X[1] = 60;
                    mnTuishaizi_Y[1] = 44;
                    mnTuishaizi_X[2] = 76;
                    mnTuishaizi_Y[2] = 63;
                    mnTuishaizi_X[3] = 90;
                    mnTuishaizi_Y[3] = 75;
                    mnTuishaizi_X[4] = 115;
                    mnTuishaizi_Y[4] = 108;
                    mnTuishaizi_X[5] = 128;
                    mnTuishaizi_Y[5] = 125;
                    mnTuishaizi_X[6] = 145;
                    mnTuishaizi_Y[6] = 142;
                    mnTuishaizi_X[7] = 159;
                    mnTuishaizi_Y[7] = 156;
                    mnTuishaizi_X[8] = 178;
                    mnTuishaizi_Y[8] = 163;
                    mnTuishaizi_X[9] = 194;
                    mnTuishaizi_Y[9] = 171;
                } else {
                    mnTuishaizi_X[0] = Utils.changePix_X(92);
                    mnTuishaizi_Y[0] = Utils.changePix_Y(59);
                    mnTuishaizi_X[1] = Utils.changePix_X(114);
                    mnTuishaizi_Y[1] = Utils.changePix_Y(76);
                    mnTuishaizi_X[2] = Utils.changePix_X(126);
                    mnTuishaizi_Y[2] = Utils.changePix_Y(94);
                    mnTuishaizi_X[3] = Utils.changePix_X(141);
                    mnTuishaizi_Y[3] = Utils.changePix_Y(130);
                    mnTuishaizi_X[4] = Utils.changePix_X(186);
                    mnTuishaizi_Y[4] = Utils.changePix_Y(174);
                    mnTuishaizi_X[5] = Utils.changePix_X(212);
                    mnTuishaizi_Y[5] = Utils.changePix_Y(202);
                    mnTuishaizi_X[6] = Utils.changePix_X(233);
                    mnTuishaizi_Y[6] = Utils.changePix_Y(220);
                    mnTuishaizi_X[7] = Utils.changePix_X(258);
                    mnTuishaizi_Y[7] = Utils.changePix_Y(238);
                    mnTuishaizi_X[8] = Utils.changePix_X(287);
                    mnTuishaizi_Y[8] = Utils.changePix_Y(254);
                    mnTuishaizi_X[9] = Utils.changePix_X(325);
                    mnTuishaizi_Y[9] = Utils.changePix_Y(255);

                }
                // Below 800 pixels wide the first two dice use fixed offsets from the centre. With
                // nWidth 480, nLeft is 120, so the first die lands at (238, 171).
                if (engine.screenWidth < 800) {
                    int nLeft = nWidth / 2 - 120;
                    if (game.roundIndex < 10) {
                        icon = countdownDigits[game.roundIndex];
                        x = mnTuishaizi_X[game.roundIndex];
                        y = mnTuishaizi_Y[game.roundIndex];
                    } else {
                        if (game.roundIndex < 10 || game.roundIndex >= 15)
                            return;
                        // 显示三颗骰子的点数
                        int sp = game.sezipoint[0];
                        // A die value from 1 to 6 picks actionIcons[value - 1]. Any other value
                        // skips that die.
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + 118, 171, null);
                        }
                        sp = game.sezipoint[1];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + 115, 212, null);
                        }
                        sp = game.sezipoint[2];
                        if (sp >= 1 && sp <= 6) {
                            // The third die is left to the shared draw below. If its value is out
                            // of range, nothing more is drawn this frame.
                            icon = actionIcons[sp - 1];
                            x = nLeft + Utils.changePix_X(215);
                            y = Utils.changePix_Y(292);
                        } else
                            return;
                    }


                } else {
                    int nLeft = Utils.changePix_X(120);

                    if (game.roundIndex < 10) {
                        icon = countdownDigits[game.roundIndex];
                        x = mnTuishaizi_X[game.roundIndex];
                        y = mnTuishaizi_Y[game.roundIndex];
                    } else {
                        if (game.roundIndex < 10 || game.roundIndex >= 15)
                            return;
                        // 显示三颗骰子的点数
                        int sp = game.sezipoint[0];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + Utils.changePix_X(218), Utils.changePix_Y(221), null);
                        }
                        sp = game.sezipoint[1];
                        if (sp >= 1 && sp <= 6) {
                            JoyDraw(canvas, actionIcons[sp - 1],
                                    nLeft + Utils.changePix_X(215), Utils.changePix_Y(262), null);
                        }
                        sp = game.sezipoint[2];
                        if (sp >= 1 && sp <= 6) {
                            icon = actionIcons[sp - 1];
                            x = nLeft + Utils.changePix_X(215);
                            y = Utils.changePix_Y(292);
                        } else
                            return;
                    }

                }

                JoyDraw(canvas, icon, x, y, null);
            }

        } else {
          firstFrame = true;
        }

    }

    /**
     * When isWeight is false the value is scaled against nWidth; when true, against nHeight.
     */
    public int getCurrentScreenPix(int soucre, boolean isWeight) {
        if (!isWeight)
            return changePix_X(soucre, nWidth);
        return changePix_Y(soucre, nHeight);
    }

    /**
     * Any seat id of 6 or more returns true, and the result picks the voice for the played tile.
     */
    public boolean getsex(int site) {
        if (engine.seatIds[site] >= 6)
            return true;
        return false;
    }

    public void myDraw() {

    }

    /**
     * Bitmaps are recycled here, so nothing may draw them after detaching.
     */
    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        engine.releaseGameView();
        destroyBitmap();
        MelsaliaApplication.getInstance().destroySound();
        super.onDetachedFromWindow();
    }

    /**
     * 出牌操作（玩家）
     *
     */
    public void operatePlayCard() {
        if (engine.loggedIn) {
            // A tile is sent online only while the button is hidden or input is enabled. Otherwise
            // the call does nothing.
            if (!actionButton.Visibled || inputEnabled) {

                // The online message is 129 chars: type 2 at index 0 and the tile code at index 3,
                // with the rest zero.
                char[] msg = new char[129];
                for (int k = 0; k < 129; k++)
                    msg[k] = 0;
                msg[0] = 2;
                msg[3] = (char) MjToChar(game.players[0].PlayedMj);
                engine.sendmsg(msg);
                game.bFinished = false;
                Log.v("123", "sendmsg");
                char rank = game.players[0].PlayedMj.rank;
                char suit = game.players[0].PlayedMj.suit;

                GetGameInfo();
            } else
                return;
        } else {
            // Offline, the move is passed as rank at index 0 and suit at index 1. Suit becomes the
            // voice position and rank its value.
            char[] msg = new char[10];
            msg[0] = game.players[0].PlayedMj.rank;
            msg[1] = game.players[0].PlayedMj.suit;
            engine.twplaymj(msg);
            GetGameInfo();
            boolean sex1 = getsex(0);
            if (engine.enabled) {
                zhenrenyuyin(msg[1], msg[0], sex1);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new TwGameDrawThread(getHolder(), this);
        drawThread.setFlag(true);
        drawThread.start();
        // The task runs right away and then every 20 ms, which is 50 ticks per second.
        animationTimer = new Timer();
        animationTimer.schedule(new TwGameTimerTask(this), 0, 20);
    }

    /**
     * The timer is cancelled and the draw thread joined before returning, so no frame is drawn on
     * a surface that has been torn down.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        animationTimer.cancel();
        drawThread.setFlag(false);
        boolean retry = true;
        // join is retried after an interrupt, so this method never returns while the draw thread
        // is still running.
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        // Only an offline game is saved here.
        if (!engine.loggedIn)
            engine.twsave();
    }


    /**
     * Positions 0 to 3 map a 1-based value onto a block of sounds. Position 1 with value 9 plays
     * 42 + 8 = 50. Position 4 always plays 71, and any other position plays nothing.
     */
    public void zhenrenyuyin(int position, int value, boolean sex) {

        if (soundMuted)
            return;
        if (!engine.enabled)
            return;
        TLog.e("majiang", "soundmj.Type=" + position + ",soundmj.Point=" + value);
        switch (position) {
            case 0:
                MelsaliaApplication.getInstance().soundPool.play(51 + (value - 1));
                break;
            case 1:
                MelsaliaApplication.getInstance().soundPool.play(42 + (value - 1));
                break;
            case 2:
                MelsaliaApplication.getInstance().soundPool.play(33 + (value - 1));
                break;
            case 3:
                MelsaliaApplication.getInstance().soundPool.play(60 + (value - 1));
                break;
            case 4:
                MelsaliaApplication.getInstance().soundPool.play(71);
                break;
        }
    }
}
