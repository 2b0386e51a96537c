/*
 * Holds the state of one game: round id, whose turn it is, the dealer, four players who each start
 * with score 10000, a 72-slot wall and two dice values. The four int constants run from 0 to 3.
 */
package net.melsalia.mahjong;

public class ScGame {
	public static final int gsNoStart = 0;
	public static final int gsPlay = 1;
	public static final int gsScore = 2;
	public static final int gssezi = 3;
	int round; //局id
	int turn; //轮到的用户
	int dealer; //庄
	PlayerState2[] players; //玩家数组
	char[] wall;
	boolean recording;
	boolean finished;
	public int[] sezipoint; //骰子点数
	public ScGame() {
		round = 0;
		turn = 0;
		dealer = 0;
		finished = false;
		players = new PlayerState2[4];
		for (int i = 0; i < 4; i++) {
			players[i] = new PlayerState2();
			players[i].score = 10000;
		}
		wall = new char[72];
		sezipoint= new int[2];
	}
}
