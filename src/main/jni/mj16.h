/* mj16: the engine of the Taiwan sixteen-tile table (joymjtype 6). */
#ifndef MJ_MJ16_H
#define MJ_MJ16_H

#include "common.h"

#define MJ16_RECORD "mj16.rec"

#endif
