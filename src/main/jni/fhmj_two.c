/* Type 1, GameView: two players (seats 0 and 2), a 72-tile wall of wan, honours and eight
 * flowers, chi allowed, a ready hand may be declared (button 7). Scored by GameView's list of
 * 88 fan (FanName), each worth what DrawScore shows, flowers one each. */
#include "fhmj.h"

#include <stdlib.h>
#include <string.h>

#define UNIT 100    /* money per fan */

enum { EAST = 27, NORTH = 30, RED = 31, GREEN = 32, WHITE = 33 };

static void setup(struct mj_rules *r, int option1, int option2)
{
    r->nseats = 2;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_ZI;
    r->flowers = 1;
    r->chi = 1;
    r->seven_pairs = 1;
    r->declare_ting = 1;
    r->start_score = 18888;
    r->tick_ms = 20;
}

/* Fan of pattern j, as DrawScore lists it. */
static int value(int j)
{
    static const struct { int last, fan; } steps[] = {
        {7, 88}, {13, 64}, {15, 48}, {18, 32}, {27, 24}, {33, 16}, {38, 12}, {47, 8}, {54, 6},
        {58, 4}, {68, 2}, {88, 1}
    };
    int i = 0;
    while (j > steps[i].last) {
        i++;
    }
    return steps[i].fan;
}

/* Patterns a pattern already counts, not scored beside it. */
static const unsigned char implied[89][8] = {
    [1] = {9, 38, 48, 60, 61, 73}, [2] = {10, 54, 59}, [4] = {22, 62, 73, 76},
    [5] = {17, 53, 57, 67, 74, 48, 79}, [6] = {19, 22, 62, 56, 79, 76}, [9] = {38, 73},
    [10] = {54, 59}, [11] = {48, 18, 73, 55}, [12] = {62, 48, 33, 66, 56},
    [13] = {63, 19, 22, 69, 72, 71, 76}, [14] = {23, 69, 64}, [15] = {24, 48}, [16] = {30},
    [17] = {53, 57, 67, 74}, [18] = {48, 73, 55}, [19] = {62, 79, 56},
    [22] = {76}, [23] = {69}, [28] = {71, 72},
    [31] = {68}, [33] = {66}, [36] = {76}, [37] = {76}, [44] = {80}, [46] = {80}, [47] = {58},
    [52] = {79}, [53] = {67, 66}, [54] = {59}, [56] = {62, 80}, [57] = {74}, [63] = {76},
};

static int is_th(int x)     /* terminal or honour */
{
    return x >= 27 || x % 9 == 0 || x % 9 == 8;
}

static int cmp(const void *a, const void *b)
{
    return *(const int *) a - *(const int *) b;
}

/* The longest chain of sets of one suit stepping by s among the sorted firsts r[0..n). */
static int steps(const int *r, int n, int s)
{
    int best = 0;
    for (int i = 0; i < n; i++) {
        int len = 1, last = r[i];
        for (int j = i + 1; j < n; j++) {
            if (r[j] == last + s && r[j] / 9 == r[i] / 9) {
                last = r[j];
                len++;
            }
        }
        best = len > best ? len : best;
    }
    return best;
}

static int has(const int *r, int n, int x)
{
    for (int i = 0; i < n; i++) {
        if (r[i] == x) {
            return 1;
        }
    }
    return 0;
}

/* Copies of t seen on the table: discards and melds of every seat, but not the live discard. */
static int seen(const struct mj_game *g, mj_tile t, int zimo)
{
    int n = 0;
    for (int i = 0; i < MJ_SEATS; i++) {
        const struct mj_player *p = &g->p[i];
        for (int j = 0; j < p->ndiscards; j++) {
            n += p->discards[j] == t;
        }
        for (int m = 0; m < p->nmelds; m++) {
            for (int j = 0; j < p->melds[m].count; j++) {
                n += p->melds[m].tiles[j] == t;
            }
        }
    }
    return n - (!zimo && g->phase == MJ_PHASE_CLAIM);
}

/* The winning tile's place in this reading: 77 edge, 78 closed, 79 pair; 0 if none. */
static int wait_kind(const struct fhmj_hand *h)
{
    int w = mj_index(h->win);
    if (h->d.pair == h->win) {
        return 79;
    }
    for (int i = 0; i < h->d.nsets; i++) {
        int x = mj_index(h->d.set_first[i]);
        if (h->d.set_kind[i] != MJ_CHI || !h->d.set_concealed[i] || w < x || w > x + 2) {
            continue;
        }
        if (w == x + 1) {
            return 78;
        }
        if ((x % 9 == 0 && w == x + 2) || (x % 9 == 6 && w == x)) {
            return 77;
        }
    }
    return 0;
}

/* Flags f[1..88] of one reading. */
static void patterns(const struct mj_game *g, int seat, const struct fhmj_hand *h, int *f)
{
    const struct mj_player *p = &g->p[seat];
    const struct mj_decomp *d = &h->d;
    int run[MJ_MAXMELDS], pung[MJ_MAXMELDS], nr = 0, np = 0, lo = 9, hi = 0, five = 1;
    int pair = mj_index(d->pair), same = fhmj_same_runs(h), first;
    int winds = fhmj_pungs_of(h, EAST, NORTH), dragons = fhmj_pungs_of(h, RED, WHITE);
    memset(f, 0, 89 * sizeof *f);
    for (int i = 0; i < d->nsets; i++) {
        int x = mj_index(d->set_first[i]);
        if (d->set_kind[i] == MJ_CHI) {
            run[nr++] = x;
            five &= x % 9 >= 2 && x % 9 <= 4;
        } else {
            pung[np++] = x;
            five &= x < 27 && x % 9 == 4;
        }
    }
    qsort(run, nr, sizeof *run, cmp);
    qsort(pung, np, sizeof *pung, cmp);
    for (int x = 0; x < 27; x++) {
        lo = h->counts[x] && x % 9 + 1 < lo ? x % 9 + 1 : lo;
        hi = h->counts[x] && x % 9 + 1 > hi ? x % 9 + 1 : hi;
    }

    /* the tiles */
    f[11] = fhmj_suits(h) == 0;
    f[22] = fhmj_suits(h) == 1 && h->honours == 0;
    f[49] = fhmj_suits(h) == 1 && h->honours > 0;
    f[76] = h->honours == 0;
    f[68] = h->terminals == 0 && h->honours == 0;
    f[18] = fhmj_simples(h) == 0 && h->honours > 0 && h->terminals > 0;
    f[36] = h->honours == 0 && lo >= 6;
    f[37] = h->honours == 0 && hi <= 4;
    f[4] = fhmj_nine_gates(h);
    for (int x = 0; x < 34; x++) {
        int kong = 0;
        for (int i = 0; i < d->nsets; i++) {
            kong |= d->set_kind[i] > MJ_PENG && mj_index(d->set_first[i]) == x;
        }
        f[64] |= h->counts[x] == 4 && !kong;
    }

    if (d->special == 7) {
        int kinds = 0, last = -1, chain = 1;
        for (int x = 0; x < 34; x++) {
            if (h->counts[x]) {
                chain &= last < 0 || x == last + 1;
                last = x;
                kinds++;
            }
        }
        f[19] = 1;
        f[6] = f[22] && kinds == 7 && chain;
    } else {
        /* sets and pair */
        f[1] = winds == 4;
        f[9] = winds == 3 && fhmj_pair_in(h, EAST, NORTH);
        f[38] = winds == 3;
        f[85] = winds == 4 && pair == GREEN;
        f[2] = dragons == 3;
        f[10] = dragons == 2 && fhmj_pair_in(h, RED, WHITE);
        f[54] = dragons == 2;
        f[59] = dragons >= 1;
        f[60] = fhmj_pungs_of(h, EAST + h->round_wind - 1, EAST + h->round_wind - 1);
        f[61] = fhmj_pungs_of(h, EAST + h->seat_wind - 1, EAST + h->seat_wind - 1);
        for (int i = 0; i < np; i++) {
            f[73] |= pung[i] < RED && is_th(pung[i]) && pung[i] != EAST + h->round_wind - 1
                && pung[i] != EAST + h->seat_wind - 1;
        }
        f[86] = pair < 27 && pair % 3 == 1;
        f[87] = pair < 27 && (pair % 9 == 0 || pair % 9 == 8);
        f[48] = np == 4;
        f[63] = nr == 4 && pair < 27;
        f[55] = fhmj_outside(h);
        f[31] = five && pair < 27 && pair % 9 == 4;
        f[12] = h->concealed_pungs == 4;
        f[33] = h->concealed_pungs == 3;
        f[66] = h->concealed_pungs == 2;
        f[5] = h->kongs == 4;
        f[17] = h->kongs == 3;
        f[53] = h->angang == 2;
        f[57] = h->minggang == 2;
        f[67] = h->angang == 1;
        f[74] = h->minggang == 1;
        /* runs of one suit */
        f[14] = same == 4;
        f[23] = same == 3;
        f[69] = same == 2;
        for (int i = 0; i < nr; i++) {
            f[71] |= has(run, nr, run[i] + 3) && (run[i] + 3) / 9 == run[i] / 9;
            f[72] |= run[i] % 9 == 0 && has(run, nr, run[i] + 6);
            f[28] |= run[i] % 9 == 0 && has(run, nr, run[i] + 3) && has(run, nr, run[i] + 6);
        }
        f[13] = nr == 4 && run[0] % 9 == 0 && run[1] == run[0] && run[2] == run[0] + 6
            && run[3] == run[2] && pair == run[0] + 4;
        f[16] = steps(run, nr, 1) == 4 || steps(run, nr, 2) == 4;
        f[30] = steps(run, nr, 1) == 3 || steps(run, nr, 2) == 3;
        while (np > 0 && pung[np - 1] >= 27) {
            np--;   /* suited pungs only */
        }
        f[15] = steps(pung, np, 1) == 4;
        f[24] = steps(pung, np, 1) == 3;
        if (fhmj_single_wait(g, seat)) {
            int w = wait_kind(h);
            f[w] = w != 0;
        }
    }

    /* how it was won */
    f[80] = h->zimo;
    f[56] = h->claimed == 0 && h->zimo;
    f[62] = h->claimed == 0 && !h->zimo;
    f[52] = h->claimed == 4 && !h->zimo;
    f[44] = h->zimo && p->haidi;
    f[45] = !h->zimo && p->haidi;
    f[46] = p->gangshang;
    f[47] = p->qianggang;
    f[58] = seen(g, h->win, h->zimo) == 3;
    first = fhmj_first_turn(g, seat, h->zimo);
    f[82] = first == 1;
    f[83] = first == 2;
    f[84] = first == 3;
    f[88] = p->ting;
    f[81] = p->nflowers > 0;

    for (int j = 1; j <= 88; j++) {
        for (int k = 0; f[j] && k < 8 && implied[j][k]; k++) {
            f[implied[j][k]] = 0;
        }
    }
    f[43] = 1;      /* no other fan */
    for (int j = 1; j <= 88; j++) {
        f[43] &= j == 43 || j == 81 || !f[j];
    }
}

static int total(const struct mj_player *p, const int *f)
{
    int fan = p->nflowers;
    for (int j = 1; j <= 88; j++) {
        fan += f[j] && j != 81 ? value(j) : 0;
    }
    return fan;
}

static int evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    struct fhmj_hand h[16];
    int n = fhmj_readings(g, seat, win, zimo, h, 16), f[89], best = 0;
    for (int k = 0; k < n; k++) {
        int fan;
        patterns(g, seat, &h[k], f);
        fan = total(p, f);
        if (fan > best) {
            best = fan;
            memset(p->flags, 0, sizeof p->flags);
            memcpy(p->flags, f, sizeof f);
        }
    }
    p->fan = best;
    return best;
}

static void settle(struct mj_game *g, int seat)
{
    fhmj_pay(g, seat, g->p[seat].fan * UNIT);
}

static const struct mj_variant variant = {evaluate, settle, NULL};

/* Countdown image 6..0 while seat 0 is waited on: the core plays for it after 30 s. */
static int countdown(const struct mj_game *g)
{
    int all = mj_ticks(g, 30000), left = (all - g->human_ticks) * 7 / all;
    return left < 0 ? 0 : left > 6 ? 6 : left;
}

static int gameinfo(struct mj_game *g, jchar *buf, int size)
{
    int cells[36], waiting = g->state == 1 && g->options != 0;
    jchar *b = buf + 100;
    buf[0] = g->state;
    mj_wall_cells(g, 36, cells);
    for (int i = 0; i < 36; i++) {
        buf[1 + i] = cells[i];
    }
    buf[73] = g->state == 1 && (g->options & MJ_OPT_DISCARD) != 0;
    for (int seat = 0; seat < MJ_SEATS; seat += 2) {
        b = fhmj_put_seat(g, seat, b, FHMJ_KONG_FIELDS | FHMJ_WIN_IN_HAND | FHMJ_TING);
        *b++ = g->p[seat].nflowers;
        *b++ = g->p[seat].ting;
    }
    b = fhmj_put_buttons(g, b, 1);
    *b++ = fhmj_taken(g) > 0 ? fhmj_taken(g) - 1 : 0;
    *b++ = g->dice[0];
    *b++ = g->dice[1];
    *b++ = g->anim;
    *b++ = g->dealer;
    *b++ = g->turn;
    *b++ = waiting;
    *b++ = countdown(g);
    return 1;
}

/* Seats 0 and 2: this hand's money, fan, money, flags 1..88. */
static void playerscore(struct mj_game *g, jint *buf, int size)
{
    for (int seat = 0; seat < MJ_SEATS; seat += 2) {
        const struct mj_player *p = &g->p[seat];
        *buf++ = p->currscore;
        *buf++ = p->hu ? p->fan : 0;
        *buf++ = p->score;
        for (int j = 1; j <= 88; j++) {
            *buf++ = p->hu && p->flags[j];
        }
    }
}

const struct fhmj_table fhmj_two = {setup, gameinfo, playerscore, fhmj_choose, NULL, &variant};
