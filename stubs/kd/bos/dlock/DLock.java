/* Stand-in for the host platform's distributed lock: a named lock in this process. */
package kd.bos.dlock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DLock extends ReentrantLock {
    private static final ConcurrentHashMap<String, DLock> LOCKS = new ConcurrentHashMap<>();

    public static DLock create(String name) {
        return LOCKS.computeIfAbsent(name, key -> new DLock());
    }

    public boolean tryLock(long millis) throws InterruptedException {
        return tryLock(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Unlocking without holding the lock is ignored here; ReentrantLock throws
     * IllegalMonitorStateException.
     */
    public void unlock() {
        if (isHeldByCurrentThread()) {
            super.unlock();
        }
    }
}
