/*
 * Prepares authenticated connections for IM traffic: the constructor starts a thread pool, and
 * authSuccess gives each connection its own message and file queue runnables, both running on that
 * pool, plus its client id under userId.
 */
package com.ls.fw.cateye.im.handler;

import com.ls.fw.cateye.im.processor.FileQueueRunnable;
import com.ls.fw.cateye.im.processor.MsgQueueRunnable;
import com.ls.fw.cateye.socket.handler.DefaultConnectHandler;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.socket.support.thread.DefaultThreadFactory;
import com.ls.fw.cateye.socket.support.thread.SynThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Im 链接处理类
 * 实现权限验证，还有消息队列处理器
 */
public class ImConnectHandlerImpl extends DefaultConnectHandler {

    public static final String USER_ID = "userId";
    /**
     * Twice the processor count, used as both core and maximum size; with 4 processors the pool
     * keeps 8 threads, and the unbounded queue holds any further tasks.
     */
    private static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;
    private SynThreadPoolExecutor timExecutor;

    public ImConnectHandlerImpl() {
        if (null == timExecutor) {

            LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>();
            timExecutor = new SynThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 0L, blockingQueue,
                    DefaultThreadFactory.getInstance("cateye", Integer.valueOf(5)), "cateye");
            // Starts all core threads now rather than on the first submitted task.
            timExecutor.prestartAllCoreThreads();
        }
    }

    public void authSuccess(Connect connect) {
        connect.getSession().put("msg_queue", new MsgQueueRunnable(connect, timExecutor));
        connect.getSession().put("file_queue", new FileQueueRunnable(connect, timExecutor));

        String userId = connect.getSession().getClientId();
        connect.getSession().put(USER_ID, userId);
    }
}
