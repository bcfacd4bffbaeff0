/*
 * Specializes the shared client acceptor for WebSocket. The pipeline gets an HTTP client codec, an
 * aggregator, optional compression, a handshake handler named hookedHandler and WebSocket message
 * codecs. Login builds a ws or wss URI that carries token and appKey as query parameters, then
 * starts a version 13 handshake on the channel that is already open. Auth outcomes reach the
 * registered AuthListeners from AuthSuccess and AuthFail user events, from the future watched in
 * handsharkResult, and from login responses in loginResult.
 */
package com.ls.fw.cateye.socket.client.websocket;

import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.client.websocket.handler.WebSocketClientHandler;
import com.ls.fw.cateye.socket.event.AuthFail;
import com.ls.fw.cateye.socket.event.AuthSuccess;
import com.ls.fw.cateye.socket.handler.ConnectHandler;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.pojo.RespBody;
import com.ls.fw.cateye.socket.protocol.AbstractClientAcceptor;
import com.ls.fw.cateye.socket.protocol.Session;
import com.ls.fw.cateye.socket.protocol.websocket.handler.WebSocketMessageDecoder;
import com.ls.fw.cateye.socket.protocol.websocket.handler.WebSocketMessageEncoder;
import com.ls.fw.cateye.socket.utils.StringUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Sharable, so Netty allows this single instance in more than one pipeline.
 */
@ChannelHandler.Sharable
public class WebsocketClientAcceptor extends AbstractClientAcceptor {

    public WebsocketClientAcceptor(Configuration configuration, ConnectHandler connectHandler) {
        super(configuration, connectHandler);
    }


    private String getUri(LoginMessage loginMessage) {
        return (configuration.isOpenSSL()?"wss":"ws")+"://"+ StringUtils.defaultIfBlank(configuration.getHostname(),"localhost")+":"+configuration.getPort() +
                configuration.getContext()+"?token="+loginMessage.getToken()+"&appKey="+loginMessage.getAppKey();
    }

    @Override
    public void login(LoginMessage loginMessage, AuthListener authListener) {
        // A null loginMessage does nothing, and no listener is called.
        if(loginMessage!=null){
            //创建升级 WebSocket 连接协议头 包含 WebSocket 协议版本等内容
            URI uri = null;
            try {
                uri = new URI(getUri(loginMessage));
            } catch (URISyntaxException e) {
                // An unparsable URI reports failure at once with no response body; the handshake
                // is skipped and the listener is not registered.
                authListener.fail(connect,null);
            }
            if(uri!=null) {
                DefaultHttpHeaders headers = new DefaultHttpHeaders();

                // The arguments select version 13, no subprotocol, extensions allowed (the true
                // flag) and an empty set of extra headers.
                WebSocketClientHandshaker handshaker = WebSocketClientHandshakerFactory.newHandshaker(
                        uri, WebSocketVersion.V13, null, true, headers);
                //获取 WebSocket 连接处理器 WebSocketClientHandler
                WebSocketClientHandler handler =
                        (WebSocketClientHandler) this.server.pipeline()
                                .get("hookedHandler");
                //WebSocketClientHandler 关联 WebSocketClientHandshaker
                handler.setHandshaker(handshaker);
                // Registered before the handshake starts, so a quick answer still reaches it.
                this.addAuthListener(authListener);
                //开始握手

                handshaker.handshake(this.server);
                handler.handshakeFuture();
            }

        }
    }



    @Override
    protected ChannelFuture connect(Bootstrap bootstrap) throws Exception {
        // Uses the configured hostname and port as they stand. getUri builds its URI from the same
        // values, but it substitutes localhost when the hostname is blank.
        return bootstrap.connect(configuration.getHostname(), configuration.getPort());
    }

    /**
     * The listener fires when fu completes. It calls success or fail, with no response body, on
     * each registered listener, depending on whether fu succeeded.
     */
    protected void handsharkResult(Channel ch,ChannelFuture fu)  {
        fu.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (fu.isSuccess()) {
                    // 成功
                    if(authListeners!=null) {
                        for (AuthListener authListener : authListeners) {
                            authListener.success(connect,null);
                        }
                    }
                } else {
                    // 失败
                    if(authListeners!=null) {
                        for (AuthListener authListener : authListeners) {
                            authListener.fail(connect,null);
                        }
                    }
                }
            }
        });
    }


    /**
     * The codec must come before the aggregator, so that the handshake response reaches later
     * handlers as one full HTTP message no larger than getMaxHttpContentLength.
     */
    @Override
    protected void buildProtocolHandler(ChannelPipeline pipeline) {
        //添加 HTTP 客户端编解码器，WebSocket 握手基于 HTTP
        pipeline.addLast("httpDecoder", new HttpClientCodec());
        //聚合 HTTP 消息
        pipeline.addLast("webSocketAggregator", new HttpObjectAggregator(configuration.getMaxHttpContentLength()));
        // The compression handler is added only when WebSocket compression is switched on in the
        // configuration.
        if (configuration.isWebsocketCompression()) {
            pipeline.addLast(WebSocketClientCompressionHandler.INSTANCE);
        }
    }

    @Override
    protected void buildReadHandler(ChannelPipeline pipeline) {
        // Inbound events run from head to tail, so hookedHandler sees frames before the decoder
        // does; login finds it by this name.
        pipeline.addLast("hookedHandler", new WebSocketClientHandler());
        pipeline.addLast("webSocketDecoder", new WebSocketMessageDecoder());
    }

    @Override
    protected void buildWriteHandler(ChannelPipeline pipeline) {
        // The encoder is cached by name, so every pipeline built by this acceptor shares one
        // WebSocketMessageEncoder.
        if(!outHandler.containsKey("webSocketEncoder")){
            outHandler.put("webSocketEncoder",new WebSocketMessageEncoder());
        }
        pipeline.addLast("webSocketEncoder",outHandler.get("webSocketEncoder"));
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Both events notify the listeners with no response body. The event is then passed to the
        // base class, so its own handling still runs.
        if(evt instanceof AuthSuccess){
            if(authListeners!=null) {
                for (AuthListener authListener : authListeners) {
                    authListener.success(connect,null);
                }
            }
        }else if(evt instanceof AuthFail){
            if(authListeners!=null) {
                for (AuthListener authListener : authListeners) {
                    authListener.fail(connect,null);
                }
            }
        }
        super.userEventTriggered(ctx,evt);
    }

    @Override
    protected void loginResult(ChannelHandlerContext ctx, Session session, BaseMessage msg) {
        msg.getBody();
        // Only a RespBody payload is handled: its isSuccess picks success or fail, and the body is
        // handed to each listener. Any other payload type notifies nobody.
        if(msg.getBody().getData() instanceof RespBody){
            RespBody resp = (RespBody)msg.getBody().getData();
            if(resp.isSuccess()){
                if(authListeners!=null) {
                    for (AuthListener authListener : authListeners) {
                        authListener.success(connect,resp);
                    }
                }
            }else{
                if(authListeners!=null) {
                    for (AuthListener authListener : authListeners) {
                        authListener.fail(connect,resp);
                    }
                }
            }
        }
    }

}
