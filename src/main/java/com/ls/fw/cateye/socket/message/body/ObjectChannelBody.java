/*
 * Channel body that carries any Java object. The two-argument constructor leaves the client id
 * null and the no-argument one passes null data. toString prints the object itself through its own
 * toString.
 */
package com.ls.fw.cateye.socket.message.body;

/**
 * <p>
 * 对象消息体，用于发送Java 对象类型的数据
 * </p>
 *
 */
public class ObjectChannelBody extends ChannelBody<Object> {

    public ObjectChannelBody(Object data, String channel) {
        super(data, channel, null);
    }
    
    public ObjectChannelBody(Object data, String channel, String clientId) {
        super(data, channel, clientId);
    }
    
    public ObjectChannelBody(Object data) {
        super(data);
    }
    
    public ObjectChannelBody() {
        super(null);
    }
    
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[channel=" + channel + ",clientId=" + clientId + ",data=" + data + "]";
    }
    
}
