package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.message.BaseMessage;

import java.util.List;

/**
 * 会话管理对象
 *
 */
public interface SessionManager {

    /**
     *
     * 类SessionManager.java的实现描述：删除session，会删除session对应的connect和缓存信息
     *
     * @param sessionId
     * @return
     */
    public Session remove(String sessionId);

    /**
     * 获取session
     *
     * @param sessionId
     *            sessionId
     */
    public Session get(String sessionId);

    /**
     *
     * 类SessionManager.java的实现描述：保存session
     *
     * @param session
     * @return
     */
    public Session save(Session session);

    /**
     * 类SessionManager.java的实现描述：获取具有相同clientId的session
     *
     * @param clientId
     * @param instanceId
     * @return
     */
    public List<Session> getSessionsByClient(String instanceId, String clientId);

    /**
     * 类SessionManager.java的实现描述：绑定clientId到session
     *
     * @param sessionId
     * @param clientId
     * @param instanceId
     * @return
     */
    public boolean bindClient(String sessionId, String clientId, String instanceId);

    /**
     *
     * 类SessionManager.java的实现描述：向clientId绑定的所有session发送消息
     *
     * @param instanceId
     * @param clientId
     * @param message
     * @param filter
     */
    public void sendByClient(String instanceId, String clientId, final BaseMessage message, final SendFilter filter);

    /**
     * 类SessionManager.java的实现描述：移除session订阅的topic
     *
     * @param sessionId
     * @param destination
     * @return
     */
    public boolean removeTopic(String sessionId, String destination);

    /**
     *
     * 类SessionManager.java的实现描述：获取订阅了destination的session
     *
     * @param instanceId
     * @param destination
     * @return
     */
    public List<Session> getSessionsByTopic(String instanceId, String destination);

    /**
     *
     * 类SessionManager.java的实现描述：session订阅destination
     *
     * @param sessionId
     * @param destination
     * @return
     */
    public boolean addTopic(String sessionId, String destination);

    /**
     * 类SessionManager.java的实现描述：移除指定的标记
     *
     * @param flag
     * @param instanceId
     * @param clientId
     * @return
     */
    public boolean removeClientFlag(String flag, String instanceId, String clientId);

    /**
     * 类SessionManager.java的实现描述：获取某个标记下的session列表
     *
     * @param instanceId
     * @param flag
     * @return
     */
    public List<Session> getSessionsByClientFlag(String instanceId, String flag);

    /**
     * 类SessionManager.java的实现描述：添加标识
     *
     * @param flag
     * @param instanceId
     * @param clientId
     * @return
     */
    public boolean addClientFlag(String flag, String instanceId, String clientId);

	/**
	 * Deletes the session and its client, topic and flag index entries only when it holds no
	 * entries; returns true only when it was deleted, and false for an unknown id or a session
	 * that still has entries.
	 */
	public boolean tryDelete(String sessionId);

}
