/*
 * Creates each object lazily on the first getAt for its index, keeps it in a weak-valued
 * concurrent map, and uses putIfAbsent so that racing callers share one object.
 */
package com.google.common.util.concurrent;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.MapMaker;

import java.util.concurrent.ConcurrentMap;

final class z4 extends c5 {
	  final ConcurrentMap b;
	  final int d;
	  final Supplier c;

	  z4(int stripes, Supplier supplier) {
	    super(stripes);
	    // a == -1 means an unbounded size of Integer.MAX_VALUE. Otherwise a = 3 gives a size of 4,
	    // and getAt(4) fails checkElementIndex.
	    this.d = (a == -1) ? Integer.MAX_VALUE : a + 1;
	    this.c = supplier;
	    b = new MapMaker().weakValues().makeMap();
	  }

	  public Object getAt(int index) {
	    if (d != Integer.MAX_VALUE) {
	      Preconditions.checkElementIndex(index, size());
	    }

	    Integer index2 = index;
	    Object existing = b.get(index2);
	    if (existing != null) {
	      return existing;
	    }
	    Object created = c.get();
	    existing = b.putIfAbsent(index2, created);
	    // If another thread inserted first, its object is returned and ours is dropped. A weakly
	    // held value can vanish once it is unreferenced, and the next call then creates a fresh
	    // one.
	    return MoreObjects.firstNonNull(existing, created);
	  }

	  public int size() {
	    return d;
	  }
	}
