/*
 * File message whose body holds any Java object. Its constructors delegate unchanged to
 * BaseFileMessage, which sets the FILE command and leaves an omitted sequence number or body null.
 */
package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.message.body.Body;

public class FileObjectMessage extends BaseFileMessage<Object> {

    public FileObjectMessage(Integer synSeq, String name, byte[] fileData) {
        super(synSeq, name, fileData);
    }
    
    public FileObjectMessage(Integer synSeq, Body<Object> body, String name, byte[] fileData) {
        super(synSeq, body, name, fileData);
    }
    
    public FileObjectMessage(String name, byte[] fileData) {
        super(name, fileData);
    }
    
    public FileObjectMessage(Body<Object> body, String name, byte[] fileData) {
        super(body, name, fileData);
    }

}
