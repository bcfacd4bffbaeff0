/*
 * Sub-message frame with a null topic id. WebSocketMessageDecoder turns it into a subscribe
 * followed by a message.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

public class EventWebSocketFrame extends SubMessageWebSocketFrame {
	
	public EventWebSocketFrame(String destination,String text){
		super(null, destination, text);
	}

}
