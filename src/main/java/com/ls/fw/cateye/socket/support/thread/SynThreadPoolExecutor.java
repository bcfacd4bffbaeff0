/*
 * ThreadPoolExecutor whose only additions are a fixed SECONDS unit for idle threads and a name
 * shown first in toString.
 */
package com.ls.fw.cateye.socket.support.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named thread pool; keepAliveTime is in seconds.
 */
public class SynThreadPoolExecutor extends ThreadPoolExecutor {

    private final String name;

    public SynThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                 BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String name) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);
        this.name = name;
    }

    @Override
    public String toString() {
        // The name is prefixed, with no separator, to the pool's own description, which includes
        // its state and counts.
        return name + super.toString();
    }
}
