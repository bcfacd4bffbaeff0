/*
 * Handles MESSAGE packets: converts the raw packet into an ImMessage, hands it to the selected
 * chat processors, queues it on the connection's message queue and lets a subclass decide whether
 * to answer. A non-null body from the subclass turns the same message object into an ACK that is
 * returned as the reply; null means no reply is sent.
 */
package com.ls.fw.cateye.im.cmd;

import com.ls.fw.cateye.im.cmd.processor.ChatCmdProcessor;
import com.ls.fw.cateye.im.message.ImBody;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.im.processor.MsgQueueRunnable;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.ChannelBody;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.socket.utils.StringUtils;
import com.ls.fw.cateye.support.MsgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 是针对消息指令的处理的抽象类  指令 PacketCmd.MESSAGE
 */
public abstract class AbstractChatHandler extends AbstractImCmdHandler {
    /**
     * Processor names passed to getProcessorNotEqualName, which picks the ChatCmdProcessor
     * instances run synchronously in handler.
     */
    static final Set<String> set = new HashSet<>();
    static {
        set.add("base_async_chat_message_processor");
    }

    @Override
    public int command() {
        return PacketCmd.MESSAGE.getValue();
    }

    /**
     * Body data becomes a string via convertStr and then an ImMessageBody; a missing body or blank
     * data leaves the body's data null, and the channel is kept as the type only when the body is
     * a ChannelBody.
     */
    protected ImMessage convert(Connect connect, BaseMessage message){

        String data = null;
        if (null != message.getBody()) {
            data = convertStr(message.getBody().getData());
        }

        ImMessage imMessage = new ImMessage(message.getSynSeq(), message.getCmd(), null);

        String type = null;
        if (message.getBody() instanceof ChannelBody) {
            type = ((ChannelBody) message.getBody()).getChannel();
        }
        ImBody body = null;
        if (StringUtils.isNotBlank(data)) {
            ImMessageBody imMessageBody = MsgUtils.convertImMessageBody(data);
            body = new ImBody(imMessageBody, type, null);
        } else {
            body = new ImBody(null, type, null);
        }
        imMessage.setBody(body);
        return imMessage;
    }

    @Override
    public BaseMessage handler(BaseMessage baseMessage, Connect connect) throws Exception {
        ImMessage imMessage = convert(connect, baseMessage);

        //非持久化处理器
        List<ChatCmdProcessor> msgProcessorNotEqualName = getProcessorNotEqualName(set,ChatCmdProcessor.class);
        if (msgProcessorNotEqualName != null && !msgProcessorNotEqualName.isEmpty()){
            for (ChatCmdProcessor msgProcessor : msgProcessorNotEqualName) {
                msgProcessor.handler(imMessage, connect);
            }
        }
        // The queue exists only after authSuccess in ImConnectHandlerImpl has put it in the
        // session, so earlier messages skip this step; each message also resubmits the runnable to
        // its executor.
        MsgQueueRunnable msgQueue = (MsgQueueRunnable) connect.getSession().get("msg_queue");
        if (msgQueue != null) {
            msgQueue.addMsg(imMessage);
            msgQueue.executor.execute(msgQueue);
        }

        //如果有持久化的需要，而且不是其他服务器转发的消息需要进行该操作
        ImMessageBody responseBody= handler(imMessage, connect);
        if (responseBody != null){
            //修改接受到消息的消息体为了返回给消息发送端
            imMessage.getBody().setData(responseBody);
            imMessage.setCmd(PacketCmd.ACK);
            return imMessage;
        }
        return null;
    }

    /**
     * 该处理是处理一些持久化逻辑或者选择性消息转发逻辑
     * @param imMessage
     * @param connect
     * @return
     * @throws Exception
     */
    protected abstract ImMessageBody handler(ImMessage imMessage, Connect connect) throws Exception;

}
