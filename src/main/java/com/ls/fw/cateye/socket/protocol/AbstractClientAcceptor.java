/*
 * Client-side Netty acceptor that dials one server and keeps a single shared Connect for it.
 * initGroups picks an epoll or NIO worker group, and initBootstrap resets the connection state and
 * builds a Bootstrap carrying the configured socket options. startup then connects. On success it
 * creates a session and Connect for the channel; on failure it reschedules itself 10 seconds later
 * while retry stays above zero. Inbound CONNECT replies are parsed into a RespBody and passed to
 * each registered AuthListener, and the send overloads all go through the current Connect.
 */
package com.ls.fw.cateye.socket.protocol;

import com.alibaba.fastjson.JSON;
import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.SocketConfig;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.handler.ConnectHandler;
import com.ls.fw.cateye.socket.listener.ConnectCallback;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.pojo.RespBody;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelOutboundHandler;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@ChannelHandler.Sharable
public abstract class AbstractClientAcceptor extends AbstractAcceptor implements ClientAcceptor  {
	/**
	 * Static, so these insertion-ordered maps are shared by every client acceptor in the JVM
	 * rather than owned by one instance.
	 */
	public static final Map<String, ChannelInboundHandler> inHandler = new LinkedHashMap<>();
    public static final Map<String, ChannelOutboundHandler> outHandler = new LinkedHashMap<>();
    /**
     * The one connection of this client: null until channelActive or a successful connect sets it,
     * and set back to null by initBootstrap.
     */
    protected Connect connect;
    /**
     * Reconnect attempts left after a failed connect, reset to 3 by initBootstrap. With 3, a
     * server that never answers gets the first attempt plus three retries: 3, 2, 1 each allow a
     * reschedule, and at 0 the retries stop.
     */
    protected int retry = 3;
    protected final List<AuthListener> authListeners = new ArrayList<>();
    
	public AbstractClientAcceptor(Configuration configuration, ConnectHandler connectHandler) {
		super(configuration, connectHandler);
	}
	
	public List<AuthListener> getAuthListeners() {
		return authListeners;
	}

	@Override
	public void addAuthListener(AuthListener authListener) {
		this.authListeners.add(authListener);
	}
	
	@Override
	public Connect getConnect() {
		return this.connect;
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
    protected Connect getConnect(Channel channel) {
        return connect;
    }
	
	@Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
		ChannelSupervise.addChannel(ctx.channel());
        if(connect == null){
            Session session = newSession(UUID.randomUUID().toString(), ctx.channel());
            connect = newConnect(session, ctx.channel());
            ctx.channel().attr(CateyeConstants.SESSION).set(session);
        }
        super.channelActive(ctx);
    }
	
	@Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception{
        super.channelInactive(ctx);
        ChannelSupervise.removeChannel(ctx.channel());
    }
	
	@Override
    public void destroy(){
        super.destroy();
        if(authListeners != null)
            authListeners.clear();
    }
	
	@Override
	protected void initGroups() {
		// Epoll is used only when the configuration asks for it and the native transport loads;
		// otherwise NIO is used. A client needs only a worker group, with no boss group.
		if (configuration.isUseLinuxNativeEpoll() && Epoll.isAvailable()) {
			workerGroup = new EpollEventLoopGroup(configuration.getWorkerThreads());
		} else {
			workerGroup = new NioEventLoopGroup(configuration.getWorkerThreads());
		}
    }

	@Override
	protected AbstractBootstrap initBootstrap() throws Exception{
		// Clearing server, retry and connect makes a rebuilt bootstrap start from scratch instead
		// of reusing the old connection.
		server = null;
		retry = 3;
        connect = null;
        Bootstrap bootstrap = new Bootstrap();
        // The channel type follows the worker group: epoll channels for epoll, NIO otherwise.
        bootstrap.group(workerGroup).channel(workerGroup instanceof EpollEventLoopGroup ? EpollSocketChannel.class : NioSocketChannel.class).handler(channelInitializer);
        applyConnectionOptions(bootstrap);
        return bootstrap;
    }
	
    /**
     * Buffer sizes are applied only when positive, so zero or a negative value leaves the platform
     * default. A receive size also fixes the read allocator, so each read buffer gets exactly that
     * many bytes.
     */
    protected void applyConnectionOptions(Bootstrap bootstrap) {
		SocketConfig socketConfig = configuration.getSocketConfig();
		bootstrap.option(ChannelOption.TCP_NODELAY, socketConfig.isTcpNoDelay());
		if (socketConfig.getTcpSendBufferSize() > 0) {
			bootstrap.option(ChannelOption.SO_SNDBUF, socketConfig.getTcpSendBufferSize());
		}
		if (socketConfig.getTcpReceiveBufferSize() > 0) {
			bootstrap.option(ChannelOption.SO_RCVBUF, socketConfig.getTcpReceiveBufferSize());
			bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(socketConfig.getTcpReceiveBufferSize()));
		}
		bootstrap.option(ChannelOption.SO_KEEPALIVE, socketConfig.isTcpKeepAlive());
		bootstrap.option(ChannelOption.SO_LINGER, socketConfig.getSoLinger());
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
        ChannelFuture future = connect((Bootstrap)abstractBootstrap);
        future.addListener(new ChannelFutureListener() {
            @Override
			public void operationComplete(ChannelFuture future) throws Exception {
            	releaseSemaphore();
                future.removeListener(this);
                if(future.isSuccess()) {
                    // On success the new channel becomes server, and a fresh session and Connect
                    // replace any that channelActive created.
                    server = future.channel();
                    InetSocketAddress addr = ((InetSocketAddress) future.channel().localAddress());
                    String host = addr.getAddress().getHostAddress();
                    int port = addr.getPort();
                    logger.info("{}:{} Connect to server successfully!", host, port);
                    Session session = newSession(UUID.randomUUID().toString(), server);
                    connect = newConnect(session, server);
                    server.attr(CateyeConstants.SESSION).set(session);
                    if(callback != null) callback.onSuccess("success");
                }else {
                	if(callback != null) callback.onError(future.cause().getMessage());
                	if(retry > 0) {
                		logger.info("Failed to connect to server, try connect after 10s", future.cause());
                		// The retry runs on the failed channel's event loop after 10 seconds and
                		// reuses the same bootstrap and callback, so each retry reports to the
                		// same callback.
                		future.channel().eventLoop().schedule(new Callable<String>() {
							@Override
                			public String call() throws Exception {
                				retry --;
                				startup(abstractBootstrap, callback);
                				return null;
                			}
                        }, 10, TimeUnit.SECONDS);
                	}
                }
            }
        });
	}

	protected ChannelFuture connect(Bootstrap bootstrap) throws Exception {
		InetSocketAddress socketAddress;
        if(configuration.getHostname() != null && !"0.0.0.0".equals(configuration.getHostname())){
            socketAddress = new InetSocketAddress(configuration.getHostname(), configuration.getPort());
        }else{
            socketAddress = new InetSocketAddress(configuration.getPort());
        }
        return bootstrap.connect(socketAddress);
    }
	
	@Override
    protected void receive(ChannelHandlerContext ctx, Session session, BaseMessage message) {
        PacketCmd cmd = message.getCmd();
        switch (cmd){
            case CONNECT : loginResult(ctx, session, message);break;
            default:
        }
    }
	
	/**
	 * String data is parsed directly as JSON. Any other object is first serialised to JSON and
	 * then parsed, so a map or bean with matching fields also becomes a RespBody. A missing body
	 * or a null parse result notifies no listener. Otherwise isSuccess picks success or fail for
	 * every listener, each given the shared connect.
	 */
	protected void loginResult(ChannelHandlerContext ctx, Session session, BaseMessage message) {
		RespBody respBody = null;
        Body body = message.getBody();
        if(body != null){
            Object data = body.getData();
            if(data instanceof String){
            	respBody = JSON.parseObject((String)data, RespBody.class);
            }else{
            	respBody = JSON.parseObject(JSON.toJSONString(data), RespBody.class);
            }
        }
        if(respBody != null){
        	if(respBody.isSuccess()){
	            if(authListeners != null) {
	                for(AuthListener listener : authListeners) {
	                    listener.success(connect, respBody);
	                }
	            }
	        }else{
	            if(authListeners != null) {
	                for(AuthListener listener : authListeners) {
	                    listener.fail(connect, respBody);
	                }
	            }
	        }
        }
    }
	
	@Override
	public boolean send(Object msg, SendFilter sendFilter){
        return connect != null && connect.send(msg, sendFilter);
    }
	
	@Override
	public boolean send(Object msg, boolean sendAfterClose){
        return connect != null && connect.send(msg, sendAfterClose);
    }
	
	@Override
	public boolean send(Object msg){
        return connect != null && connect.send(msg);
    }
}
