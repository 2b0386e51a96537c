/*
 * Holds the state of one four-player game as plain fields that other classes read and write
 * directly. The gs* constants are the values for the game's phase, and the constructor allocates
 * four PlayerState3 objects, 72 tile slots, m_CaiShen, three sezipoint entries and the lastDiscard
 * tile.
 */
package net.melsalia.mahjong;

public class Game
{
    public static final int gsNoStart = 0;

    public static final int gsPlay = 1;

    public static final int gsScore = 2;

    public static final int gssezi = 3;

    int dealerIndex = 0;

    int turnCount = 0;

    PlayerState3[] players;

    char[] tiles;

    boolean bFinished;

    public int m_nMiniFan = 0;

    public boolean g_bUseCaiShen = false;

    int roundIndex = 0;

    int discardCount = 0;

    int lastDrawTile = 0;

    boolean bWaiting;

    boolean bDealing;

    int remainingTiles = 0;

    public int CurrMjIndex = 0;

    public int m_nwhoisbanker = 0;

    public int m_nLastLianZhuang = 0;

    public Tile m_CaiShen;

    public int[] sezipoint;

    Tile lastDiscard;

    public Game()
    {
        players = new PlayerState3[4];

        for (int i = 0; i < 4; i++)
        {
            players[i] = new PlayerState3();
        }

        // New char arrays start filled with zeros, so all 72 slots begin as 0.
        tiles = new char[72];

        m_CaiShen = new Tile();

        sezipoint = new int[3];

        lastDiscard = new Tile();
    }
}
