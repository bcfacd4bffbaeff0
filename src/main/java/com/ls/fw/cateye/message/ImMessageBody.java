/*
 * Extends MessageBody with per-message delivery options and state flags. The options default to
 * blacklist check off, persistence off, unread counting on and sender broadcast off. These are
 * boxed Booleans, so a setter can store null. The primitive read, recalled and deleted flags start
 * false and cannot be null.
 */
package com.ls.fw.cateye.message;

import java.util.Date;

/**
 * 
 * @描述 消息
 */
public class ImMessageBody extends MessageBody {

	/** 接收时间 **/
	private Date receiveDt;

	/** 是否校验黑名单 **/
	private Boolean verifyBlacklist = false;

	/** 消息是否需要持久化 **/
	private Boolean persisted = false;

	/** 是否进行消息未读计数 **/
	private Boolean counted = true;

	/** 消息是否广播给发送者的所有登录用户 **/
	private Boolean includeSender = false;
	
	private boolean readed;
	
	private boolean recalled;
	
	private boolean deleted;

	public Date getReceiveDt() {
		return receiveDt;
	}

	public void setReceiveDt(Date receiveDt) {
		this.receiveDt = receiveDt;
	}

	/**
	 * Returns null if a caller stored null, despite the false default, so callers that unbox this
	 * value must allow for that.
	 */
	public Boolean getVerifyBlacklist() {
		return verifyBlacklist;
	}

	public void setVerifyBlacklist(Boolean verifyBlacklist) {
		this.verifyBlacklist = verifyBlacklist;
	}

	public Boolean getPersisted() {
		return persisted;
	}

	public void setPersisted(Boolean persisted) {
		this.persisted = persisted;
	}

	/**
	 * This is the only option that defaults to true.
	 */
	public Boolean getCounted() {
		return counted;
	}

	public void setCounted(Boolean counted) {
		this.counted = counted;
	}

	public Boolean getIncludeSender() {
		return includeSender;
	}

	public void setIncludeSender(Boolean includeSender) {
		this.includeSender = includeSender;
	}

	public boolean isReaded() {
		return readed;
	}

	public void setReaded(boolean readed) {
		this.readed = readed;
	}

	public boolean isRecalled() {
		return recalled;
	}

	public void setRecalled(boolean recalled) {
		this.recalled = recalled;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	
}
