/*
 * Server-side Netty acceptor base. bind builds the SSL context, the event loop groups and a
 * bootstrap through subclass hooks, then hands off to startup. buildChannelPipeline adds this same
 * sharable instance to each pipeline it builds, so the connection-event and message callbacks run
 * for every connection and share this object's fields. Each incoming BaseMessage first goes to the
 * receive hook and then to a command handler looked up by its command value; that handler's reply
 * is sent back through the channel's session. A one-permit fair semaphore and a counter keep
 * concurrent bind calls from starting the server twice, and destroy and close reset both.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.Acceptor;
import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.cmd.AbstractCmdHandler;
import com.ls.fw.cateye.socket.cmd.CommandManager;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.handler.ConnectHandler;
import com.ls.fw.cateye.socket.listener.ConnectCallback;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.utils.SslFactory;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.ssl.SslHandler;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *  基本的服务端接收器抽象类
 * </p>
 *
 */
@ChannelHandler.Sharable
public abstract class AbstractAcceptor extends SimpleChannelInboundHandler<BaseMessage> implements Acceptor {
    
    /**
     * 日志对象
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 事件 loopGroup
     */
    protected EventLoopGroup bossGroup = null;
    /**
     * 工作 loopGroup
     */
    protected EventLoopGroup workerGroup = null;

    /**
     * SSL
     */
    protected SSLContext sslCtx = null;

    /**
     * 配置信息
     */
    protected final Configuration configuration;
    /**
     * 连接处理器
     */
    protected ConnectHandler connectHandler;
    /**
     * 连接回调
     */
    protected ConnectCallback connectCallback;
    /**
     * 服务端管道对象
     */
    protected Channel server;
    
    
    /**
     * 信号量
     */
    protected final Semaphore semaphore = new Semaphore(1, true);
    

    /**
     * Bind gate marker: 0 means reset. The first bind after a reset raises it to 1 and restores
     * the semaphore to one permit; later binds leave both untouched.
     */
    protected AtomicInteger count = new AtomicInteger(0);
    
    /**
     * 针对于消息的过滤器
     */
    protected SendFilter sendFilter;

    /**
     * 通道数据处理
     */
    protected final CateyeChannelInitializer channelInitializer =  new CateyeChannelInitializer(this);

    /**
     * @param configuration
     * @param connectHandler
     */
    public AbstractAcceptor(Configuration configuration, ConnectHandler connectHandler) {
        // autoRelease is true, so SimpleChannelInboundHandler releases any reference-counted
        // message after channelRead0 returns.
        super(true);
        this.configuration = configuration;
        this.connectHandler = connectHandler;
    }

    protected void releaseSemaphore() {
        // Releases only when no permit is left, so repeated calls never push the count above one:
        // with 0 permits a call makes it 1, and a second call sees 1 and does nothing.
        if (this.semaphore.availablePermits() <= 0)
            this.semaphore.release();
    }

    @Override
    public boolean isActive() {
        return this.server != null ? this.server.isActive() : false;
    }
    
    @Override
    public void bind(String hostname, int port, ConnectCallback connectCallback) throws Exception {
        // The first bind after construction or a reset marks the counter and makes sure the single
        // permit is available again.
        if (count.get() <= 0) {
            count.incrementAndGet();
            this.releaseSemaphore();
        }

        // Already listening: report success at once without binding again.
        if (this.isActive()) {
            if (connectCallback != null) {
                connectCallback.onSuccess("success");
            }
            return;
        }
        
        // If the permit is taken, the call returns without touching the callback. Trace: the first
        // bind moves count from 0 to 1 and takes the permit (1 to 0); a concurrent second bind
        // sees count 1, finds the server not yet active, fails tryAcquire and returns silently.
        if (!this.semaphore.tryAcquire()) {
            return;
        }

        // Stored in the shared configuration; the single-argument bind reads them back from there.
        this.configuration.setHostname(hostname);
        this.configuration.setPort(port);

        boolean hasKeyStore = this.configuration.getKeyStore() != null;
        // The context is built only when SSL is enabled and a keystore is set. A creation failure
        // is rethrown unchecked before any groups are created.
        if (this.configuration.isOpenSSL() && hasKeyStore) {
            try {
                this.sslCtx = SslFactory.createSSLContext(this.configuration);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            // Order matters: the init hook runs first, then the event loop groups are created,
            // then a bootstrap is built that can use those groups, and finally startup receives
            // the caller's callback.
            this.init();
            this.initGroups();
            AbstractBootstrap bootstrap = this.initBootstrap();
            this.startup(bootstrap, connectCallback);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // On any failure, destroy shuts down the groups, frees the permit and resets count so
            // a later bind can retry; the exception is then rethrown.
            this.destroy();
            throw e;
        }
    }

    @Override
    public void bind(ConnectCallback connectCallback) throws Exception {
        this.bind(configuration.getHostname(), configuration.getPort(), connectCallback);
    }

    protected void initGroups() {
        // Native epoll is used only when the configuration requests it and the platform supports
        // it; otherwise NIO is used. Both take their thread counts from the configuration.
        if (configuration.isUseLinuxNativeEpoll() && Epoll.isAvailable()) {
            this.bossGroup = new EpollEventLoopGroup(this.configuration.getBossThreads());
            this.workerGroup = new EpollEventLoopGroup(this.configuration.getWorkerThreads());
        } else {
            this.bossGroup = new NioEventLoopGroup(this.configuration.getBossThreads());
            this.workerGroup = new NioEventLoopGroup(this.configuration.getWorkerThreads());
        }
    }

    /**
     * 初始化方法
     */
    protected void init() {

    }

    /**
     * 初始化bootstrap
     * 
     * @return
     * @throws Exception
     */
    protected abstract AbstractBootstrap initBootstrap() throws Exception;

    /**
     * 接收消息
     * 
     * @param context
     * @param session
     * @param message
     */
    protected abstract void receive(ChannelHandlerContext context, Session session, BaseMessage message);

    /**
     * buildProtocolHandler
     * 
     * @param channelPipeline 管道
     */
    protected abstract void buildProtocolHandler(ChannelPipeline channelPipeline);

    /**
     * buildWriteHandler
     * 
     * @param channelPipeline 管道
     */
    protected abstract void buildWriteHandler(ChannelPipeline channelPipeline);

    /**
     * newConnect
     * 
     * @param session 会话
     * @param channel 通道
     * @return
     */
    public abstract Connect newConnect(Session session, Channel channel);

    public abstract Session newSession(String smbname, Channel channel);
    
    protected abstract void startup(AbstractBootstrap bootstrap, ConnectCallback connectCallback) throws Exception;

    /**
     * @param channelPipeline 管道
     */
    protected abstract void buildReadHandler(ChannelPipeline channelPipeline);

    protected abstract Connect getConnect(Channel channel);

    @Override
    public boolean acceptInboundMessage(Object msg) throws Exception {
        // Any BaseMessage goes to channelRead0; other objects are passed on to the next handler.
        return super.acceptInboundMessage(msg) || msg instanceof BaseMessage;

    }

    @Override
    public void destroy() {
        // Groups that are already shutting down or shut down are skipped, and shutdown errors are
        // ignored so the rest of the teardown still runs.
        if (this.bossGroup != null) {
            if (!bossGroup.isShuttingDown() && !bossGroup.isShutdown()) {
                try {
                    this.bossGroup.shutdownGracefully();
                } catch (Exception e) {
                    ;
                }
            }
        }
        if (this.workerGroup != null) {
            if (!workerGroup.isShuttingDown() && !workerGroup.isShutdown()) {
                try {
                    this.workerGroup.shutdownGracefully();
                } catch (Exception e) {
                    ;
                }
            }
        }
        this.releaseSemaphore();
        count.getAndSet(0);
        if (this.server != null)
            this.server.close();
        this.server = null;
    }

    @Override
    public void close() {
        // Unlike destroy, this leaves the event loop groups running; only the server channel is
        // closed and the bind gate reset.
        this.releaseSemaphore();
        count.getAndSet(0);
        if (this.server != null)
            this.server.close();
        this.server = null;
    }

    /**
     * 添加SSL控制器
     * 
     * @param channelPipeline
     */
    protected void addSslHandler(ChannelPipeline channelPipeline) {
        // 查看是否开启了SSL
        if (this.configuration.isOpenSSL() && this.sslCtx != null) {
            SSLEngine sslEngine = this.sslCtx.createSSLEngine();
            // Server mode, so this side answers the TLS handshake; the handler lands first in the
            // pipeline because addSslHandler runs before the other builders.
            sslEngine.setUseClientMode(false);
            channelPipeline.addLast("ssl", new SslHandler(sslEngine));
        }
    }

    /**
     * buildChannelPipeline
     * 
     * @param channel 通道
     */
    protected void buildChannelPipeline(Channel channel) {
        // Inbound order is SSL, packet decoding, read handlers, then this acceptor, so
        // channelRead0 receives decoded messages; write handlers are added after this acceptor.
        ChannelPipeline channelPipeline = channel.pipeline();
        
        // 设置SSL加密管道
        this.addSslHandler(channelPipeline);
        
        // 添加包解码器
        this.buildProtocolHandler(channelPipeline);

        // 添加读取处理器
        this.buildReadHandler(channelPipeline);

        // 消息到来触发处理器
        channelPipeline.addLast(this);
        // 添加写入处理器
        this.buildWriteHandler(channelPipeline);

    }

    /**
     * 消息到来处理方法
     */
    @Override
    protected void channelRead0(ChannelHandlerContext context, BaseMessage message) throws Exception {
        // The session is kept as a channel attribute; when none was attached it is null and the
        // refresh is skipped.
        Session session = context.channel().attr(CateyeConstants.SESSION).get();
        if (session != null) {
            session.refresh(context.channel().id().asShortText());
        }

        if (logger.isDebugEnabled()) {
            logger.debug("收到{}消息：{}", context.channel().id().asShortText(), message);
        }
        
        // 接收消息
        this.receive(context, session, message);
        
        // After the receive hook, the command value selects a registered handler. With no handler,
        // processing of the message ends here; a non-null reply is sent back through the same
        // session.
        AbstractCmdHandler cmdHandler = CommandManager.getCommand(message.getCmd().getValue());
        if (cmdHandler != null) {
            BaseMessage respmessage = cmdHandler.handler(message, this.getConnect(context.channel()));
            if (respmessage != null) {
                session.send(respmessage);
            }
        }
    }

    /**
     * Netty事件处理：连接到达
     */
    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        if (this.connectHandler != null) {
            // The connect handler receives the Connect that the subclass resolves for this channel
            // before the event continues down the pipeline.
            this.connectHandler.connected(this.getConnect(context.channel()));
        }
        super.channelActive(context);
    }

    /**
     * Netty事件处理：离线
     */
    @Override
    public void channelInactive(ChannelHandlerContext context) throws Exception {
        if (this.connectHandler != null) {
            this.connectHandler.disconnected(this.getConnect(context.channel()));
        }

        if (this.connectCallback != null) {
            // The loss is also reported to the connection callback as a failure, which
            // ResultCallback routes to onError by default.
            this.connectCallback.onFail("disconnected");
        }

        super.channelInactive(context);
    }

    /**
     * Netty事件处理：用户事件
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext context, Object event) throws Exception {
        if (this.connectHandler != null) {
            connectHandler.userEventTriggered(this.getConnect(context.channel()), event);
        }
        super.userEventTriggered(context, event);
    }

    /**
     * Netty事件处理：异常捕获
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) throws Exception {
        // Exceptions stop here: super is not called, so handlers after this one never see them.
        if (this.connectHandler != null) {
            this.connectHandler.exceptionCaught(this.getConnect(context.channel()), cause);
        }
    }

    public SendFilter getSendFilter() {
        return sendFilter;
    }

    @Override
    public void setSendFilter(SendFilter sendFilter) {
        this.sendFilter = sendFilter;
    }

}
