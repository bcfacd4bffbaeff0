package com.ls.fw.cateye.socket.client;

import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.Endpoint;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.message.LoginMessage;

/**
 * Client endpoint that can send data and log in; each send returns whether the send was accepted.
 */
public interface Client extends Endpoint {
    /**
     *
     * 向服务器发送数据 默认使用 JSON 格式化
     * @param data 发送数据
     */
    public boolean send(Object data);

    /**
     *
     * 向服务器发送数据 指定格式化内容
     *
     * @param data 发送数据
     * @param isJson true 使用JSON 格式化 false 原始格式化
     * @return
     */
    public boolean send(Object data, boolean isJson);

    /**
     *
     * 向服务器发送数据, 使用指定过滤器
     *
     * @param data 发送数据
     * @param filter 过滤器
     * @return
     */
    public boolean send(Object data, SendFilter filter);


    /**
     * Sends credentials and registers the listener that will receive the authentication outcome.
     */
    public void login(LoginMessage loginMessage, AuthListener authListener);
}
