/*
 * Turns outgoing BaseMessage objects into WebSocket frames. encode builds a StringPacket or
 * BinaryPacket carrying the sequence number and the command value, with a null command sent as
 * UNKOWN. Then add wraps the packet bytes in a TextWebSocketFrame or a BinaryWebSocketFrame. When
 * the channel's CLIENT_TRANSPORT attribute equals the WEBSOCKET value, string data is parsed as
 * JSON, so the client gets a nested object instead of an escaped string. The inherited canAdd
 * decides whether the packet is passed to add.
 */
package com.ls.fw.cateye.socket.protocol.websocket.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.handler.MessageEncoder;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.BinaryMessage;
import com.ls.fw.cateye.socket.message.StringMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.packet.BinaryPacket;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.packet.StringPacket;
import com.ls.fw.cateye.socket.protocol.websocket.WebTransport;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ChannelHandler.Sharable
public class WebSocketMessageEncoder extends MessageEncoder {
	
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	protected void encode(ChannelHandlerContext ctx, BaseMessage msg, List<Object> out) throws Exception {
		Packet packet = null;
		if(needEncodeToPacket(ctx, msg)){
			if(msg instanceof StringMessage){
				StringMessage stringMessage = (StringMessage) msg;
				// The cast requires StringMessage body data to be a String. For other transports
				// this string is sent unchanged.
				String bodyString = (String) stringMessage.getBody().getData();
				String transport = (String) ctx.channel().attr(CateyeConstants.CLIENT_TRANSPORT).get();
				if(WebTransport.WEBSOCKET.getValue().equals(transport)){ 
					// The body is serialised, then its string data is replaced by the parsed
					// object. For example, the string "{\"a\":1}" becomes the nested object
					// {"a":1}. Data that is not a JSON object makes parseObject throw.
					JSONObject json = JSON.parseObject(JSON.toJSONString(stringMessage.getBody()));
					json.remove("data");
					json.put("data", JSON.parseObject((String)stringMessage.getBody().getData()));
					bodyString = JSON.toJSONString(json);
				}
				packet = new StringPacket(msg.getSynSeq(), msg.getCmd()!=null?msg.getCmd().getValue():PacketCmd.UNKOWN.getValue(), bodyString);
			}else if(msg instanceof BinaryMessage){
				packet = new BinaryPacket(msg.getSynSeq(), msg.getCmd()!=null?msg.getCmd().getValue():PacketCmd.UNKOWN.getValue(), (byte[])msg.getBody().getData());
			}else if(msg instanceof BaseMessage){
				// Any other message: outside the websocket transport, string data is sent raw and
				// any other data is sent as the whole body serialised to JSON.
				Body body = msg.getBody();
				String bodyString = null;
				String transport = (String) ctx.channel().attr(CateyeConstants.CLIENT_TRANSPORT).get();
				if(WebTransport.WEBSOCKET.getValue().equals(transport)){
					//websocket下把字符串类型的data解析为JSON对象再输出
					if(body.getData() instanceof String) {
						JSONObject json = JSON.parseObject(JSON.toJSONString(body));
						// remove returns the old string value, which is parsed and put back under
						// the same "data" key.
						json.put("data", JSON.parseObject((String)json.remove("data")));
						bodyString = JSON.toJSONString(json);
					}else {
						bodyString = JSON.toJSONString(body);
					}
				}else {
					if(body.getData() instanceof String) {
						bodyString = (String) body.getData();
					}else {
						bodyString = JSON.toJSONString(body);
					}
				}
				packet = new StringPacket(msg.getSynSeq(), msg.getCmd()!=null?msg.getCmd().getValue():PacketCmd.UNKOWN.getValue(),bodyString);
			}
		}
		
		// packet stays null when needEncodeToPacket returns false or msg matches no branch. add
		// ignores a null packet.
		if(canAdd(ctx, packet, msg)){
			add(ctx, out, packet, msg);
		}
	}
	
	@Override
	public boolean acceptOutboundMessage(Object msg) throws Exception {
		// Also accepts any BaseMessage beyond what the superclass matcher allows, so every message
		// type reaches encode.
		return super.acceptOutboundMessage(msg) || acceptInstanceofMessage(msg);
	}
	
	protected boolean acceptInstanceofMessage(Object msg) throws Exception {
		return msg instanceof BaseMessage;
	}

	@Override
	protected void add(ChannelHandlerContext ctx, List<Object> out, Packet packet,BaseMessage sourceMsg) throws Exception {
		if(packet != null){
			logger.info("即将向【{}】发送:{}",ctx.channel().id().asShortText(),sourceMsg);
			
			if(packet instanceof BinaryPacket){
				// A positive length copies getData into a buffer of exactly that size; zero sends
				// an empty frame. Both branches cast getData to byte[], so StringPacket data must
				// also be bytes.
				int contentLength = packet.getContentLength();
				if(contentLength>0){
					ByteBuf content = Unpooled.buffer(contentLength);
					content.writeBytes((byte[])packet.getData());
					out.add(new BinaryWebSocketFrame(content));
				}else{
					out.add(new BinaryWebSocketFrame());
				}
			}else{
				int contentLength = packet.getContentLength();
				if(contentLength>0){
					ByteBuf content = Unpooled.buffer(contentLength);
					content.writeBytes((byte[])packet.getData());
					out.add(new TextWebSocketFrame(content));
				}else{
					out.add(new TextWebSocketFrame());
				}
			}
		}
	}

	@Override
	protected boolean handlOutputIsEmpty(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		// Logs the message, forwards it unchanged to the next outbound handler with the original
		// promise, and returns true.
		logger.warn("未處理:"+msg);
		ctx.write(msg, promise);
		return true;
	}
	
	/**
	 * Returns true here. Overriding it to return false skips packet building and leaves packet
	 * null.
	 */
	protected boolean needEncodeToPacket(ChannelHandlerContext ctx, BaseMessage msg){
		return true;
	}

}
