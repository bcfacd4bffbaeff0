/*
 * Wraps one Netty channel as a connect that belongs to a session, taking its id from the channel's
 * short id text and keeping creation and last-access times in milliseconds. Every send passes the
 * message through adaptor, which subclasses can override to change the outgoing object, and then
 * calls writeAndFlush. Write results are handled in a listener once the write completes, so a true
 * return only means the write was queued on an active channel. Transport and long-connect flags
 * are read from channel attributes each time rather than stored on this object.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.Transport;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.pojo.ConnectInfo;
import com.ls.fw.cateye.socket.utils.Utils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultConnect implements Connect {
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	private long createTime = System.currentTimeMillis();
	private long lastAccessedTime = createTime;
	private ConnectInfo info;
	private final String id;
	private Channel channel;
	private boolean logined;
	private Session session;

	public DefaultConnect(ConnectInfo info, Session session, Channel channel) {
		this.info = info;
		this.session = session;
		this.channel = channel;
		// The channel must not be null here, since the id is read from it.
		this.id = channel.id().asShortText();
	}

	public DefaultConnect(Session session, Channel channel) {
		// Builds the connect info from the channel itself.
		this(Utils.build(channel), session, channel);
		// Only this constructor registers the new connect with its session under its id; the
		// three-argument one leaves registration to the caller.
		session.add(this);
	}

	public ConnectInfo getInfo() {
		return info;
	}

	public void setInfo(ConnectInfo info) {
		this.info = info;
	}

	public String getId() {
		return id;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public boolean close() {
		// Returns true only when a close was issued on an open channel; with no channel or a
		// closed one it does nothing and returns false.
		if (channel != null && channel.isOpen()) {
			channel.close();
			return true;
		}
		return false;
	}

	@Override
	public boolean send(Object msg) {

		return send(msg, false);
	}

	@Override
	public boolean send(Object msg, boolean sendAfterClose) {
		boolean sended = false;
		try {
			// On an inactive channel nothing is written, false is returned and sendAfterClose has
			// no effect.
			if (channel.isActive()) {
				channel.writeAndFlush(adaptor(msg)).addListener(new ChannelFutureListener() {
					@Override
					public void operationComplete(ChannelFuture future) throws Exception {
						if (!future.isSuccess()) {
							logger.error("发送失败" + msg, future.cause());
						}
						// Closing in the listener means the channel closes only after the write
						// has finished, whether it succeeded or failed.
						if (sendAfterClose) {
							future.channel().close();
						}
					}
				});
				sended = true;
			}
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			if (sendAfterClose)// 发送异常时，直接关闭连接
			{
				channel.close();
			}
		}
		return sended;
	}

	@Override
	public boolean send(Object msg, final SendFilter sendFilter) {
		boolean sended = false;
		if (sendFilter != null) {
			// before() can veto the send; then nothing is written and neither after() nor
			// exception() is called.
			if (!sendFilter.before(msg, this)) {
				return false;
			}
		}
		if (channel != null && channel.isActive()) {
			ChannelFuture f = channel.writeAndFlush(adaptor(msg));
			try {
				final Connect self = this;
				f.addListener(new ChannelFutureListener() {
					@Override
					public void operationComplete(ChannelFuture future) throws Exception {
						if (!future.isSuccess()) {
							logger.error("发送失败" + msg, future.cause());
						}
						if (sendFilter != null) {
							// after() gets the success flag first; on failure exception() is then
							// also called with the cause, so a failed write fires both callbacks
							// in that order.
							sendFilter.after(msg, self, future.isSuccess());
							if (!future.isSuccess()) {
								sendFilter.exception(msg, self, future.cause());
							}
						}
					}
				});
				sended = true;
			} catch (Exception e) {
				logger.error(e.getLocalizedMessage(), e);
				if (sendFilter != null) {
					sendFilter.exception(msg, this, e);
				}
			}
		}
		return sended;
	}

	@Override
	public String toString() {
		return "DefaultConnect [info=" + info + ", id=" + id + ", createTime=" + createTime + ", lastAccessedTime="
				+ lastAccessedTime + ", logined=" + logined + ", session=" + session.getId() + "]";
	}

	@Override
	public String getTransport() {
		return channel.attr(CateyeConstants.CLIENT_TRANSPORT).get();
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
	public void refresh() {
		this.lastAccessedTime = System.currentTimeMillis();
	}

	@Override
	public boolean isLogined() {
		return logined;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	@Override
	public boolean isLongConnect() {
		Boolean b = channel.attr(CateyeConstants.LONG_CONNECT).get();
		// A missing attribute counts as not long-connect.
		return b != null && b ? true : false;
	}

	@Override
	public Session getSession() {
		return session;
	}

	@Override
	public boolean isActive() {
		return channel != null && channel.isActive();
	}

	/**
	 * Identity hook: the message is written unchanged unless a subclass overrides this.
	 */
	protected Object adaptor(Object msg) {
		return msg;
	}

	public void setTransport(Transport trans) {
	}
}
