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
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import java.util.Timer;
import layout.ButtonSpacer;
import layout.TileSpacer;

/**
 * Surface-backed table view. The suit constants WAN to BUHUA use the same values 0..4 that the
 * DrawCCMjNull methods test on Tile.suit. The seat constants and the at* action codes are plain
 * ids.
 * Surface that paints the mahjong table. The plain Draw methods scale design coordinates through
 * changePix_X/changePix_Y against nWidth/nHeight. The H, M and Pad variants use fixed pixel
 * offsets from nAllLeft/nAllTop. The last argument to DrawCCMj is the seat being drawn.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int BUHUA = 4;
	public static final int PE = 1;
	public static final int PN = 2;
	public static final int PS = 0;
	public static final int PW = 3;
	public static final int TIAO = 1;
	public static final int TONG = 2;
	public static final int WAN = 0;
	public static final int ZI = 3;
	public static final int atchi = 5;
	public static final int atdianpao = 4;
	public static final int atgang = 2;
	public static final int athu = 3;
	public static final int atnothing = 0;
	public static final int atpeng = 1;
	Bitmap[] leftGivedTiles;
	Bitmap[] avatars;
	Bitmap backgroundBitmap;
	Bitmap boardBitmap;
	Bitmap[] numberBitmaps;
	Bitmap buttonBitmapH;
	Bitmap cancelBitmap;
	Bitmap buttonBitmapJ;
	Bitmap buttonBitmapK;
	Bitmap buttonBitmapL;
	Bitmap disabledOverlay;
	Bitmap cursorBitmap;
	Bitmap[] digitTiles;
	Bitmap[] dealerBitmaps;
	Bitmap dialogBitmap;
	Bitmap[] meldTiles;
	Bitmap cursorBitmap2;
	IntPair[] buttonPositions;
	Timer drawTimer;
	Bitmap[] digitImages;
	private GameViewDrawThread pendingAction;
	Bitmap[] clockBitmaps;
	BitButtonArray buttons;
	BitButton confirmButton;
	BitButton actionButton;
	BitButton discardButton;
	BitButton readyButton;
	Bitmap tableBitmap;
	Bitmap arrowBitmap;
	Bitmap bitmapT;
	Bitmap[] bitmapArrayV;
	Bitmap[] bitmapArrayW;
	Bitmap[] bottomTiles;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	Bitmap[] tileBitmaps;
	Bitmap[] handTiles;
	Bitmap[] handBitmaps;
	Bitmap[] windBitmaps;
	boolean isReady = false;
	/**
	 * One entry per seat, indexed 0..3.
	 */
	boolean[] playerAutoPlay = new boolean[4];
	int[] flowerCounts = new int[4];
	boolean scoreEnabled = true;
	/**
	 * Default tile sprite and screen sizes. The avatar code uses nHeight - mjheight as the top of
	 * player 0's hand row.
	 */
	public int mjwidth = 45;
	public int mjheight = 71;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int fanIndex = 0;
	int displayedFanCount = 0;
	int fanSkipCount = 0;
	int maxFanLines = 10;
	boolean inputLocked = true;
	private Runnable refreshTask = new GameViewInitRunnable(this);
	int frameCount = 0;
	int timeoutMs = 50;
	int fontSize = 12;
	boolean hintVisible = true;
	int hintOffset = 35;
	private boolean firstFrame = true;
	private boolean diceSoundPlayed = false;
	boolean autoPlay = false;
	boolean dragging = false;
	Context appContext;
	GameEngine engine;
	Game game;
	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;
	Tile currentTile;
	char[] charBuffer;
	int[] handOrder;
	int[] tileValues;

	/**
	 * Draws one tile face for a side: 0 uses bottomTiles, 1 leftGivedTiles, 2 topTiles and 3
	 * rightTiles. A tile with suit 0 and rank 0 counts as empty.
	 */
	public void DrawCCMjNull(Canvas canvas, Tile tile, int x, int y, int side) {
		char typeId = tile.suit;
		boolean isEmpty;
		int tileIndex;
		if (typeId == 0 && tile.rank == 0) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}

		// Sprite index: suit offset plus rank; an empty tile uses index 1
		if (isEmpty) {
			tileIndex = 1;
		} else {
			if (typeId == 0) {
				tileIndex = 0;
			} else if (typeId == 1) {
				tileIndex = 9;
			} else if (typeId == 2) {
				tileIndex = 18;
			} else if (typeId == 3) {
				tileIndex = 27;
			} else if (typeId == 4) {
				tileIndex = 34;
			} else {
				tileIndex = 0;
			}
			// The index is the suit base plus rank - 1, e.g. suit 2 rank 5 gives 18 + 4 = 22. Suit
			// 4 starts at 34, so a suit-4 tile of rank 1 or more fails the range check and is not
			// drawn. An unknown suit falls back to base 0.
			tileIndex += tile.rank - 1;
		}

		// Only indexes 0..33 are drawn; anything else returns without touching the canvas.
		if (tileIndex >= 0 && tileIndex < 34) {
			// The save/restore pair keeps the clip from leaking into whatever is drawn next on
			// this canvas.
			canvas.save();
			Bitmap tileImg;

			if (side == 0) {
				// The clip size comes from sprite 0, so every sprite in a side's set must share
				// its dimensions. The bottom changePix_Y(14) pixels of the tile are cut off.
				canvas.clipRect(x, y, (x + bottomTiles[0].getWidth()),
						(y + bottomTiles[0].getHeight() - changePix_Y(14)));
				tileImg = bottomTiles[tileIndex];
				JoyDraw(canvas, tileImg, x, y, null);
			} else if (side == 1) {
				canvas.clipRect(x, y, (x + leftGivedTiles[0].getWidth()),
						(y + leftGivedTiles[0].getHeight() - changePix_Y(14)));
				tileImg = leftGivedTiles[tileIndex];
				JoyDraw(canvas, tileImg, x, y, null);
			} else if (side == 2) {
				int right = x + topTiles[0].getWidth();
				DrawHelper.TileSpacer.clipToTile(
						topTiles[0],
						y,
						canvas, x, y, right);
				tileImg = topTiles[tileIndex];

				JoyDraw(canvas, tileImg, x, y, null);
			} else {
				// A side outside 0..3 draws nothing, but the canvas is still saved and restored.
				if (side == 3) {
					int right = x + rightTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							rightTiles[0],
							y, canvas, x, y, right);
					tileImg = rightTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				}
			}
			canvas.restore();
		}
	}

	/**
	 * Same index mapping and sprite sets as DrawCCMjNull, except that sides 0 and 1 pass a trim of
	 * -20.
	 */
	public void DrawCCMjNullH(Canvas canvas, Tile tile, int x, int y, int side) {
		int rightEdge;
		char typeId = tile.suit;
		boolean isEmpty;
		int tileIndex;
		if (typeId == 0 && tile.rank == 0) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}
		if (isEmpty) {
			tileIndex = 1;
		} else {
			if (typeId == 0) {
				tileIndex = 0;
			} else if (typeId == 1) {
				tileIndex = 9;
			} else if (typeId == 2) {
				tileIndex = 18;
			} else if (typeId == 3) {
				tileIndex = 27;
			} else if (typeId == 4) {
				tileIndex = 34;
			} else {
				tileIndex = 0;
			}
			tileIndex += tile.rank - 1;
		}
		if (tileIndex >= 0) {
			if (tileIndex < 34) {
				canvas.save();
				Bitmap tileImg;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -20, canvas, x, y, right);
					tileImg = bottomTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 1) {
					int right = x + leftGivedTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(leftGivedTiles[0], y, -20, canvas, x,
							y, right);
					tileImg = leftGivedTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					tileImg = topTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else {
					if (side == 3) {
						rightEdge = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, rightEdge);
						tileImg = rightTiles[tileIndex];
						JoyDraw(canvas, tileImg, x, y, null);
					}
				}
				canvas.restore();
			}
		}

	}

	/**
	 * Same index mapping as DrawCCMjNull. Side 0 trims by -14 and side 1 by -13.
	 */
	public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int side) {
		boolean isEmpty;
		char typeId = tile.suit;
		int tileIndex;
		if (typeId == 0 && tile.rank == 0) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}
		if (isEmpty) {
			tileIndex = 1;
		} else {
			if (typeId == 0) {
				tileIndex = 0;
			} else if (typeId == 1) {
				tileIndex = 9;
			} else if (typeId == 2) {
				tileIndex = 18;
			} else if (typeId == 3) {
				tileIndex = 27;
			} else if (typeId == 4) {
				tileIndex = 34;
			} else {
				tileIndex = 0;
			}
			tileIndex += tile.rank - 1;
		}
		if (tileIndex >= 0) {
			if (tileIndex < 34) {
				canvas.save();
				Bitmap tileImg;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, right);
					tileImg = bottomTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 1) {
					int right = x + leftGivedTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(leftGivedTiles[0], y, -13, canvas, x,
							y, right);
					tileImg = leftGivedTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					tileImg = topTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else {
					if (side == 3) {
						int rightEdge = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, rightEdge);
						tileImg = rightTiles[tileIndex];
						JoyDraw(canvas, tileImg, x, y, null);
					}
				}
				canvas.restore();
			}
		}
	}

	/**
	 * Same index mapping as DrawCCMjNull; side 0 trims by -14 and side 1 by -20.
	 */
	public void DrawCCMjNullPad(Canvas canvas, Tile tile, int x, int y, int side) {
		int rightEdge;
		boolean isEmpty;
		char typeId = tile.suit;
		int tileIndex;
		if (typeId == 0 && tile.rank == 0) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}
		if (isEmpty) {
			tileIndex = 1;
		} else {
			if (typeId == 0) {
				tileIndex = 0;
			} else if (typeId == 1) {
				tileIndex = 9;
			} else if (typeId == 2) {
				tileIndex = 18;
			} else if (typeId == 3) {
				tileIndex = 27;
			} else if (typeId == 4) {
				tileIndex = 34;
			} else {
				tileIndex = 0;
			}
			tileIndex += tile.rank - 1;
		}
		if (tileIndex >= 0) {
			if (tileIndex < 34) {
				canvas.save();
				Bitmap tileImg;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, right);
					tileImg = bottomTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 1) {
					int right = x + leftGivedTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(leftGivedTiles[0], y, -20, canvas, x,
							y, right);
					tileImg = leftGivedTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					tileImg = topTiles[tileIndex];
					JoyDraw(canvas, tileImg, x, y, null);
				} else {
					if (side == 3) {
						rightEdge = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, rightEdge);
						tileImg = rightTiles[tileIndex];
						JoyDraw(canvas, tileImg, x, y, null);
					}
				}
				canvas.restore();
			}
		}
	}

	/**
	 * Two layouts. Without login, only player 0 and the opposite player 2 are shown, at positions
	 * scaled by changePix_X/Y against nWidth/nHeight. With login, each of the four players is
	 * shown only while its pendingFlag is set.
	 */
	public void DrawFlatAvatar(Canvas canvas) {
		if (!this.engine.loggedIn) {

			int myAvatarX = changePix_X(0, this.nWidth);
			int myAvatarY = changePix_Y(329, this.nHeight);

			int opAvatarX = changePix_X(550, this.nWidth);
			int opAvatarY = changePix_Y(0, this.nHeight);

			int myNameX = changePix_X(55, this.nWidth);
			int myNameY = changePix_Y(339, this.nHeight);

			int opNameX = changePix_X(600, this.nWidth);
			int opNameY = changePix_Y(0, this.nHeight);

			int myScoreX = changePix_X(55, this.nWidth);
			int myScoreY = changePix_Y(364, this.nHeight);

			int opScoreX = changePix_X(600, this.nWidth);
			int opScoreY = changePix_Y(25, this.nHeight);

			// avatars and RoleName are both indexed by engine.seatIds, so every seat id must be a
			// valid index into each array.
			Bitmap mDrawBitmapX = this.avatars[this.engine.seatIds[0]];
			JoyDraw(canvas, mDrawBitmapX, myAvatarX, myAvatarY, null);
			Bitmap mDrawBitmap2 = this.avatars[this.engine.seatIds[2]];
			JoyDraw(canvas, mDrawBitmap2, opAvatarX, opAvatarY, null);
			Paint namePaint = TileLayout.colorPaint(Color.WHITE);
			namePaint.setTextSize(Utils.changePix_Y(22));
			namePaint.setAntiAlias(true);

			// Role names of player 0 and the opposite player
			canvas.drawText(this.RoleName[this.engine.seatIds[0]], myNameX,
					myNameY + Utils.changePix_Y(20), namePaint);
			canvas.drawText(this.RoleName[this.engine.seatIds[2]], opNameX,
					opNameY + Utils.changePix_Y(20), namePaint);

			// me
			DrawNum(canvas, this.game.players[0].score, myScoreX,
					myScoreY);
			// Op
			DrawNum(canvas, this.game.players[2].score, opScoreX,
					opScoreY);

		} else {
			float mMin = 0f;
			// Keeps player 0's avatar above the hand row; with the default sizes this is 320 - 71
			// = 249.
			int mIvTilesRect = nHeight - mjheight;
			Paint mMinPaint = new Paint();
			mMinPaint.setTextSize(changePix_Y(18));
			mMinPaint.setAntiAlias(true);

			Bitmap mFinishBitmap;

			mMinPaint.setColor(Color.WHITE);

			if (game.players[0].pendingFlag) {
				mFinishBitmap = avatars[engine.seatIds[0]];
				JoyDraw(canvas, mFinishBitmap, mMin, mIvTilesRect
						- avatars[0].getHeight() - changePix_Y(10),
						null);
				// Names come from playerNames by player position, not by seat id as the avatars
				// do.
				canvas.drawText(engine.playerNames[0],
						mMin + avatars[0].getWidth() + changePix_X(5),
						mIvTilesRect - changePix_Y(40), mMinPaint);
				this.DrawNum(canvas, game.players[0].score,
						avatars[0].getWidth() + changePix_X(5),
						mIvTilesRect - changePix_Y(35));
				// engine.myscore is updated as a side effect of drawing, so it changes only when
				// player 0 is drawn with pendingFlag set.
				engine.myscore = game.players[0].score;
				// The dialog bitmap marks a player with hasJianke set, unless dealerIndex is 1.
				if (this.game.players[0].hasJianke
						&& this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					mMin = TileLayout.centeredLeft(dialogBitmap, nWidth, 2);
					mIvTilesRect = nHeight - mFinishBitmap.getHeight()
							- mjheight;
					JoyDraw(
							canvas,
							mFinishBitmap,
							mMin,
							mIvTilesRect
									- changePix_Y(10), null);
				}
			}
			// These are reset because the seat-1 and seat-3 dialogs are placed with += from these
			// values.
			mMin = 0f;
			mIvTilesRect = 0;
			if (game.players[1].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[1]], mMin
						+ changePix_X(800)
						- avatars[1].getWidth(), mIvTilesRect
						+ changePix_Y(110), null);
				canvas.drawText(engine.playerNames[1],
						mMin + changePix_X(725), mIvTilesRect
								+ changePix_Y(130)
								+ avatars[1].getHeight(), mMinPaint);
				this.DrawNum(canvas, game.players[1].score,
						changePix_X(725),
						mIvTilesRect + changePix_Y(135)
								+ avatars[1].getHeight());
				if (this.game.players[1].hasJianke
						&& this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					// Right-aligns the dialog, changePix_X(85) in from the right edge, level with
					// the name line.
					mMin += nWidth - mFinishBitmap.getWidth()
							- changePix_X(85);
					mIvTilesRect += changePix_Y(130)
							+ avatars[1].getHeight();
					JoyDraw(canvas, mFinishBitmap, mMin, mIvTilesRect,
							null);
				}

			}

			mMin = 0;
			mIvTilesRect = 0;
			if (game.players[2].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[2]], mMin
						+ changePix_X(550),
						mIvTilesRect, null);

				canvas.drawText(engine.playerNames[2], mMin
						+ changePix_X(550)
						+ avatars[2].getWidth(), mIvTilesRect
						+ changePix_Y(20), mMinPaint);
				this.DrawNum(
						canvas,
						game.players[2].score,
						changePix_X(550)
								+ avatars[2].getWidth(), mIvTilesRect
								+ changePix_Y(25));
				if (this.game.players[2].hasJianke
						&& this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					// Horizontally centered; vertically the dialog sits changePix_Y(80) below the
					// top seat.
					mMin = TileLayout.centeredLeft(dialogBitmap, nWidth, 2);

					mIvTilesRect += changePix_Y(80);
					JoyDraw(canvas, mFinishBitmap, mMin, mIvTilesRect,
							null);
				}

			}

			mMin = 0;
			mIvTilesRect = 0;

			if (game.players[3].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[3]], mMin,
						mIvTilesRect + changePix_Y(110), null);

				canvas.drawText(engine.playerNames[3], mMin, mIvTilesRect
						+ changePix_Y(130) + avatars[3].getHeight(),
						mMinPaint);
				this.DrawNum(
						canvas,
						game.players[3].score,
						0, mIvTilesRect
								+ changePix_Y(135) + avatars[3].getHeight());
				if (this.game.players[3].hasJianke
						&& this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					mMin += changePix_X(50)
								+ mFinishBitmap.getWidth();
					mIvTilesRect += changePix_Y(130)
								+ avatars[1].getHeight();
					JoyDraw(canvas, mFinishBitmap, mMin, mIvTilesRect,
							null);
				}
			}

		}
	}

	/**
	 * Same idea as DrawFlatAvatar but in unscaled pixels. Without login, all four seats are drawn
	 * at fixed offsets. With login, positions are shifted by nAllLeft/nAllTop and each seat also
	 * needs pendingFlag.
	 */
	public void DrawFlatAvatarM(Canvas canvas) {
		if (!engine.loggedIn) {

			Bitmap mRjToBitmap = this.avatars[engine.seatIds[0]];
			JoyDraw(canvas, mRjToBitmap, 0
					, nHeight - avatars[0].getHeight() - mjheight,
					null);
			mRjToBitmap = this.avatars[engine.seatIds[1]];

			JoyDraw(canvas, mRjToBitmap, nWidth
					- avatars[1].getWidth(), 80, null);
			mRjToBitmap = this.avatars[engine.seatIds[2]];

			JoyDraw(canvas, mRjToBitmap, this.nAllLeft + 320,
					0, null);

			JoyDraw(canvas, this.avatars[engine.seatIds[3]], 0, 80, null);
			// me Draw score number
			DrawNum(canvas, this.game.players[0].score,
					avatars[0].getWidth() + 5, nHeight - 31
					- mjheight + 17);
			// Op Draw score number
			DrawNum(canvas, this.game.players[1].score, nWidth
					- avatars[1].getWidth(), avatars[1].getHeight()
					+ 80 + 17);

			DrawNum(canvas, this.game.players[2].score, this.nAllLeft + 320
					+ avatars[2].getWidth(), 17);

			DrawNum(canvas, this.game.players[3].score, 0,
					avatars[3].getHeight() + 80 + 17);

		} else {
			Paint mMinPaint = new Paint();
			// Raw text size 18, where DrawFlatAvatar uses changePix_Y(18).
			mMinPaint.setTextSize(18);
			mMinPaint.setAntiAlias(true);

			Bitmap mFinishBitmap;

			mMinPaint.setColor(Color.WHITE);
			if (game.players[0].pendingFlag) {
				mFinishBitmap = avatars[engine.seatIds[0]];
				JoyDraw(canvas, mFinishBitmap, this.nAllLeft + 0, this.nAllTop
						+ nHeight - avatars[0].getHeight() - mjheight - 10,
						null);
				// The name starts 5 pixels right of the avatar, measured from nAllLeft.
				canvas.drawText(engine.playerNames[0], DrawHelper.TileSpacer.offsetRight(avatars[0], this.nAllLeft, 5), this.nAllTop
						+ nHeight - 50 - mjheight - 10 + 20, mMinPaint);
				// Draw the score number string
				DrawNum(canvas, this.game.players[0].score, DrawHelper.TileSpacer.offsetRight(avatars[0], this.nAllLeft, 5), this.nAllTop
						+ nHeight - 50 - mjheight - 10 + 25);
				if (this.game.players[0].hasJianke && this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					JoyDraw(canvas, mFinishBitmap,
							TileLayout.centeredLeft(dialogBitmap, nWidth, 2), this.nAllTop
									+ nHeight - mFinishBitmap.getHeight()
									- mjheight - 10, null);
				}

			}

			if (game.players[1].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[1]], this.nAllLeft
						+ nWidth - avatars[1].getWidth(), this.nAllTop + 110, null);
				// Name and score for the right seat start 75 pixels in from the right edge.
				canvas.drawText(engine.playerNames[1], this.nAllLeft + nWidth
						- 75, TileLayout.offsetBelow(avatars[1], this.nAllTop + 110, 20),
						mMinPaint);
				// Draw score number
				DrawNum(canvas, this.game.players[1].score, this.nAllLeft
						+ nWidth - 75,
						this.nAllTop + 110 + avatars[1].getHeight() + 25);
				if (this.game.players[1].hasJianke
						&& this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					JoyDraw(canvas, mFinishBitmap, this.nAllLeft + nWidth - 75
							- mFinishBitmap.getWidth() - 10,
							TileLayout.offsetBelow(avatars[1], this.nAllTop + 110, 20), null);
				}
			}

			if (game.players[2].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[2]], this.nAllLeft + 250,
						this.nAllTop + 0, null);

				canvas.drawText(engine.playerNames[2], this.nAllLeft + 250
						+ avatars[2].getWidth(), this.nAllTop + 0 + 20, mMinPaint);
				// Draw score number
				DrawNum(canvas, this.game.players[2].score, this.nAllLeft + 250
						+ avatars[2].getWidth(), this.nAllTop + 0 + 25);
				if (this.game.players[2].hasJianke && this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					JoyDraw(canvas, mFinishBitmap,
							TileLayout.centeredLeft(dialogBitmap, nWidth, 2), this.nAllTop
									+ 0 + 80, null);

				}
			}

			if (game.players[3].pendingFlag) {
				JoyDraw(canvas, avatars[engine.seatIds[3]], this.nAllLeft + 0,
						this.nAllTop + 110, null);
				canvas.drawText(engine.playerNames[3], this.nAllLeft + 0,
						TileLayout.offsetBelow(avatars[3], this.nAllTop + 110, 20), mMinPaint);
				// Draw score number
				DrawNum(canvas, this.game.players[3].score, this.nAllLeft + 0,
						this.nAllTop + 110 + avatars[3].getHeight() + 25);

				if (this.game.players[3].hasJianke && this.game.dealerIndex != 1) {
					mFinishBitmap = dialogBitmap;
					JoyDraw(canvas, mFinishBitmap, DrawHelper.TileSpacer.offsetRight(mFinishBitmap, this.nAllLeft, 50), TileLayout
							.offsetBelow(avatars[1], this.nAllTop + 110, 20), null);
				}
			}

		}
	}

	public void DrawFlatCC(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+timeoutMs+99-37;
		int offsetY		 = -5;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, timeoutMs, 62, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+timeoutMs+300;
		offsetY		 = -5;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, timeoutMs, 300, offsetY), null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+142;
		int lastTop 	 = nAllTop+50+timeoutMs;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 15;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 15;
		 tileLeft =  nAllLeft+620;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	public void DrawFlatCCH(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+30+90;
		int offsetY		 = -10;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 30, 90, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+459;
		offsetY		 = -10;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+143;
		int lastTop 	 = nAllTop+95;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 19;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 19;
		 tileLeft =  nAllLeft+800;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	public void DrawFlatCCM(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+50+26;
		int offsetY		 = -3;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2) + nAllLeft;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 50, 26, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = 	nAllTop+30+217;
		offsetY		 = -3;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 30, 217, offsetY), null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+70;
		int lastTop 	 = nAllTop+42+20;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 9;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum  -4, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 	 = 9;
		 tileLeft =  nAllLeft+390;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-4, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	
	public void DrawFlatCCPad(Canvas canvas, char[] cch) {
		int tileTop		= nAllTop + 135;
		int offsetY		 = -10;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+530;
		offsetY		 = -10;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+190;
		int lastTop 	 = nAllTop+180;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 19;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 19;
		 tileLeft =  nAllLeft+1030;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}

	public void DrawFlatGivedH(Canvas canvas) {
		// bottom give
		int layerId = 0;
		int startRow = nAllTop +400;
		int startLeft = nAllLeft+311 -60;
		int xtmp = startLeft;
		int nTmp = 11;
		int rowLen = 11;
		int xtmp1 = startLeft;
		int ytmp = startRow+26 -50;
		int totalNum = game.players[0].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				// each new row is two tiles shorter than the previous one
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepUp(bottomTiles[layerId], -20, ytmp);
				if (rowLen > 0) {
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp;
				}
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp1;
			}
			if(i>=11){
				DrawCCMjNullH(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}else{
				DrawCCMj(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}
		}
		
		startRow = nAllTop +140;
		startLeft = nAllLeft+642 +54;
		xtmp 	   = startLeft;
		nTmp 	   = 11;
		rowLen 	   = 11;
		xtmp1 	   = startLeft;
		ytmp 	   = startRow -20;
		totalNum   = game.players[2].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepDown(topTiles[layerId], -20, ytmp);
				xtmp1 = xtmp1 -topTiles[layerId].getWidth() ;
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp = xtmp -topTiles[layerId].getWidth() ;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], xtmp, ytmp, 2);
		}
		
		startRow = nAllTop +155 -20;
		startLeft = nAllLeft+216 -86;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		int ytmp1  = startRow;
		totalNum   = game.players[3].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp +leftGivedTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepDown(leftGivedTiles[layerId], -20, ytmp1);
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepDown(leftGivedTiles[layerId], -20, ytmp);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], xtmp, ytmp, 3);
		}
		
		startRow = nAllTop+368 +14;
		startLeft = nAllLeft+730 +60;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		ytmp1 	   = startRow;
		totalNum   = game.players[1].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			boolean continuesRow;
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp -rightTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepUp(rightTiles[layerId], -20, ytmp1);
				continuesRow = false;
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepUp(rightTiles[layerId], -20, ytmp);
				continuesRow = true;
			}
			if(i==0){
				continuesRow = false;
			}
			// every tile but the first of a row uses the Null variant
			if(continuesRow){
				DrawCCMjNullH(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}else{
				DrawCCMj(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}
		}
				
	}
	
	public void DrawFlatGivedM(Canvas canvas) {
		// bottom give
		int layerId = 0;
		int startRow = nAllTop +25+190;
		int startLeft = nAllLeft+150 -40;
		int xtmp = startLeft;
		int nTmp = 11;
		int rowLen = 11;
		int xtmp1 = startLeft;
		int ytmp = startRow+17;
		int totalNum = game.players[0].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				// each new row is two tiles shorter than the previous one
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepUp(bottomTiles[layerId], -14, ytmp);
				if (rowLen > 0) {
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp;
				}
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp1;
			}
			if(i>=11){
				DrawCCMjNullM(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}else{
				DrawCCMj(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}
		}
		
		startRow = hintOffset + nAllTop +56;
		startLeft = 	nAllLeft + 320   +32-5;
		xtmp 	   = startLeft;
		nTmp 	   = 11;
		rowLen 	   = 11;
		xtmp1 	   = startLeft;
		ytmp 	   = startRow-13;
		totalNum   = game.players[2].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepDown(topTiles[layerId], -14, ytmp);
				xtmp1 = xtmp1 -topTiles[layerId].getWidth() ;
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp = xtmp -topTiles[layerId].getWidth() ;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], xtmp, ytmp, 2);
		}
		
		startRow = hintOffset +	nAllTop + 64-10;
		startLeft = 	nAllLeft + 107   -38;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		int ytmp1  = startRow;
		totalNum   = game.players[3].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp +leftGivedTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepDown(leftGivedTiles[layerId], -13, ytmp1);
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepDown(leftGivedTiles[layerId], -13, ytmp);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], xtmp, ytmp, 3);
		}
		
		startRow = hintOffset + nAllTop + 170+12;
		startLeft = nAllLeft+ 360 +15;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow ;
		ytmp1 	   = startRow ;
		totalNum   = game.players[1].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			boolean continuesRow;
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp -rightTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepUp(rightTiles[layerId], -13, ytmp1);
				continuesRow = false;
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepUp(rightTiles[layerId], -13, ytmp);
				continuesRow = true;
			}
			if(i==0){
				continuesRow = false;
			}
			// every tile but the first of a row uses the Null variant
			if(continuesRow){
				DrawCCMjNullM(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}else{
				DrawCCMj(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}
		}
		
	}

	public void DrawFlatGivedPad(Canvas canvas) {
		int i;
		int x, y;
		// Each discard row is shorter by two than the one before it. loto is the index where the
		// next row starts and rest is that row's length. With 11, rows hold 11, 9, 7, 5, 3 and 1
		// tiles, starting at indices 0, 11, 20, 27, 32 and 35. Once rest drops to zero or below,
		// loto grows by one per tile, so every later tile starts its own row.
		int rest = 11, loto = 11;

		//0
		y = nAllTop + 450;
		x = nAllLeft + 400;
		int snapX = x;
		for (i = 0; i < game.players[0].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				// Rows that still have a positive length start one tile width right of the
				// previous row's start, which indents them. Once rest is zero or below, x stays on
				// the last drawn tile, so the remaining tiles stack vertically at that column.
				y = TileLayout.shiftY(bottomTiles[0], -14, y);
				if (rest > 0)
					x = snapX + bottomTiles[0].getWidth();
				snapX = x;
			} else if (i != 0)
				x += bottomTiles[0].getWidth();
			// Only the first row of 11 uses DrawCCMj; every later row is drawn through
			// DrawCCMjNull.
			if (i >= 11)
				DrawCCMjNull(canvas, game.players[0].GivedMj[i], x, y, 0);
			else
				DrawCCMj(canvas, game.players[0].GivedMj[i], x, y, 0);
		}

		//2
		y = nAllTop + 185;
		x = nAllLeft + 840;
		loto = 11;
		rest = 11;
		snapX = x;
		for (i = 0; i < game.players[2].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				y = TileLayout.stepDown(topTiles[0], -14, y);
				// Mirrors the bottom seat: tiles run right to left, and each new row starts one
				// tile width further left than the previous row.
				snapX -= topTiles[0].getWidth();
				x = snapX;
			} else if (i != 0)
				x -= topTiles[0].getWidth();
			DrawCCMj(canvas, game.players[2].GivedMj[i], x, y, 2);
		}
		//3
		y = nAllTop + 176;
		x = nAllLeft + 260;
		// The side seats start with a row of 9, giving rows of 9, 7, 5, 3 and 1. Each row becomes
		// a new column, and its first tile is stepped from the previous row's first tile (snapY),
		// not from the last tile drawn.
		loto = 9;
		rest = 9;
		int snapY = y;
		for (i = 0; i < game.players[3].GivedMjNum; i++) {
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				x += leftGivedTiles[0].getWidth();
				snapY = y = TileLayout.stepDown(leftGivedTiles[0], -20, snapY);
			} else if (i != 0) {
				y = TileLayout.stepDown(leftGivedTiles[0], -20, y);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], x, y, 3);
		}

		//1
		y = nAllTop + 437;
		x = nAllLeft + 970;
		loto = 11 - 2;
		rest = 11 - 2;
		snapY = y;
		for (i = 0; i < game.players[1].GivedMjNum; i++) {
			// padShift is true only for tiles that continue a row. A row's first tile and tile 0
			// are drawn with plain DrawCCMj.
			boolean padShift = false;
			if (i == loto) {
				rest -= 2;
				if (rest <= 0) {
					loto++;
				} else {
					loto += rest;
				}
				x -= rightTiles[0].getWidth();
				snapY = y = TileLayout.shiftY(rightTiles[0], -20, snapY);
			} else if (i != 0) {
				y = TileLayout.shiftY(rightTiles[0], -20, y);
				padShift = true;
			}
			if (i == 0)
				padShift = false;
			if (padShift)
				DrawCCMjNullPad(canvas, game.players[1].GivedMj[i], x, y, 1);
			else
				DrawCCMj(canvas, game.players[1].GivedMj[i], x, y, 1);
		}

	}

	public void DrawFlatPEM(Canvas canvas) {
		int x, y;
		int n;
		int nTopFirmPos =  nAllTop + 45+6;
		y = nTopFirmPos;

		x = nAllLeft + 418;
		if (game.players[1].bhu) {
			y -= 5;
			DrawCCMj(canvas, game.players[1].extraTile, x, y, 1);
			y += rightTiles[0].getHeight();
		} else if (game.players[1].bHand) {
			JoyDraw(canvas, bitmapArrayW[1], x, y - 18, null);
		}
		if (game.dealerIndex == 1) {
			// When dealerIndex is 1, this seat's hand is drawn as bitmapArrayW[1] at a 12-pixel
			// pitch instead of face tiles at 16.
			for (int i = 0; i < game.players[1].CardNum; i++) {
				JoyDraw(canvas,bitmapArrayW[1], x, y + 12 * i, null);
			}
			y = TileSpacer.stackedY(game.players[1].CardNum,1,12, y);
			y += bitmapArrayW[1].getHeight();
		} else {
			y += 5;
			for (int i = 0; i < game.players[1].CardNum; i++) {
				DrawCCMj(canvas, game.players[1].Mj[i], x, y + 16 * i, 1);
			}
			y = TileSpacer.stackedY(game.players[1].CardNum,1,16, y);
			y = TileLayout.stepDown(rightTiles[0], y, 5);
		}
		for (n = 0; n < game.players[1].gMjNum; n++) {
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[0], x, y, 1);
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[1], x, y + 16, 1);
			DrawCCMj(canvas, game.players[1].gMj[n].tiles[2], x, y + 32, 1);
			if (game.players[1].gMj[n].count == 4) {
				// The fourth tile of a four-tile meld sits at y + 6, overlapping the first two
				// tiles.
				DrawCCMj(canvas, game.players[1].gMj[n].tiles[3], x, y + 16-10, 1);
			}
			// Advances past the three tiles, which span 0 to 32 plus one 16 step, and adds a
			// 5-pixel gap: 53 in total.
			y += 16+32 + 5;
		}
	}


	public void DrawFlatPN(Canvas canvas) {
		int x, y;
		y = changePix_Y(70, nHeight);
		int vertHandY = y;
		int tileStep = changePix_X(32, nWidth);
		int tileStepSmall = changePix_X(32, nWidth);
		changePix_Y(48, nHeight);
		int firstX = changePix_X(200, nWidth);
		changePix_X(15, nWidth);
		changePix_Y(43, nHeight);
		int shiftX = changePix_X(10, nWidth);
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x += tileStepSmall + shiftX;
		} else if (game.players[2].bHand) {
			JoyDraw(canvas, bitmapArrayW[2], x -tileStepSmall - changePix_X(3, nWidth), y,
					null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x += game.players[2].CardNum * bitmapArrayW[2].getWidth() + shiftX;
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y,
						2);
			}
			x += game.players[2].CardNum * tileStep + shiftX;
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				// The extra tile of a four-tile meld is drawn over the middle tile, 10 scaled
				// pixels higher.
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - changePix_Y(10, nHeight), 2);
			}
			x += 3 * tileStep + shiftX;
		}
	}

	public void DrawFlatPNH(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 34;
		// Centres a row of 14 tile widths plus 40 pixels. With width 480 and 30-pixel tiles: (480
		// - 420 - 40) / 2 = 10.
		int firstX = (nWidth - 14 * topTiles[0].getWidth() - 40) / 2;
		y = vertHandY + 30;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,10);
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						y - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,10);
		}
	}

	public void DrawFlatPNM(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 50;
		int firstX = nAllLeft + 100;
		y = vertHandY;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,8);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,8);
		}
		y = nAllTop + 50;
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,8);
		}


	}


	public void DrawFlatPNPad(Canvas canvas) {
		int x, y;
		int tileStep = topTiles[0].getWidth();
		int vertHandY = nAllTop + 80;
		int firstX = (nWidth - 14 * topTiles[0].getWidth() - 40) / 2;
		y = vertHandY;
		x = firstX;
		if (game.players[2].bhu) {
			DrawCCMj(canvas, game.players[2].extraTile, x, y, 2);
			x = TileSpacer.nextX(topTiles[0],x,10);
		} else if (game.players[2].bHand) {
			JoyDraw(canvas,bitmapArrayW[2], TileLayout.stepX(topTiles[0],x,3), y, null);
		}
		if (game.dealerIndex == 1) {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				JoyDraw(canvas,
						bitmapArrayW[2],
						TileLayout.spanX(bitmapArrayW[2], i,
								x), y, null);
			}
			x = TileSpacer.stackedX(bitmapArrayW[2].getWidth(),game.players[2].CardNum,x,10);
		} else {
			for (int i = 0; i < game.players[2].CardNum; i++) {
				DrawCCMj(canvas, game.players[2].Mj[i], x + tileStep * i, y, 2);
			}
			x = TileSpacer.stackedX(game.players[2].CardNum,tileStep,x,10);
		}
		for (int n = 0; n < game.players[2].gMjNum; n++) {
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[0], x, y, 2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[1], x + tileStep, y,
					2);
			DrawCCMj(canvas, game.players[2].gMj[n].tiles[2], x + 2 * tileStep,
					y, 2);
			if (game.players[2].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[2].gMj[n].tiles[3], x + tileStep,
						vertHandY - 10, 2);
			}
			x = TileSpacer.stackedX(tileStep,3,x,10);
		}
	}


	public void DrawFlatPS(Canvas canvas) {
		// Uses 1280-wide design coordinates and is scaled below. The hand is right-aligned so that
		// one 89-wide slot for the drawn tile and a 34 margin remain at the right edge. With 13
		// tiles: 1280 - 1157 - 89 - 34 = 0.
		int startX = 1280 - game.players[0].CardNum * 89 - 89;
		startX -= 17 * 2;
		int vx;
		int shiftY = 0;
		int afY = changePix_Y(480, nHeight);

		int startY = changePix_Y_1280(592, nHeight);

		int tileWidthBig = changePix_X_1280(89, nWidth);
		changePix_Y_1280(128, nHeight);

		startX = changePix_X_1280(startX, nWidth);
		vx = changePix_X(32, nWidth);
		int vy = changePix_Y(48, nHeight);
		int x = 0;
		for (int i = 0; i < game.players[0].CardNum; i++) {

			DrawMj(canvas, game.players[0].Mj[i], tileWidthBig * i + startX,
					startY, 0);
			if (!game.players[0].m_bEnabled[i]) {
				JoyDraw(canvas,disabledOverlay, tileWidthBig * i + startX, startY, null);
			}
		}
		x = 0;
		for (int n = 0; n < game.players[0].gMjNum; n++) {
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[0], x, afY - shiftY
					- vy, 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[1], x
					+ bottomTiles[0].getWidth(), afY - shiftY - vy, 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[2], TileLayout.spanX(bottomTiles[0], 2, x),
					afY - shiftY - vy, 0);
			if (game.players[0].gMj[n].count == 4) {
				DrawCCMj(canvas, game.players[0].gMj[n].tiles[3], x
						+ bottomTiles[0].getWidth(), afY - shiftY - vy - changePix_Y(10, nHeight), 0);
			}
			x += vx * 3 + changePix_X(10, nWidth);
		}
		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].extraTile,
					changePix_X(800, nWidth) - tileWidthBig, startY, 0);
		} else if (game.players[0].bHand) {
			if(game.bWaiting)
				JoyDraw(canvas,cursorBitmap2, changePix_X(724, nWidth), changePix_Y(347, nHeight),null);
			DrawMj(canvas, game.players[0].HandMj,
					changePix_X(800, nWidth) - tileWidthBig, startY, 0);
			// m_bEnabled is indexed one past the last hand tile for the drawn tile, so it needs at
			// least CardNum + 1 entries.
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,disabledOverlay, changePix_X(800, nWidth)
						- tileWidthBig, startY, null);
			}
			if(game.bWaiting)
			{
				// meldTiles is indexed by remainingTiles, so values outside 0..6 are replaced with
				// 6. This writes to the game state during drawing.
				if(game.remainingTiles<0 || game.remainingTiles>=7)
					game.remainingTiles = 6;
				JoyDraw(canvas,meldTiles[game.remainingTiles],changePix_X(728), changePix_Y(301, nHeight),null);
			}
		}

	}

	public void DrawFlatPSH(Canvas canvas) {

		// Uses a 960-wide layout centred on engine.screenWidth. The hand ends 8 pixels left of the
		// drawn-tile slot at 960 - mjwidth. With 13 tiles, mjwidth 45 and width 1280: start 482,
		// last tile ends at 1067, drawn tile at 1075.
		int startX = 960 - game.players[0].CardNum * mjwidth - mjwidth -8+((engine.screenWidth-960)/2);

		int y = nHeight - mjheight + 0;
		for (int i = 0; i < game.players[0].CardNum; i++) {
			DrawMj(canvas, game.players[0].Mj[i],mjwidth * i + startX, y, 0);
			if (!game.players[0].m_bEnabled[i]) {
				JoyDraw(canvas,disabledOverlay,mjwidth * i + startX, y, null);
			}
		}
		int x = 0;
		for (int n = 0; n < game.players[0].gMjNum; n++) {
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[0], x, nHeight - 0 -bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[1],
					x + bottomTiles[0].getWidth(), nHeight - 0 -bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[n].tiles[2], TileLayout.spanX(bottomTiles[0], 2, x),
					nHeight - 0 -bottomTiles[0].getHeight(), 0);
			if (game.players[0].gMj[n].count == 4) {

				DrawCCMj(canvas, game.players[0].gMj[n].tiles[3],
						x + bottomTiles[0].getWidth(),TileLayout.shiftYBy(bottomTiles[0],nHeight - 0,
						-10), 0);
			}
			x = TileLayout.stepXBy(bottomTiles[0],3,x, 10);
		}

		if (game.players[0].bhu) {
			DrawMj(canvas, game.players[0].extraTile, 960-mjwidth + ((engine.screenWidth - 960) / 2), y, 0);
		} else if (game.players[0].bHand) {
			DrawMj(canvas, game.players[0].HandMj, 960-mjwidth+((engine.screenWidth-960)/2), y, 0);
			if (!game.players[0].m_bEnabled[game.players[0].CardNum]) {
				JoyDraw(canvas,disabledOverlay, 960-mjwidth + ((engine.screenWidth - 960) / 2), y, null);
			}
		}

	}


	public void DrawFlatPSM(Canvas canvas) {
		// The hand is right-aligned so that a 10-pixel gap is left before the drawn-tile slot at
		// 480 - mjwidth. With mjwidth 45 and 4 tiles: 480 - 180 - 45 - 10 = 245, so the tiles span
		// 245-425 and the slot starts at 435.
		int CardLeft = nAllLeft + 480-mjwidth*game.players[0].CardNum-mjwidth-10;
		int LCardTop = nHeight- mjheight;
        int i;
		for(i=0;i<game.players[0].CardNum;i++){
			DrawMj(canvas, game.players[0].Mj[i], CardLeft + mjwidth * i, LCardTop + 0, 0);
			if(!game.players[0].m_bEnabled[i]){
				JoyDraw(canvas, disabledOverlay, CardLeft + mjwidth * i, LCardTop + 0, null);	
			}
		}
		int x = 0;
		for(i=0;i<game.players[0].gMjNum;i++){
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], x, nHeight - 0 - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], x + bottomTiles[0].getWidth(), nHeight - 0 - bottomTiles[0].getHeight(), 0);
			DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, x), nHeight - 0 - bottomTiles[0].getHeight(), 0);
			if(game.players[0].gMj[i].count==4){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], x + bottomTiles[0].getWidth(), TileLayout.offsetY(bottomTiles[0], nHeight - 0, -10), 0);
			} 
			x = TileLayout.offsetXWithGap(bottomTiles[0], 3, x, 10);
		}
		// After a win, the winning tile takes the drawn-tile slot and is never greyed out.
		if (game.players[0].bhu)
        {
    		 DrawMj(canvas, game.players[0].extraTile, nAllLeft + 480 - mjwidth, LCardTop + 0, 0);
        }
        else
        {
			if (game.players[0].bHand){
				DrawMj(canvas, game.players[0].HandMj, nAllLeft + 480 - mjwidth, LCardTop + 0, 0);
				// m_bEnabled holds one more entry than CardNum. The last entry belongs to the
				// drawn tile.
				if(!game.players[0].m_bEnabled[game.players[0].CardNum]){
					 JoyDraw(canvas, disabledOverlay, nAllLeft + 480 - mjwidth, LCardTop + 0, null);	
				}
			}
        }

	}
	
	public void DrawFlatPSPad(Canvas canvas) {
		// The layout is designed for a 1280-wide screen and centred by half the extra width. A
		// screen 1920 wide shifts everything right by 320. A screen narrower than 1280 gives a
		// negative shift.
		int CardLeft = 1280- mjwidth * game.players[0].CardNum - mjwidth-8  + (engine.screenWidth-1280) / 2;
		int LCardTop = (nHeight - mjheight)+0;
        int i;
		for(i=0;i<game.players[0].CardNum;i++){
			DrawMj(canvas, game.players[0].Mj[i], CardLeft + mjwidth * i, LCardTop + 0, 0);
			if(!game.players[0].m_bEnabled[i]){
	 	
				JoyDraw(canvas, disabledOverlay, CardLeft + mjwidth * i, LCardTop + 0, null);	
			}
		}
		int x = 0;
		for(i=0;i<game.players[0].gMjNum;i++){
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[0], x, nHeight - 0 - bottomTiles[0].getHeight(), 0);
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[1], x + bottomTiles[0].getWidth(), nHeight - 0 - bottomTiles[0].getHeight(), 0);
				DrawCCMj(canvas, game.players[0].gMj[i].tiles[2], TileLayout.offsetX(bottomTiles[0], 2, x), nHeight - 0 - bottomTiles[0].getHeight(), 0);
				if(game.players[0].gMj[i].count==4){
					DrawCCMj(canvas, game.players[0].gMj[i].tiles[3], x + bottomTiles[0].getWidth(), TileLayout.offsetY(bottomTiles[0], nHeight - 0, -10), 0);
				} 
			x = TileLayout.offsetXWithGap(bottomTiles[0], 3, x, 10);
		}
		if (game.players[0].bhu)
        {
     	  DrawMj(canvas, game.players[0].extraTile, 1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, 0);
        }
        else
        {
			if (game.players[0].bHand){
				DrawMj(canvas, game.players[0].HandMj,  1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, 0);
				if(!game.players[0].m_bEnabled[game.players[0].CardNum]){
					 JoyDraw(canvas, disabledOverlay, 1280 - mjwidth+(engine.screenWidth-1280) / 2, LCardTop + 0, null);	
				}
			}
        }

	}
	
	public void DrawNum(Canvas canvas,int num,int x,int y) {
		 
		// There is no minus bitmap, so negative values are drawn as yellow text.
		if (num < 0) {
			
			Paint mPaint = new android.graphics.Paint();
			mPaint.setTextSize(Utils.changePix_Y(22));
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.YELLOW);
			canvas.drawText(Integer.toString(num), x,
					Utils.changePix_Y(20) + y, mPaint);

			return;
		}

		int[] coef = new int[10];

		int i;
		for (i = 0; i < 10; i++) {
			coef[i] = 0;
		}

		// Only six digit places exist, so values of 1000000 or more draw nothing.
		if (num >= 1000000) {
			return;
		}

		coef[5] = num / 100000;
		num -= coef[5] * 100000;

		coef[4] = num / 10000;
		num -= coef[4] * 10000;

		coef[3] = num / 1000;
		num -= coef[3] * 1000;
		coef[2] = num / 100;
		num -= coef[2] * 100;
		coef[1] = num / 10;
		num -= coef[1] * 10;
		coef[0] = num % 10;

		int k = 0;

		int temp = 0;

		// 从最高位开始画, 跳过前导零
		for (i = 5; i >= 0; i--) {
			temp = coef[i];
			// Leading zeros are skipped, but the units digit is always drawn, so 0 shows as "0".
			// 4050 gives the digits 4, 0, 5, 0, all drawn.
			if (temp >= 0 && temp <= 9 && (k > 0 || temp > 0 || i == 0)) {
				JoyDraw(canvas, numberBitmaps[temp], TileLayout.offsetX(numberBitmaps[0], k, x), y ,null);
				k++;
			}

		}

	}

	public void DrawScore(Canvas canvas)
    {
    	// Every call hides these buttons first. They reappear only on the paths below that switch
    	// them back on.
    	buttons.GetButton(13).Visibled =false;
		buttons.GetButton(14).Visibled =false;
		buttons.GetButton(5).Visibled =false;
	       int t = 0;
	       // The score is drawn only when no player has a pending action.
	       for (int j = 0; j < 4; j++)
	       {
	           if (game.players[j].action > 0)
	           {

	               t = 1;
	           }
	       }
	       if ((game.dealerIndex == 2) && scoreEnabled && t == 0)
	       {
			// The first time the score is reached, the engine is paused and message 21 is sent
			// once. Until it is unpaused, nothing is drawn and button 5 stays hidden.
			if(hintVisible){

             engine.paused = true;
				engine.handler.sendEmptyMessage(21);
				hintVisible = false;


			}

	           if(engine.paused){
			    buttons.GetButton(5).Visibled =false;
				
	           return;
	           }
	           else{
			    buttons.GetButton(5).Visibled =true;
			   }

	           Paint paint = TileLayout.createPaint(Color.WHITE);
		   
		   paint.setTextSize(changePix_Y(22));
	           paint.setAntiAlias(true);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
	           // A negative offset shifts every score row up.
	           int dis = -changePix_Y(15);
	           int nWin = -1;
	           // If several players have bhu set, the highest index is taken as the winner.
	           for (int j = 0; j < 4; j++)
	           {
	               
	               if (game.players[j].bhu == true)
	               {
	                   nWin = j;
                      
	               }
	           }
	           
	           // With no winner, only the board bitmap is drawn and buttons 13 and 14 stay hidden.
	           if (nWin== -1)
	           {
	        
			   JoyDraw(canvas, boardBitmap,0,Utils.changePix_Y(190),null);
	               return;
	           }

	           else
	           {
					buttons.GetButton(13).Visibled =true;
					buttons.GetButton(14).Visibled =true;

	        	   JoyDraw(canvas, backgroundBitmap,0,0,null);
	               
	               paint.setColor(Color.GRAY);	                
	               canvas.drawText("触摸屏幕查看底牌 ",Utils.changePix_X(80), Utils.changePix_Y(450), paint);
	                
	            int  x = changePix_X(590,nWidth);
		   paint.setColor(Color.YELLOW);
		   
		   paint.setColor(Color.WHITE);
		   canvas.drawText(Integer.toString(game.players[nWin].fan) + "番", x + 0,changePix_Y(476,nHeight)+ dis, paint);
		   
		    paint.setColor(Color.WHITE);
	           int y = 0;
	           for (int j = 0; j < 4; j++)
	           {
	               // 只显示自己和对家
	               if (j == 1 || j == 3)
	               {
	                   continue;
	               }

	               switch (j)
	               {
	                   case 0:
	                       y = changePix_Y(196,nHeight)+dis;
	                       break;
	                   case 1:
	                   case 2:
	                       y = changePix_Y(232,nHeight)+dis;
	                       break;
	                   case 3:
	                       y = changePix_Y(304 , nHeight) + dis;
	                       break;
	               }
	              
	               t = 0;
	               for (int k = 0; k < 4; k++)
	               {
	                   // The marker goes to the last player whose m_nMenFeng is 1.
	                   if (game.players[k].m_nMenFeng == 1)
	                   {
	                       t = k;
	                   }
	               }

	               if (t == j)
	               {
			   JoyDraw(canvas, cursorBitmap, changePix_X(70,nWidth) + 0,y,null);
	                 
	               }
	               // The name and score baseline sits 20 scaled pixels below the marker's top.
	               y = y + changePix_Y(20,nHeight);
	               if (j == 0)
	               {
	                   canvas.drawText("我", changePix_X(110,nWidth) + 0, y, paint);
	               }
	               else
	               {
				   // When logged in, player names are used. Otherwise the role name for the
				   // player's seat is used.
				   if (engine.loggedIn) {
					canvas.drawText(engine.playerNames[j], changePix_X(110) + 0, y, paint);
					}
					else{
		             	canvas.drawText(RoleName[engine.seatIds[j]], changePix_X(110) + 0, y, paint);
					}
	               }

	               canvas.drawText(Integer.toString(game.players[j].currscore), changePix_X(300) + 0, y, paint);

	           }

	           y = changePix_Y(156);

	           PlayerState3 sState = game.players[nWin];

	           x = changePix_X(630)+0;
	           y = changePix_Y(17)+dis;
	          
	           // The winning tile is always drawn top right, apart from the hand row.
	           DrawCCMj(canvas, sState.extraTile,x, y,   0);
	           x = changePix_X(45)+0;
	           y = changePix_Y(88)+dis;
	           // With sideIndex 0, the row shows melds, then concealed tiles, then the winning
	           // tile after a 10-pixel gap.
	           if (sState.sideIndex == 0)
	           {
	               for (int j = 0; j < sState.gMjNum; j++)
	               {
	                   if (sState.gMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.gMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = x + this.bottomTiles[0].getWidth();
	                       }
	                   }

	                   else
	                   {
	                       // 杠: 三张平放, 第四张叠在上面
	                       int k = 0;
	                       for (k = 0; k < 3; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                       DrawCCMj(canvas, sState.gMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);

	                   }
	                   x = changePix_X(3)+x;
	               }
	               for (int j = 0; j < sState.CardNum; j++)
	               {
	                   this.DrawCCMj(canvas, sState.Mj[j], x, y, 0);

	                   x = this.bottomTiles[0].getWidth()+x;
	               }

	               x = changePix_X(10)+x;

	                   DrawCCMj(canvas, sState.extraTile,x, y, 0);
	           }
	           else
	           {
	               for (int j = 0; j < sState.gMjNum; j++)
	               {
	                   if (sState.gMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.gMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                   }
	                   else
	                   {
	                       int k = 0;
	                       for (k = 0; k < 3; k++)
	                       {
	                           DrawCCMj(canvas, sState.gMj[j].tiles[k], x, y, 0);
	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                       DrawCCMj(canvas, sState.gMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);


	                   }
	                   x = changePix_X(3)+x;

	               }

	               // Otherwise, sideIndex groups from m_MaxGetMj follow the melds in place of the
	               // concealed tiles.
	               for (int j = 0; j < sState.sideIndex; j++)
	               {
	                   if (sState.m_MaxGetMj[j].count <= 3)
	                   {
	                       for (int k = 0; k < sState.m_MaxGetMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[k] == 1 ? sState.m_MaxGetMj[j].tiles[k] : sState.m_MaxGetMj[j].tiles[k], x, y, 0);


	                           x = this.bottomTiles[0].getWidth()+x;
	                       }
	                   }
	                   else
	                   {
	                       int k = 0;
	                       for (k = 0; k < sState.m_MaxGetMj[j].count; k++)
	                       {
	                           DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[k] == 1 ? sState.m_MaxGetMj[j].tiles[k] : sState.m_MaxGetMj[j].tiles[k], x, y, 0);
	                           x =this.bottomTiles[0].getWidth()+ x;
	                       }
	                       DrawCCMj(canvas, sState.m_MaxGetMj[j].colors[3] == 1 ? sState.m_MaxGetMj[j].tiles[3] : sState.m_MaxGetMj[j].tiles[3], DrawHelper.TileSpacer.offsetX(bottomTiles[0],2, x), y - changePix_Y(12), 0);
	                   }
	                   x = changePix_X(3)+x;

	               }

	           }

         
	           // This sets fan 81 on the winner's state on every draw, so the flower line is
	           // listed whenever m_nBuhua is positive.
	           if(sState.m_nBuhua >0)
	           {
	               sState.hiddenSet[81] = true;
	           }

	           fanIndex = 0;
	           displayedFanCount = 0;
		   
		   y = changePix_Y(176)+dis;
	           // Fans are paged: fanIndex counts every fan set on the winner, the first
	           // fanSkipCount are skipped and at most maxFanLines rows are drawn. With
	           // fanSkipCount 10 and maxFanLines 10, fans 11 to 20 are shown.
	           for (int j = 1; j <= 88; j++)
	           {
	               if (sState.hiddenSet[j])
	               {

	                   fanIndex++;
	                   if(fanIndex <= fanSkipCount)
	                   {
	                       continue;
	                   }
	                   displayedFanCount++;
	                   if (displayedFanCount >= maxFanLines+1)
	                   {
	                       break;
	                   }

			   canvas.drawText(FanName[j], changePix_X(520) + 0, y, paint);

			   // 各番种对应的番数
	                   int num = 6;
	                   // Points by fan index: 1-7 give 88, 8-13 give 64, 14-15 give 48, 16-18 give
	                   // 32, 19-27 give 24, 28-33 give 16, 34-38 give 12, 39-47 give 8, 48-54 keep
	                   // the default 6, 55-58 give 4, 59-68 give 2 and 69-88 give 1.
	                   if (j <= 7)
	                   {
	                       num = 88;
	                   }
	                   else if (j <= 13)
	                   {
	                       num = 64;
	                   }
	                   else if (j <= 15)
	                   {
	                       num = 48;
	                   }
	                   else if (j <= 18)
	                   {
	                       num = 32;
	                   }
	                   else if (j <= 27)
	                   {
	                       num = 24;
	                   }
	                   else if (j <= 33)
	                   {
	                       num = 16;
	                   }
	                   else if (j <= 38)
	                   {
	                       num = 12;
	                   }
	                   else if (j <= 47)
	                   {
	                       num = 8;
	                   }
	                   else if (j > 54)
	                   {
	                       num = j <= 58 ? 4 : (j <= 68 ? 2 : 1);
	                   }
	                   
	                   // Index 81 shows the flower count instead of a table value.
	                   if (j == 81)
	                   {
	                       num = sState.m_nBuhua;
	                   }

			   canvas.drawText(Integer.toString(num), changePix_X(660) + 0, y, paint);
	                 
	                   y = y + changePix_Y(25);
	               }
	           }
	          
	           // This list shares fanIndex and displayedFanCount with the fan list above, so
	           // paging continues across both. Points are 6 for entry 0, 4 for entries 1-2 and 2
	           // for entries 3-6.
	           for (int j = 0; j <= 6; j++)
	           {
	               if (sState.playerSelected[j])
	               {

	                   fanIndex++;
	                   if (fanIndex <= fanSkipCount)
	                   {
	                       continue;
	                   }
	                   displayedFanCount++;
	                   if (displayedFanCount >= maxFanLines + 1)
	                   {
	                       // The page is full. It returns here because nothing is drawn after this
	                       // list.
	                       return;
	                   }
	            
		   canvas.drawText(HunFanName[j + 1], changePix_X(540) + 0, y, paint);
	                  
	                   int k;
	                   if (j == 0)
	                   {
	                       k = 6;
	                   }
	                   else
	                   {
	                       if (j < 3)
	                       {
	                           k = 4;
	                       }
	                       else
	                       {
	                           k = 2;
	                       }
	                   }

			   canvas.drawText(Integer.toString(k), changePix_X(660) + 0, y, paint);

	                   y = y + changePix_Y(25);

	               }
	           }
	           return;
	       }
	       }
	}


    // Scales an x coordinate from the 800-wide layout to the view width.
    public int changePix_X(int input) {
        // Multiplies before dividing so integer truncation happens only once. For example, nWidth
        // 480 and input 400 give 480*400/800 = 240. Dividing first would give 0 for any input
        // under 800.
        return nWidth * input / 800;
    }

    // Scales a y coordinate from the 480-high layout to the view height.
    public int changePix_Y(int input) {
        // For example, nHeight 320 and input 240 give 320*240/480 = 160.
        return nHeight * input / 480;
    }

    /**
     * Float division against a 1280-wide reference. For example, screenWidth 1920 and input 100
     * give 1.5*100 = 150. The int cast truncates toward zero.
     */
    public int changePix_X_1280(int input) {
        return (int) ((MelsaliaApplication.getInstance().screenWidth / 1280f) * input);
    }

    /**
     * Against a 720-high reference. For example, screenHeight 1080 and input 100 give 150.
     */
    public int changePix_Y_1280(int input) {
        return (int) ((MelsaliaApplication.getInstance().screenHeight / 720f) * input);
    }

    /**
     * Requires buttons and engine to be non-null first. buttons must hold at least 18 entries,
     * indexes 0 to 17. Each call allocates fresh arrays and reloads every bitmap rather than
     * reusing earlier ones.
     */
    public void InitBitmap() {
        buttonPositions = new IntPair[4];
        for (int i = 0; i < 4; i++) {
            buttonPositions[i] = new IntPair();
        }
        // These four points are scaled by Utils, not by this class's changePix_X/Y. The x values
        // are written as 800 minus a distance, so they are measured from the right edge of the
        // 800-wide layout. Adding "+ 0" changes nothing.
        buttonPositions[0].first = (Utils.changePix_X(800 - 450) + 0);
        buttonPositions[0].second = (Utils.changePix_Y(300) + 0);
        buttonPositions[1].first = (Utils.changePix_X(800 - 185) + 0);
        buttonPositions[1].second = (Utils.changePix_Y(150) + 0);
        buttonPositions[2].first = (Utils.changePix_X(800 - 450) + 0);
        buttonPositions[2].second = (Utils.changePix_Y(75) + 0);
        buttonPositions[3].first = (Utils.changePix_X(800 - 710) + 0);
        buttonPositions[3].second = (Utils.changePix_Y(150) + 0);
        digitImages = new Bitmap[10];
        clockBitmaps = new Bitmap[6];
        // Index 9 loads an id that sits before index 0's, so this array is not in resource order.
        // Keep the index mapping exactly as written.
        digitImages[0] = From1280(getResources(), 2131099976);
        digitImages[1] = From1280(getResources(), 2131099978);
        digitImages[2] = From1280(getResources(), 2131099980);
        digitImages[3] = From1280(getResources(), 2131099982);
        digitImages[4] = From1280(getResources(), 2131099984);
        digitImages[5] = From1280(getResources(), 2131099986);
        digitImages[6] = From1280(getResources(), 2131099988);
        digitImages[7] = From1280(getResources(), 2131099990);
        digitImages[8] = From1280(getResources(), 2131099992);
        digitImages[9] = From1280(getResources(), 2131099974);
        clockBitmaps[0] = From1280(getResources(), 2131099968);
        clockBitmaps[1] = From1280(getResources(), 2131099969);
        clockBitmaps[2] = From1280(getResources(), 2131099970);
        clockBitmaps[3] = From1280(getResources(), 2131099971);
        clockBitmaps[4] = From1280(getResources(), 2131099972);
        clockBitmaps[5] = From1280(getResources(), 2131099973);

        // Button 7 is stored as readyButton further down and hidden again there. Button 8 is the
        // only top-right button shown unconditionally.
        buttons.GetButton(7).Visibled = (false);
        buttons.GetButton(8).Visibled = (true);

        buttons.GetButton(13).Visibled = (false);
        buttons.GetButton(14).Visibled = (false);
        buttons.GetButton(15).Visibled = (false);
        buttons.GetButton(16).Visibled = (false);
        buttons.GetButton(17).Visibled = (false);
        // Buttons 9 and 10 are given the same position further down. Exactly one of them is made
        // visible, chosen by engine.enabled, so they never overlap on screen.
        if (engine.enabled) {
            buttons.GetButton(9).Visibled = (true);
            buttons.GetButton(10).Visibled = (false);
        } else {
            buttons.GetButton(9).Visibled = (false);
            buttons.GetButton(10).Visibled = (true);
        }
        buttons.GetButton(0);
        confirmButton = buttons.GetButton(1);
        buttons.GetButton(2);
        actionButton = buttons.GetButton(3);
        buttons.GetButton(4);
        discardButton = buttons.GetButton(6);
        readyButton = buttons.GetButton(7);
        // Allocated here but filled only at the end of this method. Until then every slot is null.
        windBitmaps = new Bitmap[5];
        meldTiles = new Bitmap[7];
        // This hides buttons 0 to 4, which include confirmButton (1) and actionButton (3). Button
        // 5 is positioned but its visibility is left unchanged.
        for (int i = 0; i < 5; i++) {
            buttons.GetButton(i).Visibled = false;
        }
        discardButton.Visibled = false;
        readyButton.Visibled = false;
        // The changePix_X/Y calls scale by nWidth and nHeight as they stand now. Those fields must
        // hold the real view size before this method runs, or every position lands on the 480x320
        // defaults.
        buttons.SetButtonPos(3, changePix_X(176), changePix_Y(247));
        buttons.SetButtonPos(6, changePix_X(252), changePix_Y(247));
        buttons.SetButtonPos(0, changePix_X(326), changePix_Y(247));
        buttons.SetButtonPos(1, changePix_X(403), changePix_Y(247));
        buttons.SetButtonPos(7, changePix_X(479), changePix_Y(247));
        buttons.SetButtonPos(2, changePix_X(555), changePix_Y(247));

        buttons.SetButtonPos(5, changePix_X(350), changePix_Y(410));
        // The x position is derived from button 4's own bitmap. Replacing that bitmap moves the
        // button.
        buttons.SetButtonPos(4, TileSpacer.getOffset(buttons.GetButton(4).bitButton, changePix_X(800), 2), changePix_Y(329));
        // Top-right corner buttons
        buttons.SetButtonPos(8, changePix_X(800) - buttons.GetButton(8).bitButton.getWidth() - 0, 0);
        // Buttons 9 and 10 are placed from button 8's bitmap, not their own, then shifted 10
        // layout units left. Changing button 8's bitmap moves all three.
        buttons.SetButtonPos(9, ButtonSpacer.getSpacing(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        buttons.SetButtonPos(10, ButtonSpacer.getSpacing(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        buttons.SetButtonPos(11, changePix_X(570), changePix_Y(0));
        buttons.SetButtonPos(12, changePix_X(200), changePix_Y(380));
        buttons.SetButtonPos(13, changePix_X(485), changePix_Y(381));
        buttons.SetButtonPos(14, changePix_X(613), changePix_Y(381));
        // Buttons 11 and 12 get positions but start hidden.
        buttons.GetButton(11).Visibled = false;
        buttons.GetButton(12).Visibled = false;

        tableBitmap = From1280(getResources(), 2131100007);
        // Same resource as tileBitmaps[0]. It is loaded again as a separate call, so the two
        // fields are set independently.
        bitmapT = From1280(getResources(), 2131099851);
        arrowBitmap = From1280(getResources(), 2131099669);

        // The 42 entries are in game index order, not resource id order. Index 9 loads an id lower
        // than index 1. Callers index this array directly, so never sort or renumber the lines.
        tileBitmaps = new Bitmap[42];
        tileBitmaps[0] = From1280(getResources(), 2131099851);
        tileBitmaps[1] = From1280(getResources(), 2131099862);
        tileBitmaps[2] = From1280(getResources(), 2131099873);
        tileBitmaps[3] = From1280(getResources(), 2131099884);
        tileBitmaps[4] = From1280(getResources(), 2131099888);
        tileBitmaps[5] = From1280(getResources(), 2131099889);
        tileBitmaps[6] = From1280(getResources(), 2131099890);
        tileBitmaps[7] = From1280(getResources(), 2131099891);
        tileBitmaps[8] = From1280(getResources(), 2131099892);
        tileBitmaps[9] = From1280(getResources(), 2131099852);
        tileBitmaps[10] = From1280(getResources(), 2131099853);
        tileBitmaps[11] = From1280(getResources(), 2131099854);
        tileBitmaps[12] = From1280(getResources(), 2131099855);
        tileBitmaps[13] = From1280(getResources(), 2131099856);
        tileBitmaps[14] = From1280(getResources(), 2131099857);
        tileBitmaps[15] = From1280(getResources(), 2131099858);
        tileBitmaps[16] = From1280(getResources(), 2131099859);
        tileBitmaps[17] = From1280(getResources(), 2131099860);
        tileBitmaps[18] = From1280(getResources(), 2131099861);
        tileBitmaps[19] = From1280(getResources(), 2131099863);
        tileBitmaps[20] = From1280(getResources(), 2131099864);
        tileBitmaps[21] = From1280(getResources(), 2131099865);
        tileBitmaps[22] = From1280(getResources(), 2131099866);
        tileBitmaps[23] = From1280(getResources(), 2131099867);
        tileBitmaps[24] = From1280(getResources(), 2131099868);
        tileBitmaps[25] = From1280(getResources(), 2131099869);
        tileBitmaps[26] = From1280(getResources(), 2131099870);
        tileBitmaps[27] = From1280(getResources(), 2131099871);
        tileBitmaps[28] = From1280(getResources(), 2131099872);
        tileBitmaps[29] = From1280(getResources(), 2131099874);
        tileBitmaps[30] = From1280(getResources(), 2131099875);
        tileBitmaps[31] = From1280(getResources(), 2131099876);
        tileBitmaps[32] = From1280(getResources(), 2131099877);
        tileBitmaps[33] = From1280(getResources(), 2131099878);
        tileBitmaps[34] = From1280(getResources(), 2131099879);
        tileBitmaps[35] = From1280(getResources(), 2131099880);
        tileBitmaps[36] = From1280(getResources(), 2131099881);
        tileBitmaps[37] = From1280(getResources(), 2131099882);
        tileBitmaps[38] = From1280(getResources(), 2131099883);
        tileBitmaps[39] = From1280(getResources(), 2131099885);
        tileBitmaps[40] = From1280(getResources(), 2131099886);
        tileBitmaps[41] = From1280(getResources(), 2131099887);

        // Tile size follows the loaded tile images
        mjwidth = tileBitmaps[0].getWidth();
        // Every tile is assumed to share the first tile's size. A resource with a different size
        // would be drawn using these dimensions anyway.
        mjheight = tileBitmaps[0].getHeight();

        bitmapArrayV = new Bitmap[2];
        bitmapArrayV[0] = From1280(getResources(), 2131099710);
        bitmapArrayV[1] = From1280(getResources(), 2131099709);

        bitmapArrayW = new Bitmap[4];
        // Indexes 0 and 1 load the same resource, so both show the same image.
        bitmapArrayW[0] = From1280(getResources(), 2131099712);
        bitmapArrayW[1] = From1280(getResources(), 2131099712);
        bitmapArrayW[2] = From1280(getResources(), 2131099713);
        bitmapArrayW[3] = From1280(getResources(), 2131099714);

        // Every 34-entry tile set below follows the same index-to-resource pattern as the first 34
        // entries of tileBitmaps. Index 9 is base+1 and index 19 is base+12 in every set. Index i
        // therefore names the same tile in all five arrays. A change to one set's order must be
        // made in all of them.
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


        topTiles = new Bitmap[34];
        topTiles[0] = From1280(getResources(), 2131100092);
        topTiles[1] = From1280(getResources(), 2131100103);
        topTiles[2] = From1280(getResources(), 2131100114);
        topTiles[3] = From1280(getResources(), 2131100125);
        topTiles[4] = From1280(getResources(), 2131100129);
        topTiles[5] = From1280(getResources(), 2131100130);
        topTiles[6] = From1280(getResources(), 2131100131);
        topTiles[7] = From1280(getResources(), 2131100132);
        topTiles[8] = From1280(getResources(), 2131100133);
        topTiles[9] = From1280(getResources(), 2131100093);
        topTiles[10] = From1280(getResources(), 2131100094);
        topTiles[11] = From1280(getResources(), 2131100095);
        topTiles[12] = From1280(getResources(), 2131100096);
        topTiles[13] = From1280(getResources(), 2131100097);
        topTiles[14] = From1280(getResources(), 2131100098);
        topTiles[15] = From1280(getResources(), 2131100099);
        topTiles[16] = From1280(getResources(), 2131100100);
        topTiles[17] = From1280(getResources(), 2131100101);
        topTiles[18] = From1280(getResources(), 2131100102);
        topTiles[19] = From1280(getResources(), 2131100104);
        topTiles[20] = From1280(getResources(), 2131100105);
        topTiles[21] = From1280(getResources(), 2131100106);
        topTiles[22] = From1280(getResources(), 2131100107);
        topTiles[23] = From1280(getResources(), 2131100108);
        topTiles[24] = From1280(getResources(), 2131100109);
        topTiles[25] = From1280(getResources(), 2131100110);
        topTiles[26] = From1280(getResources(), 2131100111);
        topTiles[27] = From1280(getResources(), 2131100112);
        topTiles[28] = From1280(getResources(), 2131100113);
        topTiles[29] = From1280(getResources(), 2131100115);
        topTiles[30] = From1280(getResources(), 2131100116);
        topTiles[31] = From1280(getResources(), 2131100117);
        topTiles[32] = From1280(getResources(), 2131100118);
        topTiles[33] = From1280(getResources(), 2131100119);


        leftGivedTiles = new Bitmap[34];
        leftGivedTiles[0] = From1280(getResources(), 2131100134);
        leftGivedTiles[1] = From1280(getResources(), 2131100145);
        leftGivedTiles[2] = From1280(getResources(), 2131100156);
        leftGivedTiles[3] = From1280(getResources(), 2131100167);
        leftGivedTiles[4] = From1280(getResources(), 2131100171);
        leftGivedTiles[5] = From1280(getResources(), 2131100172);
        leftGivedTiles[6] = From1280(getResources(), 2131100173);
        leftGivedTiles[7] = From1280(getResources(), 2131100174);
        leftGivedTiles[8] = From1280(getResources(), 2131100175);
        leftGivedTiles[9] = From1280(getResources(), 2131100135);
        leftGivedTiles[10] = From1280(getResources(), 2131100136);
        leftGivedTiles[11] = From1280(getResources(), 2131100137);
        leftGivedTiles[12] = From1280(getResources(), 2131100138);
        leftGivedTiles[13] = From1280(getResources(), 2131100139);
        leftGivedTiles[14] = From1280(getResources(), 2131100140);
        leftGivedTiles[15] = From1280(getResources(), 2131100141);
        leftGivedTiles[16] = From1280(getResources(), 2131100142);
        leftGivedTiles[17] = From1280(getResources(), 2131100143);
        leftGivedTiles[18] = From1280(getResources(), 2131100144);
        leftGivedTiles[19] = From1280(getResources(), 2131100146);
        leftGivedTiles[20] = From1280(getResources(), 2131100147);
        leftGivedTiles[21] = From1280(getResources(), 2131100148);
        leftGivedTiles[22] = From1280(getResources(), 2131100149);
        leftGivedTiles[23] = From1280(getResources(), 2131100150);
        leftGivedTiles[24] = From1280(getResources(), 2131100151);
        leftGivedTiles[25] = From1280(getResources(), 2131100152);
        leftGivedTiles[26] = From1280(getResources(), 2131100153);
        leftGivedTiles[27] = From1280(getResources(), 2131100154);
        leftGivedTiles[28] = From1280(getResources(), 2131100155);
        leftGivedTiles[29] = From1280(getResources(), 2131100157);
        leftGivedTiles[30] = From1280(getResources(), 2131100158);
        leftGivedTiles[31] = From1280(getResources(), 2131100159);
        leftGivedTiles[32] = From1280(getResources(), 2131100160);
        leftGivedTiles[33] = From1280(getResources(), 2131100161);

        // Index 0 is loaded from a higher id than indexes 9 to 11. The index, not the id order, is
        // what callers rely on.
        avatars = new Bitmap[12];
        avatars[0] = From1280(getResources(), 2131099656);
        avatars[1] = From1280(getResources(), 2131099660);
        avatars[2] = From1280(getResources(), 2131099661);
        avatars[3] = From1280(getResources(), 2131099662);
        avatars[4] = From1280(getResources(), 2131099663);
        avatars[5] = From1280(getResources(), 2131099664);
        avatars[6] = From1280(getResources(), 2131099665);
        avatars[7] = From1280(getResources(), 2131099666);
        avatars[8] = From1280(getResources(), 2131099667);
        avatars[9] = From1280(getResources(), 2131099657);
        avatars[10] = From1280(getResources(), 2131099658);
        avatars[11] = From1280(getResources(), 2131099659);

        // The six slots load unrelated, non-adjacent ids. Only the index position ties each slot
        // to its use.
        handTiles = new Bitmap[6];
        handTiles[0] = From1280(getResources(), 2131099850);
        handTiles[1] = From1280(getResources(), 2131099768);
        handTiles[2] = From1280(getResources(), 2131099800);
        handTiles[3] = From1280(getResources(), 2131099742);
        handTiles[4] = From1280(getResources(), 2131099718);
        handTiles[5] = From1280(getResources(), 2131099801);

        handBitmaps = new Bitmap[8];
        handBitmaps[0] = From1280(getResources(), 2131099699);
        handBitmaps[1] = From1280(getResources(), 2131099700);
        handBitmaps[2] = From1280(getResources(), 2131099701);
        handBitmaps[3] = From1280(getResources(), 2131099702);
        handBitmaps[4] = From1280(getResources(), 2131099703);
        handBitmaps[5] = From1280(getResources(), 2131099704);
        handBitmaps[6] = From1280(getResources(), 2131099705);
        handBitmaps[7] = From1280(getResources(), 2131099706);
        backgroundBitmap = From1280(getResources(), 2131099963);
        TLog.v("iory123", "gameScoreWin:" + backgroundBitmap.getWidth() + "," + backgroundBitmap.getHeight());
        boardBitmap = From1280(getResources(), 2131099802);

        buttonBitmapH = From1280(getResources(), 2131099698);
        cancelBitmap = From1280(getResources(), 2131100179);
        buttonBitmapJ = From1280(getResources(), 2131099707);
        buttonBitmapK = From1280(getResources(), 2131099746);
        buttonBitmapL = From1280(getResources(), 2131099769);
        cursorBitmap = From1280(getResources(), 2131100192);

        digitTiles = new Bitmap[4];
        digitTiles[0] = From1280(getResources(), 2131099743);
        digitTiles[1] = From1280(getResources(), 2131099824);
        digitTiles[2] = From1280(getResources(), 2131100186);
        digitTiles[3] = From1280(getResources(), 2131099668);

        dealerBitmaps = new Bitmap[4];
        dealerBitmaps[0] = From1280(getResources(), 2131099748);
        dealerBitmaps[1] = From1280(getResources(), 2131100000);
        dealerBitmaps[2] = From1280(getResources(), 2131100184);
        dealerBitmaps[3] = From1280(getResources(), 2131099827);
        disabledOverlay = From1280(getResources(), 2131099817);
        dialogBitmap = From1280(getResources(), 2131099826);

        // Ten consecutive ids in index order, unlike digitImages, whose index 9 breaks the
        // pattern.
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
        windBitmaps[0] = From1280(getResources(), 2131099652);
        windBitmaps[1] = From1280(getResources(), 2131099654);
        windBitmaps[2] = From1280(getResources(), 2131099651);
        windBitmaps[3] = From1280(getResources(), 2131099653);
        windBitmaps[4] = From1280(getResources(), 2131099650);

        meldTiles[0] = From1280(getResources(), 2131099776);
        meldTiles[1] = From1280(getResources(), 2131099777);
        meldTiles[2] = From1280(getResources(), 2131099778);
        meldTiles[3] = From1280(getResources(), 2131099779);
        meldTiles[4] = From1280(getResources(), 2131099780);
        meldTiles[5] = From1280(getResources(), 2131099781);
        meldTiles[6] = From1280(getResources(), 2131099782);

        cursorBitmap2 = From1280(getResources(), 2131099775);
    }

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null)
			return;
		// Offsets are reset every frame so all drawing starts from the top-left.
		nAllLeft = 0;
		nAllTop = 0;
		canvas.drawColor(Color.BLACK);
		
		if( (isReady||inputLocked) && MelsaliaApplication.getInstance().gameLogin != null )
			JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0, 0, null);

		Paint p1;
		// The reseat message wins over the loading message, and both return before any table
		// bitmap is read.
		if (isReady)
		{
			p1 = TileLayout.createPaint(Color.YELLOW);
			p1.setTextSize(Utils.changePix_Y(22));
			p1.setAntiAlias(true);
			canvas.drawText("正在重新分配座位，请稍后...", nAllLeft + Utils.changePix_X(300), nAllTop + Utils.changePix_Y(430), p1);
			return;
		}
		if (inputLocked) {
			p1 = TileLayout.createPaint(Color.GRAY);
			p1.setTextSize(Utils.changePix_Y(22));
			p1.setAntiAlias(true);
			p1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			p1.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...", nAllLeft + Utils.changePix_X(400), nAllTop + Utils.changePix_Y(400), p1);
			return;
		}

		// The table is centred; vertically that is (nHeight - height) / 2.
		JoyDraw(canvas, tableBitmap, TileLayout.centerOffset(tableBitmap, nWidth, 2), (nHeight - tableBitmap.getHeight()) / 2, null);
		if( !this.engine.loggedIn )
		{
			if (game.dealerIndex != 1 ) {
				JoyDraw(canvas, windBitmaps[4], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2, null);
			} else {
				int i = game.turnCount;
				// A turnCount outside 0..3 draws no wind marker at all; index 4 is used only while
				// not showing a turn.
				if (i >= 0 && i < 4) {
					JoyDraw(canvas, windBitmaps[i], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2,
							null);
				}
			}
		}

		for (int i = 0; i < 72; i++) {
			char tileCode = game.tiles[i];
		}

		// Remaining count is 71 minus CurrMjIndex, floored at 0; for example, index 60 shows 11
		// and anything past 71 shows 0.
		int leftMJ76 = 71 - game.CurrMjIndex;
		if (leftMJ76 < 0)
			leftMJ76 = 0;
		Paint paint = TileLayout.createPaint(Color.WHITE);
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.setColor(Color.rgb(8, 50, 9));
		// In dealerIndex 3 the count is hidden as "--".
		if( game.dealerIndex == 3 )
			canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295), paint);
		else
		{
			String restCard = "剩餘張數：" + String.valueOf(leftMJ76);
			canvas.drawText(restCard, nAllLeft + Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295), paint);
		}

		DrawFlatAvatar(canvas);
		DrawText(canvas);
		DrawFlatPN(canvas);
		DrawFlatPS(canvas);
		DrawFlatGived(canvas);
		DrawFlatAction(canvas);
		DrawPlayCurrMj(canvas);
		DrawTing(canvas);
		DrawScore(canvas);
		drawSezi(canvas);

		if( this.engine.loggedIn && this.game.dealerIndex == 1)
		{
			Log.v("msgtype", "game.WhoIsOnTurn="+Integer.toString(this.game.turnCount));
			if (game.bDealing ) {
				JoyDraw(canvas, windBitmaps[4], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2, null);
			} else {
				int i = game.turnCount;
				if (i >= 0 && i < 4) {
					JoyDraw(canvas, windBitmaps[i], TileLayout.centerOffset(windBitmaps[1], nWidth, 2), (nHeight - windBitmaps[1].getHeight()) / 2,
							null);
				}
			}
			
			if (nWidth >=  800 )
			{	
				DrawNum(canvas, 0, TileLayout.centerOffset(windBitmaps[1], nWidth, 2) + changePix_X(47), (nHeight - windBitmaps[1].getHeight()) / 2 + changePix_Y(49));
			}
			else
			{
				DrawNum(canvas, 0, (nWidth - windBitmaps[1].getWidth()) / 2 + 29, (nHeight - windBitmaps[1].getHeight()) / 2 + 32);
			}	
		}
		// Button 11 is cleared every frame and re-enabled below, so it never keeps visibility from
		// an earlier state; this has to happen before buttons.Draw.
		buttons.GetButton(11).Visibled = false;
		if( this.engine.loggedIn )
		{
			if(buttons.GetButton(5).Visibled)
				buttons.GetButton(11).Visibled = true;
			if( game.dealerIndex == 0 || game.dealerIndex == 2)
				buttons.GetButton(11).Visibled = true;
		}
		boolean visible = buttons.GetButton(3).Visibled;
		DrawPSSelect(canvas);
		buttons.Draw(canvas);
		// Counts only the visible chi options, so each one sits 120 scaled units further left:
		// first at 685-120=565, second at 445, third at 325.
		int i = 1;

		// Buttons 15-17 are the chi options; each shows its three-tile run next to the button.
		for (int j = 15; j <= 17; j++) {
			if (buttons.GetButton(j).Visibled) {
				Tile tile = new Tile();

				// Button 15 places the discarded tile highest in the run (rank-2, rank-1, rank),
				// 16 in the middle and 17 lowest, so ranks near a suit's ends can go out of range.
				if (j == 15) { 
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank-2);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank-1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
				} else if (j == 16) {
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank-1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank+1);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
				} else {
					tile.suit = currentTile.suit;
					tile.rank = (char)(currentTile.rank);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))), changePix_Y(302), 0);
					
					tile.rank = (char)(currentTile.rank+1);
					DrawCCMj(canvas, tile, (changePix_X(685 - (120 * i))+bottomTiles[0].getWidth()), changePix_Y(302), 0);

					tile.rank = (char)(currentTile.rank+2);
					DrawCCMj(canvas, tile, TileLayout.offsetByWidth(bottomTiles[0], 2, changePix_X(685 - (120 * i))), changePix_Y(302), 0);
				}
				i++;
			}
		}
	}

    public int changePix_X(int screenWidth, final int basePixels) {
        return screenWidth * basePixels / 800;
    }

    public int changePix_Y(int screenHeight, final int basePixels) {
        return screenHeight * basePixels / 480;
    }

    public int changePix_X_1280(int screenWidth, final int basePixels) {
        return (int) (screenWidth * (basePixels / 1280.0f));
    }

    public int changePix_Y_1280(int screenHeight, final int basePixels) {
        return (int) (screenHeight * (basePixels / 720.0f));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (this.inputLocked) {
            return true;
        }
        if (ev.getAction() == 0) {
            this.dragging = false;
            int tapped = this.buttons.OnClick((int) ev.getX(), (int) ev.getY());
            if (tapped == -1 && this.game.dealerIndex == 2) {
                this.scoreEnabled = false;
                return true;
            }
            if (tapped == 5) {
                this.buttons.GetButton(5).Visibled = false;
                this.scoreEnabled = true;
                this.fanSkipCount = 0;
                if (this.engine.loggedIn) {
                    char[] msg = new char[129];
                    for (int i = 0; i < 129; ++i) {
                        msg[i] = 0;
                    }
                    msg[0] = 'g';
                    this.engine.sendmsg(msg);
                } else {
                    String loserNames = "";
                    boolean hasLoser = false;
                    for (int i = 0; i < 4; ++i) {
                        PlayerState3 player = this.game.players[i];
                        if (player.score < 0) {
                            loserNames = (i == 0) ? "妳" : (hasLoser ? loserNames + "和" + this.game.players[i].name : player.name);
                            hasLoser = true;
                        }
                    }
                    if (!hasLoser) {
                        if (this.game.dealerIndex == 2) {
                            Log.v("1234", "newplay");
                            this.engine.newplay(appContext.getPackageName().toCharArray());
                        } else {
                            this.game.players[3].score = 18888;
                            this.game.players[2].score = 18888;
                            this.game.players[1].score = 18888;
                            this.game.players[0].score = 18888;
                            this.engine.newgame(appContext.getPackageName().toCharArray());
                        }
                        for (int i = 0; i < 4; ++i) {
                            this.playerAutoPlay[i] = false;
                            this.flowerCounts[i] = this.game.players[i].m_nBuhua;
                        }
                        this.GetGameInfo();
                    } else {
                        String msg = DrawHelper.TileSpacer.concat(loserNames, "的資金已經輸完，遊戲結束。");
                        AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                                .setIcon(R.drawable.jigsaw)
                                .setTitle(R.string.ready)
                                .setMessage(msg)
                                .setPositiveButton("確定", new GameViewClickListener(this));
                        builder.show();
                    }
                }
            } else if ((tapped == 0) || (tapped == 1) || (tapped == 2) || (tapped == 3) || (tapped == 6) || (tapped == 7)) {
                if (!this.engine.loggedIn) {
                    char[] msg = new char[10];
                    msg[0] = (char) tapped;
                    this.engine.chooseaction(msg);
                } else {
                    if (tapped == 7) {
                        char[] msg = new char[10];
                        msg[0] = '\u0007';
                        this.engine.chooseaction(msg);
                        this.GetGameInfo();
                        return false;
                    }
                    char[] msg = new char[129];
                    for (int i = 0; i < 129; ++i) {
                        msg[i] = 0;
                    }
                    msg[0] = '\u0001';
                    msg[3] = (char) (tapped + 2);
                    if (tapped == 3) {
                        msg[3] = '\u0000';
                    }
                    if (tapped == 6) {
                        int count = this.engine.chicount();
                        if (count == 1) {
                            msg[3] = '\u0005';
                        } else if (count == 0) {
                            msg[3] = '\u0000';
                        } else {
                            this.GetGameInfo();
                            return false;
                        }
                    }
                    if (tapped == 1) {
                        int count = this.engine.gangcount();
                        if (count == 5 || count == 1) {
                            // keep the action code computed above
                        } else if (count == 2) {
                            this.GetGameInfo();
                            return false;
                        } else {
                            msg[3] = '\u0000';
                        }
                    }
                    this.engine.sendmsg(msg);
                }
                this.GetGameInfo();
            } else if (tapped == 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                        .setIcon(R.drawable.jigsaw)
                        .setTitle(R.string.ready)
                        .setMessage("結束遊戲返回主菜單嗎?")
                        .setNegativeButton("取消", new NoOpDialogListener());
                builder.setPositiveButton("確定", new GameViewSaveClickListener(this)).show();
            } else if (tapped == 9) {
                this.buttons.GetButton(9).Visibled = false;
                this.buttons.GetButton(10).Visibled = true;
                this.engine.enabled = false;
                return false;
            } else if (tapped == 10) {
                this.buttons.GetButton(10).Visibled = false;
                this.buttons.GetButton(9).Visibled = true;
                this.engine.enabled = true;
                return false;
            } else if (tapped == 11) {
                this.isReady = true;
                Message progressMsg = Message.obtain();
                progressMsg.what = 111;
                progressMsg.obj = "正在为您重新配桌...";
                this.engine.handler.sendMessage(progressMsg);
                char[] msg = new char[129];
                for (int i = 0; i < 129; ++i) {
                    msg[i] = 0;
                }
                msg[0] = 'f';
                this.engine.sendmsg(msg);
                for (int i = 0; i < 129; ++i) {
                    msg[i] = 0;
                }
                msg[0] = 'q';
                msg[1] = '\u0013';
                msg[2] = '\u0001';
                this.engine.sendmsg(msg);
            } else {
                if (tapped == 13) {
                    if (this.fanSkipCount > 0) {
                        --this.fanSkipCount;
                    }
                    return false;
                }
                if (tapped == 14) {
                    int playerIdx = -1;
                    for (int i = 0; i < 4; ++i) {
                        if (this.game.players[i].bhu) {
                            playerIdx = i;
                            break;
                        }
                    }
                    PlayerState3 player = this.game.players[playerIdx];
                    if (player != null) {
                        int total = 0;
                        for (int i = 0; i <= 88; ++i) {
                            if (player.hiddenSet[i]) {
                                ++total;
                            }
                        }
                        for (int i = 0; i <= 8; ++i) {
                            if (player.playerSelected[i]) {
                                ++total;
                            }
                        }
                        if (total - this.fanSkipCount >= this.maxFanLines + 1) {
                            ++this.fanSkipCount;
                        }
                    }
                    return false;
                }
                if (tapped == 15) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank - 2);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                } else if (tapped == 16) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank - 1);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                } else if (tapped == 17) {
                    char[] msg = new char[10];
                    msg[0] = '\u0006';
                    msg[1] = '\u0001';
                    msg[2] = (char) this.game.players[0].GetMjIdx(this.currentTile.suit, this.currentTile.rank + 1);
                    this.engine.chooseaction(msg);
                    this.GetGameInfo();
                }
            }
            if (tapped < 0) {
                this.game.players[0].SelectIndex = -1;
                if ((this.game.players[0].choosingChi || this.game.players[0].choosingGang)
                        && !this.game.players[0].bting && this.game.dealerIndex != 2) {
                    this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
                    if (this.game.players[0].SelectIndex < 0 || this.game.players[0].SelectIndex > this.game.players[0].CardNum || !this.game.players[0].m_bEnabled[this.game.players[0].SelectIndex]) {
                        this.game.players[0].SelectIndex = -1;
                    }
                    Log.v("123", "game.Player[PS].SelectIndex=" + Integer.toString(this.game.players[0].SelectIndex));
                    if (this.game.players[0].choosingGang) {
                        if (this.engine.loggedIn) {
                            if (this.engine.chimj(this.game.players[0].SelectIndex) == 2) {
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0001';
                                msg[3] = '\u0002';
                                this.engine.sendmsg(msg);
                                this.GetGameInfo();
                            }
                        } else {
                            char[] msg = new char[10];
                            msg[0] = '\u0001';
                            msg[1] = '\u0001';
                            msg[2] = (char) this.game.players[0].SelectIndex;
                            this.engine.chooseaction(msg);
                            this.GetGameInfo();
                            if (this.game.players[0].action == 2) {
                                boolean syncEnabled = this.engine.enabled;
                            }
                        }
                    } else if (this.game.players[0].choosingChi) {
                        TLog.v("onTouchEvent", "m_bChi access");
                        if (this.engine.loggedIn) {
                            if (this.engine.chimj(this.game.players[0].SelectIndex) == 1) {
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0001';
                                msg[3] = '\u0005';
                                this.engine.sendmsg(msg);
                            }
                        } else {
                            char[] msg = new char[10];
                            msg[0] = '\u0006';
                            msg[1] = '\u0001';
                            msg[2] = (char) this.game.players[0].SelectIndex;
                            this.engine.chooseaction(msg);
                            this.GetGameInfo();
                            if (this.game.players[0].action == 5) {
                                boolean syncEnabled = this.engine.enabled;
                            }
                        }
                    }
                    return false;
                }
                if (this.buttons.GetButton(3).Visibled && this.buttons.GetButton(3).Enabled && this.buttons.GetButton(7).Enabled) {
                    if (!this.buttons.GetButton(0).Enabled && !this.buttons.GetButton(1).Enabled && !this.buttons.GetButton(2).Enabled && !this.buttons.GetButton(6).Enabled) {
                        this.autoPlay = true;
                    }
                }
                if (this.game.dealerIndex == 1 && this.game.bFinished && this.game.players[0].bHand) {
                    if (this.buttons.GetButton(1).Visibled && this.confirmButton.Enabled) {
                        return true;
                    }
                    if (this.ChooseMj((int) ev.getX(), (int) ev.getY())) {
                        if (this.engine.loggedIn && this.engine.gameOver) {
                            this.dragging = false;
                            if (this.actionButton.Visibled && !this.autoPlay) {
                                return false;
                            }
                            char[] msg = new char[129];
                            for (int i = 0; i < 129; ++i) {
                                msg[i] = 0;
                            }
                            msg[0] = '\u0002';
                            msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                            this.engine.sendmsg(msg);
                            this.game.bFinished = false;
                            Log.v("123", "sendmsg");
                            char suit = this.game.players[0].PlayedMj.rank;
                            this.GetGameInfo();
                            return true;
                        }
                        this.dragging = true;
                        this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
                        if (this.engine.gameOver) {
                            this.dragging = false;
                            if (this.engine.loggedIn) {
                                if (this.actionButton.Visibled && !this.autoPlay) {
                                    return false;
                                }
                                char[] msg = new char[129];
                                for (int i = 0; i < 129; ++i) {
                                    msg[i] = 0;
                                }
                                msg[0] = '\u0002';
                                msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                                this.engine.sendmsg(msg);
                                this.game.bFinished = false;
                                Log.v("123", "sendmsg");
                                char suit = this.game.players[0].PlayedMj.rank;
                                this.GetGameInfo();
                            } else {
                                char[] msg = new char[10];
                                msg[0] = this.game.players[0].PlayedMj.rank;
                                msg[1] = this.game.players[0].PlayedMj.suit;
                                this.engine.playmj(msg);
                                this.GetGameInfo();
                                boolean syncEnabled = this.engine.enabled;
                            }
                            return false;
                        }
                        return true;
                    }
                }
            }
        } else if (ev.getAction() == 2) {
            if (this.dragging) {
                this.game.players[0].SelectIndex = this.GetChoose((int) ev.getX(), (int) ev.getY());
            }
        } else if (ev.getAction() == 1) {
            if (this.game.dealerIndex == 2) {
                this.scoreEnabled = true;
            }
            if (this.dragging) {
                this.dragging = false;
                if (this.ChooseMj((int) ev.getX(), (int) ev.getY())) {
                    if (this.buttons.GetButton(1).Visibled && this.confirmButton.Enabled) {
                        return true;
                    }
                    if (this.engine.loggedIn) {
                        if (this.actionButton.Visibled && !this.autoPlay) {
                            return false;
                        }
                        char[] msg = new char[129];
                        for (int i = 0; i < 129; ++i) {
                            msg[i] = 0;
                        }
                        msg[0] = '\u0002';
                        msg[3] = (char) this.MjToChar(this.game.players[0].PlayedMj);
                        this.engine.sendmsg(msg);
                        this.game.bFinished = false;
                        Log.v("123", "sendmsg");
                        char suit = this.game.players[0].PlayedMj.rank;
                        this.GetGameInfo();
                    } else {
                        char[] msg = new char[10];
                        msg[0] = this.game.players[0].PlayedMj.rank;
                        msg[1] = this.game.players[0].PlayedMj.suit;
                        this.engine.playmj(msg);
                        this.GetGameInfo();
                        int seat = this.engine.seatIds[0];
                    }
                }
            }
            this.dragging = false;
        }
        return super.onTouchEvent(ev);
    }

	public GameView(Context context, GameEngine gameEngine)
	{
		super(context);
		dragging = false;
		mjwidth = 45;
		mjheight = 71;
		nWidth = 480;
		nHeight = 320;
		nAllLeft = 0;
		nAllTop = 0;
		inputLocked = true;
		refreshTask = new GameViewInitRunnable(this);
		timeoutMs = 50;
		fontSize = 12;
		autoPlay = false;
		appContext = context;
		engine = gameEngine;
		if (gameEngine != null)
			gameEngine.setGameView(this);
		inputLocked = true;
		getHolder().addCallback(this);
		nWidth = engine.screenWidth;
		nHeight = engine.screenHeight;
		if (nWidth >= 1280)
		{
			nAllLeft = (nWidth - 1280) / 2;
			nAllTop = nHeight - 720;
		}
		else if (nWidth >= 960)
		{
			nAllLeft = (nWidth - 960) / 2;
			nAllTop = nHeight - 640;
		}
		else if (nWidth >= 800)
		{
			nAllLeft = (nWidth - 800) / 2;
			nAllTop = nHeight - 480;
		}
		else
		{
			nAllLeft = (nWidth - 480) / 2;
			nAllTop = nHeight - 320;
		}
		nAllTop = nAllTop / 2;
		if (nAllTop < 0)
			nAllTop = 0;
		if (nAllLeft < 0)
			nAllLeft = 0;
		TLog.e("screeninfo",
				(new StringBuilder()).append(" nAlltop nallleft nheight nwidht:").append(nAllTop).append(",").append(nAllLeft).append(",").append(nHeight).append(",").append(nWidth)
						.toString());
		game = new Game();
		playerAutoPlay = new boolean[4];
		flowerCounts = new int[4];
		charBuffer = new char[2000];
		handOrder = new int[52];
		tileValues = new int[52];
		RoleName = new String[12];
		RoleName[0] = "小靜";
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
		FanName = new String[89];
		FanName[0] = "";
		FanName[1] = "大四喜";
		FanName[2] = "大三元";
		FanName[3] = "綠壹色";
		FanName[4] = "九蓮寶燈";
		FanName[5] = "四杠";
		FanName[6] = "連七對";
		FanName[7] = "十三幺";
		FanName[8] = "清幺九";
		FanName[9] = "小四喜";
		FanName[10] = "小三元";
		FanName[11] = "字壹色";
		FanName[12] = "四暗刻";
		FanName[13] = "壹色雙龍會";
		FanName[14] = "壹色四同順";
		FanName[15] = "壹色四節高";
		FanName[16] = "壹色四步高";
		FanName[17] = "三杠";
		FanName[18] = "混幺九";
		FanName[19] = "七對";
		FanName[20] = "七星不靠";
		FanName[21] = "全雙刻";
		FanName[22] = "清壹色";
		FanName[23] = "壹色三同順";
		FanName[24] = "壹色三節高";
		FanName[25] = "全大";
		FanName[26] = "全中";
		FanName[27] = "全小";
		FanName[28] = "清龍";
		FanName[29] = "三色雙龍會";
		FanName[30] = "壹色三步高";
		FanName[31] = "全帶五";
		FanName[32] = "三同刻";
		FanName[33] = "三暗刻";
		FanName[34] = "全不靠";
		FanName[35] = "組合龍";
		FanName[36] = "大於五";
		FanName[37] = "小於五";
		FanName[38] = "三風刻";
		FanName[39] = "花龍";
		FanName[40] = "推不倒";
		FanName[41] = "三色三同順";
		FanName[42] = "三色三節高";
		FanName[43] = "無番和";
		FanName[44] = "妙手回春";
		FanName[45] = "海底撈月";
		FanName[46] = "杠上開花";
		FanName[47] = "搶杠和";
		FanName[48] = "碰碰和";
		FanName[49] = "混壹色";
		FanName[50] = "三色三步高";
		FanName[51] = "五門齊";
		FanName[52] = "全求人";
		FanName[53] = "雙暗杠";
		FanName[54] = "雙箭刻";
		FanName[55] = "全帶幺";
		FanName[56] = "不求人";
		FanName[57] = "雙明杠";
		FanName[58] = "和絕張";
		FanName[59] = "箭刻";
		FanName[60] = "圈風刻";
		FanName[61] = "門風刻";
		FanName[62] = "門前清";
		FanName[63] = "平和";
		FanName[64] = "四歸壹";
		FanName[65] = "雙同刻";
		FanName[66] = "雙暗刻";
		FanName[67] = "暗杠";
		FanName[68] = "斷幺";
		FanName[69] = "壹般高";
		FanName[70] = "喜相逢";
		FanName[71] = "連六";
		FanName[72] = "老少副";
		FanName[73] = "幺九刻";
		FanName[74] = "明杠";
		FanName[75] = "缺壹門";
		FanName[76] = "無字";
		FanName[77] = "邊張";
		FanName[78] = "坎張";
		FanName[79] = "單釣將";
		FanName[80] = "自摸";
		FanName[81] = "花牌";
		FanName[82] = "天和";
		FanName[83] = "地和";
		FanName[84] = "人和";
		FanName[85] = "四方大發財";
		FanName[86] = "二五八將";
		FanName[87] = "幺九頭";
		FanName[88] = "聽牌";
		HunFanName = new String[10];
		HunFanName[0] = "";
		HunFanName[1] = "混四節";
		HunFanName[2] = "混四步";
		HunFanName[3] = "混三節";
		HunFanName[4] = "混三步";
		HunFanName[5] = "無混";
		HunFanName[6] = "混龍";
		HunFanName[7] = "立直";

		for (int i = 0; i < 4; i++)
		{
			game.players[i].name = RoleName[engine.seatIds[i]];
			playerAutoPlay[i] = false;
			flowerCounts[i] = 0;
		}

		currentTile = new Tile();
		InitButton();
		(new Thread(refreshTask)).start();
	}

	public boolean ChooseMj(int i, int j)
	{
		int nPlayerCardLeft = changePix_X(800) + 0;
		int nCardNum = game.players[0].CardNum;
		int nWidthStart = TileLayout.startPosition(nCardNum, mjwidth, nPlayerCardLeft, mjwidth) - changePix_X(18);
		int nCardBottom = changePix_Y(480);
		int nHeightStart = nCardBottom - mjheight - changePix_Y(10);

		if (actionButton.Visibled && !autoPlay)
			return false;
		if (!game.bFinished)
			return false;
		if (j < nHeightStart || j > nHeightStart + mjheight)
			return false;
		if (i < nWidthStart)
			return false;

		if (i < nWidthStart + mjwidth * nCardNum)
		{
			int k = (i - nWidthStart) / mjwidth;
			CopyMj(game.players[0].PlayedMj, game.players[0].Mj[k]);
			if (game.players[0].m_bEnabled[k])
				return true;
			return false;
		}
		// the drawn tile sits at the right edge of the hand
		if (game.players[0].bHand && i >= changePix_X(800) - mjwidth + 0 && i <= changePix_X(800) + 0)
		{
			CopyMj(game.players[0].PlayedMj, game.players[0].HandMj);
			if (game.players[0].m_bEnabled[nCardNum])
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}

	public void CopyMj(Tile tile, Tile tile1)
	{
		tile.rank = tile1.rank;
		tile.suit = tile1.suit;
	}

	public void DrawCCMj(Canvas canvas, Tile tile, int i, int j, int k)
	{
		// an empty tile (suit and rank both 0) is drawn with image index 1
		boolean bSuitIs_0 = (tile.suit != '\0' || tile.rank != '\0') ? true : false;
		int offset;
		if (bSuitIs_0)
		{
			switch (tile.suit)
			{
			case '\0':
				offset = 0;
				break;

			case '\u0001':
				offset = 9;
				break;

			case '\u0002':
				offset = 18;
				break;

			case '\u0003':
				offset = 27;
				break;

			case '\u0004':
				offset = 34;
				break;

			default:
				offset = 0;
				break;
			}
			offset = tile.rank + offset - 1;
		}
		else
		{
			offset = 1;
		}

		if (offset < 0 || offset >= 34)
			return;
		switch (k)
		{
		default:
			return;

		case 0: // '\0'
			JoyDraw(canvas, bottomTiles[offset], i, j, null);
			break;

		case 2: // '\002'
			JoyDraw(canvas, topTiles[offset], i, j, null);
			break;

		case 1: // '\001'
			JoyDraw(canvas, leftGivedTiles[offset], i, j, null);
			break;

		case 3: // '\003'
			JoyDraw(canvas, rightTiles[offset], i, j, null);
			break;
		}
	}

	public void DrawFlatAction(Canvas canvas)
	{
		for (int i = 0; i < 4; i++)
		{
			switch (game.players[i].action)
			{
			default:
				break;

			case 1: // '\001'
				JoyDraw(canvas, handTiles[0], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 2: // '\002'
				JoyDraw(canvas, handTiles[1], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 3: // '\003'
				JoyDraw(canvas, handTiles[2], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 4: // '\004'
				JoyDraw(canvas, handTiles[3], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 5: // '\005'
				JoyDraw(canvas, handTiles[4], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 6: // '\006'
				JoyDraw(canvas, handTiles[5], buttonPositions[i].first, buttonPositions[i].second, null);
				break;
			}
		}

	}

	public void DrawFlatActionH(Canvas canvas)
	{
		buttonPositions[0].first = nAllLeft + 520;
		buttonPositions[0].second = nAllTop + 372;
		buttonPositions[1].first = nAllLeft + 774;
		buttonPositions[1].second = nAllTop + 300;
		buttonPositions[2].first = nAllLeft + 530;
		buttonPositions[2].second = nAllTop + 110;
		buttonPositions[3].first = nAllLeft + 154;
		buttonPositions[3].second = nAllTop + 300;

		for (int i = 0; i < 4; i++)
		{
			switch (game.players[i].action)
			{
			default:
				break;

			case 1: // '\001'
				JoyDraw(canvas, handTiles[0], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 2: // '\002'

				JoyDraw(canvas, handTiles[1], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 3: // '\003'
				JoyDraw(canvas, handTiles[2], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 4: // '\004'
				JoyDraw(canvas, handTiles[3], buttonPositions[i].first, buttonPositions[i].second, null);
				break;
			}
		}

	}

	public void DrawFlatActionM(Canvas canvas)
	{

		buttonPositions[0].first = nAllLeft + 220;
		buttonPositions[0].second = nAllTop + 160;
		buttonPositions[1].first = nAllLeft + 370;
		buttonPositions[1].second = nAllTop + 105;
		buttonPositions[2].first = nAllLeft + 220;
		buttonPositions[2].second = nAllTop + 60;
		buttonPositions[3].first = nAllLeft + 70;
		buttonPositions[3].second = nAllTop + 105;

		for (int i = 0; i < 4; i++)
		{
			switch (game.players[i].action)
			{
			default:
				break;

			case 1: // '\001'
				JoyDraw(canvas, handTiles[0], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 2: // '\002'

				JoyDraw(canvas, handTiles[1], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 3: // '\003'
				JoyDraw(canvas, handTiles[2], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 4: // '\004'
				JoyDraw(canvas, handTiles[3], buttonPositions[i].first, buttonPositions[i].second, null);
				break;
			}
		}

	}

	public void DrawFlatActionPad(Canvas canvas)
	{

		buttonPositions[0].first = nAllLeft + 757;
		buttonPositions[0].second = nAllTop + 435;
		buttonPositions[1].first = nAllLeft + 1015;
		buttonPositions[1].second = nAllTop + 150;
		buttonPositions[2].first = nAllLeft + 745;
		buttonPositions[2].second = nAllTop + 100;
		buttonPositions[3].first = nAllLeft + 250;
		buttonPositions[3].second = nAllTop + 200;

		for (int i = 0; i < 4; i++)
		{
			switch (game.players[i].action)
			{
			default:
				break;

			case 1: // '\001'
				JoyDraw(canvas, handTiles[0], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 2: // '\002'

				JoyDraw(canvas, handTiles[1], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 3: // '\003'
				JoyDraw(canvas, handTiles[2], buttonPositions[i].first, buttonPositions[i].second, null);
				break;

			case 4: // '\004'
				JoyDraw(canvas, handTiles[3], buttonPositions[i].first, buttonPositions[i].second, null);
				break;
			}
		}

	}

	public void DrawFlatGived(Canvas canvas)
	{
		// player 0: rows grow upward, each new row is shorter by two tiles
		int nFirst = fontSize + 235 - 20;
		int nY = changePix_Y(333, nHeight);
		int nX = changePix_X(nFirst, nWidth);
		int nLeft = changePix_X(nFirst, nWidth);
		int nWidthBreak = changePix_X(32, nWidth);
		int nHeightBreak = changePix_Y(48, nHeight);
		int nLineEnd = 11;
		int nLineCount = 11;
		for (int i = 0; i < game.players[0].GivedMjNum; i++)
		{
			if (i == nLineEnd)
			{
				nLineCount -= 2;
				if (nLineCount <= 0)
					nLineEnd++;
				else
					nLineEnd += nLineCount;
				nY -= nHeightBreak - changePix_Y(10, nHeight);
				if (nLineCount > 0)
				{
					nX = nLeft + nWidthBreak;
				}
				nLeft = nX;
			}
			else
			{
				if (i != 0)
				{
					nX += nWidthBreak;
				}
			}
			handOrder[i] = nX;
			tileValues[i] = nY;
		}

		for (int i = 0; i < game.players[0].GivedMjNum; i++)
		{
			int x = handOrder[game.players[0].GivedMjNum - 1 - i];
			int y = tileValues[game.players[0].GivedMjNum - 1 - i];
			DrawCCMj(canvas, game.players[0].GivedMj[game.players[0].GivedMjNum - 1 - i], x, y, 0);
		}

		// player 2: rows grow downward and run right to left
		nFirst = fontSize + 500 + 40;
		nY = changePix_Y(121, nHeight);
		nX = changePix_X(nFirst, nWidth);
		nLeft = changePix_X(nFirst, nWidth);
		nWidthBreak = changePix_X(32, nWidth);
		nHeightBreak = changePix_Y(48, nHeight);
		int nLineEnd2 = 11;
		int nLineCount2 = 11;
		for (int i = 0; i < game.players[2].GivedMjNum; i++)
		{
			if (i == nLineEnd2)
			{
				nLineCount2 -= 2;
				if (nLineCount2 <= 0)
					nLineEnd2++;
				else
					nLineEnd2 += nLineCount2;
				nY = nHeightBreak - changePix_Y(10, nHeight) + nY;
				nX = nLeft - nWidthBreak;
				nLeft = nX;
			}
			else
			{
				if (i != 0)
				{
					nX -= nWidthBreak;
				}
			}

			DrawCCMj(canvas, game.players[2].GivedMj[i], nX, nY, 2);
		}

		// player 3: columns run top to bottom
		int nYGive3 = timeoutMs + 100 - 20;
		nFirst = fontSize + 175 - 50;
		nY = changePix_Y(nYGive3, nHeight);
		int nTop = changePix_Y(nYGive3, nHeight);
		nX = changePix_X(nFirst, nWidth);
		changePix_X(nFirst, nWidth);
		nWidthBreak = changePix_X(40, nWidth);
		nHeightBreak = changePix_Y(40, nHeight);
		int nLineEnd3 = 9;
		int nLineCount3 = 9;
		for (int i = 0; i < game.players[3].GivedMjNum; i++)
		{
			if (i == nLineEnd3)
			{
				nLineCount3 -= 2;
				if (nLineCount3 <= 0)
					nLineEnd3++;
				else
					nLineEnd3 += nLineCount3;
				nX += nWidthBreak;
				nTop = nHeightBreak - changePix_Y(17, nHeight) + nTop;
				nY = nTop;
			}
			else
			{
				if (i != 0)
				{
					nY = nHeightBreak - changePix_Y(17, nHeight) + nY;
				}
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], nX, nY, 3);
		}

		// player 1: columns run bottom to top, drawn back to front
		int nYGive1 = timeoutMs + 255 - 10 + 20;
		nFirst = fontSize + 570 + 50;
		nX = changePix_X(nFirst);
		changePix_X(nFirst);
		nY = changePix_Y(nYGive1);
		nTop = changePix_Y(nYGive1);
		int nLineEnd1 = 9;
		int nLineCount1 = 9;
		for (int i = 0; i < game.players[1].GivedMjNum; i++)
		{
			if (i == nLineEnd1)
			{
				nLineCount1 -= 2;
				if (nLineCount1 <= 0)
					nLineEnd1++;
				else
					nLineEnd1 += nLineCount1;
				nX -= rightTiles[0].getWidth();
				nTop -= nHeightBreak - changePix_Y(17, nHeight);
				nY = nTop;
			}
			else
			{
				if (i != 0)
				{
					nY -= nHeightBreak - changePix_Y(17, nHeight);
				}
			}

			handOrder[i] = nX;
			tileValues[i] = nY;
		}

		for (int i = 0; i < game.players[1].GivedMjNum; i++)
		{
			int x = handOrder[game.players[1].GivedMjNum - 1 - i];
			int y = tileValues[game.players[1].GivedMjNum - 1 - i];
			DrawCCMj(canvas, game.players[1].GivedMj[game.players[1].GivedMjNum - 1 - i], x, y, 1);
		}

	}

	public void DrawFlatPE(Canvas canvas) {
		final int offsetY = changePix_Y(60, nHeight); // 手牌列位置
		final int mhit = changePix_Y(23, nHeight); // 每个手牌高度
		final int backMjH = changePix_Y(43, nHeight);
		final int graphMjH = changePix_Y(40, nHeight);
		final int offsetX = changePix_X(675, nWidth); // 手牌列位置

		{
			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			// nTmp is a vertical cursor running down the right-hand column. Each block draws at
			// the cursor and then advances it.
			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				nTmp += changePix_Y(20, nHeight);
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp - mhit
						- changePix_Y(5, nHeight), 1);
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- changePix_Y(21, nHeight), null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ changePix_Y(18, nHeight) * i, null);
				}
				// Backs overlap at an 18-unit step and only the last one shows its full height.
				// For example, 4 backs advance 18 * 3 + 43 = 97 units before scaling.
				nTmp += changePix_Y(18, nHeight) * (game.players[1].CardNum - 1)
						+ backMjH;
			} else {
				// draw tile faces
				nTmp += changePix_Y(5, nHeight);
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* mhit, 1);
				}
				// Faces overlap at mhit, the last face is full height (graphMjH), and a 5-unit gap
				// follows.
				nTmp += (game.players[1].CardNum - 1) * mhit + graphMjH + changePix_Y(5, nHeight);
			}

			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ mhit, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ mhit * 2, 1);
				// The fourth tile of a four-tile set is drawn after the other three, so it lies on
				// top of the middle one and 5 units higher.
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + mhit - changePix_Y(5, nHeight), 1);
				}
				// Each set takes three tile steps plus a 5-unit gap, whether or not it has a
				// fourth tile.
				nTmp += mhit * 3 + changePix_Y(5, nHeight);
			}
		}
	}
	
	public void DrawFlatPEH(Canvas canvas){	

		final int offsetY = nAllTop + 88; // 手牌列位置
		final int mhit = 23; // 每个手牌高度
		final int offsetX = nAllLeft + 860 + 20; // 手牌列位置
		
		{
			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				nTmp += 20;
				// After the 20-pixel shift, the winning tile sits 18 pixels above the column's
				// starting point.
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp - 38, 1);
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- mhit - 8, null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ mhit * i, null);
				}
				nTmp += game.players[1].CardNum * mhit;
			} else {
				// draw tile faces
				nTmp += 10;
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* 30, 1);
				}
				// rightTiles[0] must already be loaded, because its height is the space left below
				// the last face.
				nTmp = TileSpacer.stackHeight(game.players[1].CardNum, 1, 30, nTmp) + rightTiles[0].getHeight();
			}

			nTmp += 5;
			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ 30, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ 30 * 2, 1);
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + 30 - 10, 1);
				}
				nTmp += 30 * 3 + 5;
			}
		}
	}
	
	public void DrawFlatPEPad(Canvas canvas){	
		
			final int offsetY = nAllTop + 120; // 手牌列位置
			final int mhit = 30; // 每个手牌高度
			final int offsetX = nAllLeft + 1100;

			// draw hand cards
			int nTmp;
			nTmp = offsetY;

			PlayerState3 pe = game.players[1];
			if (pe.bhu) {
				// In the Pad layout the winning tile takes the top slot and pushes the column down
				// by one full tile height. The other layouts draw it above the column instead.
				DrawCCMj(canvas, game.players[1].extraTile, offsetX, nTmp, 1);
				nTmp += rightTiles[0].getHeight();
			} else if (pe.bHand) {
				JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
						- 31, null);
			}

			if (game.dealerIndex == 1) {
				// draw tile backs
				for (int i = 0; i < game.players[1].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[1], offsetX, nTmp
							+ 23 * i, null);
				}
				nTmp += (game.players[1].CardNum * 23);
			} else {
				// draw tile faces
				nTmp += 10;
				for (int i = 0; i < game.players[1].CardNum; i++) {
					DrawCCMj(canvas, game.players[1].Mj[i], offsetX, nTmp + i
							* mhit, 1);
				}
				nTmp = TileSpacer.stackHeight(game.players[1].CardNum, 1, mhit, nTmp) + rightTiles[0].getHeight();
			}

			nTmp += 5;
			for (int i = 0; i < game.players[1].gMjNum; i++) {
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[0], offsetX,
						nTmp, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[1], offsetX, nTmp
						+ mhit, 1);
				DrawCCMj(canvas, game.players[1].gMj[i].tiles[2], offsetX, nTmp
						+ mhit * 2, 1);
				if (game.players[1].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[1].gMj[i].tiles[3], offsetX,
							nTmp + mhit - 10, 1);
				}
				nTmp += mhit * 3 + 5;
		}
	}	

	public void DrawFlatPW(Canvas canvas) {

		final int offsetY = changePix_Y(70, nHeight); // 手牌列位置
		final int mhit = changePix_Y(23, nHeight); // 每个手牌高度
		final int graphMjH = changePix_Y(40, nHeight);
		final int offsetX = changePix_X(40, nWidth);
		final int offsetXRight = changePix_X(80, nWidth);
		{
			// draw hand cards
			int nTmp;
			int i;
			nTmp = offsetY;
			// The left column runs in the opposite order to the right one: sets at the top, then
			// the hand, then the drawn or winning tile at the bottom.
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + mhit, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + mhit * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + mhit - changePix_Y(10, nHeight),
							3);
				}
				nTmp += mhit * 3 + changePix_Y(5, nHeight);
			}

			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ changePix_Y(18, nHeight) * i, null);
				}
				// Unlike the right column, backs here advance a full step per tile, plus a gap.
				nTmp += changePix_Y(18, nHeight) * (game.players[3].CardNum);
				nTmp += changePix_Y(5, nHeight);
			} else {
				nTmp += changePix_Y(5, nHeight);
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				// The cursor stops one full face below the last hand tile, which is where the
				// drawn or winning tile goes.
				nTmp += mhit * (game.players[3].CardNum - 1) + graphMjH;
			}
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ changePix_Y(3, nHeight), 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
		}

	}	

	public void DrawFlatPWH(Canvas canvas) {
		
		int offsetY = nAllTop + 88; // 手牌列位置
		final int offsetXRight = TileLayout.layoutX(nAllLeft, 100, -10, -20);
		
		// When dealerIndex is 2 the whole left column starts 10 pixels higher.
		if(this.game.dealerIndex == 2)
			offsetY -= 10;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 30, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 30 * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 30 - 10,
							3);
				}
				nTmp += 30 * 3 + 5;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 23 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 23, nTmp, 5);
			} else {
				nTmp += 10;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * 30, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, 30, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 3, 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
	}

	public void DrawFlatPWM(Canvas canvas) {
		
		final int offsetY = nAllTop + 35 + 20; // 手牌列位置
		final int mhit = 16; // 每个手牌高度
		final int offsetXRight = nAllLeft + 48;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				// 32 / 2 equals mhit (16), so the sets stay on the same 16-pixel step as the hand.
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 32 / 2, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 32, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 32 / 2 - 10,
							3);
				}
				nTmp += mhit * 3 + 5;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 12 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 12, nTmp, 6);
			} else {
				nTmp += 5;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, mhit, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 5, 3);
			} else if (game.players[3].bHand) {
				// The drawn tile sits 5 pixels lower than in the other left layouts.
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp + 5, null);
			}
	}

	public void DrawFlatPWPad(Canvas canvas) {
		
		final int offsetY = nAllTop + 120; // 手牌列位置
		final int mhit = 30; // 每个手牌高度
		final int offsetXRight = nAllLeft + 150;
		
		int nTmp = offsetY; 
		int i = 0; 	
		
			for (i = 0; i < game.players[3].gMjNum; i++) {
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[0], offsetXRight,
						nTmp, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[1], offsetXRight,
						nTmp + 30, 3);
				DrawCCMj(canvas, game.players[3].gMj[i].tiles[2], offsetXRight,
						nTmp + 30 * 2, 3);
				if (game.players[3].gMj[i].count == 4) {
					DrawCCMj(canvas, game.players[3].gMj[i].tiles[3],
							offsetXRight, nTmp + 30 - 10,
							3);
				}
				nTmp += 30 * 3 + 10;
			}
		
			if (game.dealerIndex == 1) {
				for (i = 0; i < game.players[3].CardNum; i++) {
					JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp
							+ 23 * i, null);
				}
				nTmp = TileSpacer.stackEnd(game.players[3].CardNum, 23, nTmp, 10);
			} else {
				nTmp += 10;
				for (i = 0; i < game.players[3].CardNum; i++) {
					DrawCCMj(canvas, game.players[3].Mj[i], offsetXRight, nTmp
							+ i * mhit, 3);
				}
				nTmp = TileSpacer.stackHeight(game.players[3].CardNum, 1, mhit, nTmp) + leftGivedTiles[0].getHeight();
			}
			
			if (game.players[3].bhu) {
				DrawCCMj(canvas, game.players[3].extraTile, offsetXRight, nTmp
						+ 3, 3);
			} else if (game.players[3].bHand) {
				JoyDraw(canvas, bitmapArrayW[3], offsetXRight, nTmp, null);
			}
	}
	
	public void DrawPSSelect(Canvas canvas) {
		final int mjheight = this.mjheight; // tile height
		final int offsetY = changePix_Y(480) - mjheight + 0;
		
		final int mjwidth = this.mjwidth;
		int offsetX = changePix_X(800);
		offsetX = TileLayout.centerStart(game.players[0].CardNum, mjwidth, offsetX, mjwidth) - changePix_X(18);
		
	    if(game.players[0].bhu){
	    	 // After a win (bhu) the hand is aligned to the right edge rather than centred.
	    	 offsetX = nAllLeft + (changePix_X(800)-mjwidth*game.players[0].CardNum);
	    }
	    int i;
	    for (i = 0; i < game.players[0].CardNum; i++) {
	        // While dragging, only the tile at SelectIndex is drawn here. It is raised by one tile
	        // height above the hand row.
	        if (dragging && (game.players[0].SelectIndex == i))
	            DrawMj(canvas, game.players[0].Mj[i], offsetX + (mjwidth * i), offsetY - mjheight,0);
	    }
	    // After the loop, i equals CardNum. This branch therefore fires only when SelectIndex
	    // points one past the hand, which means the separate HandMj is the tile being dragged.
	    // That tile is drawn at the right edge.
	    if (game.players[0].bHand && dragging && (game.players[0].SelectIndex == i))
	        DrawMj(canvas, game.players[0].HandMj, changePix_X(800) - mjwidth + 0, offsetY - mjheight, 0);
	}

	/**
	 * Each seat's last discard has its own spot. By these coordinates seat 0 is lowest, seat 1 is
	 * rightmost, seat 2 is highest and seat 3 is leftmost.
	 */
	public void DrawPlayCurrMj(Canvas canvas)
	{
		final int nTmpX0 = changePix_X(370, nWidth);
		final int nTmpY0 = changePix_Y(280, nHeight);
		final int nTmpX1 = changePix_X(615, nWidth);
		final int nTmpY1 = changePix_Y(150, nHeight);
		final int nTmpX2 = changePix_X(370, nWidth);
		final int nTmpY2 = changePix_Y(88, nHeight);
		final int nTmpX3 = changePix_X(130, nWidth);
		final int nTmpY3 = changePix_Y(150, nHeight);

		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nTmpX0, nTmpY0,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nTmpX1, nTmpY1,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nTmpX2, nTmpY2,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nTmpX3, nTmpY3,0);
		}
	}

	public void DrawPlayCurrMjH(Canvas canvas)
	{
		
		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nAllLeft + 450, nAllTop + 372,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nAllLeft + 770, nAllTop + 205,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nAllLeft + 450, nAllTop + 90 + 30,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nAllLeft + 150, nAllTop + 205,0);
		}
	}
	
	public void DrawPlayCurrMjM(Canvas canvas)
	{
		
		if (game.players[0].bDrawPlay) {
			DrawMj(canvas, game.players[0].PlayedMj, nAllLeft + 220, nAllTop + 180,0);
		}
		if (game.players[1].bDrawPlay) {
			DrawMj(canvas, game.players[1].PlayedMj, nAllLeft + 370, nAllTop + 105,0);
		}
		if (game.players[2].bDrawPlay) {
			DrawMj(canvas, game.players[2].PlayedMj, nAllLeft + 220, nAllTop + 30 + 30,0);
		}
		if (game.players[3].bDrawPlay) {
			DrawMj(canvas, game.players[3].PlayedMj, nAllLeft + 70, nAllTop + 105,0);
		}
	}

	/**
	 * Draws one upright tile from tileBitmaps. The index is (rank - 1) plus a base that depends
	 * on the suit: 0 for suit 0 or any unknown suit, then 9, 18, 27 and 34. Suit 0x03 therefore
	 * has room for only 7 ranks (27..33) before suit 0x04 begins.
	 */
	public void DrawMj(Canvas canvas,Tile mj,int x,int y,int nRound)
	{
		boolean bDraw = true;
        if ((mj.suit == '\0') && (mj.rank == '\0')) {
            bDraw = false;
        }

        // a blank tile keeps index 1
        int nPos = 1;
    	// A blank tile skips the lookup but is still drawn, using the image at index 1.
    	if (bDraw) {
            int nBase = 0;
            switch (mj.suit) {
                case 0x01:
                    nBase = 9;
                    break;

                case 0x02:
                    nBase = 18;
                    break;

                case 0x03:
                    nBase = 27;
                    break;

                case 0x04:
                    nBase = 34;
                    break;

                default:
                    nBase = 0;
                    break;
            }
            // Worked example: suit 0x02 with rank 5 gives 5 - 1 + 18 = 22. Rank 0 with suit 0
            // gives -1.
            nPos = mj.rank - 1 + nBase;
        }

        Bitmap bitmap;
        // Any index outside 0..41, such as -1 or a rank too high for its suit, draws nothing
        // instead of reading past tileBitmaps.
        if ((nPos >= 0) && (nPos < 42)) {
            bitmap = tileBitmaps[nPos];
            JoyDraw(canvas, bitmap, x, y,null);
        }
	}
	

	  public void DrawPlayCurrMjPad(Canvas canvas)
	  {
	    // Each seat with bDrawPlay set shows its PlayedMj at a fixed spot for that seat, shifted
	    // by nAllLeft and nAllTop.
	    for (int i=0;i<4;i++){
	    	PlayerState3  temp = game.players[i];
	    	if (temp.bDrawPlay) {
	    		int x,y;
	    	int	nType = 0;
	    	x = 0;
	    	y = 0;
	    	
	    		switch (i) {
	    		case 0:
	     		x = 600;
	    		y = 450;
	    		break;
	    		case 1:
	    		x = 1000;
	    		y = 250;
	    		break;
	    		case 2:
	    		x = 590;
	    		y = 100 + 30;
	    		break;
	    		case 3:
	    		x = 190;
	    		y = 280;
	    		break;
	    		}
	    		DrawMj(canvas,temp.PlayedMj, x+nAllLeft, y+nAllTop, nType);
	    	}
	    }
	  }
	  public void DrawText(Canvas canvas)
	  {
		  int[][] buttonPos = new int[22][2];
		  int i, nNum,y;
     	buttonPos[0][0] = 622; 
	 	buttonPos[0][1] = 366;
	 	buttonPos[2][0] = 600; 
	 	buttonPos[2][1] = 47;
	 	buttonPos[1][0] = 658; buttonPos[1][1] = 371;
	 	buttonPos[3][0] = 636; buttonPos[3][1] = 52;
	 	buttonPos[4][0] = 728; buttonPos[4][1] = 215;
	 	buttonPos[5][0] = 764; buttonPos[5][1] = 220;
	 	buttonPos[6][0] = 0; buttonPos[6][1] = 215;
	 	buttonPos[7][0] = 36; buttonPos[7][1] = 220;
	 	buttonPos[8][0] = 695; buttonPos[8][1] = 254;
	 	buttonPos[9][0] = 695; buttonPos[9][1] = 281;
	 	buttonPos[10][0] = 730; buttonPos[10][1] = 288;
	 	buttonPos[11][0] = 695; buttonPos[11][1] = 254;
	 	buttonPos[12][0] = 544; buttonPos[12][1] = 361;
	 	buttonPos[13][0] = 592; buttonPos[13][1] = 366;
	 	buttonPos[14][0] = 720; buttonPos[14][1] = 68;
	 	buttonPos[15][0] = 768; buttonPos[15][1] = 73;
	 	buttonPos[16][0] = 580; buttonPos[16][1] = 75;
	 	buttonPos[17][0] = 628; buttonPos[17][1] = 80;
	 	
	 	
	 	buttonPos[18][0] = 0;buttonPos[18][1] = 75;
	 	buttonPos[19][0] = 48;buttonPos[19][1] = 80;
	 	buttonPos[20][0] = 0;buttonPos[20][1] = 248;
	 	buttonPos[21][0] = 43;buttonPos[21][1] = 280;
	 	
	 	// Every x goes through changePix_X with nWidth and every y through changePix_Y with
	 	// nHeight before it is used.
	 	for(i=0;i<22;i++){
	 		for(y=0;y<2;y++){
	 			if(y == 0){
	 				 buttonPos[i][y] = this.changePix_X(buttonPos[i][y], nWidth);	
	 			}else{
	 				 buttonPos[i][y] = this.changePix_Y(buttonPos[i][y], nHeight);
	 			}
	 		}
	 	}
	 	
		 JoyDraw(canvas,buttonBitmapH, buttonPos[0][0], buttonPos[0][1], null);
		 nNum = game.players[0].m_nBuhua;
	 	DrawNum(canvas, nNum, buttonPos[1][0]-this.changePix_X(7), buttonPos[1][1]+
	 		this.changePix_Y(3));
	 	
	 	 JoyDraw(canvas,buttonBitmapH, buttonPos[2][0], buttonPos[2][1], null);
		 nNum = game.players[2].m_nBuhua;
	 	DrawNum(canvas, nNum, buttonPos[3][0]-this.changePix_X(7), buttonPos[3][1]+
	 		this.changePix_Y(3));
  }
	  public void DrawTing(Canvas canvas)
	  {
		  int bx,bcy,mx,mcy,rx,rcy,lx,lcy;
		  bx=this.changePix_X(744, nWidth);
		  bcy=this.changePix_Y(340, nHeight);
		  
		  mx=this.changePix_X(498, nWidth);
		  mcy=this.changePix_Y(30, nHeight);
		  
		  rx=this.changePix_X(718, nWidth);
		  rcy=this.changePix_Y(117, nHeight);
		  
		  lx=this.changePix_X(55, nWidth);
		  lcy=this.changePix_Y(117, nHeight);
		  
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap, bx, bcy, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap, rx, rcy, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap, mx, mcy, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap, lx, lcy, null);
	  }
	  public void DrawTingH(Canvas canvas)
	  {
		    // These positions are fixed offsets from nAllLeft and nAllTop and are not converted
		    // like those in DrawTing.
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 926, nAllTop + 452, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 306, nAllTop + 126, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 866, nAllTop + 120, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 151, nAllTop + 120, null);
	  }
	  public void DrawTingM(Canvas canvas)
	  {
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 444, nAllTop + 247, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 134, nAllTop + 75, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 400, nAllTop + 100, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 93, nAllTop + 100, null);
	  }
	  public void DrawTingPad(Canvas canvas)
	  {
		    if (game.players[0].bting) 
		        JoyDraw(canvas, cancelBitmap,nAllLeft + 1156, nAllTop + 525, null);
		    if (game.players[2].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 938, nAllTop + 133, null);
		    if (game.players[1].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 1040, nAllTop + 260, null);
		    if (game.players[3].bting) 
		        JoyDraw(canvas, cancelBitmap, nAllLeft + 200, nAllTop + 260, null);
	  }
	  /**
	   * Only an exact 1280x720 screen uses decodeBgResource123. Every other size goes through
	   * decode1280x.
	   */
	  public Bitmap From1280(Resources res,int id)
	  {
		  if(MelsaliaApplication.getInstance().screenWidth==1280&&MelsaliaApplication.getInstance().screenHeight==720)
			  return Utils.decodeBgResource123(res,id);
		  return Utils.decode1280x(res,id);
	  }
	  /**
	   * Returns the index of the player 0 tile under (x, y), or CardNum for the drawn tile. It
	   * returns -1 when the hit is outside or the tile is not enabled.
	   */
	  public int GetChoose(int x, int y)
	  {
		    int i;
		    // left edge of player 0's hand row
		    int playerNum = MjLayout.layoutStart(game.players[0].CardNum,mjwidth,changePix_X(800),mjwidth)-this.changePix_X(18);

		    // The row is mjheight tall and sits 10 units above the 480 bottom edge.
		    int y1 = changePix_Y(480)-mjheight-this.changePix_Y(10);
		    if (x < playerNum)
		        return -1;
		    if (y < y1 || y > mjheight + y1) 
		        return -1;
		    if (x <= game.players[0].CardNum*mjwidth + playerNum) {
		        // With mjwidth 45, a touch 100 past the left edge gives tile 2.
		        i = (x - playerNum) / mjwidth;
		        if (game.players[0].m_bEnabled[i]) {
		            return i;
		        } else {
		            return -1;
		        }
		    }
		    if (game.players[0].bHand) {
		        // The drawn tile fills the last mjwidth before x 800, outside the hand row.
		        if (x >= changePix_X(800)-mjwidth && x <= changePix_X(800))
		        {
		            i = game.players[0].CardNum;
		            if (game.players[0].m_bEnabled[i]) {
		                return i;
		            } else {
		                return -1;
		            }
		        }
		    }
		    return -1;
		}
	  public void GetGameInfo()
		{
			// decode the packed game state delivered by the engine
			engine.getgameinfo(charBuffer);
			int i=0, j=0, nNum=0,k=1;

			game.dealerIndex=charBuffer[i++];
			// For seats 0 and 2 the score block holds three ints and then 88 flags, stored at
			// hiddenSet[1..88]. That is 91 ints per seat, or 182 of the 200 slots, and hiddenSet
			// needs at least 89 entries.
			if (game.dealerIndex==2) {
				buttons.GetButton(5).Visibled=false;
				PlayerState3  temp;
				int n=0;
				int[] nBuf1 = new int[200];
 		   engine.getgamepalyerscore(nBuf1);
 		   
 		   for (int k1 = 0; k1 < 4; k1++) {
 	            if (k1 != 1 && k1 != 3) {
		          temp=game.players[k1];
		          temp.currscore=nBuf1[n++];
		          temp.fan=nBuf1[n++];
                  temp.score=nBuf1[n++];

	            for (int j1 = 1; j1 <= 88; j1++) {
                    if (nBuf1[n++] == 1) {
                        game.players[k1].hiddenSet[j1] = true;
                    } else {
                        game.players[k1].hiddenSet[j1] = false;
                    }
 		   }
 	            }
				}
 		   }

			for(i=0;i<72;i++) game.tiles[i]=charBuffer[k++];
			if (charBuffer[k++]==1) {
	            game.bFinished = true;
	        }else{
	        	game.bFinished = false;
	        }
			// Player records always start at offset 100, wherever the header ended. The header
			// fills indices 0 to 73: the dealer, 72 tiles and the finished flag.
			int allind=100;
			// Only seats 0 and 2 are decoded. Seat 2's record starts right after seat 0's. Every
			// field is read in sequence with allind++, so adding, removing or reordering one read
			// shifts every later field, including the button and game fields after this loop.
			for(int u=0;u<4;u++){
				if (u != 1 && u != 3) {
				PlayerState3 temp=game.players[u];
				temp.CardNum=charBuffer[allind++]; 
				for(i=0;i<temp.CardNum;i++){
					temp.Mj[i].rank=charBuffer[allind++];
					temp.Mj[i].suit=charBuffer[allind++];
				}
				if (charBuffer[allind++]==1) {
		            temp.bHand = true;
		        }else{
		        	temp.bHand = false;
		        }
				temp.HandMj.rank=charBuffer[allind++];
				temp.HandMj.suit=charBuffer[allind++];
				temp.gMjNum=charBuffer[allind++];
				for(i=0;i<temp.gMjNum;i++){
					temp.gMj[i].count=charBuffer[allind++];
					temp.gMj[i].type=charBuffer[allind++];
					
					for(int l=0;l<4;l++){
					temp.gMj[i].tiles[l].rank = charBuffer[allind++];
					temp.gMj[i].tiles[l].suit = charBuffer[allind++];
				   temp.gMj[i].colors[l] = charBuffer[allind++];
					temp.gMj[i].maxTiles[l].rank = charBuffer[allind++];
					temp.gMj[i].maxTiles[l].suit = charBuffer[allind++];
					}
					temp.m_nGangType[i]=charBuffer[allind++];
					temp.gMjPos[i]=charBuffer[allind++];
					temp.gMjMing[i].rank=charBuffer[allind++];
					temp.gMjMing[i].suit=charBuffer[allind++];
				}
                
				temp.GivedMjNum=charBuffer[allind++]; 
				for(i=0;i<temp.GivedMjNum;i++){
					temp.GivedMj[i].rank=charBuffer[allind++];
					temp.GivedMj[i].suit=charBuffer[allind++];
				}
				
				if (charBuffer[allind++]==1) {
		            temp.bDrawPlay = true;
		        }else{
		        	temp.bDrawPlay = false;
		        }
				temp.PlayedMj.rank=charBuffer[allind++];
				temp.PlayedMj.suit=charBuffer[allind++];
				if (temp.bDrawPlay) {
					// Seat 2 is decoded after seat 0, so when both have bDrawPlay set, currentTile
					// ends up holding seat 2's tile.
					currentTile.suit =temp.PlayedMj.suit ;
				currentTile.rank = temp.PlayedMj.rank ;
				}
				temp.action=charBuffer[allind++];

				if (charBuffer[allind++]==1) {
		            temp.bting = true;
		        }else{
		        	temp.bting = false;
		        }

				if (charBuffer[allind++]==1) {
		            temp.choosingGang = true;
		        }else{
		        	temp.choosingGang = false;
		        }

				if (charBuffer[allind++]==1) {
		            temp.choosingChi = true;
		        }else{
		        	temp.choosingChi = false;
		        }

				// Reads CardNum + 1 enabled flags. The extra flag at index CardNum belongs to the
				// drawn tile, which GetChoose checks, so m_bEnabled needs at least CardNum + 1
				// slots.
				for (k = 0; k <= temp.CardNum; k++) {
					if (charBuffer[allind++]==1) {
			            temp.m_bEnabled[k] = true;
			        }else{
			        	temp.m_bEnabled[k] = false;
			        }
				}
				if (charBuffer[allind++]==1) {
		            temp.bhu = true;
		        }else{
		        	temp.bhu = false;
		        }

				temp.extraTile.rank=charBuffer[allind++];
				temp.extraTile.suit=charBuffer[allind++];

				
				temp.sideIndex=charBuffer[allind++];
				for(i=0;i<temp.sideIndex;i++){
					temp.m_MaxGetMj[i].count =charBuffer[allind++];
					temp.m_MaxGetMj[i].type=charBuffer[allind++];
					for(int l=0;l<4;l++){
						temp.m_MaxGetMj[i].tiles[l].rank = charBuffer[allind++];
						temp.m_MaxGetMj[i].tiles[l].suit = charBuffer[allind++];
						 temp.m_MaxGetMj[i].colors[l] = charBuffer[allind++] ;
						temp.m_MaxGetMj[i].maxTiles[l].rank =  charBuffer[allind++] ;
						temp.m_MaxGetMj[i].maxTiles[l].suit = charBuffer[allind++] ;
					}
				}
				temp.m_nBuhua=charBuffer[allind++];

				// A second ting byte replaces the value read above. Both bytes must still be
				// consumed to keep later offsets aligned.
				if (charBuffer[allind++]==1) {
		           temp.bting = true;
		        }else{
		        	temp.bting = false;
		        }
				if (temp.bhu) {
					if (game.dealerIndex==2)  temp.removeTile(temp.extraTile);
				}
				}
			}
	    // Eight buttons take two bytes each, visible then enabled, for 16 bytes in all.
	    for(i=0;i<=7;i++){
	    	if (charBuffer[allind++]==1) {
	            this.buttons.GetButton(i).Visibled=true;
	        }else{
	        	this.buttons.GetButton(i).Visibled=false;
	        }
			if (charBuffer[allind++]==1) {
	           this.buttons.GetButton(i).Enabled=true;
	        }else{
	        	this.buttons.GetButton(i).Enabled=false;
	        }
	    }
	    buttons.GetButton(4).Visibled= false;
		// While button 3 shows, each other action button appears only if it is enabled. They are
		// packed leftward from x 680 in steps of 75: button 3 at 680, button 2 at 605, then 7, 1,
		// 0 and 6. With buttons 2 and 1 visible, button 1 lands at 680 - 2*75 = 530.
		if(buttons.GetButton(3).Visibled ){
		    buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
		    buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
		    buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
		    buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
		    buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
	        nNum = 1;
	        this.buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
	        if (buttons.GetButton(2).Visibled) {
	            this.buttons.SetButtonPos(2, changePix_X(605), changePix_Y(300));
	            j = nNum + 1;
	        }else
	        j = nNum;
			if (buttons.GetButton(7).Visibled == true) {
				this.buttons.SetButtonPos(7, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(1).Visibled == true) {
				this.buttons.SetButtonPos(1, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(0).Visibled == true) {
				this.buttons.SetButtonPos(0, changePix_X(680-j*75), changePix_Y(300));
		    	j = j + 1;
			}
			if (buttons.GetButton(6).Visibled == true) {
			    this.buttons.SetButtonPos(6, changePix_X(680-j*75), changePix_Y(300));
			}

		}
		// The game fields follow directly after the 16 button bytes.
		game.CurrMjIndex=charBuffer[allind++];
		game.sezipoint[0]=charBuffer[allind++];
		game.sezipoint[1]=charBuffer[allind++];;
		game.roundIndex=charBuffer[allind++];
		game.m_nwhoisbanker=charBuffer[allind++];
		game.turnCount=charBuffer[allind++];

		if (charBuffer[allind++]==1) {
            game.bWaiting = true;
        }else{
        	game.bWaiting = false;
        }
		game.remainingTiles=charBuffer[allind++];

		// Chow buttons are hidden on every update and shown again only when the checks below pass.
		this.buttons.GetButton(15).Visibled=false;
		this.buttons.GetButton(16).Visibled =false;
		this.buttons.GetButton(17).Visibled =false;
		// Button 15 needs rank-2 and rank-1 (rank at least 3). Button 16 needs rank-1 and rank+1
		// (rank 2 to 8). Button 17 needs rank+1 and rank+2 (rank at most 7). These bounds keep
		// every lookup within ranks 1 to 9.
		if (game.players[0].choosingChi &&this.buttons.GetButton(3).Visibled && !this.buttons.GetButton(6).Visibled) {
			if (currentTile.rank>= 3) {
				if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank- 2) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank - 1) >= 1)
		            {
		                this.buttons.GetButton(15).Visibled=true;
		            }
		        }
			}

		    if (currentTile.rank >= 2 && currentTile.rank <= 8)
		    {
		        if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank - 1) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 1) >= 1)
		            {
		            	this.buttons.GetButton(16).Visibled=true;
		            }
		        }
		    }
		    if (currentTile.rank <= 7) {
		        if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 1) >= 1) {
		            if (game.players[0].TheMjCount(currentTile.suit,currentTile.rank + 2) >= 1)
		            {
		            	this.buttons.GetButton(17).Visibled=true;
		            }
		        }
		    } 
			// Visible chow buttons go leftward in steps of 120, at 560, 440 and 320 before
			// conversion.
			j = 1;
			for (i = 15; i <= 17; i++) {
		        if (this.buttons.GetButton(i).Visibled) {
		            this.buttons.SetButtonPos(i,changePix_X( 680-j*120), changePix_Y(300));
		            j++;
		        }
		    }
		}
		// Plays at most 20 queued sounds per update and stops early once PlaySoundList returns 0.
		for(int l=0;l<20;l++){
			if (PlaySoundList() == 0) {
				 break;
			}
		}
	
	}

	public void GetNetGameInfo() {
		Log.v("123", "GameView::GetNetGameInfo");
		char chars[] = new char[1000];
		engine.netgetgameinfo(chars);
		Log.v("123", "GameView::GetNetGameInfo 1");

		// Each player takes three consecutive flags starting at index 3, so player i reads
		// chars[3+3i] to chars[5+3i]; player 3 ends at index 14. Only '\001' counts as set, and
		// any other value clears the flag.
		int k = 3;
		for (int i = 0; i < 4; i++) {
			PlayerState3 hand = game.players[i];
			int flag = k++;
			if (chars[flag] == '\001') {
				hand.pendingFlag = true;
			} else {
				hand.pendingFlag = false;
			}
			k++;
			if (chars[k - 1] == '\001') {
				hand.hasJianke = true;
			} else {
				hand.hasJianke = false;
			}
			k++;
			if (chars[k - 1] == '\001') {
				// 6 is the threshold getsex tests (>= 6), so this flag picks the voice used by
				// zhenrenyuyin.
				engine.seatIds[i] = 6;
			} else {
				engine.seatIds[i] = 0;
			}
		}

		Log.v("123", "GameView::GetNetGameInfo ok");
	}

	/**
	 * Only seats 0 and 2 are filled, and seats 1 and 3 keep their old scores. Each record is 3
	 * ints plus 88 fan flags, 91 ints in all, so seat 0 reads datas[0..90] and seat 2 reads
	 * datas[91..181].
	 */
	public void GetPlayerScore() {
		int datas[] = new int[600];
		engine.getgamepalyerscore(datas);
		int k = 0;
		for (int i = 0; i < 4; i++) {
			if (i == 1 || i == 3) {
				continue;
			}
			PlayerState3 hand = game.players[i];
			hand.currscore = datas[k++];
			hand.fan = datas[k++];
			hand.score = datas[k++];

			// Fan flags are 1-based; hiddenSet[0] is never written here.
			for (int j = 1; j <= 88; j++) {
				if (datas[k++] == 1) {
					game.players[i].hiddenSet[j] = true;
				} else {
					game.players[i].hiddenSet[j] = false;
				}
			}
		}
	}

	public void InitButton() {
		buttons = new BitButtonArray();

		//0
		buttons.NewButton1280(getResources(), R.drawable.btn_eat, "");
		
		//1
		buttons.NewButton1280(getResources(), R.drawable.btn_peng, "");
		
		//2
		buttons.NewButton1280(getResources(), R.drawable.btn_gang, "");

		//3
		buttons.NewButton1280(getResources(), R.drawable.btn_hu, "");

		//4
		buttons.NewButton1280(getResources(), R.drawable.btn_ting, "");
		
		//5
		buttons.NewButton1280(getResources(), R.drawable.btn_zimo, "");
		
		//6
		buttons.NewButton1280(getResources(), R.drawable.btn_flower, "");
		
		//7
		buttons.NewButton1280(getResources(), R.drawable.btn_guo, "");
		
		//8
		buttons.NewButton1280(getResources(), R.drawable.btn_seal, "");
		
		//9
		buttons.NewButton1280(getResources(), R.drawable.btn_eat_1, "");
		
		//10
		buttons.NewButton1280(getResources(), R.drawable.btn_peng_1, "");
		
		//11
		buttons.NewButton1280(getResources(), R.drawable.btn_di, "");
		
		//12
		buttons.NewButton1280(getResources(), R.drawable.btn_hu_1, "");
		
		//13
		buttons.NewButton1280(getResources(), R.drawable.btn_tian, "");
		
		//14
		buttons.NewButton1280(getResources(), R.drawable.btn_gen, "");
		
		//15
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
		
		//16
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
		
		//17
		buttons.NewButton1280(getResources(), R.drawable.block_show, "");
	}

	public void JoyDraw(Canvas canvas, Bitmap bitmap, float f, float f1,
			Paint paint) {
		if (canvas == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(bitmap, f, f1, null);
	}

	public int MjToChar(Tile tile) {
		if (tile.suit == 4) {
			return tile.rank + 135;
		} else {
			// Tiles from suit 4 map to rank + 135 and other suits to suit * 36 + rank - 1. For
			// example, suit 1 rank 5 gives 40 and suit 4 rank 1 gives 136.
			return tile.suit * 0x24 + tile.rank - 1;
		}
	}

	public void OnTimer() {
		int i = 0;
		boolean waiting = false;

		// throttle while any player's action is 3
		for (i = 0; i < 4; i++) {
			if (game.players[i].action == 3) {
				waiting = true;
			}
		}
		boolean draw;
		// The timer fires every 20 ms, so while any player has action 3 the engine is polled every
		// 60 ms instead of every 20 ms.
		if (waiting && ++frameCount < 3) {
			draw = false; // runs only every third tick
		} else {
			frameCount = 0;
			draw = true;
		}
		if (draw) {
			// 1 refreshes game info, 2 refreshes only player actions, and 3 does both. Any other
			// value changes nothing.
			int ontimer = engine.ontimer();
			if (ontimer == 1) {
				GetGameInfo();
			} else if (ontimer == 2) {
				char[] chars = new char[10];
				engine.getplayeraction(chars);
				for (i = 0; i < 4; i++) {
					game.players[i].action = chars[i];
				}
			} else if (ontimer == 3) {
				GetGameInfo();
				char[] chars = new char[10];
				engine.getplayeraction(chars);
				for (i = 0; i < 4; i++) {
					game.players[i].action = chars[i];
				}
			}
		}
	}

	public void PlaySoundForNet() {

	}

	public int PlaySoundList() {
		int ret;
		char chars[];

		chars = new char[10];
		ret = engine.getsoundlist(chars);

		// The engine result is returned even when no sound plays. Only ret == 1 means chars holds
		// a sound event.
		if (inputLocked
				|| MelsaliaApplication.getInstance().soundPool == null
						|| ret != 1) {
			return ret;
		}

		// chars[1] is used as a seat index into seatIds.
		boolean sex = getsex(chars[1]);
		switch (chars[0]) {
		case 1:
		case 2:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(69);
				break;
			}
			break;

		case 5:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(72);
			}
			break;

		case 3:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(73);
			}
			break;

		case 4:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(70);
			}
			break;

		case 0:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(67);
			}
			break;

		case 6:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(68);
			}
			break;

		case 19:
			if (engine.enabled) {
				MelsaliaApplication.getInstance().soundPool.play(71);
			}
			break;

		// chars[2] and chars[3] go to zhenrenyuyin as type and point.
		case 18:
			if (sex) {
				zhenrenyuyin(chars[2], chars[3], true);
			} else {
				zhenrenyuyin(chars[2], chars[3], false);
			}
			break;

		default:
			break;
		}
		return ret;
	}

	public void destroyBitmap() {
		if (buttons != null) {
			buttons.destroy();
		}
		
		if (buttonBitmapH != null) {
			buttonBitmapH.recycle();
		}

		if (buttonBitmapJ != null) {
			buttonBitmapJ.recycle();
		}
		if (bitmapT != null) {
			bitmapT.recycle();
		}
		if (buttonBitmapK != null) {
			buttonBitmapK.recycle();
		}
		if (buttonBitmapL != null) {
			buttonBitmapL.recycle();
		}
		if (boardBitmap != null) {
			boardBitmap.recycle();
		}
		if (arrowBitmap != null) {
			arrowBitmap.recycle();
		}
		if (dialogBitmap != null) {
			dialogBitmap.recycle();
		}
		if (disabledOverlay != null) {
			disabledOverlay.recycle();
		}
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
		}
		if (cursorBitmap2 != null) {
			cursorBitmap2.recycle();
		}
		if (cancelBitmap != null) {
			cancelBitmap.recycle();
		}
		if (tableBitmap != null) {
			tableBitmap.recycle();
		}
		if (cursorBitmap != null) {
			cursorBitmap.recycle();
		}
		// The arrays below are dereferenced without null checks, so every one must be allocated
		// before this runs.
		for (int i = 0; tileBitmaps != null && i < tileBitmaps.length; i++) {
			if (tileBitmaps[i] != null) {
				tileBitmaps[i].recycle();
			}
		}

		for (int j = 0; bitmapArrayW != null && j < bitmapArrayW.length; j++) {
			if (bitmapArrayW[j] != null) {
				bitmapArrayW[j].recycle();
			}
		}

		for (int k = 0; handTiles != null && k < handTiles.length; k++) {
			if (handTiles[k] != null) {
				handTiles[k].recycle();
			}
		}

		for (int i1 = 0; handBitmaps != null && i1 < handBitmaps.length; i1++) {
			if (handBitmaps[i1] != null) {
				handBitmaps[i1].recycle();
			}
		}

		for (int j1 = 0; windBitmaps != null && j1 < windBitmaps.length; j1++) {
			if (windBitmaps[j1] != null) {
				windBitmaps[j1].recycle();
			}
		}

		for (int k1 = 0; meldTiles != null && k1 < meldTiles.length; k1++) {
			if (meldTiles[k1] != null) {
				meldTiles[k1].recycle();
			}
		}
		for (int l1 = 0; avatars != null && l1 < avatars.length; l1++) {
			if (avatars[l1] != null) {
				avatars[l1].recycle();
			}
		}
		for (int i2 = 0; bitmapArrayV != null && i2 < bitmapArrayV.length; i2++) {
			if (bitmapArrayV[i2] != null) {
				bitmapArrayV[i2].recycle();
			}
		}
		for (int j2 = 0; dealerBitmaps != null && j2 < dealerBitmaps.length; j2++) {
			if (dealerBitmaps[j2] != null) {
				dealerBitmaps[j2].recycle();
			}
		}
		for (int k2 = 0; numberBitmaps != null && k2 < numberBitmaps.length; k2++) {
			if (numberBitmaps[k2] != null) {
				numberBitmaps[k2].recycle();
			}
		}
		for (int l2 = 0; topTiles != null && l2 < topTiles.length; l2++) {
			if (topTiles[l2] != null) {
				topTiles[l2].recycle();
			}
		}
		for (int i3 = 0; bottomTiles != null && i3 < bottomTiles.length; i3++) {
			if (bottomTiles[i3] != null) {
				bottomTiles[i3].recycle();
			}
		}
		for (int j3 = 0; leftGivedTiles != null && j3 < leftGivedTiles.length; j3++) {
			if (leftGivedTiles[j3] != null) {
				leftGivedTiles[j3].recycle();
			}
		}
		for (int k3 = 0; rightTiles != null && k3 < rightTiles.length; k3++) {
			if (rightTiles[k3] != null) {
				rightTiles[k3].recycle();
			}
		}
	}

	public void drawSezi(Canvas canvas) {
		// firstFrame works as an edge detector. Message 22 is sent once each time dealerIndex
		// becomes 3, not on every frame.
		if (this.game.dealerIndex != 3) {
			firstFrame = true;
			return;
		}
		if (firstFrame) {
			firstFrame = false;
			diceSoundPlayed = false;
			hintVisible = true;
			engine.handler.sendEmptyMessage(22);
		}
		fanSkipCount = 0;

		// This is checked on every draw, but the sound plays only once per dice phase when
		// roundIndex reaches 1.
		if (game.roundIndex == 1 && engine.enabled && !diceSoundPlayed) {
			MelsaliaApplication.getInstance().soundPool.play(20);
			diceSoundPlayed = true;
		}

		if (this.game.dealerIndex == 3 && this.game.roundIndex >= 0) {
			int ai[] = new int[10];
			int ai1[] = new int[10];
			ai[0] = Utils.changePix_X(92);
			ai1[0] = Utils.changePix_Y(59);
			ai[1] = Utils.changePix_X(114);
			ai1[1] = Utils.changePix_Y(76);
			ai[2] = Utils.changePix_X(126);
			ai1[2] = Utils.changePix_Y(94);
			ai[3] = Utils.changePix_X(141);
			ai1[3] = Utils.changePix_Y(130);
			ai[4] = Utils.changePix_X(186);
			ai1[4] = Utils.changePix_Y(174);
			ai[5] = Utils.changePix_X(212);
			ai1[5] = Utils.changePix_Y(202);
			ai[6] = Utils.changePix_X(233);
			ai1[6] = Utils.changePix_Y(220);
			ai[7] = Utils.changePix_X(258);
			ai1[7] = Utils.changePix_Y(238);
			ai[8] = Utils.changePix_X(287);
			ai1[8] = Utils.changePix_Y(254);
			ai[9] = Utils.changePix_X(325);
			ai1[9] = Utils.changePix_Y(255);
			
			int i = Utils.changePix_X(120);
			int j;
			// Rounds 0 to 9 draw one image along the fixed path above. Rounds 10 to 14 show three
			// dice, and rounds of 15 and up draw nothing.
			if (this.game.roundIndex < 10) {
				JoyDraw(canvas, digitImages[this.game.roundIndex],
						ai[this.game.roundIndex], ai1[this.game.roundIndex],
						null);
			}else if (this.game.roundIndex>=10 && this.game.roundIndex<15) {
				j = this.game.sezipoint[0];
				// Die values 1 to 6 map to clockBitmaps[0..5]. Values outside that range are not
				// drawn.
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, clockBitmaps[j - 1], i
							+ Utils.changePix_X(218), Utils.changePix_Y(221),
							null);
				}
				j = this.game.sezipoint[1];
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, clockBitmaps[j - 1], i
							+ Utils.changePix_X(215), Utils.changePix_Y(262),
							null);
				}
				j = this.game.sezipoint[2];
				if (j >= 1 && j <= 6) {
					JoyDraw(canvas, clockBitmaps[j - 1], i
							+ Utils.changePix_X(215), Utils.changePix_Y(292),
							null);
				}
			}
		}
	}

	public int getCurrentScreenPix(int value, boolean isHorizontal) {
		int ret;
		// isHorizontal false scales against nWidth, and true scales against nHeight.
		if (!isHorizontal) {
			ret = changePix_X(value, nWidth);
		} else {
			ret = changePix_Y(value, nHeight);
		}
		return ret;
	}

	public boolean getsex(int i) {
		if (engine.seatIds[i] >= 6) {
			return true;
		}
		return false;
	}

	public void myDraw() {
	}

	@Override
	protected final void onDetachedFromWindow() {
		TLog.e("GameView", "onDetachedFromWindow");
		// The engine is detached from this view before its bitmaps are recycled. JoyDraw skips any
		// recycled bitmap that is still referenced.
		engine.releaseGameView();
		destroyBitmap();
		MelsaliaApplication.getInstance().destroySound();
		super.onDetachedFromWindow();
	}

	public void operatePlayCard() {
		GameEngine gameengine = engine;

		if (gameengine.loggedIn) {
			// In a networked game, the play is held back while the action button is showing,
			// unless autoPlay is on.
			if (actionButton.Visibled && !autoPlay) {
				return;
			}

			char[] chars = new char[129];
			for (int i = 0; i < 129; i++) {
				chars[i] = 0;
			}

			// Message type 2 carries the encoded tile at chars[3]. All other positions stay zero.
			chars[0] = 2;
			chars[3] = (char) MjToChar(this.game.players[0].PlayedMj);

			this.engine.sendmsg(chars);
			game.bFinished = false;

			Log.v("123", "sendmsg");

			Tile tile = this.game.players[0].PlayedMj;
			char rank = tile.rank;
			char suit = tile.suit;

			GetGameInfo();
		} else {
			char[] chars = new char[10];
			Tile tile = this.game.players[0].PlayedMj;
			// In an offline game the engine takes rank first, then suit.
			chars[0] = tile.rank;
			chars[1] = tile.suit;
			gameengine.playmj(chars);
			GetGameInfo();
			
			GameEngine en = engine;
			int seatid = en.seatIds[0];
			boolean playsound = en.enabled;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder1) {
		// Each new surface gets a fresh draw thread and timer. surfaceDestroyed must stop both
		// before the next one is created.
		this.pendingAction = new GameViewDrawThread(this.getHolder(), this);
		((GameViewDrawThread) this.pendingAction).setFlag(true);
		((GameViewDrawThread) this.pendingAction).start();
		this.drawTimer = new Timer();
		this.drawTimer.schedule(new GameTimerTask(this), 0L, 20L);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder2) {
		// The timer is cancelled first so no tick runs after the draw thread stops.
		this.drawTimer.cancel();
		((GameViewDrawThread) this.pendingAction).setFlag(false);

		// The join is retried after an interrupt until the thread has really exited, so nothing
		// draws to a released surface.
		for (boolean flag = true; flag;) {
			try {
				((GameViewDrawThread) this.pendingAction).join();
				flag = false;
			} catch (InterruptedException interruptedexception) {
			}
		}
		// Only offline games are saved locally.
		if (!this.engine.loggedIn) {
			this.engine.save();
		}
	}

	/**
	 * Sound id = base + point - 1, with bases 33 (type 2), 42 (type 1), 51 (type 0) and 60 (type
	 * 3). Points 1 to 9 fill the blocks 33-41, 42-50 and 51-59 without overlap. Type 4 always
	 * plays 71, and other types play nothing.
	 */
	public void zhenrenyuyin(int type, int point, boolean male) {
		if (this.inputLocked || !this.engine.enabled)
			return;

		TLog.e("majiang", "soundmj.Type=" + type + ",soundmj.Point=" + point);

		switch (type) {
		case 0:
			MelsaliaApplication.getInstance().soundPool.play(point + 51 - 1);
			break;

		case 1:
			MelsaliaApplication.getInstance().soundPool.play(point + 42 - 1);
			break;

		case 2:
			MelsaliaApplication.getInstance().soundPool.play(point + 33 - 1);
			break;

		case 3:
			MelsaliaApplication.getInstance().soundPool.play(point + 60 - 1);
			break;

		case 4:
			MelsaliaApplication.getInstance().soundPool.play(71);
			break;
		}
	}
}
