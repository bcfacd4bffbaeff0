package com.ls.fw.cateye.socket.support.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A queue of messages drained by runTask on the given executor. Runs of one instance never
 * overlap, so its messages are handled in the order they were added.
 */
public abstract class AbstractQueueRunnable<T> implements Runnable {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    public final Executor executor;

    protected final Queue<T> msgQueue = new ConcurrentLinkedQueue<>();

    public AbstractQueueRunnable(Executor executor) {
        this.executor = executor;
    }

    /**
     * This only queues; the message is handled when this runnable next runs on the executor. A
     * null message throws.
     */
    public boolean addMsg(T msg) {
        return msgQueue.add(msg);
    }

    public abstract void runTask();

    @Override
    public void run() {
        // Subclass code that locks on this waits while runTask runs.
        synchronized (this) {
            try {
                runTask();
            } catch (Throwable e) {
                log.error(e.toString(), e);
            }
        }
    }
}
