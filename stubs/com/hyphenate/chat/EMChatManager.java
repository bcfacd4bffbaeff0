package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.ls.fw.cateye.im.client.ImClient;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Conversations of the logged-in user; sends messages and tells the message listeners what
 * ImClient receives and what the server has taken.
 */
public class EMChatManager {

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    /** Hands ImClient's chat events on to the message listeners. */
    private final EMAChatManagerListener chatManagerListener = new EMAChatManagerListener() {
        // Only received, recalled, delivered and status events are passed on; command messages and
        // read acks, which the SDK reports, never reach the listeners.
        @Override
        public void onReceiveMessages(List<EMAMessage> messages) {
            List<EMMessage> list = wrap(messages);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(list);
            }
        }

        @Override
        public void onReceiveRecallMessages(List<EMAMessage> messages) {
            List<EMMessage> list = wrap(messages);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageRecalled(list);
            }
        }

        @Override
        public void onReceiveHasDeliveredAcks(List<EMAMessage> messages) {
            List<EMMessage> list = wrap(messages);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageDelivered(list);
            }
        }

        @Override
        public void onMessageStatusChanged(EMAMessage message, EMAError error) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageChanged(new EMMessage(message), error);
            }
        }
    };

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

    /**
     * Sends the message through ImClient. As in the SDK, the conversation is created when it is
     * the first message and the message is stored in it at once, as read; ImClient stores it again
     * once the server has taken it.
     */
    public void sendMessage(EMMessage message) {
        EMAMessage msg = message.message;
        ImClient client = ImClient.getInstance();
        EMAConversation.EMAConversationType type;
        switch (msg.chatType()) {
            case GROUP:
                type = EMAConversation.EMAConversationType.GROUPCHAT;
                break;
            case CHATROOM:
                type = EMAConversation.EMAConversationType.CHATROOM;
                break;
            default:
                type = EMAConversation.EMAConversationType.CHAT;
        }
        EMAConversation conversation = client.nativeConversationWithType(msg.to(), type, true);
        msg.setConversationId(conversation.conversationId());
        msg.setConversationType(type.ordinal());
        msg.setRead(true);
        client.getDbManager().saveMsg(msg.msgId(), conversation.conversationId(), System.currentTimeMillis(),
                msg.timeStamp(), 1, JSON.toJSONString(msg));
        client.sendMessage(msg);
    }

    /** The stored message with this id, or null. */
    public EMMessage getMessage(String msgId) {
        EMAMessage message = ImClient.getInstance().getMessage(msgId);
        return message != null ? new EMMessage(message) : null;
    }

    /**
     * A logout drops ImClient's instance with its listeners, so the bridge is registered with the
     * current one each time.
     */
    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
        ImClient.getInstance().addListener(chatManagerListener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private static List<EMMessage> wrap(List<EMAMessage> messages) {
        List<EMMessage> list = new ArrayList<>();
        for (EMAMessage message : messages) {
            list.add(new EMMessage(message));
        }
        return list;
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
