/* chinamj: the engine of the Chinese official table (joymjtype 0). */
#ifndef MJ_CHINAMJ_H
#define MJ_CHINAMJ_H

#include "common.h"

#define CHINAMJ_RECORD "chinamj.rec"

/* The rule chosen by chinamjsetrull(rule, option), kept for the next chinamjnewgame. */
struct chinamj_rule {
    int rule;
    int option;
};

#endif
