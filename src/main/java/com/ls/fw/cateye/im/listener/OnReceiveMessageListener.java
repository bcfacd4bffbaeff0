package com.ls.fw.cateye.im.listener;

import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 
 * @描述 收到消息对
 */
public interface OnReceiveMessageListener {

	/**
	 * 
	 * @描述 收到消息
	 * @param message
	 * @param connect
	 * @return
	 */
	public boolean onReceived(ImMessage message, Connect connect);
}
