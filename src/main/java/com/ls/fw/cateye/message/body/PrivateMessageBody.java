/*
 * Message body that reports the private-chat key from ConversationEnum as its conversation type by
 * overriding getConversationType.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****私聊消息=======
 */
public class PrivateMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.PRIVATE.getKey();
	}

}
