package com.ls.fw.cateye.im.listener;

import com.ls.fw.cateye.enums.ImStatus;
import com.ls.fw.cateye.im.message.ImMessage;

/**
 * 
 * @描述 发送消息结果对
 */
public interface OnSendMessageListener {

	/**
	 * 
	 * @描述 发送消息
	 * @param message
	 * @return
	 */
	public ImMessage onSend(ImMessage message);

	/**
	 * 
	 * @描述 发送消息结果
	 * @param message
	 * @param status
	 * @return
	 */
	public boolean onSent(ImMessage message, ImStatus status);
}
