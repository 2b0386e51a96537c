/*
 * Read lock whose acquire methods each call CycleDetectingLockFactory.b with the factory and node
 * before the attempt, and CycleDetectingLockFactory.c with the node in a finally block after it.
 * So c runs whether the attempt succeeds, returns false, is interrupted or throws. unlock skips b
 * and runs c after super.unlock, even if that unlock throws.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class z1 extends ReentrantReadWriteLock.ReadLock {
        final CycleDetectingLockFactory b;
        final a2 a;

        z1(CycleDetectingLockFactory factory, a2 lockNode) 
        {
          // ReadLock's constructor takes the owning ReentrantReadWriteLock, so lockNode must be
          // one, and this read lock shares its lock state.
          super(lockNode);
          this.b = factory;
          this.a = lockNode;
        }

        public void lock() {
          CycleDetectingLockFactory.b(this.b, this.a);
          try {
            super.lock();
          }
          finally {
            CycleDetectingLockFactory.c(this.a);
          }
        }

        public void lockInterruptibly() throws InterruptedException {
          // If b throws, the lock is never attempted and the try is not entered, so c does not run
          // either.
          CycleDetectingLockFactory.b(this.b, this.a);
          try {
            super.lockInterruptibly();
          }
          finally {
            CycleDetectingLockFactory.c(this.a);
          }
        }

        public boolean tryLock() {
          CycleDetectingLockFactory.b(this.b, this.a);
          boolean locked;
          try {
            locked = super.tryLock();
          }
          finally {
            CycleDetectingLockFactory.c(this.a);
          }
          return locked;
        }

        public boolean tryLock(long l, TimeUnit timeUnit) throws InterruptedException {
          CycleDetectingLockFactory.b(this.b, this.a);
          try {
          boolean locked = super.tryLock(l, timeUnit);
            return locked;
          }
          finally {
            CycleDetectingLockFactory.c(this.a);
          }
        }

        public void unlock() {
          try {
            super.unlock();
          }
          finally {
            CycleDetectingLockFactory.c(this.a);
          }
        }
  }
