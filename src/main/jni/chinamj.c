#include "chinamj.h"

static struct chinamj_rule rule = {0, 0};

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
