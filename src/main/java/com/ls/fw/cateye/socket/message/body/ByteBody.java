package com.ls.fw.cateye.socket.message.body;

/**
 * Raw bytes of a frame whose body is not JSON. Like ChannelBody it implements the raw Body, so
 * decoders can hand it to messages of any body type.
 */
public class ByteBody implements Body {

    private static final long serialVersionUID = 1L;

    private byte[] data;

    public ByteBody(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        // A value that is not byte[] throws ClassCastException; null is accepted.
        this.data = (byte[]) data;
    }

    @Override
    public String toString() {
        // Prints only the byte count, e.g. data=5 for five bytes, or 0 for null.
        return getClass().getSimpleName() + "[data=" + (data == null ? 0 : data.length) + "]";
    }
}
