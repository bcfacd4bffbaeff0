/*
 * Message body that reports the broadcast key from ConversationEnum as its conversation type by
 * overriding getConversationType.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****广播消息=======
 */
public class BroadcastMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.BROADCAST.getKey();
	}

}
