/*
 * Builds one shared V0_2 instance at class load, created with 16 and false, and puts the write
 * lock of a new ReentrantReadWriteLock into its c field.
 */
package app.lock;

import com.amap.api.col._3nsl.V0_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BoundedLockCache {
    public static final V0_2 sharedCache;

    static {
        V0_2 cache = new V0_2(16, false);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        lock.readLock();
        cache.c = lock.writeLock();
        sharedCache = cache;
    }
}
