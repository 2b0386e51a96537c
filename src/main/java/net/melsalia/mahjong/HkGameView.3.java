package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import layout.TileSpacer;

public class HkGameView extends SurfaceView implements SurfaceHolder.Callback{
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth=480;
	public int nHeight=320;	
	public int nAllLeft=0;
	
	boolean enabled=true;	
	boolean drawEnabled = true;
	BitButtonArray buttonArray;
	char[] charBuffer;
	public String[] GdFanName;
	public String[] RoleName;
	int fanCounter = 0;
	int fanShown = 0;
	int fanOffset = 0;
	int maxFanLines = 10;
	GdGame game;
	GameEngine engine;
	Bitmap[] digitBitmaps;
	Bitmap idleBackground;
	Bitmap[] handBitmaps;
	Bitmap tileBack;
	Bitmap[] bottomTiles;
	// drawn over tiles that may not be played
	Bitmap disabledMask;
	// marks the player whose seat wind is 1
	Bitmap dealerMarker;
	Bitmap scoreBackground;
	Bitmap[] avatarBitmaps;
	public void DrawFlatPSH(Canvas canvas) {
		int i;
		int Cardw = mjwidth;
		int nOrgLeft = 960 - game.players[0].CardNum * Cardw - Cardw - 8;
		nOrgLeft = nOrgLeft + (engine.screenWidth - 960) / 2;
		int Top = 0;
		int nOrgHeight = nHeight;
		for (i = 0; i < game.players[0].CardNum; i++)//总手牌数
		{
			DrawMj(canvas, game.players[0].Mj[i], i * Cardw + nOrgLeft, nOrgHeight
					- mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[i])
				JoyDraw(canvas, disabledMask, i * Cardw + nOrgLeft , nOrgHeight
						- mjheight + Top, null);
		}
		int cx = 0;
		for (i = 0; i < game.players[0].gMjNum; i++)//所有吃碰杠
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0] , cx, //起始坐标
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1] , cx + bottomTiles[0].getWidth(),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2] , TileLayout.offsetByWidth(bottomTiles[0], 2, cx),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count == 4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3] , cx + bottomTiles[0].getWidth(),
						TileLayout.offsetByHeight(bottomTiles[0], nOrgHeight - Top, -10), 0);
			}
			cx = TileLayout.nextGroupX(bottomTiles[0], 3, cx, 10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].humj, 960 - mjwidth
					+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight + Top,
					0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas, game.players[0].HandMj, 960 - mjwidth
					+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight + Top,
					0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum])
				JoyDraw(canvas, disabledMask, 960 - mjwidth
						+ (engine.screenWidth - 960) / 2, nOrgHeight - mjheight
						+ Top, null);
		}
	}

	public void DrawFlatPSM(Canvas canvas) {
		int i;
		int Cardw = mjwidth;
		int nOrgLeft = 480 - game.players[0].CardNum * Cardw - Cardw - 10 + nAllLeft;
		int Top = 0;
		int nOrgHeight = nHeight;
		for (i = 0; i < game.players[0].CardNum; i++)//总手牌数
		{

			DrawMj(canvas, game.players[0].Mj[i], i * Cardw + nOrgLeft, nOrgHeight
					- mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[i])
				JoyDraw(canvas, disabledMask, i * Cardw + nOrgLeft , nOrgHeight
						- mjheight + Top, null);
		}
		int cx = 0;
		for (i = 0; i < game.players[0].gMjNum; i++)//所有吃碰杠
		{
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0] , cx, //起始坐标
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1] , cx + bottomTiles[0].getWidth(),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2] , TileLayout.offsetByWidth(bottomTiles[0], 2, cx),
					nOrgHeight - Top - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count == 4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3] , cx + bottomTiles[0].getWidth(),
						TileLayout.offsetByHeight(bottomTiles[0], nOrgHeight - Top, -10), 0);
			}
			cx = TileLayout.nextGroupX(bottomTiles[0], 3, cx, 10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].humj, 480 - mjwidth + nAllLeft
					, nOrgHeight - mjheight + Top,
					0);
		} else if (game.players[0].bHand) {

			DrawMj(canvas, game.players[0].HandMj, 480 - mjwidth + nAllLeft,
					nOrgHeight - mjheight + Top, 0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas, disabledMask, 480 - mjwidth + nAllLeft  , nOrgHeight
						- mjheight + Top, null);
			}
		}
	}
	
	public void DrawNum(Canvas canvas,int num, int x, int y) {
		int i;
		int digits[] = new int[6];
		for (int j = 0; j < 6; j++) {
			digits[j] = 0;
		}
		if (num < 0) {

			Paint paint = new Paint();
			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setColor(Color.YELLOW);
			canvas.drawText(Integer.toString(num), x, y + Utils.changePix_Y(20),	paint);
			return;
		}
		if (num < 1000000) {
			digits[5] = num / 100000;
			digits[4] = (num - digits[5] * 100000) / 10000;
			digits[3] = (num - digits[5] * 100000 - digits[4] * 10000) / 1000;
			digits[2] = (num - digits[5] * 100000 - digits[4] * 10000 - digits[3] * 1000) / 100;
			digits[1] = (num - digits[5] * 100000 - digits[4] * 10000 - digits[3] * 1000 - digits[2] * 100) / 10;
			digits[0] = (num - digits[5] * 100000 - digits[4] * 10000
					- digits[3] * 1000 - digits[2] * 100 - digits[1] * 10) % 10;
		} else {
			return;
		}
		i = 0;
		for (int j = 5; j >= 0; j--) {
			if (digits[j] < 0 || digits[j] > 9)
				continue;
			// leading zeros are skipped, but a lone zero is still drawn
			if (i > 0 || digits[j] > 0 || j == 0) {
				JoyDraw(canvas, digitBitmaps[digits[j]], TileLayout.offsetByWidth(digitBitmaps[0], i, x),
						y, null);
				i++;
			}
		}
	}
	
	public void DrawScore(Canvas canvas) {
		int whowhu = -1;
		int i, j;
		int sh = 0;
		int itemY;
		buttonArray.GetButton(11).Visibled = false;
		buttonArray.GetButton(12).Visibled = false;
		buttonArray.GetButton(5).Visibled = false;
		for (i = 0; i < 4; i++)
			if (game.players[i].action > 0)
				sh = 1;
		if (game.dealerIndex == 2 && enabled && sh == 0) {
			if (drawEnabled){
				engine.paused = true;
				engine.handler.sendEmptyMessage(21);
				drawEnabled = false;
			}
			if (engine.paused) {
				buttonArray.GetButton(5).Visibled = false;
				return;
			}
			buttonArray.GetButton(5).Visibled = true;
			Paint paint = TileLayout.newPaint((Color.WHITE));
			paint.setTextSize(changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

			for (i = 0; i < 4; i++)
			if (game.players[i].bhu) {
				whowhu = i;
			}
			if (whowhu == -1) {
				JoyDraw(canvas, idleBackground, 0,
						Utils.changePix_Y( 190), null);
				return;
			}
			buttonArray.GetButton(11).Visibled = true;
			buttonArray.GetButton(12).Visibled = true;
			JoyDraw(canvas, scoreBackground, 0, 0, null);
			paint.setColor(Color.GRAY);
			canvas.drawText("触摸屏幕查看底牌 ", Utils.changePix_X(80), Utils.changePix_Y(450),	paint);

			paint.setColor(Color.YELLOW);
			paint.setColor(Color.WHITE);
			canvas.drawText(Integer.toString(game.players[whowhu].fan) + "番", changePix_X(570, nWidth),changePix_Y(461, nHeight), paint);
			
			paint.setColor(Color.WHITE);
			for (i = 0; i < 4; i++) {
				switch (i) {
				case 0:
					itemY =changePix_Y(186, nHeight);
					break;
				case 1:
					itemY =changePix_Y(222, nHeight);
					break;
				case 2:
					itemY =changePix_Y(258, nHeight);
					break;
				case 3:
					itemY =changePix_Y(294, nHeight);
					break;
				default:
					itemY=0;	
				}
				int shzj = 0;
				for (j = 0; j < 4; j++) 
					if (game.players[j].m_nMenFeng == 1)
						shzj = j;
					if (shzj == i) 
						JoyDraw(canvas, dealerMarker, changePix_X(70, nWidth), itemY, null);
				itemY =changePix_Y(20, nHeight) + itemY;
				if (i != 0) {
					if(engine.loggedIn){
						canvas.drawText(engine.playerNames[i],changePix_X(110)+0, itemY, paint);
					}else{
						if (i == 1) {
							canvas.drawText("下家", changePix_X(110), itemY, paint);
						}else if (i == 2) {
							canvas.drawText("對家", changePix_X(110), itemY, paint);
						}else if (i == 3) {
							canvas.drawText("上家", changePix_X(110), itemY, paint);
						}else{
							canvas.drawText(RoleName[engine.seatIds[i]],changePix_X(110)+0 ,itemY, paint);
						}
					}
				} else {
					canvas.drawText("我", changePix_X(110, nWidth), itemY,	paint);
				}

				canvas.drawText(Integer.toString(game.players[i].currscore),	changePix_X(300)+0, itemY, paint);

			}
			itemY = changePix_Y(156);
			Player3 who = game.players[whowhu];
			DrawCCMj(canvas, who.scoreTile, changePix_X(630)+0, changePix_Y(3-1)+0, 0);
			int x2 = changePix_X(45)+0;
			int y2 = changePix_Y(74-1)+0;
			if (who.maxGetCount == 0) {
				for (i = 0; i < who.gMjNum; i++) {
					if (who.gMj[i].count <= 3) {
						for (j = 0; j < who.gMj[i].count; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < 3; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j], x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, who.gMj[i].tiles[3] , TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
				for (i = 0; i < who.CardNum; i++) {
					DrawCCMj(canvas, who.Mj[i], x2, y2, 0);
					x2+= bottomTiles[0].getWidth();
				}
			} else {
				for (i = 0; i < who.gMjNum; i++) {
					if (who.gMj[i].count <= 3) {
						for (j = 0; j < who.gMj[i].count; j++) {
							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < 3; j++) {

							DrawCCMj(canvas, who.gMj[i].tiles[j] , x2, y2, 0);
							x2+=bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, who.gMj[i].tiles[3] , TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
				for (i = 0; i < who.maxGetCount; i++) {
					if (who.m_MaxGetMj[i].count <= 3) {
						for (j = 0; j < who.m_MaxGetMj[i].count; j++) {
							DrawCCMj(				
									canvas,
									 who.m_MaxGetMj[i].colors[j]== '\u0001' ? who.m_MaxGetMj[i].tiles[j]:who.m_MaxGetMj[i].tiles[j]
									, x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
					} else {
						for (j = 0; j < who.m_MaxGetMj[i].count; j++) {
							DrawCCMj(canvas, who.m_MaxGetMj[i].colors[j]== '\u0001' ? who.m_MaxGetMj[i].tiles[j]:who.m_MaxGetMj[i].tiles[j], x2, y2, 0);
							x2=x2+ bottomTiles[0].getWidth();
						}
						DrawCCMj(
								canvas,
								who.m_MaxGetMj[i].colors[3]== '\u0001' ? who.m_MaxGetMj[i].tiles[3]:who.m_MaxGetMj[i].tiles[3]
										, TileSpacer.shiftByWidth(bottomTiles[0], 2,x2), y2-changePix_Y(12), 0);
					}
					x2+= changePix_X(3);
				}
			}
			fanCounter = 0;
			fanShown = 0;
			itemY = changePix_Y(160);
			for (i = 1; i < 40; i++) {
				if (who.fanFlags[i]) {
					fanCounter++;
					if (fanCounter > fanOffset) {
						fanShown++;
						if (fanShown >= maxFanLines+1)
							break;
						canvas.drawText(GdFanName[i],changePix_X(540)+0, itemY, paint);
						int count=1;
						if( i == 1 || i==4 || i==5 || 
							i == 6 || i==7 || i==8 || i==9|| i==10)
							count = 13;
						else if(i == 2)
							count = 8;
						else if(i == 11)
							count = 7;
						else if(i == 16)
							count = 5;
						else if(i == 14 || i==15 || i==13)
							count = 3;
						else if(i == 23)
							count = 2;
						else if(i == 31){
							count = who.m_nJianke;
							if(count==0)
								count=1;
						}else if(i == 38){
							count = who.m_nHuapai;
							if(count==0)
								count=1;
						}else
							count = 1;
						canvas.drawText(Integer.toString(count),changePix_X(660)+0, itemY, paint);
							itemY =changePix_Y( 25) + itemY;
					}
				}
			}
		}
	}
}
