/* fhmj type 4, GyGameView: Guiyang. 108 tiles, no chi, a ready seat may declare ting. The winner
 * is paid points by hu type; at the end the seats that won or are ready collect their chickens
 * (each 1-tiao, the first 1-tiao discarded counting two, and each tile like the one turned up
 * from the wall) and the beans of their kongs from each other seat. */
#include "fhmj.h"

#include <string.h>

/* The view's hu-type list, the Sichuan one (getgamepalyerscore flags 0..11); 12 and 13 are
 * kept for the score only. */
enum {
    HU_QIDUI, HU_LONGQIDUI, HU_QINGYISE, HU_DADUIZI, HU_JIANGDUI, HU_DAIYAOJIU, HU_SHOUBAYI,
    HU_DUANYAOJIU, HU_PINGHU, HU_GANGPAO, HU_GANGHUA, HU_GEN, HU_QIANGGANG, HU_GENCOUNT, HU_N
};

/* p->extra: beans (mendou, zhuanwandou, diandou), chickens (huodongji, chongfengji, gudingji),
 * redou, chongfengpay, ready at the end; seat 0's GY_JI holds the chicken tile turned up. */
enum {
    GY_MENDOU, GY_ZHUANWAN, GY_DIANDOU, GY_HUODONG, GY_CHONGFENG, GY_GUDING, GY_REDOU, GY_CFPAY,
    GY_READY, GY_JI = 15
};

#define GY_POINT 50     /* money of a hu point */
#define GY_UNIT 10      /* money of a bean or a chicken */

static int gy_points(const int *f, int zimo)
{
    int shape = f[HU_LONGQIDUI] ? 20 : f[HU_QIDUI] ? 10 : f[HU_DADUIZI] ? 5 : !f[HU_QINGYISE];
    return shape + 10 * f[HU_QINGYISE] + 5 * f[HU_JIANGDUI] + 5 * f[HU_SHOUBAYI]
        + 4 * f[HU_DAIYAOJIU] + f[HU_DUANYAOJIU]
        + 3 * (f[HU_GANGPAO] + f[HU_GANGHUA] + f[HU_QIANGGANG]);
}

/* Points of the hand, 3 more for a declared ting. */
static int gy_evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    memset(p->flags, 0, sizeof p->flags);
    p->fan = fhmj_sc_hutypes(g, seat, win, zimo, gy_points, p->flags);
    if (p->fan && p->ting) {
        p->fan += 3;
    }
    return p->fan;
}

static void pay(struct mj_game *g, int from, int to, int amount)
{
    g->p[from].currscore -= amount;
    g->p[from].score -= amount;
    g->p[to].currscore += amount;
    g->p[to].score += amount;
}

/* On zimo each other seat pays the points, else the discarder. */
static void gy_settle(struct mj_game *g, int seat)
{
    struct mj_player *w = &g->p[seat];
    if (w->zimo) {
        for (int s = 0; s < MJ_SEATS; s++) {
            if (s != seat && !g->p[s].hu) {
                pay(g, s, seat, w->fan * GY_POINT);
            }
        }
    } else {
        pay(g, w->hu_from, seat, w->fan * GY_POINT);
    }
}

static int is_ready(struct mj_game *g, int seat)
{
    mj_tile waits[34];
    int flags[HU_N], n = mj_waits(g, seat, waits);
    for (int i = 0; i < n; i++) {
        if (fhmj_sc_hutypes(g, seat, waits[i], 0, gy_points, flags)) {
            return 1;
        }
    }
    return 0;
}

/* Tiles like t that the seat holds, melded or discarded. */
static int owned(const struct mj_player *p, mj_tile t)
{
    int n = p->drawn == t;
    for (int i = 0; i < p->n; i++) {
        n += p->hand[i] == t;
    }
    for (int i = 0; i < p->ndiscards; i++) {
        n += p->discards[i] == t;
    }
    for (int m = 0; m < p->nmelds; m++) {
        for (int k = 0; k < p->melds[m].count; k++) {
            n += p->melds[m].tiles[k] == t;
        }
    }
    return n;
}

/* The seat that discarded the first 1-tiao (chongfengji), -1 if none is on the table: the
 * earliest discard row, then turn order from the dealer. */
static int first_chicken(const struct mj_game *g)
{
    int best = -1, key = 1 << 30;
    for (int s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &g->p[s];
        for (int i = 0; i < p->ndiscards; i++) {
            int k = i * MJ_SEATS + (s - g->dealer + MJ_SEATS) % MJ_SEATS;
            if (p->discards[i] == MJ_TILE(MJ_TIAO, 1) && k < key) {
                best = s;
                key = k;
            }
        }
    }
    return best;
}

/* Chickens and beans of seat into p->extra. */
static void count_chickens(struct mj_game *g, int seat, int chongfeng, mj_tile ji)
{
    struct mj_player *p = &g->p[seat];
    p->extra[GY_CHONGFENG] = chongfeng;
    p->extra[GY_GUDING] = owned(p, MJ_TILE(MJ_TIAO, 1)) - chongfeng;
    p->extra[GY_HUODONG] = ji ? owned(p, ji) : 0;
    p->extra[GY_MENDOU] = p->extra[GY_ZHUANWAN] = p->extra[GY_DIANDOU] = 0;
    for (int m = 0; m < p->nmelds; m++) {
        int kind = p->melds[m].kind;
        p->extra[GY_MENDOU] += 2 * (kind == MJ_ANGANG);
        p->extra[GY_ZHUANWAN] += kind == MJ_JIAGANG;
        p->extra[GY_DIANDOU] += 3 * (kind == MJ_MINGGANG);
    }
}

/* A ready seat collects its chickens and, unless it fed a win on the tile after its kong
 * (redou), its beans: mendou and zhuanwandou from each other seat, diandou from the discarder. */
static void collect(struct mj_game *g, int seat)
{
    const struct mj_player *p = &g->p[seat];
    int chickens = p->extra[GY_GUDING] + 2 * p->extra[GY_CHONGFENG] + p->extra[GY_HUODONG];
    int beans = p->extra[GY_REDOU] ? 0 : p->extra[GY_MENDOU] + p->extra[GY_ZHUANWAN];
    for (int s = 0; s < MJ_SEATS; s++) {
        if (s != seat) {
            pay(g, s, seat, (chickens + beans) * GY_UNIT);
        }
    }
    for (int m = 0; m < p->nmelds && !p->extra[GY_REDOU]; m++) {
        if (p->melds[m].kind == MJ_MINGGANG) {
            pay(g, p->melds[m].from, seat, 3 * GY_UNIT);
        }
    }
}

/* The chicken tile is turned up when someone won and the wall is not empty. A seat not ready
 * that discarded the first 1-tiao pays 2 units to each ready seat; at a drawn end each seat not
 * ready pays each ready one a hu point. */
static void gy_settle_end(struct mj_game *g)
{
    int cf = first_chicken(g), winners = 0;
    for (int s = 0; s < MJ_SEATS; s++) {
        winners += g->p[s].hu;
    }
    mj_tile ji = winners && mj_remaining(g) > 0 ? g->wall[g->wall_head] : 0;
    g->p[0].extra[GY_JI] = ji;
    for (int s = 0; s < MJ_SEATS; s++) {
        struct mj_player *p = &g->p[s];
        p->extra[GY_READY] = p->hu || p->ting || is_ready(g, s);
        if (p->hu && !p->zimo && p->flags[HU_GANGPAO]) {
            g->p[p->hu_from].extra[GY_REDOU] = 1;
        }
        count_chickens(g, s, s == cf, ji);
    }
    for (int s = 0; s < MJ_SEATS; s++) {
        struct mj_player *p = &g->p[s];
        p->extra[GY_CFPAY] = !p->extra[GY_READY] && p->extra[GY_CHONGFENG];
        if (p->extra[GY_READY]) {
            collect(g, s);
            continue;
        }
        for (int r = 0; r < MJ_SEATS; r++) {
            if (g->p[r].extra[GY_READY]) {
                pay(g, s, r, (p->extra[GY_CFPAY] ? 2 * GY_UNIT : 0) + (winners ? 0 : GY_POINT));
            }
        }
    }
}

static const struct mj_variant gy_variant = { gy_evaluate, gy_settle, gy_settle_end };

static void gy_setup(struct mj_rules *r, int option1, int option2)
{
    memset(r, 0, sizeof *r);
    r->type = 4;
    r->option1 = option1;
    r->option2 = option2;
    r->nseats = 4;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG;
    r->seven_pairs = 1;
    r->declare_ting = 1;
    r->start_score = 10000;
    r->tick_ms = 200;
}

static int put_button(jchar *buf, int pos, int on)
{
    buf[pos] = buf[pos + 1] = on;
    return pos + 2;
}

/* Each seat ends with the seat that fed its win (4: none) and its declared ting; button 9 is
 * ting, 10 and 11 stay hidden, and the pair after them is button 9's again. */
static int gy_gameinfo(struct mj_game *g, jchar *buf, int size)
{
    int pos = fhmj_sc_head(g, buf), ting = (g->options & MJ_OPT_TING) != 0;
    for (int s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &g->p[s];
        pos = fhmj_sc_seat(g, s, buf, pos);
        buf[pos++] = p->hu && !p->zimo ? p->hu_from : 4;
        buf[pos++] = p->ting;
    }
    pos = fhmj_sc_buttons(g, buf, pos);
    pos = put_button(buf, pos, ting);
    pos = put_button(buf, pos, 0);
    pos = put_button(buf, pos, 0);
    pos = put_button(buf, pos, ting);
    fhmj_sc_tail(g, buf, pos);
    return 1;
}

static void gy_playerscore(struct mj_game *g, jint *buf, int size)
{
    static const int counters[] = { GY_MENDOU, GY_ZHUANWAN, GY_DIANDOU, GY_HUODONG, GY_CHONGFENG,
                                    GY_GUDING, GY_REDOU, GY_CFPAY };
    mj_tile ji = g->p[0].extra[GY_JI];
    int pos = 3;
    buf[0] = ji != 0;
    buf[1] = MJ_SUIT(ji);
    buf[2] = MJ_RANK(ji);
    for (int s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &g->p[s];
        buf[pos++] = p->currscore;
        buf[pos++] = p->score;
        buf[pos++] = p->hu ? p->flags[HU_GENCOUNT] : 0;
        for (int i = 0; i < 8; i++) {
            buf[pos++] = p->extra[counters[i]];
        }
        buf[pos++] = p->hu;
        buf[pos++] = p->extra[GY_READY];
        buf[pos++] = p->hu && p->zimo;
        for (int i = 0; i < 12; i++) {
            buf[pos++] = p->hu && p->flags[i];
        }
        buf[pos++] = p->hu && p->flags[HU_QIANGGANG];
    }
    buf[pos] = 0;
}

/* Buttons 0..3: peng, gang, hu, pass; 9: declare ting. */
static int gy_choose(struct mj_game *g, const jchar *buf)
{
    switch (buf[0]) {
    case 0: return mj_choose(g, MJ_OPT_PENG, 0);
    case 1: return mj_choose(g, MJ_OPT_GANG, 0);
    case 2: return mj_choose(g, MJ_OPT_HU, 0);
    case 3: return mj_choose(g, MJ_OPT_PASS, 0);
    case 9: return mj_choose(g, MJ_OPT_TING, 0);
    default: return 0;
    }
}

const struct fhmj_table fhmj_gy = {
    .setup = gy_setup,
    .gameinfo = gy_gameinfo,
    .playerscore = gy_playerscore,
    .choose = gy_choose,
    .sound = NULL,
    .variant = &gy_variant,
};
