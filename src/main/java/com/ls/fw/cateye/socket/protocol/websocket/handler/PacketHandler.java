/*
 * Inbound handler that prints each BaseMessage it receives to standard output.
 * SimpleChannelInboundHandler passes messages of other types to the next handler. The handler
 * keeps no state, so it is sharable.
 */
package com.ls.fw.cateye.socket.protocol.websocket.handler;

import com.ls.fw.cateye.socket.message.BaseMessage;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

@ChannelHandler.Sharable
public class PacketHandler extends SimpleChannelInboundHandler<BaseMessage> {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, BaseMessage msg) throws Exception {
		System.out.println("PacketHandler:"+msg);
	}

}
