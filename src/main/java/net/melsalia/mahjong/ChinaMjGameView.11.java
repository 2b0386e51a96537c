package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback{
	Bitmap backgroundBitmap;
	Bitmap buttonBitmap;
	Bitmap backgroundBitmap2;
	Bitmap avatarBitmap;
	Bitmap scoreBackground;
	Bitmap avatarFrame;
	Bitmap[] avatarImages;
	Bitmap arrowBitmap;
	Bitmap disabledMask;
	Bitmap miniFanImage;
	Bitmap arrowImage;
	Bitmap cursorBitmap;
	Bitmap extraBitmap;
	Bitmap bgImage2;
	Bitmap[] actionTextImages;
	Bitmap[] bottomTileImages;
	Bitmap[] backTileImages;
	Bitmap[] actionIcons;
	Bitmap[] actionBitmaps;
	BitButton actionButton2;
	Bitmap[] dealBitmaps;
	Bitmap[] actionImages;
	Bitmap[] numberBitmaps;
	Bitmap[] windBitmaps;
	Bitmap[] topTiles;
	Bitmap[] bottomTiles;
	Bitmap[] leftTiles;
	Bitmap[] rightTiles;
	Bitmap diceBitmap;
	Bitmap[] diceBitmaps;
	Bitmap[] buttonBitmaps;
	BitButtonArray buttons;
	Timer refreshTimer;
	private ChinaDrawThread actionHandler;
	boolean[] playerFlags =new boolean[4];
	public int nWidth=480;
	public int nHeight=320;
	int frameCounter=0;
	int hoverIndex=0;	
	char[] charBuffer;
	int[] discardYs;
	boolean isVisible=true;
	private boolean firstDraw=true;
	boolean choiceLocked=false;
	boolean autoPlayFlag=false;	
	GameEngine gameEngine;
	boolean inputBlocked;
	Game game;
	public  void OnTimer()  {
		int ret;
		if(gameEngine.loggedIn)
		{
			// The engine's ontime check runs only on every fifth call, with frameCounter counting
			// the calls in between.
			if(++frameCounter>=5)
			{
				frameCounter=0;
				if(gameEngine.ontime()==0){
					if( game.turnCount == 0&&game.dealerIndex==1 )
					{
						if( buttons.GetButton(3).Visibled == true )
						{
							char msg[]=new char[129];
							for( int i=0; i<129; ++i )	msg[i] = 0;
							
							msg[3] = 0;
							// msg[0] holds the message kind and msg[3] its payload. The rest of
							// the 129-char buffer stays zero.
							msg[0] = 1;
							gameEngine.sendmsg(msg);
						}
						else if(game.bFinished ==true)
						{

							// The tile in hand is copied into PlayedMj before it is encoded, so
							// MjToChar sends that tile.
							game.players[0].PlayedMj.rank = game.players[0].HandMj.rank;
							game.players[0].PlayedMj.suit = game.players[0].HandMj.suit;
							//发送出牌消息
							char msg[]=new char[129];
							for( int i=0; i<129; ++i )	msg[i] = 0;
							msg[3] = (char) MjToChar(game.players[0].PlayedMj);
							msg[0] = 2;
							gameEngine.sendmsg(msg);
						}
					}
				}
			}
			switch( gameEngine.chinamjontimer() )
			{
				case 2:
					{
						// Only the first four entries are copied, one per player.
						char action[] = new char[10];
						gameEngine.chinamjgetplayeraction( action );
						for( int i=0; i<4; ++i )
						game.players[i].action = action[i];
					}
					break;
				case 3:
					GetGameInfo();
					Log.v("1234", Integer.toString(game.remainingTiles));

							{
								char action[] = new char[10];
								gameEngine.chinamjgetplayeraction( action );
								for( int i=0; i<4; ++i )
								game.players[i].action = action[i];
							}
						break;
			}
		}else{
			ret=0;
			for(int k=0;k<4;k++){
				if( game.players[k].action == 3)
					ret=1;
			}
			//有玩家动作为3时，每3次才查询一次
			if(ret!=0&&++hoverIndex<3)
				ret=0;
			else{
				hoverIndex=0;
				ret=1;
			}
			if(ret!=0){
				switch( gameEngine.chinamjontimer() )
				{
					case 1:
						GetGameInfo();
						break;
					case 2:
						{
							char action[] = new char[10];
							gameEngine.chinamjgetplayeraction( action );
							for( int i=0; i<4; ++i )
							game.players[i].action = action[i];
						}
						break;
					case 3:
						GetGameInfo();
						Log.v("1234", Integer.toString(game.remainingTiles));
	
								{
									char action[] = new char[10];
									gameEngine.chinamjgetplayeraction( action );
									for( int i=0; i<4; ++i )
									game.players[i].action = action[i];
								}
							break;
				}
			}
		}
	}
	public  void PlaySoundForNet(){
		int choiceonly;
		for(int x=0;x<4;x++){
			
			if( getsex(x) )
				choiceonly=1;
			else
				choiceonly=0;
			if(game.players[x].bDrawPlay ){
				if(choiceonly==1)
					zhenrenyuyin(game.players[x].PlayedMj.suit, game.players[x].PlayedMj.rank, true);
				else
					zhenrenyuyin(game.players[x].PlayedMj.suit, game.players[x].PlayedMj.rank, false);
			}
			
			if(game.players[x].action==1){
	        	if(gameEngine.enabled){
	        		if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(108);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(67);
	        	}
			}else if(game.players[x].action==2){
	        		if(gameEngine.enabled){
	        			if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(110);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(69);
	        		}
			}
			
			
			// playerFlags latches, so this sound plays only once per player. Nothing in this class
			// clears it.
			if(game.players[x].bting&&playerFlags[x]==false&&gameEngine.enabled){
				playerFlags[x]=true;
				if(choiceonly!=0)
        			MelsaliaApplication.getInstance().soundPool.play(109);
        		else
        			MelsaliaApplication.getInstance().soundPool.play(68);
			}
			
			if(game.players[x].action==5){
				if(gameEngine.enabled){
						if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(113);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(72);
				}
			}
			
			if(game.players[x].bhu||game.players[x].action==3){
				if(gameEngine.enabled){
				if(choiceonly!=0)
        			MelsaliaApplication.getInstance().soundPool.play(111);
        		else
        			MelsaliaApplication.getInstance().soundPool.play(70);
				}
			}
			
			if( game.players[x].HandMj.suit == 4)
			{
				TLog.e("buhua", x + "抓到补花了");
			}
			if( game.players[x].bHand == true )			//摸牌音效
			{
				if( game.players[x].HandMj.suit == 4 )
				{
					if(gameEngine.enabled){
						if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(112);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(71);
					}
				}
			}
		}
	}
	public  int PlaySoundList(){
		char msg[]=new char[10];
		int ret=gameEngine.chinamjgetsoundlist(msg);
		int choiceonly;
		if(inputBlocked )
			return ret;
		if(MelsaliaApplication.getInstance().soundPool==null)
			return ret;
		
		// ret is returned even when sound is blocked or the pool is missing, so the caller still
		// learns whether an entry was read. msg[1] is a seat index into seatIds.
		if(ret==1)
		{
			// Seats at 6 or above select the first of each pair of sound ids, matching getsex.
			if( gameEngine.seatIds[msg[1]] >= 6 )
		 		choiceonly=1;
		 	else
		 		choiceonly=0;
		
		 	switch(msg[0])
		 	{
		 	case 0x12: 
	 			if(choiceonly!=0)
	 				zhenrenyuyin(msg[2],msg[3], true);
	 			else
	 				zhenrenyuyin(msg[2],msg[3], false);
		 		break;
		 	case 1:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	    				MelsaliaApplication.getInstance().soundPool.play(110);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(69);
		 		}
		 		break;
		 	// Case 2 plays the same ids as case 1.
		 	case 2:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
		 				MelsaliaApplication.getInstance().soundPool.play(110);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(69);
		 		}
		 		break;
		 	case 3:
		 		if(gameEngine.enabled){
					if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(114);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(73);
				}
		 		break;
		 	case 0:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	    				MelsaliaApplication.getInstance().soundPool.play(108);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(67);
		 		}
		 		break;
		 	case 5:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(113);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(72);
		 		}
		 		break;
		 	case 4:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(111);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(70);
		 		}
		 		break;
		 	case 6:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(109);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(68);
		 		}
		 		break;
		 	case 0x13:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(112);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(71);
		 		}
		 	}
		}
		return ret;
	}
	public void myDraw() {	
	}
	@Override
	protected final void onDetachedFromWindow(){
		TLog.e("GameView", "onDetachedFromWindow");
		// The engine drops its reference to this view before the bitmaps are recycled, then the
		// sound pool is released.
		gameEngine.releaseGameView();
		destroyBitmap();
		MelsaliaApplication.getInstance().destroySound();
		super.onDetachedFromWindow();
	}
	public void destroyBitmap()
	{
		if (buttons != null) {
			buttons.destroy();
		}
		Utils.recycle(bgImage2);
		Utils.recycle(arrowBitmap);
		Utils.recycle(buttonBitmap);
		Utils.recycle(miniFanImage);
		Utils.recycle(arrowImage);
		Utils.recycle(diceBitmap);
		Utils.recycle(avatarFrame);
		Utils.recycle(extraBitmap);
		Utils.recycle(disabledMask);
		Utils.recycle(scoreBackground);
		Utils.recycle(avatarBitmap);
		Utils.recycle(backgroundBitmap2);
		Utils.recycle(cursorBitmap);
		Utils.recycle(backgroundBitmap);
		Utils.recycle(bottomTileImages);
		Utils.recycle(backTileImages);
		Utils.recycle(actionIcons);
		Utils.recycle(actionBitmaps);
		Utils.recycle(avatarImages);
		Utils.recycle(windBitmaps);
		Utils.recycle(dealBitmaps);
		Utils.recycle(actionTextImages);
		Utils.recycle(actionImages);
		Utils.recycle(numberBitmaps);
		Utils.recycle(topTiles);
		Utils.recycle(bottomTiles);
		Utils.recycle(leftTiles);
		Utils.recycle(rightTiles);
		Utils.recycle(buttonBitmaps);
		Utils.recycle(diceBitmaps);
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		actionHandler=new ChinaDrawThread(this.getHolder(),this);
		actionHandler.setFlag(true);
		actionHandler.start();
		// A cancelled java.util.Timer cannot be scheduled again, so each new surface gets a fresh
		// Timer; surfaceDestroyed cancels it.
		refreshTimer=new Timer();
		refreshTimer.schedule(new ViewTimerTask(this), 0, 20);
	}

	/**
	 * The timer is cancelled first so no tick runs against a stopped view. The join is retried
	 * until it succeeds because an interrupt is swallowed, so this method does not return while
	 * the draw thread is still running.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		refreshTimer.cancel();
		boolean retry=true;
		actionHandler.setFlag(false);
		while(retry){
			try{
				actionHandler.join();
				retry=false;
			}catch(InterruptedException e){}
		}
		// A local game is saved whenever the surface goes away; a logged-in game is not.
		if(!gameEngine.loggedIn) gameEngine.chinamjsave();
	}
	
	public void operatePlayCard(){
		if(gameEngine.loggedIn)
		{
			// While actionButton2 is showing and no choice is locked in, a discard is not sent.
			if(actionButton2.Visibled == true && !choiceLocked)
			{
				return;
			}
			//发送出牌消息
			char msg[]=new char[129];
			for( int i=0; i<129; ++i )	msg[i] = 0;

			msg[0] = 2;
			msg[3] = (char) MjToChar(game.players[0].PlayedMj);
			gameEngine.sendmsg(msg);
			// bFinished is cleared only on the logged-in path, after the discard has been sent.
			game.bFinished = false;
			Log.v("123", "sendmsg");
			char a = game.players[0].PlayedMj.rank;
			char b = game.players[0].PlayedMj.suit;
		}
		else
		{
			// The offline engine takes rank then suit as plain chars. The online message packs the
			// tile with MjToChar instead.
			char[] chs = new char[10];
			chs[0] = game.players[0].PlayedMj.rank;
			chs[1] = game.players[0].PlayedMj.suit;
			
			gameEngine.chinamjplaymj(chs);
		}
		// The game state is refreshed after either path, so the played tile is reflected at once.
		GetGameInfo();
	}
	public void zhenrenyuyin(int taccount,int choiceonly,boolean sex){
		if(inputBlocked)
			return;
		
		if(!gameEngine.enabled)
			return;
		
		
		TLog.e("majiang", "soundmj.Type=" + taccount + ",soundmj.Point=" + choiceonly);
		// The sound id is a per-suit base plus the rank minus one, so ranks 1 to 9 map to
		// consecutive ids. For example, suit 0, rank 3 with sex true plays 92+3-1 = 94. Callers
		// pass the suit first and the rank second.
		switch(taccount){
    	case 0:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(92+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(51+choiceonly-1);
    		break;
    	case 1:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(83+choiceonly-1);    			
    		else
    			MelsaliaApplication.getInstance().soundPool.play(42+choiceonly-1);
    		break;
    	case 2:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(74+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(33+choiceonly-1);
    		break;
    	case 3:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(101+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(60+choiceonly-1);
    		break;
    	case 4://补花
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(112);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(71);
    		break;
    	}
		
	}
	public  void drawSezi(Canvas canvas){
		// Outside dealer state 3, firstDraw is re-armed, so message 22 is sent once each time that
		// state is entered.
		if(game.dealerIndex != 3) 
			{firstDraw=true;return;}
		if(firstDraw==true){
			firstDraw=false;
			isVisible=true;
			gameEngine.handler.sendEmptyMessage(22);
		}
		// This plays on every draw call while roundIndex stays 1, not only once.
		if(game.roundIndex == 1){
			if(gameEngine.enabled)
				MelsaliaApplication.getInstance().soundPool.play(20);
		}
		
		// roundIndex 0 to 9 picks one of the ten dice positions and frames. From 10 to 14 only the
		// two final faces are drawn, and from 15 on nothing is drawn.
		if(game.dealerIndex == 3&&game.roundIndex>=0){
		int diceX[]=new int[10];
		int diceY[]=new int[10];
		if(gameEngine.screenWidth<=480){
			diceX[0]=50;
			diceY[0]=33;
			diceX[1]=60;
			diceY[1]=44;
			diceX[2]=76;
			diceY[2]=63;
			diceX[3]=90;
			diceY[3]=75;
			diceX[4]=115;
			diceY[4]=108;
			diceX[5]=128;
			diceY[5]=125;
			diceX[6]=145;
			diceY[6]=142;
			diceX[7]=159;
			diceY[7]=156;
			diceX[8]=178;
			diceY[8]=163;
			diceX[9]=194;
			diceY[9]=171;
		}else{
			diceX[0]=Utils.changePix_X(92);
			diceY[0]=Utils.changePix_Y(59);
			diceX[1]=Utils.changePix_X(114);
			diceY[1]=Utils.changePix_Y(76);
			diceX[2]=Utils.changePix_X(126);
			diceY[2]=Utils.changePix_Y(94);
			diceX[3]=Utils.changePix_X(141);
			diceY[3]=Utils.changePix_Y(130);
			diceX[4]=Utils.changePix_X(186);
			diceY[4]=Utils.changePix_Y(174);
			diceX[5]=Utils.changePix_X(212);
			diceY[5]=Utils.changePix_Y(202);
			diceX[6]=Utils.changePix_X(233);
			diceY[6]=Utils.changePix_Y(220);
			diceX[7]=Utils.changePix_X(258);
			diceY[7]=Utils.changePix_Y(238);
			diceX[8]=Utils.changePix_X(287);
			diceY[8]=Utils.changePix_Y(254);
			diceX[9]=Utils.changePix_X(325);
			diceY[9]=Utils.changePix_Y(255);
		}
		
		if(gameEngine.screenWidth<800){
			// With the default nWidth of 480 this gives 120, so the faces land at x 238 and 235.
			int width=(nWidth/2-120);
			if(game.roundIndex<10)
				JoyDraw(canvas, diceBitmaps[game.roundIndex], diceX[game.roundIndex], diceY[game.roundIndex], null);
			else if(game.roundIndex<15){
				if(game.roundIndex>=10){
					// Faces are checked to be 1 to 6 before indexing, because buttonBitmaps is
					// read at face-1, which is 0 to 5.
					if(game.sezipoint[0]>=1&&game.sezipoint[0]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[0]-1], width+118, 171, null);
					if(game.sezipoint[1]>=1&&game.sezipoint[1]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[1]-1], width+115, 212, null);
				}
			}
		}else{
			int width=Utils.changePix_X(120);
			if(game.roundIndex<10)
				JoyDraw(canvas, diceBitmaps[game.roundIndex], diceX[game.roundIndex], diceY[game.roundIndex], null);
			else if(game.roundIndex<15){
				if(game.roundIndex>=10){
					if(game.sezipoint[0]>=1&&game.sezipoint[0]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[0]-1], width+Utils.changePix_X(218), Utils.changePix_Y(221), null);
					if(game.sezipoint[1]>=1&&game.sezipoint[1]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[1]-1], width+Utils.changePix_X(215), Utils.changePix_Y(262), null);
				}
			}
		}
		}
	}
	/**
	 * xORy false scales against nWidth, true against nHeight.
	 */
	public int getCurrentScreenPix(int pix,boolean xORy){
		int ret=0;
		if(!xORy)
			ret=changePix_X(pix,nWidth);
		else
			ret= changePix_Y(pix, nHeight);
		return ret;
	}
	/**
	 * Returns true for seatIds at 6 or above, which selects the first of each pair of sound ids.
	 */
	public boolean getsex(int num){
		if(gameEngine.seatIds[num] < 6)	return false;
		return true;
	}
}
