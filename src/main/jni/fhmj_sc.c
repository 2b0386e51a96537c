/* fhmj type 2, ScGameView: Sichuan. 108 tiles, no chi, each seat drops a suit before play, blood
 * battle: the hand goes on after a win until one seat is left or the wall ends. Money doubles
 * with the fan of the hand; kongs are paid at the end; at a drawn end the seats still holding
 * their missing suit (huazhu) and the seats not ready pay the ready ones. */
#include "fhmj.h"

#include <string.h>

/* The view's hu-type list (getgamepalyerscore flags 0..11); the Guiyang view shows the same
 * list by the same index. 12 and 13 are kept for the score only. */
enum {
    HU_QIDUI, HU_LONGQIDUI, HU_QINGYISE, HU_DADUIZI, HU_JIANGDUI, HU_DAIYAOJIU, HU_SHOUBAYI,
    HU_DUANYAOJIU, HU_PINGHU, HU_GANGPAO, HU_GANGHUA, HU_GEN, HU_QIANGGANG, HU_GENCOUNT, HU_N
};

/* p->extra: kongs of each seat when this seat won (a bit per meld), huazhu, ready. */
enum { SC_KONGS = 0, SC_HUAZHU = 4, SC_TING = 5 };

#define SC_BASE 50      /* money of a one-fan hand */
#define SC_MAXFAN 6     /* the fan cap: SC_BASE << 5 */

static int is_kong(const struct mj_meld *m)
{
    return m->kind >= MJ_MINGGANG;
}

static int kong_mask(const struct mj_player *p)
{
    int mask = 0;
    for (int m = 0; m < p->nmelds; m++) {
        if (is_kong(&p->melds[m])) {
            mask |= 1 << m;
        }
    }
    return mask;
}

/* Counts of all the seat's tiles with win (unless win is its drawn tile). */
static void all_counts(const struct mj_player *p, mj_tile win, int counts[34])
{
    mj_counts(p->hand, p->n, counts);
    if (p->drawn) {
        counts[mj_index(p->drawn)]++;
    }
    if (win && win != p->drawn) {
        counts[mj_index(win)]++;
    }
    for (int m = 0; m < p->nmelds; m++) {
        for (int k = 0; k < p->melds[m].count; k++) {
            counts[mj_index(p->melds[m].tiles[k])]++;
        }
    }
}

static int has_terminal(mj_tile first, int run)
{
    int r = MJ_RANK(first);
    return r == 1 || r == 9 || (run && r == 7);
}

/* 带一九: every set and the pair hold a 1 or a 9. */
static int all_terminal(const struct mj_decomp *d)
{
    for (int i = 0; i < d->nsets; i++) {
        if (!has_terminal(d->set_first[i], d->set_kind[i] == MJ_CHI)) {
            return 0;
        }
    }
    return has_terminal(d->pair, 0);
}

static int all_triplets(const struct mj_decomp *d)
{
    for (int i = 0; i < d->nsets; i++) {
        if (d->set_kind[i] == MJ_CHI) {
            return 0;
        }
    }
    return 1;
}

/* Flags of one reading of the hand on top of those of the whole hand (base), which holds fours
 * fours and only 2, 5 and 8 if only258. */
static void reading_flags(const struct mj_decomp *d, int fours, int only258, const int *base, int *f)
{
    memcpy(f, base, HU_N * sizeof f[0]);
    if (d->special == 7) {
        f[HU_QIDUI] = 1;
        f[HU_LONGQIDUI] = fours > 0;
        f[HU_GENCOUNT] = fours - (fours > 0);
    } else {
        f[HU_DADUIZI] = all_triplets(d);
        f[HU_JIANGDUI] = f[HU_DADUIZI] && only258;
        f[HU_DAIYAOJIU] = all_terminal(d);
        f[HU_GENCOUNT] = fours;
    }
    f[HU_GEN] = f[HU_GENCOUNT] > 0;
    f[HU_PINGHU] = 1;
    for (int i = HU_QIDUI; i < HU_PINGHU; i++) {
        if (f[i]) {
            f[HU_PINGHU] = 0;
        }
    }
}

/* Hu types of seat winning on win, the best reading by value; returns its value, 0 if the hand
 * does not win. Shared with the Guiyang table. */
int fhmj_sc_hutypes(struct mj_game *g, int seat, mj_tile win, int zimo,
                    int (*value)(const int *flags, int zimo), int *flags)
{
    struct mj_decomp d[16];
    int n = mj_decompose(g, seat, win, d, 16);
    int counts[34], base[HU_N] = {0}, f[HU_N], best = 0, suits = 0, ends = 0, fours = 0, only258 = 1;
    const struct mj_player *p = &g->p[seat];
    all_counts(p, win, counts);
    for (int i = 0; i < 34; i++) {
        mj_tile t = mj_from_index(i);
        if (counts[i]) {
            suits |= 1 << MJ_SUIT(t);
            ends |= MJ_RANK(t) == 1 || MJ_RANK(t) == 9;
            only258 &= MJ_RANK(t) % 3 == 2;
            fours += counts[i] == 4;
        }
    }
    base[HU_QINGYISE] = (suits & (suits - 1)) == 0;
    base[HU_DUANYAOJIU] = !ends;
    base[HU_SHOUBAYI] = p->nmelds == 4;
    base[HU_QIANGGANG] = p->qianggang;
    base[HU_GANGHUA] = p->gangshang;
    /* not for the ready checks once the hand is over */
    base[HU_GANGPAO] = g->state == 1 && !zimo && g->kong_draw && !p->qianggang;
    for (int i = 0; i < n; i++) {
        reading_flags(&d[i], fours, only258, base, f);
        int v = value(f, zimo);
        if (v > best) {
            best = v;
            memcpy(flags, f, sizeof f);
        }
    }
    return best;
}

static int sc_fan(const int *f, int zimo)
{
    int fan = 1 + f[HU_GENCOUNT] + 2 * f[HU_QINGYISE] + 2 * f[HU_DAIYAOJIU] + f[HU_SHOUBAYI]
        + f[HU_DUANYAOJIU] + f[HU_GANGPAO] + f[HU_GANGHUA] + f[HU_QIANGGANG] + zimo;
    fan += f[HU_LONGQIDUI] ? 3 : f[HU_QIDUI] ? 2 : 0;
    fan += f[HU_JIANGDUI] ? 3 : f[HU_DADUIZI] ? 1 : 0;
    return fan < SC_MAXFAN ? fan : SC_MAXFAN;
}

static int holds_missing(const struct mj_player *p, mj_tile win)
{
    int counts[34];
    all_counts(p, win, counts);
    for (int r = 0; r < 9; r++) {
        if (counts[p->missing * 9 + r]) {
            return 1;
        }
    }
    return 0;
}

static int sc_evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    if (p->missing < 0 || holds_missing(p, win)) {
        return 0;
    }
    memset(p->flags, 0, sizeof p->flags);
    p->fan = fhmj_sc_hutypes(g, seat, win, zimo, sc_fan, p->flags);
    return p->fan;
}

static void pay(struct mj_game *g, int from, int to, int amount)
{
    g->p[from].currscore -= amount;
    g->p[from].score -= amount;
    g->p[to].currscore += amount;
    g->p[to].score += amount;
}

static void sc_settle(struct mj_game *g, int seat)
{
    struct mj_player *w = &g->p[seat];
    int amount = SC_BASE << (w->fan - 1);
    if (w->zimo) {
        for (int s = 0; s < MJ_SEATS; s++) {
            if (s != seat && !g->p[s].hu) {
                pay(g, s, seat, amount);
            }
        }
    } else {
        pay(g, w->hu_from, seat, amount);
    }
    for (int s = 0; s < MJ_SEATS; s++) {
        w->extra[SC_KONGS + s] = kong_mask(&g->p[s]);
    }
}

/* The best fan seat could still win with (as from a discard), 0 if it is not ready. */
static int best_wait(struct mj_game *g, int seat)
{
    mj_tile waits[34];
    int flags[HU_N], best = 0, n = mj_waits(g, seat, waits);
    for (int i = 0; i < n; i++) {
        int fan = fhmj_sc_hutypes(g, seat, waits[i], 0, sc_fan, flags);
        best = fan > best ? fan : best;
    }
    return best;
}

/* Kong money: 2 bases from each seat in play for a concealed kong, 1 for an added one, 2 from
 * the discarder of an exposed one. A seat that won before the kong does not pay for it. */
static void pay_kongs(struct mj_game *g, int seat)
{
    const struct mj_player *p = &g->p[seat];
    for (int m = 0; m < p->nmelds; m++) {
        const struct mj_meld *k = &p->melds[m];
        if (k->kind == MJ_MINGGANG) {
            pay(g, k->from, seat, 2 * SC_BASE);
        } else if (is_kong(k)) {
            for (int s = 0; s < MJ_SEATS; s++) {
                if (s != seat && (!g->p[s].hu || (g->p[s].extra[SC_KONGS + seat] >> m & 1))) {
                    pay(g, s, seat, k->kind == MJ_ANGANG ? 2 * SC_BASE : SC_BASE);
                }
            }
        }
    }
}

/* At a drawn end (two seats or more left), a huazhu pays the cap to each other seat left that
 * is no huazhu, a seat not ready pays each ready one its best fan, and the kongs of the seats
 * not ready are not paid. */
static void sc_settle_end(struct mj_game *g)
{
    int fan[MJ_SEATS] = {0}, left = 0;
    for (int s = 0; s < MJ_SEATS; s++) {
        struct mj_player *p = &g->p[s];
        left += !p->hu;
        p->extra[SC_HUAZHU] = !p->hu && holds_missing(p, 0);
        fan[s] = p->hu || p->extra[SC_HUAZHU] ? 0 : best_wait(g, s);
        p->extra[SC_TING] = fan[s] > 0;
    }
    for (int a = 0; a < MJ_SEATS && left >= 2; a++) {
        for (int b = 0; b < MJ_SEATS; b++) {
            const struct mj_player *pa = &g->p[a], *pb = &g->p[b];
            if (pa->hu || pb->hu || a == b) {
                continue;
            }
            if (pa->extra[SC_HUAZHU] && !pb->extra[SC_HUAZHU]) {
                pay(g, a, b, SC_BASE << (SC_MAXFAN - 1));
            } else if (!pa->extra[SC_HUAZHU] && !fan[a] && fan[b]) {
                pay(g, a, b, SC_BASE << (fan[b] - 1));
            }
        }
    }
    for (int s = 0; s < MJ_SEATS; s++) {
        if (left < 2 || g->p[s].hu || fan[s]) {
            pay_kongs(g, s);
        }
    }
}

static const struct mj_variant sc_variant = { sc_evaluate, sc_settle, sc_settle_end };

static void sc_setup(struct mj_rules *r, int option1, int option2)
{
    memset(r, 0, sizeof *r);
    r->type = 2;
    r->option1 = option1;
    r->option2 = option2;
    r->nseats = 4;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG;
    r->missing_suit = 1;
    r->blood_battle = 1;
    r->seven_pairs = 1;
    r->start_score = 10000;
    r->tick_ms = 200;
}

static int put_tile(jchar *buf, int pos, mj_tile t)
{
    buf[pos] = MJ_RANK(t);
    buf[pos + 1] = MJ_SUIT(t);
    return pos + 2;
}

/* A button's (visible, enabled) pair. */
static int put_button(jchar *buf, int pos, int on)
{
    buf[pos] = buf[pos + 1] = on;
    return pos + 2;
}

/* getgameinfo up to the seats, shared with the Guiyang table: state, 54 wall cells, 1 if seat 0
 * may discard; returns 100, where the seats start. */
int fhmj_sc_head(struct mj_game *g, jchar *buf)
{
    int cells[54];
    buf[0] = g->state;
    mj_wall_cells(g, 54, cells);
    for (int i = 0; i < 54; i++) {
        buf[1 + i] = cells[i];
    }
    buf[55] = g->state == 1 && (g->options & MJ_OPT_DISCARD);
    return 100;
}

/* One seat's record up to its action, shared with the Guiyang table; returns the next pos. */
int fhmj_sc_seat(struct mj_game *g, int seat, jchar *buf, int pos)
{
    const struct mj_player *p = &g->p[seat];
    int discarding = seat == 0 && (g->options & MJ_OPT_DISCARD);
    int ndiscards = p->ndiscards < 52 ? p->ndiscards : 52;
    buf[pos++] = p->n;
    for (int i = 0; i < p->n; i++) {
        pos = put_tile(buf, pos, p->hand[i]);
    }
    buf[pos++] = p->drawn != 0;
    pos = put_tile(buf, pos, p->drawn);
    buf[pos++] = p->hu;
    pos = put_tile(buf, pos, p->hutile);
    buf[pos++] = p->nmelds;
    for (int m = 0; m < p->nmelds; m++) {
        buf[pos++] = p->melds[m].count;
        pos = put_tile(buf, pos, p->melds[m].tiles[0]);
    }
    buf[pos++] = ndiscards;
    for (int i = 0; i < ndiscards; i++) {
        pos = put_tile(buf, pos, p->discards[p->ndiscards - ndiscards + i]);
    }
    for (int i = 0; i <= p->n; i++) {
        mj_tile t = i < p->n ? p->hand[i] : p->drawn;
        buf[pos++] = !discarding || mj_can_discard(g, 0, t);
    }
    buf[pos++] = p->drawplay;
    pos = put_tile(buf, pos, p->played);
    buf[pos++] = p->action;
    return pos;
}

/* Pairs of (visible, enabled) for peng, gang, hu, pass, 4 (never shown) and next hand (5);
 * shared with the Guiyang table. */
int fhmj_sc_buttons(struct mj_game *g, jchar *buf, int pos)
{
    static const int opt[4] = { MJ_OPT_PENG, MJ_OPT_GANG, MJ_OPT_HU, MJ_OPT_PASS };
    for (int b = 0; b < 4; b++) {
        pos = put_button(buf, pos, (g->options & opt[b]) != 0);
    }
    pos = put_button(buf, pos, 0);
    return put_button(buf, pos, g->state == 2);
}

/* The end of getgameinfo: finished (online only), turn, the two dice, the dice animation step. */
int fhmj_sc_tail(struct mj_game *g, jchar *buf, int pos)
{
    buf[pos++] = 0;
    buf[pos++] = g->turn;
    buf[pos++] = g->dice[0];
    buf[pos++] = g->dice[1];
    buf[pos++] = g->anim;
    return pos;
}

static int sc_gameinfo(struct mj_game *g, jchar *buf, int size)
{
    int pos = fhmj_sc_head(g, buf);
    int choosing = g->state == 1 && g->phase == MJ_PHASE_MISSING && g->p[0].missing < 0;
    for (int s = 0; s < MJ_SEATS; s++) {
        pos = fhmj_sc_seat(g, s, buf, pos);
        buf[pos++] = g->p[s].missing >= 0 ? g->p[s].missing : 3;
    }
    pos = fhmj_sc_buttons(g, buf, pos);
    for (int b = 0; b < 3; b++) {
        pos = put_button(buf, pos, choosing);
    }
    pos = put_button(buf, pos, 0);
    fhmj_sc_tail(g, buf, pos);
    return 1;
}

static void sc_playerscore(struct mj_game *g, jint *buf, int size)
{
    int pos = 0;
    for (int s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &g->p[s];
        buf[pos++] = p->currscore;
        buf[pos++] = p->score;
        buf[pos++] = p->hu ? p->flags[HU_GENCOUNT] : 0;
        buf[pos++] = p->extra[SC_HUAZHU];
        buf[pos++] = p->extra[SC_TING];
        buf[pos++] = p->hu && p->zimo;
        for (int i = 0; i < 12; i++) {
            buf[pos++] = p->hu && p->flags[i];
        }
        buf[pos++] = p->hu && p->flags[HU_QIANGGANG];
    }
    buf[pos] = 0;
}

/* Buttons 0..3: peng, gang, hu, pass; 6..8 (buttons 9..11): the missing suit. */
static int sc_choose(struct mj_game *g, const jchar *buf)
{
    switch (buf[0]) {
    case 0: return mj_choose(g, MJ_OPT_PENG, 0);
    case 1: return mj_choose(g, MJ_OPT_GANG, 0);
    case 2: return mj_choose(g, MJ_OPT_HU, 0);
    case 3: return mj_choose(g, MJ_OPT_PASS, 0);
    case 6: case 7: case 8: return mj_choose_missing(g, 0, buf[0] - 6);
    default: return 0;
    }
}

const struct fhmj_table fhmj_sc = {
    .setup = sc_setup,
    .gameinfo = sc_gameinfo,
    .playerscore = sc_playerscore,
    .choose = sc_choose,
    .sound = NULL,
    .variant = &sc_variant,
};
