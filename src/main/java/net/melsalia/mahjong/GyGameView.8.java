package net.melsalia.mahjong;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GyGameView extends SurfaceView implements SurfaceHolder.Callback {
	public int mjwidth = 45;
	public int mjheight = 71;

	public int nWidth = 480;
	public int nHeight = 320;

	public int nAllLeft = 0;
	public int nAllTop = 0;

	Bitmap bitmapY;
	Bitmap[] bottomTiles;

	/**
	 * Redraws only the tile being dragged, one tile height above the hand row. It goes at its own
	 * slot, or at the right edge for the drawn tile.
	 */
	public void DrawPSSelect(Canvas canvas) {
		int tempx = 0;
		int tempy = 0;
		if (nWidth >= 800) {
			if (game.players[0].bhu) {
				tempx = Utils.changePix_X(800) - mjwidth * game.players[0].CardNum
						+ nAllLeft;
			} else {
				// Leaves a 20-unit gap before the hand slot. After a win (bhu) the row sits flush
				// right with no slot.
				tempx = TileLayout
								.startX(game.players[0].CardNum, mjwidth,
										Utils.changePix_X(800), mjwidth)
						- Utils.changePix_X(20)
						+ nAllLeft;
			}
			tempy = nAllTop + Utils.changePix_Y(480) - mjheight;
			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (draggingMj && game.players[0].SelectIndex == i)
					DrawMj(canvas, game.players[0].Mj[i], tempx + i * mjwidth,
							tempy - mjheight, 0);
			}
			if (game.players[0].bHand && draggingMj
					&& game.players[0].SelectIndex == game.players[0].CardNum)
				DrawMj(canvas, game.players[0].HandMj, nAllLeft
						+ Utils.changePix_X(800) - mjwidth, tempy - mjheight, 0);
		} else {
			tempx = mjwidth;
			// The row ends one tile width plus 10 short of 480, which leaves room for the
			// drawn-tile slot.
			tempx = nAllLeft + 480 - tempx * game.players[0].CardNum - mjwidth
					- 10;
			if (game.players[0].bhu)
				tempx = 480 - mjwidth * game.players[0].CardNum + nAllLeft;
			tempy = 320 - mjheight + nAllTop;
			for (int i = 0; i < game.players[0].CardNum; i++) {
				if (draggingMj && game.players[0].SelectIndex == i)
					DrawMj(canvas, game.players[0].Mj[i], tempx + i * mjwidth,
							tempy - mjheight, 0);
			}
			if (game.players[0].bHand && draggingMj
					&& game.players[0].SelectIndex == game.players[0].CardNum)
				DrawMj(canvas, game.players[0].HandMj, nAllLeft + 480
						- mjwidth, tempy - mjheight, 0);
		}
	}

	/**
	 * Slot suffixes 1 to 3 match seat numbers 1 to 3.
	 */
	public void DrawPlayCurrMj(Canvas canvas) {
		int tempx, tempy;
		tempx = changePix_X(370, nWidth);
		tempy = changePix_Y(280, nHeight);
		int tempx1 = changePix_X(615, nWidth);
		int tempy1 = changePix_Y(150, nHeight);
		int tempx2 = changePix_X(370, nWidth);
		int tempy2 = changePix_Y(88, nHeight);
		int tempx3 = changePix_X(130, nWidth);
		int tempy3 = changePix_Y(150, nHeight);
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	/**
	 * Same seat order as DrawPlayCurrMj, but with fixed unscaled offsets. The M and Pad variants
	 * differ only in their numbers.
	 */
	public void DrawPlayCurrMjH(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 450;
		tempy = nAllTop + 372;
		int tempx1 = nAllLeft + 770;
		int tempy1 = nAllTop + 205;
		int tempx2 = nAllLeft + 450;
		int tempy2 = nAllTop + 90 + 30;
		int tempx3 = nAllLeft + 150;
		int tempy3 = nAllTop + 205;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjM(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 220;
		tempy = nAllTop + 180;
		int tempx1 = nAllLeft + 370;
		int tempy1 = nAllTop + 105;
		int tempx2 = nAllLeft + 220;
		int tempy2 = nAllTop + 30 + 30;
		int tempx3 = nAllLeft + 70;
		int tempy3 = nAllTop + 105;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {

				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	public void DrawPlayCurrMjPad(Canvas canvas) {
		int tempx, tempy;
		tempx = nAllLeft + 600;
		tempy = nAllTop + 450;
		int tempx1 = nAllLeft + 1000;
		int tempy1 = nAllTop + 250;
		int tempx2 = nAllLeft + 590;
		int tempy2 = nAllTop + 100 + 30;
		int tempx3 = nAllLeft + 190;
		int tempy3 = nAllTop + 280;
		for (int i = 0; i < 4; i++) {
			if (game.players[i].bDrawPlay) {
				switch (i) {
				case 0:
					DrawMj(canvas, game.players[0].PlayedMj, tempx, tempy, 0);
					break;
				case 1:
					DrawMj(canvas, game.players[1].PlayedMj, tempx1, tempy1, 0);
					break;
				case 2:
					DrawMj(canvas, game.players[2].PlayedMj, tempx2, tempy2, 0);
					break;
				case 3:
					DrawMj(canvas, game.players[3].PlayedMj, tempx3, tempy3, 0);
					break;
				}
			}
		}
	}

	/**
	 * drawText takes a baseline, so the 20-unit offset lets y act as the top of the number. A new
	 * Paint is allocated on every call.
	 */
	public void DrawShuzi(Canvas canvas, int Num, int x, int y) {
		Paint paint = new Paint();
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		canvas.drawText(Integer.toString(Num), x, y + Utils.changePix_Y(20), paint);
	}

	/**
	 * Seat 2 uses the (296, 106) pair and seat 1 the (624, 117) pair, so the suffixes on these
	 * locals do not follow seat numbers.
	 */
	public void DrawTing(Canvas canvas) {
		int tempx, tempy;
		tempx = changePix_X(724, nWidth);
		tempy = changePix_Y(340, nHeight);
		int tempx1 = changePix_X(296, nWidth);
		int tempy1 = changePix_Y(106, nHeight);
		int tempx2 = changePix_X(624, nWidth);
		int tempy2 = changePix_Y(117, nHeight);
		int tempx3 = changePix_X(140, nWidth);
		int tempy3 = changePix_Y(117, nHeight);
		if (game.players[0].initFlag)
			JoyDraw(canvas, bitmapY, tempx, tempy, null);
		if (game.players[2].initFlag)
			JoyDraw(canvas, bitmapY, tempx1, tempy1, null);
		if (game.players[1].initFlag)
			JoyDraw(canvas, bitmapY, tempx2, tempy2, null);
		if (game.players[3].initFlag)
			JoyDraw(canvas, bitmapY, tempx3, tempy3, null);
	}

	public void DrawTingM(Canvas canvas) {
		if (game.players[0].initFlag)
			JoyDraw(canvas, bitmapY, nAllLeft + 444, nAllTop + 247, null);
		if (game.players[2].initFlag)
			JoyDraw(canvas, bitmapY, nAllLeft + 134, nAllTop + 75, null);
		if (game.players[1].initFlag)
			JoyDraw(canvas, bitmapY, nAllLeft + 400, nAllTop + 100, null);
		if (game.players[3].initFlag)
			JoyDraw(canvas, bitmapY, nAllLeft + 93, nAllTop + 100, null);
	}

	BitButton actionButton;
	BitButtonArray buttons;
	GyGame game;
	GameEngine engine;
	int[] intBuffer;
	char[] charBuffer;
	boolean draggingMj = false;

	/**
	 * Only an exact 1280x720 screen uses decodeBgResource123; every other size goes through
	 * decode1280x.
	 */
	public Bitmap From1280(Resources RE, int mp) {
		if (MelsaliaApplication.getInstance().screenWidth == 1280
				&& MelsaliaApplication.getInstance().screenHeight == 720) {
			return Utils.decodeBgResource123(RE, mp);
		} else {
			return Utils.decode1280x(RE, mp);
		}
	}

	/**
	 * Returns the hand index under (x, y), CardNum for the drawn-tile slot at the right edge, or
	 * -1 for a miss or a disabled tile.
	 */
	public int GetChoose(int x, int y) {

		int tempx, tempy;
		tempx = nAllLeft + 480 - mjwidth * game.players[0].CardNum - mjwidth
				- 10;
		// The wide layout measures x from 0 without nAllLeft, unlike the small layout.
		if (nWidth >= 800) {
			tempx = 0
					+ TileLayout.startX(game.players[0].CardNum, mjwidth,
							changePix_X(800), mjwidth) - changePix_X(20);
			tempy = changePix_Y(480) - mjheight - changePix_Y(10);
		} else {
			tempy = nHeight - mjheight - 10;
		}
		if (x < tempx)
			return -1;
		if (y >= tempy && y <= tempy + mjheight) {
			// Touches between the end of the row and the right-edge slot hit nothing.
			if (x > tempx + mjwidth * game.players[0].CardNum) {
				if (game.players[0].bHand) {
					if (nWidth >= 800) {
						if (x >= 0 + changePix_X(800) - mjwidth
								&& x <= 0 + changePix_X(800))
							if (!game.players[0].m_bEnabled[game.players[0].CardNum])
								return -1;
							else
								return game.players[0].CardNum;
					} else {
						if (x >= nAllLeft + 480 - mjwidth
								&& x <= nAllLeft + 480)
							if (!game.players[0].m_bEnabled[game.players[0].CardNum])
								return -1;
							else
								return game.players[0].CardNum;
					}
				}
				return -1;
			} else {
				// Example: with tempx 100 and mjwidth 45, x = 190 gives index 2.
				int tempn1 = (x - tempx) / mjwidth;
				if (!game.players[0].m_bEnabled[tempn1]) {
					return -1;
				} else
					return tempn1;
			}
		} else
			return -1;
	}

	/**
	 * Unpacks one engine snapshot from charBuffer at fixed offsets: [0] status, [1..54] table
	 * tiles, [55] the choose flag, then per-player blocks from index 100, then buttons, turn and
	 * dice. Moving any read shifts every field after it.
	 */
	public void GetGameInfo() {

		Log.v("123", "GameView::GetGameInfo");
		engine.getgameinfo(charBuffer);
		Log.v("123", "activity.getgameinfo(arr) ok");
		game.gameStatus = charBuffer[0];
		// status 2 is the score screen
		if (game.gameStatus == 2) {
			Log.v("123", "game.gamestatus==Game.gsScore");
			buttons.GetButton(5).Visibled = true;
			// The per-button loop further down sets visibility of buttons 0 to 5 again from the
			// buffer.
			for (int i = 0; i <= 4; i++) {
				buttons.GetButton(i).Visibled = false;
			}
			GetGameScore();
		}
		int n1 = 1;
		int n2 = 0;
		for (int i = 0; i < 54; i++) {
			game.tableMj[i] = charBuffer[n1++];
		}
		if (charBuffer[n1++] == 1) {
			game.bAllowChoose = true;
			Log.v("123", "bAllowChoose");
		} else
			game.bAllowChoose = false;
		// Player data always starts at 100, wherever n1 stopped; n1 is 56 at this point.
		n2 = 100;
		for (int i = 0; i < 4; i++) {
			game.players[i].CardNum = charBuffer[n2++];
			Log.v("123", "who=" + Integer.toString(i) + " cardnum="
					+ Integer.toString(game.players[i].CardNum));
			for (int j = 0; j < game.players[i].CardNum; j++) {
				game.players[i].Mj[j].value = charBuffer[n2++];
				game.players[i].Mj[j].kind = charBuffer[n2++];
			}
			if (charBuffer[n2++] == 1)
				game.players[i].bHand = true;
			else
				game.players[i].bHand = false;
			game.players[i].HandMj.value = charBuffer[n2++];
			game.players[i].HandMj.kind = charBuffer[n2++];
			if (charBuffer[n2++] == 1)
				game.players[i].bhu = true;
			else
				game.players[i].bhu = false;
			game.players[i].humj.value = charBuffer[n2++];
			game.players[i].humj.kind = charBuffer[n2++];
			game.players[i].gMjNum = charBuffer[n2++];
			for (int j = 0; j < game.players[i].gMjNum; j++) {
				game.players[i].gMj[j].type = charBuffer[n2++];
				game.players[i].gMj[j].mj.value = charBuffer[n2++];
				game.players[i].gMj[j].mj.kind = charBuffer[n2++];
			}
			game.players[i].GivedMjNum = charBuffer[n2++];
			for (int j = 0; j < game.players[i].GivedMjNum; j++) {
				game.players[i].GivedMj[j].value = charBuffer[n2++];
				game.players[i].GivedMj[j].kind = charBuffer[n2++];
			}
			// Reads CardNum + 1 flags. The extra one, at index CardNum, enables the drawn hand
			// tile and is the flag GetChoose checks for the hand slot. A 13-tile player with no
			// melds or discards takes 55 chars in all.
			for (int j = 0; j <= game.players[i].CardNum; j++) {
				if (charBuffer[n2++] == 1)
					game.players[i].m_bEnabled[j] = true;
				else
					game.players[i].m_bEnabled[j] = false;
			}
			if (charBuffer[n2++] == 1)
				game.players[i].bDrawPlay = true;
			else
				game.players[i].bDrawPlay = false;
			game.players[i].PlayedMj.value = charBuffer[n2++];
			game.players[i].PlayedMj.kind = charBuffer[n2++];
			game.players[i].action = charBuffer[n2++];
			game.players[i].actionArg = charBuffer[n2++];
			if (charBuffer[n2++] == 1)
				game.players[i].initFlag = true;
			else
				game.players[i].initFlag = false;
		}
		int tempn1 = 0;
		for (int i = 0; i <= 5; i++) {
			if (charBuffer[n2++] == 1) {
				buttons.GetButton(i).Visibled = true;
			} else {
				buttons.GetButton(i).Visibled = false;
			}
			if (charBuffer[n2++] == 1) {
				buttons.GetButton(i).Enabled = true;
			} else {
				buttons.GetButton(i).Enabled = false;
			}
		}
		// tempn1 counts the 8 chars read below. n2 is advanced by it only after the button layout,
		// so the turn flag comes right after them.
		tempn1 = 0;
		for (int i = 0; i <= 2; i++) {
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Visibled = true;
			} else {
				buttons.GetButton(9 + i).Visibled = false;
			}
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Enabled = true;
			} else {
				buttons.GetButton(9 + i).Enabled = false;
			}
		}
		for (int i = 0; i <= 0; i++) {
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Visibled = true;
			} else {
				buttons.GetButton(9 + i).Visibled = false;
			}
			if (charBuffer[n2 + tempn1++] == 1) {
				buttons.GetButton(9 + i).Enabled = true;
			} else {
				buttons.GetButton(9 + i).Enabled = false;
			}
		}

		// Button 4 is always hidden, whatever the buffer says.
		buttons.GetButton(4).Visibled = false;
		// With button 3 shown, buttons 0, 1, 2 and 9 appear only if enabled. They are packed right
		// to left in 75-unit steps from 680: with all shown, 9 sits at 605, 2 at 530, 1 at 455 and
		// 0 at 380. If 9 is hidden, 2 takes 605.
		if (buttons.GetButton(3).Visibled) {
			buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;
			buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
			buttons.GetButton(9).Visibled = buttons.GetButton(9).Enabled;
			buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			buttons.SetButtonPos(3, changePix_X(680), changePix_Y(300));
			int rq = 1;
			if (buttons.GetButton(9).Visibled) {
				buttons.SetButtonPos(9, changePix_X(605), changePix_Y(300));
				rq = 2;
			}
			if (buttons.GetButton(2).Visibled) {
				buttons.SetButtonPos(2, changePix_X(680 - rq * 75),
						changePix_Y(300));
				rq++;
			}
			if (buttons.GetButton(1).Visibled) {
				buttons.SetButtonPos(1, changePix_X(680 - rq * 75),
						changePix_Y(300));
				rq++;
			}
			if (buttons.GetButton(0).Visibled) {
				buttons.SetButtonPos(0, changePix_X(680 - rq * 75),
						changePix_Y(300));
			}
		}
		n2 += tempn1;

		if (charBuffer[n2++] == 1) {
			game.bTurnFlag = true;
		} else
			game.bTurnFlag = false;
		game.WhoIsOnTurn = charBuffer[n2++];
		Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(game.WhoIsOnTurn));

		game.sezipoint[0] = charBuffer[n2++];
		game.sezipoint[1] = charBuffer[n2++];
		game.seziValue = charBuffer[n2++];
		// Net seat data is fetched only after the local snapshot is fully parsed.
		if (engine.bNetGame) {
			GetNetGameInfo();
		}
	}

	/**
	 * Score layout: [0] m_nJiMj, then [1] kind and [2] value, the reverse of charBuffer's
	 * value-then-kind order. Each player then takes 27 ints, so parsing ends at index 111 of 200.
	 */
	public void GetGameScore() {

		int arr[] = new int[200];
		engine.getgamepalyerscore(arr);
		game.m_nJiMj = arr[0];
		game.m_JiMj.kind = (char) arr[1];
		game.m_JiMj.value = (char) arr[2];
		int i = 3;
		for (int j = 0; j < 4; j++) {
			game.players[j].currscore = arr[i++];
			game.players[j].score = arr[i++];
			game.players[j].gen = arr[i++];
			game.players[j].m_nMendou = arr[i++];
			game.players[j].m_nZhuanwandou = arr[i++];
			game.players[j].m_nDiandou = arr[i++];
			game.players[j].m_nHuodongji = arr[i++];
			game.players[j].m_nChongfengji = arr[i++];
			game.players[j].m_nGudingj = arr[i++];
			game.players[j].m_bRedou = arr[i++];
			game.players[j].m_bChongfengpay = arr[i++];
			if (arr[i++] == 1)
				game.players[j].bhu = true;
			else
				game.players[j].bhu = false;
			if (arr[i++] == 1)
				game.players[j].bting = true;
			else
				game.players[j].bting = false;
			if (arr[i++] == 1)
				game.players[j].bzimo = true;
			else
				game.players[j].bzimo = false;
			boolean hutype[] = new boolean[12];
			for (int t = 0; t < 12; t++) {
				if (arr[i++] == 1) {
					hutype[t] = true;
				} else
					hutype[t] = false;
				game.players[j].gethutype[t] = hutype[t];
			}
			// Only entries 0 to 6 go into hutype. Entries 7, 9 and 10 set single flags, and 8 and
			// 11 are kept only in gethutype.
			for (int t = 0; t <= 6; t++)
				game.players[j].hutype[t] = hutype[t];
			game.players[j].bExtraHuType = hutype[7];
			game.players[j].bSpecialHuType = hutype[9];
			game.players[j].bBonusHuType = hutype[10];
			if (arr[i++] == 1)
				game.players[j].bScoreMark = true;
			else
				game.players[j].bScoreMark = false;
		}
		// i is 111 here, one past the last player field.
		Log.v("1234", "GetGameScore" + arr[i]);
	}

	/**
	 * Each seat takes three chars, starting at index 3. Only the third is read, so the flags sit
	 * at 5, 8, 11 and 14.
	 */
	public void GetNetGameInfo() {
		Log.v("123", "GameView::GetNetGameInfo");
		char[] temparr = new char[1000];
		int tempn1 = 3;
		engine.netgetgameinfo(temparr);
		Log.v("123", "GameView::GetNetGameInfo 1");
		for (int i = 0; i < 4; i++) {
			// two per-player values are skipped
			tempn1 += 2;
			if (temparr[tempn1++] == 1) {
				engine.seatIds[i] = 6;
			} else {
				engine.seatIds[i] = 0;
			}
		}
		Log.v("123", "GameView::GetNetGameInfo ok");
	}
}
