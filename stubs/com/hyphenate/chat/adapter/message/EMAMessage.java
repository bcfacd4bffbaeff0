package com.hyphenate.chat.adapter.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.hyphenate.chat.adapter.EMACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * A message: ids, sender and receiver, conversation, chat type, direction and status (ordinals),
 * times, read flag, extension attributes and bodies. ImClient keeps it as JSON in its local store,
 * the bodies under "list".
 */
public class EMAMessage {

    public enum EMAChatType {
        SINGLE, GROUP, CHATROOM
    }

    public enum EMADirection {
        SEND, RECEIVE
    }

    public enum EMAMessageStatus {
        NEW, DELIVERING, SUCCESS, FAIL
    }

    private String msgId;
    private String from;
    private String to;
    private String conversationId;
    private int conversationType;
    private int chatType;
    private int direction;
    private int status;
    private long timeStamp;
    private long localTime;
    private boolean read;
    private Map<String, Object> attrs = new HashMap<>();
    private List<EMAMessageBody> list = new ArrayList<>();
    private int progress;
    private EMACallback callback;

    public String msgId() {
        return msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String from() {
        return from;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String to() {
        return to;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String conversationId() {
        return conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public EMAChatType chatType() {
        EMAChatType[] types = EMAChatType.values();
        return chatType >= 0 && chatType < types.length ? types[chatType] : EMAChatType.SINGLE;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @JSONField(deserialize = false)
    public void setChatType(EMAChatType chatType) {
        this.chatType = chatType.ordinal();
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long timeStamp() {
        return timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** The extension attributes. */
    public Map<String, Object> ext() {
        return attrs;
    }

    @JSONField(name = "ext")
    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setExt(Map<String, Object> ext) {
        this.attrs = ext != null ? ext : new HashMap<String, Object>();
    }

    public void setAttribute(String key, boolean value) {
        attrs.put(key, value);
    }

    /**
     * Appends the attribute (or def when it is absent) to out, as text; returns whether it was
     * present.
     */
    public boolean getStringAttribute(String key, String def, StringBuilder out) {
        Object value = attrs.get(key);
        out.append(value != null ? String.valueOf(value) : def);
        return value != null;
    }

    /**
     * The attribute as a boolean (a Boolean or the text "true"/"false"), or def when it is absent;
     * the result is also stored in out.
     */
    public boolean getBooleanAttribute(String key, boolean def, AtomicBoolean out) {
        Object value = attrs.get(key);
        boolean result = def;
        if (value instanceof Boolean) {
            result = (Boolean) value;
        } else if (value != null) {
            result = Boolean.parseBoolean(String.valueOf(value));
        }
        out.set(result);
        return result;
    }

    public List<EMAMessageBody> bodies() {
        return list;
    }

    /** The first body, or null. */
    public EMAMessageBody body() {
        return list.isEmpty() ? null : list.get(0);
    }

    public void addBody(EMAMessageBody body) {
        list.add(body);
    }

    public List<EMAMessageBody> getList() {
        return list;
    }

    /** Bodies are read back from JSON by ImUtils.convertMsg, each as its own class. */
    @JSONField(deserialize = false)
    public void setList(List<EMAMessageBody> list) {
        this.list = list;
    }

    public int progress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @JSONField(serialize = false)
    public EMACallback getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "EMAMessage [msgId=" + msgId + ", from=" + from + ", to=" + to + ", conversationId=" + conversationId
                + ", chatType=" + chatType + ", direction=" + direction + ", status=" + status + ", bodies=" + list.size() + "]";
    }
}
