/*
 * Sends heartbeats on idle connections and closes connections that stay silent, on top of Netty's
 * idle detection. Each idle event first runs idleStateEvent. On reader idle it builds a ping
 * suited to the client's transport, sends it, and counts pings in a channel attribute. On writer
 * idle it counts writer-idle periods instead. Once every enabled limit is reached, canClose lets
 * sendClose close the channel. With login checking on, channelActive schedules a check five
 * seconds later that closes channels not marked as logged in.
 */
package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.Transport;
import com.ls.fw.cateye.socket.constants.CateyeConstants;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.packet.BinaryPacket;
import com.ls.fw.cateye.socket.protocol.Nameable;
import com.ls.fw.cateye.socket.utils.StringUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.ChannelInputShutdownReadComplete;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 連接空閒處理器
 */
public class DefaultIdleStateHandler extends IdleStateHandler implements Nameable {
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	public static final int READ_IDLE_TIME = 60;
    public static final int WRITE_IDLE_TIME = 60;
    public static final byte PING_MSG = 1;
    public static final byte PONG_MSG = 2;
    public static final byte CUSTOM_MSG = 3;
    /**
     * PING and PONG are one-byte markers; the SEQUENCE buffers wrap copies as unreleasable, so one
     * shared buffer can be written many times without Netty's release after a write freeing it.
     */
    public static final byte[] PING;
    public static final byte[] PONG;
    public static final ByteBuf PING_SEQUENCE;
    public static final ByteBuf PONG_SEQUENCE;

    static {
        PING = new byte[]{PING_MSG};
        PONG = new byte[]{PONG_MSG};
        PING_SEQUENCE = Unpooled.unreleasableBuffer(Unpooled.copiedBuffer(PING));
        PONG_SEQUENCE = Unpooled.unreleasableBuffer(Unpooled.copiedBuffer(PONG));
    }

    protected final boolean pong;
    protected final boolean checkLogin;
    /**
     * Idle limits; a value of 0 or less disables that counter both in canClose and in
     * idleStateEvent.
     */
    protected final int closeReaderIdleTimes;
    protected final int closeWriterIdleTimes;

    // 為nameable介面提供name和setName
    private String name = "idle";

    protected String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
    /**
	 * @param readerIdleTime
	 *            讀超時(秒),讀空閒時發送ping
	 * @param writerIdleTime
	 *            寫超時(秒)
	 * @param closeReaderIdleMaxTimes
	 *            最大ping次數,超出次數後無任何資料交流 即將強制關閉連結
	 * @param closeWriterIdleMaxTimes
	 *            最大寫空閒次數,超出次數後無任何資料交流,即將強制關閉連結
	 *            <p>
	 *            <b>closeReaderIdleMaxTimes|closeWriterIdleMaxTimes 都是小於等於0,即可禁止關閉邏輯
	 *            </b>
	 *            </p>
	 * @param pong
	 * @param checkLogin
	 *            是否檢查連線後是否登錄
	 */
    public DefaultIdleStateHandler(long readerIdleTime, long writerIdleTime,
                                   int closeReaderIdleMaxTimes, int closeWriterIdleMaxTimes,
                                   boolean pong, boolean checkLogin) {
        // Times are in seconds; an all-idle time of 0 turns off ALL_IDLE events in Netty, so
        // handlerAllIdle is not reached with these settings.
        super(readerIdleTime, writerIdleTime, 0, TimeUnit.SECONDS);
        this.pong = pong;
        this.checkLogin = checkLogin;
        this.closeReaderIdleTimes = closeReaderIdleMaxTimes;
        this.closeWriterIdleTimes = closeWriterIdleMaxTimes;
    }

    /**
     * Login check on and both close limits -1, so idle connections are pinged but never closed by
     * the limits.
     */
    public DefaultIdleStateHandler() {
        this(true, -1, -1);
    }

    public DefaultIdleStateHandler(boolean check, int closeReaderIdleTimes,
                                   int closeWriterIdleTimes) {
        // Uses the 60-second idle periods and pong set to true.
        this(READ_IDLE_TIME, WRITE_IDLE_TIME, closeReaderIdleTimes,
                closeWriterIdleTimes, true, check);
    }


    /**
	 * 定時狀態監測
	 */
	@Override
	protected void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {
		// The built-in ping and close logic runs before the overridable hooks; since
		// super.channelIdle is not called, the idle event is not forwarded to later handlers.
		idleStateEvent(ctx, e);

		switch (e.state()){
			case READER_IDLE:
				handlerReaderIdle(ctx, e);
			 	break;
			case WRITER_IDLE:
				handlerWriterIdle(ctx, e);
				break;
			case ALL_IDLE:
				handlerAllIdle(ctx, e);
				break;
			default:
				break;
		}
	}

	/**
	 * Empty hooks for subclasses, called after idleStateEvent has run.
	 */
	protected void handlerReaderIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {
	}

	protected void handlerWriterIdle(ChannelHandlerContext ctx, IdleStateEvent e) {
	}

	protected void handlerAllIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {
	}

	@Override
	public void userEventTriggered(final ChannelHandlerContext ctx, Object evt) throws Exception {
		if (evt instanceof ChannelInputShutdownReadComplete) {
			// When input is shut down, the channel is closed.
			ctx.channel().close();
		}
		// The event is still passed on after closing, so later handlers see it too.
		super.userEventTriggered(ctx, evt);
	}

	/**
	 * 根據客戶端傳輸方式生成ping包: TCP 用二進制包, 長連接用 websocket ping 幀,
	 * 其他情況返回 null, 不發送ping
	 */
	protected Object pingPacket(ChannelHandlerContext ctx, IdleStateEvent evt) {
		// Either attribute may be unset; the null-tolerant compare and the null check below treat
		// that as no ping.
		String confirmType = ctx.channel().attr(CateyeConstants.CLIENT_TRANSPORT).get();
		Boolean longConnect = ctx.channel().attr(CateyeConstants.LONG_CONNECT).get();

		// TCP wins: a TCP client gets a BinaryPacket with the PING command and one-byte body even
		// when LONG_CONNECT is also true.
		if (StringUtils.equals(confirmType, Transport.TCP.getValue())) {
			return new BinaryPacket(PacketCmd.PING.getValue(), PING);
		} else if (longConnect!=null && true == longConnect){
			return new PingWebSocketFrame(PING_SEQUENCE);
		}
		return null;
	}

	/**
	 * 判斷是否關閉 <br>
	 * 如果同時設定了closeReaderIdleTimes和closeWriterIdleTimes,那麼都判斷 , 全都<br>
	 * 達到的情況下,才會關閉
	 */
	private boolean canClose(ChannelHandlerContext ctx, IdleStateEvent evt) {
		// target counts enabled limits and sum counts reached ones; a missing counter counts as
		// not reached. E.g. closeReaderIdleTimes=3, closeWriterIdleTimes=0, READER_IDLE_TIMES=3
		// gives target 1, sum 1, so true; with both limits 0 or less, target is 0 and the result
		// is false.
		int sum = 0;
		int target = 0;
		if (closeReaderIdleTimes > 0) {
			++target;
			Integer count = ctx.channel().attr(CateyeConstants.READER_IDLE_TIMES).get();
			if (null != count) {
				if (count >= closeReaderIdleTimes) {// 說明可以關閉
					++sum;
				}
			}
		}

		if (closeWriterIdleTimes > 0) {
			++target;
			Integer count = ctx.channel().attr(CateyeConstants.WRITE_IDLE_TIMES).get();
			if (null != count) {
				if (count >= closeWriterIdleTimes) {// 說明可以關閉
					++sum;
				}
			}
		}

		return target > 0 ? sum >= target : false;
	}

	private void sendClose(ChannelHandlerContext ctx, IdleStateEvent evt) {
		boolean canClose = true;
		// Reads CLOSE_WRITE_ONCE under the channel's lock; when it is true the close is skipped
		// and the connection stays open.
		synchronized (ctx.channel()) {
			Boolean closeWriteOnce = ctx.channel().attr(CateyeConstants.CLOSE_WRITE_ONCE).get();
			canClose = null != closeWriteOnce && true == closeWriteOnce ? false : true;
		}

		if (canClose) {
			try {
				logger.warn("{} 超過限制時間未有數據交流，即將强制關閉", ctx.channel().id().asShortText());
				ctx.channel().close();
			} catch (Exception e) {
				// A failure while closing goes into the pipeline's exception handling rather than
				// back to the idle timer.
				ctx.fireExceptionCaught(e);
			}
		}
	}

	protected void idleStateEvent(final ChannelHandlerContext ctx, IdleStateEvent evt) throws Exception {
		// 如果讀通道處於空閒狀態，說明沒有接收到心跳命令
		if (evt.state() == IdleState.READER_IDLE && ctx.channel().isActive()) {
			Object pingPacket = this.pingPacket(ctx, evt);
			if (null != pingPacket) {
				boolean willSend = true;
				// The limit is checked before the counter grows. With a limit of 3, pings go out
				// on the first three reader-idle events (counts 1, 2, 3) and the fourth event
				// closes the channel.
				if (canClose(ctx, evt)) {// 達到上限則關閉,否則發送ping
					sendClose(ctx, evt);
					willSend = false;
				}
				if (willSend) {
					// The ping counter is only kept when a reader limit is set.
					if (closeReaderIdleTimes > 0) {
						Integer count = ctx.channel().attr(CateyeConstants.READER_IDLE_TIMES).get();
						count = null != count ? (count + 1) : 1;
						ctx.channel().attr(CateyeConstants.READER_IDLE_TIMES).set(count);
					}
					// 發送心跳
					ctx.channel().writeAndFlush(pingPacket).addListener(new ChannelFutureListener() {

						@Override
						public void operationComplete(ChannelFuture future) {
							if (!future.isSuccess()) {
								logger.error(" ping send failed, will close this connect.", future.cause());
								try {
									// A failed ping reuses the input-shutdown path, which closes
									// the channel and forwards that event.
									DefaultIdleStateHandler.this.userEventTriggered(ctx, ChannelInputShutdownReadComplete.INSTANCE);
								} catch (Exception e) {
									ctx.fireExceptionCaught(e);
								}
							} else {
								if (logger.isDebugEnabled()) {
									logger.debug(" send ping to " + ctx.channel().toString() + " for " + evt.state().toString() + " success!");
								}
							}
						}
					});
				}
			} else {// 當前傳輸方式無需發送ping
				if (logger.isDebugEnabled()) {
					logger.debug(" 忽略发送  ping to " + ctx.channel().toString() + " for " + evt.state().toString() + "!");
				}
			}
		} else if (evt.state() == IdleState.WRITER_IDLE && ctx.channel().isActive() && closeWriterIdleTimes > 0) {
			if (canClose(ctx, evt)) {// 達到上限則關閉,否則累加寫空閒次數
				sendClose(ctx, evt);
			} else {
				Integer count = ctx.channel().attr(CateyeConstants.WRITE_IDLE_TIMES).get();
				count = null != count ? (count + 1) : 1;
				ctx.channel().attr(CateyeConstants.WRITE_IDLE_TIMES).set(count);
			}
		}
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		if (this.checkLogin) {
			// Runs on the channel's own executor five seconds after activation.
			ctx.executor().schedule(new ConnectionTerminator(ctx), 5, TimeUnit.SECONDS);
		}
		super.channelActive(ctx);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
	}

	private class ConnectionTerminator implements Runnable {
		private final ChannelHandlerContext ctx;

		public ConnectionTerminator(ChannelHandlerContext ctx) {
			this.ctx = ctx;
		}

		@Override
		public void run() {
			// Any value other than the string "success" in the logined attribute, null included,
			// closes the channel.
			if (!"success".equals(ctx.channel().attr(CateyeConstants.logined).get())) {
				ctx.channel().close();
				logger.info("客户端[" + ctx.channel() + "] 長時間未登錄，强制斷開！");
			}
		}
	}

}
