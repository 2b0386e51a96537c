package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class ChinaMjGameView extends SurfaceView implements SurfaceHolder.Callback {
	GameEngine gameEngine;
	Game game;

	Bitmap bgImage1;
	Bitmap bgImage2;
	Bitmap[] bottomTiles;

	BitButtonArray buttons;
	BitButton bitButton;

	Bitmap scoreBackground;
	Bitmap diceBitmap;
	Bitmap disabledMask;
	Bitmap cursorBitmap;
	int[] discardXs;
	Bitmap[] numberBitmaps;
	boolean enabled = true;

	public int mjwidth = 45;
	public int mjheight = 71;

	public int nWidth = 480;
	public int nHeight = 320;

	public int nAllLeft = 0;
	public int nAllTop = 0;

	// counters

	int fanCounter = 0;
	int offsetY = 0;
	int fanSkipCount = 0;
	int maxFanLines = 10;

	boolean isVisible = true;
	boolean autoPlayFlag = false;

	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;

	/**
	 * Draws player 0's hand right-aligned in a 480-wide layout, with one tile slot kept free at
	 * the right edge for the drawn tile or the winning tile.
	 */
	public void DrawFlatPSM(Canvas canvas) {
		// Leaves room for CardNum tiles, one spare slot and a 10px gap. For example, CardNum 4 and
		// mjwidth 45 give 480 - 180 - 45 - 10 = 245, so the tiles sit at 245..380 and the extra
		// tile at 435.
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

		// Melds are laid out from x = 0, left to right. Each group's left edge comes from the
		// previous group's position.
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

			// Only a four-tile group draws tiles[3]. It goes at the second tile's x, shifted
			// vertically, so a kong takes no more width than a pung.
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

		// After a win the winning tile takes the draw slot in place of HandMj.
		if (game.players[0].bhu) {
			Tile kcard0 = game.players[0].extraTile;
			DrawMj(canvas, kcard0, 480 - mjwidth + nAllLeft, nY0, 0);
		} else {
			if (game.players[0].bHand) {
				Tile kcard = game.players[0].HandMj;
				DrawMj(canvas, kcard, 480 - mjwidth + nAllLeft, nY0, 0);

				// The drawn tile's enabled flag is stored at index CardNum, so m_bEnabled needs at
				// least CardNum + 1 entries.
				if (game.players[0].m_bEnabled[game.players[0].CardNum] == false) {

					Bitmap bmp = disabledMask;
					JoyDraw(canvas, bmp, 480 - mjwidth + nAllLeft, nY0, null);

				}
			}

		}

	}

	/**
	 * Same layout as DrawFlatPSM but for a 1280-wide design, centred on the screen. For example,
	 * screenWidth 1920 adds (1920 - 1280) / 2 = 320 to every x. The gap before the draw slot here
	 * is 8px, not 10.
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
	 * Negative values are drawn as yellow text. Values of 1,000,000 or more draw nothing. Anything
	 * else is split into six decimal digits and drawn with the digit bitmaps.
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

		int nNumRight = 0;

		int[] chipIndex = new int[10];

		for (int i = 0; i < 10; i++)
			chipIndex[i] = 0;

		if (nValue >= (nBaseValue * 10))
			return;

		// chipIndex[5] holds the hundred-thousands digit and chipIndex[0] the units. For example,
		// 4025 gives 0,0,4,0,2,5 from index 5 down.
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

			// The x position depends on nNumRight, the number of digits already drawn, so skipped
			// leading zeros take no space. For 4025 the inner zero is still drawn because
			// nNumRight is already 1. A value of 0 draws a single "0".
			JoyDraw(canvas, numberBitmaps[chipIndex[i]], TileLayout.offsetX(
					numberBitmaps[0], nNumRight, x), y, null);

			nNumRight++;
		}
	}

	/**
	 * Draws the end-of-round panel. Buttons 13, 14 and 5 are hidden first so that every early
	 * return leaves them hidden.
	 */
	public void DrawScore(Canvas canvas) {

		// 任何人操作的时候不显示小计
		buttons.GetButton(13).Visibled = false;
		buttons.GetButton(14).Visibled = false;
		buttons.GetButton(5).Visibled = false;

		boolean anyActionSelected = false;

		for (int i = 0; i < 4; i++) {
			if (game.players[i].action > 0)
				anyActionSelected = true;
		}

		// The panel is drawn only when game.dealerIndex is 2.
		if (game.dealerIndex != 2) {
			return;
		}
		if (enabled && !anyActionSelected) {
			// The first time through, this pauses the engine and sends message 21. Clearing
			// isVisible makes that happen once. Nothing more is drawn while the engine stays
			// paused.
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

			int indexwin = -1;

			for (int i = 0; i < 4; i++) {
				if (game.players[i].bhu)
					indexwin = i;
			}

			// When no player has bhu set, only diceBitmap is drawn and the score buttons stay
			// hidden.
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
				// The cursor marks the player whose m_nMenFeng is 1. If none match, playerSeat
				// keeps its last value, starting from 0.
				for (int k = 0; k < 4; k++) {
					if (game.players[k].m_nMenFeng == 1)
						playerSeat = k;
				}
				if (playerSeat==i) {
					JoyDraw(canvas, cursorBitmap, changePix_X(70, nWidth) + tX,
							tY, null);
				}
				tY = tY + changePix_Y(20, nHeight);

				// Player 0 is always labelled "我". The others use playerNames when logged in, and
				// otherwise RoleName indexed by seatIds.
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

			// With sideIndex 0, the melds, the concealed hand and then the winning tile are shown.
			// Otherwise the melds are followed by the first sideIndex groups of m_MaxGetMj, and
			// the concealed hand is not drawn.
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

			// This writes to the winner's state: it marks entry 81 so the flower row gets listed,
			// with its points taken from m_nBuhua.
			if (pWin.m_nBuhua > 0) {
				pWin.hiddenSet[81] = true;

			}

			// fanCounter runs across both lists, so fanSkipCount scrolls past the first rows of
			// the combined list. offsetY caps the drawn rows at maxFanLines. Once the first loop
			// breaks, the second loop draws nothing more.
			fanCounter = 0;
			offsetY = 0;
			tX = 0;
			tY = changePix_Y(160) + 0;
			for (int n = 1; n <= 88; n++) {
				if ((pWin.hiddenSet[n] == true)) {
					fanCounter++;
					if (fanCounter > fanSkipCount) {
						offsetY++;
						if (offsetY >= maxFanLines + 1)
							break;
						canvas.drawText(ChinaMjGameView.this.FanName[n], tX
								+ changePix_X(520), tY, p);
						int point = 0;
						// Points depend on the index range. For example, n = 5 scores 88, n = 20
						// scores 24, n = 60 scores 2 and n = 75 scores 1.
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
			// Entries 0..6 of playerSelected use the names at HunFanName[n + 1]. They score 6 for
			// entry 0, 4 for entries 1-2 and 2 for entries 3-6.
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
	 * Version of DrawScore with fixed pixel offsets from nAllLeft/nAllTop and no changePix
	 * scaling. It does not touch the buttons or the pause flag, and it lists only the hiddenSet
	 * entries.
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

		// With no winner it returns here, so message 21 is not sent for a round without a winner.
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

		// With sideIndex 0 the winning tile is not repeated after the hand; it appears only at the
		// top.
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

		// Same side effect as in DrawScore: entry 81 is set on the winner's state.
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
		
		
		// Message 21 is sent only once, after the panel has been drawn; clearing isVisible stops
		// it from repeating.
		if (isVisible) {
			gameEngine.handler.sendEmptyMessage(21);
			
			isVisible = false;

		}
		return;

	}
}
