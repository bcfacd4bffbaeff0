package com.ls.fw.cateye.socket.packet;

/**
 * <p>
 * 二进制数据包
 * </p>
 *
 */
public class BinaryPacket extends Packet {

    /**
     * @param cmd
     * @param data
     */
    public BinaryPacket(int cmd, byte[] data) {
        super(cmd, data);
    }

    /**
     * @param cmd
     */
    public BinaryPacket(int cmd) {
        super(cmd);
    }

    /**
     * @param synSeq
     * @param cmd
     * @param data
     */
    public BinaryPacket(Integer synSeq, int cmd, byte[] data) {
        super(synSeq, cmd, data);
    }

}
