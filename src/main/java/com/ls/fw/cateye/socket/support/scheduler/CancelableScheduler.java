package com.ls.fw.cateye.socket.support.scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks after a delay; a task scheduled under a key replaces the pending task of that key.
 */
public interface CancelableScheduler {

    /**
     * Keys match by equals, so type and session id together name the task.
     */
    void schedule(SchedulerKey key, Runnable runnable, long delay, TimeUnit unit);
}
