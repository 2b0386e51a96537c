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
 * Surface-backed table view. The suit constants WAN to BUHUA use the same values 0..4 that the
 * DrawCCMjNull methods test on Tile.suit. The seat constants and the at* action codes are plain
 * ids.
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
	Bitmap[] mStrLeftDraw;
	Bitmap[] avatars;
	Bitmap[] mStrLeft;
	Bitmap backgroundBitmap;
	Bitmap boardBitmap;
	Bitmap[] mBmpA;
	Bitmap[] mNumImg;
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
	Bitmap[] meldBackBitmaps;
	Bitmap[] meldTiles;
	Bitmap cursorBitmap2;
	IntPair[] buttonPositions;
	Timer drawTimer;
	Bitmap[] digitImages;
	private GameViewDrawThread refreshThread;
	Bitmap[] clockBitmaps;
	BitButtonArray buttons;
	BitButton confirmButton;
	BitButton actionButton;
	BitButton discardButton;
	BitButton readyButton;
	Bitmap tableBitmap;
	Bitmap tileIconBitmap;
	Bitmap bitmapT;
	Bitmap[] bitmapArrayU;
	Bitmap[] bitmapArrayV;
	Bitmap[] bitmapArrayW;
	Bitmap[] bottomTiles;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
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
	private boolean paused = true;
	boolean autoPlay = false;
	boolean dragging = false;
	Context appContext;
	GameEngine engine;
	Game game;
	char[] mJpgThreadCA;
	int[] mJpgThreadIA;
	int[] mMyArray;
	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;
	Tile currentTile;

	/**
	 * Draws one tile face for a side: 0 uses bottomTiles, 1 mStrLeftDraw, 2 topTiles and 3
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
				canvas.clipRect(x, y, (x + mStrLeftDraw[0].getWidth()),
						(y + mStrLeftDraw[0].getHeight() - changePix_Y(14)));
				tileImg = mStrLeftDraw[tileIndex];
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
		int mMin;
		char mColor = tile.suit;
		boolean mJpgThreadIA0;
		int mJpgThreadIF;
		if (mColor == 0 && tile.rank == 0) {
			mJpgThreadIA0 = true;
		} else {
			mJpgThreadIA0 = false;
		}
		if (mJpgThreadIA0) {
			mJpgThreadIF = 1;
		} else {
			if (mColor == 0) {
				mJpgThreadIF = 0;
			} else if (mColor == 1) {
				mJpgThreadIF = 9;
			} else if (mColor == 2) {
				mJpgThreadIF = 18;
			} else if (mColor == 3) {
				mJpgThreadIF = 27;
			} else if (mColor == 4) {
				mJpgThreadIF = 34;
			} else {
				mJpgThreadIF = 0;
			}
			mJpgThreadIF += tile.rank - 1;
		}
		if (mJpgThreadIF >= 0) {
			if (mJpgThreadIF < 34) {
				canvas.save();
				Bitmap mFinishBitmap;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -20, canvas, x, y, right);
					mFinishBitmap = bottomTiles[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else if (side == 1) {
					int right = x + mStrLeftDraw[0].getWidth();
					TileLayout.clipToTileTrimmed(mStrLeftDraw[0], y, -20, canvas, x,
							y, right);
					mFinishBitmap = mStrLeftDraw[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					mFinishBitmap = topTiles[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else {
					if (side == 3) {
						mMin = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, mMin);
						mFinishBitmap = rightTiles[mJpgThreadIF];
						JoyDraw(canvas, mFinishBitmap, x, y, null);
					}
				}
				canvas.restore();
			}
		}

	}

	/**
	 * This variant knows only suits 0..2. Any other suit, including 3 and 4, lands in the suit-0
	 * range. Side 0 trims by -14 and side 1 by -13.
	 */
	public void DrawCCMjNullM(Canvas canvas, Tile tile, int x, int y, int side) {
		boolean mFinishBitmap;
		char mColor = tile.suit;
		int mIvTilesRect;
		if (mColor == 0 && tile.rank == 0) {
			mFinishBitmap = true;
		} else {
			mFinishBitmap = false;
		}
		if (mFinishBitmap) {
			mIvTilesRect = 1;
		} else {
			if (mColor == 0) {
				mIvTilesRect = 0;
			} else if (mColor == 1) {
				mIvTilesRect = 9;
			} else if (mColor == 2) {
				mIvTilesRect = 18;
			} else {
				mIvTilesRect = 0;
			}
			mIvTilesRect += tile.rank - 1;
		}
		if (mIvTilesRect >= 0) {
			// The bound of 27 covers three suits of nine ranks each, so an empty tile (index 1)
			// still passes.
			if (mIvTilesRect < 27) {
				canvas.save();
				Bitmap mMin;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, right);
					mMin = bottomTiles[mIvTilesRect];
					JoyDraw(canvas, mMin, x, y, null);
				} else if (side == 1) {
					int right = x + mStrLeftDraw[0].getWidth();
					TileLayout.clipToTileTrimmed(mStrLeftDraw[0], y, -13, canvas, x,
							y, right);
					mMin = mStrLeftDraw[mIvTilesRect];
					JoyDraw(canvas, mMin, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					mMin = topTiles[mIvTilesRect];
					JoyDraw(canvas, mMin, x, y, null);
				} else {
					if (side == 3) {
						int mMin2 = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, mMin2);
						mMin = rightTiles[mIvTilesRect];
						JoyDraw(canvas, mMin, x, y, null);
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
		int mMin;
		boolean mJpgThreadIA0;
		char mColor = tile.suit;
		int mJpgThreadIF;
		if (mColor == 0 && tile.rank == 0) {
			mJpgThreadIA0 = true;
		} else {
			mJpgThreadIA0 = false;
		}
		if (mJpgThreadIA0) {
			mJpgThreadIF = 1;
		} else {
			if (mColor == 0) {
				mJpgThreadIF = 0;
			} else if (mColor == 1) {
				mJpgThreadIF = 9;
			} else if (mColor == 2) {
				mJpgThreadIF = 18;
			} else if (mColor == 3) {
				mJpgThreadIF = 27;
			} else if (mColor == 4) {
				mJpgThreadIF = 34;
			} else {
				mJpgThreadIF = 0;
			}
			mJpgThreadIF += tile.rank - 1;
		}
		if (mJpgThreadIF >= 0) {
			if (mJpgThreadIF < 34) {
				canvas.save();
				Bitmap mFinishBitmap;

				if (side == 0) {
					int right = x + bottomTiles[0].getWidth();
					TileLayout.clipToTileTrimmed(bottomTiles[0], y, -14, canvas, x, y, right);
					mFinishBitmap = bottomTiles[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else if (side == 1) {
					int right = x + mStrLeftDraw[0].getWidth();
					TileLayout.clipToTileTrimmed(mStrLeftDraw[0], y, -20, canvas, x,
							y, right);
					mFinishBitmap = mStrLeftDraw[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else if (side == 2) {
					int right = x + topTiles[0].getWidth();
					DrawHelper.TileSpacer.clipToTile(
							topTiles[0],
							y,
							canvas, x, y, right);
					mFinishBitmap = topTiles[mJpgThreadIF];
					JoyDraw(canvas, mFinishBitmap, x, y, null);
				} else {
					if (side == 3) {
						mMin = x + rightTiles[0].getWidth();
						DrawHelper.TileSpacer.clipToTile(
								rightTiles[0],
								y, canvas, x, y, mMin);
						mFinishBitmap = rightTiles[mJpgThreadIF];
						JoyDraw(canvas, mFinishBitmap, x, y, null);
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

			int mMin = changePix_X(0, this.nWidth);
			int mIvTilesRect = changePix_Y(329, this.nHeight);
			int mRjToBitmap = changePix_X(740, this.nWidth);
			int mTiletoySize = changePix_Y(110, this.nHeight);

			int mMin2 = changePix_X(550, this.nWidth);
			int mIvTilesRect2 = changePix_Y(0, this.nHeight);
			int mRjToBitmap2 = changePix_X(0, this.nWidth);
			int mTiletoySize2 = changePix_Y(110, this.nHeight);

			int mMinSelX = changePix_X(55, this.nWidth);
			int mIvTilesRectSelX = changePix_Y(339, this.nHeight);
			int mRjToBitmapSelX = changePix_X(710, this.nWidth);
			int mTiletoySizeSelX = changePix_Y(170, this.nHeight);

			int mMin2SelY = changePix_X(600, this.nWidth);
			int mIvTilesRect2SelY = changePix_Y(0, this.nHeight);
			int mRjToBitmap2SelY = changePix_X(0, this.nWidth);
			int mTiletoySize2SelY = changePix_Y(170, this.nHeight);

			int mMinMyScr = changePix_X(55, this.nWidth);
			int mIvTilesRectMyScr = changePix_Y(364, this.nHeight);
			int mRjToBitmapMyScr = changePix_X(710, this.nWidth);
			int mTiletoySizeMyScr = changePix_Y(195, this.nHeight);

			int mMin2OpScr = changePix_X(600, this.nWidth);
			int mIvTilesRect2OpScr = changePix_Y(25, this.nHeight);
			int mRjToBitmap2OpScr = changePix_X(0, this.nWidth);
			int mTiletoySize2OpScr = changePix_Y(195, this.nHeight);

			// avatars and RoleName are both indexed by engine.seatIds, so every seat id must be a
			// valid index into each array.
			Bitmap mDrawBitmapX = this.avatars[this.engine.seatIds[0]];
			JoyDraw(canvas, mDrawBitmapX, mMin, mIvTilesRect, null);
			Bitmap mDrawBitmap2 = this.avatars[this.engine.seatIds[2]];
			JoyDraw(canvas, mDrawBitmap2, mMin2, mIvTilesRect2, null);
			Paint mMinPaint = TileLayout.colorPaint(Color.WHITE);
			mMinPaint.setTextSize(Utils.changePix_Y(22));
			mMinPaint.setAntiAlias(true);

			// Role names of player 0 and the opposite player
			canvas.drawText(this.RoleName[this.engine.seatIds[0]], mMinSelX,
					mIvTilesRectSelX + Utils.changePix_Y(20), mMinPaint);
			canvas.drawText(this.RoleName[this.engine.seatIds[2]], mMin2SelY,
					mIvTilesRect2SelY + Utils.changePix_Y(20), mMinPaint);

			// me
			DrawNum(canvas, this.game.players[0].score, mMinMyScr,
					mIvTilesRectMyScr);
			// Op
			DrawNum(canvas, this.game.players[2].score, mMin2OpScr,
					mIvTilesRect2OpScr);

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

}
