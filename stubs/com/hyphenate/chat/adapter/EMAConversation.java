package com.hyphenate.chat.adapter;

import com.hyphenate.chat.adapter.message.EMAMessage;
import com.ls.fw.cateye.im.client.ImClient;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * A conversation: id ("#type#_target"), target, type (an EMAConversationType ordinal), times and
 * counts. ImClient keeps it as JSON in its local store; the message calls go to ImClient.
 */
public class EMAConversation {

    public enum EMAConversationType {
        CHAT, GROUPCHAT, CHATROOM, DISCUSSIONGROUP, SYSTEM
    }

    private String conversationId;
    private String targetId;
    private int conversationType;
    private long createTime;
    private long updateTime;
    private int messagesCount;
    private int unreadMessagesCount;

    public String conversationId() {
        return conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public EMAConversationType _getType() {
        EMAConversationType[] types = EMAConversationType.values();
        return conversationType >= 0 && conversationType < types.length ? types[conversationType] : EMAConversationType.CHAT;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int messagesCount() {
        return messagesCount;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public int unreadMessagesCount() {
        return unreadMessagesCount;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount) {
        this.unreadMessagesCount = unreadMessagesCount;
    }

    /** Deletes the conversation's messages from the local store (and asks the server to). */
    public boolean clearAllMessages() {
        return ImClient.getInstance().nativeClearAllMessages(conversationId);
    }

    /** The newest stored message, or null. */
    public EMAMessage latestMessage() {
        return ImClient.getInstance().nativeLatestMessage(conversationId);
    }

    public boolean markAllMessagesAsRead(boolean read) {
        return ImClient.getInstance().nativeMarkAllMessagesAsRead(conversationId, read);
    }

    @Override
    public String toString() {
        return "EMAConversation [conversationId=" + conversationId + ", targetId=" + targetId + ", type="
                + conversationType + ", messages=" + messagesCount + ", unread=" + unreadMessagesCount + "]";
    }
}
