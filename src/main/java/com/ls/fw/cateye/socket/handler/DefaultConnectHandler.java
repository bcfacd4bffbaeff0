/*
 * No-op ConnectHandler: each of the six callbacks has an empty body. A subclass can override only
 * the events it needs.
 */
package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.protocol.Connect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 连接事件handler
 *
 */
public class DefaultConnectHandler implements ConnectHandler {
	/**
	 * Logger named after the runtime class, so subclasses log under their own name.
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	
	public DefaultConnectHandler() {
	}

	@Override
	public void connected(Connect connect) {
	}

	@Override
	public void authSuccess(Connect connect) {
		
	}
	
	@Override
	public void authFail(Connect connect) {
		
	}

	@Override
	public void disconnected(Connect connect) {
		
	}

	@Override
	public void userEventTriggered(Connect connect, Object event) {
	
	}

	@Override
	public void exceptionCaught(Connect connect, Throwable cause) {
	}
}
