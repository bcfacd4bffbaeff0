/*
 * Contract for a network endpoint: it is started with a connect callback (optionally with hostname
 * and port), reports whether it is active, takes a send filter, and can drop all connections or be
 * stopped.
 */
package com.ls.fw.cateye.socket;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.listener.ConnectCallback;

public interface Acceptor  {

    /**
     * 启动服务
     */
    public void bind(ConnectCallback connectCallback) throws Exception;
    /**
     * 启动服务
     */
    public void bind(String hostname, int port, ConnectCallback connectCallback) throws Exception;

    public boolean isActive() ;

    /**
     * 设置发送消息过滤器
     * @param sendFilter
     */
    public void setSendFilter(SendFilter sendFilter);
    /**
     * 停止服务
     */
    public void destroy() ;

    /**
     * 关闭服务器所有连接
     */
    public void close();
}
