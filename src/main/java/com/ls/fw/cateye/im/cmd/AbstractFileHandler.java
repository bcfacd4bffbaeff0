/*
 * Handles FILE packets in the same order as the chat handler: convert the packet to an
 * ImFileMessage carrying the file name and data, run the selected file processors, queue it on the
 * connection's file queue, then ask the subclass for a response body. When that body is non-null
 * the message is rewritten as an ACK and returned to the sender; otherwise nothing is sent back.
 */
package com.ls.fw.cateye.im.cmd;

import com.ls.fw.cateye.im.cmd.processor.FileCmdProcessor;
import com.ls.fw.cateye.im.message.ImBody;
import com.ls.fw.cateye.im.message.ImFileMessage;
import com.ls.fw.cateye.im.processor.FileQueueRunnable;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.BaseFileMessage;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.ChannelBody;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.socket.utils.StringUtils;
import com.ls.fw.cateye.support.MsgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 是针对文件指令的处理的抽象类  指令 PacketCmd.FILE
 */
public abstract class AbstractFileHandler extends AbstractImCmdHandler {
    /**
     * Processor names given to getProcessorNotEqualName when choosing the FileCmdProcessor
     * instances run in handler.
     */
    static final Set<String> set = new HashSet<>();
    static {
        set.add("base_async_file_message_processor");
    }

    @Override
    public int command() {
        return PacketCmd.FILE.getValue();
    }

    protected ImFileMessage convert(Connect connect, BaseMessage baseMessage){
        // The packet must be a BaseFileMessage, otherwise this cast throws ClassCastException
        // before any processing.
        BaseFileMessage message = (BaseFileMessage) baseMessage;
        String data = null;
        if (null != message.getBody()) {
            data = convertStr(baseMessage.getBody().getData());
        }

        // The command is left null here; it is only set, to ACK, when a response body is returned.
        ImFileMessage imMessage = new ImFileMessage(message.getSynSeq(), null, message.getName(), message.getFileData());

        String type = null;
        if (baseMessage.getBody() instanceof ChannelBody) {
            type = ((ChannelBody) baseMessage.getBody()).getChannel();
        }
        ImBody body = null;
        // Blank or missing data yields a body with null data, while the channel type is still
        // kept.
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
        ImFileMessage imMessage = convert(connect, baseMessage);

        //非持久化处理器
        List<FileCmdProcessor> msgProcessorNotEqualName = getProcessorNotEqualName(set,FileCmdProcessor.class);
        if (msgProcessorNotEqualName != null && !msgProcessorNotEqualName.isEmpty()){
            for (FileCmdProcessor msgProcessor : msgProcessorNotEqualName) {
                msgProcessor.handler(imMessage, connect);
            }
        }
        // Present only once authSuccess has stored a FileQueueRunnable in the session; the
        // runnable is submitted again for every file received.
        FileQueueRunnable fileQueue = (FileQueueRunnable) connect.getSession().get("file_queue");
        if (fileQueue != null) {
            fileQueue.addMsg(imMessage);
            fileQueue.executor.execute(fileQueue);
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
    protected abstract ImMessageBody handler(ImFileMessage imMessage, Connect connect) throws Exception;

}
