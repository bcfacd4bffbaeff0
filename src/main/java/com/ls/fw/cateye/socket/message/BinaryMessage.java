package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.body.Body;

/**
 * <p>
 * 二进制消息
 * </p>
 *
 */
public class BinaryMessage extends BaseMessage<byte[]> {

    /**
     * @param synSeq
     * @param cmd
     * @param body
     */
    public BinaryMessage(Integer synSeq, PacketCmd cmd, Body<byte[]> body) {
        // Carries raw bytes under any command the caller passes, unlike file messages, which are
        // fixed to FILE.
        super(synSeq, cmd, body);
    }

    /**
     * @param cmd
     * @param body
     */
    public BinaryMessage(PacketCmd cmd, Body<byte[]> body) {
        super(cmd, body);
    }

}
