/* The tw* natives of TwGameView: one game, guarded by a lock (the view calls from its timer,
 * touch and loading threads). Buffer layouts in mj16.h. */
#include "mj16.h"

#include <pthread.h>
#include <string.h>

static struct mj_game game;
static int picking;     /* button 1 or 6 while seat 0 picks the kong tile or chi run */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jchar out[2000];
static int pos;

static void put(int v)
{
    out[pos++] = (jchar) v;
}

static void put_tile(mj_tile t)
{
    put(MJ_RANK(t));
    put(MJ_SUIT(t));
}

static void setup(struct mj_rules *r)
{
    memset(r, 0, sizeof *r);
    r->type = 6;
    r->nseats = 4;
    r->hand_size = 16;
    r->suits = 1 << MJ_WAN | 1 << MJ_TIAO | 1 << MJ_TONG | 1 << MJ_ZI;
    r->flowers = 1;
    r->chi = 1;
    r->declare_ting = 1;
    r->start_score = 18888;
    r->tick_ms = 20;
}

/* The tile at hand index i of seat 0 (n = the drawn tile), 0 if none. */
static mj_tile hand_tile(int i)
{
    const struct mj_player *p = &game.p[0];
    if (i < p->n) {
        return p->hand[i];
    }
    return i == p->n && p->has_drawn ? p->drawn : 0;
}

static int listed(mj_tile t, const mj_tile *list, int n)
{
    while (n-- > 0) {
        if (list[n] == t) {
            return 1;
        }
    }
    return 0;
}

/* Ends a pick once seat 0 no longer has that option. */
static void check_pick(void)
{
    if (picking && !(game.options & (picking == 1 ? MJ_OPT_GANG : MJ_OPT_CHI))) {
        picking = 0;
    }
}

static void put_meld(const struct mj_meld *m)
{
    int i;
    put(m->count);
    put(m->kind == MJ_CHI ? 2 : m->count == 4 ? 3 : 1);
    for (i = 0; i < 4; i++) {
        mj_tile t = i < m->count ? m->tiles[i] : 0;
        put_tile(t);
        put(0);
        put_tile(t);
    }
    put(m->kind == MJ_ANGANG ? 0 : m->kind == MJ_JIAGANG ? 2 : 1);
    put(m->from);
    put_tile(m->claimed);
}

/* The winner on the score screen, whose drawn tile is its winning tile. */
static int shows_win(const struct mj_player *p)
{
    return game.state == 2 && p->hu;
}

/* The hand as shown: the winner's holds its winning tile on the score screen. */
static int shown_hand(const struct mj_player *p, mj_tile *h)
{
    int i, n = p->n;
    memcpy(h, p->hand, n);
    if (shows_win(p)) {
        for (i = n++; i > 0 && h[i - 1] > p->drawn; i--) {
            h[i] = h[i - 1];
        }
        h[i] = p->drawn;
    }
    return n;
}

static int enabled(mj_tile t, int may_discard)
{
    if (picking == 1) {
        return listed(t, game.gang_tiles, game.gang_choices);
    }
    return !may_discard || mj_can_discard(&game, 0, t);
}

static void put_seat(int s, int may_discard)
{
    const struct mj_player *p = &game.p[s];
    mj_tile h[MJ_MAXHAND + 1];
    int i, n = shown_hand(p, h);
    put(n);
    for (i = 0; i < n; i++) {
        put_tile(h[i]);
    }
    put(p->has_drawn && p->drawn && !shows_win(p));
    put_tile(p->drawn);
    put(p->nmelds);
    for (i = 0; i < p->nmelds; i++) {
        put_meld(&p->melds[i]);
    }
    put(p->ndiscards);
    for (i = 0; i < p->ndiscards; i++) {
        put_tile(p->discards[i]);
    }
    put(p->drawplay);
    put_tile(p->played);
    put(p->action);
    put(p->ting);
    put(s == 0 && picking == 1);
    put(s == 0 && picking == 6);
    for (i = 0; i <= n; i++) {
        put(s != 0 || enabled(i < n ? h[i] : p->drawn, may_discard));
    }
    put(p->hu);
    put_tile(p->hu ? p->hutile : 0);
    put(0);
    put(p->nflowers);
    put(game.round_wind);
    put(mj16_wind(&game, s));
    for (i = 0; i < p->nflowers; i++) {
        put_tile(p->flowers[i]);
    }
    put(0);
    put(0);
}

static void put_buttons(void)
{
    int opts = game.state == 1 ? game.options : 0, en[8] = {0}, i;
    en[0] = (opts & MJ_OPT_PENG) != 0;
    en[1] = (opts & MJ_OPT_GANG) && picking != 1;
    en[2] = (opts & MJ_OPT_HU) != 0;
    en[6] = (opts & MJ_OPT_CHI) && picking != 6;
    en[7] = (opts & MJ_OPT_TING) != 0;
    en[3] = en[0] || en[1] || en[2] || en[6] || en[7] || picking;
    /* The view shows button 5 (continue) itself on the score screen. */
    for (i = 0; i < 8; i++) {
        put(en[i]);
        put(en[i] || i == 5);
    }
}

JNIEXPORT jint JNICALL JNIFN(twhaverec)(JNIEnv *env, jobject self)
{
    char path[512];
    mj_record_path(path, sizeof path, MJ16_RECORD);
    return mj_file_exists(path) ? 1 : 0;
}

JNIEXPORT jint JNICALL JNIFN(twsetspeed)(JNIEnv *env, jobject self, jint speed, jint level)
{
    /* The core paces the computer seats itself. */
    return 1;
}

static void start(JNIEnv *env, jcharArray pkg, void (*begin)(struct mj_game *))
{
    pthread_mutex_lock(&lock);
    mj_package_from(env, pkg, game.package, sizeof game.package);
    mj_set_package(game.package);
    begin(&game);
    picking = 0;
    pthread_mutex_unlock(&lock);
}

static void new_game(struct mj_game *g)
{
    setup(&g->rules);
    mj_new_game(g);
}

JNIEXPORT jint JNICALL JNIFN(twnewgame)(JNIEnv *env, jobject self, jcharArray pkg)
{
    start(env, pkg, new_game);
    return 1;
}

/* A drawn hand keeps the dealer too (連莊), as the core does after the dealer's win. */
static void new_hand(struct mj_game *g)
{
    if (g->draw_game) {
        g->p[g->dealer].hu = 1;
    }
    mj_new_hand(g);
}

JNIEXPORT jint JNICALL JNIFN(twnewplay)(JNIEnv *env, jobject self, jcharArray pkg)
{
    start(env, pkg, new_hand);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(twloadgame)(JNIEnv *env, jobject self)
{
    char path[512];
    int r;
    mj_record_path(path, sizeof path, MJ16_RECORD);
    pthread_mutex_lock(&lock);
    r = mj_load(&game, path);
    picking = 0;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(twsavegame)(JNIEnv *env, jobject self, jcharArray buf)
{
    char path[512];
    jchar ids[4];
    int i, r;
    (*env)->GetCharArrayRegion(env, buf, 0, 4, ids);
    mj_record_path(path, sizeof path, MJ16_RECORD);
    pthread_mutex_lock(&lock);
    for (i = 0; i < 4; i++) {
        game.p[i].avatar = ids[i];
    }
    r = mj_save(&game, path);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(twgetplayerid)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar ids[4];
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < 4; i++) {
        ids[i] = (jchar) game.p[i].avatar;
    }
    pthread_mutex_unlock(&lock);
    (*env)->SetCharArrayRegion(env, buf, 0, 4, ids);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(twgetgameinfo)(JNIEnv *env, jobject self, jcharArray buf)
{
    int cells[72], i, may_discard, wait;
    pthread_mutex_lock(&lock);
    check_pick();
    may_discard = game.state == 1 && game.turn == 0 && (game.options & MJ_OPT_DISCARD);
    memset(out, 0, sizeof out);
    pos = 0;
    put(game.state);
    mj_wall_cells(&game, 72, cells);
    for (i = 0; i < 72; i++) {
        put(cells[i]);
    }
    put(may_discard);
    pos = 100;
    for (i = 0; i < MJ_SEATS; i++) {
        put_seat(i, may_discard);
    }
    put_buttons();
    pos += 2;
    put(game.turn);
    for (i = 0; i < 3; i++) {
        put(game.dice[i]);
    }
    put(game.anim);
    put(0);
    put(game.lianzhuang ? game.lianzhuang + 1 : 0);
    put(game.lianzhuang);
    /* Seat 0 waited on: sixths of the time left before the core plays for it. */
    wait = mj_ticks(&game, 30000);
    put(game.options != 0);
    put(game.options ? (wait - game.human_ticks) * 7 / (wait + 1) : 0);
    (*env)->SetCharArrayRegion(env, buf, 0, pos + 1, out);
    pthread_mutex_unlock(&lock);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(twgetgamepalyerscore)(JNIEnv *env, jobject self, jintArray buf)
{
    jint v[4 * 44];
    int s, i, k = 0;
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        const struct mj_player *p = &game.p[s];
        v[k++] = p->currscore;
        v[k++] = p->fan;
        v[k++] = p->score;
        for (i = 0; i < 40; i++) {
            v[k++] = p->flags[i];
        }
        v[k++] = p->extra[MJ16_TING_WHEN] == 1;
    }
    pthread_mutex_unlock(&lock);
    (*env)->SetIntArrayRegion(env, buf, 0, k, v);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(twgetplayeraction)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar a[4];
    int s;
    pthread_mutex_lock(&lock);
    for (s = 0; s < MJ_SEATS; s++) {
        a[s] = (jchar) game.p[s].action;
    }
    pthread_mutex_unlock(&lock);
    (*env)->SetCharArrayRegion(env, buf, 0, 4, a);
    return 1;
}

JNIEXPORT jint JNICALL JNIFN(twgetsoundlist)(JNIEnv *env, jobject self, jcharArray buf)
{
    int ev[4], r, i;
    jchar c[4];
    pthread_mutex_lock(&lock);
    r = mj_pop_sound(&game, ev);
    pthread_mutex_unlock(&lock);
    if (r) {
        for (i = 0; i < 4; i++) {
            c[i] = (jchar) ev[i];
        }
        (*env)->SetCharArrayRegion(env, buf, 0, 4, c);
    }
    return r;
}

JNIEXPORT jint JNICALL JNIFN(twontimer)(JNIEnv *env, jobject self)
{
    int r;
    pthread_mutex_lock(&lock);
    r = mj_tick(&game);
    mj16_watch_ting(&game);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL JNIFN(twplaymj)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar b[2];
    int r;
    (*env)->GetCharArrayRegion(env, buf, 0, 2, b);
    pthread_mutex_lock(&lock);
    r = mj_discard(&game, 0, MJ_TILE(b[1], b[0]));
    picking = 0;
    mj16_watch_ting(&game);
    pthread_mutex_unlock(&lock);
    return r;
}

/* Kong button: one kong tile (or a ready hand, which cannot pick) kongs at once. */
static int choose_gang(mj_tile t)
{
    if (!t && (game.gang_choices == 1 || game.p[0].ting)) {
        t = game.gang_tiles[0];
    }
    if (!t) {
        picking = 1;
        return 1;
    }
    return listed(t, game.gang_tiles, game.gang_choices) && mj_choose(&game, MJ_OPT_GANG, t);
}

/* Chi button: t is a hand tile of the run; the run starts at t below the discard, else at it. */
static int choose_chi(mj_tile t)
{
    mj_tile low = t && t < game.last_discard ? t : game.last_discard;
    if (!t && game.chi_choices == 1) {
        low = game.chi_low[0];
    } else if (!t) {
        picking = 6;
        return 1;
    }
    return listed(low, game.chi_low, game.chi_choices) && mj_choose(&game, MJ_OPT_CHI, low);
}

static int choose(int code, mj_tile t)
{
    switch (code) {
    case 0:
        return mj_choose(&game, MJ_OPT_PENG, 0);
    case 1:
        return choose_gang(t);
    case 2:
        return mj_choose(&game, MJ_OPT_HU, 0);
    case 3:
        picking = 0;
        return mj_choose(&game, MJ_OPT_PASS, 0);
    case 6:
        return choose_chi(t);
    case 7:
        return mj_choose(&game, MJ_OPT_TING, 0);
    }
    return 0;
}

JNIEXPORT jint JNICALL JNIFN(twchooseaction)(JNIEnv *env, jobject self, jcharArray buf)
{
    jchar b[3];
    int r;
    (*env)->GetCharArrayRegion(env, buf, 0, 3, b);
    pthread_mutex_lock(&lock);
    check_pick();
    if (b[1] == 1 && !hand_tile(b[2])) {
        r = 0;
    } else {
        r = choose(b[0], b[1] == 1 ? hand_tile(b[2]) : 0);
    }
    check_pick();
    mj16_watch_ting(&game);
    pthread_mutex_unlock(&lock);
    return r;
}
