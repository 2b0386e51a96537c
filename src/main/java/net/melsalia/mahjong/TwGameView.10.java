package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that copies the engine's flat state buffers into the game model and action buttons.
 * It polls the engine from OnTimer and drains the engine's sound queue after each refresh.
 */
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback {
	
	Tile currentTile;
	int frameStep = 1;
	int scrollOffset = 0;
	boolean drawEnabled = true;
	char[] charBuffer;
	int[] handValues;
	
	GameEngine engine;
	BitButton button;
    BitButtonArray buttonArray;
    
	Bitmap[] tiles;
	Bitmap bgBitmap;
	
	boolean soundMuted;
	
	private Runnable bugReportTask = new TwReportTask(this); 
	
    Game game;
    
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

	  PlayerHand ph;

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
			  game.caiShenBackup.suit = ph.PlayedMj.suit;
			  game.caiShenBackup.rank = ph.PlayedMj.rank;	    	  
			  
			  currentTile.suit = ph.PlayedMj.suit;
			  currentTile.rank = ph.PlayedMj.rank;
			  
		  }
		  
		  ph.action = charBuffer[index++];
		  
		  if (charBuffer[index++] == 1)
			  ph.bting = true;
		  else
			  ph.bting = false;
		  if (charBuffer[index++] == 1)
			  ph.pendingDecision = true;
		  else
			  ph.pendingDecision = false;
		  if (charBuffer[index++] == 1)
			  ph.pendingFlagTwo = true;
		  else
			  ph.pendingFlagTwo = false;
		  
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
			  ph.buhuaTiles[i].rank = charBuffer[index++];
			  ph.buhuaTiles[i].suit = charBuffer[index++];  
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
	  if (game.players[0].pendingFlagTwo && buttonArray.GetButton(3).Visibled &&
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
    		PlayerHand ph = game.players[n];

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
}
