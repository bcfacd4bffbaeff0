package com.ls.fw.cateye.im.cmd.processor;

import com.ls.fw.cateye.im.message.ImFileMessage;
import com.ls.fw.cateye.socket.cmd.processor.CmdProcessor;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 消息处理器
 */
public interface FileCmdProcessor extends CmdProcessor {
    /**
     * 处理接受到的消息
     * @param imFileMessage
     * @param connect
     */
    public void handler(ImFileMessage imFileMessage, Connect connect);
}
