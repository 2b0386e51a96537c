package net.melsalia.mahjong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;

public class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	Bitmap tableBitmap;
	Bitmap[] leftGivedTiles;
	Bitmap[] rightTiles;
	Bitmap[] topTiles;
	Bitmap[] handTiles;
	Bitmap[] bottomTiles;
	IntPair[] buttonPositions;
	BitButton actionButton;
	Bitmap[] clockBitmaps;
	Bitmap[] digitImages;

	boolean isReady = false;
	boolean inputLocked;
	boolean[] playerAutoPlay;
	int[] flowerCounts;
	public String[] RoleName;
	public String[] FanName;
	public String[] HunFanName;

	public int mjwidth;
	public int mjheight;
	public int nWidth;
	public int nHeight;
	public int nAllLeft;
	public int nAllTop;

	Game game;
	Context appContext;
	int[] handOrder;
	int[] tileValues;
	Tile currentTile;
	GameEngine engine;
	int timeoutMs = 50;
	int fontSize;
	char[] charBuffer;
	Runnable refreshTask;
	boolean autoPlay = false;
	boolean dragging;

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

		if (i <= nWidthStart + mjwidth * nCardNum)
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
}
