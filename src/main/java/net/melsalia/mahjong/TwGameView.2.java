package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that draws the table. The H, M and Pad method variants share the same logic but use
 * their own fixed pixel offsets.
 */
public class TwGameView extends SurfaceView implements
		SurfaceHolder.Callback{
	Game game;
	char[] charBuffer;
	public int nWidth=480;
	Bitmap[] backHandImages,handTiles,leftMjBitmaps,backMjBitmaps,bitmapsX,tileFaces;
	public int nAllLeft=0,nAllTop=0;

	BitButton button;
	
	int	rowHeight=35;


	/**
	 * env must hold at least 72 entries. 36-53 form the top row, 0-17 the bottom row (reversed),
	 * 18-35 the left column (reversed) and 54-71 the right column. A value of 2 draws two stacked
	 * tiles, 1 draws one, and any other value leaves the slot empty.
	 */
	public void DrawFlatCCM(Canvas canvas,char env[])
	{	
		int mNum=18,start,h;		
		start=TileLayout.rowStart(tileFaces[0],mNum,nWidth,2)+nAllLeft;
		
		h=50;
		for(int i=0;i<18;i++)
		{	
			if(env[i+36]==2)
			{
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+26,null);
				 // The second tile of a pair goes over the first, shifted up, so it must be drawn
				 // after it.
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),TileLayout.faceOffsetY(nAllTop,h,26,-3),null);
			}
			else if(env[i+36]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+26,null);
		}		

		h=30;
		for(int i=0;i<18;i++)
		{
			if(env[17-i]==2)
			{				
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+217,null);
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),TileLayout.faceOffsetY(nAllTop,h,217,-3),null);
			}
			else if(env[17-i]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h+217,null);
		}

		h=nAllTop+42+20;
		for(int i=0;i<18;i++)
		{
			if(env[35-i]==2)
			{
				 // Side columns step 9 px per slot, and a pair's top tile sits 4 px higher.
				 JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9-4,null);
			}
			else if(env[35-i]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+70,h+i*9,null);
		}
	
		for(int i=0;i<18;i++)
		{
			if(env[i+54]==2)
			{
				
				 JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9-4,null);
			}
			else if(env[i+54]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+390,h+i*9,null);
		}
	}


	/**
	 * Same env layout as DrawFlatCCM, with 19 px column steps and a 10 px lift for pairs.
	 */
	public void DrawFlatCCPad(Canvas canvas,char env[])
	{	
		int mNum=18,start,h;
		
		start=TileLayout.rowStart(tileFaces[0],mNum,nWidth,2);

	
		h=135;
		for(int i=0;i<18;i++)
		{	
			if(env[i+36]==2)
			{
			 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
			 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h-10,null);
			}
			else if(env[i+36]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
		}		

		h=530;
		for(int i=0;i<18;i++)
		{
			if(env[17-i]==2)
			{
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
				 JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h-10,null);
			}
			else if(env[17-i]==1)
				JoyDraw(canvas,tileFaces[0],TileLayout.tileX(tileFaces[0],i,start),nAllTop+h,null);
		}

		h=nAllTop+180;
		for(int i=0;i<18;i++)
		{
			if(env[35-i]==2)
			{
				 JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19-8,null);
			}
			else if(env[35-i]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+190,h+i*19,null);
		}
	

		for(int i=0;i<18;i++)
		{
			if(env[i+54]==2)
			{
				
				 JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19,null);
				 JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19-8,null);
			}
			else if(env[i+54]==1)
				JoyDraw(canvas,tileFaces[1],nAllLeft+1030,h+i*19,null);
		}

	}

	/**
	 * Each player's discards are drawn in rows that shrink by two tiles.
	 */
	public void DrawFlatGivedH(Canvas canvas)
	{
		// h is the index that starts the next row, num the length of that row (two less each time)
		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+311-60;y=nAllTop+26+400-50;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			// Starting from 11, rows break at 11, 20, 27, 32, 35 and 36. After num drops below 1,
			// every later tile starts a new row.
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(bitmapsX[0],-20,y);
				// A new row starts one tile right of the previous row's start. Once num is 0 or
				// less, x stays put, so later tiles stack vertically only.
				if(num>0)
					x= w+bitmapsX[0].getWidth();

				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+bitmapsX[0].getWidth();
			// Only the first row of 11 uses DrawCCMj. Every later tile uses the Null variant.
			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNullH(canvas,game.players[0].GivedMj[i], x,y,0);	
		}

		h=11;num=11;
		x=nAllLeft+642+54;y=nAllTop+140-20;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{
			if(i==h)
			{
				num-=2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-20,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		// For the side players, starting from 9, rows break at 9, 16, 21, 24 and 25, then at every
		// tile.
		h=9;num=9;
		x=nAllLeft+216-86;y=nAllTop+155-20;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-20,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-20,y);

	
			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
		}

		h=9;num=9;
		x=nAllLeft+730+60;y=nAllTop+368+14;
		w=y;
		int c=0;
		// c is fixed at 0, so i == c is true only for the first tile.
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
			boolean flag=true;
			if(i==h)
			{
					num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-20,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-20,y);
			}	

			// The first tile and each row's first tile use DrawCCMj. All others use DrawCCMjNullH.
			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullH(canvas,game.players[1].GivedMj[i], x,y,1);	
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Same row scheme as DrawFlatGivedH, with offsets tied to rowHeight and 13-14 px overlaps.
	 */
	public void DrawFlatGivedM(Canvas canvas)
	{
		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+150-40;y=nAllTop+17+25+190;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(bitmapsX[0],-14,y);
				if(num>0)
					x= w+bitmapsX[0].getWidth();
				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+bitmapsX[0].getWidth();

			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNullM(canvas,game.players[0].GivedMj[i], x,y,0);
		
		}

		h=11;num=11;
		x=nAllLeft+320+27;y=nAllTop+56+rowHeight-13;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{

			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-14,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		h=9;num=9;
		x=nAllLeft+107-38;y=nAllTop+64+rowHeight-10;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-13,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-13,y);

			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
		}

		h=9;num=9;
		x=nAllLeft+360+15;y=nAllTop+12+170+rowHeight;
		w=y;
		int c=0;
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
			boolean flag=true;
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-13,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-13,y);
			}
	

			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullM(canvas,game.players[1].GivedMj[i], x,y,1);
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Same row scheme as DrawFlatGivedH, with offsets for the Pad layout.
	 */
	public void DrawFlatGivedPad(Canvas canvas)
	{

		int i=0,y,x,h;
		h=11;
		int w,num=11;
		x=nAllLeft+400;y=nAllTop+450;
		w=x;
		for(i=0;i<game.players[0].GivedMjNum;i++)
		{	
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				y = TileLayout.stepUp(bitmapsX[0],-14,y);
				if(num>0)
					x= w+bitmapsX[0].getWidth();
				w=x;
				x=w;
			}
			else if(i!=0)
				x=x+bitmapsX[0].getWidth();

			if(i<11)
				DrawCCMj(canvas,game.players[0].GivedMj[i], x,y,0);
			else
				DrawCCMjNull(canvas,game.players[0].GivedMj[i], x,y,0);
		}

		h=11;num=11;
		x=nAllLeft+840;y=nAllTop+185;
		w=x;
		for(i=0;i<game.players[2].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				w-=backHandImages[0].getWidth();
				y = TileLayout.stepDown(backHandImages[0],-14,y);
				x=w;
			}
			else if(i!=0)
				x=x-backHandImages[0].getWidth();
	
			DrawCCMj(canvas,game.players[2].GivedMj[i], x,y,2);
		}
		h=9;num=9;
		x=nAllLeft+260;y=nAllTop+176;
		w=y;
		for(i=0;i<game.players[3].GivedMjNum;i++)
		{
			if(i==h)
			{
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x+leftMjBitmaps[0].getWidth();
				w = TileLayout.stepDown(leftMjBitmaps[0],-20,w);
				y=w;
			}
			else if(i!=0)
				y = TileLayout.stepDown(leftMjBitmaps[0],-20,y);
		
			DrawCCMj(canvas,game.players[3].GivedMj[i], x,y,3);
			
		}

		h=9;num=9;
		x=nAllLeft+970;y=nAllTop+437;
		w=y;
		int c=0;
		for(i=0;i<game.players[1].GivedMjNum;i++)
		{
	
			boolean flag=true;
			if(i==h)
			{	
				num=num-2;
				if(num<=0)
					h++;
				else
					h+=num;
				x=x-backMjBitmaps[0].getWidth();
				w = TileLayout.stepUp(backMjBitmaps[0],-20,w);
				y=w;
				flag=false;
			}
			else if(i!=c)
			{			
				y = TileLayout.stepUp(backMjBitmaps[0],-20,y);
			}	

			if(i==c)
				flag=false;
	
			if(flag)	
				DrawCCMjNullPad(canvas,game.players[1].GivedMj[i], x,y,1);	
			else
				DrawCCMj(canvas,game.players[1].GivedMj[i], x,y,1);
		}
	}

	/**
	 * Draws player 1's column: an optional extra tile, the hand, then the melds. Each section
	 * moves y down for the next.
	 */
	public void DrawFlatPEM(Canvas canvas)
	{
		int i=0,x=nAllLeft+418,y=nAllTop+6+45,h;
		// bhu takes priority over bHand. The extra tile shifts the hand down by one tile height.
		if(game.players[1].bhu)
		{
			y-=5;
			DrawCCMj(canvas,game.players[1].extraTile,x,y,1);
			y+=backMjBitmaps[0].getHeight();
		}
		else if(game.players[1].bHand)
			JoyDraw(canvas,handTiles[1],x,y-18,null);
		// When player 1 is the dealer, the hand is drawn with handTiles[1] at 12 px steps.
		// Otherwise each Mj face is drawn at 16 px steps.
		if(game.dealerIndex==1)
		{
			for(i=0;i<game.players[1].CardNum;i++)
				JoyDraw(canvas,handTiles[1],x,y+12*i,null);
			y = DrawHelper.TileSpacer.spread(game.players[1].CardNum,1,12,y)+handTiles[1].getHeight();
		}
		else
		{
			y+=5;
			for(i=0;i<game.players[1].CardNum;i++)
				DrawCCMj(canvas,game.players[1].Mj[i],x,y+i*16,1);
			y = TileLayout.stepDown(backMjBitmaps[0],DrawHelper.TileSpacer.spread(game.players[1].CardNum,1,16,y),5);
		}

		for(i=0;i<game.players[1].gMjNum;i++)
		{
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[0],x,y,1);
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[1],x,y+16,1);
			// h holds the middle tile's y.
			h=y+16;
			DrawCCMj(canvas,game.players[1].gMj[i].tiles[2],x,y+32,1);
			// A fourth tile goes 10 px above the middle tile, so it overlaps that tile and does
			// not extend the column.
			if(game.players[1].gMj[i].count==4)
				DrawCCMj(canvas,game.players[1].gMj[i].tiles[3],x,h-10,1);
			// Each meld takes 48 px for three 16 px tiles plus a 5 px gap, so 53 px in all.
			y+=48;y+=5;
		}
	}


}
