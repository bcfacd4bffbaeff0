/*
 * Plain text message content that reports the TEXT type. The text starts as an empty string, and
 * optional user info and extra data go to the MessageContent parent. Each shorter constructor
 * delegates to the three-argument one and passes null for whatever it omits.
 */
package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.models.UserInfo;

/**
 * 文本消息
 */
public class TxtContent extends MessageContent {

	/** 消息文本内容 */
	private String content = "";

	public TxtContent() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param content
	 *            文本消息内容
	 * @param userInfo
	 *            用户信息
	 * @param extra
	 *            附加信息
	 */
	public TxtContent(String content, UserInfo userInfo, String extra) {
		super(userInfo, extra);

		// A null argument replaces the empty default, so getContent can return null.
		this.content = content;

	}

	public TxtContent(String content) {
		this(content, null, null);
	}

	public TxtContent(String content, UserInfo userInfo) {
		this(content, userInfo, null);
	}

	public TxtContent(String content, String extra) {
		this(content, null, extra);
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Built through the no-argument constructor, so user info and extra are left unset.
	 */
	public static TxtContent obtain(String content) {

		TxtContent textMessage = new TxtContent();
		textMessage.setContent(content);
		return textMessage;

	}

	@Override
	public String getMsgType() {
		return MsgTypeEnum.TEXT.getCode();
	}

}
