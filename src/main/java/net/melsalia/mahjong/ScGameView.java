package net.melsalia.mahjong;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

import java.util.Timer;

public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int PS = 0, PE = 1, PN = 2, PW = 3;
	public static final int WAN = 0, TIAO = 1, TONG = 2, ZI = 3;

	Bitmap overlayBitmap;
	Bitmap backgroundBitmap;
	Bitmap deskBitmap;
	Bitmap[] bigTileImages;
	Bitmap[] dingZhangBitmaps;
	IntPair[] boards;
	private GameListener gameListener;
	Timer timer;
	BitButtonArray buttons;
	BitButton button3;
	Bitmap[] diceBitmaps;
	Bitmap[] chipBitmaps;
	Bitmap background;
	Bitmap coverBitmap;
	Bitmap[] tileBitmaps;
	Bitmap[] flatTiles;
	Bitmap[] flatTilesSide;
	Bitmap[] actionBitmaps;
	Bitmap[] givedTilesRight;
	Bitmap[] avatarBitmaps;
	Bitmap[] givedTilesLeft;
	Bitmap[] avatars;
	Bitmap[] actionBitmaps2;
	Bitmap extraBitmap;
	Bitmap[] digitBitmaps;
	Bitmap spareBitmap;
	boolean isAnimating = false;
	boolean[] actionSoundPlayed = new boolean[4];
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;

	boolean inputLocked = true;
	private Runnable gameViewRunnable = new GameViewRunnable(this);
	int drawCount = 0;
	int animCount = 0;
	int waitCount = 0;
	int delayCount = 0;
	int stepCount = 0;
	int baseY = 50;
	int stepLimit = 6;
	boolean needRedraw = true;
	int tileStep = 35;
	private boolean surfaceReady = false;
	boolean showTip = false;

	GameEngine engine;
	ScGame game;
	char[] tileStates;

	public static final int atnothing = 0, atpeng = 1, atgang = 2, athu = 3,
			atdianpao = 4, atchi = 5;

	int[] pointBuffer;
	int[] handCounts;
	public String[] RoleName;
	String[] fanNames;

	// -------------------------- about tiles --------------------------------

	public void DrawCCMjNull(Canvas c, Tile tile, int x, int y, int mode) {
		// bitmap index: suit offset plus rank, 1 for an empty tile
		int n = 1;
		if (tile.suit != 0 || tile.rank != 0) {
			switch (tile.suit) {
			case TIAO:
				n = 9;
				break;
			case TONG:
				n = 18;
				break;
			default:
				n = 0;
			}
			n += tile.rank - 1;
		}
		if ((n < 0) || (n >= 27)) {
			return;
		}
		c.save();

		switch (mode) {
		case 0: {
			c.clipRect(x, y, x + actionBitmaps[0].getWidth(), y
					+ actionBitmaps[0].getHeight() - Utils.changePix_X(14));
			JoyDraw(c, actionBitmaps[n], x, y, null);
		}
			break;
		case 1: {
			c.clipRect(x, y, x + givedTilesLeft[0].getWidth(), y
					+ givedTilesLeft[0].getHeight() - Utils.changePix_Y(14));
			JoyDraw(c, givedTilesLeft[n], x, y, null);

		}
			break;
		case 2: {
			int k = x + avatarBitmaps[0].getWidth();
			DrawHelper.TileSpacer.clipTile(avatarBitmaps[0], y, c, x, y, k);
			JoyDraw(c, avatarBitmaps[n], x, y, null);
		}
			break;
		case 3: {
			int k = x + givedTilesRight[0].getWidth();
			DrawHelper.TileSpacer.clipTile(givedTilesRight[0], y, c, x, y, k);
			JoyDraw(c, givedTilesRight[n], x, y, null);
		}
			break;
		default:
			break;
		}
		c.restore();
	}

	public void DrawCCMjNullH(Canvas c, Tile tile, int x, int y, int mode) {
		int n = 1;
		if (tile.suit != 0 || tile.rank != 0) {
			switch (tile.suit) {
			case TIAO:
				n = 9;
				break;
			case TONG:
				n = 18;
				break;
			case ZI:
				n = 27;
				break;
			default:
				n = 0;
			}
			n += tile.rank - 1;
		}
		if ((n < 0) || (n >= 27)) {
			return;
		}
		c.save();

		switch (mode) {
		case 0: {
			int k = x + actionBitmaps[0].getWidth();
			TileLayout.clipTileTrimmed(actionBitmaps[0], y, -20, c, x, y, k);
			JoyDraw(c, actionBitmaps[n], x, y, null);
		}
			break;
		case 1: {
			int k = x + givedTilesLeft[0].getWidth();
			TileLayout.clipTileTrimmed(givedTilesLeft[0], y, -20, c, x, y, k);
			JoyDraw(c, givedTilesLeft[n], x, y, null);
		}
			break;
		case 2: {
			int k = x + avatarBitmaps[0].getWidth();
			DrawHelper.TileSpacer.clipTile(avatarBitmaps[0], y, c, x, y, k);
			JoyDraw(c, avatarBitmaps[n], x, y, null);
		}
			break;
		case 3: {
			int k = x + givedTilesRight[0].getWidth();
			DrawHelper.TileSpacer.clipTile(givedTilesRight[0], y, c, x, y, k);
			JoyDraw(c, givedTilesRight[n], x, y, null);
		}
			break;
		default:
			break;
		}
		c.restore();
	}

	public void DrawCCMjNullM(Canvas c, Tile tile, int x, int y, int mode) {
		int n = 1;
		if (tile.suit != 0 || tile.rank != 0) {
			switch (tile.suit) {
			case TIAO:
				n = 9;
				break;
			case TONG:
				n = 18;
				break;
			default:
				n = 0;
			}
			n += tile.rank - 1;
		}
		if ((n < 0) || (n >= 27)) {
			return;
		}
		c.save();

		switch (mode) {
		case 0: {
			int k = x + actionBitmaps[0].getWidth();
			TileLayout.clipTileTrimmed(actionBitmaps[0], y, -14, c, x, y, k);
			JoyDraw(c, actionBitmaps[n], x, y, null);
		}
			break;
		case 1: {
			int k = x + givedTilesLeft[0].getWidth();
			TileLayout.clipTileTrimmed(givedTilesLeft[0], y, -13, c, x, y, k);
			JoyDraw(c, givedTilesLeft[n], x, y, null);

		}
			break;
		case 2: {
			int k = x + avatarBitmaps[0].getWidth();
			DrawHelper.TileSpacer.clipTile(avatarBitmaps[0], y, c, x, y, k);
			JoyDraw(c, avatarBitmaps[n], x, y, null);
		}
			break;
		case 3: {
			int k = x + givedTilesRight[0].getWidth();
			DrawHelper.TileSpacer.clipTile(givedTilesRight[0], y, c, x, y, k);
			JoyDraw(c, givedTilesRight[n], x, y, null);
		}
			break;
		default:
			break;
		}
		c.restore();
	}

	public void DrawCCMjNullPad(Canvas c, Tile tile, int x, int y, int mode) {
		int n = 1;
		if (tile.suit != 0 || tile.rank != 0) {
			switch (tile.suit) {
			case TIAO:
				n = 9;
				break;
			case TONG:
				n = 18;
				break;
			default:
				n = 0;
			}
			n += tile.rank - 1;
		}
		if ((n < 0) || (n >= 34)) {
			return;
		}
		c.save();

		switch (mode) {
		case 0: {
			int k = x + actionBitmaps[0].getWidth();
			TileLayout.clipTileTrimmed(actionBitmaps[0], y, -14, c, x, y, k);
			JoyDraw(c, actionBitmaps[n], x, y, null);
		}
			break;
		case 1: {
			int k = x + givedTilesLeft[0].getWidth();
			TileLayout.clipTileTrimmed(givedTilesLeft[0], y, -20, c, x, y, k);
			JoyDraw(c, givedTilesLeft[n], x, y, null);
		}
			break;
		case 2: {
			int k = x + avatarBitmaps[0].getWidth();
			DrawHelper.TileSpacer.clipTile(avatarBitmaps[0], y, c, x, y, k);
			JoyDraw(c, avatarBitmaps[n], x, y, null);
		}
			break;
		case 3: {
			int k = x + givedTilesRight[0].getWidth();
			DrawHelper.TileSpacer.clipTile(givedTilesRight[0], y, c, x, y, k);
			JoyDraw(c, givedTilesRight[n], x, y, null);
		}
			break;
		default:
			break;
		}
		c.restore();
	}

	// --------------------------------------------------------------------------

	// 当前用户界面 根据人选择的位置显示角色
	public void DrawFlatAvatar(Canvas canvas) {
		if (!engine.online) {
			int tx1 = 0,  ty1 = 329,  tx2 = 750,  ty2 =  110;
			int tx3 = 550,  ty3 = 0,  tx4 = 0,  ty4 =  110;
			int bx1 = 55,  by1 =  339,  bx2 = 725,  by2 =  170;
			int bx3 = 600,  by3 =  0,  bx4 = 0,  by4 =  170;
			int sx1 = 55,  sy1 =  364,  sx2 = 725,  sy2 =  195;
			int sx3 = 600,  sy3 =  25,  sx4 = 0,  sy4 =  195;

			tx1 = changePix_X(tx1, nWidth);
			ty1 = changePix_Y(ty1, nHeight);
			tx2 = changePix_X(tx2, nWidth);
			ty2 = changePix_Y(ty2, nHeight);
			tx3 = changePix_X(tx3, nWidth);
			ty3 = changePix_Y(ty3, nHeight);
			tx4 = changePix_X(tx4, nWidth);
			ty4 = changePix_Y(ty4, nHeight);

			bx1 = changePix_X(bx1, nWidth);
			by1 = changePix_Y(by1, nHeight);
			bx2 = changePix_X(bx2, nWidth);
			by2 = changePix_Y(by2, nHeight);
			bx3 = changePix_X(bx3, nWidth);
			by3 = changePix_Y(by3, nHeight);
			bx4 = changePix_X(bx4, nWidth);
			by4 = changePix_Y(by4, nHeight);

			sx1 = changePix_X(sx1, nWidth);
			sy1 = changePix_Y(sy1, nHeight);
			sx2 = changePix_X(sx2, nWidth);
			sy2 = changePix_Y(sy2, nHeight);
			sx3 = changePix_X(sx3, nWidth);
			sy3 = changePix_Y(sy3, nHeight);
			sx4 = changePix_X(sx4, nWidth);
			sy4 = changePix_Y(sy4, nHeight);

			JoyDraw(canvas, this.avatars[engine.seatIds[0]], tx1,
					ty1, null);
			JoyDraw(canvas, this.avatars[engine.seatIds[1]], tx2,
					ty2, null);
			JoyDraw(canvas, this.avatars[engine.seatIds[2]], tx3,
					ty3, null);
			JoyDraw(canvas, this.avatars[engine.seatIds[3]], tx4,
					ty4, null);

			int size = 22;
			Paint p = TileLayout.colorPaint(Color.WHITE);
			p.setTextSize(Utils.changePix_Y(size));
			p.setAntiAlias(true);
			canvas.drawText(RoleName[engine.seatIds[0]], bx1, by1
					+ Utils.changePix_Y(20), p);
			canvas.drawText(RoleName[engine.seatIds[1]], bx2, by2
					+ Utils.changePix_Y(20), p);
			canvas.drawText(RoleName[engine.seatIds[2]], bx3, by3
					+ Utils.changePix_Y(20), p);
			canvas.drawText(RoleName[engine.seatIds[3]], bx4, by4
					+ Utils.changePix_Y(20), p);

			DrawNum(canvas, game.players[0].score, sx1, sy1);
			DrawNum(canvas, game.players[1].score, sx2, sy2);
			DrawNum(canvas, game.players[2].score, sx3, sy3);
			DrawNum(canvas, game.players[3].score, sx4, sy4);
			return;
		}

	Paint p=new Paint();
	p.setTextSize(changePix_Y(18));
	p.setAntiAlias(true);
	p.setColor(Color.WHITE);

	if(game.players[0].present){//当前用户
		JoyDraw(canvas, avatars[engine.seatIds[0]], 
			0,
			nHeight
			-mjheight
			-avatars[0].getHeight()
			-changePix_Y(10),
			null
		);
		canvas.drawText(engine.playerNames[0],
		 avatars[0].getWidth()+changePix_X(5),
			nHeight-mjheight-changePix_Y(60),p);
		DrawNum(canvas,game.players[0].score,
				avatars[0].getWidth()+changePix_X(5),
				nHeight	
				-mjheight
				-changePix_Y(55)
				);
		if(game.players[0].ready && game.round != 1)
		JoyDraw(canvas, deskBitmap, 
				TileLayout.centerX(deskBitmap, nWidth, 2),
				nHeight
				-mjheight
				-deskBitmap.getHeight()
				-changePix_Y(10),
				null);
	}

		if(game.players[1].present){
			JoyDraw(canvas,avatars[engine.seatIds[1]],
						changePix_X(800)-avatars[1].getWidth(),
						changePix_Y( 110),
						null);
			canvas.drawText(engine.playerNames[1], 
			changePix_X(725),
			changePix_Y( 130)+avatars[1].getHeight(),p);
			DrawNum(canvas,game.players[1].score,
					changePix_X( 725),
					avatars[1].getHeight()+
					changePix_Y(135));
			if(game.players[1].ready && game.round != 1)
			JoyDraw(canvas, deskBitmap, nWidth
					-deskBitmap.getWidth()
					-changePix_X(85),
					changePix_Y(130)
					+avatars[1].getHeight()
					,null);
		}

		// ----------对---------
		if(game.players[2].present){
			JoyDraw(canvas,avatars[engine.seatIds[2]],
						changePix_X(550),
						0,null);
			canvas.drawText(engine.playerNames[2],
					changePix_X(550) + this.avatars[2].getWidth(),
					changePix_Y(20),p);
			DrawNum(canvas,game.players[2].score,
					changePix_X(550)+avatars[2].getWidth(),
					changePix_Y(25));
			if(game.players[2].ready && game.round != 1)
			JoyDraw(canvas, deskBitmap, 
					TileLayout.centerX(deskBitmap, nWidth, 2),
					changePix_Y(80),null);		
		}

		if(game.players[3].present){
			JoyDraw(canvas,avatars[engine.seatIds[3]],
						0,
						changePix_Y( 110),
					null);
			canvas.drawText(engine.playerNames[3], 
				0,
				changePix_Y( 130) +avatars[3].getHeight(),p);
			DrawNum(canvas,game.players[3].score,0,
					avatars[3].getHeight()
					+changePix_Y(135));
			if(game.players[3].ready && game.round != 1)
			JoyDraw(canvas,deskBitmap,
					deskBitmap.getWidth()
					+changePix_X(50)
					,changePix_Y(130)
					+avatars[1].getHeight(),
					null);
		}
				}

	public void DrawFlatCC(Canvas canvas, char[] HandCards) {
		int ci;
		// 上右下左
		float x1, y1;
		int k = TileLayout.rowStartX(flatTiles[0], 14, nWidth, 2);
		// state 2 draws a second tile shifted above the first, state 1 a single tile
		for (ci = 0; ci < 14; ci++) {
			if (HandCards[ci+27] == '\u0002') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + baseY + 62, null);
				x1 = TileLayout.tileX(flatTiles[0], ci, k);
				y1 = TileLayout.offsetY(nAllTop, baseY, 62, -5);
				JoyDraw(canvas, flatTiles[0], x1, y1, null);
			} else if (HandCards[ci+27] == '\u0001') {

				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + baseY + 62, null);
			}
		}
		for (ci = 0; ci < 14; ci++) {
			if (HandCards[13-ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + baseY + 300, null);
				x1 = TileLayout.tileX(flatTiles[0], ci, k);
				y1 = TileLayout.offsetY(nAllTop, baseY, 300, -5);
				JoyDraw(canvas, flatTiles[0], x1, y1, null);
			} else if (HandCards[13-ci] == '\u0001') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + baseY + 300, null);
			}
		}
		for (ci = 0; ci < 13; ci++) {
			if (HandCards[26-ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[1], nAllLeft+142,
						nAllTop + 90 + baseY + 15 * ci, null);
				x1 = nAllLeft + 142;
				y1 = nAllTop + 90 + baseY + 15 * ci - 8;
				JoyDraw(canvas, flatTiles[1], x1, y1, null);
			} else if (HandCards[26-ci] == '\u0001') {
				JoyDraw(canvas, flatTiles[1], nAllLeft+142,
						nAllTop + 90 + baseY + 15 * ci, null);
			}
		}
		for (ci = 0; ci < 13; ci++) {
			if (HandCards[41+ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[1],
						nAllLeft+620,
						nAllTop + 90 + baseY + 15 * ci, null);
				x1 = nAllLeft + 620;
				y1 = nAllTop + 90 + baseY + 15 * ci - 8;
				JoyDraw(canvas, flatTiles[1], x1, y1, null);
			} else if (HandCards[41+ci] == '\u0001') {
				JoyDraw(canvas, flatTiles[1],
						nAllLeft+620,
						nAllTop + 90 + baseY + 15 * ci, null);
			}
		}
	}

	public void DrawFlatCCH(Canvas canvas, char[] HandCards) {
		int ci;
		// 上右下左
		float x1, y1;
		int k = TileLayout.rowStartX(flatTiles[0], 14, nWidth, 2);
		for (ci = 0; ci < 14; ci++) {
			if (HandCards[ci+27] == '\u0002') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + 30
						+ 90, null);
				x1 = TileLayout.tileX(flatTiles[0], ci, k);
				y1 = TileLayout.offsetY(nAllTop, 30,
						90,
						-10);
				JoyDraw(canvas, flatTiles[0], x1, y1, null);
			} else if (HandCards[ci+27] == '\u0001') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + 30
						+ 90, null);
			}
		}
		for (ci = 0; ci < 14; ci++) {
			if (HandCards[13-ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[0], TileLayout.tileX(
						flatTiles[0], ci, k), nAllTop + 459, null);
				x1 = TileLayout.tileX(flatTiles[0], ci, k);
				y1 = nAllTop + 459
						- 10;
				JoyDraw(canvas, flatTiles[0], x1, y1, null);
			} else if (HandCards[13-ci] == '\u0001') {
				JoyDraw(canvas,
						flatTiles[0],
						TileLayout.tileX(flatTiles[0], ci,
								k), nAllTop + 459, null);
			}
		}
		for (ci = 0; ci < 13; ci++) {
			if (HandCards[26-ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[1], nAllLeft+143,
						nAllTop + 95 + 19 * ci, null);
				x1 = nAllLeft+143;
				y1 = nAllTop + 95 + 19 * ci - 8;
				JoyDraw(canvas, flatTiles[1], x1, y1, null);
			} else if (HandCards[26-ci] == '\u0001') {
				JoyDraw(canvas, flatTiles[1], nAllLeft+143,
						nAllTop + 95 + 19 * ci, null);
			}
		}
		for (ci = 0; ci < 13; ci++) {
			if (HandCards[41+ci] == '\u0002') {
				JoyDraw(canvas, flatTiles[1],
						nAllLeft+800,
						nAllTop + 95 + 19 * ci, null);
				x1 = nAllLeft+800;
				y1 = nAllTop + 95 + 19 * ci - 8;
				JoyDraw(canvas, flatTiles[1], x1, y1, null);
			} else if (HandCards[41+ci] == '\u0001') {
				JoyDraw(canvas, flatTiles[1],
						nAllLeft+800,
						nAllTop + 95 + 19 * ci, null);
			}
		}
	}
}
