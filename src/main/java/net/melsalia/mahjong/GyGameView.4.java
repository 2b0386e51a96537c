package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	BitButtonArray buttons;
	Bitmap[] bitmaps;
	Bitmap scorePanelBitmap;
	boolean bottomCardEnabled = true;
	boolean bottomCardPending = true;
	GameEngine engine;
	GyGame game;
	char[] charBuffer;
	int[] intValues;
	String[] playerNames;
	String[] fanNames;

	// Draws the score panel: each seat's name, score, winning-hand details and call state.
	public void DrawScore(Canvas c)
	{
		int i,j,k,l;  
		// Button 5 is hidden on every call, so it is shown only on frames where the panel is
		// drawn.
		buttons.GetButton(5).Visibled=false;
		boolean binaction=false;		
		for(i=0;i<4;i++)
		{
			if(game.players[i].action>0)
				binaction=true;
		}			
		// The panel is drawn only when dealerIndex is 2, bottomCardEnabled is set and no seat has
		// a pending action; otherwise nothing is drawn.
		if(game.dealerIndex==2&& bottomCardEnabled&&!binaction)
		{
			// The first time through, hand control to the engine (message 21) before the panel is shown
			if(bottomCardPending)
			{
				engine.paused=true;
				engine.handler.sendEmptyMessage(21);
				bottomCardPending=false;
			}
			// While the engine stays paused, only button 5 is hidden; the panel is drawn on a
			// later call once paused is false.
			if(engine.paused)
			{
				buttons.GetButton(5).Visibled=false;
			}
			else
			{
				buttons.GetButton(5).Visibled=true;
				int dlg_score_top=Utils.changePix_Y(90);
				int dlg_score_total_top=Utils.changePix_Y(230);
				int base_x=0;
				int base_y=0;
				int itemHeight=Utils.changePix_Y(30);
				JoyDraw(c, scorePanelBitmap,(int)(base_x+Utils.changePix_X(105)),(int)(base_y+Utils.changePix_Y(60)),null);
				Paint p = TileLayout.newPaint(Color.WHITE);
				p.setTextSize(Utils.changePix_Y(22));				
				p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
				p.setColor(Color.RED);	
				c.drawText("\u89e6\u6478\u5c4f\u5e55\u67e5\u770b\u5e95\u724c",(int)(base_x+Utils.changePix_X(530)), (int)(base_y+Utils.changePix_Y(100)), p);
				p.setColor(Color.WHITE);	
				int bCount=0;
				boolean bProcess=true;
				for(i=0;i<4;i++)
					if(game.players[i].bhu)
						bCount++;
				// With three or more winners the call state of the others is not shown
				if(bCount>=3)
					bProcess=false;
				if(game.m_nJiMj>0)
				{
					DrawCCMj(c,game.m_JiMj,(int)(base_x+Utils.changePix_X(215)),(int)(base_y+Utils.changePix_Y(410)),0);
				}
				DrawShuzi(c,10,(int)(base_x+Utils.changePix_X(380)),(int)(base_y+Utils.changePix_Y(425)));
				if(bCount>=1){
					
					String sName=""; 
					// curr ends as the highest-index winner, and only that seat's bzimo and
					// discardIndex decide the suffix shown after all the winners' names.
					int curr=0;
					for(i=0;i<4;i++)
					{
						if(game.players[i].bhu)
						{
							// Names are looked up through engine.seatIds, which maps a seat to an
							// index into playerNames.
							sName+=" "+playerNames[engine.seatIds[i]];
							curr=i;
						}
					}
					if(game.players[curr].bzimo)
					{
						sName+="\u81ea\u6478";
					}
					else
					{
						// The range check keeps discardIndex usable as an index into players; any
						// other value adds no suffix.
						if(game.players[curr].discardIndex>=0&&game.players[curr].discardIndex<4)
							sName+=" \u80e1"+game.players[game.players[curr].discardIndex].name+"\u70b9\u70ae";
					}
					c.drawText(sName,(int)(base_x+Utils.changePix_X(120)),(int)(base_y+Utils.changePix_Y(100)), p);
				}
				// Each seat gets its own column at the same top offset; base_x and base_y are
				// overwritten here after their use for the header.
				for(i=0;i<4;i++)
				{
					switch(i)
					{
					case 0:
						base_x=Utils.changePix_X(150);
						base_y=itemHeight+dlg_score_top;
						break;
					case 1:
						base_x=Utils.changePix_X(290);
						base_y=itemHeight+dlg_score_top;
						break;
					case 2:
						base_x=Utils.changePix_X(440);
						base_y=itemHeight+dlg_score_top;
						break;
					case 3:
						base_x=Utils.changePix_X(580);
						base_y=itemHeight+dlg_score_top;
						break;
					}				
					
					// Player name
					{
						p.setColor(Color.YELLOW);
						k=Utils.changePix_Y(20);
						c.drawText(playerNames[engine.seatIds[i]], (int)(base_x),(int)(base_y+k), p);
						
						
					}					
					
					p.setColor(Color.WHITE);					
					c.drawText(Integer.toString(game.players[i].currscore),(int)(base_x+Utils.changePix_X(20)),(int)(base_y+dlg_score_total_top+Utils.changePix_Y(20)), p);
					
					String sFan="";
					if(game.players[i].bhu)
					{
						k=Utils.changePix_Y(70);
						// Twelve slots: 0–6 come from gethutype, 7, 9 and 10 from flags, 8 is the
						// fallback and 11 is always false, so fanNames needs entries 0–10.
						boolean hu[]=new boolean[12];
						for(j=0;j<=6;j++)
				        	hu[j]=game.players[i].gethutype[j];
						hu[7]=game.players[i].bFan7;
						hu[8]=true;
						// Slot 8 is set only when none of the first eight hand types applies
						for(j=0;j<=7;j++) 
							if(hu[j]){
								hu[8]=false;
								break;
							}
						hu[9]=game.players[i].bFan9;
						hu[10]=game.players[i].bFan10;
						hu[11]=false;
						int gen=game.players[i].gen;
						String huType=""; 
						boolean binh=true;
						// Some hand types include another one, which is then not listed
						if(hu[1]) hu[0]=false;
						if(hu[4]) hu[3]=false;
						for(j=0;j<=11;j++) 
							if(hu[j])
							{
								huType=huType+fanNames[j]+" ";
								binh=false;
							}
						if(binh)
						{
							huType=huType+"\u5e73\u80e1 ";
						}
						if(game.players[i].bzimo)
						{
							huType=huType+"\u81ea\u6478 ";
						}
						if(game.players[i].bQianggang)
						{
							huType=huType+"\u62a2\u6760  ";
						}
						if(game.players[i].bBaoting)
						{
							huType=huType+"\u62a5\u542c ";
						}
						c.drawText(huType, (int)(base_x), (int)(base_y+k), p);
						if(game.players[i].m_nMendou>0)
						{
							sFan="\u95f7\u8c46:";
							// The three bean counts are shown times ten, while the three chicken
							// counts below are shown as stored.
							sFan+=game.players[i].m_nMendou*10;
							k=Utils.changePix_Y(120);
							l=0;
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						else
							l=-1;
						if(game.players[i].m_nZhuanwandou>0)
						{
							l++;
							sFan="\u8f6c\u5f2f\u8c46:";
							sFan+=game.players[i].m_nZhuanwandou*10;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nDiandou>0)
						{
							l++;
							sFan="\u70b9\u8c46:";
							sFan+=game.players[i].m_nDiandou*10;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}				
						if(game.players[i].m_nHuodongji>0)
						{
							l++;
							sFan="\u6d3b\u52a8\u9e21:";
							sFan+=game.players[i].m_nHuodongji;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nChongfengji>0)
						{
							l++;
							sFan="\u51b2\u950b\u9e21:";
							sFan+=game.players[i].m_nChongfengji;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						if(game.players[i].m_nGudingj>0)
						{
							l++;
							sFan="\u56fa\u5b9a\u9e21:";
							sFan+=game.players[i].m_nGudingj;
							k=Utils.changePix_Y(l*30+120);					
							c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
						}
						
					}
					else // players who did not win
					{							
						if(game.players[i].bting)
						{
							if(game.players[i].m_nMendou>0)
							{
								sFan="\u95f7\u8c46:";
								sFan+=game.players[i].m_nMendou*10;
								k=Utils.changePix_Y(120);
								l=0;
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							else
								l=-1;
							if(game.players[i].m_nZhuanwandou>0)
							{
								l++;
								sFan="\u8f6c\u5f2f\u8c46:";
								sFan+=game.players[i].m_nZhuanwandou*10;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}					
							if(game.players[i].m_nDiandou>0)
							{
								l++;
								sFan="\u70b9\u8c46:";
								sFan+=game.players[i].m_nDiandou*10;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nHuodongji>0)
							{
								l++;
								sFan="\u6d3b\u52a8\u9e21:";
								sFan+=game.players[i].m_nHuodongji;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nChongfengji>0)
							{
								l++;
								sFan="\u51b2\u950b\u9e21:";
								sFan+=game.players[i].m_nChongfengji;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}
							if(game.players[i].m_nGudingj>0)
							{
								l++;
								sFan="\u56fa\u5b9a\u9e21:";
								sFan+=game.players[i].m_nGudingj;
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}												
							if(game.players[i].m_bRedou>0)
							{
								l++;
								sFan="\u70b9\u70ed\u70ae";					
								k=Utils.changePix_Y(l*30+120);					
								c.drawText(sFan, (int)(base_x), (int)(base_y+k), p);
							}				
						}
						else
						{
							if(game.players[i].m_bRedou>0)
							{
								sFan="\u70b9\u70ed\u70ae";
								// Without Mendou an empty string is drawn, so nothing appears.
								if(game.players[i].m_nMendou<=0){
									sFan=""; 
								}
								// This line is drawn at base_y with no added offset, unlike the
								// other detail lines.
								c.drawText(sFan, (int)(base_x), (int)(base_y), p);
							}
							else {
							if(game.players[i].m_bChongfengpay>0)
							{
								sFan="";
								if(game.players[i].m_nMendou>0)
								{
									sFan="\u51b2\u950b\u9e21:-20 "; 									
								}
								k=Utils.changePix_Y(120);
								c.drawText(sFan,(int)(base_x),(int)(base_y+k), p);
							}
							}
						}
					}
					// bProcess is false when three or more seats have bhu set.
					if(bProcess)
					{
						if(!game.players[i].bhu)
						{
							if(!game.players[i].bting)
								c.drawText("\u672a\u53eb\u5634",(int)(base_x),(int)(base_y+Utils.changePix_Y(70)), p);
							else
								c.drawText("\u53eb\u5634",(int)(base_x),(int)(base_y+Utils.changePix_Y(70)), p);
							
						}
					}
				}
			}
		}
	}
}
