/*
 * Message whose body carries a String; the constructors only forward the command, body and
 * optional sequence number to BaseMessage.
 */
package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.body.Body;

/**
 * <p>
 * 字符串消息
 * </p>
 *
 */
public class StringMessage extends BaseMessage<String> {

    public StringMessage(PacketCmd cmd, Body<String> body) {
        super(cmd, body);
    }

    public StringMessage(Integer synSeq, PacketCmd cmd, Body<String> body) {
        super(synSeq, cmd, body);
    }

}
