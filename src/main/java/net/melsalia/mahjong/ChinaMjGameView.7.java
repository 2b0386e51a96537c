package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;

public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback{
	
	Bitmap[] bmpdice;
	Bitmap[] bmpIcons;
	BitButtonArray buts;
	BitButton btn20;
	BitButton btn22;
	Bitmap bmpbackgroud;
	Bitmap bmpbackgroud2;
	boolean bRematch = false;
	boolean[] mstatus = new boolean[4];
	int[] nBuhua = new int[4];
	boolean enabled = true;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int fanskippx = 0;
	int maxfan = 10;
	private Runnable mLoadRunnable = new ChinaMjLoadRunnable(this);
	boolean m_bButton = false;
	boolean autoPlayFlag = false;
	Context context;
	GameEngine gameEngine;
	boolean notdraw;
	Game game;
	char[] Recvbuf;
	int[] discardsx;
	int[] discardsy;
	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;
	Tile mt;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are swallowed while notdraw is set. The constructor sets it before loading
		// starts.
		if(notdraw)
		{
			return true;
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			autoPlayFlag = false;
			
			int nClicki = buts.OnClick((int)event.getX(), (int)event.getY());
			
			// A tap outside all buttons while dealerIndex is 2 disables input until ACTION_UP sets
			// enabled again.
			if(nClicki == -1 && game.dealerIndex == 2)
			{
				enabled = false;
				return true;
			}
			if(nClicki == 5)
			{
				buts.GetButton(5).Visibled = false;
				enabled = true;
				fanskippx = 0;
				if(gameEngine.bIsNet)
				{
					char cmsg[] = new char[129];
					for(int i=0; i<129; ++i)
					{
						cmsg[i] = 0;
					}
					cmsg[0] = 'g';
					gameEngine.sendmsg(cmsg);
					// The network new-round request returns here, so the score check and restart
					// below run only offline.
					return super.onTouchEvent(event);
				}
			}
			if(nClicki == 5)
			{
				String strPlayerChinese = "";
				boolean bPlayerChinese = false;
				for(int i=0; i<4; ++i)
				{
					PlayerState3 DPlayer = game.Player[i];
					if(DPlayer.score < 0)
					{
						if(i==0)
						{
							strPlayerChinese = "";
							// Seat 0 is shown with a fixed word instead of its name. Later seats
							// below zero are joined to it.
							strPlayerChinese += "妳";
						}
						else
						{
							if(bPlayerChinese == true)
							{
								strPlayerChinese += "和"+game.Player[i].name;
							}
							else strPlayerChinese = DPlayer.name;
						}
						bPlayerChinese = true;
					}
				}
				if(bPlayerChinese == false && game.dealerIndex == 2)
				{
					gameEngine.chinamjnewplay(context.getPackageName().toCharArray());
				}
				else if(bPlayerChinese == false)
				{
					for(int i=0; i<4; ++i)
					{
						PlayerState3 DPlayer = game.Player[i];
						
						// When nobody is below zero and dealerIndex is not 2, every score is reset
						// to 10000 before the new game starts.
						DPlayer.score = 10000;
					}
					gameEngine.chinamjnewgame(context.getPackageName().toCharArray());
				}
				else
				{
					// Appends fixed text to the collected names. Confirming the dialog goes to
					// ChinaMjSaveListener.
					strPlayerChinese += "\u7684\u8cc7\u91d1\u5df2\u7d93\u8f38\u5b8c\uff0c\u904a\u6232\u7d50\u675f\u3002";
					AlertDialog alertDialog = new AlertDialog.Builder(context)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.alert_dialog_two_buttons)
					.setMessage(strPlayerChinese)
					.setPositiveButton("\u78ba\u5b9a",
							new ChinaMjSaveListener(this)).show();
				}
				
				
				// Seat status and flower counts are reset only when a new game or round was
				// started. After the dialog they keep their values.
				if(bPlayerChinese == false)
				{
					for(int i=0; i<4; ++i)
					{
						mstatus[i] = false;
						nBuhua[i] = game.Player[i].m_nBuhua;
					}
					GetGameInfo();
				}
				
			}
			else  if(nClicki == 0 || nClicki == 1 || nClicki == 2 || nClicki == 3 || nClicki == 6 || nClicki == 7)
			{	
				if(gameEngine.bIsNet)
				{
					// Button 7 goes through chinamjchooseaction with code 7 even in network play.
					if(nClicki == 7)
					{
						char[] m = new char[10];
						m[0] = 7;
						gameEngine.chinamjchooseaction(m);
						
						GetGameInfo();
						return false;
					}
					char  cmsg[] = new char[129];
					for(int i=0; i<129; ++i)
						cmsg[i] = 0;
					
					cmsg[0] = 1;
					// The network action code is the button index plus 2, so button 0 sends 2 and
					// button 2 sends 4. Button 3 sends 0, and buttons 1 and 6 are adjusted below.
					cmsg[3] = (char)(nClicki+2);
					if(nClicki == 3) cmsg[3] = 0;
					
					if(nClicki == 6)
					{
						// A single chi option sends code 5 and none sends 0. Any other count sends
						// nothing and only refreshes, leaving the pick to a later tile tap.
						int bChi = gameEngine.chicount();
						if(bChi == 1) cmsg[3] = 5;
						else if(bChi == 0) cmsg[3] = 0;
						else {
							GetGameInfo();
							return false;
						}
					}
					
					if(nClicki == 1)
					{
						// Gang counts 1 and 5 keep code 3, count 2 sends nothing and only
						// refreshes, and any other count sends 0.
						int bGang = gameEngine.gangcount();
						if(bGang == 5 || bGang == 1) ;
						else if(bGang == 2)
						{
							GetGameInfo();
							return false;
						}
						else
						{
							cmsg[3] = 0;
						}
					}
					
					gameEngine.sendmsg(cmsg);
					
				}
				else
				{
					// Offline, the button index itself is the action code.
					char[] m = new char[10];
					m[0] = (char)(nClicki);
					gameEngine.chinamjchooseaction(m);
				}
				//button then GetInfo
				GetGameInfo();
				
				
			}
			else if(nClicki == 8) {
				String MJ ="結束遊戲返回主菜單嗎?";
				AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.alert_dialog_two_buttons)
				.setMessage(MJ)
				//取消事件设置

				.setNegativeButton("取消", new NoOpClickListener())
				.setPositiveButton("\u78ba\u5b9a",new ChinaMjOptionListener(this)).show();
			}
			
			else if(nClicki == 9)
			{
				
				buts.GetButton(9).Visibled = false;
				buts.GetButton(10).Visibled = true;
				
				gameEngine.enabled = false;
				
			}
			else if(nClicki == 10)
			{
				buts.GetButton(10).Visibled = false;
				buts.GetButton(9).Visibled = true;
				
				gameEngine.enabled = true;
				
			}
			else if(nClicki == 11)	//Refresh
			{
				
				bRematch = true;
				
				Message msg= Message.obtain();
				msg.what = 111;
				msg.obj = "正在为您重新配桌...";
				gameEngine.handler.sendMessage(msg);
				
				char[] Recvbuf = new char[129];
				for(int i=0; i<129;++i) Recvbuf[i] = 0;
				
				Recvbuf[0] = 'f';
				gameEngine.sendmsg(Recvbuf);
				
				for(int i=0; i<129;++i) Recvbuf[i] = 0;
				Recvbuf[0] = 'q';
				Recvbuf[1] = 19;
				Recvbuf[2] = 1;
				
				gameEngine.sendmsg(Recvbuf);
			}
			else if(nClicki == 13)	//fan --
			{
				// The offset never drops below 0.
				if(fanskippx>0)
				{
					fanskippx--;
				}
			}
			else if(nClicki == 14)	//fan++
			{
				int pi=0;
				for(pi=0; pi<4; ++pi)
				{
					if(game.Player[pi].bhu == true)
					{
						break;
					}
				}
				if(pi == 4) pi = -1;

				PlayerState3 PS = game.Player[pi];
				if(PS != null)
				{
					int fan = 0;
					// Counts the set entries of Shouwang over indexes 0 to 88, the same range
					// FanName covers, plus the nine entries of m.
					for(int i=0; i<=88;++i)
					{
						if(PS.Shouwang[i] == true) fan++;
					}
					
					for(int i=0; i<9;++i)
						if(PS.m[i] == true) fan++;
					
					// Advances the fan list offset only while more than maxfan entries remain past
					// it. With 13 entries and maxfan 10, taps move it 0→1→2→3 and then stop, since
					// 13-3 is 10.
					if((fan-fanskippx)>=maxfan+1) fanskippx++;
				}
			}
			else if(nClicki == 15)	//chitype = 0
			{
				// Chi action 6 with the hand index of the tile two below mt. Buttons 16 and 17
				// send the tile one below and one above.
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.Player[0].
						GetMjIdx(mt.suits,mt.number-2));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
			else if(nClicki == 16)	//chitype = 1
			{
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.Player[0].
						GetMjIdx(mt.suits,mt.number-1));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
			else if(nClicki == 17)
			{
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.Player[0].
						GetMjIdx(mt.suits,mt.number+1));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
				
			if(nClicki < 0)
			{
				game.Player[0].SelectIndex = -1;
				if((game.Player[0].pendingDecision||game.Player[0].pendingFlagTwo)
						&& !game.Player[0].bting && game.dealerIndex != 2)
				{
					game.Player[0].SelectIndex = GetChoose((int)event.getX(),(int)event.getY());
					
					// The range test comes before the m_bEnabled lookup, so the short-circuit
					// keeps a negative index out of the array. An index equal to CardNum still
					// passes the range test.
					if(game.Player[0].SelectIndex <0|| game.Player[0].SelectIndex>game.Player[0].CardNum|| game.Player[0].m_bEnabled[game.Player[0].SelectIndex]!=true)
					{
						game.Player[0].SelectIndex = -1;
					}
					Log.v("123","game.Player[PS].SelectIndex="+Integer.toString(game.Player[0].SelectIndex));
					if(game.Player[0].pendingDecision)
					{
						
						if(gameEngine.bIsNet)
						{
							int bGang = gameEngine.chimj(game.Player[0].SelectIndex);
							// Only a result of 2 sends the message. Any other result returns
							// without a refresh.
							if(bGang == 2 )
							{
								char  cmsg[] = new char[129];
								for(int i=0; i<129; ++i)
									cmsg[i] = 0;
								cmsg[0] = 1;
								cmsg[3] = 2;
								gameEngine.sendmsg(cmsg);
								
								
							}
							else return false;
						}
						else
						{
							char[] m = new char[10];
							m[0] = 1;
							m[1] = 1;
							m[2] = (char)game.Player[0].SelectIndex;
							gameEngine.chinamjchooseaction(m);
						}
						GetGameInfo();
						return false;
					}
					
					else if(game.Player[0].pendingFlagTwo)
					{
						TLog.v("onTouchEvent" , "m_bChi access");
						
						if(gameEngine.bIsNet)
						{
							int bGang = gameEngine.chimj(game.Player[0].SelectIndex);
							if(bGang == 1 )
							{
								char  cmsg[] = new char[129];
								for(int i=0; i<129; ++i)
									cmsg[i] = 0;
								cmsg[0] = 1;
								cmsg[3] = 5;
								gameEngine.sendmsg(cmsg);
							}
						}
						else{
							char[] m = new char[10];
							m[0] = 6;
							m[1] = 1;
							m[2] = (char)game.Player[0].SelectIndex;
							gameEngine.chinamjchooseaction(m);
							GetGameInfo();
						}
					}
					// Every tap in the pending branch returns here, so it never falls through to
					// discarding.
					return false;
					
					
				}
				if (buts.GetButton(3).Visibled == true
						&& buts.GetButton(3).Enabled == true
						&& buts.GetButton(7).Enabled == true
						&& buts.GetButton(0).Enabled == false
						&& buts.GetButton(1).Enabled == false
						&& buts.GetButton(2).Enabled == false
						&& buts.GetButton(6).Enabled == false) {
					// When buttons 3 and 7 are the only enabled action buttons, this flag lets a
					// discard through even while btn22 is visible.
					m_bButton = true;
					
				}
				if (game.dealerIndex == 1 && game.bFinished && game.Player[0].bHand)
					{
					// While the gang button is shown and btn20 is enabled, the tap is consumed
					// without discarding.
					if(buts.GetButton(1).Visibled == true&&btn20.Enabled == true){//杠
						return true;
					}
					 else if (ChooseMj((int) event.getX(), (int) event.getY())) {
						 	
						if(gameEngine.bIsNet && gameEngine.gameOver){

							autoPlayFlag = false;
							if(btn22.Visibled ==true && !m_bButton)
							{
								return false;
							}
							char  cmsg[] = new char[129];
							for(int i=0; i<129; ++i)
								cmsg[i] = 0;
							cmsg[0] = 2;
							cmsg[3] = (char)MjToChar(game.Player[0].PlayedMj);
							gameEngine.sendmsg(cmsg);
							
							// Clearing bFinished keeps further taps out of the discard branch
							// while it stays false.
							game.bFinished = false;
							Log.v("123","sendmsg");
							
							char t5 = game.Player[0].PlayedMj.number;
							GetGameInfo();
							return true;
						}
						
						// Outside the network case above, the tap starts a drag: ACTION_MOVE keeps
						// the selection under the finger and ACTION_UP discards it.
						autoPlayFlag = true;
						game.Player[0].SelectIndex = GetChoose((int) event.getX(),
								(int) event.getY());
						if (gameEngine.gameOver) {
								autoPlayFlag = false;
								if(gameEngine.bIsNet)
								{
									if(btn22.Visibled ==true && !m_bButton)
									{
										return false;
									}
									char  cmsg[] = new char[129];
									for(int i=0; i<129; ++i)
										cmsg[i] = 0;
									cmsg[0] = 2;
									cmsg[3] = (char)MjToChar(game.Player[0].PlayedMj);
									gameEngine.sendmsg(cmsg);
									
									game.bFinished = false;
									Log.v("123","sendmsg");
									
									char t5 = game.Player[0].PlayedMj.number;
									GetGameInfo();
									
								}
								else
								{
									char[] m = new char[10];
									m[0] = game.Player[0].PlayedMj.number;
									m[1] = game.Player[0].PlayedMj.suits;
									
									gameEngine.chinamjplaymj(m);
									GetGameInfo();
									getsex(0);
								}
								return false;
								}
						
						return true;
					}
				}
			}
			
			
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			if (autoPlayFlag) {
				game.Player[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
			
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) {
			// Ends the input block set by a tap outside the buttons at dealerIndex 2.
			if(game.dealerIndex == 2) 	enabled = true;
			
			if (autoPlayFlag) {
				autoPlayFlag = false;
				if (ChooseMj((int) event.getX(), (int) event.getY())){
					if(buts.GetButton(1).Visibled == true && btn20.Enabled == true)//杠
					{
						return true;
					}
					if(gameEngine.bIsNet)
					{
						if(btn22.Visibled ==true && !m_bButton)
						{
							return false;
						}
						char  cmsg[] = new char[129];
						for(int i=0; i<129; ++i)
							cmsg[i] = 0;
						cmsg[0] = 2;
						cmsg[3] = (char)MjToChar(game.Player[0].PlayedMj);
						gameEngine.sendmsg(cmsg);
						
						game.bFinished = false;
						Log.v("123","sendmsg");
						
						char t5 = game.Player[0].PlayedMj.number;
					}
					else{
						char[] m = new char[10];
						m[0] = game.Player[0].PlayedMj.number;
						m[1] = game.Player[0].PlayedMj.suits;
						
						gameEngine.chinamjplaymj(m);
					}
					GetGameInfo();
				}
			}
			// Drag state never outlives a release.
			autoPlayFlag = false;
		}
		
		
		return super.onTouchEvent(event);
	}
   
			
	/**
	 * Scales an x coordinate from an 800-wide layout with integer math. Multiplying first keeps
	 * precision, e.g. X 400 at width 1280 gives 640.
	 */
	public int changePix_X(int X, int W_old)
	{
		int w_n = X * W_old / 800;
		return w_n;
	}
	/**
	 * Float scaling from a 1280-wide layout, truncated. X 640 at width 1920 gives 960.
	 */
	public  int changePix_X_1280(int X, int W_old) {
		int w_n = (int) (W_old / 1280f * X);
		return w_n;
	}
	public int changePix_Y(int Y, int H_old)
	{
		int H_n = Y * H_old / 480;
		return H_n;
	}
	/**
	 * Same scaling from a 720-high layout. Y 360 at height 1080 gives 540.
	 */
	public  int changePix_Y_1280(int Y, int H_old) {
		int H_n = (int) (H_old / 720f * Y);
		return H_n;
	}
	
	
	public ChinaMjGameView(Context context , GameEngine gameEngine) {
		//实现父构造函数
		super(context);
		this.context = context;
		this.gameEngine = gameEngine;
		notdraw = true;
		getHolder().addCallback(this);

		// Picks a layout base by screen width (1280x720, 960x640, 800x480, else 480x320) and
		// centers it. A 1920x1080 screen gets left 320 and top 180.
		if (gameEngine.screenWidth >= 1280) {
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 1280) / 2;
			nAllTop = (nHeight - 720) / 2;
		} else if (gameEngine.screenWidth >= 960) {
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 960) / 2;
			nAllTop = (nHeight - 640) / 2;
		}else if(gameEngine.screenWidth>=800){
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 800) / 2;
			nAllTop = (nHeight - 480)/2;
		}
		else{
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 480) / 2;
			nAllTop = (nHeight - 320)/2;
		}
		// A screen smaller than the base gives a negative offset, which is clamped to 0. For
		// example, 1280x600 would give top -60.
		if (nAllTop < 0) {
			nAllTop = 0;
		}
		if (nAllLeft < 0) {
			nAllLeft = 0;
		}
		TLog.e("screeninfo", " nAlltop nallleft nheight nwidht:" + nAllTop
				+ "," + nAllLeft + "," + nHeight + "," + nWidth);

		game = new Game();
		Recvbuf = new char[2000];
		discardsx = new int[52];
		discardsy = new int[52];
		RoleName = new String[12];
		RoleName[0] = "\u5c0f\u975c";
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
		
		// 89 names, so indexes match the Shouwang loop in onTouchEvent. Index 0 is empty.
		FanName = new String[89];
		FanName[0] = "";
		FanName[1] = "大四喜";
		FanName[2] = "大三元";
		FanName[3] = "\u7da0\u58f9\u8272";
		FanName[4] = "\u4e5d\u84ee\u5bf6\u71c8";
		FanName[5] = "四杠";
		FanName[6] = "\u9023\u4e03\u5c0d";
		FanName[7] = "十三幺";
		FanName[8] = "清幺九";
		FanName[9] = "小四喜";
		FanName[10] = "小三元";
		FanName[11] = "字壹色";
		FanName[12] = "四暗刻";
		FanName[13] = "\u58f9\u8272\u96d9\u9f8d\u6703";
		FanName[14] = "\u58f9\u8272\u56db\u540c\u9806";
		FanName[15] = "\u58f9\u8272\u56db\u7bc0\u9ad8";
		FanName[16] = "壹色四步高";
		FanName[17] = "三杠";
		FanName[18] = "混幺九";
		FanName[19] = "\u4e03\u5c0d";
		FanName[20] = "七星不靠";
		FanName[21] = "\u5168\u96d9\u523b";
		FanName[22] = "清壹色";
		FanName[23] = "\u58f9\u8272\u4e09\u540c\u9806";
		FanName[24] = "\u58f9\u8272\u4e09\u7bc0\u9ad8";
		FanName[25] = "全大";
		FanName[26] = "全中";
		FanName[27] = "全小";
		FanName[28] = "\u6e05\u9f8d";
		FanName[29] = "\u4e09\u8272\u96d9\u9f8d\u6703";
		FanName[30] = "壹色三步高";
		FanName[31] = "\u5168\u5e36\u4e94";
		FanName[32] = "三同刻";
		FanName[33] = "三暗刻";
		FanName[34] = "全不靠";
		FanName[35] = "\u7d44\u5408\u9f8d";
		FanName[36] = "\u5927\u65bc\u4e94";
		FanName[37] = "\u5c0f\u65bc\u4e94";
		FanName[38] = "\u4e09\u98a8\u523b";
		FanName[39] = "\u82b1\u9f8d";
		FanName[40] = "推不倒";
		FanName[41] = "\u4e09\u8272\u4e09\u540c\u9806";
		FanName[42] = "\u4e09\u8272\u4e09\u7bc0\u9ad8";
		FanName[43] = "\u7121\u756a\u548c";
		FanName[44] = "妙手回春";
		FanName[45] = "\u6d77\u5e95\u6488\u6708";
		FanName[46] = "\u6760\u4e0a\u958b\u82b1";
		FanName[47] = "\u6436\u6760\u548c";
		FanName[48] = "碰碰和";
		FanName[49] = "混壹色";
		FanName[50] = "三色三步高";
		FanName[51] = "\u4e94\u9580\u9f4a";
		FanName[52] = "全求人";
		FanName[53] = "\u96d9\u6697\u6760";
		FanName[54] = "\u96d9\u7bad\u523b";
		FanName[55] = "\u5168\u5e36\u5e7a";
		FanName[56] = "不求人";
		FanName[57] = "\u96d9\u660e\u6760";
		FanName[58] = "\u548c\u7d55\u5f35";
		FanName[59] = "箭刻";
		FanName[60] = "\u5708\u98a8\u523b";
		FanName[61] = "\u9580\u98a8\u523b";
		FanName[62] = "\u9580\u524d\u6e05";
		FanName[63] = "平和";
		FanName[64] = "\u56db\u6b78\u58f9";
		FanName[65] = "\u96d9\u540c\u523b";
		FanName[66] = "\u96d9\u6697\u523b";
		FanName[67] = "暗杠";
		FanName[68] = "\u65b7\u5e7a";
		FanName[69] = "壹般高";
		FanName[70] = "喜相逢";
		FanName[71] = "\u9023\u516d";
		FanName[72] = "老少副";
		FanName[73] = "幺九刻";
		FanName[74] = "明杠";
		FanName[75] = "\u7f3a\u58f9\u9580";
		FanName[76] = "\u7121\u5b57";
		FanName[77] = "\u908a\u5f35";
		FanName[78] = "\u574e\u5f35";
		FanName[79] = "\u55ae\u91e3\u5c07";
		FanName[80] = "自摸";
		FanName[81] = "花牌";
		FanName[82] = "天和";
		FanName[83] = "地和";
		FanName[84] = "人和";
		FanName[85] = "\u56db\u65b9\u5927\u767c\u8ca1";
		FanName[86] = "\u4e8c\u4e94\u516b\u5c07";
		FanName[87] = "\u5e7a\u4e5d\u982d";
		FanName[88] = "\u807d\u724c";
		// Only indexes 0 to 7 are filled, so 8 and 9 stay null.
		HunFanName = new String[10];
		HunFanName[0] = "";
		HunFanName[1] = "\u6df7\u56db\u7bc0";
		HunFanName[2] = "混四步";
		HunFanName[3] = "\u6df7\u4e09\u7bc0";
		HunFanName[4] = "混三步";
		HunFanName[5] = "\u7121\u6df7";
		HunFanName[6] = "\u6df7\u9f8d";
		HunFanName[7] = "立直";
		
		for(int i=0; i<4; ++i)
		{
			// Each gameEngine.player value picks a role name and must lie in 0 to 11.
			game.Player[i].name = RoleName[gameEngine.player[i]];
			mstatus[i] = false;
			nBuhua[i] = 0;
		}
		
		mt = new Tile();
		
		InitButton();
		
		// Started last, so every field and button is already set when the runnable starts.
		new Thread(mLoadRunnable).start();
	}
	
}
