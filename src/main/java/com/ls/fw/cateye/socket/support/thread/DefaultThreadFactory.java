/*
 * Caches one thread factory per name in a static map; getInstance creates each factory at most
 * once, and newThread numbers that factory's threads from 1.
 */
package com.ls.fw.cateye.socket.support.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named "name-N" with the given priority; one factory per name.
 */
public class DefaultThreadFactory implements ThreadFactory {

    private static final Map<String, DefaultThreadFactory> FACTORIES = new ConcurrentHashMap<>();

    private final String name;

    private final int priority;

    private final AtomicInteger count = new AtomicInteger(0);

    private DefaultThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public static DefaultThreadFactory getInstance(String name, Integer priority) {
        // The lookup first runs without a lock; the synchronized block checks again so that two
        // threads asking for a new name cannot both create a factory.
        DefaultThreadFactory factory = FACTORIES.get(name);
        if (factory == null) {
            synchronized (DefaultThreadFactory.class) {
                factory = FACTORIES.get(name);
                if (factory == null) {
                    // A null priority means Thread.NORM_PRIORITY (5); a later call with the same
                    // name gets the cached factory, and its priority argument is ignored.
                    factory = new DefaultThreadFactory(name, priority == null ? Thread.NORM_PRIORITY : priority);
                    FACTORIES.put(name, factory);
                }
            }
        }
        return factory;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM running once the other threads have ended.
        thread.setDaemon(true);
        thread.setPriority(priority);
        return thread;
    }
}
