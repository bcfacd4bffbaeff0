package com.ls.fw.cateye.socket.message.body;

import java.io.Serializable;

/**
 * <p>
 *  Cateye Data Body
 * </p>
 *
 */
public interface Body<T> extends Serializable, Cloneable {
    
    /**
     * Shared contract for payload holders; the implementations below also carry a channel and an
     * optional client id.
     */
    T getData();
    
    void setData(T data);
    
}
