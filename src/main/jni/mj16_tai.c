/* The tai of a Taiwan sixteen-tile win and the money it moves. */
#include "mj16.h"

#include <string.h>

/* Tai of each pattern as the score screen counts it; 半求, 連拉 and 花牌 are counted apart. */
static const int tai_of[MJ16_FLAGS] = {
    [MJ16_QUANFENG] = 1, [MJ16_MENFENG] = 1, [MJ16_MENQING] = 1, [MJ16_QUANQIU] = 2,
    [MJ16_PINGHU] = 2, [MJ16_DUIDUI] = 4, [MJ16_ZHUANG] = 1, [MJ16_DUTING] = 1,
    [MJ16_QIANGGANG] = 1, [MJ16_ZIYISE] = 8, [MJ16_QINGYISE] = 8, [MJ16_COUYISE] = 4,
    [MJ16_ANKE3] = 2, [MJ16_ANKE4] = 5, [MJ16_ANKE5] = 8, [MJ16_DASIXI] = 16,
    [MJ16_XIAOSIXI] = 8, [MJ16_DASANYUAN] = 8, [MJ16_XIAOSANYUAN] = 4, [MJ16_ZIMO] = 1,
    [MJ16_GANGKAI] = 1, [MJ16_HAIDILAO] = 1, [MJ16_HAIDIMO] = 1, [MJ16_LIGU] = 8,
    [MJ16_MENQINGZIMO] = 3, [MJ16_SANYUAN] = 1, [MJ16_TING] = 1
};

int mj16_wind(const struct mj_game *g, int seat)
{
    return (seat - g->dealer + 4) % 4 + 1;
}

static int all_melds(const struct mj_game *g)
{
    int s, n = 0;
    for (s = 0; s < MJ_SEATS; s++) {
        n += g->p[s].nmelds;
    }
    return n;
}

void mj16_watch_ting(struct mj_game *g)
{
    int s;
    for (s = 0; s < MJ_SEATS; s++) {
        struct mj_player *p = &g->p[s];
        if (!p->ting) {
            p->extra[MJ16_TING_WHEN] = 0;
        } else if (!p->extra[MJ16_TING_WHEN]) {
            p->extra[MJ16_TING_WHEN] = p->ndiscards <= 1 && all_melds(g) == 0 ? 1 : 2;
        }
    }
}

/* Flowers of the seat's own wind. */
static int own_flowers(const struct mj_game *g, int seat)
{
    const struct mj_player *p = &g->p[seat];
    int i, n = 0;
    for (i = 0; i < p->nflowers; i++) {
        n += (MJ_RANK(p->flowers[i]) - 1) % 4 + 1 == mj16_wind(g, seat);
    }
    return n;
}

/* Holds the four flowers of one set (1-4 or 5-8). */
static int flower_set(const struct mj_player *p)
{
    int i, sets[2] = {0, 0};
    for (i = 0; i < p->nflowers; i++) {
        sets[(MJ_RANK(p->flowers[i]) - 1) / 4]++;
    }
    return sets[0] == 4 || sets[1] == 4;
}

/* Bit per suit of every tile of the winning hand. */
static int suit_mask(const struct mj_player *p, mj_tile win)
{
    int i, j, m = 1 << MJ_SUIT(win);
    for (i = 0; i < p->n; i++) {
        m |= 1 << MJ_SUIT(p->hand[i]);
    }
    for (i = 0; i < p->nmelds; i++) {
        for (j = 0; j < p->melds[i].count; j++) {
            m |= 1 << MJ_SUIT(p->melds[i].tiles[j]);
        }
    }
    return m;
}

/* Patterns that do not depend on how the hand is read. */
static void hand_flags(const struct mj_game *g, int seat, int nwaits, int *f)
{
    const struct mj_player *p = &g->p[seat];
    int i, concealed = 0, suits = suit_mask(p, p->hutile), numbers = suits & 7;
    for (i = 0; i < p->nmelds; i++) {
        concealed += p->melds[i].kind == MJ_ANGANG;
    }
    if (concealed == p->nmelds) {
        f[p->zimo ? MJ16_MENQINGZIMO : MJ16_MENQING] = 1;
    } else {
        f[MJ16_ZIMO] = p->zimo;
    }
    f[MJ16_QUANQIU] = p->nmelds == 5 && concealed == 0;
    f[MJ16_ZHUANG] = seat == g->dealer || p->hu_from == g->dealer || p->zimo;
    f[MJ16_LIANLA] = f[MJ16_ZHUANG] && g->lianzhuang > 0;
    f[MJ16_DUTING] = nwaits == 1;
    f[MJ16_QIANGGANG] = p->qianggang;
    f[MJ16_GANGKAI] = p->gangshang;
    f[p->zimo ? MJ16_HAIDILAO : MJ16_HAIDIMO] = p->haidi;
    f[MJ16_ZIYISE] = suits == 1 << MJ_ZI;
    f[MJ16_QINGYISE] = suits == numbers && (numbers & (numbers - 1)) == 0;
    f[MJ16_COUYISE] = suits != numbers && numbers != 0 && (numbers & (numbers - 1)) == 0;
    f[MJ16_HUAPAI] = own_flowers(g, seat) > 0;
    f[MJ16_HUAGANG] = flower_set(p);
    f[MJ16_BAXIAN] = p->nflowers == 8;
    f[MJ16_TING] = p->ting;
    f[MJ16_TIANTING] = p->extra[MJ16_TING_WHEN] == 1 && seat == g->dealer;
    f[MJ16_DITING] = p->extra[MJ16_TING_WHEN] == 1 && seat != g->dealer;
    if (all_melds(g) == 0 && p->ndiscards == 0) {
        f[!p->zimo ? MJ16_RENHU : seat == g->dealer ? MJ16_TIANHU : MJ16_DIHU] = 1;
    }
}

/* 嚦咕嚦咕: seven pairs and a triplet, all concealed (the core reads no such hand). */
static int ligu(const struct mj_player *p)
{
    int c[34], i, odd = 0, three = 0;
    mj_counts(p->hand, p->n, c);
    c[mj_index(p->hutile)]++;
    for (i = 0; i < 34; i++) {
        odd += c[i] % 2;
        three |= c[i] == 3;
    }
    return p->nmelds == 0 && p->n == 16 && odd == 1 && three;
}

/* Patterns of one reading of the hand as sets and a pair. */
static void set_flags(const struct mj_game *g, int seat, const struct mj_decomp *d, int *f)
{
    const struct mj_player *p = &g->p[seat];
    mj_tile win = p->hutile;
    int i, runs = 0, hidden = 0, winds = 0, dragons = 0, open_end = 0;
    int pair_rank = MJ_SUIT(d->pair) == MJ_ZI ? MJ_RANK(d->pair) : 0;
    for (i = 0; i < d->nsets; i++) {
        mj_tile t = d->set_first[i];
        if (d->set_kind[i] == MJ_CHI) {
            runs++;
            open_end |= d->set_concealed[i] && ((win == t && MJ_RANK(t) < 7)
                                                || (win == t + 2 && MJ_RANK(t) > 1));
            continue;
        }
        hidden += d->set_concealed[i];
        if (MJ_SUIT(t) == MJ_ZI) {
            winds += MJ_RANK(t) <= 4;
            dragons += MJ_RANK(t) >= 5;
            f[MJ16_QUANFENG] |= MJ_RANK(t) == g->round_wind;
            f[MJ16_MENFENG] |= MJ_RANK(t) == mj16_wind(g, seat);
        }
    }
    f[MJ16_DUIDUI] = runs == 0;
    f[MJ16_PINGHU] = runs == d->nsets && !(suit_mask(p, win) & 1 << MJ_ZI) && p->nflowers == 0
                     && !p->zimo && open_end && !f[MJ16_DUTING];
    if (hidden >= 3) {
        f[MJ16_ANKE3 + hidden - 3] = 1;
    }
    if (winds == 4) {
        f[MJ16_DASIXI] = 1;
        f[MJ16_QUANFENG] = f[MJ16_MENFENG] = 0;
    } else {
        f[MJ16_XIAOSIXI] = winds == 3 && pair_rank >= 1 && pair_rank <= 4;
    }
    f[MJ16_DASANYUAN] = dragons == 3;
    f[MJ16_XIAOSANYUAN] = dragons == 2 && pair_rank >= 5;
    f[MJ16_SANYUAN] = dragons > 0 && !f[MJ16_DASANYUAN] && !f[MJ16_XIAOSANYUAN];
}

static int tai(const struct mj_game *g, int seat, const int *f)
{
    int i, t = 0;
    for (i = 1; i < MJ16_FLAGS; i++) {
        t += f[i] * tai_of[i];
    }
    t -= f[MJ16_QUANQIU] && f[MJ16_ZIMO];
    t += f[MJ16_LIANLA] * 2 * g->lianzhuang;
    return t + own_flowers(g, seat);
}

/* Keeps f in best if it is worth more tai than *top. */
static void keep(const struct mj_game *g, int seat, const int *f, int *best, int *top)
{
    int t = tai(g, seat, f);
    if (t > *top) {
        *top = t;
        memcpy(best, f, MJ16_FLAGS * sizeof *f);
    }
}

/* The reading worth the most tai; fan = tai + 1 (a hand of no tai still wins), the view shows
 * fan - 1. The seat's zimo, hu_from, hutile ... describe the win. */
static int evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    struct mj_decomp d[32];
    mj_tile waits[34];
    int best[MJ16_FLAGS], f[MJ16_FLAGS], base[MJ16_FLAGS];
    int i, top = -1, n = mj_decompose(g, seat, win, d, 32);
    memset(base, 0, sizeof base);
    hand_flags(g, seat, mj_waits(g, seat, waits), base);
    for (i = 0; i < n; i++) {
        memcpy(f, base, sizeof f);
        set_flags(g, seat, &d[i], f);
        keep(g, seat, f, best, &top);
    }
    if (ligu(p)) {
        memcpy(f, base, sizeof f);
        f[MJ16_LIGU] = 1;
        keep(g, seat, f, best, &top);
    }
    if (top < 0) {
        return 0;
    }
    memcpy(p->flags, best, sizeof best);
    return p->fan = top + 1;
}

/* 100 + 50 a tai from the discarder, or from each seat on zimo; on a zimo by another seat the
 * dealer alone pays the dealer's tai. */
static void settle(struct mj_game *g, int seat)
{
    struct mj_player *w = &g->p[seat];
    int s, t, dealer_tai = w->flags[MJ16_ZHUANG] + w->flags[MJ16_LIANLA] * 2 * g->lianzhuang;
    for (s = 0; s < MJ_SEATS; s++) {
        if (s == seat || (!w->zimo && s != w->hu_from)) {
            continue;
        }
        t = w->fan - 1;
        if (w->zimo && seat != g->dealer && s != g->dealer) {
            t -= dealer_tai;
        }
        g->p[s].currscore -= 100 + 50 * t;
        g->p[s].score -= 100 + 50 * t;
        w->currscore += 100 + 50 * t;
        w->score += 100 + 50 * t;
    }
}

static const struct mj_variant taiwan = {evaluate, settle, NULL};

const struct mj_variant *mj_variant_for(int type)
{
    return type == 6 ? &taiwan : NULL;
}
