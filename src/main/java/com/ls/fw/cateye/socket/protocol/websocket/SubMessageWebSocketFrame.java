/*
 * Text frame holding a message for a topic. The decoder emits MESSAGE with the text as data and
 * the topic destination as channel.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

import com.ls.fw.cateye.socket.pojo.Topic;

public class SubMessageWebSocketFrame extends CustomWebSocketFrame {
	public SubMessageWebSocketFrame(String id,String destination,String text){
		super(id, destination, text);
	}
	
	public SubMessageWebSocketFrame(Topic topic,String text){
		super(topic, text);
	}
}
