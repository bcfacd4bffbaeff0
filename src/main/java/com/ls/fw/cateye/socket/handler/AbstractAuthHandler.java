/*
 * Netty inbound handler that attaches a session to each channel and authenticates its first
 * message. channelRead0 resolves the session (reused, or created through SessionManager and
 * AbstractServerAcceptor) and stores it in channel attributes. For a session not yet logged in,
 * the abstract hooks decide whether to reject it and supply the params. authorize then checks
 * appKey and token against AuthHandler and binds the client. authAfter fires AuthFail or
 * AuthSuccess user events and consults overridable hooks that may close the channel or pass the
 * message on to the next handler.
 */
package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.event.AuthFail;
import com.ls.fw.cateye.socket.event.AuthSuccess;
import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.pojo.ConnectInfo;
import com.ls.fw.cateye.socket.protocol.AbstractServerAcceptor;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.socket.protocol.Session;
import com.ls.fw.cateye.socket.protocol.SessionManager;
import com.ls.fw.cateye.socket.utils.StringUtils;
import com.ls.fw.cateye.socket.utils.Utils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.ReferenceCountUtil;

import java.net.URLDecoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 登录验证
 */
public abstract class AbstractAuthHandler<T> extends SimpleChannelInboundHandler<T> {

	/**
	 * Keys looked up in the map returned by buildParams.
	 */
	protected static final String APP_KEY = "appKey";
	protected static final String TOKEN = "token";
	
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected final AuthHandler authHandler;
	protected final Configuration configuration;
	protected final SessionManager sessionManager;
	protected final AbstractServerAcceptor serverAcceptor;
	
	public AbstractAuthHandler(AuthHandler authHandler, Configuration configuration
			, SessionManager sessionManager
			, AbstractServerAcceptor serverAcceptor) {
		this.authHandler = authHandler;
		this.configuration = configuration;
		this.sessionManager = sessionManager;
		this.serverAcceptor = serverAcceptor;
	}
	
	/**
	 * fireNext is inverted: when it ends false, the message is forwarded. That happens for an
	 * already logged-in session, and after a successful login whose authSuccess hook returned
	 * false. Rejected or failed logins, and successes whose hook returned true, stop here.
	 */
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, T msg) throws Exception {
		Session session = getSession(ctx, msg);
		ctx.channel().attr(CateyeConstants.SESSIONID).set(session.getId());
		ctx.channel().attr(CateyeConstants.SESSION).set(session);
		// 1、认证
		boolean fireNext = true;
		if (!session.isLogined()) {
			if (rejectAndNotContinue(ctx, session, msg)) {
				logger.info(ctx.channel().id().asShortText() + " 不接受该登录请求！");
			} else {
				AuthAfterResult result = authorize(session, ctx, msg);
				session.setLogined(result.isOk());
				if (!result.isOk()) {
					logger.info(ctx.channel().id().asShortText() + " 登录失败已返回！");
				} else {
					logger.info(ctx.channel().id().asShortText() + " 登录成功");
					if (!result.isReturnResult()) {
						fireNext = false;
					}
				}
			}
		} else {
			fireNext = false;
		}
		if (session.isLogined()) {
			ctx.channel().attr(CateyeConstants.logined).set("success");
		}
		// SimpleChannelInboundHandler releases msg after channelRead0 returns, so the extra retain
		// keeps it alive for the next handler.
		if (!fireNext) {
			logger.info(ctx.channel().id().asShortText() + " 登录handler未处理！交给下一个handler处理");
			ctx.fireChannelRead(ReferenceCountUtil.retain(msg));
		} else {
			logger.info(ctx.channel().id().asShortText() + " 登录handler已处理过！");
		}
	}
	
	/**
	 * 鉴权处理
	 * 
	 * @param session 会话
	 * @param ctx channel handler 上下文
	 * @param msg 消息
	 * @return AuthAfterResult 认证结果
	 * @throws Exception 异常
	 */
	private AuthAfterResult authorize(Session session, ChannelHandlerContext ctx, T msg) throws Exception {
		// allow stays false unless a branch below sets it, so missing credentials or an exception
		// before the check mean denial.
		boolean allow = false;
		String clientId = null;
		String instancceId = null;
		String errorMessage = null;
		Map<String, String> map = this.buildParams(ctx, msg);
		String appKey = map.get(APP_KEY);
		// Credentials may arrive URL-encoded, so each non-blank value is decoded as UTF-8 before
		// use.
		if (StringUtils.isNotBlank(appKey)) {
			appKey = URLDecoder.decode(appKey, "UTF-8");
		}
		String token = map.get(TOKEN);
		if (StringUtils.isNotBlank(token)) {
			token = URLDecoder.decode(token, "UTF-8");
		}
		try {
			if (this.authHandler != null) {
				if (StringUtils.isNotBlank(token) && StringUtils.isNotBlank(appKey)) {
					// Both token and appKey must be non-blank, or the AuthHandler is never called
					// and the login is denied.
					ConnectInfo connectInfo = Utils.build(ctx.channel());
					AuthHandler.AuthorizeResult result = authHandler.authorize(connectInfo, new LoginMessage(appKey, token));
					// The token is stored on the channel whatever the authorization result.
					ctx.channel().attr(CateyeConstants.TOKEN).set(token);
					allow = result.isAllow();
					if (allow) {
						clientId = result.getClientId();
						instancceId = result.getInstancceId();
					}
				}
			} else {
				allow = true;
				clientId = session.getId();
			}
			if (allow) {
				sessionManager.bindClient(session.getId(), clientId, instancceId);
			}
		} catch (Exception e) {
			errorMessage = e.getMessage();
			logger.error(errorMessage, e);
		} catch (Throwable e) {
			authAfter(session, ctx, msg, map, allow, errorMessage);
			throw e;
		}
		return authAfter(session, ctx, msg, map, allow, errorMessage);
	}
	
	/**
	 * Completes a login attempt. On denial it returns ok=false with returnResult=true, so the
	 * message is not forwarded. On success returnResult comes from authSuccess.
	 */
	public AuthAfterResult authAfter(Session session, ChannelHandlerContext ctx, T msg, Map<String, String> map,
			boolean allow, String errorMessage) throws Exception {
		if (!allow) {
			ctx.fireUserEventTriggered(new AuthFail());
			// authFail's result decides whether the connection stays open; the default false
			// closes it.
			if (!authFail(session, ctx, msg, map, errorMessage)) {
				logger.warn("非法访问：{}", ctx);
				ctx.close();
			}
			return new AuthAfterResult(allow, true);
		}
		// Each authenticated session is subscribed to the fixed topic "/service/msg".
		sessionManager.addTopic(session.getId(), "/service/msg");
		ctx.channel().attr(CateyeConstants.logined).set("success");
		boolean returnResult = authSuccess(session, ctx, msg);
		ctx.fireUserEventTriggered(new AuthSuccess());
		return new AuthAfterResult(allow, returnResult);
	}
	
	/**
	 * Reuses the session cached on the channel only while it is active. Otherwise it builds an id
	 * from the message and creates or reattaches a session.
	 */
	protected Session getSession(ChannelHandlerContext ctx, T msg) {
		Session session = ctx.channel().attr(CateyeConstants.SESSION).get();
		if (session != null && session.isActive()) {
			return session;
		}
		String sessionId = generateSessionId(ctx, msg);
		return this.createSession(ctx, sessionId);
	}
	
	/**
	 * 生成session id
	 * 
	 * @param ctx channel handler 上下文
	 * @param msg 消息
	 * @return session id
	 */
	protected abstract String generateSessionId(ChannelHandlerContext ctx, T msg);
	
	/**
	 * 构建参数
	 * 
	 * @param ctx channel handler 上下文
	 * @param msg 消息
	 * @return Map key-value map集合
	 */
	protected abstract Map<String, String> buildParams(ChannelHandlerContext ctx, T msg);
	
	/**
	 * 拒绝登录！ 不继续执行鉴权！
	 * 
	 * @return 是否拒绝
	 */
	protected abstract boolean rejectAndNotContinue(ChannelHandlerContext ctx, Session session, T msg);
	
	/**
	 * 鉴权成功!
	 * 
	 * @return 是否已处理（为false时交给下一个handler）
	 * @throws Exception
	 */
	protected boolean authSuccess(Session session, ChannelHandlerContext ctx, T msg) throws Exception {
		// Default false means a successful login message is forwarded to the next handler.
		return false;
	}

	/**
	 * 鉴权失败
	 * 
	 * @return 是否保留连接（为false时关闭连接）
	 * @throws Exception
	 */
	protected boolean authFail(Session session, ChannelHandlerContext ctx, T msg, Map<String, String> map, String errorMsg)
			throws Exception {
		// Default false closes the connection after a failed login.
		return false;
	}
	
	/**
	 * If the manager already holds an active session for this id, the channel is attached to it.
	 * An existing connection with the channel's short id is refreshed; otherwise a new connection
	 * is added. Failing that, a new session is created with this channel as its first connection
	 * and saved.
	 */
	private Session createSession(ChannelHandlerContext ctx, String id) {
		ctx.channel().attr(CateyeConstants.SESSIONID).set(id);
		Session session = sessionManager.get(id);
		if (session != null && session.isActive()) {
			synchronized (session) {
				Connect connect = session.getConnect(ctx.channel().id().asShortText());
				if (connect != null) {
					session.refresh(connect.getId());
				} else {
					serverAcceptor.newConnect(session, ctx.channel());
				}
			}
		} else {
			synchronized (id) {
				session = serverAcceptor.newSession(id, ctx.channel());
				serverAcceptor.newConnect(session, ctx.channel());
				sessionManager.save(session);
			}
		}
		return session;
	}
	
	/**
	 * ok records whether the login was allowed; returnResult records whether the message was fully
	 * handled and must not be forwarded.
	 */
	protected class AuthAfterResult {

		private boolean ok;
		private boolean returnResult;

		public AuthAfterResult(boolean ok, boolean returnResult) {
			this.ok = ok;
			this.returnResult = returnResult;
		}

		public boolean isOk() {
			return ok;
		}

		public void setOk(boolean ok) {
			this.ok = ok;
		}

		public boolean isReturnResult() {
			return returnResult;
		}

		public void setReturnResult(boolean returnResult) {
			this.returnResult = returnResult;
		}
	}
}
