/*
 * Adds to a4 a Stopwatch that starts running when the instance is built.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Stopwatch;

final class z3 extends a4 {
        final Stopwatch a = Stopwatch.createStarted();
  }
