/*
 * Holds the state of a four-player game variant with PlayerState players, m_JiMj, two sezipoint
 * entries and 72 tile slots; the gs* constants are the values for the game's phase.
 */
package net.melsalia.mahjong;

public class GyGame {

    public static final int gsNoStart = 0;

    public static final int gsPlay = 1;

    public static final int gsScore = 2;
    public static final int gssezi = 3;
    int dealerIndex = 0;


    public int m_nJiMj;
    public Tile m_JiMj;
    public int[] sezipoint;

    int turnCount = 0;

    PlayerState[]  players;
    char[] tiles;
    boolean bDealing;
    boolean bFinished;

    int discardCount =0;

    public GyGame(){
        players = new PlayerState[4];
        for (int i=0;i<4;i++){
            players[i] = new PlayerState();
            // Each player starts with a score of 10000.
            players[i].score = 10000;
        }
        m_JiMj = new Tile();
        this.sezipoint = new int[2];
        this.tiles = new char[72];
    }

}
