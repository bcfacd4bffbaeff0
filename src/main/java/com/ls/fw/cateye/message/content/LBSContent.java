package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;

/**
 * 位置消息; this client neither sends nor shows it, it only keeps the type registered.
 */
public class LBSContent extends MessageContent {

	@Override
	public String getMsgType() {
		// Returns "lbs", the LOCATION code, not the constant's name.
		return MsgTypeEnum.LOCATION.getCode();
	}
}
