/*
 * Binds file messages to ImMessageBody payloads. Each constructor hands session id, body, file
 * name and raw bytes straight to BaseFileMessage, so any checks or defaults live there.
 */
package com.ls.fw.cateye.im.message;

import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.message.BaseFileMessage;
import com.ls.fw.cateye.socket.message.body.Body;

public class ImFileMessage extends BaseFileMessage<ImMessageBody> {

	public ImFileMessage(Integer sessionId, Body<ImMessageBody> body, String fileName, byte[] data) {
		super(sessionId, body, fileName, data);
	}

	public ImFileMessage(Integer sessionId, String fileName, byte[] data) {
		super(sessionId, fileName, data);
	}

	public ImFileMessage(Body<ImMessageBody> body, String fileName, byte[] data) {
		super(body, fileName, data);
	}

	public ImFileMessage(String fileName, byte[] data) {
		super(fileName, data);
	}

}
