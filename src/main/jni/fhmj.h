/* fhmj: the engine of the two-player, Sichuan, Guangdong, Guiyang and Hong Kong tables
 * (joymjtype 1 to 5). One game at a time; setrull picks the table for the next newgame. */
#ifndef MJ_FHMJ_H
#define MJ_FHMJ_H

#include "common.h"

/* What each table of this library gives. */
struct fhmj_table {
    /* Fills the rules for setrull(type, option1, option2). */
    void (*setup)(struct mj_rules *r, int option1, int option2);
    /* getgameinfo: writes the buffer the view reads; returns getgameinfo's answer. */
    int (*gameinfo)(struct mj_game *g, jchar *buf, int size);
    /* getgamepalyerscore: writes the ints the view reads. */
    void (*playerscore)(struct mj_game *g, jint *buf, int size);
    /* chooseaction: the view's buffer to a move of seat 0; returns its answer. */
    int (*choose)(struct mj_game *g, const jchar *buf);
    /* getsoundlist: one event into buf, 1 if there was one; NULL where the view plays sounds
     * from the actions itself. */
    int (*sound)(struct mj_game *g, jchar *buf);
    const struct mj_variant *variant;
};

extern const struct fhmj_table fhmj_two;    /* type 1 */
extern const struct fhmj_table fhmj_sc;     /* type 2 */
extern const struct fhmj_table fhmj_gd;     /* type 3 */
extern const struct fhmj_table fhmj_gy;     /* type 4 */
extern const struct fhmj_table fhmj_hk;     /* type 5 */

/* Buffers of the two-player (GameView), Guangdong (GdGameView) and Hong Kong (HkGameView)
 * tables. A tile is two chars, rank then suit (0 wan, 1 tiao, 2 tong, 3 honours, 4 flowers).
 *
 * getgameinfo(char[2000]): [0] state (0 none, 1 playing, 2 hand over, 3 dice).
 *   GameView: [1..36] wall cells of 0..2 tiles, [73] seat 0 may discard.
 *   Gd, Hk: [1..68] wall cells, [69] seat 0 may discard, [70] rule badge (Gd: 1 push-down;
 *   Hk: the minimum fan, 1 or 3), [71] push-down, [72] horse tiles turned (Gd push-down, won).
 *   From [100] the seats (GameView: 0 and 2), as fhmj_put_seat writes them:
 *     n, n tiles (concealed, sorted; a winner's without the winning tile, but with it on
 *     GameView, which takes it out), holds a drawn tile, drawn tile, melds m, m x (count 3/4,
 *     type 1 peng 2 chi 3 kong 4 concealed kong, 4 x (tile, 0, 0, 0) [GameView, Hk: then kong
 *     kind 0 concealed 1 exposed, seat it came from, claimed tile]), discards d, d tiles,
 *     last discard live, last discard, action (MJ_ACT_*), ting (GameView only), choosing a
 *     kong tile, choosing a chi, n + 1 enabled flags (the last for the drawn tile), won,
 *     winning tile, groups k (winner, hand over: the concealed sets and the pair), k x (count,
 *     type 1 pung 2 run 5 pair, 4 x (tile, 0, 0, 0));
 *     then GameView: flowers, ting; Gd: 0 flowers, round wind 1..4, seat wind 1..4 (1 dealer);
 *     Hk: flowers f, round wind, seat wind, f tiles.
 *   Then 8 x (visible, enabled): buttons 0 peng, 1 kong, 2 hu, 3 pass, 4 -, 5 next hand,
 *   6 chi, 7 declare ting (GameView).
 *   Then GameView: tiles taken - 1, die 1, die 2, dice step (0..9 rolling, 10..14 shown),
 *   dealer, seat on turn, seat 0 waited on, countdown 6..0. Gd: tiles taken, die 1, die 2,
 *   dice step, seat on turn. Hk: tiles taken - 1, dice 1..3, dice step, seat on turn.
 * getgamepalyerscore(int[]): per seat this hand's money, fan, money, then
 *   GameView (seats 0, 2): flags 1..88 (FanName);
 *   Gd: flags 0..29 (GdFanName), big win, concealed kongs, exposed kongs, kongs fed, kong money;
 *   [152] horses h, h x (suit, rank);
 *   Hk: flags 0..39, big win, the four kong counts, dragon pungs, own flowers; [200] 0 horses.
 * chooseaction(char[10]): [0] button 0, 1, 2, 3, 6 or 7; or [0] 1 (kong) / 6 (chi), [1] 1,
 *   [2] index of the chosen hand tile (n: the drawn tile).
 * playmj(char[10]): [0] rank, [1] suit of seat 0's discard. */

/* Counters kept in mj_player.extra by these tables. */
enum { FHMJ_BIG, FHMJ_ANGANG, FHMJ_MINGGANG, FHMJ_FANGGANG, FHMJ_GANGSCORE, FHMJ_JIANKE,
       FHMJ_HUAPAI };

/* The tile choice seat 0 is making after tapping kong or chi (MJ_OPT_GANG, MJ_OPT_CHI), or 0. */
int fhmj_choosing(const struct mj_game *g);
/* chooseaction as the GameView, Gd and Hk views send it. */
int fhmj_choose(struct mj_game *g, const jchar *buf);

/* Buffer writing. */
jchar *fhmj_put_tile(jchar *b, mj_tile t);
/* One seat's record up to the score-screen groups (see above); how: FHMJ_* bits. */
enum { FHMJ_KONG_FIELDS = 1, FHMJ_WIN_IN_HAND = 2, FHMJ_TING = 4 };
jchar *fhmj_put_seat(const struct mj_game *g, int seat, jchar *b, int how);
/* Buttons 0..7 as (visible, enabled). */
jchar *fhmj_put_buttons(const struct mj_game *g, jchar *b, int ting);
int fhmj_taken(const struct mj_game *g);        /* tiles taken from the wall */
int fhmj_seat_wind(const struct mj_game *g, int seat);   /* 1 east .. 4 north */

/* A reading of a winning hand, as the tables score it. */
struct fhmj_hand {
    struct mj_decomp d;
    int counts[34];     /* every tile of the hand, kongs as four */
    int suited[3];      /* tiles per suit */
    int honours;
    int terminals;      /* suited 1s and 9s */
    int runs, pungs, kongs;     /* pungs count kongs too */
    int concealed_pungs;        /* a pung completed by the winning discard is not concealed */
    int angang, minggang;       /* concealed kongs; claimed or added ones */
    int claimed;                /* melds made from other seats' tiles */
    int zimo;
    mj_tile win;
    int seat_wind, round_wind;  /* honour ranks 1..4 */
};
/* Every reading of seat's hand won on win (at most max); returns how many. */
int fhmj_readings(const struct mj_game *g, int seat, mj_tile win, int zimo,
                  struct fhmj_hand *out, int max);
int fhmj_suits(const struct fhmj_hand *h);         /* suits held, honours aside */
int fhmj_simples(const struct fhmj_hand *h);       /* suited tiles but 1s and 9s */
int fhmj_nine_gates(const struct fhmj_hand *h);
int fhmj_outside(const struct fhmj_hand *h);       /* every set and the pair hold a 1, 9 or honour */
int fhmj_same_runs(const struct fhmj_hand *h);     /* most copies of one run */
int fhmj_pungs_of(const struct fhmj_hand *h, int first, int last);  /* pungs of index range */
int fhmj_pair_in(const struct fhmj_hand *h, int first, int last);
int fhmj_only(const struct fhmj_hand *h, const char *allowed);      /* every tile allowed[i] */
int fhmj_first_turn(const struct mj_game *g, int seat, int zimo);  /* 1 heaven, 2 earth, 3 human */
int fhmj_single_wait(const struct mj_game *g, int seat);
/* The winner's money: the discarder pays amount, or every other seat in play on zimo. */
void fhmj_pay(struct mj_game *g, int seat, int amount);
/* Kong counters (extra) of every seat at the hand's end; with unit, kong money too. */
void fhmj_kongs(struct mj_game *g, int unit);

/* Sichuan (type 2, ScGameView, fhmj_sc.c) and Guiyang (type 4, GyGameView, fhmj_gy.c).
 * Tiles as (rank, suit), suit 0 wan, 1 tiao, 2 tong; (0, 0) no tile.
 * getgameinfo(char[2000]):
 *   [0] state: 1 playing, 2 hand over (score), 3 dice; [1..54] wall cells of 0/1/2 tiles from
 *   the draw start; [55] 1 = seat 0 may discard.
 *   From [100], seats 0..3: n; n x tile (concealed, sorted); has drawn; drawn tile; hu; winning
 *   tile; melds; melds x (count 3/4, tile); discards (the last 52 at most); discards x tile;
 *   n + 1 enabled flags (the last for the drawn tile; 0 = seat 0 may not discard it now);
 *   last discard live; last discard tile; action (1 peng, 2 gang, 3 hu, 4 dianpao); then
 *     Sichuan: missing suit 0..2 (3 not chosen yet);
 *     Guiyang: seat that fed its win (4 none or zimo); declared ting.
 *   Then (visible, enabled) pairs: buttons 0 peng, 1 gang, 2 hu, 3 pass (shown with any of
 *   them), 4 never, 5 next hand (state 2); then buttons 9..11 and one more pair:
 *     Sichuan: 9..11 choose the missing suit wan/tiao/tong (seat 0, before play); 12 never;
 *     Guiyang: 9 declare ting, 10 and 11 never, then button 9's pair again.
 *   Then 0 (online only); seat on turn; the two dice; the dice animation step.
 * getgamepalyerscore(int[200]):
 *   Sichuan, 19 per seat: currscore, score, gen, huazhu, ready (at a drawn end), zimo,
 *   12 hu-type flags, qianggang; [76] 0.
 *   Guiyang: [0] 1 if a chicken tile was turned up, [1] its suit, [2] its rank; from [3] 27 per
 *   seat: currscore, score, gen, mendou, zhuanwandou, diandou (beans), huodongji, chongfengji,
 *   gudingji (chickens), redou (fed a win on the tile after its kong: its beans are void),
 *   chongfengpay (not ready with the charging chicken: pays 20 to each ready seat), hu,
 *   ready (won, declared or waiting at the end), zimo, 12 hu-type flags, qianggang; [111] 0.
 *   Hu types, both tables: 0 seven pairs, 1 dragon seven pairs (a four among the pairs), 2 one
 *   suit, 3 all triplets, 4 all triplets of 2/5/8, 5 a 1 or 9 in each set and the pair, 6 four
 *   melds and a single wait, 7 no 1 or 9, 8 none of 0..7, 9 won on the discard after a kong,
 *   10 won on the tile after a kong, 11 gen (fours held) > 0.
 * chooseaction(char[10]): [0] 0 peng, 1 gang (the first kong tile), 2 hu, 3 pass;
 *   Sichuan 6..8 missing suit 0..2 (buttons 9..11); Guiyang 9 declare ting.
 */

/* Shared by the Sichuan and Guiyang tables, defined in fhmj_sc.c. */
int fhmj_sc_hutypes(struct mj_game *g, int seat, mj_tile win, int zimo,
                    int (*value)(const int *flags, int zimo), int *flags);
int fhmj_sc_head(struct mj_game *g, jchar *buf);
int fhmj_sc_seat(struct mj_game *g, int seat, jchar *buf, int pos);
int fhmj_sc_buttons(struct mj_game *g, jchar *buf, int pos);
int fhmj_sc_tail(struct mj_game *g, jchar *buf, int pos);

#endif
