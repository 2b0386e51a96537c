package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Seats 0 to 3 index players and handBitmaps, and each seat's number is passed as the last
 * argument to DrawCCMj. Positions are scaled from nWidth by nHeight, which default to 480 by 320.
 */
public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft=0;
	public int nAllTop=0;
	int baseLeft=12;
	GyGame game;


	Bitmap[] handBitmaps;
	Bitmap[] backBitmaps;
	Bitmap[] mjSideBitmaps;

	// 丢出牌的位置缓存：top / left
	int[] intBuffer;
	int[] cardIndexes;
	char[] charBuffer;


	Bitmap[] handImages;

	
	int baseTop=50;
	// -----------------------
	// 牌桌：丢出去的牌
	// -----------------------

	public void DrawFlatGived(Canvas canvas) {

		// -------------------
		// p0
		int nGivedCol = 11;
		// Discards form a pyramid of rows of 11, 9, 7, 5, 3 and 1 tiles, then one tile per row
		// once nGivedCol drops to zero or below. nGivedLine is the index that starts the next row,
		// so it goes 11, 20, 27, 32, 35, 36, 37 and so on.
		int left, top;
		int nGivedLine = nGivedCol;
		int deltaX,deltaY;
		left=baseLeft+235-20;
		top=333;
		
		int newLine;
		left = changePix_X(left,nWidth);

		top = changePix_Y(top,nHeight);
		deltaX = changePix_X(32,nWidth);
		deltaY = changePix_Y(48,nHeight);

		int startLeft = left;
		int i;
		for (i = 0; i < game.players[0].GivedMjNum; i++) {

			newLine = 0;
			if (i == nGivedLine) {
				// A row two tiles shorter that starts one tile further along stays centred on the
				// row before it.
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				// Each row rises by deltaY minus 10 scaled pixels, so rows overlap by that much.
				// The reverse loop below lets lower rows cover upper ones.
				top = top - (deltaY - changePix_Y(10,nHeight));
				if (nGivedCol > 0) {
					// Once nGivedCol is no longer positive, left stays put and single tiles stack
					// straight up.
					left = startLeft + deltaX;
				}
				newLine = 1;
				startLeft = left;
			}
			if (i != 0 && newLine == 0) {
				left += deltaX;
			}
			// cardIndexes holds left coordinates here, not tile indexes. Both arrays need room for
			// GivedMjNum entries.
			cardIndexes[i] = left;
			intBuffer[i] = top;
		}
		// 从后往前画，这样下边可以盖住上边
		for (i = game.players[0].GivedMjNum - 1; i >= 0; i--) {
			left = cardIndexes[i];
			top = intBuffer[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], left, top, 0);
		}
// ==============================================
		// P2  对面p2
		nGivedLine = 11;
		nGivedCol = 11;
		left=baseLeft;
		left += 500+40;
		top = 121;
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		startLeft = left;
		deltaX = changePix_X(32,nWidth);
		deltaY = changePix_Y(48,nHeight);

		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				top += deltaY - changePix_Y(10,nHeight);
				// This seat's rows run right to left and move down, so each new row starts one
				// step further left.
				left = startLeft - deltaX;
				startLeft = left;
			} else if (i != 0) {
				left -= deltaX;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], left, top, 2);

		}

// ==========================================
		// 左边 p3
		nGivedLine = 9;
		nGivedCol = 9;
		left=baseLeft+175-50;
		top=baseTop+100-20;
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		// For the side seats startLeft holds a top coordinate, not a left one. Columns run
		// downward, and each new column starts one step lower so it stays centred.
		startLeft = top;
		deltaX = changePix_X(40,nWidth);
		deltaY = changePix_Y(40,nHeight);

		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				left += deltaX;
				// The step is deltaY minus 17 scaled pixels, so tiles in a column overlap.
				startLeft = startLeft + deltaY - changePix_Y(17,nHeight);
				top = startLeft;

			} else if (i != 0) {
				top = top + deltaY - changePix_Y(17,nHeight);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], left, top, 3);
		}

		// --------------------------
		// 右边 p1
		nGivedLine = 9;
		nGivedCol = 9;
		left=baseLeft+570+50;
		top=baseTop+255-10+30-10;
		// This uses the one-argument changePix overloads. deltaX and deltaY carry over from the
		// left seat, 40 by 40 scaled.
		top = changePix_Y(top);
		left = changePix_X(left);
		startLeft = top;

		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == nGivedLine) {
				nGivedCol -= 2;
				if (nGivedCol > 0) {
					nGivedLine += nGivedCol;
				} else {
					nGivedLine += 1;
				}
				// Columns move left by one side-tile width, so mjSideBitmaps[0] must be loaded
				// before drawing.
				left -= mjSideBitmaps[0].getWidth();
				startLeft = startLeft - (deltaY - changePix_Y(17,nHeight));
				top = startLeft;

			} else if (i != 0) {
				top = top - (deltaY - changePix_Y(17,nHeight));
			}
			cardIndexes[i] = left;
			intBuffer[i] = top;

		}
		// 从后往前画，这样下边可以盖住上边
		for (i = game.players[1].GivedMjNum - 1; i >= 0; i--) {
			left = cardIndexes[i];
			top = intBuffer[i];
			DrawCCMj(canvas, game.players[1].GivedMj[i], left, top, 1);
		}

	}

	// 绘制平移状态：右边玩家
	public void DrawFlatPE(Canvas canvas) {
		// 摸进的牌
		int top = 50;
		int left = 702;
		int deltaY;
		top = changePix_Y(top,nHeight);
		deltaY = changePix_Y(23,nHeight);

		left = changePix_X(left,nWidth);

		// 合并牌
		int tailGap;
		tailGap = changePix_Y(43,nHeight);
		tailGap = changePix_Y(40,nHeight);

		if (game.players[1].bhu)
		{
			top+=Utils.changePix_Y(20);
			DrawCCMj(canvas, game.players[1].humj, left, top - deltaY - Utils.changePix_Y(5), 1);
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - Utils.changePix_Y(21), null);
		}

		int i;
		// When dealerIndex is 1 the hand is drawn as backs with a 15 scaled-pixel step. Otherwise
		// faces are drawn at deltaY.
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * Utils.changePix_Y(15), null);
			}
			top = top + (game.players[1].CardNum - 1) * Utils.changePix_Y(15);
			top = top + Utils.changePix_Y(26);
		} else {
			top = top + Utils.changePix_Y(5);
			for (i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			// With 13 cards the melds start 12 * deltaY + tailGap below the first card. With no
			// cards, top moves up by deltaY instead.
			top = top + (game.players[1].CardNum - 1) * deltaY + tailGap;
			top = top + Utils.changePix_Y(5);
		}
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			// 杠：第四张叠在中间那张上
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY - Utils.changePix_Y(15), 1);
			}
			// Each meld takes three slots whether or not a fourth tile is stacked, plus a 5
			// scaled-pixel gap.
			top = top + deltaY * 3;
			top = top + Utils.changePix_Y(5);
		}

	}


	// -----------------------
	// 牌桌：剩的牌
	// 手牌
	// 合码
	// 花牌等
	// -----------------------

	// 绘制横屏 右边玩家
	public void DrawFlatPEH(Canvas canvas) {
		// 摸进的牌
		int top = 88;
		int left = 860 + 20;
		// The landscape layouts use raw pixels offset by nAllLeft and nAllTop, with no scaling.
		top = top + this.nAllTop;
		left = left + this.nAllLeft;
		// 合并牌
		int deltaY = 30;

		if (game.players[1].bhu)
		{
			top+=20;
			DrawCCMj(canvas, game.players[1].humj, left, top - deltaY-8, 1);
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - deltaY+7-8, null);
		}

		int i;
		if (game.dealerIndex == 1) {
			// 手牌		
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * 23, null);
			}
			top = top +(game.players[1].CardNum ) * 23;
		} 
		else 
		{
			
			top = top +10;
			for (i = 0; i < game.players[1].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			// The two top terms cancel, so top becomes whatever stackEnd returns plus one
			// side-tile height.
			top = top + DrawHelper.TileSpacer.stackEnd(game.players[1].CardNum, 1, deltaY, top)
					- top
					+ this.mjSideBitmaps[0].getHeight();			
		}
		
		top+=5;
		
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY -10, 1);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

	}
	// 绘制横屏 右边玩家
	public void DrawFlatPEPad(Canvas canvas) {
		  
		// 摸进的牌
		int top = 120;
		int left = 1100;
		top = top + this.nAllTop;
		left = left + this.nAllLeft;

		// 合并牌
		int deltaY = 30;

		if (game.players[1].bhu)
		{
			// Unlike the landscape layout, the won tile takes the first slot and pushes the hand
			// down one side-tile height.
			DrawCCMj(canvas, game.players[1].humj, left, top, 1);
			top = top + this.mjSideBitmaps[0].getHeight();
		}
		else if (game.players[1].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[1], left, top - deltaY+7-8, null);
		}

		int i;
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[1], left, top + i * 23, null);
			}
			top = top + (game.players[1].CardNum ) * 23;
		} 
		else 
		{
			
			top = top +10;
			for (i = 0; i < game.players[1].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[1].Mj[i], left, top + i * deltaY, 1);
			}
			top = top + DrawHelper.TileSpacer.stackEnd(game.players[1].CardNum, 1, deltaY, top)
					- top
					+ this.mjSideBitmaps[0].getHeight();			
		}
		
		top+=5;
		
		// 门风、 合
		int j;
		for (i = 0; i < game.players[1].gMjNum; i++) {

			j = game.players[1].gMj[i].count;
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
					+ deltaY * 2, 1);
			if (j == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tile, left, top
						+ deltaY -10, 1);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

	}

	// 绘制平移状态：左边玩家
	public void DrawFlatPW(Canvas canvas) {
		// 门风、 合
		int left, top, deltaX, deltaY;
		int i, j;
		top = 75;
		left = 80;

		deltaX = changePix_X(40,nWidth);
		deltaY = changePix_Y(40,nHeight);
		top = changePix_Y(top,nHeight);
		left = changePix_X(left,nWidth);
		deltaY = changePix_Y(23,nHeight);

		// The left seat runs in the opposite order: melds first, then the hand, then the won or
		// drawn tile at the bottom.
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - Utils.changePix_Y(15), 3);
			}
			top = top + deltaY * 3;
			top = top + Utils.changePix_Y(5);
		}

		// ---------------
		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top + Utils.changePix_Y(15)* i , null);
			}
			top = top + (game.players[3].CardNum ) * Utils.changePix_Y(15);
			top+=Utils.changePix_Y(11);
		} 
		else 
		{
			
			top = top + Utils.changePix_Y(5);
			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * deltaY, 3);
			}
			top = top
					+ DrawHelper.TileSpacer.stackEnd(game.players[3].CardNum, 1, deltaY, top)
					- top + this.backBitmaps[0].getHeight();
		}


		// 花牌以及胡
		if (game.players[3].bhu)
		{
			top+=Utils.changePix_Y(5);
			DrawCCMj(canvas, game.players[3].humj, left, top, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top , null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWH(Canvas canvas) {
		// 门风、 合
		int left, top, deltaY;
		int i, j;

		top = 88;
		deltaY = 30;
		top -=10;
		top += nAllTop;
		left = LayoutUtil.offset(nAllLeft, 100, -10, -20);

		// When dealerIndex is 2 the whole column starts 10 pixels higher.
		if (game.dealerIndex == 2)
		{
			top-=10;
		}
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - 10, 3);
			}
			top = top + deltaY * 3;
			top = top + 5;
		}

		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top+ 23 * i , null);
			}
			top = top+DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 23, top, 5) - top;
		} 
		else 
		{
			top = top + 10;
			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * 30, 3);
			}
			top =  top + DrawHelper.TileSpacer.stackEnd(game.players[3].CardNum, 1, 30, top)
			- top + this.backBitmaps[0].getHeight();
		}



		// 花牌以及胡
		if (game.players[3].bhu)
		{
			DrawCCMj(canvas, game.players[3].humj, left, top + 3, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWM(Canvas canvas) {
		// 门风、 合
		int left, top;
		int i, j;

		top = 35;
		// 左边
		left = 48;
		top += 20+this.nAllTop;
		left+=this.nAllLeft;	
		// Melds here use a 16-pixel step, so 48 below covers three slots.
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ 16, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ 32, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ 16 - 10, 3);
			}
			top = top + 48;
			top = top + 5;
		}

		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left,
						top + 12 * i , null);
			}
			top =  top + DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 12, top, 6) - top;
		} else {
			top = top + 5;
			for (i = 0; i < game.players[3].CardNum; i++) {
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * 16, 3);
			}
			top = top + DrawHelper.TileSpacer.stackEnd(game.players[3].CardNum, 1, 16, top)
			- top + this.backBitmaps[0].getHeight();
		}


		if (game.players[3].bhu)
		{
			 top = top + 5;
			DrawCCMj(canvas, game.players[3].humj, left, top, 3);
		}
		else if (game.players[3].bHand)
		{
			top = top + 5;
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}
	// 绘制横屏状态：左边玩家
	public void DrawFlatPWPad(Canvas canvas) {
		// 门风、 合
		int left, top, deltaY;
		int i, j;

		top = 120;
		deltaY = 30;
		left = 150;

		top += nAllTop;
		left += nAllLeft;
		for (i = 0; i < game.players[3].gMjNum; i++) {
			j = game.players[3].gMj[i].count;
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
					+ deltaY * 2, 3);
			if (j == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tile, left, top
						+ deltaY - 10, 3);
			}
			top = top + deltaY * 3;
			top = top + 10;
		}

		// ---------------
		// 手牌
		if (game.dealerIndex == 1) {
			// 手牌
			for (i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, this.handBitmaps[3], left, top + 23 * i, null);
			}
			top = top + DrawHelper.TileSpacer.stackEndSpaced(game.players[3].CardNum, 23, top, 10 ) - top;
		} 
		else 
		{
			top = top + 10;

			for (i = 0; i < game.players[3].CardNum; i++)
			{
				DrawCCMj(canvas, game.players[3].Mj[i], left, top + i * deltaY, 3);
			}
			top =   top + DrawHelper.TileSpacer.stackEnd(game.players[3].CardNum, 1, deltaY, top)
						- top
						+ this.backBitmaps[0].getHeight();
		}
		if (game.players[3].bhu)
		{
			DrawCCMj(canvas, game.players[3].humj, left, top + 3, 3);
		}
		else if (game.players[3].bHand)
		{
			JoyDraw(canvas, this.handBitmaps[3], left, top, null);
		}

	}

	// 按花色和点数取牌面图：每种花色 9 张，共 27 张
	public void DrawMj(Canvas canvas, Tile tile, int left, int top, int p) {

		// Index 1 is kept only when suit and rank are both zero.
		int idx = 1;
		if (tile.suit != '\0' || tile.rank != '\0') {

			// Suit 1 maps to 9..17, suit 2 to 18..26, and any other suit to 0..8 by rank. For
			// example, suit 1 rank 5 gives 13.
			switch (tile.suit) {
			case 1:
				idx = 9 + tile.rank - 1;
				break;
			case 2:
				idx = 18 + tile.rank - 1;
				break;
			default:
				idx = tile.rank - 1;
				break;
			}
		}

		// An index outside 0..26 draws nothing, such as rank 10 in suit 2 giving 27.
		if(idx >= 0 && idx < 27)
		{
			JoyDraw(canvas, this.handImages[idx], left, top,null);
		}
	}

}
