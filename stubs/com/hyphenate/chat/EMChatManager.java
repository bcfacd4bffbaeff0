package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAConversation;
import com.ls.fw.cateye.im.client.ImClient;

import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Conversations of the logged-in user.
 */
public class EMChatManager {

    EMChatManager() {
    }

    /** Every conversation, by id, with message and unread counts fresh from the local store. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = new Hashtable<>();
        for (EMAConversation conversation : ImClient.getInstance().nativeGetConversations()) {
            conversations.put(conversation.conversationId(), new EMConversation(conversation));
        }
        return conversations;
    }

    /**
     * The conversation with a user, group or room id (or a full conversation id) of that type, or
     * null when there is none.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        EMAConversation conversation = ImClient.getInstance().nativeConversationWithType(id, toAdapterType(type), false);
        return conversation != null ? new EMConversation(conversation) : null;
    }

    public boolean deleteConversation(String conversationId, boolean deleteMessages) {
        boolean exists = ImClient.getInstance().getConversation(conversationId) != null;
        ImClient.getInstance().removeConversation(conversationId, deleteMessages);
        return exists;
    }

    private static EMAConversation.EMAConversationType toAdapterType(EMConversation.EMConversationType type) {
        switch (type) {
            case GroupChat:
                return EMAConversation.EMAConversationType.GROUPCHAT;
            case ChatRoom:
                return EMAConversation.EMAConversationType.CHATROOM;
            case System:
                return EMAConversation.EMAConversationType.SYSTEM;
            default:
                return EMAConversation.EMAConversationType.CHAT;
        }
    }
}
