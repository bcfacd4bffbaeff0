package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAMessageBody;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A message body, over the chat core's EMAMessageBody.
 */
public class EMMessageBody {

    final EMAMessageBody body;

    EMMessageBody(EMAMessageBody body) {
        this.body = body;
    }
}
