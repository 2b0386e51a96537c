/* chinamj_fan.c: the winning hands of the Chinese official table and their fan. */
#include "chinamj.h"

#include <string.h>

#define SUITED(i) ((i) >= 0 && (i) < 27)
#define RANK(i) ((i) % 9 + 1)
#define SUIT(i) ((i) / 9)
#define WIND(i) ((i) >= 27 && (i) < 31)
#define DRAGON(i) ((i) >= 31)
#define TERM(i) (SUITED(i) && (RANK(i) == 1 || RANK(i) == 9))
#define YAOJIU(i) ((i) >= 27 || TERM(i))

enum { S_CHOW = 1, S_PUNG, S_KONG };

/* A set: jok has bit k set when its tile k is a wild standing for another tile. */
struct set {
    int kind, idx, open, ckong, jok;
};

/* One reading of a winning hand. */
struct dec {
    struct set s[4];
    int n;              /* sets, the melds first */
    int pair, pairjok;  /* -1 without a pair */
    int special;        /* 0 sets and pair, 7 pairs, 13 orphans, 34 knitted, 35 knitted straight */
    int all[34];        /* every tile of the hand as it counts, kongs as 4 */
};

struct search {
    const struct cm_hand *h;
    struct dec d;
    int cnt[34];        /* natural concealed tiles still to place */
    int jok, total;     /* wilds among them; all concealed tiles */
    int base[34];       /* the knitted straight's tiles */
    int knit[3];        /* its suits for 147, 258, 369 */
    int maxsets;
    int shape_only, found;
    int single_wait;
    struct cm_result *best;
};

static void score(struct search *s);

int cm_points(int n, int flowers)
{
    static const int last[] = {7, 13, 15, 18, 27, 33, 38, 47, 54, 58, 68};
    static const int pts[] = {88, 64, 48, 32, 24, 16, 12, 8, 6, 4, 2};
    int k;
    if (n == 81) {
        return flowers;
    }
    for (k = 0; k < 11; k++) {
        if (n <= last[k]) {
            return pts[k];
        }
    }
    return 1;
}

static const int hun_points[CM_NHUN] = {6, 4, 4, 2, 2, 2, 2};

static void push(struct dec *d, int kind, int idx, int jok)
{
    struct set *x = &d->s[d->n++];
    x->kind = kind;
    x->idx = idx;
    x->open = 0;
    x->ckong = 0;
    x->jok = jok;
}

static void found(struct search *s)
{
    if (s->shape_only) {
        s->found = 1;
    } else {
        score(s);
    }
}

/* Leftover wilds stand for themselves: pungs and the pair of the wild tile. */
static void finish(struct search *s, int jok)
{
    struct dec *d = &s->d;
    int sets = s->maxsets - d->n, pair = d->pair < 0, n = d->n, k;
    if (jok != 3 * sets + 2 * pair) {
        return;
    }
    for (k = 0; k < sets; k++) {
        push(d, S_PUNG, s->h->wild, 0);
    }
    if (pair) {
        d->pair = s->h->wild;
        d->pairjok = 0;
    }
    found(s);
    d->n = n;
    if (pair) {
        d->pair = -1;
    }
}

/* The first tile left goes into the pair, a pung or a run; jok wilds fill what is missing. */
static void rec(struct search *s, int jok)
{
    struct dec *d = &s->d;
    int *cnt = s->cnt;
    int i = 0, nat, p, k;
    while (i < 34 && cnt[i] == 0) {
        i++;
    }
    if (s->found) {
        return;
    }
    if (i == 34) {
        finish(s, jok);
        return;
    }
    if (d->pair < 0) {
        nat = cnt[i] >= 2 ? 2 : 1;
        if (jok >= 2 - nat) {
            cnt[i] -= nat;
            d->pair = i;
            d->pairjok = nat == 2 ? 0 : 2;
            rec(s, jok - 2 + nat);
            cnt[i] += nat;
            d->pair = -1;
        }
    }
    if (d->n == s->maxsets) {
        return;
    }
    nat = cnt[i] >= 3 ? 3 : cnt[i];
    if (jok >= 3 - nat) {
        cnt[i] -= nat;
        push(d, S_PUNG, i, 7 & ~((1 << nat) - 1));
        rec(s, jok - 3 + nat);
        d->n--;
        cnt[i] += nat;
    }
    for (p = 0; SUITED(i) && p < 3; p++) {
        int lo = i - p, used = 0, need = 0, jmask = 0;
        if (RANK(i) - p < 1 || RANK(i) - p > 7) {
            continue;
        }
        for (k = 0; k < 3; k++) {
            if (k == p || cnt[lo + k] > 0) {
                used |= 1 << k;
            } else {
                need++;
            }
        }
        if (need > jok) {
            continue;
        }
        for (k = 0; k < 3; k++) {
            if (used >> k & 1) {
                cnt[lo + k]--;
            } else if (lo + k != s->h->wild) {
                jmask |= 1 << k;        /* a wild for itself is no stand-in */
            }
        }
        push(d, S_CHOW, lo, jmask);
        rec(s, jok - need);
        d->n--;
        for (k = 0; k < 3; k++) {
            if (used >> k & 1) {
                cnt[lo + k]++;
            }
        }
    }
}

/* Three of the sets (by first tile) that fit a pattern. */
enum { F_SAME, F_SHIFT, F_STEP, F_DRAGON, F_MIXDRAGON, F_MIXSAME, F_MIXSHIFT };

static int fits(int kind, int a, int b, int c)
{
    int r[3], t, m, d1, d2;
    if (!SUITED(a) || !SUITED(b) || !SUITED(c)) {
        return 0;
    }
    r[0] = RANK(a);
    r[1] = RANK(b);
    r[2] = RANK(c);
    if (r[0] > r[1]) { t = r[0]; r[0] = r[1]; r[1] = t; }
    if (r[1] > r[2]) { t = r[1]; r[1] = r[2]; r[2] = t; }
    if (r[0] > r[1]) { t = r[0]; r[0] = r[1]; r[1] = t; }
    d1 = r[1] - r[0];
    d2 = r[2] - r[1];
    m = SUIT(a) == SUIT(b) && SUIT(b) == SUIT(c) ? 1
        : SUIT(a) != SUIT(b) && SUIT(b) != SUIT(c) && SUIT(a) != SUIT(c) ? 3 : 0;
    switch (kind) {
    case F_SAME: return m == 1 && d1 == 0 && d2 == 0;
    case F_SHIFT: return m == 1 && d1 == 1 && d2 == 1;
    case F_STEP: return m == 1 && d1 == d2 && (d1 == 1 || d1 == 2);
    case F_DRAGON: return m == 1 && r[0] == 1 && d1 == 3 && d2 == 3;
    case F_MIXDRAGON: return m == 3 && r[0] == 1 && d1 == 3 && d2 == 3;
    case F_MIXSAME: return m == 3 && d1 == 0 && d2 == 0;
    default: return m == 3 && d1 == 1 && d2 == 1;
    }
}

/* 1 if three of the n sets fit without a wild stand-in, 2 if only with one, else 0. */
static int triple(const int *v, const int *jk, int n, int kind)
{
    int a, b, c, res = 0;
    for (a = 0; a < n; a++) {
        for (b = a + 1; b < n; b++) {
            for (c = b + 1; c < n; c++) {
                if (fits(kind, v[a], v[b], v[c])) {
                    if (!jk[a] && !jk[b] && !jk[c]) {
                        return 1;
                    }
                    res = 2;
                }
            }
        }
    }
    return res;
}

/* Four sorted first tiles of one suit rising by equal steps between lo and hi. */
static int four(const int *v, int lo, int hi)
{
    int d = v[1] - v[0];
    return SUITED(v[0]) && SUIT(v[0]) == SUIT(v[3]) && d >= lo && d <= hi
        && v[2] - v[1] == d && v[3] - v[2] == d;
}

/* Two of the sets: the same, the same rank in two suits, six in a row, 123 with 789. */
enum { P_SAME, P_MIX, P_SIX, P_OLDYOUNG };

static int twice(const int *v, int n, int kind)
{
    int a, b;
    for (a = 0; a < n; a++) {
        for (b = a + 1; b < n; b++) {
            int x = v[a], y = v[b];
            if (!SUITED(x) || !SUITED(y)) {
                continue;
            }
            if ((kind == P_SAME && x == y)
                    || (kind == P_MIX && SUIT(x) != SUIT(y) && RANK(x) == RANK(y))
                    || (kind == P_SIX && SUIT(x) == SUIT(y) && y - x == 3)
                    || (kind == P_OLDYOUNG && SUIT(x) == SUIT(y) && RANK(x) == 1 && RANK(y) == 7)) {
                return 1;
            }
        }
    }
    return 0;
}

static void sort_with(int *v, int *w, int n)
{
    int a, b, t;
    for (a = 0; a < n; a++) {
        for (b = a + 1; b < n; b++) {
            if (v[b] < v[a]) {
                t = v[a]; v[a] = v[b]; v[b] = t;
                t = w[a]; w[a] = w[b]; w[b] = t;
            }
        }
    }
}

/* Position + 1 in set x of the winning tile, 0 if x can't hold it. */
static int holds(const struct set *x, int win, int wild)
{
    int j;
    for (j = 0; j < 3; j++) {
        int joker = x->jok >> j & 1;
        if ((!joker && x->idx + (x->kind == S_CHOW ? j : 0) == win) || (joker && win == wild)) {
            return j + 1;
        }
    }
    return 0;
}

static int nine_gates(const int *all, int win)
{
    static const int want[9] = {3, 1, 1, 1, 1, 1, 1, 1, 3};
    int s = SUIT(win) * 9, r;
    for (r = 0; r < 9; r++) {
        if (all[s + r] - (s + r == win) != want[r]) {
            return 0;
        }
    }
    return 1;
}

/* Tiles by suit rank bits (bit r-1) that read the same upside down, and the green ones. */
#define SYM_TONG 0x19f
#define SYM_TIAO 0x1ba
#define GREEN_TIAO 0xae

/* The raw patterns of a reading, the winning tile completing set wset (4 the pair, -1 none). */
static void patterns(const struct search *s, int wset, int *f, int *hun)
{
    const struct cm_hand *h = s->h;
    const struct dec *d = &s->d;
    const int *all = d->all;
    int chow[4], cj[4], pung[4], pj[4], nc = 0, np = 0, conc = 0, okong = 0, ckong = 0;
    int open = 0, wp = 0, dp = 0, suits = 0, nsuits, hon = 0, winds = 0, drags = 0, term = 0;
    int simple = 0, lo = 10, hi = 0, even = 1, green = 1, sym = 1, five = 1, yao = 1;
    int std = d->special == 0, pair = d->pair, wait = 0, i, k;

    for (k = 0; k < d->n; k++) {
        const struct set *x = &d->s[k];
        int r = RANK(x->idx);
        if (x->kind == S_CHOW) {
            chow[nc] = x->idx;
            cj[nc++] = x->jok != 0;
            five &= r >= 3 && r <= 5;
            yao &= r == 1 || r == 7;
            continue;
        }
        pung[np] = x->idx;
        pj[np++] = x->jok != 0;
        five &= SUITED(x->idx) && r == 5;
        yao &= YAOJIU(x->idx);
        wp += WIND(x->idx);
        dp += DRAGON(x->idx);
        okong += x->kind == S_KONG && !x->ckong;
        ckong += x->ckong;
        conc += !x->open && !(k == wset && !h->zimo);
        f[60] |= x->idx == 27 + h->round_wind;
        f[61] |= x->idx == 27 + h->seat_wind;
        f[73] |= TERM(x->idx);
    }
    for (k = 0; k < h->nmelds; k++) {
        open += h->melds[k].kind != MJ_ANGANG;
    }
    if (pair >= 0) {
        five &= SUITED(pair) && RANK(pair) == 5;
        yao &= YAOJIU(pair);
    }
    for (i = 0; i < 34; i++) {
        if (all[i] == 0) {
            continue;
        }
        if (SUITED(i)) {
            int r = RANK(i), bit = 1 << (r - 1);
            suits |= 1 << SUIT(i);
            lo = r < lo ? r : lo;
            hi = r > hi ? r : hi;
            term |= TERM(i);
            simple |= !TERM(i);
            even &= r % 2 == 0;
            green &= SUIT(i) == 1 && (GREEN_TIAO & bit);
            sym &= (SUIT(i) == 2 && (SYM_TONG & bit)) || (SUIT(i) == 1 && (SYM_TIAO & bit));
        } else {
            hon = 1;
            winds |= WIND(i);
            drags |= DRAGON(i);
            even = 0;
            green &= i == 32;
            sym &= i == 33;
        }
        if (all[i] == 4) {
            int kong = 0;
            for (k = 0; k < d->n; k++) {
                kong |= d->s[k].kind == S_KONG && d->s[k].idx == i;
            }
            f[64] |= !kong;
        }
    }
    nsuits = (suits & 1) + (suits >> 1 & 1) + (suits >> 2 & 1);
    sort_with(chow, cj, nc);
    sort_with(pung, pj, np);
    if (wset == 4) {
        wait = 79;
    } else if (wset >= 0 && d->s[wset].kind == S_CHOW) {
        int pos = holds(&d->s[wset], h->win, h->wild) - 1, r = RANK(d->s[wset].idx);
        wait = pos == 1 ? 78 : (pos == 2 && r == 1) || (pos == 0 && r == 7) ? 77 : 0;
    }

    f[1] = wp == 4;
    f[2] = dp == 3;
    f[3] = green;
    f[4] = std && h->nmelds == 0 && nsuits == 1 && !hon && h->win != h->wild && nine_gates(all, h->win);
    f[5] = okong + ckong == 4;
    f[6] = d->special == 7 && nsuits == 1 && !hon && hi - lo == 6;
    f[7] = d->special == 13;
    f[8] = !hon && !simple;
    f[9] = wp == 3 && WIND(pair);
    f[10] = dp == 2 && DRAGON(pair);
    f[11] = !suits;
    f[12] = conc == 4;
    f[13] = std && nc == 4 && nsuits == 1 && !hon && RANK(chow[0]) == 1 && chow[1] == chow[0]
        && chow[2] == chow[0] + 6 && chow[3] == chow[2] && pair == chow[0] + 4;
    f[14] = nc == 4 && chow[0] == chow[3];
    f[15] = np == 4 && four(pung, 1, 1);
    f[16] = nc == 4 && four(chow, 1, 2);
    f[17] = okong + ckong == 3;
    f[18] = !simple && term && hon;
    f[19] = d->special == 7;
    f[20] = d->special == 34 && all[27] + all[28] + all[29] + all[30] + all[31] + all[32] + all[33] == 7;
    f[21] = std && np == 4 && even;
    f[22] = nsuits == 1 && !hon;
    f[23] = triple(chow, cj, nc, F_SAME);
    f[24] = triple(pung, pj, np, F_SHIFT);
    f[25] = !hon && lo >= 7;
    f[26] = !hon && lo >= 4 && hi <= 6;
    f[27] = !hon && hi <= 3;
    f[28] = triple(chow, cj, nc, F_DRAGON);
    if (std && nc == 4 && SUITED(pair) && RANK(pair) == 5) {
        int a = SUIT(pair) == 0 ? 1 : 0, b = SUIT(pair) == 2 ? 1 : 2;
        f[29] = chow[0] == a * 9 && chow[1] == a * 9 + 6 && chow[2] == b * 9 && chow[3] == b * 9 + 6;
    }
    f[30] = triple(chow, cj, nc, F_STEP);
    f[31] = std && five;
    f[32] = triple(pung, pj, np, F_MIXSAME);
    f[33] = conc == 3;
    f[34] = d->special == 34;
    f[35] = d->special == 35 || (d->special == 34 && nsuits == 3 && all[27] + all[28] + all[29]
        + all[30] + all[31] + all[32] + all[33] == 5);
    f[36] = !hon && lo >= 6;
    f[37] = !hon && hi <= 4;
    f[38] = wp == 3;
    f[39] = triple(chow, cj, nc, F_MIXDRAGON);
    f[40] = sym;
    f[41] = triple(chow, cj, nc, F_MIXSAME);
    f[42] = triple(pung, pj, np, F_MIXSHIFT);
    f[44] = h->zimo && h->last;
    f[45] = !h->zimo && h->last;
    f[46] = h->zimo && h->kong_draw;
    f[47] = h->robbed;
    f[48] = std && np == 4;
    f[49] = nsuits == 1 && hon;
    f[50] = triple(chow, cj, nc, F_MIXSHIFT);
    f[51] = suits == 7 && winds && drags;
    f[52] = open == 4 && !h->zimo;
    f[53] = ckong == 2;
    f[54] = dp == 2;
    f[55] = std && yao;
    f[56] = !open && h->zimo;
    f[57] = okong == 2;
    f[58] = h->seen >= 3;
    f[59] = dp > 0;
    f[62] = !open && !h->zimo;
    f[63] = nc == d->n && (std ? nc == 4 : d->special == 35) && SUITED(pair);
    f[65] = twice(pung, np, P_MIX);
    f[66] = conc == 2;
    f[67] = ckong == 1;
    f[68] = !term && !hon;
    f[69] = twice(chow, nc, P_SAME);
    f[70] = twice(chow, nc, P_MIX);
    f[71] = twice(chow, nc, P_SIX);
    f[72] = twice(chow, nc, P_OLDYOUNG);
    for (k = 0; k < np && wp < 3; k++) {
        f[73] |= WIND(pung[k]) && pung[k] != 27 + h->round_wind && pung[k] != 27 + h->seat_wind;
    }
    f[74] = okong == 1;
    f[75] = nsuits == 2;
    f[76] = !hon;
    if (s->single_wait && wait) {
        f[wait] = 1;
    }
    f[80] = h->zimo;
    f[81] = h->flowers > 0;
    if (h->heaven) {
        f[h->heaven] = 1;
    }
    f[85] = wp == 4 && pair == 32;
    f[86] = SUITED(pair) && RANK(pair) % 3 == 2;
    f[87] = pair >= 0 && YAOJIU(pair);
    f[88] = h->ting && h->wild < 0;

    if (h->wild >= 0) {
        /* Runs and steps made with a wild score on the wild list instead. */
        int pw = np == 4 && (pj[0] | pj[1] | pj[2] | pj[3]);
        int cw = nc == 4 && (cj[0] | cj[1] | cj[2] | cj[3]);
        if (f[15] && pw) { f[15] = 0; hun[0] = 1; }
        if (f[16] && cw) { f[16] = 0; hun[1] = 1; }
        if (f[24] == 2) { f[24] = 0; hun[2] = 1; }
        if (f[30] == 2) { f[30] = 0; hun[3] = 1; }
        if (f[28] == 2) { f[28] = 0; hun[5] = 1; }
        hun[4] = h->wilds_held == 0;
        hun[6] = h->ting;
    }
}

/* What each pattern leaves uncounted. */
static const unsigned char excl[89][8] = {
    [1] = {9, 38, 48, 60, 61, 73}, [2] = {10, 54, 59}, [3] = {49}, [4] = {22, 62, 73, 76},
    [5] = {17, 48, 53, 57, 67, 74, 79}, [6] = {19, 22, 56, 62, 76, 79},
    [7] = {18, 51, 55, 56, 62, 79}, [8] = {18, 48, 55, 65, 73, 76}, [9] = {38, 73},
    [10] = {54, 59}, [11] = {18, 48, 55, 73}, [12] = {33, 48, 56, 62, 66},
    [13] = {19, 22, 63, 69, 72, 76}, [14] = {23, 24, 64, 69}, [15] = {23, 24, 48},
    [16] = {30, 71, 72}, [17] = {53, 57, 67, 74}, [18] = {48, 55, 73}, [19] = {56, 62, 79},
    [20] = {34, 51, 56, 62, 79}, [21] = {48, 68, 76}, [22] = {76}, [23] = {24, 69}, [24] = {23},
    [25] = {36, 76}, [26] = {68, 76}, [27] = {37, 76}, [28] = {71, 72}, [29] = {63, 70, 72, 76},
    [31] = {68, 76}, [32] = {65}, [33] = {66}, [34] = {51, 56, 62, 79}, [36] = {76}, [37] = {76},
    [41] = {70}, [44] = {80}, [46] = {80}, [47] = {58}, [52] = {79}, [53] = {66, 67}, [54] = {59},
    [56] = {62, 80}, [57] = {74}, [63] = {76}, [68] = {76},
};

static int group(int count, const int *tile)
{
    int g = count, j;
    for (j = 0; j < count; j++) {
        g |= tile[j] << (2 + 7 * j);
    }
    return g;
}

/* The hand's groups for the score panel: the concealed sets and the pair, or seven pairs. */
static void groups(const struct search *s, struct cm_result *r)
{
    const struct cm_hand *h = s->h;
    const struct dec *d = &s->d;
    int nat[34], t[3], k, j, i;
    memcpy(nat, h->conc, sizeof nat);
    r->ngroups = 0;
    if (d->special == 7) {
        for (i = 0; i < 34; i++) {
            for (t[0] = t[1] = i, k = 0; k < d->all[i] / 2; k++) {
                r->group[r->ngroups++] = group(2, t);
            }
        }
    } else if (d->special == 0 || d->special == 35) {
        for (k = h->nmelds; k < d->n; k++) {
            for (j = 0; j < 3; j++) {
                t[j] = d->s[k].idx + (d->s[k].kind == S_CHOW ? j : 0);
            }
            r->group[r->ngroups++] = group(3, t);
        }
        for (k = 0; d->special == 35 && k < 3; k++) {
            for (j = 0; j < 3; j++) {
                t[j] = s->knit[k] * 9 + k + 3 * j;
            }
            r->group[r->ngroups++] = group(3, t);
        }
        t[0] = t[1] = d->pair;
        r->group[r->ngroups++] = group(2, t);
    }
    /* A tile the hand lacks is a wild standing in. */
    for (k = 0; k < r->ngroups; k++) {
        for (j = 0; j < CM_GROUP_COUNT(r->group[k]); j++) {
            i = CM_GROUP_TILE(r->group[k], j);
            if (nat[i] == 0 && i != h->wild) {
                r->group[k] |= 1 << (8 + 7 * j);
            }
            nat[i] -= nat[i] > 0;
        }
    }
}

static void rate(struct search *s, int wset)
{
    int f[89] = {0}, hun[CM_NHUN] = {0}, fan = 0, n, k, any = 0;
    patterns(s, wset, f, hun);
    for (n = 1; n <= CM_NFAN; n++) {
        f[n] = f[n] != 0;
        for (k = 0; f[n] && k < 8 && excl[n][k]; k++) {
            f[excl[n][k]] = 0;
        }
    }
    if (hun[0]) { f[23] = f[24] = hun[2] = 0; }
    if (hun[1]) { f[30] = hun[3] = 0; }
    if (hun[5]) { f[71] = f[72] = 0; }
    for (n = 1; n <= 80; n++) {
        any |= f[n];
    }
    f[43] = !any;
    for (n = 1; n <= CM_NFAN; n++) {
        fan += f[n] ? cm_points(n, s->h->flowers) : 0;
    }
    for (k = 0; k < CM_NHUN; k++) {
        fan += hun[k] ? hun_points[k] : 0;
    }
    if (fan > s->best->fan) {
        s->best->fan = fan;
        memcpy(s->best->flags, f, sizeof f);
        memcpy(s->best->hun, hun, sizeof hun);
        groups(s, s->best);
    }
}

/* Scores a reading, trying each set the winning tile may have completed. */
static void score(struct search *s)
{
    struct dec *d = &s->d;
    const struct cm_hand *h = s->h;
    int k, j, any = 0;
    if (d->special == 0 || d->special == 35) {
        memcpy(d->all, s->base, sizeof d->all);
        for (k = 0; k < d->n; k++) {
            for (j = 0; j < (d->s[k].kind == S_KONG ? 4 : 3); j++) {
                d->all[d->s[k].idx + (d->s[k].kind == S_CHOW ? j : 0)]++;
            }
        }
        d->all[d->pair] += 2;
    }
    for (k = h->nmelds; k < d->n; k++) {
        if (holds(&d->s[k], h->win, h->wild)) {
            rate(s, k);
            any = 1;
        }
    }
    if (d->pair >= 0 && (d->pair == h->win || (d->pairjok && h->win == h->wild))) {
        rate(s, 4);
        any = 1;
    }
    if (!any || d->special) {
        rate(s, -1);
    }
}

static const int orphan[13] = {0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33};
/* Suits of the knitted 147, 258 and 369. */
static const int perms[6][3] = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};

static void special(struct search *s, int kind)
{
    s->d.n = 0;
    s->d.pair = -1;
    s->d.special = kind;
    memset(s->d.all, 0, sizeof s->d.all);
}

/* Seven pairs; a wild pairs with a single tile or with another wild. */
static void sevens(struct search *s)
{
    int i, single = 0;
    for (i = 0; i < 34; i++) {
        single += s->cnt[i] & 1;
    }
    if (s->h->nmelds || s->total != 14 || single > s->jok) {
        return;
    }
    special(s, 7);
    for (i = 0; i < 34; i++) {
        s->d.all[i] = s->cnt[i] + (s->cnt[i] & 1);
    }
    if (s->h->wild >= 0) {
        s->d.all[s->h->wild] += s->jok - single;
    }
    found(s);
}

static void orphans(struct search *s)
{
    int k, c, held = 0, missing = 0, dup = 0, extra = orphan[0];
    if (s->h->nmelds || s->total != 14) {
        return;
    }
    for (k = 0; k < 13; k++) {
        c = s->cnt[orphan[k]];
        held += c;
        missing += c == 0;
        if (c > 1) {
            dup += c - 1;
            extra = orphan[k];
        }
    }
    if (held + s->jok != 14 || dup > 1 || missing + !dup != s->jok) {
        return;
    }
    special(s, 13);
    for (k = 0; k < 13; k++) {
        s->d.all[orphan[k]] = 1;
    }
    s->d.all[extra]++;
    found(s);
}

/* Fourteen odd tiles: honours and a knitted 147/258/369 over the three suits. */
static void knitted(struct search *s)
{
    int p, i, ok;
    if (s->h->nmelds || s->jok || s->total != 14) {
        return;
    }
    for (p = 0; p < 6; p++) {
        ok = 1;
        for (i = 0; i < 34; i++) {
            ok &= s->cnt[i] < 2 && (!s->cnt[i] || !SUITED(i) || perms[p][(RANK(i) - 1) % 3] == SUIT(i));
        }
        if (ok) {
            special(s, 34);
            memcpy(s->d.all, s->cnt, sizeof s->d.all);
            found(s);
            return;
        }
    }
}

/* A knitted straight with one set and a pair. */
static void straight(struct search *s)
{
    int p, k, ok;
    if (s->h->nmelds > 1 || s->jok) {
        return;
    }
    for (p = 0; p < 6; p++) {
        ok = 1;
        for (k = 0; k < 9; k++) {
            ok &= s->cnt[perms[p][k % 3] * 9 + k] > 0;
        }
        if (!ok) {
            continue;
        }
        for (k = 0; k < 9; k++) {
            s->cnt[perms[p][k % 3] * 9 + k]--;
            s->base[perms[p][k % 3] * 9 + k] = 1;
        }
        for (k = 0; k < 3; k++) {
            s->knit[k] = perms[p][k];
        }
        s->d.n = s->h->nmelds;
        s->d.pair = -1;
        s->d.special = 35;
        s->maxsets = 1;
        rec(s, 0);
        for (k = 0; k < 9; k++) {
            s->cnt[perms[p][k % 3] * 9 + k]++;
        }
        memset(s->base, 0, sizeof s->base);
    }
}

static void setup(struct search *s, const struct cm_hand *h, struct cm_result *r, int shape_only)
{
    int k;
    memset(s, 0, sizeof *s);
    s->h = h;
    s->best = r;
    s->shape_only = shape_only;
    memcpy(s->cnt, h->conc, sizeof s->cnt);
    for (k = 0; k < 34; k++) {
        s->total += s->cnt[k];
    }
    if (h->wild >= 0) {
        s->jok = s->cnt[h->wild];
        s->cnt[h->wild] = 0;
    }
    for (k = 0; k < h->nmelds; k++) {
        const struct mj_meld *m = &h->melds[k];
        push(&s->d, m->kind == MJ_CHI ? S_CHOW : m->count == 4 ? S_KONG : S_PUNG, mj_index(m->tiles[0]), 0);
        s->d.s[k].open = m->kind != MJ_ANGANG;
        s->d.s[k].ckong = m->kind == MJ_ANGANG;
    }
}

static void run(struct search *s)
{
    s->maxsets = 4;
    s->d.special = 0;
    s->d.pair = -1;
    rec(s, s->jok);
    straight(s);
    sevens(s);
    orphans(s);
    knitted(s);
}

int cm_is_win(const struct cm_hand *h)
{
    struct search s;
    setup(&s, h, NULL, 1);
    run(&s);
    return s.found;
}

/* How many tiles would have completed the hand without its winning tile. */
static int waits(const struct cm_hand *h)
{
    struct cm_hand pre = *h;
    int t, n = 0;
    pre.conc[h->win]--;
    for (t = 0; t < 34; t++) {
        if (pre.conc[t] < 4) {
            pre.conc[t]++;
            n += cm_is_win(&pre);
            pre.conc[t]--;
        }
    }
    return n;
}

int cm_score(const struct cm_hand *h, struct cm_result *r)
{
    struct search s;
    memset(r, 0, sizeof *r);
    setup(&s, h, r, 0);
    s.single_wait = waits(h) == 1;
    run(&s);
    if (r->fan - h->flowers < h->min_fan) {
        r->fan = 0;
    }
    return r->fan;
}
