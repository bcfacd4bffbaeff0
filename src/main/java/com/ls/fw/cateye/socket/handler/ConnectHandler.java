package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 连接事件handler
 *
 */
public interface ConnectHandler {
	/**
	 * 连接成功
	 */
	void connected(Connect connect);
	/**
	 * 鉴权成功
	 */
	void authSuccess(Connect connect);
	
	/**
	 * 鉴权失败
	 */
	void authFail(Connect connect);
	
	/**
	 * 断开连接
	 */
	void disconnected(Connect connect);
	
	/**
	 * 用户事件
	 */
	void userEventTriggered(Connect connect, Object event);
	
	/**
	 * 捕捉异常
	 */
	void exceptionCaught(Connect connect, Throwable cause);
}
