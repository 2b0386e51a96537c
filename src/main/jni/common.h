/* Shared core of the native engine, compiled into each of fhmj, mj16 and chinamj: tiles, wall,
 * dice, dealing, turns and claims, hand analysis, win check, computer players, sounds and save
 * records. Each library adds its tables: the rules, the patterns that score, and the layout of
 * the buffers its views read (see fhmj.h, mj16.h, chinamj.h). */
#ifndef MJ_COMMON_H
#define MJ_COMMON_H

#include <jni.h>

#define JNIFN(name) Java_net_melsalia_mahjong_GameEngine_##name

/* A tile is suit << 4 | rank; 0 is no tile. Ranks start at 1: suits 0..2 run 1..9, honours
 * 1..7 (east, south, west, north, red, green, white), flowers 1..8. */
typedef unsigned char mj_tile;
enum { MJ_WAN, MJ_TIAO, MJ_TONG, MJ_ZI, MJ_FLOWER };
#define MJ_TILE(suit, rank) ((mj_tile) ((suit) << 4 | (rank)))
#define MJ_SUIT(t) ((t) >> 4)
#define MJ_RANK(t) ((t) & 15)
/* 0..33 for suited and honour tiles, 34..41 for flowers: the views' sprite index. */
int mj_index(mj_tile t);
mj_tile mj_from_index(int i);

#define MJ_SEATS 4
#define MJ_MAXHAND 20
#define MJ_MAXMELDS 8
#define MJ_MAXDISCARDS 64
#define MJ_MAXWALL 144

/* Melds: chi (a run claimed from the previous seat), peng, exposed kong claimed from a discard,
 * kong added to an own peng, concealed kong. */
enum { MJ_CHI = 1, MJ_PENG, MJ_MINGGANG, MJ_JIAGANG, MJ_ANGANG };

struct mj_meld {
    int kind;
    int count;          /* 3, or 4 for a kong */
    mj_tile tiles[4];   /* sorted */
    int from;           /* seat that gave the claimed tile; own seat for a concealed kong */
    mj_tile claimed;    /* the claimed tile, 0 for a concealed kong */
};

/* Actions shown as a bubble by a seat for a short while; the numbers are the views'. */
enum { MJ_ACT_NONE, MJ_ACT_PENG, MJ_ACT_GANG, MJ_ACT_HU, MJ_ACT_DIANPAO, MJ_ACT_CHI, MJ_ACT_TING };

struct mj_player {
    mj_tile hand[MJ_MAXHAND];   /* concealed tiles, sorted, without the drawn tile */
    int n;
    mj_tile drawn;              /* tile just drawn (or the tile to discard after a claim), 0 if none */
    int has_drawn;              /* 1 while this seat holds a tile to discard: drawn, or after peng/chi */
    struct mj_meld melds[MJ_MAXMELDS];
    int nmelds;
    mj_tile discards[MJ_MAXDISCARDS];  /* discards still on the table (claimed ones are removed) */
    int ndiscards;
    mj_tile flowers[8];
    int nflowers;
    int avatar;                 /* 0..11; 6..11 use the male voice */
    int score;                  /* money */
    int currscore;              /* change in this hand */
    int fan;                    /* the winner's total fan or tai */
    int ting;                   /* 1 once ready (declared where the rules declare it) */
    int hu;                     /* 1 once this seat has won this hand */
    int hu_order;               /* 1, 2, 3 in the order the seats won (blood battle) */
    int zimo;                   /* the win was self-drawn */
    int hu_from;                /* seat that discarded the winning tile, own seat on zimo */
    mj_tile hutile;
    int qianggang;              /* won by robbing a kong */
    int gangshang;              /* won on the replacement tile after a kong */
    int haidi;                  /* won on the last tile */
    int action;                 /* MJ_ACT_* shown now */
    int action_ticks;           /* ticks left for the bubble */
    int drawplay;               /* 1 while this seat's last discard is the live one */
    mj_tile played;             /* this seat's last discard */
    int missing;                /* missing suit 0..2 (Sichuan), -1 not chosen yet */
    int flags[100];             /* patterns of this seat's win, by the variant's index */
    int extra[16];              /* variant counters: kongs, gen, beans, chickens ... */
};

/* What the variant sets before a game starts. */
struct mj_rules {
    int type;           /* joymjtype: 0 Chinese official ... 6 Taiwan */
    int option1, option2;
    int nseats;         /* 4, or 2 for the two-player table: seats 0 and 2 play */
    int hand_size;      /* 13 or 16 */
    int suits;          /* bit per suit in the wall: 1 << MJ_WAN | ... | 1 << MJ_ZI */
    int flowers;        /* 1: the 8 flowers are in the wall and replaced when drawn */
    int chi;            /* 1: chi is allowed */
    int missing_suit;   /* 1: each seat picks a suit to be rid of before play (Sichuan) */
    int blood_battle;   /* 1: the hand goes on after a win until one seat is left or the wall ends */
    int seven_pairs;    /* 1: seven pairs win */
    int thirteen;       /* 1: thirteen orphans win */
    int declare_ting;   /* 1: a ready seat may declare ting (a button); it then discards what it draws */
    int start_score;    /* money of each seat at newgame */
    int tick_ms;        /* how often the views call ontimer, in milliseconds */
};

/* Phases of play within state 1. */
enum {
    MJ_PHASE_DEAL,      /* nothing happens yet */
    MJ_PHASE_MISSING,   /* waiting for seat 0 to choose a missing suit */
    MJ_PHASE_DRAW,      /* turn seat draws next */
    MJ_PHASE_DISCARD,   /* turn seat holds a tile to discard (may also hu or kong) */
    MJ_PHASE_CLAIM,     /* other seats may claim last_discard */
    MJ_PHASE_ROB        /* other seats may rob the kong tile last_discard */
};

/* Options of seat 0 now, a bit each. */
#define MJ_OPT_DISCARD 1
#define MJ_OPT_PENG 2
#define MJ_OPT_GANG 4
#define MJ_OPT_HU 8
#define MJ_OPT_CHI 16
#define MJ_OPT_TING 32
#define MJ_OPT_PASS 64

struct mj_game {
    struct mj_rules rules;
    char package[128];
    struct mj_player p[MJ_SEATS];
    mj_tile wall[MJ_MAXWALL];
    int wall_size;      /* tiles at the start of the hand */
    int wall_head;      /* next tile to draw */
    int wall_tail;      /* one past the last tile; replacements are drawn from here */
    int state;          /* 0 not started, 3 dice, 1 playing, 2 hand over */
    int phase;
    int dice[3];
    int anim;           /* dice animation step: 0..9 rolling, 10..14 showing the dice, then deal */
    int dealer;
    int turn;           /* seat on turn */
    int round_wind;     /* 1..4 */
    int lianzhuang;     /* hands the dealer has kept */
    int hands;          /* hands played in this game */
    mj_tile last_discard;
    int last_discarder;
    int winners;        /* seats that have won this hand */
    int draw_game;      /* the hand ended with no winner */
    int options;        /* MJ_OPT_* of seat 0 now */
    int gang_choices;   /* number of kong tiles seat 0 may choose from (several: pick by tile) */
    mj_tile gang_tiles[4];
    int chi_choices;    /* number of runs seat 0 may chi with */
    mj_tile chi_low[3]; /* lowest tile of each run */
    int wait_ticks;     /* ticks until the next computer move or step */
    int human_ticks;    /* ticks seat 0 has been waited on */
    int changed;        /* ontimer's answer bits: 1 info, 2 actions */
    int sounds[32][4];  /* queued sound events: kind, seat, suit, rank */
    int nsounds;
    int kong_draw;      /* the turn seat's tile came from behind a kong */
};

/* Sound event kinds, as the views map them. */
enum { MJ_SND_PENG = 0, MJ_SND_GANG = 1, MJ_SND_ANGANG = 2, MJ_SND_ZIMO = 3, MJ_SND_HU = 4,
       MJ_SND_CHI = 5, MJ_SND_TING = 6, MJ_SND_NONE = 17, MJ_SND_TILE = 18, MJ_SND_FLOWER = 19 };

/* A way to read a winning hand: sets (runs and triplets, with the melds) and the pair. */
struct mj_decomp {
    int nsets;
    int set_kind[MJ_MAXMELDS];      /* MJ_CHI for a run, MJ_PENG for a triplet, MJ_*GANG for kongs */
    mj_tile set_first[MJ_MAXMELDS]; /* lowest tile of the set */
    int set_concealed[MJ_MAXMELDS]; /* 1 if it was formed in the hand (not claimed) */
    mj_tile pair;
    int special;                    /* 0 sets and pair, 7 seven pairs, 13 thirteen orphans */
};

/* Hooks a library gives for each of its types. */
struct mj_variant {
    /* Fills p[seat].flags and fan for a win on tile win (zimo or from a discard) and returns
     * the fan; 0 if the hand may not win (below the minimum, missing suit still held ...). */
    int (*evaluate)(struct mj_game *g, int seat, mj_tile win, int zimo);
    /* Moves money for the win of seat (currscore of each seat, then score). */
    void (*settle)(struct mj_game *g, int seat);
    /* Moves money when the hand ends; called once, winners or not. May be NULL. */
    void (*settle_end)(struct mj_game *g);
};
/* Each library defines this for the types it serves. */
const struct mj_variant *mj_variant_for(int type);

/* Save records. */
void mj_set_package(const char *package);
void mj_record_path(char *out, int size, const char *name);
int mj_file_exists(const char *path);
int mj_save(const struct mj_game *g, const char *path);     /* 1 done */
int mj_load(struct mj_game *g, const char *path);           /* 1 done */
void mj_package_from(JNIEnv *env, jcharArray chars, char *out, int size);

/* The game. */
void mj_new_game(struct mj_game *g);    /* scores to start_score, dealer 0, first hand: state 3 */
void mj_new_hand(struct mj_game *g);    /* next hand: dealer moves unless the dealer won */
int mj_tick(struct mj_game *g);         /* one ontimer call: 0 nothing, 1 info, 2 actions, 3 both */
int mj_discard(struct mj_game *g, int seat, mj_tile t);        /* 1 done */
int mj_choose(struct mj_game *g, int option, mj_tile t);       /* seat 0 takes option (MJ_OPT_*) */
int mj_choose_missing(struct mj_game *g, int seat, int suit);  /* 1 done */
int mj_can_discard(const struct mj_game *g, int seat, mj_tile t);
int mj_pop_sound(struct mj_game *g, int ev[4]);                /* 1 = ev holds one event */
int mj_remaining(const struct mj_game *g);                     /* tiles left to draw */
/* The wall as the views draw it: cells of 0, 1 or 2 tiles; count cells from the draw start. */
void mj_wall_cells(const struct mj_game *g, int cells, int *out);

/* Hand analysis. tiles are sorted counts by mj_index (34 entries). */
void mj_counts(const mj_tile *tiles, int n, int counts[34]);
int mj_is_win(const struct mj_game *g, const int counts[34], int nmelds);
/* Every reading of seat's whole hand (melds first, then the concealed tiles with win added
 * unless it is already the drawn tile) as a winning hand; returns how many, at most max. */
int mj_decompose(const struct mj_game *g, int seat, mj_tile win, struct mj_decomp *out, int max);
int mj_waits(const struct mj_game *g, int seat, mj_tile *out);  /* tiles that would complete the hand */
int mj_is_ready(const struct mj_game *g, int seat);

/* Added by the core. */
int mj_ticks(const struct mj_game *g, int ms);          /* ticks for ms at rules.tick_ms (>= 1) */
int mj_next_seat(const struct mj_game *g, int seat);    /* next seat in turn order (0, 2 with two seats) */
/* How the core plays, for the tables:
 * - evaluate is called to check whether a seat may win (on a copy: nothing it sets stays) and
 *   once more for the win taken. Before each call zimo, hu_from, hutile, qianggang,
 *   gangshang and haidi of the seat are set for that win, and the winning tile is not yet in
 *   the hand: the drawn tile on zimo, else outside the hand (drawn is 0). haidi is 1 for any
 *   win with the wall empty (zimo on the last tile, or a win on the discard after it).
 * - After a win the winner holds the winning tile as drawn (has_drawn 1), so its hand and
 *   drawn tile are the whole winning hand: mj_decompose(g, seat, hutile, ...) reads it. The
 *   tile won from a discard leaves the discarder's discards; a robbed kong stays a peng.
 * - kong_draw stays 1 through the discard that follows the kong and the claims on it (a win
 *   on that discard is a win on a kong's discard); it is 0 after any other draw.
 * - last_discard is the live tile in MJ_PHASE_CLAIM and MJ_PHASE_ROB; in MJ_PHASE_DISCARD it
 *   is 0 after a draw and the claimed tile after a peng or chi.
 * - Without rules.declare_ting, ting is set after each discard to mj_is_ready. A seat that
 *   declared ting makes no claims or kongs except to win.
 * - human_ticks counts up while seat 0 is waited on (options != 0 or MJ_PHASE_MISSING); it is
 *   played for at mj_ticks(g, 30000). options is 0 while the core discards for a declared seat 0.
 * - mj_waits, mj_is_ready: the concealed hand without the drawn tile. */

#endif
