/*
 * Converts each outgoing BaseMessage into a Packet via ProtocolUtils.encode, then lets canAdd
 * decide whether add emits it. Subclasses can override either step to filter or wrap packets.
 */
package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.utils.ProtocolUtils;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * message to packet
 */
@ChannelHandler.Sharable
public class MessageEncoder extends MessageToMessageEncoder<BaseMessage> {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	protected void encode(ChannelHandlerContext ctx, BaseMessage message, List<Object> out) throws Exception {
		Packet packet = ProtocolUtils.encode(message);
		if (canAdd(ctx, packet, message)) {
			add(ctx, out, packet, message);
		}
	}

	protected void add(ChannelHandlerContext ctx, List<Object> out, Packet packet, BaseMessage message)
			throws Exception {
		out.add(packet);
	}

	protected boolean canAdd(ChannelHandlerContext ctx, Packet packet, BaseMessage message) throws Exception {
		// A null packet is dropped, so nothing is emitted for that message.
		return null != packet ? true : false;
	}
}
