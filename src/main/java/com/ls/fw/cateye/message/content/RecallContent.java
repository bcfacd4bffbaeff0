/*
 * Recall command content that names the id of the message to withdraw and reports the RECALL_CMD
 * message type.
 */
package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;

/**
 * 消息撤回类消息
 */
public class RecallContent extends MessageContent {

	private String msgId;

	/**
	 * 构造函数
	 */
	public RecallContent() {
		// msgId stays null until setMsgId is called.
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param msgId
	 *            消息id
	 */
	public RecallContent(String msgId) {
		this.msgId = msgId;
	}

	@Override
	public String getMsgType() {
		return MsgTypeEnum.RECALL_CMD.getCode();
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

}
