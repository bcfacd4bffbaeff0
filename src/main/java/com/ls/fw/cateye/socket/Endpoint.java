package com.ls.fw.cateye.socket;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.listener.ConnectCallback;

import java.io.Closeable;

/**
 * Client-side lifecycle contract; connect failures are expected to reach the callback rather than
 * escape as exceptions.
 */
public interface Endpoint extends Closeable {
    /**
     * 连接服务器
     * @param connectCallback
     */
    public void connect(ConnectCallback connectCallback);

    /**
     * 连接至 hostname 服务器 端口为 port
     * @param hostname
     * @param port
     */
    public void connect(String hostname,int port,ConnectCallback connectCallback);

    /**
     * Reports whether the underlying connection is currently usable.
     */
    public boolean isActive();
    /**
     * 设置发送消息过滤器
     * @param sendFilter
     */
    public void setSendFilter(SendFilter sendFilter);
    /**
     * 停止服务
     */
    public void destroy() ;
}
