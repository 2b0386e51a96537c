/* fhmj: the engine of the two-player, Sichuan, Guangdong, Guiyang and Hong Kong tables
 * (joymjtype 1 to 5). */
#ifndef MJ_FHMJ_H
#define MJ_FHMJ_H

#include "common.h"

/* The rule chosen by setrull(type, option1, option2), kept for the next newgame. */
struct fhmj_rule {
    int type;
    int option1;
    int option2;
};

#endif
