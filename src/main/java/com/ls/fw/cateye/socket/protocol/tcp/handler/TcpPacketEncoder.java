/*
 * Writes each outgoing Packet to the TCP channel. ProtocolUtils.encode fills a ByteBuffer, which
 * is flipped for reading, copied into an array by conver and written to Netty's output buffer; a
 * null encoding writes nothing. The handler keeps no per-channel state, which lets it be marked
 * sharable.
 */
package com.ls.fw.cateye.socket.protocol.tcp.handler;

import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.utils.ProtocolUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ChannelHandler.Sharable
public class TcpPacketEncoder extends MessageToByteEncoder<Packet> {
	
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	protected void encode(ChannelHandlerContext ctx, Packet msg, ByteBuf out) throws Exception {
		ByteBuffer encode = ProtocolUtils.encode(msg);
		if(encode!=null){
			((Buffer) encode).flip();
			if(logger.isDebugEnabled()){
				logger.debug(ctx.channel().id().asShortText()+" 发送："+msg);
			}
			
			out.writeBytes(conver(encode));
			
			((Buffer) encode).clear();
		}
	}
	
	/**
	 * Copies the bytes from position up to limit into a new array, leaving the position at limit.
	 * A read-only buffer returns null without being read.
	 */
	private static byte[] conver(ByteBuffer byteBuffer){
        byte[] bytes = new byte[byteBuffer.limit() - byteBuffer.position()]; //新建一个字节数组
        if (byteBuffer.isReadOnly()) { //只读的ByteBuffer不处理
            return null;
        } else {
        	byteBuffer.get(bytes);//将ByteBuffer的数据导入到bytes数组中
        }
        return bytes;
    }

}
