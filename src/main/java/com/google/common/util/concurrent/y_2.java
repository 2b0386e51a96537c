/*
 * Carries a state and a cause; call delivers both to a Service$Listener through failed, and
 * toString renders the pair.
 */
package com.google.common.util.concurrent;

import text.StringConcat;

final class y_2 implements n3 {
        final Service$State a_3;
        final Throwable b;

        y_2(Service$State state, Throwable cause) {
          this.a_3 = state;
          this.b = cause;
        }

        public void call(Service$Listener listener) {
          listener.failed(a_3, b);
        }

        public String toString() {
          String from = String.valueOf(a_3);
          String causeText = String.valueOf(b);
          // The capacity hint 27 is the fixed text: 15 characters of "failed({from = ", 10 of ",
          // cause = " and 2 of "})".
          return StringConcat.builder(causeText.length() + from.length() + 27, "failed({from = ", from, ", cause = ", causeText).append("})").toString();
        }

	@Override
	public void call(Object listener) {
		// An argument that is not a Service$Listener fails this cast with ClassCastException.
		call((Service$Listener) listener);
	}
      }
