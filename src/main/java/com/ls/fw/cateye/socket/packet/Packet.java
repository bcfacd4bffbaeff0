/*
 * Frame value object holding the command, an optional synSeq and the body bytes; version, mask and
 * headFlag are private with setters only, so outside the class they show up only in toString.
 */
package com.ls.fw.cateye.socket.packet;

import java.io.Serializable;

/**
 * One frame of the wire protocol: command, optional sync sequence and the body bytes.
 */
public class Packet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null means the frame carries no sync sequence; the one- and two-argument constructors leave
     * it null.
     */
    private Integer synSeq;

    private byte cmd;

    protected byte[] data;

    private byte version;

    private byte mask;

    private byte headFlag;

    public Packet(int cmd) {
        this(null, cmd, null);
    }

    public Packet(int cmd, byte[] data) {
        this(null, cmd, data);
    }

    public Packet(Integer synSeq, int cmd, byte[] data) {
        this.synSeq = synSeq;
        // The int command is narrowed to a byte, keeping its low 8 bits: 300 becomes 44 and 200
        // becomes -56.
        this.cmd = (byte) cmd;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public byte getCmd() {
        return cmd;
    }

    public Integer getSynSeq() {
        return synSeq;
    }

    public void setSynSeq(Integer synSeq) {
        this.synSeq = synSeq;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public void setMask(byte mask) {
        this.mask = mask;
    }

    public void setHeadFlag(byte headFlag) {
        this.headFlag = headFlag;
    }

    /**
     * Null data counts as an empty body of length 0.
     */
    public int getContentLength() {
        return data == null ? 0 : data.length;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[synSeq=" + synSeq + ", cmd=" + cmd + ", headFlag=" + headFlag
                + ", version=" + version + ", mask=" + mask + ", length=" + getContentLength() + "]";
    }
}
