package com.hyphenate.chat.adapter.message;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * A command; this client neither sends nor shows one, so it carries only its type.
 */
public class EMACmdMessageBody extends EMAMessageBody {

    EMACmdMessageBody() {
        this.type = 10;
    }
}
