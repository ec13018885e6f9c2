/*
 * Builds one shared a0_2 holder at class load and stores the write lock of a new
 * ReentrantReadWriteLock in its b field, so every user shares that lock.
 */
package app.lock;

import com.amap.api.col._3nsl.a0_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class SharedWriteLock {
    public static final a0_2 sharedLock;

    static {
        a0_2 holder = new a0_2();
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        lock.readLock();
        holder.b = lock.writeLock();
        sharedLock = holder;
    }
}
