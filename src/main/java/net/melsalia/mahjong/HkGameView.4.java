package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class HkGameView extends SurfaceView implements SurfaceHolder.Callback {
	GameEngine engine;
	GdGame g; 
	Bitmap bgBitmap,idleBackground;
	Bitmap panelBitmap;
	Bitmap winBackground;
	public int nAllLeft=0;
	public int nAllTop=0;

	int fanCounter=0;
	int lineCounter=0;
	int offsetS=0;
	int maxFanLines=10;
	Bitmap [] tileBitmaps ;
	Bitmap [] bottomTiles ;
	Bitmap [] extraTileBitmaps ;
	char[] textChars;
	public String[] RoleName;
	public String GdFanName[];
    /**
     * Draws the round's score panel for an 800x480 layout offset by nAllLeft and nAllTop.
     */
    public void DrawScoreH(Canvas canvas)
    {

	    // Only draws when dealerIndex is 2; for any other value the canvas is left untouched.
	    if (g.dealerIndex != 2)
	    {		    
		    return;
	    }

	    int left,top;
	    // Centres an 800x480 layout. On a 1280x720 screen this adds 240 to left and 120 to top.
	    top=nAllTop + (engine.screenHeight - 480)/2;	
	    left=nAllLeft + (engine.screenWidth - 800)/2;
		
	    Paint p=new Paint(); 
	    p.setColor(Color.WHITE);
	    p.setTextSize(22);
	    p.setAntiAlias(true);  // 锯齿不显示
	    int i,j;

	    int gncount=0;   // 杠牌个数
	    int curGn=88;
	
	    int index=-1;
	    // If several players have bhu set, the last one wins. index stays -1 when none has it.
	    for(i=0;i<4;i++)
	    {
		    if (g.players[i].bhu==true)
		    {
			    index=i;  // 收胡牌的人的序号
		    }
	    }
	    int y=0;
	    // The push-down layout is complete in this branch and returns before the winner layout.
	    if (g.g_bTuiDaoHu==true)
	    {
		    p.setColor(Color.WHITE);
		    JoyDraw(canvas,bgBitmap,left,top,null);

		    for(i=0;i<g.m_nMaMj;i++)
		    {
			    DrawCCMj(canvas,g.m_MaMj[i],TileRow.tileX(this.bottomTiles[0],i,left+600),top+22,0);
		    }

		    if (index!=-1)
		    {
				// Seat 0 is always labelled "我". Other seats look up RoleName through
				// engine.seatIds.
				if (index==0)
				{
				    canvas.drawText("我",left+160,top + 126,p);	
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[index]],left+160,top + 126,p);	
				}

			    if (g.players[index].bdahu)
			    {
				    canvas.drawText("大胡",left+160,top + 205,p);	
			    }
			    else
			    {
				    canvas.drawText("小胡",left+160,top + 205,p);	
			    }

		    }

		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 260;
					break;
				case 1:
					y=top + 300;
					break;
				case 2:
					y=top + 340;
					break;
				case 3:
					y=top + 380;
					break;
				}
				y=y+20;	
				if (i==0)
				{
				    canvas.drawText("我",left+57,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+57,y,p);
				}

				canvas.drawText(Integer.toString(g.players[i].currscore),left+190,y,p);
		    }

		    // Row spacing here is uneven, 53, 45 and 45 px, each with a 30 px baseline shift.
		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 182;
					break;
				case 1:
					y=top + 235;
					break;
				case 2:
					y=top + 280;
					break;
				case 3:
					y=top + 325;
					break;
				}
				y=y+30;	
				if (i==0)
				{
				    canvas.drawText("我",left+390,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+390,y,p);
				}
				canvas.drawText(Integer.toString(g.players[i].angang),left+511,y,p);	
				canvas.drawText(Integer.toString(g.players[i].minggang),left+577,y,p);	
				canvas.drawText(Integer.toString(g.players[i].fanggang),left+636,y,p);	
				canvas.drawText(Integer.toString(g.players[i].gangscore),left+697,y,p);	
		    }

		    return;
	    }


	    // With no winner, only the idle background is shown.
	    if (index==-1)
	    {
		    JoyDraw(canvas,idleBackground,left,top,null);
		    return;
	    }
	    else
	    {
		    JoyDraw(canvas,winBackground,left,top,null);

		     canvas.drawText(Integer.toString(g.players[index].fan),left + 112,top + 460,p);	

		    p.setColor(Color.WHITE);

		    for(i=0;i<4;i++)
		    {
				switch(i)
				{
				case 0:
					y=top + 216;
					break;
				case 1:
					y=top + 252;
					break;
				case 2:
					y=top + 290;
					break;
				case 3:
					y=top + 324;
					break;
				}
				y=y+20;	
				if (i==0)
				{
				    canvas.drawText("我",left+370,y,p);
				}
				else
				{
				    canvas.drawText(RoleName[engine.seatIds[i]],left+370,y,p);
				}

				canvas.drawText(Integer.toString(   g.players[i].currscore      ),left+570,y,p);
		    }
		
        
		    HandState ps=g.players[index];
		    // y is taken before top is shifted by 96, so the list below starts at the unshifted
		    // top + 186.
		    y=top + 156;

		    DrawCCMj(canvas,ps.lastTile,left + 568,top +28,0);   //  起牌

		    int dis2=0;
		    int ard;

		    dis2=45;
		    top=top + 96;

		    // With playedCount 0, the melds are followed by the hand in Mj. Otherwise they are
		    // followed by the m_MaxGetMj groups.
		    if (ps.playedCount==0)
		    {
			    for(i=0;i<ps.gMjNum;i++)   // 显示杠牌
			    {
   
				    gncount=ps.gMj[i].count;
				    // Groups of up to three lie flat. A fourth tile is drawn 12 px higher at the x
				    // from raisedTileX, and dis2 is not advanced for it.
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.gMj[i].count;j++)
					    {
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<3;j++)
					    {
						    // 显示杠牌的前三个，正常
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard =TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left + dis2)   ;  // 加杠高12px
					    // 显示加杠的那个牌。
					    DrawCCMj(canvas,ps.gMj[i].tiles[3],ard,top-12,0);  // 显示杠牌-递进距离
				    }

				    // Leaves a 3 px gap after each group. With 40 px tiles, a three-tile group
				    // moves dis2 by 123.
				    dis2=dis2+3;

			    }

			    for(i=0;i<ps.CardNum;i++)
			    {
				   DrawCCMj(canvas,ps.Mj[i],left + dis2,top,0);
				   dis2=dis2+bottomTiles[0].getWidth();
			    }
		    } //   if (ps.playedCount==0)
		    else
		    {

			    for(i=0;i<ps.gMjNum;i++)   // 显示杠牌
			    {
       
				    gncount=ps.gMj[i].count;
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.gMj[i].count;j++)
					    {
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<3;j++)
					    {
						    // 显示杠牌的前三个，正常
						    DrawCCMj(canvas,ps.gMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard=TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left  + dis2)   ;
					    // 显示加杠的那个牌。
					    DrawCCMj(canvas,ps.gMj[i].tiles[3],ard,top-12,0);  // 显示杠牌-递进距离  ,高差12px
				    }

				    dis2=dis2+3;

			    }

			    for(i=0;i<ps.playedCount;i++)
			    {
       
				    gncount=ps.m_MaxGetMj[i].count;  // 只显示最大的
				    if(gncount<=3)
				    {
					    for(j=0;j<ps.m_MaxGetMj[i].count;j++)  // 只显示最大的
					    {
						    curGn=ps.m_MaxGetMj[i].colors[j];     // 只显示最大的
						    if (curGn==1) // 焦点位
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 只显示最大
						    }
						    else
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 只显示最大
						    }
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
				    }
				    else  // 是加杠
				    {
					    for(j=0;j<ps.m_MaxGetMj[i].count;j++)
					    {
						    curGn=ps.m_MaxGetMj[i].colors[j];     // 只显示最大的
						    if (curGn==1) // 焦点位
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    }
						    else
						    {
							    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[j],left + dis2,top,0);  // 显示杠牌-递进距离
						    }
						    dis2=dis2+bottomTiles[0].getWidth();  // 接着下一张
					    }
					    ard=TileSpacer.TileLayout.raisedTileX(bottomTiles[0],2,left + dis2)   ;  // 加杠高12px
					    // 显示加杠的那个牌。
					    curGn=ps.m_MaxGetMj[i].colors[3];     // 只显示最大的
					    if (curGn==1) // 焦点位
					    {
						    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[3],ard,top-12,0);  // 显示加杠画的那个牌--递进距离
					    }
					    else
					    {
						    DrawCCMj(canvas,ps.m_MaxGetMj[i].tiles[3],ard,top-12,0);  // 显示加杠画的那个牌--递进距离
					    }
				    }

				    dis2=dis2+3;

			    }

		    }


           //  花牌显示
		    if (ps.m_nBuhua>0)
		    {
			    // This sets the flag on the player's own state, so it stays set after this draw.
			    ps.seenTiles[81]=true;  // 有花牌了
		    }


		    lineCounter=0;

		    fanCounter=0;
		    y=y+30;
		    // Walks indices 1 to 88. The first offsetS set entries are skipped and at most
		    // maxFanLines lines are drawn, 25 px apart. For example, offsetS 3 with maxFanLines 10
		    // draws the 4th to 13th set entries.
		    for(i=1;i<=88;i++)
		    {
			    if(ps.seenTiles[i]==true)
			    {   		            
				    fanCounter++;
				    if (fanCounter>offsetS)
				    {
					    lineCounter++;
					    if (lineCounter>=(maxFanLines+1))
					    {
						    break;
					    }
					    canvas.drawText(GdFanName[i],left + 60,y,p);

					    // Indices 1 to 7 give 88. Higher indices fall into bands from 64 down to
					    // 1, and index 81 is then replaced by m_nBuhua.
					    if (i>7) // 不是平
					    {
						    if (i<=13)
						    {
							    curGn=64;
						    }
						    else if (i<=15)
						    {
							    curGn=48;
						    }
						    else if (i<=18)
						    {
							    curGn=32;
						    }
						    else if (i<=27)
						    {
							    curGn=24;
						    }
						    else if (i<=33)
						    {
							    curGn=16;
						    }
						    else if (i<=38)
						    {
							    curGn=12;
						    }
						    else if (i<=47)
						    {
							    curGn=8;
						    }
						    else if (i<=54)
						    {
							    curGn=6;
						    }
						    else if (i<=58)
						    {
							    curGn=4;
						    }
						    else if (i<=68)
						    {
							    curGn=2;
						    }
						    else
						    {
							    curGn=1;
						    }
					    }
					    else
					    {
						    curGn=88;
					    }

					    if (i==81)
					    {
						    curGn=ps.m_nBuhua;   // 花牌
					    }

					    gncount=curGn;
					    Integer.toString(gncount);  // 字符串为分数
					    y=y+25;
				    }
			    }
	       }
	
	    }
    }
}
