/* mj16: the engine of the Taiwan sixteen-tile table (joymjtype 6, TwGameView). One game at a time;
 * 144 tiles with the 8 flowers, 16-tile hands, chi, declared ting, no gold tile; the dealer keeps
 * the deal on its win or a drawn hand (lianzhuang). Money per hand: 100 + 50 a tai, from the
 * discarder, or from each other seat on zimo. setrull(6, 0, 0) goes to libfhmj: nothing to set.
 *
 * Buffers (a tile is written rank, suit; 0, 0 is none):
 * twgetgameinfo(char[2000]), returns 1:
 *   [0] state: 0 not started, 1 playing, 2 score screen, 3 dice
 *   [1..72] wall cells of 0..2 tiles from the draw start; [73] 1 = seat 0 may discard now;
 *   [74] minimum tai 0; [75..77] gold tile: none
 *   from [100], seats 0..3:
 *     n, n tiles (the winner's hand holds its winning tile on the score screen)
 *     holds a drawn tile (or the tile to discard after a claim), that tile
 *     melds m, m x 26: count, type (1 peng, 2 chi, 3 kong), 4 x (tile, 0, tile again),
 *       kong type (0 concealed, 1 claimed, 2 added; 1 for the others), giving seat, claimed tile
 *     discards d, d tiles; last discard is live, that discard
 *     action (MJ_ACT_*), ting, picking a kong tile, picking a chi run
 *     n + 1 enabled flags (the last for the drawn tile)
 *     won, winning tile; 0 score-screen groups (the view shows the hand)
 *     flowers f, round wind 1..4, seat wind 1..4 (1 = dealer), f flower tiles; 0, 0
 *   buttons 0..7 as (visible, enabled): 0 peng, 1 kong, 2 hu, 3 pass, 4 never, 5 enabled (the
 *   view shows it on the score screen), 6 chi, 7 ting; then 0, 0 (dealing), seat on turn,
 *   3 dice, dice step 0..14, 0, the dealer's hands in a row (0 on its first), dealer repeats,
 *   seat 0 waited on, sixths 6..0 of its 30 s left, 0
 * twgetgamepalyerscore(int[600]): 44 ints a seat: currscore, tai + 1 (the winner's), money,
 *   40 flags by FanName index (MJ16_*), 1 if it declared ting with its first discard.
 * twgetplayeraction(char[10]): [0..3] action of each seat.
 * twchooseaction(char[10]): [0] button 0 peng, 1 kong, 2 hu, 3 pass, 6 chi, 7 ting; with several
 *   kong tiles or chi runs the button starts a pick, and [1] = 1 then gives in [2] a hand index
 *   (n = the drawn tile) of the kong tile ([0] 1) or of a tile of the chi run ([0] 6): the run
 *   starts at that tile if it is below the discard, else at the discard.
 * twplaymj(char[10]): [0] rank, [1] suit of the tile seat 0 discards.
 * twgetsoundlist(char[10]): [0] kind (MJ_SND_*), [1] seat, [2] suit, [3] rank; returns 1 if one.
 * twsavegame(char[10]) / twgetplayerid(char[2000]): [0..3] avatar of each seat, kept in the
 *   record mj16.rec. */
#ifndef MJ_MJ16_H
#define MJ_MJ16_H

#include "common.h"

#define MJ16_RECORD "mj16.rec"

/* Tai patterns, by TwGameView's FanName index. */
enum {
    MJ16_QUANFENG = 1, MJ16_MENFENG, MJ16_MENQING, MJ16_BUQIUREN, MJ16_QUANQIU, MJ16_HUAGANG,
    MJ16_PINGHU, MJ16_DUIDUI, MJ16_ZHUANG, MJ16_LIANLA, MJ16_DUTING, MJ16_QIANGGANG,
    MJ16_ZIYISE, MJ16_QINGYISE, MJ16_COUYISE, MJ16_ANKE3, MJ16_ANKE4, MJ16_ANKE5,
    MJ16_DASIXI, MJ16_XIAOSIXI, MJ16_DASANYUAN, MJ16_XIAOSANYUAN, MJ16_ZIMO, MJ16_GANGKAI,
    MJ16_HAIDILAO, MJ16_HAIDIMO, MJ16_HUAPAI, MJ16_PEIPAI, MJ16_BAXIAN, MJ16_QIQIANGYI,
    MJ16_TIANTING, MJ16_DITING, MJ16_TIANHU, MJ16_DIHU, MJ16_RENHU, MJ16_LIGU,
    MJ16_MENQINGZIMO, MJ16_SANYUAN, MJ16_TING, MJ16_FLAGS
};

/* extra[MJ16_TING_WHEN] of a seat: 0 no ting, 1 declared with its first discard before any claim
 * or kong, 2 declared later. */
#define MJ16_TING_WHEN 0

/* Seat wind 1..4 (1 east, the dealer). */
int mj16_wind(const struct mj_game *g, int seat);
/* Notes when each seat declares ting (for 天聽, 地聽); call after each move. */
void mj16_watch_ting(struct mj_game *g);

#endif
