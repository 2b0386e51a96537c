#include "fhmj.h"

#include <stdio.h>

static struct fhmj_rule rule = {1, 0, 0};

/* One save record per table type. */
static void record_path(char *out, int size)
{
    char name[32];
    snprintf(name, sizeof name, "fhmj%d.rec", rule.type);
    mj_record_path(out, size, name);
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
    record_path(path, sizeof path);
    return mj_file_exists(path) ? 1 : 0;
}
