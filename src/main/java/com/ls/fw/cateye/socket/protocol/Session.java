package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.pojo.Topic;

import java.util.Map;
import java.util.Set;

/**
 * 类Session.java的实现描述：broker连接会话
 */
public interface Session extends Map<String, Object> {

    /**
     * 发送数据
     * @param message
     * @param filter
     */
    public boolean send(final Object message, final SendFilter filter);

    /**
     * 发送数据
     * @param message
     */
    public boolean send(Object message);

    /**
     * 
     * 类Session.java的实现描述：发送数据，可指定是否同步
     * @param message
     * @param sync
     */
    public boolean send(Object message, boolean sync);

    /**
     * 类Session.java的实现描述：关闭连接
     * @param connectId
     * @return
     */
    public boolean close(String connectId);

    /**
     * 类Session.java的实现描述：关闭连接
     * @return
     */
    public boolean closeAll();

    /**
     * 获取sessionId
     * @return sessionId
     */
    public String getId();

    /**
     * 获取instanceId
     * @return instanceId
     */
    public String getInstanceId();

    /**
     * 获取clientId
     * @return clientId
     */
    public String getClientId();

    /**
     * 获取lastAccessedTime
     * @return lastAccessedTime
     */
    public long getLastAccessedTime();

    /**
     * 获取createTime
     * @return createTime
     */
    public long getCreateTime();

    /**
     * 获取logined
     * @return logined
     */
    public boolean isLogined();

    /**
     * 设置logined
     * @param logined logined
     */
    public void setLogined(boolean logined);

    /**
     * 添加连接
     * @param connect 连接
     */
    public void add(Connect connect);

    /**
     * 类Session.java的实现描述：获取连接
     * @param connectId
     * @return
     */
    public Connect getConnect(String connectId);

    /**
     * 向packetQueue添加数据包
     * @param packet
     */
    public void addPacket(Packet packet);
    
    /**
     * 从packetQueue取出数据包
     * @return packet
     */
    public Packet pollPacket();

    /**
     * packetQueue是否空
     * @return
     */
    public boolean packetQueueIsEmpty();

    /**
     *
     * 根据传输类型获取连接
     *
     * @param transport
     * @return
     */
    public Connect getConnectByTransport(String transport);

    /**
     * 
     * 类Session.java的实现描述：刷新session的时间戳
     * @param connectId
     */
    public void refresh(String connectId);
    /**
     * 
     * 类Session.java的实现描述：绑定用户ID
     * @param clientId
     * @param instanceId
     * @return
     */
    public boolean bindClient(String clientId, String instanceId);

    /**
     * 
     * 类Session.java的实现描述：绑定连接名称
     * @param name
     * @param transport
     * @return
     */
    public boolean bindConnect(String name, String transport);
    
    /**
     * 
     * 类Session.java的实现描述：获取连接列表
     * @return
     */
    public Set<Connect> getConnects();

    /**
     * 
     * 类Session.java的实现描述：添加已订阅的topic
     * @param topic
     * @return
     */
    public boolean addTopic(Topic topic);

    /**
     * 
     * 类Session.java的实现描述：删除已订阅的topic
     * @param destinations
     * @return
     */
    public boolean removeTopic(String destinations);

    /**
     * Returns the subscribed topic with this destination.
     */
    public Topic getTopic(String destination);
    
    /**
     * DefaultSessionManager iterates this when deleting a session to unlink every destination from
     * its topic index, so it must list every destination subscribed through addTopic.
     */
    public Set<Topic> getTopics();

    /* (non-Javadoc)
     * @see java.util.Map#size()
     */
    public int size();

    /**
     * 类Session.java的实现描述：从会话中删除指定连接，一般在连接被关闭时使用
     * @param connectId
     * @return
     */
    public Connect remove(String connectId);

    /* (non-Javadoc)
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty();

    /* (non-Javadoc)
     * @see java.util.Map#keySet()
     */
    public Set<String> keySet();

	/**
	 * Reports whether the session is still active.
	 */
	public boolean isActive();

}
