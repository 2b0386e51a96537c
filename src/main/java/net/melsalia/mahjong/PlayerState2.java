/*
 * Holds one player's mahjong state: hand tiles with per-slot flags, discarded tiles, melds, win
 * and scoring flags, timer and identity fields, and integer codes for seats, suits, actions and
 * animations. The constructor allocates every tile array, fills each slot with a fresh Tile, and
 * then calls InitBeforeNewPlay to reset the per-round counters and flags. Sort and Swap reorder
 * the hand through Mj and IsTingYong, which must stay aligned slot by slot.
 */
package net.melsalia.mahjong;

final class PlayerState2 {

	public static final int PS = 0;
	public static final int PE = 1;
	public static final int PN = 2;
	public static final int PW = 3;

	/**
	 * Suit codes that Sort compares numerically against Tile.suit; ZI is also the DefaultColor
	 * that InitBeforeNewPlay sets.
	 */
	public static final int WAN = 0;
	public static final int TIAO = 1;
	public static final int TONG = 2;
	public static final int ZI = 3;

	public static final int MAX_NUM = 108;
	/**
	 * MAX_MJ_NUM + 1 = 15 sizes the per-slot hand arrays Mj, m_bSelected and m_bEnabled.
	 */
	public static final int MAX_MJ_NUM = 14;
	public static final int ITEM_HIDE_MJ = 1;
	public static final int ITEM_CHANGEMJ = 2;

	public static final int common = 1;
	public static final int man = 1;
	public static final int woman = 0;
	public static final int sichuan = 0;
	public static final int singleroom = 3;
	public static final int song = 1;
	public static final int tiaowu = 2;
	public static final int untingpai = 0;

	/**
	 * Codes stored in the action field; InitBeforeNewPlay resets it to atnothing.
	 */
	public static final int atnothing = 0; //無動作
	public static final int atpeng = 1; //碰
	public static final int atgang = 2; //槓
	public static final int athu = 3; //胡
	public static final int atdianpao = 4;
	public static final int atchi = 5; //吃

	/**
	 * Codes stored in the act field; InitBeforeNewPlay resets it to actcommon.
	 */
	public static final int actcommon = 0;
	public static final int actplay1 = 1;  //打牌
	public static final int actplay2 = 2;
	public static final int actpeng1 = 3;  //碰牌
	public static final int actpeng2 = 4;
	public static final int actgang1 = 5;
	public static final int actgang2 = 6;
	public static final int acthu1 = 7;  //胡牌
	public static final int acthu2 = 8;

	public static final int actcry1 = 9; //哭
	public static final int actcry2 = 10;
	public static final int actcry3 = 11;
    
	public static final int actlook1 = 12; //看牌
	public static final int actlook2 = 13;
	public static final int actlook3 = 14;

	public boolean bHand;
	public int CardNum;
	public int GivedMjNum;
	public int DrawGivedMjNum;
	public int SelectIndex;
	/**
	 * Starts with 15 null slots; the constructor fills every one with a Tile, so hand code can
	 * dereference any slot.
	 */
	public Tile[] Mj = new Tile[MAX_MJ_NUM + 1];
	/**
	 * Parallel to Mj: Swap exchanges both arrays together, and Sort moves the flagged slots to the
	 * front of the hand.
	 */
	public boolean[] IsTingYong = null;
	public Tile[] GivedMj;
	public int gMjNum;
	public MeldInfo[] gMj;
	public int[] m_nUseTy;
	public int gen;
	public boolean bThinkDefaultColor;
	public boolean bhu;
	public boolean bpeng;
	public int fan;
	public int currscore;
	public int action;
	public boolean bgang;
	public int gangpos;
	public int prevfan;
	public boolean bzimo; //是否自摸
	public boolean bqianggang; //抢杠
	public boolean bting;
	public boolean bhuazhu;
	public char DefaultColor;
	public char useitem;
	public int m_nHandTurn; //第幾輪摸牌
	public boolean m_bDecideSameColor;
	public boolean m_bWantSameColor;
	public boolean m_bWantBigPair;
	public boolean m_bWant7Pair;
	public int act;
	public boolean prevhu;
	public char m_chSameColor;
	public int rainnum;
	public int[] raintype = new int[4];
	public boolean[][] rainpay = new boolean[4][4];
	public boolean[] hutype = new boolean[8];
	public boolean[] gethutype = new boolean[12];
	public boolean[] m_bSelected = new boolean[MAX_MJ_NUM + 1]; //麻將是否選中
	public boolean[] m_bEnabled = new boolean[MAX_MJ_NUM + 1]; //麻將是否啟用
	public int m_nTingPai;            //提示可以胡的牌張數
	public Tile HandMj = new Tile();
	public Tile PlayedMj = new Tile(); //打出的牌
	public Tile humj = new Tile();
	Tile[] sideMj = new Tile[5];
	Tile[] waitMj = new Tile[15];
	Tile[] showMj = new Tile[4];
	public String name;
	public int sex;
	public int language;
	public int score;
	public boolean m_bStartSameColor;
	public boolean m_bWantBig;
	boolean isTurnOver;
	public char DingZhangColor = 0;
	public int nTimer = 0;
	public int nTimerMax = 1;
	public int humoney;
	public int userid;
	public int nColor = 0;
	public Tile mHandGang = new Tile();
	public char[] Wan;
	public char[] Tiao;
	public char[] Tong;
	public int[] Num;
	public String hustring;
	boolean ready = false;
	boolean present;

	public PlayerState2() {
		this.nTimer = 0;
		this.nTimerMax = 1;
		this.ready = false;
		this.nColor = 0;
		this.DingZhangColor = 0;
		int i = 0;
		// Fills all 15 hand slots, including the extra one past MAX_MJ_NUM.
		while (i < 15) {
			this.Mj[i] = new Tile();
			i++;
		}
		this.IsTingYong = new boolean[15];
		this.GivedMj = new Tile[52];
		i = 0;
		while (i < 52) {
			this.GivedMj[i] = new Tile();
			i++;
		}
		this.gMj = new MeldInfo[5];
		i = 0;
		while (i < 5) {
			this.gMj[i] = new MeldInfo();
			i++;
		}
		this.m_nUseTy = new int[5];
		this.Wan = new char[14];
		this.Tiao = new char[14];
		this.Tong = new char[14];
		this.Num = new int[3];
		this.raintype = new int[4];
		this.rainpay = new boolean[4][4];
		this.hutype = new boolean[8];
		this.gethutype = new boolean[12];
		this.m_bSelected = new boolean[15];
		this.m_bEnabled = new boolean[15];
		this.HandMj = new Tile();
		this.PlayedMj = new Tile();
		this.humj = new Tile();
		this.sideMj = new Tile[5];
		i = 0;
		while (i < 5) {
			this.sideMj[i] = new Tile();
			i++;
		}
		this.waitMj = new Tile[15];
		i = 0;
		while (i < 15) {
			this.waitMj[i] = new Tile();
			i++;
		}
		this.showMj = new Tile[4];
		i = 0;
		while (i < 4) {
			this.showMj[i] = new Tile();
			i++;
		}
		this.sex = 1;
		this.language = 1;
		this.score = 0;
		// InitBeforeNewPlay writes into m_nUseTy and IsTingYong, so it has to run after those
		// arrays are allocated; it leaves score, sex and language as set above.
		InitBeforeNewPlay();
		this.m_bWantBig = true;
		this.userid = 0;
		this.mHandGang = new Tile();
		this.name = "";
		this.hustring = "";
	}
	/**
	 * Exchange sort over the first CardNum slots; with 0 or 1 cards nothing moves. Slot i takes
	 * any later flagged tile, and an unflagged slot i takes any later tile that is lower by suit
	 * and then by rank. The result is flagged tiles first, followed by the rest in ascending
	 * order. Example: unflagged (suit 1, rank 5),(suit 0, rank 3) swap because 1 > 0, giving
	 * (0,3),(1,5).
	 */
	public void Sort() {
		int i = 0;
		while (i < this.CardNum - 1) {
			boolean bNeedSwap;
			int j = i;
			while (j < this.CardNum) {
				if (this.IsTingYong[j] || (!this.IsTingYong[i] && (this.Mj[i].suit > this.Mj[j].suit || (this.Mj[i].suit == this.Mj[j].suit && this.Mj[i].rank > this.Mj[j].rank)))) {
					bNeedSwap = true;
				} else {
					bNeedSwap = false;
				}
				if (bNeedSwap) {
					Swap(i, j);
				}
				j++;
			}
			i++;
		}
	}

	/**
	 * Moves only rank, suit and the IsTingYong flag; the Tile objects themselves stay in their
	 * slots.
	 */
	public void Swap(int a, int b) {
		char nRank = this.Mj[a].rank;
		char nSuit = this.Mj[a].suit;
		this.Mj[a].rank = this.Mj[b].rank;
		this.Mj[a].suit = this.Mj[b].suit;
		this.Mj[b].rank = nRank;
		this.Mj[b].suit = nSuit;
		boolean bTingYong = this.IsTingYong[a];
		this.IsTingYong[a] = this.IsTingYong[b];
		this.IsTingYong[b] = bTingYong;
	}

	/**
	 * Resets per-round state: counters go to zero, SelectIndex to -1, action and act to their idle
	 * codes, DefaultColor to ZI, and bting to true, with all 15 slots enabled and unflagged. Mj
	 * contents, m_bSelected, score and identity fields are left untouched.
	 */
	public void InitBeforeNewPlay() {
		this.GivedMjNum = 0;
		this.CardNum = 0;
		this.bDrawPlay = false;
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
		this.bting = true;
		this.bhuazhu = false;
		this.useitem = 0;
		this.m_nHandTurn = 0;
		this.m_bDecideSameColor = false;
		this.m_bWantSameColor = false;
		this.m_bWantBigPair = false;
		this.m_bWant7Pair = false;
		this.DefaultColor = ZI;
		this.act = actcommon;
		this.prevhu = false;
		this.rainnum = 0;
		this.m_nTingPai = 0;
		for (int i = 0; i < 15; i++) {
			this.m_bEnabled[i] = true;
			this.IsTingYong[i] = false;
		}
		this.GivedMjNum = 0;
		this.humoney = 0;
		this.isTurnOver = false;
		this.fan = 0;
		this.m_bStartSameColor = false;
	}

    public boolean bDrawPlay;
}
