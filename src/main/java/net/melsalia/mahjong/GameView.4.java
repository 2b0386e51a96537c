package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Draws the mahjong table on a SurfaceView: the player's hand and melds, digit bitmaps, and the
 * end-of-hand score screen.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback{
    GameEngine engine;
	
    // ==================== 游戏状态 ====================
	Game game;
	
	// ==================== 渲染与布局 ====================
	
	// 按钮与UI元素
	BitButtonArray buttons;              // 按钮数组
	BitButton actionButton;

    Bitmap[] numberBitmaps;           // 数字0-9位图
    Bitmap boardBitmap;               // 无人和牌时显示
    Bitmap backgroundBitmap;              // 和牌结算背景
    Bitmap cursorBitmap;              // 门风为东的玩家标记
    Bitmap disabledOverlay;           // 不可出的牌上的遮罩
	// 麻将图片资源
	Bitmap[] bottomTiles;
	Bitmap[] clockBitmaps;
	
	Bitmap tableBitmap;
	Bitmap cloudsBitmap;
	
	// 屏幕尺寸与布局参数
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
		
	// UI状态
	boolean scoreEnabled = true;
	// 游戏结束计算后显示
	int fanIndex = 0;             // 番种索引
	int displayedFanCount = 0;             // 已显示的番数行数
	int fanSkipCount = 0;           // 当前屏幕开始显示的番索引
	int maxFanLines = 10;               // 最大显示行数
	
	// 初始化标志
	boolean hintVisible = true;
	boolean dragging = false;
	
	int[] handOrder;

	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;
	
	public void DrawFlatPSM(Canvas canvas) {
		// The hand is right-aligned so that a 10-pixel gap is left before the drawn-tile slot at
		// 480 - mjwidth. With mjwidth 45 and 4 tiles: 480 - 180 - 45 - 10 = 245, so the tiles span
		// 245-425 and the slot starts at 435.
		int CardLeft = nAllLeft + 480-mjwidth*game.players[0].CardNum-mjwidth-10;
		int LCardTop = nHeight- mjheight;
        int i;
		for(i=0;i<game.players[0].CardNum;i++){
			DrawMj(canvas, game.players[0].Mj[i], CardLeft + mjwidth * i, LCardTop + 0, 0);
			if(!game.players[0].m_bEnabled[i]){
				JoyDraw(canvas, disabledOverlay, CardLeft + mjwidth * i, LCardTop + 0, null);	
			}
		}
		int x = 0;
		for(i=0;i<game.players[0].gMjNum;i++){
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], x, nHeight - 0 - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], x + bottomTiles[0].getWidth(), nHeight - 0 - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, x), nHeight - 0 - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count==4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], x + bottomTiles[0].getWidth(), TileLayout.offsetY(bottomTiles[0], nHeight - 0, -10), 0);
			} 
			x = TileLayout.offsetXWithGap(bottomTiles[0], 3, x, 10);
		}
		// After a win, the winning tile takes the drawn-tile slot and is never greyed out.
		if (game.players[0].bhu)
        {
    		 DrawMj(canvas, game.players[0].extraTile, nAllLeft + 480 - mjwidth, LCardTop + 0, 0);
        }
        else
        {
			if (game.players[0].bHand){
				DrawMj(canvas, game.players[0].HandMj, nAllLeft + 480 - mjwidth, LCardTop + 0, 0);
				// m_bEnabled holds one more entry than CardNum. The last entry belongs to the
				// drawn tile.
				if(!game.players[0].m_bEnabled[game.players[0].CardNum]){
					 JoyDraw(canvas, disabledOverlay, nAllLeft + 480 - mjwidth, LCardTop + 0, null);	
				}
			}
        }

	}
	
	public void DrawFlatPSPad(Canvas canvas) {
		// The layout is designed for a 1280-wide screen and centred by half the extra width. A
		// screen 1920 wide shifts everything right by 320. A screen narrower than 1280 gives a
		// negative shift.
		int CardLeft = 1280- mjwidth * game.players[0].CardNum - mjwidth-8  + (engine.screenWidth-1280) / 2;
		int LCardTop = (nHeight - mjheight)+0;
        int i;
		for(i=0;i<game.players[0].CardNum;i++){
			DrawMj(canvas, game.players[0].Mj[i], CardLeft + mjwidth * i, LCardTop + 0, 0);
			if(!game.players[0].m_bEnabled[i]){
	 	
				JoyDraw(canvas, disabledOverlay, CardLeft + mjwidth * i, LCardTop + 0, null);	
			}
		}
		int x = 0;
		for(i=0;i<game.players[0].gMjNum;i++){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], x, nHeight - 0 - bottomTiles[0].getHeight(), 0);
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], x + bottomTiles[0].getWidth(), nHeight - 0 - bottomTiles[0].getHeight(), 0);
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, x), nHeight - 0 - bottomTiles[0].getHeight(), 0);
				if(game.players[0].gMj[i].count==4){
					DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], x + bottomTiles[0].getWidth(), TileLayout.offsetY(bottomTiles[0], nHeight - 0, -10), 0);
				} 
			x = TileLayout.offsetXWithGap(bottomTiles[0], 3, x, 10);
		}
		if (game.players[0].bhu)
        {
     	  DrawMj(canvas, game.players[0].extraTile, 1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, 0);
        }
        else
        {
			if (game.players[0].bHand){
				DrawMj(canvas, game.players[0].HandMj,  1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, 0);
				if(!game.players[0].m_bEnabled[game.players[0].CardNum]){
					 JoyDraw(canvas, disabledOverlay, 1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, null);	
				}
			}
        }

	}
	
	public void DrawNum(Canvas canvas,int num,int x,int y) {
		 
		// There is no minus bitmap, so negative values are drawn as yellow text.
		if (num < 0) {
			
			Paint mPaint = new android.graphics.Paint();
			mPaint.setTextSize(Utils.changePix_Y(22));
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.YELLOW);
			canvas.drawText(Integer.toString(num), x,
					Utils.changePix_Y(20) + y, mPaint);

			return;
		}

		int[] coef = new int[10];

		int i;
		for (i = 0; i < 10; i++) {
			coef[i] = 0;
		}

		// Only six digit places exist, so values of 1000000 or more draw nothing.
		if (num >= 1000000) {
			return;
		}

		coef[5] = num / 100000;
		num -= coef[5] * 100000;

		coef[4] = num / 10000;
		num -= coef[4] * 10000;

		coef[3] = num / 1000;
		num -= coef[3] * 1000;
		coef[2] = num / 100;
		num -= coef[2] * 100;
		coef[1] = num / 10;
		num -= coef[1] * 10;
		coef[0] = num % 10;

		int k = 0;

		int temp = 0;

		// 从最高位开始画, 跳过前导零
		for (i = 5; i >= 0; i--) {
			temp = coef[i];
			// Leading zeros are skipped, but the units digit is always drawn, so 0 shows as "0".
			// 4050 gives the digits 4, 0, 5, 0, all drawn.
			if (temp >= 0 && temp <= 9 && (k > 0 || temp > 0 || i == 0)) {
				JoyDraw(canvas, numberBitmaps[temp], TileLayout.offsetX(numberBitmaps[0], k, x), y ,null);
				k++;
			}

		}

	}

	public void DrawScore(Canvas canvas)
    {
    	// Every call hides these buttons first. They reappear only on the paths below that switch
    	// them back on.
    	buttons.GetButton(13).Visibled =false;
		buttons.GetButton(14).Visibled =false;
		buttons.GetButton(5).Visibled =false;
	       int t = 0;
	       // The score is drawn only when no player has a pending action.
	       for (int j = 0; j < 4; j++)
	       {
	           if (game.players[j].action > 0)
	           {

	               t = 1;
	           }
	       }
	       if ((game.dealerIndex == 2) && scoreEnabled && t == 0)
	       {
			// The first time the score is reached, the engine is paused and message 21 is sent
			// once. Until it is unpaused, nothing is drawn and button 5 stays hidden.
			if(hintVisible){

             engine.paused = true;
				engine.handler.sendEmptyMessage(21);
				hintVisible = false;


			}

	           if(engine.paused){
			    buttons.GetButton(5).Visibled =false;
				
	           return;
	           }
	           else{
			    buttons.GetButton(5).Visibled =true;
			   }

	           Paint paint = TileLayout.createPaint(Color.WHITE);
		   
		   paint.setTextSize(changePix_Y(22));
	           paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
	           // A negative offset shifts every score row up.
	           int dis = -changePix_Y(15);
	           int nWin = -1;
	           // If several players have bhu set, the highest index is taken as the winner.
	           for (int j = 0; j < 4; j++)
	           {
	               
	               if (game.players[j].bhu == true)
	               {
	                   nWin = j;
                      
	               }
	           }
	           
	           // With no winner, only the board bitmap is drawn and buttons 13 and 14 stay hidden.
	           if (nWin== -1)
	           {
	        
			   JoyDraw(canvas, boardBitmap,0,Utils.changePix_Y(190),null);
	               return;
	           }

	           else
	           {
					buttons.GetButton(13).Visibled =true;
					buttons.GetButton(14).Visibled =true;

	        	   JoyDraw(canvas, backgroundBitmap,0,0,null);
	               
	               paint.setColor(Color.GRAY);	                
	               canvas.drawText("触摸屏幕查看底牌 ",Utils.changePix_X(80), Utils.changePix_Y(450), paint);
	                
	            int  x = changePix_X(590,nWidth);
		   paint.setColor(Color.YELLOW);
		   
		   paint.setColor(Color.WHITE);
		   canvas.drawText(Integer.toString(game.players[nWin].fan) + "番", x + 0,changePix_Y(476,nHeight)+ dis, paint);
		   
		    paint.setColor(Color.WHITE);
	           int y = 0;
	           for (int j = 0; j < 4; j++)
	           {
	               // 只显示自己和对家
	               if (j == 1 || j == 3)
	               {
	                   continue;
	               }

	               switch (j)
	               {
	                   case 0:
	                       y = changePix_Y(196,nHeight)+dis;
	                       break;
	                   case 1:
	                   case 2:
	                       y = changePix_Y(232,nHeight)+dis;
	                       break;
	                   case 3:
	                       y = changePix_Y(304 , nHeight) + dis;
	                       break;
	               }
	              
	               t = 0;
	               for (int k = 0; k < 4; k++)
	               {
	                   // The marker goes to the last player whose m_nMenFeng is 1.
	                   if (game.players[k].m_nMenFeng == 1)
	                   {
	                       t = k;
	                   }
	               }

	               if (t == j)
	               {
			   JoyDraw(canvas, cursorBitmap, changePix_X(70,nWidth) + 0,y,null);
	                 
	               }
	               // The name and score baseline sits 20 scaled pixels below the marker's top.
	               y = y + changePix_Y(20,nHeight);
	               if (j == 0)
	               {
	                   canvas.drawText("我", changePix_X(110,nWidth) + 0, y, paint);
	               }
	               else
	               {
				   // When logged in, player names are used. Otherwise the role name for the
				   // player's seat is used.
				   if (engine.loggedIn) {
					canvas.drawText(engine.playerNames[j], changePix_X(110) + 0, y, paint);
					}
					else{
		             	canvas.drawText(RoleName[engine.seatIds[j]], changePix_X(110) + 0, y, paint);
					}
	               }

	               canvas.drawText(Integer.toString(game.players[j].currscore), changePix_X(300) + 0, y, paint);

	           }

	           y = changePix_Y(156);

	           PlayerState3 sState = game.players[nWin];

	           x = changePix_X(630)+0;
	           y = changePix_Y(17)+dis;
	          
	           // The winning tile is always drawn top right, apart from the hand row.
	           DrawCCMj(canvas, sState.extraTile,x, y,   0);
	           x = changePix_X(45)+0;
	           y = changePix_Y(88)+dis;
	           // With sideIndex 0, the row shows melds, then concealed tiles, then the winning
	           // tile after a 10-pixel gap.
	           if (sState.sideIndex == 0)
	           {
	               for (int j = 0; j < sState.gMjNum; j++)
	               {
	                   if (sState.gMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.gMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = x + this.bottomTiles[0].getWidth();
	                       }
	                   }

	                   else
	                   {
	                       // 杠: 三张平放, 第四张叠在上面
	                       int k = 0;
	                       for (k = 0; k < 3; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                       DrawCCMj(canvas, sState.gMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);

	                   }
	                   x = changePix_X(3)+x;
	               }
	               for (int j = 0; j < sState.CardNum; j++)
	               {
	                   this.DrawCCMj(canvas, sState.Mj[j], x, y, 0);

	                   x = this.bottomTiles[0].getWidth()+x;
	               }

	               x = changePix_X(10)+x;

	                   DrawCCMj(canvas, sState.extraTile,x, y, 0);
	           }
	           else
	           {
	               for (int j = 0; j < sState.gMjNum; j++)
	               {
	                   if (sState.gMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.gMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                   }
	                   else
	                   {
	                       int k = 0;
	                       for (k = 0; k < 3; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                       DrawCCMj(canvas, sState.gMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);


	                   }
	                   x = changePix_X(3)+x;

	               }

	               // Otherwise, sideIndex groups from m_MaxGetMj follow the melds in place of the
	               // concealed tiles.
	               for (int j = 0; j < sState.sideIndex; j++)
	               {
	                   if (sState.m_MaxGetMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.m_MaxGetMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[k] == 1 ? sState.m_MaxGetMj[j].tiles[k] : sState.m_MaxGetMj[j].tiles[k], x, y, 0);


	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                   }
	                   else
	                   {
	                       int k = 0;
	                       for (k = 0; k < sState.m_MaxGetMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[k] == 1 ? sState.m_MaxGetMj[j].tiles[k] : sState.m_MaxGetMj[j].tiles[k], x, y, 0);
	                           x =this.bottomTiles[0].getWidth()+ x;
	                       }
	                       DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[3] == 1 ? sState.m_MaxGetMj[j].tiles[3] : sState.m_MaxGetMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);
	                   }
	                   x = changePix_X(3)+x;

	               }

	           }

         
	           // This sets fan 81 on the winner's state on every draw, so the flower line is
	           // listed whenever m_nBuhua is positive.
	           if(sState.m_nBuhua >0)
	           {
	               sState.hiddenSet[81] = true;
	           }

	           fanIndex = 0;
	           displayedFanCount = 0;
		   
		   y = changePix_Y(176)+dis;
	           // Fans are paged: fanIndex counts every fan set on the winner, the first
	           // fanSkipCount are skipped and at most maxFanLines rows are drawn. With
	           // fanSkipCount 10 and maxFanLines 10, fans 11 to 20 are shown.
	           for (int j = 1; j <= 88; j++)
	           {
	               if (sState.hiddenSet[j])
	               {

	                   fanIndex++;
	                   if(fanIndex <= fanSkipCount)
	                   {
	                       continue;
	                   }
	                   displayedFanCount++;
	                   if (displayedFanCount >= maxFanLines+1)
	                   {
	                       break;
	                   }

			   canvas.drawText(FanName[j], changePix_X(520) + 0, y, paint);

			   // 各番种对应的番数
	                   int num = 6;
	                   // Points by fan index: 1-7 give 88, 8-13 give 64, 14-15 give 48, 16-18 give
	                   // 32, 19-27 give 24, 28-33 give 16, 34-38 give 12, 39-47 give 8, 48-54 keep
	                   // the default 6, 55-58 give 4, 59-68 give 2 and 69-88 give 1.
	                   if (j <= 7)
	                   {
	                       num = 88;
	                   }
	                   else if (j <= 13)
	                   {
	                       num = 64;
	                   }
	                   else if (j <= 15)
	                   {
	                       num = 48;
	                   }
	                   else if (j <= 18)
	                   {
	                       num = 32;
	                   }
	                   else if (j <= 27)
	                   {
	                       num = 24;
	                   }
	                   else if (j <= 33)
	                   {
	                       num = 16;
	                   }
	                   else if (j <= 38)
	                   {
	                       num = 12;
	                   }
	                   else if (j <= 47)
	                   {
	                       num = 8;
	                   }
	                   else if (j > 54)
	                   {
	                       num = j <= 58 ? 4 : (j <= 68 ? 2 : 1);
	                   }
	                   
	                   // Index 81 shows the flower count instead of a table value.
	                   if (j == 81)
	                   {
	                       num = sState.m_nBuhua;
	                   }

			   canvas.drawText(Integer.toString(num), changePix_X(660) + 0, y, paint);
	                 
	                   y = y + changePix_Y(25);
	               }
	           }
	          
	           // This list shares fanIndex and displayedFanCount with the fan list above, so
	           // paging continues across both. Points are 6 for entry 0, 4 for entries 1-2 and 2
	           // for entries 3-6.
	           for (int j = 0; j <= 6; j++)
	           {
	               if (sState.playerSelected[j])
	               {

	                   fanIndex++;
	                   if (fanIndex <= fanSkipCount)
	                   {
	                       continue;
	                   }
	                   displayedFanCount++;
	                   if (displayedFanCount >= maxFanLines + 1)
	                   {
	                       // The page is full. It returns here because nothing is drawn after this
	                       // list.
	                       return;
	                   }
	            
		   canvas.drawText(HunFanName[j + 1], changePix_X(540) + 0, y, paint);
	                  
	                   int k;
	                   if (j == 0)
	                   {
	                       k = 6;
	                   }
	                   else
	                   {
	                       if (j < 3)
	                       {
	                           k = 4;
	                       }
	                       else
	                       {
	                           k = 2;
	                       }
	                   }

			   canvas.drawText(Integer.toString(k), changePix_X(660) + 0, y, paint);

	                   y = y + changePix_Y(25);

	               }
	           }
	           return;
	       }
	       }
	}

}
