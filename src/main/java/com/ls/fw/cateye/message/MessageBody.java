package com.ls.fw.cateye.message;

import java.io.Serializable;
import java.util.Date;

/**
 * A chat message: who sends it to which target in which kind of conversation, and its content.
 * The message type follows the content when a content is set.
 */
public class MessageBody implements Serializable {

	/**
	 * Changing this makes bodies serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 消息id **/
	private String id;

	/** 会话类型, ConversationEnum key **/
	private String conversationType;

	/** 消息类型, MsgTypeEnum code **/
	private String msgType;

	/** 发送人 **/
	private String senderId;

	/** 接收人或群 **/
	private String targetId;

	/** 扩展信息 **/
	private String extra;

	/** 推送内容 **/
	private String pushContent;

	/** 推送数据 **/
	private String pushData;

	/** 消息内容 **/
	private MessageContent content;

	/** 创建时间 **/
	private Date createDt;

	/** 发送时间 **/
	private Date sentDt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConversationType() {
		return conversationType;
	}

	public void setConversationType(String conversationType) {
		this.conversationType = conversationType;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getPushData() {
		return pushData;
	}

	public void setPushData(String pushData) {
		this.pushData = pushData;
	}

	public MessageContent getContent() {
		return content;
	}

	/**
	 * A non-null content also sets the message type to the content's type.
	 */
	public void setContent(MessageContent content) {
		this.content = content;
		// A null content, or one whose type is null such as ConversationContent, leaves msgType as
		// it was.
		if (content != null && content.getMsgType() != null) {
			// A later setMsgType call overrides this value.
			this.msgType = content.getMsgType();
		}
	}

	public Date getCreateDt() {
		return createDt;
	}

	public void setCreateDt(Date createDt) {
		this.createDt = createDt;
	}

	public Date getSentDt() {
		return sentDt;
	}

	public void setSentDt(Date sentDt) {
		this.sentDt = sentDt;
	}

	@Override
	public String toString() {
		// Content prints through its own toString. Extra, push fields and dates are left out.
		return getClass().getSimpleName() + "[id=" + id + ", conversationType=" + getConversationType() + ", msgType="
				+ msgType + ", senderId=" + senderId + ", targetId=" + targetId + ", content=" + content + "]";
	}
}
