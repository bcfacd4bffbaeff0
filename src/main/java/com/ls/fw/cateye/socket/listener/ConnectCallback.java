package com.ls.fw.cateye.socket.listener;

/**
 * <p>
 *  连接回调
 * </p>
 *
 */
public abstract class ConnectCallback extends ResultCallback<String> {

}
