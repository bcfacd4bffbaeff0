/*
 * Converts between a framed wire format and packet objects, and between messages and packets.
 * decode reads one frame from a Netty buffer into a BinaryPacket. When the frame is incomplete it
 * rewinds the buffer and returns null. encode(BaseMessage) turns a message into a byte[] payload,
 * and encode(Packet) lays a packet out as a big-endian header followed by the body. The header's
 * mask byte is built and read through the private bit helpers, and its 0x20 bit marks a 4-byte
 * sync sequence placed after the mask.
 */
package com.ls.fw.cateye.socket.utils;

import com.alibaba.fastjson.JSON;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.enums.SocketStatus;
import com.ls.fw.cateye.socket.exception.DecodeException;
import com.ls.fw.cateye.socket.message.BaseFileMessage;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.BinaryMessage;
import com.ls.fw.cateye.socket.message.StringMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.packet.BinaryPacket;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.packet.StringPacket;

import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class ProtocolUtils {

    /**
     * <pre>
     *
     * data:
     *
     *    1 bytes 头标识(1)
     *    1 bytes 版本(1)
     *    1 bytes 掩码，用于描述包的状态  | 1 bits（encrypt）| 1 bits（compress）| 1 bits（syn_seq）| 1 bits（4_byte_length）
     *    4 bytes syn_seq               | 4 bytes（如果有）
     *    1 bytes 消息类型
     *    4 bytes 消息内容长度
     *    N bytes 具体的消息内容
     *
     * </pre>
     * 解包
     */
    public static Packet decode(ByteBuf buf, int maxFrameLength) throws DecodeException {
        Packet packet = null;
        // 判断数据是否满足一个最小请求
        if (buf.readableBytes() < 8) {
            // Eight bytes is the smallest header: flag, version, mask, cmd and the 4-byte length,
            // with no sync sequence. Returning before any read leaves these bytes in the buffer
            // for the next call.
            return null;
        }

        // Marks the reader index before reading the header. On an incomplete frame the reader
        // index is reset to the mark and null is returned.
        buf.markReaderIndex();

        byte headFlag = buf.readByte();

        if (headFlag != 1) {
            throw new DecodeException(SocketStatus.PROTOCOL_ERROR.getText());
        }

        byte version = buf.readByte();

        if (version != 1) {
            throw new DecodeException(SocketStatus.PROTOCOL_VERSION_ERROR.getText());
        }

        byte mask = buf.readByte();

        // With the 0x20 bit set, the rest of the header is 4 sequence bytes, 1 cmd byte and 4
        // length bytes, so 9 more bytes must be readable. The rewind makes the next call start
        // again at the flag byte.
        if (decodeHasSynSeq(mask) && buf.readableBytes() < 4 + 1 + 4) {
            buf.resetReaderIndex();
            return null;
        }

        // 同步序列号
        Integer synSeq = decodeHasSynSeq(mask) ? buf.readInt() : null;


        byte cmd = buf.readByte();

        // Bytes above 127 read as negative, so only cmd values 0 to 127 pass this check.
        if (cmd < 0) {
            throw new DecodeException(SocketStatus.CMD_UNKNOWN.getText() + ":" + cmd);
        }

        int bodyLength = buf.readInt();

        if (bodyLength < 0) {
            throw new DecodeException("bodyLength [" + bodyLength + "] is incorrent");
        }

        // This is checked before waiting for the body, so an oversized length fails at once
        // instead of being buffered up to that size.
        if (bodyLength > maxFrameLength) {
            throw new DecodeException("Max frame length of " + maxFrameLength + " has been exceeded.");
        }

        // Example: with no sync sequence and bodyLength 10 the frame needs 18 bytes. If only 15
        // have arrived, the index is rewound and null is returned until the rest comes.
        if (buf.readableBytes() >= bodyLength) {

            byte[] bs = new byte[bodyLength];
            buf.readBytes(bs);

            packet = new BinaryPacket(cmd, bs);

            packet.setVersion(version);
            packet.setMask(mask);
            packet.setHeadFlag(headFlag);

            // A sequence of zero or less is read but not stored, in line with encode(Packet),
            // which writes the field only for a positive value.
            if (synSeq != null && synSeq > 0) {
                packet.setSynSeq(synSeq);
            }
        } else {
            buf.resetReaderIndex();
        }

        return packet;
    }

    /**
     * Copies the bytes between position and limit into a new array and advances position to limit.
     * A read-only buffer yields null instead.
     */
    private static byte[] conver(ByteBuffer buffer){
        byte[] bs = new byte[buffer.limit() - buffer.position()];

        if(buffer.isReadOnly()){
            return null;
        }

        buffer.get(bs);
        return bs;
    }

    /**
     * 封装
     */
    public static Packet encode(BaseMessage message) {
        Packet packet;

        // A FILE cmd alone selects this branch, so a FILE message must also be a BaseFileMessage
        // for the cast to succeed.
        if (message.getCmd() == PacketCmd.FILE || message instanceof BaseFileMessage) {

            BaseFileMessage fileMessage = ((BaseFileMessage) message);

            byte[] fileData = fileMessage.getFileData();

            byte[] nameData = fileMessage.getName().getBytes(CateyeConstants.CHARSET);

            byte[] bs = convert(message.getBody());

            // Payload layout is three big-endian ints giving the name, file and JSON body lengths,
            // followed by those bytes in that order. Example: a 5-byte name, a 100-byte file and a
            // 20-byte body give 12 + 5 + 100 + 20 = 137 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(4 + 4 + 4 + nameData.length + fileData.length + (bs == null ? 0 : bs.length));
            buffer.putInt(nameData.length);
            buffer.putInt(fileData.length);
            buffer.putInt(bs == null ? 0 : bs.length);

            buffer.put(nameData);
            buffer.put(fileData);
            if (bs != null) {
                buffer.put(bs);
            }

            // flip sets limit to the written length and position to 0, so conver copies exactly
            // the payload.
            buffer.flip();


            // A null cmd is sent as the value of PacketCmd.UNKOWN, and every branch below does the
            // same.
            packet = new BinaryPacket(message.getSynSeq(), (message.getCmd() == null ? PacketCmd.UNKOWN :
                    message.getCmd()).getValue(), conver(buffer));

            buffer.clear();

        } else if (message instanceof StringMessage) {

            byte[] bs = convert(message.getBody());

            packet = new StringPacket(message.getSynSeq(),
                    (message.getCmd() == null ? PacketCmd.UNKOWN : message.getCmd()).getValue(), bs);

        } else if (message instanceof BinaryMessage) {

            // Binary bodies skip JSON: the body data is used as the payload as it stands, so it
            // must be a byte[].
            packet = new BinaryPacket(message.getSynSeq(),
                    (message.getCmd() == null ? PacketCmd.UNKOWN : message.getCmd()).getValue(),
                    (byte[]) message.getBody().getData());

        } else {
            byte[] bs = convert(message.getBody());

            packet = new StringPacket(message.getSynSeq(),
                    (message.getCmd() == null ? PacketCmd.UNKOWN : message.getCmd()).getValue(), bs);
        }

        return packet;
    }

    /**
     * Serialises the whole Body object with fastjson, so the payload carries the body's JSON form,
     * encoded with CateyeConstants.CHARSET.
     */
    private static byte[] convert(Body body) {
        return JSON.toJSONString(body).getBytes(CateyeConstants.CHARSET);
    }

    /**
     * 封包
     */
    public static ByteBuffer encode(Packet packet) {

        byte[] body;

        // A String is UTF-8 encoded and a byte[] is written as is. Any other type, including null,
        // gives an empty body of length 0.
        Object data = packet.getData();
        if (data instanceof String) {
            body = ((String) data).getBytes(Charset.forName("UTF-8"));
        } else if (data instanceof byte[]) {
            body = (byte[]) packet.getData();
        } else {
            body = null;
        }

        int bodyLength = (body == null ? 0 : body.length);
        // The sequence field is present only for a positive value. decode relies on the mask's
        // 0x20 bit to know whether to read it.
        boolean hasSynSeq = (packet.getSynSeq() != null) && packet.getSynSeq() > 0;
        int synSeqLength = (hasSynSeq ? 4 : 0);
        boolean is4ByteLength = Boolean.TRUE;
        byte mask, version;

        //mask ------------------
        // 版本
        version = 1;
        // The packet itself is updated with the header values it is being written with.
        packet.setVersion(version);

        packet.setHeadFlag((byte) 1);

        // 是否加密
        boolean encrypt = true;
        // 是否压缩
        boolean compress = true;
        // With a sync sequence the mask traces 1 | 0x80 = 0x81, then | 0x40 = 0xC1, then | 0x20 =
        // 0xE1, then | 0x10 = 0xF1. The low nibble carries the version.
        mask = encodeEncrypt(version, encrypt);
        mask = encodeCompress(mask, compress);
        mask = encodeHasSynSeq(mask, hasSynSeq);
        mask = encode4ByteLength(mask, is4ByteLength);
        packet.setMask(mask);
        byte cmd = 0;
        // A negative cmd is written as 0, which keeps the byte within the range decode accepts.
        if (packet.getCmd() > -1) {
            cmd = packet.getCmd();
        }

        // Example: a 10-byte body with a sync sequence gives 3 + 4 + 1 + 4 + 10 = 22 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(1 + 1 + 1 + synSeqLength + 1 + 4 + bodyLength);
        // 将字节序改为高位在前(大字节序)
        buffer.order(ByteOrder.BIG_ENDIAN);

        buffer.put((byte) 1);

        // 版本号和掩码
        buffer.put((byte) 1);
        buffer.put(mask);

        if (hasSynSeq) {
            buffer.putInt(packet.getSynSeq());
        }

        buffer.put(cmd);
        buffer.putInt(bodyLength);

        if (body != null) {
            buffer.put(body);
        }

        // The buffer is returned unflipped, with its position equal to its capacity, so a reader
        // must flip it first.
        return buffer;
    }

    /**
     * 判断是否4字节长度表示
     */
    private static boolean decode4ByteLength(byte value) {
        byte mask = (byte) 0x10;
        return (value & mask) != 0;
    }

    /**
     * 判断是否压缩
     */
    private static boolean decodeCompress(byte value) {
        byte mask = (byte) 0x40;
        return (value & mask) != 0;
    }

    /**
     * 判断是拥有同步标识
     */
    private static boolean decodeHasSynSeq(byte value) {
        byte mask = (byte) 0x20;
        return (value & mask) != 0;
    }

    /**
     * 判断版本
     */
    private static byte decodeVersion(byte value) {
        // The low four bits hold the version, which encode(Packet) puts there by seeding the mask
        // chain with the version value.
        byte mask = (byte) 0x0F;
        return (byte) (value & mask);
    }

    /**
     * 编码是否加密，不加密时掩码清零
     */
    private static byte encodeEncrypt(byte value, boolean has) {
        byte mask = (byte) 0x80;
        if (has) {
            return (byte) (value | mask);
        } else {
            // Here every bit is dropped, including the version, so this helper must run first in
            // the chain or it erases earlier flags.
            value = 0x00;
            return value;
        }
    }

    /**
     * 编码压缩
     */
    private static byte encodeCompress(byte value, boolean has) {
        byte mask = (byte) 0x40;
        if (has) {
            return (byte) (value | mask);
        } else {
            // Besides the 0x40 bit, 0x3F also clears the 0x80 bit.
            mask = (byte) 0x3F;
            return (byte) (value & mask);
        }
    }

    /**
     * 编码是拥有同步标识
     */
    private static byte encodeHasSynSeq(byte value, boolean has) {
        byte mask = (byte) 0x20;
        if (has) {
            return (byte) (value | mask);
        } else {
            // 0x5F clears the 0x20 bit and also the 0x80 bit.
            mask = (byte) 0x5F;
            return (byte) (value & mask);
        }
    }

    /**
     * 编码是否4字节长度表示
     */
    private static byte encode4ByteLength(byte value, boolean has) {
        byte mask = (byte) 0x10;
        if (has) {
            return (byte) (value | mask);
        } else {
            // 0x6F clears the 0x10 bit and also the 0x80 bit.
            mask = (byte) 0x6F;
            return (byte) (value & mask);
        }
    }

}
