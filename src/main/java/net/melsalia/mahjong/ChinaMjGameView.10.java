package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback
{
	GameEngine gameEngine;
	Game game;
	
    Tile currentTile;
    Bitmap backgroundBitmap2;
    BitButtonArray buttons;
    BitButton button;
    char[] charBuffer;
    int[] gameValues;

    boolean flagDrawn=false;
    boolean enabled=true;
    boolean stateFlag=false;
	
	public int mjwidth=45;
	public int mjheight=71;
	
	public int GetChoose(int x,int y)
	{
		
		int nx=changePix_X(800)+0;
		int hx=TileLayout.layoutStart(game.players[0].CardNum,mjwidth,nx,mjwidth);
		// The hit area starts 20 scaled units left of where the hand layout begins, and only
		// touches within one tile height of the row above the bottom margin count.
		int pengx=hx-changePix_X(20);
		int py=changePix_Y(480)-mjheight-changePix_Y(10);
		if(x<pengx)
		{
			return -1;
		}
		
		if(y<py || y>py+mjheight)
		{
			return -1;
		}
		if(x <=pengx+game.players[0].CardNum*mjwidth)
		{
			// Index of the tile under x. With mjwidth 45, x = pengx + 100 picks tile 2. Tiles the
			// engine has not enabled give -1.
			int choose=(x-pengx)/mjwidth;
			if(!game.players[0].m_bEnabled[choose])
				return -1;
			return choose;
		}
		else if(game.players[0].bHand && x>= changePix_X(800)-mjwidth+0&& x<=changePix_X(800)+0)
		{
				if(!game.players[0].m_bEnabled[game.players[0].CardNum])
					return -1;
			return game.players[0].CardNum;
		}
		return -1;
	} 
	
	public void GetGameInfo()
    {
        gameEngine.chinamjgetgameinfo(charBuffer);
        game.gameState=charBuffer[0];
		buttons.GetButton(5).Visibled=false;
        int[] scores=new int[600];
        gameEngine.chinamjgetgamepalyerscore(scores);
        int idx = 0;
        // Each player takes 104 ints: three scores, 88 hiddenSet flags (indices 1 to 88), 7
        // playerSelected flags and 6 skipped values. Four players use 416 of the 600 slots.
        // GetPlayerScore reads the same layout and must change with it.
        for (byte j = 0;j < 4; j++) {
        	game.players[j].currscore = scores[idx++];
            game.players[j].fan = scores[idx++];
            game.players[j].score = scores[idx++];

            for (int k = 1;k <= 88 ;k++) {
                if (scores[idx++] == 1) {
                    game.players[j].hiddenSet[k] = true;
                } else {
                    game.players[j].hiddenSet[k] = false;
                }
            }
            for (int k = 0;k <= 6 ;k++) {
                if (scores[idx++] == 1) {
                    game.players[j].playerSelected[k] = true;
                } else {
                    game.players[j].playerSelected[k] = false;
                }
            }
            // six further values per player are not used here
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
        }
        
        int i=1;
        

        for(int m=0;m<72;m++)
        {
        	game.tiles[m]=charBuffer[i];
        	i++;
        }
        if(charBuffer[i]==1)
			game.bFinished=true;
		else
			game.bFinished=false;
        i++;
		game.m_nMiniFan=charBuffer[i];
		i++;
		
        if (charBuffer[i] == 1) {
            game.g_bUseCaiShen = true;
        } else {
        	game.g_bUseCaiShen = false;
        }
        i++;
        
        game.m_CaiShen.suit=charBuffer[i];
		i++;
		game.m_CaiShen.rank=charBuffer[i];
		// the player data starts at a fixed offset
		i=100;
		
		for(char k=0;k<4;k++)
        {
			game.players[k].CardNum=charBuffer[i];
			i++;
			for(char j=0;j<game.players[k].CardNum;j++)
			{
				game.players[k].Mj[j].rank=charBuffer[i];
				i=i+1;
				game.players[k].Mj[j].suit=charBuffer[i];
				i=i+1;
			}
			if(charBuffer[i]==1)
				game.players[k].bHand=true;
			else
				game.players[k].bHand=false;
			i=i+1;
			game.players[k].HandMj.rank=charBuffer[i];
			i=i+1;
			game.players[k].HandMj.suit=charBuffer[i];
			i=i+1;


            game.players[k].gMjNum = charBuffer[i];
            i=i+1;
            // Each meld takes 26 values: type and source, then five values per tile (rank, suit,
            // flag, linked rank, linked suit) for four tiles, then gang type, position, and the
            // rank and suit of gMjMing.
            for (char j = 0; j < game.players[k].gMjNum; j++) {
                game.players[k].gMj[j].type = charBuffer[i];
                i=i+1;
                game.players[k].gMj[j].source = charBuffer[i];
                i=i+1;
                for (char m = 0; m < 4; m++) {
                    game.players[k].gMj[j].tiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].tiles[m].suit = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].flags[m] = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].linkedTiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].linkedTiles[m].suit = charBuffer[i];
                    i=i+1;
                }
                game.players[k].m_nGangType[j] = charBuffer[i];
                i=i+1;
                game.players[k].gMjPos[j] = charBuffer[i];
                i=i+1;
                game.players[k].gMjMing[j].rank = charBuffer[i];
                i=i+1;
                game.players[k].gMjMing[j].suit = charBuffer[i];
                i=i+1;
                game.players[k].setGangMing(game.players[k].gMjMing[j],j);
            }

            game.players[k].GivedMjNum = charBuffer[i];
            i=i+1;
            for (char j = 0; j < game.players[k].GivedMjNum; j++) {
                game.players[k].GivedMj[j].rank = charBuffer[i];
                i=i+1;
                game.players[k].GivedMj[j].suit = charBuffer[i];
                i=i+1;
            }
            if (charBuffer[i] == 1) {
            	game.players[k].bDrawPlay = true;
            } else {
            	game.players[k].bDrawPlay = false;
            }
            i=i+1;
            game.players[k].PlayedMj.rank = charBuffer[i];
            i=i+1;
            game.players[k].PlayedMj.suit = charBuffer[i];
            i=i+1;
            // Every player with bDrawPlay set overwrites lastPlayedTile and currentTile, so the
            // highest such seat wins. The chi checks below depend on currentTile having been set
            // here first.
            if(game.players[k].bDrawPlay ==true)
            {
            	game.lastPlayedTile.suit=game.players[k].PlayedMj.suit;
            	game.lastPlayedTile.rank=game.players[k].PlayedMj.rank;
            	
            	this.currentTile.suit=game.players[k].PlayedMj.suit;
            	this.currentTile.rank=game.players[k].PlayedMj.rank;
            }
            game.players[k].action = charBuffer[i];
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].bting = true;
            } else {
            	game.players[k].bting = false;
            }
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].bOptionFlag = true;
            } else {
            	game.players[k].bOptionFlag = false;
            }
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].canChi = true;
            } else {
            	game.players[k].canChi = false;
            }
            i=i+1;

            // CardNum + 1 flags are read: one per hand tile, plus the drawn-tile slot at index
            // CardNum, which GetChoose also checks.
            for (int j = 0; j <= game.players[k].CardNum; j++) {
                if (charBuffer[i] == 1) {
                    game.players[k].m_bEnabled[j] = true;
                } else {
                    game.players[k].m_bEnabled[j] = false;
                }
                
                i=i+1;
            }
            if (charBuffer[i] == 1) {
                game.players[k].bhu = true;
            } else {
            	game.players[k].bhu = false;
            }
            i=i+1;
            game.players[k].extraTile.rank = charBuffer[i];
            i=i+1;
            game.players[k].extraTile.suit = charBuffer[i];
            i=i+1;
            game.players[k].humj.rank = game.players[k].extraTile.rank;
            game.players[k].humj.suit = game.players[k].extraTile.suit;
            game.players[k].maxGetMjNum = charBuffer[i];
            i=i+1;
            for (int j = 0; j < game.players[k].maxGetMjNum; j++) {
                game.players[k].m_MaxGetMj[j].type = charBuffer[i];
                i=i+1;
                game.players[k].m_MaxGetMj[j].source = charBuffer[i];
                i=i+1;
                for (int m = 0; m < 4; m++) {
                    game.players[k].m_MaxGetMj[j].tiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].tiles[m].suit = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].flags[m] = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].linkedTiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].linkedTiles[m].suit = charBuffer[i];
                    i=i+1;
                }
            }
            game.players[k].m_nBuhua = charBuffer[i];
            i=i+1;
            game.players[k].m_nQuanFeng = charBuffer[i];
            i=i+1;
            game.players[k].m_nMenFeng = charBuffer[i];
            i=i+1;

            // After a win in state 2 the winning tile is removed from the hand; humj has already
            // taken a copy of extraTile's rank and suit.
            if (game.players[k].bhu) {
                if (game.gameState == 2) {
                	game.players[k].removeTile(game.players[k].extraTile);
                }
            }
        }
        // Buttons 0 to 7 each take two values, visible then enabled, 16 values in all. The indices
        // follow the creation order in InitButton.
        for(int m=0;m<=7;m++)
        {
        	if (charBuffer[i] == 1) {
        		buttons.GetButton(m).Visibled = true;
            } else {
            	buttons.GetButton(m).Visibled = false;
            }
        	i=i+1;
			if (charBuffer[i] == 1) {
				buttons.GetButton(m).Enabled = true;
	        } else {
	        	buttons.GetButton(m).Enabled = false;
	        }
			i=i+1;
        }        		
        buttons.GetButton(4).Visibled=false;
        // While button 3 is shown, the other action buttons appear only if enabled. They are
        // placed leftward from x=680 in steps of 75, in the order 2, 7, 1, 0, 6. With 2 and 1
        // visible, 2 sits at 605 and 1 at 530.
        if (buttons.GetButton(3).Visibled) {
        	buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
            buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
            buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
            buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
            buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
            int l = 1;
            buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
            if (buttons.GetButton(2).Visibled) {
            	buttons.SetButtonPos(2, changePix_X(605), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(7).Visibled) {
            	buttons.SetButtonPos(7, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(1).Visibled) {
            	buttons.SetButtonPos(1, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(0).Visibled) {
            	buttons.SetButtonPos(0, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(6).Visibled) {
            	buttons.SetButtonPos(6, changePix_X((680 - l * 75)), changePix_Y(300));
            }
        }
        if (game.g_bUseCaiShen) {
        	for (int j = 0; j <= game.players[0].CardNum; j++) {

        	}
            // With CaiShen in use, the player cannot pick a CaiShen tile, either in the hand or in
            // the drawn slot at CardNum.
            for (int j = 0; j < game.players[0].CardNum; j++) {
                if (game.players[0].Mj[j].suit == game.m_CaiShen.suit && game.players[0].Mj[j].rank == game.m_CaiShen.rank) {
                    game.players[0].m_bEnabled[j] = false;
                }
            }
            if (game.players[0].bHand) {
                if (game.players[0].HandMj.suit == game.m_CaiShen.suit && game.players[0].HandMj.rank == game.m_CaiShen.rank) {
                    game.players[0].m_bEnabled[game.players[0].CardNum] = false;
                }
            }
        }
        // one value after the button states is skipped
        i++;
        if(charBuffer[i]==1)
			game.bShowSezi=true;
		else
			game.bShowSezi=false;
		i++;
		game.seziOwner=charBuffer[i];	i++;	
		game.sezipoint[0]=charBuffer[i];
		i++;
		game.sezipoint[1]=charBuffer[i];
		i++;
		game.m_nSeziAni=charBuffer[i];			i++;
		game.m_nSeziIdx=charBuffer[i];			i++;
		Log.v("msgtype", "game.m_nSeziAni="+Integer.toString(game.m_nSeziAni));
		Log.v("msgtype", "game.m_nSeziIdx="+Integer.toString(game.m_nSeziIdx));
		if(charBuffer[i]==1)
			game.bStatusFlag=true;
		else
			game.bStatusFlag=false;
		i++;
		game.statusValue=charBuffer[i];
		buttons.GetButton(15).Visibled=false;
        buttons.GetButton(16).Visibled=false;
        buttons.GetButton(17).Visibled=false;
        if (game.players[0].canChi == true)
        {
            // Chi buttons are offered only while button 3 is shown and button 6 is hidden.
            if (buttons.GetButton(3).Visibled == true) {
                if (buttons.GetButton(6).Visibled == false) {
                    int l = 1;
                    // Chi options assume ranks 1 to 9. Left chi needs rank−2 and rank−1, middle
                    // needs rank−1 and rank+1, right needs rank+1 and rank+2. Each shown option is
                    // placed leftward from 680 in steps of 120, so two options land at 560 and
                    // 440.
                    if (currentTile.rank >= 3) {
                        //加左吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 2) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1) {
                        	buttons.GetButton(15).Visibled = true;
                        }
                    }
                    if (currentTile.rank >= 2 && currentTile.rank <= 8) {
                        //加中吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1) {
                        	buttons.GetButton(16).Visibled = true;
                        }
                    }
                    if (currentTile.rank <= 7) {
                        //加右吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 2) >= 1) {
                        	buttons.GetButton(17).Visibled = true;
                        }
                    }
                    for(int n=15;n<=17;n++){
                        if (buttons.GetButton(n).Visibled == true) {
                        	buttons.SetButtonPos(n, changePix_X(680 - l * 120), changePix_Y(300));
                            l++;
                        }
                    }
                }
            }
        }
        if (gameEngine.loggedIn) {
            GetNetGameInfo();
        }
        // Sounds are played until PlaySoundList returns 0, at most 20 per refresh.
        for(int n=0;n<20;n++)
        {
        	if(PlaySoundList()==0)
        		break;
        }
    }

    public void GetNetGameInfo(){
    Log.v("123", "GameView::GetNetGameInfo");
    char charBuffer[]=new char[1000];
    gameEngine.netgetgameinfo(charBuffer);
    Log.v("123", "GameView::GetNetGameInfo 1");
    // Net info starts at offset 3, with three flags per player. The third one sets seatIds to 6
    // when it is 1, otherwise to 0.
    for (byte i = 0,idx = 3; i < 4; i++) {
        if (charBuffer[idx++] == 1) {
            game.players[i].pendingFlag = true;
        } else {
        	game.players[i].pendingFlag = false;
        }
        if (charBuffer[idx++] == 1) {
        	game.players[i].hasJianke = true;
        } else {
        	game.players[i].hasJianke = false;
        }
        if (charBuffer[idx++] == 1) {
        	gameEngine.seatIds[i] = 6;
        } else {
        	gameEngine.seatIds[i] = 0;
        }
    }
    Log.v("123", "GameView::GetNetGameInfo ok");
}

	
	public void GetPlayerScore()
	{

        int[] scores=new int[600];
        gameEngine.chinamjgetgamepalyerscore(scores);
        int idx = 0;
        // Same 104-int-per-player layout as in GetGameInfo; both must stay in step.
        for (byte j = 0; j < 4; j++) {
        	game.players[j].currscore = scores[idx++];
            game.players[j].fan = scores[idx++];
            game.players[j].score = scores[idx++];

            for (int k = 1; k <= 88; k++) {
                if (scores[idx++] == 1) {
                    game.players[j].hiddenSet[k] = true;
                } else {
                	game.players[j].hiddenSet[k] = false;
                }
            }
            for (int k = 0; k <= 6; k++)
            {
                if (scores[idx++] == 1) {
                	game.players[j].playerSelected[k] = true;
                } else {
                	game.players[j].playerSelected[k] = false;
                }
            }
            // six further values per player are not used here
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
        }

	}
	
	/**
	 * Creation order fixes the button indices used elsewhere: 18 buttons, 0 to 17. The last three
	 * are the chi options 15 to 17 and share one image.
	 */
	public	void InitButton()
	{
 Resources res = this.getResources();
		 buttons=new BitButtonArray();			 
		 buttons.NewButton1280(res,  R.drawable.chuzhuangang, "");			 
		 buttons.NewButton1280(res,  R.drawable.shunzhi, "");		 
		 buttons.NewButton1280(res,  R.drawable.beijing, "");		 
		 buttons.NewButton1280(res,  R.drawable.qihu, "");		 
		 buttons.NewButton1280(res,  R.drawable.cancel, "");		 
		 buttons.NewButton1280(res,  R.drawable.pengguo, "");		 
		 buttons.NewButton1280(res,  R.drawable.orange, "");		 
		 buttons.NewButton1280(res,  R.drawable.gang, "");		 
		 buttons.NewButton1280(res,  R.drawable.cut, "");		 
		 buttons.NewButton1280(res,  R.drawable.daoyue, "");		 
		 buttons.NewButton1280(res,  R.drawable.drawright, "");		 
		 buttons.NewButton1280(res,  R.drawable.dahu, "");		 
		 buttons.NewButton1280(res,  R.drawable.quit, "");		 
		 buttons.NewButton1280(res,  R.drawable.ok, "");		 
		 buttons.NewButton1280(res,  R.drawable.hu_te, "");		 
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 
	}
	
	public void JoyDraw(Canvas canvas,Bitmap bitmap,float x,float y2,Paint paint2)
	{
		// Nothing is drawn for a missing canvas or a missing or recycled bitmap. paint2 is ignored
		// and the bitmap is drawn with no paint.
		if (canvas == null || bitmap == null || bitmap.isRecycled())
			return;
		canvas.drawBitmap(bitmap, x, y2,null);
	}
	
	/**
	 * Maps a tile to one number. Suit 4 gives rank + 135 (rank 1 → 136). Other suits give suit*36
	 * + rank − 1, so suit 1, rank 5 → 40.
	 */
	public int MjToChar(Tile M)
    {
        if (M.suit == (byte)4)
        {
            return M.rank + 135 ;
        }
        return (M.suit)*(byte)36 +M.rank-1;
    }
	

}
