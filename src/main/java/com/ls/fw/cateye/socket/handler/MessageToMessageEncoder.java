package com.ls.fw.cateye.socket.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.EncoderException;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.concurrent.PromiseCombiner;
import io.netty.util.internal.TypeParameterMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes outbound messages of type I into other messages, like netty's MessageToMessageEncoder,
 * except that a message which encodes to nothing goes to {@link #handlOutputIsEmpty} first; only
 * when that hook does not take it is the usual EncoderException thrown.
 */
public abstract class MessageToMessageEncoder<I> extends ChannelOutboundHandlerAdapter {

    private final TypeParameterMatcher matcher;

    protected MessageToMessageEncoder() {
        matcher = TypeParameterMatcher.find(this, MessageToMessageEncoder.class, "I");
    }

    public boolean acceptOutboundMessage(Object msg) throws Exception {
        return matcher.match(msg);
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        List<Object> out = null;
        try {
            if (acceptOutboundMessage(msg)) {
                out = new ArrayList<>();
                @SuppressWarnings("unchecked")
                I cast = (I) msg;
                try {
                    encode(ctx, cast, out);
                } finally {
                    // Released even when encode throws. encode must retain anything it adds to out
                    // that shares msg's buffers.
                    ReferenceCountUtil.release(cast);
                }
                if (out.isEmpty()) {
                    // With out nulled, the finally block writes nothing, so the hook alone
                    // completes the promise.
                    out = null;
                    // msg was released above, so for reference-counted messages the hook must not
                    // read their content.
                    if (!handlOutputIsEmpty(ctx, msg, promise)) {
                        throw new EncoderException(getClass().getSimpleName() + " must produce at least one message.");
                    }
                }
            } else {
                // Messages of other types pass through untouched with the caller's promise.
                ctx.write(msg, promise);
            }
        } catch (EncoderException e) {
            // Rethrown as is, so it is not wrapped a second time.
            throw e;
        } catch (Throwable t) {
            throw new EncoderException(t);
        } finally {
            if (out != null) {
                // A single message reuses the caller's promise directly.
                if (out.size() == 1) {
                    ctx.write(out.get(0), promise);
                } else {
                    // Several writes are combined, so the promise completes after all of them and
                    // fails if any fails.
                    PromiseCombiner combiner = new PromiseCombiner(ctx.executor());
                    for (Object o : out) {
                        combiner.add(ctx.write(o));
                    }
                    combiner.finish(promise);
                }
            }
        }
    }

    /**
     * Called when {@link #encode} produced nothing for msg. Returns true when msg has been dealt
     * with here; false makes write fail with an EncoderException.
     */
    protected boolean handlOutputIsEmpty(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        return false;
    }

    protected abstract void encode(ChannelHandlerContext ctx, I msg, List<Object> out) throws Exception;
}
