package com.ls.fw.cateye.socket.cmd;

import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 指令处理
 *
 */
public interface CmdHandler {

    /**
     * 命令值
     * @return
     */
    int command();

    /**
     *
     * @param message 消息
     */
    BaseMessage handler(BaseMessage message,Connect connect) throws Exception;
}
