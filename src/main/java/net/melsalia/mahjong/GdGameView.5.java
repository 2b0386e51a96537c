package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GdGameView extends SurfaceView implements SurfaceHolder.Callback
{


	private boolean[] seatFlags = new boolean[4];

	public int nWidth = 480;
	public int nAllLeft = 0;
	public  int nAllTop = 0;

	int fanCount = 0;
	int drawnFanCount = 0;

	int maxFanLines = 10;


	GameEngine engine;
	GdGame game;
	char[] cardCodes;

	Bitmap bgOverlayBitmap;

	public String RoleName[];
	Bitmap buhuaBackground;
	Bitmap[] quanFengImages;
	Bitmap[] menFengImages;
	Bitmap[] tileImages;
	public String GdFanName[];
	
    Bitmap backBitmap;


    Bitmap caiShenBackground;


	Bitmap dialogFrame;
	Bitmap bgTuiDaoHu;
	Bitmap bgNormal;
	
	Bitmap backgroundBitmap;
	Bitmap[] flowerBitmaps;
	
	/**
	 * Draws the 800x480 round-result panel, and only when game.dealerIndex is 2. When g_bTuiDaoHu
	 * is set, it shows per-seat scores and kong counts and returns early.
	 */
	public void DrawScoreH(Canvas canvas){
		if(game.dealerIndex !=2){
			return;
		}
		GameEngine engine = this.engine;
		int left;
		// Centres the panel on screen. For example, a 1280x720 screen gives left = 240 + nAllLeft
		// and top = 120 + nAllTop.
		int top = (engine.screenHeight - 480) / 2 + nAllTop;
		left = (engine.screenWidth - 800) / 2 + nAllLeft;
		int  i, w, h;
		int winner = -1;
		// If several players have bhu set, the highest seat index wins. winner stays -1 when
		// nobody has bhu, which selects the plain dialogFrame below.
		for(i=0; i<4; i++){
			if(game.players[i].bhu)
				winner = i;
		}


		String str;
		Paint pt = new Paint();
		pt.setColor(Color.WHITE);
		pt.setTextSize(22);
		pt.setAntiAlias(true);
		if(game.g_bTuiDaoHu){
			
			pt.setColor(Color.WHITE);
			
			JoyDraw(canvas, backgroundBitmap, left, top, null);
			for(i=0; i<game.m_nMaMj; i++)
			{
				// Each extra tile is placed by its index i from a base x of left + 600.
				DrawCCMj(canvas, game.m_MaMj[i], TileLayout.tileX(tileImages[0], i, left + 600), top + 22, 0);
			}
			
			
			h=top+126;
			if(winner!=-1)
			{
				// Seat 0 always gets the fixed label. Other seats look up RoleName through
				// engine.seatIds, so seatIds must hold valid RoleName indexes.
				if(winner == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[winner]];
				canvas.drawText(str, left+160, h, pt);
				String WinTitle;
				if(game.players[winner].bdahu){
					WinTitle = "\u5927\u80e1";
				}
				else
					WinTitle = "\u5c0f\u80e1";
				canvas.drawText(WinTitle, left+160, top+205, pt);
			}

			h = 0;
			for(i=0; i<4; i++)
			{
				switch(i)
				{
				case 0:
					h=top+260;
					break;
				case 1:
					h=top+300;
					break;
				case 2:
					h=top+340;
					break;
				case 3:
					h=top+380;
					break;
				}
				// Each seat's row is its base y plus 20. Seat 2, for example, lands at top + 360.
				h += 20;
				if(i == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[i]];
				canvas.drawText(str, left + 57, h, pt);
				canvas.drawText(Integer.toString(game.players[i].currscore), left + 190, h, pt);
			}

			h=0;
			for(i=0; i<4; i++)
			{
				switch(i)
				{
				case 0:
					h=top+182;
					break;
				case 1:
					h=top+235;
					break;
				case 2:
					h=top+280;
					break;
				case 3:
					h=top+325;
					break;
				}	
				h += 30;
				if(i == 0)
					str = "\u6211";
				else 
					str = RoleName[engine.seatIds[i]];
				canvas.drawText(str, left + 390, h, pt);
				canvas.drawText(Integer.toString(game.players[i].angang), left + 511, h, pt);
				canvas.drawText(Integer.toString(game.players[i].minggang), left + 577, h, pt);        
				canvas.drawText(Integer.toString(game.players[i].fanggang), left + 636, h, pt); 
				canvas.drawText(Integer.toString(game.players[i].gangscore), left + 697, h, pt);      
			}
			return;			
		}
		// With no winner, only the frame is drawn and no scores or tiles appear.
		if(winner == -1)
			JoyDraw(canvas, dialogFrame, left, top, null);
		else{
			JoyDraw(canvas, bgOverlayBitmap, left, top, null);

			h=top+460;
			canvas.drawText(Integer.toString(game.players[winner].fan), left + 112, h, pt);

			pt.setColor(Color.WHITE);
			{
				h = 0;
				for(i=0; i<4; i++)
				{
					switch(i)
					{
					case 0:
						h=top+216;
						break;
					case 1:
						h=top+252;
						break;
					case 2:
						h=top+290;
						break;
					case 3:
						h=top+324;
						break;
					}
					h += 20;
					if(i == 0)
						str = "\u6211";
					else 
						str = RoleName[engine.seatIds[i]];
					canvas.drawText(str, left + 370, h, pt);
					canvas.drawText(Integer.toString(game.players[i].currscore), left + 570, h, pt);
				}
			}
			{
				w = left + 45;
				h = top + 96;
				Player3 player = game.players[winner];
				DrawCCMj(canvas, player.huMj, left + 568, top + 28, 0);
				// When maxGetMjNum is 0, the winner's melds are drawn followed by the concealed
				// tiles in Mj. Otherwise m_MaxGetMj takes the place of Mj.
				if(player.maxGetMjNum == 0){
					for(int j=0; j<player.gMjNum; j++){

						// A meld with more than three tiles is treated as a kong, so tiles must
						// hold at least four entries.
						if (player.gMj[j].count <= 3) {
							for(int k=0; k<player.gMj[j].count; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
						}
						else {
							for(int k=0; k<3; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
							// the fourth tile of a kong is drawn raised
							DrawCCMj(canvas, player.gMj[j].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
						}
						// Leaves a 3 px gap after each meld so adjacent groups stay visually
						// separate.
						w += 3;
					}
					for(int j=0; j<player.CardNum; j++){
						DrawCCMj(canvas, player.Mj[j], w, h, 0);
						w += tileImages[0].getWidth();
					}
				}
				else{
					for(int j=0; j<player.gMjNum; j++){
						if (player.gMj[j].count <= 3) {
							for(int k=0; k<player.gMj[j].count; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
						}
						else {
							for(int k=0; k<3; k++){
								DrawCCMj(canvas, player.gMj[j].tiles[k], w, h, 0);
								w += tileImages[0].getWidth();
							}
							DrawCCMj(canvas, player.gMj[j].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
						}
						w += 3;
					}
					for(int k=0; k<player.maxGetMjNum; k++){

						if (player.m_MaxGetMj[k].count <= 3) {
							for(int a=0; a<player.m_MaxGetMj[k].count; a++){

								if(player.m_MaxGetMj[k].flags[a] == 0x01){
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
								else{
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
							}
						}
						else {
							for(int a=0; a<player.m_MaxGetMj[k].count; a++){
								if(player.m_MaxGetMj[k].flags[a] == 0x01){
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
								else{
									DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[a], w, h, 0);
									w += tileImages[0].getWidth();
								}
							}
							if(player.m_MaxGetMj[k].flags[3] == 0x01){
								DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
							}
							else{
								DrawCCMj(canvas, player.m_MaxGetMj[k].tiles[3], DrawHelper.TileSpacer.raisedX(tileImages[0], 2, w), h - 12, 0);
							}
						}
						w += 3;
					}
				}
			}

			h  = top + 156;
			int n = 0;
			Player3 player = game.players[winner];
			// flowers count as fan 81
			if(player.m_nBuhua > 0)
				player.fanFlags[81] = true;

			fanCount = 0;
			drawnFanCount = 0;
			h += 30;
			// Fan indexes run from 1 to 88, so fanFlags needs at least 89 entries.
			for(int j1=1; j1 <= 88; j1++)
				if(player.fanFlags[j1] && ++fanCount > 0)
				{
					// Stops after maxFanLines names, which is 10 by default. fanCount only counts
					// set flags up to that point, so after the break it is no total.
					if(++drawnFanCount >= (maxFanLines + 1))
						break;
					canvas.drawText(GdFanName[j1], left + 60, h, pt);
					// fan value by fan index
					if(j1 <= 7)
						n = 88;
					else if(j1 <= 13)
						n = 64;
					else if(j1 <= 15)
						n = 48;
					else if(j1 <= 18)
						n = 32;
					else if(j1 <= 27)
						n = 24;
					else if(j1 <= 33)
						n = 16;
					else if(j1 <= 38)
						n = 12;
					else if(j1 <= 47)
						n = 8;
					else if(j1 <= 54)
						n = 6;
					else if(j1 <= 58)
						n = 4;
					else if(j1 <= 68)
						n = 2;
					else
						n = 1;
					if(j1 == 81)
						n = player.m_nBuhua;
					String text = Integer.toString(n);
					// Each listed fan moves down 25 px from a first line at top + 186.
					h += 25;
				}
		}
	}
	    public void DrawTextH(Canvas canvas)
		{
			// Draws the round-mode backdrop plus the prevailing and seat wind icons for all four
			// seats.
			int id;
			if(game.g_bTuiDaoHu == false)
			{
				JoyDraw(canvas, bgNormal, nWidth -100, nAllTop + 300, null);
			}
			else
			{
				JoyDraw(canvas, bgTuiDaoHu, nWidth -100, nAllTop + 300, null);
			}

			id = game.players[0].m_nQuanFeng;
			// Wind ids are valid only in 1..4 and index the image arrays as id - 1. A seat wind is
			// drawn only when that seat's prevailing wind is valid.
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 700, nAllTop + 465, null);
				id = game.players[0].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					// The seat-wind icon sits 48 px right of and 5 px below the prevailing-wind
					// icon.
					JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 700 + 48, nAllTop + 465 + 5, null);
				}
			}
			id = game.players[1].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nWidth -90, nAllTop + 120, null);
				id = game.players[1].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], nWidth -90 + 48, nAllTop + 120 +5, null);
				}
			}
			id = game.players[2].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 700 + (int) flowerBitmaps[2].getWidth(), nAllTop + 47, null);
				id = game.players[2].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], DrawHelper.TileSpacer.afterX(flowerBitmaps[2], nAllLeft + 700, 48), nAllTop + 47 + 5, null);
				}
			}
			id = game.players[3].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 0, nAllTop + 120, null);
					id = game.players[3].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 0 + 48, nAllTop + 120 + 5, null);
					}
			}
			
		}
		
	   public void DrawTextPad(Canvas canvas)
		{
		   // flower counts of the four seats
		   JoyDraw(canvas, buhuaBackground, nAllLeft + 1011, nAllTop + 548, null);
			DrawNum(canvas, game.players[0].m_nBuhua, nAllLeft + 1011 + 25 + 11, nAllTop + 548 + 5);		

			JoyDraw(canvas, buhuaBackground, DrawHelper.TileSpacer.afterX(flowerBitmaps[2], nAllLeft + 1050, -100), nAllTop + 55, null);
			DrawNum(canvas, game.players[2].m_nBuhua, nAllLeft + 1050 + (int)flowerBitmaps[2].getWidth() - 100 + 36, nAllTop + 55 + 5);
			
			// The y of the side seats depends on the flower bitmap height, not on nAllTop. A 60 px
			// bitmap, for example, gives y = 260.
			JoyDraw(canvas, buhuaBackground, nWidth -90, (int)(flowerBitmaps[1].getHeight() + 150 + 25 + 25), null);
			DrawNum(canvas, game.players[1].m_nBuhua, nWidth -90 + 36, (int) (flowerBitmaps[1].getHeight() + 150 + 25 + 25 + 5));
			
			JoyDraw(canvas, buhuaBackground, nAllLeft + 0 , (int)(flowerBitmaps[3].getHeight() + 150 + 25 + 25), null);
			DrawNum(canvas, game.players[3].m_nBuhua, nAllLeft + 0 + 36, (int) (flowerBitmaps[3].getHeight() + 150 + 25 + 25 + 5));
			
			int id;
			// A nonzero m_nMiniFan picks the bgTuiDaoHu backdrop. The CaiShen tile shows only with
			// bgNormal and when g_bUseCaiShen is set.
			if(game.m_nMiniFan == 0){
				JoyDraw(canvas, bgNormal, nWidth -100, nAllTop + 300, null);
			
				if(game.g_bUseCaiShen){
					JoyDraw(canvas, caiShenBackground, nWidth -100, nAllTop + 327, null);
					DrawCCMj(canvas, game.m_CaiShen, nWidth -100 + 40, nAllTop + 327, 0);
				}
			}
			else{
					JoyDraw(canvas, bgTuiDaoHu, nWidth -100, nAllTop + 300, null);
			}
			
			id = game.players[0].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

				JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 930, nAllTop + 543, null);
				id = game.players[0].m_nMenFeng;
				if(id >= 1 && id <= 4)
				{
					JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 930 + 48, nAllTop + 543 + 5, null);
				}
			}
			id = game.players[1].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{
					JoyDraw(canvas, quanFengImages[id - 1], nWidth -90, nAllTop + 120 ,null);
					id = game.players[1].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nWidth -90 + 48, nAllTop +120  + 5, null);
					}
			}
			id = game.players[2].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 1000 - 100, nAllTop + 80, null);
					id = game.players[2].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], TileLayout.offsetX(nAllLeft, 1000, 48, -100), nAllTop + 80 + 5, null);
					}
			}
			id = game.players[3].m_nQuanFeng;
			if(id >= 1 && id <= 4)
			{

					JoyDraw(canvas, quanFengImages[id - 1], nAllLeft + 0, nAllTop + 120, null);
					id = game.players[3].m_nMenFeng;
					if(id >= 1 && id <= 4)
					{
						JoyDraw(canvas, menFengImages[id - 1], nAllLeft + 0 + 48, nAllTop + 120 + 5, null);
					}
			}
		}

}
