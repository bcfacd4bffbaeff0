package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;

/**
 * 命令消息; this client neither sends nor shows it, it only keeps the type registered.
 */
public class CmdContent extends MessageContent {

	@Override
	public String getMsgType() {
		// Fixed to "cmd". MessageBody.setContent copies it into msgType.
		return MsgTypeEnum.COMMAND.getCode();
	}
}
