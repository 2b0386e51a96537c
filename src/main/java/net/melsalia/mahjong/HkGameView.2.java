package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import layout.TileSpacer;

/**
 * Surface view that draws the mahjong table. Seats map to screen sides as used below: 0 bottom, 1
 * right, 2 top, 3 left. The nAllLeft and nAllTop offsets shift every fixed coordinate.
 */
public class HkGameView extends SurfaceView implements
		SurfaceHolder.Callback {
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	

	int rowGap = 35;
	
	
	GdGame game;

	
	Bitmap bitmapK;
	
	char[] charBuffer;
	
	Bitmap tileBack;
	

	Bitmap[] topTiles;
	Bitmap[] rightTiles;

	Bitmap[] handBitmaps;
	Bitmap[] bottomTiles;
	Bitmap[] avatarBitmaps;
	
	Bitmap[] leftTiles;
	Bitmap[] gangBitmaps;
	
	/**
	 * Draws all four discard piles. Each row holds two tiles fewer than the last. Bottom and top
	 * start at 11, giving rows that break at 11, 20, 27, 32, 35 and 36. After that the count is
	 * not positive, so every later tile opens a row of its own.
	 */
	public void DrawFlatGivedH(Canvas canvas) {
		int startX, startY, rowStart;
		int immobileNum = 11;
		int nGivedMj = game.players[0].GivedMjNum;
		int num = 0;
		startY = nAllTop + 400 + 26 - 50;
		startX = nAllLeft + 311 - 60;
		rowStart = startX;

		num = immobileNum;

		for (int i = 0; i < nGivedMj; i++) {
			// each new row holds two tiles fewer than the one before
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepY(bottomTiles[0], -20, startY);
				// Shifting the row start one tile right keeps each shorter row centred under the
				// longer one. Once the count runs out, tiles stack in the same column.
				if (immobileNum > 0)
					startX = rowStart + bottomTiles[0].getWidth();
				rowStart = startX;
			} else if (i != 0)
				startX += bottomTiles[0].getWidth();
			
			// From the second row on, bottom discards use the NullH drawing. The first row of 11
			// uses the normal one.
			if(i >= 11) {
				DrawCCMjNullH(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
			else {
				DrawCCMj(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
		}

		immobileNum = 11;
		nGivedMj = game.players[2].GivedMjNum;
		num = 0;

		startY = nAllTop + 140 - 20;
		startX = nAllLeft + 642 + 54;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepYAlt(topTiles[0], -20, startY);
				// The top pile runs right to left, so each new row starts one tile further left.
				rowStart -= topTiles[0].getWidth();
				startX = rowStart;
			} else if (i != 0)
				startX -= topTiles[0].getWidth();
			DrawCCMj(canvas,game.players[2].GivedMj[i], startX, startY, 2);
		}

		// Side piles start at 9 per column, so columns break at 9, 16, 21, 24 and 25.
		immobileNum = 9;
		nGivedMj = game.players[3].GivedMjNum;
		num = 0;

		startY = nAllTop + 155 - 20;
		startX = nAllLeft + 216 - 86;
		rowStart = startY;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				// Left-seat columns advance one tile width rightwards.
				startX += leftTiles[0].getWidth();
				rowStart = TileLayout.stepYAlt(leftTiles[0], -20, rowStart);
				startY = rowStart;
			} else if (i != 0)
				startY = TileLayout.stepYAlt(leftTiles[0], -20, startY);
			DrawCCMj(canvas,game.players[3].GivedMj[i], startX, startY, 3);
		}

		immobileNum = 9;
		nGivedMj = game.players[1].GivedMjNum;
		num = 0;

		startY = nAllTop + 368 + 14;
		startX = nAllLeft + 730 + 60;
		rowStart = startY;
		// Right-seat discards use DrawCCMj only for the first tile of each column. All other tiles
		// use DrawCCMjNullH.
		boolean bHu = false;
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			bHu = false;
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX -= rightTiles[0].getWidth();
				rowStart = TileLayout.stepY(rightTiles[0], -20, rowStart);
				startY = rowStart;
				bHu = true;
			} else if (i != 0)
				startY = TileLayout.stepY(rightTiles[0], -20, startY);
			if (i == 0)
				bHu = true;
			if(bHu)
			{
				DrawCCMj(canvas,game.players[1].GivedMj[i], startX, startY, 1);
			}
			else
				DrawCCMjNullH(canvas,game.players[1].GivedMj[i], startX, startY, 1);
		}
	}
	
	/**
	 * Same pile layout as DrawFlatGivedH, with the M drawing variants and different offsets and
	 * spacing.
	 */
	public void DrawFlatGivedM(Canvas canvas) {
		int startX, startY, rowStart;

		int num = 0;
		int immobileNum = 11;
		int nGivedMj = game.players[0].GivedMjNum;
		startY = nAllTop + 25 + 190 + 17;
		startX = nAllLeft + 150 - 40;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepY(bottomTiles[0], -14, startY);
				if (immobileNum > 0)
					startX = rowStart + bottomTiles[0].getWidth();
				rowStart = startX;
			} else if (i != 0)
				startX += bottomTiles[0].getWidth();
			
			// From the second row on, bottom discards use the NullM drawing.
			if(i >= 11) {
				DrawCCMjNullM(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
			else {
				DrawCCMj(canvas,game.players[0].GivedMj[i], startX, startY, 0);
			}
		}

		immobileNum = 11;
		nGivedMj = game.players[2].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 56 - 13;
		startX = nAllLeft + 320 + 27;
		rowStart = startX;

		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;
				startY = TileLayout.stepYAlt(topTiles[0], -14, startY);
				rowStart -= topTiles[0].getWidth();
				startX = rowStart;
			} else if (i != 0)
				startX -= topTiles[0].getWidth();
			DrawCCMj(canvas,game.players[2].GivedMj[i], startX, startY, 2);
		}

		immobileNum = 9;
		nGivedMj = game.players[3].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 64 - 10;
		startX = nAllLeft + 107 - 38;
		rowStart = startY;
		
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX += leftTiles[0].getWidth();
				rowStart = TileLayout.stepYAlt(leftTiles[0], -13, rowStart);
				startY = rowStart;
			} else if (i != 0)
				startY = TileLayout.stepYAlt(leftTiles[0], -13, startY);

			DrawCCMj(canvas,game.players[3].GivedMj[i], startX, startY, 3);
		}

		immobileNum = 9;
		nGivedMj = game.players[1].GivedMjNum;
		num = 0;
		startY = rowGap + nAllTop + 170 + 12;
		startX = nAllLeft + 360 + 15;
		rowStart = startY;
		
		boolean bHu = false;
		num = immobileNum;
		for (int i = 0; i < nGivedMj; i++) {
			bHu = false;
			if (i == num) {
				immobileNum -= 2;
				if (immobileNum <= 0)
					num++;
				else
					num += immobileNum;

				startX -= rightTiles[0].getWidth();
				rowStart = TileLayout.stepY(rightTiles[0], -13, rowStart);
				startY = rowStart;
				bHu = true;
			} else if (i != 0)
				startY = TileLayout.stepY(rightTiles[0], -13, startY);
			if (i == 0)
				bHu = true;
			if(bHu)
			{
				DrawCCMj(canvas,game.players[1].GivedMj[i], startX, startY, 1);
			}
			else
				DrawCCMjNullM(canvas,game.players[1].GivedMj[i], startX, startY, 1);
		}
	}
	
	/**
	 * Draws the right seat's column: the winning tile or hand marker, then the hand, then the
	 * melds, going down.
	 */
	public void DrawFlatPEM(Canvas canvas) {
		int startX, startY;

		startY = nAllTop + 45 + 10;
		startX = nAllLeft + 418;
		Player p = game.players[1];
		if (p.bhu) {
			startY -= 5;
			DrawCCMj(canvas,p.humj, startX, startY, 1);

			// The winning tile takes a full tile height before the hand starts.
			startY += rightTiles[0].getHeight();
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[1],startX, startY-18, null);
		}

		int times = 1;
		// When seat 1 is the dealer, its hand shows as backs 12 px apart. Otherwise faces are
		// drawn 16 px apart.
		if (game.dealerIndex == times) {
			for (int i = 0; i < game.players[times].CardNum; i++) {
				  JoyDraw(canvas,handBitmaps[1], startX, startY + 12 * i, null);
			}
			startY = TileSpacer.spanEnd(game.players[times].CardNum, 1, 12, startY);
			startY += handBitmaps[1].getHeight();
		} else {
			startY += 5;
			for (int i = 0; i < game.players[times].CardNum; i++) {
				DrawCCMj(canvas,game.players[times].Mj[i], startX, startY + 16 * i, 1);
			}
			startY = TileSpacer.spanEnd(game.players[times].CardNum, 1, 16, startY);
			startY=TileLayout.stepYAlt(rightTiles[0], startY, 5);
		}
		for (int j = 0; j < game.players[times].gMjNum; j++) {
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[0], startX, startY, 1);
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[1], startX, startY + 16, 1);
			DrawCCMj(canvas,game.players[times].gMj[j].tiles[2], startX, startY + 32, 1);
			if (game.players[times].gMj[j].tileCount == 4) {
				// The fourth kong tile sits 6 px below the first, overlapping the three in the
				// column.
				DrawCCMj(canvas,game.players[times].gMj[j].tiles[3], startX, startY + 16-10, 1);
			}
			// Each meld uses 48 px, three tiles at 16, plus a 5 px gap, so 53 px per meld.
			startY += 48;
			startY += 5;
		}
	}
	public void DrawFlatPN(Canvas canvas){
		int x, y,dx;
		y=changePix_Y(70,nHeight);
		x=changePix_X(32,nWidth);
		dx=changePix_X(32,nWidth);
		changePix_Y(48,nHeight);
		x = changePix_X(200, nWidth);
		
		changePix_X(15, nWidth);
		changePix_Y(43, nHeight);

		Player p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = x + dx+Utils.changePix_X(10);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], x-dx-Utils.changePix_X(3), y, null);
		}

		// When seat 1 is the dealer, the top hand is drawn as backs.
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = x + handBitmaps[2].getWidth() * game.players[2].CardNum+Utils.changePix_X(10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = x + dx * game.players[2].CardNum+Utils.changePix_X(10);
		}

		for (int j = 0; j <game.players[2].gMjNum; j++) {
			// concealed kong: the fourth tile is shown face down on top
			if(game.players[2].gMj[j].tileCount==4 && game.players[2].m_nGangType[j] == 0){
				// Under the same dealer condition, the three lower kong tiles are also drawn as
				// backs.
				if (game.dealerIndex == 1) {
					JoyDraw(canvas,gangBitmaps[0], x, y, null);
					JoyDraw(canvas,gangBitmaps[0], x+dx, y, null);
					JoyDraw(canvas,gangBitmaps[0], x+2*dx, y, null);
				} else {
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
				}
				x = x +3*dx;
				// After x moves on by 3*dx, x-2*dx is the middle tile. The face-down fourth tile
				// sits on it, raised 11 scaled pixels.
				JoyDraw(canvas,gangBitmaps[0], x-dx*2, y-Utils.changePix_Y(11), null);
			}
			else{	
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
				if (game.players[2].gMj[j].tileCount == 4) {
					DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-Utils.changePix_Y(11), 2);
				}
				x =x+Utils.changePix_X(10);
				x +=3*dx;
			}
		}
	}
	/**
	 * Top seat hand for the H layout.
	 */
	public void DrawFlatPNH(Canvas canvas){
		int x, y,dx;
		// Centres 14 tiles plus 40 px of gaps. For example, width 480 with 30 px tiles gives
		// (480-420-40)/2 = 10.
		x = (nWidth - topTiles[0].getWidth() * 14-40) / 2;
		
		y = nAllTop + 34;
		y +=30;
		
		dx=topTiles[0].getWidth();
		Player p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = TileSpacer.nextStart(topTiles[0], x, 10);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], TileLayout.centeredX(topTiles[0], x, 3), y, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = TileSpacer.spanEndX(handBitmaps[2].getWidth(), game.players[2].CardNum, x, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = TileSpacer.spanEndX(game.players[2].CardNum, dx, x, 10);
		}

		for (int j = 0; j <game.players[2].gMjNum; j++) {
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
			if (game.players[2].gMj[j].tileCount == 4) {
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-10, 2);
			}
			x = TileSpacer.spanEndX(dx, 3, x, 10);
		}
			
	}
	
	
	
	/**
	 * Top seat hand for the M layout. It starts at a fixed x and uses 8 px gaps after the hand and
	 * each meld.
	 */
	public void DrawFlatPNM(Canvas canvas){
		int x, y,dx;
		x = nAllLeft + 100;
		dx=topTiles[0].getWidth();
		y = nAllTop + 50;
		
		Player p = game.players[2];
		if (p.bhu) {
			DrawCCMj(canvas,p.humj, x, y, 2);
			x = TileSpacer.nextStart(topTiles[0], x, 8);
		} else if (p.bHand) {
			JoyDraw(canvas,handBitmaps[2], TileLayout.centeredX(topTiles[0], x, 3), y, null);
		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,handBitmaps[2], TileLayout.indexedX(handBitmaps[2], i, x), y, null);
			}
			x = TileSpacer.spanEndX(handBitmaps[2].getWidth(), game.players[2].CardNum, x, 10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas,game.players[2].Mj[i], x + i * dx, y, 2);
			}
			x = TileSpacer.spanEndX(game.players[2].CardNum, dx, x, 8);
		}

		y = nAllTop + 50;
		for (int j = 0; j <game.players[2].gMjNum; j++) {
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[0], x, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[1], x + dx, y, 2);
			DrawCCMj(canvas,game.players[2].gMj[j].tiles[2], x + dx + dx, y, 2);
			if (game.players[2].gMj[j].tileCount == 4) {
				DrawCCMj(canvas,game.players[2].gMj[j].tiles[3], x + dx, y-10, 2);
			}
			x = TileSpacer.spanEndX(dx, 3, x, 8);
		}
	}
	
	/**
	 * Draws the player's own hand, melds, and drawn or winning tile, scaled from a 1280-wide
	 * reference.
	 */
	public void DrawFlatPS(Canvas canvas) {
		int x, y,dx,w;
		// Right-aligns the hand, leaving one 89-unit slot and a 34-unit margin for the drawn tile.
		// With 13 tiles, 1280-1157-89-34 = 0, so the hand starts at the left edge.
		x = changePix_X_1280(1280-game.players[0].CardNum*89-89-34, nWidth);
		y = changePix_Y_1280(592, nHeight);
		dx=changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);
		w=changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		int j;
		int k;
		for (k = 0; k < game.players[0].CardNum; k++) {
			int xx = x + k * dx;
			int yy = y;
			DrawMj(canvas,game.players[0].Mj[k], xx, yy, 0);
			// Tiles that are not enabled get the bitmapK overlay.
			if (!game.players[0].m_bEnabled[k]) {
				JoyDraw(canvas,bitmapK, xx, yy, null);
			}
		}

		x = 0;
		// Melds run from the left edge along the bottom. Each takes three widths of w plus a
		// 10-pixel scaled gap.
		for (j = 0; j < game.players[0].gMjNum; j++) {
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[0], x, nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[1], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas,game.players[0].gMj[j].tiles[2], TileLayout.indexedX(bottomTiles[0], 2, x), nHeight - bottomTiles[0].getHeight(), 0);
			if (game.players[0].gMj[j].tileCount == 4) {
				// Kong type 0 shows the fourth tile face down.
				if(game.players[0].m_nGangType[j] == 0)
					JoyDraw(canvas,gangBitmaps[0], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight()-Utils.changePix_Y(12), null);
				else
					DrawCCMj(canvas,game.players[0].gMj[j].tiles[3], x + bottomTiles[0].getWidth(), nHeight - bottomTiles[0].getHeight()-Utils.changePix_Y(12), 0);
			}
			x = x + w * 3+Utils.changePix_X(10);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas,game.players[0].huHandMj, Utils.changePix_X(800)-dx + 0, y, 0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas,game.players[0].HandMj, Utils.changePix_X(800) - dx + 0, y, 0);
			// The drawn tile's enabled flag sits at index CardNum, so m_bEnabled needs at least
			// CardNum+1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,bitmapK, Utils.changePix_X(800) - dx + 0, y, null);
			}
		}
	}


	
}
