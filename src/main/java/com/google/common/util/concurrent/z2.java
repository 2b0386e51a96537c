/*
 * Runnable that, when run, passes its stored ListenableFuture to setFuture unless l has already
 * cleared it. t describes that delegate, or returns null once it is gone.
 */
package com.google.common.util.concurrent;

import text.StringConcat;

final class z2 extends m implements Runnable {
        private ListenableFuture h;

        z2(ListenableFuture delegate) {
          this.h = delegate;
        }

        protected final void l() {
          this.h = null;
        }

        public void run() {
          ListenableFuture listenableFuture = this.h;
          if (listenableFuture != null)
            setFuture(listenableFuture);
        }

        protected final String t() {
          ListenableFuture listenableFuture = this.h;
          if (listenableFuture != null) {
            String text = String.valueOf(listenableFuture);
            // The hint 11 is "delegate=[" (10 characters) plus "]" (1).
            return StringConcat.concat(text.length() + 11, "delegate=[", text, "]");
          }
          return null;
        }
  }
