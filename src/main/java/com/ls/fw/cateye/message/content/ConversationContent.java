/*
 * Holds one conversation's fixed id, its type as a ConversationEnum key, its creation and update
 * times, and its counts of unread and all messages, as a MessageContent whose message type is
 * always null. Because of that null, MessageBody.setContent leaves a body's msgType unchanged when
 * it is given this content.
 */
package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.message.MessageContent;

/**
 * 会话: id, type (ConversationEnum key), times and message counts.
 */
public class ConversationContent extends MessageContent {

	/**
	 * Final and set only by the constructor, so a conversation's id never changes.
	 */
	private final String id;

	private String type;

	private Long createTime;

	private Long updateTime;

	private int unreadMsgCount;

	private int allMsgCount;

	public ConversationContent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public int getAllMsgCount() {
		return allMsgCount;
	}

	public void setAllMsgCount(int allMsgCount) {
		this.allMsgCount = allMsgCount;
	}

	/**
	 * A conversation is not a message, so it has no message type.
	 */
	@Override
	public String getMsgType() {
		return null;
	}
}
