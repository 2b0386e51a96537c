package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import helpers.PositionMath;

/**
 * Draws the table: players[0] along the bottom edge (the DrawFlatPS* methods) and players[2] near
 * the top (the DrawFlatPN* methods).
 */
public class GyGameView extends SurfaceView implements SurfaceHolder.Callback{
	Bitmap[] hiddenMjBitmaps;
	Bitmap[] bottomTiles;
	Bitmap[] mjBackBitmaps;
	Bitmap[] digitBitmaps;
	Bitmap disabledBitmap;
	
	/**
	 * These are the fixed tile sizes used by DrawFlatPSH, PSM and PSPad. DrawFlatPS scales its own
	 * 89-pixel width instead.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;
	
	public int nWidth = 480;
	public int nHeight = 320;
	
	public int nAllLeft = 0;
	public int nAllTop = 0;
	
	GyGame game;
	char[] charBuffer;
	int[] intBuffer;
	
	public void DrawFlatPNM(Canvas canvas)
	{		
		int lLeft = nAllLeft + 100;
		int nMjW = mjBackBitmaps[0].getWidth();
		int mjy = nAllTop + 50;
		
		//计算起始位置 
		int mjx = game.dealerIndex != 1 ? lLeft - 15 : lLeft;
		
		MjPlayer player = game.players[2];
		// A winning tile is drawn first, and mjx moves past it so the hand follows it. A held tile
		// is instead drawn as one back, left of mjx by a tile width plus 3.
		if(player.bhu)
		{
			DrawCCMj(canvas, player.humj, mjx, mjy, 2);
			mjx = PositionMath.afterBitmap(mjBackBitmaps[0], mjx, 2);
		}
		else if(player.bHand)
		{
			JoyDraw(canvas, hiddenMjBitmaps[2], mjx - mjBackBitmaps[0].getWidth() - 3, mjy, null);
		}
		int cpgX;
		// players[2]'s hand is face up unless dealerIndex is 1. Otherwise it is drawn as backs.
		if(game.dealerIndex != 1)
		{
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				DrawCCMj(canvas, game.players[2].Mj[j], j * nMjW + mjx, mjy, 2);
			}
			cpgX = PositionMath.afterRow(game.players[2].CardNum, nMjW, mjx, 2);
		}
		else 
		{
			//绘制暗牌
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				JoyDraw(canvas, hiddenMjBitmaps[2], TileLayout.atIndex(hiddenMjBitmaps[2], j, mjx), mjy, null);
			}
			cpgX = PositionMath.afterRow(hiddenMjBitmaps[2].getWidth(), game.players[2].CardNum, mjx, 10);
		}
		//绘制吃碰
		mjy = nAllTop + 50;
		for(int j=0; j<game.players[2].gMjNum; j++)
		{
			DrawCCMj(canvas, game.players[2].gMj[j].tile, cpgX, mjy, 2);
			int midX = cpgX + nMjW;
			DrawCCMj(canvas, game.players[2].gMj[j].tile, midX, mjy, 2);
			DrawCCMj(canvas, game.players[2].gMj[j].tile, nMjW * 2 + cpgX, mjy, 2);
			//挑选第4张
			MeldInfo mj2Draw = game.players[2].gMj[j];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, midX, mjy - 2, 2);
			}
			cpgX = PositionMath.afterRow(nMjW, 3, cpgX, 2);
		}
	}
	
	public void DrawFlatPNPad(Canvas canvas)
	{
		// This centres a row of 14 tile widths plus 40 pixels. With nWidth 1280 and 40-pixel
		// tiles: (1280 - 560 - 40)/2 = 340.
		int lLeft = (nWidth - (mjBackBitmaps[0].getWidth() * 14) - 40)/2;
		int mjx = lLeft;
		int mjy = nAllTop + 80;
		
		int nMjW = mjBackBitmaps[0].getWidth();
		
		MjPlayer player = game.players[2];
		if(player.bhu)
		{
			DrawCCMj(canvas, player.humj, mjx, mjy, 2);
			mjx = PositionMath.afterBitmap(mjBackBitmaps[0], mjx, 10);
		}
		else if(player.bHand)
		{
			JoyDraw(canvas, hiddenMjBitmaps[2], mjx - mjBackBitmaps[0].getWidth() - 3, mjy, null);
		}
		int cpgX;
		if(game.dealerIndex != 1)
		{
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				DrawCCMj(canvas, game.players[2].Mj[j], j * nMjW + mjx, mjy, 2);
			}
			cpgX = PositionMath.afterRow(game.players[2].CardNum, nMjW, mjx, 10);
		}
		else 
		{
			//绘制暗牌
			for(int j=0; j<game.players[2].CardNum; j++)
			{
				JoyDraw(canvas, hiddenMjBitmaps[2], TileLayout.atIndex(hiddenMjBitmaps[2], j, mjx), mjy, null);
			}
			cpgX = PositionMath.afterRow(hiddenMjBitmaps[2].getWidth(), game.players[2].CardNum, mjx, 10);
		}
		//绘制吃碰
		for(int j=0; j<game.players[2].gMjNum; j++)
		{
			DrawCCMj(canvas, game.players[2].gMj[j].tile, cpgX, mjy, 2);
			int midX = cpgX + nMjW;
			DrawCCMj(canvas, game.players[2].gMj[j].tile, midX, mjy, 2);
			DrawCCMj(canvas, game.players[2].gMj[j].tile, nMjW * 2 + cpgX, mjy, 2);
			//挑选第4张
			MeldInfo mj2Draw = game.players[2].gMj[j];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, midX, mjy - 10, 2);
			}
			cpgX = PositionMath.afterRow(nMjW, 3, cpgX, 10);
		}
	}	
    
	public void DrawFlatPS(Canvas canvas)
	{
		// This is computed on a 1280-wide layout before scaling. With CardNum 13: 1280 - 1157 - 89
		// - 34 = 0.
		int lLeft = 1280 - (game.players[0].CardNum*89) - 89 - 34;
		int mjy = changePix_Y_1280(592, nHeight);
		
		int nMjW = changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);
		int mjx = changePix_X_1280(lLeft, nWidth);
		int nCpgW = changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		
		int k;
		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + nMjW * i;
			DrawMj(canvas,game.players[0].Mj[i], k, mjy, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				// The disabled overlay must come after the tile it greys out, or the tile would
				// cover it.
				JoyDraw(canvas, disabledBitmap, k, mjy, null);				
			}
		}
		int N = 0;
		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			// Melds start at the left edge (N = 0) and sit bottom-aligned with bottomTiles[0].
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(),0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			// A kong's fourth tile is drawn last, over the middle tile and raised, so it covers
			// that tile. Moving this after the loop's other draws keeps the overlap, but drawing
			// it first would hide it.
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight() - Utils.changePix_Y(15), 0);
			}
			N = Utils.changePix_X(10) + (nCpgW * 3 + N);
		}
		//画自己摸到的牌
		MjPlayer player = game.players[0];
		if (player.bhu)
		{
			k = Utils.changePix_X(800);
			k = k - nMjW;
			k += 0;
			DrawMj(canvas,player.humj, k, mjy,0);
		}
		else if (player.bHand)
		{
			k = Utils.changePix_X(800);
			k = k - nMjW;
			k += 0;
			DrawMj(canvas,player.HandMj, k, mjy,0);
			// Index CardNum is the slot of the drawn tile, after the hand tiles, so m_bEnabled
			// must hold at least CardNum + 1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = Utils.changePix_X(800);
				k = k - nMjW;
				k += 0;
				JoyDraw(canvas, disabledBitmap, k, mjy, null);
			}
		}
	}
	
	public void DrawFlatPSH(Canvas canvas)
	{
		// The hand is right-aligned on a 960-wide layout and then centred by (nWidth - 960)/2.
		// With 13 tiles and nWidth 1280, mjx is 322 + 160 = 482. The hand then ends at 1067, and
		// the drawn tile at 1075 sits 8 pixels after it.
		int lLeft = 960 - (game.players[0].CardNum*mjwidth) - mjwidth - 8;
		int mjx = lLeft + (nWidth - 960)/2;

		int k;
		int j = nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		MjPlayer player = game.players[0];
		if (player.bhu)
		{
			k = 960;
			k = k - mjwidth + (nWidth - 960)/2;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 960;
			k = k - mjwidth + (nWidth - 960)/2;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 960;
				k = k - mjwidth + (nWidth - 960)/2;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}

	public void DrawFlatPSM(Canvas canvas)
	{
		// The hand is right-aligned to 480 plus nAllLeft. The last tile ends 10 pixels before the
		// drawn tile at 480 - mjwidth + nAllLeft.
		int lLeft = 480 - (game.players[0].CardNum*mjwidth) - mjwidth - 10;
		int mjx = nAllLeft + lLeft;

		int k;
		int j =  nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		MjPlayer player = game.players[0];
		if (player.bhu)
		{
			k = 480;
			k = k - mjwidth + nAllLeft;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 480;
			k = k - mjwidth + nAllLeft;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 480;
				k = k - mjwidth + nAllLeft;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}
	
	public void DrawFlatPSPad(Canvas canvas)
	{
		// This is the same layout as DrawFlatPSH, on a 1280-wide base, with an 8-pixel gap before
		// the drawn tile.
		int lLeft = 1280 - (game.players[0].CardNum*mjwidth) - mjwidth - 8;
		int mjx = lLeft + (nWidth - 1280)/2;

		int k;
		int j = nHeight - mjheight + 0;

		//画自己的牌
		for(int i=0; i<game.players[0].CardNum; i++)
		{
			k = mjx + mjwidth * i;
			DrawMj(canvas,game.players[0].Mj[i], k, j, 0);
			if (!game.players[0].m_bEnabled[i])
			{
				JoyDraw(canvas, disabledBitmap, k, j, null);				
			}
		}
		int N = 0;

		for(int i=0; i<game.players[0].gMjNum; i++)
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tile, N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, bottomTiles[0].getWidth() + N, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.atIndex(bottomTiles[0], 2, N), nHeight - bottomTiles[0].getHeight(), 0);
			MeldInfo mj2Draw = game.players[0].gMj[i];
			if(mj2Draw.count == 4)
			{
				DrawCCMj(canvas, mj2Draw.tile, bottomTiles[0].getWidth() + N, TileLayout.aboveBitmap(bottomTiles[0], nHeight - 0, -10), 0);
			}
			N = TileLayout.afterTiles(bottomTiles[0], 3, N, 10);
		}
		//画自己摸到的牌
		MjPlayer player = game.players[0];
		if (player.bhu)
		{
			k = 1280;
			k = k - mjwidth + (nWidth - 1280)/2;
			DrawMj(canvas,player.humj, k, j,0);
		}
		else if (player.bHand)
		{
			k = 1280;
			k = k - mjwidth + (nWidth - 1280)/2;
			DrawMj(canvas,player.HandMj, k, j,0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
			{
				k = 1280;
				k = k - mjwidth + (nWidth - 1280)/2;
				JoyDraw(canvas, disabledBitmap, k, j, null);
			}
		}
	}
	
	public void DrawNum(Canvas canvas, int n, int x, int y)
	{
		// negative numbers are drawn as text, others with digit bitmaps
		if(n < 0)
		{
			Paint p = new Paint();
			p.setTextSize(Utils.changePix_Y(22));
			p.setAntiAlias(true);
			p.setColor(Color.YELLOW);
			
			canvas.drawText(Integer.toString(n), x, Utils.changePix_Y(20) + y, p);
			return;
		}
		int[] s = new int[10];
		int n2 = 0;
		for(n2=0; n2<10; n2++)
		{
			s[n2] = 0;			
		}
		// Values of a million or more draw nothing, because only six digit slots (s[0]..s[5]) are
		// filled.
		if (n >= 1000000)
		{
			return;
		}
		if (n >= 100000)
		{
			s[5] = n / 100000;
			n -= s[5] * 100000;
		}
		if (n >= 10000)
		{
			s[4] = n / 10000;
			n -= s[4] * 10000;
		}
		if (n >= 1000)
		{
			s[3] = n / 1000;
			n -= s[3] * 1000;
		}
		if (n >= 100)
		{
			s[2] = n / 100;
			n -= s[2] * 100;
		}
		if (n >= 10)
		{
			s[1] = n / 10;
			n -= s[1] * 10;
		}
		s[0] = n % 10;
		int m = 0;
		int k = 0;
		for(k=5; k>=0; k--)
		{
			n = s[k];
			if ((n >= 0) && (n <= 9) )
			{
				// Leading zeros are skipped, but k == 0 always draws the units digit, so a value
				// of 0 still shows "0".
				if (m > 0 || n > 0 || k==0)
				{					
					// m counts only drawn digits, so skipped leading zeros leave no gap and the
					// first digit lands at x. For 2050, s[3..0] is 2,0,5,0, and m runs 0..3.
					JoyDraw(canvas, digitBitmaps[n], TileLayout.atIndex(digitBitmaps[0], m, x), y, null);
					m++;
				}
			}
		}

	}

}
