package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import calc.TileSpacer;
import com.melsalia.utils.Utils;

public class ScGameView extends SurfaceView implements SurfaceHolder.Callback
{
	public int nWidth = 480;
	public int nHeight = 320;

	ScGame game;

	int baseX = 6;
	int baseY = 50;

	public int nAllLeft = 0;
	public int nAllTop = 0;

	int[] pointBuffer;
	int[] handCounts;
	char[] charBuffer;
	
	Bitmap[] givedTilesLeft;
	Bitmap[] givedTilesRight;
	Bitmap[] tileBitmaps;

	Bitmap[] flatTilesSide;
	
	/**
	 * 画各家打出的牌
	 */
	public void DrawFlatGived(Canvas canvas) {
		//画[0]家打出的牌
		int change_x = baseX + 235 - 20;
		int Ypos = 333;

		int offsetY = changePix_Y(Ypos, nHeight);
		int offsetX = changePix_X(change_x, nWidth);
		int offsetX1 = changePix_X(change_x, nWidth);
		int offsetX2 = changePix_X(32, nWidth);
		int offsetY2 = changePix_Y(48, nHeight);
		int nCount = 11;
		int newCount = 11;

		for( int i=0;i<game.players[0].GivedMjNum;i++ ) {
			if (i == newCount) { //换一行
				nCount -= 2;
				if (nCount <= 0) newCount ++;
				else newCount = newCount + nCount;
				offsetY -= (offsetY2 - changePix_Y(10,nHeight));
				offsetX = (nCount <= 0) ? offsetX : offsetX1 + offsetX2;
				offsetX1 = offsetX;
			} else if (i != 0) {
				offsetX += offsetX2;
			}
			pointBuffer[i] = offsetX;
			handCounts[i] = offsetY;
		}

		for( int i = game.players[0].GivedMjNum-1;i>=0;i-- ) {
			int xPos = pointBuffer[i];
			int yPos = handCounts[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], xPos, yPos, 0);
		}

		//画[2]家打出的牌
		change_x = baseX + 500 + 40;

		offsetY = changePix_Y(121, nHeight);
		offsetX = changePix_X(change_x, nWidth);
		offsetX1 = changePix_X(change_x, nWidth);
		offsetX2 = changePix_X(32, nWidth);
		offsetY2 = changePix_Y(48, nHeight);
		int lineRows = 11;
		newCount = 11;
		for (int i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == newCount) { //换一行
				lineRows -= 2;
				if (lineRows <= 0) newCount ++;
				else newCount = newCount + lineRows;
				offsetY += (offsetY2 - changePix_Y(10,nHeight));
				offsetX = offsetX1 - offsetX2;
				offsetX1 = offsetX;
			} else if (i != 0) {
				offsetX = offsetX - offsetX2;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], offsetX, offsetY, 2);
		}

		//画[3]家打出的牌
		offsetY = changePix_Y(baseY + 100 - 20, nHeight);
		int tmp_offsetY = changePix_Y(baseY + 100 - 20, nHeight);
		offsetX = changePix_X(baseX + 175 - 50, nWidth);
		changePix_X(baseX + 175 - 50, nWidth);
		offsetX2 = changePix_X(40, nWidth);
		offsetY2 = changePix_Y(40, nHeight);
		lineRows = 9;
		newCount = 9;
		for (int i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == newCount) { //换一行
				lineRows -= 2;
				if (lineRows <= 0) newCount ++;
				else newCount = newCount + lineRows;
				offsetX = offsetX + offsetX2;
				tmp_offsetY = offsetY2 - changePix_Y(17, nHeight) + tmp_offsetY;
				offsetY = tmp_offsetY;
			} else if (i != 0) {
				offsetY = offsetY2 - changePix_Y(17, nHeight) + offsetY;
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], offsetX, offsetY, 3);
		}

		//画[1]家打出的牌
		offsetY = changePix_Y(255 - 10 + 20 + baseY);
		tmp_offsetY = changePix_Y(255 - 10 + 20 + baseY);
		offsetX = changePix_X(baseX + 570 + 50);
		changePix_X(baseX + 570 + 50);
		lineRows = 9;
		newCount = 9;
		for( int i=0;i<game.players[1].GivedMjNum;i++ ) {
			if (i == newCount) { //换一行
				lineRows -= 2;
				if (lineRows <= 0) newCount ++;
				else newCount = newCount + lineRows;
				offsetX = offsetX - givedTilesRight[0].getWidth();
				tmp_offsetY = tmp_offsetY - (offsetY2 - changePix_Y(17, nHeight));
				offsetY = tmp_offsetY;
			} else if (i != 0) {
				offsetY = offsetY - (offsetY2 - changePix_Y(17, nHeight));
			}
			pointBuffer[i] = offsetX;
			handCounts[i] = offsetY;
		}

		for( int i = game.players[1].GivedMjNum-1;i>=0;i-- ) {
			int xPos = pointBuffer[i];
			int yPos = handCounts[i];
			DrawCCMj(canvas, game.players[1].GivedMj[i], xPos, yPos, 1);
		}
	}

	/**
	 * 画[1]家的手牌和摆子
	 */
	public void DrawFlatPE(Canvas canvas) {
		int top = 80;
		int left = 702;

		if(game.round == 2) {
			top = 60;
			left = 682;
		}

		int offsetY = changePix_Y(top, nHeight);

		int tileSpacing = changePix_Y(23, nHeight);
		changePix_Y(43, nHeight);
		int mjHug = changePix_Y(40, nHeight);
		int offsetX = changePix_X(left, nWidth);

		//摸的分开一点
		if(game.players[1].bhu) {
			offsetY += Utils.changePix_Y(20);
			DrawCCMj(canvas, game.players[1].humj, offsetX,
					offsetY - tileSpacing - Utils.changePix_Y(5),
					1);
		} else if(game.players[1].bHand) {
			JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY - Utils.changePix_Y(21), null);
		}

		int startY;
		if(game.round == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY + i * Utils.changePix_Y(15), null);
			}

			startY = offsetY + (game.players[1].CardNum - 1) * Utils.changePix_Y(15) + Utils.changePix_Y(26);
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			offsetY += Utils.changePix_Y(5);
			for( int i = 0;i < game.players[1].CardNum;i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], offsetX,
						offsetY + tileSpacing * i,
						1);
			}

			startY = offsetY + tileSpacing * (game.players[1].CardNum - 1)
					+ mjHug + Utils.changePix_Y(5);	
		}
		
		//画摆子
		if(game.round == 1) {
			offsetX -= changePix_X(27, nWidth);
		}

		for(int i = 0; i < game.players[1].gMjNum; i++) {
			int pointY = startY;
			
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			pointY += tileSpacing;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY + tileSpacing, 1);
			
			//画杠的第四张牌
			if( game.players[1].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY - Utils.changePix_Y(15), 1);
			}

			startY += (3 * tileSpacing + Utils.changePix_Y(5));
		}
	}
	
	/**
	 * 画[1]家的手牌和碰、杠、吃的牌
	 */
	public void DrawFlatPEH(Canvas canvas) {
		int offsetY = nAllTop + 88;
				
		int offsetX = nAllLeft + 860 + 20;

		if(game.players[1].bhu) {
			offsetY += 20;
			DrawCCMj(canvas, game.players[1].humj, offsetX, offsetY - 30 - 8, 1);
		} else if(game.players[1].bHand) {
			JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY - 23 - 8, null);
		}

		int startY;
		if(game.round == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY + i * 23, null);
			}

			startY = offsetY + game.players[1].CardNum * 23;
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			offsetY += 10;
			for( int i = 0;i < game.players[1].CardNum;i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], offsetX, offsetY + 30 * i, 1);
			}

			startY = TileSpacer.lastOffset(game.players[1].CardNum, 1, 30, offsetY)
					+ givedTilesRight[0].getHeight();
		}
		
		//画摆子
		startY += 5;
		for(int i = 0; i < game.players[1].gMjNum; i++) {
			int pointY = startY;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			pointY += 30;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY + 30, 1);

			//画杠的第四张牌
			if( game.players[1].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY - 10, 1);
			}

			startY += (90 + 5);
		}
	}
	
	public void DrawFlatPEPad(Canvas canvas) {
		int offsetY = nAllTop + 120;
				
		int offsetX = nAllLeft + 1100;

		if(game.players[1].bhu) {
			DrawCCMj(canvas, game.players[1].humj, offsetX, offsetY, 1);
			offsetY += givedTilesRight[0].getHeight();
		} else if(game.players[1].bHand) {
			JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY - 23 - 8, null);
		}

		int startY;
		if(game.round == 1) {
			for (int i = 0; i < game.players[1].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[1], offsetX, offsetY + i * 23, null);
			}

			startY = offsetY + game.players[1].CardNum * 23;
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			offsetY += 10;
			for( int i = 0;i < game.players[1].CardNum;i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], offsetX, offsetY + 30 * i, 1);
			}

			startY = TileSpacer.lastOffset(game.players[1].CardNum, 1, 30, offsetY)
					+ givedTilesRight[0].getHeight();
		}
		
		//画摆子
		startY += 5;
		for(int i = 0; i < game.players[1].gMjNum; i++) {
			int pointY = startY;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			pointY += 30;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY + 30, 1);

			//画杠的第四张牌
			if( game.players[1].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, offsetX, pointY - 10, 1);
			}

			startY += (90 + 5);
		}
	}

	public void DrawFlatPW(Canvas canvas) {
		//画[3]家
		int top = 125 - 50;
		int left = 80;
		
		int offsetY = changePix_Y(top, nHeight);
		
		int offsetX = changePix_X(left, nWidth);

		int tileSpacing = changePix_Y(23, nHeight);
		changePix_X(40, nWidth);
		changePix_Y(40, nHeight);


		//画摆子
		int startY = offsetY;
		for(int i = 0; i < game.players[3].gMjNum; i++) {
			int pointY = startY;
			
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			pointY += tileSpacing;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY + tileSpacing, 3);
			
			//画杠的第四张牌
			if( game.players[3].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY - Utils.changePix_Y(15), 3);
			}

			startY += (3 * tileSpacing + Utils.changePix_Y(5));
		}
		
		int startYY;

		if(game.round == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, flatTilesSide[3], offsetX, startY + i * Utils.changePix_Y(15), null);
			}

			startYY = startY + game.players[3].CardNum * Utils.changePix_Y(15) + Utils.changePix_Y(11);
		} else {
			startY += Utils.changePix_Y(5);
			//根据摸牌代码得到指定起始画牌Y坐标
			for( int i = 0;i < game.players[3].CardNum;i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], offsetX,
						startY + tileSpacing * i,
						3);
			}

			startYY = TileSpacer.lastOffset(game.players[3].CardNum, 1, tileSpacing, startY)
					+ givedTilesLeft[0].getHeight();	
		}
		
		if(game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].humj, offsetX, Utils.changePix_Y(5) + startYY, 3);
        } else if(game.players[3].bHand) {//打牌动画未结束
        	JoyDraw(canvas, flatTilesSide[3], offsetX, startYY, null);
        }
	}
	
	public void DrawFlatPWH(Canvas canvas) {
		//画[3]家
		int offsetY = nAllTop + 88 - 10;				
		int offsetX = Arith.sum(nAllLeft, 100, -10, -20);
		if(game.round ==2) {
			offsetY -= 10;
		}

		int startY = offsetY;

		//画[3]家的摆子
		for(int i = 0; i < game.players[3].gMjNum; ++i) {
			int pointY = startY;
			
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			pointY += 30;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY + 30, 3);

			//画杠的第四张牌
			if( game.players[3].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY - 10, 3);
			}

			startY += (90 + 5);
		}

		if(game.round ==1) {
			for (int i = 0; i < game.players[3].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[3], offsetX, startY + i * 23, null);
			}

			startY = TileSpacer.endOffset(game.players[3].CardNum, 23, startY, 5);
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			startY += 10;
			for( int i = 0;i < game.players[3].CardNum;i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], offsetX, startY + 30 * i, 3);
			}

			startY = TileSpacer.lastOffset(game.players[3].CardNum, 1, 30, startY)
					+ givedTilesLeft[0].getHeight();
		}

		if(game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].humj, offsetX, 3 + startY, 3);
		} else if(game.players[3].bHand) {//打牌动画未结束
			JoyDraw(canvas, flatTilesSide[3], offsetX, startY, null);
		}
	}
	
	public void DrawFlatPWM(Canvas canvas) {
		int offsetY = nAllTop + 35 + 20;								
		int offsetX = nAllLeft + 48;

		int startY = offsetY;

		//画[3]家的摆子
		for(int i = 0; i < game.players[3].gMjNum; ++i) {
			int pointY = startY;
			
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			pointY += 16;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY + 16, 3);

			//画杠的第四张牌
			if( game.players[3].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY - 10, 3);
			}

			startY += (48 + 5);
		}

		if(game.round ==1) {
			for (int i = 0; i < game.players[3].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[3], offsetX, startY + i * 12, null);
			}

			startY = TileSpacer.endOffset(game.players[3].CardNum, 12, startY, 6);
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			startY += 5;
			for( int i = 0;i < game.players[3].CardNum;i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], offsetX, startY + 16 * i, 3);
			}

			startY = TileSpacer.lastOffset(game.players[3].CardNum, 1, 16, startY)
					+ givedTilesLeft[0].getHeight();
		}

		if(game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].humj, offsetX, 5 + startY, 3);
		} else if(game.players[3].bHand) {//打牌动画未结束
			JoyDraw(canvas, flatTilesSide[3], offsetX, 5 + startY, null);
		}
	}
	
	public void DrawFlatPWPad(Canvas canvas) {
		int offsetY = nAllTop + 120;								
		int offsetX = nAllLeft + 150;
		
		int startY = offsetY;

		//画[3]家的摆子
		for(int i = 0; i < game.players[3].gMjNum; ++i) {
			int pointY = startY;
			
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			pointY += 30;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY + 30, 3);

			//画杠的第四张牌
			if( game.players[3].gMj[i].count == 4 ) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, offsetX, pointY - 10, 3);
			}

			startY += (90 + 10);
		}

		if(game.round ==1) {
			for (int i = 0; i < game.players[3].CardNum; ++i) {
				JoyDraw(canvas, flatTilesSide[3], offsetX, startY + i * 23, null);
			}

			startY = TileSpacer.endOffset(game.players[3].CardNum, 23, startY, 10);
		} else {
			//根据摸牌代码得到指定起始画牌Y坐标
			startY += 10;
			for( int i = 0;i < game.players[3].CardNum;i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], offsetX, startY + 30 * i, 3);
			}

			startY = TileSpacer.lastOffset(game.players[3].CardNum, 1, 30, startY)
					+ givedTilesLeft[0].getHeight();
		}

		if(game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].humj, offsetX, 3 + startY, 3);
		} else if(game.players[3].bHand) {//打牌动画未结束
			JoyDraw(canvas, flatTilesSide[3], offsetX, startY, null);
		}
	}

	public void DrawMj(Canvas canvas, MjCard card, int x, int y, int direction) {
		char suit = card.suit;
		int suitBase = 0;
		int index = 1;
		if (suit != '\0' || card.rank != '\0') {
			//每种花色9张牌
			if (suit == '\u0001') {
				suitBase = 9;
			} else if (suit == '\u0002') {
				suitBase = 18;
			}
			index = card.rank - 1 + suitBase;
		}
		if (index >= 0 && index < 27) {
			JoyDraw(canvas, tileBitmaps[index], x, y, null);
		}
	}
}
