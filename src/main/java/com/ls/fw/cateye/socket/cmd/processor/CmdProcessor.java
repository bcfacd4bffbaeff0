/*
 * Processor contract that AbstractCmdHandler stores under name() and selects for a connection
 * through isProtocol.
 */
package com.ls.fw.cateye.socket.cmd.processor;

import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 指令分发处理器
 *
 */
public interface CmdProcessor {

    int command();


    /**
     * 处理器的ID
     *
     * @return
     */
    String name();


    boolean isProtocol(Connect connect);


}
