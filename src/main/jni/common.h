/* Shared core of the native engine, compiled into each of fhmj, mj16 and chinamj. */
#ifndef MJ_COMMON_H
#define MJ_COMMON_H

#include <jni.h>

#define JNIFN(name) Java_net_melsalia_mahjong_GameEngine_##name

/* Save records live in /data/data/<package>/files, the package being the one given to the last
 * newgame (net.melsalia.mahjong before that). The environment variable MAHJONG_DATA_DIR, when
 * set, names another folder: runs and tests here point it at a temporary one. */
void mj_set_package(const char *package);
void mj_record_path(char *out, int size, const char *name);
int mj_file_exists(const char *path);

#endif
