package com.ls.fw.cateye.socket;

import com.ls.fw.cateye.socket.pojo.RespBody;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * Receives the outcome of a login; respBody may be null when the result comes from a handshake or
 * event rather than a server reply.
 */
public interface AuthListener {
    /**
     * 鉴权成功
     * @param connect
     * @param respBody
     */
    public void success(Connect connect, RespBody respBody);
    /**
     * 鉴权失败
     * @param connect
     * @param respBody
     */
    public void fail(Connect connect, RespBody respBody);
}
