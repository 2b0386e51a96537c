package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback {
	GameEngine gameEngine;
	
	Game game;
	boolean inputBlocked;
	
   Bitmap[] bottomTiles;
   Bitmap backgroundBitmap2;
   Bitmap[] actionBitmaps;
   
   BitButtonArray buttons; 
   BitButton hoverButton;
   BitButton actionButton2;

   /** When set, only the seat reassignment message is drawn. */
   boolean flagDrawn = false;
   public int nWidth = 480;
   public int nHeight = 320;
   public int nAllLeft = 0;
   public int nAllTop = 0;
   boolean stateFlag = false;
   char[] charData;
   Tile currentTile;

   @Override
  public void onDraw(Canvas canvas) {
	   // A null canvas is possible here, and nothing is drawn in that case.
	   if(canvas==null)
	   {
		   return;
	   }
	  // Offsets are reset every frame, and all text positions below are relative to them.
	  nAllLeft = 0;
	  nAllTop = 0;
	  canvas.drawColor(0xff000000);
	    
	  if( flagDrawn )
	  {
		  if( MelsaliaApplication.getInstance().gameLogin!=null )
			{
				JoyDraw(canvas,MelsaliaApplication.getInstance().gameLogin,0,0,null);
			}
		  
   Paint _pain=LayoutUtil.createPaint(Color.GRAY);
   _pain.setTextSize(Utils.changePix_Y(22));
   _pain.setAntiAlias(true);
   _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
   
   _pain.setTextAlign(Paint.Align.CENTER);
   canvas.drawText("正在重新分配座位，请稍后...", nAllLeft + Utils.changePix_X(400), nAllTop +  Utils.changePix_Y(400), _pain);
   
	  }
	  else
	  {
	      if( !inputBlocked )
	      {
	    	  JoyDraw(canvas,this.backgroundBitmap2,LayoutUtil.centerOffsetX(this.backgroundBitmap2, nWidth, 2),(this.nHeight-this.backgroundBitmap2.getHeight())/2,null);
		      if( !gameEngine.loggedIn )
		      {
					if( game.dealerIndex != 1 ) {
						// Every action image is centred using actionBitmaps[1]'s size, so each one
						// lands on the same spot whichever index is drawn.
						JoyDraw(canvas,actionBitmaps[4],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
						
					} else {
						// actionBitmaps is indexed by turnCount, so only values 0 to 3 draw an
						// image; any other value draws nothing.
						if( game.turnCount>=0 && game.turnCount<4)
							JoyDraw(canvas,actionBitmaps[game.turnCount],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
					}	
		      }
		
		      int nAll = 0;
		
		      // The remaining count is the sum of the first 72 entries of game.tiles, e.g. 72
		      // entries of 1 each gives 72.
		      for (int i = 0; i < 72; i++) {
		    	  nAll += this.game.tiles[i];
		      }
		      
		      Paint _pain=LayoutUtil.createPaint(Color.WHITE);
		      _pain.setTextSize(Utils.changePix_Y(22));
		      _pain.setAntiAlias(true);
		      _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
		      
		      _pain.setColor(Color.rgb(8, 50, 9));
		      // When dealerIndex is 3 the count is hidden and shown as "--".
		      if (game.dealerIndex == 3) {
		    	  canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340), nAllTop  + Utils.changePix_Y(295), _pain);
		      }
		      else
		      {
		    	  canvas.drawText("剩餘張數：" + String.valueOf(nAll), nAllLeft + Utils.changePix_X(340), nAllTop  + Utils.changePix_Y(295), _pain);

		      }
		
		
		      // Order matters: each later call paints over what earlier calls drew.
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
		      if (gameEngine.loggedIn  && game.dealerIndex == 1) {
					if( game.bDealing ) {
						JoyDraw(canvas,actionBitmaps[4],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
						
					} else {
						if( game.turnCount>=0 && game.turnCount<4)
							JoyDraw(canvas,actionBitmaps[game.turnCount],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
					}	
					DrawNum(canvas,0,LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2)+Utils.changePix_X(27),(this.nHeight-this.actionBitmaps[1].getHeight())/2+Utils.changePix_Y(27));
					
		      }
		      // Button 11 is hidden every frame. It is shown again only when logged in and either
		      // button 5 is visible or dealerIndex is 0 or 2.
		      buttons.GetButton(11).Visibled = false;
		      if( gameEngine.loggedIn )
		      {
					 if( buttons.GetButton(5).Visibled )
					 {
						 buttons.GetButton(11).Visibled = true;
					 }
					 if( this.game.dealerIndex == 0||this.game.dealerIndex == 2) 
					 {
						 buttons.GetButton(11).Visibled = true;
					 }
		      }
		
				boolean isshow = buttons.GetButton(3).Visibled;
		
		      DrawPSSelect(canvas);
		      
			  // Buttons are drawn after the table so they stay on top, and the chow previews are
			  // drawn after the buttons.
			  buttons.Draw(canvas);
			  
			  {
				  // Preview the three tiles of each visible chow option
				  int xmove = 1;
			      for( int i = 15; i <= 17; i++ )
			      {
			         if( buttons.GetButton(i).Visibled )
			         {
			        	 Tile Mj = new Tile();
			            // Button 15 previews rank-2 to rank, 16 previews rank-1 to rank+1, and 17
			            // previews rank to rank+2, all in currentTile's suit.
			            if( i == 15 ) {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank-2);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120), changePix_Y(302), 0);
			
			            	Mj.rank = (char) (currentTile.rank-1);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank);
			                DrawCCMj(canvas, Mj, LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);
			            } else if( i == 16 ) {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank-1);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120), changePix_Y(302), 0);
		
			            	Mj.rank = (char) (currentTile.rank);
				                DrawCCMj(canvas, Mj,  changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank+1);
			                DrawCCMj(canvas, Mj,  LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);

			            } else {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank);
			                DrawCCMj(canvas, Mj,  changePix_X(685-xmove*120), changePix_Y(302), 0);
		
			            	Mj.rank = (char) (currentTile.rank+1);
				                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank+2);
			                DrawCCMj(canvas, Mj,  LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);
			            }
			            // xmove advances only for visible buttons, so each later visible option
			            // starts 120 units further left: 565, 445, 325 before scaling.
			            xmove++;
			          }
			      }
			  }
		  }
		  else
		  {
			  // While input is blocked, only the login image and a loading message are shown.
			  if( MelsaliaApplication.getInstance().gameLogin!=null )
				{
					JoyDraw(canvas,MelsaliaApplication.getInstance().gameLogin,0,0,null);
				}
			  Paint _pain=LayoutUtil.createPaint(Color.GRAY);
			  _pain.setTextSize(Utils.changePix_Y(22));
			  _pain.setAntiAlias(true);
			  _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
			  
			  _pain.setTextAlign(Paint.Align.CENTER);
			  canvas.drawText("正在加載資源文件，請稍後...", nAllLeft + Utils.changePix_X(400), nAllTop +  Utils.changePix_Y(400), _pain);

		  }
	  }
  }
}
