package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMATextMessageBody;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A text body, over the chat core's EMATextMessageBody.
 */
public class EMTextMessageBody extends EMMessageBody {

    /**
     * The SDK also has a public EMTextMessageBody(String text); this stub does not.
     */
    EMTextMessageBody(EMATextMessageBody body) {
        super(body);
    }

    public String getMessage() {
        return ((EMATextMessageBody) body).text();
    }
}
