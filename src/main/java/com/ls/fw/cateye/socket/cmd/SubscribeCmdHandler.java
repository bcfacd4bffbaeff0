/*
 * Handles the subscribe command. It reads the channel and a client id from a ChannelBody, records
 * a Topic on the connection's session, and then delegates to the subclass's subscribe method.
 */
package com.ls.fw.cateye.socket.cmd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.BaseMessage;
import com.ls.fw.cateye.socket.message.body.Body;
import com.ls.fw.cateye.socket.message.body.ChannelBody;
import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.protocol.Connect;

/**
 * 订阅指令处理
 *
 */
public abstract class SubscribeCmdHandler extends AbstractCmdHandler{

    public int command() {
        return PacketCmd.SUBSCRIBE.getValue();
    }

    public BaseMessage handler(BaseMessage message,Connect connect) throws Exception {
        Body body = message.getBody();
        String channel = null;
        String clientId = null;
        if(body!=null && body instanceof ChannelBody){
            ChannelBody channelBody = (ChannelBody)body;
            channel = channelBody.getChannel();
            // The data must be a String or null; any other type throws ClassCastException. For
            // example, the JSON {"id":"c1"} gives clientId "c1".
            String data = (String)channelBody.getData();
            if(data!=null){
            	JSONObject obj = JSON.parseObject(data);
            	if(obj!=null){
            		clientId = obj.getString("id");
            	}
            }
        }
        // The Topic is built even when the channel or clientId is null, for example when the body
        // is not a ChannelBody.
        Topic topic = new Topic(clientId,channel);
        // When connect is null, nothing is recorded on the session, but subscribe is still called
        // with null.
        if(connect != null) {
        	connect.getSession().addTopic( topic );
        }
        
        return subscribe(connect,message,topic);
    }

    protected abstract BaseMessage subscribe(Connect connect, BaseMessage message, Topic topic );

}
