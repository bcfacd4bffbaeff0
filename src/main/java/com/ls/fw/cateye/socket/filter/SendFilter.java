/*
 * Hooks around sending a message on a connection: before may veto the send.
 */
package com.ls.fw.cateye.socket.filter;

import com.ls.fw.cateye.socket.protocol.Connect;

public interface SendFilter {

	/**
	 * @return 是否发送
	 */
	boolean before(Object msg, Connect connect);
	
	boolean after(Object msg, Connect connect, boolean ok);
	
	void exception(Object msg, Connect connect, Throwable cause);
}
