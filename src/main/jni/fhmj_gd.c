/* Type 3, GdGameView: Guangdong, four seats, 136 tiles, GdFanName's 28 patterns.
 * setrull(3, 0, 0): chi allowed, any win scores. setrull(3, 0, 1): push-down, no chi; on a win
 * four horse tiles are turned from the wall, each one pointing at the winner's seat adding the
 * win once more; kongs are paid at the hand's end. */
#include "fhmj.h"

#include <string.h>

#define UNIT 100    /* money per fan */
#define LIMIT 13    /* most fan a hand scores */
#define HORSES 4
#define NFAN 28

enum { EAST = 27, NORTH = 30, RED = 31, WHITE = 33 };

/* Fan of each of GdFanName's patterns. */
static const int fan_of[NFAN] = {
    13, 13, 8, 10, 10, 6, 5, 4, 8, 6, 5, 3, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 8, 13, 13, 13, 13
};

/* Patterns a pattern already counts. */
static const unsigned char implied[NFAN][4] = {
    [1] = {5, 16, 17, 12}, [2] = {6}, [3] = {12, 7}, [4] = {12, 7}, [7] = {12}, [8] = {9, 12},
    [10] = {11, 12}, [22] = {18}, [23] = {12, 18}, [24] = {12},
};

static int push_down(const struct mj_game *g)
{
    return g->rules.option2 == 1;
}

static void setup(struct mj_rules *r, int option1, int option2)
{
    r->nseats = 4;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG | 1 << MJ_ZI;
    r->chi = option2 != 1;
    r->seven_pairs = 1;
    r->thirteen = 1;
    r->start_score = 88888;
    r->tick_ms = 200;
}

static void patterns(const struct mj_game *g, int seat, const struct fhmj_hand *h, int *f)
{
    int winds = fhmj_pungs_of(h, EAST, NORTH), dragons = fhmj_pungs_of(h, RED, WHITE);
    int one = fhmj_suits(h) == 1, pungs = h->pungs == 4, first;
    memset(f, 0, NFAN * sizeof *f);
    f[0] = h->d.special == 13;
    f[22] = h->d.special == 7;
    f[1] = winds == 4;
    f[5] = winds == 3 && fhmj_pair_in(h, EAST, NORTH);
    f[2] = dragons == 3;
    f[6] = dragons == 2 && fhmj_pair_in(h, RED, WHITE);
    f[4] = fhmj_suits(h) == 0;
    f[3] = fhmj_simples(h) == 0 && h->honours == 0;
    f[7] = fhmj_simples(h) == 0 && h->honours > 0 && h->terminals > 0 && !f[0];
    f[8] = one && h->honours == 0 && pungs;
    f[9] = one && h->honours == 0;
    f[10] = one && h->honours > 0 && pungs;
    f[11] = one && h->honours > 0;
    f[12] = pungs;
    f[13] = h->runs == 4;
    f[16] = fhmj_pungs_of(h, EAST + h->round_wind - 1, EAST + h->round_wind - 1);
    f[17] = fhmj_pungs_of(h, EAST + h->seat_wind - 1, EAST + h->seat_wind - 1);
    f[23] = h->concealed_pungs == 4;
    f[24] = h->kongs == 4;
    f[15] = h->zimo;
    f[18] = h->claimed == 0;
    f[19] = g->p[seat].haidi;
    f[20] = g->p[seat].gangshang;
    f[21] = g->p[seat].qianggang;
    first = fhmj_first_turn(g, seat, h->zimo);
    f[25] = first == 1;
    f[26] = first == 2;
    f[27] = first == 3;
    for (int j = 0; j < NFAN; j++) {
        for (int k = 0; f[j] && k < 4 && implied[j][k]; k++) {
            f[implied[j][k]] = 0;
        }
    }
    f[14] = 1;      /* chicken hand: none of the hand's shapes */
    for (int j = 0; j <= 24; j++) {
        f[14] &= !f[j] || (j > 13 && j < 22);
    }
}

/* The patterns of a big win: the hand's shape, or a heavenly start. */
static int big(const int *f)
{
    for (int j = 0; j < NFAN; j++) {
        if (f[j] && (j <= 12 || j >= 22)) {
            return 1;
        }
    }
    return 0;
}

static int evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    struct fhmj_hand h[16];
    int n = fhmj_readings(g, seat, win, zimo, h, 16), f[NFAN], best = 0;
    for (int k = 0; k < n; k++) {
        int fan = 0;
        patterns(g, seat, &h[k], f);
        for (int j = 0; j < NFAN; j++) {
            fan += f[j] ? fan_of[j] : 0;
        }
        fan = fan > LIMIT ? LIMIT : fan;
        if (fan > best) {
            best = fan;
            memset(p->flags, 0, sizeof p->flags);
            memcpy(p->flags, f, sizeof f);
            p->extra[FHMJ_BIG] = big(f);
        }
    }
    p->fan = best;
    return best;
}

/* Horse tiles: the next tiles of the wall once the hand is won (at most four). */
static int horses(const struct mj_game *g, mj_tile *out)
{
    int n = mj_remaining(g) < HORSES ? mj_remaining(g) : HORSES;
    if (!push_down(g) || g->winners == 0) {
        return 0;
    }
    memcpy(out, g->wall + g->wall_head, n);
    return n;
}

/* Horses pointing at seat: counted from the dealer, ranks 1, 5, 9, east and red are the dealer's,
 * 2, 6, south and green the next seat's, and so on. */
static int hits(const struct mj_game *g, int seat)
{
    mj_tile h[HORSES];
    int n = horses(g, h), k = 0;
    for (int i = 0; i < n; i++) {
        k += (MJ_RANK(h[i]) - 1) % 4 == (seat - g->dealer + MJ_SEATS) % MJ_SEATS;
    }
    return k;
}

static void settle(struct mj_game *g, int seat)
{
    fhmj_pay(g, seat, g->p[seat].fan * UNIT * (1 + hits(g, seat)));
}

static void settle_end(struct mj_game *g)
{
    fhmj_kongs(g, push_down(g) ? UNIT : 0);
}

static const struct mj_variant variant = {evaluate, settle, settle_end};

static int gameinfo(struct mj_game *g, jchar *buf, int size)
{
    int cells[68];
    mj_tile h[HORSES];
    jchar *b = buf + 100;
    buf[0] = g->state;
    mj_wall_cells(g, 68, cells);
    for (int i = 0; i < 68; i++) {
        buf[1 + i] = cells[i];
    }
    buf[69] = g->state == 1 && (g->options & MJ_OPT_DISCARD) != 0;
    buf[70] = push_down(g);
    buf[71] = push_down(g);
    buf[72] = g->state == 2 ? horses(g, h) : 0;
    for (int seat = 0; seat < MJ_SEATS; seat++) {
        b = fhmj_put_seat(g, seat, b, 0);
        *b++ = 0;
        *b++ = g->round_wind;
        *b++ = fhmj_seat_wind(g, seat);
    }
    b = fhmj_put_buttons(g, b, 0);
    *b++ = fhmj_taken(g);
    *b++ = g->dice[0];
    *b++ = g->dice[1];
    *b++ = g->anim;
    *b++ = g->turn;
    return 1;
}

/* Seats 0..3: this hand's money, fan, money, flags 0..29, big win, kongs; then the horses. */
static void playerscore(struct mj_game *g, jint *buf, int size)
{
    mj_tile h[HORSES];
    int n = g->state == 2 ? horses(g, h) : 0;
    for (int seat = 0; seat < MJ_SEATS; seat++) {
        const struct mj_player *p = &g->p[seat];
        *buf++ = p->currscore;
        *buf++ = p->hu ? p->fan : 0;
        *buf++ = p->score;
        for (int j = 0; j < 30; j++) {
            *buf++ = p->hu && j < NFAN && p->flags[j];
        }
        *buf++ = p->hu && p->extra[FHMJ_BIG];
        for (int k = FHMJ_ANGANG; k <= FHMJ_GANGSCORE; k++) {
            *buf++ = p->extra[k];
        }
    }
    *buf++ = n;
    for (int i = 0; i < n; i++) {
        *buf++ = MJ_SUIT(h[i]);
        *buf++ = MJ_RANK(h[i]);
    }
}

const struct fhmj_table fhmj_gd = {setup, gameinfo, playerscore, fhmj_choose, NULL, &variant};
