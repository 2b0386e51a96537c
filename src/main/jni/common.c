#include "common.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

/* ---- Save records ---- */

static char mj_package[128] = "net.melsalia.mahjong";

void mj_set_package(const char *package)
{
    if (package[0] != 0) {
        snprintf(mj_package, sizeof mj_package, "%s", package);
    }
}

void mj_record_path(char *out, int size, const char *name)
{
    const char *dir = getenv("MAHJONG_DATA_DIR");
    if (dir != NULL && dir[0] != 0) {
        mkdir(dir, 0700);
        snprintf(out, size, "%s/%s", dir, name);
    } else {
        snprintf(out, size, "/data/data/%s/files/%s", mj_package, name);
    }
}

int mj_file_exists(const char *path)
{
    struct stat st;
    return stat(path, &st) == 0;
}

int mj_save(const struct mj_game *g, const char *path)
{
    FILE *f = fopen(path, "wb");
    int ok;
    if (f == NULL) {
        return 0;
    }
    ok = fwrite(g, sizeof *g, 1, f) == 1;
    return fclose(f) == 0 && ok;
}

int mj_load(struct mj_game *g, const char *path)
{
    struct mj_game tmp;
    FILE *f = fopen(path, "rb");
    int ok;
    if (f == NULL) {
        return 0;
    }
    ok = fread(&tmp, sizeof tmp, 1, f) == 1;
    fclose(f);
    if (ok) {
        *g = tmp;
    }
    return ok;
}

void mj_package_from(JNIEnv *env, jcharArray chars, char *out, int size)
{
    jsize n = (*env)->GetArrayLength(env, chars);
    jchar *c = (*env)->GetCharArrayElements(env, chars, NULL);
    int i;
    for (i = 0; i < n && i < size - 1 && c[i] != 0; i++) {
        out[i] = (char) c[i];
    }
    out[i] = 0;
    (*env)->ReleaseCharArrayElements(env, chars, c, JNI_ABORT);
}

/* ---- Tiles, seats, time ---- */

int mj_index(mj_tile t)
{
    static const int base[5] = {0, 9, 18, 27, 34};
    return t ? base[MJ_SUIT(t)] + MJ_RANK(t) - 1 : -1;
}

mj_tile mj_from_index(int i)
{
    if (i >= 34) {
        return MJ_TILE(MJ_FLOWER, i - 33);
    }
    if (i >= 27) {
        return MJ_TILE(MJ_ZI, i - 26);
    }
    return MJ_TILE(i / 9, i % 9 + 1);
}

int mj_ticks(const struct mj_game *g, int ms)
{
    int t = g->rules.tick_ms > 0 ? g->rules.tick_ms : 20;
    int n = (ms + t / 2) / t;
    return n > 0 ? n : 1;
}

static int plays(const struct mj_game *g, int s)
{
    return g->rules.nseats != 2 || s % 2 == 0;
}

static int active(const struct mj_game *g, int s)
{
    return plays(g, s) && !g->p[s].hu;
}

int mj_next_seat(const struct mj_game *g, int s)
{
    return (s + (g->rules.nseats == 2 ? 2 : 1)) % MJ_SEATS;
}

static int next_active(const struct mj_game *g, int s)
{
    do {
        s = mj_next_seat(g, s);
    } while (!active(g, s));
    return s;
}

static int active_count(const struct mj_game *g)
{
    int s, n = 0;
    for (s = 0; s < MJ_SEATS; s++) {
        n += active(g, s);
    }
    return n;
}

static int missing_of(const struct mj_game *g, int s)
{
    return g->rules.missing_suit ? g->p[s].missing : -1;
}

static int declared(const struct mj_game *g, int s)
{
    return g->rules.declare_ting && g->p[s].ting;
}

static const struct mj_variant *variant(const struct mj_game *g)
{
    return mj_variant_for(g->rules.type);
}

/* ---- Sounds and actions ---- */

static void sound(struct mj_game *g, int kind, int seat, mj_tile t)
{
    int *e;
    if (g->nsounds == 32) {
        return;
    }
    e = g->sounds[g->nsounds++];
    e[0] = kind;
    e[1] = seat;
    e[2] = MJ_SUIT(t);
    e[3] = MJ_RANK(t);
}

int mj_pop_sound(struct mj_game *g, int ev[4])
{
    if (g->nsounds == 0) {
        return 0;
    }
    memcpy(ev, g->sounds[0], sizeof g->sounds[0]);
    g->nsounds--;
    memmove(g->sounds[0], g->sounds[1], g->nsounds * sizeof g->sounds[0]);
    return 1;
}

static void show(struct mj_game *g, int s, int action)
{
    g->p[s].action = action;
    g->p[s].action_ticks = mj_ticks(g, 1000);
    g->changed |= 3;
}

/* ---- Hands ---- */

static void sort_tiles(mj_tile *t, int n)
{
    int i, j;
    for (i = 1; i < n; i++) {
        mj_tile x = t[i];
        for (j = i; j > 0 && t[j - 1] > x; j--) {
            t[j] = t[j - 1];
        }
        t[j] = x;
    }
}

static void remove_hand(struct mj_player *p, mj_tile t)
{
    int i;
    for (i = 0; p->hand[i] != t; i++) {
    }
    memmove(p->hand + i, p->hand + i + 1, p->n - i - 1);
    p->n--;
}

/* Removes one t from the drawn tile or the hand. */
static void take(struct mj_player *p, mj_tile t)
{
    if (p->drawn == t) {
        p->drawn = 0;
    } else {
        remove_hand(p, t);
    }
}

/* Puts what is left of the drawn tile into the hand: the seat holds nothing to discard. */
static void settle_drawn(struct mj_player *p)
{
    if (p->drawn) {
        p->hand[p->n++] = p->drawn;
        sort_tiles(p->hand, p->n);
    }
    p->drawn = 0;
    p->has_drawn = 0;
}

void mj_counts(const mj_tile *tiles, int n, int counts[34])
{
    memset(counts, 0, 34 * sizeof *counts);
    while (n-- > 0) {
        if (tiles[n] && MJ_SUIT(tiles[n]) < MJ_FLOWER) {
            counts[mj_index(tiles[n])]++;
        }
    }
}

/* Counts of the hand and the drawn tile. */
static void held_counts(const struct mj_player *p, int c[34])
{
    mj_counts(p->hand, p->n, c);
    if (p->drawn) {
        c[mj_index(p->drawn)]++;
    }
}

static int holds_suit(const struct mj_player *p, int suit)
{
    int i;
    for (i = 0; i < p->n; i++) {
        if (MJ_SUIT(p->hand[i]) == suit) {
            return 1;
        }
    }
    return p->drawn && MJ_SUIT(p->drawn) == suit;
}

static struct mj_meld *find_peng(struct mj_player *p, mj_tile t)
{
    int i;
    for (i = 0; i < p->nmelds; i++) {
        if (p->melds[i].kind == MJ_PENG && p->melds[i].tiles[0] == t) {
            return &p->melds[i];
        }
    }
    return NULL;
}

/* ---- Win check and readings ---- */

static int is_run_start(int i)
{
    return i < 27 && i % 9 < 7;
}

/* 1 if c (from index i on) splits into runs and triplets. */
static int sets_only(int *c, int i)
{
    int ok;
    while (i < 34 && c[i] == 0) {
        i++;
    }
    if (i == 34) {
        return 1;
    }
    if (c[i] >= 3) {
        c[i] -= 3;
        ok = sets_only(c, i);
        c[i] += 3;
        if (ok) {
            return 1;
        }
    }
    if (is_run_start(i) && c[i + 1] && c[i + 2]) {
        c[i]--, c[i + 1]--, c[i + 2]--;
        ok = sets_only(c, i);
        c[i]++, c[i + 1]++, c[i + 2]++;
        return ok;
    }
    return 0;
}

static int total(const int c[34])
{
    int i, n = 0;
    for (i = 0; i < 34; i++) {
        n += c[i];
    }
    return n;
}

static int seven_pairs(const struct mj_game *g, const int c[34], int nmelds)
{
    int i;
    if (!g->rules.seven_pairs || nmelds || total(c) != 14) {
        return 0;
    }
    for (i = 0; i < 34; i++) {
        if (c[i] % 2) {
            return 0;
        }
    }
    return 1;
}

static const int orphans[13] = {0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33};

/* Thirteen orphans: the index of the doubled tile, else -1. */
static int thirteen(const struct mj_game *g, const int c[34], int nmelds)
{
    int i, pair = -1, n = 0;
    if (!g->rules.thirteen || nmelds || total(c) != 14) {
        return -1;
    }
    for (i = 0; i < 13; i++) {
        if (c[orphans[i]] == 0) {
            return -1;
        }
        if (c[orphans[i]] == 2) {
            pair = orphans[i];
        }
        n += c[orphans[i]];
    }
    return n == 14 ? pair : -1;
}

int mj_is_win(const struct mj_game *g, const int counts[34], int nmelds)
{
    int c[34], i, ok;
    memcpy(c, counts, sizeof c);
    if (total(c) % 3 != 2) {
        return 0;
    }
    if (seven_pairs(g, c, nmelds) || thirteen(g, c, nmelds) >= 0) {
        return 1;
    }
    for (i = 0; i < 34; i++) {
        if (c[i] >= 2) {
            c[i] -= 2;
            ok = sets_only(c, 0);
            c[i] += 2;
            if (ok) {
                return 1;
            }
        }
    }
    return 0;
}

struct reader {
    struct mj_decomp cur;
    struct mj_decomp *out;
    int max, n;
    int hand_sets;      /* sets before the concealed ones: the melds */
    int win;            /* index of the winning tile, -1 none */
    int discard;        /* the winning tile came from another seat */
};

static void push_set(struct reader *r, int kind, int i, int concealed)
{
    int k = r->cur.nsets++;
    r->cur.set_kind[k] = kind;
    r->cur.set_first[k] = mj_from_index(i);
    r->cur.set_concealed[k] = concealed;
}

/* On a win from a discard, a triplet of the winning tile counts as exposed unless the tile may
 * have completed the pair or a run instead. */
static void expose_won_triplet(struct reader *r, struct mj_decomp *d)
{
    int k, f, trip = -1;
    if (!r->discard || r->win < 0 || mj_index(d->pair) == r->win) {
        return;
    }
    for (k = r->hand_sets; k < d->nsets; k++) {
        f = mj_index(d->set_first[k]);
        if (d->set_kind[k] == MJ_CHI && f <= r->win && r->win <= f + 2) {
            return;
        }
        if (d->set_kind[k] == MJ_PENG && f == r->win) {
            trip = k;
        }
    }
    if (trip >= 0) {
        d->set_concealed[trip] = 0;
    }
}

static void read_sets(struct reader *r, int *c, int i)
{
    while (i < 34 && c[i] == 0) {
        i++;
    }
    if (r->n == r->max) {
        return;
    }
    if (i == 34) {
        r->out[r->n] = r->cur;
        expose_won_triplet(r, &r->out[r->n++]);
        return;
    }
    if (c[i] >= 3) {
        c[i] -= 3;
        push_set(r, MJ_PENG, i, 1);
        read_sets(r, c, i);
        r->cur.nsets--;
        c[i] += 3;
    }
    if (is_run_start(i) && c[i + 1] && c[i + 2]) {
        c[i]--, c[i + 1]--, c[i + 2]--;
        push_set(r, MJ_CHI, i, 1);
        read_sets(r, c, i);
        r->cur.nsets--;
        c[i]++, c[i + 1]++, c[i + 2]++;
    }
}

static void add_special(struct reader *r, int special, int pair)
{
    if (r->n < r->max) {
        memset(&r->out[r->n], 0, sizeof r->out[r->n]);
        r->out[r->n].special = special;
        r->out[r->n].pair = pair >= 0 ? mj_from_index(pair) : 0;
        r->n++;
    }
}

int mj_decompose(const struct mj_game *g, int seat, mj_tile win, struct mj_decomp *out, int max)
{
    const struct mj_player *p = &g->p[seat];
    struct reader r;
    int c[34], i, t13;
    memset(&r, 0, sizeof r);
    r.out = out;
    r.max = max;
    r.win = mj_index(win);
    r.discard = win != p->drawn || !p->zimo;
    for (i = 0; i < p->nmelds; i++) {
        const struct mj_meld *m = &p->melds[i];
        push_set(&r, m->kind, mj_index(m->tiles[0]), m->kind == MJ_ANGANG);
    }
    r.hand_sets = p->nmelds;
    held_counts(p, c);
    if (win && win != p->drawn) {
        c[r.win]++;
    }
    if (total(c) % 3 != 2) {
        return 0;
    }
    if (seven_pairs(g, c, p->nmelds)) {
        add_special(&r, 7, -1);
    }
    t13 = thirteen(g, c, p->nmelds);
    if (t13 >= 0) {
        add_special(&r, 13, t13);
    }
    for (i = 0; i < 34; i++) {
        if (c[i] >= 2) {
            c[i] -= 2;
            r.cur.pair = mj_from_index(i);
            read_sets(&r, c, 0);
            c[i] += 2;
        }
    }
    return r.n;
}

/* Tiles completing the concealed counts c (3k+1 tiles) into out (may be NULL); none while a
 * tile of the missing suit m is held. */
static int waits_of(const struct mj_game *g, int *c, int nmelds, int m, mj_tile *out)
{
    int i, n = 0;
    for (i = 0; m >= 0 && i < 9; i++) {
        if (c[m * 9 + i]) {
            return 0;
        }
    }
    for (i = 0; i < 34; i++) {
        if (c[i] == 4 || (m >= 0 && i / 9 == m)) {
            continue;
        }
        c[i]++;
        if (mj_is_win(g, c, nmelds)) {
            if (out) {
                out[n] = mj_from_index(i);
            }
            n++;
        }
        c[i]--;
    }
    return n;
}

int mj_waits(const struct mj_game *g, int seat, mj_tile *out)
{
    int c[34];
    mj_counts(g->p[seat].hand, g->p[seat].n, c);
    return waits_of(g, c, g->p[seat].nmelds, missing_of(g, seat), out);
}

int mj_is_ready(const struct mj_game *g, int seat)
{
    return mj_waits(g, seat, NULL) > 0;
}

/* Waits left after seat discards t from its hand and drawn tile. */
static int waits_without(const struct mj_game *g, int s, mj_tile t)
{
    int c[34];
    held_counts(&g->p[s], c);
    c[mj_index(t)]--;
    return waits_of(g, c, g->p[s].nmelds, missing_of(g, s), NULL);
}

int mj_can_discard(const struct mj_game *g, int seat, mj_tile t)
{
    const struct mj_player *p = &g->p[seat];
    int c[34], m = missing_of(g, seat);
    if (!p->has_drawn || p->hu || !t || MJ_SUIT(t) == MJ_FLOWER) {
        return 0;
    }
    held_counts(p, c);
    if (c[mj_index(t)] == 0) {
        return 0;
    }
    if (m >= 0 && MJ_SUIT(t) != m && holds_suit(p, m)) {
        return 0;
    }
    if (declared(g, seat)) {
        /* Declared earlier: the hand is ready and the drawn tile goes; declaring now: any
         * tile that leaves the hand ready. */
        return mj_is_ready(g, seat) ? t == p->drawn : waits_without(g, seat, t) > 0;
    }
    return 1;
}

/* 1 if seat may declare ting: some discard leaves it ready. */
static int may_declare(const struct mj_game *g, int s)
{
    int c[34], i;
    held_counts(&g->p[s], c);
    for (i = 0; i < 34; i++) {
        if (c[i] && mj_can_discard(g, s, mj_from_index(i)) && waits_without(g, s, mj_from_index(i))) {
            return 1;
        }
    }
    return 0;
}

/* ---- Win ---- */

/* The fields evaluate may read about the win it is asked about. */
static void set_context(struct mj_game *g, int s, mj_tile t, int zimo)
{
    struct mj_player *p = &g->p[s];
    p->zimo = zimo;
    p->hu_from = zimo ? s : g->last_discarder;
    p->hutile = t;
    p->qianggang = !zimo && g->phase == MJ_PHASE_ROB;
    p->gangshang = zimo && g->kong_draw;
    p->haidi = mj_remaining(g) == 0;
}

/* 1 if seat s may win on t; the game is left as it was. */
static int can_win(struct mj_game *g, int s, mj_tile t, int zimo)
{
    struct mj_game save;
    int fan;
    if (!active(g, s) || !t) {
        return 0;
    }
    save = *g;
    set_context(g, s, t, zimo);
    fan = variant(g)->evaluate(g, s, t, zimo);
    *g = save;
    return fan > 0;
}

static void end_hand(struct mj_game *g)
{
    g->state = 2;
    g->draw_game = g->winners == 0;
    g->options = 0;
    g->changed |= 3;
    if (variant(g)->settle_end != NULL) {
        variant(g)->settle_end(g);
    }
}

static void win(struct mj_game *g, int s, mj_tile t, int zimo)
{
    struct mj_player *p = &g->p[s];
    int from = zimo ? s : g->last_discarder;
    set_context(g, s, t, zimo);
    p->fan = variant(g)->evaluate(g, s, t, zimo);
    if (!zimo) {
        if (g->phase == MJ_PHASE_CLAIM) {
            g->p[from].ndiscards--;
            g->p[from].drawplay = 0;
        }
        p->drawn = t;
        p->has_drawn = 1;
        show(g, from, MJ_ACT_DIANPAO);
    }
    p->hu = 1;
    p->hu_order = ++g->winners;
    show(g, s, MJ_ACT_HU);
    sound(g, zimo ? MJ_SND_ZIMO : MJ_SND_HU, s, t);
    g->options = 0;
    variant(g)->settle(g, s);
    if (g->rules.blood_battle && mj_remaining(g) > 0 && active_count(g) > 1) {
        g->turn = next_active(g, s);
        g->phase = MJ_PHASE_DRAW;
        g->kong_draw = 0;
        g->wait_ticks = mj_ticks(g, 1000);
    } else {
        end_hand(g);
    }
}

/* ---- Computer choices ---- */

/* How much a tile is worth keeping: pairs, neighbours; honours, then terminals go first. */
static int keep_score(const int c[34], int i)
{
    int s = c[i] >= 2 ? 8 * c[i] : 0, r;
    if (i >= 27) {
        return s;
    }
    r = i % 9;
    s += 1 + (r > 0 && r < 8);
    s += (r > 0 && c[i - 1]) * 4 + (r < 8 && c[i + 1]) * 4;
    s += (r > 1 && c[i - 2]) * 2 + (r < 7 && c[i + 2]) * 2;
    return s;
}

static mj_tile choose_discard(const struct mj_game *g, int s)
{
    int c[34], i, w, score, best = -1, best_score = 0;
    held_counts(&g->p[s], c);
    for (i = 0; i < 34; i++) {
        if (c[i] == 0 || !mj_can_discard(g, s, mj_from_index(i))) {
            continue;
        }
        w = waits_without(g, s, mj_from_index(i));
        score = w ? -100 - w : keep_score(c, i);
        if (best < 0 || score < best_score) {
            best = i;
            best_score = score;
        }
    }
    return mj_from_index(best);
}

static int fewest_suit(const struct mj_player *p)
{
    int n[3] = {0, 0, 0}, i, best = 0;
    for (i = 0; i < p->n; i++) {
        if (MJ_SUIT(p->hand[i]) < 3) {
            n[MJ_SUIT(p->hand[i])]++;
        }
    }
    for (i = 1; i < 3; i++) {
        if (n[i] < n[best]) {
            best = i;
        }
    }
    return best;
}

/* Kong tiles seat s may declare in its turn (concealed, or added to a peng): up to 4. */
static int kong_tiles(struct mj_game *g, int s, mj_tile *out)
{
    struct mj_player *p = &g->p[s];
    int c[34], i, n = 0, m = missing_of(g, s);
    held_counts(p, c);
    for (i = 0; i < 34 && n < 4; i++) {
        if (c[i] == 4 && i / 9 != m) {
            out[n++] = mj_from_index(i);
        }
    }
    for (i = 0; i < p->nmelds && n < 4; i++) {
        if (p->melds[i].kind == MJ_PENG && c[mj_index(p->melds[i].tiles[0])]) {
            out[n++] = p->melds[i].tiles[0];
        }
    }
    return n;
}

/* Runs seat s could chi with t: their lowest tiles into low. */
static int chi_runs(const struct mj_game *g, int s, mj_tile t, mj_tile *low)
{
    int c[34], l, k, ok, n = 0;
    if (MJ_SUIT(t) > MJ_TONG) {
        return 0;
    }
    mj_counts(g->p[s].hand, g->p[s].n, c);
    for (l = MJ_RANK(t) - 2; l <= MJ_RANK(t); l++) {
        if (l < 1 || l > 7) {
            continue;
        }
        for (ok = 1, k = l; k < l + 3; k++) {
            ok &= k == MJ_RANK(t) || c[mj_index(MJ_TILE(MJ_SUIT(t), k))] > 0;
        }
        if (ok) {
            low[n++] = MJ_TILE(MJ_SUIT(t), l);
        }
    }
    return n;
}

/* Options (MJ_OPT_*) of seat s on the live tile: claims on a discard, or robbing a kong. */
static int claim_options(struct mj_game *g, int s)
{
    mj_tile t = g->last_discard, low[3];
    int opts = 0, k, c[34];
    if (!active(g, s) || s == g->last_discarder) {
        return 0;
    }
    if (can_win(g, s, t, 0)) {
        opts |= MJ_OPT_HU;
    }
    if (g->phase == MJ_PHASE_ROB || declared(g, s) || mj_remaining(g) == 0
            || MJ_SUIT(t) == missing_of(g, s)) {
        return opts;
    }
    mj_counts(g->p[s].hand, g->p[s].n, c);
    k = c[mj_index(t)];
    if (k == 3) {
        opts |= MJ_OPT_GANG;
    }
    if (k >= 2) {
        opts |= MJ_OPT_PENG;
    }
    if (g->rules.chi && s == mj_next_seat(g, g->last_discarder) && chi_runs(g, s, t, low)) {
        opts |= MJ_OPT_CHI;
    }
    return opts;
}

static int rank_of(int opt)
{
    if (opt & MJ_OPT_HU) {
        return 3;
    }
    if (opt & (MJ_OPT_GANG | MJ_OPT_PENG)) {
        return 2;
    }
    return (opt & MJ_OPT_CHI) != 0;
}

/* 1 if t is held in a run of the hand (two hand tiles next to it). */
static int in_run(const int c[34], mj_tile t)
{
    int i = mj_index(t), r = MJ_RANK(t);
    if (MJ_SUIT(t) > MJ_TONG) {
        return 0;
    }
    return (r > 1 && r < 9 && c[i - 1] && c[i + 1]) || (r > 2 && c[i - 2] && c[i - 1])
        || (r < 8 && c[i + 1] && c[i + 2]);
}

/* What computer seat s claims on the live tile (one MJ_OPT_*, 0 none); *low for a chi. */
static int computer_claim(struct mj_game *g, int s, mj_tile *low)
{
    int opts = claim_options(g, s), c[34], n, i;
    mj_tile t = g->last_discard, runs[3];
    const struct mj_player *p = &g->p[s];
    if (opts & (MJ_OPT_HU | MJ_OPT_GANG)) {
        return opts & MJ_OPT_HU ? MJ_OPT_HU : MJ_OPT_GANG;
    }
    if (!opts || mj_is_ready(g, s)) {
        return 0;
    }
    mj_counts(p->hand, p->n, c);
    if ((opts & MJ_OPT_PENG) && !in_run(c, t)) {
        return MJ_OPT_PENG;
    }
    /* Chi only with two loose tiles. */
    n = (opts & MJ_OPT_CHI) ? chi_runs(g, s, t, runs) : 0;
    for (i = 0; i < n; i++) {
        int a = mj_index(runs[i]), skip = mj_index(t) - a, ok = 1, k;
        for (k = 0; k < 3; k++) {
            ok &= k == skip || c[a + k] == 1;
        }
        if (ok) {
            *low = runs[i];
            return MJ_OPT_CHI;
        }
    }
    return 0;
}

/* ---- Play ---- */

/* Seat 0's options while it holds a tile to discard. */
static void set_discard_options(struct mj_game *g)
{
    struct mj_player *p = &g->p[0];
    int o = MJ_OPT_DISCARD, claimed = g->last_discard != 0;
    g->gang_choices = g->chi_choices = 0;
    if (!claimed && can_win(g, 0, p->drawn, 1)) {
        o |= MJ_OPT_HU;
    }
    if (!claimed && !declared(g, 0) && mj_remaining(g) > 0) {
        g->gang_choices = kong_tiles(g, 0, g->gang_tiles);
        o |= g->gang_choices ? MJ_OPT_GANG : 0;
    }
    if (g->rules.declare_ting && !p->ting && may_declare(g, 0)) {
        o |= MJ_OPT_TING;
    }
    if (o != MJ_OPT_DISCARD) {
        o |= MJ_OPT_PASS;
    }
    /* Declared and nothing else to do: the core discards the drawn tile. */
    if (declared(g, 0) && mj_is_ready(g, 0) && o == MJ_OPT_DISCARD) {
        o = 0;
    }
    g->options = o;
}

/* The turn seat holds a tile to discard. */
static void enter_discard(struct mj_game *g)
{
    g->phase = MJ_PHASE_DISCARD;
    g->options = 0;
    g->human_ticks = 0;
    g->wait_ticks = mj_ticks(g, 500);
    g->changed |= 1;
    if (g->turn == 0) {
        set_discard_options(g);
    }
}

/* Seat 0's claim options, offered now. */
static void offer_claims(struct mj_game *g)
{
    int o = claim_options(g, 0);
    g->gang_choices = 0;
    g->chi_choices = 0;
    if (o & MJ_OPT_GANG) {
        g->gang_choices = 1;
        g->gang_tiles[0] = g->last_discard;
    }
    if (o & MJ_OPT_CHI) {
        g->chi_choices = chi_runs(g, 0, g->last_discard, g->chi_low);
    }
    g->options = o | MJ_OPT_PASS;
}

/* The live tile was discarded (or added to a kong): see who may claim (or rob) it. Seat 0 is
 * offered its options unless a computer's claim outranks them. */
static void enter_claims(struct mj_game *g)
{
    int s, o, best = 0, human = 0;
    mj_tile low;
    g->options = 0;
    g->human_ticks = 0;
    g->wait_ticks = 0;
    g->changed |= 1;
    for (s = mj_next_seat(g, g->last_discarder); s != g->last_discarder; s = mj_next_seat(g, s)) {
        o = s == 0 ? claim_options(g, 0) : computer_claim(g, s, &low);
        if (s != 0 && o) {
            g->wait_ticks = mj_ticks(g, 500);
        }
        if (rank_of(o) > best) {
            best = rank_of(o);
            human = s == 0;
        }
    }
    if (human) {
        offer_claims(g);
    }
}

/* Seat s takes the live tile with opt (MJ_OPT_HU, _GANG, _PENG or _CHI from the run at low). */
static void claim(struct mj_game *g, int s, int opt, mj_tile low)
{
    struct mj_player *p = &g->p[s], *d = &g->p[g->last_discarder];
    mj_tile t = g->last_discard;
    struct mj_meld *m;
    int k;
    if (opt == MJ_OPT_HU) {
        win(g, s, t, 0);
        return;
    }
    d->ndiscards--;
    d->drawplay = 0;
    m = &p->melds[p->nmelds++];
    memset(m, 0, sizeof *m);
    m->from = g->last_discarder;
    m->claimed = t;
    if (opt == MJ_OPT_CHI) {
        m->kind = MJ_CHI;
        m->count = 3;
        for (k = 0; k < 3; k++) {
            m->tiles[k] = low + k;
            if (low + k != t) {
                remove_hand(p, low + k);
            }
        }
        sound(g, MJ_SND_CHI, s, t);
        show(g, s, MJ_ACT_CHI);
    } else {
        m->kind = opt == MJ_OPT_GANG ? MJ_MINGGANG : MJ_PENG;
        m->count = opt == MJ_OPT_GANG ? 4 : 3;
        for (k = 0; k < m->count; k++) {
            m->tiles[k] = t;
        }
        for (k = 1; k < m->count; k++) {
            remove_hand(p, t);
        }
        sound(g, opt == MJ_OPT_GANG ? MJ_SND_GANG : MJ_SND_PENG, s, t);
        show(g, s, opt == MJ_OPT_GANG ? MJ_ACT_GANG : MJ_ACT_PENG);
    }
    g->turn = s;
    g->options = 0;
    if (m->kind == MJ_MINGGANG) {
        g->kong_draw = 1;
        g->phase = MJ_PHASE_DRAW;
        g->wait_ticks = 0;
        return;
    }
    g->kong_draw = 0;
    p->drawn = p->hand[--p->n];
    p->has_drawn = 1;
    enter_discard(g);
}

/* Seat s declares a kong of t in its turn: concealed, or added to its peng (others may rob it). */
static void kong(struct mj_game *g, int s, mj_tile t)
{
    struct mj_player *p = &g->p[s];
    struct mj_meld *m = find_peng(p, t);
    int k;
    g->options = 0;
    show(g, s, MJ_ACT_GANG);
    if (m != NULL) {
        take(p, t);
        settle_drawn(p);
        sound(g, MJ_SND_GANG, s, t);
        g->last_discard = t;
        g->last_discarder = s;
        g->phase = MJ_PHASE_ROB;
        enter_claims(g);
        return;
    }
    for (k = 0; k < 4; k++) {
        take(p, t);
    }
    settle_drawn(p);
    m = &p->melds[p->nmelds++];
    m->kind = MJ_ANGANG;
    m->count = 4;
    memset(m->tiles, t, 4);
    m->from = s;
    m->claimed = 0;
    sound(g, MJ_SND_ANGANG, s, t);
    g->kong_draw = 1;
    g->phase = MJ_PHASE_DRAW;
    g->wait_ticks = 0;
}

/* Nobody robbed the kong: the peng becomes a kong and the seat draws from the tail. */
static void complete_kong(struct mj_game *g)
{
    struct mj_meld *m = find_peng(&g->p[g->turn], g->last_discard);
    m->kind = MJ_JIAGANG;
    m->count = 4;
    m->tiles[3] = g->last_discard;
    g->kong_draw = 1;
    g->phase = MJ_PHASE_DRAW;
    g->changed |= 1;
}

static void declare_ting(struct mj_game *g, int s)
{
    g->p[s].ting = 1;
    show(g, s, MJ_ACT_TING);
    sound(g, MJ_SND_TING, s, 0);
}

static void discard(struct mj_game *g, int s, mj_tile t)
{
    struct mj_player *p = &g->p[s];
    int i;
    take(p, t);
    settle_drawn(p);
    p->discards[p->ndiscards++] = t;
    for (i = 0; i < MJ_SEATS; i++) {
        g->p[i].drawplay = 0;
    }
    p->drawplay = 1;
    p->played = t;
    if (!g->rules.declare_ting) {
        p->ting = mj_is_ready(g, s);
    }
    sound(g, MJ_SND_TILE, s, t);
    g->last_discard = t;
    g->last_discarder = s;
    g->phase = MJ_PHASE_CLAIM;
    enter_claims(g);
}

/* Next tile for seat s from the head (or the tail); flowers are set aside and replaced from the
 * tail. 0 when the wall is empty. */
static mj_tile draw_tile(struct mj_game *g, int s, int tail)
{
    struct mj_player *p = &g->p[s];
    mj_tile t;
    for (;;) {
        if (mj_remaining(g) == 0) {
            return 0;
        }
        t = tail ? g->wall[--g->wall_tail] : g->wall[g->wall_head++];
        if (MJ_SUIT(t) != MJ_FLOWER) {
            return t;
        }
        p->flowers[p->nflowers++] = t;
        sound(g, MJ_SND_FLOWER, s, t);
        tail = 1;
    }
}

static void draw_turn(struct mj_game *g)
{
    struct mj_player *p = &g->p[g->turn];
    mj_tile t = draw_tile(g, g->turn, g->kong_draw);
    if (!t) {
        end_hand(g);
        return;
    }
    p->drawn = t;
    p->has_drawn = 1;
    g->last_discard = 0;
    enter_discard(g);
}

/* The turn seat (a computer, or seat 0 after declaring ting) wins, kongs or discards. */
static void computer_turn(struct mj_game *g)
{
    int s = g->turn;
    struct mj_player *p = &g->p[s];
    mj_tile k[4], t;
    if (!g->last_discard && can_win(g, s, p->drawn, 1)) {
        win(g, s, p->drawn, 1);
        return;
    }
    if (!g->last_discard && !declared(g, s) && mj_remaining(g) > 0 && kong_tiles(g, s, k)) {
        kong(g, s, k[0]);
        return;
    }
    t = choose_discard(g, s);
    if (g->rules.declare_ting && !p->ting && waits_without(g, s, t)) {
        declare_ting(g, s);
    }
    discard(g, s, t);
}

/* Claims on the live tile after the wait: the best computer claim, else play moves on. */
static void resolve_claims(struct mj_game *g)
{
    int s, o, best = 0, who = -1, opt = 0;
    mj_tile low = 0, l = 0;
    for (s = mj_next_seat(g, g->last_discarder); s != g->last_discarder; s = mj_next_seat(g, s)) {
        if (s == 0) {
            continue;
        }
        o = computer_claim(g, s, &l);
        if (rank_of(o) > best) {
            best = rank_of(o);
            who = s;
            opt = o;
            low = l;
        }
    }
    if (who >= 0) {
        claim(g, who, opt, low);
    } else if (g->phase == MJ_PHASE_ROB) {
        complete_kong(g);
    } else if (mj_remaining(g) == 0) {
        end_hand(g);
    } else {
        g->kong_draw = 0;
        g->turn = next_active(g, g->last_discarder);
        g->phase = MJ_PHASE_DRAW;
    }
}

int mj_discard(struct mj_game *g, int seat, mj_tile t)
{
    if (g->state != 1 || g->phase != MJ_PHASE_DISCARD || g->turn != seat
            || !mj_can_discard(g, seat, t)) {
        return 0;
    }
    discard(g, seat, t);
    return 1;
}

/* t among the n tiles of list, or the first when t is 0; 0 if not there. */
static mj_tile pick(const mj_tile *list, int n, mj_tile t)
{
    int i;
    for (i = 0; i < n; i++) {
        if (t == 0 || list[i] == t) {
            return list[i];
        }
    }
    return 0;
}

int mj_choose(struct mj_game *g, int option, mj_tile t)
{
    int turn = g->phase == MJ_PHASE_DISCARD;
    if (g->state != 1 || !(g->options & option)) {
        return 0;
    }
    g->changed |= 1;
    switch (option) {
    case MJ_OPT_DISCARD:
        return mj_discard(g, 0, t);
    case MJ_OPT_PASS:
        g->options = turn && !(declared(g, 0) && mj_is_ready(g, 0)) ? MJ_OPT_DISCARD : 0;
        return 1;
    case MJ_OPT_TING:
        declare_ting(g, 0);
        g->options &= MJ_OPT_DISCARD | MJ_OPT_HU | MJ_OPT_PASS;
        if (g->options == (MJ_OPT_DISCARD | MJ_OPT_PASS)) {
            g->options = MJ_OPT_DISCARD;
        }
        return 1;
    case MJ_OPT_HU:
        win(g, 0, turn ? g->p[0].drawn : g->last_discard, turn);
        return 1;
    case MJ_OPT_GANG:
        if (!turn) {
            claim(g, 0, MJ_OPT_GANG, 0);
            return 1;
        }
        if ((t = pick(g->gang_tiles, g->gang_choices, t)) == 0) {
            return 0;
        }
        kong(g, 0, t);
        return 1;
    case MJ_OPT_PENG:
        claim(g, 0, MJ_OPT_PENG, 0);
        return 1;
    case MJ_OPT_CHI:
        if ((t = pick(g->chi_low, g->chi_choices, t)) == 0) {
            return 0;
        }
        claim(g, 0, MJ_OPT_CHI, t);
        return 1;
    }
    return 0;
}

int mj_choose_missing(struct mj_game *g, int seat, int suit)
{
    int s;
    if (g->state != 1 || g->phase != MJ_PHASE_MISSING || suit < 0 || suit > 2
            || g->p[seat].missing >= 0) {
        return 0;
    }
    g->p[seat].missing = suit;
    g->changed |= 1;
    for (s = 0; s < MJ_SEATS; s++) {
        if (plays(g, s) && g->p[s].missing < 0) {
            return 1;
        }
    }
    g->phase = MJ_PHASE_DRAW;
    g->turn = g->dealer;
    g->wait_ticks = mj_ticks(g, 500);
    return 1;
}

/* Seat 0 has been waited on too long: pass, discard the drawn tile, or pick a suit. */
static void auto_play(struct mj_game *g)
{
    struct mj_player *p = &g->p[0];
    if (g->phase == MJ_PHASE_MISSING) {
        mj_choose_missing(g, 0, fewest_suit(p));
    } else if (g->phase == MJ_PHASE_DISCARD) {
        discard(g, 0, mj_can_discard(g, 0, p->drawn) ? p->drawn : choose_discard(g, 0));
    } else {
        mj_choose(g, MJ_OPT_PASS, 0);
    }
}

static void play_step(struct mj_game *g)
{
    if (g->options || g->phase == MJ_PHASE_MISSING) {
        g->human_ticks++;
        if (g->human_ticks % mj_ticks(g, 1000) == 0) {
            g->changed |= 1;
        }
        if (g->human_ticks >= mj_ticks(g, 30000)) {
            auto_play(g);
        }
        return;
    }
    if (g->wait_ticks > 0) {
        g->wait_ticks--;
        return;
    }
    switch (g->phase) {
    case MJ_PHASE_DRAW:
        draw_turn(g);
        break;
    case MJ_PHASE_DISCARD:
        computer_turn(g);
        break;
    default:
        resolve_claims(g);
    }
}

/* ---- Hands and games ---- */

int mj_remaining(const struct mj_game *g)
{
    return g->wall_tail - g->wall_head;
}

void mj_wall_cells(const struct mj_game *g, int cells, int *out)
{
    int i, k;
    for (i = 0; i < cells; i++) {
        for (out[i] = 0, k = 2 * i; k < 2 * i + 2; k++) {
            out[i] += k >= g->wall_head && k < g->wall_tail;
        }
    }
}

static void build_wall(struct mj_game *g)
{
    static int seeded;
    int n = 0, s, r, k, i, j;
    mj_tile x;
    if (!seeded) {
        srand((unsigned) time(NULL));
        seeded = 1;
    }
    for (s = MJ_WAN; s <= MJ_ZI; s++) {
        for (r = 1; (g->rules.suits >> s & 1) && r <= (s == MJ_ZI ? 7 : 9); r++) {
            for (k = 0; k < 4; k++) {
                g->wall[n++] = MJ_TILE(s, r);
            }
        }
    }
    for (r = 1; g->rules.flowers && r <= 8; r++) {
        g->wall[n++] = MJ_TILE(MJ_FLOWER, r);
    }
    for (i = n - 1; i > 0; i--) {
        j = rand() % (i + 1);
        x = g->wall[i];
        g->wall[i] = g->wall[j];
        g->wall[j] = x;
    }
    g->wall_size = g->wall_tail = n;
    g->wall_head = 0;
}

/* Deals after the dice; with the missing-suit rule the computers pick theirs at once. */
static void deal(struct mj_game *g)
{
    int k, i, s;
    for (k = 0; k < g->rules.hand_size; k++) {
        for (i = 0, s = g->dealer; i < MJ_SEATS; i++, s = (s + 1) % MJ_SEATS) {
            if (plays(g, s)) {
                g->p[s].hand[g->p[s].n++] = draw_tile(g, s, 0);
            }
        }
    }
    for (s = 0; s < MJ_SEATS; s++) {
        sort_tiles(g->p[s].hand, g->p[s].n);
    }
    g->state = 1;
    g->turn = g->dealer;
    g->phase = MJ_PHASE_DRAW;
    g->changed |= 1;
    if (g->rules.missing_suit) {
        g->phase = MJ_PHASE_MISSING;
        for (s = 1; s < MJ_SEATS; s++) {
            if (plays(g, s)) {
                mj_choose_missing(g, s, fewest_suit(&g->p[s]));
            }
        }
    }
}

static void dice_step(struct mj_game *g)
{
    if (g->wait_ticks > 0) {
        g->wait_ticks--;
        return;
    }
    g->wait_ticks = mj_ticks(g, 70) - 1;
    g->changed |= 1;
    if (++g->anim > 14) {
        deal(g);
    }
}

/* Clears the hand (scores and avatars stay), builds the wall and starts the dice. */
static void start_hand(struct mj_game *g)
{
    int s;
    for (s = 0; s < MJ_SEATS; s++) {
        struct mj_player *p = &g->p[s];
        int avatar = p->avatar, score = p->score;
        memset(p, 0, sizeof *p);
        p->avatar = avatar;
        p->score = score;
        p->missing = -1;
    }
    build_wall(g);
    g->state = 3;
    g->phase = MJ_PHASE_DEAL;
    for (s = 0; s < 3; s++) {
        g->dice[s] = rand() % 6 + 1;
    }
    g->anim = 0;
    g->turn = g->dealer;
    g->hands++;
    g->last_discard = 0;
    g->last_discarder = g->dealer;
    g->winners = g->draw_game = 0;
    g->options = g->gang_choices = g->chi_choices = 0;
    g->wait_ticks = mj_ticks(g, 70) - 1;
    g->human_ticks = 0;
    g->nsounds = 0;
    g->kong_draw = 0;
    g->changed = 3;
}

void mj_new_game(struct mj_game *g)
{
    int s;
    for (s = 0; s < MJ_SEATS; s++) {
        g->p[s].score = g->rules.start_score;
    }
    g->dealer = 0;
    g->round_wind = 1;
    g->lianzhuang = 0;
    g->hands = 0;
    start_hand(g);
}

void mj_new_hand(struct mj_game *g)
{
    if (g->p[g->dealer].hu) {
        g->lianzhuang++;
    } else {
        g->dealer = mj_next_seat(g, g->dealer);
        g->lianzhuang = 0;
        if (g->dealer == 0) {
            g->round_wind = g->round_wind % 4 + 1;
        }
    }
    start_hand(g);
}

int mj_tick(struct mj_game *g)
{
    int s, r;
    for (s = 0; s < MJ_SEATS; s++) {
        if (g->p[s].action_ticks > 0 && --g->p[s].action_ticks == 0) {
            g->p[s].action = MJ_ACT_NONE;
            g->changed |= 3;
        }
    }
    if (g->state == 3) {
        dice_step(g);
    } else if (g->state == 1) {
        play_step(g);
    }
    r = g->changed;
    g->changed = 0;
    return r;
}
