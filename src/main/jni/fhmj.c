#include "fhmj.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* The rule setrull chose for the next newgame. */
static struct {
    int type, option1, option2;
} rule = {1, 0, 0};

static struct mj_game game;
static int avatars[MJ_SEATS];   /* what savegame was last given */
static int choosing;            /* MJ_OPT_GANG or MJ_OPT_CHI while seat 0 picks a tile */

static const struct fhmj_table *table_for(int type)
{
    static const struct fhmj_table *const tables[] = {
        NULL, &fhmj_two, &fhmj_sc, &fhmj_gd, &fhmj_gy, &fhmj_hk
    };
    return type >= 1 && type <= 5 ? tables[type] : NULL;
}

const struct mj_variant *mj_variant_for(int type)
{
    const struct fhmj_table *t = table_for(type);
    return t != NULL ? t->variant : NULL;
}

/* The table of the game, NULL while the game is not that of the table on screen (a view's timer
 * may start before its newgame). */
static const struct fhmj_table *table(void)
{
    return game.rules.type == rule.type ? table_for(rule.type) : NULL;
}

/* One save record per table type. */
static void record_path(char *out, int size, int type)
{
    char name[32];
    snprintf(name, sizeof name, "fhmj%d.rec", type);
    mj_record_path(out, size, name);
}

/* The views call in from their timer thread and the UI thread: one call at a time. */
static void lock(JNIEnv *env, jobject self)
{
    (*env)->MonitorEnter(env, self);
}

static void unlock(JNIEnv *env, jobject self)
{
    (*env)->MonitorExit(env, self);
}

JNIEXPORT jint JNICALL JNIFN(setrull)(JNIEnv *env, jobject self, jint type, jint option1, jint option2)
{
    rule.type = type;
    rule.option1 = option1;
    rule.option2 = option2;
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(haverec)(JNIEnv *env, jobject self)
{
    char path[512];
    record_path(path, sizeof path, rule.type);
    return mj_file_exists(path) ? 1 : 0;
}

static void start(JNIEnv *env, jcharArray pkg)
{
    mj_package_from(env, pkg, game.package, sizeof game.package);
    mj_set_package(game.package);
    choosing = 0;
}

JNIEXPORT jint JNICALL JNIFN(newgame)(JNIEnv *env, jobject self, jcharArray pkg)
{
    const struct fhmj_table *t = table_for(rule.type);
    if (t == NULL) {
        return 0;
    }
    lock(env, self);
    memset(&game, 0, sizeof game);
    start(env, pkg);
    t->setup(&game.rules, rule.option1, rule.option2);
    game.rules.type = rule.type;
    game.rules.option1 = rule.option1;
    game.rules.option2 = rule.option2;
    mj_new_game(&game);
    for (int i = 0; i < MJ_SEATS; i++) {
        game.p[i].avatar = avatars[i];
    }
    unlock(env, self);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(newplay)(JNIEnv *env, jobject self, jcharArray pkg)
{
    lock(env, self);
    start(env, pkg);
    mj_new_hand(&game);
    unlock(env, self);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(loadgame)(JNIEnv *env, jobject self)
{
    char path[512];
    int ok;
    record_path(path, sizeof path, rule.type);
    lock(env, self);
    ok = mj_load(&game, path);
    choosing = 0;
    unlock(env, self);
    return ok;
}

JNIEXPORT jint JNICALL JNIFN(savegame)(JNIEnv *env, jobject self, jcharArray buf)
{
    char path[512];
    jchar ids[MJ_SEATS];
    int ok;
    (*env)->GetCharArrayRegion(env, buf, 0, MJ_SEATS, ids);
    lock(env, self);
    for (int i = 0; i < MJ_SEATS; i++) {
        avatars[i] = game.p[i].avatar = ids[i];
    }
    record_path(path, sizeof path, game.rules.type);
    ok = table() != NULL && mj_save(&game, path);
    unlock(env, self);
    return ok;
}

JNIEXPORT jint JNICALL JNIFN(getplayerid)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar ids[MJ_SEATS];
    for (int i = 0; i < MJ_SEATS; i++) {
        ids[i] = (jchar) game.p[i].avatar;
    }
    (*env)->SetCharArrayRegion(env, buf, 0, MJ_SEATS, ids);
    return 1;
}


JNIEXPORT jint JNICALL JNIFN(getgameinfo)(JNIEnv *env, jobject self, jcharArray buf)
{
    const struct fhmj_table *t = table();
    int size = (*env)->GetArrayLength(env, buf), ret = 0;
    jchar *b = (*env)->GetCharArrayElements(env, buf, NULL);
    memset(b, 0, size * sizeof *b);
    lock(env, self);
    if (t != NULL) {
        ret = t->gameinfo(&game, b, size);
    }
    unlock(env, self);
    (*env)->ReleaseCharArrayElements(env, buf, b, 0);
    return ret;
}

JNIEXPORT jint JNICALL JNIFN(getgamepalyerscore)(JNIEnv *env, jobject self, jintArray buf)
{
    const struct fhmj_table *t = table();
    int size = (*env)->GetArrayLength(env, buf);
    jint *b = (*env)->GetIntArrayElements(env, buf, NULL);
    memset(b, 0, size * sizeof *b);
    lock(env, self);
    if (t != NULL) {
        t->playerscore(&game, b, size);
    }
    unlock(env, self);
    (*env)->ReleaseIntArrayElements(env, buf, b, 0);
    return 1;
}

/* 1: the game info changed (it holds the actions too), 2: only the actions. */
JNIEXPORT jint JNICALL JNIFN(ontimer)(JNIEnv *env, jobject self)
{
    int r = 0;
    lock(env, self);
    if (table() != NULL) {
        r = mj_tick(&game);
    }
    unlock(env, self);
    return r == 3 ? 1 : r;
}

JNIEXPORT jint JNICALL JNIFN(getplayeraction)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar a[MJ_SEATS];
    for (int i = 0; i < MJ_SEATS; i++) {
        a[i] = (jchar) game.p[i].action;
    }
    (*env)->SetCharArrayRegion(env, buf, 0, MJ_SEATS, a);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(getsoundlist)(JNIEnv *env, jobject self, jcharArray buf)
{
    const struct fhmj_table *t = table();
    jchar b[4] = {0, 0, 0, 0};
    int ev[4], ret = 0;
    lock(env, self);
    if (t != NULL && t->sound != NULL) {
        ret = t->sound(&game, b);
    } else if (t != NULL && mj_pop_sound(&game, ev)) {
        for (int i = 0; i < 4; i++) {
            b[i] = (jchar) ev[i];
        }
        ret = 1;
    }
    unlock(env, self);
    (*env)->SetCharArrayRegion(env, buf, 0, 4, b);
    return ret;
}

JNIEXPORT jint JNICALL JNIFN(chooseaction)(JNIEnv *env, jobject self, jcharArray buf)
{
    const struct fhmj_table *t = table();
    jchar b[3];
    int ret = 0;
    (*env)->GetCharArrayRegion(env, buf, 0, 3, b);
    lock(env, self);
    if (t != NULL) {
        ret = t->choose(&game, b);
    }
    unlock(env, self);
    return ret;
}

JNIEXPORT jint JNICALL JNIFN(playmj)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar b[2];
    int ret;
    (*env)->GetCharArrayRegion(env, buf, 0, 2, b);
    lock(env, self);
    ret = mj_discard(&game, 0, MJ_TILE(b[1], b[0]));
    if (ret) {
        choosing = 0;
    }
    unlock(env, self);
    return ret;
}

/* The views' speed setting; the pace of play is the engine's own. */
JNIEXPORT jint JNICALL JNIFN(setspeed)(JNIEnv *env, jobject self, jint a, jint b)
{
    return 1;
}

/* --- seat 0's choices, as the GameView, Gd and Hk views send them --- */

int fhmj_choosing(const struct mj_game *g)
{
    return g->options & choosing ? choosing : 0;
}

/* Seat 0's tile at the view's hand index (n = the drawn tile), 0 if none. */
static mj_tile hand_tile(const struct mj_game *g, int index)
{
    const struct mj_player *p = &g->p[0];
    if (index >= 0 && index < p->n) {
        return p->hand[index];
    }
    return index == p->n && p->has_drawn ? p->drawn : 0;
}

/* The run to chi with the tapped tile t: its lowest tile among seat 0's choices, 0 if none.
 * A tile next to the claimed one prefers the run that holds both its neighbours. */
static mj_tile chi_for(const struct mj_game *g, mj_tile t)
{
    mj_tile c = g->last_discard;
    int d = MJ_RANK(t) - MJ_RANK(c), lows[2] = {0, 0};
    if (MJ_SUIT(t) != MJ_SUIT(c)) {
        return 0;
    }
    switch (d) {
    case -2: lows[0] = -2; lows[1] = -2; break;
    case -1: lows[0] = -1; lows[1] = -2; break;
    case 1: lows[0] = 0; lows[1] = -1; break;
    case 2: lows[0] = 0; lows[1] = 0; break;
    default: return 0;
    }
    for (int k = 0; k < 2; k++) {
        for (int i = 0; i < g->chi_choices; i++) {
            if (MJ_RANK(g->chi_low[i]) == MJ_RANK(c) + lows[k]) {
                return g->chi_low[i];
            }
        }
    }
    return 0;
}

static int take(struct mj_game *g, int option, mj_tile t)
{
    int ret = mj_choose(g, option, t);
    if (ret) {
        choosing = 0;
    }
    return ret;
}

int fhmj_choose(struct mj_game *g, const jchar *buf)
{
    int code = buf[0];
    if (buf[1] == 1) {
        mj_tile t = hand_tile(g, (jshort) buf[2]);
        if (t == 0) {
            return 0;
        }
        if (code == 1 && fhmj_choosing(g) == MJ_OPT_GANG) {
            for (int i = 0; i < g->gang_choices; i++) {
                if (g->gang_tiles[i] == t) {
                    return take(g, MJ_OPT_GANG, t);
                }
            }
            return 0;
        }
        if (code == 6 && (g->options & MJ_OPT_CHI)) {
            t = chi_for(g, t);
            return t != 0 ? take(g, MJ_OPT_CHI, t) : 0;
        }
        return 0;
    }
    switch (code) {
    case 0: return take(g, MJ_OPT_PENG, 0);
    case 1:
        if (!(g->options & MJ_OPT_GANG)) {
            return 0;
        }
        if (g->gang_choices > 1) {
            choosing = MJ_OPT_GANG;
            return 1;
        }
        return take(g, MJ_OPT_GANG, g->gang_tiles[0]);
    case 2: return take(g, MJ_OPT_HU, 0);
    case 3: return take(g, MJ_OPT_PASS, 0);
    case 6:
        if (!(g->options & MJ_OPT_CHI)) {
            return 0;
        }
        if (g->chi_choices > 1) {
            choosing = MJ_OPT_CHI;
            return 1;
        }
        return take(g, MJ_OPT_CHI, g->chi_low[0]);
    case 7: return take(g, MJ_OPT_TING, 0);
    }
    return 0;
}

/* --- buffers --- */

jchar *fhmj_put_tile(jchar *b, mj_tile t)
{
    *b++ = MJ_RANK(t);
    *b++ = MJ_SUIT(t);
    return b;
}

int fhmj_taken(const struct mj_game *g)
{
    return g->wall_size - mj_remaining(g);
}

int fhmj_seat_wind(const struct mj_game *g, int seat)
{
    return (seat - g->dealer + MJ_SEATS) % MJ_SEATS + 1;
}

/* count, type, 4 x (tile, 0, 0, 0) */
static jchar *put_group(jchar *b, int count, int type, const mj_tile *tiles)
{
    *b++ = count;
    *b++ = type;
    for (int i = 0; i < 4; i++) {
        b = fhmj_put_tile(b, i < count ? tiles[i] : 0);
        b += 3;
    }
    return b;
}

static int by_tile(const void *a, const void *b)
{
    return *(const mj_tile *) a - *(const mj_tile *) b;
}

static const int meld_type[] = {0, 2, 1, 3, 3, 4};   /* by MJ_CHI .. MJ_ANGANG */

/* Seat 0's enabled flag of tile t. */
static int enabled(const struct mj_game *g, mj_tile t)
{
    int c = fhmj_choosing(g);
    if (c == MJ_OPT_GANG) {
        for (int i = 0; i < g->gang_choices; i++) {
            if (g->gang_tiles[i] == t) {
                return 1;
            }
        }
        return 0;
    }
    if (c == MJ_OPT_CHI) {
        return chi_for(g, t) != 0;
    }
    if (g->options & MJ_OPT_DISCARD) {
        return mj_can_discard(g, 0, t);
    }
    return 1;
}

/* The winner's concealed tiles read as sets and a pair, for the score screen. */
static jchar *put_groups(const struct mj_game *g, int seat, jchar *b)
{
    const struct mj_player *p = &g->p[seat];
    struct mj_decomp d;
    mj_tile tiles[4];
    int k = 0;
    jchar *count = b++;
    if (g->state != 2 || !p->hu || mj_decompose(g, seat, p->hutile, &d, 1) == 0 || d.special) {
        *count = 0;
        return b;
    }
    for (int i = p->nmelds; i < d.nsets; i++) {
        int run = d.set_kind[i] == MJ_CHI;
        for (int j = 0; j < 3; j++) {
            tiles[j] = d.set_first[i] + (run ? j : 0);
        }
        b = put_group(b, 3, run ? 2 : 1, tiles);
        k++;
    }
    tiles[0] = tiles[1] = d.pair;
    b = put_group(b, 2, 5, tiles);
    *count = k + 1;
    return b;
}

jchar *fhmj_put_seat(const struct mj_game *g, int seat, jchar *b, int how)
{
    const struct mj_player *p = &g->p[seat];
    mj_tile hand[MJ_MAXHAND + 2];
    int n = p->n, drawn = p->has_drawn && !p->hu;
    memcpy(hand, p->hand, n);
    if (p->hu) {
        /* the winning tile is shown apart from the hand (GameView takes it out itself) */
        if (p->has_drawn) {
            hand[n++] = p->drawn;
        }
        for (int i = 0; i < n; i++) {
            if (hand[i] == p->hutile) {
                hand[i] = hand[--n];
                break;
            }
        }
        if (how & FHMJ_WIN_IN_HAND) {
            hand[n++] = p->hutile;
        }
        qsort(hand, n, 1, by_tile);
    }
    *b++ = n;
    for (int i = 0; i < n; i++) {
        b = fhmj_put_tile(b, hand[i]);
    }
    *b++ = drawn;
    b = fhmj_put_tile(b, drawn ? p->drawn : 0);
    *b++ = p->nmelds;
    for (int i = 0; i < p->nmelds; i++) {
        const struct mj_meld *m = &p->melds[i];
        b = put_group(b, m->count, meld_type[m->kind], m->tiles);
        if (how & FHMJ_KONG_FIELDS) {
            *b++ = m->kind == MJ_ANGANG ? 0 : 1;
            *b++ = m->from;
            b = fhmj_put_tile(b, m->claimed);
        }
    }
    *b++ = p->ndiscards;
    for (int i = 0; i < p->ndiscards; i++) {
        b = fhmj_put_tile(b, p->discards[i]);
    }
    *b++ = p->drawplay;
    b = fhmj_put_tile(b, p->played);
    *b++ = p->action;
    *b++ = how & FHMJ_TING ? p->ting : 0;
    *b++ = seat == 0 && fhmj_choosing(g) == MJ_OPT_GANG;
    *b++ = seat == 0 && fhmj_choosing(g) == MJ_OPT_CHI;
    for (int i = 0; i < n; i++) {
        *b++ = seat == 0 ? enabled(g, hand[i]) : 1;
    }
    *b++ = seat == 0 && drawn ? enabled(g, p->drawn) : 1;
    *b++ = p->hu;
    b = fhmj_put_tile(b, p->hu ? p->hutile : 0);
    return put_groups(g, seat, b);
}

jchar *fhmj_put_buttons(const struct mj_game *g, jchar *b, int ting)
{
    int o = g->state == 1 ? g->options : 0, c = fhmj_choosing(g);
    int on[8] = {
        !c && (o & MJ_OPT_PENG), !c && (o & MJ_OPT_GANG), !c && (o & MJ_OPT_HU), o & MJ_OPT_PASS,
        0, g->state == 2, !c && (o & MJ_OPT_CHI), !c && ting && (o & MJ_OPT_TING)
    };
    for (int i = 0; i < 8; i++) {
        *b++ = on[i] != 0;
        *b++ = on[i] != 0;
    }
    return b;
}

/* --- scoring helpers --- */

int fhmj_readings(const struct mj_game *g, int seat, mj_tile win, int zimo,
                  struct fhmj_hand *out, int max)
{
    const struct mj_player *p = &g->p[seat];
    struct mj_decomp d[16];
    int n = mj_decompose(g, seat, win, d, max < 16 ? max : 16), counts[34];
    /* the hand, the drawn tile and the winning tile (when not the drawn one), the melds */
    mj_counts(p->hand, p->n, counts);
    counts[mj_index(win)]++;
    if (p->drawn != 0 && p->drawn != win) {
        counts[mj_index(p->drawn)]++;
    }
    for (int i = 0; i < p->nmelds; i++) {
        for (int j = 0; j < p->melds[i].count; j++) {
            counts[mj_index(p->melds[i].tiles[j])]++;
        }
    }
    for (int k = 0; k < n; k++) {
        struct fhmj_hand *h = &out[k];
        memset(h, 0, sizeof *h);
        h->d = d[k];
        memcpy(h->counts, counts, sizeof counts);
        for (int i = 0; i < 34; i++) {
            if (i < 27) {
                h->suited[i / 9] += counts[i];
                h->terminals += i % 9 == 0 || i % 9 == 8 ? counts[i] : 0;
            } else {
                h->honours += counts[i];
            }
        }
        for (int i = 0; i < d[k].nsets; i++) {
            int kind = d[k].set_kind[i];
            if (kind == MJ_CHI) {
                h->runs++;
                continue;
            }
            h->pungs++;
            h->kongs += kind != MJ_PENG;
            h->angang += kind == MJ_ANGANG;
            h->minggang += kind == MJ_MINGGANG || kind == MJ_JIAGANG;
            h->concealed_pungs += d[k].set_concealed[i];
        }
        for (int i = 0; i < p->nmelds; i++) {
            h->claimed += p->melds[i].kind != MJ_ANGANG;
        }
        h->zimo = zimo;
        h->win = win;
        h->seat_wind = fhmj_seat_wind(g, seat);
        h->round_wind = g->round_wind;
    }
    return n;
}

int fhmj_suits(const struct fhmj_hand *h)
{
    return (h->suited[0] > 0) + (h->suited[1] > 0) + (h->suited[2] > 0);
}

int fhmj_simples(const struct fhmj_hand *h)
{
    return h->suited[0] + h->suited[1] + h->suited[2] - h->terminals;
}

/* Nine gates: concealed, one suit, 1112345678999 and the winning tile. */
int fhmj_nine_gates(const struct fhmj_hand *h)
{
    int s = mj_index(h->win) / 9 * 9, ok = h->claimed == 0 && h->kongs == 0 && h->honours == 0
        && fhmj_suits(h) == 1 && s < 27;
    for (int r = 0; ok && r < 9; r++) {
        ok = h->counts[s + r] - (s + r == mj_index(h->win)) == (r == 0 || r == 8 ? 3 : 1);
    }
    return ok;
}

/* Every set and the pair hold a terminal or an honour. */
int fhmj_outside(const struct fhmj_hand *h)
{
    int ok = !h->d.special;
    for (int i = 0; ok && i < h->d.nsets; i++) {
        int x = mj_index(h->d.set_first[i]);
        ok = h->d.set_kind[i] == MJ_CHI ? x % 9 == 0 || x % 9 == 6 : x >= 27 || x % 9 == 0 || x % 9 == 8;
    }
    return ok && (mj_index(h->d.pair) >= 27 || MJ_RANK(h->d.pair) == 1 || MJ_RANK(h->d.pair) == 9);
}

/* Most copies of one run. */
int fhmj_same_runs(const struct fhmj_hand *h)
{
    int best = 0;
    for (int i = 0; i < h->d.nsets; i++) {
        int m = 0;
        for (int j = 0; j < h->d.nsets && h->d.set_kind[i] == MJ_CHI; j++) {
            m += h->d.set_kind[j] == MJ_CHI && h->d.set_first[j] == h->d.set_first[i];
        }
        best = m > best ? m : best;
    }
    return best;
}

/* Pungs (and kongs) of tiles with index first..last. */
int fhmj_pungs_of(const struct fhmj_hand *h, int first, int last)
{
    int n = 0;
    for (int i = 0; i < h->d.nsets; i++) {
        int x = mj_index(h->d.set_first[i]);
        n += h->d.set_kind[i] != MJ_CHI && x >= first && x <= last;
    }
    return n;
}

int fhmj_pair_in(const struct fhmj_hand *h, int first, int last)
{
    int x = h->d.pair ? mj_index(h->d.pair) : -1;
    return !h->d.special && x >= first && x <= last;
}

/* Every tile of the hand has allowed[index] set. */
int fhmj_only(const struct fhmj_hand *h, const char *allowed)
{
    for (int i = 0; i < 34; i++) {
        if (h->counts[i] && !allowed[i]) {
            return 0;
        }
    }
    return 1;
}

/* 1: the dealer won on the deal; 2: another seat won on its first draw; 3: another seat won on a
 * discard of the first go-around; 0 otherwise. */
int fhmj_first_turn(const struct mj_game *g, int seat, int zimo)
{
    int discards = 0;
    for (int i = 0; i < MJ_SEATS; i++) {
        if (g->p[i].nmelds > 0) {
            return 0;
        }
        discards += g->p[i].ndiscards;
    }
    if (seat == g->dealer) {
        return zimo && discards == 0 ? 1 : 0;
    }
    if (g->p[seat].ndiscards > 0) {
        return 0;
    }
    return zimo ? 2 : 3;
}

/* The hand waited on one tile only. */
int fhmj_single_wait(const struct mj_game *g, int seat)
{
    return mj_waits(g, seat, NULL) == 1;
}

void fhmj_pay(struct mj_game *g, int seat, int amount)
{
    struct mj_player *w = &g->p[seat];
    for (int i = 0; i < MJ_SEATS; i++) {
        struct mj_player *p = &g->p[i];
        int plays = g->rules.nseats == MJ_SEATS || i % 2 == 0;
        int pays = i != seat && (w->zimo ? plays && !p->hu : i == w->hu_from);
        if (pays) {
            p->currscore -= amount;
            p->score -= amount;
            w->currscore += amount;
            w->score += amount;
        }
    }
}

static void move_money(struct mj_game *g, int to, int from, int amount)
{
    g->p[to].extra[FHMJ_GANGSCORE] += amount;
    g->p[from].extra[FHMJ_GANGSCORE] -= amount;
}

void fhmj_kongs(struct mj_game *g, int unit)
{
    for (int i = 0; i < MJ_SEATS; i++) {
        for (int m = 0; m < g->p[i].nmelds; m++) {
            const struct mj_meld *k = &g->p[i].melds[m];
            if (k->kind == MJ_ANGANG) {
                g->p[i].extra[FHMJ_ANGANG]++;
                for (int j = 0; j < MJ_SEATS; j++) {
                    if (j != i) {
                        move_money(g, i, j, 2 * unit);
                    }
                }
            } else if (k->kind == MJ_MINGGANG) {
                g->p[i].extra[FHMJ_MINGGANG]++;
                g->p[k->from].extra[FHMJ_FANGGANG]++;
                move_money(g, i, k->from, 3 * unit);
            } else if (k->kind == MJ_JIAGANG) {
                g->p[i].extra[FHMJ_MINGGANG]++;
                for (int j = 0; j < MJ_SEATS; j++) {
                    if (j != i) {
                        move_money(g, i, j, unit);
                    }
                }
            }
        }
    }
    for (int i = 0; i < MJ_SEATS; i++) {
        g->p[i].currscore += g->p[i].extra[FHMJ_GANGSCORE];
        g->p[i].score += g->p[i].extra[FHMJ_GANGSCORE];
    }
}
