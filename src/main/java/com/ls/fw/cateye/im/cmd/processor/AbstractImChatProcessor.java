/*
 * Base chat processor bound to the MESSAGE command that accepts every connection, leaving only
 * handler for subclasses to implement.
 */
package com.ls.fw.cateye.im.cmd.processor;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.protocol.Connect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于处理消息的基本方法实现
 */
public abstract class AbstractImChatProcessor implements ChatCmdProcessor {
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    public int command() {
        return PacketCmd.MESSAGE.getValue();
    }

    public boolean isProtocol(Connect connect) {
        return true;
    }
}
