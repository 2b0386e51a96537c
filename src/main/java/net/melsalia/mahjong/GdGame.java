/*
 * Holds the state of a four-player game variant whose players are HandState objects. The
 * constructor allocates 72 zeroed tile slots, m_CaiShen, three sezipoint entries, four m_MaMj
 * tiles and lastDiscard; the gs* constants are the values for the game's phase.
 */
package net.melsalia.mahjong;

public class GdGame {

    public static final int gsNoStart = 0;

    public static final int gsPlay = 1;

    public static final int gsScore = 2;
    public static final int gssezi = 3;
    int dealerIndex = 0;
    public int m_nMiniFan=0;
    public int m_nMaMj;
    public boolean g_bUseCaiShen=false;
    public Tile m_CaiShen;
    public int[] sezipoint;
    public Tile[] m_MaMj;
    Tile lastDiscard;

    int turnCount = 0;

    HandState[]  players;
    char[] tiles;

    boolean bFinished;
    public boolean g_bTuiDaoHu=false;
    int roundIndex = 0;
    int discardCount =0;

    public GdGame(){
        players = new HandState[4];
        for (int i=0;i<4;i++){
            players[i] = new HandState();
        }
        this.tiles = new char[72];
        for (int i = 0; i<72; i++) {
            this.tiles[i] = 0;
        }
        m_CaiShen = new Tile();
        this.sezipoint = new int[3];
        // Always allocates four Tile objects, whatever value m_nMaMj has.
        this.m_MaMj = new Tile[4];
        for (int i = 0; i<4; i++) {
            this.m_MaMj[i] = new Tile();
        }
        lastDiscard = new Tile();
    }

}
