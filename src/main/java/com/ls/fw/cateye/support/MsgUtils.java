package com.ls.fw.cateye.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.message.content.GroupNotificationContent;

/**
 * Message parsing helpers.
 */
public class MsgUtils {

	/**
	 * Parses a message; its content is built as the class registered for its msgType (group
	 * notifications as GroupNotificationContent). A content of an unknown type is left out.
	 */
	public static ImMessageBody convertImMessageBody(String json) {
		JSONObject jo = JSON.parseObject(json);
		if (jo == null) {
			return null;
		}
		// Content is taken out first so toJavaObject doesn't fill it from the raw JSON; the type
		// chosen below decides its class.
		Object content = jo.remove("content");
		ImMessageBody body = jo.toJavaObject(ImMessageBody.class);
		String msgType = jo.getString(MessageContent.MSGTYPE);
		Class<? extends MessageContent> type = null;
		if (MsgTypeEnum.GROUP_NOTIFICATION.getCode().equals(msgType)) {
			type = GroupNotificationContent.class;
		} else if (msgType != null) {
			type = MessageContent.getType(msgType);
		}
		if (content != null && type != null) {
			// The round trip through a string turns whatever fastjson parsed the content as into
			// the chosen class.
			body.setContent(JSON.parseObject(JSON.toJSONString(content), type));
		}
		return body;
	}
}
