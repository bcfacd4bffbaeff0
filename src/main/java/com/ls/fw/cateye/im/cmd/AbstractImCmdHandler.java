/*
 * Base for IM command handlers, holding receive listeners and turning packet payloads into text
 * for JSON parsing.
 */
package com.ls.fw.cateye.im.cmd;

import com.alibaba.fastjson.JSON;
import com.ls.fw.cateye.im.listener.OnReceiveMessageListener;
import com.ls.fw.cateye.socket.cmd.AbstractCmdHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * 实现对消息的处理
 */
public abstract class AbstractImCmdHandler extends AbstractCmdHandler {
    protected Set<OnReceiveMessageListener> receiveMessageListeners = new HashSet<>();

    /**
     * The set drops an equal listener added twice; returns this so calls can be chained.
     */
    public AbstractImCmdHandler addProcessor(OnReceiveMessageListener onReceiveMessageListener) {
        receiveMessageListeners.add(onReceiveMessageListener);
        return this;
    }

    protected String convertStr(Object message) {
        String data = null;
        if (message instanceof String) {
            data = (String) message;
        } else if (message instanceof byte[]) {
            // Bytes are decoded with the platform default charset; any other object is serialized
            // with fastjson.
            data = new String((byte[]) message);
        } else {
            data = JSON.toJSONString(message);
        }
        return data;
    }
}
