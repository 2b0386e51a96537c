#include "common.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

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
