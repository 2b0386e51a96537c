package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GameView extends SurfaceView
	implements SurfaceHolder.Callback
{
	public int mjwidth =45,mjheight=71;
	public int nWidth=480,nHeight=320;
	public int nAllLeft =0,nAllTop=0;
	boolean dragging=false;
	GameEngine engine;
	Game game;
	BitButtonArray buttons;
	boolean isReady=false;
	char[] charBuffer;
	int[] handOrder;
    Bitmap tableBitmap,buttonBitmapH,cancelBitmap;
	BitButton actionButton;
	Tile currentTile;
	  public void DrawPlayCurrMjPad(Canvas canvas)
	  {
	    // Each seat with bDrawPlay set shows its PlayedMj at a fixed spot for that seat, shifted
	    // by nAllLeft and nAllTop.
	    for (int i=0;i<4;i++){
	    	PlayerHand  temp = game.players[i];
	    	if (temp.bDrawPlay) {
	    		int x,y;
	    	int	nType = 0;
	    	x = 0;
	    	y = 0;
	    	
	    		switch (i) {
	    		case 0:
	     		x = 600;
	    		y = 450;
	    		break;
	    		case 1:
	    		x = 1000;
	    		y = 250;
	    		break;
	    		case 2:
	    		x = 590;
	    		y = 100 + 30;
	    		break;
	    		case 3:
	    		x = 190;
	    		y = 280;
	    		break;
	    		}
	    		DrawMj(canvas,temp.PlayedMj, x+nAllLeft, y+nAllTop, nType);
	    	}
	    }
	  }
	  public void DrawText(Canvas canvas)
	  {
		  int[][] buttonPos = new int[22][2];
		  int i, nNum,y;
     	buttonPos[0][0] = 622; 
	 	buttonPos[0][1] = 366;
	 	buttonPos[2][0] = 600; 
	 	buttonPos[2][1] = 47;
	 	buttonPos[1][0] = 658; buttonPos[1][1] = 371;
	 	buttonPos[3][0] = 636; buttonPos[3][1] = 52;
	 	buttonPos[4][0] = 728; buttonPos[4][1] = 215;
	 	buttonPos[5][0] = 764; buttonPos[5][1] = 220;
	 	buttonPos[6][0] = 0; buttonPos[6][1] = 215;
	 	buttonPos[7][0] = 36; buttonPos[7][1] = 220;
	 	buttonPos[8][0] = 695; buttonPos[8][1] = 254;
	 	buttonPos[9][0] = 695; buttonPos[9][1] = 281;
	 	buttonPos[10][0] = 730; buttonPos[10][1] = 288;
	 	buttonPos[11][0] = 695; buttonPos[11][1] = 254;
	 	buttonPos[12][0] = 544; buttonPos[12][1] = 361;
	 	buttonPos[13][0] = 592; buttonPos[13][1] = 366;
	 	buttonPos[14][0] = 720; buttonPos[14][1] = 68;
	 	buttonPos[15][0] = 768; buttonPos[15][1] = 73;
	 	buttonPos[16][0] = 580; buttonPos[16][1] = 75;
	 	buttonPos[17][0] = 628; buttonPos[17][1] = 80;
	 	
	 	
	 	buttonPos[18][0] = 0;buttonPos[18][1] = 75;
	 	buttonPos[19][0] = 48;buttonPos[19][1] = 80;
	 	buttonPos[20][0] = 0;buttonPos[20][1] = 248;
	 	buttonPos[21][0] = 43;buttonPos[21][1] = 280;
	 	
	 	// Every x goes through changePix_X with nWidth and every y through changePix_Y with
	 	// nHeight before it is used.
	 	for(i=0;i<22;i++){
	 		for(y=0;y<2;y++){
	 			if(y == 0){
	 				 buttonPos[i][y] = this.changePix_X(buttonPos[i][y], nWidth);	
	 			}else{
	 				 buttonPos[i][y] = this.changePix_Y(buttonPos[i][y], nHeight);
	 			}
	 		}
	 	}
	 	
		 JoyDraw(canvas,buttonBitmapH, buttonPos[0][0], buttonPos[0][1], null);
		 nNum = game.players[0].m_nBuhua;
	 	DrawNum(canvas, nNum, buttonPos[1][0]-this.changePix_X(7), buttonPos[1][1]+
	 		this.changePix_Y(3));
	 	
	 	 JoyDraw(canvas,buttonBitmapH, buttonPos[2][0], buttonPos[2][1], null);
		 nNum = game.players[2].m_nBuhua;
	 	DrawNum(canvas, nNum, buttonPos[3][0]-this.changePix_X(7), buttonPos[3][1]+
	 		this.changePix_Y(3));
  }
	  public void DrawTing(Canvas canvas)
	  {
		  int bx,bcy,mx,mcy,rx,rcy,lx,lcy;
		  bx=this.changePix_X(744, nWidth);
		  bcy=this.changePix_Y(340, nHeight);
		  
		  mx=this.changePix_X(498, nWidth);
		  mcy=this.changePix_Y(30, nHeight);
		  
		  rx=this.changePix_X(718, nWidth);
		  rcy=this.changePix_Y(117, nHeight);
		  
		  lx=this.changePix_X(55, nWidth);
		  lcy=this.changePix_Y(117, nHeight);
		  
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap, bx, bcy, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap, rx, rcy, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap, mx, mcy, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap, lx, lcy, null);
	  }
	  public void DrawTingH(Canvas canvas)
	  {
		    // These positions are fixed offsets from nAllLeft and nAllTop and are not converted
		    // like those in DrawTing.
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 926, nAllTop + 452, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 306, nAllTop + 126, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 866, nAllTop + 120, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 151, nAllTop + 120, null);
	  }
	  public void DrawTingM(Canvas canvas)
	  {
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 444, nAllTop + 247, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 134, nAllTop + 75, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 400, nAllTop + 100, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 93, nAllTop + 100, null);
	  }
	  public void DrawTingPad(Canvas canvas)
	  {
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 1156, nAllTop + 525, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 938, nAllTop + 133, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 1040, nAllTop + 260, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 200, nAllTop + 260, null);
	  }
	  /**
	   * Only an exact 1280x720 screen uses decodeBgResource123. Every other size goes through
	   * decode1280x.
	   */
	  public Bitmap From1280(Resources res,int id)
	  {
		  if(MelsaliaApplication.getInstance().screenWidth==1280&&MelsaliaApplication.getInstance().screenHeight==720)
			  return Utils.decodeBgResource123(res,id);
		  return Utils.decode1280x(res,id);
	  }
	  /**
	   * Returns the index of the player 0 tile under (x, y), or CardNum for the drawn tile. It
	   * returns -1 when the hit is outside or the tile is not enabled.
	   */
	  public int GetChoose(int x, int y)
	  {
		    int i;
		    // left edge of player 0's hand row
		    int playerNum = MjLayout.layoutStart(game.players[0].CardNum,mjwidth,changePix_X(800),mjwidth)-this.changePix_X(18);

		    // The row is mjheight tall and sits 10 units above the 480 bottom edge.
		    int y1 = changePix_Y(480)-mjheight-this.changePix_Y(10);
		    if (x < playerNum)
		        return -1;
		    if (y < y1 || y > mjheight + y1) 
		        return -1;
		    if (x <= game.players[0].CardNum*mjwidth + playerNum) {
		        // With mjwidth 45, a touch 100 past the left edge gives tile 2.
		        i = (x - playerNum) / mjwidth;
		        if (game.players[0].m_bEnabled[i]) {
		            return i;
		        } else {
		            return -1;
		        }
		    }
		    if (game.players[0].bHand) {
		        // The drawn tile fills the last mjwidth before x 800, outside the hand row.
		        if (x >= changePix_X(800)-mjwidth && x <= changePix_X(800))
		        {
		            i = game.players[0].CardNum;
		            if (game.players[0].m_bEnabled[i]) {
		                return i;
		            } else {
		                return -1;
		            }
		        }
		    }
		    return -1;
		}
	  public void GetGameInfo()
		{
			// decode the packed game state delivered by the engine
			engine.getgameinfo(charBuffer);
			int i=0, j=0, nNum=0,k=1;

			game.dealerIndex=charBuffer[i++];
			// For seats 0 and 2 the score block holds three ints and then 88 flags, stored at
			// hiddenSet[1..88]. That is 91 ints per seat, or 182 of the 200 slots, and hiddenSet
			// needs at least 89 entries.
			if (game.dealerIndex==2) {
				buttons.GetButton(5).Visibled=false;
				PlayerHand  temp;
				int n=0;
				int[] nBuf1 = new int[200];
 		   engine.getgamepalyerscore(nBuf1);
 		   
 		   for (int k1 = 0; k1 < 4; k1++) {
 	            if (k1 != 1 && k1 != 3) {
		          temp=game.players[k1];
		          temp.currscore=nBuf1[n++];
		          temp.fan=nBuf1[n++];
                  temp.score=nBuf1[n++];

	            for (int j1 = 1; j1 <= 88; j1++) {
                    if (nBuf1[n++] == 1) {
                        game.players[k1].hiddenSet[j1] = true;
                    } else {
                        game.players[k1].hiddenSet[j1] = false;
                    }
 		   }
 	            }
				}
 		   }

			for(i=0;i<72;i++) game.tiles[i]=charBuffer[k++];
			if (charBuffer[k++]==1) {
	            game.bFinished = true;
	        }else{
	        	game.bFinished = false;
	        }
			// Player records always start at offset 100, wherever the header ended. The header
			// fills indices 0 to 73: the dealer, 72 tiles and the finished flag.
			int allind=100;
			// Only seats 0 and 2 are decoded. Seat 2's record starts right after seat 0's. Every
			// field is read in sequence with allind++, so adding, removing or reordering one read
			// shifts every later field, including the button and game fields after this loop.
			for(int u=0;u<4;u++){
				if (u != 1 && u != 3) {
				PlayerHand temp=game.players[u];
				temp.CardNum=charBuffer[allind++]; 
				for(i=0;i<temp.CardNum;i++){
					temp.Mj[i].rank=charBuffer[allind++];
					temp.Mj[i].suit=charBuffer[allind++];
				}
				if (charBuffer[allind++]==1) {
		            temp.bHand = true;
		        }else{
		        	temp.bHand = false;
		        }
				temp.HandMj.rank=charBuffer[allind++];
				temp.HandMj.suit=charBuffer[allind++];
				temp.gMjNum=charBuffer[allind++];
				for(i=0;i<temp.gMjNum;i++){
					temp.gMj[i].count=charBuffer[allind++];
					temp.gMj[i].type=charBuffer[allind++];
					
					for(int l=0;l<4;l++){
					temp.gMj[i].tiles[l].rank = charBuffer[allind++];
					temp.gMj[i].tiles[l].suit = charBuffer[allind++];
				   temp.gMj[i].colors[l] = charBuffer[allind++];
					temp.gMj[i].maxTiles[l].rank = charBuffer[allind++];
					temp.gMj[i].maxTiles[l].suit = charBuffer[allind++];
					}
					temp.m_nGangType[i]=charBuffer[allind++];
					temp.gMjPos[i]=charBuffer[allind++];
					temp.gMjMing[i].rank=charBuffer[allind++];
					temp.gMjMing[i].suit=charBuffer[allind++];
				}
                
				temp.GivedMjNum=charBuffer[allind++]; 
				for(i=0;i<temp.GivedMjNum;i++){
					temp.GivedMj[i].rank=charBuffer[allind++];
					temp.GivedMj[i].suit=charBuffer[allind++];
				}
				
				if (charBuffer[allind++]==1) {
		            temp.bDrawPlay = true;
		        }else{
		        	temp.bDrawPlay = false;
		        }
				temp.PlayedMj.rank=charBuffer[allind++];
				temp.PlayedMj.suit=charBuffer[allind++];
				if (temp.bDrawPlay) {
					// Seat 2 is decoded after seat 0, so when both have bDrawPlay set, currentTile
					// ends up holding seat 2's tile.
					currentTile.suit =temp.PlayedMj.suit ;
				currentTile.rank = temp.PlayedMj.rank ;
				}
				temp.action=charBuffer[allind++];

				if (charBuffer[allind++]==1) {
		            temp.bting = true;
		        }else{
		        	temp.bting = false;
		        }

				if (charBuffer[allind++]==1) {
		            temp.pendingDecision = true;
		        }else{
		        	temp.pendingDecision = false;
		        }

				if (charBuffer[allind++]==1) {
		            temp.pendingFlagTwo = true;
		        }else{
		        	temp.pendingFlagTwo = false;
		        }

				// Reads CardNum + 1 enabled flags. The extra flag at index CardNum belongs to the
				// drawn tile, which GetChoose checks, so m_bEnabled needs at least CardNum + 1
				// slots.
				for (k = 0; k <= temp.CardNum; k++) {
					if (charBuffer[allind++]==1) {
			            temp.m_bEnabled[k] = true;
			        }else{
			        	temp.m_bEnabled[k] = false;
			        }
				}
				if (charBuffer[allind++]==1) {
		            temp.bhu = true;
		        }else{
		        	temp.bhu = false;
		        }

				temp.extraTile.rank=charBuffer[allind++];
				temp.extraTile.suit=charBuffer[allind++];

				
				temp.sideIndex=charBuffer[allind++];
				for(i=0;i<temp.sideIndex;i++){
					temp.m_MaxGetMj[i].count =charBuffer[allind++];
					temp.m_MaxGetMj[i].type=charBuffer[allind++];
					for(int l=0;l<4;l++){
						temp.m_MaxGetMj[i].tiles[l].rank = charBuffer[allind++];
						temp.m_MaxGetMj[i].tiles[l].suit = charBuffer[allind++];
						 temp.m_MaxGetMj[i].colors[l] = charBuffer[allind++] ;
						temp.m_MaxGetMj[i].maxTiles[l].rank =  charBuffer[allind++] ;
						temp.m_MaxGetMj[i].maxTiles[l].suit = charBuffer[allind++] ;
					}
				}
				temp.m_nBuhua=charBuffer[allind++];

				// A second ting byte replaces the value read above. Both bytes must still be
				// consumed to keep later offsets aligned.
				if (charBuffer[allind++]==1) {
		           temp.bting = true;
		        }else{
		        	temp.bting = false;
		        }
				if (temp.bhu) {
					if (game.dealerIndex==2)  temp.removeTile(temp.extraTile);
				}
				}
			}
	    // Eight buttons take two bytes each, visible then enabled, for 16 bytes in all.
	    for(i=0;i<=7;i++){
	    	if (charBuffer[allind++]==1) {
	            this.buttons.GetButton(i).Visibled=true;
	        }else{
	        	this.buttons.GetButton(i).Visibled=false;
	        }
			if (charBuffer[allind++]==1) {
	           this.buttons.GetButton(i).Enabled=true;
	        }else{
	        	this.buttons.GetButton(i).Enabled=false;
	        }
	    }
	    buttons.GetButton(4).Visibled= false;
		// While button 3 shows, each other action button appears only if it is enabled. They are
		// packed leftward from x 680 in steps of 75: button 3 at 680, button 2 at 605, then 7, 1,
		// 0 and 6. With buttons 2 and 1 visible, button 1 lands at 680 - 2*75 = 530.
		if(buttons.GetButton(3).Visibled ){
		    buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
		    buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
		    buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
		    buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
		    buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
	        nNum = 1;
	        this.buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
	        if (buttons.GetButton(2).Visibled) {
	            this.buttons.SetButtonPos(2, changePix_X(605), changePix_Y(300));
	            j = nNum + 1;
	        }else
	        j = nNum;
			if (buttons.GetButton(7).Visibled == true) {
				this.buttons.SetButtonPos(7, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(1).Visibled == true) {
				this.buttons.SetButtonPos(1, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(0).Visibled == true) {
				this.buttons.SetButtonPos(0, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(6).Visibled == true) {
			    this.buttons.SetButtonPos(6, changePix_X(680-j*75), changePix_Y(300));
			}

		}
		// The game fields follow directly after the 16 button bytes.
		game.CurrMjIndex=charBuffer[allind++];
		game.sezipoint[0]=charBuffer[allind++];
		game.sezipoint[1]=charBuffer[allind++];;
		game.roundIndex=charBuffer[allind++];
		game.m_nwhoisbanker=charBuffer[allind++];
		game.turnCount=charBuffer[allind++];

		if (charBuffer[allind++]==1) {
            game.bWaiting = true;
        }else{
        	game.bWaiting = false;
        }
		game.remainingTiles=charBuffer[allind++];

		// Chow buttons are hidden on every update and shown again only when the checks below pass.
		this.buttons.GetButton(15).Visibled=false;
		this.buttons.GetButton(16).Visibled =false;
		this.buttons.GetButton(17).Visibled =false;
		// Button 15 needs rank-2 and rank-1 (rank at least 3). Button 16 needs rank-1 and rank+1
		// (rank 2 to 8). Button 17 needs rank+1 and rank+2 (rank at most 7). These bounds keep
		// every lookup within ranks 1 to 9.
		if (game.players[0].pendingFlagTwo &&this.buttons.GetButton(3).Visibled && !this.buttons.GetButton(6).Visibled) {
			if (currentTile.rank>= 3) {
				if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank- 2) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank - 1) >= 1)
		            {
		                this.buttons.GetButton(15).Visibled=true;
		            }
		        }
			}

		    if (currentTile.rank >= 2 && currentTile.rank <= 8)
		    {
		        if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank - 1) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 1) >= 1)
		            {
		            	this.buttons.GetButton(16).Visibled=true;
		            }
		        }
		    }
		    if (currentTile.rank <= 7) {
		        if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 1) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 2) >= 1)
		            {
		            	this.buttons.GetButton(17).Visibled=true;
		            }
		        }
		    } 
			// Visible chow buttons go leftward in steps of 120, at 560, 440 and 320 before
			// conversion.
			j = 1;
			for (i = 15; i <= 17; i++) {
		        if (this.buttons.GetButton(i).Visibled) {
		            this.buttons.SetButtonPos(i,changePix_X( 680-j*120), changePix_Y(300));
		            j++;
		        }
		    }
		}
		// Plays at most 20 queued sounds per update and stops early once PlaySoundList returns 0.
		for(int l=0;l<20;l++){
			if (PlaySoundList() == 0) {
				 break;
			}
		}
	
	}

}
