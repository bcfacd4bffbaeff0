package com.ls.fw.cateye.socket.protocol;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

/**
 * Delegates pipeline setup for each new channel to the acceptor's buildChannelPipeline, so the
 * acceptor alone decides the handlers.
 */
public class CateyeChannelInitializer extends ChannelInitializer<Channel> {
	private final AbstractAcceptor acceptor;
    
	public CateyeChannelInitializer(AbstractAcceptor acceptor) {
		this.acceptor = acceptor;
	}

	@Override
	protected void initChannel(Channel ch) throws Exception {
		acceptor.buildChannelPipeline(ch);
	}
}
