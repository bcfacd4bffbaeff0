/*
 * Frame with no text, naming a topic. The decoder emits SUBSCRIBE and wraps a non-null id as JSON
 * data.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

public class SubscribeWebSocketFrame extends CustomWebSocketFrame {
	public SubscribeWebSocketFrame(String id,String destination){
		super(id, destination);
	}
}
