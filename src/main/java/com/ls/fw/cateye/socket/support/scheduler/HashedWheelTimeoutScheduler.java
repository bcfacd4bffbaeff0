/*
 * Keeps one pending timeout per SchedulerKey: each schedule call registers a new timer task,
 * stores it under its key and cancels the timeout it replaced, and each task removes its own entry
 * when it finishes.
 */
package com.ls.fw.cateye.socket.support.scheduler;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler on netty's hashed wheel timer; scheduling under a key cancels the task still pending
 * under that key.
 */
public class HashedWheelTimeoutScheduler implements CancelableScheduler {

    private final HashedWheelTimer timer = new HashedWheelTimer();

    private final Map<SchedulerKey, Timeout> scheduledFutures = new ConcurrentHashMap<>();

    @Override
    public void schedule(final SchedulerKey key, final Runnable runnable, long delay, TimeUnit unit) {
        Timeout timeout = timer.newTimeout(new TimerTask() {
            @Override
            public void run(Timeout timeout) throws Exception {
                try {
                    runnable.run();
                } finally {
                    // The two-argument remove drops the entry only while it still maps to this
                    // timeout, so a newer task already stored under the key is kept.
                    scheduledFutures.remove(key, timeout);
                }
            }
        }, delay, unit);
        Timeout previous = scheduledFutures.put(key, timeout);
        if (previous != null) {
            previous.cancel();
        }
    }
}
