/*
 * Frame with no text. The destination serves as both topic id and destination, and the decoder
 * emits UNSUBSCRIBE for it.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

public class UnsubscribeWebSocketFrame extends CustomWebSocketFrame {
	public UnsubscribeWebSocketFrame(String destination){
		super(destination, destination);
	}
}
