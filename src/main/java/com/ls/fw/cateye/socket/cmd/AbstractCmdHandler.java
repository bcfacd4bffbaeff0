/*
 * Base class for command handlers that keeps a registry of CmdProcessor objects keyed by name().
 * It looks processors up by connection protocol, by exact name, or by excluding a set of names.
 * Each match is cast unchecked to the caller's T, so processorClz is only a type hint, and a wrong
 * type shows up later as a ClassCastException at the caller.
 */
package com.ls.fw.cateye.socket.cmd;

import com.ls.fw.cateye.socket.cmd.processor.CmdProcessor;
import com.ls.fw.cateye.socket.protocol.Connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 指令处理父类
 *
 */
public abstract class AbstractCmdHandler implements CmdHandler{

    /**
     * This is a plain HashMap, so lookup order is unspecified and access is not synchronized.
     * Adding a processor whose name already exists replaces the earlier one.
     */
    protected Map<String,CmdProcessor> processors = new HashMap<String,CmdProcessor>();

    public AbstractCmdHandler addProcessor(CmdProcessor processor){
        processors.put(processor.name(), processor);
        return this;
    }

    /**
     * Returns null, not an empty list, when no processor accepts the connection.
     */
    public <T> List<T> getProcessor(Connect connect, Class<T> processorClz){
    	List<T> clzList = null;
        for(Map.Entry<String, CmdProcessor> entry : processors.entrySet()){
            CmdProcessor processor = entry.getValue();
            if(processor.isProtocol(connect)){
            	if(clzList == null) {
            		clzList = new ArrayList<T>();
            	}
                clzList.add((T)processor);
            }
        }
        return clzList;
    }

    /**
     * The map is keyed by name, so there is at most one match. A null channel throws
     * NullPointerException.
     */
    public <T> List<T> getProcessor(String channel, Class<T> processorClz){
    	List<T> clzList = null;
        for(Map.Entry<String, CmdProcessor> entry : processors.entrySet()){
            CmdProcessor processor = entry.getValue();
            if(channel.equals(processor.name())){
            	if(clzList == null) {
            		clzList = new ArrayList<T>();
            	}
                clzList.add((T)processor);
            }
        }
        return clzList;
    }
    
    
    /**
     * A null useNames keeps every processor. The result is null only when the registry is empty,
     * and an empty list when every name is excluded.
     */
    public <T> List<T> getProcessorNotEqualName(Set<String> useNames, Class<T> processorClz){
    	List<T> clzList = null;
        for(Map.Entry<String, CmdProcessor> entry : processors.entrySet()){
            CmdProcessor processor = entry.getValue();
            if(clzList == null) {
        		clzList = new ArrayList<T>();
        	}
            if(null == useNames) {
            	clzList.add((T)processor);
            }else {
            	if(!useNames.contains(processor.name())){
                   clzList.add((T)processor);
                }
            }
        }
        return clzList;
    }

    /**
     * Removes by name key and returns the removed processor, or null if there was none.
     */
    public CmdProcessor removeProcessor(String channel){
        return processors.remove(channel);
    }
}
