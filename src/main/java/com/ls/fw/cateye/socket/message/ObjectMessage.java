/*
 * Message whose body carries an arbitrary Java object; the constructors only forward the command,
 * body and optional sequence number to BaseMessage.
 */
package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.body.Body;

/**
 * <p>
 * 自定义对象消息
 * </p>
 *
 */
public class ObjectMessage extends BaseMessage<Object> {

    public ObjectMessage(PacketCmd cmd, Body<Object> body) {
        super(cmd, body);
    }

    public ObjectMessage(Integer synSeq, PacketCmd cmd, Body<Object> body) {
        super(synSeq, cmd, body);
    }

}
