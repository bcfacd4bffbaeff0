/*
 * A text WebSocket frame tagged with a Topic of id and destination, so decoders can tell which
 * subscription target it concerns. The topic is set once in the constructor. The constructors
 * without text build an empty text frame.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

import com.ls.fw.cateye.socket.pojo.Topic;

import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

public abstract class CustomWebSocketFrame extends TextWebSocketFrame {
	
	private final Topic topic;
	
	public CustomWebSocketFrame(String id,String destination,String text){
		super(text);
		topic = new Topic(id,destination);
	}
	public CustomWebSocketFrame(String id,String destination){
		topic = new Topic(id,destination);
	}
	
	public CustomWebSocketFrame(Topic topic,String text){
		super(text);
		this.topic = topic;
	}
	public CustomWebSocketFrame(Topic topic){
		this.topic = topic;
	}
	
	public Topic getTopic(){
		return topic;
	}

}
