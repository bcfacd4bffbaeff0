package com.ls.fw.cateye.socket.packet;

import com.ls.fw.cateye.socket.constants.CateyeConstants;

/**
 * <p>
 * 字符串数据包
 * </p>
 *
 */
public class StringPacket extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * @param cmd
     */
    public StringPacket(int cmd) {
        super(cmd);
    }

    /**
     * @param cmd
     * @param data
     */
    public StringPacket(int cmd, String data) {
        // Text is encoded with the shared CHARSET so both ends use one encoding; a null data
        // string throws NullPointerException.
        super(null, cmd, data.getBytes(CateyeConstants.CHARSET));
    }

    /**
     * @param synSeq
     * @param cmd
     * @param data
     */
    public StringPacket(Integer synSeq, int cmd, String data) {
        super(synSeq, cmd, data.getBytes(CateyeConstants.CHARSET));
    }

    /**
     * @param cmd
     * @param data
     */
    public StringPacket(int cmd, byte[] data) {
        // Takes bytes that are already encoded; they are passed on unchanged.
        super(null, cmd, data);
    }

    /**
     * @param synSeq
     * @param cmd
     * @param data
     */
    public StringPacket(Integer synSeq, int cmd, byte[] data) {
        super(synSeq, cmd, data);
    }

    @Override
    public String toString() {
        // Appends the array reference, not its text, so the logged data is not readable content.
        return super.toString() + ", data=" + data;
    }

}
