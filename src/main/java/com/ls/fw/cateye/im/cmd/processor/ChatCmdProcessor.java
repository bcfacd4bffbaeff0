package com.ls.fw.cateye.im.cmd.processor;

import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.socket.cmd.processor.CmdProcessor;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 消息处理器
 */
public interface ChatCmdProcessor extends CmdProcessor {
    /**
     * 处理接受到的消息
     * @param imMessage
     * @param connect
     */
    public void handler(ImMessage imMessage, Connect connect);
}
