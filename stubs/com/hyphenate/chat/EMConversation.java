package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.ls.fw.cateye.im.client.ImClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A conversation, over the chat core's EMAConversation; its messages come from ImClient's store.
 */
public class EMConversation {

    /** Conversation types; System is this project's addition for system notices. */
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom, System
    }

    private final EMAConversation conversation;

    EMConversation(EMAConversation conversation) {
        this.conversation = conversation;
    }

    public String conversationId() {
        return conversation.conversationId();
    }

    /** The user, group or room id the conversation is with. */
    public String targetId() {
        return conversation.getTargetId();
    }

    public EMConversationType getType() {
        switch (conversation._getType()) {
            case GROUPCHAT:
            case DISCUSSIONGROUP:
                return EMConversationType.GroupChat;
            case CHATROOM:
                return EMConversationType.ChatRoom;
            case SYSTEM:
                return EMConversationType.System;
            default:
                return EMConversationType.Chat;
        }
    }

    /** True for group chats and chat rooms. */
    public boolean isGroup() {
        EMConversationType type = getType();
        return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom;
    }

    public long updateTime() {
        return conversation.getUpdateTime();
    }

    public int getUnreadMsgCount() {
        return conversation.unreadMessagesCount();
    }

    /** The stored messages of the conversation, oldest first. */
    public List<EMMessage> getAllMessages() {
        ImClient client = ImClient.getInstance();
        int count = client.getDbManager().countMsgByConvatsion(conversationId());
        List<EMMessage> messages = new ArrayList<>();
        if (count > 0) {
            for (EMAMessage message : client.nativeLoadMoreMessages(conversationId(), null, count, 0)) {
                if (message != null) {
                    messages.add(new EMMessage(message));
                }
            }
        }
        return messages;
    }

    /** The newest stored message, or null. */
    public EMMessage getLastMessage() {
        EMAMessage message = conversation.latestMessage();
        return message != null ? new EMMessage(message) : null;
    }

    public void markAllMessagesAsRead() {
        conversation.markAllMessagesAsRead(true);
    }

    public void clearAllMessages() {
        conversation.clearAllMessages();
    }
}
