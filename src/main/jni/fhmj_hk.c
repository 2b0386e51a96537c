/* Type 5, HkGameView: Hong Kong, four seats, 144 tiles with the eight flowers, chi allowed, no
 * seven pairs. setrull(5, m, 0): a win needs m fan (1 or 3). Patterns 1..39 of the view's list,
 * each worth the fan the score screen shows; a hand scores at most 13. */
#include "fhmj.h"

#include <string.h>

#define UNIT 100    /* money per fan */
#define LIMIT 13
#define NFAN 40

enum { EAST = 27, NORTH = 30, RED = 31, GREEN = 32, WHITE = 33 };

static const unsigned char implied[NFAN][4] = {
    [1] = {8, 32, 33}, [2] = {16, 31}, [4] = {11, 34}, [5] = {19, 14}, [6] = {34},
    [7] = {14, 17}, [9] = {14, 17}, [10] = {14, 34}, [16] = {31}, [17] = {20}, [25] = {23, 18},
};

static void setup(struct mj_rules *r, int option1, int option2)
{
    r->nseats = 4;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG | 1 << MJ_ZI;
    r->flowers = 1;
    r->chi = 1;
    r->thirteen = 1;
    r->start_score = 18888;
    r->tick_ms = 200;
}

/* Flowers (1..4 and seasons 5..8) belong to seats east..north: seat's own ones. */
static int own_flowers(const struct mj_player *p, int wind)
{
    int n = 0;
    for (int i = 0; i < p->nflowers; i++) {
        n += (MJ_RANK(p->flowers[i]) - 1) % 4 + 1 == wind;
    }
    return n;
}

/* 1 if the seat holds all four flowers of the set from rank first. */
static int flower_set(const struct mj_player *p, int first)
{
    int n = 0;
    for (int i = 0; i < p->nflowers; i++) {
        n += MJ_RANK(p->flowers[i]) >= first && MJ_RANK(p->flowers[i]) < first + 4;
    }
    return n == 4;
}

/* Green tiles: tiao 2, 3, 4, 6, 8 and the green dragon. */
static const char green[34] = {[10] = 1, [11] = 1, [12] = 1, [14] = 1, [16] = 1, [GREEN] = 1};

static void patterns(const struct mj_game *g, int seat, const struct fhmj_hand *h, int *f)
{
    const struct mj_player *p = &g->p[seat];
    int winds = fhmj_pungs_of(h, EAST, NORTH), dragons = fhmj_pungs_of(h, RED, WHITE);
    int one = fhmj_suits(h) == 1, first, mixed[3] = {0, 0, 0};
    memset(f, 0, NFAN * sizeof *f);
    f[1] = winds == 4;
    f[2] = dragons == 3;
    f[3] = fhmj_only(h, green);
    f[4] = fhmj_nine_gates(h);
    f[5] = h->kongs == 4;
    f[6] = h->d.special == 13;
    f[7] = fhmj_simples(h) == 0 && h->honours == 0;
    f[8] = winds == 3 && fhmj_pair_in(h, EAST, NORTH);
    f[9] = fhmj_suits(h) == 0;
    f[10] = h->concealed_pungs == 4;
    f[11] = one && h->honours == 0;
    f[14] = h->pungs == 4;
    f[15] = one && h->honours > 0;
    f[16] = dragons == 2 && fhmj_pair_in(h, RED, WHITE);
    f[17] = fhmj_simples(h) == 0 && h->honours > 0 && h->terminals > 0 && !f[6];
    f[18] = p->nflowers == 0;
    f[19] = h->kongs == 3;
    f[20] = fhmj_outside(h);
    first = fhmj_first_turn(g, seat, h->zimo);
    f[21] = first == 1;
    f[22] = first >= 2;
    f[23] = flower_set(p, 1) || flower_set(p, 5);
    f[24] = fhmj_same_runs(h) >= 2;
    f[25] = p->nflowers == 8;
    f[26] = p->haidi;
    f[27] = p->gangshang;
    f[28] = p->qianggang;
    f[30] = h->claimed == 4 && !h->zimo;
    f[31] = dragons > 0;
    f[32] = fhmj_pungs_of(h, EAST + h->seat_wind - 1, EAST + h->seat_wind - 1);
    f[33] = fhmj_pungs_of(h, EAST + h->round_wind - 1, EAST + h->round_wind - 1);
    f[34] = h->claimed == 0;
    f[35] = h->runs == 4;
    f[36] = h->terminals == 0 && h->honours == 0;
    f[37] = h->zimo;
    f[38] = own_flowers(p, h->seat_wind) > 0;
    /* mixed straight: 123, 456, 789 in three suits */
    for (int i = 0; i < h->d.nsets; i++) {
        int x = mj_index(h->d.set_first[i]);
        if (h->d.set_kind[i] == MJ_CHI && x % 3 == 0) {
            mixed[x % 9 / 3] |= 1 << (x / 9);
        }
    }
    for (int a = 0; a < 3; a++) {
        for (int b = 0; b < 3; b++) {
            f[39] |= b != a && (mixed[0] >> a & 1) && (mixed[1] >> b & 1)
                && (mixed[2] >> (3 - a - b) & 1);
        }
    }
    for (int j = 0; j < NFAN; j++) {
        for (int k = 0; f[j] && k < 4 && implied[j][k]; k++) {
            f[implied[j][k]] = 0;
        }
    }
}

/* Fan of pattern j as the score screen counts it. */
static int value(const struct mj_player *p, int wind, int dragons, int j)
{
    switch (j) {
    case 1: case 4: case 5: case 6: case 7: case 8: case 9: case 10: return 13;
    case 2: return 8;
    case 11: return 7;
    case 16: return 5;
    case 13: case 14: case 15: return 3;
    case 23: return 2;
    case 31: return dragons;
    case 38: return own_flowers(p, wind);
    }
    return 1;
}

static int evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    struct fhmj_hand h[16];
    int n = fhmj_readings(g, seat, win, zimo, h, 16), f[NFAN], best = 0;
    for (int k = 0; k < n; k++) {
        int fan = 0, dragons = fhmj_pungs_of(&h[k], RED, WHITE);
        patterns(g, seat, &h[k], f);
        for (int j = 1; j < NFAN; j++) {
            fan += f[j] ? value(p, h[k].seat_wind, dragons, j) : 0;
        }
        fan = fan > LIMIT ? LIMIT : fan;
        if (fan > best) {
            best = fan;
            memset(p->flags, 0, sizeof p->flags);
            memcpy(p->flags, f, sizeof f);
            p->extra[FHMJ_BIG] = fan == LIMIT;
            p->extra[FHMJ_JIANKE] = dragons;
            p->extra[FHMJ_HUAPAI] = own_flowers(p, h[k].seat_wind);
        }
    }
    p->fan = best;
    return best >= g->rules.option1 ? best : 0;
}

static void settle(struct mj_game *g, int seat)
{
    fhmj_pay(g, seat, g->p[seat].fan * UNIT);
}

static void settle_end(struct mj_game *g)
{
    fhmj_kongs(g, 0);
}

static const struct mj_variant variant = {evaluate, settle, settle_end};

static int gameinfo(struct mj_game *g, jchar *buf, int size)
{
    int cells[68];
    jchar *b = buf + 100;
    buf[0] = g->state;
    mj_wall_cells(g, 68, cells);
    for (int i = 0; i < 68; i++) {
        buf[1 + i] = cells[i];
    }
    buf[69] = g->state == 1 && (g->options & MJ_OPT_DISCARD) != 0;
    buf[70] = g->rules.option1;
    for (int seat = 0; seat < MJ_SEATS; seat++) {
        const struct mj_player *p = &g->p[seat];
        b = fhmj_put_seat(g, seat, b, FHMJ_KONG_FIELDS);
        *b++ = p->nflowers;
        *b++ = g->round_wind;
        *b++ = fhmj_seat_wind(g, seat);
        for (int i = 0; i < p->nflowers; i++) {
            b = fhmj_put_tile(b, p->flowers[i]);
        }
    }
    b = fhmj_put_buttons(g, b, 0);
    *b++ = fhmj_taken(g) > 0 ? fhmj_taken(g) - 1 : 0;
    for (int i = 0; i < 3; i++) {
        *b++ = g->dice[i];
    }
    *b++ = g->anim;
    *b++ = g->turn;
    return 1;
}

/* Seats 0..3: this hand's money, fan, money, flags 0..39, big win, kongs, dragon pungs, own
 * flowers; then no horses. */
static void playerscore(struct mj_game *g, jint *buf, int size)
{
    for (int seat = 0; seat < MJ_SEATS; seat++) {
        const struct mj_player *p = &g->p[seat];
        *buf++ = p->currscore;
        *buf++ = p->hu ? p->fan : 0;
        *buf++ = p->score;
        for (int j = 0; j < NFAN; j++) {
            *buf++ = p->hu && p->flags[j];
        }
        *buf++ = p->hu && p->extra[FHMJ_BIG];
        for (int k = FHMJ_ANGANG; k <= FHMJ_HUAPAI; k++) {
            *buf++ = p->extra[k];
        }
    }
}

const struct fhmj_table fhmj_hk = {setup, gameinfo, playerscore, fhmj_choose, NULL, &variant};
