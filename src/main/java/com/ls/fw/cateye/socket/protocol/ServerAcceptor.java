package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.Acceptor;
import com.ls.fw.cateye.socket.filter.SendFilter;

/**
 * 类ServerAcceptor.java的实现描述：接入器接口
 */
public interface ServerAcceptor extends Acceptor {

    /**
     * 发送数据
     * @param message
     * @param filter
     * @param sessionIds
     */
    public void send(final Object message, final SendFilter filter, final String... sessionIds);

    /**
     * 
     * 类ServerAcceptor.java的实现描述：发送数据
     * @param message
     * @param sync
     * @param sessionIds
     */
    public void send(final Object message, final boolean sync, final String... sessionIds);

    /**
     * 
     * 类ServerAcceptor.java的实现描述：发送数据
     * @param message
     * @param sessionIds
     */
    public void send(final Object message, final String... sessionIds);

}
