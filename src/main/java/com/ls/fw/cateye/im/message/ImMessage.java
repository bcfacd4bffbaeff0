/*
 * Binds BaseMessage to ImMessageBody so chat messages carry a command and body, with or without a
 * session id; both constructors only delegate.
 */
package com.ls.fw.cateye.im.message;

import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.Body;

public class ImMessage extends BaseMessage<ImMessageBody> {

	public ImMessage(Integer sessionId, PacketCmd cmd, Body<ImMessageBody> body) {
		super(sessionId, cmd, body);
	}

	public ImMessage(PacketCmd cmd, Body<ImMessageBody> body) {
		super(cmd, body);
	}

}
