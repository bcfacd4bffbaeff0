/*
 * Stand-in for com.hyphenate.easeui.model.EaseDingMessageHelper (Easemob's EaseUI kit, not
 * served): the read acknowledgements of group "ding" messages, kept by conversation. Only the
 * members the project calls.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EaseDingMessageHelper {

    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    /** conversation id to (message id to the users who read it) */
    private final Map<String, Map<String, List<String>>> acks = new ConcurrentHashMap<>();

    private EaseDingMessageHelper() {
    }

    public static EaseDingMessageHelper get() {
        return instance;
    }

    /**
     * Forgets the acknowledgements kept for a conversation.
     */
    public void delete(EMConversation conversation) {
        acks.remove(conversation.conversationId());
    }
}
