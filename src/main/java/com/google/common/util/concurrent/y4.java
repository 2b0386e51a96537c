/*
 * Fills a + 1 array slots at construction, with its own supplier.get() result in each slot. getAt
 * is then a plain array read and size is the array length; stripes above 2^30 fail checkArgument.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

final class y4 extends c5 {
  private final Object[] b;

  y4(int stripes, Supplier supplier) {
    super(stripes);
    Preconditions.checkArgument(stripes <= 1073741824, "Stripes must be <= 2^30)");

    this.b = new Object[(a + 1)];
    for (int i = 0; i < b.length; i++) {
      b[i] = supplier.get();
    }
  }

  public Object getAt(int index) {
    return b[index];
  }

  public int size() {
    return b.length;
  }
}
