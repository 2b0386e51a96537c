package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Draws the mahjong table on a SurfaceView. Seat indices map to screen sides by tile set: 0 uses
 * bottomTiles, 1 rightTiles, 2 topTiles and 3 leftTiles.
 */
public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback {

	Bitmap[] topTiles;
	Bitmap[] leftTiles;
	Bitmap[] rightTiles;

	Bitmap[] bottomTiles;
	Bitmap[] backTileImages;

	Bitmap backgroundBitmap;
	Bitmap[] windBitmaps;
	
	Bitmap disabledMask;
	Bitmap[] dealBitmaps;

	Bitmap overlayBitmap;

	int flowerCounts[] = new int[4];

	BitButton actionButton2;
	
	public int mjwidth=45, mjheight=71;

	public int nWidth = 480, nHeight = 320;

	public int nAllLeft = 0, nAllTop = 0;

	boolean bActive = false;

	GameEngine gameEngine;

	Game game;

	int[] values;

	/**
	 * Draws each seat's discards as a shrinking pyramid. Every new row or column holds two tiles
	 * fewer and starts one tile further in, so it stays centred on the one before.
	 */
	public void DrawFlatGivedPad(Canvas canvas) {
		{
			int nTop = nAllTop + 450;
			int nLeft = nAllLeft + 400;
			int nRowLeft = nAllLeft + 400;
			// Bottom rows hold 11, 9, 7, 5, 3 and 1 tiles, breaking at indices 11, 20, 27, 32 and
			// 35. Once nRest drops to zero or below, every further tile starts a row of its own.
			int nXnum = 11;
			int nRest = 11;
			for (int i = 0; i < game.players[0].GivedMjNum; i++) {
				if (i == nXnum) {
					// each new row holds two tiles fewer
					nRest -= 2;
					if (nRest <= 0)
						nXnum++;
					else
						nXnum += nRest;
					nTop = TileLayout.stackUp(bottomTiles[0], -14, nTop);
					// Only while rows still shrink does the row start move one tile right. A
					// single-tile row starts where the previous one did.
					if (nRest > 0)
						nLeft = nRowLeft + bottomTiles[0].getWidth();
					nRowLeft = nLeft;
				} else if (i != 0)
					nLeft += bottomTiles[0].getWidth();

				// Tiles past the first row of 11 go through DrawCCMjNull instead of DrawCCMj.
				if (i >= 11)
					DrawCCMjNull(canvas, game.players[0].GivedMj[i], nLeft, nTop, 0);
				else
					DrawCCMj(canvas, game.players[0].GivedMj[i], nLeft, nTop, 0);
			}
		}
		{
			int nTop = nAllTop + 185;
			int nLeft = nAllLeft + 840;
			int nRowLeft = nAllLeft + 840;
			int nRest = 11;
			int nXnum = 11;
			// The top seat lays out right to left, so the row start steps one tile left for each
			// new row. Row 1 spans 840 back to 840-10w, and row 2 spans 840-w back to 840-9w.
			for (int i = 0; i < game.players[2].GivedMjNum; i++) {
				if (i == nXnum) {
					nRest -= 2;
					if (nRest <= 0)
						nXnum++;
					else
						nXnum += nRest;
					nTop = TileLayout.stackDown(topTiles[0], -14, nTop);
					nRowLeft -= topTiles[0].getWidth();
					nLeft = nRowLeft;
				} else if (i != 0)
					nLeft -= topTiles[0].getWidth();

				DrawCCMj(canvas, game.players[2].GivedMj[i], nLeft, nTop, 2);
			}
		}
		{
			int nTop = nAllTop + 176;
			int nRowTop = nAllTop + 176;
			int nLeft = nAllLeft + 260;
			// Side columns hold 9, 7, 5, 3 and 1 tiles, breaking at indices 9, 16, 21, 24 and 25,
			// then one tile per column after that.
			int nYnum = 9;
			int nRest = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nYnum) {
					nRest -= 2;
					if (nRest <= 0)
						nYnum++;
					else
						nYnum += nRest;
					// Each new column steps one tile sideways and starts one slot further down,
					// keeping it centred on the previous column.
					nLeft += leftTiles[0].getWidth();
					nRowTop = TileLayout.stackDown(leftTiles[0], -20, nRowTop);
					nTop = nRowTop;
				} else if (i != 0)
					nTop = TileLayout.stackDown(leftTiles[0], -20, nTop);

				DrawCCMj(canvas, game.players[3].GivedMj[i], nLeft, nTop, 3);
			}
		}
		{
			int nTop = nAllTop + 437;
			int nRowTop = nAllTop + 437;
			int nLeft = nAllLeft + 970;
			int nRest = 9;
			int nYnum = 9;
			// The right seat's columns grow upward. Only the first tile of each column goes
			// through DrawCCMj, and the rest go through DrawCCMjNullPad.
			for (int i = 0; i < game.players[1].GivedMjNum; i++) {
				boolean bNull;
				if (i == nYnum) {
					nRest -= 2;
					if (nRest <= 0)
						nYnum++;
					else
						nYnum += nRest;
					nLeft -= rightTiles[0].getWidth();
					nRowTop = TileLayout.stackUp(rightTiles[0], -20, nRowTop);
					bNull = false;
					nTop = nRowTop;
				} else {
					if (i != 0)
						nTop = TileLayout.stackUp(rightTiles[0], -20, nTop);
					bNull = true;
				}
				// Index 0 never equals nYnum, which starts at 9, so the very first tile has to be
				// forced to DrawCCMj here.
				if (i == 0)
					bNull = false;

				if (bNull)
					DrawCCMjNullPad(canvas, game.players[1].GivedMj[i], nLeft, nTop, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nLeft, nTop, 1);
			}
		}
	}
	
	public void DrawFlatPN(Canvas canvas) {
		int offset = changePix_X(200,nWidth);
		if (game.players[2].bhu) {
			DrawCCMj( canvas, game.players[2].extraTile, offset, changePix_Y(70,nHeight)
					, 2 );
			offset += changePix_X(32,nWidth)+changePix_X(10,nWidth);
		}
			
		else if ( game.players[2].bHand )				
			JoyDraw(canvas,backTileImages[2] , offset-changePix_X(32,nWidth)-changePix_X(3,nWidth), changePix_Y(70,nHeight), null );
			
		// When dealerIndex is 1, this seat's hand shows as backTileImages only. Otherwise the
		// faces are drawn.
		if ( game.dealerIndex ==1){
			for( int i = 0 ; i < game.players[2].CardNum ; i++ ){				
				JoyDraw(canvas,backTileImages[2] , TileLayout.offsetX(backTileImages[2], i, offset), changePix_Y(70,nHeight), null );				
			}
			offset += game.players[2].CardNum*backTileImages[2].getWidth();
		}
		else{
			for( int i = 0 ; i < game.players[2].CardNum ; i++ ){
				DrawCCMj( canvas, game.players[2].Mj[i], offset+i*changePix_X(32,nWidth), changePix_Y(70,nHeight), 2 );
			}
			offset += game.players[2].CardNum*changePix_X(32,nWidth);
		}
		offset += changePix_X(10,nWidth);
		for ( int i = 0 ; i < game.players[2].gMjNum ; i++ ){
			// For a four-tile meld with m_nGangType 0, the dealerIndex 1 view shows dealBitmaps[0]
			// in all three slots instead of faces.
			if(game.players[2].gMj[i].count == 4 && game.players[2].m_nGangType[i] == 0  ){
				if(game.dealerIndex ==1)
				{
					JoyDraw(canvas,dealBitmaps[0], offset, changePix_Y(70,nHeight), null);
					JoyDraw(canvas,dealBitmaps[0], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight), null);
					JoyDraw(canvas,dealBitmaps[0], offset+changePix_X(32,nWidth)+changePix_X(32,nWidth), changePix_Y(70,nHeight), null);
				}
				else
				{
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[0], offset, changePix_Y(70,nHeight), 2 );			
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[1], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight), 2 );
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[2], offset+changePix_X(32,nWidth)+changePix_X(32,nWidth), changePix_Y(70,nHeight), 2 );
				}
				offset+=changePix_X(32,nWidth)*3;
				
				// offset has already moved past three slots, so subtracting two slots puts this
				// image on the middle tile, raised by 11.
				JoyDraw(canvas,dealBitmaps[0], offset-changePix_X(32,nWidth)*2, changePix_Y(70,nHeight)-Utils.changePix_Y(11), null);
			}else{
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[0], offset, changePix_Y(70,nHeight), 2 );
							
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[1], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight), 2 );
							
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[2], offset+changePix_X(32,nWidth)*2, changePix_Y(70,nHeight), 2 );
				
				// The fourth tile of a kong sits on top of the middle slot, 10 higher. The same
				// placement is used for every seat.
				if(game.players[2].gMj[i].count == 4){
					DrawCCMj( canvas, game.players[2].gMj[i].tiles[3], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight)-changePix_Y(10,nHeight), 2 );
				}
								
				offset+=changePix_X(32,nWidth)*3;
			}
			
			offset+=changePix_X(5,nWidth);
		}
	}
	
	public void DrawFlatPEM(Canvas canvas) {

		int offsetY = nAllTop + 45 + 6;
		int nLeft = nAllLeft + 418;
		if (game.players[1].bhu) {
			offsetY -= 5;
			DrawCCMj(canvas, game.players[1].extraTile, nLeft, offsetY, 1);
			offsetY += rightTiles[0].getHeight();
		}

		else if (game.players[1].bHand) {
			JoyDraw(canvas, backTileImages[1], nLeft, offsetY - 18, null);
		}

		// Backs are packed 12 apart and faces 16 apart, so the meld start depends on which branch
		// ran.
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas, backTileImages[1], nLeft, offsetY + i * 12,
						null);
			}

			offsetY = DrawHelper.TileSpacer.spanOf(game.players[1].CardNum,1, 12, offsetY);
			
			offsetY += backTileImages[1].getHeight();

		} else {
			offsetY += 5;
			for (int i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], nLeft, offsetY + i * 16, 1);
			}
			offsetY = DrawHelper.TileSpacer.spanOf(game.players[1].CardNum, 1, 16, offsetY);
			offsetY = TileLayout.stackDown(rightTiles[0], offsetY, 5);
		}

		for (int i = 0; i < game.players[1].gMjNum; i++) {
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], nLeft, offsetY, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], nLeft, offsetY + 16, 1);
			DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], nLeft, offsetY + 32, 1);

			if (game.players[1].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], nLeft, offsetY + 16 - 10, 1);
			}

			// Each meld takes three 16-pixel steps plus a 5-pixel gap.
			offsetY += 16 * 3;
			offsetY += 5;
		}
	}

	public void DrawFlatPS(Canvas canvas) {

		// Positions here are in a 1280-wide reference frame and are scaled afterwards. With 13
		// tiles, 1280 - 13*89 - 89 - 34 = 0, so the hand is right-aligned and leaves one 89 slot
		// plus a 34 margin for the drawn tile.
		int cardLeft = 1280 - game.players[0].CardNum * 89 - 89 - 34;
		int cardTop = 592;
		int extraCardLeft = 89;
		int extraCardTop = 128;

		int flowertop = changePix_Y_1280(cardTop, nHeight);

		int extraflowerleft = changePix_X_1280(extraCardLeft, nWidth);
		int extraflowertop = changePix_Y_1280(extraCardTop, nHeight);

		int flowerleft = changePix_X_1280(cardLeft, nWidth);

		int giveflowerleft = changePix_X(32, nWidth);
		int giveflowertop = changePix_Y(48, nHeight);

		for (int i = 0; i < game.players[0].CardNum; i++) {

			int nTemporalLeft = flowerleft + i * extraflowerleft;
			DrawMj(canvas, game.players[0].Mj[i], nTemporalLeft, flowertop, 0);
			if (!game.players[0].m_bEnabled[i]) {
				JoyDraw(canvas, disabledMask, nTemporalLeft, flowertop, null);
			}
		}

		int xL = 0;
		for (int i = 0; i < game.players[0].gMjNum; i++) {
			int yT = changePix_Y(480, nHeight) - 0 - giveflowertop;
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], xL, yT, 0);

			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], xL + bottomTiles[0].getWidth(), yT, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, xL), yT, 0);

			if (game.players[0].gMj[i].count == 4) {
				if (game.players[0].m_nGangType[i] == 0) {
					JoyDraw(canvas, dealBitmaps[0], xL + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight()
							- Utils.changePix_Y(12), null);
				} else {
					DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], xL + bottomTiles[0].getWidth(),
							nHeight - bottomTiles[0].getHeight() - Utils.changePix_Y(12), 0);
				}
			}

			xL += giveflowerleft * 3 + changePix_X(10, nWidth);
		}

		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].extraTile, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, 0);
		} else if (game.players[0].bHand) {
			if ( game.bWaiting ){
				JoyDraw(canvas,backgroundBitmap, changePix_X(724, nWidth), changePix_Y(347, nHeight), null);
			}
			
			DrawMj(canvas, game.players[0].HandMj, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, 0);
			// m_bEnabled needs at least CardNum + 1 entries. The slot just past the hand belongs
			// to HandMj.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas, disabledMask, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, null);
			}			
			
			if ( game.bWaiting ){
				// This keeps the windBitmaps index in 0..6. It writes back into
				// game.remainingTiles, so later readers see the clamped value.
				if (game.remainingTiles < 0 || game.remainingTiles >= 7 ) game.remainingTiles=6;
				JoyDraw(canvas,windBitmaps[game.remainingTiles], changePix_X(728) + 0, changePix_Y(301, nHeight), null);				
			}
		}
	}

	public void DrawFlatPSH(Canvas canvas) {	
        
		// The hand is right-aligned inside a 960-wide band centred on the screen. With 13 tiles,
		// mjwidth 45 and a 1280 screen: 960-585-45-8+160 = 482. The hand ends at 1067, and HandMj
		// is drawn at 1075 after an 8 gap.
		int nLeft = 960-game.players[0].CardNum*mjwidth - mjwidth - 8 + (gameEngine.screenWidth - 960)/2;
		int nTop = nHeight - mjheight + 0;
		
		for( int i = 0 ; i < game.players[0].CardNum ; i++ ){			
			DrawMj(canvas,game.players[0].Mj[i], nLeft + i*mjwidth, nTop, 0 );
			if ( !game.players[0].m_bEnabled[i] ){
				JoyDraw(canvas,disabledMask, nLeft + i*mjwidth,nTop, null );
			}
			
		}
		{
			int nMeldLeft = 0;
			for( int i = 0; i < game.players[0].gMjNum ; i++ ){
				
				DrawCCMj(canvas,game.players[0].gMj[i].tiles[0], nMeldLeft, nHeight-0-bottomTiles[0].getHeight(), 0 );
			
				DrawCCMj(canvas,game.players[0].gMj[i].tiles[1], bottomTiles[0].getWidth()+nMeldLeft, nHeight-0-bottomTiles[0].getHeight(), 0 );
				DrawCCMj(canvas,game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0],2, nMeldLeft), nHeight-0-bottomTiles[0].getHeight(), 0 );
				
				if( game.players[0].gMj[i].count == 4 ){					
					DrawCCMj(canvas,game.players[0].gMj[i].tiles[3], bottomTiles[0].getWidth()+nMeldLeft, TileLayout.offsetY(bottomTiles[0], nHeight-0,-10), 0 );
				}

				nMeldLeft = TileLayout.nextGroupX(bottomTiles[0], 3, nMeldLeft, 10);
			}
		}
		
		if (game.players[0].bhu) {			
			DrawMj(canvas, game.players[0].extraTile, 960-mjwidth+(gameEngine.screenWidth - 960)/2, nTop, 0);			
		} else if (game.players[0].bHand) {			
			DrawMj(canvas, game.players[0].HandMj, 960-mjwidth+(gameEngine.screenWidth - 960)/2, nTop, 0);			
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas, disabledMask, 960-mjwidth+(gameEngine.screenWidth - 960)/2, nTop, null);
			}
		}
	}

	public void DrawFlatPNH(Canvas canvas) {
		// This line reads the field nWidth, the view width. From the next declaration onward,
		// nWidth is the local tile width that shadows it.
		int nLeft = (nWidth - topTiles[0].getWidth() * 14 - 40) / 2;

		// The top hand is centred on the room for 14 tiles plus a 40 gap.
		int nTop = nAllTop + 34 + 30;

		int nWidth = topTiles[0].getWidth();

		if (game.players[2].bhu) {

			DrawCCMj(canvas, game.players[2].extraTile, nLeft, nTop, 2);
			nLeft = DrawHelper.TileSpacer.afterTile(topTiles[0], nLeft, 10);
		}

		else if (game.players[2].bHand) {
			JoyDraw(canvas, backTileImages[2], 
					TileLayout.offsetLeft(topTiles[0],nLeft, 3), nTop, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				Bitmap bmp = backTileImages[2];				
				int offsetX = TileLayout.offsetX(bmp, i,nLeft);
				JoyDraw(canvas, bmp, offsetX, nTop, null);
			}
			nLeft = DrawHelper.TileSpacer.spanOfRow(backTileImages[2].getWidth(), game.players[2].CardNum, nLeft, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i],i*nWidth+nLeft, nTop, 2);
			}
			nLeft = DrawHelper.TileSpacer.spanOfRow(game.players[2].CardNum, nWidth, nLeft, 10);
		}

		for (int i = 0; i < game.players[2].gMjNum; i++) 
		{		
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], nLeft, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], nLeft + nWidth, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], nLeft + nWidth * 2, nTop, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], nLeft + nWidth, nTop - 10, 2);
			}

			nLeft = DrawHelper.TileSpacer.spanOfRow(nWidth, 3, nLeft, 10);
		}
	}
	
	public void DrawFlatPNPad(Canvas canvas) {
		// As in DrawFlatPNH, this reads the field nWidth before the local tile-width nWidth
		// shadows it.
		int nLeft = (nWidth - topTiles[0].getWidth() * 14 - 40) / 2;

		int nTop = nAllTop + 80;

		int nWidth = topTiles[0].getWidth();

		if (game.players[2].bhu) {

			DrawCCMj(canvas, game.players[2].extraTile, nLeft, nTop, 2);
			nLeft = DrawHelper.TileSpacer.afterTile(topTiles[0], nLeft, 10);
		}

		else if (game.players[2].bHand) {
			JoyDraw(canvas, backTileImages[2], 
					TileLayout.offsetLeft(topTiles[0],nLeft, 3), nTop, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				Bitmap bmp = backTileImages[2];				
				int offsetX = TileLayout.offsetX(bmp, i,nLeft);
				JoyDraw(canvas, bmp, offsetX, nTop, null);
			}
			
			nLeft = DrawHelper.TileSpacer.spanOfRow(backTileImages[2].getWidth(), game.players[2].CardNum, nLeft, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i],i*nWidth+nLeft, nTop, 2);
			}
			nLeft = DrawHelper.TileSpacer.spanOfRow(game.players[2].CardNum,nWidth, nLeft, 10);
		}

		for (int i = 0; i < game.players[2].gMjNum; i++) {
			
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], nLeft, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], nLeft + nWidth, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], nLeft + nWidth * 2, nTop, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], nLeft + nWidth, nTop - 10, 2);
			}

			nLeft=DrawHelper.TileSpacer.spanOfRow(nWidth, 3, nLeft, 10);
		}
		
	}

	public void DrawFlatPNM(Canvas canvas) {
		// Unlike the other top-seat layouts, this one starts at a fixed left offset and uses
		// 8-pixel gaps after the extra tile and between face melds.
		int nLeft = nAllLeft + 100;

		int nTop = 0;

		int nWidth = topTiles[0].getWidth();

		nTop = nAllTop + 50;

		if (game.players[2].bhu) {

			DrawCCMj(canvas, game.players[2].extraTile, nLeft, nTop, 2);
			nLeft = DrawHelper.TileSpacer.afterTile(topTiles[0], nLeft, 8);
		}

		else if (game.players[2].bHand) {
			JoyDraw(canvas, backTileImages[2], TileLayout.offsetLeft(topTiles[0],nLeft, 3), nTop, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				Bitmap bmp = backTileImages[2];
				int nLeft2 = TileLayout.offsetX(bmp, i, nLeft);
				JoyDraw(canvas, bmp, nLeft2, nTop, null);
			}
			nLeft = DrawHelper.TileSpacer.spanOfRow(backTileImages[2].getWidth(), game.players[2].CardNum, nLeft, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i],i*nWidth+nLeft, nTop, 2);
			}
			nLeft = DrawHelper.TileSpacer.spanOfRow(game.players[2].CardNum, nWidth, nLeft, 8);
		}

		nTop = nAllTop + 50;

		for (int i = 0; i < game.players[2].gMjNum; i++) {
			
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], nLeft, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], nLeft + nWidth, nTop, 2);
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], nLeft + nWidth * 2, nTop, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], nLeft + nWidth, nTop - 10, 2);
			}
			
			nLeft = DrawHelper.TileSpacer.spanOfRow(nWidth, 3, nLeft, 8);
		}
	}
	
}
