package net.melsalia.mahjong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TwGameView extends SurfaceView
        implements SurfaceHolder.Callback {

    Bitmap[] leftMjBitmaps;
    Bitmap[] avatarBitmaps;
    Bitmap[] actionBitmaps;
    IntPair[] actionPositions;
    Bitmap[] cardBitmaps;
    Bitmap[] boardBitmaps;
    BitButton popupButton;
    Bitmap backgroundBitmap;
    Bitmap scoreBackground;
    Bitmap[] bottomMjBitmaps;
    Bitmap[] backMjBitmaps;
    Bitmap[] backHandImages;
    boolean[] playerReady = new boolean[4];
    int[] seatScores = new int[4];
    public int mjwidth = 45;
    public int mjheight = 71;
    public int nWidth = 480;
    public int nHeight = 320;
    public int nAllLeft = 0;
    public int nAllTop = 0;
    private Runnable loopTask = new GameLoopTask(this);
    int frameStep = 1;
    boolean inputAvailable = false;
    Context context;
    GameEngine engine;
    boolean soundMuted;
    Game game;
    char[] charBuffer;
    int[] handValues;
    int[] handCounts;
    public String[] RoleName;
    public String[] FanName;
    public String[] HunFanName;
    Tile currentTile;

    /**
     * Maps an x from the 800-wide design layout to the view width, e.g. 400 at nWidth 1280 gives
     * 640. Multiplying before dividing keeps precision, and the result is truncated.
     */
    public int changePix_X(int inx, int nWidth) {
        return (nWidth * inx) / 800;
    }

    /**
     * Same mapping for y against a 480-high design layout, e.g. 240 at nHeight 720 gives 360.
     */
    public int changePix_Y(int iny, int nHeight) {
        return (nHeight * iny) / 480;
    }

    public TwGameView(Context context, GameEngine engine) {
        super(context);
        this.context = context;

        this.engine = engine;

        soundMuted = true;

        getHolder().addCallback(this);

        nWidth = engine.screenWidth;
        nHeight = engine.screenHeight;

        // Picks the largest design size (1280x720, 960x640, 800x480 or 480x320) the screen width
        // reaches and centres it. For example, 1920x1080 gives nAllLeft 320 and nAllTop 180.
        if (nWidth >= 1280) {
            nAllLeft = (nWidth - 1280) / 2;
            nAllTop = (nHeight - 720) / 2;
        } else if (nWidth >= 960) {
            nAllLeft = (nWidth - 960) / 2;
            nAllTop = (nHeight - 640) / 2;
        } else if (nWidth >= 800) {
            nAllLeft = (nWidth - 800) / 2;
            nAllTop = (nHeight - 480) / 2;
        } else {
            nAllLeft = (nWidth - 480) / 2;
            nAllTop = (nHeight - 320) / 2;
        }
        // A screen taller or wider than the chosen tier can still be short in the other axis, e.g.
        // 1280x700 gives -10. The offset is clamped so drawing never starts off-screen.
        if (nAllTop < 0)
            nAllTop = 0;
        if (nAllLeft < 0)
            nAllLeft = 0;
        TLog.e("screeninfo", " nAlltop nallleft nheight nwidht:" + nAllTop + "," + nAllLeft + "," + nHeight + "," + nWidth);

        game = new Game();
        charBuffer = new char[2000];
        handValues = new int[52];
        handCounts = new int[52];

        // Indexed by engine.seatIds, so every seat id must be in 0..11.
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

        // Slot 0 is never assigned and stays null, so callers must only look up ids 1..88.
        FanName = new String[89];
        FanName[1] = "圈風臺";
        FanName[2] = "門風臺";
        FanName[3] = "門清";
        FanName[4] = "不求人";
        FanName[5] = "全求人";
        FanName[6] = "花杠";
        FanName[7] = "平和";
        FanName[8] = "對對和";
        FanName[9] = "坐莊";
        FanName[10] = "連拉";
        FanName[11] = "獨聽";
        FanName[12] = "搶杠";
        FanName[13] = "字壹色";
        FanName[14] = "清壹色";
        FanName[15] = "湊壹色";
        FanName[16] = "三暗刻";
        FanName[17] = "四暗刻";
        FanName[18] = "五暗刻";
        FanName[19] = "大四喜";
        FanName[20] = "小四喜";
        FanName[21] = "大三元";
        FanName[22] = "小三元";
        FanName[23] = "自摸";
        FanName[24] = "杠上開花";
        FanName[25] = "海底撈月";
        FanName[26] = "海底摸魚";
        FanName[27] = "花牌";
        FanName[28] = "配牌花和";
        FanName[29] = "八仙過海";
        FanName[30] = "七搶壹";
        FanName[31] = "天聽";
        FanName[32] = "地聽";
        FanName[33] = "天和";
        FanName[34] = "地和";
        FanName[35] = "人和";
        FanName[36] = "嚦咕嚦咕";
        FanName[37] = "門清自摸";
        FanName[38] = "三元臺";
        FanName[39] = "聽牌";
        FanName[40] = "地聼";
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


        // Slots 8 and 9 stay null, and slot 0 is an empty name.
        HunFanName = new String[10];

        HunFanName[0] = "";
        HunFanName[1] = "混四節";
        HunFanName[2] = "混四步";
        HunFanName[3] = "混三節";
        HunFanName[4] = "混三步";
        HunFanName[5] = "無混";
        HunFanName[6] = "混龍";
        HunFanName[7] = "立直";

        // Players and their names are set up before the loop thread starts.
        for (int i = 0; i < 4; i++) {
            game.players[i].name = RoleName[engine.seatIds[i]];
            playerReady[i] = false;
            seatScores[i] = 0;
        }
        currentTile = new Tile();
        InitButton();
        engine.twsetspeed(4, 3);
        // The thread is started last, so the loop task sees every field assigned above. Moving
        // this earlier would let it run against unset fields.
        Thread t = new Thread(loopTask);
        t.start();
    }

    /**
     * Returns whether the tap at (x, y) hits an enabled tile of player 0. Input is refused while
     * the popup is shown without input, or while game.bFinished is false.
     */
    public boolean ChooseMj(int x, int y) {
        int cardnums = game.players[0].CardNum;
        int startX = 0;
        startX = TileLayout.startX(game.players[0].CardNum, mjwidth, startX + changePix_X(800), mjwidth) - changePix_X(18);
        int startY = changePix_Y(480) - mjheight - changePix_Y(10);
        if (popupButton.Visibled)
            if (!inputAvailable)
                return false;
        if (!game.bFinished)
            return false;
        if ((y >= startY) && (y <= startY + mjheight)) {
            if ((x < startX))
                return false;
            else if (x <= startX + mjwidth * game.players[0].CardNum) {
                // Column under the tap, e.g. startX 100, mjwidth 45, x 200 gives tile 2.
                int nselect = (x - startX) / mjwidth;

                PlayerState3 p = game.players[0];
                // PlayedMj is overwritten before the enabled check, so it holds the tapped tile
                // even when false is returned.
                CopyMj(p.PlayedMj, p.Mj[nselect]);
                if (!game.players[0].m_bEnabled[nselect])
                    return false;
                return true;
            } else {
                PlayerState3 p = game.players[0];
                // The drawn tile sits alone at the right edge, one tile width wide. It only counts
                // while bHand is set.
                if ((p.bHand) && (x >= (changePix_X(800) - mjwidth) + 0) && (x <= changePix_X(800) + 0)) {
                    PlayerState3 p1 = game.players[0];
                    PlayerState3 p2 = game.players[0];
                    CopyMj(p1.PlayedMj, p2.HandMj);

                    // The drawn tile's enabled flag is kept in the slot right after the CardNum
                    // hand tiles.
                    if (!(game.players[0].m_bEnabled[game.players[0].CardNum]))
                        return false;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a 20-char snapshot: [0] frameStep, [1] dealer, [2..5] CardNum, [6..9] GivedMjNum,
     * [10..13] gMjNum and [14..17] m_nBuhua per seat. [18..19] stay zero. Each value is cast to
     * char, so only its low 16 bits are sent.
     */
    public void ConnectGameReportSvr() {
        try {
            Socket socket = new Socket();
            // A 3000 ms connect timeout bounds how long the calling thread can block.
            socket.connect(new InetSocketAddress("report.gamestats.example", 8881), 3000);
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            char[] buffer = new char[20];
            for (int i = 0; i < 20; i++)
                buffer[i] = 0;
            buffer[0] = (char) frameStep;

            buffer[1] = (char) game.dealerIndex;
            for (int i = 0; i < 4; i++)
                buffer[2 + i] = (char) game.players[i].CardNum;
            for (int i = 0; i < 4; i++)
                buffer[6 + i] = (char) game.players[i].GivedMjNum;
            for (int i = 0; i < 4; i++)
                buffer[10 + i] = (char) game.players[i].gMjNum;
            for (int i = 0; i < 4; i++)
                buffer[14 + i] = (char) game.players[i].m_nBuhua;

            out.write(buffer, 0, 20);
            out.flush();
            return;
        } catch (IOException ex) {
            return;
        }
    }

    public void CopyMj(Tile dest, Tile src) {
        dest.rank = src.rank;
        dest.suit = src.suit;
    }

    public void DrawCCMj(Canvas aCanvas, Tile target, int x, int y, int mode) {
        Bitmap amj;
        // A tile with suit 0 and rank 0 is not a normal tile and keeps id 1.
        boolean isNormalMJ = (target.suit != 0) || (target.rank != 0);
        int id = 1;

// normal state
        if (isNormalMJ) {
            // offset of the suit in the 34-entry tile bitmap tables
            int suit = 0;
            switch (target.suit) {
                case 0:
                    suit = 0;
                    break;
                case 1:
                    suit = 9;
                    break;
                case 2:
                    suit = 18;
                    break;
                case 3:
                    suit = 27;
                    break;
                case 4:
                    suit = 34;
                    break;
            }
            id = (suit + target.rank) - 1;
        }
        // Bounds every lookup to the 34-entry tables. Suit 4, or an out-of-range rank, draws
        // nothing.
        if ((id < 0) || (id >= 34)) {
            return;
        }

        // Mode 0 is bottom, 1 is left, 2 is backHandImages and 3 is backMjBitmaps. Any other mode
        // draws nothing.
        if (mode == 1)
            amj = leftMjBitmaps[id];
        else if (mode == 2)
            amj = backHandImages[id];
        else if (mode == 3)
            amj = backMjBitmaps[id];
        else if (mode == 0)
            amj = bottomMjBitmaps[id];
        else
            return;
        JoyDraw(aCanvas, amj, x, y, null);
    }

    /**
     * Action codes 1..6 map to actionBitmaps[code - 1]. Other codes draw nothing. Positions are
     * whatever actionPositions last held, so the H, M or Pad variant must have set them first.
     */
    public void DrawFlatAction(Canvas aCanvas)
    {
        Bitmap amj;
        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 6:
                    amj = actionBitmaps[5];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 5:
                    amj = actionBitmaps[4];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionH(Canvas aCanvas)
    {
        Bitmap amj;
        // Every call overwrites the shared actionPositions, so the last variant drawn decides
        // where DrawFlatAction places its icons. Offsets are shifted by the centring margins.
        actionPositions[0].first = 520 + nAllLeft;
        actionPositions[0].second = 372 + nAllTop;
        actionPositions[1].first = 774 + nAllLeft;
        actionPositions[1].second = 300 + nAllTop;
        actionPositions[2].first = 530 + nAllLeft;
        actionPositions[2].second = 110 + nAllTop;
        actionPositions[3].first = 154 + nAllLeft;
        actionPositions[3].second = 300 + nAllTop;

        IntPair cp;
        for (int i = 0; i < 4; i++) {
            // Only codes 1..4 are drawn here, while DrawFlatAction also handles 5 and 6.
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionM(Canvas aCanvas)
    {
        Bitmap amj;

        // Positions for the smaller layout, shifted by the centring margins.
        actionPositions[0].first = 220 + nAllLeft;
        actionPositions[0].second = 160 + nAllTop;
        actionPositions[1].first = 370 + nAllLeft;
        actionPositions[1].second = 105 + nAllTop;
        actionPositions[2].first = 220 + nAllLeft;
        actionPositions[2].second = 60 + nAllTop;
        actionPositions[3].first = 70 + nAllLeft;
        actionPositions[3].second = 105 + nAllTop;

        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void DrawFlatActionPad(Canvas aCanvas)
    {
        Bitmap amj;
        // Positions for the pad layout, shifted by the centring margins.
        actionPositions[0].first = 757 + nAllLeft;
        actionPositions[0].second = 435 + nAllTop;
        actionPositions[1].first = 1015 + nAllLeft;
        actionPositions[1].second = 150 + nAllTop;
        actionPositions[2].first = 745 + nAllLeft;
        actionPositions[2].second = 100 + nAllTop;
        actionPositions[3].first = 250 + nAllLeft;
        actionPositions[3].second = 200 + nAllTop;
        IntPair cp;
        for (int i = 0; i < 4; i++) {
            switch (game.players[i].action) {
                case 4:
                    amj = actionBitmaps[3];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 3:
                    amj = actionBitmaps[2];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 2:
                    amj = actionBitmaps[1];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                case 1:
                    amj = actionBitmaps[0];
                    cp = actionPositions[i];
                    JoyDraw(aCanvas, amj, cp.first, cp.second, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Places each seat's avatar and score box from 800x480 design coordinates scaled to the view.
     * The avatar is chosen by that seat's id.
     */
    public void DrawFlatAvatar(Canvas aCanvas) {
        int x0 = changePix_X(0, nWidth), y0 = changePix_Y(329, nHeight);
        int x1 = changePix_X(740, nWidth), y1 = changePix_Y(130, nHeight);
        int x2 = changePix_X(545, nWidth), y2 = changePix_Y(0, nHeight);
        int x3 = changePix_X(0, nWidth), y3 = changePix_Y(130, nHeight);

        int sx0 = changePix_X(55, nWidth), sy0 = changePix_Y(339, nHeight);
        int sx1 = changePix_X(725, nWidth), sy1 = changePix_Y(190, nHeight);
        int sx2 = changePix_X(600, nWidth), sy2 = changePix_Y(0, nHeight);
        int sx3 = changePix_X(0, nWidth), sy3 = changePix_Y(190, nHeight);

        int scx0 = changePix_X(55, nWidth), scy0 = changePix_Y(364, nHeight);
        // Seat 1's score box is right-aligned by subtracting its bitmap width from the scaled
        // right edge.
        int scx1 = changePix_X(800, nWidth) - scoreBackground.getWidth(), scy1 = changePix_Y(193, nHeight);
        int scx2 = changePix_X(600, nWidth), scy2 = changePix_Y(35, nHeight);
        int scx3 = changePix_X(0, nWidth), scy3 = changePix_Y(193, nHeight);

        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[0]], x0, y0, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[1]], x1, y1, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[2]], x2, y2, null);
        JoyDraw(aCanvas, avatarBitmaps[engine.seatIds[3]], x3, y3, null);

        JoyDraw(aCanvas, scoreBackground, scx0, scy0, null);
        JoyDraw(aCanvas, scoreBackground, scx1, scy1, null);
        JoyDraw(aCanvas, scoreBackground, scx2, scy2, null);
        JoyDraw(aCanvas, scoreBackground, scx3, scy3, null);
        // Scores are drawn at a fixed inset inside each score box.
        DrawNum(aCanvas, game.players[0].score, scx0 + Utils.changePix_X(25), scy0 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[1].score, scx1 + Utils.changePix_X(25), scy1 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[2].score, scx2 + Utils.changePix_X(25), scy2 + Utils.changePix_Y(5));
        DrawNum(aCanvas, game.players[3].score, scx3 + Utils.changePix_X(25), scy3 + Utils.changePix_Y(5));
    }

}
