/*
 * Text frame whose JSON text WebSocketMessageDecoder parses into a CONNECT message.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

public class LoginWebSocketFrame extends TextWebSocketFrame {
	public LoginWebSocketFrame(String text) {
        super(text);
    }
}
