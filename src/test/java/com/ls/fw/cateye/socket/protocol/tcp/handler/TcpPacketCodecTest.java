/*
 * Checks that TcpPacketDecoder turns bytes written by TcpPacketEncoder back into ObjectMessage
 * values, however the bytes arrive. The cases are: whole, split in two, split early in a packet
 * carrying a sequence number, and followed by the start of the next packet. Each test encodes
 * StringPackets through an encoder-only EmbeddedChannel. It feeds byte slices to a fresh decoder
 * channel built with 65536, then reads inbound messages one by one. A null read shows the decoder
 * holds back an incomplete packet and emits nothing more.
 */
package com.ls.fw.cateye.socket.protocol.tcp.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.ObjectMessage;
import com.ls.fw.cateye.socket.message.body.ObjectChannelBody;
import com.ls.fw.cateye.socket.packet.StringPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;

public class TcpPacketCodecTest {

    private static byte[] encode(PacketCmd cmd, String body) {
        return encode(new StringPacket(cmd.getValue(), body));
    }

    /**
     * The encoded buffer is copied into an array and then released, since only the copy is kept
     * and Netty buffers are reference counted.
     */
    private static byte[] encode(StringPacket packet) {
        EmbeddedChannel channel = new EmbeddedChannel(new TcpPacketEncoder());
        channel.writeOutbound(packet);
        ByteBuf buf = channel.readOutbound();
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        buf.release();
        return bytes;
    }

    /**
     * The body's data is a fastjson JSONObject whose text field is compared. The channel is null
     * when the JSON had no channel key.
     */
    private static void assertMessage(Object msg, PacketCmd cmd, String channel, String text) {
        ObjectMessage message = (ObjectMessage) msg;
        assertEquals(cmd, message.getCmd());
        ObjectChannelBody body = (ObjectChannelBody) message.getBody();
        assertEquals(channel, body.getChannel());
        assertEquals(text, ((JSONObject) body.getData()).getString("text"));
    }

    @Test
    public void packetComesBackWhole() {
        EmbeddedChannel channel = new EmbeddedChannel(new TcpPacketDecoder(65536));
        channel.writeInbound(Unpooled.wrappedBuffer(encode(PacketCmd.MESSAGE, "{\"channel\":\"/service/msg\",\"data\":{\"text\":\"你好\"}}")));
        assertMessage(channel.readInbound(), PacketCmd.MESSAGE, "/service/msg", "你好");
        assertNull(channel.readInbound());
    }

    @Test
    public void packetSplitInTwoComesBackWhole() {
        byte[] bytes = encode(PacketCmd.CONNECT, "{\"data\":{\"text\":\"hello\"}}");
        EmbeddedChannel channel = new EmbeddedChannel(new TcpPacketDecoder(65536));
        // With only the first 12 bytes the decoder must emit nothing; the rest completes the
        // packet.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 12));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 12, bytes.length - 12));
        assertMessage(channel.readInbound(), PacketCmd.CONNECT, null, "hello");
        assertNull(channel.readInbound());
    }

    @Test
    public void packetWithSequenceSplitInItsHeaderComesBackWhole() {
        StringPacket packet = new StringPacket(PacketCmd.MESSAGE.getValue(), "{\"data\":{\"text\":\"seq\"}}");
        // Setting a sequence number changes the packet's encoding. Cutting after 10 bytes tests
        // that the decoder waits for the rest of that front part.
        packet.setSynSeq(7);
        byte[] bytes = encode(packet);
        EmbeddedChannel channel = new EmbeddedChannel(new TcpPacketDecoder(65536));
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 10));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 10, bytes.length - 10));
        assertMessage(channel.readInbound(), PacketCmd.MESSAGE, null, "seq");
        assertNull(channel.readInbound());
    }

    @Test
    public void packetFollowedByStartOfNextComesBackOnce() {
        byte[] first = encode(PacketCmd.MESSAGE, "{\"data\":{\"text\":\"one\"}}");
        byte[] second = encode(PacketCmd.MESSAGE, "{\"data\":{\"text\":\"two\"}}");
        EmbeddedChannel channel = new EmbeddedChannel(new TcpPacketDecoder(65536));
        // One buffer holds the whole first packet plus the first 3 bytes of the second. The
        // decoder must emit the first and keep those 3 bytes until the rest arrives, giving
        // exactly two messages.
        channel.writeInbound(Unpooled.wrappedBuffer(Unpooled.wrappedBuffer(first), Unpooled.wrappedBuffer(second, 0, 3)));
        channel.writeInbound(Unpooled.wrappedBuffer(second, 3, second.length - 3));
        assertMessage(channel.readInbound(), PacketCmd.MESSAGE, null, "one");
        assertMessage(channel.readInbound(), PacketCmd.MESSAGE, null, "two");
        assertNull(channel.readInbound());
    }
}
