package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

/**
 * Draws the seat 2 and seat 0 hands and melds. Each variant fixes its own base width or origin: PS
 * converts from an 800 base with changePix_X, PSH centres 960, PSM offsets 480 by nAllLeft, and
 * PSPad centres 1280. The seat 2 variants share one shape and differ only in origin and gap.
 */
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback{
	Bitmap disabledMask;
	Bitmap[] countImages;
	Bitmap waitingBitmap;
	BitButton bitButton;
	Bitmap extraBitmap;
	Bitmap[] tileFaces;
	Bitmap[] handTiles;
	Bitmap[] meldTiles;
	Bitmap[] backHandImages;
	int[] seatValues = new int[4];
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	GameEngine engine;
	Game game;
	char[] chars;
	int[] values;
	
	/**
	 * Lays out seat 2 left to right: the extra or back tile first, then the hand, then the melds.
	 * Left1 is a running cursor, so reordering the blocks shifts everything after them.
	 */
	public void DrawFlatPN(Canvas canvas) {

		int i;
		// The start column moves 20 base units left when seat 2 is the dealer.
		int Left = (game.dealerIndex == 2) ? 151 : 171;
		int YPix1 = changePix_Y(70, nHeight);

		int sp = changePix_X(32, nWidth);
		int gg = changePix_X(32, nWidth);
		int gY = changePix_Y(48, nHeight);
		int Left1 = changePix_X(Left, nWidth);
		int gX = changePix_X(15, nWidth);
		int gY1 = changePix_Y(43, nHeight);

		if (game.players[2].bhu) {
			// 绘制牌面
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 += gg + changePix_X(5, nWidth);
		} else if (game.players[2].bHand) {
			// The back tile is placed one tile width plus a 3-unit gap to the left of the hand, so
			// the hand's start does not move.
			JoyDraw(canvas, handTiles[2], Left1 - handTiles[2].getWidth()
					- changePix_X(3, nWidth), YPix1, null);
		}

		// When dealerIndex is 1, seat 2's hand and concealed kongs are shown as backs; otherwise
		// they are shown as faces.
		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 += this.game.players[2].CardNum * sp + changePix_X(10, nWidth);
		} else {
			// 背面朝上
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 += this.game.players[2].CardNum
					* handTiles[2].getWidth() + changePix_X(10, nWidth);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++)// 玩家的第i个明牌
		{
			// A count of 4 with gang type 0 is a concealed kong: three base tiles, then a back
			// stacked on top.
			if (game.players[2].gMj[i].count == 4
					&& game.players[2].m_nGangType[i] == 0) {

				if(game.dealerIndex == 1){
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);

					Left1 += sp;
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);

					Left1 += sp;
					JoyDraw(canvas, tileFaces[0], Left1,
							YPix1, null);
				}
				else{
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[0],
							Left1, YPix1, 2);

					Left1 += sp;
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[1],
							Left1, YPix1, 2);

					Left1 += sp;
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[2],
							Left1, YPix1, 2);
				}
				
				// 牌背面
				Left1 += sp;
				JoyDraw(canvas, tileFaces[0], Left1 - sp * 2,
						YPix1 - Utils.changePix_Y(11), null);
				Left1 += changePix_X(5, nWidth);

			} else {// 不是暗杠
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[0],
						Left1, YPix1, 2);

				Left1 += sp;
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[1],
						Left1, YPix1, 2);

				Left1 += sp;
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[2],
						Left1, YPix1, 2);

				if (game.players[2].gMj[i].count == 4) {
					// 第四张叠在中间那张上
					DrawCCMj(canvas, game.players[2].gMj[i].tiles[3],
							Left1 - sp, YPix1 - changePix_Y(10, nHeight), 2);
				}

				// Each meld advances the cursor three tiles plus a 5-unit gap.
				Left1 += sp;
				Left1 += changePix_X(5, nWidth);
			}
		}
	}

	public void DrawFlatPNH(Canvas canvas) {

		int i;

		// Centres 14 tile widths plus a 40 px gap. For example, nWidth 480 and width 20 give
		// (480-280-40)/2 = 80.
		int Left = (this.nWidth - backHandImages[0].getWidth() * 14 - 40) / 2;
		int YPix = this.nAllTop + 34 + 30;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 10);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			// The fourth kong tile sits over the middle tile, raised 10 px. Melds always advance
			// three widths, even for kongs.
			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 10);
		}

	}

	public void DrawFlatPNM(Canvas canvas) {

		int i;

		int Left = this.nAllLeft + 100;
		int YPix = this.nAllTop + 50;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 8);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 8);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		// Resets the meld row to the same top as the hand.
		YPix = this.nAllTop + 50;
		YPix1 = YPix;

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 8);
		}

	}

	public void DrawFlatPNPad(Canvas canvas) {

		int i;

		int Left = (nWidth - backHandImages[0].getWidth() * 14 - 40) / 2;
		int YPix = nAllTop + 80;

		int Left1 = Left;
		int YPix1 = YPix;

		int sp = backHandImages[0].getWidth();

		// 绘制牌面
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, Left1, YPix1, 2);
			Left1 = DrawHelper.TileSpacer.spacedX(backHandImages[0], Left1, 10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, handTiles[2], TileLayout.handX(
					backHandImages[0], Left1, 3), YPix1, null);
		}

		if (game.dealerIndex != 1) {

			for (i = 0; i < this.game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], Left1 + i
						* sp, YPix1, 2);
			}

			Left1 = DrawHelper.TileSpacer.spacedEndX(this.game.players[2].CardNum, sp, Left1, 10);
		} else {
			for (i = 0; i < this.game.players[2].CardNum; i++) {
				JoyDraw(canvas, handTiles[2], TileLayout.tileX(
						handTiles[2], i, Left1), YPix1, null);
			}
			Left1 = DrawHelper.TileSpacer.spacedEndX(handTiles[2].getWidth(), this.game.players[2].CardNum, Left1, 10);
		}

		for (i = 0; i < this.game.players[2].gMjNum; i++) {
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[0], Left1, YPix1, 2);

			DrawCCMj(canvas, game.players[2].gMj[i].tiles[1], Left1 + sp, YPix1, 2);
			// 绘制
			DrawCCMj(canvas, game.players[2].gMj[i].tiles[2], Left1 + sp * 2, YPix1, 2);

			if (game.players[2].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[i].tiles[3], Left1 + sp,
						YPix1 - 10, 2);
			}
			
			Left1 = DrawHelper.TileSpacer.spacedEndX(sp, 3, Left1, 10);
		}

	}

	
	public void DrawFlatPS(Canvas canvas)
	{
		int i;
		// Right-aligns the hand in 800-unit space, leaving room for the drawn tile at 800 - 46.
		// For example, 13 tiles give 800-598-46-18 = 138 before conversion.
		int Left = (800 -  game.players[0].CardNum * 46 - 46 - 18 )+0;
		int YPix = changePix_Y(412, nHeight);

		int mjw = changePix_X(46, nWidth);
		int h = changePix_Y(68, nHeight);

		Left = changePix_X(Left, nWidth);
		int YPix1 = YPix;
		int Left1 = Left;
		int mjwGap = changePix_X(32, nWidth);
		int sGap = changePix_Y(48, nHeight);
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm=game.players[0].Mj[i];
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			// m_bEnabled is indexed per hand slot. Slot CardNum is the drawn tile, so the array
			// needs at least CardNum+1 entries.
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		// Melds go bottom-left from x = 0, in a row sGap above the converted 480 bottom line. Each
		// meld advances three mjwGap widths plus a 10-unit gap.
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, changePix_Y(480, nHeight) - 0 - sGap, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + meldTiles[0].getWidth() , changePix_Y(480, nHeight) - 0 - sGap, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(meldTiles[0], 2, Left2), changePix_Y(480, nHeight) - 0 - sGap, 0);

			if (game.players[0].gMj[i].count == 4) {
				// A gang type 0 kong shows its fourth tile as a back; any other kong type shows
				// the tile face.
				if (game.players[0].m_nGangType[i] == 0) {
					JoyDraw(canvas, tileFaces[0], Left2+meldTiles[0].getWidth(), nHeight - meldTiles[0].getHeight() - Utils.changePix_Y(12), null);
				} else {
					DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+meldTiles[0].getWidth(), nHeight - meldTiles[0].getHeight() - Utils.changePix_Y(12), 0);
				}
			}
			Left2 += mjwGap * 3;
			Left2 += changePix_X(10, nWidth);
		}

		if (game.players[0].bhu) {
			
			// A winning tile and a drawn tile share the rightmost slot. The two cases are
			// exclusive because bhu is checked first.
			DrawMj(canvas, game.players[0].extraTile, changePix_X(800, nWidth) - mjw + 0, YPix1, 0);
		} else if (game.players[0].bHand) {			
			if(game.bWaiting){
				JoyDraw(canvas, waitingBitmap, changePix_X(724, nWidth), changePix_Y(347, nHeight), null);
			}
			DrawMj(canvas, game.players[0].HandMj, changePix_X(800, nWidth) - mjw + 0, YPix1, 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, changePix_X(800, nWidth) - mjw + 0, YPix1, null);
			}
			/**
			 * 显示取牌数
			 */
			if(game.bWaiting){
				// countImages has entries 0..6 only. Negative or larger counts are written back
				// into the game as 6 before indexing, so this draw mutates game state.
				if(game.remainingTiles<0 || game.remainingTiles>=7){// 超出图片范围时取最后一张
					game.remainingTiles=6;
				}
				JoyDraw(canvas, countImages[game.remainingTiles],
						changePix_X(728) + 0, changePix_Y(301, nHeight), null);
			}
			
		}
	}
	
	public void DrawFlatPSH(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Centres a 960-wide layout on the screen. For example, screenWidth 1280 adds 160; with 13
		// tiles of 45, Left = 960-585-45-8+160 = 482.
		Left = (960 -  game.players[0].CardNum * mjw - mjw - 8 )+(engine.screenWidth-960)/2;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + meldTiles[0].getWidth() , nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(meldTiles[0], 2, Left2), nHeight - 0 - meldTiles[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				// The fourth kong tile is drawn over the middle meld tile, shifted by -10 through
				// raisedY. Unlike PS, it is always drawn face up.
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+meldTiles[0].getWidth(), TileLayout.raisedY(meldTiles[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(meldTiles[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {

			Tile mjmm=game.players[0].extraTile;
			// The drawn tile's slot is 960 - mjw + offset, for example 1075 at width 1280. That
			// leaves the 8 px gap after the hand, which ends at 482+585 = 1067.
			DrawMj(canvas, mjmm, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 960 - mjw +(engine.screenWidth-960)/2 , YPix1 , null);
			}
		}
	}

	public void DrawFlatPSM(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Right-aligns within 480 px from nAllLeft. The 10 px gap matches the drawn tile slot at
		// 480 - mjw + nAllLeft.
		Left = nAllLeft + 480 - game.players[0].CardNum * mjw - mjw - 10;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + meldTiles[0].getWidth() , nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(meldTiles[0], 2, Left2), nHeight - 0 - meldTiles[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+meldTiles[0].getWidth(), TileLayout.raisedY(meldTiles[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(meldTiles[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {

			Tile mjmm=game.players[0].extraTile;
			DrawMj(canvas, mjmm, 480 - mjw +nAllLeft , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 480 - mjw +nAllLeft , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 480 - mjw +nAllLeft , YPix1 , null);
			}
		}
	}

	public void DrawFlatPSPad(Canvas canvas)
	{
		int i;
		int mjw = mjwidth;
		int Left = 0;
		int YPix = nHeight-mjheight + 0;

		// Same layout as PSH, using a 1280 base. Screens narrower than 1280 give a negative
		// offset.
		Left = (1280 -  game.players[0].CardNum * mjw - mjw - 8 )+(engine.screenWidth-1280)/2;

		int Left1 = Left;
		int YPix1 = YPix;
		for (i = 0; i < game.players[0].CardNum; i ++ )   //手上的麻将数
		{

			Tile Mjmm = game.players[0].Mj[i];
			//绘制
			DrawMj(canvas, Mjmm, Left1 +  i * mjw, YPix1, 0);
			if(!game.players[0].m_bEnabled[i])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, Left1 + i * mjw, YPix1, null);
			}
		}
		int Left2 = 0;
		for (i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], Left2, nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], Left2 + meldTiles[0].getWidth() , nHeight - 0 - meldTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.tileX(meldTiles[0], 2, Left2), nHeight - 0 - meldTiles[0].getHeight(), 0);

			if (game.players[0].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], Left2+meldTiles[0].getWidth(), TileLayout.raisedY(meldTiles[0], nHeight - 0, -10), 0);
			}

			Left2 = TileLayout.nextX(meldTiles[0], 3, Left2, 10);
		}

		if (game.players[0].bhu) {
			Tile mjmm=game.players[0].extraTile;
			DrawMj(canvas, mjmm, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , 0);

		} else if (game.players[0].bHand) {
			Tile mjmm=game.players[0].HandMj;
			DrawMj(canvas, mjmm, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , 0);
			if(!game.players[0].m_bEnabled[game.players[0].CardNum])
			{ //画禁手黑影
				JoyDraw(canvas, disabledMask, 1280 - mjw +(engine.screenWidth-1280)/2 , YPix1 , null);
			}
		}
	}
}
