/*
 * Mention message that wraps another MessageContent and passes MentionedInfo to the
 * MentionedMessageContent parent. It reports the MENTION type and keeps the wrapped content's own
 * type in a separate field.
 */
package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MentionedMessageContent;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.models.MentionedInfo;

public class MentionContent extends MentionedMessageContent {


	/**
	 *
	 * 内容
	 */
	private MessageContent content;
	private String mentionContentType;//content是什么类型，文本、图片

	public MentionContent(MentionedInfo mentionedInfo, MessageContent content) {
		super(mentionedInfo);
		this.content = content;
		// mentionContentType is captured only here; setContent does not update it, so a caller
		// that swaps the content must also call setMentionContentType.
		if(content != null){
			this.mentionContentType=content.getMsgType();
		}
	}

	/**
	 * Passing null for both leaves the content and mentionContentType null.
	 */
	public MentionContent() {
		this(null, null);
	}

	@Override
	public String getMsgType() {
		return MsgTypeEnum.MENTION.getCode();
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}

	public String getMentionContentType() {
		return mentionContentType;
	}

	public void setMentionContentType(String mentionContentType) {
		this.mentionContentType = mentionContentType;
	}


}
