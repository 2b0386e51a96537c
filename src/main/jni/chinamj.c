#include "chinamj.h"

#include <pthread.h>
#include <string.h>

static struct chinamj_rule rule = {0, 0};
static struct mj_game game;
static int kong_pick;   /* seat 0 pressed gang with several kongs to choose from */
/* The view's timer thread and its UI thread both call in: each native that reads or changes
 * the game holds this lock. */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- The table's rules ---- */

/* The wild tile of the hand: the first tile that is no flower from the tail of the wall. */
static int wild_of(const struct mj_game *g)
{
    int i = g->wall_size - 1;
    if (!(g->rules.option2 & 1)) {
        return -1;
    }
    while (MJ_SUIT(g->wall[i]) == MJ_FLOWER) {
        i--;
    }
    return mj_index(g->wall[i]);
}

/* Copies of t among the discards and melds of every seat. */
static int shown(const struct mj_game *g, mj_tile t)
{
    int s, k, j, n = 0;
    for (s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &g->p[s];
        for (k = 0; k < p->ndiscards; k++) {
            n += p->discards[k] == t;
        }
        for (k = 0; k < p->nmelds; k++) {
            for (j = 0; j < p->melds[k].count; j++) {
                n += p->melds[k].tiles[j] == t;
            }
        }
    }
    return n;
}

/* 82 heavenly, 83 earthly, 84 human win: nothing claimed or konged yet, seat's first turn. */
static int heaven(const struct mj_game *g, int seat, int zimo)
{
    int s, discards = 0;
    for (s = 0; s < MJ_SEATS; s++) {
        if (g->p[s].nmelds) {
            return 0;
        }
        discards += g->p[s].ndiscards;
    }
    if (g->p[seat].ndiscards) {
        return 0;
    }
    if (seat == g->dealer) {
        return zimo && discards == 0 ? 82 : 0;
    }
    return zimo ? 83 : 84;
}

static void hand_of(const struct mj_game *g, int seat, mj_tile win, int zimo, struct cm_hand *h)
{
    const struct mj_player *p = &g->p[seat];
    int k, j;
    memset(h, 0, sizeof *h);
    mj_counts(p->hand, p->n, h->conc);
    h->conc[mj_index(win)]++;
    memcpy(h->melds, p->melds, sizeof h->melds);
    h->nmelds = p->nmelds;
    h->win = mj_index(win);
    h->wild = wild_of(g);
    if (h->wild >= 0) {
        h->wilds_held = h->conc[h->wild];
        for (k = 0; k < p->nmelds; k++) {
            for (j = 0; j < p->melds[k].count; j++) {
                h->wilds_held += mj_index(p->melds[k].tiles[j]) == h->wild;
            }
        }
    }
    h->zimo = zimo;
    h->last = p->haidi;
    h->kong_draw = p->gangshang;
    h->robbed = p->qianggang;
    h->round_wind = g->round_wind - 1;
    h->seat_wind = (seat - g->dealer + MJ_SEATS) % MJ_SEATS;
    /* A discard won is still among the discarder's. */
    h->seen = shown(g, win) - (!zimo && g->phase == MJ_PHASE_CLAIM);
    h->heaven = heaven(g, seat, zimo);
    h->ting = g->rules.declare_ting && p->ting;
    h->flowers = p->nflowers;
    h->min_fan = g->rules.option1;
}

/* Scores the win; the flags (hun after the 88) and the groups stay with the seat. */
static int evaluate(struct mj_game *g, int seat, mj_tile win, int zimo)
{
    struct mj_player *p = &g->p[seat];
    struct cm_hand h;
    struct cm_result r;
    hand_of(g, seat, win, zimo, &h);
    cm_score(&h, &r);
    memcpy(p->flags, r.flags, sizeof r.flags);
    memcpy(p->flags + CM_NFAN + 1, r.hun, sizeof r.hun);
    p->extra[0] = r.ngroups;
    memcpy(p->extra + 1, r.group, sizeof r.group);
    return r.fan;
}

/* base x fan from the discarder, or from each other seat on zimo. */
static void settle(struct mj_game *g, int seat)
{
    struct mj_player *p = &g->p[seat];
    int s, pay = CM_BASE * p->fan;
    for (s = 0; s < MJ_SEATS; s++) {
        if (s != seat && (p->zimo || s == p->hu_from)) {
            g->p[s].currscore -= pay;
            g->p[s].score -= pay;
            p->currscore += pay;
            p->score += pay;
        }
    }
}

static const struct mj_variant official = {evaluate, settle, NULL};

const struct mj_variant *mj_variant_for(int type)
{
    return &official;
}

static void set_rules(struct mj_rules *r)
{
    memset(r, 0, sizeof *r);
    r->type = 0;
    r->option1 = rule.rule;
    r->option2 = rule.option;
    r->nseats = MJ_SEATS;
    r->hand_size = 13;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG | 1 << MJ_ZI;
    r->flowers = 1;
    r->chi = 1;
    r->seven_pairs = 1;
    r->thirteen = 1;
    r->declare_ting = (rule.option & 2) || rule.rule == 0;
    r->start_score = 10000;
    r->tick_ms = 20;
}

/* ---- Seat 0's choices ---- */

static int picking_kong(const struct mj_game *g)
{
    return kong_pick && (g->options & MJ_OPT_GANG) && g->phase == MJ_PHASE_DISCARD;
}

/* Seat 0's tile at hand index i, the drawn tile after the hand. */
static mj_tile tile_at(const struct mj_game *g, int i)
{
    const struct mj_player *p = &g->p[0];
    return i < p->n ? p->hand[i] : i == p->n ? p->drawn : 0;
}

/* The run to chi with t: t beside the live tile first, as the view's chi buttons mean it. */
static mj_tile chi_low_for(const struct mj_game *g, mj_tile t)
{
    static const int first[5] = {-2, -1, 0, 0, 0}, second[5] = {9, -2, 9, -1, 9};
    int d = MJ_RANK(t) - MJ_RANK(g->last_discard), j, k, want;
    if (MJ_SUIT(t) != MJ_SUIT(g->last_discard) || d < -2 || d > 2 || d == 0) {
        return 0;
    }
    for (j = 0; j < 2; j++) {
        want = MJ_RANK(g->last_discard) + (j ? second : first)[d + 2];
        for (k = 0; k < g->chi_choices; k++) {
            if (MJ_RANK(g->chi_low[k]) == want) {
                return g->chi_low[k];
            }
        }
    }
    return 0;
}

/* May seat 0 pick t now (to discard, or as its kong)? */
static int enabled(const struct mj_game *g, mj_tile t)
{
    int k;
    if (picking_kong(g)) {
        for (k = 0; k < g->gang_choices; k++) {
            if (g->gang_tiles[k] == t) {
                return 1;
            }
        }
        return 0;
    }
    return !(g->options & MJ_OPT_DISCARD) || mj_can_discard(g, 0, t);
}

static int choose(struct mj_game *g, const jchar *m)
{
    static const int option[8] = {MJ_OPT_PENG, MJ_OPT_GANG, MJ_OPT_HU, MJ_OPT_PASS, 0, 0,
                                  MJ_OPT_CHI, MJ_OPT_TING};
    int button = m[0] < 8 ? m[0] : 4;
    mj_tile t = m[1] == 1 ? tile_at(g, m[2]) : 0;
    if (button == 1 && m[1] == 0 && g->phase == MJ_PHASE_DISCARD && g->gang_choices > 1) {
        kong_pick = 1;
        g->changed |= 1;
        return 1;
    }
    t = button == 6 && t ? chi_low_for(g, t) : t;
    if (m[1] == 1 && t == 0) {
        return 0;       /* no tile of a run or kong: still picking */
    }
    kong_pick = 0;
    return mj_choose(g, option[button], t);
}

/* ---- Buffers ---- */

struct out {
    jchar b[2000];
    int n;
};

static void put(struct out *o, int v)
{
    if (o->n < 2000) {
        o->b[o->n] = (jchar) v;
    }
    o->n++;
}

static void put_tile(struct out *o, mj_tile t)
{
    put(o, MJ_RANK(t));
    put(o, MJ_SUIT(t));
}

static void put_meld(struct out *o, const struct mj_meld *m)
{
    static const int type[6] = {0, 2, 1, 3, 3, 3};
    int k;
    put(o, m->count);
    put(o, type[m->kind]);
    for (k = 0; k < 4; k++) {
        mj_tile t = k < m->count ? m->tiles[k] : 0;
        put_tile(o, t);
        put(o, 0);
        put_tile(o, t);
    }
    put(o, m->kind != MJ_ANGANG);
    put(o, m->from);
    put_tile(o, m->claimed);
}

static void put_group(struct out *o, int g, int wild)
{
    int j, n = CM_GROUP_COUNT(g);
    put(o, n);
    put(o, 0);
    for (j = 0; j < 4; j++) {
        int w = j < n && CM_GROUP_WILD(g, j);
        mj_tile t = j < n ? mj_from_index(CM_GROUP_TILE(g, j)) : 0;
        put_tile(o, w ? mj_from_index(wild) : t);
        put(o, w);
        put_tile(o, t);
    }
}

static void put_seat(struct out *o, const struct mj_game *g, int s, int wild)
{
    const struct mj_player *p = &g->p[s];
    mj_tile hand[MJ_MAXHAND + 1];
    int won = p->hu && g->state == 2, n = p->n, k;
    memcpy(hand, p->hand, n);
    if (won && p->drawn) {
        for (k = n++; k > 0 && hand[k - 1] > p->drawn; k--) {
            hand[k] = hand[k - 1];
        }
        hand[k] = p->drawn;
    }
    put(o, n);
    for (k = 0; k < n; k++) {
        put_tile(o, hand[k]);
    }
    put(o, p->has_drawn && !won);
    put_tile(o, won ? 0 : p->drawn);
    put(o, p->nmelds);
    for (k = 0; k < p->nmelds; k++) {
        put_meld(o, &p->melds[k]);
    }
    put(o, p->ndiscards < 52 ? p->ndiscards : 52);
    for (k = 0; k < p->ndiscards && k < 52; k++) {
        put_tile(o, p->discards[k]);
    }
    put(o, p->drawplay);
    put_tile(o, p->played);
    put(o, p->action);
    put(o, (s == 0 || g->rules.declare_ting) && p->ting);
    put(o, s == 0 && picking_kong(g));
    put(o, s == 0 && (g->options & MJ_OPT_CHI) && g->chi_choices > 1);
    for (k = 0; k <= n; k++) {
        put(o, s != 0 || enabled(g, k < n ? hand[k] : p->drawn));
    }
    put(o, p->hu);
    put_tile(o, p->hu ? p->hutile : 0);
    put(o, won ? p->extra[0] : 0);
    for (k = 0; won && k < p->extra[0]; k++) {
        put_group(o, p->extra[1 + k], wild);
    }
    put(o, p->nflowers);
    put(o, g->round_wind);
    put(o, (s - g->dealer + MJ_SEATS) % MJ_SEATS + 1);
}

static void game_info(const struct mj_game *g, struct out *o)
{
    int cells[72], k, o0 = g->state == 1 ? g->options : 0, wild = wild_of(g), discards = 0;
    int vis[8] = {0}, wait = mj_ticks(g, 30000) - g->human_ticks;
    memset(o, 0, sizeof *o);
    put(o, g->state);
    mj_wall_cells(g, 72, cells);
    for (k = 0; k < 72; k++) {
        put(o, cells[k]);
    }
    put(o, (o0 & MJ_OPT_DISCARD) && g->phase == MJ_PHASE_DISCARD && g->turn == 0);
    put(o, g->rules.option1);
    put(o, wild >= 0);
    put(o, wild >= 0 ? MJ_SUIT(mj_from_index(wild)) : 0);
    put(o, wild >= 0 ? MJ_RANK(mj_from_index(wild)) : 0);
    o->n = 100;
    for (k = 0; k < MJ_SEATS; k++) {
        put_seat(o, g, k, wild);
        discards += g->p[k].ndiscards;
    }
    vis[0] = (o0 & MJ_OPT_PENG) != 0;
    vis[1] = (o0 & MJ_OPT_GANG) && !picking_kong(g);
    vis[2] = (o0 & MJ_OPT_HU) != 0;
    vis[3] = (o0 & MJ_OPT_PASS) != 0;
    vis[6] = (o0 & MJ_OPT_CHI) && g->chi_choices == 1;
    vis[7] = (o0 & MJ_OPT_TING) != 0;
    for (k = 0; k < 8; k++) {
        put(o, vis[k]);
        put(o, vis[k] || k == 5);    /* the score panel shows button 5 (next hand) */
    }
    put(o, 0);
    put(o, g->state == 3);
    put(o, g->turn);
    put(o, g->dice[0]);
    put(o, g->dice[1]);
    put(o, g->state == 3 ? g->anim : 15);
    put(o, discards);
    put(o, o0 != 0);
    put(o, wait < 0 ? 0 : wait * 7 / (mj_ticks(g, 30000) + 1));
}

static void store(JNIEnv *env, jcharArray buf, const jchar *b, int n)
{
    jsize len = (*env)->GetArrayLength(env, buf);
    (*env)->SetCharArrayRegion(env, buf, 0, n < len ? n : len, b);
}

/* ---- Natives ---- */

JNIEXPORT jint JNICALL JNIFN(chinamjsetrull)(JNIEnv *env, jobject self, jint r, jint option)
{
    rule.rule = r;
    rule.option = option;
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjhaverec)(JNIEnv *env, jobject self)
{
    char path[512];
    mj_record_path(path, sizeof path, CHINAMJ_RECORD);
    return mj_file_exists(path) ? 1 : 0;
}

JNIEXPORT jint JNICALL JNIFN(chinamjnewgame)(JNIEnv *env, jobject self, jcharArray pkg)
{
    char name[128];
    mj_package_from(env, pkg, name, sizeof name);
    mj_set_package(name);
    pthread_mutex_lock(&lock);
    memset(&game, 0, sizeof game);
    set_rules(&game.rules);
    kong_pick = 0;
    mj_new_game(&game);
    pthread_mutex_unlock(&lock);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjnewplay)(JNIEnv *env, jobject self, jcharArray pkg)
{
    char name[128];
    mj_package_from(env, pkg, name, sizeof name);
    mj_set_package(name);
    pthread_mutex_lock(&lock);
    kong_pick = 0;
    mj_new_hand(&game);
    pthread_mutex_unlock(&lock);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjloadgame)(JNIEnv *env, jobject self)
{
    char path[512];
    int r;
    mj_record_path(path, sizeof path, CHINAMJ_RECORD);
    pthread_mutex_lock(&lock);
    kong_pick = 0;
    r = mj_load(&game, path);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(chinamjsavegame)(JNIEnv *env, jobject self, jcharArray buf)
{
    char path[512];
    jchar ids[4];
    int s, r;
    (*env)->GetCharArrayRegion(env, buf, 0, 4, ids);
    mj_record_path(path, sizeof path, CHINAMJ_RECORD);
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        game.p[s].avatar = ids[s];
    }
    r = mj_save(&game, path);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(chinamjgetplayerid)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar ids[4];
    int s;
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        ids[s] = (jchar) game.p[s].avatar;
    }
    pthread_mutex_unlock(&lock);
    store(env, buf, ids, 4);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjgetgameinfo)(JNIEnv *env, jobject self, jcharArray buf)
{
    static struct out o;
    pthread_mutex_lock(&lock);
    game_info(&game, &o);
    store(env, buf, o.b, o.n);
    pthread_mutex_unlock(&lock);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjgetgamepalyerscore)(JNIEnv *env, jobject self, jintArray buf)
{
    jint v[MJ_SEATS * CM_SCORE];
    int s, k;
    memset(v, 0, sizeof v);
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &game.p[s];
        jint *w = v + s * CM_SCORE;
        w[0] = p->currscore;
        w[1] = p->fan;
        w[2] = p->score;
        for (k = 1; k <= CM_NFAN + CM_NHUN; k++) {
            w[2 + k] = p->flags[k];
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->SetIntArrayRegion(env, buf, 0, MJ_SEATS * CM_SCORE, v);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjgetsoundlist)(JNIEnv *env, jobject self, jcharArray buf)
{
    int ev[4], k, r;
    jchar b[4];
    pthread_mutex_lock(&lock);
    r = mj_pop_sound(&game, ev);
    pthread_mutex_unlock(&lock);
    if (!r) {
        return 0;
    }
    for (k = 0; k < 4; k++) {
        b[k] = (jchar) ev[k];
    }
    store(env, buf, b, 4);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjontimer)(JNIEnv *env, jobject self)
{
    int r;
    pthread_mutex_lock(&lock);
    r = mj_tick(&game);
    kong_pick &= (game.options & MJ_OPT_GANG) != 0;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(chinamjgetplayeraction)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar b[4];
    int s;
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        b[s] = (jchar) game.p[s].action;
    }
    pthread_mutex_unlock(&lock);
    store(env, buf, b, 4);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(chinamjchooseaction)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar m[3];
    int r;
    (*env)->GetCharArrayRegion(env, buf, 0, 3, m);
    pthread_mutex_lock(&lock);
    r = choose(&game, m);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(chinamjplaymj)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar m[2];
    int r;
    (*env)->GetCharArrayRegion(env, buf, 0, 2, m);
    pthread_mutex_lock(&lock);
    kong_pick = 0;
    r = mj_choose(&game, MJ_OPT_DISCARD, MJ_TILE(m[1], m[0]));
    pthread_mutex_unlock(&lock);
    return r;
}
