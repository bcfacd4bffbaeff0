/*
 * Base for messages that carry a file. Every constructor chains to the four-argument one. That
 * constructor fixes the command to PacketCmd.FILE and stores a final file name and a replaceable
 * byte array next to the optional sequence number and body.
 */
package com.ls.fw.cateye.socket.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.body.Body;

/**
 * <p>
 * 文件消息
 * </p>
 *
 */
public abstract class BaseFileMessage<T> extends BaseMessage<T> {

    private final String name;

    /**
     * Marks the raw bytes for both fastjson serialization and deserialization, so the file content
     * is part of the message's JSON form.
     */
    @JSONField(deserialize = true, serialize = true)
    private byte[] fileData;

    public BaseFileMessage(Body<T> body, String name, byte[] fileData) {
        this(null, body, name, fileData);
    }

    public BaseFileMessage(String name, byte[] fileData) {
        this(null, null, name, fileData);
    }

    public BaseFileMessage(Integer synSeq, String name, byte[] fileData) {
        this(synSeq, null, name, fileData);
    }

    public BaseFileMessage(Integer synSeq, Body<T> body, String name, byte[] fileData) {
        super(synSeq, PacketCmd.FILE, body);
        this.name = name;
        this.fileData = fileData;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints only the byte count, 0 when there is no data, rather than the bytes themselves,
        // so large files do not flood log output.
        return getClass().getSimpleName() + "[name=" + name + ", fileData=" + (fileData == null ? 0 : fileData.length)
                + "]" + super.toString();
    }

}
