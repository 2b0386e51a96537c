package net.melsalia.mahjong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import java.util.Timer;

/**
 * Draws the table onto this surface: single tile faces for each of the four seat directions, and
 * each seat's avatar, name and score panel.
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
	public static final int TIAO = 1;
	public static final int TONG = 2;
	public static final int ZI = 3;
	public static final int BUHUA = 4;

	public static final int PS = 0;
	public static final int PE = 1;
	public static final int PN = 2;
	public static final int PW = 3;

	boolean flagDrawn = false;
	boolean[] playerFlags = new boolean[4];
	int[] flowerCounts = new int[4];

	int fanCounter = 0;

	private Runnable redrawTask = new RedrawTask(this);
	boolean choiceLocked = false;
	boolean autoPlayFlag = false;

	Bitmap[] numberBitmaps;
	Bitmap miniFanImage;
	boolean isVisible = true;
	private ActionHandler actionHandler;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	Bitmap[] bottomTiles;
	Bitmap[] leftTiles;
	Bitmap bgImage2;
	Bitmap[] dealBitmaps;
	Bitmap buttonBitmap;
	Bitmap disabledMask;
	Bitmap wangpaiBitmap;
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
	Bitmap actionButton;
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
	AnchorPoint[] actionPositions;
	Game game;
	GameEngine gameEngine;
	BitButtonArray buttons;
	BitButton firstButton;
	BitButton secondButton;
	BitButton thirdButton;
	BitButton fourthButton;

	boolean inputBlocked;
	Tile currentTile;
	char[] charBuffer;
	int hoverIndex = 0;
	/**
	 * Tile size in pixels at the default layout. mjheight also sets how far seat 0's avatar sits
	 * above the bottom edge in the avatar panels.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;
	int[] discardXs;
	int[] discardYs;
	boolean enabled = true;

	private boolean firstDraw = true;
	/**
	 * Default surface size. The avatar layouts take the bottom and right edges from these; e.g.
	 * DrawFlatAvatarM puts seat 0's offline score baseline at 320 - 31 - 71 + 17 = 235.
	 */
	public int nWidth = 480;
	public int nHeight = 320;
	Context context;
	int flatTopOffset = 50;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int offsetY = 0;
	int fanSkipCount = 0;
	int maxFanLines = 10;
	Timer refreshTimer;
	int frameCounter = 0;
	int marginLeft = 8;
	int buttonHeight = 35;

	/**
	 * Draws one tile face for direction dir: 0 bottom, 1 left, 2 top, 3 right, going by the bitmap
	 * array each case reads. Indices run WAN 0-8, TIAO 9-17, TONG 18-26 and ZI from 27; e.g. TIAO
	 * rank 3 gives 9 + 3 - 1 = 11. Any other dir draws nothing.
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
			// A suit with no case keeps base 0. Rank 0 on a non-zero suit lands one below its
			// base; e.g. TONG rank 0 gives 17.
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		// Only indices 0..33 are drawn. Every BUHUA tile starts at 34, so it returns here without
		// drawing, as does any negative index.
		if (img < 0 || img >= 34) {
			return;
		}
		// save and restore bracket the clip so it does not carry over to later drawing on this
		// canvas. Every dir path, including default, reaches restore.
		canvas.save();
		Bitmap mjBottom = null;
		switch (dir) {
			case 0:
				// The clip size comes from the first bitmap of the array, so all bitmaps in it are
				// taken to share one size. The bottom changePix_Y(14) of the image is cut off.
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
	 * Same lookup and bounds as DrawCCMjNull. Bottom and left use TileLayout.clipTileTrimmed with
	 * a trim of -20, and top and right clip as in DrawCCMjNull.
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

				TileLayout.clipTileTrimmed(bottomTiles[0], y, -20, canvas, x, y, x + bottomTiles[0].getWidth());

				mjBottom = bottomTiles[img];
				JoyDraw(canvas, mjBottom, x, y, null);

				break;
			case 1:

				TileLayout.clipTileTrimmed(leftTiles[0], y, -20, canvas, x, y, x + leftTiles[0].getWidth());

				mjBottom = leftTiles[img];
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
	 * Has cases for WAN, TIAO and TONG only. The trims are -14 for bottom and -13 for left.
	 */
	public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int dir) {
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

			}
			img += tile.rank - 1;
		} else {
			img = 1;
		}
		// 27 is the first index past the TONG block (18 + 9).
		if (img < 0 || img >= 27) {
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

				TileLayout.clipTileTrimmed(leftTiles[0], y, -13, canvas, x, y, x + leftTiles[0].getWidth());

				mjBottom = leftTiles[img];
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
	 * Same lookup and bounds as DrawCCMjNull. The trims are -14 for bottom and -20 for left.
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

				TileLayout.clipTileTrimmed(leftTiles[0], y, -20, canvas, x, y, x + leftTiles[0].getWidth());

				mjBottom = leftTiles[img];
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
	 * Draws each seat's avatar, name and score: seat 0 is self at the bottom, 1 right, 2 top, 3
	 * left, going by the position names below. Coordinates go through changePix_X/changePix_Y
	 * together with nWidth/nHeight.
	 */
	public void DrawFlatAvatar(Canvas canvas) {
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
		// Placed so the right seat's frame ends at changePix_X(800).
		final int scoreRightX = changePix_X(800, nWidth) - avatarFrame.getWidth();
		final int scoreRightY = changePix_Y(195, nHeight);
		final int scoreTopX = changePix_X(600, nWidth);
		final int scoreTopY = changePix_Y(25, nHeight);
		final int scoreLeftX = changePix_X(0, nWidth);
		final int scoreLeftY = changePix_Y(195, nHeight);
		// Offline, all four seats are always drawn. Pictures and names are chosen through seatIds,
		// but scores are read by seat position from game.players.
		if (gameEngine.loggedIn == false) {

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
			DrawNum(canvas, game.players[0].score,  Utils.changePix_X(25)+scoreSelfX,
					 Utils.changePix_Y(5)+ scoreSelfY);
			DrawNum(canvas, game.players[1].score,Utils.changePix_X(25)+ scoreRightX,
					 Utils.changePix_Y(5)+ scoreRightY);
			DrawNum(canvas, game.players[2].score,  Utils.changePix_X(25)+scoreTopX, Utils.changePix_Y(5)+ scoreTopY);
			DrawNum(canvas, game.players[3].score,  Utils.changePix_X(25)+scoreLeftX,Utils.changePix_Y(5)+ scoreLeftY);
		} else {
			// Online, a seat is drawn only while its pendingFlag is set, and its name comes from
			// playerNames by seat position.
			Paint paint = new Paint();

			paint.setTextSize(changePix_Y(18));
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			if (game.players[0].pendingFlag) {
				// The layout uses avatarImages[0]'s size whichever picture seatIds selects, so all
				// avatar images are taken to share one size.
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], 0, nHeight + 0
						- avatarImages[0].getHeight() - mjheight - changePix_Y(10), null);
				canvas.drawText(gameEngine.playerNames[0], changePix_X(5) + (0 + avatarImages[0].getWidth()),
						nHeight + 0 - mjheight - changePix_Y(40), paint);
				DrawNum(canvas, game.players[0].score,
						changePix_X(5) + (0 + avatarImages[0].getWidth()),
						nHeight + 0 - mjheight - changePix_Y(35));
				// Side effect of drawing: myscore follows seat 0's score, but only in the online
				// branch and only while seat 0 is flagged.
				gameEngine.myscore = game.players[0].score;
				// The jianke badge shows only when the seat has it and dealerIndex is not 1.
				if (game.players[0].hasJianke&&game.dealerIndex!=1) {
					JoyDraw(canvas, jiankeBitmap,TileLayout.centerX(jiankeBitmap,nWidth,2),
							nHeight + 0 - jiankeBitmap.getHeight() - mjheight
									- changePix_Y(10), null);
				}
			}
			if (game.players[1].pendingFlag) {
				// X is changePix_X(800) minus the avatar width, which right-aligns the picture.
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
	 * Uses fixed pixel offsets instead of changePix scaling. The offline branch applies nAllLeft
	 * only to the top seat; the online branch offsets every seat by nAllLeft and nAllTop.
	 */
	public void DrawFlatAvatarM(Canvas canvas) {
		if (gameEngine.loggedIn == false) {
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], 0, nHeight - avatarImages[0].getHeight()
					- mjheight, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[1]], nWidth - avatarImages[1].getWidth(), 80, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[2]], nAllLeft + 320, 0, null);
			JoyDraw(canvas, avatarImages[gameEngine.seatIds[3]], 0, 80, null);
			// The score baseline is nHeight - 31 - mjheight + 17; with 320 and 71 that is 235.
			DrawNum(canvas, game.players[0].score, 5 + avatarImages[0].getWidth(), nHeight - 31
					- mjheight + 17);
			DrawNum(canvas, game.players[1].score, nWidth - avatarImages[1].getWidth(), 80 + avatarImages[1]
					.getHeight() + 17);
			DrawNum(canvas, game.players[2].score, nAllLeft + 320 + avatarImages[2].getWidth(), 17);
			DrawNum(canvas, game.players[3].score, 0, 80 + avatarImages[3].getHeight()
					+ 17);
		} else {
			Paint paint = new Paint();

			// The text size is a fixed 18 here, unlike the scaled size in DrawFlatAvatar.
			paint.setTextSize(18);
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			if (game.players[0].pendingFlag) {
				JoyDraw(canvas, avatarImages[gameEngine.seatIds[0]], nAllLeft + 0, nAllTop + nHeight
						- avatarImages[0].getHeight() - mjheight - 10, null);
				// The name baseline works out to nAllTop + nHeight - mjheight - 40, i.e. 320 - 71
				// - 40 = 209 at the defaults. The score is drawn 5 lower.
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
}
