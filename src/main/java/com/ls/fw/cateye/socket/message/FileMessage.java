/*
 * File message whose body, when present, holds a String. Each constructor passes straight through
 * to BaseFileMessage, so the command is always FILE and an omitted sequence number or body stays
 * null.
 */
package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.message.body.Body;

public class FileMessage extends BaseFileMessage<String> {

    public FileMessage(Integer synSeq, String name, byte[] fileData) {
        super(synSeq, name, fileData);
    }
    
    public FileMessage(Integer synSeq, Body<String> body, String name, byte[] fileData) {
        super(synSeq, body, name, fileData);
    }
    
    public FileMessage(String name, byte[] fileData) {
        super(name, fileData);
    }
    
    public FileMessage(Body<String> body, String name, byte[] fileData) {
        super(body, name, fileData);
    }

}
