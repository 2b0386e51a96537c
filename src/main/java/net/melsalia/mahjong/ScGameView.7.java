package net.melsalia.mahjong;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

public class ScGameView extends SurfaceView implements SurfaceHolder.Callback
{
	
	BitButtonArray buttons;
	ScGame game;
	GameEngine engine;
	char charBuffer[];
	Bitmap tileBitmaps[];
    
	int handCounts[];
	/**
	 * Defaults match the 480x320 layout. nAllLeft and nAllTop are added to draw positions.
	 */
	public int mjwidth=45,mjheight=71,nWidth=480, nHeight=320,nAllLeft=0,nAllTop=0;

	boolean bShowSelect = false;
	
	

	/**
	 * Draws only the selected tile, one tile height above the hand row. An index equal to CardNum
	 * selects the drawn tile at the right edge.
	 */
	public void DrawPSSelect(Canvas canvas) {
		if (nWidth>= 800 ){
			int cardnum = game.players[0].CardNum;
			int right = 0;
			int top = nAllTop + Utils.changePix_Y(480) - mjheight;
			int left = nAllLeft + LayoutUtil.handLeft(game.players[0].CardNum, mjwidth, Utils.changePix_X(800), mjwidth) - Utils.changePix_X(20);
			// After hu, the hand is right-aligned with no gap left for a drawn tile.
			if (game.players[0].bhu) {
				left = nAllLeft + Utils.changePix_X(800) - mjwidth * game.players[0].CardNum;
			}
			for(int i=0;i<game.players[0].CardNum;i++)
			{
				if ((bShowSelect) &&(game.players[0].SelectIndex == i)  )
				{
					DrawMj(canvas, game.players[0].Mj[i],left +mjwidth * i,  top - mjheight,0);
				}
			}
			if (game.players[0].bHand)
			{
				if (bShowSelect && (game.players[0].SelectIndex == cardnum))
				{
					right = nAllLeft + Utils.changePix_X(800) - mjwidth ;
					DrawMj(canvas, game.players[0].HandMj, right,  top - mjheight,0);
				}
			}
			return;
		}
		// Leaves one tile width plus 10 px at the right for the drawn tile.
		int left = nAllLeft + 480 - mjwidth * game.players[0].CardNum - mjwidth - 10;
		if (game.players[0].bhu) {
			left = nAllLeft + 480 - mjwidth * game.players[0].CardNum;
		}
		int right = 0;
		int top = nAllTop + 320 - mjheight;
		for(int i=0;i<game.players[0].CardNum;i++)
		{
			if ((bShowSelect) &&(game.players[0].SelectIndex == i)  )
			{
				DrawMj(canvas, game.players[0].Mj[i],left +mjwidth * i,  top - mjheight,0);
			}
		}
		if (game.players[0].bHand)
		{
			if (bShowSelect && (game.players[0].SelectIndex == game.players[0].CardNum))
			{

				right = nAllLeft + 480 - mjwidth ;
				DrawMj(canvas, game.players[0].HandMj, right,  top - mjheight,0);
			}
		}
		
	}

	/**
	 * Each of the four seats has a fixed spot for its last played tile, scaled with changePix_X/Y.
	 * The loop assumes exactly four players.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370= changePix_X(370,nWidth);
		h280=changePix_Y(280,nHeight);
		w615=changePix_X(615,nWidth);
		h150=changePix_Y(150,nHeight);
		w370b=changePix_X(370,nWidth);
		h88 =changePix_Y(88,nHeight);
		w130=changePix_X(130,nWidth);
		h150b=changePix_Y(150,nHeight);
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,w370,h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,w615,h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,w370b,h88,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,w130,h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjH(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=450;
		h280=372;
		w615=770;
		h150=205;
		w370b=450;
		h88=90;
		w130=150;
		h150b=205;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						// Seat 2 is pushed down a further 30 units.
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=220;
		h280=180;
		w615=370;
		h150=105;
		w370b=220;
		h88=30;
		w130=70;
		h150b=105;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=600;
		h280=450;
		w615=1000;
		h150=250;
		w370b=590;
		h88=100;
		w130=190;
		h150b=280;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
   	}
	
	/**
	 * The baseline sits changePix_Y(20) below top, so the text hangs below the given point.
	 */
	public void DrawShuzi(Canvas canvas, int score, int left,int top) {
        Paint p = new Paint();
        p.setTextSize(Utils.changePix_Y(22));
        p.setAntiAlias(true);
		p.setColor(0xFFFFFFFF);
        canvas.drawText(Integer.toString(score), left, Utils.changePix_Y(20)+top, p);
	}

    /**
     * Splits count into six decimal digits, with counts[0] holding the ones. 2050 gives
     * counts[3]=2, [2]=0, [1]=5, [0]=0. Negative values and values of 1000000 or more draw
     * nothing.
     */
    public  void DrawYuNum(Canvas canvas, int count, int X, int Y) 
    {
		int n1,n2,i,counts[],shu;
		if (count< 0) return; 
		counts=new int[10];
		for(i=0;i<10;i++){
			counts[i]=0;
		}
		if (count>=1000000) return; 
		n1=count/100000;
		counts[5]=n1;
		n2=count-100000*n1;
		n1=n2/10000;
		counts[4]=n1;
		n2=n2-10000*n1;
		n1=n2/1000;
		counts[3]=n1;
		n2=n2-1000*n1;
		n1=n2/100;
		counts[2]=n1;
		n2=n2-100*n1;
		n1=n2/10;
		counts[1]=n1;
		n2=n2-10*n1;
		counts[0]=n2%10;
		for(i=5;i>=0;i--)
		{
			shu=counts[i];
			if(shu< 0 || shu>9) {
				continue;
			}
			// Zero digits are skipped, except the ones digit.
			if(shu== 0&&i!=0) {
				continue;
			} 
			// digit images are unavailable; drawing any digit fails
			throw new NullPointerException();
		}
	}
	
	/**
	 * Only an exact 1280x720 screen uses decodeBgResource123; every other size uses decode1280x.
	 */
	public Bitmap From1280(Resources res, int ResId)
	{
		if ( !(MelsaliaApplication.getInstance().screenWidth==1280 && MelsaliaApplication.getInstance().screenHeight==720))
		{
			return Utils.decode1280x(res,ResId);        
		}else{
			return Utils.decodeBgResource123(res,ResId);
		}
   	}

	/**
	 * Skips a null canvas and a null or recycled bitmap, since drawing a recycled bitmap throws.
	 * The fourth argument is the y coordinate, and mPaint is not used.
	 */
	public void JoyDraw(Canvas canvas, Bitmap bitmap, float left, float right, Paint mPaint) 
	{
    	
		if (canvas !=null)
		{
			if (bitmap !=null)
			{
				if (!bitmap.isRecycled())
				{
		    			canvas.drawBitmap(bitmap, left, right, null);
				}
			}
		}
    			
	}	

	/**
	 * Creation order fixes the indices used by GetButton: 0-5, 6-8, 9-11 and 12-14.
	 */
	public void InitButton() {
		buttons = new BitButtonArray();                         
        buttons.NewButton1280(getResources(), 0x7f060023, "");
   	    buttons.NewButton1280(getResources(), 0x7f06001a, "");
		buttons.NewButton1280(getResources(), 0x7f06001e, "");
		buttons.NewButton1280(getResources(), 0x7f060026, "");
		buttons.NewButton1280(getResources(), 0x7f060019, "");
		buttons.NewButton1280(getResources(), 0x7f06002d, "");

   	  	buttons.NewButton1280(getResources(), 0x7f060087, "");
   	    buttons.NewButton1280(getResources(), 0x7f06015e, "");
   	 	buttons.NewButton1280(getResources(), 0x7f06015c, "");

   	    buttons.NewButton1280(getResources(), 0x7f060217, "");
		buttons.NewButton1280(getResources(), 0x7f060212, "");
   	    buttons.NewButton1280(getResources(), 0x7f060215, "");

   	 	buttons.NewButton1280(getResources(), 0x7f06002c, "");
   	    buttons.NewButton1280(getResources(), 0x7f060043, "");
   	 	buttons.NewButton1280(getResources(), 0x7f0600b1, "");
    }	

	/**
	 * Each player takes 19 ints: currscore, score, gen, three flags, 12 hu-type flags and a score
	 * flag. The four players use 76 ints, and arr[76] is read last.
	 */
	public void GetGameScore()
	{
		int arr[],ret;
		boolean tt[];
		tt=new boolean[12];	
		arr=new int[200];
		engine.getgamepalyerscore(arr);
		ret=0;
		for(int i=0;i< 4;i++)
		{
			game.players[i].currscore=arr[ret++];
			game.players[i].score=arr[ret++];
			game.players[i].gen=arr[ret++];
			if(arr[ret++]== 1) game.players[i].bhuazhu=true; else game.players[i].bhuazhu=false;
			if(arr[ret++]== 1) game.players[i].bting=true; else game.players[i].bting=false;
			if(arr[ret++]== 1) game.players[i].bzimo=true; else game.players[i].bzimo=false;
			for(int j=0;j<12;j++)
			{
    			if(arr[ret++]== 1) tt[j]=true; else tt[j]=false;
    			game.players[i].gethutype[j]=tt[j];
	    	}
			// hutype gets only the first 7 of the 12 flags just read.
			for(int j=0;j<7;j++)
			{
    			game.players[i].hutype[j]=tt[j];
	    	}
			game.players[i].getClass();				
			game.players[i].getClass();				
			if(arr[ret++]== 1) game.players[i].bScoreFlag=true; else game.players[i].bScoreFlag=false;
		}
		ret=arr[ret];
		TLog.e("GetGameScore",Integer.toString(ret));
		Log.v("1234","GetGameScore"+Integer.toString(ret)+" "+game.players[0].score+" "+game.players[0].currscore);

	}	

	/**
	 * Unpacks the engine's state buffer: round at 0, 54 wall entries from 1, the recording flag at
	 * 55, then player records from a fixed offset of 100. Fields are read strictly in sequence, so
	 * any change to the engine's layout must be mirrored here in the same order.
	 */
	public void GetGameInfo()
	{
    	Log.v("123","GameView::GetGameInfo");
		engine.getgameinfo(charBuffer);
		Log.v("123","activity.getgameinfo(arr) ok");
		int pos=0;
		game.round= (int)(charBuffer[pos++]);
		if(game.round== 2) 
		{
			Log.v("123","game.gamestatus==Game.gsScore");
			buttons.GetButton(5).Visibled = true;
			for(int j=0;j<= 4;j++)
				buttons.GetButton(j).Visibled = false;
			// Button flags read further down the buffer overwrite the visibility set just above.
			GetGameScore();
		}
		for(int j=0;j< 54;j++)
			game.wall[j]=charBuffer[pos++];

		if(charBuffer[pos++]== 1) {
			game.recording=true;
			Log.v("123","bAllowChoose");
		} else {
			game.recording=false;
		}

		// player data starts at a fixed offset
		pos=100;
		for(int j=0;j< 4;j++)
		{
			PlayerState2 ps=game.players[j];
			ps.CardNum=charBuffer[pos++];
			Log.v("123","who="+Integer.toString(j)+" cardnum="+Integer.toString(ps.CardNum));
    	    for(int i=0;i< ps.CardNum;i++)
			{
				ps.Mj[i].rank=charBuffer[pos++];
				ps.Mj[i].suit=charBuffer[pos++];
			}
    	    if(charBuffer[pos++]== 1) ps.bHand=true; else ps.bHand=false;
			ps.HandMj.rank=charBuffer[pos++];
			ps.HandMj.suit=charBuffer[pos++];
    	    if(charBuffer[pos++]== 1) ps.bhu=true; else ps.bhu=false;
			ps.humj.rank=charBuffer[pos++];
			ps.humj.suit=charBuffer[pos++];
			ps.gMjNum=charBuffer[pos++];
			for(int i=0;i<ps.gMjNum;i++)
			{
				ps.gMj[i].count=charBuffer[pos++];
				ps.gMj[i].tile.rank=charBuffer[pos++];
				ps.gMj[i].tile.suit=charBuffer[pos++];
			}
			ps.GivedMjNum=charBuffer[pos++];
			for(int i=0;i< ps.GivedMjNum;i++)
			{
				ps.GivedMj[i].rank=charBuffer[pos++];
				ps.GivedMj[i].suit=charBuffer[pos++];
			}
			// There are CardNum + 1 enable flags; the extra one is for the drawn tile (HandMj),
			// which GetChoose reports as index CardNum.
			for(int i=0;i<= ps.CardNum;i++)
			{
				if(charBuffer[pos++]== 1) ps.m_bEnabled[i]=true; else ps.m_bEnabled[i]=false;
			}
			if(charBuffer[pos++]== 1) ps.bDrawPlay=true; else ps.bDrawPlay=false;
			ps.PlayedMj.rank=charBuffer[pos++];
			ps.PlayedMj.suit=charBuffer[pos++];
			ps.action=charBuffer[pos++];
			game.players[j].DingZhangColor=charBuffer[pos++];
		}
		// Button indices follow the order of creation in InitButton: pairs for 0-5, then 9-11,
		// then 12, each as visible then enabled.
		for(int j=0;j<= 5;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j).Visibled = true; 
    		else buttons.GetButton(j).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j).Enabled = true;
			else buttons.GetButton(j).Enabled = false;
		}
		for(int j=0;j<= 2;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j+9).Visibled = true; 
    		else buttons.GetButton(j+9).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j+9).Enabled = true;
			else buttons.GetButton(j+9).Enabled = false;
		}
		for(int j=0;j<= 0;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j+12).Visibled = true; 
    		else buttons.GetButton(j+12).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j+12).Enabled = true;
			else buttons.GetButton(j+12).Enabled = false;
		}
		int py=0;
		// Button 4 is always hidden here, whatever the buffer says.
		buttons.GetButton(4).Visibled = false;
		if(buttons.GetButton(3).Visibled)
		{
	        buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
	        buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
	        buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			buttons.SetButtonPos(3,changePix_X(680), changePix_Y(300));
			py=0;
	        // Buttons 2, 1 and 0 are placed right to left, 75 units apart, left of button 3 at
	        // 680. If only 2 and 0 are visible, 2 goes to 605 and 0 to 530.
	        if(buttons.GetButton(2).Visibled) {
	            buttons.SetButtonPos(2,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
	        } 
			if(buttons.GetButton(1).Visibled) {
	            buttons.SetButtonPos(1,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
			} 
			if(buttons.GetButton(0).Visibled) {
	            buttons.SetButtonPos(0,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
			}
		}
		if(charBuffer[pos++]== 1) 
		{
			game.finished=true;
		} else game.finished=false;
		game.turn= (int)(charBuffer[pos++]);
		game.sezipoint[0]=charBuffer[pos++];
		game.sezipoint[1]=charBuffer[pos++];
		game.dealer=charBuffer[pos++];
		Log.v("msgtype","game.WhoIsOnTurn="+Integer.toString(game.turn));
    	if (engine.loggedIn)
    	{
    		GetNetGameInfo();    	
    	}
	        	
	}	

	public void GetNetGameInfo()
	{
	    Log.v("123","GameView::GetNetGameInfo");
		char[] arr=null;
		arr=new char[1000];
		engine.netgetgameinfo(arr);
	    Log.v("123","GameView::GetNetGameInfo 1");
		// Reading starts at offset 3 and takes three flags per player. The third flag sets the
		// seat id to 6 or 0.
		int ret=3;
		for(int i=0;i< 4;i++)
		{
			PlayerState2 ps=game.players[i];
			if(arr[ret++]== 1) ps.isAi=true; else ps.isAi=false;
			if(arr[ret++]== 1) ps.isWaiting=true; else ps.isWaiting=false;
			if(arr[ret++]== 1) engine.seatIds[i]=6; else engine.seatIds[i]=0;
		}
	    Log.v("123","GameView::GetNetGameInfo ok");
	}	

	/**
	 * @param X
	 * @param Y
	 * @return index of the selectable tile at the point, or -1
	 */
	public int GetChoose(int X, int Y)
	{
		int right,top,left;
		int w=mjwidth,h=mjheight;

		if (nWidth >= 800){
			left = LayoutUtil.handLeft(game.players[0].CardNum, w, changePix_X(800), w) - changePix_X(20);
			h=changePix_Y(480);
			top=h-mjheight-changePix_Y(10);
		}else{
			left = nAllLeft + 480 - w*game.players[0].CardNum - w - 10;
			h=nHeight;
			top=h-mjheight-10;
		}

		if (X<left) return -1;
		if((Y<top)||(Y>top+mjheight)) return -1;

		if ( X<=left+w*game.players[0].CardNum )
		{
			int index= (X-left)/w;
			if (!game.players[0].m_bEnabled[index])
			{
				return -1;
			}
			return index;
		}
		// The drawn tile sits alone at the right edge, one tile wide.
		if(game.players[0].bHand )
		{
			if (nWidth>= 800){
				right =  (changePix_X(800) - mjwidth);
				left = changePix_X(800);
				if(X>= right&&X<=left) {
					if (!game.players[0].m_bEnabled[game.players[0].CardNum])
					{
						return -1;
					}
					return game.players[0].CardNum;
				}
			}else{
				right =  (nAllLeft + 480 - mjwidth);
				left = nAllLeft + 480;
				if(X>= right&&X<=left) {
					if (!game.players[0].m_bEnabled[game.players[0].CardNum])
					{
						return -1;
					}
					return game.players[0].CardNum;
				}
			}
		}

		return -1;
	}	

	/**
	 * For suit 1 and rank 1 this gives 36.
	 */
	public int MjToChar(Tile mj) {
		return mj.suit*36-1+mj.rank;
	}
	
}
