package com.ls.fw.cateye.socket.message.body;

/**
 * Body addressed to a channel (topic) and optionally to a client; on the wire it is the JSON
 * object {"channel":..., "clientId":..., "data":...}. It implements the raw Body, so decoders can
 * hand one body to messages of any body type.
 */
public abstract class ChannelBody<T> implements Body {

    private static final long serialVersionUID = 1L;

    protected T data;

    protected String channel;

    protected String clientId;

    public ChannelBody(T data) {
        // Leaves channel and clientId null.
        this(data, null, null);
    }

    public ChannelBody(T data, String channel, String clientId) {
        this.data = data;
        this.channel = channel;
        this.clientId = clientId;
    }

    @Override
    public T getData() {
        // Returns the object held, not a copy.
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        // Unchecked: a wrong type is not caught here, only later where data is read as T.
        this.data = (T) data;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
