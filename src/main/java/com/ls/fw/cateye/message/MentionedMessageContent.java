/*
 * Abstract base for message content that carries mention info, alongside the user and extra fields
 * that MessageContent keeps.
 */
package com.ls.fw.cateye.message;

import com.ls.fw.cateye.models.MentionedInfo;
import com.ls.fw.cateye.models.UserInfo;

/**
 * 
 * @描述 提醒
 */
public abstract class MentionedMessageContent extends MessageContent {

	/** 提醒信息 **/
	protected MentionedInfo mentionedInfo;

	public MentionedMessageContent(MentionedInfo mentionedInfo, UserInfo user, String extra) {
		super(user, extra);
		this.mentionedInfo = mentionedInfo;
	}

	public MentionedMessageContent(MentionedInfo mentionedInfo) {
		// Leaves user and extra null, so only the mention info is set.
		this(mentionedInfo, null, null);
	}

	public MentionedInfo getMentionedInfo() {
		return mentionedInfo;
	}

	public void setMentionedInfo(MentionedInfo mentionedInfo) {
		this.mentionedInfo = mentionedInfo;
	}

}
