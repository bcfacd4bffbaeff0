/*
 * Message body that reports the chatroom key from ConversationEnum as its conversation type by
 * overriding getConversationType.
 */
package com.ls.fw.cateye.message.body;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.message.MessageBody;

/**
 * ****聊天室消息=======
 */
public class ChatroomMessageBody extends MessageBody {

	@Override
	public String getConversationType() {
		return ConversationEnum.CHATROOM.getKey();
	}

}
