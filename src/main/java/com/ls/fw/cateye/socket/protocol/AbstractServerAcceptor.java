/*
 * Server-side acceptor that binds a listening socket and tracks client sessions through a
 * SessionManager. initBootstrap builds a ServerBootstrap with epoll or NIO server channels,
 * per-connection child options and listening-socket options, and startup binds it and reports the
 * result through the callback. For each accepted channel, getConnect resolves the connection
 * through the SESSIONID channel attribute and the session manager, falling back to a new session.
 * On disconnect, channelInactive either deletes the session or schedules its removal after the
 * upgrade timeout. The send methods write to channels looked up by id and run the optional
 * SendFilter hooks around each write.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.SocketConfig;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.event.HandshakeComplete;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.handler.AuthHandler;
import com.ls.fw.cateye.socket.handler.ConnectHandler;
import com.ls.fw.cateye.socket.handler.DefaultIdleStateHandler;
import com.ls.fw.cateye.socket.listener.ConnectCallback;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.support.scheduler.CancelableScheduler;
import com.ls.fw.cateye.socket.support.scheduler.HashedWheelTimeoutScheduler;
import com.ls.fw.cateye.socket.support.scheduler.SchedulerKey;
import com.ls.fw.cateye.socket.utils.StringUtils;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelOutboundHandler;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.socket.ServerSocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@ChannelHandler.Sharable
public abstract class AbstractServerAcceptor extends AbstractAcceptor implements ServerAcceptor {
	/**
	 * Unlike the client's static maps, these handler maps belong to each server instance.
	 */
	protected final Map<String, ChannelInboundHandler> inHandler = new LinkedHashMap<>();
    protected final Map<String, ChannelOutboundHandler> outHandler = new LinkedHashMap<>();
    /**
     * Holds delayed session removals keyed by SchedulerKey, used by channelInactive.
     */
    protected CancelableScheduler scheduler = new HashedWheelTimeoutScheduler();
    protected final AuthHandler authHandler;
    protected final SessionManager sessionManager;
    
    public AbstractServerAcceptor(Configuration configuration, ConnectHandler connectHandler, AuthHandler authHandler, SessionManager sessionManager) {
        super(configuration, connectHandler);
        this.authHandler = authHandler;
        this.sessionManager = sessionManager;
    }
    
    @Override
    protected Connect getConnect(Channel channel) {
    	String sessionId = channel.attr(CateyeConstants.SESSIONID).get();
        Connect connect = null;
    	if(StringUtils.isNotBlank(sessionId)){
            Session session = sessionManager.get(sessionId);
            if(session != null){
                connect = session.getConnect(channel.id().asShortText());
            }
        }else{
            connect = null;
        }
        if(connect == null){
            connect = newConnect(newSession(UUID.randomUUID().toString(), channel), channel);
        }
        return connect;
    }
    
    @Override
    public Connect newConnect(Session session, Channel channel){
        return new DefaultConnect(session, channel);
    }

    @Override
    public Session newSession(String sid, Channel channel){
        return new DefaultSession(sid);
    }
	
	@Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
		ChannelSupervise.addChannel(ctx.channel());
        super.channelActive(ctx);
    }
	
	@Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception{
        super.channelInactive(ctx);
        String sessionId = ctx.channel().attr(CateyeConstants.SESSIONID).get();
        if(StringUtils.isNotBlank(sessionId)) {
            Session session = sessionManager.get(sessionId);
            if(session != null){
                Connect connect = session.getConnect(ctx.channel().id().asShortText());
                session.remove(ctx.channel().id().asShortText());
                if(connect != null && !connect.isLongConnect()) {
                	if(!sessionManager.tryDelete(sessionId)) {
                		final SchedulerKey key = new SchedulerKey(SchedulerKey.Type.UPGRADE_TIMEOUT, sessionId);
                		scheduler.schedule(key, new Runnable() {
						
							@Override
							public void run() {
								if (logger.isDebugEnabled()) {
									logger.debug("client did not complete upgrade - closing transport");
								}
								sessionManager.remove(sessionId);
							}
						}, configuration.getUpgradeTimeout(), TimeUnit.MILLISECONDS);
                	}
                }else {
                	sessionManager.remove(sessionId);
                }
            }
        }else{
        	logger.warn("session id 不存在 {}", ctx.channel());
        }
        ChannelSupervise.removeChannel(ctx.channel());
    }
	
	@Override
	protected void buildProtocolHandler(ChannelPipeline pipeline) {
		super.addSslHandler(pipeline);
		pipeline.addLast("idle", new DefaultIdleStateHandler(configuration.getReaderIdleTimeSeconds(),
                configuration.getWriterIdleTimeSeconds(), configuration.getCloseReaderIdleTimes(), configuration.getCloseWriterIdleTimes(), false, configuration.isCheckLogin()));
		
	}

	@Override
	protected AbstractBootstrap initBootstrap() throws Exception {
		ServerBootstrap bootstrap = new ServerBootstrap();
        Class<? extends ServerSocketChannel> channelClass = NioServerSocketChannel.class;
        if (configuration.isUseLinuxNativeEpoll() && Epoll.isAvailable()) {
            channelClass = EpollServerSocketChannel.class;
        }
        bootstrap.group(bossGroup, workerGroup).channel(channelClass).childHandler(channelInitializer);
        applyConnectionOptions(bootstrap);
        return bootstrap;
    }
	
    /**
     * childOption settings apply to each accepted connection. SO_REUSEADDR and SO_BACKLOG use
     * option, so they apply to the listening socket itself. Buffer sizes are set only when
     * positive.
     */
    protected void applyConnectionOptions(ServerBootstrap bootstrap) {
    	SocketConfig socketConfig = configuration.getSocketConfig();
        bootstrap.childOption(ChannelOption.TCP_NODELAY, socketConfig.isTcpNoDelay());
		if (socketConfig.getTcpSendBufferSize() > 0) {
			bootstrap.childOption(ChannelOption.SO_SNDBUF, socketConfig.getTcpSendBufferSize());
		}
		if (socketConfig.getTcpReceiveBufferSize() > 0) {
			bootstrap.childOption(ChannelOption.SO_RCVBUF, socketConfig.getTcpReceiveBufferSize());
			bootstrap.childOption(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(socketConfig.getTcpReceiveBufferSize()));
		}
		bootstrap.childOption(ChannelOption.SO_KEEPALIVE, socketConfig.isTcpKeepAlive());
		bootstrap.childOption(ChannelOption.SO_LINGER, socketConfig.getSoLinger());
		bootstrap.option(ChannelOption.SO_REUSEADDR, socketConfig.isReuseAddress());
		bootstrap.option(ChannelOption.SO_BACKLOG, socketConfig.getAcceptBackLog());
	}
    
    @Override
    protected void startup(AbstractBootstrap abstractBootstrap, ConnectCallback callback) throws Exception {
    	if(callback != null) connectCallback = callback;
    	if(isActive()){
            logger.info("#### server isActive!");
            if(callback != null) callback.onSuccess("success");
            return;
        }
    	InetSocketAddress localAddress = new InetSocketAddress(configuration.getPort());
    	ChannelFuture channelFuture;
        if(configuration.getHostname() != null && !"0.0.0.0".equals(configuration.getHostname())){
        	channelFuture = abstractBootstrap.bind(new InetSocketAddress(configuration.getHostname(), configuration.getPort()));
        }else{
        	channelFuture = abstractBootstrap.bind(localAddress);
        }
        if(channelFuture != null) {
        	channelFuture.addListener(new ChannelFutureListener() {
        		@Override
                public void operationComplete(ChannelFuture future) throws Exception {
        			releaseSemaphore();
        			future.removeListener(this);
                    if(future.isSuccess()) {
                    	server = future.channel();
                    	InetSocketAddress addr = ((InetSocketAddress) future.channel().localAddress());
                        String host = addr.getAddress().getHostAddress();
                        int port = addr.getPort();
                        logger.info("================启动成功，{}:{}========", host, port);
                        if(callback != null) callback.onSuccess("success");
                    }else {
            			logger.error("启动失敗，", future.cause());
            			if(callback != null) callback.onError(future.cause().getMessage());
            			channelFuture.channel().close();
                    }
        		}
        	});
        }
	}

	public AuthHandler getAuthHandler() {
		return this.authHandler;
	}
	
	@Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
    }

	/**
	 * Does nothing here, so inbound messages are dropped unless a subclass overrides this method.
	 */
	@Override
	protected void receive(ChannelHandlerContext ctx, Session session, BaseMessage message) {
		
	}
	
	/**
	 * The session id comes from the channel's SESSIONID attribute, not from the session parameter.
	 */
	protected void subscribe(ChannelHandlerContext ctx, Session session, BaseMessage message, Topic topic) {
		String sessionId = ctx.channel().attr(CateyeConstants.SESSIONID).get();
		sessionManager.addTopic(sessionId, topic.getDestination());
	}
	
	protected void unsubscribe(ChannelHandlerContext ctx, Session session, BaseMessage message, Topic topic) {
		String sessionId = ctx.channel().attr(CateyeConstants.SESSIONID).get();
		sessionManager.removeTopic(sessionId, topic.getDestination());
	}
	
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		if (evt instanceof HandshakeComplete) {
			Session session = ctx.channel().attr(CateyeConstants.SESSION).get();
			if (session != null) {
				Set<Topic> tps = session.getTopics();
				if (tps != null) {
					for (Topic tp : tps) {
						sessionManager.addTopic(session.getId(), tp.getDestination());
					}
				}
			}
		}
		super.userEventTriggered(ctx, evt);
	}
	
	@Override
	public void send(Object msg, SendFilter sendFilter, String... ids){
		this.send(msg, sendFilter, false, ids);
	}
	
	@Override
	public void send(Object msg, boolean sendAfterClose, String... ids){
		this.send(msg, sendFilter, sendAfterClose, ids);
	}

	/**
	 * Each id is looked up separately; a missing or inactive channel is logged and skipped, and an
	 * empty id list sends nothing. When the filter's before hook returns false, only that id is
	 * skipped. After each write completes, the filter's after hook gets the success flag, the
	 * exception hook runs only on failure, and the channel is closed whenever sendAfterClose is
	 * set, even if the write failed.
	 */
	private void send(final Object msg, final SendFilter sendFilter, final boolean sendAfterClose, String... ids){
    	for(String id : ids) {
    		final Channel channel = ChannelSupervise.findChannel(id);
    		if(channel != null && channel.isActive()) {
    			Connect connect = channel.attr(CateyeConstants.SESSION).get().getConnect(id);
    			if(sendFilter != null){
	                boolean before = sendFilter.before(msg, connect);
	                if(!before){
	                    continue;
	                }
	            }
	            ChannelFuture future = channel.writeAndFlush(adaptor(msg));
	            future.addListener(new ChannelFutureListener() {
					@Override
					public void operationComplete(ChannelFuture future) throws Exception {
						if(!future.isSuccess()){
                        	logger.error("发送失败" + msg, future.cause());
                        }
						if(sendFilter != null){
                            sendFilter.after(msg, connect, future.isSuccess());
                            if(!future.isSuccess()){
                                sendFilter.exception(msg, connect, future.cause());
                            }
                        }
						if(sendAfterClose){
                            future.channel().close();
                        }
					}
	            });
    		}else {
    			logger.warn("["+id+"]已不存在！");
    		}
    	}
    }
	
	@Override
	public void send(Object msg, String... ids){
		this.send(msg, sendFilter, false, ids);
	}
	
	/**
	 * Returns the message unchanged; each message passes through it just before it is written.
	 */
	protected Object adaptor(Object msg){
        return msg;
    }

	@Override
	protected void buildReadHandler(ChannelPipeline pipeline){
	}
	
}
