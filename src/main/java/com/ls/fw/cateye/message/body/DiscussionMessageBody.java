/*
 * Message body that reports the discussion key from ConversationEnum as its conversation type,
 * which is the only behaviour it adds to MessageBody.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****讨论消息=======
 */
public class DiscussionMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.DISCUSSION.getKey();
	}

}
