/* chinamj: the engine of the Chinese official table (joymjtype 0): 144 tiles with the eight
 * flowers, chi allowed, the 88 fan patterns and an extra list for the wild-tile rule.
 *
 * Rules, from chinamjsetrull(rule, option) (RullView offers (0,0), (0,3) and (8,0)):
 *   rule       the minimum fan to win, flowers not counted (8 official, 0 none).
 *   option &1  a wild tile ("hun", the view's caishen): the first tile that is no flower from
 *              the tail of the wall names it for the hand; it stands for any tile, and fans made
 *              with it move to the extra list (hun 0-3, 5); hun 4 is a win holding none.
 *   option &2, or rule 0: seats may declare ting (button 7); a declared winner scores
 *              fan 88 (hun 6 with the wild tile).
 * Money: base x fan, from the discarder or from each other seat on zimo; seats start at 10000.
 *
 * chinamjgetgameinfo(char[2000]):
 *   [0] state (0 none, 1 play, 2 hand over, 3 dice); [1..72] wall cells of 0..2 tiles;
 *   [73] seat 0 may discard; [74] minimum fan; [75] wild tile on, [76] its suit, [77] rank.
 *   From [100], per seat: n, n x (rank, suit) hand (a winner's holds the winning tile);
 *   has drawn, drawn rank, suit; melds, each 26 chars: count, type (1 peng, 2 chi, 3 kong),
 *   4 x (rank, suit, 0, rank, suit), 0 concealed kong / 1 else, seat it came from, claimed
 *   rank, suit; discards, each rank, suit; shows its last discard, that rank, suit; action
 *   (MJ_ACT_*); ting; picks a kong tile; picks a chi (several runs); n + 1 tile enabled flags
 *   (the last for the drawn tile); won, winning rank, suit; groups of the winning hand's
 *   concealed part (winners in state 2), each 22 chars: count, 0, 4 x (rank, suit, 1 if a wild
 *   stands in, rank, suit it stands for); flowers; round wind, seat wind (1 east).
 *   Then buttons 0..7 (peng, gang, hu, pass, -, next hand, chi, ting): visible, enabled (5 is
 *   always enabled: the score panel shows it); one spare; dice shown, turn seat, dice 1, dice 2,
 *   dice frame (15 when done), discards, seat 0 waited on, its countdown 0..6.
 * chinamjgetgamepalyerscore(int[600]): per seat CM_SCORE ints: this hand's money, fan, money,
 *   fan flags 1..88, extra (hun) flags 0..6, 6 spare.
 * chinamjgetsoundlist(char[10]): kind (MJ_SND_*), seat, suit, rank; returns 1 if one was left.
 * chinamjgetplayeraction(char[10]): [0..3] action of each seat.
 * chinamjchooseaction(char[10]): [0] button (0 peng, 1 gang, 2 hu, 3 pass, 6 chi, 7 ting);
 *   [1] 1 when [2] is the hand index of the tile picked (n: the drawn tile) for a kong
 *   (button 1, after gang with several kongs) or a chi (button 6, several runs).
 * chinamjplaymj(char[10]): rank, suit of the tile seat 0 discards.
 * chinamjsavegame(char[10]): [0..3] avatar ids, kept in the record; getplayerid gives them back.
 */
#ifndef MJ_CHINAMJ_H
#define MJ_CHINAMJ_H

#include "common.h"

#define CHINAMJ_RECORD "chinamj.rec"
#define CM_NFAN 88
#define CM_NHUN 7
#define CM_SCORE 104
#define CM_BASE 10

/* The rule chosen by chinamjsetrull(rule, option), kept for the next chinamjnewgame. */
struct chinamj_rule {
    int rule;
    int option;
};

/* A winning hand to score; tiles are mj_index values. */
struct cm_hand {
    int conc[34];       /* concealed tiles with the winning tile, wild tiles included */
    struct mj_meld melds[MJ_MAXMELDS];
    int nmelds;
    int win;            /* the winning tile */
    int wild;           /* the wild tile, -1 without */
    int wilds_held;     /* wild tiles in the whole hand */
    int zimo, last, kong_draw, robbed;
    int round_wind, seat_wind;  /* 0 east .. 3 north */
    int seen;           /* copies of the winning tile shown on the table */
    int heaven;         /* 82, 83, 84: won at the very start, else 0 */
    int ting;           /* declared ting */
    int flowers;
    int min_fan;
};

/* A group of the winning hand: count | tile[j] << (2 + 7j), each tile idx | wild << 6. */
#define CM_GROUP_COUNT(g) ((g) & 3)
#define CM_GROUP_TILE(g, j) ((g) >> (2 + 7 * (j)) & 63)
#define CM_GROUP_WILD(g, j) ((g) >> (8 + 7 * (j)) & 1)

struct cm_result {
    int fan;                    /* the total the panel shows; 0: no win */
    int flags[CM_NFAN + 1];     /* by FanName index */
    int hun[CM_NHUN];           /* by HunFanName index - 1 */
    int ngroups;
    int group[7];               /* concealed sets and the pair, or seven pairs */
};

int cm_points(int n, int flowers);          /* the panel's points of fan n */
int cm_is_win(const struct cm_hand *h);     /* the tiles make a winning hand */
int cm_score(const struct cm_hand *h, struct cm_result *r); /* best reading; its fan or 0 */

#endif
