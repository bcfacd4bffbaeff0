/*
 * Message body that reports the system key from ConversationEnum as its conversation type by
 * overriding getConversationType.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****系统消息=======
 */
public class SystemMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.SYSTEM.getKey();
	}

}
