package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import calc.Spacing;
import com.melsalia.utils.Utils;

/**
 * A SurfaceView that draws the four seats of the table. Seat 0 is the one whose hand ChooseMj
 * hit-tests.
 */
public class ChinaMjGameView extends SurfaceView implements
	SurfaceHolder.Callback {
	
	Game game;
	
	public int mjwidth=45,mjheight=71;
	
	int flatTopOffset=50;
	int marginLeft=8;

	public int nWidth=480, nHeight=320; //取屏幕尺寸

	public int nAllLeft=0, nAllTop=0;

	Bitmap backgroundBitmap2;
	BitButton actionButton2;

	Bitmap[] actionIcons;
	IntPair[] actionPositions;
	
	int[] discardXs;
	int[] discardYs; // 出牌位置缓存，先算位置再倒序绘制
	char[] textChars;
	
	Bitmap[] topTiles;
	Bitmap[] rightTiles;
	Bitmap[] leftTiles;
	Bitmap[] bottomTiles;
	Bitmap[] backTileImages;
	Bitmap[] dealBitmaps;

	boolean drawFlag=false;
	boolean choiceLocked=false;
	boolean stateFlag=false;

	public boolean ChooseMj(int nX, int nY) {
		int nAtLine = game.players[0].CardNum;
		int nAtAllLeft = changePix_X(800)+0;
		int nAtEach = mjwidth;
		int nAtLeft = TileLayout.computeStart(game.players[0].CardNum, mjwidth, nAtAllLeft, nAtEach)
		- changePix_X(20);

		int nAtTop = changePix_Y(480) - mjheight - changePix_Y(10);

		// While the action button is shown, clicks on tiles are ignored unless choiceLocked is
		// set.
		if (actionButton2.Visibled && !choiceLocked)
			return false;
		
		if (game.bFinished!=true)
			return false ;
		if (nY < nAtTop || nY > (nAtTop + mjheight))
			return false;

		if (nX < nAtLeft)
			return false;

		int oneWidth = mjwidth;

		// A slot index is the offset divided by the tile width. For example, with nAtLeft 100 and
		// width 45, nX 200 gives slot 2.
		if (nX <= (nAtLeft + nAtLine * oneWidth)) {
			int nValidNum = (nX - nAtLeft) / oneWidth;

			// PlayedMj is overwritten before the enabled check, so even a click on a disabled tile
			// leaves that tile in PlayedMj.
			CopyMj(game.players[0].PlayedMj, game.players[0].Mj[nValidNum]);

			if (!game.players[0]. m_bEnabled[nValidNum])
				return false;

			return true;

		} else if (game.players[0].bHand && nX >= changePix_X(800) - oneWidth + 0
				&& nX <= changePix_X(800) + 0) {

			CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);

			if (! game.players[0].m_bEnabled[game.players[0].CardNum])
				return false;

			return true;

		}

		return false;

	}

	/**
	 * Only rank and suit are copied; any other fields of targetMj keep their values.
	 */
	public void CopyMj(Tile targetMj, Tile sourceMj){
		targetMj.rank = sourceMj.rank;
		targetMj.suit = sourceMj.suit;
	}

	
	public void DrawCCMj(Canvas canvas, Tile cardToShow, int nX, int nY, int nPlayer) {
		boolean fOK = (cardToShow.suit == '\0' && cardToShow.rank == '\0') ? false : true;
		int num = 1;
		if(fOK ){
			
			switch (cardToShow.suit) {
			case 0:
				num=0;
				break;
			case 1:
				num=9;
				break;
			case 2:
				num=18;
				break;
			case 3:
				num=27;
				break;
			case 4:
				num=34;
				break;
			default:
				num=0;
				break;
			}
			// The sprite index is the suit base plus rank - 1. For example, suit 1 with rank 5
			// gives 9 + 4 = 13. Suit 3 covers 27..33.
			num+=cardToShow.rank-1;

		}
		// Suit 4 and any rank that falls outside 0..33 draw nothing, because every sprite array is
		// indexed 0..33.
		if (num < 0 || num >= 34)
			return;

		Bitmap cci;
		// Seat to sprite set: 0 uses bottomTiles, 1 uses leftTiles, 2 uses rightTiles, 3 uses
		// topTiles. Any other seat draws nothing.
		if (nPlayer == 0) {
			cci = bottomTiles[num];
		} else if (nPlayer == 1) {
			cci = leftTiles[num];
		} else if (nPlayer == 3) {
			cci = topTiles[num];
		} else if (nPlayer == 2) {
			cci = rightTiles[num];
		}  else {
			return;
		}
		
		JoyDraw(canvas, cci, nX, nY, null);
		return;
		
	}
	
	public void DrawFlatAction(Canvas canvas){
        for(int iPlayer=0; iPlayer<4 ; iPlayer++){
        	// Action code n (1..6) draws actionIcons[n - 1] at that seat's position. Any other
        	// code draws nothing.
        	switch(game.players[iPlayer].action){
        	case 1:{
        		Bitmap tmp = actionIcons[0];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 2:{
        		Bitmap tmp = actionIcons[1];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 3:{
        		Bitmap tmp = actionIcons[2];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 4:{
        		Bitmap tmp = actionIcons[3];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 5:{
        		Bitmap tmp = actionIcons[4];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;        	
        	case 6:{
        		Bitmap tmp = actionIcons[5];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;      
        		default:
        			break;
        	}
        }
	}

	
	public void DrawFlatActionM(Canvas canvas){
		// This overwrites the shared actionPositions with fixed offsets on every call, so
		// DrawFlatAction afterwards uses these positions too.
		actionPositions[0].first = nAllLeft + 220;
		actionPositions[0].second = nAllTop + 160;
		actionPositions[1].first = nAllLeft + 370;
		actionPositions[1].second = nAllTop +  105;
		actionPositions[2].first = nAllLeft + 220;
		actionPositions[2].second = nAllTop + 60;
		actionPositions[3].first = nAllLeft + 70;
		actionPositions[3].second = nAllTop +  105;
        // Only action codes 1..4 are drawn here. Codes 5 and 6 are drawn only by DrawFlatAction.
        for(int iPlayer=0; iPlayer<4 ; iPlayer++){
        	switch(game.players[iPlayer].action){
        	case 1:{
        		Bitmap tmp = actionIcons[0];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 2:{
        		Bitmap tmp = actionIcons[1];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 3:{
        		Bitmap tmp = actionIcons[2];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        	case 4:{
        		Bitmap tmp = actionIcons[3];
        		IntPair pos = actionPositions[iPlayer];
        		JoyDraw(canvas, tmp, pos.first, pos.second, null);
        	}

        		break;
        		default:
        			break;
        	}
        }
	}	
	
	public void DrawFlatGived(Canvas canvas){
		
		int lastline, xdelta, ydelta;
		int lastlinenum, dataX, dataY, dataStartX, dataStartY;

		// 自己
		lastlinenum = 11;

		// 原点坐标
		dataX = marginLeft+235-20;
		dataY = changePix_Y(333, nHeight);
		dataStartX = changePix_X(dataX, nWidth);
		dataX = changePix_X(dataX, nWidth);

		lastline = 11;

		// 步长
		xdelta = changePix_X(32, nWidth);
		ydelta = changePix_Y(48, nHeight);

		for (int i = 0; i < game.players[0].GivedMjNum; i++) {
			// Rows shrink by two tiles: 11, 9, 7, 5, 3, 1, then one tile per row. The row breaks
			// fall at i = 11, 20, 27, 32, 35, 36, 37 and so on.
			if (i != lastline) {
				if (i != 0) {
					dataX += xdelta;
				}
			} else {
				dataY -= ydelta - changePix_Y(10, nHeight);
				lastlinenum -= 2;
				if (lastlinenum <= 0) {
					lastline++;
				} else {
					lastline += lastlinenum;
				}

				// Each new row starts one step further right than the previous one, which keeps
				// the shrinking rows centred. Once rows hold a single tile, dataX stays where it
				// is.
				if (lastlinenum > 0)
					dataX = dataStartX + xdelta;
				dataStartX = dataX;

			}

			discardXs[i] = dataX;
			discardYs[i] = dataY;
		}
		// Positions were cached first so the tiles can be drawn from last to first: rows climb
		// upward, and the earlier, lower tiles paint over any overlap from the rows above them.
		for (int i = game.players[0].GivedMjNum - 1; i >= 0; i--) {
			dataX = discardXs[i];
			dataY = discardYs[i];
			DrawCCMj(canvas, game.players[0].GivedMj[i], dataX,dataY,0);
		}

		// *****************************************************************************************
		// 对家
		lastlinenum = 11;

		lastline = 11;

		// 11 牌显示的最大单排区域，
		// 原点坐标
		dataX = marginLeft+500+40;
		dataY = changePix_Y(121, nHeight);
		dataStartX = changePix_X(dataX, nWidth);
		dataX = changePix_X(dataX, nWidth);

		// 步长
		xdelta = changePix_X(32, nWidth);
		ydelta = changePix_Y(48, nHeight);

		for (int i = 0; i < game.players[2].GivedMjNum; i++) {
			
			if (i != lastline) {
				if (i != 0) {
					dataX -= xdelta;         	
				}
			} else {
				// The opposite seat mirrors the bottom seat: tiles run leftward and rows move
				// down. They are drawn in order, without the reverse pass.
				dataY += ydelta - changePix_Y(10, nHeight); 
				lastlinenum -= 2;
				if (lastlinenum <= 0) {
					lastline++;
				} else {
					lastline += lastlinenum;

				}
				 // Unlike the bottom seat, the row start moves one step left on every break,
				 // including the single-tile rows.
				 dataX = dataStartX - xdelta;
				dataStartX = dataX;
				
			}

			DrawCCMj(canvas, game.players[2].GivedMj[i], dataX,dataY,2);

		}

		// *****************************************************************************************
		// 上家		
		lastlinenum = 9;

		lastline = 9;

		// 原点坐标
		dataX = changePix_X(marginLeft+175-50, nWidth);
		dataY = changePix_Y(flatTopOffset + 100-20, nHeight);
		dataStartY = dataY;
		dataStartX = changePix_X(marginLeft+175-50, nWidth);

		// 步长
		xdelta = changePix_X(40, nWidth);
		ydelta = changePix_Y(40, nHeight);

		for (int i = 0; i < game.players[3].GivedMjNum; i++) {
			// For the upper seat, tiles run down in columns of 9, 7, 5, 3, 1, then 1. Each new
			// column moves right and starts one step lower.
			if (i != lastline) {
				if (i != 0) {
					dataY += ydelta - changePix_Y(17, nHeight);
				}
			} else {
				dataX += xdelta;
				lastlinenum -= 2;
				if (lastlinenum <= 0) {
					lastline++;
				} else {
					lastline += lastlinenum;

				}
				dataY = dataStartY +ydelta
						- changePix_Y(17, nHeight);
				dataStartY = dataY;
			}
     		DrawCCMj(canvas, game.players[3].GivedMj[i], dataX,dataY,3);

		}

		// *****************************************************************************************
		// 下家
		lastlinenum = 9;

		lastline = 9;

		// 原点坐标
		dataX = changePix_X(570+50+marginLeft);
		dataStartX = changePix_X(570+50+marginLeft);
		dataY = changePix_Y(255-10 + 20+ flatTopOffset);
		dataStartY = dataY;

		// ydelta is not reset for this seat; it still holds the changePix_Y(40) step set for the
		// upper seat above, so these blocks must stay in this order.
		for (int i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == lastline) {
				// New columns for this seat move left by one top tile width, not by xdelta.
				dataX -= topTiles[0].getWidth();
				lastlinenum -= 2;
				if (lastlinenum <= 0) {
					lastline++;
				} else {
					lastline += lastlinenum;
				}
				dataY = dataStartY - ydelta + changePix_Y(17, nHeight);
				dataStartY = dataY;
			} else {
				if (i != 0) {
					dataY -= ydelta - changePix_Y(17, nHeight);
				}
			}

			// This seat needs discardXs and discardYs to hold at least GivedMjNum entries, like
			// the bottom seat.
			discardXs[i] = dataX;
			discardYs[i] = dataY;
		}
		for (int i = game.players[1].GivedMjNum - 1; i >= 0; i--) {
			dataX = discardXs[i];
			dataY = discardYs[i];

			DrawCCMj(canvas, game.players[1].GivedMj[i], dataX,dataY,1);

		}

	}

	public void DrawFlatPE(Canvas pCanvas){
		int dataY = changePix_Y(80, nHeight);
		// 单层步长
		int iCofVar = changePix_Y(23, nHeight);
		changePix_Y(43, nHeight);
		// 手牌与杠牌之间的间距
		int iGangTid = changePix_Y(40, nHeight);

		int dataX = changePix_X(702, nWidth);
		int dataRow;

		if (game.players[1].bhu) {
			dataY += changePix_Y(20, nHeight);
			dataRow = dataY - iCofVar - changePix_Y(5, nHeight);
			DrawCCMj(pCanvas, game.players[1].extraTile, dataX,dataRow,1);
		} else if (game.players[1].bHand) {
			dataRow = dataY - changePix_Y(21, nHeight);
			JoyDraw(pCanvas, backTileImages[1], dataX, dataRow,null);
		}

		if (game.dealerIndex == 1) {
			// When dealerIndex is 1, the hand is shown face down with a tighter 15-pixel step
			// instead of iCofVar.
			for (int i = 0; i < game.players[1].CardNum; i++)// 画手上的牌
			{
				dataRow = dataY + changePix_Y(15, nHeight) * i;
				JoyDraw(pCanvas, backTileImages[1], dataX, dataRow,null);
			}
			dataY += changePix_Y(15, nHeight) * (game.players[1].CardNum - 1);
			dataY += Utils.changePix_Y(26);
		} else {
			dataY += changePix_Y(5, nHeight);// 正常缩进
			for (int i = 0; i < game.players[1].CardNum; i++) {
				dataRow = dataY + iCofVar * i;
				DrawCCMj(pCanvas, game.players[1].Mj[i], dataX,dataRow,1);
			}
			// The next block starts one gap below the last hand tile: start + step * (CardNum - 1)
			// + iGangTid.
			dataY += iCofVar * (game.players[1].CardNum - 1) + iGangTid;
			dataY += changePix_Y(5, nHeight);
		}

		if (game.dealerIndex == 1) {
			dataX -= changePix_X(27, nWidth);
		}

		for (int i = 0; i < game.players[1].gMjNum; i++) {
			// Melds of type 4 with gang type 0 show three tiles with a dealBitmaps[1] cover laid
			// over the second. When dealerIndex is 1, even the three tiles are shown as covers.
			if (game.players[1].gMj[i].type == 4
					&& game.players[1].m_nGangType[i] == 0) {
				if (game.dealerIndex == 1) {
					JoyDraw(pCanvas, dealBitmaps[1], dataX, dataY,null);
					JoyDraw(pCanvas, dealBitmaps[1],dataX, dataY
							+ iCofVar,null);
					JoyDraw(pCanvas, dealBitmaps[1], dataX,
							dataY + iCofVar * 2,null);
				} else {
					DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[0], dataX,dataY,1);
					DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[1],dataX, dataY
							+ iCofVar,1);
					DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[2], dataX,
							dataY + iCofVar * 2,1);
				}
				JoyDraw(pCanvas, dealBitmaps[1], dataX, dataY + iCofVar
						- Utils.changePix_Y(12),null);
				dataY += iCofVar * 3 + Utils.changePix_Y(5);
			} else {
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[0], dataX,dataY,1);
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[1], dataX, dataY
						+ iCofVar,1);
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[2], dataX, dataY
						+ iCofVar * 2,1);
				if (game.players[1].gMj[i].type == 4) {
					// 第四张叠在第二张上
					DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
							+ iCofVar - changePix_Y(5, nHeight),1);
				}
				dataY += iCofVar * 3 + changePix_Y(5, nHeight);
			}
		}
	}

	public void DrawFlatPEH(Canvas pCanvas){
		// 组内步长
		int iGangTid = 30;

		// This layout uses raw pixel constants offset only by nAllLeft and nAllTop, with no
		// changePix scaling.
		int dataY = 88+nAllTop;
		int dataX = 860+20+nAllLeft;
		int dataRow;

		if (game.players[1].bhu) {
			dataY += 20;
			DrawCCMj(pCanvas, game.players[1].extraTile,dataX ,dataY - 38,1);
		} else if (game.players[1].bHand) {
			dataRow = dataY - 23 - 8;
			JoyDraw(pCanvas, backTileImages[1], dataX ,dataRow,null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; i++)// 画手上的牌
			{
				dataRow = dataY + 23 * i;
				JoyDraw(pCanvas, backTileImages[1], dataX,dataRow,null);
			}
			dataY += 23 * game.players[1].CardNum;
		} else {
			dataY += 10;// 正常缩进

			for (int i = 0; i < game.players[1].CardNum; i++) {
				dataRow = dataY + iGangTid * i;
				DrawCCMj(pCanvas, game.players[1].Mj[i], dataX,dataRow,1);
			}
			dataY = Spacing.offset(game.players[1].CardNum, 1, 30, dataY)
					+ topTiles[0].getHeight();
		}

		dataY += 5;

		for (int i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[0], dataX,dataY,1);
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[1], dataX, dataY
					+ iGangTid,1);
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[2], dataX, dataY
					+ iGangTid * 2,1);
			if (game.players[1].gMj[i].type == 4) {
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
						+ iGangTid - 10,1);
			}
			dataY += iGangTid * 3;
			dataY += 5;
		}
	}


	public void DrawFlatPEPad(Canvas pCanvas){
		// 组内步长
		int iGangTid = 30;

		int dataY = 120+nAllTop;
		int dataX = 1100+nAllLeft;
		int dataRow;

		if (game.players[1].bhu) {
			// Here the extra tile is drawn at the top, and the whole column moves down by one tile
			// height.
			DrawCCMj(pCanvas, game.players[1].extraTile,dataX ,dataY,1);
			dataY += topTiles[0].getHeight();
		} else if (game.players[1].bHand) {
			dataRow = dataY - 23 - 8;
			JoyDraw(pCanvas, backTileImages[1], dataX ,dataRow,null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; i++)// 画手上的牌
			{
				dataRow = dataY + 23 * i;
				JoyDraw(pCanvas, backTileImages[1], dataX,dataRow,null);
			}
			dataY += 23 * game.players[1].CardNum;
		} else {
			dataY += 10;// 正常缩进

			for (int i = 0; i < game.players[1].CardNum; i++) {
				dataRow = dataY + iGangTid * i;
				DrawCCMj(pCanvas, game.players[1].Mj[i], dataX,dataRow,1);
			}
			dataY = Spacing.offset(game.players[1].CardNum, 1, 30, dataY)
					+ topTiles[0].getHeight();
		}

		dataY += 5;

		for (int i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[0], dataX,dataY,1);
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[1], dataX, dataY
					+ iGangTid,1);
			DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[2], dataX, dataY
					+ iGangTid * 2,1);
			if (game.players[1].gMj[i].type == 4) {
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
						+ iGangTid - 10,1);
			}
			dataY += iGangTid * 3;
			dataY += 5;
		}
	}

	public void DrawFlatPW(Canvas pCanvas){
	int dataY =  changePix_Y(67, nHeight);
	// 单层步长
	int iCofVar = changePix_Y(23, nHeight);
	changePix_X(40, nWidth);
	// 手牌与和牌之间的间距
	int iGangTid = changePix_Y(40, nHeight);
	int dataX = changePix_X(86, nWidth);
	int dataRow ;
		// The left seat draws its melds first, then the hand, and the extra tile last, which is
		// the reverse order of DrawFlatPE.
		for(int i=0;i< game.players[3].gMjNum;i++)
		{
			
			if( game.players[3].gMj[i].type == 4 && game.players[3].m_nGangType[i] == 0){
				if(game.dealerIndex == 1){
					JoyDraw(pCanvas, dealBitmaps[1],dataX, dataY,null);
					JoyDraw(pCanvas, dealBitmaps[1],dataX,dataY + iCofVar,null);
					JoyDraw(pCanvas, dealBitmaps[1],dataX,dataY + iCofVar *2,null);
				}else{
					DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[0],dataX, dataY, 3);
					DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[1],dataX,dataY + iCofVar, 3);
					DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[2],dataX,dataY + iCofVar * 2, 3);
				}
				JoyDraw(pCanvas, dealBitmaps[1],dataX,dataY + iCofVar  - Utils.changePix_Y(12),null);
				dataY +=  iCofVar*3+Utils.changePix_Y(5);
			}else{
				DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[0],dataX, dataY, 3);
				DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[1],dataX,dataY + iCofVar, 3);
				DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[2],dataX,dataY + iCofVar * 2, 3);
				if(game.players[3].gMj[i].type == 4){
					DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[3],dataX,dataY + iCofVar  - changePix_Y(10, nHeight), 3);
				}
				dataY +=  iCofVar*3+changePix_Y(5, nHeight);   			
			}         	   
		}
	
	// This uses the same dealerIndex == 1 test as DrawFlatPE to decide on face-down drawing.
	if( game.dealerIndex == 1){
		for(int i=0; i <  game.players[3].CardNum; i++)//画手上的牌
		{
			dataRow = dataY + changePix_Y(15, nHeight)*i;
			JoyDraw(pCanvas, backTileImages[3],dataX ,dataRow,null);

		}
		dataY += changePix_Y(15, nHeight)*game.players[3].CardNum;
		dataY += changePix_Y(11, nHeight);
	}else{
		dataY += changePix_Y(5, nHeight);// 正常缩进
		for(int i=0; i < game.players[3].CardNum; i++)
		{
			dataRow = dataY +iCofVar * i;
			DrawCCMj(pCanvas, game.players[3].Mj[i], dataX,dataRow,3);
		}
		dataY += iCofVar * (game.players[3].CardNum - 1) + iGangTid;
	}

	if( game.players[3].bhu ){
		DrawCCMj(pCanvas, game.players[3].extraTile,dataX ,dataY + changePix_Y(3, nHeight),3);
	}else if( game.players[3].bHand ){
		JoyDraw(pCanvas, backTileImages[3],dataX ,dataY,null);
	}
	
}



}
