#include "mj16.h"

JNIEXPORT jint JNICALL JNIFN(twhaverec)(JNIEnv *env, jobject self)
{
    char path[512];
    mj_record_path(path, sizeof path, MJ16_RECORD);
    return mj_file_exists(path) ? 1 : 0;
}
