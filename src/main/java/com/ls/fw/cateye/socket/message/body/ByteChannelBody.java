/*
 * Channel body that carries raw bytes. The two-argument constructor leaves the client id null, and
 * toString reports only the array length, 0 for null, instead of the bytes.
 */
package com.ls.fw.cateye.socket.message.body;

/**
 * <p>
 * 字节消息体，用于发送二进制消息
 * </p>
 *
 */
public class ByteChannelBody extends ChannelBody<byte[]> {

    public ByteChannelBody(byte[] data, String channel) {
        super(data, channel, null);
    }
    
    public ByteChannelBody(byte[] data, String channel, String clientId) {
        super(data, channel, clientId);
    }
    
    public ByteChannelBody(byte[] data) {
        super(data);
    }
    
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[channel=" + channel + ",clientId=" + clientId + 
                ",data=" + (data == null ? 0 : data.length) + "]";
    }
    
}
