package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.pojo.ConnectInfo;

/**
 * A client connection inside a session; one session can hold several connects, one per transport
 * once bound.
 */
public interface Connect {
	/**
	 * 获取connect信息
	 * 
	 * @return
	 */
	public ConnectInfo getInfo();

	/**
	 * 获取connect id
	 * 
	 * @return
	 */
	public String getId();

	/**
	 * 获取传输协议，mqtt、ws等
	 * 
	 * @return
	 */
	public String getTransport();

	/**
	 * 获取长连接标识
	 * 
	 * @return
	 */
	public boolean isLongConnect();

	/**
	 * 关闭当前connect
	 * 
	 * @return
	 */
	public boolean close();

	/**
	 * 发送消息到当前connect
	 * 
	 * @param msg
	 * @return true
	 */
	public boolean send(Object msg);

	/**
	 * 发送消息到当前connect
	 * 
	 * @param msg             发送消息
	 * @param sendAfterClose  发送后是否同时关闭connect，默认为false
	 * @return true
	 */
	public boolean send(Object msg, boolean sendAfterClose);

	/**
	 * 发送消息到当前connect
	 * 
	 * @param msg
	 * @param sendFilter 发送过滤器
	 * @return
	 */
	public boolean send(Object msg, SendFilter sendFilter);

	/**
	 * 获取创建时间
	 * 
	 * @return
	 */
	public long getCreateTime();

	/**
	 * 获取最后访问时间
	 * 
	 * @return
	 */
	public long getLastAccessedTime();

	/**
	 * 更新最后访问时间
	 */
	public void refresh();

	/**
	 * 判断是否已登录
	 * 
	 * @return
	 */
	public boolean isLogined();

	/**
	 * 获取session对象
	 * 
	 * @return
	 */
	public Session getSession();

	/**
	 * 是否处于活动状态
	 * 
	 * @return
	 */
	public boolean isActive();
}
