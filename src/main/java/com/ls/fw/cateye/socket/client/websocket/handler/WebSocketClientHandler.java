/*
 * Client-side Netty handler that completes a WebSocket opening handshake and then filters the
 * frames that arrive afterwards. The first message read while the handshaker is incomplete is
 * treated as the server's HTTP upgrade response. Success or failure is recorded on the promise
 * created in handlerAdded, and an AuthSuccess or AuthFail event is raised. After that, control
 * frames are consumed here, full HTTP responses are rewrapped as text frames, and all other frames
 * go on to the next handler. setHandshaker must be called before the first read, because
 * channelRead0 dereferences the handshaker without a null check.
 */
package com.ls.fw.cateye.socket.client.websocket.handler;

import com.ls.fw.cateye.socket.event.AuthFail;
import com.ls.fw.cateye.socket.event.AuthSuccess;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketHandshakeException;
import io.netty.util.CharsetUtil;
import io.netty.util.ReferenceCountUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketClientHandler extends SimpleChannelInboundHandler<Object> {

	WebSocketClientHandshaker handshaker;
	
	ChannelPromise handshakeFuture;
	
	protected final Logger logger = LoggerFactory.getLogger(getClass());

    public WebSocketClientHandler() {
        // Passing false turns off automatic release in SimpleChannelInboundHandler. channelRead0
        // then decides, through its release flag, whether each message is released here or handed
        // on for the next handler to release.
        super(false);
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        // A fresh promise is created each time the handler is attached. It is completed by
        // channelRead0 or failed by exceptionCaught.
        handshakeFuture = ctx.newPromise();
    }
    
    public WebSocketClientHandshaker getHandshaker() {
		return handshaker;
	}

	public void setHandshaker(WebSocketClientHandshaker handshaker) {
		this.handshaker = handshaker;
	}

	public ChannelPromise getHandshakeFuture() {
		return handshakeFuture;
	}

	public void setHandshakeFuture(ChannelPromise handshakeFuture) {
		this.handshakeFuture = handshakeFuture;
	}


	/**
	 * Returns the same promise as getHandshakeFuture, but typed as ChannelFuture, so callers can
	 * wait on it or add listeners.
	 */
	public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }
    
    @Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
	}

	@Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        Channel ch = ctx.channel();
        if (logger.isDebugEnabled()) {
            logger.debug("receive {}", msg);
        }
	    boolean release = false;
	    // Until the handshake completes, msg is cast to FullHttpResponse. A different message type
	    // throws ClassCastException, which the catch below does not handle.
	    if (!handshaker.isHandshakeComplete()) {
	        try{
            handshaker.finishHandshake(ch, (FullHttpResponse) msg);
            handshakeFuture.setSuccess();
            // No override of userEventTriggered is shown, so the inherited adapter passes
            // AuthSuccess down the pipeline through ctx.fireUserEventTriggered.
            userEventTriggered(ctx,new AuthSuccess());
            logger.info("WebSocket Client connected! response headers[sec-websocket-extensions]:{}" +((FullHttpResponse) msg).headers());
	        }catch (WebSocketHandshakeException e){
            	logger.error(e.getMessage(),e);
            	FullHttpResponse res = (FullHttpResponse) msg;
		        // The failure text carries the HTTP status and the response body decoded as UTF-8.
		        String errorMsg = String.format("WebSocket Client failed to connect,status:%s,reason:%s", res.status(), res.content().toString(CharsetUtil.UTF_8));
		        handshakeFuture.setFailure(new Exception(errorMsg));
            	userEventTriggered(ctx,new AuthFail());
		        ch.close();
	        }
	        // The response is consumed here on both the success and the failure path.
	        release = true;
    	}else if(msg instanceof FullHttpResponse){
    		FullHttpResponse response = (FullHttpResponse) msg;
			// The new frame wraps the response content and retains it, so releasing the response
			// below leaves the frame's content valid for a later handler, which owns its release.
			ctx.fireChannelRead(new TextWebSocketFrame(response.content().retain()));
			release = true;
    	} else {
            // After the handshake, anything that is not a FullHttpResponse is assumed to be a
            // WebSocketFrame.
            WebSocketFrame frame = (WebSocketFrame) msg;
            // Ping and pong frames are only logged and released here; this handler sends no pong
            // in reply.
            if (frame instanceof PingWebSocketFrame) {
            	release = true;
            	logger.debug("receive ping ！");
            }else if (frame instanceof PongWebSocketFrame) {
            	release = true;
            	logger.debug("receive pong ！");
			}else if (frame instanceof CloseWebSocketFrame) {
				logger.debug("receive close ！");
				// A close frame closes the channel directly, and the frame is released rather than
				// forwarded.
				ch.close();
				release = true;
			}else{
				// Text, binary and continuation frames go on unreleased, and the next handler owns
				// their release.
				ctx.fireChannelRead(msg);
			}
        }
        if ( release ){
	        ReferenceCountUtil.release ( msg ); 
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {

        // The promise is failed only if it is not already done, because failing a completed Netty
        // promise throws IllegalStateException.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(cause);
        }
        super.exceptionCaught(ctx, cause);
    }

}
