/*
 * Process-wide static registry that maps each command number to one AbstractCmdHandler, where the
 * first registration for a number wins. The HashMap is not synchronized.
 */
package com.ls.fw.cateye.socket.cmd;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandManager {

    private static Map<Integer, AbstractCmdHandler> handlerMap = new HashMap<Integer, AbstractCmdHandler>();
    private static Logger LOG = LoggerFactory.getLogger(CommandManager.class);

    private CommandManager(){

    }

    public static AbstractCmdHandler registerCommand(AbstractCmdHandler handler){
        // A null handler, or a command below zero, is rejected.
        if(handler == null || handler.command() <= -1){
            return null;
        }
        Integer cmd = handler.command();
        // A number that is already taken keeps its existing handler. In every branch the result is
        // null, because put only runs on an empty slot, so callers use getCommand to see which
        // handler is registered.
        if( handlerMap.get(cmd) == null){
            LOG.info("注册："+ cmd +":"+handler.getClass().getName());
            return handlerMap.put(cmd, handler);
        }
        return null;
    }

    public static AbstractCmdHandler removeCommand(int cmd){
        if( handlerMap.get(cmd) != null){
            return handlerMap.remove(cmd);
        }
        return null;
    }

    /**
     * Unchecked cast; cmdClz is not checked against the stored handler.
     */
    public static <T> T getCommand(int cmd,Class<T> cmdClz){
    	AbstractCmdHandler cmdHandler = getCommand(cmd);
        return cmdHandler==null?null:(T)cmdHandler;
    }
    public static AbstractCmdHandler getCommand(int cmd){
        return handlerMap.get(cmd);
    }

}
