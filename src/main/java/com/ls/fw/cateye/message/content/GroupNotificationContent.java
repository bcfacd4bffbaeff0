package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.content.base.NotificationContent;

/**
 * 群通知: an operation on a group (e.g. "Join"), its data (a JSON array of {name}) and a message.
 */
public class GroupNotificationContent extends NotificationContent {

	private String operation;

	/**
	 * Stored as raw JSON text and not parsed here.
	 */
	private String data;

	private String message;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String getMsgType() {
		// "group_notification", copied into the body's msgType by MessageBody.setContent.
		return MsgTypeEnum.GROUP_NOTIFICATION.getCode();
	}
}
