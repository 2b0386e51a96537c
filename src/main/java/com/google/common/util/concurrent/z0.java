/*
 * Turns an async closing function into an AsyncFunction. apply passes the function and the input
 * to c on the stored ClosingFuture's b field, and toString shows the function's text.
 */
package com.google.common.util.concurrent;

final class z0 implements AsyncFunction {
        final ClosingFuture b;
        final ClosingFuture$AsyncClosingFunction a;

        z0(ClosingFuture future, ClosingFuture$AsyncClosingFunction function) {
          this.b = future;
          this.a = function;
        }

        public ListenableFuture apply(Object object) {
          return this.b.b.c(this.a, object);
        }

        public String toString() {
          return this.a.toString();
        }
  }
