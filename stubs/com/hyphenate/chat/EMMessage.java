package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAMessage;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A message, over the chat core's EMAMessage.
 */
public class EMMessage {

    private final EMAMessage message;

    EMMessage(EMAMessage message) {
        this.message = message;
    }

    /** The message time, in milliseconds. */
    public long getMsgTime() {
        return message.timeStamp();
    }
}
