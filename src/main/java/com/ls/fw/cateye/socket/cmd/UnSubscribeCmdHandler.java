/*
 * Handles the unsubscribe command. It reads the channel from a ChannelBody, removes that channel
 * from the connection's session, and then delegates to the subclass's unsubscribe method with a
 * Topic built from the channel alone.
 */
package com.ls.fw.cateye.socket.cmd;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.message.body.ChannelBody;
import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 取消订阅指令
 *
 */
public abstract class UnSubscribeCmdHandler extends AbstractCmdHandler{

    public int command() {
        return PacketCmd.UNSUBSCRIBE.getValue();
    }

    public BaseMessage handler(BaseMessage message,Connect connect) throws Exception {
        Body body = message.getBody();
        String channel = null;
        if(body!=null && body instanceof ChannelBody){
            ChannelBody channelBody = (ChannelBody)body;
            channel = channelBody.getChannel();
        }
        // The Topic carries no client id. Session removal is keyed by the channel string, not by
        // this Topic.
        Topic topic = new Topic(channel);
        // When connect is null, session removal is skipped, but unsubscribe still runs.
        if(connect != null) {
        	connect.getSession().removeTopic( channel );
        }
        return unsubscribe(connect,message,topic);
    }

    protected abstract BaseMessage unsubscribe(Connect connect, BaseMessage message, Topic topic );


}
