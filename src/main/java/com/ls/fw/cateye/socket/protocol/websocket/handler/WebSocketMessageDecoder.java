/*
 * Converts each incoming WebSocket frame into one or more StringMessage objects, each carrying a
 * PacketCmd and a body. Branch order matters. The project's frame classes extend
 * TextWebSocketFrame, so they are tested before it. EventWebSocketFrame is tested before its
 * parent SubMessageWebSocketFrame. In the wrong order they would fall into a parent's branch.
 * Binary, ping, pong and close frames have their payload copied into a ByteBody. Any other frame
 * type yields an UNKOWN message with a null body.
 */
package com.ls.fw.cateye.socket.protocol.websocket.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.StringMessage;
import com.ls.fw.cateye.socket.message.body.ByteBody;
import com.ls.fw.cateye.socket.message.body.ObjectChannelBody;
import com.ls.fw.cateye.socket.protocol.websocket.EventWebSocketFrame;
import com.ls.fw.cateye.socket.protocol.websocket.LoginWebSocketFrame;
import com.ls.fw.cateye.socket.protocol.websocket.SubMessageWebSocketFrame;
import com.ls.fw.cateye.socket.protocol.websocket.SubscribeWebSocketFrame;
import com.ls.fw.cateye.socket.protocol.websocket.UnsubscribeWebSocketFrame;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import java.util.List;

@ChannelHandler.Sharable
public class WebSocketMessageDecoder  extends MessageToMessageDecoder<WebSocketFrame> {

	@Override
	protected void decode(ChannelHandlerContext ctx, WebSocketFrame msg, List<Object> out) throws Exception {
		if(msg instanceof LoginWebSocketFrame){
			// fastjson maps the text onto ObjectChannelBody. Malformed JSON throws, and the
			// exception propagates out of decode.
			ObjectChannelBody body = JSON.parseObject(((LoginWebSocketFrame)msg).text(), ObjectChannelBody.class);
			out.add(new StringMessage(PacketCmd.CONNECT, body));
		}else if(msg instanceof UnsubscribeWebSocketFrame){
			UnsubscribeWebSocketFrame frame = (UnsubscribeWebSocketFrame) msg;
			// Only the destination is carried, as the channel; data and clientId stay null.
			ObjectChannelBody body = new ObjectChannelBody(null, frame.getTopic().getDestination(), null);
			out.add(new StringMessage(PacketCmd.UNSUBSCRIBE, body));
		}else if(msg instanceof SubscribeWebSocketFrame){
			SubscribeWebSocketFrame frame = (SubscribeWebSocketFrame) msg;
			String dataStr = null;
			// Example: id "a1" gives data {"id":"a1"}. A null id leaves data null.
			if(frame.getTopic().getId()!=null) {
				 JSONObject dataJson = new JSONObject();
				 dataJson.put("id", frame.getTopic().getId());
				 dataStr = dataJson.toJSONString();
			}
			ObjectChannelBody body = new ObjectChannelBody(dataStr, frame.getTopic().getDestination(), null);
			out.add(new StringMessage(PacketCmd.SUBSCRIBE, body));
		}else if(msg instanceof EventWebSocketFrame){
			EventWebSocketFrame frame = (EventWebSocketFrame) msg;
			ObjectChannelBody body = new ObjectChannelBody(null, frame.getTopic().getDestination(), null);
			// The SUBSCRIBE to the destination is added before the MESSAGE, so downstream handlers
			// see the subscription first. Both messages use the same destination.
			out.add(new StringMessage(PacketCmd.SUBSCRIBE, body));
			body = new ObjectChannelBody(frame.text(), frame.getTopic().getDestination(), null);
			out.add(new StringMessage(PacketCmd.MESSAGE, body));
		}else if(msg instanceof SubMessageWebSocketFrame){
			SubMessageWebSocketFrame frame = (SubMessageWebSocketFrame) msg;
			ObjectChannelBody body = new ObjectChannelBody(frame.text(), frame.getTopic().getDestination(), null);
			out.add(new StringMessage(PacketCmd.MESSAGE, body));
		}else if(msg instanceof TextWebSocketFrame){
			// Any other text frame must hold a JSON ObjectChannelBody; malformed text throws as in
			// the login case.
			ObjectChannelBody body = JSON.parseObject(((TextWebSocketFrame)msg).text(), ObjectChannelBody.class);
			out.add(new StringMessage(PacketCmd.MESSAGE, body));
		}else if(msg instanceof BinaryWebSocketFrame){
			BinaryWebSocketFrame textFrame = (BinaryWebSocketFrame) msg;
			// Reading readableBytes copies the whole payload into a fresh array, so the body stays
			// valid after the frame is released.
			byte[] bytes = new byte[textFrame.content().readableBytes()];
			textFrame.content().readBytes(bytes);
			ByteBody body = new ByteBody(bytes);
			out.add(new StringMessage(PacketCmd.MESSAGE, body));
		}else if(msg instanceof PingWebSocketFrame){
			PingWebSocketFrame wsFrame = (PingWebSocketFrame) msg; 
			byte[] bytes = null;
			// An empty payload gives a ByteBody with null bytes, not an empty array. The pong and
			// close branches do the same.
			if(wsFrame.content().readableBytes()>0){
				bytes = new byte[wsFrame.content().readableBytes()];
				wsFrame.content().readBytes(bytes);
			}
			ByteBody body = new ByteBody(bytes);
			out.add(new StringMessage(PacketCmd.PING, body));
		}else if(msg instanceof PongWebSocketFrame){
			PongWebSocketFrame wsFrame = (PongWebSocketFrame) msg; 
			byte[] bytes = null;
			if(wsFrame.content().readableBytes()>0){
				bytes = new byte[wsFrame.content().readableBytes()];
				wsFrame.content().readBytes(bytes);
			}
			ByteBody body = new ByteBody(bytes);
			out.add(new StringMessage(PacketCmd.PONG, body));
		}else if(msg instanceof CloseWebSocketFrame){
			CloseWebSocketFrame wsFrame = (CloseWebSocketFrame) msg; 
			byte[] bytes = null;
			if(wsFrame.content().readableBytes()>0){
				bytes = new byte[wsFrame.content().readableBytes()];
				wsFrame.content().readBytes(bytes);
			}
			ByteBody body = new ByteBody(bytes);
			out.add(new StringMessage(PacketCmd.CLOSE, body));
		}else{
			out.add(new StringMessage(PacketCmd.UNKOWN, null));
		}
	}

}
