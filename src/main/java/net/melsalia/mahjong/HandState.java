/*
 * Holds one player's per-hand state: up to 15 tiles in Mj with CardNum of them in use, further
 * tile arrays, and many flags and counters, along with integer constants for action and mode
 * codes. The constructor allocates every array and fills each Tile array with Tile objects, then
 * calls InitBeforeNewPlay to reset the per-hand fields. Fields such as sex, language, score,
 * userid and name are set only in the constructor, so they persist across hands. GetMjIdx,
 * TheMjCount and Sort read only the first CardNum entries of Mj, so CardNum must stay within 0 to
 * 15.
 */
package net.melsalia.mahjong;

final class HandState {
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
    public static final int common = 1;
    public static final int man = 1;
    public static final int MAX_MJ_NUM = 0xe;  //14
    public static final int MAX_NUM = 0x6c;  //108
    public static final int PE = 1;
    public static final int PN = 2;
    public static final int PS = 0;
    public static final int PW = 3;
    public static final int sichuan = 0;
    public static final int singleroom = 3;
    public static final int song = 1;
    public static final int TIAO = 1;
    public static final int tiaowu = 2;
    public static final int TONG = 2;
    public static final int untingpai = 0;
    public static final int WAN = 0;
    public static final int woman = 0;
    public static final int ZI = 3;
    public static final int ITEM_HIDE_MJ = 1;
    public static final int ITEM_CHANGEMJ = 2;
    public int CardNum;
    public int DrawGivedMjNum;
    public boolean bDrawPlay;
    public boolean bHand;
    public boolean bThinkDefaultColor;
    public boolean bhu;
    public int currscore;
    public int action;
    public boolean bgang;
    public boolean bting;
    public int gangpos;
    public int prevfan;
    public int fan;
    public boolean bzimo;
    public boolean bdahu;
    public boolean prevhu;
    public int rainnum;
    public int m_nTingPai;
    /**
     * This is one flag per Mj slot; Swap moves it together with its tile, and Sort brings flagged
     * slots to the front.
     */
    public boolean[] IsTingYong;
    public int GivedMjNum;
    public int gen;
    boolean choosingChi;
    public int m_nQuanFeng;
    public int m_nMenFeng;
    public int m_nBuhua;
    public Tile[] Mj;
    boolean choosingGang;
    public Tile[] GivedMj;
    public boolean bpeng;
    public int act;
    public Tile HandMj;
    public int gMjNum;
    public int angang;
    public int minggang;
    public int fanggang;
    public int gangscore;
    public GangInfo[] gMj;
    public Tile[] gMjMing;
    public int[] gMjPos;
    public int[] m_nGangType;
    public GangInfo[] m_MaxGetMj;
    public int[] m_nUseTy;

    public char[] Wan;
    public char[] Tiao;
    public char[] Tong;
    public int[] Num;
    public int[] raintype;
    public boolean[][] rainpay;
    public boolean[] hutype;
    public int nTimerMax;

    public int humoney;

    public int SelectIndex;

    public boolean bhuazhu;

    public char useitem;

    public boolean[] m_bSelected;
    public boolean[] m_bEnabled;
    public Tile PlayedMj;
    public boolean m_bStartSameColor;
    public boolean m_bDecideSameColor;
    public boolean m_bWantSameColor;
    public boolean m_bWantBigPair;
    public boolean m_bWant7Pair;
    public char m_chSameColor;
    public Tile humj;
    public int m_nHandTurn;
    public char DefaultColor;
    public char DingZhangColor;
    public int nColor;
    Tile[] actionTiles;
    Tile[] handTiles;
    Tile[] meldTiles;
    public int m_nJianke;
    Tile[] wallTiles;
    public int m_nHuapai;//花牌
    public boolean m_bWantBig;

    public HandState() {
        bting = false;
        choosingGang = false;
        nTimer = 0;
        nTimerMax = 1;
        choosingChi = false;

        m_nBuhua = 0;

        maxGetCount = 0;

        m_nQuanFeng = 1;
        m_nMenFeng = 1;
        angang = 0;
        minggang = 0;
        fanggang = 0;
        gangscore = 0;
        bdahu = false;
        nColor = 0;
        m_nJianke = 0;
        m_nHuapai = 0;

        Mj = new Tile[15];
        for(int i = 0; i < 15; i++)
            Mj[i] = new Tile();


        IsTingYong = new boolean[15];

        GivedMj = new Tile[52];
        for (int i = 0; i < 52; i++)
            GivedMj[i] = new Tile();

        // gMj, gMjPos and gMjMing each have five slots; InitBeforeNewPlay sets gMjNum to 0 but
        // does not clear the slots themselves.
        gMj = new GangInfo[5];
        gMjPos = new int[5];
        gMjMing = new Tile[5];
        for (int i = 0; i < 5; i++)
        {
            gMj[i] = new GangInfo();
            gMjMing[i] = new Tile();
            gMjPos[i] = 0;
        }


        m_nGangType = new int[5];
        m_MaxGetMj = new GangInfo[5];
        for (int i = 0; i < 5; i++)
            m_MaxGetMj[i] = new GangInfo();

        m_nUseTy = new int[5];

        Wan = new char[14];
        Tiao = new char[14];
        Tong = new char[14];
        Num = new int[3];

        raintype = new int[4];
        rainpay = new boolean[4][4];
        hutype = new boolean[8];

        m_bSelected = new boolean[15];
        m_bEnabled = new boolean[15];
        HandMj = new Tile();
        PlayedMj = new Tile();
        humj = new Tile();
        actionTiles = new Tile[5];
        for (int i = 0; i < 5; i++)
            actionTiles[i] = new Tile();

        handTiles = new Tile[15];
        for (int i = 0; i < 15; i++)
            handTiles[i] = new Tile();
        meldTiles = new Tile[4];
        for (int i = 0; i < 4; i++)
            meldTiles[i] = new Tile();
        wallTiles = new Tile[8];
        for (int i = 0; i < 8; i++)
            wallTiles[i] = new Tile();


        sex = 1;

        language = 1;
        score = 0;

        // This must run after the arrays above are allocated, because it writes m_nUseTy,
        // m_bEnabled and IsTingYong.
        InitBeforeNewPlay();

        m_bWantBig = true;
        userid = 0;
        // fanFlags is cleared only here, not by InitBeforeNewPlay, so its flags carry over between
        // hands.
        fanFlags = new boolean[90];
        for (int i = 0; i < 90; i++)
            fanFlags[i] = false;

        mHandGang = new Tile();

        name = "";
        hustring = "";
    }

    boolean[] fanFlags;

    public Tile mHandGang;


    /**
     * Does a linear search of the first CardNum tiles for suit wQi and rank wDao and returns the
     * first matching index. It also returns 0 when no tile matches or CardNum is 0, and unlike
     * TheMjCount it ignores m_bEnabled.
     */
    public int GetMjIdx(int wQi, int wDao) {
        int i = 0;
        do {
            if (i >= CardNum)
                break;
            if (Mj[i].rank == wDao && Mj[i].suit == wQi)
                return i;
            i++;
        } while (true);

        return 0;
    }


    /**
     * Exchange sort over the first CardNum tiles. For each i, every later j is swapped into i when
     * j is flagged in IsTingYong, or when i is unflagged and sorts after j by suit, then rank. For
     * example, (suit,rank) (1,5),(0,7),(0,2) becomes (0,7),(1,5),(0,2), then (0,2),(1,5),(0,7),
     * and finally (0,2),(0,7),(1,5). Flagged tiles keep no suit or rank order among themselves. It
     * returns at once when CardNum is 0 or 1.
     */
    public void Sort() {
        int i = 0, j;


        boolean bKeep1, bKeep2;

        do {
            if (i >= CardNum - 1)
                return;

            // j starts at i; comparing a slot with itself swaps only when that slot is flagged,
            // which leaves it unchanged.
            j = i;

            do {
                if (j >= CardNum)
                    break;

                bKeep1 = false;
                bKeep2 = false;

                if (IsTingYong[j] == true)
                    bKeep1 = true;
                if (IsTingYong[i] == true)
                    bKeep2 = true;

                // tiles marked in IsTingYong move to the front, the rest are ordered by suit, then rank
                if (bKeep1 || !bKeep2 && (Mj[i].suit > Mj[j].suit || Mj[i].suit == Mj[j].suit && Mj[i].rank > Mj[j].rank)) {
                    Swap(i, j);

                }
                j++;
            } while (true);

            i++;
        } while (true);

    }

    /**
     * Copies rank and suit values rather than swapping Tile references, so each Tile object stays
     * in its slot.
     */
    public void Swap(int i, int j) {
        char dwVal = Mj[i].rank;
        char dwKind = Mj[i].suit;
        Mj[i].rank = Mj[j].rank;
        Mj[i].suit =  Mj[j].suit;
        Mj[j].rank = dwVal;
        Mj[j].suit = dwKind;


        boolean tmp = IsTingYong[i];
        IsTingYong[i] = IsTingYong[j];
        IsTingYong[j] = tmp;
    }


    /**
     * Resets per-hand counters and flags; Mj, GivedMj and the group arrays keep their contents,
     * and only their counts drop to 0. DefaultColor starts at 3, act at actcommon and m_nTingPai
     * at untingpai. Fields such as bpeng, gen, raintype, rainpay and hutype are not reset here.
     */
    public void InitBeforeNewPlay() {
        CardNum = 0;
        bDrawPlay = false;
        SelectIndex = -1;
        GivedMjNum = 0;

        gMjNum = 0;

        m_nUseTy[0] = 0;
        m_nUseTy[1] = 0;
        m_nUseTy[2] = 0;
        m_nUseTy[3] = 0;
        m_nUseTy[4] = 0;

        bHand = false;
        bThinkDefaultColor = false;
        bhu = false;
        currscore = 0;
        action = 0;
        bgang = false;
        prevfan = 0;
        bzimo = false;
        bting = false;
        bhuazhu = false;
        useitem = 0;

        m_nHandTurn = 0;

        m_bStartSameColor = false;
        m_bDecideSameColor = false;

        m_bWantSameColor = false;
        m_bWantBigPair = false;
        m_bWant7Pair =false;

        DefaultColor = 3;

        act = actcommon;

        prevhu = false;

        rainnum = 0;
        m_nTingPai = untingpai;//不听牌
        // Re-enables all 15 slots so TheMjCount counts every tile again, and clears every
        // IsTingYong flag so Sort falls back to plain suit and rank order.
        for(int i=0;i<15;i++)
        {
            m_bEnabled[i] = true;
            IsTingYong[i] = false;
        }
        GivedMjNum = 0;
        humoney = 0;
        fan = 0;
        choosingGang = false;

        m_bStartSameColor = false;


    }

    int maxGetCount;
    public int nTimer;

    /**
     * Counts the enabled tiles among the first CardNum that match suit wQi and rank wDao. For
     * example, three matches with one slot disabled give 2, and a CardNum of 0 gives 0.
     */
    public int TheMjCount(int wQi, int wDao) {
        int i = 0, ret = 0;
        do {
            if (i >= CardNum)
                return ret;

            if (m_bEnabled[i])
            {
                if (Mj[i].rank == wDao && Mj[i].suit == wQi)
                    ret++;
            }
            i++;
        } while (true);
    }

    public int sex;

    public int score;

    public int userid;

    public String name;

    public String hustring;


    public int language;

}
