/*
 * Abstract base for message payloads, with a static registry that maps type codes to content
 * subclasses. The static block registers eight built-in types when the class loads, and getType
 * returns the subclass for a code. Subclasses supply getMsgType and share user, extra and a
 * timestamp.
 */
package com.ls.fw.cateye.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.content.CmdContent;
import com.ls.fw.cateye.message.content.ImgContent;
import com.ls.fw.cateye.message.content.ImgTextContent;
import com.ls.fw.cateye.message.content.LBSContent;
import com.ls.fw.cateye.message.content.MentionContent;
import com.ls.fw.cateye.message.content.RecallContent;
import com.ls.fw.cateye.message.content.TxtContent;
import com.ls.fw.cateye.message.content.VoiceContent;
import com.ls.fw.cateye.models.UserInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageContent implements Serializable {

	public static final String MSGTYPE = "msgType";
	/**
	 * Set to the current epoch milliseconds when the object is created.
	 */
	protected Long timestamp = new Date().getTime();

	/**
	 * A later registration with the same code replaces the class registered earlier.
	 */
	public static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();

	static {
		registerType(MsgTypeEnum.COMMAND.getCode(), CmdContent.class);
		registerType(MsgTypeEnum.IMG.getCode(), ImgContent.class);
		registerType(MsgTypeEnum.NEWS.getCode(), ImgTextContent.class);
		registerType(MsgTypeEnum.LOCATION.getCode(), LBSContent.class);
		registerType(MsgTypeEnum.MENTION.getCode(), MentionContent.class);
		registerType(MsgTypeEnum.RECALL_CMD.getCode(), RecallContent.class);
		registerType(MsgTypeEnum.TEXT.getCode(), TxtContent.class);
		registerType(MsgTypeEnum.VOICE.getCode(), VoiceContent.class);
	}

	/**
	 * Null codes are skipped because ConcurrentHashMap rejects null keys.
	 */
	protected static void registerType(String msgType, Class<? extends MessageContent> messageContent) {
		if (msgType != null) {
			messageTypes.put(msgType, messageContent);
		}
	}

	/**
	 * Returns null for an unregistered code; a null argument throws NullPointerException from
	 * ConcurrentHashMap.
	 */
	public static Class<? extends MessageContent> getType(String msgType) {
		return messageTypes.get(msgType);
	}

	/**
	 * Excluded from fastjson serialization and deserialization, so the JSON that toString produces
	 * carries no type code from this getter.
	 */
	@JSONField(serialize = false, deserialize = false)
	public abstract String getMsgType();

	/** 发布者信息 **/
	protected UserInfo user;

	/** 扩展信息 **/
	protected String extra;

	public MessageContent() {
		super();
	}

	public MessageContent(UserInfo user, String extra) {
		super();
		this.user = user;
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String toString() {
		// Serializes with fastjson, so the public getters decide which fields appear in the
		// output.
		return JSON.toJSONString(this);
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
