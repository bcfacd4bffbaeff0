/*
 * Message body that reports the group key from ConversationEnum as its conversation type by
 * overriding getConversationType.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****群消息=======
 */
public class GroupMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.GROUP.getKey();
	}

}
