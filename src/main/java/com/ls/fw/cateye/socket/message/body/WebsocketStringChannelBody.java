/*
 * Channel body that carries a String. The two-argument constructor leaves the client id null, and
 * toString includes the full text along with the channel and client id.
 */
package com.ls.fw.cateye.socket.message.body;

/**
 * <p>
 * Websocket字符串消息体
 * </p>
 *
 */
public class WebsocketStringChannelBody extends ChannelBody<String> {

    public WebsocketStringChannelBody(String data, String channel) {
        super(data, channel, null);
    }
    
    public WebsocketStringChannelBody(String data, String channel, String clientId) {
        super(data, channel, clientId);
    }
    
    public WebsocketStringChannelBody(String data) {
        super(data);
    }
    
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[channel=" + channel + ",clientId=" + clientId + ",data=" + data + "]";
    }
    
}
