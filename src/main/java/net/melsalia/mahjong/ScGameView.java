package net.melsalia.mahjong;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsalia.sounds.SichuanMjSoundPool;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

import java.util.Timer;

import layout.TileSpacer;
import layout.TileStep;
import outline.StringOutline;

/**
 * Surface view for the four-seat table. OnTimer advances the game from the engine and onDraw
 * paints the board, dice and buttons. InitBitmap loads all images and places the buttons, so it
 * must run before any drawing that uses them. The H, M and Pad methods are alternative layouts
 * that follow the same placement rules with different numbers.
 */
public class ScGameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int PS = 0, PE = 1, PN = 2, PW = 3;
	public static final int WAN = 0, TIAO = 1, TONG = 2, ZI = 3;

	Bitmap overlayBitmap;
	Bitmap backgroundBitmap;
	Bitmap deskBitmap;
	Bitmap[] bigTileImages;
	Bitmap[] dingZhangBitmaps;
	IntPair[] boards;
	private ScGameDrawThread gameListener;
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
	Bitmap cursorImage;
	boolean isAnimating = false;
	boolean[] actionSoundPlayed = new boolean[4];
	/**
	 * Defaults match the 480x320 layout. nAllLeft and nAllTop are added to draw positions.
	 * Several DrawFlat methods declare a local nWidth holding a tile width, which hides this field.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;

	/**
	 * Starts locked, so zhenrenyuyin plays nothing until this is cleared.
	 */
	boolean inputLocked = true;
	private Runnable loopTask=new ScGameInitTask(this);
	boolean bShowSelect=false;
	boolean scoreSetup = true;
	int curX = 0;
	int curY = 0;
	int offsetX = 0;
	int actionCounter = 0;
	int lastIndex = 0;
	boolean diceReady = true;
	private boolean diceSoundPlayed = false;
	int baseX = 6;
	int baseY = 50;
	int tileSpacing = 35;

	GameEngine engine;
	ScGame game;
	char[] charBuffer;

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
		if (!engine.loggedIn) {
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

    /**
     * ar needs at least 54 entries, one count per wall stack. Indexes 27 to 40 fill the upper row
     * and 13 down to 0 the lower row. 26 down to 14 fill the left column and 41 to 53 the right
     * one. A 1 draws one tile, a 2 draws two, and any other value leaves the spot empty.
     */
    public void DrawFlatCCM(Canvas c, char ar[]) {
        int gameWidth;
        int i;
        gameWidth = nWidth;

        // width is the start x of both 14-tile rows, taken from centerOffset and shifted by
        // nAllLeft.
        int width = TileLayout.centerOffset(this.flatTiles[0], 14, gameWidth, 2);
        width += nAllLeft;
        int top = nAllTop;
        // Row of 14 tiles at y = top+76; a value of 2 stacks a second tile above it
        for (i = 0; i < 14; i++) {
            // The lower tile is painted first, so the raisedY copy drawn next overlaps it.
            if (ar[i + 27] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 40 + 36, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), TileLayout.raisedY(top, 40, 36, -3), null);
            } else if (ar[i + 27] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 40 + 36, null);
            }
        }

        // Row of 14 tiles at y = top+247
        for (i = 0; i < 14; i++) {
            if (ar[13 - i] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 30 + 217, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), TileLayout.raisedY(top, 30, 217, -3), null);
            } else if (ar[13 - i] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), top + 30 + 217, null);
            }
        }

        // Column of 13 tiles at x = left+70, y from top+92
        for (i = 0; i < 13; i++) {
            // Column tiles are 9 px apart, so tile 12 lands at top+200. A second tile sits 4 px
            // higher.
            if (ar[26 - i] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92 - 4, null);
            } else if (ar[26 - i] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 70, top + i * 9 + 92, null);
            }
        }

        // Column of 13 tiles at x = left+390, y from top+92
        for (i = 0; i < 13; i++) {
            if (ar[i + 41] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92 - 4, null);
            } else if (ar[i + 41] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 390, top + i * 9 + 92, null);
            }
        }


    }

    /**
     * Uses the same ar layout as DrawFlatCCM (54 entries, counts of 1 or 2). The row copy is
     * raised 10 px, and columns step 19 px with an 8 px raise, so column tile 12 sits at top+408.
     */
    public void DrawFlatCCPad(Canvas c, char ar[]) {
        // ===== Draw 4 rows of wall tiles =====

        int gameWidth;
        int i;
        gameWidth = nWidth;

        // Unlike DrawFlatCCM, this row start is not shifted by nAllLeft.
        int width = TileLayout.centerOffset(this.flatTiles[0], 14, gameWidth, 2);
        // Row of 14 tiles at y = top+150; a value of 2 stacks a second tile above it
        for (i = 0; i < 14; i++) {
            if (ar[i + 27] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150 - 10, null);
            } else if (ar[i + 27] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 150, null);
            }
        }

        // Row of 14 tiles at y = top+530
        for (i = 0; i < 14; i++) {
            if (ar[13 - i] == '\2') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530, null);
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530 - 10, null);
            } else if (ar[13 - i] == '\1') {
                JoyDraw(c, this.flatTiles[0], TileLayout.tileX(this.flatTiles[0], i, width), nAllTop + 530, null);
            }
        }

        // Column of 13 tiles at x = left+190, y from top+180
        for (i = 0; i < 13; i++) {
            if (ar[26 - i] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180 - 8, null);
            } else if (ar[26 - i] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 190, nAllTop + i * 19 + 180, null);
            }
        }

        // Column of 13 tiles at x = left+1030, y from top+180
        for (i = 0; i < 13; i++) {
            if (ar[i + 41] == '\2') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180, null);
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180 - 8, null);
            } else if (ar[i + 41] == '\1') {
                JoyDraw(c, this.flatTiles[1], nAllLeft + 1030, nAllTop + i * 19 + 180, null);
            }
        }
    }

    public void DrawFlatGivedH(Canvas c) {
        // Player 0
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        int y = this.nAllTop + 400 + 26 - 50;
        int x = this.nAllLeft + 311 - 60;
        int skip = 11;
        int step = 51 - 40;
        int tmp = this.nAllLeft + 311 - 60;
        // GivedMj must hold at least GivedMjNum entries. Tiles 0 to 10 form the first row and use
        // DrawCCMj; every later tile goes through DrawCCMjNullH.
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Rows shrink by two. Starting from skip 11, step goes 9, 7, 5, 3, 1, so rows
                // break at tiles 11, 20, 27, 32, 35 and 36. Once step is zero or less, every
                // further tile opens a row of one.
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -20, y);
                // A new row starts one tile right of the previous row's start, which keeps a row
                // two tiles shorter centred under the one before. When step is no longer positive,
                // x is kept, so the single-tile rows share one x.
                x = step > 0 ? tmp + actionBitmaps[0].getWidth() : x;
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNullH(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = this.nAllTop + 140 - 20;
        x = this.nAllLeft + 642 + 54;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 642 + 54;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Row breaks are the same as for player 0 (11, 20, 27, 32, 35, 36), mirrored:
                // tiles run right to left and each row starts one tile left of the previous start.
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -20, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }
        // Player 3
        y = this.nAllTop + 155 - 20;
        x = this.nAllLeft + 216 - 86;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 155 - 20;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                // Column lengths for this seat are 9, 7, 5, 3 and 1, breaking at tiles 9, 16, 21,
                // 24 and 25. After that each tile starts its own column.
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                // tmp is the y where the current column began, and each new column starts one
                // stackYAlt step from that. Here x moves one tile width right on every break, even
                // after step stops being positive.
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -20, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -20, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = this.nAllTop + 368 + 14;
        x = this.nAllLeft + 730 + 60;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 368 + 14;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            // bDraw is false for the first tile of a column (tile 0 or a break), which is drawn by
            // DrawCCMj. It is true for every other tile, which goes through DrawCCMjNullH.
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -20, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -20, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                DrawCCMjNullH(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    public void DrawFlatGivedM(Canvas c) {
        // Player 0
        int y, x, step, skip;
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        y = this.nAllTop + 190 + 25 + 9 + 8;
        x = this.nAllLeft + 150 - 40;
        skip = 11;
        step = 51 - 40;
        // Same shape as DrawFlatGivedH: rows of 11, 9, 7, 5, 3 and 1, then singles. Only the
        // origin and the -14 row offset differ.
        int tmp = this.nAllLeft + 150 - 40;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -14, y);
                if (step > 0) {
                    x = tmp + actionBitmaps[0].getWidth();
                }
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNullM(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = tileSpacing + this.nAllTop + 56 - 13;
        x = this.nAllLeft + 320 + 27;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 320 + 27;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -14, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }

        // Player 3
        y = tileSpacing + this.nAllTop + 64 - 10;
        x = this.nAllLeft + 107 - 38;
        skip = 9;
        step = 9;
        tmp = tileSpacing + this.nAllTop + 64 - 10;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -13, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -13, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = tileSpacing + nAllTop + 170 + 12;
        x = this.nAllLeft + 360 + 15;
        skip = 9;
        step = 9;
        tmp = tileSpacing + nAllTop + 170 + 12;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -13, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -13, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                DrawCCMjNullM(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    public void DrawFlatGivedPad(Canvas c) {
        // Player 0
        int y, x, step, skip;
        // Row 1: 11 tiles placed left-to-right, each further row two tiles shorter
        y = this.nAllTop + 434 + 16;
        x = this.nAllLeft + 400;
        skip = 11;
        step = 51 - 40;
        int tmp = this.nAllLeft + 400;
        for (int i = 0; i < game.players[0].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackY(actionBitmaps[0], -14, y);
                if (step > 0) {
                    x = tmp + actionBitmaps[0].getWidth();
                }
                tmp = x;
            } else if (i != 0) {
                x += actionBitmaps[0].getWidth();
            }
            // In the Pad layout tiles after the first row use DrawCCMjNull.
            if (i >= 11) { // 超过11张并摆单摆多
                DrawCCMjNull(c, game.players[0].GivedMj[i], x, y, 0);
            } else {
                DrawCCMj(c, game.players[0].GivedMj[i], x, y, 0);
            }

        }
        // Player 2
        y = this.nAllTop + 185;
        x = this.nAllLeft + 840;
        skip = 11;
        step = 11;
        tmp = this.nAllLeft + 840;
        for (int i = 0; i < game.players[2].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                y = TileLayout.stackYAlt(avatarBitmaps[0], -14, y);
                x = tmp - avatarBitmaps[0].getWidth();
                tmp = x;
            } else if (i != 0) {
                x -= avatarBitmaps[0].getWidth();
            }
            DrawCCMj(c, game.players[2].GivedMj[i], x, y, 2);
        }

        // Player 3
        y = this.nAllTop + 176;
        x = this.nAllLeft + 260;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 176;
        for (int i = 0; i < game.players[3].GivedMjNum; i++) {
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x += givedTilesLeft[0].getWidth();
                tmp = TileLayout.stackYAlt(givedTilesLeft[0], -20, tmp);
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackYAlt(givedTilesLeft[0], -20, y);
            }
            DrawCCMj(c, game.players[3].GivedMj[i], x, y, 3);
        }

        // Player 1
        y = this.nAllTop + 437;
        x = this.nAllLeft + 970;
        skip = 9;
        step = 9;
        tmp = this.nAllTop + 437;
        for (int i = 0; i < game.players[1].GivedMjNum; i++) {
            boolean bDraw = true;
            if (i == skip) {
                step -= 2;
                skip = step <= 0 ? skip + 1 : skip + step;
                x -= givedTilesRight[0].getWidth();
                tmp = TileLayout.stackY(givedTilesRight[0], -20, tmp);
                bDraw = false;
                y = tmp;
            } else if (i != 0) {
                y = TileLayout.stackY(givedTilesRight[0], -20, y);
                bDraw = true;
            }
            if (i == 0) {
                bDraw = false;
            }
            if (bDraw) {
                // Player 1 uses DrawCCMjNullPad for every tile except the first of each column.
                DrawCCMjNullPad(c, game.players[1].GivedMj[i], x, y, 1);
            } else {
                DrawCCMj(c, game.players[1].GivedMj[i], x, y, 1);
            }
        }
    }

    /**
     * Draws seat 1 top to bottom, and y carries from each part to the next. First humj (when bhu)
     * or one side tile (when bHand), then the hand, then the gMj groups.
     */
    public void DrawFlatPEM(Canvas c) {
        // Player 1
        int y = nAllTop + 45 + 6;
        int x = nAllLeft + 418;
        if (game.players[1].bhu) {
            DrawCCMj(c, game.players[1].humj, x, y - 20, 1);
        } else if (game.players[1].bHand) {
            JoyDraw(c, this.flatTilesSide[1], x, y - 18, null);
        }
        // In round 1 the hand is drawn as side tiles 12 px apart. Otherwise real tiles are drawn
        // 16 px apart after a 5 px gap.
        if (game.round == 1) {
            for (int i = 0; i < game.players[1].CardNum; i++) {
                JoyDraw(c, this.flatTilesSide[1], x, i * 12 + y, null);
            }
            y = this.flatTilesSide[1].getHeight() + TileStep.offset(game.players[1].CardNum, 1, 12, y);
        } else { // 画真实的牌
            y += 5;
            for (int i = 0; i < game.players[1].CardNum; i++) {
                DrawCCMj(c, game.players[1].Mj[i], x, i * 16 + y, 1);
            }
            y = TileLayout.stackYAlt(givedTilesRight[0], TileStep.offset(game.players[1].CardNum, 1, 16, y), 5);
        }
        // Each group is three copies of its tile 16 px apart. A count of 4 adds a copy at y+6,
        // painted last so it lies on top. The next group starts 48+5 = 53 px lower.
        for (int i = 0; i < game.players[1].gMjNum; i++) {
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y, 1);
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 16, 1);
            DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 32, 1);
            if (game.players[1].gMj[i].count == 4) {
                DrawCCMj(c, game.players[1].gMj[i].tile, x, y + 16 - 10, 1);
            }
            y += 48;
            y += 5;
        }
    }

    /**
     * Draws players[2]'s row from left to right: an optional extra tile, the hand, then the
     * groups. pic_start_x accumulates, so each part starts where the previous one ended plus a
     * gap. All sizes go through the scaling helpers.
     */
    public void DrawFlatPN (Canvas canvas)
    {
        int pic_start_y = changePix_Y(70, nHeight) ;
        int pointx=changePix_X(32, nWidth) ;
        int actWidth = changePix_X(32, nWidth) ;

        int pointy=changePix_Y(48, nHeight);

        int pic_start_x = changePix_X(200, nWidth) ;

        int backgroundW = changePix_X(15, nWidth);
        int center_stop_y = changePix_Y(43, nHeight);


        int dis_center_from_right = Utils.changePix_X(10) ;
        int dis_new_from_center = Utils.changePix_X(10) ;

        // bhu wins over bHand, so only one of humj or the side bitmap is drawn. humj pushes the
        // row right, while the side bitmap sits left of the start so the row does not move.
        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x += actWidth + dis_center_from_right ;
        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth - Utils.changePix_X(3), pic_start_y, null);
        }

        // Outside round 1 the tile faces are drawn. In round 1 every tile is flatTilesSide[2], and
        // the advance uses that bitmap's width rather than pointx.
        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*pointx+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x+=game.players[2].CardNum * pointx  ;
            pic_start_x+=dis_center_from_right ;
        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x , pic_start_y,null);
            }
            pic_start_x+= flatTilesSide[2].getWidth() * game.players[2].CardNum;
            pic_start_x+=dis_center_from_right ;
        }

        // Each group is three copies of its tile side by side. A count of 4 adds a fourth copy
        // over the middle one, raised 15 scaled pixels.
        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + pointx, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + pointx*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+pointx, pic_start_y-Utils.changePix_Y(15), 2);

            pic_start_x += pointx*3 ;
            pic_start_x += dis_new_from_center;
        }

    }

    /**
     * Fixed-pixel variant of DrawFlatPN: gaps are 10 px and spacing comes from tileBitmaps[0]'s
     * width.
     */
    public void DrawFlatPNH (Canvas canvas)
    {
        int nWidth = tileBitmaps[0].getWidth();
        // Centres 14 tiles plus 40 px on the screen, measured with this.nWidth. A 960 screen with
        // 45 px tiles gives (960 - 630 - 40) / 2 = 145. The result goes negative when that span is
        // wider than the screen.
        int nWorkWidth = ((this.nWidth - nWidth*14)-40)/2 ;
        int pic_start_x = nWorkWidth ;
        int pic_start_y = nAllTop + 34 + 30 ;

        int dis_center_from_right = 10 ;
        int dis_new_from_center = 10 ;

        int actWidth = nWidth + 3 ;

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,dis_center_from_right);
        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth, pic_start_y, null);
        }

        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,dis_center_from_right) ;
        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x , pic_start_y,null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,dis_center_from_right) ;
        }

        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-10, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,dis_new_from_center) ;
        }

    }
    /**
     * Fixed offsets from nAllLeft and nAllTop. Outside round 1 the row starts 15 px further left.
     * Gaps are 2 px, except 10 px after a run of side bitmaps.
     */
    public void DrawFlatPNM (Canvas canvas)
    {
        int pic_start_x = nAllLeft + 100 ;
        int nWidth = tileBitmaps[0].getWidth();
        int pic_start_y = nAllTop + 50 ;
        if (game.round != 1){
            pic_start_x -= 15;
        }

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,2);

        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - tileBitmaps[0].getWidth() - 3, pic_start_y, null);
        }

        if(game.round != 1) {
            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }
            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,2) ;

        }
        else{
            for (int i = 0; i < game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2];
                int x = TileLayout.columnX(btSide, i, pic_start_x);
                JoyDraw(canvas, btSide, x, pic_start_y, null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,10) ;

        }

        pic_start_y = nAllTop + 50 ;
        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-2, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,2) ;

        }


    }


    /**
     * Same layout as DrawFlatPNH, but the row sits 80 px below nAllTop.
     */
    public void DrawFlatPNPad (Canvas canvas)
    {
        int nWidth = tileBitmaps[0].getWidth();
        int nWorkWidth = ((this.nWidth - nWidth*14)-40)/2 ;
        int pic_start_x = nWorkWidth ;
        int pic_start_y = nAllTop + 80  ;

        int dis_center_from_right = 10 ;
        int dis_new_from_center = 10 ;

        int actWidth = nWidth + 3 ;

        if((game.players[2].bhu)) {
            DrawCCMj (canvas,game.players[2].humj, pic_start_x , pic_start_y,2) ;
            pic_start_x = TileSpacer.afterBitmap(tileBitmaps[0],pic_start_x,dis_center_from_right);

        }else if(game.players[2].bHand) {
            JoyDraw(canvas, flatTilesSide[2], pic_start_x - actWidth, pic_start_y, null);
        }

        if(game.round != 1) {

            for(int i=0; i<game.players[2].CardNum; i++) {
                DrawCCMj(canvas,game.players[2].Mj[i],i*nWidth+pic_start_x,pic_start_y,2) ;
            }

            pic_start_x= TileSpacer.afterRun(game.players[2].CardNum ,nWidth, pic_start_x,dis_center_from_right) ;

        }
        else{

            for(int i = 0; i< game.players[2].CardNum; i++) {
                Bitmap btSide = flatTilesSide[2] ;
                int x=TileLayout.columnX(btSide,i,pic_start_x) ;
                JoyDraw(canvas, btSide, x, pic_start_y ,null);
            }
            pic_start_x= TileSpacer.afterRun(flatTilesSide[2].getWidth() ,game.players[2].CardNum, pic_start_x,dis_center_from_right) ;

        }

        for(int i=0; i<game.players[2].gMjNum; i++) {
            DrawCCMj(canvas,game.players[2].gMj[i].tile,pic_start_x,pic_start_y,2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth, pic_start_y, 2);
            DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x + nWidth*2, pic_start_y, 2);
            if(game.players[2].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[2].gMj[i].tile, pic_start_x+nWidth, pic_start_y-10, 2);
            pic_start_x= TileSpacer.afterRun(nWidth,3, pic_start_x,dis_new_from_center);
        }

    }

    /**
     * Sizes here are in 1280-wide design units, converted with changePix_X_1280 and
     * changePix_Y_1280. Group spacing uses the plain changePix helpers.
     */
    public void DrawFlatPS (Canvas canvas)
    {
        int flat_cardwidth = 89,flat_cardheight = 128,flat_gMjRight=32,other_gMj_top=48;
        int mypaiNum = game.players[0].CardNum  ;
        // With 13 tiles, 89*13 + 89 + 34 = 1280, so the row starts at design x 0. Each tile fewer
        // moves the start 89 units right, which keeps the right end fixed.
        int mypaiwidth = flat_cardwidth * mypaiNum + flat_cardwidth + 34 ;
        int pic_start_y = changePix_Y_1280(592, nHeight);
        int pic_width = changePix_X_1280(flat_cardwidth, nWidth), pic_height = changePix_Y_1280(flat_cardheight, nHeight);
        int pic_start_x = changePix_X_1280(1280 - mypaiwidth, nWidth);
        int pointx=changePix_X(flat_gMjRight, nWidth);
        int pointy=changePix_Y(other_gMj_top, nHeight);
        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*pic_width+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*pic_width+pic_start_x,pic_start_y,0);
            // A disabled tile is covered by backgroundBitmap drawn at the same position.
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        // Groups restart at the left edge, bottom-aligned to actionBitmaps[0]'s height rather than
        // to pic_start_y.
        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight() -Utils.changePix_Y(15), 0);
            // The advance is pointx*3 plus 10 scaled pixels, not the width of the bitmap drawn.
            pic_start_x +=(pointx*3+Utils.changePix_X(10));
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,Utils.changePix_X(800) - pic_width ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj,Utils.changePix_X(800) - pic_width ,pic_start_y,0) ;
            // The extra tile's flag is at index CardNum, so m_bEnabled needs at least CardNum + 1
            // entries.
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, Utils.changePix_X(800) - pic_width, pic_start_y, null);
        }

    }

    public void DrawFlatPSH (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        int my_width = 960 ;
        // A 960-wide band centred on the screen. With 13 tiles at 45 px, 585 + 45 + 8 = 638, so
        // the row starts 322 into the band.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 8 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = (960-mypaiwidth)+ (nWidth-my_width)/2;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            // The extra tile takes the band's last cell at 960 - 45 = 915. The row ends at 322 +
            // 585 = 907, leaving an 8 px gap.
            DrawMj(canvas,game.players[0].humj,(nWidth-my_width)/2+ my_width - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, (nWidth-my_width)/2+ my_width - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, (nWidth-my_width)/2+ my_width - mjwidth, pic_start_y, null);
        }

    }
    public void DrawFlatPSM (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        // A 480-wide band starting at nAllLeft. The extra 10 leaves a 10 px gap before the tile at
        // the band's right edge.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 10 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = nAllLeft + 480 - mypaiwidth;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,nAllLeft + 480 - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, nAllLeft + 480 - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, nAllLeft + 480 - mjwidth, pic_start_y, null);
        }

    }
    public void DrawFlatPSPad (Canvas canvas)
    {
        int my_paiNums = game.players[0].CardNum  ;
        int my_width = 1280 ;
        // Same layout as DrawFlatPSH on a 1280-wide centred band, with an 8 px gap before the
        // extra tile.
        int mypaiwidth = mjwidth * my_paiNums + mjwidth + 8 ;
        int pic_start_y = nHeight - mjheight+0 ;
        int pic_start_x = (1280-mypaiwidth)+ (nWidth-my_width)/2;

        for(int i=0; i<game.players[0].CardNum; i++) {
            int posx = i*mjwidth+pic_start_x ;
            DrawMj(canvas,game.players[0].Mj[i],i*mjwidth+pic_start_x,pic_start_y,0);
            if(!game.players[0].m_bEnabled[i])
            {
                JoyDraw(canvas, backgroundBitmap, posx , pic_start_y ,null);
            }
        }

        pic_start_x=0;

        for(int i=0; i<game.players[0].gMjNum; i++) {
            DrawCCMj(canvas,game.players[0].gMj[i].tile,pic_start_x,nHeight-actionBitmaps[0].getHeight(),0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x + actionBitmaps[0].getWidth(), nHeight-actionBitmaps[0].getHeight(), 0);
            DrawCCMj(canvas, game.players[0].gMj[i].tile, TileLayout.columnX(actionBitmaps[0],2,pic_start_x), nHeight-actionBitmaps[0].getHeight(), 0);
            if(game.players[0].gMj[i].count == 4)
                DrawCCMj(canvas, game.players[0].gMj[i].tile, pic_start_x+actionBitmaps[0].getWidth(), TileLayout.topAbove(actionBitmaps[0],nHeight,-10), 0);
            pic_start_x=TileLayout.groupEndX(actionBitmaps[0],3,pic_start_x, 10);
        }


        if(game.players[0].bhu)
        {
            DrawMj(canvas,game.players[0].humj,(nWidth-my_width)/2+ my_width - mjwidth ,pic_start_y,0) ;
        }
        else if(game.players[0].bHand)
        {
            DrawMj(canvas,game.players[0].HandMj, (nWidth-my_width)/2+ my_width - mjwidth,pic_start_y,0) ;
            if(!game.players[0].m_bEnabled[game.players[0].CardNum])
                JoyDraw(canvas, backgroundBitmap, (nWidth-my_width)/2+ my_width - mjwidth, pic_start_y, null);
        }

    }

    /**
     * Draws n at (x, y). Negative values are drawn as yellow text. Values 0 to 999999 are drawn as
     * digit bitmaps without leading zeros. Larger values draw nothing.
     */
    public void DrawNum(Canvas canvas,int n,int x,int y)
    {
        if(n < 0) {

            Paint pt = new Paint();
            pt.setTextSize(Utils.changePix_Y(22));
            pt.setAntiAlias(true);
            pt.setColor(Color.YELLOW);
            canvas.drawText(Integer.toString(n), x, Utils.changePix_Y(20)+y, pt);
            return;
        }

        Bitmap[] nb = digitBitmaps;
        Bitmap hb = nb[0];

        int count = 0;
        int[] nPart = new int[10];
        for (int i = 0; i < 10; i++)
            nPart[i] = 0;

        // only up to six digits can be drawn
        if (n >= 1000000)
            return;

        // Splits n into decimal digits, most significant in nPart[5]. For 4056: nPart[3]=4,
        // nPart[2]=0, nPart[1]=5, nPart[0]=6.
        nPart[5] = n / 100000;
        nPart[4] = (n - nPart[5] * 100000) / 10000;
        nPart[3] = (n - nPart[5] * 100000 - nPart[4] * 10000) / 1000;
        nPart[2] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000) / 100;
        nPart[1] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000 - nPart[2] * 100) / 10;
        nPart[0] = (n - nPart[5] * 100000 - nPart[4] * 10000 - nPart[3] * 1000 - nPart[2] * 100 - nPart[1] * 10) % 10;

        for (int i = 5; i >= 0; i--) {
            // Leading zeros are skipped until the first nonzero digit. After that, count > 0 keeps
            // inner zeros, and i == 0 makes 0 draw as one digit.
            if (nPart[i] >= 0 && nPart[i] <= 9 && (count > 0 || nPart[i] > 0 || i == 0)) {
                // Every digit is positioned from hb, the zero bitmap, so all digits share one
                // column pitch.
                JoyDraw(canvas, nb[nPart[i]], TileLayout.columnX(hb, count, x), y, null);
                count++;
            }
        }
    }

    /**
     * This draws the per-player results for round 2: name, score, fan names, and the listening or
     * flower-pig label.
     */
    public void DrawScore(Canvas canvas) {
        // Button 5 is hidden first on every call, so it stays visible only on frames that reach
        // the panel drawing below.
        buttons.GetButton(5).Visibled = false;

        int nNum = 0;
        for (int i = 0; i < 4; i++) {
            if (game.players[i].action > 0) {
                nNum = 1;
            }
        }

        // The score panel appears only in round 2, and only once no player still has an action
        // above zero. Otherwise the method draws nothing and leaves button 5 hidden.
        if (game.round == 2 && nNum == 0) {
            // This is a one-shot step. The first pass pauses the engine and posts message 21, then
            // clears scoreSetup so later frames skip it. Nothing in this class sets scoreSetup
            // back to true.
            if (scoreSetup) {
                engine.paused = true;
                engine.handler.sendEmptyMessage(21);
                scoreSetup = false;
            }

            // While the engine stays paused, every frame returns here with button 5 hidden. The
            // panel and the button appear only after paused is cleared.
            if (engine.paused) {
                buttons.GetButton(5).Visibled = false;
                return;
            }

            buttons.GetButton(5).Visibled = true;
            JoyDraw(canvas, extraBitmap, Utils.changePix_X(150) + 0, Utils.changePix_Y(100) + 0, null);
            int y = Utils.changePix_Y(100);
            int nX = Utils.changePix_X(150);
            Paint paint = LayoutUtil.createPaint(Color.WHITE);
            paint.setTextSize(Utils.changePix_Y(22));

            int nNUm = 0;
            for (int i = 0; i < 4; i++) {
                if (!game.players[i].bhu) {
                    nNUm++;
                }
            }

            // The 有叫 / 花猪 / 无叫 label is drawn only when more than one player has not won. With one
            // or zero such players, no losing player gets a label.
            boolean bantBeijiaofen = false;
            if (nNUm > 1) {
                bantBeijiaofen = true;
            }

            // The row offsets are in design pixels and scaled to screen height for each seat. For
            // example, at screenHeight 720, seat 2's offset of 164 becomes 246 below y.
            for (int i = 0; i < 4; i++) {
                int h = 0;
                int nonY = 0;
                if (i == 0) {
                    h = 70;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 1) {
                    h = 117;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 2) {
                    h = 164;
                    nonY = Utils.changePix_Y(h) + y;
                }
                if (i == 3) {
                    h = 208;
                    nonY = Utils.changePix_Y(h) + y;
                }

                canvas.drawText(game.players[i].name, Utils.changePix_X(25) + nX, Utils.changePix_Y(20) + nonY, paint);

                DrawShuzi(canvas, game.players[i].currscore, Utils.changePix_X(105) + nX, Utils.changePix_Y(0) + nonY);


                if (game.players[i].bhu) {
                    // The flags are copied into a local array, so the overrides below change only
                    // what is displayed, never the player's own gethutype.
                    boolean[] b = new boolean[12];

                    for (int j = 0; j < 12; j++) {
                        b[j] = game.players[i].gethutype[j];

                    }

                    // Any gen count above zero forces flag 11 on, even if gethutype[11] was false.
                    // Flag 11 is printed with the count, not through fanNames.
                    if (game.players[i].gen > 0) {
                        b[11] = true;
                    }

                    // A set b[1] hides b[0], and a set b[4] hides b[3], so each pair lists only
                    // one fan name. Run these after the gen override and before the name loop, or
                    // the lower name leaks into the text.
                    if (b[1]) {
                        b[0] = false;
                    }

                    if (b[4]) {
                        b[3] = false;
                    }

                    int fx = Utils.changePix_X(185) + nX;
                    String ss = "";

                    // Only flags 0 to 10 index fanNames, so fanNames needs at least 11 entries.
                    // gethutype must hold at least 12, or the copy above throws.
                    for (int j = 0; j <= 10; j++) {
                        if (b[j] == true) {
                            ss = ss + fanNames[j] + " ";
                        }
                    }
                    if (b[11]) {
                        ss = ss + "带根:" + game.players[i].gen + " ";
                    }
                    if (game.players[i].bqianggang) {
                        ss = ss + "抢杠  ";
                    }
                    if (game.players[i].bzimo) {
                        ss = ss + "自摸 ";
                    }

                    canvas.drawText(ss, fx, Utils.changePix_Y(20) + nonY, paint);
                }

                PlayerState2 pcurr = game.players[i];
                if (pcurr.bhu == false) {
                    if (bantBeijiaofen) {
                        // bting is checked before bhuazhu. A player flagged both ways is shown as
                        // 有叫.
                        if (pcurr.bting) {
                            canvas.drawText("有叫", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                        } else {
                            if (pcurr.bhuazhu) {
                                canvas.drawText("花猪", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                            } else {
                                canvas.drawText("无叫", Utils.changePix_X(440) + nX, Utils.changePix_Y(20) + nonY, paint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This builds the four seat anchors, sets starting visibility and positions for buttons 0 to
     * 14, and loads every bitmap array. buttons and engine must already be set, and nWidth and
     * nHeight should hold the final view size.
     */
    public void InitBitmap() {
        int i;

        boards = new IntPair[4];
        for (i = 0; i < 4; i++) {
            boards[i] = new IntPair();
        }

        // The seat anchors add nAllLeft and nAllTop to unscaled base values, so these positions do
        // not follow screen size.
        boards[0].first = 370 + nAllLeft;
        boards[0].second = 280 + nAllTop;

        boards[1].first = 615 + nAllLeft;
        boards[1].second = 150 + nAllTop;

        boards[2].first = 370 + nAllLeft;
        boards[2].second = 75 + nAllTop;

        boards[3].first = 130 + nAllLeft;
        boards[3].second = 150 + nAllTop;

        buttons.GetButton(7).Visibled = true;
        buttons.GetButton(8).Visibled = false;

        buttons.GetButton(0);
        buttons.GetButton(1);
        buttons.GetButton(2);
        button3 = buttons.GetButton(3);
        buttons.GetButton(4);
        buttons.GetButton(6);
        buttons.GetButton(7);

        // Buttons 0 to 4 and 9 to 14 start hidden here. Button 7 is shown and button 8 hidden just
        // above.
        for (i = 0; i < 5; i++) {
            buttons.GetButton(i).Visibled = false;
        }

        for (i = 9; i <= 14; i++) {
            buttons.GetButton(i).Visibled = false;
        }

        boolean bask = engine.loggedIn;

        // by is the scaled baseline that buttons 4, 5 and 12 to 14 are placed relative to.
        int by = Utils.changePix_Y(430);

        buttons.SetButtonPos(0, Utils.changePix_X(326) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(1, Utils.changePix_X(403) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(2, Utils.changePix_X(479) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(3, Utils.changePix_X(252) + nAllLeft, Utils.changePix_Y(277) + nAllTop * 2);
        buttons.SetButtonPos(5, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(0), by - Utils.changePix_Y(68));

        curX = Utils.changePix_X(210) + nAllLeft;
        curY = nAllTop + nHeight - Utils.changePix_Y(250);
        // Buttons 9 to 11 sit 96 design pixels apart, starting 37 to the right of curX.
        buttons.SetButtonPos(9, curX + Utils.changePix_X(37), curY + Utils.changePix_Y(68));
        buttons.SetButtonPos(10, curX + Utils.changePix_X(133), curY + Utils.changePix_Y(68));
        buttons.SetButtonPos(11, curX + Utils.changePix_X(229), curY + Utils.changePix_Y(68));
        // curX is reset to a scaled value without nAllLeft, and curY moves down 35 design pixels.
        // They no longer match the base that buttons 9 to 11 were placed from.
        curX = Utils.changePix_X(235);
        curY += Utils.changePix_Y(35);
        // Buttons 12, 13 and 14 share one position, so at most one should be visible at a time.
        // All three are hidden above.
        buttons.SetButtonPos(12, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        buttons.SetButtonPos(13, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        buttons.SetButtonPos(14, LayoutUtil.centerX(buttons.GetButton(5).bitButton, nWidth, 2) - Utils.changePix_X(37) + Utils.changePix_X(140), by - Utils.changePix_Y(75));
        // The 30-pixel lift for button 4 is a raw pixel count and is not scaled like the other
        // offsets.
        buttons.SetButtonPos(4, LayoutUtil.centerX(buttons.GetButton(4).bitButton, nWidth, 2), by - 30);

        // Button 6 sits flush with the right edge at the top of the view.
        buttons.SetButtonPos(6, nWidth - (buttons.GetButton(6).bitButton.getWidth()) - 0, 0);
        // Buttons 7 and 8 share one spot, measured from button 6's right alignment and button 7's
        // width. Only 7 starts visible, so the two act as alternates.
        buttons.SetButtonPos(7, LayoutUtil.alignRightX(buttons.GetButton(6).bitButton, nWidth, 10) - buttons.GetButton(7).bitButton.getWidth(), 0);
        buttons.SetButtonPos(8, LayoutUtil.alignRightX(buttons.GetButton(6).bitButton, nWidth, 10) - buttons.GetButton(7).bitButton.getWidth(), 0);

        background = From1280(this.getResources(), 2131100007);

        // coverBitmap and tileBitmaps[0] are loaded from the same id, but by separate calls.
        coverBitmap = From1280(this.getResources(), 2131099851);

        tileBitmaps = new Bitmap[27];

        // Keep each index paired with its id as written. The ids are not in ascending index order,
        // so sorting them would change which image an index yields.
        tileBitmaps[0] = From1280(this.getResources(), 2131099851);
        tileBitmaps[1] = From1280(this.getResources(), 2131099862);
        tileBitmaps[2] = From1280(this.getResources(), 2131099873);
        tileBitmaps[3] = From1280(this.getResources(), 2131099884);

        tileBitmaps[4] = From1280(this.getResources(), 2131099888);
        tileBitmaps[5] = From1280(this.getResources(), 2131099889);
        tileBitmaps[6] = From1280(this.getResources(), 2131099890);
        tileBitmaps[7] = From1280(this.getResources(), 2131099891);
        tileBitmaps[8] = From1280(this.getResources(), 2131099892);
        tileBitmaps[9] = From1280(this.getResources(), 2131099852);
        tileBitmaps[10] = From1280(this.getResources(), 2131099853);
        tileBitmaps[11] = From1280(this.getResources(), 2131099854);
        tileBitmaps[12] = From1280(this.getResources(), 2131099855);
        tileBitmaps[13] = From1280(this.getResources(), 2131099856);

        tileBitmaps[14] = From1280(this.getResources(), 2131099857);
        tileBitmaps[15] = From1280(this.getResources(), 2131099858);
        tileBitmaps[16] = From1280(this.getResources(), 2131099859);
        tileBitmaps[17] = From1280(this.getResources(), 2131099860);
        tileBitmaps[18] = From1280(this.getResources(), 2131099861);
        tileBitmaps[19] = From1280(this.getResources(), 2131099863);
        tileBitmaps[20] = From1280(this.getResources(), 2131099864);
        tileBitmaps[21] = From1280(this.getResources(), 2131099865);
        tileBitmaps[22] = From1280(this.getResources(), 2131099866);
        tileBitmaps[23] = From1280(this.getResources(), 2131099867);
        tileBitmaps[24] = From1280(this.getResources(), 2131099868);
        tileBitmaps[25] = From1280(this.getResources(), 2131099869);
        tileBitmaps[26] = From1280(this.getResources(), 2131099870);

        // The tile size comes from the loaded image, so the 45 and 71 defaults apply only until
        // InitBitmap runs. Anything that sizes tiles before this call sees the defaults.
        mjwidth = tileBitmaps[0].getWidth();
        mjheight = tileBitmaps[0].getHeight();

        flatTiles = new Bitmap[2];

        flatTiles[0] = From1280(this.getResources(), 2131099710);
        flatTiles[1] = From1280(this.getResources(), 2131099709);

        flatTilesSide = new Bitmap[4];

        flatTilesSide[0] = From1280(this.getResources(), 2131099711);
        flatTilesSide[1] = From1280(this.getResources(), 2131099712);
        flatTilesSide[2] = From1280(this.getResources(), 2131099713);
        flatTilesSide[3] = From1280(this.getResources(), 2131099714);

        actionBitmaps = new Bitmap[27];

        actionBitmaps[0] = From1280(this.getResources(), 2131100050);
        actionBitmaps[1] = From1280(this.getResources(), 2131100061);
        actionBitmaps[2] = From1280(this.getResources(), 2131100072);
        actionBitmaps[3] = From1280(this.getResources(), 2131100083);

        actionBitmaps[4] = From1280(this.getResources(), 2131100087);
        actionBitmaps[5] = From1280(this.getResources(), 2131100088);
        actionBitmaps[6] = From1280(this.getResources(), 2131100089);
        actionBitmaps[7] = From1280(this.getResources(), 2131100090);
        actionBitmaps[8] = From1280(this.getResources(), 2131100091);
        actionBitmaps[9] = From1280(this.getResources(), 2131100051);
        actionBitmaps[10] = From1280(this.getResources(), 2131100052);
        actionBitmaps[11] = From1280(this.getResources(), 2131100053);
        actionBitmaps[12] = From1280(this.getResources(), 2131100054);
        actionBitmaps[13] = From1280(this.getResources(), 2131100055);

        actionBitmaps[14] = From1280(this.getResources(), 2131100056);
        actionBitmaps[15] = From1280(this.getResources(), 2131100057);
        actionBitmaps[16] = From1280(this.getResources(), 2131100058);
        actionBitmaps[17] = From1280(this.getResources(), 2131100059);
        actionBitmaps[18] = From1280(this.getResources(), 2131100060);
        actionBitmaps[19] = From1280(this.getResources(), 2131100062);
        actionBitmaps[20] = From1280(this.getResources(), 2131100063);
        actionBitmaps[21] = From1280(this.getResources(), 2131100064);
        actionBitmaps[22] = From1280(this.getResources(), 2131100065);
        actionBitmaps[23] = From1280(this.getResources(), 2131100066);
        actionBitmaps[24] = From1280(this.getResources(), 2131100067);
        actionBitmaps[25] = From1280(this.getResources(), 2131100068);
        actionBitmaps[26] = From1280(this.getResources(), 2131100069);

        givedTilesRight = new Bitmap[27];
        givedTilesRight[0] = From1280(this.getResources(), 2131100008);
        givedTilesRight[1] = From1280(this.getResources(), 2131100019);
        givedTilesRight[2] = From1280(this.getResources(), 2131100030);
        givedTilesRight[3] = From1280(this.getResources(), 2131100041);
        givedTilesRight[4] = From1280(this.getResources(), 2131100045);
        givedTilesRight[5] = From1280(this.getResources(), 2131100046);
        givedTilesRight[6] = From1280(this.getResources(), 2131100047);
        givedTilesRight[7] = From1280(this.getResources(), 2131100048);
        givedTilesRight[8] = From1280(this.getResources(), 2131100049);
        givedTilesRight[9] = From1280(this.getResources(), 2131100009);
        givedTilesRight[10] = From1280(this.getResources(), 2131100010);
        givedTilesRight[11] = From1280(this.getResources(), 2131100011);
        givedTilesRight[12] = From1280(this.getResources(), 2131100012);
        givedTilesRight[13] = From1280(this.getResources(), 2131100013);
        givedTilesRight[14] = From1280(this.getResources(), 2131100014);
        givedTilesRight[15] = From1280(this.getResources(), 2131100015);
        givedTilesRight[16] = From1280(this.getResources(), 2131100016);
        givedTilesRight[17] = From1280(this.getResources(), 2131100017);
        givedTilesRight[18] = From1280(this.getResources(), 2131100018);
        givedTilesRight[19] = From1280(this.getResources(), 2131100020);
        givedTilesRight[20] = From1280(this.getResources(), 2131100021);
        givedTilesRight[21] = From1280(this.getResources(), 2131100022);
        givedTilesRight[22] = From1280(this.getResources(), 2131100023);
        givedTilesRight[23] = From1280(this.getResources(), 2131100024);
        givedTilesRight[24] = From1280(this.getResources(), 2131100025);
        givedTilesRight[25] = From1280(this.getResources(), 2131100026);
        givedTilesRight[26] = From1280(this.getResources(), 2131100027);
        avatarBitmaps = new Bitmap[27];
        avatarBitmaps[0] = From1280(this.getResources(), 2131100092);
        avatarBitmaps[1] = From1280(this.getResources(), 2131100103);
        avatarBitmaps[2] = From1280(this.getResources(), 2131100114);
        avatarBitmaps[3] = From1280(this.getResources(), 2131100125);
        avatarBitmaps[4] = From1280(this.getResources(), 2131100129);

        avatarBitmaps[5] = From1280(this.getResources(), 2131100130);
        avatarBitmaps[6] = From1280(this.getResources(), 2131100131);
        avatarBitmaps[7] = From1280(this.getResources(), 2131100132);
        avatarBitmaps[8] = From1280(this.getResources(), 2131100133);
        avatarBitmaps[9] = From1280(this.getResources(), 2131100093);
        avatarBitmaps[10] = From1280(this.getResources(), 2131100094);
        avatarBitmaps[11] = From1280(this.getResources(), 2131100095);
        avatarBitmaps[12] = From1280(this.getResources(), 2131100096);
        avatarBitmaps[13] = From1280(this.getResources(), 2131100097);

        avatarBitmaps[14] = From1280(this.getResources(), 2131100098);
        avatarBitmaps[15] = From1280(this.getResources(), 2131100099);
        avatarBitmaps[16] = From1280(this.getResources(), 2131100100);
        avatarBitmaps[17] = From1280(this.getResources(), 2131100101);
        avatarBitmaps[18] = From1280(this.getResources(), 2131100102);
        avatarBitmaps[19] = From1280(this.getResources(), 2131100104);
        avatarBitmaps[20] = From1280(this.getResources(), 2131100105);
        avatarBitmaps[21] = From1280(this.getResources(), 2131100106);
        avatarBitmaps[22] = From1280(this.getResources(), 2131100107);
        avatarBitmaps[23] = From1280(this.getResources(), 2131100108);
        avatarBitmaps[24] = From1280(this.getResources(), 2131100109);
        avatarBitmaps[25] = From1280(this.getResources(), 2131100110);
        avatarBitmaps[26] = From1280(this.getResources(), 2131100111);
        givedTilesLeft = new Bitmap[27];

        givedTilesLeft[0] = From1280(this.getResources(), 2131100134);
        givedTilesLeft[1] = From1280(this.getResources(), 2131100145);
        givedTilesLeft[2] = From1280(this.getResources(), 2131100156);
        givedTilesLeft[3] = From1280(this.getResources(), 2131100167);
        givedTilesLeft[4] = From1280(this.getResources(), 2131100171);
        givedTilesLeft[5] = From1280(this.getResources(), 2131100172);
        givedTilesLeft[6] = From1280(this.getResources(), 2131100173);
        givedTilesLeft[7] = From1280(this.getResources(), 2131100174);
        givedTilesLeft[8] = From1280(this.getResources(), 2131100175);
        givedTilesLeft[9] = From1280(this.getResources(), 2131100135);
        givedTilesLeft[10] = From1280(this.getResources(), 2131100136);
        givedTilesLeft[11] = From1280(this.getResources(), 2131100137);
        givedTilesLeft[12] = From1280(this.getResources(), 2131100138);
        givedTilesLeft[13] = From1280(this.getResources(), 2131100139);
        givedTilesLeft[14] = From1280(this.getResources(), 2131100140);
        givedTilesLeft[15] = From1280(this.getResources(), 2131100141);
        givedTilesLeft[16] = From1280(this.getResources(), 2131100142);
        givedTilesLeft[17] = From1280(this.getResources(), 2131100143);
        givedTilesLeft[18] = From1280(this.getResources(), 2131100144);
        givedTilesLeft[19] = From1280(this.getResources(), 2131100146);
        givedTilesLeft[20] = From1280(this.getResources(), 2131100147);
        givedTilesLeft[21] = From1280(this.getResources(), 2131100148);
        givedTilesLeft[22] = From1280(this.getResources(), 2131100149);
        givedTilesLeft[23] = From1280(this.getResources(), 2131100150);
        givedTilesLeft[24] = From1280(this.getResources(), 2131100151);
        givedTilesLeft[25] = From1280(this.getResources(), 2131100152);
        givedTilesLeft[26] = From1280(this.getResources(), 2131100153);
        // There are 12 avatar images, indexed 0 to 11.
        avatars = new Bitmap[12];

        avatars[0] = From1280(this.getResources(), 2131099656);
        avatars[1] = From1280(this.getResources(), 2131099660);
        avatars[2] = From1280(this.getResources(), 2131099661);
        avatars[3] = From1280(this.getResources(), 2131099662);
        avatars[4] = From1280(this.getResources(), 2131099663);
        avatars[5] = From1280(this.getResources(), 2131099664);
        avatars[6] = From1280(this.getResources(), 2131099665);

        avatars[7] = From1280(this.getResources(), 2131099666);
        avatars[8] = From1280(this.getResources(), 2131099667);
        avatars[9] = From1280(this.getResources(), 2131099657);
        avatars[10] = From1280(this.getResources(), 2131099658);
        avatars[11] = From1280(this.getResources(), 2131099659);
        actionBitmaps2 = new Bitmap[4];

        actionBitmaps2[0] = From1280(this.getResources(), 2131099850);
        actionBitmaps2[1] = From1280(this.getResources(), 2131099768);
        actionBitmaps2[2] = From1280(this.getResources(), 2131099800);
        actionBitmaps2[3] = From1280(this.getResources(), 2131099742);

        extraBitmap = From1280(this.getResources(), 2131099964);
        overlayBitmap = From1280(this.getResources(), 2131099745);
        backgroundBitmap = From1280(this.getResources(), 2131099817);
        deskBitmap = From1280(this.getResources(), 2131099826);
        digitBitmaps = new Bitmap[10];
        bigTileImages = new Bitmap[5];
        dingZhangBitmaps = new Bitmap[3];

        // diceBitmaps has 10 entries. Index 9's id comes before index 0's, so the array is not in
        // id order.
        diceBitmaps = new Bitmap[10];
        chipBitmaps = new Bitmap[6];
        diceBitmaps[0] = From1280(this.getResources(), 2131099976);
        diceBitmaps[1] = From1280(this.getResources(), 2131099978);
        diceBitmaps[2] = From1280(this.getResources(), 2131099980);
        diceBitmaps[3] = From1280(this.getResources(), 2131099982);
        diceBitmaps[4] = From1280(this.getResources(), 2131099984);
        diceBitmaps[5] = From1280(this.getResources(), 2131099986);
        diceBitmaps[6] = From1280(this.getResources(), 2131099988);
        diceBitmaps[7] = From1280(this.getResources(), 2131099990);
        diceBitmaps[8] = From1280(this.getResources(), 2131099992);
        diceBitmaps[9] = From1280(this.getResources(), 2131099974);
        chipBitmaps[0] = From1280(this.getResources(), 2131099968);
        chipBitmaps[1] = From1280(this.getResources(), 2131099969);
        chipBitmaps[2] = From1280(this.getResources(), 2131099970);
        chipBitmaps[3] = From1280(this.getResources(), 2131099971);
        chipBitmaps[4] = From1280(this.getResources(), 2131099972);
        chipBitmaps[5] = From1280(this.getResources(), 2131099973);

        digitBitmaps[0] = From1280(this.getResources(), 2131099840);
        digitBitmaps[1] = From1280(this.getResources(), 2131099841);
        digitBitmaps[2] = From1280(this.getResources(), 2131099842);
        digitBitmaps[3] = From1280(this.getResources(), 2131099843);
        digitBitmaps[4] = From1280(this.getResources(), 2131099844);

        digitBitmaps[5] = From1280(this.getResources(), 2131099845);
        digitBitmaps[6] = From1280(this.getResources(), 2131099846);
        digitBitmaps[7] = From1280(this.getResources(), 2131099847);
        digitBitmaps[8] = From1280(this.getResources(), 2131099848);
        digitBitmaps[9] = From1280(this.getResources(), 2131099849);

        bigTileImages[0] = From1280(this.getResources(), 2131099652);
        bigTileImages[1] = From1280(this.getResources(), 2131099654);
        bigTileImages[2] = From1280(this.getResources(), 2131099651);
        bigTileImages[3] = From1280(this.getResources(), 2131099653);
        bigTileImages[4] = From1280(this.getResources(), 2131099650);

        dingZhangBitmaps[0] = From1280(this.getResources(), 2131100182);
        dingZhangBitmaps[1] = From1280(this.getResources(), 2131100177);
        dingZhangBitmaps[2] = From1280(this.getResources(), 2131100180);

        cursorImage = From1280(this.getResources(), 2131099669);
    }


    /**
     * This scales an x value from an 800-wide design to the real screen width. The multiply comes
     * first and integer division truncates, so at width 1080, 150 becomes 202, not 202.5.
     */
    public int changePix_X(int xx) {
        return xx * MelsaliaApplication.getInstance().screenWidth / 800;
    }

    /**
     * This scales from a 1280-wide design using a float ratio, then truncates. At width 1920, 100
     * becomes 150.
     */
    public int changePix_X_1280(int xx) {
        return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * xx);
    }

    /**
     * This scales a y value from a 480-high design, with the multiply first and the result
     * truncated. At height 720, 100 becomes 150.
     */
    public int changePix_Y(int yy) {
        return MelsaliaApplication.getInstance().screenHeight * yy / 480;
    }

	public int changePix_Y_1280(int y){
		return 	(int)(MelsaliaApplication.getInstance().screenHeight/720.0f*y);
	}

   
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		 // While inputLocked is set, every touch is swallowed and returns true, so no button or
		 // tile reacts.
		 if(inputLocked) return true;
		  int x,y;
		  int n=0;
		  if(event.getAction()==MotionEvent.ACTION_DOWN)
		  {   bShowSelect=false;
			  Log.v("123", "click");
			  x=(int) event.getX();
			  y=(int) event.getY();
			  n=buttons.OnClick(x,y);
			  Log.v("123", "button click "+Integer.toString(n));
		  	if(n==5)
		  	 {
				buttons.GetButton(5).Visibled=false;
				Log.v("123", "newgame");
				if(engine.loggedIn)
				{
					// Online frames are 129 chars, all zero except the command in slot 0.
					char[] actioninfo=new char[129];
					for(int i=0;i<129;i++)
						actioninfo[i]=0;
					actioninfo[0]='g';
					engine.sendmsg(actioninfo);
					// Online, the server decides the next game, so the local loser check and score
					// reset are skipped.
					return super.onTouchEvent(event);
				}
				//检查是否有玩家资金输完
				String losers="";
				boolean anyLoser=false;
				// Seat 0 is the local player, shown as "你". Later losers are joined with "和", e.g.
				// seats 0 and 2 give "你和" plus seat 2's name.
				for(int i=0;i<4;i++)
				{
					if(game.players[i].score<=0)
					{
						if(i==0)
							losers="你";
						else if(anyLoser)
							losers=losers+"和"+game.players[i].name;
						else
							losers=game.players[i].name;
						anyLoser=true;
					}
				}
				if(!anyLoser)
				{
					// Round 2 continues with current scores through newplay. Any other round
					// resets all four scores to 10000 before newgame.
					if(game.round==2)
					{
						engine.newplay(this.getContext().getPackageName().toCharArray());
					}
					else
					{
						game.players[3].score=10000;
						game.players[2].score=10000;
						game.players[1].score=10000;
						game.players[0].score=10000;
						engine.newgame(this.getContext().getPackageName().toCharArray());
					}
					// Re-arms the once-per-hand hu sound for every seat.
					for(int i=0;i<4;i++)
						actionSoundPlayed[i]=false;
					GetGameInfo();
				}
				else
				{
					String message=StringOutline.concat(losers,"的资金已经输完，游戏结束");
					new AlertDialog.Builder(getContext())
						.setIcon(2131099804)
						.setTitle(2131492866)
						.setMessage(message)
						.setPositiveButton("确定", new ScGameSaveListener(this)).show();
				}
		  	 }
		  	else if((n==0||n==1||n==2||n==3))
		  	{
		  	if(!engine.loggedIn)
		   	 {
		  	char[] actioninfo=new char[10];
		 	actioninfo[0]=(char)n;
		  	engine.chooseaction(actioninfo);
		   	}
		  		else
		  			{
		  			char[] actioninfo=new char[129];
		  			for(int i=0;i<129;i++)
		  			{
		  				actioninfo[i]=0;
		  			}
					// Online action frame: slot 0 is type 1 and slot 3 holds button n plus 2,
					// except button 3, which sends 0 (n=0 sends 2, n=2 sends 4).
					actioninfo[0] = (char)1;
					actioninfo[3] = (char)(n+2);
					if(n==3){
						actioninfo[3] = (char)0;
					}
		  			engine.sendmsg(actioninfo);
		  			}
		  	
		  	GetGameInfo();
		  	}
		  	else if((n==9||n==10||n==11||n==12))
		  	{
		  		char[] actioninfo=new char[10];
		  	 	// Buttons 9 to 12 map to actions 6 to 9.
		  	 	actioninfo[0]=(char)(n-3);
		  	 	engine.chooseaction(actioninfo);
		  	 	GetGameInfo();
		  	}
		  	else if(n==13)
		  	{
				isAnimating=true;

		  		Message msg=Message.obtain();
		  		msg.what=111;
		  		msg.obj="正在为您重新配桌...";
		  		engine.handler.sendMessage(msg);
		  		char[] actioninfo=new char[129];

         			for(int i=0;i<129;i++)
            			actioninfo[i]=0;
        			// Two frames go out in order, 'f' then 'q' with 19 and 1; the buffer is
        			// re-zeroed between them so nothing from the first frame leaks into the
        			// second.
        			actioninfo[0] = 'f';
         			engine.sendmsg(actioninfo);
         			for(int i=0;i<129;i++)
		  			{
		  				actioninfo[i]=0;
		  			}
						actioninfo[0] = 'q';
						actioninfo[1] = (char)19;
						actioninfo[2] = (char)1;
		  			engine.sendmsg(actioninfo);
		  	}
		  	
		  	else if((n==14))
		  	{
		  		 engine.save();
				engine.handler.sendEmptyMessage(9);
		  	}
		  	else if((n==6)){
		        String message = "你要结束游戏返回主菜单吗?";

    	        AlertDialog.Builder b = new AlertDialog.Builder(getContext())
    	            .setIcon(2131099804)
    	            .setTitle(2131492866)
    	            .setMessage(message)
    	            .setNegativeButton("取消", new IgnoreDialogListener());
    	    	b.setPositiveButton("确定", new ScGameOptionListener(this)).show();
		  	} 
		  	else if((n==7)){
		  		buttons.GetButton(7).Visibled=false;
		  		buttons.GetButton(8).Visibled=true;
		  		engine.enabled = false;
		  	} else if((n==8)){
		  		buttons.GetButton(8).Visibled=false;
		  		buttons.GetButton(7).Visibled=true;
		  		engine.enabled = true;
		  	}
	
		  	// No button was hit, so the touch may be a tile pick. Any button hit falls to the else
		  	// branch and plays the action voice.
		  	if(n<0)
		  	{
		  	// A tile can be picked only in round 1, while recording, and while seat 0 holds a
		  	// drawn tile.
		  	if(game.round==1&&game.recording&&game.players[0].bHand&&ChooseMj(x,y))
		  	{
		  		bShowSelect=true;
		  		game.players[0].SelectIndex=GetChoose(x,y);
		  		// With engine.gameOver set, the tile is played on touch-down instead of waiting
		  		// for release, and the drag highlight is dropped.
		  		if(engine.gameOver)
		  		{
		  			bShowSelect=false;
		  			char[] actioninfo=new char[10];
		  			actioninfo[0]=
		  	        game.players[0].PlayedMj.rank;
		  			actioninfo[1]=
		  	        game.players[0].PlayedMj.suit;
		  			
		  	 engine.playmj(actioninfo);
		  	
		  	GetGameInfo();
				boolean male = getsex(0);

				if(engine.enabled){
					zhenrenyuyin(actioninfo[1],
							actioninfo[0], male);
				}
				return false;
			}
			return true;
		  	}
		  	}
		  	else{
	boolean male = getsex(0);
		  if(game.players[0].action == 1 && engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?331:271);
		  if(game.players[0].action == 2 && engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?326:266);
		 // The hu sound plays at most once per hand; actionSoundPlayed[0] is reset only when a new
		 // game or play starts.
		 if (game.players[0].bhu || game.players[0].action==3) {
			 	if(!actionSoundPlayed[0]){
				actionSoundPlayed[0] = true;
				if(engine.enabled) MelsaliaApplication.getInstance().scsoundPool.play(male?321:261);
			 	}
	 }
		  	}
		}
		else if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
		    x=(int) event.getX();
		    y=(int) event.getY();
		  if(bShowSelect)
		  {
  		    game.players[0].SelectIndex=GetChoose(x,y);
		  }
		} 
		else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			 // Only a selection started on touch-down is played, and ChooseMj is checked again at
			 // the release point, so lifting off the hand plays nothing.
			 if(bShowSelect)
			 {
			    bShowSelect=false;
			    x=(int) event.getX();
				y=(int) event.getY();
				if(ChooseMj(x,y))
				{
					if(engine.loggedIn)
					{
					char[] cctmp=new char[129];
		  			for(int i=0;i<129;i++)
		  			{
		  				cctmp[i]=0;
		  			}
					 cctmp[0]=(char) 2;
					 cctmp[3]=(char)MjToChar(game.players[0].PlayedMj);

					 engine.sendmsg(cctmp);
					 // Clearing recording stops further tile picks until it is set again.
					 game.recording=false;
					 Log.v("123", "sendmsg");
					 char cc=game.players[0].PlayedMj.rank;
					 
					 GetGameInfo();
					 
					}
					else
					{
					 char[] actioninfo=new char[10];
					 actioninfo[0]=
					game.players[0].PlayedMj.rank;
					 actioninfo[1]=
					 game.players[0].PlayedMj.suit;
				
					 engine.playmj(actioninfo);
					 GetGameInfo();
					 boolean male = getsex(0);
						if(engine.enabled){
							zhenrenyuyin(actioninfo[1],
									actioninfo[0], male);
						}
					}
					
				}
			 }
			// The selection always ends on release, whether or not a tile was played.
			bShowSelect=false;
		}
		
		
		 return super.onTouchEvent(event);
	}

    public int changePix_X(int xx,int width)
    {
        // Multiplies before dividing to keep integer precision. On an 800 px base, width 1280 and
        // xx 400 give 640.
        return (int) (width*xx/800);
    }

    public int changePix_X_1280(int xx,int width)
    {
    	 // Float scaling from a 1280-wide design; 720-high for the Y variants.
    	 return (int) (width/1280.0f*xx);
    }

	public int changePix_Y(int yy,int height)
	{
		return (int) (height*yy/480);
	}

	public int changePix_Y_1280(int yy,int height)
	{
		return (int) (height/720.0f*yy);
	}
  
    public ScGameView(Context context, GameEngine engine) {
	super(context);
	this.engine = engine;
	this.getHolder().addCallback(this);
	inputLocked=true;
		nWidth=MelsaliaApplication.getInstance().screenWidth;
		nHeight=MelsaliaApplication.getInstance().screenHeight;
		// Below 800 px wide the table is a 480x320 area centred on screen. For example, 640x400
		// gives left 80 and top 40. Smaller screens clamp to 0.
		if(nWidth>=800)
    {
    	nAllLeft=0;
    	nAllTop=0;
    }   else
    	  {
      nAllLeft=((nWidth-480))/2;
      nAllTop=((nHeight-320))/2;
    	  }
      if(nAllTop<0)nAllTop=0;
      if(nAllLeft<0)nAllLeft=0;
	game=new ScGame();
	charBuffer=new char[2000];

	pointBuffer=new int[52];
	handCounts=new int[52];
    RoleName=new String[12];

    RoleName[0]="小靜";
    RoleName[1]="兔兔";
    RoleName[2]="甜甜";
    RoleName[3]="阿花";
    RoleName[4]="阿梅";
    RoleName[5]="胡小美";

    RoleName[6]="小白";
    RoleName[7]="滑板小子";
    RoleName[8]="小金";
    RoleName[9]="怪叔叔";

    RoleName[10]="阿酷";
    RoleName[11]="Boy";

    fanNames=new String[14];
    fanNames[0]="暗七对";
    fanNames[1]="龙七对";
    fanNames[2]="清一色";
    fanNames[3]="大对子";
    fanNames[4]="将对";
    fanNames[5]="带一九 ";
    fanNames[6]="手把一";
    fanNames[7]="断一九";
    fanNames[8]="平胡";
	fanNames[9]="杠上炮";
	fanNames[10]="杠上花";
	fanNames[11]="带根";
	fanNames[12]="天胡";
	fanNames[13]="地胡";
	for(int i=0;i<4;i++)
	{
		// seatIds values index RoleName, so they must lie in 0..11.
		game.players[i].name=RoleName[engine.seatIds[i]];
		actionSoundPlayed[i] = false;
	}
	  
  InitButton();
  
  Thread t = new Thread(loopTask);
  t.start();
  
    }
    //判断点中哪张牌
    public boolean ChooseMj(int x,int y)
{
    	int baseX, baseY, cardWidth,width, height,numOfPlayerCards;
        width=nWidth;
        cardWidth=mjwidth;
        numOfPlayerCards=game.players[0].CardNum;
        height=nHeight;
          //取手牌 坐标信息
        if (width>=800)
        {
            baseX = (changePix_X(800))+0;
            baseX = TileLayout.computeStartX(game.players[0].CardNum, mjwidth, baseX, mjwidth) - changePix_X(20);
            baseY=changePix_Y(480)-mjheight-changePix_Y(10);
        }
        else
        {
            // The hand ends one tile plus 10 px left of the right edge, which leaves room for the
            // drawn tile. For example, nAllLeft 80, 4 cards and width 45 give 560-180-45-10 = 325.
            baseX = nAllLeft+480;
            baseY = height-mjheight-10;
        baseX = baseX - numOfPlayerCards * cardWidth - cardWidth - 10;
        }
        // Picks are refused while button3 is shown or when not recording.
        if(button3.Visibled)
        	return false;
        if(!game.recording)
        	return false;
        if(y<baseY||y>(baseY+mjheight))
        	return false;
        if (x < baseX)	return false;
        if(x<(baseX+game.players[0].CardNum*mjwidth))
        {
            // Index of the touched hand slot, i.e. (x - baseX) / mjwidth.
            int n = -(baseX-x) / mjwidth;
        
            // PlayedMj is overwritten even when the slot is disabled and false is returned, so
            // callers see the last touched tile either way.
            CopyMj(game.players[0].PlayedMj,game.players[0].Mj[n]);
            if( game.players[0].m_bEnabled[n]==false)
            	return false;
        	else
        		return true;
        }
        // The drawn tile sits in the last mjwidth pixels before the right edge, and its enabled
        // flag is stored at index CardNum.
        if(game.players[0].bHand)
        {
			if (nWidth >= 800) {
				if (x < (changePix_X(800) - mjwidth + 0))
					return false;
				if (x > (changePix_X(800) + 0))
					return false;


				CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
					return false;
				else
					return true;
			} else {
				if (x < (480 - mjwidth + nAllLeft))
					return false;
				if (x > (nAllLeft + 480))
					return false;

				CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false)
					return false;
				else
					return true;
			}

		}
     return false;  
}
    public void CopyMj(Tile n,Tile m)
    {
    	n.rank=m.rank;
    	n.suit=m.suit;
    	
    }
	public void DrawCCMj(Canvas canvas,Tile tile,int x,int y,int role)
	{
		int rank,suit;
		rank=tile.rank;
		suit=tile.suit;
		int offset=0;
		int m;
	    if((suit!=0)||(rank!=0))
	    {
			switch(suit)
			{
			case 1:
				offset=9;
				break;
			case 2:
				offset=18;
				break;
			}
			// Image index is suit*9 + rank - 1 for suits 0 to 2 and ranks 1 to 9, so suit 2 rank 5
			// gives 22. Tile 0/0 uses image 1.
			m=rank-1+offset;
	    }
	    else
	    	m=1;
		// Out-of-range indices and roles outside 0 to 3 draw nothing.
		if((m>=0)&&(m<27))
		switch(role)
		{
		case 0:
	        JoyDraw(canvas,actionBitmaps[m],x, y,null);
			break;
		case 1:
	        JoyDraw(canvas,givedTilesLeft[m],x,y,null);
			break;
		case 3:
        	JoyDraw(canvas, givedTilesRight[m],x,y,null);
			break;
		case 2:
        	JoyDraw(canvas,avatarBitmaps[m],x,y,null);
			break;
		}
	}

	public void DrawFlatAction(Canvas canvas){

		for(int i = 0; i < 4; i++){
		switch (game.players[i].action){
			case 1:{
				// Actions 1 to 4 map to actionBitmaps 0 to 3, and any other action draws nothing.
				// boards holds base coordinates that Utils scales.
				JoyDraw(canvas,actionBitmaps2[0], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 2:{
				JoyDraw(canvas,actionBitmaps2[1], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 3:{
					JoyDraw(canvas, actionBitmaps2[2], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}
			case 4:{
				JoyDraw(canvas,actionBitmaps2[3], Utils.changePix_X(boards[i].first), Utils.changePix_Y(boards[i].second),null);
				break;
			}

			default:break;
	}
	}
	}
	public void DrawFlatActionM(Canvas canvas){
		// Overwrites the shared boards positions with this layout's fixed offsets from nAllLeft
		// and nAllTop. boards must already hold four entries.
		boards[0].first=nAllLeft+220;
		boards[0].second=nAllTop+160;
		boards[1].first=nAllLeft+370;
		boards[1].second=nAllTop+105;
		boards[2].first=nAllLeft+220;
		boards[2].second=nAllTop+60;
		boards[3].first=nAllLeft+70;
		boards[3].second=nAllTop+105;
		for (int n = 0; n < 4; n++) {
			switch (game.players[n].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps2[0], boards[n].first, boards[n].second, null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps2[1], boards[n].first, boards[n].second, null);
					break;
				}
				case 3: {

					JoyDraw(canvas, actionBitmaps2[2], boards[n].first, boards[n].second, null);

					break;
				}
				case 4: {

					JoyDraw(canvas, actionBitmaps2[3], boards[n].first, boards[n].second, null);
					break;
				}

			}
		}
	}

	public void DrawFlatActionPad(Canvas canvas){
		boards[0].first=nAllLeft+757;
		boards[0].second=nAllTop+435;
		boards[1].first=nAllLeft+1015;
		boards[1].second=nAllTop+150;
		boards[2].first=nAllLeft+745;
		boards[2].second=nAllTop+100;
		boards[3].first=nAllLeft+250;
		boards[3].second=nAllTop+200;
		for(int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps2[0], boards[i].first, boards[i].second, null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps2[1], boards[i].first, boards[i].second, null);
					break;
				}
				case 3: {
					JoyDraw(canvas, actionBitmaps2[2], boards[i].first, boards[i].second, null);
					break;
				}
				case 4: {
					JoyDraw(canvas, actionBitmaps2[3], boards[i].first, boards[i].second,null);
					break;
				}

			}
		}
	}
	public void DrawFlatActionH(Canvas canvas){
		boards[0].first=nAllLeft+520;
		boards[0].second=nAllTop+372;
		boards[1].first=nAllLeft+774;
		boards[1].second=nAllTop+300;
		boards[2].first=nAllLeft+530;
		boards[2].second=nAllTop+110;
		boards[3].first=nAllLeft+154;
		boards[3].second=nAllTop+300;
		for(int i = 0; i < 4; i++) {
			switch (game.players[i].action) {
				case 1: {
					JoyDraw(canvas, actionBitmaps2[0],boards[i].first, boards[i].second,null);
					break;
				}
				case 2: {
					JoyDraw(canvas, actionBitmaps2[1],boards[i].first, boards[i].second, null);
					break;
				}
				case 3: {
					JoyDraw(canvas, actionBitmaps2[2],boards[i].first, boards[i].second,null);
					break;
				}
				case 4: {
					JoyDraw(canvas, actionBitmaps2[3],boards[i].first, boards[i].second, null);
					break;
				}

			}
		}
	}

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

	public void DrawMj(Canvas canvas, Tile card, int x, int y, int direction) {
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

	/**
	 * Draws only the selected tile, one tile height above the hand row. An index equal to CardNum
	 * selects the drawn tile at the right edge.
	 */
	public void DrawPSSelect(Canvas canvas) {
		if (nWidth>= 800 ){
			int cardnum = game.players[0].CardNum;
			int right = 0;
			int top = nAllTop + Utils.changePix_Y(480) - mjheight;
			int left = nAllLeft + LayoutUtil.handLeft(game.players[0].CardNum, mjwidth, Utils.changePix_X(800), mjwidth) - Utils.changePix_X(20);
			// After hu, the hand is right-aligned with no gap left for a drawn tile.
			if (game.players[0].bhu) {
				left = nAllLeft + Utils.changePix_X(800) - mjwidth * game.players[0].CardNum;
			}
			for(int i=0;i<game.players[0].CardNum;i++)
			{
				if ((bShowSelect) &&(game.players[0].SelectIndex == i)  )
				{
					DrawMj(canvas, game.players[0].Mj[i],left +mjwidth * i,  top - mjheight,0);
				}
			}
			if (game.players[0].bHand)
			{
				if (bShowSelect && (game.players[0].SelectIndex == cardnum))
				{
					right = nAllLeft + Utils.changePix_X(800) - mjwidth ;
					DrawMj(canvas, game.players[0].HandMj, right,  top - mjheight,0);
				}
			}
			return;
		}
		// Leaves one tile width plus 10 px at the right for the drawn tile.
		int left = nAllLeft + 480 - mjwidth * game.players[0].CardNum - mjwidth - 10;
		if (game.players[0].bhu) {
			left = nAllLeft + 480 - mjwidth * game.players[0].CardNum;
		}
		int right = 0;
		int top = nAllTop + 320 - mjheight;
		for(int i=0;i<game.players[0].CardNum;i++)
		{
			if ((bShowSelect) &&(game.players[0].SelectIndex == i)  )
			{
				DrawMj(canvas, game.players[0].Mj[i],left +mjwidth * i,  top - mjheight,0);
			}
		}
		if (game.players[0].bHand)
		{
			if (bShowSelect && (game.players[0].SelectIndex == game.players[0].CardNum))
			{

				right = nAllLeft + 480 - mjwidth ;
				DrawMj(canvas, game.players[0].HandMj, right,  top - mjheight,0);
			}
		}
		
	}

	/**
	 * Each of the four seats has a fixed spot for its last played tile, scaled with changePix_X/Y.
	 * The loop assumes exactly four players.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370= changePix_X(370,nWidth);
		h280=changePix_Y(280,nHeight);
		w615=changePix_X(615,nWidth);
		h150=changePix_Y(150,nHeight);
		w370b=changePix_X(370,nWidth);
		h88 =changePix_Y(88,nHeight);
		w130=changePix_X(130,nWidth);
		h150b=changePix_Y(150,nHeight);
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,w370,h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,w615,h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,w370b,h88,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,w130,h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjH(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=450;
		h280=372;
		w615=770;
		h150=205;
		w370b=450;
		h88=90;
		w130=150;
		h150b=205;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						// Seat 2 is pushed down a further 30 units.
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=220;
		h280=180;
		w615=370;
		h150=105;
		w370b=220;
		h88=30;
		w130=70;
		h150b=105;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas canvas) {
		
		int w370,h280,w615,h150,w370b,h88,w130,h150b;
		w370=600;
		h280=450;
		w615=1000;
		h150=250;
		w370b=590;
		h88=100;
		w130=190;
		h150b=280;
		for (int index=0;index<4;index++)
		{
			PlayerState2 p = game.players[index];
			if (p.bDrawPlay)
			{
				switch (index)
				{
					case 0:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370,nAllTop+h280,0);
						break;
					case 1:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w615,nAllTop+h150,0);
						break;
					case 2:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w370b,nAllTop+h88+30,0);
						break;
					case 3:
						DrawMj(canvas, p.PlayedMj,nAllLeft+w130,nAllTop+h150b,0);
						break;
				}
			}
		}
   	}
	
	/**
	 * The baseline sits changePix_Y(20) below top, so the text hangs below the given point.
	 */
	public void DrawShuzi(Canvas canvas, int score, int left,int top) {
        Paint p = new Paint();
        p.setTextSize(Utils.changePix_Y(22));
        p.setAntiAlias(true);
		p.setColor(0xFFFFFFFF);
        canvas.drawText(Integer.toString(score), left, Utils.changePix_Y(20)+top, p);
	}

    /**
     * Splits count into six decimal digits, with counts[0] holding the ones. 2050 gives
     * counts[3]=2, [2]=0, [1]=5, [0]=0. Negative values and values of 1000000 or more draw
     * nothing.
     */
    public  void DrawYuNum(Canvas canvas, int count, int X, int Y) 
    {
		int n1,n2,i,counts[],shu;
		if (count< 0) return; 
		counts=new int[10];
		for(i=0;i<10;i++){
			counts[i]=0;
		}
		if (count>=1000000) return; 
		n1=count/100000;
		counts[5]=n1;
		n2=count-100000*n1;
		n1=n2/10000;
		counts[4]=n1;
		n2=n2-10000*n1;
		n1=n2/1000;
		counts[3]=n1;
		n2=n2-1000*n1;
		n1=n2/100;
		counts[2]=n1;
		n2=n2-100*n1;
		n1=n2/10;
		counts[1]=n1;
		n2=n2-10*n1;
		counts[0]=n2%10;
		for(i=5;i>=0;i--)
		{
			shu=counts[i];
			if(shu< 0 || shu>9) {
				continue;
			}
			// Zero digits are skipped, except the ones digit.
			if(shu== 0&&i!=0) {
				continue;
			} 
			// digit images are unavailable; drawing any digit fails
			throw new NullPointerException();
		}
	}
	
	/**
	 * Only an exact 1280x720 screen uses decodeBgResource123; every other size uses decode1280x.
	 */
	public Bitmap From1280(Resources res, int ResId)
	{
		if ( !(MelsaliaApplication.getInstance().screenWidth==1280 && MelsaliaApplication.getInstance().screenHeight==720))
		{
			return Utils.decode1280x(res,ResId);        
		}else{
			return Utils.decodeBgResource123(res,ResId);
		}
   	}

	/**
	 * Skips a null canvas and a null or recycled bitmap, since drawing a recycled bitmap throws.
	 * The fourth argument is the y coordinate, and mPaint is not used.
	 */
	public void JoyDraw(Canvas canvas, Bitmap bitmap, float left, float right, Paint mPaint) 
	{
    	
		if (canvas !=null)
		{
			if (bitmap !=null)
			{
				if (!bitmap.isRecycled())
				{
		    			canvas.drawBitmap(bitmap, left, right, null);
				}
			}
		}
    			
	}	

	/**
	 * Creation order fixes the indices used by GetButton: 0-5, 6-8, 9-11 and 12-14.
	 */
	public void InitButton() {
		buttons = new BitButtonArray();                         
        buttons.NewButton1280(getResources(), 0x7f060023, "");
   	    buttons.NewButton1280(getResources(), 0x7f06001a, "");
		buttons.NewButton1280(getResources(), 0x7f06001e, "");
		buttons.NewButton1280(getResources(), 0x7f060026, "");
		buttons.NewButton1280(getResources(), 0x7f060019, "");
		buttons.NewButton1280(getResources(), 0x7f06002d, "");

   	  	buttons.NewButton1280(getResources(), 0x7f060087, "");
   	    buttons.NewButton1280(getResources(), 0x7f06015e, "");
   	 	buttons.NewButton1280(getResources(), 0x7f06015c, "");

   	    buttons.NewButton1280(getResources(), 0x7f060217, "");
		buttons.NewButton1280(getResources(), 0x7f060212, "");
   	    buttons.NewButton1280(getResources(), 0x7f060215, "");

   	 	buttons.NewButton1280(getResources(), 0x7f06002c, "");
   	    buttons.NewButton1280(getResources(), 0x7f060043, "");
   	 	buttons.NewButton1280(getResources(), 0x7f0600b1, "");
    }	

	/**
	 * Each player takes 19 ints: currscore, score, gen, three flags, 12 hu-type flags and the
	 * qianggang flag. The four players use 76 ints, and arr[76] is read last.
	 */
	public void GetGameScore()
	{
		int arr[],ret;
		boolean tt[];
		tt=new boolean[12];	
		arr=new int[200];
		engine.getgamepalyerscore(arr);
		ret=0;
		for(int i=0;i< 4;i++)
		{
			game.players[i].currscore=arr[ret++];
			game.players[i].score=arr[ret++];
			game.players[i].gen=arr[ret++];
			if(arr[ret++]== 1) game.players[i].bhuazhu=true; else game.players[i].bhuazhu=false;
			if(arr[ret++]== 1) game.players[i].bting=true; else game.players[i].bting=false;
			if(arr[ret++]== 1) game.players[i].bzimo=true; else game.players[i].bzimo=false;
			for(int j=0;j<12;j++)
			{
    			if(arr[ret++]== 1) tt[j]=true; else tt[j]=false;
    			game.players[i].gethutype[j]=tt[j];
	    	}
			// hutype gets only the first 7 of the 12 flags just read.
			for(int j=0;j<7;j++)
			{
    			game.players[i].hutype[j]=tt[j];
	    	}
			game.players[i].getClass();				
			game.players[i].getClass();				
			if(arr[ret++]== 1) game.players[i].bqianggang=true; else game.players[i].bqianggang=false;
		}
		ret=arr[ret];
		TLog.e("GetGameScore",Integer.toString(ret));
		Log.v("1234","GetGameScore"+Integer.toString(ret)+" "+game.players[0].score+" "+game.players[0].currscore);

	}	

	/**
	 * Unpacks the engine's state buffer: round at 0, 54 wall entries from 1, the recording flag at
	 * 55, then player records from a fixed offset of 100. Fields are read strictly in sequence, so
	 * any change to the engine's layout must be mirrored here in the same order.
	 */
	public void GetGameInfo()
	{
    	Log.v("123","GameView::GetGameInfo");
		engine.getgameinfo(charBuffer);
		Log.v("123","activity.getgameinfo(arr) ok");
		int pos=0;
		game.round= (int)(charBuffer[pos++]);
		if(game.round== 2) 
		{
			Log.v("123","game.gamestatus==Game.gsScore");
			buttons.GetButton(5).Visibled = true;
			for(int j=0;j<= 4;j++)
				buttons.GetButton(j).Visibled = false;
			// Button flags read further down the buffer overwrite the visibility set just above.
			GetGameScore();
		}
		for(int j=0;j< 54;j++)
			game.wall[j]=charBuffer[pos++];

		if(charBuffer[pos++]== 1) {
			game.recording=true;
			Log.v("123","bAllowChoose");
		} else {
			game.recording=false;
		}

		// player data starts at a fixed offset
		pos=100;
		for(int j=0;j< 4;j++)
		{
			PlayerState2 ps=game.players[j];
			ps.CardNum=charBuffer[pos++];
			Log.v("123","who="+Integer.toString(j)+" cardnum="+Integer.toString(ps.CardNum));
    	    for(int i=0;i< ps.CardNum;i++)
			{
				ps.Mj[i].rank=charBuffer[pos++];
				ps.Mj[i].suit=charBuffer[pos++];
			}
    	    if(charBuffer[pos++]== 1) ps.bHand=true; else ps.bHand=false;
			ps.HandMj.rank=charBuffer[pos++];
			ps.HandMj.suit=charBuffer[pos++];
    	    if(charBuffer[pos++]== 1) ps.bhu=true; else ps.bhu=false;
			ps.humj.rank=charBuffer[pos++];
			ps.humj.suit=charBuffer[pos++];
			ps.gMjNum=charBuffer[pos++];
			for(int i=0;i<ps.gMjNum;i++)
			{
				ps.gMj[i].count=charBuffer[pos++];
				ps.gMj[i].tile.rank=charBuffer[pos++];
				ps.gMj[i].tile.suit=charBuffer[pos++];
			}
			ps.GivedMjNum=charBuffer[pos++];
			for(int i=0;i< ps.GivedMjNum;i++)
			{
				ps.GivedMj[i].rank=charBuffer[pos++];
				ps.GivedMj[i].suit=charBuffer[pos++];
			}
			// There are CardNum + 1 enable flags; the extra one is for the drawn tile (HandMj),
			// which GetChoose reports as index CardNum.
			for(int i=0;i<= ps.CardNum;i++)
			{
				if(charBuffer[pos++]== 1) ps.m_bEnabled[i]=true; else ps.m_bEnabled[i]=false;
			}
			if(charBuffer[pos++]== 1) ps.bDrawPlay=true; else ps.bDrawPlay=false;
			ps.PlayedMj.rank=charBuffer[pos++];
			ps.PlayedMj.suit=charBuffer[pos++];
			ps.action=charBuffer[pos++];
			game.players[j].DingZhangColor=charBuffer[pos++];
		}
		// Button indices follow the order of creation in InitButton: pairs for 0-5, then 9-11,
		// then 12, each as visible then enabled.
		for(int j=0;j<= 5;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j).Visibled = true; 
    		else buttons.GetButton(j).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j).Enabled = true;
			else buttons.GetButton(j).Enabled = false;
		}
		for(int j=0;j<= 2;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j+9).Visibled = true; 
    		else buttons.GetButton(j+9).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j+9).Enabled = true;
			else buttons.GetButton(j+9).Enabled = false;
		}
		for(int j=0;j<= 0;j++)
		{
    		if(charBuffer[pos++]== 1) buttons.GetButton(j+12).Visibled = true; 
    		else buttons.GetButton(j+12).Visibled = false;
			if(charBuffer[pos++]== 1) buttons.GetButton(j+12).Enabled = true;
			else buttons.GetButton(j+12).Enabled = false;
		}
		int py=0;
		// Button 4 is always hidden here, whatever the buffer says.
		buttons.GetButton(4).Visibled = false;
		if(buttons.GetButton(3).Visibled)
		{
	        buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
	        buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
	        buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			buttons.SetButtonPos(3,changePix_X(680), changePix_Y(300));
			py=0;
	        // Buttons 2, 1 and 0 are placed right to left, 75 units apart, left of button 3 at
	        // 680. If only 2 and 0 are visible, 2 goes to 605 and 0 to 530.
	        if(buttons.GetButton(2).Visibled) {
	            buttons.SetButtonPos(2,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
	        } 
			if(buttons.GetButton(1).Visibled) {
	            buttons.SetButtonPos(1,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
			} 
			if(buttons.GetButton(0).Visibled) {
	            buttons.SetButtonPos(0,changePix_X(680-75*(py+1)), changePix_Y(300));
		        py=py+1;
			}
		}
		if(charBuffer[pos++]== 1) 
		{
			game.finished=true;
		} else game.finished=false;
		game.turn= (int)(charBuffer[pos++]);
		game.sezipoint[0]=charBuffer[pos++];
		game.sezipoint[1]=charBuffer[pos++];
		game.dealer=charBuffer[pos++];
		Log.v("msgtype","game.WhoIsOnTurn="+Integer.toString(game.turn));
    	if (engine.loggedIn)
    	{
    		GetNetGameInfo();    	
    	}
	        	
	}	

	public void GetNetGameInfo()
	{
	    Log.v("123","GameView::GetNetGameInfo");
		char[] arr=null;
		arr=new char[1000];
		engine.netgetgameinfo(arr);
	    Log.v("123","GameView::GetNetGameInfo 1");
		// Reading starts at offset 3 and takes three flags per player. The third flag sets the
		// seat id to 6 or 0.
		int ret=3;
		for(int i=0;i< 4;i++)
		{
			PlayerState2 ps=game.players[i];
			if(arr[ret++]== 1) ps.present=true; else ps.present=false;
			if(arr[ret++]== 1) ps.ready=true; else ps.ready=false;
			if(arr[ret++]== 1) engine.seatIds[i]=6; else engine.seatIds[i]=0;
		}
	    Log.v("123","GameView::GetNetGameInfo ok");
	}	

	/**
	 * @param X
	 * @param Y
	 * @return index of the selectable tile at the point, or -1
	 */
	public int GetChoose(int X, int Y)
	{
		int right,top,left;
		int w=mjwidth,h=mjheight;

		if (nWidth >= 800){
			left = LayoutUtil.handLeft(game.players[0].CardNum, w, changePix_X(800), w) - changePix_X(20);
			h=changePix_Y(480);
			top=h-mjheight-changePix_Y(10);
		}else{
			left = nAllLeft + 480 - w*game.players[0].CardNum - w - 10;
			h=nHeight;
			top=h-mjheight-10;
		}

		if (X<left) return -1;
		if((Y<top)||(Y>top+mjheight)) return -1;

		if ( X<=left+w*game.players[0].CardNum )
		{
			int index= (X-left)/w;
			if (!game.players[0].m_bEnabled[index])
			{
				return -1;
			}
			return index;
		}
		// The drawn tile sits alone at the right edge, one tile wide.
		if(game.players[0].bHand )
		{
			if (nWidth>= 800){
				right =  (changePix_X(800) - mjwidth);
				left = changePix_X(800);
				if(X>= right&&X<=left) {
					if (!game.players[0].m_bEnabled[game.players[0].CardNum])
					{
						return -1;
					}
					return game.players[0].CardNum;
				}
			}else{
				right =  (nAllLeft + 480 - mjwidth);
				left = nAllLeft + 480;
				if(X>= right&&X<=left) {
					if (!game.players[0].m_bEnabled[game.players[0].CardNum])
					{
						return -1;
					}
					return game.players[0].CardNum;
				}
			}
		}

		return -1;
	}	

	/**
	 * For suit 1 and rank 1 this gives 36.
	 */
	public int MjToChar(Tile mj) {
		return mj.suit*36-1+mj.rank;
	}

    public void OnTimer() {
        // Throttle: each call bumps lastIndex, and the body runs only on every second call
        // (lastIndex reaches 2, then resets to 0). When offline in round 3, it runs on every call
        // instead.
        if (++this.lastIndex < 2) {
            if (this.engine.loggedIn || this.game.round != 3) {
                return;
            }
        }

        this.lastIndex = 0;

        GameEngine gameEngine = this.engine;
        if (gameEngine.loggedIn) {
            // offsetX counts passes that get past the throttle. ontime() is polled only on every
            // fifth pass, which is every tenth timer call.
            if (++this.offsetX >= 5) {
                this.offsetX = 0;
                if (gameEngine.ontime() == 0) {
                    ScGame gameScene = this.game;
                    if (gameScene.turn == 0 && gameScene.round == 1) {
                        if (this.buttons.GetButton(3).Visibled) {
                            // A message is 129 chars, all zero except the type in [0] and the
                            // value in [3].
                            char[] msgData = new char[129];
                            for (int i = 0; i < 129; i++) {
                                msgData[i] = 0;
                            }
                            msgData[0] = 1;
                            msgData[3] = 0;
                            this.engine.sendmsg(msgData);
                        } else if (this.game.recording) {
                            // PlayedMj has to be filled from HandMj before MjToChar reads it
                            // below, so the tile in hand is what gets sent as the discard.
                            this.game.players[0].PlayedMj.rank = this.game.players[0].HandMj.rank;
                            this.game.players[0].PlayedMj.suit = this.game.players[0].HandMj.suit;

                            char[] msgData = new char[129];
                            for (int i = 0; i < 129; i++) {
                                msgData[i] = 0;
                            }
                            // 打牌
                            msgData[0] = 2;
                            // MjToChar: 把麻将Mj变为char
                            msgData[3] = (char) MjToChar(this.game.players[0].PlayedMj);
                            this.engine.sendmsg(msgData);
                        }
                    }
                }
            }


            // When online, a result of 2 copies the first four of the ten action chars into seats
            // 0-3. The method then returns, so the offline counters below never run while logged
            // in.
            switch (this.engine.ontimer()) {
                case 1:
                    break;
                case 2:
                    char[] actions = new char[10];
                    this.engine.getplayeraction(actions);
                    for (int k = 0; k < 4; k++) {
                        this.game.players[k].action = actions[k];
                    }
                    break;
            }
            return;
        }

        int actionCount = 0;
        for (int k = 0; k < 4; k++) {
            if (this.game.players[k].action > 0) {
                actionCount++;
            }
        }

        // While any seat has a pending action, actionCounter cycles 0, 1, 2, 0 and so on.
        // Otherwise it stays at 0.
        if (actionCount > 0) {
            actionCounter++;
            if (actionCounter >= 3) {
                actionCounter = 0;
            }
        } else {
            actionCounter = 0;
        }

        int oldTurn = this.game.turn;

        switch (this.engine.ontimer()) {
            case 1:
                // Game info is read before PlaySound, so the sounds follow this tick's bDrawPlay,
                // action and bhu values.
                GetGameInfo(); //调用getgameinfo 函数 获取游戏信息
                PlaySound();

                int found = 0;
                for (int k = 0; k < 4; k++) {
                    if (this.game.players[k].bDrawPlay) {
                        found++;
                    }
                }
                if (found > 0 && this.engine.enabled) {
                }
                break;
            case 2:
                char[] actions = new char[10];
                this.engine.getplayeraction(actions);
                for (int k = 0; k < 4; k++) {
                    this.game.players[k].action = actions[k];
                }
                break;
        }

    }


    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        try {
            // Opaque black (0xFF000000) wipes the previous frame before anything else is drawn.
            canvas.drawColor(-16777216);
            // The reseating and loading screens return before any game field is read. Those fields
            // need not be set up while either flag is on.
            if (isAnimating) {
                if (MelsaliaApplication.getInstance().gameLogin!=null) {
                    JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0.0f, 0.0f, null);
                }
                Paint paint = new Paint();
                paint.setColor(-256);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                canvas.drawText("正在重新分配座位，请稍后...",nAllLeft + Utils.changePix_X(300),nAllTop + Utils.changePix_Y(430),paint);
                return;
            }
            if (inputLocked) {
                if (MelsaliaApplication.getInstance().gameLogin!=null) {
                    JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0.0f, 0.0f, null);
                }
                Paint paint = new Paint();
                paint.setColor(Color.GRAY);
                paint.setTextSize(Utils.changePix_Y(22));
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("正在加載資源文件，請稍後...", 0 + Utils.changePix_X(400), 0 + Utils.changePix_Y(400), paint);
                return;
            }

            // The background is centred: nWidth 480 with a 400-pixel-wide background gives x = 40.
            JoyDraw(canvas, background, (this.nWidth - background.getWidth()) / 2, (this.nHeight - background.getHeight()) / 2, null);

            if (this.engine.loggedIn && this.game.round == 1) {
                Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(this.game.turn));
                if (this.game.finished) {
                    // bigTileImages[1] supplies the size used to centre every index 0-4, so those
                    // images must share one size. Index 4 is shown when finished, and 0-3 follow
                    // the seat on turn.
                    JoyDraw(canvas, this.bigTileImages[4], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                } else if (this.game.turn >= 0 && this.game.turn < 4) {
                    JoyDraw(canvas, this.bigTileImages[this.game.turn], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                }
                DrawNum(canvas, 0, ((this.nWidth - this.bigTileImages[1].getWidth()) / 2) + Utils.changePix_X(35), ((this.nHeight - this.bigTileImages[1].getHeight()) / 2) + Utils.changePix_Y(33));
            }
            if (!this.engine.loggedIn) {
                if (this.game.round != 1) {
                    JoyDraw(canvas, this.bigTileImages[4], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                } else if (this.game.turn >= 0 && this.game.turn < 4) {
                    JoyDraw(canvas, this.bigTileImages[this.game.turn], (this.nWidth - this.bigTileImages[1].getWidth()) / 2, (this.nHeight - this.bigTileImages[1].getHeight()) / 2, null);
                }
            }
            DrawFlatAvatar(canvas);


            int wallcount = 0;
            // This sums the 68 wall entries. Round 3 shows "--" instead of the count.
            for (int k = 0; k < 68; k++) {
                wallcount += this.game.wall[k];
            }
            Paint paint = new Paint();
            paint.setColor(-1);
            paint.setTextSize(Utils.changePix_Y(22));
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            paint.setColor(Color.rgb(8, 50, 9));
            if (this.game.round == 3) {
                canvas.drawText("剩餘張數：--", this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), paint);
            } else {
                canvas.drawText("剩餘張數：" + String.valueOf(wallcount), this.nAllLeft + Utils.changePix_X(340), this.nAllTop + Utils.changePix_Y(295), paint);
            }

            DrawFlatPE(canvas);
            DrawFlatPN(canvas);
            DrawFlatPW(canvas);
            DrawFlatPS(canvas);
            DrawFlatGived(canvas);
            DrawFlatAction(canvas);
            DrawPlayCurrMj(canvas);
            DrawScore(canvas);

            if (!this.engine.loggedIn && this.buttons.GetButton(10).Visibled == false && (this.game.round == 2 || this.game.round == 1)) {
                for (int k = 0; k < 4; k++) {
                    int x = 0;
                    int y = 0;
                    switch (k) {
                        case 0:
                            y = changePix_Y(290, this.nHeight);
                            x = changePix_X(10, this.nWidth);
                            break;
                        case 1:
                            y = changePix_Y(220, this.nHeight);
                            x = changePix_X(740, this.nWidth);
                            break;
                        case 2:
                            y = changePix_Y(5, this.nHeight);
                            x = changePix_X(500, this.nWidth);
                            break;
                        case 3:
                            y = changePix_Y(70, this.nHeight);
                            x = changePix_X(10, this.nWidth);
                            break;
                    }
                    char lack = this.game.players[k].DingZhangColor;
                    // Only values 0-2 have an image. DingZhangColor is a char, so the lower bound
                    // always holds.
                    if (lack >= 0 && lack < 3) {
                        JoyDraw(canvas, this.dingZhangBitmaps[lack], x, y, null);
                    }
                }
            }
            drawSezi(canvas);
            boolean bOldActionVisiable = this.buttons.GetButton(3).Visibled;
            if (this.buttons.GetButton(10).Visibled) {
                JoyDraw(canvas, this.overlayBitmap, this.curX, this.curY, null);
            }

            // Buttons 13 and 14 are hidden on every frame, and 13 is then re-shown from the
            // current state. Its visibility never outlasts the condition that set it.
            this.buttons.GetButton(13).Visibled = false;
            this.buttons.GetButton(14).Visibled = false;
            if (this.buttons.GetButton(5).Visibled && this.engine.loggedIn) {
                this.buttons.GetButton(13).Visibled = true;
            }
            if (this.engine.loggedIn) {
                if (this.game.round == 1 && this.game.players[0].bhu) {
                    this.buttons.GetButton(13).Visibled = true;
                }
                if (this.game.round != 1) {
                    this.buttons.GetButton(13).Visibled = true;
                }
            }

            DrawPSSelect(canvas);
            // Buttons are drawn last so they sit above the board and the overlay.
            this.buttons.Draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void myDraw() {
    }

    /**
     * Single bitmaps are null-checked here, and so are array fields that are not yet allocated.
     */
    public void destroyBitmap() {
        int k;
        if (buttons != null)
        {
            buttons.destroy();
        }
        if(coverBitmap != null){
            coverBitmap.recycle();
        }
        if(cursorImage != null){
            cursorImage.recycle();
        }
        if(deskBitmap != null){
            deskBitmap.recycle();
        }
        if(backgroundBitmap != null){
            backgroundBitmap.recycle();
        }
        if(extraBitmap != null){
            extraBitmap.recycle();
        }
        if(background != null){
            background.recycle();
        }


        for(k=0;chipBitmaps!=null && k<chipBitmaps.length;k++){
            Bitmap Bitmap = chipBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;diceBitmaps!=null && k<diceBitmaps.length;k++){
            Bitmap Bitmap = diceBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }

        for(k=0;tileBitmaps!=null && k<tileBitmaps.length;k++){
            Bitmap Bitmap = tileBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;tileBitmaps!=null && k<tileBitmaps.length;k++){
            Bitmap Bitmap = tileBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;flatTilesSide!=null && k<flatTilesSide.length;k++){
            Bitmap Bitmap = flatTilesSide[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;actionBitmaps2!=null && k<actionBitmaps2.length;k++){
            Bitmap Bitmap = actionBitmaps2[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;bigTileImages!=null && k<bigTileImages.length;k++){
            Bitmap Bitmap = bigTileImages[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }

        for(k=0;dingZhangBitmaps!=null && k<dingZhangBitmaps.length;k++){
            Bitmap Bitmap = dingZhangBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;avatars!=null && k<avatars.length;k++){
            Bitmap Bitmap = avatars[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;flatTiles!=null && k<flatTiles.length;k++){
            Bitmap Bitmap = flatTiles[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;digitBitmaps!=null && k<digitBitmaps.length;k++){
            Bitmap Bitmap = digitBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }



        for(k=0;avatarBitmaps!=null && k<avatarBitmaps.length;k++){
            Bitmap Bitmap = avatarBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;actionBitmaps!=null && k<actionBitmaps.length;k++){
            Bitmap Bitmap = actionBitmaps[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;givedTilesLeft!=null && k<givedTilesLeft.length;k++){
            Bitmap Bitmap = givedTilesLeft[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
        for(k=0;givedTilesRight!=null && k<givedTilesRight.length;k++){
            Bitmap Bitmap = givedTilesRight[k];
            if(Bitmap != null){
                Bitmap.recycle();
            }
        }
    }


    public void PlaySound(){
        if(inputLocked){
            return;
        }
        // stays set once any earlier seat in this pass has played a tile
        boolean isPlayBdraw = false;
        for(int k=0;k<4;k++){
             boolean gamerSex = getsex(k);

             PlayerState2 PlayerState2 = game.players[k];
             if(PlayerState2.bDrawPlay){
                 Tile mj = game.players[k].PlayedMj;
                 char index = mj.suit;
                 char point = mj.rank;
                 if(gamerSex){
                     zhenrenyuyin(index,point,true);
                 }else{
                     zhenrenyuyin(index,point,false);
                 }
                 isPlayBdraw = true;
             }
             // Action 1 and 2 sounds play only after a seat with an index up to k has played a
             // tile in this same pass.
             if(game.players[k].action==1){
                 if(engine.enabled && isPlayBdraw){
                     if(gamerSex){
                         MelsaliaApplication.getInstance().scsoundPool.play(331);
                     }else{
                         MelsaliaApplication.getInstance().scsoundPool.play(271);
                     }
                 }
             }
             if(game.players[k].action==2){
                 if(engine.enabled && isPlayBdraw){
                     if(gamerSex){
                         MelsaliaApplication.getInstance().scsoundPool.play(326);
                     }else{
                         MelsaliaApplication.getInstance().scsoundPool.play(266);
                     }
                 }
             }
             // Each seat's hu / action-3 sound plays at most once. The flag is set even when sound
             // is off, so a silenced call is not replayed later, and this method never clears it.
             if(PlayerState2.bhu || PlayerState2.action==3){
                 if(!actionSoundPlayed[k]){
                     actionSoundPlayed[k] = true;
                     if(engine.enabled){
                         if(gamerSex){
                             MelsaliaApplication.getInstance().scsoundPool.play(321);
                         }else{
                             MelsaliaApplication.getInstance().scsoundPool.play(261);
                         }
                     }
                 }
             }
        }
    }

    public boolean getsex(int seat) {
        // A seatIds value below 6 gives false, and 6 or more gives true. True selects the first
        // sound id of each pair in PlaySound.
        int v = engine.seatIds[seat];
        if (v < 6) {
            return false;
        } else {
            return true;
        }

    }

    public void PlayBdrawPlaySound(){

    }

    public void PlayActionSound(){

    }

    public void PlaySoundForNet(){


    }


    public void drawSezi(Canvas canvas) {

        if (this.game.round == 3) {
            // play the dice sound once per roll
            if (this.game.dealer >= 0 && !this.diceSoundPlayed) {
                this.diceSoundPlayed = true;
                if (this.engine.enabled) {
                    MelsaliaApplication.getInstance().scsoundPool.play(220);
                }
                this.diceReady = true;
                this.engine.handler.sendEmptyMessage(22);
            }
            if (this.game.round == 3 && this.game.dealer >= 0) {
                int[] x = new int[10];
                int[] y = new int[10];
                int s;
                Bitmap sezi;
                // Screens up to 480 pixels wide use the raw pixel table. Wider screens scale each
                // point through Utils.
                if (this.engine.screenWidth <= 480) {

                    x[0] = 50;
                    y[0] = 33;

                    x[1] = 60;
                    y[1] = 44;

                    x[2] = 76;
                    y[2] = 63;

                    x[3] = 90;
                    y[3] = 75;

                    x[4] = 115;
                    y[4] = 108;

                    x[5] = 128;
                    y[5] = 125;

                    x[6] = 145;
                    y[6] = 142;

                    x[7] = 159;
                    y[7] = 156;

                    x[8] = 178;
                    y[8] = 163;

                    x[9] = 194;
                    y[9] = 171;
                } else {

                    x[0] = Utils.changePix_X(92);
                    y[0] = Utils.changePix_Y(59);

                    x[1] = Utils.changePix_X(114);
                    y[1] = Utils.changePix_Y(76);

                    x[2] = Utils.changePix_X(126);
                    y[2] = Utils.changePix_Y(94);

                    x[3] = Utils.changePix_X(141);
                    y[3] = Utils.changePix_Y(130);

                    x[4] = Utils.changePix_X(186);
                    y[4] = Utils.changePix_Y(174);

                    x[5] = Utils.changePix_X(212);
                    y[5] = Utils.changePix_Y(202);

                    x[6] = Utils.changePix_X(233);
                    y[6] = Utils.changePix_Y(220);

                    x[7] = Utils.changePix_X(258);
                    y[7] = Utils.changePix_Y(238);

                    x[8] = Utils.changePix_X(287);
                    y[8] = Utils.changePix_Y(254);

                    x[9] = Utils.changePix_X(325);
                    y[9] = Utils.changePix_Y(255);

                }
                //x和y-->index dice[N]
                if(engine.screenWidth<800){
                    // For example, nWidth 480 gives a base of 120, so the first value is drawn at
                    // x 238, y 171 in unscaled pixels.
                    int DiceUI_BASE=nWidth/2-120;

                    int point=game.dealer;
                    // A dealer of 0-9 draws diceBitmaps[dealer] at (x[dealer], y[dealer]). A
                    // dealer of 10-14 draws the two values in sezipoint, where value v uses
                    // chipBitmaps[v - 1]. A dealer of 15 or more draws nothing.
                    if(point<10){
                        sezi=diceBitmaps[point];
                        s=x[point];
                        JoyDraw(canvas, sezi, s, y[point], null);

                    }else if((point-10)>=0&&(point-10)<5){
                        int numberLarge = game.sezipoint[0];
                        int numberSmall = game.sezipoint[1];

                        if (numberLarge >= 1 && numberLarge <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberLarge-1],DiceUI_BASE+118,171, null);

                        }
                        if (numberSmall >= 1 && numberSmall <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberSmall-1],DiceUI_BASE+115,212, null);

                        }
                    }
                }else{
                    int DiceBitmaps=Utils.changePix_X(120);
                    int point=game.dealer;
                    if(point<10){
                        sezi=diceBitmaps[point];
                        s=x[point];
                        JoyDraw(canvas, sezi, s,  y[point], null);
                    }else if((point-10)>=0&&(point-10)<5){
                        int numberLarge = game.sezipoint[0];
                        int numberSmall = game.sezipoint[1];
                        if (numberLarge >= 1 && numberLarge <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberLarge-1],
                                    DiceBitmaps+Utils.changePix_X(218), Utils.changePix_Y(221),
                                    null);
                        }
                        if (numberSmall >= 1 && numberSmall <= 6) {
                            JoyDraw(canvas,chipBitmaps[numberSmall-1],
                                    DiceBitmaps+Utils.changePix_X(215), Utils.changePix_Y(262),
                                    null);
                        }
                    }
                }
            }
        } else {
            this.diceSoundPlayed = false;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        TLog.e("GameView", "onDetachedFromWindow");
        // releaseGameView() runs before the bitmaps are recycled. Drawing with a recycled bitmap
        // throws, so nothing may draw after destroyBitmap().
        this.engine.releaseGameView();
        destroyBitmap();
        MelsaliaApplication.getInstance().destroyscSound();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		gameListener = new ScGameDrawThread(this.getHolder(), this);
		gameListener.setFlag(true);
		gameListener.start();

		timer = new Timer();
		// First run is immediate, then every 100 ms until surfaceDestroyed cancels it.
		timer.schedule(new ScGameTimerTask(this), 0, 100);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		TLog.v("GameView", "surfaceDestroyed called");
		timer.cancel();
		boolean retry = true;
		gameListener.setFlag(false);
		// Wait for the draw thread to finish, retrying if interrupted
		while(retry) {
			try {
				gameListener.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	/**
	 * 真人语音
	 * @param Type	语音类别
	 * @param Point	不同麻将
	 * @param sex	真人男女
	 */
	public void zhenrenyuyin(int Type, int Point, boolean sex) {
		if (inputLocked) {
			return;
		}		
		if(engine.enabled == false) return;
		TLog.e("majiang", "soundmj.Type="+Type+",soundmj.Point="+Point);
		SichuanMjSoundPool scsoundPool = MelsaliaApplication.getInstance().scsoundPool;
		// Types other than 0, 1 and 2 play no sound.
		switch (Type) {
		case 0:
				if (sex) {
					// Point 1 maps to each block's first id, so Point 1 here plays 311.
					scsoundPool.play(311 - 1 + Point);
				} else {
					scsoundPool.play(251 - 1 + Point);
				}

			break;
		case 1: {
				if (sex) {
					scsoundPool.play(291 - 1 + Point);
				} else {
					scsoundPool.play(231 - 1 + Point);
				}

		}
			break;
		case 2: {
				if (sex)
					scsoundPool.play(301 - 1 + Point);
				else
					scsoundPool.play(241 - 1 + Point);

		}
			break;
		}
	}
}
