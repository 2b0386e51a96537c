/*
 * Holds one player's mahjong state: hand tiles in Mj with a parallel IsTingYong flag array,
 * discards, melds, win and scoring flags, and play preferences. The constructor allocates every
 * array and Tile object once, then calls InitBeforeNewPlay. InitBeforeNewPlay resets per-hand
 * counters and flags without reallocating, and leaves score, sex, language, userid, name and
 * m_bWantBig untouched. Sort reorders the first CardNum hand tiles through Swap, which moves rank,
 * suit and flag together so Mj and IsTingYong stay aligned.
 */
package net.melsalia.mahjong;

import java.lang.reflect.Array;

final class PlayerState {
    public static final int ITEM_HIDE_MJ = 1;

    /**
     * Hand arrays have MAX_MJ_NUM + 1 slots (15): Mj, IsTingYong, m_bSelected, m_bEnabled and
     * tempTiles. Wan, Tiao and Tong have MAX_MJ_NUM slots.
     */
    public static final int MAX_MJ_NUM = 14;
    public static final int MAX_NUM = 108;
    public static final int PE = 1;
    public static final int PN = 2;
    public static final int PS = 0;
    public static final int PW = 3;
    public static final int TIAO = 1;
    public static final int TONG = 2;
    public static final int WAN = 0;
    public static final int ZI = 3;
    /**
     * Values from 0 to 14 are used for act, and the at-prefixed values from 0 to 5 are used for
     * action. InitBeforeNewPlay resets these to actcommon and atnothing. Several groups share
     * numbers, for example WAN, PS and actcommon are all 0.
     */
    public static final int actcommon = 0;
    public static final int actcry1 = 9;
    public static final int actcry2 = 10;
    public static final int actcry3 = 11;
    public static final int actgang1 = 5;
    public static final int actgang2 = 6;
    public static final int acthu1 = 7;
    public static final int acthu2 = 8;
    public static final int actlook1 = 12;
    public static final int actlook2 = 13;
    public static final int actlook3 = 14;
    public static final int actpeng1 = 3;
    public static final int actpeng2 = 4;
    public static final int actplay1 = 1;
    public static final int actplay2 = 2;
    public static final int atchi = 5;
    public static final int atdianpao = 4;
    public static final int atgang = 2;
    public static final int athu = 3;
    public static final int atnothing = 0;
    public static final int atpeng = 1;
    /**
     * The constructor sets sex to man and language to common, and both happen to be 1.
     */
    public static final int common = 1;
    public static final int man = 1;
    public static final int sichuan = 0;
    public static final int singleroom = 3;
    public static final int song = 1;
    public static final int tiaowu = 2;
    public static final int untingpai = 0;
    public static final int woman = 0;
    public char DefaultColor;
    public char DingZhangColor;
    public char m_chSameColor;
    public char useitem;
    public int CardNum;
    public int DrawGivedMjNum;
    public int GivedMjNum;
    public int SelectIndex;
    public int act;
    public int action;
    public int currscore;
    public int fan;
    public int gMjNum;
    public int gangpos;
    public int gen;
    public int humoney;
    public int m_bChongfengpay;
    public int m_bRedou;
    public int m_nChongfengji;
    public int m_nDiandou;
    public int m_nGudingj;
    public int m_nHandTurn;
    public int m_nHuodongji;
    public int m_nMendou;
    public int m_nTingPai;
    public int m_nZhuanwandou;
    public int prevfan;
    public int rainnum;
    public int sex;
    public int language;
    public int score;
    public int userid;
    public boolean bDrawPlay;
    public boolean bHand;
    public boolean bThinkDefaultColor;
    /**
     * Parallel to Mj index by index; Sort places every flagged tile ahead of every unflagged one.
     */
    public boolean[] IsTingYong = null;
    public boolean bhu;
    public boolean bgang;
    public boolean bpeng;
    public boolean bzimo;
    public boolean bQianggang;
    public boolean bFan7, bFan9, bFan10;
    public boolean bhuazhu;
    public boolean bting;
    public boolean prevhu;
    public boolean m_bWantBig;
    public boolean m_bWantSameColor;
    public boolean m_bDecideSameColor;
    public boolean m_bStartSameColor;
    public boolean m_bWantBigPair;
    public boolean m_bWant7Pair;
    /**
     * Sizes are fixed by the constructor: hutype 8, gethutype 12, rainpay 4 by 4, raintype 4.
     */
    public boolean[] hutype;
    public boolean[] gethutype;
    public boolean[][] rainpay;
    public int[] raintype;
    public boolean[] m_bSelected;
    public boolean[] m_bEnabled;
    boolean initFlag = false;
    public int nTimer = 0;
    public int nTimerMax = 1;
    public int nColor = 0;
    public char[] Wan;
    public char[] Tiao;
    public char[] Tong;
    public int[] Num;
    public int[] m_nUseTy;
    /**
     * Fifteen Tile objects are created once in the constructor; later code changes their fields
     * rather than replacing them.
     */
    public Tile[] Mj = new Tile[15];
    public Tile[] GivedMj;
    public MeldInfo[] gMj;
    public Tile HandMj;
    public Tile PlayedMj;
    public Tile humj;
    public Tile mHandGang;
    public String name;
    public String hustring;

    /**
     * InitBeforeNewPlay resets discardIndex to -1 and all four waiting flags to false.
     */
    int discardIndex;
    Tile[] drawTiles;
    Tile[] tempTiles;
    Tile[] seatTiles;
    boolean waitingAction;
    boolean waitingDraw;
    boolean waitingPeng;
    boolean waitingGang;

    /**
     * Exchange sort over indices 0 to CardNum-1, so CardNum must not exceed 15. A flagged tile at
     * j is always swapped into i. An unflagged j is swapped in only when i is unflagged and sorts
     * after j by suit, then rank. Once slot i holds a flagged tile, no unflagged tile can displace
     * it. Example with CardNum 3: [(suit 1, rank 5), (0,7) flagged, (0,2)]. At i=0 the flagged
     * tile moves to the front, giving [(0,7), (1,5), (0,2)]. At i=1 the lower suit wins, giving
     * [(0,7), (0,2), (1,5)].
     */
    public void Sort() {
        int i;
        for (i = 0; i < this.CardNum - 1; i++) {
            int j = i;
            while (j < this.CardNum) {
                boolean tingJ = this.IsTingYong[j];
                boolean tingI = this.IsTingYong[i];
                if (tingJ || (!tingI && (this.Mj[i].suit > this.Mj[j].suit || (this.Mj[i].suit == this.Mj[j].suit && this.Mj[i].rank > this.Mj[j].rank)))) {
                    Swap(i, j);
                }
                j++;
            }
        }
    }

    /**
     * Swaps field values inside the two existing Tile objects rather than the array references, so
     * a reference held to Mj[k] sees the new contents. Equal indices leave everything unchanged.
     */
    public void Swap(int nId1, int nId2) {
        char nTmp = this.Mj[nId1].rank;
        char sTmp = this.Mj[nId1].suit;
        this.Mj[nId1].rank = this.Mj[nId2].rank;
        this.Mj[nId1].suit = this.Mj[nId2].suit;
        this.Mj[nId2].rank = nTmp;
        this.Mj[nId2].suit = sTmp;
        boolean bTmp = this.IsTingYong[nId1];
        this.IsTingYong[nId1] = this.IsTingYong[nId2];
        this.IsTingYong[nId2] = bTmp;
    }

    /**
     * Every array must be allocated before InitBeforeNewPlay runs, because that method writes
     * m_nUseTy, m_bEnabled and IsTingYong and would throw NullPointerException on a null array.
     */
    public PlayerState() {
        for (int i = 0; i < MAX_MJ_NUM+1; i++) {
            this.Mj[i] = new Tile();
        }
        this.IsTingYong = new boolean[MAX_MJ_NUM + 1];
        this.GivedMj = new Tile[52];
        for (int i = 0; i < 52; i++) {
            this.GivedMj[i] = new Tile();
        }
        this.gMj = new MeldInfo[5];
        for (int i = 0; i < 5; i++) {
            this.gMj[i] = new MeldInfo();
        }
        this.m_nUseTy = new int[5];
        this.Wan = new char[MAX_MJ_NUM];
        this.Tiao = new char[MAX_MJ_NUM];
        this.Tong = new char[MAX_MJ_NUM];
        this.Num = new int[3];
        this.raintype = new int[4];
        // Builds a boolean[4][4] through reflection; every element starts false.
        this.rainpay = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{4, 4});
        this.hutype = new boolean[8];
        this.gethutype = new boolean[12];
        this.m_bSelected = new boolean[MAX_MJ_NUM + 1];
        this.m_bEnabled = new boolean[MAX_MJ_NUM + 1];
        this.HandMj = new Tile();
        this.PlayedMj = new Tile();
        this.humj = new Tile();
        this.drawTiles = new Tile[5];
        for (int i = 0; i < 5; i++) {
            this.drawTiles[i] = new Tile();
        }
        this.tempTiles = new Tile[MAX_MJ_NUM + 1];
        for (int i = 0; i < MAX_MJ_NUM + 1; i++) {
            this.tempTiles[i] = new Tile();
        }
        this.seatTiles = new Tile[4];
        for (int i = 0; i < 4; i++) {
            this.seatTiles[i] = new Tile();
        }
        this.sex = man;
        this.language = common;
        this.score = 0;
        InitBeforeNewPlay();
        // Set after the reset; InitBeforeNewPlay never touches m_bWantBig, so the value persists
        // across hands.
        this.m_bWantBig = true;
        this.userid = 0;
        this.mHandGang = new Tile();
        this.name = "";
        this.hustring = "";
    }

    /**
     * Per-hand reset. Tile contents in Mj, GivedMj and gMj are kept and only their counts go to
     * zero. Of the arrays, only m_nUseTy, m_bEnabled and IsTingYong are rewritten.
     */
    public void InitBeforeNewPlay() {
        this.GivedMjNum = 0;
        this.CardNum = 0;
        this.bDrawPlay = false;
        // SelectIndex and discardIndex use -1, which lies outside every array index.
        this.SelectIndex = -1;
        this.gMjNum = 0;
        for (int i = 0; i < 5; i++) {
            this.m_nUseTy[i] = 0;
        }
        this.bHand = false;
        this.bThinkDefaultColor = false;
        this.bhu = false;
        this.currscore = 0;
        this.action = atnothing;
        this.bgang = false;
        this.prevfan = 0;
        this.bzimo = false;
        this.discardIndex = -1;
        // bting starts true even though m_nTingPai starts at untingpai (0).
        this.bting = true;
        this.bhuazhu = false;
        this.useitem = (char) 0;
        this.m_nHandTurn = 0;
        this.m_bDecideSameColor = false;
        this.m_bWantSameColor = false;
        this.m_bWantBigPair = false;
        this.m_bWant7Pair = false;
        // DefaultColor starts at 3, the same value as ZI.
        this.DefaultColor = (char) 3;
        this.act = actcommon;
        this.prevhu = false;
        this.rainnum = 0;
        this.m_nTingPai = untingpai;
        for (int i = 0; i < MAX_MJ_NUM + 1; i++) {
            this.m_bEnabled[i] = true;
            this.IsTingYong[i] = false;
        }
        this.GivedMjNum = 0;
        this.humoney = 0;
        this.waitingAction = false;
        this.waitingDraw = false;
        this.waitingPeng = false;
        this.waitingGang = false;
        this.fan = 0;
        this.m_bStartSameColor = false;
    }
}
