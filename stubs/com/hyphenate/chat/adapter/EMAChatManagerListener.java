package com.hyphenate.chat.adapter;

import com.hyphenate.chat.adapter.message.EMAMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Told about received, delivered and recalled messages and status changes; the methods do nothing
 * unless overridden.
 */
public class EMAChatManagerListener {

    public void onReceiveMessages(List<EMAMessage> messages) {
    }

    public void onReceiveRecallMessages(List<EMAMessage> messages) {
    }

    public void onReceiveHasDeliveredAcks(List<EMAMessage> messages) {
    }

    public void onMessageStatusChanged(EMAMessage message, EMAError error) {
    }

    public void onUpdateConversationList(List<EMAConversation> conversations) {
    }
}
