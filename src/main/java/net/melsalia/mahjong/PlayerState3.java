/*
 * Holds one player's mahjong state. The hand is kept in Mj, with its live count in CardNum and the
 * per-slot flag arrays IsTingYong and m_bEnabled beside it. Melds are kept in gMj and counted by
 * gMjNum, discards are kept in GivedMj, and per-hand flags and scores complete the state. The
 * constructor allocates every Tile and GangInfo object up front. removeTile, replaceMeldTile, Sort
 * and Swap then only rewrite rank and suit inside those objects, so a reference to a slot stays
 * valid while its contents change. InitBeforeNewPlay clears per-hand state, while score, name,
 * sex, language and userid carry over between hands.
 */
package net.melsalia.mahjong;

final class PlayerState3 {
	/**
	 * The value InitBeforeNewPlay gives m_nTingPai.
	 */
	public static final int untingpai = 0;

	public static final int PS = 0;
	public static final int PE = 1;
	public static final int PN = 2;
	public static final int PW = 3;

	public static final int MAX_MJ_NUM = 17;
	public static final int MAX_NUM = 144;

	public static final int ITEM_HIDE_MJ = 1;
	public static final int ITEM_CHANGEMJ = 2;

	/**
	 * Suit codes, matching the numbering of Tile.suit.
	 */
	public static final int WAN = 0;
	public static final int TIAO = 1;
	public static final int TONG = 2;
	public static final int ZI = 3;

	/**
	 * Codes stored in act; InitBeforeNewPlay resets act to atnothing.
	 */
	public static final int atnothing = 0;
	public static final int atpeng = 1;
	public static final int atgang = 2;
	public static final int athu = 3;
	public static final int atdianpao = 4;
	public static final int atchi = 5;

	/**
	 * song and common share the value 1, so comparing against one also matches the other; the
	 * constructor sets language to common.
	 */
	public static final int sichuan = 0;
	public static final int common = 1;
	public static final int singleroom = 3;
	public static final int tiaowu = 2;
	public static final int song = 1;

	public static final int actcommon = 0;
	public static final int actplay1 = 1;
	public static final int actplay2 = 2;
	public static final int actpeng1 = 3;
	public static final int actpeng2 = 4;
	public static final int actgang1 = 5;
	public static final int actgang2 = 6;
	public static final int acthu1 = 7;
	public static final int acthu2 = 8;
	public static final int actcry1 = 9;
	public static final int actcry2 = 10;
	public static final int actcry3 = 11;
	public static final int actlook1 = 12;
	public static final int actlook2 = 13;
	public static final int actlook3 = 14;

	/**
	 * Values for sex; the constructor starts every player as man.
	 */
	public static final int woman = 0;
	public static final int man = 1;

	/**
	 * Only indexes below CardNum hold live tiles; slots beyond keep stale values, and IsTingYong
	 * and m_bEnabled are indexed the same way.
	 */
	public Tile[] Mj = new Tile[18];
	public boolean[] IsTingYong;
	public Tile[] GivedMj;
	public int GivedMjNum;
	public int DrawGivedMjNum;
	public int CardNum;
	public boolean bDrawPlay;
	public int SelectIndex;
	/**
	 * Entries 0 to gMjNum-1 are live; replaceMeldTile ignores any index outside that range.
	 */
	public GangInfo[] gMj;
	public int[] gMjPos;
	public int gMjNum;
	public Tile[] gMjMing;
	public boolean bgang;
	public boolean bpeng;
	public int gangpos;
	public int[] m_nUseTy;
	public boolean bHand;
	public boolean bThinkDefaultColor;
	public boolean bhu;
	public int currscore;
	public int action;
	public int prevfan;
	public boolean bzimo;
	public boolean bting;
	public boolean prevhu;
	public int rainnum;
	public boolean bhuazhu;
	public char[] Wan;
	public char[] Tiao;
	public char[] Tong;
	public int[] Num;
	public int m_nTingPai;
	public int m_nHandTurn;
	public boolean m_bWantSameColor;
	public boolean m_bStartSameColor;
	public boolean m_bDecideSameColor;
	public char m_chSameColor;
	public boolean m_bWantBigPair;
	public boolean m_bWant7Pair;
	public char DefaultColor;
	public int m_nBuhua = 0;
	public Tile HandMj;
	public Tile PlayedMj;
	public int fan;
	public char DingZhangColor;
	public char useitem;
	public boolean[] m_bSelected;
	public boolean[] m_bEnabled;
	public int m_nMenFeng = 1;
	public int m_nQuanFeng = 1;

	public int nColor = 0;
	Tile[] meldTiles;
	Tile[] handCopies;
	public Tile humj;
	public int humoney;
	public int act;
	public int m_nJianke = 0;
	public boolean m_bTianTing = false;
	public int m_nHuapai = 0;
	public int sex;
	Tile[] revealedTiles;

	public int nTimer = 0;
	public int nTimerMax = 1;

	boolean pendingFlag;
	boolean choosingGang;
	boolean choosingChi = false;
	int stateCounter = 0;
	boolean stateFlag = false;
	public String hustring;
	public int userid;
	public int gen;
	public Tile mHandGang;

	// 返回花色为i、点数为j的牌在手牌中的位置，找不到时返回0
	public int GetMjIdx(int i, int j) {
		// Only live slots are scanned, so with duplicates the lowest index wins.
		for (int nIndex = 0; nIndex < CardNum; nIndex++) {
			if (Mj[nIndex].rank == j && Mj[nIndex].suit == i)
				return nIndex;
		}
		return 0;
	}

	// 新的一局开始，这时必须要释放palyerstate中的数据
	public void InitBeforeNewPlay() {
		CardNum = 0;
		GivedMjNum = 0;
		bDrawPlay = false;
		SelectIndex = -1;
		gMjNum = 0;
		for (int i = 0; i < 7; i++) {
			m_nUseTy[i] = 0;
		}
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
		useitem = (char) 0;
		m_nHandTurn = 0;
		m_bDecideSameColor = false;
		m_bWantSameColor = false;
		m_bWantBigPair = false;
		m_bWant7Pair = false;
		// 3 is the same value as ZI.
		DefaultColor = (char) 3;
		act = atnothing;
		prevhu = false;
		rainnum = 0;
		m_nTingPai = untingpai;
		// All 18 slots are re-enabled and unflagged, including those past CardNum, so tiles placed
		// there later start enabled.
		for (int i = 0; i < 18; i++) {
			m_bEnabled[i] = true;
			IsTingYong[i] = false;
		}
		GivedMjNum = 0;
		humoney = 0;
		fan = 0;
		choosingGang = false;
		m_bStartSameColor = false;
	}

	/**
	 * Removes the first live tile whose rank and suit equal tile's, shifts later slots down by
	 * copying values together with m_bEnabled, and decrements CardNum. Example: hand 1W 2W 3W
	 * minus 2W gives 1W 3W with CardNum 2, and the old last slot keeps its stale 3W values. With
	 * no match nothing changes, and with duplicates only one copy is removed.
	 */
	final void removeTile(Tile tile) {
		for (int nIndex = 0; nIndex < this.CardNum; nIndex++) {
			if (sameTile(this.Mj[nIndex], tile)) {
				for (; nIndex < this.CardNum - 1; nIndex++) {
					this.Mj[nIndex].rank = this.Mj[nIndex + 1].rank;
					this.Mj[nIndex].suit = this.Mj[nIndex + 1].suit;
					this.m_bEnabled[nIndex] = this.m_bEnabled[nIndex + 1];
				}
				this.CardNum--;
				return;
			}
		}
	}

	/**
	 * Moves tile into the middle slot of a type-2 meld when it sits in slot 0 or 2, putting the
	 * old middle tile where tile was. Example: tiles 3,4,5 given 5 become 3,5,4. An out-of-range
	 * index, another type, a tile already in the middle or a tile absent from the meld leaves the
	 * meld unchanged.
	 */
	final void replaceMeldTile(Tile tile, int meldIndex) {
		if ((meldIndex < 0) || (meldIndex >= this.gMjNum))
			return;
		if (this.gMj[meldIndex].type != 2)
			return;
		if (sameTile(this.gMj[meldIndex].tiles[1], tile))
			return;
		if (sameTile(this.gMj[meldIndex].tiles[0], tile)) {
			this.gMj[meldIndex].tiles[0].rank = this.gMj[meldIndex].tiles[1].rank;
			this.gMj[meldIndex].tiles[0].suit = this.gMj[meldIndex].tiles[1].suit;
			this.gMj[meldIndex].tiles[1].rank = tile.rank;
			this.gMj[meldIndex].tiles[1].suit = tile.suit;
			return;
		}
		if (sameTile(this.gMj[meldIndex].tiles[2], tile)) {
			this.gMj[meldIndex].tiles[2].rank = this.gMj[meldIndex].tiles[1].rank;
			this.gMj[meldIndex].tiles[2].suit = this.gMj[meldIndex].tiles[1].suit;
			this.gMj[meldIndex].tiles[1].rank = tile.rank;
			this.gMj[meldIndex].tiles[1].suit = tile.suit;
			return;
		}
	}

	/**
	 * Selection-style sort over the live hand: for each position, every slot from there on is
	 * compared and swapped in when it should come first. Slots flagged IsTingYong are pulled to
	 * the front, and the rest follow by suit, then rank. Example: unflagged tong 2 (suit 2) and
	 * wan 5 (suit 0) end as wan 5, tong 2. A flagged slot at i equal to nIndex swaps with itself,
	 * which has no effect.
	 */
	public void Sort() {
		for (int nIndex = 0; nIndex < CardNum - 1; nIndex++) {
			for (int i = nIndex; i < CardNum; i++) {
				boolean bNeedChange;
				if (IsTingYong[i]) {
					bNeedChange = true;
				} else if (IsTingYong[nIndex]) {
					bNeedChange = false;
				} else {
					bNeedChange = (Mj[nIndex].suit > Mj[i].suit)
							|| ((Mj[nIndex].suit == Mj[i].suit) && (Mj[nIndex].rank > Mj[i].rank));
				}
				if (bNeedChange) {
					Swap(nIndex, i);
				}
			}
		}
	}

	/**
	 * Exchanges the values of two slots in place, leaving each Tile object where it is, and
	 * carries the IsTingYong flag with the tile.
	 */
	public void Swap(int first, int second) {
		// swap temp
		char tmpRank = Mj[first].rank;
		char tmpSuit = Mj[first].suit;
		Mj[first].rank = Mj[second].rank;
		Mj[first].suit = Mj[second].suit;
		Mj[second].rank = tmpRank;
		Mj[second].suit = tmpSuit;

		// Bool type copy.
		boolean tmpIsTingYong = IsTingYong[first];
		IsTingYong[first] = IsTingYong[second];
		IsTingYong[second] = tmpIsTingYong;
	}

	/**
	 * Counts live tiles of suit i and rank j, skipping slots whose m_bEnabled is false. Example:
	 * two enabled 3 wan plus one disabled 3 wan gives 2.
	 */
	public int TheMjCount(int i, int j) {
		int k = 0;
		for (int n = 0; n < CardNum; n++)
			if ((m_bEnabled[n]) && (Mj[n].rank == j) && (Mj[n].suit == i))
				k++;
		return k;
	}

	public String name;
	public int score;

	boolean[] hiddenSet;
	Tile[] tmpTiles;
	public int language;
	boolean[] playerSelected;
	Tile extraTile;
	// Number of m_MaxGetMj groups shown on the score screen in place of the hand.
	int sideIndex;
	boolean hasJianke;

	public boolean m_bWantBig;

	/**
	 * Equality is by rank and suit only, not by object identity.
	 */
	static boolean sameTile(Tile tile1, Tile tile2) {
		return (tile1.rank == tile2.rank) && (tile1.suit == tile2.suit);
	}

	/**
	 * Fills each Tile and GangInfo array with its own objects, so other methods can write fields
	 * without null checks. InitBeforeNewPlay reads m_nUseTy, m_bEnabled and IsTingYong, so it must
	 * run after those are allocated. m_bWantBig is set after that call and survives later resets,
	 * because InitBeforeNewPlay never touches it.
	 */
	public PlayerState3() {
		int i;

		for (i = 0; i < 18; i++) {
			Mj[i] = new Tile();
		}

		tmpTiles = new Tile[8];
		for (i = 0; i < 8; i++) {
			tmpTiles[i] = new Tile();
		}
		IsTingYong = new boolean[18];
		GivedMj = new Tile[52];

		for (i = 0; i < 52; i++) {
			GivedMj[i] = new Tile();
		}

		gMj = new GangInfo[10];
		gMjPos = new int[10];
		gMjMing = new Tile[10];

		for (i = 0; i < 10; i++) {
			gMj[i] = new GangInfo();
			gMjMing[i] = new Tile();
			gMjPos[i] = 0;
		}

		m_MaxGetMj = new GangInfo[10];

		for (i = 0; i < 10; i++) {
			m_MaxGetMj[i] = new GangInfo();
		}

		m_nGangType = new int[10];
		m_nUseTy = new int[10];
		Wan = new char[17];
		Tiao = new char[17];
		Tong = new char[17];
		Num = new int[3];

		raintype = new int[4];
		rainpay = new boolean[4][4];
		hutype = new boolean[8];

		m_bSelected = new boolean[18];
		m_bEnabled = new boolean[18];

		HandMj = new Tile();
		PlayedMj = new Tile();
		humj = new Tile();
		meldTiles = new Tile[10];

		for (i = 0; i < 10; i++) {
			meldTiles[i] = new Tile();
		}

		handCopies = new Tile[18];

		for (i = 0; i < 18; i++) {
			handCopies[i] = new Tile();
		}

		revealedTiles = new Tile[10];

		for (i = 0; i < 10; i++) {
			revealedTiles[i] = new Tile();
		}

		sex = man;
		language = common;
		score = 0;

		InitBeforeNewPlay();
		m_bWantBig = true;
		userid = 0;
		hiddenSet = new boolean[90];
		playerSelected = new boolean[10];
		mHandGang = new Tile();
		name = "";
		hustring = "";
		extraTile = new Tile();

	}

	public int[] m_nGangType;
	public GangInfo[] m_MaxGetMj;
	public int[] raintype;
	public boolean[][] rainpay;
	public boolean[] hutype;
}
