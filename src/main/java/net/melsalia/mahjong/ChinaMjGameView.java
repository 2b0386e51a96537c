/*
 * Renders a four-seat mahjong table on a SurfaceView and turns taps into game commands.
 * GetGameInfo copies the engine's packed char and int buffers into game, its players and the
 * button flags. onDraw paints from that state. onTouchEvent hit-tests buttons and hand tiles,
 * sends a 129-char message through sendmsg when gameEngine.loggedIn is set or a 10-char local
 * command otherwise, and then usually calls GetGameInfo again. Positions are scaled from an
 * 800x480 (sometimes 1280x720) design grid using nWidth and nHeight. The draw methods dereference
 * the bitmap arrays that InitBitmap fills, so InitBitmap must have run before onDraw gets past the
 * inputBlocked check.
 */
package net.melsalia.mahjong;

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
import calc.Spacing;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;

/**
 * Draws the table onto this surface: single tile faces for each of the four seat directions, and
 * each seat's avatar, name and score panel.
 * Seats map as players[0] at the bottom, players[1] on the right, players[2] at the top and
 * players[3] on the left.
 */
public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int atnothing = 0;
	public static final int atpeng = 1;
	public static final int atgang = 2;
	public static final int athu = 3;
	public static final int atdianpao = 4;
	public static final int atchi = 5;

	// mj
	public static final int WAN = 0;
	/**
	 * Suit codes held in Tile.suit, with WAN as 0. The DrawCCMjNull variants switch on these
	 * names, while DrawCCMj and DrawMj switch on the same literal values. Both map a suit to the
	 * sprite block that starts at 0, 9, 18, 27 or 34.
	 */
	public static final int TIAO = 1;
	public static final int TONG = 2;
	public static final int ZI = 3;
	public static final int BUHUA = 4;

	public static final int PS = 0;
	public static final int PE = 1;
	public static final int PN = 2;
	public static final int PW = 3;

	/** When set, only the seat reassignment message is drawn. */
	boolean flagDrawn = false;
	/**
	 * One flag per seat. PlaySoundForNet sets it the first time it sees that seat's bting with
	 * sounds on, so the ting sound plays once. onTouchEvent clears all four when a new hand
	 * starts.
	 */
	boolean[] playerFlags = new boolean[4];
	/**
	 * Snapshot of each player's m_nBuhua, taken when onTouchEvent starts a new hand.
	 */
	int[] flowerCounts = new int[4];

	/**
	 * Running count of the set fan entries met while DrawScore or DrawScoreM walks the winner's
	 * flags. It is compared with fanSkipCount to decide which entries are scrolled past.
	 */
	int fanCounter = 0;

	/**
	 * Started on a thread of its own as the last step of the constructor.
	 */
	private Runnable mLoadRunnable = new ChinaMjLoadRunnable(this);
	/**
	 * Set by onTouchEvent when buttons 3 and 7 are the only enabled action buttons. ChooseMj,
	 * operatePlayCard and the discard paths then proceed even while actionButton2 is visible.
	 */
	boolean choiceLocked = false;
	/**
	 * Set on ACTION_DOWN when a hand tile is picked but not played at once. While it is set,
	 * ACTION_MOVE keeps SelectIndex under the finger, DrawPSSelect draws that tile raised, and
	 * ACTION_UP discards the tile under the lift point.
	 */
	boolean autoPlayFlag = false;
	/**
	 * Set when the player taps button 11 to ask for a new table.
	 */
	boolean bRematch = false;

	Bitmap[] numberBitmaps;
	Bitmap miniFanImage;
	/**
	 * One-shot guard. The score sheet sends handler message 21 only while this is true, then
	 * clears it. drawSezi sets it again on the first frame of each dice phase.
	 */
	boolean isVisible = true;
	private ChinaDrawThread actionHandler;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	Bitmap[] bottomTiles;
	Bitmap[] leftTiles;
	Bitmap bgImage2;
	Bitmap[] dealBitmaps;
	Bitmap buttonBitmap;
	Bitmap disabledMask;
	Bitmap arrowBitmap;
	Bitmap cursorBitmap;
	Bitmap[] buttonBitmaps;
	Bitmap backgroundBitmap2;
	Bitmap[] actionImages;
	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;
	Bitmap scoreBackground;
	Bitmap diceBitmap;
	Bitmap[] avatarImages;
	Bitmap arrowImage;
	Bitmap avatarBitmap;
	Bitmap backgroundBitmap;
	Bitmap avatarFrame;
	Bitmap[] actionTextImages;
	Bitmap jiankeBitmap;
	Bitmap[] actionBitmaps;
	Bitmap[] diceBitmaps;
	Bitmap[] backTileImages;
	Bitmap[] bottomTileImages;
	Bitmap[] actionIcons;
	Bitmap[] windBitmaps;
	/**
	 * Per-seat anchors for action icons, set in InitBitmap on the 800x480 grid. DrawFlatActionM
	 * overwrites all four with raw offsets.
	 */
	IntPair[] actionPositions;
	Game game;
	GameEngine gameEngine;
	/**
	 * Holds 18 buttons in InitButton's creation order, and that index is each button's identity
	 * everywhere. Buttons 0 to 3, 6 and 7 are the action buttons GetGameInfo shows and places. 5
	 * continues from the score sheet, 8 opens the quit dialog, 9 and 10 toggle gameEngine.enabled,
	 * 11 asks for a new table, 13 and 14 scroll the fan list, and 15 to 17 pick a chi.
	 */
	BitButtonArray buttons;
	/**
	 * Aliases set in InitBitmap: actionButton is button 1, actionButton2 is button 3, hoverButton
	 * is button 6 and cancelButton is button 7.
	 */
	BitButton actionButton;
	BitButton actionButton2;
	BitButton hoverButton;
	BitButton cancelButton;

	/**
	 * Set by the constructor. While true, onDraw shows only the loading message, onTouchEvent
	 * consumes every touch, and PlaySoundList and zhenrenyuyin play nothing.
	 */
	boolean inputBlocked;
	/**
	 * Copy of the latest discard, written in GetGameInfo for each seat with bDrawPlay set. Chi
	 * buttons 15 to 17, their tile previews in onDraw and the chi commands in onTouchEvent all
	 * build sequences from its suit and rank.
	 */
	Tile currentTile;
	/**
	 * Receives the engine's game state in GetGameInfo. The 2000 chars leave room for the
	 * variable-length player blocks that start at offset 100.
	 */
	char[] charBuffer;
	/**
	 * Tick counter for offline OnTimer calls. While any seat's action is 3, the engine is polled
	 * only on every third tick.
	 */
	int hoverIndex = 0;
	/**
	 * Defaults only: InitBitmap replaces both with the size of bottomTileImages[0]. ChooseMj,
	 * GetChoose, DrawPSSelect and the bottom-hand layouts use them as the cell size of a hand
	 * tile.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;
	/**
	 * Scratch positions for DrawFlatGived, which computes every discard position first and then
	 * draws in reverse. Its 52 slots bound how many discards it can lay out for one seat.
	 */
	int[] discardXs;
	int[] discardYs;
	/**
	 * Score sheet switch. While dealerIndex is 2, a touch outside every button clears it, so
	 * DrawScore hides the sheet while the finger is down. ACTION_UP and button 5 set it again.
	 */
	boolean enabled = true;

	/**
	 * drawSezi keeps this true whenever dealerIndex is not 3 and clears it on the first dice
	 * frame. The start-of-dice work therefore runs once per dice phase.
	 */
	private boolean firstDraw = true;
	/**
	 * Set once the dice sound has played in the current dice phase; cleared when a new dice phase
	 * starts.
	 */
	private boolean diceSoundPlayed = false;
	/**
	 * Defaults, replaced by the screen size in the constructor. The one-argument changePix_X and
	 * changePix_Y scale against these.
	 */
	public int nWidth = 480;
	public int nHeight = 320;
	Context context;
	int flatTopOffset = 50;
	/**
	 * Offset that centres a fixed design area, computed in the constructor and clamped to 0.
	 * onDraw sets both back to 0 at the start of every frame, so drawing code that adds them then
	 * works from the top-left corner.
	 */
	public int nAllLeft = 0;
	public int nAllTop = 0;
	/**
	 * Fan-list line counter used by DrawScore and DrawScoreM. DrawFlatPEM declares a local with
	 * the same name.
	 */
	int offsetY = 0;
	/**
	 * Number of fan entries the score sheet scrolls past. Buttons 13 and 14 step it and button 5
	 * resets it to 0.
	 */
	int fanSkipCount = 0;
	/**
	 * Largest number of fan lines the score sheet shows at once.
	 */
	int maxFanLines = 10;
	Timer refreshTimer;
	/**
	 * Counts online OnTimer calls; every fifth call checks gameEngine.ontime().
	 */
	int frameCounter = 0;
	int marginLeft = 8;
	int buttonHeight = 35;

	/**
	 * Draws a seat-oriented tile face clipped to a shorter box. The sprite index is the suit's
	 * block start plus rank minus 1, so TONG rank 5 gives 18 + 4 = 22. Indexes of 34 or more,
	 * which includes every BUHUA tile, draw nothing because the seat sprite arrays hold 34 images.
	 * dir 0 to 3 pick bottomTiles, leftTiles, topTiles and rightTiles; any other value draws
	 * nothing.
	 */
	public void DrawCCMjNull(Canvas canvas, Tile tile, int x, int y, int dir) {
		int img = 0;
		// image index: suit base plus rank; an empty tile uses index 1
		boolean ok = (tile.suit != 0) || (tile.rank != 0);
		if (ok) {
			img = 0;
			switch (tile.suit) {
			case WAN:
				img = 0;
				break;
			case TIAO:
				img = 9;
				break;
			case TONG:
				img = 18;
				break;
			case ZI:
				img = 27;
				break;
			case BUHUA:
				img = 34;
				break;
			}
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		// The early return comes before canvas.save(), so it never leaves a save without a
		// matching restore.
		if (img < 0 || img >= 34) {
			return;
		}
		// Saves the canvas so that the clip set in the switch is undone by restore() below.
		// Without this pair, each call would narrow the clip for everything drawn after it.
		canvas.save();
		Bitmap mjBottom = null;
		switch (dir) {
			case 0:
				// Clips to the sprite's width and to its height minus changePix_Y(14), which hides
				// the bottom strip of the face. At nHeight 720 that strip is 21 pixels.
				canvas.clipRect(x, y, x + bottomTiles[0].getWidth(), y + bottomTiles[0].getHeight() - changePix_Y(14));
				mjBottom = bottomTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			case 1:
				canvas.clipRect(x, y, x + leftTiles[0].getWidth(), y + leftTiles[0].getHeight() - changePix_Y(14));
				mjBottom = leftTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 2:

				// Seats 2 and 3 delegate clipping to DrawHelper.TileSpacer.clipTile, sized from
				// the first sprite of the array that is drawn.
				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x + topTiles[0].getWidth());

				mjBottom = topTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 3:

				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			default:
				break;
		}
		canvas.restore();
	}

	/**
	 * Same index rule and clip-then-draw pattern as DrawCCMjNull, except that seats 0 and 1 clip
	 * through TileLayout.clipTileTrimmed and seat 1 draws rightTiles. DrawFlatGivedH uses it for
	 * bottom-seat discards from index 11 on and for right-seat tiles that continue a row.
	 */
	public void DrawCCMjNullH(Canvas canvas, Tile tile, int x, int y, int dir) {
		int img = 0;
		boolean ok = (tile.suit != 0) || (tile.rank != 0);
		if (ok) {
			img = 0;
			switch (tile.suit) {
			case WAN:
				img = 0;
				break;
			case TIAO:
				img = 9;
				break;
			case TONG:
				img = 18;
				break;
			case ZI:
				img = 27;
				break;
			case BUHUA:
				img = 34;
				break;
			}
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		if (img < 0 || img >= 34) {
			return;
		}
		canvas.save();
		Bitmap mjBottom = null;
		switch (dir) {
			case 0:

				// The trim here is -20, matching the -20 row steps in DrawFlatGivedH.
				// DrawCCMjNullM and DrawCCMjNullPad pass other trims for their own layouts.
				TileLayout.clipTileTrimmed(bottomTiles[0], y, -20, canvas, x, y, x + bottomTiles[0].getWidth());

				mjBottom = bottomTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			case 1:

				TileLayout.clipTileTrimmed(rightTiles[0], y, -20, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 2:

				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x + topTiles[0].getWidth());

				mjBottom = topTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 3:

				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			default:
				break;
		}
		canvas.restore();
	}

	/**
	 * Has cases for WAN, TIAO, TONG and ZI. The trims are -14 for bottom and -13 for left.
	 */
	public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int dir) {
		// Called by DrawFlatGivedM for bottom-seat discards from index 11 on and for right-seat
		// tiles that continue a row. Its trims equal that method's row steps.
		int img = 0;
		boolean ok = (tile.suit != 0) || (tile.rank != 0);
		if (ok) {
			img = 0;
			switch (tile.suit) {
			case WAN:
				img = 0;
				break;
			case TIAO:
				img = 9;
				break;
			case TONG:
				img = 18;
				break;
			case ZI:
				img = 27;
				break;

			}
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		// 34 is the first index past the ZI block.
		if (img < 0 || img >= 34) {
			return;
		}
		canvas.save();
		Bitmap mjBottom = null;
		switch (dir) {
			case 0:

				TileLayout.clipTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, x + bottomTiles[0].getWidth());

				mjBottom = bottomTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 1:

				TileLayout.clipTileTrimmed(rightTiles[0], y, -13, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 2:

				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x + topTiles[0].getWidth());

				mjBottom = topTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 3:

				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			default:
				break;
		}
		canvas.restore();
	}

	/**
	 * Variant for the DrawFlatGivedPad layout. It trims -14 for seat 0 and -20 for seat 1,
	 * matching the steps there, and DrawFlatGivedPad calls it only for right-seat tiles that
	 * continue a row.
	 */
	public void DrawCCMjNullPad(Canvas canvas, Tile tile, int x, int y, int dir) {
		int img = 0;
		boolean ok = (tile.suit != 0) || (tile.rank != 0);
		if (ok) {
			img = 0;
			switch (tile.suit) {
			case WAN:
				img = 0;
				break;
			case TIAO:
				img = 9;
				break;
			case TONG:
				img = 18;
				break;
			case ZI:
				img = 27;
				break;
			case BUHUA:
				img = 34;
				break;
			}
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		if (img < 0 || img >= 34) {
			return;
		}
		canvas.save();
		Bitmap mjBottom = null;
		switch (dir) {
			case 0:

				TileLayout.clipTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, x + bottomTiles[0].getWidth());

				mjBottom = bottomTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			case 1:

				TileLayout.clipTileTrimmed(rightTiles[0], y, -20, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 2:

				DrawHelper.TileSpacer.clipTile(topTiles[0], y, canvas, x, y, x + topTiles[0].getWidth());

				mjBottom = topTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);
				break;
			case 3:

				DrawHelper.TileSpacer.clipTile(rightTiles[0], y, canvas, x, y, x + rightTiles[0].getWidth());

				mjBottom = rightTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			default:
				break;
		}
		canvas.restore();
	}

	/**
	 * Draws each seat's avatar, name and score. Offline, every seat is drawn from
	 * avatarImages[seatIds[i]], its RoleName, and an avatarFrame holding the score digits. Online,
	 * a seat appears only while its pendingFlag is set, its name comes from
	 * gameEngine.playerNames, and the jianke badge shows while hasJianke is set and dealerIndex is
	 * not 1.
	 */
	public void DrawFlatAvatar(Canvas canvas) {
		// All positions are on the 800x480 grid scaled by nWidth and nHeight. At 1280x720,
		// avatarRightX = 740 * 1280 / 800 = 1184 and avatarSelfY = 329 * 720 / 480 = 493.
		final int avatarSelfX = changePix_X(0, nWidth);
		final int avatarSelfY = changePix_Y(329, nHeight);
		final int avatarRightX = changePix_X(740, nWidth);
		final int avatarRightY = changePix_Y(110, nHeight);
		final int avatarTopX = changePix_X(542, nWidth);
		final int avatarTopY = changePix_Y(0, nHeight);
		final int avatarLeftX = changePix_X(0, nWidth);
		final int avatarLeftY = changePix_Y(110, nHeight);
		final int nameSelfX = changePix_X(55, nWidth);
		final int nameSelfY = changePix_Y(339, nHeight);
		final int nameRightX = changePix_X(725, nWidth);
		final int nameRightY = changePix_Y(170, nHeight);
		final int nameTopX = changePix_X(600, nWidth);
		final int nameTopY = changePix_Y(0, nHeight);
		final int nameLeftX = changePix_X(0, nWidth);
		final int nameLeftY = changePix_Y(170, nHeight);
		final int scoreSelfX = changePix_X(55, nWidth);
		final int scoreSelfY = changePix_Y(364, nHeight);
		// Subtracting the frame width right-aligns the right seat's frame, because
		// changePix_X(800, nWidth) is nWidth itself.
		final int scoreRightX = changePix_X(800, nWidth) - avatarFrame.getWidth();
		final int scoreRightY = changePix_Y(195, nHeight);
		final int scoreTopX = changePix_X(600, nWidth);
		final int scoreTopY = changePix_Y(25, nHeight);
		final int scoreLeftX = changePix_X(0, nWidth);
		final int scoreLeftY = changePix_Y(195, nHeight);
		if (gameEngine.loggedIn == false) {

			// seatIds chooses which of the 12 avatars and RoleName entries a seat shows.
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], avatarSelfX, avatarSelfY, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[1]], avatarRightX, avatarRightY, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[2]], avatarTopX, avatarTopY, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[3]], avatarLeftX, avatarLeftY, null);
			Paint paint = TileLayout.colorPaint(Color.WHITE);

			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);

			canvas.drawText(RoleName[gameEngine.seatIds[0]], nameSelfX, nameSelfY
					+ Utils.changePix_Y(20), paint);
			canvas.drawText(RoleName[gameEngine.seatIds[1]], nameRightX, nameRightY
					+ Utils.changePix_Y(20), paint);
			canvas.drawText(RoleName[gameEngine.seatIds[2]], nameTopX, nameTopY + Utils.changePix_Y(20), paint);
			canvas.drawText(RoleName[gameEngine.seatIds[3]], nameLeftX, nameLeftY + Utils.changePix_Y(20), paint);
			JoyDraw(canvas, avatarFrame, scoreSelfX, scoreSelfY, null);
			JoyDraw(canvas, avatarFrame, scoreRightX, scoreRightY, null);
			JoyDraw(canvas, avatarFrame, scoreTopX, scoreTopY, null);
			JoyDraw(canvas, avatarFrame, scoreLeftX, scoreLeftY, null);
			// Digits start 25 design pixels in from each frame's corner and 5 down.
			DrawNum(canvas, game.players[0].score,  Utils.changePix_X(25)+scoreSelfX,
					 Utils.changePix_Y(5)+ scoreSelfY);
			DrawNum(canvas, game.players[1].score,Utils.changePix_X(25)+ scoreRightX,
					 Utils.changePix_Y(5)+ scoreRightY);
			DrawNum(canvas, game.players[2].score,  Utils.changePix_X(25)+scoreTopX, Utils.changePix_Y(5)+ scoreTopY);
			DrawNum(canvas, game.players[3].score,  Utils.changePix_X(25)+scoreLeftX,Utils.changePix_Y(5)+ scoreLeftY);
		} else {
			Paint paint = new Paint();

			paint.setTextSize(changePix_Y(18));
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			// Online layout: every seat is optional, and positions are offset from avatar sizes
			// rather than from fixed frames.
			if (game.players[0].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], 0, nHeight + 0
						- avatarImages[0].getHeight() - mjheight - changePix_Y(10), null);
				canvas.drawText(gameEngine.playerNames[0], changePix_X(5) + (0 + avatarImages[0].getWidth()),
						nHeight + 0 - mjheight - changePix_Y(40), paint);
				DrawNum(canvas, game.players[0].score,
						changePix_X(5) + (0 + avatarImages[0].getWidth()),
						nHeight + 0 - mjheight - changePix_Y(35));
				// Side effect: the engine's copy of the local score is refreshed only on frames
				// where seat 0 is pending.
				gameEngine.myscore = game.players[0].score;
				if (game.players[0].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,TileLayout.centerX(jiankeBitmap,nWidth,2),
							nHeight + 0 - jiankeBitmap.getHeight() - mjheight
									- changePix_Y(10), null);
				}
			}
			if (game.players[1].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[1]], changePix_X(800) + 0
						- avatarImages[1].getWidth(), changePix_Y(110) + 0, null);
				canvas.drawText(gameEngine.playerNames[1], changePix_X(725) + 0,changePix_Y(130) + 0
								+ avatarImages[1].getHeight(), paint);
				DrawNum(canvas, game.players[1].score, changePix_X(725) + 0,
						changePix_Y(135) + 0 + avatarImages[1].getHeight());
				if (game.players[1].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,
							(float) (nWidth + 0
									- jiankeBitmap.getWidth()
									- changePix_X(85)),
							changePix_Y(130) + 0 + avatarImages[1].getHeight(), null);
				}
			}
			if (game.players[2].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[2]], changePix_X(550) + 0, 0, null);
				canvas.drawText(gameEngine.playerNames[2], changePix_X(550) + 0
						+ avatarImages[2].getWidth(), changePix_Y(20), paint);
				DrawNum(canvas, game.players[2].score, changePix_X(550) + 0
						+ avatarImages[2].getWidth(), changePix_Y(25) + 0);
				if (game.players[2].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,TileLayout.centerX(jiankeBitmap,nWidth,2), changePix_Y(80) + 0, null);
				}
			}
			if (game.players[3].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[3]], 0, changePix_Y(110) + 0, null);
				canvas.drawText(gameEngine.playerNames[3], 0, changePix_Y(130) + 0
						+ avatarImages[3].getHeight(), paint);
				DrawNum(canvas, game.players[3].score, 0, changePix_Y(135) + 0
						+ avatarImages[3].getHeight());
				if (game.players[3].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,
							(float) (0
									+ jiankeBitmap.getWidth()
									+ changePix_X(50)),
							changePix_Y(130) + 0 + avatarImages[1].getHeight(), null);
				}
			}
			
		}

	}
	/**
	 * Compact layout in raw pixels rather than scaled ones. Offline it shows four avatars and
	 * scores with no names. Online it follows the same pendingFlag and jianke rules as
	 * DrawFlatAvatar, with nAllLeft and nAllTop added.
	 */
	public void DrawFlatAvatarM(Canvas canvas) {
		if (gameEngine.loggedIn == false) {
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], 0, nHeight - avatarImages[0].getHeight()
					- mjheight, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[1]], nWidth - avatarImages[1].getWidth(), 80, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[2]], nAllLeft + 320, 0, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[3]], 0, 80, null);
			DrawNum(canvas, game.players[0].score, 5 + avatarImages[0].getWidth(), nHeight - 31
					- mjheight + 17);
			DrawNum(canvas, game.players[1].score, nWidth - avatarImages[1].getWidth(), 80 + avatarImages[1]
					.getHeight() + 17);
			DrawNum(canvas, game.players[2].score, nAllLeft + 320 + avatarImages[2].getWidth(), 17);
			DrawNum(canvas, game.players[3].score, 0, 80 + avatarImages[3].getHeight()
					+ 17);
		} else {
			Paint paint = new Paint();

			// Text size 18 is in raw pixels here, whereas DrawFlatAvatar scales it.
			paint.setTextSize(18);
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			if (game.players[0].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], nAllLeft + 0, nAllTop + nHeight
						- avatarImages[0].getHeight() - mjheight - 10, null);
				canvas.drawText(gameEngine.playerNames[0],DrawHelper.TileSpacer.rightOf(avatarImages[0],nAllLeft,5), nAllTop + nHeight - 50
						- mjheight - 10 + 20, paint);
				DrawNum(canvas, game.players[0].score,
						DrawHelper.TileSpacer.rightOf(avatarImages[0],nAllLeft,5),
						nAllTop + nHeight - 50 - mjheight - 10 + 25);
				if (game.players[0].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,TileLayout.centerX(jiankeBitmap,nWidth,2),
							nAllTop + nHeight - jiankeBitmap.getHeight() - mjheight
									 - 10, null);
				}
			}
			if (game.players[1].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[1]], nAllLeft + nWidth
						- avatarImages[1].getWidth(), nAllTop + 110, null);
				canvas.drawText(gameEngine.playerNames[1], nAllLeft + nWidth - 75,TileLayout.below(avatarImages[1], nAllTop + 110, 20), paint);
				DrawNum(canvas, game.players[1].score, nAllLeft + nWidth - 75, nAllTop + 110
						+ avatarImages[1].getHeight() + 25);
				if (game.players[1].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap, nAllLeft + nWidth - 75 - jiankeBitmap.getWidth()
							- 10, TileLayout.below(avatarImages[1], nAllTop + 110, 20), null);
				}
			}
			if (game.players[2].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[2]], nAllLeft + 250, nAllTop + 0, null);
				canvas.drawText(gameEngine.playerNames[2], nAllLeft + 250 + avatarImages[2].getWidth(),
						nAllTop + 0 + 20, paint);
				DrawNum(canvas, game.players[2].score, nAllLeft + 250 + avatarImages[2].getWidth(),
						nAllTop + 0 + 25);
				if (game.players[2].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,TileLayout.centerX(jiankeBitmap,nWidth,2), nAllTop + 0 + 80, null);
				}
			}
			if (game.players[3].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[3]], nAllLeft + 0, nAllTop + 110, null);
				canvas.drawText(gameEngine.playerNames[3], nAllLeft + 0,TileLayout.below(avatarImages[3], nAllTop + 110, 20), paint);
				DrawNum(canvas, game.players[3].score, nAllLeft + 0, nAllTop + 110
						+ avatarImages[3].getHeight() + 25);
				if (game.players[3].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,DrawHelper.TileSpacer.rightOf(jiankeBitmap, nAllLeft, 50),TileLayout.below(avatarImages[1], nAllTop + 110, 20), null);
				}
			}

		}

	}

	// A wall cell of 2 holds a stack of two tiles, a cell of 1 a single tile.
	public void DrawFlatCC(Canvas canvas, char[] tiles) {
		// Draws the wall from 72 cells, 18 per side. Cells 36 to 53 form one row from left to
		// right. Cells 17 down to 0 form the other row, so cell 17 is leftmost. Cells 35 down to
		// 18 form the left column from top to bottom, and cells 54 to 71 the right column. A cell
		// of 0 draws nothing.
		float nX1, nX2;
		// Local copy that shadows the field of the same name; it is passed to
		// LayoutUtil.centerOffset.
		int nWidth = this.nWidth;

		int DeveloperVector = 2;

		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					// The base tile of a stack is drawn first, so the second copy, placed through
					// LayoutUtil.offsetSum with -5, paints over it.
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 62, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, flatTopOffset, 62, -5), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX), nAllTop
							+ flatTopOffset + 62, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				// 17 - i reverses this row: with i = 0 the leftmost slot shows cell 17.
				if (tiles[17 - i] == 2) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 300, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, flatTopOffset, 300, -5), null);
				} else if (tiles[17 - i] == 1) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + flatTopOffset + 300, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 142;
			int nstartY = nAllTop + 50 + flatTopOffset;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				// Column cells are 15 pixels apart, so 18 cells span 270 pixels below nstartY. A
				// stacked cell draws its second tile 8 pixels higher.
				int nY = i * 15 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			// The right column runs forward from cell 54, so cell 71 sits lowest.
			nX2 = nAllLeft + 620;
			int nstartY = nAllTop + 50 + flatTopOffset;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 15 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}

	}

	/**
	 * Same cell order as DrawFlatCC at fixed raw offsets. The rows sit at nAllTop + 120 and
	 * nAllTop + 459, and stacks use -10. The columns sit at x 143 and 800, start at nAllTop + 95
	 * and use 19-pixel steps with stacks 8 pixels higher.
	 */
	public void DrawFlatCCH(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth = this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 30 + 90, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 30, 90, -10), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 30 + 90, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459 - 10, null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpDrawBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpDrawBitmap, i, nstartX),
							nAllTop + 459, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 130 + 13;
			int nstartY = nAllTop + 50 + 30 + 15;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			nX2 = nAllLeft + 800;
			int nstartY = nAllTop + 50 + 30 + 15;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	/**
	 * Same cell order as DrawFlatCC for a smaller layout. nstartX also adds nAllLeft, rows pass -3
	 * for stacks, and columns step 9 pixels with stacks 4 pixels higher.
	 */
	public void DrawFlatCCM(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth =this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector) + nAllLeft;
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							nAllTop + 50 + 26, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(dealBitmaps[0], i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 50, 26, -3), null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop + 50
							+ 26, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							nAllTop + 30 + 217, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							LayoutUtil.offsetSum(nAllTop, 30, 217, -3), null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];

					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX),
							nAllTop + 30 + 217, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 70;
			int nstartY = nAllTop + 42 + 20;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				int nY = i * 9 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 4, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}

		{
			nX2 = nAllLeft + 390;
			int nstartY = nAllTop + 42 + 20;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 9 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 4, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	/**
	 * Same cell order as DrawFlatCC. The rows sit at nAllTop + 135 and nAllTop + 530. The columns
	 * sit at x 190 and 1030, start 180 below nAllTop and step 19 pixels.
	 */
	public void DrawFlatCCPad(Canvas canvas, char[] tiles) {

		float nX1, nX2;
		int nWidth = this.nWidth;

		int DeveloperVector = 2;
		Bitmap tmpTileBitmap = dealBitmaps[0];
		int nstartX = LayoutUtil.centerOffset(tmpTileBitmap, 18, nWidth, DeveloperVector);

		{
			for (int i = 0; i < 18; i++) {
				if (tiles[i + 36] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135 - 10, null);
				} else if (tiles[i + 36] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 135, null);
				}
			}
		}
		{
			for (int i = 0; i < 18; i++) {
				if (tiles[17 - i] == 2) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530, null);
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530 - 10, null);
				} else if (tiles[17 - i] == 1) {
					Bitmap tmpBitmap = dealBitmaps[0];
					JoyDraw(canvas, dealBitmaps[0], LayoutUtil.tileLeft(tmpBitmap, i, nstartX), nAllTop
							+ 530, null);
				}
			}
		}

		{
			nX1 = nAllLeft + 130 + 60;
			int nstartY = nAllTop + 135 + 45;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[35 - i];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX1, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX1, nY, null);
			}
		}
		{
			nX2 = nAllLeft + 1030;
			int nstartY = nAllTop + 135 + 45;
			for (int i = 0; i < 18; i++) {
				char c = (char) tiles[i + 54];
				int nY = i * 19 + nstartY;
				if (c == 2) {
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
					JoyDraw(canvas, dealBitmaps[1], nX2, nY - 8, null);
				} else if (c == 1)
					JoyDraw(canvas, dealBitmaps[1], nX2, nY, null);
			}
		}
	}

	// Each following row of discarded tiles is two tiles shorter and starts one tile further in.
	public void DrawFlatGivedH(Canvas canvas) {
		// Four blocks, one per seat, each walking that player's GivedMj in order. nEdge is the
		// index that opens the next row and nEach is that row's length. Starting from 11, rows
		// hold 11, 9, 7, 5, 3 and 1 tiles (indexes 0-10, 11-19, 20-26, 27-31, 32-34 and 35). After
		// that nEach is negative and every further tile opens a row of its own.
		int nX, nY;
		{
			nX = nAllLeft + 311 - 60;
			nY = nAllTop + 400 + 26 - 50;
			int nstartX = nAllLeft + 311 - 60;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[0].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextY(bottomTiles[0], -20, nY);
					// Once nEach is no longer positive, nX stays where it is, so the single-tile
					// rows stack at the last start column.
					if (nEach > 0)
						nX = nstartX + (bottomTiles[0].getWidth());
					nstartX = nX;
				} else if (i != 0) {
					nX = nX + bottomTiles[0].getWidth();
				}
				// Bottom discards after the first row go through the trimmed DrawCCMjNullH; the
				// first row draws whole tiles.
				if (i >= 11)
					DrawCCMjNullH(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
				else
					DrawCCMj(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
			}
		}

		{
			// Top seat: tiles run leftward from nX, and each new row starts one tile left of the
			// previous row's start.
			nX = nAllLeft + 642 + 54;
			nY = nAllTop + 140 - 20;
			int nstartX = nX;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[2].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextX(topTiles[0], -20, nY);
					nstartX -= topTiles[0].getWidth();
					nX = nstartX;
				} else if (i != 0) {
					nX = nX - topTiles[0].getWidth();
				}
				DrawCCMj(canvas, game.players[2].GivedMj[i], nX,
						nY, 2);
			}
		}

		{
			// Left seat: rows hold 9, 7, 5, 3 and 1 tiles, breaking at indexes 9, 16, 21, 24 and
			// 25. Each new row moves one tile width right whether or not nEach is still positive.
			nX = nAllLeft + 216 - 86;
			nY = nAllTop + 155 - 20;
			int nstartY = nAllTop + 155 - 20;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX + leftTiles[0].getWidth();
					nstartY = LayoutUtil.nextX(leftTiles[0], -20, nstartY);
					nY = nstartY;
				} else if (i != 0) {
					nY = LayoutUtil.nextX(leftTiles[0], -20, nY);
				}
				DrawCCMj(canvas, game.players[3].GivedMj[i], nX,
						nY, 3);
			}
		}
		{
			nX = nAllLeft + 730 + 60;
			nY = nAllTop + 368 + 14;
			int nstartY = nAllTop + 368 + 14;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[1].GivedMjNum; i++) {
				// newRow stays true for a tile that continues a row and is cleared at a row start,
				// so only continuing tiles take the trimmed draw.
				boolean newRow = true;
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX - rightTiles[0].getWidth();
					nstartY = LayoutUtil.nextY(rightTiles[0], -20, nstartY);
					nY = nstartY;
					newRow = false;
				} else if (i != 0) {
					nY = LayoutUtil.nextY(rightTiles[0], -20, nY);
				}
				// the first tile of each row is drawn in full
				if (i != 0 && newRow)
					DrawCCMjNullH(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
			}
		}

	}

	/**
	 * Same row scheme as DrawFlatGivedH for the smaller layout. Row steps pass -14 for the bottom
	 * and top seats and -13 for the side seats. The starting y of the top and side seats includes
	 * buttonHeight, and trimmed draws go through DrawCCMjNullM.
	 */
	public void DrawFlatGivedM(Canvas canvas) {
		int nX, nY;
		{
			nX = nAllLeft + 150 - 40;
			nY = nAllTop + 25 + 190 + 17;
			int nstartX = nAllLeft + 150 - 40;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[0].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextY(bottomTiles[0], -14, nY);
					if (nEach > 0)
						nX = nstartX + (bottomTiles[0].getWidth());
					nstartX = nX;
				} else if (i != 0) {
					nX = nX + bottomTiles[0].getWidth();
				}
				if (i >= 11)
					DrawCCMjNullM(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
				else
					DrawCCMj(canvas, game.players[0].GivedMj[i], nX,
							nY, 0);
			}
		}

		{
			nX = (nAllLeft + 320 + 27);
			nY = (this.buttonHeight + nAllTop + 56) - 13;
			int nstartX = nX;
			int nEdge = 11;
			int nEach = 11;
			for (int i = 0; i < game.players[2].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nY = LayoutUtil.nextX(topTiles[0], -14, nY);
					nstartX -= topTiles[0].getWidth();
					nX = nstartX;
				} else if (i != 0) {
					nX = nX - topTiles[0].getWidth();
				}
				DrawCCMj(canvas, game.players[2].GivedMj[i], nX,
						nY, 2);
			}
		}

		{
			nX = nAllLeft + 107 - 38;
			nY = (this.buttonHeight + nAllTop + 64) - 10;
			int nstartY = (this.buttonHeight + nAllTop + 64) - 10;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX + leftTiles[0].getWidth();
					nstartY = LayoutUtil.nextX(leftTiles[0], -13, nstartY);
					nY = nstartY;
				} else if (i != 0) {
					nY = LayoutUtil.nextX(leftTiles[0], -13, nY);
				}
				DrawCCMj(canvas, game.players[3].GivedMj[i], nX,
						nY, 3);
			}
		}
		{
			nX = nAllLeft + 360 + 15;
			nY = buttonHeight + nAllTop + 170 + 12;
			int nstartY = buttonHeight + nAllTop + 170 + 12;
			int nEdge = 9;
			int nEach = 9;
			for (int i = 0; i < game.players[1].GivedMjNum; i++) {
				boolean newRow = true;
				if (i == nEdge) {
					nEach -= 2;
					if (nEach <= 0) {
						nEdge += 1;
					} else {
						nEdge += nEach;
					}
					nX = nX - rightTiles[0].getWidth();
					nstartY = LayoutUtil.nextY(rightTiles[0], -13, nstartY);
					nY = nstartY;
					newRow = false;
				} else if (i != 0) {
					nY = LayoutUtil.nextY(rightTiles[0], -13, nY);
				}
				// the first tile of each row is drawn in full
				if (i != 0 && newRow)
					DrawCCMjNullM(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nX,
							nY, 1);
			}
		}

	}

	/**
	 * Same row scheme again under other names. nXnum or nYnum is the index that opens a row, nRest
	 * is that row's length, and nRowLeft or nRowTop is the row's start. Bottom tiles from index 11
	 * use DrawCCMjNull; right-seat tiles that continue a row use DrawCCMjNullPad.
	 */
	public void DrawFlatGivedPad(Canvas canvas) {
		{
			int nTop = nAllTop + 450;
			int nLeft = nAllLeft + 400;
			int nRowLeft = nAllLeft + 400;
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
					if (nRest > 0)
						nLeft = nRowLeft + bottomTiles[0].getWidth();
					nRowLeft = nLeft;
				} else if (i != 0)
					nLeft += bottomTiles[0].getWidth();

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
			int nYnum = 9;
			int nRest = 9;
			for (int i = 0; i < game.players[3].GivedMjNum; i++) {
				if (i == nYnum) {
					nRest -= 2;
					if (nRest <= 0)
						nYnum++;
					else
						nYnum += nRest;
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
				// Index 0 always opens the first row, so it is drawn whole even though the else
				// branch set bNull.
				if (i == 0)
					bNull = false;

				if (bNull)
					DrawCCMjNullPad(canvas, game.players[1].GivedMj[i], nLeft, nTop, 1);
				else
					DrawCCMj(canvas, game.players[1].GivedMj[i], nLeft, nTop, 1);
			}
		}
	}
	
	/**
	 * Draws the top seat on the 800x480 grid, left to right from x = 200: the winning or drawn
	 * tile, then the hand, then melds. While dealerIndex is 1, the hand and the first three tiles
	 * of a concealed kong appear as backs; otherwise their faces are shown.
	 */
	public void DrawFlatPN(Canvas canvas) {
		int offset = changePix_X(200,nWidth);
		// A winner's extraTile takes the first slot and pushes the hand right by 32 + 10 design
		// pixels. A drawn tile instead shows as one back, 35 design pixels left of the hand.
		if (game.players[2].bhu) {
			DrawCCMj( canvas, game.players[2].extraTile, offset, changePix_Y(70,nHeight)
					, 2 );
			offset += changePix_X(32,nWidth)+changePix_X(10,nWidth);
		}
			
		else if ( game.players[2].bHand )				
			JoyDraw(canvas,backTileImages[2] , offset-changePix_X(32,nWidth)-changePix_X(3,nWidth), changePix_Y(70,nHeight), null );
			
		if ( game.dealerIndex ==1){
			for( int i = 0 ; i < game.players[2].CardNum ; i++ ){				
				JoyDraw(canvas,backTileImages[2] , TileLayout.offsetX(backTileImages[2], i, offset), changePix_Y(70,nHeight), null );				
			}
			// offset moves past the hand by the raw back-tile width in this branch and by 32
			// design pixels per tile in the other, so the melds clear whichever row was drawn.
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
			// A kong with m_nGangType 0 shows its fourth tile as a dealBitmaps[0] back; other
			// kongs show tiles[3] face up.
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
				
				// offset has already moved 96 design pixels past the meld's start, so subtracting
				// 64 lands on the middle tile. The back sits over that tile, raised by
				// Utils.changePix_Y(11).
				JoyDraw(canvas,dealBitmaps[0], offset-changePix_X(32,nWidth)*2, changePix_Y(70,nHeight)-Utils.changePix_Y(11), null);
			}else{
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[0], offset, changePix_Y(70,nHeight), 2 );
							
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[1], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight), 2 );
							
				DrawCCMj( canvas, game.players[2].gMj[i].tiles[2], offset+changePix_X(32,nWidth)*2, changePix_Y(70,nHeight), 2 );
				
				if(game.players[2].gMj[i].count == 4){
					DrawCCMj( canvas, game.players[2].gMj[i].tiles[3], offset+changePix_X(32,nWidth), changePix_Y(70,nHeight)-changePix_Y(10,nHeight), 2 );
				}
								
				offset+=changePix_X(32,nWidth)*3;
			}
			
			// Five design pixels separate consecutive melds.
			offset+=changePix_X(5,nWidth);
		}
	}
	
	/**
	 * Compact right-seat layout in raw pixels. The drawn or winning tile is at the top, the hand
	 * runs down beneath it (12 pixels per back, 16 per face), and melds follow in 16-pixel steps.
	 * offsetY here is a local that hides the field used by the score sheet.
	 */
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

			offsetY += 16 * 3;
			offsetY += 5;
		}
	}

	/**
	 * Draws the local player's row on a 1280x720 design grid: hand tiles with disabled masks,
	 * melds at the left, and the drawn or winning tile in the last slot. m_bEnabled holds CardNum
	 * + 1 flags, the extra one belonging to the drawn tile.
	 */
	public void DrawFlatPS(Canvas canvas) {

		// Right-aligns the hand, leaving one 89-pixel slot for the drawn tile and a 34-pixel gap.
		// With 13 tiles, 1280 - 1157 - 89 - 34 = 0, so the hand starts at the left edge.
		int cardLeft = 1280 - game.players[0].CardNum * 89 - 89 - 34;
		int cardTop = 592;
		int extraCardLeft = 89;
		int extraCardTop = 128;

		int flowertop = changePix_Y_1280(cardTop, nHeight);

		// extraflowerleft is the scaled 89-pixel tile step; at nWidth 1920 it is 133.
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
			// Melds sit changePix_Y(48) above the bottom of the 480 grid, and xL moves 3 × 32 + 10
			// design pixels per meld.
			int yT = changePix_Y(480, nHeight) - 0 - giveflowertop;
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], xL, yT, 0);

			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], xL + bottomTiles[0].getWidth(), yT, 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, xL), yT, 0);

			if (game.players[0].gMj[i].count == 4) {
				// m_nGangType 0 shows the kong's fourth tile as a back; any other type shows it
				// face up.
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
			// changePix_X(800, nWidth) equals nWidth, so the winning or drawn tile takes the
			// rightmost 89-pixel slot.
			DrawMj(canvas, game.players[0].extraTile, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, 0);
		} else if (game.players[0].bHand) {
			// While bWaiting is set, a backing image is drawn first so that the drawn tile and the
			// windBitmaps marker paint over it.
			if ( game.bWaiting ){
				JoyDraw(canvas,backgroundBitmap, changePix_X(724, nWidth), changePix_Y(347, nHeight), null);
			}
			
			DrawMj(canvas, game.players[0].HandMj, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, 0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas, disabledMask, changePix_X(800, nWidth) - extraflowerleft + 0, flowertop, null);
			}			
			
			if ( game.bWaiting ){
				// Values outside 0 to 6 are written back as 6, which keeps the index into the
				// 7-entry windBitmaps in range. Note that this changes game state from inside a
				// draw call.
				if (game.remainingTiles < 0 || game.remainingTiles >= 7 ) game.remainingTiles=6;
				JoyDraw(canvas,windBitmaps[game.remainingTiles], changePix_X(728) + 0, changePix_Y(301, nHeight), null);				
			}
		}
	}

	/**
	 * Raw-pixel bottom row for a 960-wide layout centred on gameEngine.screenWidth. The hand is
	 * right-aligned before the last slot, melds start at x 0, and the drawn or winning tile takes
	 * the last slot. With screenWidth 1024, 13 tiles and mjwidth 45, nLeft = 960 - 585 - 45 - 8 +
	 * 32 = 354.
	 */
	public void DrawFlatPSH(Canvas canvas) {	
        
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

	/**
	 * Top-seat row in raw pixels: the winning tile or a back, then the hand (as backs while
	 * dealerIndex is 1), then melds, with a gap of 10 passed to the spacing helpers after each
	 * part.
	 */
	public void DrawFlatPNH(Canvas canvas) {
		// This line reads the field nWidth, the screen width. The local nWidth declared below is
		// the tile width, and it hides the field for the rest of the method.
		int nLeft = (nWidth - topTiles[0].getWidth() * 14 - 40) / 2;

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
	
	/**
	 * Same as DrawFlatPNH with the row at nAllTop + 80. The first line again reads the field
	 * nWidth before the local tile-width nWidth hides it.
	 */
	public void DrawFlatPNPad(Canvas canvas) {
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

	/**
	 * Smaller top-seat layout starting at nAllLeft + 100 and nAllTop + 50. The gaps are 8 pixels
	 * after the winning tile, the face-up hand and each meld, and 10 after a row of backs.
	 */
	public void DrawFlatPNM(Canvas canvas) {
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

	/**
	 * Bottom row for the 480-wide layout. The hand is right-aligned to leave the last mjwidth slot
	 * plus 10 pixels for the drawn tile. Melds start at the left edge with a kong's fourth tile
	 * raised over the middle one, and a disabledMask covers each tile whose m_bEnabled flag is
	 * false.
	 */
	public void DrawFlatPSM(Canvas canvas) {
		int nX0 = nAllLeft + 480 - game.players[0].CardNum * mjwidth - mjwidth - 10;

		int nY0 = nHeight - mjheight + 0;

		for (int i = 0; i < game.players[0].CardNum; i++) {
			DrawMj(canvas, game.players[0].Mj[i], i * mjwidth + nX0, nY0,
					0);

			if (game.players[0].m_bEnabled[i] == false) {

				Bitmap bmp = disabledMask;
				JoyDraw(canvas, bmp, i * mjwidth + nX0, nY0, null);

			}

		}

		int nBeforeGangMaxX = 0;

		for (int i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], nBeforeGangMaxX,
					nHeight - 0 - bottomTiles[0].getHeight(), 0);

			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], nBeforeGangMaxX
					+ bottomTiles[0].getWidth(), nHeight - 0
					- bottomTiles[0].getHeight(), 0);

			DrawCCMj(
					canvas,
					game.players[0].gMj[i].tiles[2],
					TileLayout.offsetX(bottomTiles[0], 2, nBeforeGangMaxX),
					nHeight - 0 - bottomTiles[0].getHeight(),
					0);

			if (game.players[0].gMj[i].count == 4) // 明暗杠.
			{
				DrawCCMj(
						canvas,
						game.players[0].gMj[i].tiles[3],
						nBeforeGangMaxX + bottomTiles[0].getWidth(),
						TileLayout.kongTopY(bottomTiles[0], nHeight - 0, -10), 0);
			}
			nBeforeGangMaxX = TileLayout.nextGroupX(bottomTiles[0],
					3, nBeforeGangMaxX, 10);

		}

		if (game.players[0].bhu) {
			Tile kcard0 = game.players[0].extraTile;
			DrawMj(canvas, kcard0, 480 - mjwidth + nAllLeft, nY0, 0);
		} else {
			if (game.players[0].bHand) {
				Tile kcard = game.players[0].HandMj;
				DrawMj(canvas, kcard, 480 - mjwidth + nAllLeft, nY0, 0);

				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false) {

					Bitmap bmp = disabledMask;
					JoyDraw(canvas, bmp, 480 - mjwidth + nAllLeft, nY0, null);

				}
			}

		}

	}

	/**
	 * Same as DrawFlatPSM for a 1280-wide layout centred on gameEngine.screenWidth, with an
	 * 8-pixel gap before the drawn tile.
	 */
	public void DrawFlatPSPad(Canvas canvas) {
		int nX0 = 1280 - game.players[0].CardNum * mjwidth
				- mjwidth - 8 + (gameEngine.screenWidth - 1280) / 2;

		int nY0 = nHeight - mjheight + 0;

		for (int i = 0; i < game.players[0].CardNum; i++) {
			DrawMj(canvas, game.players[0].Mj[i], i * mjwidth + nX0, nY0, 0);
			if (game.players[0].m_bEnabled[i] == false) {

				Bitmap bmp = disabledMask;
				JoyDraw(canvas, bmp, i * mjwidth + nX0, nY0, null);

			}

		}

		int nBeforeX = 0;

		for (int i = 0; i < game.players[0].gMjNum; i++) {
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], nBeforeX,
					nHeight - 0 - bottomTiles[0].getHeight(), 0);

			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], nBeforeX
					+ bottomTiles[0].getWidth(), nHeight - 0
					- bottomTiles[0].getHeight(), 0);

			DrawCCMj(
					canvas,
					game.players[0].gMj[i].tiles[2],
					TileLayout.offsetX(bottomTiles[0], 2, nBeforeX),
					nHeight - 0 - bottomTiles[0].getHeight(),
					0);

			if (game.players[0].gMj[i].count == 4) {
				DrawCCMj(
						canvas,
						game.players[0].gMj[i].tiles[3],
						nBeforeX + bottomTiles[0].getWidth(),
						TileLayout.kongTopY(bottomTiles[0], nHeight - 0, -10),
						0);
			}

			nBeforeX = TileLayout.nextGroupX(bottomTiles[0], 3,
					nBeforeX, 10);
		}

		if (game.players[0].bhu) {
		   Tile kcard0 =game.players[0].extraTile; 
		   DrawMj( canvas,kcard0,1280 - mjwidth + (gameEngine.screenWidth-1280)/2,nY0,0);

		} else {
			if (game.players[0].bHand) {
				Tile kcard=game.players[0].HandMj;
				DrawMj( canvas,kcard,1280 - mjwidth + (gameEngine.screenWidth-1280)/2,nY0,0);
				
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false) {

					Bitmap bmp = disabledMask;
					JoyDraw(canvas, bmp, 1280 - mjwidth + (gameEngine.screenWidth-1280)/2, nY0,  null);
					
				}
				
			}

		}

	}

	/**
	 * Draws a non-negative value with the numberBitmaps digit images, left to right from x. A
	 * negative value is drawn as yellow text instead, and values of 1,000,000 or more draw
	 * nothing. Digits come from dividing by 100000, then 10000, and so on down: 2050 gives 0, 0,
	 * 2, 0, 5, 0, so the two leading zeros are skipped and 2, 0, 5, 0 fill slots 0 to 3.
	 */
	public void DrawNum(Canvas canvas, int nValue, int x, int y)
	{

		if (nValue < 0) {

			Paint paint = new Paint();
			paint.setTextSize(Utils.changePix_Y(22));
			paint.setAntiAlias(true);
			paint.setColor(Color.YELLOW);
			canvas.drawText(Integer.toString(nValue), x, y + Utils.changePix_Y(20), paint);
			return;
		}

		int nTmp;
		int nBaseValue = 100000;

		// Counts the digits drawn so far. It gives both the next slot and whether a zero still
		// counts as leading.
		int nNumRight = 0;

		int[] chipIndex = new int[10];

		for (int i = 0; i < 10; i++)
			chipIndex[i] = 0;

		// Six digit places hold at most 999999.
		if (nValue >= (nBaseValue * 10))
			return;

		chipIndex[5] = nValue / nBaseValue;

		nTmp = nValue - (nBaseValue * chipIndex[5]);

		nBaseValue /= 10;
		chipIndex[4] = nTmp / nBaseValue;

		nTmp = nTmp - (nBaseValue * chipIndex[4]);

		nBaseValue /= 10;
		chipIndex[3] = nTmp / nBaseValue;

		nTmp = nTmp - (nBaseValue * chipIndex[3]);

		nBaseValue /= 10;
		chipIndex[2] = nTmp / nBaseValue;

		nTmp = nTmp - (nBaseValue * chipIndex[2]);

		nBaseValue /= 10;
		chipIndex[1] = nTmp / nBaseValue;

		chipIndex[0] = nTmp - (nBaseValue * chipIndex[1]);
		chipIndex[0] = chipIndex[0] % 10;

		nNumRight = 0;

		for (int i = 5; i >= 0; i--) {
			if (chipIndex[i] < 0 || chipIndex[i] > 9)
				continue;

			// leading zeros are skipped, the last digit is always drawn
			if (nNumRight == 0 && i != 0 && chipIndex[i] <= 0)
				continue;

			JoyDraw(canvas, numberBitmaps[chipIndex[i]], TileLayout.offsetX(
					numberBitmaps[0], nNumRight, x), y, null);

			nNumRight++;
		}
	}

	/**
	 * Draws the end-of-hand sheet while dealerIndex is 2. Buttons 5, 13 and 14 are hidden first on
	 * every call and shown again only when the sheet is drawn, so they vanish as soon as a seat
	 * has a pending action or dealerIndex changes. The first qualifying frame pauses the engine
	 * and sends handler message 21; while gameEngine.paused stays true nothing is drawn.
	 */
	public void DrawScore(Canvas canvas) {

		// 任何人操作的时候不显示小计
		buttons.GetButton(13).Visibled = false;
		buttons.GetButton(14).Visibled = false;
		buttons.GetButton(5).Visibled = false;

		boolean anyActionSelected = false;

		// Any seat with an action above 0 keeps the sheet hidden.
		for (int i = 0; i < 4; i++) {
			if (game.players[i].action > 0)
				anyActionSelected = true;
		}

		if (game.dealerIndex != 2) {
			return;
		}
		// enabled is cleared while a finger is down outside the buttons, so pressing the screen
		// hides the sheet.
		if (enabled && !anyActionSelected) {
			if (isVisible) {
				gameEngine.paused = true;

				gameEngine.handler.sendEmptyMessage(21);

				isVisible = false;
			}
			if (gameEngine.paused == true) {

				buttons.GetButton(5).Visibled = false;

				return;
			} else {
				buttons.GetButton(5).Visibled = true;

			}

			Paint p = TileLayout.newPaint(Color.WHITE);
			p.setTextSize(changePix_Y(22));
			p.setAntiAlias(true);
			p.setTypeface(Typeface.create(Typeface.SANS_SERIF,
					Typeface.BOLD));

			// The winner is the highest-numbered seat with bhu set. If no seat has it, diceBitmap
			// is drawn instead of the sheet.
			int indexwin = -1;

			for (int i = 0; i < 4; i++) {
				if (game.players[i].bhu)
					indexwin = i;
			}

			if (indexwin == -1) {
				JoyDraw(canvas, diceBitmap, 0, Utils.changePix_Y(190), null);

				return;

			}

			buttons.GetButton(13).Visibled = true;
			buttons.GetButton(14).Visibled = true;
			JoyDraw(canvas, scoreBackground, 0, 0, null);

			p.setColor(Color.GRAY);
			canvas.drawText("触摸屏幕查看底牌 ", Utils.changePix_X(80), Utils.changePix_Y(450), p);

			p.setColor(Color.YELLOW);

			
			
			p.setColor(Color.WHITE);
			canvas.drawText(Integer.toString(game.players[indexwin].fan) + "番",
					changePix_X(570, nWidth) + 0, changePix_Y(461, nHeight) + 0, p);

			int tX = 0;
			int tY = 0;

			p.setColor(Color.WHITE);
			int playerSeat = 0;

			for (int i = 0; i < 4; i++) {

				switch (i) {
				case 0:
					tY = changePix_Y(186, nHeight) + 0;
					break;
				case 1:
					tY = changePix_Y(222, nHeight) + 0;
					break;
				case 2:
					tY = changePix_Y(258, nHeight) + 0;
					break;
				case 3:
					tY = changePix_Y(294, nHeight) + 0;
					break;
				}
				tX = 0;
				// playerSeat becomes the last seat whose m_nMenFeng is 1, and stays 0 if no seat
				// has it. The cursor marks that seat's row.
				for (int k = 0; k < 4; k++) {
					if (game.players[k].m_nMenFeng == 1)
						playerSeat = k;
				}
				if (playerSeat==i) {
					JoyDraw(canvas, cursorBitmap, changePix_X(70, nWidth) + tX,
							tY, null);
				}
				tY = tY + changePix_Y(20, nHeight);

				// Row 0 uses a fixed label. Other rows show playerNames when online or the seat's
				// RoleName when offline.
				if (i == 0) {
					canvas.drawText("我", changePix_X(110, nWidth) + tX, tY, p);
				} else {
					canvas.drawText(
							this.gameEngine.loggedIn ? this.gameEngine.playerNames[i] :
								RoleName[this.gameEngine.seatIds[i]],
							changePix_X(110) + tX, tY, p);
				}
				canvas.drawText(Integer.toString(game.players[i].currscore),
						changePix_X(300) + tX, tY, p);
			}
			changePix_Y(156);

			PlayerState3 pWin = game.players[indexwin];

			Tile kcard0 = pWin.extraTile; // 胡的牌
			DrawCCMj(canvas, kcard0, changePix_X(630) + 0, changePix_Y(2) + 0, 0);
			tX = changePix_X(45) + 0;
			tY = changePix_Y(73) + 0;

			// With sideIndex 0, the sheet lays out the winner's melds, concealed tiles and
			// extraTile. Otherwise the melds are followed by sideIndex groups from m_MaxGetMj.
			// Each kong draws three tiles and places tiles[3] 12 design pixels higher at
			// MjLayout.Kong.topX, and groups are 3 design pixels apart.
			if (pWin.sideIndex == 0) {

				for (int i = 0; i < pWin.gMjNum; i++) {
					if (pWin.gMj[i].count <= 3) {
						for (int j = 0; j < pWin.gMj[i].count; j++) {
							DrawCCMj( canvas, pWin.gMj[i].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}
					} else {
						for (int j = 0; j < 3; j++) {// 杠
							DrawCCMj(canvas, pWin.gMj[i].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, pWin.gMj[i].tiles[3],
								 MjLayout.Kong.topX(
										bottomTiles[0], 2, tX),
								tY - changePix_Y(12), 0);
					}
					tX = tX + changePix_X(3);
				}
				for (int i = 0; i < pWin.CardNum; i++) {
					DrawCCMj(canvas, pWin.Mj[i], tX, tY, 0);
					tX = tX + bottomTiles[0].getWidth();
				}
				tX += changePix_X(10);
				DrawCCMj(canvas, pWin.extraTile, tX, tY, 0);
			} else {
				for (int i = 0; i < pWin.gMjNum; i++) {
					if (pWin.gMj[i].count <= 3) {
						for (int j = 0; j < pWin.gMj[i].count; j++) {
							DrawCCMj(canvas, pWin.gMj[i].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}
					} else {
						for (int j = 0; j < 3; j++) {// 杠
							DrawCCMj(canvas, pWin.gMj[i].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}
						DrawCCMj(canvas, pWin.gMj[i].tiles[3],
								 MjLayout.Kong.topX(
										bottomTiles[0], 2, tX),
								tY - changePix_Y(12), 0);
					}
					tX = tX + changePix_X(3);
				}
				for (int k = 0; k < pWin.sideIndex; k++) {
					if (pWin.m_MaxGetMj[k].count <= 3) {
						for (int j = 0; j < pWin.m_MaxGetMj[k].count; j++) {
							DrawCCMj(canvas, (pWin.m_MaxGetMj[k].colors[j] == 1) ? pWin.m_MaxGetMj[k].tiles[j]
									: pWin.m_MaxGetMj[k].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}
					} else {
						for (int j = 0; j < 3; j++) {// 杠
							DrawCCMj(canvas, (pWin.m_MaxGetMj[k].colors[j] == 1) ? pWin.m_MaxGetMj[k].tiles[j]
									: pWin.m_MaxGetMj[k].tiles[j], tX, tY, 0);
							tX = tX + bottomTiles[0].getWidth();
						}

						DrawCCMj(canvas, (pWin.m_MaxGetMj[k].colors[3] == 1) ? pWin.m_MaxGetMj[k].tiles[3]
								: pWin.m_MaxGetMj[k].tiles[3],  MjLayout.Kong.topX(
								bottomTiles[0], 2, tX), tY - changePix_Y(12), 0);

					}
					tX = tX + changePix_X(3);
				}
			}

			// Forces flag 81 on whenever flowers were drawn, writing into the winner's state, so
			// the flower line appears and takes m_nBuhua as its points.
			if (pWin.m_nBuhua > 0) {
				pWin.hiddenSet[81] = true;

			}

			fanCounter = 0;
			offsetY = 0;
			tX = 0;
			tY = changePix_Y(160) + 0;
			// Flags 1 to 88 map to FanName. The first fanSkipCount set flags are counted but not
			// drawn, and offsetY stops the loop after maxFanLines lines: with the default of 10,
			// the eleventh visible line breaks out.
			for (int n = 1; n <= 88; n++) {
				if ((pWin.hiddenSet[n] == true)) {
					fanCounter++;
					if (fanCounter > fanSkipCount) {
						offsetY++;
						if (offsetY >= maxFanLines + 1)
							break;
						canvas.drawText(ChinaMjGameView.this.FanName[n], tX
								+ changePix_X(520), tY, p);
						// Points follow bands of flag index: 1-7 give 88, 8-13 give 64, 14-15 give
						// 48, 16-18 give 32, 19-27 give 24, 28-33 give 16, 34-38 give 12, 39-47
						// give 8, 48-54 give 6, 55-58 give 4, 59-68 give 2, and 69-88 give 1.
						// Index 22, for example, scores 24.
						int point = 0;
						if (n <= 7) {
							point = 88;
						} else if (n <= 13) {
							point = 64;
						} else if (n <= 15) {
							point = 48;
						} else if (n <= 18) {
							point = 32;
						} else if (n <= 27) {
							point = 24;
						} else if (n <= 33) {
							point = 16;
						} else if (n <= 38) {
							point = 12;
						} else if (n <= 47) {
							point = 8;
						} else if (n <= 54) {
							point = 6;
						} else if (n <= 58) {
							point = 4;
						} else if (n <= 68) {
							point = 2;
						} else {
							point = 1;
						}
						if (n == 81) {// 花
							point = pWin.m_nBuhua;
						}
						canvas.drawText(Integer.toString(point), tX
								+ changePix_X(660), tY, p);
						tY = tY + changePix_Y(25);
					}
				}
			}
			// playerSelected entries 0 to 6 continue the same count and line budget and are shown
			// with HunFanName[n + 1]. n 0 scores 6, n 1 and 2 score 4, and n 3 to 6 score 2.
			for (int n = 0; n <= 6; n++) {
				if ((pWin.playerSelected[n] == true)) {
					fanCounter++;
					if (fanCounter > fanSkipCount) {
						offsetY++;
						if (offsetY >= maxFanLines + 1)
							break;
						canvas.drawText(ChinaMjGameView.this.HunFanName[n + 1], tX
								+ changePix_X(520), tY, p);
						canvas.drawText(Integer.toString((n == 0) ? 6
								: ((n < 3) ? 4 : 2)), tX + changePix_X(660),
								tY, p);
						tY = tY + changePix_Y(25);
					}
				}
			}

			return;
		}

	}

	/**
	 * Raw-pixel score sheet for the smaller layout, drawn while dealerIndex is 2. It shows the
	 * dice image when no seat has bhu; otherwise it shows the fan total, four score rows, the
	 * winning tile, the winner's tiles and the flagged fan names with points. It sends message 21
	 * once per isVisible cycle, but it does not pause the engine, list playerSelected entries or
	 * check enabled.
	 */
	public void DrawScoreM(Canvas canvas) {
		if (game.dealerIndex != 2) {
			return;
		}

		int tX, tY;

		tX = nAllLeft + 0;
		tY = nAllTop + 0;

		int indexwin = -1;

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(16);
		paint.setAntiAlias(true);

		for (int i = 0; i < 4; i++) {
			if (game.players[i].bhu)
				indexwin = i;
		}

		if (indexwin == -1) {
			JoyDraw(canvas, diceBitmap, nAllLeft + 0, nAllTop + 0, null);
			return;

		}

		JoyDraw(canvas, scoreBackground, nAllLeft + 0, nAllTop + 0, null);

		canvas.drawText(Integer.toString(game.players[indexwin].fan), tX + 53,
				tY + 298 + 10, paint);
		tX = nAllLeft + 214;

		paint.setColor(Color.WHITE);
		for (int i = 0; i < 4; i++) {

			switch (i) {
			case 0:
				tY = nAllTop + 143;
				break;
			case 1:
				tY = nAllTop + 168;
				break;
			case 2:
				tY = nAllTop + 193;
				break;
			case 3:
				tY = nAllTop + 216;
				break;
			}
			tY = tY + 12;
			if (i == 0) {
				canvas.drawText("我", tX, tY, paint);
			} else {
				canvas.drawText(
						this.gameEngine.loggedIn ? this.gameEngine.playerNames[i] :
							RoleName[this.gameEngine.seatIds[i]],
						tX, tY, paint);
			}
			canvas.drawText(Integer.toString(game.players[i].currscore),
					tX + 131, tY, paint);

		}

		tY = nAllTop + 16;
		tX = nAllLeft + 331;

		PlayerState3 pWin = game.players[indexwin];

		Tile kcard0 = pWin.extraTile; // 胡的牌
		DrawCCMj( canvas, kcard0,tX, tY, 0);

		tX = nAllLeft + 12;
		tY = nAllTop + 59;

		if (pWin.sideIndex == 0) {

			for (int i = 0; i < pWin.gMjNum; i++) {
				if (pWin.gMj[i].count <= 3) {
					for (int j = 0; j < pWin.gMj[i].count; j++) {
						DrawCCMj( canvas, pWin.gMj[i].tiles[j], tX, tY,
								0);
						tX = tX + bottomTiles[0].getWidth();
					}
				} else {
					for (int j = 0; j < 3; j++) {// 杠
						DrawCCMj( canvas, pWin.gMj[i].tiles[j], tX, tY,
								0);
						tX = tX + bottomTiles[0].getWidth();
					}
					DrawCCMj(canvas, pWin.gMj[i].tiles[3],
							 MjLayout.Kong.topX(bottomTiles[0], 2,
									tX), tY - 12, 0);
				}
				tX = tX + 3;
			}
			for (int i = 0; i < pWin.CardNum; i++) {
				DrawCCMj( canvas, pWin.Mj[i], tX, tY, 0);
				tX = tX + bottomTiles[0].getWidth();
			}

		} else {
			for (int i = 0; i < pWin.gMjNum; i++) {
				if (pWin.gMj[i].count <= 3) {
					for (int j = 0; j < pWin.gMj[i].count; j++) {
						DrawCCMj( canvas, pWin.gMj[i].tiles[j], tX, tY,
								0);
						tX = tX + bottomTiles[0].getWidth();
					}
				} else {
					for (int j = 0; j < 3; j++) {// 杠
						DrawCCMj( canvas, pWin.gMj[i].tiles[j], tX, tY,
								0);
						tX = tX + bottomTiles[0].getWidth();
					}
					DrawCCMj( canvas, pWin.gMj[i].tiles[3],
							 MjLayout.Kong.topX(bottomTiles[0], 2,
									tX), tY - 12, 0);
				}
				tX = tX + 3;
			}
			for (int k = 0; k < pWin.sideIndex; k++) {
				if (pWin.m_MaxGetMj[k].count <= 3) {
					for (int j = 0; j < pWin.m_MaxGetMj[k].count; j++) {
						DrawCCMj( canvas,
								(pWin.m_MaxGetMj[k].colors[j] == 1) ? pWin.m_MaxGetMj[k].tiles[j]
										: pWin.m_MaxGetMj[k].tiles[j], tX,
								tY, 0);
						tX = tX + bottomTiles[0].getWidth();
					}
				} else {
					for (int j = 0; j < 3; j++) {// 杠
						DrawCCMj(canvas,
								(pWin.m_MaxGetMj[k].colors[j] == 1) ? pWin.m_MaxGetMj[k].tiles[j]
										: pWin.m_MaxGetMj[k].tiles[j], tX,
								tY, 0);
						tX = tX + bottomTiles[0].getWidth();
					}

					DrawCCMj(
							canvas,
							(pWin.m_MaxGetMj[k].colors[3] == 1) ? pWin.m_MaxGetMj[k].tiles[3]
									: pWin.m_MaxGetMj[k].tiles[3], MjLayout.Kong
									.topX(bottomTiles[0], 2, tX), tY - 12, 0);

				}
				tX = tX + 3;
			}
		}

		if (pWin.m_nBuhua > 0) {
			pWin.hiddenSet[81] = true;
		}

		tX = nAllLeft + 15;
		tY = nAllTop + 118;

		fanCounter = 0;
		offsetY = 0;

		tY = tY + 10;
		for (int n = 1; n <= 88; n++) {
			if ((pWin.hiddenSet[n] == true)) {
				fanCounter++;
				if (fanCounter > fanSkipCount) {
					offsetY++;
					if (offsetY >= maxFanLines + 1)
						break;
					canvas.drawText(ChinaMjGameView.this.FanName[n], tX, tY, paint);
					int point = 0;
					if (n <= 7) {
						point = 88;
					} else if (n <= 13) {
						point = 64;
					} else if (n <= 15) {
						point = 48;
					} else if (n <= 18) {
						point = 32;
					} else if (n <= 27) {
						point = 24;
					} else if (n <= 33) {
						point = 16;
					} else if (n <= 38) {
						point = 12;
					} else if (n <= 47) {
						point = 8;
					} else if (n <= 54) {
						point = 6;
					} else if (n <= 58) {
						point = 4;
					} else if (n <= 68) {
						point = 2;
					} else {
						point = 1;
					}
					if (n == 81) {// 花
						point = pWin.m_nBuhua;
					}

					canvas.drawText(Integer.toString(point), tX + 85, tY,
							paint);
					tY = tY + 18;
				}
			}

		}
		
		
		if (isVisible) {
			gameEngine.handler.sendEmptyMessage(21);
			
			isVisible = false;

		}
		return;

	}

	/**
	 * Loads every bitmap through From1280, sets the action icon anchors, resets the buttons to
	 * their idle state and places them. mjwidth and mjheight are taken from the loaded hand tiles,
	 * so the hit tests depend on this having run. buttons must already exist; the constructor
	 * builds it in InitButton.
	 */
	public void InitBitmap() 
	{
		int x=0,y=0;
		actionPositions = new IntPair[4];
		for (int i = 0; i < 4; i++)//声明个对象数组
			actionPositions[i] = new IntPair();
		
		// Icon anchors per seat on the 800x480 grid, in seat order bottom, right, top, left.
		// DrawFlatAction draws at these points.
		x = Utils.changePix_X(350)+0;
		y = Utils.changePix_Y(280)+0;
		actionPositions[0].first = x;
		actionPositions[0].second = y;
		
		x = Utils.changePix_X(615)+0;
		y = Utils.changePix_Y(150)+0;
		actionPositions[1].first = x;
		actionPositions[1].second = y;

		x = Utils.changePix_X(350)+0;
		y = Utils.changePix_Y(75)+0;
		actionPositions[2].first = x;
		actionPositions[2].second = y;

		x = Utils.changePix_X(130)+0;
		y = Utils.changePix_Y(150)+0;
		actionPositions[3].first = x;
		actionPositions[3].second = y;

		// drawSezi shows diceBitmaps[roundIndex] for roundIndex 0 to 9, and buttonBitmaps[point -
		// 1] for dice points 1 to 6.
		diceBitmaps = new Bitmap[10];
		buttonBitmaps = new Bitmap[6];
		
		diceBitmaps[0] = From1280(getResources(), 2131099976);
		diceBitmaps[1] = From1280(getResources(), 2131099978);
		diceBitmaps[2] = From1280(getResources(), 2131099980);
		diceBitmaps[3] = From1280(getResources(), 2131099982);
		diceBitmaps[4] = From1280(getResources(), 2131099984);
		diceBitmaps[5] = From1280(getResources(), 2131099986);
		diceBitmaps[6] = From1280(getResources(), 2131099988);
		diceBitmaps[7] = From1280(getResources(), 2131099990);
		diceBitmaps[8] = From1280(getResources(), 2131099992);
		diceBitmaps[9] = From1280(getResources(), 2131099974);

		buttonBitmaps[0] = From1280(getResources(), 2131099968);
		buttonBitmaps[1] = From1280(getResources(), 2131099969);
		buttonBitmaps[2] = From1280(getResources(), 2131099970);
		buttonBitmaps[3] = From1280(getResources(), 2131099971);
		buttonBitmaps[4] = From1280(getResources(), 2131099972);
		buttonBitmaps[5] = From1280(getResources(), 2131099973);

		// DrawFlatPS indexes windBitmaps with game.remainingTiles after clamping it to 0-6.
		windBitmaps = new Bitmap[7];

		windBitmaps[0] = From1280(getResources(), 2131099776);
		
		windBitmaps[1] = From1280(getResources(), 2131099777);
		windBitmaps[2] = From1280(getResources(), 2131099778);
		windBitmaps[3] = From1280(getResources(), 2131099779);
		windBitmaps[4] = From1280(getResources(), 2131099780);
		windBitmaps[5] = From1280(getResources(), 2131099781);
		windBitmaps[6] = From1280(getResources(), 2131099782);

		backgroundBitmap = From1280(getResources(),
				2131099775);
		
		// Idle state: quit button 8 shows, buttons 7 and 13 to 17 hide, and one of buttons 9 and
		// 10 shows according to gameEngine.enabled.
		BitButton button = buttons.GetButton(7);
		button.Visibled = false;
		
		button = buttons.GetButton(8);
		button.Visibled = true;
		
		button = buttons.GetButton(13);
		button.Visibled = false;
		
		button = buttons.GetButton(14);
		button.Visibled = false;
		
		button = buttons.GetButton(15);
		button.Visibled = false;
		
		button = buttons.GetButton(16);
		button.Visibled = false;
		
		button = buttons.GetButton(17);
		button.Visibled = false;
		
		// Local copy that shadows the field enabled. It holds the engine's flag, which every sound
		// call checks.
		final boolean enabled = gameEngine.enabled;
		if (enabled) {
			button = buttons.GetButton(9);
			button.Visibled = true;
			button = buttons.GetButton(10);
			button.Visibled = false;
		} else {
			button = buttons.GetButton(9);
			button.Visibled = false;
			button = buttons.GetButton(10);
			button.Visibled = true;
		}
		
		buttons.GetButton(0);
		actionButton = buttons.GetButton(1);
		buttons.GetButton(2);
		actionButton2 = buttons.GetButton(3);
		buttons.GetButton(4);
		hoverButton = buttons.GetButton(6);
		cancelButton = buttons.GetButton(7);
		
		actionBitmaps = new Bitmap[5];
		// Action buttons 0 to 4, hoverButton and cancelButton start hidden until GetGameInfo
		// reports them.
		for (int i = 0; i < 5; ++i)
		{
			buttons.GetButton(i).Visibled =false;
		}
		hoverButton.Visibled = false;
		cancelButton.Visibled = false;
		
		// Starting places only: GetGameInfo moves the visible action buttons to y 300 each time it
		// runs.
		buttons.SetButtonPos(3,changePix_X(176),changePix_Y(247));
		buttons.SetButtonPos(6,changePix_X(252),changePix_Y(247));
		buttons.SetButtonPos(0,changePix_X(326),changePix_Y(247));
		buttons.SetButtonPos(1,changePix_X(403),changePix_Y(247));
		buttons.SetButtonPos(7,changePix_X(479),changePix_Y(247));
		buttons.SetButtonPos(2,changePix_X(555),changePix_Y(247));
		buttons.SetButtonPos(5,changePix_X(350),changePix_Y(410));
		// Button 4 is centred across the 800 grid.
		buttons.SetButtonPos(4, TileLayout.centerOffset(buttons.GetButton(4).bitButton, changePix_X(800), 2),changePix_Y(329));
		buttons.SetButtonPos(8, changePix_X(800)-buttons.GetButton(8).bitButton.getWidth()-0, 0);
		// buttons 9 and 10 share the same place left of button 8
		buttons.SetButtonPos(9, DrawHelper.TileSpacer.offsetByWidths(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
		buttons.SetButtonPos(10, DrawHelper.TileSpacer.offsetByWidths(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
		buttons.SetButtonPos(11, changePix_X(570), changePix_Y(0));
		buttons.SetButtonPos(12, changePix_X(200), changePix_Y(380));
		buttons.SetButtonPos(13, changePix_X(485), changePix_Y(381));
		buttons.SetButtonPos(14, changePix_X(613), changePix_Y(381));

		buttons.GetButton(11).Visibled = false;
		buttons.GetButton(12).Visibled = false;
		backgroundBitmap2 = From1280(getResources(),
				2131100007);

		avatarFrame = From1280(getResources(),
				2131099962);
		bgImage2 = From1280(getResources(), 2131099669);

		// 42 bottom-facing images: the 34 suit faces plus indexes 34 to 41, which DrawMj uses for
		// flower tiles.
		bottomTileImages = new Bitmap[42];
		bottomTileImages[0] = From1280(getResources(), 2131099851);
		bottomTileImages[1] = From1280(getResources(), 2131099862);
		bottomTileImages[2] = From1280(getResources(), 2131099873);
		bottomTileImages[3] = From1280(getResources(), 2131099884);
		bottomTileImages[4] = From1280(getResources(), 2131099888);
		bottomTileImages[5] = From1280(getResources(), 2131099889);
		bottomTileImages[6] = From1280(getResources(), 2131099890);
		bottomTileImages[7] = From1280(getResources(), 2131099891);
		bottomTileImages[8] = From1280(getResources(), 2131099892);
		bottomTileImages[9] = From1280(getResources(), 2131099852);
		bottomTileImages[10] = From1280(getResources(), 2131099853);
		bottomTileImages[11] = From1280(getResources(), 2131099854);
		bottomTileImages[12] = From1280(getResources(), 2131099855);
		bottomTileImages[13] = From1280(getResources(), 2131099856);
		bottomTileImages[14] = From1280(getResources(), 2131099857);
		bottomTileImages[15] = From1280(getResources(), 2131099858);
		bottomTileImages[16] = From1280(getResources(), 2131099859);
		bottomTileImages[17] = From1280(getResources(), 2131099860);
		bottomTileImages[18] = From1280(getResources(), 2131099861);
		bottomTileImages[19] = From1280(getResources(), 2131099863);
		bottomTileImages[20] = From1280(getResources(), 2131099864);
		bottomTileImages[21] = From1280(getResources(), 2131099865);
		bottomTileImages[22] = From1280(getResources(), 2131099866);
		bottomTileImages[23] = From1280(getResources(), 2131099867);
		bottomTileImages[24] = From1280(getResources(), 2131099868);
		bottomTileImages[25] = From1280(getResources(), 2131099869);
		bottomTileImages[26] = From1280(getResources(), 2131099870);
		bottomTileImages[27] = From1280(getResources(), 2131099871);
		bottomTileImages[28] = From1280(getResources(), 2131099872);
		bottomTileImages[29] = From1280(getResources(), 2131099874);
		bottomTileImages[30] = From1280(getResources(), 2131099875);
		bottomTileImages[31] = From1280(getResources(), 2131099876);
		bottomTileImages[32] = From1280(getResources(), 2131099877);
		bottomTileImages[33] = From1280(getResources(), 2131099878);
		bottomTileImages[34] = From1280(getResources(), 2131099879);
		bottomTileImages[35] = From1280(getResources(), 2131099880);
		bottomTileImages[36] = From1280(getResources(), 2131099881);
		bottomTileImages[37] = From1280(getResources(), 2131099882);
		bottomTileImages[38] = From1280(getResources(), 2131099883);
		bottomTileImages[39] = From1280(getResources(), 2131099885);
		bottomTileImages[40] = From1280(getResources(), 2131099886);
		bottomTileImages[41] = From1280(getResources(), 2131099887);

		// From here on, hand layout and hit-testing use the loaded sprite size instead of the
		// 45x71 defaults.
		mjwidth = bottomTileImages[0].getWidth();
		mjheight = bottomTileImages[0].getHeight();

		dealBitmaps = new Bitmap[2];
		dealBitmaps[0] = From1280(getResources(), 2131099710);
		dealBitmaps[1] = From1280(getResources(), 2131099709);
		
		backTileImages = new Bitmap[4];
		backTileImages[0] = From1280(getResources(), 2131099712);
		backTileImages[1] = From1280(getResources(), 2131099712);
		backTileImages[2] = From1280(getResources(), 2131099713);
		backTileImages[3] = From1280(getResources(), 2131099714);

		// Each seat sprite set holds 34 faces, which is why the DrawCCMj family drops indexes of
		// 34 and above.
		bottomTiles = new Bitmap[34];
		bottomTiles[0] = From1280(getResources(), 2131100050);
		bottomTiles[1] = From1280(getResources(), 2131100061);
		bottomTiles[2] = From1280(getResources(), 2131100072);
		bottomTiles[3] = From1280(getResources(), 2131100083);
		bottomTiles[4] = From1280(getResources(), 2131100087);
		bottomTiles[5] = From1280(getResources(), 2131100088);
		bottomTiles[6] = From1280(getResources(), 2131100089);
		bottomTiles[7] = From1280(getResources(), 2131100090);
		bottomTiles[8] = From1280(getResources(), 2131100091);
		bottomTiles[9] = From1280(getResources(), 2131100051);
		bottomTiles[10] = From1280(getResources(), 2131100052);
		bottomTiles[11] = From1280(getResources(), 2131100053);
		bottomTiles[12] = From1280(getResources(), 2131100054);
		bottomTiles[13] = From1280(getResources(), 2131100055);
		bottomTiles[14] = From1280(getResources(), 2131100056);
		bottomTiles[15] = From1280(getResources(), 2131100057);
		bottomTiles[16] = From1280(getResources(), 2131100058);
		bottomTiles[17] = From1280(getResources(), 2131100059);
		bottomTiles[18] = From1280(getResources(), 2131100060);
		bottomTiles[19] = From1280(getResources(), 2131100062);
		bottomTiles[20] = From1280(getResources(), 2131100063);
		bottomTiles[21] = From1280(getResources(), 2131100064);
		bottomTiles[22] = From1280(getResources(), 2131100065);
		bottomTiles[23] = From1280(getResources(), 2131100066);
		bottomTiles[24] = From1280(getResources(), 2131100067);
		bottomTiles[25] = From1280(getResources(), 2131100068);
		bottomTiles[26] = From1280(getResources(), 2131100069);
		bottomTiles[27] = From1280(getResources(), 2131100070);
		bottomTiles[28] = From1280(getResources(), 2131100071);
		bottomTiles[29] = From1280(getResources(), 2131100073);
		bottomTiles[30] = From1280(getResources(), 2131100074);
		bottomTiles[31] = From1280(getResources(), 2131100075);
		bottomTiles[32] = From1280(getResources(), 2131100076);
		bottomTiles[33] = From1280(getResources(), 2131100077);

		rightTiles = new Bitmap[34];
		rightTiles[0] = From1280(getResources(), 2131100008);
		rightTiles[1] = From1280(getResources(), 2131100019);
		rightTiles[2] = From1280(getResources(), 2131100030);
		rightTiles[3] = From1280(getResources(), 2131100041);
		rightTiles[4] = From1280(getResources(), 2131100045);
		rightTiles[5] = From1280(getResources(), 2131100046);
		rightTiles[6] = From1280(getResources(), 2131100047);
		rightTiles[7] = From1280(getResources(), 2131100048);
		rightTiles[8] = From1280(getResources(), 2131100049);
		rightTiles[9] = From1280(getResources(), 2131100009);
		rightTiles[10] = From1280(getResources(), 2131100010);
		rightTiles[11] = From1280(getResources(), 2131100011);
		rightTiles[12] = From1280(getResources(), 2131100012);
		rightTiles[13] = From1280(getResources(), 2131100013);
		rightTiles[14] = From1280(getResources(), 2131100014);
		rightTiles[15] = From1280(getResources(), 2131100015);
		rightTiles[16] = From1280(getResources(), 2131100016);
		rightTiles[17] = From1280(getResources(), 2131100017);
		rightTiles[18] = From1280(getResources(), 2131100018);
		rightTiles[19] = From1280(getResources(), 2131100020);
		rightTiles[20] = From1280(getResources(), 2131100021);
		rightTiles[21] = From1280(getResources(), 2131100022);
		rightTiles[22] = From1280(getResources(), 2131100023);
		rightTiles[23] = From1280(getResources(), 2131100024);
		rightTiles[24] = From1280(getResources(), 2131100025);
		rightTiles[25] = From1280(getResources(), 2131100026);
		rightTiles[26] = From1280(getResources(), 2131100027);
		rightTiles[27] = From1280(getResources(), 2131100028);
		rightTiles[28] = From1280(getResources(), 2131100029);
		rightTiles[29] = From1280(getResources(), 2131100031);
		rightTiles[30] = From1280(getResources(), 2131100032);
		rightTiles[31] = From1280(getResources(), 2131100033);
		rightTiles[32] = From1280(getResources(), 2131100034);
		rightTiles[33] = From1280(getResources(), 2131100035);

		leftTiles = new Bitmap[34];
		leftTiles[0] = From1280(getResources(), 2131100092);
		leftTiles[1] = From1280(getResources(), 2131100103);
		leftTiles[2] = From1280(getResources(), 2131100114);
		leftTiles[3] = From1280(getResources(), 2131100125);
		leftTiles[4] = From1280(getResources(), 2131100129);
		leftTiles[5] = From1280(getResources(), 2131100130);
		leftTiles[6] = From1280(getResources(), 2131100131);
		leftTiles[7] = From1280(getResources(), 2131100132);
		leftTiles[8] = From1280(getResources(), 2131100133);
		leftTiles[9] = From1280(getResources(), 2131100093);
		leftTiles[10] = From1280(getResources(), 2131100094);
		leftTiles[11] = From1280(getResources(), 2131100095);
		leftTiles[12] = From1280(getResources(), 2131100096);
		leftTiles[13] = From1280(getResources(), 2131100097);
		leftTiles[14] = From1280(getResources(), 2131100098);
		leftTiles[15] = From1280(getResources(), 2131100099);
		leftTiles[16] = From1280(getResources(), 2131100100);
		leftTiles[17] = From1280(getResources(), 2131100101);
		leftTiles[18] = From1280(getResources(), 2131100102);
		leftTiles[19] = From1280(getResources(), 2131100104);
		leftTiles[20] = From1280(getResources(), 2131100105);
		leftTiles[21] = From1280(getResources(), 2131100106);
		leftTiles[22] = From1280(getResources(), 2131100107);
		leftTiles[23] = From1280(getResources(), 2131100108);
		leftTiles[24] = From1280(getResources(), 2131100109);
		leftTiles[25] = From1280(getResources(), 2131100110);
		leftTiles[26] = From1280(getResources(), 2131100111);
		leftTiles[27] = From1280(getResources(), 2131100112);
		leftTiles[28] = From1280(getResources(), 2131100113);
		leftTiles[29] = From1280(getResources(), 2131100115);
		leftTiles[30] = From1280(getResources(), 2131100116);
		leftTiles[31] = From1280(getResources(), 2131100117);
		leftTiles[32] = From1280(getResources(), 2131100118);
		leftTiles[33] = From1280(getResources(), 2131100119);

		topTiles = new Bitmap[34];
		topTiles[0] = From1280(getResources(), 2131100134);
		topTiles[1] = From1280(getResources(), 2131100145);
		topTiles[2] = From1280(getResources(), 2131100156);
		topTiles[3] = From1280(getResources(), 2131100167);
		topTiles[4] = From1280(getResources(), 2131100171);
		topTiles[5] = From1280(getResources(), 2131100172);
		topTiles[6] = From1280(getResources(), 2131100173);
		topTiles[7] = From1280(getResources(), 2131100174);
		topTiles[8] = From1280(getResources(), 2131100175);
		topTiles[9] = From1280(getResources(), 2131100135);
		topTiles[10] = From1280(getResources(), 2131100136);
		topTiles[11] = From1280(getResources(), 2131100137);
		topTiles[12] = From1280(getResources(), 2131100138);
		topTiles[13] = From1280(getResources(), 2131100139);
		topTiles[14] = From1280(getResources(), 2131100140);
		topTiles[15] = From1280(getResources(), 2131100141);
		topTiles[16] = From1280(getResources(), 2131100142);
		topTiles[17] = From1280(getResources(), 2131100143);
		topTiles[18] = From1280(getResources(), 2131100144);
		topTiles[19] = From1280(getResources(), 2131100146);
		topTiles[20] = From1280(getResources(), 2131100147);
		topTiles[21] = From1280(getResources(), 2131100148);
		topTiles[22] = From1280(getResources(), 2131100149);
		topTiles[23] = From1280(getResources(), 2131100150);
		topTiles[24] = From1280(getResources(), 2131100151);
		topTiles[25] = From1280(getResources(), 2131100152);
		topTiles[26] = From1280(getResources(), 2131100153);
		topTiles[27] = From1280(getResources(), 2131100154);
		topTiles[28] = From1280(getResources(), 2131100155);
		topTiles[29] = From1280(getResources(), 2131100157);
		topTiles[30] = From1280(getResources(), 2131100158);
		topTiles[31] = From1280(getResources(), 2131100159);
		topTiles[32] = From1280(getResources(), 2131100160);
		topTiles[33] = From1280(getResources(), 2131100161);

		// 12 avatars, one per RoleName entry, chosen through gameEngine.seatIds.
		avatarImages = new Bitmap[12];
		avatarImages[0] = From1280(getResources(), 2131099656);
		avatarImages[1] = From1280(getResources(),
				2131099660);
		avatarImages[2] = From1280(getResources(),
				2131099661);
		avatarImages[3] = From1280(getResources(),
				2131099662);
		avatarImages[4] = From1280(getResources(),
				2131099663);
		avatarImages[5] = From1280(getResources(),
				2131099664);
		avatarImages[6] = From1280(getResources(),
				2131099665);
		avatarImages[7] = From1280(getResources(), 2131099666);
		avatarImages[8] = From1280(getResources(), 2131099667);
		avatarImages[9] = From1280(getResources(), 2131099657);
		avatarImages[10] = From1280(getResources(), 2131099658);
		avatarImages[11] = From1280(getResources(), 2131099659);

		// DrawFlatAction draws actionIcons[k] for action code k + 1.
		actionIcons = new Bitmap[6];
		actionIcons[0] = From1280(getResources(), 2131099850);
		actionIcons[1] = From1280(getResources(),
				2131099768);
		actionIcons[2] = From1280(getResources(),
				2131099800);
		actionIcons[3] = From1280(getResources(),
				2131099742);
		actionIcons[4] = From1280(getResources(),
				2131099718);
		actionIcons[5] = From1280(getResources(),
				2131099801);

		scoreBackground = From1280(getResources(), 2131099963);
		TLog.v("mjview", "gameScoreWin:" + scoreBackground.getWidth() + ","
				+ scoreBackground.getHeight());

		diceBitmap = From1280(getResources(), 2131099802);
		arrowBitmap = From1280(getResources(), 2131099698);
		avatarBitmap = From1280(getResources(), 2131100179);
		buttonBitmap = From1280(getResources(), 2131099707);
		miniFanImage = From1280(getResources(), 2131099746);
		arrowImage = From1280(getResources(), 2131099769);
		cursorBitmap = From1280(getResources(),
				2131100192);

		// DrawText indexes actionImages with m_nQuanFeng - 1 and actionTextImages with m_nMenFeng
		// - 1.
		actionImages = new Bitmap[4];
		actionImages[0] = From1280(getResources(), 2131099743);
		actionImages[1] = From1280(getResources(), 2131099824);
		actionImages[2] = From1280(getResources(), 2131100186);
		actionImages[3] = From1280(getResources(), 2131099668);

		actionTextImages = new Bitmap[4];
		actionTextImages[0] = From1280(getResources(), 2131099748);
		actionTextImages[1] = From1280(getResources(), 2131100000);
		actionTextImages[2] = From1280(getResources(), 2131100184);
		actionTextImages[3] = From1280(getResources(), 2131099827);

		disabledMask = From1280(getResources(), 2131099817);
		jiankeBitmap = From1280(getResources(), 2131099826);

		// Digit images 0 to 9 used by DrawNum.
		numberBitmaps = new Bitmap[10];
		numberBitmaps[0] = From1280(getResources(), 2131099840);
		numberBitmaps[1] = From1280(getResources(), 2131099841);
		numberBitmaps[2] = From1280(getResources(), 2131099842);
		numberBitmaps[3] = From1280(getResources(), 2131099843);
		numberBitmaps[4] = From1280(getResources(), 2131099844);
		numberBitmaps[5] = From1280(getResources(), 2131099845);
		numberBitmaps[6] = From1280(getResources(), 2131099846);
		numberBitmaps[7] = From1280(getResources(), 2131099847);
		numberBitmaps[8] = From1280(getResources(), 2131099848);
		numberBitmaps[9] = From1280(getResources(), 2131099849);

		// onDraw chooses actionBitmaps[0..3] by game.turnCount. [4] shows when dealerIndex is not
		// 1 offline, or while bDealing is set online.
		actionBitmaps[0] = From1280(getResources(), 2131099652);
		actionBitmaps[1] = From1280(getResources(), 2131099654);
		actionBitmaps[2] = From1280(getResources(), 2131099651);
		actionBitmaps[3] = From1280(getResources(), 2131099653);
		actionBitmaps[4] = From1280(getResources(), 2131099650);
	}

	// scales an x coordinate from an 800-pixel-wide layout
	public int changePix_X(int pix) {
		// Multiplies before dividing so small values keep precision: at nWidth 1280, 740 becomes
		// 947200 / 800 = 1184.
		return nWidth * pix / 800;
	}

	public int changePix_X_1280(int pix) {
		// Scales from a 1280-wide grid against the application's screenWidth rather than nWidth,
		// truncating the float result: at 1920, 89 becomes 133.
		return (int) (MelsaliaApplication.getInstance().screenWidth / 1280f * pix);
	}

	// scales a y coordinate from a 480-pixel-high layout
	public int changePix_Y(int pix) {
		// At nHeight 720, 329 becomes 236880 / 480 = 493.
		return nHeight * pix / 480;
	}

	public int changePix_Y_1280(int pix) {
		// Uses a 720-high grid and the application's screenHeight: at 1080, 592 becomes 888.
		return (int) (MelsaliaApplication.getInstance().screenHeight / 720f * pix);
	}

   /**
    * Paints one frame. After a black fill, it shows the seat message if flagDrawn is set, the
    * loading message while inputBlocked is set, and the whole table otherwise. The table is drawn
    * back to front, so later calls cover earlier ones: background and turn indicator, wall count,
    * avatars, corner markers, the four seats, discards, action icons, current discards, ting
    * markers, score sheet and dice, then the raised selection, the buttons and, on top, the chi
    * previews.
    */
   @Override
  public void onDraw(Canvas canvas) {
	   if(canvas==null)
	   {
		   return;
	   }
	  nAllLeft = 0;
	  nAllTop = 0;
	  canvas.drawColor(0xff000000);
	    
	  if( flagDrawn )
	  {
		  if( MelsaliaApplication.getInstance().gameLogin!=null )
			{
				JoyDraw(canvas,MelsaliaApplication.getInstance().gameLogin,0,0,null);
			}
		  
   Paint _pain=LayoutUtil.createPaint(Color.GRAY);
   _pain.setTextSize(Utils.changePix_Y(22));
   _pain.setAntiAlias(true);
   _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
   
   _pain.setTextAlign(Paint.Align.CENTER);
   canvas.drawText("正在重新分配座位，请稍后...", nAllLeft + Utils.changePix_X(400), nAllTop +  Utils.changePix_Y(400), _pain);
   
	  }
	  else
	  {
	      if( !inputBlocked )
	      {
	    	  JoyDraw(canvas,this.backgroundBitmap2,LayoutUtil.centerOffsetX(this.backgroundBitmap2, nWidth, 2),(this.nHeight-this.backgroundBitmap2.getHeight())/2,null);
		      if( !gameEngine.loggedIn )
		      {
					// Offline turn indicator: when dealerIndex is not 1 it shows actionBitmaps[4],
					// otherwise actionBitmaps[turnCount] for turnCount 0 to 3. All are centred
					// using the size of actionBitmaps[1].
					if( game.dealerIndex != 1 ) {
						JoyDraw(canvas,actionBitmaps[4],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
						
					} else {
						if( game.turnCount>=0 && game.turnCount<4)
							JoyDraw(canvas,actionBitmaps[game.turnCount],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
					}	
		      }
		
		      // Each of the 72 wall cells holds 0, 1 or 2 tiles, so the sum is the number of tiles
		      // left; a full wall gives 144. When dealerIndex is 3, dashes replace the number.
		      int nAll = 0;
		
		      for (int i = 0; i < 72; i++) {
		    	  nAll += this.game.tiles[i];
		      }
		      
		      Paint _pain=LayoutUtil.createPaint(Color.WHITE);
		      _pain.setTextSize(Utils.changePix_Y(22));
		      _pain.setAntiAlias(true);
		      _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
		      
		      _pain.setColor(Color.rgb(8, 50, 9));
		      if (game.dealerIndex == 3) {
		    	  canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340), nAllTop  + Utils.changePix_Y(295), _pain);
		      }
		      else
		      {
		    	  canvas.drawText("剩餘張數：" + String.valueOf(nAll), nAllLeft + Utils.changePix_X(340), nAllTop  + Utils.changePix_Y(295), _pain);

		      }
		
		
		      DrawFlatAvatar(canvas);
		      DrawText(canvas);
		      DrawFlatPE(canvas);
		      DrawFlatPN(canvas);
		      DrawFlatPW(canvas);
		      DrawFlatPS(canvas);
		      DrawFlatGived(canvas);
		      DrawFlatAction(canvas);
		      DrawPlayCurrMj(canvas); 
		      DrawTing(canvas);
		      DrawScore(canvas);
		      drawSezi(canvas);
		      // Online, the turn indicator is drawn after the table while dealerIndex is 1, using
		      // actionBitmaps[4] while bDealing is set.
		      if (gameEngine.loggedIn  && game.dealerIndex == 1) {
					if( game.bDealing ) {
						JoyDraw(canvas,actionBitmaps[4],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
						
					} else {
						if( game.turnCount>=0 && game.turnCount<4)
							JoyDraw(canvas,actionBitmaps[game.turnCount],LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2),(this.nHeight-this.actionBitmaps[1].getHeight())/2,null);
					}	
					DrawNum(canvas,0,LayoutUtil.centerOffsetX(this.actionBitmaps[1], nWidth, 2)+Utils.changePix_X(27),(this.nHeight-this.actionBitmaps[1].getHeight())/2+Utils.changePix_Y(27));
					
		      }
		      // Button 11 is recomputed every frame: hidden first, then shown online when button 5
		      // is visible or dealerIndex is 0 or 2.
		      buttons.GetButton(11).Visibled = false;
		      if( gameEngine.loggedIn )
		      {
					 if( buttons.GetButton(5).Visibled )
					 {
						 buttons.GetButton(11).Visibled = true;
					 }
					 if( this.game.dealerIndex == 0||this.game.dealerIndex == 2) 
					 {
						 buttons.GetButton(11).Visibled = true;
					 }
		      }
		
				boolean isshow = buttons.GetButton(3).Visibled;
		
		      DrawPSSelect(canvas);
		      
			  buttons.Draw(canvas);
			  
			  {
				  // Preview the three tiles of each visible chow option
				  int xmove = 1;
			      for( int i = 15; i <= 17; i++ )
			      {
			         if( buttons.GetButton(i).Visibled )
			         {
			        	 // xmove counts the previews drawn so far, matching GetGameInfo, which
			        	 // places visible chi buttons at 680 - l × 120. With buttons 16 and 17
			        	 // visible, the first preview starts at 565 and the second at 445. Button
			        	 // 15 previews ranks r-2 to r, 16 previews r-1 to r+1, and 17 previews r
			        	 // to r+2, where r is currentTile's rank.
			        	 Tile Mj = new Tile();
			            if( i == 15 ) {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank-2);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120), changePix_Y(302), 0);
			
			            	Mj.rank = (char) (currentTile.rank-1);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank);
			                DrawCCMj(canvas, Mj, LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);
			            } else if( i == 16 ) {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank-1);
			                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120), changePix_Y(302), 0);
		
			            	Mj.rank = (char) (currentTile.rank);
				                DrawCCMj(canvas, Mj,  changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank+1);
			                DrawCCMj(canvas, Mj,  LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);

			            } else {
			            	Mj.suit = currentTile.suit;
			            	Mj.rank = (char) (currentTile.rank);
			                DrawCCMj(canvas, Mj,  changePix_X(685-xmove*120), changePix_Y(302), 0);
		
			            	Mj.rank = (char) (currentTile.rank+1);
				                DrawCCMj(canvas, Mj, changePix_X(685-xmove*120)+bottomTiles[0].getWidth(), changePix_Y(302), 0);
			            	Mj.rank = (char) (currentTile.rank+2);
			                DrawCCMj(canvas, Mj,  LayoutUtil.alignOffsetX(bottomTiles[0], 2, changePix_X(685-xmove*120)), changePix_Y(302), 0);
			            }
			            xmove++;
			          }
			      }
			  }
		  }
		  else
		  {
			  if( MelsaliaApplication.getInstance().gameLogin!=null )
				{
					JoyDraw(canvas,MelsaliaApplication.getInstance().gameLogin,0,0,null);
				}
			  Paint _pain=LayoutUtil.createPaint(Color.GRAY);
			  _pain.setTextSize(Utils.changePix_Y(22));
			  _pain.setAntiAlias(true);
			  _pain.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
			  
			  _pain.setTextAlign(Paint.Align.CENTER);
			  canvas.drawText("正在加載資源文件，請稍後...", nAllLeft + Utils.changePix_X(400), nAllTop +  Utils.changePix_Y(400), _pain);

		  }
	  }
  }

	/**
	 * Dispatches a touch. ACTION_DOWN hit-tests the buttons and runs the matching command; a tap
	 * that misses them picks a tile for a pending gang or chi, or starts a discard. ACTION_MOVE
	 * keeps the selection under the finger during a drag, and ACTION_UP ends the drag with a
	 * discard. Commands go to the server through gameEngine.sendmsg when loggedIn is set and to
	 * the local engine otherwise, and most paths call GetGameInfo afterwards.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are swallowed while inputBlocked is set. The constructor sets it before loading
		// starts.
		if(inputBlocked)
		{
			return true;
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			autoPlayFlag = false;
			
			// The returned number is the button's index; -1 is treated as a tap that hit no
			// button, and only negative values reach the tile handling at the end.
			int nClicki = buttons.OnClick((int)event.getX(), (int)event.getY());
			
			// While dealerIndex is 2, a miss only hides the score sheet until ACTION_UP.
			if(nClicki == -1 && game.dealerIndex == 2)
			{
				enabled = false;
				return true;
			}
			// Online, button 5 sends message 'g' and returns. Offline, it falls through to the
			// next block.
			if(nClicki == 5)
			{
				buttons.GetButton(5).Visibled = false;
				enabled = true;
				fanSkipCount = 0;
				if(gameEngine.loggedIn)
				{
					// Online messages are 129 zero-filled chars with the type in slot 0: 'g' here,
					// 1 for an action with its code in slot 3, 2 for a discard with the tile code
					// in slot 3, and 'f' and 'q' from button 11.
					char cmsg[] = new char[129];
					for(int i=0; i<129; ++i)
					{
						cmsg[i] = 0;
					}
					cmsg[0] = 'g';
					gameEngine.sendmsg(cmsg);
					return super.onTouchEvent(event);
				}
			}
			if(nClicki == 5)
			{
				String strPlayerChinese = "";
				boolean bPlayerChinese = false;
				// Collects the players whose score has gone negative. Seat 0 resets the text to
				// its own label, and later seats are appended. bPlayerChinese ends up true if any
				// seat is below zero.
				for(int i=0; i<4; ++i)
				{
					PlayerState3 DPlayer = game.players[i];
					if(DPlayer.score < 0)
					{
						if(i==0)
						{
							strPlayerChinese = "";
							strPlayerChinese += "妳";
						}
						else
						{
							if(bPlayerChinese == true)
							{
								strPlayerChinese += "和"+game.players[i].name;
							}
							else strPlayerChinese = DPlayer.name;
						}
						bPlayerChinese = true;
					}
				}
				// If no score is negative, dealerIndex 2 starts the next hand with chinamjnewplay,
				// and any other value resets every score to 10000 and starts a new game. Otherwise
				// an alert lists the names, and its confirm button runs ChinaMjSaveListener.
				if(bPlayerChinese == false && game.dealerIndex == 2)
				{
					gameEngine.chinamjnewplay(context.getPackageName().toCharArray());
				}
				else if(bPlayerChinese == false)
				{
					for(int i=0; i<4; ++i)
					{
						PlayerState3 DPlayer = game.players[i];
						
						DPlayer.score = 10000;
					}
					gameEngine.chinamjnewgame(context.getPackageName().toCharArray());
				}
				else
				{
					strPlayerChinese += "\u7684\u8cc7\u91d1\u5df2\u7d93\u8f38\u5b8c\uff0c\u904a\u6232\u7d50\u675f\u3002";
					AlertDialog alertDialog = new AlertDialog.Builder(context)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.alert_dialog_two_buttons)
					.setMessage(strPlayerChinese)
					.setPositiveButton("\u78ba\u5b9a",
							new ChinaMjSaveListener(this)).show();
				}
				
				
				// After a new hand starts, the ting-sound flags are cleared and the flower counts
				// are snapshotted before the refresh.
				if(bPlayerChinese == false)
				{
					for(int i=0; i<4; ++i)
					{
						playerFlags[i] = false;
						flowerCounts[i] = game.players[i].m_nBuhua;
					}
					GetGameInfo();
				}
				
			}
			else  if(nClicki == 0 || nClicki == 1 || nClicki == 2 || nClicki == 3 || nClicki == 6 || nClicki == 7)
			{	
				// Online, the action code in slot 3 is the button index plus 2, so button 0 sends
				// 2, button 1 sends 3 and button 2 sends 4; button 3 sends 0. Button 7 goes to the
				// local engine as command 7 instead.
				if(gameEngine.loggedIn)
				{
					if(nClicki == 7)
					{
						char[] m = new char[10];
						m[0] = 7;
						gameEngine.chinamjchooseaction(m);
						
						GetGameInfo();
						return false;
					}
					char  cmsg[] = new char[129];
					for(int i=0; i<129; ++i)
						cmsg[i] = 0;
					
					cmsg[0] = 1;
					cmsg[3] = (char)(nClicki+2);
					if(nClicki == 3) cmsg[3] = 0;
					
					// Button 6 asks chicount first: 1 sends code 5, 0 sends 0, and any other
					// result refreshes and returns without sending.
					if(nClicki == 6)
					{
						int bChi = gameEngine.chicount();
						if(bChi == 1) cmsg[3] = 5;
						else if(bChi == 0) cmsg[3] = 0;
						else {
							GetGameInfo();
							return false;
						}
					}
					
					// Button 1 asks gangcount: 5 or 1 keeps code 3, 2 refreshes and returns
					// without sending, and anything else sends 0.
					if(nClicki == 1)
					{
						int bGang = gameEngine.gangcount();
						if(bGang == 5 || bGang == 1) ;
						else if(bGang == 2)
						{
							GetGameInfo();
							return false;
						}
						else
						{
							cmsg[3] = 0;
						}
					}
					
					gameEngine.sendmsg(cmsg);
					
				}
				else
				{
					// Offline, the command is simply the button index.
					char[] m = new char[10];
					m[0] = (char)(nClicki);
					gameEngine.chinamjchooseaction(m);
				}
				//button then GetInfo
				GetGameInfo();
				
				
			}
			else if(nClicki == 8) {
				String MJ ="結束遊戲返回主菜單嗎?";
				// Button 8 asks for confirmation; confirming runs ChinaMjOptionListener.
				AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.alert_dialog_two_buttons)
				.setMessage(MJ)
				//取消事件设置

				.setNegativeButton("取消", new NoOpClickListener())
				.setPositiveButton("\u78ba\u5b9a",new ChinaMjOptionListener(this)).show();
			}
			
			else if(nClicki == 9)
			{
				
				// Buttons 9 and 10 form a pair, and exactly one of them shows. Tapping it swaps
				// them and flips gameEngine.enabled, which every sound call checks.
				buttons.GetButton(9).Visibled = false;
				buttons.GetButton(10).Visibled = true;
				
				gameEngine.enabled = false;
				
			}
			else if(nClicki == 10)
			{
				buttons.GetButton(10).Visibled = false;
				buttons.GetButton(9).Visibled = true;
				
				gameEngine.enabled = true;
				
			}
			else if(nClicki == 11)	//Refresh
			{
				
				// Asks for a new table: it posts handler message 111 with a progress text, then
				// sends message 'f', then message 'q' with 19 and 1 in slots 1 and 2, in that
				// order.
				bRematch = true;
				
				Message msg= Message.obtain();
				msg.what = 111;
				msg.obj = "正在为您重新配桌...";
				gameEngine.handler.sendMessage(msg);
				
				char[] Recvbuf = new char[129];
				for(int i=0; i<129;++i) Recvbuf[i] = 0;
				
				Recvbuf[0] = 'f';
				gameEngine.sendmsg(Recvbuf);
				
				for(int i=0; i<129;++i) Recvbuf[i] = 0;
				Recvbuf[0] = 'q';
				Recvbuf[1] = 19;
				Recvbuf[2] = 1;
				
				gameEngine.sendmsg(Recvbuf);
			}
			else if(nClicki == 13)	//fan --
			{
				// Scrolls the fan list back one entry, stopping at 0.
				if(fanSkipCount>0)
				{
					fanSkipCount--;
				}
			}
			else if(nClicki == 14)	//fan++
			{
				int pi=0;
				for(pi=0; pi<4; ++pi)
				{
					if(game.players[pi].bhu == true)
					{
						break;
					}
				}
				if(pi == 4) pi = -1;

				PlayerState3 PS = game.players[pi];
				if(PS != null)
				{
					int fan = 0;
					// Counts the set entries of hiddenSet over indexes 0 to 88, the same range
					// FanName covers, plus the nine entries of playerSelected.
					for(int i=0; i<=88;++i)
					{
						if(PS.hiddenSet[i] == true) fan++;
					}
					
					for(int i=0; i<9;++i)
						if(PS.playerSelected[i] == true) fan++;
					
					// Advances the fan list offset only while more than maxFanLines entries remain past
					// it. With 13 entries and maxFanLines 10, taps move it 0→1→2→3 and then stop, since
					// 13-3 is 10.
					if((fan-fanSkipCount)>=maxFanLines+1) fanSkipCount++;
				}
			}
			else if(nClicki == 15)	//chitype = 0
			{
				// Chi action 6 with the hand index of the tile two below currentTile. Buttons 16 and 17
				// send the tile one below and one above.
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.players[0].
						GetMjIdx(currentTile.suit,currentTile.rank-2));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
			else if(nClicki == 16)	//chitype = 1
			{
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.players[0].
						GetMjIdx(currentTile.suit,currentTile.rank-1));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
			else if(nClicki == 17)
			{
				char m[] = new char[10];
				m[0] = 6;
				m[1] = 1;
				m[2] = (char)(game.players[0].
						GetMjIdx(currentTile.suit,currentTile.rank+1));
				gameEngine.chinamjchooseaction(m);
				GetGameInfo();
			}
				
			if(nClicki < 0)
			{
				// A tap that missed every button clears the selection first.
				game.players[0].SelectIndex = -1;
				// While seat 0 is choosing a gang or chi tile, is not in ting, and dealerIndex is
				// not 2, the tap picks that tile. An index outside 0 to CardNum, or a disabled
				// tile, leaves -1.
				if((game.players[0].choosingGang||game.players[0].choosingChi)
						&& !game.players[0].bting && game.dealerIndex != 2)
				{
					game.players[0].SelectIndex = GetChoose((int)event.getX(),(int)event.getY());
					
					if(game.players[0].SelectIndex <0|| game.players[0].SelectIndex>game.players[0].CardNum|| game.players[0].m_bEnabled[game.players[0].SelectIndex]!=true)
					{
						game.players[0].SelectIndex = -1;
					}
					Log.v("123","game.players[PS].SelectIndex="+Integer.toString(game.players[0].SelectIndex));
					if(game.players[0].choosingGang)
					{
						
						// Online, the pick is checked with chimj. A result of 2 sends gang code 2;
						// any other result returns without sending or refreshing.
						if(gameEngine.loggedIn)
						{
							int bGang = gameEngine.chimj(game.players[0].SelectIndex);
							if(bGang == 2 )
							{
								char  cmsg[] = new char[129];
								for(int i=0; i<129; ++i)
									cmsg[i] = 0;
								cmsg[0] = 1;
								cmsg[3] = 2;
								gameEngine.sendmsg(cmsg);
								
								
							}
							else return false;
						}
						else
						{
							// Offline, the gang pick goes to the local engine as command 1 with
							// flag 1 and the tile index.
							char[] m = new char[10];
							m[0] = 1;
							m[1] = 1;
							m[2] = (char)game.players[0].SelectIndex;
							gameEngine.chinamjchooseaction(m);
						}
						GetGameInfo();
						return false;
					}
					
					else if(game.players[0].choosingChi)
					{
						TLog.v("onTouchEvent" , "m_bChi access");
						
						// Online, chi sends code 5 only when chimj returns 1, and this branch does
						// not refresh.
						if(gameEngine.loggedIn)
						{
							int bGang = gameEngine.chimj(game.players[0].SelectIndex);
							if(bGang == 1 )
							{
								char  cmsg[] = new char[129];
								for(int i=0; i<129; ++i)
									cmsg[i] = 0;
								cmsg[0] = 1;
								cmsg[3] = 5;
								gameEngine.sendmsg(cmsg);
							}
						}
						else{
							char[] m = new char[10];
							m[0] = 6;
							m[1] = 1;
							m[2] = (char)game.players[0].SelectIndex;
							gameEngine.chinamjchooseaction(m);
							GetGameInfo();
						}
					}
					return false;
					
					
				}
				if (buttons.GetButton(3).Visibled == true
						&& buttons.GetButton(3).Enabled == true
						&& buttons.GetButton(7).Enabled == true
						&& buttons.GetButton(0).Enabled == false
						&& buttons.GetButton(1).Enabled == false
						&& buttons.GetButton(2).Enabled == false
						&& buttons.GetButton(6).Enabled == false) {
					// When buttons 3 and 7 are the only enabled action buttons, this flag lets a
					// discard through even while actionButton2 is visible.
					choiceLocked = true;
					
				}
				// Discarding needs dealerIndex 1, game.bFinished set, and a drawn tile in hand.
				if (game.dealerIndex == 1 && game.bFinished && game.players[0].bHand)
					{
					// While the gang button is shown and actionButton is enabled, the tap is consumed
					// without discarding.
					if(buttons.GetButton(1).Visibled == true&&actionButton.Enabled == true){//杠
						return true;
					}
					 else if (ChooseMj((int) event.getX(), (int) event.getY())) {
						 	
						// Online with gameEngine.gameOver set, the tap discards at once: it sends
						// code 2 with MjToChar of PlayedMj and clears bFinished before the refresh
						// reads it back from the engine.
						if(gameEngine.loggedIn && gameEngine.gameOver){

							autoPlayFlag = false;
							if(actionButton2.Visibled ==true && !choiceLocked)
							{
								return false;
							}
							char  cmsg[] = new char[129];
							for(int i=0; i<129; ++i)
								cmsg[i] = 0;
							cmsg[0] = 2;
							cmsg[3] = (char)MjToChar(game.players[0].PlayedMj);
							gameEngine.sendmsg(cmsg);
							
							game.bFinished = false;
							Log.v("123","sendmsg");
							
							char t5 = game.players[0].PlayedMj.rank;
							GetGameInfo();
							return true;
						}
						
						// Otherwise a drag begins: SelectIndex follows the finger and the discard
						// waits for ACTION_UP. If gameEngine.gameOver is set, the tile is played
						// on this tap instead.
						autoPlayFlag = true;
						game.players[0].SelectIndex = GetChoose((int) event.getX(),
								(int) event.getY());
						if (gameEngine.gameOver) {
								autoPlayFlag = false;
								if(gameEngine.loggedIn)
								{
									if(actionButton2.Visibled ==true && !choiceLocked)
									{
										return false;
									}
									char  cmsg[] = new char[129];
									for(int i=0; i<129; ++i)
										cmsg[i] = 0;
									cmsg[0] = 2;
									cmsg[3] = (char)MjToChar(game.players[0].PlayedMj);
									gameEngine.sendmsg(cmsg);
									
									game.bFinished = false;
									Log.v("123","sendmsg");
									
									char t5 = game.players[0].PlayedMj.rank;
									GetGameInfo();
									
								}
								else
								{
									// Offline, the local engine takes rank, then suit.
									char[] m = new char[10];
									m[0] = game.players[0].PlayedMj.rank;
									m[1] = game.players[0].PlayedMj.suit;
									
									gameEngine.chinamjplaymj(m);
									GetGameInfo();
									getsex(0);
								}
								return false;
								}
						
						return true;
					}
				}
			}
			
			
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			// Keeps SelectIndex under the finger so DrawPSSelect raises whichever tile is being
			// dragged over.
			if (autoPlayFlag) {
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
			
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the finger brings the score sheet back.
			if(game.dealerIndex == 2) 	enabled = true;
			
			if (autoPlayFlag) {
				autoPlayFlag = false;
				// ChooseMj runs again at the lift point, so the discarded tile is the one under
				// the finger at release, not the one where the drag began.
				if (ChooseMj((int) event.getX(), (int) event.getY())){
					if(buttons.GetButton(1).Visibled == true && actionButton.Enabled == true)//杠
					{
						return true;
					}
					if(gameEngine.loggedIn)
					{
						if(actionButton2.Visibled ==true && !choiceLocked)
						{
							return false;
						}
						char  cmsg[] = new char[129];
						for(int i=0; i<129; ++i)
							cmsg[i] = 0;
						cmsg[0] = 2;
						cmsg[3] = (char)MjToChar(game.players[0].PlayedMj);
						gameEngine.sendmsg(cmsg);
						
						game.bFinished = false;
						Log.v("123","sendmsg");
						
						char t5 = game.players[0].PlayedMj.rank;
					}
					else{
						char[] m = new char[10];
						m[0] = game.players[0].PlayedMj.rank;
						m[1] = game.players[0].PlayedMj.suit;
						
						gameEngine.chinamjplaymj(m);
					}
					GetGameInfo();
				}
			}
			autoPlayFlag = false;
		}
		
		
		return super.onTouchEvent(event);
	}
   
			
	/**
	 * Scales X from the 800-wide grid against an explicit width: changePix_X(702, 1280) is 1123.
	 */
	public int changePix_X(int X, int W_old)
	{
		int w_n = X * W_old / 800;
		return w_n;
	}
	/**
	 * Scales from the 1280-wide grid against an explicit width, truncating the result; at a width
	 * of 1280, X comes back unchanged.
	 */
	public  int changePix_X_1280(int X, int W_old) {
		int w_n = (int) (W_old / 1280f * X);
		return w_n;
	}
	/**
	 * Scales from the 480-high grid: changePix_Y(80, 720) is 120.
	 */
	public int changePix_Y(int Y, int H_old)
	{
		int H_n = Y * H_old / 480;
		return H_n;
	}
	/**
	 * Scales from the 720-high grid: changePix_Y_1280(592, 720) is 592.
	 */
	public  int changePix_Y_1280(int Y, int H_old) {
		int H_n = (int) (H_old / 720f * Y);
		return H_n;
	}
	
	
	/**
	 * Blocks input, registers the surface callback, picks a design area from the screen width, and
	 * builds the name tables and buttons. It loads no table bitmaps itself, and its last step
	 * starts mLoadRunnable on a new thread.
	 */
	public ChinaMjGameView(Context context , GameEngine gameEngine) {
		//实现父构造函数
		super(context);
		this.context = context;
		this.gameEngine = gameEngine;
		inputBlocked = true;
		getHolder().addCallback(this);

		// Design area by screen width: 1280 and up centres 1280x720, 960 and up centres 960x640,
		// 800 and up centres 800x480, and anything smaller centres 480x320. A 1024x600 screen gets
		// nAllLeft (1024 - 960) / 2 = 32 and nAllTop (600 - 640) / 2 = -20, which is clamped to 0
		// below.
		if (gameEngine.screenWidth >= 1280) {
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 1280) / 2;
			nAllTop = (nHeight - 720) / 2;
		} else if (gameEngine.screenWidth >= 960) {
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 960) / 2;
			nAllTop = (nHeight - 640) / 2;
		}else if(gameEngine.screenWidth>=800){
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 800) / 2;
			nAllTop = (nHeight - 480)/2;
		}
		else{
			nWidth = gameEngine.screenWidth;
			nHeight = gameEngine.screenHeight;
			nAllLeft = (nWidth - 480) / 2;
			nAllTop = (nHeight - 320)/2;
		}
		if (nAllTop < 0) {
			nAllTop = 0;
		}
		if (nAllLeft < 0) {
			nAllLeft = 0;
		}
		TLog.e("screeninfo", " nAlltop nallleft nheight nwidht:" + nAllTop
				+ "," + nAllLeft + "," + nHeight + "," + nWidth);

		game = new Game();
		charBuffer = new char[2000];
		discardXs = new int[52];
		discardYs = new int[52];
		// 12 names, one per avatar, indexed through gameEngine.seatIds.
		RoleName = new String[12];
		RoleName[0] = "\u5c0f\u975c";
		RoleName[1] = "兔兔";
		RoleName[2] = "甜甜";
		RoleName[3] = "阿花";
		RoleName[4] = "阿梅";
		RoleName[5] = "胡小美";
		RoleName[6] = "小白";
		RoleName[7] = "滑板小子";
		RoleName[8] = "小金";
		RoleName[9] = "怪叔叔";
		RoleName[10] = "阿酷";
		RoleName[11] = "Boy";
		
		// 89 names, so indexes match the hiddenSet loop in onTouchEvent. Index 0 is empty.
		FanName = new String[89];
		FanName[0] = "";
		FanName[1] = "大四喜";
		FanName[2] = "大三元";
		FanName[3] = "\u7da0\u58f9\u8272";
		FanName[4] = "\u4e5d\u84ee\u5bf6\u71c8";
		FanName[5] = "四杠";
		FanName[6] = "\u9023\u4e03\u5c0d";
		FanName[7] = "十三幺";
		FanName[8] = "清幺九";
		FanName[9] = "小四喜";
		FanName[10] = "小三元";
		FanName[11] = "字壹色";
		FanName[12] = "四暗刻";
		FanName[13] = "\u58f9\u8272\u96d9\u9f8d\u6703";
		FanName[14] = "\u58f9\u8272\u56db\u540c\u9806";
		FanName[15] = "\u58f9\u8272\u56db\u7bc0\u9ad8";
		FanName[16] = "壹色四步高";
		FanName[17] = "三杠";
		FanName[18] = "混幺九";
		FanName[19] = "\u4e03\u5c0d";
		FanName[20] = "七星不靠";
		FanName[21] = "\u5168\u96d9\u523b";
		FanName[22] = "清壹色";
		FanName[23] = "\u58f9\u8272\u4e09\u540c\u9806";
		FanName[24] = "\u58f9\u8272\u4e09\u7bc0\u9ad8";
		FanName[25] = "全大";
		FanName[26] = "全中";
		FanName[27] = "全小";
		FanName[28] = "\u6e05\u9f8d";
		FanName[29] = "\u4e09\u8272\u96d9\u9f8d\u6703";
		FanName[30] = "壹色三步高";
		FanName[31] = "\u5168\u5e36\u4e94";
		FanName[32] = "三同刻";
		FanName[33] = "三暗刻";
		FanName[34] = "全不靠";
		FanName[35] = "\u7d44\u5408\u9f8d";
		FanName[36] = "\u5927\u65bc\u4e94";
		FanName[37] = "\u5c0f\u65bc\u4e94";
		FanName[38] = "\u4e09\u98a8\u523b";
		FanName[39] = "\u82b1\u9f8d";
		FanName[40] = "推不倒";
		FanName[41] = "\u4e09\u8272\u4e09\u540c\u9806";
		FanName[42] = "\u4e09\u8272\u4e09\u7bc0\u9ad8";
		FanName[43] = "\u7121\u756a\u548c";
		FanName[44] = "妙手回春";
		FanName[45] = "\u6d77\u5e95\u6488\u6708";
		FanName[46] = "\u6760\u4e0a\u958b\u82b1";
		FanName[47] = "\u6436\u6760\u548c";
		FanName[48] = "碰碰和";
		FanName[49] = "混壹色";
		FanName[50] = "三色三步高";
		FanName[51] = "\u4e94\u9580\u9f4a";
		FanName[52] = "全求人";
		FanName[53] = "\u96d9\u6697\u6760";
		FanName[54] = "\u96d9\u7bad\u523b";
		FanName[55] = "\u5168\u5e36\u5e7a";
		FanName[56] = "不求人";
		FanName[57] = "\u96d9\u660e\u6760";
		FanName[58] = "\u548c\u7d55\u5f35";
		FanName[59] = "箭刻";
		FanName[60] = "\u5708\u98a8\u523b";
		FanName[61] = "\u9580\u98a8\u523b";
		FanName[62] = "\u9580\u524d\u6e05";
		FanName[63] = "平和";
		FanName[64] = "\u56db\u6b78\u58f9";
		FanName[65] = "\u96d9\u540c\u523b";
		FanName[66] = "\u96d9\u6697\u523b";
		FanName[67] = "暗杠";
		FanName[68] = "\u65b7\u5e7a";
		FanName[69] = "壹般高";
		FanName[70] = "喜相逢";
		FanName[71] = "\u9023\u516d";
		FanName[72] = "老少副";
		FanName[73] = "幺九刻";
		FanName[74] = "明杠";
		FanName[75] = "\u7f3a\u58f9\u9580";
		FanName[76] = "\u7121\u5b57";
		FanName[77] = "\u908a\u5f35";
		FanName[78] = "\u574e\u5f35";
		FanName[79] = "\u55ae\u91e3\u5c07";
		FanName[80] = "自摸";
		FanName[81] = "花牌";
		FanName[82] = "天和";
		FanName[83] = "地和";
		FanName[84] = "人和";
		FanName[85] = "\u56db\u65b9\u5927\u767c\u8ca1";
		FanName[86] = "\u4e8c\u4e94\u516b\u5c07";
		FanName[87] = "\u5e7a\u4e5d\u982d";
		FanName[88] = "\u807d\u724c";
		// Entries 1 to 7 are read as HunFanName[n + 1] for playerSelected n from 0 to 6.
		HunFanName = new String[10];
		HunFanName[0] = "";
		HunFanName[1] = "\u6df7\u56db\u7bc0";
		HunFanName[2] = "混四步";
		HunFanName[3] = "\u6df7\u4e09\u7bc0";
		HunFanName[4] = "混三步";
		HunFanName[5] = "\u7121\u6df7";
		HunFanName[6] = "\u6df7\u9f8d";
		HunFanName[7] = "立直";
		
		// Offline names come from RoleName through seatIds.
		for(int i=0; i<4; ++i)
		{
			game.players[i].name = RoleName[gameEngine.seatIds[i]];
			playerFlags[i] = false;
			flowerCounts[i] = 0;
		}
		
		currentTile = new Tile();
		
		// buttons must exist before InitBitmap runs, because InitBitmap reads and positions it.
		InitButton();
		
		new Thread(mLoadRunnable).start();
	}

	/**
	 * Hit-tests a tap against seat 0's hand row and copies the tapped tile into PlayedMj. It
	 * returns true only when that tile's m_bEnabled flag is set, but the copy happens before the
	 * check, so PlayedMj changes even for a refused tile. Taps are refused outright while
	 * actionButton2 shows without choiceLocked, or while game.bFinished is false.
	 */
	public boolean ChooseMj(int nX, int nY) {
		int nAtLine = game.players[0].CardNum;
		int nAtAllLeft = changePix_X(800)+0;
		int nAtEach = mjwidth;
		int nAtLeft = TileLayout.computeStart(game.players[0].CardNum, mjwidth, nAtAllLeft, nAtEach)
		- changePix_X(20);

		// The row band is one tile high; its top sits one tile height plus changePix_Y(10) above
		// the bottom of the 480 grid.
		int nAtTop = changePix_Y(480) - mjheight - changePix_Y(10);

		if (actionButton2.Visibled && !choiceLocked)
			return false;
		
		if (game.bFinished!=true)
			return false ;
		if (nY < nAtTop || nY > (nAtTop + mjheight))
			return false;

		if (nX < nAtLeft)
			return false;

		int oneWidth = mjwidth;

		if (nX < (nAtLeft + nAtLine * oneWidth)) {
			// Integer division picks the column: a tap 100 pixels right of nAtLeft with mjwidth 45
			// selects tile 2.
			int nValidNum = (nX - nAtLeft) / oneWidth;

			CopyMj(game.players[0].PlayedMj, game.players[0].Mj[nValidNum]);

			if (!game.players[0]. m_bEnabled[nValidNum])
				return false;

			return true;

		} else if (game.players[0].bHand && nX >= changePix_X(800) - oneWidth + 0
				&& nX <= changePix_X(800) + 0) {

			// The drawn tile is hit within the last mjwidth before the right edge, and it uses
			// flag slot CardNum.
			CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);

			if (! game.players[0].m_bEnabled[game.players[0].CardNum])
				return false;

			return true;

		}

		return false;

	}

	/**
	 * Copies rank and suit field by field; targetMj stays a separate object.
	 */
	public void CopyMj(Tile targetMj, Tile sourceMj){
		targetMj.rank = sourceMj.rank;
		targetMj.suit = sourceMj.suit;
	}

	
	/**
	 * Draws a tile face for seat nPlayer without clipping. The index is the suit's block start
	 * plus rank minus 1, so ZI rank 7 gives 27 + 6 = 33, the last drawable face. Flower tiles land
	 * at 34 or above and are skipped, an empty tile shows image 1, and an unknown suit uses block
	 * 0.
	 */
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
			num+=cardToShow.rank-1;

		}
		if (num < 0 || num >= 34)
			return;

		Bitmap cci;
		// Seat to sprite set: 0 uses bottomTiles, 1 uses rightTiles (side tiles), 2 uses leftTiles
		// (upright tiles), 3 uses topTiles. Any other seat draws nothing.
		if (nPlayer == 0) {
			cci = bottomTiles[num];
		} else if (nPlayer == 1) {
			cci = rightTiles[num];
		} else if (nPlayer == 3) {
			cci = topTiles[num];
		} else if (nPlayer == 2) {
			cci = leftTiles[num];
		}  else {
			return;
		}
		
		JoyDraw(canvas, cci, nX, nY, null);
		return;
		
	}
	
	/**
	 * Draws each seat's current action icon at actionPositions. Action codes 1 to 6 show
	 * actionIcons[0] to [5]; 0 or any other value draws nothing.
	 */
	public void DrawFlatAction(Canvas canvas){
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

	
	/**
	 * Moves the four anchors to raw offsets inside the design area, which also changes where a
	 * later DrawFlatAction draws. It then shows icons for action codes 1 to 4 only.
	 */
	public void DrawFlatActionM(Canvas canvas){
		actionPositions[0].first = nAllLeft + 220;
		actionPositions[0].second = nAllTop + 160;
		actionPositions[1].first = nAllLeft + 370;
		actionPositions[1].second = nAllTop +  105;
		actionPositions[2].first = nAllLeft + 220;
		actionPositions[2].second = nAllTop + 60;
		actionPositions[3].first = nAllLeft + 70;
		actionPositions[3].second = nAllTop +  105;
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
	
	/**
	 * Draws all four discard areas on the 800x480 grid; onDraw uses this version. Rows shrink by
	 * two tiles from 11 (bottom and top seats) or from 9 (side seats), the same scheme as
	 * DrawFlatGivedH. lastline is the index that opens a row and lastlinenum is that row's length.
	 */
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

		// Bottom seat: positions are stored first and drawn from the last discard back, so earlier
		// discards paint over later ones. Each new row rises by ydelta - changePix_Y(10), which is
		// 38 design pixels, and starts one step further right while rows are still shrinking.
		for (int i = 0; i < game.players[0].GivedMjNum; i++) {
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

				if (lastlinenum > 0)
					dataX = dataStartX + xdelta;
				dataStartX = dataX;

			}

			discardXs[i] = dataX;
			discardYs[i] = dataY;
		}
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

		// Top seat: tiles run leftward, and each new row drops 38 design pixels and starts one
		// step left of the previous row's start. Tiles are drawn in discard order.
		for (int i = 0; i < game.players[2].GivedMjNum; i++) {
			
			if (i != lastline) {
				if (i != 0) {
					dataX -= xdelta;         	
				}
			} else {
				dataY += ydelta - changePix_Y(10, nHeight); 
				lastlinenum -= 2;
				if (lastlinenum <= 0) {
					lastline++;
				} else {
					lastline += lastlinenum;

				}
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

		// Left seat: rows run downward in steps of 23 design pixels (40 - 17). Each new row moves
		// 40 design pixels right and starts one step below the previous row's start.
		for (int i = 0; i < game.players[3].GivedMjNum; i++) {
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

		// Right seat: rows run upward, each starting one step above the previous row's start. Each
		// new row moves left by the raw width of topTiles[0] rather than by a scaled step, and
		// ydelta still holds the left seat's changePix_Y(40). Positions are stored and drawn in
		// reverse, as for the bottom seat.
		for (int i = 0; i < game.players[1].GivedMjNum; i++) {
			if (i == lastline) {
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

			discardXs[i] = dataX;
			discardYs[i] = dataY;
		}
		for (int i = game.players[1].GivedMjNum - 1; i >= 0; i--) {
			dataX = discardXs[i];
			dataY = discardYs[i];

			DrawCCMj(canvas, game.players[1].GivedMj[i], dataX,dataY,1);

		}

	}

	/**
	 * Draws the right seat on the 800x480 grid from the top down: the winning tile or a back above
	 * the hand, the hand in steps of 15 design pixels for backs or 23 for faces, then melds. While
	 * dealerIndex is 1, the meld column moves 27 design pixels left, and concealed kongs show
	 * dealBitmaps[1] backs with a fourth back raised over the middle tile.
	 */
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
			dataY += iCofVar * (game.players[1].CardNum - 1) + iGangTid;
			dataY += changePix_Y(5, nHeight);
		}

		if (game.dealerIndex == 1) {
			dataX -= changePix_X(27, nWidth);
		}

		for (int i = 0; i < game.players[1].gMjNum; i++) {
			if (game.players[1].gMj[i].count == 4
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
				if (game.players[1].gMj[i].count == 4) {
					// 第四张叠在第二张上
					DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
							+ iCofVar - changePix_Y(5, nHeight),1);
				}
				// Each meld takes three steps plus a 5-design-pixel gap.
				dataY += iCofVar * 3 + changePix_Y(5, nHeight);
			}
		}
	}

	/**
	 * Raw-pixel right seat. Hand steps are 23 for backs and 30 for faces, and melds use 30-pixel
	 * steps with the fourth kong tile 10 pixels above the middle one.
	 */
	public void DrawFlatPEH(Canvas pCanvas){
		// 组内步长
		int iGangTid = 30;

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
			if (game.players[1].gMj[i].count == 4) {
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
						+ iGangTid - 10,1);
			}
			dataY += iGangTid * 3;
			dataY += 5;
		}
	}


	/**
	 * Same as DrawFlatPEH at x 1100 and y 120 inside the design area. Here a winning tile pushes
	 * the hand down by one tile height instead of sitting above it.
	 */
	public void DrawFlatPEPad(Canvas pCanvas){
		// 组内步长
		int iGangTid = 30;

		int dataY = 120+nAllTop;
		int dataX = 1100+nAllLeft;
		int dataRow;

		if (game.players[1].bhu) {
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
			if (game.players[1].gMj[i].count == 4) {
				DrawCCMj(pCanvas, game.players[1].gMj[i].tiles[3], dataX,dataY
						+ iGangTid - 10,1);
			}
			dataY += iGangTid * 3;
			dataY += 5;
		}
	}

	/**
	 * Draws the left seat on the 800x480 grid in the opposite order to DrawFlatPE: melds from the
	 * top, then the hand, then the winning tile or a back at the bottom. Concealed kongs and
	 * back-tile hands follow the same dealerIndex 1 rules as the right seat.
	 */
	public void DrawFlatPW(Canvas pCanvas){
	int dataY =  changePix_Y(67, nHeight);
	// 单层步长
	int iCofVar = changePix_Y(23, nHeight);
	changePix_X(40, nWidth);
	// 手牌与和牌之间的间距
	int iGangTid = changePix_Y(40, nHeight);
	int dataX = changePix_X(86, nWidth);
	int dataRow ;
		for(int i=0;i< game.players[3].gMjNum;i++)
		{
			
			if( game.players[3].gMj[i].count == 4 && game.players[3].m_nGangType[i] == 0){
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
				if(game.players[3].gMj[i].count == 4){
					DrawCCMj(pCanvas, game.players[3].gMj[i].tiles[3],dataX,dataY + iCofVar  - changePix_Y(10, nHeight), 3);
				}
				dataY +=  iCofVar*3+changePix_Y(5, nHeight);   			
			}         	   
		}
	
	// After the hand, dataY points at the slot for the drawn or winning tile. That slot is one
	// back step past the last back plus 11 design pixels, or 40 design pixels below the last
	// face's top.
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

	/**
	 * Raw-pixel left seat with melds first. When dealerIndex is 2 the whole column is lifted 10
	 * pixels, and a face-up hand starts 10 pixels lower than a back-tile hand.
	 */
	public void DrawFlatPWH(Canvas canvas)// Left
	{
		int nXoffset = 0;
		int nYoffset = 0;
		int nYDistance = 30;

		int baseX = TileLayout.startY(nAllLeft, 100, -10, -20);
		int baseY = nAllTop + 88;

		if (game.dealerIndex == 2) {
			baseY -= 10;
		}

		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], baseX + nXoffset,
					baseY + nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], baseX + nXoffset,
					baseY + nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], baseX + nXoffset,
					baseY + nYoffset + nYDistance * 2, 3);
			
			if (game.players[3].gMj[i].count == 4) {
				// the fourth tile of a kong sits on top of the middle one
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], baseX
						+ nXoffset, baseY + nYoffset + nYDistance - 10, 3);
			}
			nYoffset += nYDistance * 3;
			nYoffset += 5;

		}

		int baseHandY;

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], baseX + nXoffset, baseY
						+ nYoffset + i * 23, null);

			}

			baseHandY = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 23,
					baseY + nYoffset, 5);

		} else {
			baseY += 10;
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], baseX + nXoffset, baseY
						+ nYoffset + i * 30, 3);

			}

			baseHandY = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					30, baseY + nYoffset) + leftTiles[0].getHeight();

		}

		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, baseX + nXoffset,
					baseHandY + 3, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], baseX + nXoffset,
					baseHandY, null);
		}

	}

	/**
	 * Smaller left seat: melds in 16-pixel steps, backs 12 apart, and the winning tile or a back 5
	 * pixels below the hand.
	 */
	public void DrawFlatPWM(Canvas canvas)// Left
	{
		int nXoffset = nAllLeft + 48;
		int nYoffset = nAllTop + 35 + 20;

		int nYDistance = 16;

		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], nXoffset, nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], nXoffset, nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], nXoffset, nYoffset + nYDistance * 2, 3);
			
			if (game.players[3].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], nXoffset,
						nYoffset + nYDistance - 10, 3);
			}

			nYoffset += nYDistance * 3;
			nYoffset += 5;

		}

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], nXoffset, nYoffset
						+ i * 12, null);

			}

			nYoffset = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 12, nYoffset, 6);

		} else {
			nYoffset += 5;

			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], nXoffset, nYoffset
						+ i * nYDistance, 3);

			}

			nYoffset = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					nYDistance, nYoffset) + leftTiles[0].getHeight();

		}

		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, nXoffset,
					nYoffset + 5, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], nXoffset,
					nYoffset + 5, null);
		}

	}

	/**
	 * Left seat with 30-pixel steps and 10-pixel gaps between melds, anchored at nAllLeft + 150
	 * and nAllTop + 120.
	 */
	public void DrawFlatPWPad(Canvas canvas)
	{
		int nXoffset = 0;
		int nYoffset = 0;

		int baseX = nAllLeft + 150;
		int baseY = nAllTop + 120;

		int nYDistance = 30;

		for (int i = 0; i < game.players[3].gMjNum; i++) {

			DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], baseX + nXoffset,
					baseY + nYoffset, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], baseX + nXoffset,
					baseY + nYoffset + nYDistance, 3);
			DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], baseX + nXoffset,
					baseY + nYoffset + nYDistance * 2, 3);
			if (game.players[3].gMj[i].count == 4) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[3], baseX
						+ nXoffset, baseY + nYoffset + nYDistance - 10, 3);
			}
			nYoffset += nYDistance * 3;
			nYoffset += 10;

		}

		int baseHandY;

		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[3].CardNum; i++) {
				JoyDraw(canvas, backTileImages[3], baseX + nXoffset, baseY
						+ nYoffset + i * 23, null);

			}

			baseHandY = DrawHelper.TileSpacer.totalSpan(game.players[3].CardNum, 23, baseY + nYoffset, 10);

		} else {
			baseY += 10;
			for (int i = 0; i < game.players[3].CardNum; i++) {

				DrawCCMj(canvas, game.players[3].Mj[i], baseX + nXoffset, baseY
						+ nYoffset + i * 30, 3);

			}

			baseHandY = DrawHelper.TileSpacer.positionAt(game.players[3].CardNum, 1,
					30, baseY + nYoffset) + leftTiles[0].getHeight();

		}

		if (game.players[3].bhu) {
			DrawCCMj(canvas, game.players[3].extraTile, baseX + nXoffset,
					baseHandY + 3, 3);
		} else if (game.players[3].bHand) {
			JoyDraw(canvas, backTileImages[3], baseX + nXoffset,
					baseHandY, null);
		}

	}

	/**
	 * Draws a hand-sized face from bottomTileImages, whichever seat it is for. Unlike the DrawCCMj
	 * family, this range reaches 41, so flower tiles are drawn: BUHUA rank 8 gives 34 + 7 = 41. An
	 * empty tile shows image 1.
	 */
	public void DrawMj(Canvas canvas, Tile tile, int x, int y, int nWhich) {
		int nId = 0;
		if (tile.suit != '\0' || tile.rank != '\0') {
			// first image index of each suit
			switch (tile.suit) {
			case 0:
				nId = 0;
				break;
			case 1:
				nId = 9;
				break;
			case 2:
				nId = 18;
				break;
			case 3:
				nId = 27;
				break;
			case 4:
				nId = 34;
				break;
			}

			nId += (tile.rank - 1);
		} else {
			nId = 1;
		}

		if (nId >= 0 && nId < 42) {
			JoyDraw(canvas, bottomTileImages[nId], x,
					y, null);
		}
	}

	/**
	 * Redraws the tile selected during a drag one tile height above its place in seat 0's row;
	 * nothing is drawn unless autoPlayFlag is set. A SelectIndex equal to CardNum stands for the
	 * drawn tile at the right edge.
	 */
	public void DrawPSSelect(Canvas canvas) {
		if (nWidth >= 800) {
			int nHei = 0;
			// Uses the same inputs and the same 20-design-pixel shift as the hit tests in ChooseMj
			// and GetChoose. Once bhu is set, the row is right-aligned with no drawn-tile slot.
			int startX = TileLayout.fitStart(game.players[0].CardNum, mjwidth, changePix_X(800), mjwidth) - changePix_X(20);

			if (game.players[0].bhu) {
				startX = nAllLeft + (changePix_X(800) - mjwidth * (game.players[0].CardNum));
			}

			int startY = changePix_Y(480) - mjheight + nHei;
			int nHandX = changePix_X(800) - mjwidth + nHei;

			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (autoPlayFlag && game.players[0].SelectIndex == i) {
					DrawMj(canvas, game.players[0].Mj[i], startX + i * mjwidth,
							startY - mjheight, 0);
				}
			}

			if (game.players[0].bHand && autoPlayFlag
					&& game.players[0].SelectIndex == game.players[0].CardNum) {
				DrawMj(canvas, game.players[0].HandMj, nHandX, startY
						- mjheight, 0);
			}
		} else {
			// Narrow screens use a 56x81 tile on the 800 grid: with 10 tiles the row starts at 800
			// - 560 - 56 - 20 = 164 before scaling.
			int startX = 800 - game.players[0].CardNum * 56 - 56 - 20;
			int nHei = 0;
			int startY = changePix_Y(399, nHeight) + nHei;

			int drawCardW = changePix_X(56, nWidth);
			int drawCardH = changePix_Y(81, nHeight);

			startX = changePix_X(startX, nWidth);
			changePix_X(32, nWidth);
			changePix_Y(48, nHeight);

			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (autoPlayFlag && game.players[0].SelectIndex == i) {
					DrawMj(canvas, game.players[0].Mj[i], startX + i
							* drawCardW, startY - drawCardH, 0);
				}
			}

			if (game.players[0].bHand && autoPlayFlag
					&& game.players[0].SelectIndex == game.players[0].CardNum) {
				int nHandX = changePix_X(800) - drawCardW + nHei;
				DrawMj(canvas, game.players[0].HandMj, nHandX, startY
						- drawCardH, 0);
			}
		}

	}

	/**
	 * Shows each seat's latest discard at a fixed spot on the 800x480 grid while its bDrawPlay
	 * flag is set. Every seat uses the bottom-facing hand images.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		int baseX0 = changePix_X(370, nWidth);
		int baseY0 = changePix_Y(280, nHeight);

		int baseX1 = changePix_X(615, nWidth);
		int baseY1 = changePix_Y(150, nHeight);

		int baseX2 = changePix_X(370, nWidth);
		int baseY2 = changePix_Y(88, nHeight);

		int baseX3 = changePix_X(130, nWidth);
		int baseY3 = changePix_Y(150, nHeight);

		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = baseX0;
				y = baseY0;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = baseX1;
				y = baseY1;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = baseX2;
				y = baseY2;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = baseX3;
				y = baseY3;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * Same as DrawPlayCurrMj, at raw offsets inside the design area.
	 */
	public void DrawPlayCurrMjH(Canvas canvas) {
		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 450;
				y = nAllTop + 608 - 236;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 770;
				y = nAllTop + 205;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 450;
				y = nAllTop + 120;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 150;
				y = nAllTop + 205;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * Same again, with the smaller raw offsets that DrawFlatActionM also uses for seats 1 and 3.
	 */
	public void DrawPlayCurrMjM(Canvas canvas) {
		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 220;
				y = nAllTop + 368 - 188;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 370;
				y = nAllTop + 105;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 220;
				y = nAllTop + 30 + 30;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 70;
				y = nAllTop + 105;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * Same again, with the larger raw offsets.
	 */
	public void DrawPlayCurrMjPad(Canvas canvas) {

		int x = 0;
		int y = 0;
		Tile tile;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay == false) {
				continue;
			}

			switch (i) {
			case 0:
				x = nAllLeft + 600;
				y = nAllTop + 450;
				tile = game.players[i].PlayedMj;
				break;
			case 1:
				x = nAllLeft + 1000;
				y = nAllTop + 250;
				tile = game.players[i].PlayedMj;
				break;
			case 2:
				x = nAllLeft + 590;
				y = nAllTop + 100 + 30;
				tile = game.players[i].PlayedMj;
				break;
			case 3:
				x = nAllLeft + 190;
				y = nAllTop + 280;
				tile = game.players[i].PlayedMj;
				break;
			default:
				continue;
			}

			DrawMj(canvas, tile, x, y, 0);

		}

	}

	/**
	 * Draws the per-seat markers and flower counts, the mini-fan or arrow indicator, the wild-tile
	 * panel and each seat's wind markers. 22 points are set on the 800x480 grid and scaled in
	 * place; at 1280x720, (622, 366) becomes (995, 549).
	 */
	public void DrawText(Canvas canvas) {
		int[][] nPoint = new int[22][2];

		// southRecTextPointArr
		int index = 0;
		nPoint[index][0] = 622;
		nPoint[index][1] = 366;
		index++;
		nPoint[index][0] = 658;
		nPoint[index][1] = 371;
		index++;

		// NorthRecTextPointArr
		nPoint[index][0] = 600;
		nPoint[index][1] = 49;
		index++;
		nPoint[index][0] = 636;
		nPoint[index][1] = 54;
		index++;

		// EastRecTextPointArr
		nPoint[index][0] = 728;
		nPoint[index][1] = 220;
		index++;
		nPoint[index][0] = 764;
		nPoint[index][1] = 225;
		index++;

		// WestRecTextPointArr
		nPoint[index][0] = 0;
		nPoint[index][1] = 220;
		index++;
		nPoint[index][0] = 36;
		nPoint[index][1] = 225;
		index++;

		// miniFanPointArr
		nPoint[index][0] = 719;
		nPoint[index][1] = 254;
		index++;

		// caishenPointArr
		nPoint[index][0] = 725;
		nPoint[index][1] = 281;
		index++;
		nPoint[index][0] = 752;
		nPoint[index][1] = 275;
		index++;

		// arrowPointArr
		nPoint[index][0] = 719;
		nPoint[index][1] = 254;
		index++;

		// quan feng / men feng markers of each player
		nPoint[index][0] = 544;
		nPoint[index][1] = 361;
		index++;
		nPoint[index][0] = 588;
		nPoint[index][1] = 362;
		index++;

		nPoint[index][0] = 730;
		nPoint[index][1] = 68;
		index++;
		nPoint[index][0] = 774;
		nPoint[index][1] = 69;
		index++;

		nPoint[index][0] = 580;
		nPoint[index][1] = 75;
		index++;
		nPoint[index][0] = 624;
		nPoint[index][1] = 76;
		index++;

		nPoint[index][0] = 0;
		nPoint[index][1] = 75;
		index++;
		nPoint[index][0] = 44;
		nPoint[index][1] = 76;
		index++;

		nPoint[index][0] = 0;
		nPoint[index][1] = 248;
		index++;
		nPoint[index][0] = 43;
		nPoint[index][1] = 280;
		index++;

		for (int i = 0; i < 22; i++) {
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					nPoint[i][j] = changePix_X(nPoint[i][j], nWidth);
				} else {
					nPoint[i][j] = changePix_Y(nPoint[i][j], nHeight);
				}
			}

		}

		// Each seat gets an arrowBitmap and its m_nBuhua count through DrawNum. Points 0-1 belong
		// to seat 0, 2-3 to seat 2, 4-5 to seat 1 and 6-7 to seat 3.
		JoyDraw(canvas, arrowBitmap, nPoint[0][0]
						- changePix_X(3), nPoint[0][1], null);

		int nCardShouShu = game.players[0].m_nBuhua;
		int x1 = nPoint[1][0] - changePix_X(7);
		int y = nPoint[1][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		JoyDraw(canvas, arrowBitmap, nPoint[2][0],
				nPoint[2][1], null);

		nCardShouShu = game.players[2].m_nBuhua;
		int x2 = nPoint[3][0] - changePix_X(7);
		int y2 = nPoint[3][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x2, y2);

		JoyDraw(canvas, arrowBitmap, nPoint[4][0],
				nPoint[4][1], null);

		nCardShouShu = game.players[1].m_nBuhua;
		x1 = nPoint[5][0] - changePix_X(7);
		y = nPoint[5][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		JoyDraw(canvas, arrowBitmap, nPoint[6][0],
				nPoint[6][1], null);

		nCardShouShu = game.players[3].m_nBuhua;
		x1 = nPoint[7][0] - changePix_X(7);
		y = nPoint[7][1] + changePix_Y(3);
		DrawNum(canvas, nCardShouShu, x1, y);

		// m_nMiniFan 0 shows miniFanImage and, when g_bUseCaiShen is set, the wild-tile panel; the
		// wild tile itself is drawn only when dealerIndex is 1 or 2. Any other m_nMiniFan shows
		// arrowImage.
		if (game.m_nMiniFan == 0) {
			JoyDraw(canvas, miniFanImage,
					nPoint[8][0], nPoint[8][1], null);

			if (game.g_bUseCaiShen) {
				JoyDraw(canvas, buttonBitmap, nPoint[9][0],
						nPoint[9][1], null);

				if (game.dealerIndex == 1 || game.dealerIndex == 2) {
					Tile tile = game.m_CaiShen;
					DrawCCMj(canvas, tile, nPoint[10][0], nPoint[10][1], 0);
				}
			}

		} else {
			JoyDraw(canvas, arrowImage, nPoint[11][0],
					nPoint[11][1], null);
		}

		// m_nQuanFeng 1 to 4 picks actionImages[n - 1]. The m_nMenFeng marker is drawn only when
		// the first value is in range, so an out-of-range m_nQuanFeng hides both markers.
		int nNum = game.players[0].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[12][0], nPoint[12][1], null);

			nNum = game.players[0].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[13][0], nPoint[13][1], null);

			}

		}

		nNum = game.players[1].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[14][0], nPoint[14][1], null);

			nNum = game.players[1].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[15][0], nPoint[15][1], null);
			}

		}

		nNum = game.players[2].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[16][0], nPoint[16][1], null);

			nNum = game.players[2].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[17][0], nPoint[17][1], null);
			}

		}

		nNum = game.players[3].m_nQuanFeng;

		if (nNum < 1 || nNum > 4) {

		} else {
			JoyDraw(canvas, actionImages[nNum - 1],
					nPoint[18][0], nPoint[18][1], null);

			nNum = game.players[3].m_nMenFeng;
			if (nNum < 1 || nNum > 4) {

			} else {
				JoyDraw(canvas, actionTextImages[nNum - 1],
						nPoint[19][0], nPoint[19][1], null);
			}

		}

	}

	/**
	 * Marks each seat in ting with avatarBitmap. The points are in the order top, right, bottom,
	 * left, so seat 0 uses point 2, seat 1 point 1, seat 2 point 0 and seat 3 point 3.
	 */
	public void DrawTing(Canvas canvas) {
		int[][] nPoint = new int[4][2];

		// NorthRecTextPointArr
		nPoint[0][0] = 498;
		nPoint[0][1] = 30;
		// EastRecTextPointArr
		nPoint[1][0] = 718;
		nPoint[1][1] = 117;

		// southRecTextPointArr
		nPoint[2][0] = 744;
		nPoint[2][1] = 340;

		// West
		nPoint[3][0] = 55;
		nPoint[3][1] = 117;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					nPoint[i][j] = changePix_X(nPoint[i][j], nWidth);
				} else {

					nPoint[i][j] = changePix_Y(nPoint[i][j], nHeight);
				}
			}
		}

		if (game.players[0].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[2][0],
					nPoint[2][1], null);
		}
		if (game.players[1].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[1][0],
					nPoint[1][1], null);
		}
		if (game.players[2].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[0][0],
					nPoint[0][1], null);
		}
		if (game.players[3].bting == true) {
			JoyDraw(canvas, avatarBitmap, nPoint[3][0],
					nPoint[3][1], null);
		}
	}

	/**
	 * Decodes a resource with Utils.decodeBgResource123 when the application screen is exactly
	 * 1280x720, and with Utils.decode1280x otherwise.
	 */
	public Bitmap From1280(Resources res, int RessId) {
		if (MelsaliaApplication.getInstance().screenWidth == 1280
				&& MelsaliaApplication.getInstance().screenHeight == 720)
			return Utils.decodeBgResource123(res, RessId);
		else
			return Utils.decode1280x(res, RessId);
	}

	/**
	 * Returns the index of the enabled hand tile under (x, y), CardNum for the drawn tile, or -1
	 * for a miss or a disabled tile. It uses the same row band and drawn-tile slot as ChooseMj,
	 * but copies no tile and checks no button or turn state.
	 */
	public int GetChoose(int x,int y)
	{
		
		int nx=changePix_X(800)+0;
		int hx=TileLayout.layoutStart(game.players[0].CardNum,mjwidth,nx,mjwidth);
		int pengx=hx-changePix_X(20);
		int py=changePix_Y(480)-mjheight-changePix_Y(10);
		if(x<pengx)
		{
			return -1;
		}
		
		if(y<py || y>py+mjheight)
		{
			return -1;
		}
		if(x <=pengx+game.players[0].CardNum*mjwidth)
		{
			int choose=(x-pengx)/mjwidth;
			if(!game.players[0].m_bEnabled[choose])
				return -1;
			return choose;
		}
		else if(game.players[0].bHand && x>= changePix_X(800)-mjwidth+0&& x<=changePix_X(800)+0)
		{
				if(!game.players[0].m_bEnabled[game.players[0].CardNum])
					return -1;
			return game.players[0].CardNum;
		}
		return -1;
	} 
	
	/**
	 * Pulls the engine's state and unpacks it in a fixed order, so every read must stay in step
	 * with the engine's writer. It fills scores from an int array, then the wall, flags and player
	 * blocks from charBuffer, then button states and round data. Afterwards it lays out the action
	 * and chi buttons, disables wild tiles in seat 0's hand, adds network flags when loggedIn is
	 * set, and drains up to 20 queued sounds.
	 */
	public void GetGameInfo()
    {
        gameEngine.chinamjgetgameinfo(charBuffer);
        // charBuffer[0] goes into dealerIndex, the value the whole view keys on. 1 shows
        // opponents' hands as backs and allows discards, 2 enables the score sheet and its touch
        // handling, and 3 runs the dice animation and hides the wall count.
        game.dealerIndex=charBuffer[0];
		// Button 5 is hidden here; DrawScore shows it again when the sheet is up.
		buttons.GetButton(5).Visibled=false;
        int[] scores=new int[600];
        gameEngine.chinamjgetgamepalyerscore(scores);
        // Each player takes 104 ints: currscore, fan, score, 88 fan flags, 7 selections and 6
        // skipped values. Player 2 therefore starts at index 208, and the four players use 416 of
        // the 600 ints.
        int idx = 0;
        for (byte j = 0;j < 4; j++) {
        	game.players[j].currscore = scores[idx++];
            game.players[j].fan = scores[idx++];
            game.players[j].score = scores[idx++];

            for (int k = 1;k <= 88 ;k++) {
                if (scores[idx++] == 1) {
                    game.players[j].hiddenSet[k] = true;
                } else {
                    game.players[j].hiddenSet[k] = false;
                }
            }
            for (int k = 0;k <= 6 ;k++) {
                if (scores[idx++] == 1) {
                    game.players[j].playerSelected[k] = true;
                } else {
                    game.players[j].playerSelected[k] = false;
                }
            }
            // six further values per player are not used here
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
        }
        
        int i=1;
        

        // charBuffer[1..72] are the wall cells, and the loop leaves i at 73. Then come bFinished
        // (73), m_nMiniFan (74), the wild-tile flag (75), and the wild tile's suit (76) and rank
        // (77): suit first, unlike the rank-first pairs elsewhere.
        for(int m=0;m<72;m++)
        {
        	game.tiles[m]=charBuffer[i];
        	i++;
        }
        if(charBuffer[i]==1)
			game.bFinished=true;
		else
			game.bFinished=false;
        i++;
		game.m_nMiniFan=charBuffer[i];
		i++;
		
        if (charBuffer[i] == 1) {
            game.g_bUseCaiShen = true;
        } else {
        	game.g_bUseCaiShen = false;
        }
        i++;
        
        game.m_CaiShen.suit=charBuffer[i];
		i++;
		game.m_CaiShen.rank=charBuffer[i];
		// the player data starts at a fixed offset
		i=100;
		
		// Each player block is read in a single pass, so its length varies. A player with 13 tiles
		// and no melds, discards or side groups uses 60 values, and the next block begins right
		// after it.
		for(char k=0;k<4;k++)
        {
			game.players[k].CardNum=charBuffer[i];
			i++;
			for(char j=0;j<game.players[k].CardNum;j++)
			{
				game.players[k].Mj[j].rank=charBuffer[i];
				i=i+1;
				game.players[k].Mj[j].suit=charBuffer[i];
				i=i+1;
			}
			if(charBuffer[i]==1)
				game.players[k].bHand=true;
			else
				game.players[k].bHand=false;
			i=i+1;
			game.players[k].HandMj.rank=charBuffer[i];
			i=i+1;
			game.players[k].HandMj.suit=charBuffer[i];
			i=i+1;


            game.players[k].gMjNum = charBuffer[i];
            i=i+1;
            // Each meld takes 26 values: count and type, then five values per tile (rank, suit,
            // flag, linked rank, linked suit) for four tiles, then gang type, position, and the
            // rank and suit of gMjMing.
            for (char j = 0; j < game.players[k].gMjNum; j++) {
                game.players[k].gMj[j].count = charBuffer[i];
                i=i+1;
                game.players[k].gMj[j].type = charBuffer[i];
                i=i+1;
                for (char m = 0; m < 4; m++) {
                    game.players[k].gMj[j].tiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].tiles[m].suit = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].colors[m] = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].maxTiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].gMj[j].maxTiles[m].suit = charBuffer[i];
                    i=i+1;
                }
                game.players[k].m_nGangType[j] = charBuffer[i];
                i=i+1;
                game.players[k].gMjPos[j] = charBuffer[i];
                i=i+1;
                game.players[k].gMjMing[j].rank = charBuffer[i];
                i=i+1;
                game.players[k].gMjMing[j].suit = charBuffer[i];
                i=i+1;
                game.players[k].replaceMeldTile(game.players[k].gMjMing[j],j);
            }

            game.players[k].GivedMjNum = charBuffer[i];
            i=i+1;
            // Discards arrive as rank-then-suit pairs, GivedMjNum of them.
            for (char j = 0; j < game.players[k].GivedMjNum; j++) {
                game.players[k].GivedMj[j].rank = charBuffer[i];
                i=i+1;
                game.players[k].GivedMj[j].suit = charBuffer[i];
                i=i+1;
            }
            if (charBuffer[i] == 1) {
            	game.players[k].bDrawPlay = true;
            } else {
            	game.players[k].bDrawPlay = false;
            }
            i=i+1;
            game.players[k].PlayedMj.rank = charBuffer[i];
            i=i+1;
            game.players[k].PlayedMj.suit = charBuffer[i];
            i=i+1;
            // Every player with bDrawPlay set overwrites lastDiscard and currentTile, so the
            // highest such seat wins. The chi checks below depend on currentTile having been set
            // here first.
            if(game.players[k].bDrawPlay ==true)
            {
            	game.lastDiscard.suit=game.players[k].PlayedMj.suit;
            	game.lastDiscard.rank=game.players[k].PlayedMj.rank;
            	
            	this.currentTile.suit=game.players[k].PlayedMj.suit;
            	this.currentTile.rank=game.players[k].PlayedMj.rank;
            }
            // action is the code that DrawFlatAction and the sound code read. choosingGang and
            // choosingChi switch onTouchEvent into tile picking.
            game.players[k].action = charBuffer[i];
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].bting = true;
            } else {
            	game.players[k].bting = false;
            }
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].choosingGang = true;
            } else {
            	game.players[k].choosingGang = false;
            }
            i=i+1;
            if (charBuffer[i] == 1) {
            	game.players[k].choosingChi = true;
            } else {
            	game.players[k].choosingChi = false;
            }
            i=i+1;

            // One enabled flag per hand tile plus one for the drawn tile, CardNum + 1 in all.
            for (int j = 0; j <= game.players[k].CardNum; j++) {
                if (charBuffer[i] == 1) {
                    game.players[k].m_bEnabled[j] = true;
                } else {
                    game.players[k].m_bEnabled[j] = false;
                }
                
                i=i+1;
            }
            if (charBuffer[i] == 1) {
                game.players[k].bhu = true;
            } else {
            	game.players[k].bhu = false;
            }
            i=i+1;
            game.players[k].extraTile.rank = charBuffer[i];
            i=i+1;
            game.players[k].extraTile.suit = charBuffer[i];
            i=i+1;
            game.players[k].humj.rank = game.players[k].extraTile.rank;
            game.players[k].humj.suit = game.players[k].extraTile.suit;
            game.players[k].sideIndex = charBuffer[i];
            i=i+1;
            // Each side group takes 22 values: count, type, and five values for each of four
            // tiles.
            for (int j = 0; j < game.players[k].sideIndex; j++) {
                game.players[k].m_MaxGetMj[j].count = charBuffer[i];
                i=i+1;
                game.players[k].m_MaxGetMj[j].type = charBuffer[i];
                i=i+1;
                for (int m = 0; m < 4; m++) {
                    game.players[k].m_MaxGetMj[j].tiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].tiles[m].suit = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].colors[m] = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].maxTiles[m].rank = charBuffer[i];
                    i=i+1;
                    game.players[k].m_MaxGetMj[j].maxTiles[m].suit = charBuffer[i];
                    i=i+1;
                }
            }
            game.players[k].m_nBuhua = charBuffer[i];
            i=i+1;
            game.players[k].m_nQuanFeng = charBuffer[i];
            i=i+1;
            game.players[k].m_nMenFeng = charBuffer[i];
            i=i+1;

            // When dealerIndex is 2, the winning tile is taken out of the winner's hand, and the
            // score sheet draws extraTile separately after the hand.
            if (game.players[k].bhu) {
                if (game.dealerIndex == 2) {
                	game.players[k].removeTile(game.players[k].extraTile);
                }
            }
        }
        // Buttons 0 to 7 each get a visible flag and then an enabled flag, 16 values in order.
        for(int m=0;m<=7;m++)
        {
        	if (charBuffer[i] == 1) {
        		buttons.GetButton(m).Visibled = true;
            } else {
            	buttons.GetButton(m).Visibled = false;
            }
        	i=i+1;
			if (charBuffer[i] == 1) {
				buttons.GetButton(m).Enabled = true;
	        } else {
	        	buttons.GetButton(m).Enabled = false;
	        }
			i=i+1;
        }        		
        // Button 4 is forced hidden whatever the buffer said.
        buttons.GetButton(4).Visibled=false;
        // While button 3 shows, every other action button shows exactly when it is enabled, and
        // they line up leftward from 680 at y 300 in 75-design-pixel steps. If buttons 3, 1 and 0
        // show, they sit at 680, 605 and 530.
        if (buttons.GetButton(3).Visibled) {
        	buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
            buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
            buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
            buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
            buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
            int l = 1;
            buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
            if (buttons.GetButton(2).Visibled) {
            	buttons.SetButtonPos(2, changePix_X(605), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(7).Visibled) {
            	buttons.SetButtonPos(7, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(1).Visibled) {
            	buttons.SetButtonPos(1, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(0).Visibled) {
            	buttons.SetButtonPos(0, changePix_X((680 - l * 75)), changePix_Y(300));
                l++;
            }
            if (buttons.GetButton(6).Visibled) {
            	buttons.SetButtonPos(6, changePix_X((680 - l * 75)), changePix_Y(300));
            }
        }
        // Seat 0's copies of the wild tile are disabled, so ChooseMj and GetChoose refuse them and
        // the hand layouts cover them with disabledMask.
        if (game.g_bUseCaiShen) {
        	for (int j = 0; j <= game.players[0].CardNum; j++) {

        	}
            for (int j = 0; j < game.players[0].CardNum; j++) {
                if (game.players[0].Mj[j].suit == game.m_CaiShen.suit && game.players[0].Mj[j].rank == game.m_CaiShen.rank) {
                    game.players[0].m_bEnabled[j] = false;
                }
            }
            if (game.players[0].bHand) {
                if (game.players[0].HandMj.suit == game.m_CaiShen.suit && game.players[0].HandMj.rank == game.m_CaiShen.rank) {
                    game.players[0].m_bEnabled[game.players[0].CardNum] = false;
                }
            }
        }
        // one value after the button states is skipped
        i++;
        if(charBuffer[i]==1)
			game.bDealing=true;
		else
			game.bDealing=false;
		i++;
		// turnCount chooses the turn indicator, sezipoint holds the two dice points 1-6,
		// roundIndex steps the dice animation, and remainingTiles chooses the wind marker.
		game.turnCount=charBuffer[i];	i++;	
		game.sezipoint[0]=charBuffer[i];
		i++;
		game.sezipoint[1]=charBuffer[i];
		i++;
		game.roundIndex=charBuffer[i];			i++;
		game.discardCount=charBuffer[i];			i++;
		Log.v("msgtype", "game.roundIndex="+Integer.toString(game.roundIndex));
		Log.v("msgtype", "game.discardCount="+Integer.toString(game.discardCount));
		if(charBuffer[i]==1)
			game.bWaiting=true;
		else
			game.bWaiting=false;
		i++;
		game.remainingTiles=charBuffer[i];
		buttons.GetButton(15).Visibled=false;
        buttons.GetButton(16).Visibled=false;
        buttons.GetButton(17).Visibled=false;
        // Chi buttons appear only while seat 0 is choosing chi, button 3 shows and button 6 is
        // hidden. Each one needs both partner tiles in hand: for a discard of rank 3, button 15
        // needs ranks 1 and 2, button 16 ranks 2 and 4, and button 17 ranks 4 and 5.
        if (game.players[0].choosingChi == true)
        {
            if (buttons.GetButton(3).Visibled == true) {
                if (buttons.GetButton(6).Visibled == false) {
                    int l = 1;
                    if (currentTile.rank >= 3) {
                        //加左吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 2) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1) {
                        	buttons.GetButton(15).Visibled = true;
                        }
                    }
                    if (currentTile.rank >= 2 && currentTile.rank <= 8) {
                        //加中吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank - 1) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1) {
                        	buttons.GetButton(16).Visibled = true;
                        }
                    }
                    if (currentTile.rank <= 7) {
                        //加右吃？
                        if (game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 1) >= 1 && game.players[0].TheMjCount(currentTile.suit, currentTile.rank + 2) >= 1) {
                        	buttons.GetButton(17).Visibled = true;
                        }
                    }
                    // Visible chi buttons are placed at 680 - l × 120 in button order, the same
                    // spacing the onDraw previews use.
                    for(int n=15;n<=17;n++){
                        if (buttons.GetButton(n).Visibled == true) {
                        	buttons.SetButtonPos(n, changePix_X(680 - l * 120), changePix_Y(300));
                            l++;
                        }
                    }
                }
            }
        }
        if (gameEngine.loggedIn) {
            GetNetGameInfo();
        }
        // Drains up to 20 queued sound events, stopping at the first call that returns 0.
        for(int n=0;n<20;n++)
        {
        	if(PlaySoundList()==0)
        		break;
        }
    }

    /**
     * Reads three flags per seat from the network state, starting at index 3: pendingFlag,
     * hasJianke, and whether seatIds becomes 6 or 0, which also switches the seat between getsex's
     * two sound sets. Seat 2 reads indexes 9, 10 and 11. The local charBuffer hides the field of
     * the same name.
     */
    public void GetNetGameInfo(){
    Log.v("123", "GameView::GetNetGameInfo");
    char charBuffer[]=new char[1000];
    gameEngine.netgetgameinfo(charBuffer);
    Log.v("123", "GameView::GetNetGameInfo 1");
    for (byte i = 0,idx = 3; i < 4; i++) {
        if (charBuffer[idx++] == 1) {
            game.players[i].pendingFlag = true;
        } else {
        	game.players[i].pendingFlag = false;
        }
        if (charBuffer[idx++] == 1) {
        	game.players[i].hasJianke = true;
        } else {
        	game.players[i].hasJianke = false;
        }
        if (charBuffer[idx++] == 1) {
        	gameEngine.seatIds[i] = 6;
        } else {
        	gameEngine.seatIds[i] = 0;
        }
    }
    Log.v("123", "GameView::GetNetGameInfo ok");
}

	
	/**
	 * Refreshes only the per-player score data, using the same 104-int layout that GetGameInfo
	 * reads at its start.
	 */
	public void GetPlayerScore()
	{

        int[] scores=new int[600];
        gameEngine.chinamjgetgamepalyerscore(scores);
        int idx = 0;
        for (byte j = 0; j < 4; j++) {
        	game.players[j].currscore = scores[idx++];
            game.players[j].fan = scores[idx++];
            game.players[j].score = scores[idx++];

            for (int k = 1; k <= 88; k++) {
                if (scores[idx++] == 1) {
                    game.players[j].hiddenSet[k] = true;
                } else {
                	game.players[j].hiddenSet[k] = false;
                }
            }
            for (int k = 0; k <= 6; k++)
            {
                if (scores[idx++] == 1) {
                	game.players[j].playerSelected[k] = true;
                } else {
                	game.players[j].playerSelected[k] = false;
                }
            }
            // six further values per player are not used here
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
            idx++;
        }

	}
	
	/**
	 * Creates the 18 buttons. Their creation order fixes the indexes the rest of the view uses,
	 * and the last three share one image.
	 */
	public	void InitButton()
	{
 Resources res = this.getResources();
		 buttons=new BitButtonArray();			 
		 buttons.NewButton1280(res,  R.drawable.chuzhuangang, "");			 
		 buttons.NewButton1280(res,  R.drawable.shunzhi, "");		 
		 buttons.NewButton1280(res,  R.drawable.beijing, "");		 
		 buttons.NewButton1280(res,  R.drawable.qihu, "");		 
		 buttons.NewButton1280(res,  R.drawable.cancel, "");		 
		 buttons.NewButton1280(res,  R.drawable.pengguo, "");		 
		 buttons.NewButton1280(res,  R.drawable.orange, "");		 
		 buttons.NewButton1280(res,  R.drawable.gang, "");		 
		 buttons.NewButton1280(res,  R.drawable.cut, "");		 
		 buttons.NewButton1280(res,  R.drawable.daoyue, "");		 
		 buttons.NewButton1280(res,  R.drawable.drawright, "");		 
		 buttons.NewButton1280(res,  R.drawable.dahu, "");		 
		 buttons.NewButton1280(res,  R.drawable.quit, "");		 
		 buttons.NewButton1280(res,  R.drawable.ok, "");		 
		 buttons.NewButton1280(res,  R.drawable.hu_te, "");		 
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 buttons.NewButton1280(res,  R.drawable.daqihu, "");
		 
	}
	
	/**
	 * Every bitmap draw goes through here. A null canvas, a null bitmap or a recycled bitmap is
	 * skipped, so drawing after destroyBitmap does nothing.
	 */
	public void JoyDraw(Canvas canvas,Bitmap bitmap,float x,float y2,Paint paint2)
	{
		if (canvas == null || bitmap == null || bitmap.isRecycled())
			return;
		canvas.drawBitmap(bitmap, x, y2,null);
	}
	
	/**
	 * Encodes a tile for the discard message. Suits 0 to 3 give suit × 36 + rank - 1, so TIAO rank
	 * 3 is 38. Flowers give rank + 135, so flower rank 2 is 137.
	 */
	public int MjToChar(Tile M)
    {
        if (M.suit == (byte)4)
        {
            return M.rank + 135 ;
        }
        return (M.suit)*(byte)36 +M.rank-1;
    }

	/**
	 * Polls the engine. Online, every fifth call checks gameEngine.ontime(). When it returns 0
	 * with turnCount 0 and dealerIndex 1, the view acts for the player: it sends action code 0 if
	 * button 3 shows, or else discards the drawn tile if bFinished is set. Each online call then
	 * reads chinamjontimer: 2 refreshes only the four action codes, and 3 runs GetGameInfo and
	 * then refreshes them.
	 */
	public  void OnTimer()  {
		int ret;
		if(gameEngine.loggedIn)
		{
			if(++frameCounter>=5)
			{
				frameCounter=0;
				if(gameEngine.ontime()==0){
					if( game.turnCount == 0&&game.dealerIndex==1 )
					{
						if( buttons.GetButton(3).Visibled == true )
						{
							char msg[]=new char[129];
							for( int i=0; i<129; ++i )	msg[i] = 0;
							
							msg[3] = 0;
							msg[0] = 1;
							gameEngine.sendmsg(msg);
						}
						else if(game.bFinished ==true)
						{

							game.players[0].PlayedMj.rank = game.players[0].HandMj.rank;
							game.players[0].PlayedMj.suit = game.players[0].HandMj.suit;
							//发送出牌消息
							char msg[]=new char[129];
							for( int i=0; i<129; ++i )	msg[i] = 0;
							msg[3] = (char) MjToChar(game.players[0].PlayedMj);
							msg[0] = 2;
							gameEngine.sendmsg(msg);
						}
					}
				}
			}
			switch( gameEngine.chinamjontimer() )
			{
				case 2:
					{
						char action[] = new char[10];
						gameEngine.chinamjgetplayeraction( action );
						for( int i=0; i<4; ++i )
						game.players[i].action = action[i];
					}
					break;
				case 3:
					GetGameInfo();
					Log.v("1234", Integer.toString(game.remainingTiles));

							{
								char action[] = new char[10];
								gameEngine.chinamjgetplayeraction( action );
								for( int i=0; i<4; ++i )
								game.players[i].action = action[i];
							}
						break;
			}
		}else{
			// Offline, while any seat's action is 3, the engine is queried only on every third
			// call: hoverIndex counts to 3, then resets and lets the query through. Result 1 runs
			// GetGameInfo; 2 and 3 behave as they do online.
			ret=0;
			for(int k=0;k<4;k++){
				if( game.players[k].action == 3)
					ret=1;
			}
			//有玩家动作为3时，每3次才查询一次
			if(ret!=0&&++hoverIndex<3)
				ret=0;
			else{
				hoverIndex=0;
				ret=1;
			}
			if(ret!=0){
				switch( gameEngine.chinamjontimer() )
				{
					case 1:
						GetGameInfo();
						break;
					case 2:
						{
							char action[] = new char[10];
							gameEngine.chinamjgetplayeraction( action );
							for( int i=0; i<4; ++i )
							game.players[i].action = action[i];
						}
						break;
					case 3:
						GetGameInfo();
						Log.v("1234", Integer.toString(game.remainingTiles));
	
								{
									char action[] = new char[10];
									gameEngine.chinamjgetplayeraction( action );
									for( int i=0; i<4; ++i )
									game.players[i].action = action[i];
								}
							break;
				}
			}
		}
	}
	/**
	 * Plays sounds for each seat's state: the discarded tile when bDrawPlay is set, action codes
	 * 1, 2 and 5, ting once per seat through playerFlags, a win when bhu is set or action is 3,
	 * and a drawn flower. getsex picks one of two sets of sound ids. Each sound is gated by
	 * gameEngine.enabled here, except tile speech, which zhenrenyuyin gates itself.
	 */
	public  void PlaySoundForNet(){
		int choiceonly;
		for(int x=0;x<4;x++){
			
			if( getsex(x) )
				choiceonly=1;
			else
				choiceonly=0;
			if(game.players[x].bDrawPlay ){
				if(choiceonly==1)
					zhenrenyuyin(game.players[x].PlayedMj.suit, game.players[x].PlayedMj.rank, true);
				else
					zhenrenyuyin(game.players[x].PlayedMj.suit, game.players[x].PlayedMj.rank, false);
			}
			
			if(game.players[x].action==1){
	        	if(gameEngine.enabled){
	        		if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(108);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(67);
	        	}
			}else if(game.players[x].action==2){
	        		if(gameEngine.enabled){
	        			if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(110);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(69);
	        		}
			}
			
			
			if(game.players[x].bting&&playerFlags[x]==false&&gameEngine.enabled){
				playerFlags[x]=true;
				if(choiceonly!=0)
        			MelsaliaApplication.getInstance().soundPool.play(109);
        		else
        			MelsaliaApplication.getInstance().soundPool.play(68);
			}
			
			if(game.players[x].action==5){
				if(gameEngine.enabled){
						if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(113);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(72);
				}
			}
			
			if(game.players[x].bhu||game.players[x].action==3){
				if(gameEngine.enabled){
				if(choiceonly!=0)
        			MelsaliaApplication.getInstance().soundPool.play(111);
        		else
        			MelsaliaApplication.getInstance().soundPool.play(70);
				}
			}
			
			if( game.players[x].HandMj.suit == 4)
			{
				TLog.e("buhua", x + "抓到补花了");
			}
			if( game.players[x].bHand == true )			//摸牌音效
			{
				if( game.players[x].HandMj.suit == 4 )
				{
					if(gameEngine.enabled){
						if(choiceonly!=0)
		        			MelsaliaApplication.getInstance().soundPool.play(112);
		        		else
		        			MelsaliaApplication.getInstance().soundPool.play(71);
					}
				}
			}
		}
	}
	/**
	 * Takes one queued sound event from the engine and plays it. msg[0] is the event type and
	 * msg[1] the seat whose seatIds picks the sound set; for type 0x12, msg[2] and msg[3] are the
	 * tile's suit and rank. The engine's result is returned even when nothing is played, so the
	 * loop in GetGameInfo keeps draining the queue while input is blocked or no sound pool exists.
	 */
	public  int PlaySoundList(){
		char msg[]=new char[10];
		int ret=gameEngine.chinamjgetsoundlist(msg);
		int choiceonly;
		if(inputBlocked )
			return ret;
		if(MelsaliaApplication.getInstance().soundPool==null)
			return ret;
		
		if(ret==1)
		{
			if( gameEngine.seatIds[msg[1]] >= 6 )
		 		choiceonly=1;
		 	else
		 		choiceonly=0;
		
		 	switch(msg[0])
		 	{
		 	case 0x12: 
	 			if(choiceonly!=0)
	 				zhenrenyuyin(msg[2],msg[3], true);
	 			else
	 				zhenrenyuyin(msg[2],msg[3], false);
		 		break;
		 	case 1:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	    				MelsaliaApplication.getInstance().soundPool.play(110);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(69);
		 		}
		 		break;
		 	case 2:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
		 				MelsaliaApplication.getInstance().soundPool.play(110);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(69);
		 		}
		 		break;
		 	case 3:
		 		if(gameEngine.enabled){
					if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(114);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(73);
				}
		 		break;
		 	case 0:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	    				MelsaliaApplication.getInstance().soundPool.play(108);
	    			else
	    				MelsaliaApplication.getInstance().soundPool.play(67);
		 		}
		 		break;
		 	case 5:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(113);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(72);
		 		}
		 		break;
		 	case 4:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(111);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(70);
		 		}
		 		break;
		 	case 6:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(109);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(68);
		 		}
		 		break;
		 	case 0x13:
		 		if(gameEngine.enabled){
		 			if(choiceonly!=0)
	        			MelsaliaApplication.getInstance().soundPool.play(112);
	        		else
	        			MelsaliaApplication.getInstance().soundPool.play(71);
		 		}
		 	}
		}
		return ret;
	}
	public void myDraw() {	
	}
	/**
	 * On leaving the window, it detaches from the engine, recycles the bitmaps and destroys the
	 * shared sounds before handing over to the superclass.
	 */
	@Override
	protected final void onDetachedFromWindow(){
		TLog.e("GameView", "onDetachedFromWindow");
		gameEngine.releaseGameView();
		destroyBitmap();
		MelsaliaApplication.getInstance().destroySound();
		super.onDetachedFromWindow();
	}
	/**
	 * Recycles the buttons and every bitmap field through Utils.recycle. After this, JoyDraw skips
	 * these bitmaps because they report isRecycled.
	 */
	public void destroyBitmap()
	{
		if (buttons != null) {
			buttons.destroy();
		}
		Utils.recycle(bgImage2);
		Utils.recycle(arrowBitmap);
		Utils.recycle(buttonBitmap);
		Utils.recycle(miniFanImage);
		Utils.recycle(arrowImage);
		Utils.recycle(diceBitmap);
		Utils.recycle(avatarFrame);
		Utils.recycle(jiankeBitmap);
		Utils.recycle(disabledMask);
		Utils.recycle(scoreBackground);
		Utils.recycle(avatarBitmap);
		Utils.recycle(backgroundBitmap2);
		Utils.recycle(cursorBitmap);
		Utils.recycle(backgroundBitmap);
		Utils.recycle(bottomTileImages);
		Utils.recycle(backTileImages);
		Utils.recycle(actionIcons);
		Utils.recycle(actionBitmaps);
		Utils.recycle(avatarImages);
		Utils.recycle(windBitmaps);
		Utils.recycle(dealBitmaps);
		Utils.recycle(actionTextImages);
		Utils.recycle(actionImages);
		Utils.recycle(numberBitmaps);
		Utils.recycle(topTiles);
		Utils.recycle(bottomTiles);
		Utils.recycle(leftTiles);
		Utils.recycle(rightTiles);
		Utils.recycle(buttonBitmaps);
		Utils.recycle(diceBitmaps);
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Starts a ChinaDrawThread on this holder and a Timer that runs ViewTimerTask with no delay
	 * and a 20 ms period; surfaceDestroyed stops both.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		actionHandler=new ChinaDrawThread(this.getHolder(),this);
		actionHandler.setFlag(true);
		actionHandler.start();
		refreshTimer=new Timer();
		refreshTimer.schedule(new ViewTimerTask(this), 0, 20);
	}

	/**
	 * Cancels the timer, tells the draw thread to stop, and waits for it, retrying the join after
	 * every interrupt. It then saves the game when offline.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		refreshTimer.cancel();
		boolean retry=true;
		actionHandler.setFlag(false);
		while(retry){
			try{
				actionHandler.join();
				retry=false;
			}catch(InterruptedException e){}
		}
		if(!gameEngine.loggedIn) gameEngine.chinamjsave();
	}
	
	/**
	 * Discards the tile already in PlayedMj, by the same rules as the touch paths. Online, it is
	 * refused while actionButton2 shows without choiceLocked; otherwise code 2 with MjToChar is
	 * sent and bFinished is cleared. Offline, the local engine gets rank then suit. The view
	 * refreshes afterwards, except after an online refusal.
	 */
	public void operatePlayCard(){
		if(gameEngine.loggedIn)
		{
			if(actionButton2.Visibled == true && !choiceLocked)
			{
				return;
			}
			//发送出牌消息
			char msg[]=new char[129];
			for( int i=0; i<129; ++i )	msg[i] = 0;

			msg[0] = 2;
			msg[3] = (char) MjToChar(game.players[0].PlayedMj);
			gameEngine.sendmsg(msg);
			game.bFinished = false;
			Log.v("123", "sendmsg");
			char a = game.players[0].PlayedMj.rank;
			char b = game.players[0].PlayedMj.suit;
		}
		else
		{
			char[] chs = new char[10];
			chs[0] = game.players[0].PlayedMj.rank;
			chs[1] = game.players[0].PlayedMj.suit;
			
			gameEngine.chinamjplaymj(chs);
		}
		GetGameInfo();
	}
	/**
	 * Speaks a tile: taccount carries the suit and choiceonly the rank, as PlaySoundForNet and
	 * PlaySoundList pass them. Each suit has a base id per sound set, offset by rank - 1, so suit
	 * 1 rank 3 with sex false plays 42 + 2 = 44. Suit 4 plays one fixed id per set.
	 */
	public void zhenrenyuyin(int taccount,int choiceonly,boolean sex){
		if(inputBlocked)
			return;
		
		if(!gameEngine.enabled)
			return;
		
		
		TLog.e("majiang", "soundmj.Type=" + taccount + ",soundmj.Point=" + choiceonly);
		switch(taccount){
    	case 0:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(92+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(51+choiceonly-1);
    		break;
    	case 1:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(83+choiceonly-1);    			
    		else
    			MelsaliaApplication.getInstance().soundPool.play(42+choiceonly-1);
    		break;
    	case 2:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(74+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(33+choiceonly-1);
    		break;
    	case 3:
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(101+choiceonly-1);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(60+choiceonly-1);
    		break;
    	case 4://补花
    		if(sex)
    			MelsaliaApplication.getInstance().soundPool.play(112);
    		else
    			MelsaliaApplication.getInstance().soundPool.play(71);
    		break;
    	}
		
	}
	/**
	 * Dice animation, drawn only while dealerIndex is 3. Any other value re-arms firstDraw. The
	 * first frame of a dice phase sends handler message 22 and sets isVisible, so the next score
	 * sheet can send its message again. roundIndex 0 to 9 shows one frame of the roll along a
	 * fixed path, 10 to 14 shows the two dice faces for sezipoint values 1 to 6, and 15 or more
	 * draws nothing.
	 */
	public  void drawSezi(Canvas canvas){
		if(game.dealerIndex != 3) 
			{firstDraw=true;return;}
		if(firstDraw==true){
			firstDraw=false;
			diceSoundPlayed=false;
			isVisible=true;
			gameEngine.handler.sendEmptyMessage(22);
		}
		// This is checked on every draw, but the sound plays only once per dice phase when
		// roundIndex reaches 1.
		if(game.roundIndex == 1 && !diceSoundPlayed){
			if(gameEngine.enabled)
				MelsaliaApplication.getInstance().soundPool.play(20);
			diceSoundPlayed=true;
		}
		
		if(game.dealerIndex == 3&&game.roundIndex>=0){
		int diceX[]=new int[10];
		int diceY[]=new int[10];
		// Screens up to 480 wide use raw path positions; wider ones scale them from the 800x480
		// grid.
		if(gameEngine.screenWidth<=480){
			diceX[0]=50;
			diceY[0]=33;
			diceX[1]=60;
			diceY[1]=44;
			diceX[2]=76;
			diceY[2]=63;
			diceX[3]=90;
			diceY[3]=75;
			diceX[4]=115;
			diceY[4]=108;
			diceX[5]=128;
			diceY[5]=125;
			diceX[6]=145;
			diceY[6]=142;
			diceX[7]=159;
			diceY[7]=156;
			diceX[8]=178;
			diceY[8]=163;
			diceX[9]=194;
			diceY[9]=171;
		}else{
			diceX[0]=Utils.changePix_X(92);
			diceY[0]=Utils.changePix_Y(59);
			diceX[1]=Utils.changePix_X(114);
			diceY[1]=Utils.changePix_Y(76);
			diceX[2]=Utils.changePix_X(126);
			diceY[2]=Utils.changePix_Y(94);
			diceX[3]=Utils.changePix_X(141);
			diceY[3]=Utils.changePix_Y(130);
			diceX[4]=Utils.changePix_X(186);
			diceY[4]=Utils.changePix_Y(174);
			diceX[5]=Utils.changePix_X(212);
			diceY[5]=Utils.changePix_Y(202);
			diceX[6]=Utils.changePix_X(233);
			diceY[6]=Utils.changePix_Y(220);
			diceX[7]=Utils.changePix_X(258);
			diceY[7]=Utils.changePix_Y(238);
			diceX[8]=Utils.changePix_X(287);
			diceY[8]=Utils.changePix_Y(254);
			diceX[9]=Utils.changePix_X(325);
			diceY[9]=Utils.changePix_Y(255);
		}
		
		// Below 800 wide, the dice faces sit at raw positions offset from nWidth / 2 - 120.
		if(gameEngine.screenWidth<800){
			int width=(nWidth/2-120);
			if(game.roundIndex<10)
				JoyDraw(canvas, diceBitmaps[game.roundIndex], diceX[game.roundIndex], diceY[game.roundIndex], null);
			else if(game.roundIndex<15){
				if(game.roundIndex>=10){
					if(game.sezipoint[0]>=1&&game.sezipoint[0]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[0]-1], width+118, 171, null);
					if(game.sezipoint[1]>=1&&game.sezipoint[1]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[1]-1], width+115, 212, null);
				}
			}
		}else{
			int width=Utils.changePix_X(120);
			if(game.roundIndex<10)
				JoyDraw(canvas, diceBitmaps[game.roundIndex], diceX[game.roundIndex], diceY[game.roundIndex], null);
			else if(game.roundIndex<15){
				if(game.roundIndex>=10){
					if(game.sezipoint[0]>=1&&game.sezipoint[0]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[0]-1], width+Utils.changePix_X(218), Utils.changePix_Y(221), null);
					if(game.sezipoint[1]>=1&&game.sezipoint[1]<=6)
						JoyDraw(canvas, buttonBitmaps[game.sezipoint[1]-1], width+Utils.changePix_X(215), Utils.changePix_Y(262), null);
				}
			}
		}
		}
	}
	/**
	 * Scales a design value with the field width when xORy is false, and with the field height
	 * when it is true.
	 */
	public int getCurrentScreenPix(int pix,boolean xORy){
		int ret=0;
		if(!xORy)
			ret=changePix_X(pix,nWidth);
		else
			ret= changePix_Y(pix, nHeight);
		return ret;
	}
	/**
	 * True when the seat's seatIds value is 6 or more; the sound code uses this to pick the second
	 * set of ids.
	 */
	public boolean getsex(int num){
		if(gameEngine.seatIds[num] < 6)	return false;
		return true;
	}
}
