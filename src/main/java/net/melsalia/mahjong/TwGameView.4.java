package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;
import layout.TileOffset;

public class TwGameView extends SurfaceView implements SurfaceHolder.Callback{
	boolean drawEnabled = true;
	Bitmap bgBitmap;
	Bitmap bgBitmap2;
	BitButtonArray buttonArray;
	BitButton button;
	public String[] RoleName;
	public String[] FanName;
	char[] charBuffer;
	GameEngine engine;
	Game game;
	int[] handCounts;
	boolean diceVisible = true;
	Bitmap[] bitmapsX;
	Bitmap[] bitmapsG;
	Bitmap bitmapD;
	Bitmap bitmapK;// 庄家
	Bitmap panelImage;
	public int nWidth = 480;
	public int nHeight = 320;
	int fanCounter = 0;
	int fanTypeCounter = 0;
	int fanScrollStart = 0;
	int maxFanLines = 10;

/** 画数字 */
public void DrawNum(Canvas canvas, int n, int left, int top) {
	// Negative values skip the digit bitmaps and are drawn as plain yellow text.
	if (n < 0) {

		Paint paint = new Paint();
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setColor(Color.YELLOW);

		canvas.drawText(Integer.toString(n), left, top + Utils.changePix_Y(20),
				paint);
		return;
	}
	int arr[] = new int[10];
	for (int i = 0; i < 10; i++)
		arr[i] = 0;
	// Only six digit places exist, so values of a million or more draw nothing.
	if (n >= 1000000)
		return;
	arr[5] = n / 100000;
	n -= arr[5] * 100000;
	arr[4] = n / 10000;
	n -= arr[4] * 10000;
	arr[3] = n / 1000;
	n -= arr[3] * 1000;
	arr[2] = n / 100;
	n -= arr[2] * 100;
	arr[1] = n / 10;
	n -= arr[1] * 10;
	arr[0] = n % 10;

	int c = 0;
	for (int i = 5; i >= 0; i--) {
		int digit = arr[i];
		if ((digit < 0) || (digit > 9)) {
		} else {
			// Leading zeros are skipped until the first non-zero digit; i == 0 still draws a lone
			// "0". For example, 305 draws 3, 0, 5 in slots 0 to 2.
			if ((c > 0) || (digit > 0) || (i == 0)) {
				JoyDraw(canvas, bitmapsG[digit],
						TileLayout.digitX(bitmapsG[0], c, left), top, null);
				c++;
			}
		}
	}
}

	/** 画即时战绩 */
	public void DrawScore(Canvas canvas) {
		Paint paint;
		// These buttons are hidden first so they stay hidden on every early return below.
		buttonArray.GetButton(13).Visibled = false;
		buttonArray.GetButton(14).Visibled = false;
		buttonArray.GetButton(5).Visibled = false;

		boolean isAction = false;
		// While any player still has a pending action, the result panel is not drawn.
		for (int i = 0; i < 4; i++) {
			if (game.players[i].action > 0) {
				isAction = true;
            }
		}

		if (game.dealerIndex == 2 && drawEnabled) {
			if (!isAction) {
				// Clearing diceVisible means message 21 is sent only once per game end. The panel
				// then waits until engine.paused is cleared.
				if (diceVisible) {
					engine.paused = true;
					engine.handler.sendEmptyMessage(21);
					diceVisible = false;// endgame
				}

				if (engine.paused) {
					buttonArray.GetButton(5).Visibled = false;
					return;
				}
				buttonArray.GetButton(5).Visibled = true;

				paint = TileLayout.createPaint(Color.WHITE);
				paint.setTextSize(changePix_Y(22));
				paint.setAntiAlias(true);
				paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
						Typeface.BOLD));
				
				int winer = - 1;
				// If several players have bhu set, the highest index wins. If none do, winer stays
				// -1 and only the draw panel is shown.
				for (int i = 0; i < 4; i++) {
					if (game.players[i].bhu) {
						winer = i;
                    }
				}
				if (winer == -1)// 流局
				{
					JoyDraw(canvas, panelImage, 0, Utils.changePix_Y(190), null);
					return;
				} else {
					buttonArray.GetButton(13).Visibled = true;
					buttonArray.GetButton(14).Visibled = true;
				}
				JoyDraw(canvas, bitmapD, 0, 0, null);

				paint.setColor(Color.GRAY);
				canvas.drawText("触摸屏幕查看底牌 ", Utils.changePix_X(80),
						Utils.changePix_Y(450), paint);
				paint.setColor(Color.YELLOW);
				canvas.drawText("100底 50/臺", Utils.changePix_X(80),
						Utils.changePix_Y(450 - 40), paint);
				paint.setColor(Color.WHITE);
				// The count shown is one less than fan.
				canvas.drawText(Integer.toString(game.players[winer].fan - 1)
						+ "臺", changePix_X(570, nWidth),
						changePix_Y(461, nHeight), paint);
				int base = 0;
				paint.setColor(Color.WHITE);

				// Rows start at 186 and step by 36 in design pixels, one row per seat.
				for (int i = 0; i < 4; i++) {
					switch (i) {
					case 0:
						base = 186;
						break;
					case 1:
						base = 222;
						break;
					case 2:
						base = 258;
						break;
					case 3:
						base = 294;
						break;

					}
					int t1 = changePix_Y(base, nHeight);
					int mf = 0;
					// The last seat with m_nMenFeng == 1 gets the dealer mark. If no seat has it,
					// mf stays 0 and seat 0 is marked.
					for (int j = 0; j < 4; j++) {
						if (game.players[j].m_nMenFeng == 1)
							mf = j;
					}
					if (mf == i) {
						JoyDraw(canvas, bitmapK, changePix_X(70, nWidth), t1, null);
					}
					t1 = t1 + changePix_Y(20, nHeight);
					if (i == 0) {
						canvas.drawText("我", changePix_X(110, nWidth),
								t1, paint);
					} else {
						if (engine.loggedIn) {
							canvas
									.drawText(
											engine.playerNames[i],
											changePix_X(110), t1,
											paint);
						} else {
							if (i == 1) {
								canvas.drawText("下家", changePix_X(110), t1, paint);
							}

							else if (i == 2) {
								canvas.drawText("對家", changePix_X(110), t1, paint);
							} else if (i == 3) {
								canvas.drawText("上家", changePix_X(110), t1, paint);
							} else {
								canvas.drawText(RoleName[engine.seatIds[i]],
										changePix_X(110), t1,
										paint);
							}
						}
					}
					canvas.drawText(Integer.toString(game.players[i].currscore),
							changePix_X(300), t1, paint);
				}

				changePix_Y(156);
				PlayerHand pG = game.players[winer];
				DrawCCMj(canvas, pG.extraTile,
						changePix_X(610),
						changePix_Y(5), 0);

				int nX = changePix_X(45);
				int nY = changePix_Y(73);
				

				if (pG.sideIndex == 0) {
					for (int j = 0; j < pG.gMjNum; j++) {
						if (pG.gMj[j].count <= 3) {
							for (int k = 0; k < pG.gMj[j].count; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += bitmapsX[0].getWidth();
							}
						} else {
							// Only three widths are advanced, so a four-tile group takes the same
							// width as a triple.
							for (int k = 0; k < 3; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += bitmapsX[0].getWidth();
							}
							// 第四张牌叠在上方
							DrawCCMj(canvas, pG.gMj[j].tiles[3],
									TileOffset.digitLeft(bitmapsX[0], 2, nX), nY
									- changePix_Y(12),
									0);
						}

						nX += changePix_X(3);
					}

					for (int j = 0; j < pG.CardNum; j++) {
						DrawCCMj(canvas, pG.Mj[j], nX, nY, 0);
						nX = nX + bitmapsX[0].getWidth();
					}
					DrawCCMj(canvas, pG.extraTile, nX + changePix_X(10), nY, 0);
				}

				if (pG.sideIndex != 0) {
					for (int j = 0; j < pG.gMjNum; j++) {
						if (pG.gMj[j].count <= 3) {
							for (int k = 0; k < pG.gMj[j].count; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += bitmapsX[0].getWidth();
							}
						} else {
							for (int k = 0; k < 3; k++) {
								DrawCCMj(canvas, pG.gMj[j].tiles[k], nX, nY,
										0);
								nX += bitmapsX[0].getWidth();
							}
							// 第四张牌叠在上方
							DrawCCMj(canvas, pG.gMj[j].tiles[3],
									TileOffset.digitLeft(bitmapsX[0], 2, nX), nY
									- changePix_Y(12),
									0);
						}

						nX += changePix_X(3);
					}

					for (int j = 0; j < pG.sideIndex; j++) {
						if (pG.m_MaxGetMj[j].count <= 3) {
							for (int k = 0; k < pG.m_MaxGetMj[j].count; k++) {
								int c = pG.m_MaxGetMj[j].colors[k];
								DrawCCMj(canvas, c == 1 ? pG.m_MaxGetMj[j].tiles[k]
										: pG.m_MaxGetMj[j].tiles[k],
										nX, nY, 0);
								nX += bitmapsX[0].getWidth();
							}
						} else {
							for (int k = 0; k < pG.m_MaxGetMj[j].count; k++) {
								int c = pG.m_MaxGetMj[j].colors[k];
								DrawCCMj(canvas, c == 1 ? pG.m_MaxGetMj[j].tiles[k]
										: pG.m_MaxGetMj[j].tiles[k],
										nX, nY, 0);
								nX += bitmapsX[0].getWidth();
							}
							DrawCCMj(
									canvas,
									pG.m_MaxGetMj[j].colors[3] == 1 ? pG.m_MaxGetMj[j].tiles[3]
											: pG.m_MaxGetMj[j].tiles[3],
									TileOffset.digitLeft(bitmapsX[0], 2, nX),
									nY
											- changePix_Y(12), 0);

						}
						nX += changePix_X(3);
					}
				}

				if (pG.m_nBuhua > 0) {
					pG.hiddenSet[81] = true;
				}
				fanCounter = 0;
				fanTypeCounter = 0;
				int t1 = changePix_Y(160);

				// Only flags 0 to 39 are listed. fanCounter counts every set flag, but flags up to
				// fanScrollStart are skipped when drawing.
				for (int i = 0; i < 40; i++) {

					if (pG.hiddenSet[i]) {
						fanCounter++;

						if (fanCounter > fanScrollStart) {
							fanTypeCounter++;
							// At most maxFanLines entries are drawn, then the method returns.
							if (fanTypeCounter >= maxFanLines + 1)
								return;

							String fansc;
							if (i == 10) {
								fansc = "連"
										+ Integer
												.toString(game.m_nLastLianZhuang)
										+ "拉"
										+ Integer
												.toString(game.m_nLastLianZhuang);
							} else if (i == 5) {
								// When flag 23 is also set, entry 5 gets a different label and
								// scores 1 instead of 2.
								if (pG.hiddenSet[23])
									fansc = "半求";
								else
									fansc = FanName[i];
							} else {
								fansc = FanName[i];
							}

							canvas
									.drawText(fansc, changePix_X(520), t1,
											paint);

							int f = 0;
							if (i == 3)
								f = 1;
							else if (i == 19)
								f = 16;
							else if (i == 20 || i == 21)
								f = 8;
							else if (i == 22)
								f = 4;
							else if (i == 18)
								f = 8;
							else if (i == 17)
								f = 5;
							else if (i == 16)
								f = 2;
							else if (i == 13 || i == 14)
								f = 8;
							else if (i == 15 || i == 8)
								f = 4;
							else if (i == 5) {
								if (pG.hiddenSet[23])
									f = 1;
								else
									f = 2;
							} else if (i == 7) {
								f = 2;
							} else if (i == 1 || i == 2 || i == 25
									|| i == 26 || i == 24 || i == 23
									|| i == 12 || i == 9) {
								f = 1;
							} else if (i == 10) {
								// lastDrawTile 3 gives (3 - 1) * 2 = 4. A value of zero or less
								// gives 0.
								f = game.lastDrawTile > 0 ? (game.lastDrawTile - 1) * 2
										: 0;
							} else if (i == 11)
							{
								f = 1;
							} else if (i == 36)
							{
								f = 8;
							} else if (i == 37)
							{
								f = 3;
							} else if (i == 38)
							{
								f = 1;
							} else if (i == 27)
							{
								// 算花牌所屬門风的個数
								f = 0;
								for (int e = 0; e < pG.m_nBuhua; e++) {
									int r = pG.tmpTiles[e].rank;
									// This folds ranks 1 to 8 onto 1 to 4. Rank 6 gives (6 - 1) %
									// 4 + 1 = 2, so it counts when m_nMenFeng is 2.
									int r2 = (r - 1) % 4 + 1;
									if (r2 == pG.m_nMenFeng)
										f++;
								}
							} else if (i == 39)
							{
								f = 1;
							} else
								f = 0;
							canvas
									.drawText(Integer.toString(f),
											changePix_X(660), t1, paint);
							// Each listed entry moves down 25 design pixels.
							t1 += changePix_Y(25);

						}
					}
				}
			}
		}
	}

}
