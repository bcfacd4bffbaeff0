/*
 * Keeps every live session in static, lock-wrapped maps, along with three reverse indexes keyed by
 * instance id plus a client id, topic destination or flag. The indexes map client to session ids,
 * topic to session ids, and flag to client ids. Lookups turn ids back into sessions through
 * sessionMap and skip ids whose session is gone. A session must be saved before bindClient,
 * addTopic or removeTopic take effect, because each looks it up first. Deleting goes through del,
 * which unwinds the client and topic indexes, and the flags once the client has no other session,
 * before dropping and closing the session.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.support.lock.MapWithLock;
import com.ls.fw.cateye.socket.support.lock.SetWithLock;
import com.ls.fw.cateye.socket.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认的会话管理实现
 */
public class DefaultSessionManager implements SessionManager {

    /** 全局变量，单例使用 */
    private static SessionManager		sessionManager;

    /** 保存所有的会话 */
    private static final MapWithLock<String, Session> sessionMap = new MapWithLock<String, Session>();

    /** 保存用户Id与会话关联表 */
    private static final MapWithLock<String, SetWithLock<String>>	clientSessionMap	= new MapWithLock<String, SetWithLock<String>>();

    /** 保存会话与已订阅地址关联表 */
    private static final MapWithLock<String, SetWithLock<String>>	sessionTopicMap	= new MapWithLock<String, SetWithLock<String>>();

    /** 保存Flag与client关联表 */
    private static final MapWithLock<String, SetWithLock<String>>	flagClientMap	  = new MapWithLock<String, SetWithLock<String>>();

    /**
     * Key under which each session stores its own set of flag names, read and written by del,
     * addClientFlag and removeClientFlag.
     */
    private static final String	   _FALG	= "_falg";

    protected final Logger	       logger	= LoggerFactory.getLogger(getClass());

    /**
     * 获取sessionManager
     * @return sessionManager
     */
    public static SessionManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers; the maps are static, so every instance shares them anyway.
        if (sessionManager == null) {
            synchronized (DefaultSessionManager.class) {
                if (sessionManager == null) {
                    sessionManager = new DefaultSessionManager();
                }
            }
        }
        return sessionManager;
    }

    /*
     * (non-Javadoc)
     * @see com.ls.fw.cateye.socket.protocol.SessionManager#remove(java.lang.String)
     */
    @Override
    public Session remove(String sessionId) {
        // Returns the stored session, or null for an unknown id, in which case no index is
        // touched.
        Session session = sessionMap.get(sessionId);
        if (session != null) {
            this.del(session);
        }
        return session;
    }

    /*
     * (non-Javadoc)
     * @see com.ls.fw.cateye.socket.protocol.SessionManager#get(java.lang.String)
     */
    @Override
    public Session get(String sessionId) {
        return sessionMap.get(sessionId);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ls.fw.cateye.socket.protocol.SessionManager#tryDelete(java.lang.String)
     */
    @Override
    public boolean tryDelete(String sessionId) {
    	Session session = sessionMap.get(sessionId);
    	// Only a session that reports no entries is deleted; otherwise its remaining size and keys
    	// are logged and false is returned.
    	if(session != null && session.isEmpty()) {
    		this.del(session);
    		return true;
    	}
    	// An unknown id returns false without logging.
    	if (session == null) {
    		return false;
    	}
    	logger.info("session [{}] 剩余[{}] 个连接[{}]!", sessionId, session.size(), StringUtils.join(session.keySet(), ","));
    	return false;
    }
    
    /**
     * Unwinds the client index before checking hasSession, so the check sees whether other
     * sessions of the same client remain in this instance.
     */
    private void del(Session session) {
        removeClientSession(session.getId(), session.getClientId());
        for (Topic t : session.getTopics()) {
            removeTopic(session.getId(), t.getDestination());
        }
        // Flags belong to the client, so they are cleared only with its last session; with
        // sessions s1 and s2 for one client, deleting s1 leaves s2 in the set and keeps the flags.
        if (!hasSession(session.getInstanceId(), session.getClientId())) {
            // The stored value is the set of flag names that addClientFlag and removeClientFlag
            // keep for the client under this key.
            Set<String> flags = (Set<String>) session.get(_FALG);
            if (flags != null) {
                for (String falg : flags) {
                    removeClientFlag(falg, session.getInstanceId(), session.getClientId());
                }
            }
        }
        // Must run after the index updates, because removeClientSession and removeTopic both look
        // the session up in sessionMap to find its instance id.
        sessionMap.remove(session.getId());
        session.closeAll();
        logger.info("session [{}] 已删除!", session.getId());
    }

    @Override
    public Session save(Session session) {
        // Returns the session previously stored under the same id, or null.
        return sessionMap.put(session.getId(), session);
    }

    /**
     * Returns false only for a blank client id, meaning the session was never bound; an emptied
     * set stays in the map, so hasSession tests isEmpty rather than key presence.
     */
    private boolean removeClientSession(String sessionId, String clientId) {
        if (StringUtils.isNotBlank(clientId)) {
            String key = genClientKey(sessionMap.get(sessionId).getInstanceId(), clientId);
            // Locks on the interned key, as bindClient does, so the two exclude each other for the
            // same client.
            synchronized (key.intern()) {
                SetWithLock<String> list = clientSessionMap.get(key);
                if (list != null) {
                    list.remove(sessionId);
                    clientSessionMap.put(key, list);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public List<Session> getSessionsByClient(String instanceId, String clientId) {
        // Always returns a new list, which is empty for a blank client id or a client with no
        // bindings.
        List<Session> list = new ArrayList<Session>();
        if (StringUtils.isNotBlank(clientId)) {
            String key = genClientKey(instanceId, clientId);
            Set<String> ls = clientSessionMap.get(key);
            if (ls != null && !ls.isEmpty()) {
                for (String id : ls) {
                    // Ids whose session has already left sessionMap are skipped.
                    Session s = sessionMap.get(id);
                    if (s != null) {
                        list.add(s);
                    }
                }
            }
        }
        return list;
    }

    /**
     * True only when the client's index set exists and is non-empty.
     */
    private boolean hasSession(String instanceId, String clientId) {
        if (StringUtils.isNotBlank(clientId)) {
            String key = genClientKey(instanceId, clientId);
            Set<String> ls = clientSessionMap.get(key);
            if (ls != null && !ls.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean bindClient(String sessionId, String clientId, String instanceId) {
        if (StringUtils.isBlank(sessionId) || StringUtils.isBlank(clientId)) {
            return false;
        }
        Session session = sessionMap.get(sessionId);
        // The session itself must accept the binding before the index is updated; a refused bind
        // leaves the index unchanged.
        if (session == null || StringUtils.isBlank(clientId) || !session.bindClient(clientId, instanceId)) {
            return false;
        }
        // For example, instance "i1" and client "u7" give the key "i1_u7".
        String key = genClientKey(instanceId, clientId);
        // The read, create and put run under one lock, so two concurrent binds for the same client
        // cannot each create a fresh set and overwrite the other's entry.
        synchronized (key.intern()) {
            SetWithLock<String> list = clientSessionMap.get(key);
            if (list == null) {
                list = new SetWithLock<String>(new HashSet<String>());
            }
            list.add(sessionId);
            clientSessionMap.put(key, list);
        }
        return true;
    }

    @Override
    public void sendByClient(String instanceId, String clientId, final BaseMessage message, final SendFilter filter) {
        // Each bound session is sent the message in turn, and the return value of send is ignored.
        List<Session> ls = this.getSessionsByClient(instanceId, clientId);
        if (ls == null || ls.isEmpty()) {
            return;
        }
        for (Session session : ls) {
            session.send(message, filter);
        }
    }

    @Override
    public boolean removeTopic(String sessionId, String destination) {
        if (StringUtils.isBlank(sessionId) || StringUtils.isBlank(destination)) {
            return false;
        }
        Session session = sessionMap.get(sessionId);
        if (session == null || StringUtils.isBlank(destination)) {
            return false;
        }
        // Returns true once the session exists, even when it was not subscribed to the
        // destination.
        String key = genTopicKey(session.getInstanceId(), destination);
        synchronized (key) {
            SetWithLock<String> list = sessionTopicMap.get(key);
            if (list != null) {
                list.remove(sessionId);
                sessionTopicMap.put(key, list);
            }
        }
        return true;
    }

    @Override
    public List<Session> getSessionsByTopic(String instanceId, String destination) {
        // Returns sessions whose id is in the topic's set; blank destinations and ids of removed
        // sessions yield nothing.
        List<Session> list = new ArrayList<Session>();
        if (StringUtils.isNotBlank(destination)) {
            Set<String> ls = sessionTopicMap.get(genTopicKey(instanceId, destination));
            if (ls != null && !ls.isEmpty()) {
                for (String id : ls) {
                    Session s = sessionMap.get(id);
                    if (s != null) {
                        list.add(s);
                    }
                }
            }
        }
        return list;
    }

    private String genClientKey(String instanceId, String clientId) {
        // String concatenation turns a null instance id into the text "null", so such calls still
        // form a key.
        return instanceId + "_" + clientId;
    }

    private String genTopicKey(String instanceId, String destination) {
        return instanceId + "_" + destination;
    }

    @Override
    public boolean addTopic(String sessionId, String destination) {
        if (StringUtils.isBlank(sessionId) || StringUtils.isBlank(destination)) {
            return false;
        }
        Session session = sessionMap.get(sessionId);
        if (session == null || StringUtils.isBlank(destination)) {
            return false;
        }
        String key = genTopicKey(session.getInstanceId(), destination);
        synchronized (key) {
            SetWithLock<String> list = sessionTopicMap.get(key);
            // The first subscriber to a destination creates its lock-wrapped set.
            if (list == null) {
                list = new SetWithLock<String>(new HashSet<String>());
            }
            list.add(sessionId);
            sessionTopicMap.put(key, list);
        }
        return true;
    }

    private String genClientFlagKey(String instanceId, String flag) {
        return instanceId + "_" + flag;
    }

    @Override
    public boolean removeClientFlag(String flag, String instanceId, String clientId) {
        if (StringUtils.isBlank(flag) || StringUtils.isBlank(clientId)) {
            return false;
        }
        String key = genClientFlagKey(instanceId, flag);
        synchronized (key) {
            SetWithLock<String> list = flagClientMap.get(key);
            if (list != null) {
                list.remove(clientId);
                // Every session of the client keeps its own set of flag names, so the flag is
                // dropped from each of them.
                List<Session> sessions = this.getSessionsByClient(instanceId, clientId);
                if (sessions != null) {
                    for (Session s : sessions) {
                        Set<String> flags = (Set<String>) s.get(_FALG);
                        if (flags != null) {
                            flags.remove(flag);
                        }
                    }
                }
                flagClientMap.put(key, list);
            }
        }
        return true;
    }


    @Override
    public List<Session> getSessionsByClientFlag(String instanceId, String flag) {
        List<Session> list = new ArrayList<Session>();
        if (StringUtils.isNotBlank(flag)) {
            Set<String> ls = flagClientMap.get(genClientFlagKey(instanceId, flag));
            if (ls != null && !ls.isEmpty()) {
                for (String id : ls) {
                    Set<String> sessionIds = clientSessionMap.get(genClientKey(instanceId, id));
                    if (sessionIds == null || sessionIds.isEmpty()) {
                        // Clients flagged while having no bound sessions contribute nothing.
                        continue;
                    }
                    for (String sessionId : sessionIds) {
                        Session s = sessionMap.get(sessionId);
                        if (s != null) {
                            list.add(s);
                        }
                    }
                }
            }
        }
        return list;
    }

    /*
     * (non-Javadoc)
     * @see com.ls.fw.cateye.socket.protocol.SessionManager#addClientFlag(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public boolean addClientFlag(String flag, String instanceId, String clientId) {
        if (StringUtils.isBlank(clientId) || StringUtils.isBlank(flag)) {
            return false;
        }
        String key = genClientFlagKey(instanceId, flag);
        synchronized (key) {
            SetWithLock<String> list = flagClientMap.get(key);
            if (list == null) {
                list = new SetWithLock<String>(new HashSet<String>());
            }
            list.add(clientId);
            List<Session> sessions = this.getSessionsByClient(instanceId, clientId);
            if (sessions != null) {
                for (Session s : sessions) {
                    Set<String> flags = (Set<String>) s.get(_FALG);
                    // Each session's flag set is created lazily, on the first flag added.
                    if (flags == null) {
                        flags = new SetWithLock<String>(new HashSet<String>());
                        s.put(_FALG, flags);
                    }
                    flags.add(flag);
                }
            }
            flagClientMap.put(key, list);
        }
        return true;
    }
}
