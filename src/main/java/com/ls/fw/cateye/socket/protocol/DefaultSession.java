/*
 * Groups all connects of one client session by connect id, while the inherited HashMap holds the
 * session's own attributes. It also keeps a concurrent queue of pending packets and a synchronized
 * set of subscribed topics. Sends walk the connects in map iteration order and stop at the first
 * one that accepts the message. bindConnect tags a connect's channel with a transport and drops
 * other connects of that transport from the map. The close paths clear the attributes, and
 * closeAll also empties the packet queue and topics.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.packet.Packet;
import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.utils.StringUtils;

import io.netty.channel.Channel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultSession extends HashMap<String, Object> implements Session {
	private static final long serialVersionUID = 1L;
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * The concurrent map lets the loops below iterate while connects are added or removed without
	 * a ConcurrentModificationException.
	 */
	private final Map<String, Connect> connects = new ConcurrentHashMap<>();// connectId:Connect
	private final Queue<Packet> packetsQueue = new ConcurrentLinkedQueue<>();
	private Set<Topic> topics = Collections.synchronizedSet(new HashSet<Topic>());
	private final String id;
	private String clientId;
	private String instanceId;
	private long createTime = System.currentTimeMillis();
	private long lastAccessedTime = createTime;
	private boolean logined;

	public DefaultSession(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "DefaultSession [id=" + id + ", clientId=" + clientId + ", createTime=" + createTime
				+ ", lastAccessedTime=" + lastAccessedTime + ", connects=" + connects.keySet() + ", logined=" + logined
				+ "]";
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public Connect getConnect(String connectId) {
		return connects.get(connectId);
	}

	@Override
	public void add(Connect connect) {
		connects.put(connect.getId(), connect);
		logger.info("session [{}] 新增 connect [{}]!", connect.getSession().getId(), connect.getId());
		if (logger.isDebugEnabled())
			logger.debug("session 详情 {}", this);
	}

	@Override
	public Set<String> keySet() {
		// Overridden to return connect ids, not attribute keys; size() and isEmpty() below
		// likewise count connects, not attributes.
		return connects.keySet();
	}

	@Override
	public Connect remove(String connectId) {
		// The channel is dropped from ChannelSupervise before the map entry goes; unlike
		// close(String), connect.close() is not called here.
		Connect connect = connects.get(connectId);
		if (connect != null) {
			// 移除网络连接通道
			ChannelSupervise.removeChannel(connect.getId());
		}
		connect = connects.remove(connectId);
		if (connect != null) {
			logger.info("session [{}] 的 connect [{}]已删除!", connect.getSession().getId(), connectId);
			if (logger.isDebugEnabled())
				logger.debug("session 详情 {}", this);
		}
		return connect;
	}

	@Override
	public boolean send(Object msg) {
		Iterator<String> iter = connects.keySet().iterator();
		boolean sended = false;
		while (iter.hasNext()) {
			String connectId = iter.next();
			Connect connect = connects.get(connectId);
			if (connect != null) {
				// 只要有一个connect发送成功即可，之后的connect不再发送
				if (!sended) {
					sended = connect.send(msg);
				}
			}
		}
		return sended;
	}

	@Override
	public boolean send(Object msg, boolean sendAfterClose) {
		Iterator<String> iter = connects.keySet().iterator();
		boolean sended = false;
		while (iter.hasNext()) {
			String connectId = iter.next();
			Connect connect = connects.get(connectId);
			if (connect != null) {
				// Same first-success rule as send(Object).
				if (!sended) {
					sended = connect.send(msg, sendAfterClose);
				}
			}
		}
		return sended;
	}

	@Override
	public boolean send(Object msg, SendFilter filter) {
		Iterator<String> iter = connects.keySet().iterator();
		boolean sended = false;
		while (iter.hasNext()) {
			String connectId = iter.next();
			Connect connect = connects.get(connectId);
			if (connect != null) {
				// Same first-success rule; a filter veto on one connect returns false, so the next
				// connect is tried with the same filter.
				if (!sended) {
					sended = connect.send(msg, filter);
				}
			}
		}
		return sended;
	}

	@Override
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public long getLastAccessedTime() {
		return lastAccessedTime;
	}

	public void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}

	@Override
	public void refresh(String connectId) {
		Connect connect = connects.get(connectId);
		if (connect != null) {
			connect.refresh();
			// The session's access time advances only when the connect id is known.
			lastAccessedTime = System.currentTimeMillis();
		}
	}

	@Override
	public boolean closeAll() {
		boolean result = false;
		// 关闭connects
		Iterator<String> iter = connects.keySet().iterator();
		while (iter.hasNext()) {
			String connectId = iter.next();
			Connect connect = connects.get(connectId);
			if (connect != null) {
				// Once any close returns true, result stays true; the remaining connects are still
				// closed.
				if (result) {
					connect.close();
				} else if (connect.close()) {
					result = true;
				} else {
					result = false;
				}
				// These clears run inside the loop, so queue, topics and attributes are cleared
				// only when at least one connect was found; with no connects nothing is cleared
				// and false is returned.
				connects.remove(connectId);
				packetsQueue.clear();
				topics.clear();
				clear();
			}
		}
		return result;
	}

	@Override
	public boolean close(String connectId) {
		Connect connect = connects.get(connectId);
		if (connect != null) {
			connect.close();
			connects.remove(connectId);
			// Clears the session's own attributes once no connects remain.
			if (connects.isEmpty())
				clear();
			return true;
		} else
			return false;
	}

	@Override
	public boolean isEmpty() {
		return connects.isEmpty();
	}

	@Override
	public boolean isLogined() {
		return logined;
	}

	@Override
	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	@Override
	public int size() {
		// Counts connects, not attribute entries.
		return connects != null ? connects.size() : 0;
	}

	@Override
	public boolean bindConnect(String connectId, String transport) {
		boolean flag = false;
		boolean newBind = false;
		Connect connect = connects.get(connectId);
		if (connect != null) {
			// If the connect already has this transport, the result is true and no pruning
			// happens.
			if (StringUtils.equals(connect.getTransport(), transport)) {
				flag = true;
			} else {
				// 设置新的transport类型
				Channel channel = ChannelSupervise.findChannel(connectId);
				// Without a registered channel the attribute cannot be set, so the result stays
				// false.
				if (channel != null) {
					channel.attr(CateyeConstants.CLIENT_TRANSPORT).set(transport);
					logger.info("session[{}]中 {} 绑定 {} 成功", id, connectId, transport);
					flag = true;
					newBind = true;
				}
			}
		} else {
			logger.error("session[{}]中 {} 绑定 {} 失败,不存在！", id, connectId, transport);
		}
		// Pruning runs only after a new bind and when another connect exists. Example: c1 has ws
		// and c2 has none; binding c2 to ws removes c1 from the map and keeps c2. Removed connects
		// are neither closed nor removed from ChannelSupervise here.
		if (flag && newBind && connects.size() > 1) {// 表示绑定新的网络连接，需剔除多余transport类型的connectId
			// 移除多余同类型connect
			Set<String> toRemove = new HashSet<>();
			for (String _connectId : connects.keySet()) {
				if (!StringUtils.equals(connectId, _connectId)) {
					Connect conn = connects.get(_connectId);
					if (conn != null && StringUtils.equals(conn.getTransport(), transport)) {
						toRemove.add(_connectId);
					}
				}
			}
			if (!toRemove.isEmpty()) {
				for (String _connectId : toRemove) {
					connects.remove(_connectId);
					logger.info("{} 移除多余{}的 connectId {}", id, transport, _connectId);
				}
			}
		}
		return flag;
	}

	@Override
	public Connect getConnectByTransport(String transport) {
		// Returns the first match in iteration order, or null.
		for (String connectId : connects.keySet()) {
			Connect connect = connects.get(connectId);
			if (connect != null && StringUtils.equals(connect.getTransport(), transport)) {
				return connect;
			}
		}
		return null;
	}

	@Override
	public Set<Connect> getConnects() {
		// A fresh set, so changes to it do not alter the session's connects.
		Set<Connect> connectSet = new HashSet<>();
		for (String connectId : connects.keySet()) {
			Connect connect = connects.get(connectId);
			if (connect != null) {
				connectSet.add(connect);
			}
		}
		return connectSet;
	}

	@Override
	public void addPacket(Packet packet) {
		logger.info("{}消息队列新增packet：{}", id, packet);
		packetsQueue.add(packet);
	}

	@Override
	public Packet pollPacket() {
		// Returns null on an empty queue, and that null is logged as well.
		Packet packet = packetsQueue.poll();
		logger.info("{}消息队列出库pollPacket：{}", id, packet);
		return packet;
	}

	@Override
	public boolean packetQueueIsEmpty() {
		return packetsQueue.isEmpty();
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public boolean bindClient(String clientId, String instanceId) {
		// The client id can be set only once; any later call returns false. The instance id is set
		// only in that first successful call, and only if it was blank before and a non-blank one
		// is given.
		if (StringUtils.isBlank(this.clientId) && StringUtils.isNotBlank(clientId)) {
			this.clientId = clientId;
			if (StringUtils.isBlank(this.instanceId) && StringUtils.isNotBlank(instanceId)) {
				this.instanceId = instanceId;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isActive() {
		// A session with no connects counts as inactive even though it may still hold attributes,
		// topics or packets.
		return StringUtils.isNotBlank(this.id) && !connects.isEmpty();
	}

	@Override
	public Set<Topic> getTopics() {
		// Returns the live set, so callers see and can change the session's topics.
		return topics;
	}

	@Override
	public boolean addTopic(Topic topic) {
		// Duplicate detection relies on Topic's equals and hashCode.
		if (!topics.contains(topic)) {
			topics.add(topic);
			return true;
		}
		return false;
	}

	@Override
	public Topic getTopic(String key) {
		Topic topic = null, _topic = null;
		Iterator<Topic> iter = topics.iterator();
		while (iter.hasNext()) {
			_topic = iter.next();
			// A key matches either a topic's id or its destination; the first match wins.
			if (StringUtils.equals(_topic.getId(), key) || StringUtils.equals(_topic.getDestination(), key)) {
				topic = _topic;
				break;
			}
		}
		return topic;
	}

	@Override
	public boolean removeTopic(String key) {
		Topic topic = getTopic(key);
		if (topic != null) {
			topics.remove(topic);
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the inherited map hash, so the value changes whenever the attributes change.
		int result = super.hashCode();
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The inherited map comparison must pass as well as the ids matching.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DefaultSession other = (DefaultSession) obj;
		if (id == null) {
			return other.id == null;
		} else {
			return id.equals(other.id);
		}
	}

	@Override
	public String getInstanceId() {
		return instanceId;
	}
}
