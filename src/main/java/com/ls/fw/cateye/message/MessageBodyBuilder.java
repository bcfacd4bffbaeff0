package com.ls.fw.cateye.message;

import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.support.StringUtils;

import java.util.Date;

/**
 * 
 * @描述 消息构造器
 */
public class MessageBodyBuilder {

	private ImMessageBody body;

	/**
	 * Private; instances come only from newInstance, each with its own new body.
	 */
	private MessageBodyBuilder(ImMessageBody body) {
		this.body = body;
	}

	/**
	 * Returns the same body object on every call, not a copy, so later setter calls change a body
	 * already built.
	 */
	public ImMessageBody build() {
		// The creation time is filled in only when not set, so an explicit setCreateDt value is
		// kept.
		if (body.getCreateDt() == null) {
			body.setCreateDt(new Date());
		}
		// Conversation type, sender, content and target are required; blank strings fail like
		// null.
		if (StringUtils.isBlank(body.getConversationType())) {
			throw new IllegalArgumentException("conversationType不能为空");
		}
		if (StringUtils.isBlank(body.getSenderId())) {
			throw new IllegalArgumentException("senderId不能为空");
		}
		if (body.getContent() == null) {
			throw new IllegalArgumentException("content不能为空");
		}
		if (StringUtils.isBlank(body.getTargetId())) {
			throw new IllegalArgumentException("targetId不能为空");
		}
		if (StringUtils.isBlank(body.getConversationType())) {
			throw new IllegalArgumentException("会话类型不能为空");
		}
		return body;
	}

	/**
	 * 
	 * @描述 消息构造器
	 * @return
	 */
	public static MessageBodyBuilder newInstance() {
		return new MessageBodyBuilder(new ImMessageBody());
	}

	/**
	 * 
	 * @描述 消息内容
	 * @param content
	 * @return
	 */
	public MessageBodyBuilder setContent(MessageContent content) {
		body.setContent(content);
		return this;
	}

	/**
	 * 
	 * @描述 设置推送内容
	 * @param pushContent
	 * @return
	 */
	public MessageBodyBuilder setPushContent(String pushContent) {
		body.setPushContent(pushContent);
		return this;
	}

	/**
	 * 
	 * @描述 设置推送数据
	 * @param pushData
	 * @return
	 */
	public MessageBodyBuilder setPushData(String pushData) {
		body.setPushData(pushData);
		return this;
	}

	/**
	 * 
	 * @描述 消息id
	 * @param id
	 * @return
	 */
	public MessageBodyBuilder setId(String id) {
		body.setId(id);
		return this;
	}

	/**
	 * 
	 * @描述 扩展信息
	 * @param extra
	 * @return
	 */
	public MessageBodyBuilder setExtra(String extra) {
		body.setExtra(extra);
		return this;
	}

	/**
	 * 
	 * @描述 消息创建时间
	 * @param createDt
	 * @return
	 */
	public MessageBodyBuilder setCreateDt(Date createDt) {
		body.setCreateDt(createDt);
		return this;
	}

	/**
	 * 
	 * @描述 消息发送时间
	 * @param sentDt
	 * @return
	 */
	public MessageBodyBuilder setSentDt(Date sentDt) {
		body.setSentDt(sentDt);
		return this;
	}

	/**
	 * 
	 * @描述 发送人
	 * @param senderId
	 * @return
	 */
	public MessageBodyBuilder setSenderId(String senderId) {
		body.setSenderId(senderId);
		return this;
	}

	/**
	 * 
	 * @描述 接收人
	 * @param targetId
	 * @return
	 */
	public MessageBodyBuilder setTargetId(String targetId) {
		body.setTargetId(targetId);
		return this;
	}

	/**
	 * 
	 * @描述 会话类型
	 * @param conversationType
	 * @return
	 */
	public MessageBodyBuilder setConversationType(String conversationType) {
		body.setConversationType(conversationType);
		return this;
	}

	/**
	 * 
	 * @描述 会话类型
	 * @param conversationEnum
	 * @return
	 */
	public MessageBodyBuilder setConversationType(ConversationEnum conversationEnum) {
		// Stores the enum's key, so this and the String overload give the same body for matching
		// values; a null enum throws.
		body.setConversationType(conversationEnum.getKey());
		return this;
	}

	/**
	 * 
	 * @描述 是否校验黑名单
	 * @param verifyBlacklist
	 * @return
	 */
	public MessageBodyBuilder setVerifyBlacklist(Boolean verifyBlacklist) {
		body.setVerifyBlacklist(verifyBlacklist);
		return this;
	}

	/**
	 * 
	 * @描述 是否需要持久化
	 * @param persisted
	 * @return
	 */
	public MessageBodyBuilder setPersisted(Boolean persisted) {
		body.setPersisted(persisted);
		return this;
	}

	/**
	 * 
	 * @描述 是否进行消息未读计数
	 * @param counted
	 * @return
	 */
	public MessageBodyBuilder setCounted(Boolean counted) {
		body.setCounted(counted);
		return this;
	}

	/**
	 * 
	 * @描述 消息是否广播给发送者的所有登录用户
	 * @param includeSender
	 * @return
	 */
	public MessageBodyBuilder setIncludeSender(Boolean includeSender) {
		body.setIncludeSender(includeSender);
		return this;
	}
}
