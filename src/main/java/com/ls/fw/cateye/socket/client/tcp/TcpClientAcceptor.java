/*
 * Specializes the shared client acceptor for plain TCP by overriding its pipeline hooks. Incoming
 * bytes are split into packets by a decoder limited to the configured payload length. Outgoing
 * messages pass through a message encoder and a packet encoder. Login is sent as a CONNECT packet
 * whose object body holds appKey and token.
 */
package com.ls.fw.cateye.socket.client.tcp;

import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.handler.ConnectHandler;
import com.ls.fw.cateye.socket.handler.MessageEncoder;
import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.message.ObjectMessage;
import com.ls.fw.cateye.socket.message.body.ObjectChannelBody;
import com.ls.fw.cateye.socket.protocol.AbstractClientAcceptor;
import com.ls.fw.cateye.socket.protocol.tcp.handler.TcpPacketDecoder;
import com.ls.fw.cateye.socket.protocol.tcp.handler.TcpPacketEncoder;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;

import java.util.HashMap;
import java.util.Map;

/**
 * Marked sharable so one instance may sit in several pipelines; Netty refuses to add a
 * non-sharable handler twice.
 */
@ChannelHandler.Sharable
public class TcpClientAcceptor extends AbstractClientAcceptor {
    public TcpClientAcceptor(Configuration configuration, ConnectHandler connectHandler) {
        super(configuration, connectHandler);
    }

    @Override
    protected void buildReadHandler(ChannelPipeline pipeline) {
        // A new decoder is built each time this hook runs, bounded by the configured maximum frame
        // payload length.
        pipeline.addLast("tcpDecoder", new TcpPacketDecoder(configuration.getMaxFramePayloadLength()));
    }

    /**
     * TCP needs no extra protocol layer such as an HTTP handshake, so this hook adds nothing.
     */
    @Override
    protected void buildProtocolHandler(ChannelPipeline pipeline) {

    }

    @Override
    protected void buildWriteHandler(ChannelPipeline pipeline) {
        // Encoders are cached in outHandler by name, so every pipeline built by this acceptor
        // reuses the same encoder instances.
        if(!outHandler.containsKey("tcpEncoder")){
            outHandler.put("tcpEncoder",new TcpPacketEncoder());
        }
        pipeline.addLast("tcpEncoder",outHandler.get("tcpEncoder"));
        if(!outHandler.containsKey("tcpMsgEncoder")){
            outHandler.put("tcpMsgEncoder",new MessageEncoder());
        }
        // Outbound handlers run from the tail backward, so a write reaches tcpMsgEncoder first and
        // tcpEncoder second; swapping these two additions reverses that order.
        pipeline.addLast("tcpMsgEncoder",outHandler.get("tcpMsgEncoder"));
    }


    @Override
    public void login(LoginMessage loginMessage, AuthListener authListener) {
        // A null loginMessage sends nothing and registers no listener, so authListener is never
        // called.
        if(loginMessage!=null){
            // 发送 CONNECT 登录包, 携带 appKey 与 token
            Map<String,String> body = new HashMap<>();
            body.put("appKey",loginMessage.getAppKey());
            body.put("token",loginMessage.getToken());
            ObjectMessage objectMessage = new ObjectMessage(PacketCmd.CONNECT,new ObjectChannelBody(body));
            this.getConnect().send(objectMessage);
            this.addAuthListener(authListener);
        }
    }


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);

    }


}
