/*
 * Lets a plain ScheduledExecutorService serve as a ListeningScheduledExecutorService by forwarding
 * every scheduling call to the delegate kept in b. Each method first hands the caller's work to a
 * constructor and passes the resulting object to the matching method of b. It then returns a w3
 * built from that object and the ScheduledFuture that b gives back. The two one-shot schedule
 * methods use n5, with a Runnable first turned by Executors.callable into a Callable that yields
 * null. The fixed-rate and fixed-delay methods use x3 on the Runnable as it is.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class y3 extends v3 implements ListeningScheduledExecutorService {
    final ScheduledExecutorService b;
    y3(ScheduledExecutorService delegate) {
      super(delegate);
      this.b = (ScheduledExecutorService) Preconditions.checkNotNull(delegate);
    }

    @Override
    public ListenableScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        n5 ttt = new n5(Executors.callable(command, null));
        ScheduledFuture scheduled = b.schedule(ttt, delay, unit);
        w3 proxy = new w3(ttt, scheduled);
        return proxy;
    }

    @Override
    public ListenableScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        n5 ttt = new n5(callable);
        ScheduledFuture scheduled = b.schedule(ttt, delay, unit);
        w3 proxy = new w3(ttt, scheduled);
        return proxy;
    }

    @Override
    public ListenableScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        x3 ttt = new x3(command);
        ScheduledFuture scheduled = b.scheduleAtFixedRate(ttt, initialDelay, period, unit);
        w3 proxy = new w3(ttt, scheduled);
        return proxy;
    }

    @Override
    public ListenableScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        x3 ttt = new x3(command);
        ScheduledFuture scheduled = b.scheduleWithFixedDelay(ttt, initialDelay, delay, unit);
        w3 proxy = new w3(ttt, scheduled);
        return proxy;
    }
  }
