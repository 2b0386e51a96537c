package net.melsalia.mahjong;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.utils.Utils;

import outline.StringOutline;

public class ScGameView extends SurfaceView implements SurfaceHolder.Callback

{
    IntPair []boards;
    BitButtonArray buttons;
    BitButton button3;
    Bitmap[]extraBitmaps;
    Bitmap[]tileBitmaps;
    Bitmap[]givedTilesRight;
    Bitmap[]avatarBitmaps;
    Bitmap[]givedTilesLeft;
    Bitmap[]actionBitmaps;
    boolean isAnimating=false;
    boolean[] actionSoundPlayed=new boolean[4];
    public int mjwidth=45;
    public int mjheight=71;
    public int nWidth=480;
	public int nHeight=320;
	public int nAllLeft=0;
	public int nAllTop=0;
	boolean inputLocked=true;
	private Runnable loopTask=new ScGameInitTask(this);
	boolean bShowSelect=false;
    GameEngine engine;
    ScGame game;
    char[] charBuffer;
    int[] pointBuffer;
    int[] handCounts;
	public String[] RoleName;
	String[] fanNames;

	public int changePix_Y_1280(int y){
		return 	(int)(MelsaliaApplication.getInstance().screenHeight/720.0f*y);
	}

   
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		 // While inputLocked is set, every touch is swallowed and returns true, so no button or
		 // tile reacts.
		 if(inputLocked) return true;
		  int x,y;
		  int n=0;
		  if(event.getAction()==MotionEvent.ACTION_DOWN)
		  {   bShowSelect=false;
			  Log.v("123", "click");
			  x=(int) event.getX();
			  y=(int) event.getY();
			  n=buttons.OnClick(x,y);
			  Log.v("123", "button click "+Integer.toString(n));
		  	if(n==5)
		  	 {
				buttons.GetButton(5).Visibled=false;
				Log.v("123", "newgame");
				if(engine.loggedIn)
				{
					// Online frames are 129 chars, all zero except the command in slot 0.
					char[] actioninfo=new char[129];
					for(int i=0;i<129;i++)
						actioninfo[i]=0;
					actioninfo[0]='g';
					engine.sendmsg(actioninfo);
					// Online, the server decides the next game, so the local loser check and score
					// reset are skipped.
					return super.onTouchEvent(event);
				}
				//检查是否有玩家资金输完
				String losers="";
				boolean anyLoser=false;
				// Seat 0 is the local player, shown as "你". Later losers are joined with "和", e.g.
				// seats 0 and 2 give "你和" plus seat 2's name.
				for(int i=0;i<4;i++)
				{
					if(game.players[i].score<=0)
					{
						if(i==0)
							losers="你";
						else if(anyLoser)
							losers=losers+"和"+game.players[i].name;
						else
							losers=game.players[i].name;
						anyLoser=true;
					}
				}
				if(!anyLoser)
				{
					// Round 2 continues with current scores through newplay. Any other round
					// resets all four scores to 10000 before newgame.
					if(game.round==2)
					{
						engine.newplay(this.getContext().getPackageName().toCharArray());
					}
					else
					{
						game.players[3].score=10000;
						game.players[2].score=10000;
						game.players[1].score=10000;
						game.players[0].score=10000;
						engine.newgame(this.getContext().getPackageName().toCharArray());
					}
					// Re-arms the once-per-hand hu sound for every seat.
					for(int i=0;i<4;i++)
						actionSoundPlayed[i]=false;
					GetGameInfo();
				}
				else
				{
					String message=StringOutline.concat(losers,"的资金已经输完，游戏结束");
					new AlertDialog.Builder(getContext())
						.setIcon(2131099804)
						.setTitle(2131492866)
						.setMessage(message)
						.setPositiveButton("确定", new GameOverDialogListener(this)).show();
				}
		  	 }
		  	else if((n==0||n==1||n==2||n==3))
		  	{
		  	if(!engine.loggedIn)
		   	 {
		  	char[] actioninfo=new char[10];
		 	actioninfo[0]=(char)n;
		  	engine.chooseaction(actioninfo);
		   	}
		  		else
		  			{
		  			char[] actioninfo=new char[129];
		  			for(int i=0;i<129;i++)
		  			{
		  				actioninfo[i]=0;
		  			}
					// Online action frame: slot 0 is type 1 and slot 3 holds button n plus 2,
					// except button 3, which sends 0 (n=0 sends 2, n=2 sends 4).
					actioninfo[0] = (char)1;
					actioninfo[3] = (char)(n+2);
					if(n==3){
						actioninfo[3] = (char)0;
					}
		  			engine.sendmsg(actioninfo);
		  			}
		  	
		  	GetGameInfo();
		  	}
		  	else if((n==9||n==10||n==11||n==12))
		  	{
		  		char[] actioninfo=new char[10];
		  	 	// Buttons 9 to 12 map to actions 6 to 9.
		  	 	actioninfo[0]=(char)(n-3);
		  	 	engine.chooseaction(actioninfo);
		  	 	GetGameInfo();
		  	}
		  	else if(n==13)
		  	{
				isAnimating=true;

		  		Message msg=Message.obtain();
		  		msg.what=111;
		  		msg.obj="正在为您重新配桌...";
		  		engine.handler.sendMessage(msg);
		  		char[] actioninfo=new char[129];

         			for(int i=0;i<129;i++)
            			actioninfo[i]=0;
        			// Two frames go out in order, 'f' then 'q' with 19 and 1; the buffer is
        			// re-zeroed between them so nothing from the first frame leaks into the
        			// second.
        			actioninfo[0] = 'f';
         			engine.sendmsg(actioninfo);
         			for(int i=0;i<129;i++)
		  			{
		  				actioninfo[i]=0;
		  			}
						actioninfo[0] = 'q';
						actioninfo[1] = (char)19;
						actioninfo[2] = (char)1;
		  			engine.sendmsg(actioninfo);
		  	}
		  	
		  	else if((n==14))
		  	{
		  		 engine.save();
				engine.handler.sendEmptyMessage(9);
		  	}
		  	else if((n==6)){
		        String message = "你要结束游戏返回主菜单吗?";

    	        AlertDialog.Builder b = new AlertDialog.Builder(getContext())
    	            .setIcon(2131099804)
    	            .setTitle(2131492866)
    	            .setMessage(message)
    	            .setNegativeButton("取消", new IgnoreDialogListener());
    	    	b.setPositiveButton("确定", new ScGameOptionListener(this)).show();
		  	} 
		  	else if((n==7)){
		  		buttons.GetButton(7).Visibled=false;
		  		buttons.GetButton(8).Visibled=true;
		  		engine.enabled = false;
		  	} else if((n==8)){
		  		buttons.GetButton(8).Visibled=false;
		  		buttons.GetButton(7).Visibled=true;
		  		engine.enabled = true;
		  	}
	
		  	// No button was hit, so the touch may be a tile pick. Any button hit falls to the else
		  	// branch and plays the action voice.
		  	if(n<0)
		  	{
		  	// A tile can be picked only in round 1, while recording, and while seat 0 holds a
		  	// drawn tile.
		  	if(game.round==1&&game.recording&&game.players[0].bHand&&ChooseMj(x,y))
		  	{
		  		bShowSelect=true;
		  		game.players[0].SelectIndex=GetChoose(x,y);
		  		// With engine.gameOver set, the tile is played on touch-down instead of waiting
		  		// for release, and the drag highlight is dropped.
		  		if(engine.gameOver)
		  		{
		  			bShowSelect=false;
		  			char[] actioninfo=new char[10];
		  			actioninfo[0]=
		  	        game.players[0].PlayedMj.rank;
		  			actioninfo[1]=
		  	        game.players[0].PlayedMj.suit;
		  			
		  	 engine.playmj(actioninfo);
		  	
		  	GetGameInfo();
				boolean male = getsex(0);

				if(engine.enabled){
					zhenrenyuyin(actioninfo[1],
							actioninfo[0], male);
				}
				return false;
			}
			return true;
		  	}
		  	}
		  	else{
	boolean male = getsex(0);
		  if(game.players[0].action == 1 && engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?331:271);
		  if(game.players[0].action == 2 && engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?326:266);
		 // The hu sound plays at most once per hand; actionSoundPlayed[0] is reset only when a new
		 // game or play starts.
		 if (game.players[0].bhu || game.players[0].action==3) {
			 	if(!actionSoundPlayed[0]){
				actionSoundPlayed[0] = true;
				if(engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?321:261);
			 	}
	 }
		  	}
		}
		else if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
		    x=(int) event.getX();
		    y=(int) event.getY();
		  if(bShowSelect)
		  {
  		    game.players[0].SelectIndex=GetChoose(x,y);
		  }
		} 
		else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			 // Only a selection started on touch-down is played, and ChooseMj is checked again at
			 // the release point, so lifting off the hand plays nothing.
			 if(bShowSelect)
			 {
			    bShowSelect=false;
			    x=(int) event.getX();
				y=(int) event.getY();
				if(ChooseMj(x,y))
				{
					if(engine.loggedIn)
					{
					char[] cctmp=new char[129];
		  			for(int i=0;i<129;i++)
		  			{
		  				cctmp[i]=0;
		  			}
					 cctmp[0]=(char) 2;
					 cctmp[3]=(char)MjToChar(game.players[0].PlayedMj);

					 engine.sendmsg(cctmp);
					 // Clearing recording stops further tile picks until it is set again.
					 game.recording=false;
					 Log.v("123", "sendmsg");
					 char cc=game.players[0].PlayedMj.rank;
					 
					 GetGameInfo();
					 
					}
					else
					{
					 char[] actioninfo=new char[10];
					 actioninfo[0]=
					game.players[0].PlayedMj.rank;
					 actioninfo[1]=
					 game.players[0].PlayedMj.suit;
				
					 engine.playmj(actioninfo);
					 GetGameInfo();
					 boolean male = getsex(0);
						if(engine.enabled){
							zhenrenyuyin(actioninfo[1],
									actioninfo[0], male);
						}
					}
					
				}
			 }
			// The selection always ends on release, whether or not a tile was played.
			bShowSelect=false;
		}
		
		
		 return super.onTouchEvent(event);
	}

    public int changePix_X(int xx,int width)
    {
        // Multiplies before dividing to keep integer precision. On an 800 px base, width 1280 and
        // xx 400 give 640.
        return (int) (width*xx/800);
    }

    public int changePix_X_1280(int xx,int width)
    {
    	 // Float scaling from a 1280-wide design; 720-high for the Y variants.
    	 return (int) (width/1280.0f*xx);
    }

	public int changePix_Y(int yy,int height)
	{
		return (int) (height*yy/480);
	}

	public int changePix_Y_1280(int yy,int height)
	{
		return (int) (height/720.0f*yy);
	}
  
    public ScGameView(Context context, GameEngine engine) {
	super(context);
	this.engine = engine;
	this.getHolder().addCallback(this);
	inputLocked=true;
		nWidth=MelsaliaApplication.getInstance().screenWidth;
		nHeight=MelsaliaApplication.getInstance().screenHeight;
		// Below 800 px wide the table is a 480x320 area centred on screen. For example, 640x400
		// gives left 80 and top 40. Smaller screens clamp to 0.
		if(nWidth>=800)
    {
    	nAllLeft=0;
    	nAllTop=0;
    }   else
    	  {
      nAllLeft=((nWidth-480))/2;
      nAllTop=((nHeight-320))/2;
    	  }
      if(nAllTop<0)nAllTop=0;
      if(nAllLeft<0)nAllLeft=0;
	game=new ScGame();
	charBuffer=new char[2000];

	pointBuffer=new int[52];
	handCounts=new int[52];
    RoleName=new String[12];

    RoleName[0]="小靜";
    RoleName[1]="兔兔";
    RoleName[2]="甜甜";
    RoleName[3]="阿花";
    RoleName[4]="阿梅";
    RoleName[5]="胡小美";

    RoleName[6]="小白";
    RoleName[7]="滑板小子";
    RoleName[8]="小金";
    RoleName[9]="怪叔叔";

    RoleName[10]="阿酷";
    RoleName[11]="Boy";

    fanNames=new String[14];
    fanNames[0]="暗七对";
    fanNames[1]="龙七对";
    fanNames[2]="清一色";
    fanNames[3]="大对子";
    fanNames[4]="将对";
    fanNames[5]="带一九 ";
    fanNames[6]="手把一";
    fanNames[7]="断一九";
    fanNames[8]="平胡";
	fanNames[9]="杠上炮";
	fanNames[10]="杠上花";
	fanNames[11]="带根";
	fanNames[12]="天胡";
	fanNames[13]="地胡";
	for(int i=0;i<4;i++)
	{
		// seatIds values index RoleName, so they must lie in 0..11.
		game.players[i].name=RoleName[engine.seatIds[i]];
		actionSoundPlayed[i] = false;
	}
	  
  InitButton();
  
  Thread t = new Thread(loopTask);
  t.start();
  
    }
    //判断点中哪张牌
    public boolean ChooseMj(int x,int y)
{
    	int baseX, baseY, cardWidth,width, height,numOfPlayerCards;
        width=nWidth;
        cardWidth=mjwidth;
        numOfPlayerCards=game.players[0].CardNum;
        height=nHeight;
          //取手牌 坐标信息
        if (width>=800)
        {
            baseX = (changePix_X(800))+0;
            baseX = TileLayout.computeStartX(game.players[0].CardNum, mjwidth, baseX, mjwidth) - changePix_X(20);
            baseY=changePix_Y(480)-mjheight-changePix_Y(10);
        }
        else
        {
            // The hand ends one tile plus 10 px left of the right edge, which leaves room for the
            // drawn tile. For example, nAllLeft 80, 4 cards and width 45 give 560-180-45-10 = 325.
            baseX = nAllLeft+480;
            baseY = height-mjheight-10;
        baseX = baseX - numOfPlayerCards * cardWidth - cardWidth - 10;
        }
        // Picks are refused while button3 is shown or when not recording.
        if(button3.Visibled)
        	return false;
        if(!game.recording)
        	return false;
        if(y<baseY||y>(baseY+mjheight))
        	return false;
        if (x < baseX)	return false;
        if(x<=(baseX+game.players[0].CardNum*mjwidth))
        {
            // Index of the touched hand slot, i.e. (x - baseX) / mjwidth. At x exactly on the
            // right edge of the hand it equals CardNum.
            int n = -(baseX-x) / mjwidth;
        
            // PlayedMj is overwritten even when the slot is disabled and false is returned, so
            // callers see the last touched tile either way.
            CopyMj(game.players[0].PlayedMj,game.players[0].Mj[n]);
            if( game.players[0].m_bEnabled[n]==false)
            	return false;
        	else
        		return true;
        }
        // The drawn tile sits in the last mjwidth pixels before the right edge, and its enabled
        // flag is stored at index CardNum.
        if(game.players[0].bHand)
        {
			if (nWidth >= 800) {
				if (x < (changePix_X(800) - mjwidth + 0))
					return false;
				if (x > (changePix_X(800) + 0))
					return false;


				CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
					return false;
				else
					return true;
			} else {
				if (x < (480 - mjwidth + nAllLeft))
					return false;
				if (x > (nAllLeft + 480))
					return false;

				CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
					return false;
				else
					return true;
			}

		}
     return false;  
}
    public void CopyMj(Tile n,Tile m)
    {
    	n.rank=m.rank;
    	n.suit=m.suit;
    	
    }
	public void DrawCCMj(Canvas canvas,Tile tile,int x,int y,int role)
	{
		int rank,suit;
		rank=tile.rank;
		suit=tile.suit;
		int offset=0;
		int m;
	    if((suit!=0)||(rank!=0))
	    {
			switch(suit)
			{
			case 1:
				offset=9;
				break;
			case 2:
				offset=18;
				break;
			}
			// Image index is suit*9 + rank - 1 for suits 0 to 2 and ranks 1 to 9, so suit 2 rank 5
			// gives 22. Tile 0/0 uses image 1.
			m=rank-1+offset;
	    }
	    else
	    	m=1;
		// Out-of-range indices and roles outside 0 to 3 draw nothing.
		if((m>=0)&&(m<27))
		switch(role)
		{
		case 0:
	        JoyDraw(canvas,tileBitmaps[m],x, y,null);
			break;
		case 1:
	        JoyDraw(canvas,givedTilesLeft[m],x,y,null);
			break;
		case 3:
        	JoyDraw(canvas, givedTilesRight[m],x,y,null);
			break;
		case 2:
        	JoyDraw(canvas,avatarBitmaps[m],x,y,null);
			break;
		}
	}

	public void DrawFlatAction(Canvas canvas){

		for(int i = 0; i < 4; i++){
		switch (game.players[i].action){
			case 1:{
				// Actions 1 to 4 map to actionBitmaps 0 to 3, and any other action draws nothing.
				// boards holds base coordinates that Utils scales.
				JoyDraw(canvas,actionBitmaps[0], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 2:{
				JoyDraw(canvas,actionBitmaps[1], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 3:{
					JoyDraw(canvas, actionBitmaps[2], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 4:{
				JoyDraw(canvas,actionBitmaps[3], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}

			default:break;
	}
	}
	}
	public void DrawFlatActionM(Canvas canvas){
		// Overwrites the shared boards positions with this layout's fixed offsets from nAllLeft
		// and nAllTop. boards must already hold four entries.
		boards[0].first=nAllLeft+220;
		boards[0].second=nAllTop+160;
		boards[1].first=nAllLeft+370;
		boards[1].second=nAllTop+105;
		boards[2].first=nAllLeft+220;
		boards[2].second=nAllTop+60;
		boards[3].first=nAllLeft+70;
		boards[3].second=nAllTop+105;
		for (int n = 0; n < 4; n++) {
			switch (game.players[n].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps[0], boards[n].first, boards[n].second, null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps[1], boards[n].first, boards[n].second, null);
					break;
				}
				case 3: {

					JoyDraw(canvas, actionBitmaps[2], boards[n].first, boards[n].second, null);

					break;
				}
				case 4: {

					JoyDraw(canvas, actionBitmaps[3], boards[n].first, boards[n].second, null);
					break;
				}

			}
		}
	}

	public void DrawFlatActionPad(Canvas canvas){
		boards[0].first=nAllLeft+757;
		boards[0].second=nAllTop+435;
		boards[1].first=nAllLeft+1015;
		boards[1].second=nAllTop+150;
		boards[2].first=nAllLeft+745;
		boards[2].second=nAllTop+100;
		boards[3].first=nAllLeft+250;
		boards[3].second=nAllTop+200;
		for(int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps[0], boards[i].first, boards[i].second, null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps[1], boards[i].first, boards[i].second, null);
					break;
				}
				case 3: {
					JoyDraw(canvas, actionBitmaps[2], boards[i].first, boards[i].second, null);
					break;
				}
				case 4: {
					JoyDraw(canvas, actionBitmaps[3], boards[i].first, boards[i].second,null);
					break;
				}

			}
		}
	}
	public void DrawFlatActionH(Canvas canvas){
		boards[0].first=nAllLeft+520;
		boards[0].second=nAllTop+372;
		boards[1].first=nAllLeft+774;
		boards[1].second=nAllTop+300;
		boards[2].first=nAllLeft+530;
		boards[2].second=nAllTop+110;
		boards[3].first=nAllLeft+154;
		boards[3].second=nAllTop+300;
		for(int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps[0],boards[i].first, boards[i].second,null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps[1],boards[i].first, boards[i].second, null);
					break;
				}
				case 3: {
					JoyDraw(canvas, actionBitmaps[2],boards[i].first, boards[i].second,null);
					break;
				}
				case 4: {
					JoyDraw(canvas, actionBitmaps[3],boards[i].first, boards[i].second, null);
					break;
				}

			}
		}
	}
}
