/*
 * Turns raw TCP bytes into message objects. ProtocolUtils.decode pulls one packet from the buffer,
 * bounded by maxFramePayloadLength, and decode then builds a FileMessage for the FILE command or
 * an ObjectMessage for any other command, and adds it to the output for the next handler. A FILE
 * payload holds three 4-byte big-endian lengths (name, content, extra JSON), followed by those
 * sections in that order. Other payloads go through convert, which tries JSON and falls back to
 * raw bytes. If a frame is not yet complete, its bytes stay in the buffer for the next call.
 */
package com.ls.fw.cateye.socket.protocol.tcp.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.exception.DecodeException;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.FileMessage;
import com.ls.fw.cateye.socket.message.ObjectMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.message.body.ByteBody;
import com.ls.fw.cateye.socket.message.body.ObjectChannelBody;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.utils.ProtocolUtils;
import com.ls.fw.cateye.socket.utils.StringUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TcpPacketDecoder extends ByteToMessageDecoder {
	
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Upper bound on payload size, passed unchanged to ProtocolUtils.decode on every call.
	 */
	private final int maxFramePayloadLength;

    public TcpPacketDecoder(int maxFramePayloadLength) {
        this.maxFramePayloadLength = maxFramePayloadLength;
    }
	
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
		// A null result means a full frame is not yet buffered; the reader index is then rewound
		// to the start of this frame (marked here) so the bytes are read again once more data
		// arrives.
		in.markReaderIndex();
		Packet decode = ProtocolUtils.decode(in,maxFramePayloadLength);
		if(decode!=null){
			byte[] data = decode.getData();
			BaseMessage packet = null;
			if(PacketCmd.valueOf(decode.getCmd())==PacketCmd.FILE){
				// The three 4-byte length headers need 12 bytes, so a shorter payload is rejected
				// before any ByteBuffer.get could underflow.
				if(data.length<12){
					throw new DecodeException(PacketCmd.FILE+" is incorrent");
				}
				ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
				byteBuffer.put(data);
				((Buffer) byteBuffer).flip();
				
				byte[] nameSizeByte = new byte[4];
				byteBuffer.get(nameSizeByte);
				int nameSize = byte2Int(nameSizeByte);
				
				byte[] contentSizeByte = new byte[4];
				byteBuffer.get(contentSizeByte);
				int contentSize = byte2Int(contentSizeByte);
				
				byte[] extraSizeByte = new byte[4];
				byteBuffer.get(extraSizeByte);
				int extraSize = byte2Int(extraSizeByte);
				
				if(nameSize<0 || contentSize<0
						|| (long)nameSize+(long)contentSize+(long)Math.max(extraSize, 0)>byteBuffer.remaining()){
					throw new DecodeException(PacketCmd.FILE+" is incorrent");
				}
				
				byte[] name = new byte[nameSize];
				byteBuffer.get(name);
				
				// new String(byte[]) decodes with the platform default charset, as do the other
				// byte-to-string conversions here.
				String nameStr = new String(name);
				
				byte[] content = new byte[contentSize];
				byteBuffer.get(content);
				
				ObjectChannelBody body = null;
				if(extraSize>0){
					byte[] extra = new byte[extraSize];
					byteBuffer.get(extra);
					// The extra section is read as JSON with "data", "channel" and "clientId"
					// keys. A null parse result leaves body null. Unlike convert, this code has no
					// try, so a parse exception leaves decode.
					JSONObject extraJson = JSON.parseObject(new String(extra));
					if(extraJson != null) {
						body = new ObjectChannelBody(
								extraJson.getJSONObject("data"),
								extraJson.getString("channel"),
								extraJson.getString("clientId")
								);
					}
				}
				
				packet = new FileMessage(decode.getSynSeq(), body, nameStr, content);
				
				((Buffer) byteBuffer).clear();
			}else{
				// The byte[] cast selects the byte-array convert overload, so a non-JSON payload
				// becomes a ByteBody instead of failing.
				packet = new ObjectMessage(decode.getSynSeq(), PacketCmd.valueOf(decode.getCmd()), convert((byte[])decode.getData()));
			}
			if(logger.isDebugEnabled()){
				logger.debug(ctx.channel().id().asShortText()+" 收到："+packet);
			}
			out.add(packet);
		}else{
			// Rewinds to the index marked at the start, so a partly received frame is read again
			// from its first byte.
			in.resetReaderIndex();
		}
	}
	
	/**
	 * Parses the bytes as JSON into an ObjectChannelBody. Any exception falls back to a ByteBody
	 * holding the raw data, so non-JSON payloads still reach later handlers.
	 */
	private Body convert(byte[] data){
		Body body = null;
		try {
			JSONObject json = JSON.parseObject(new String(data));
			if(json!=null){
				body = new ObjectChannelBody(
						json.getJSONObject("data"),
						json.getString("channel"),
						json.getString("clientId"));
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("解析"+new String(data)+"出错！"+e.getMessage());
			}
			body = new ByteBody(data);
		}
		return body;
	}
	
	/**
	 * String variant: a blank string gives null without parsing. On a parse error it logs and
	 * returns null instead of falling back to raw data.
	 */
	private Body convert(String bodyString){
		Body body = null;
		try {
			if(StringUtils.isNotBlank(bodyString)){
				JSONObject json = JSON.parseObject(bodyString);
				if(json!=null){
					body = new ObjectChannelBody(
							json.getJSONObject("data"),
							json.getString("channel"),
							json.getString("clientId"));
				}
			}
		} catch (Exception e) {
			logger.error("解析["+bodyString+"]出错，"+e.getMessage(),e);
		}
		return body;
	}
	
	/**
	 * Big-endian: b[0] is the most significant byte, so {0,0,1,2} gives 258. Masking with 0xFF
	 * stops sign extension, so a last byte of 0x80 adds 128, not -128.
	 */
	private int byte2Int(byte[] b) {
		return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16
				| (b[0] & 0xFF) << 24;
	}

}
