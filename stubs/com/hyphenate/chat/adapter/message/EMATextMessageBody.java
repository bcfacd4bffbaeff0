package com.hyphenate.chat.adapter.message;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * A text.
 */
public class EMATextMessageBody extends EMAMessageBody {

    private String text;

    EMATextMessageBody() {
        this(null);
    }

    public EMATextMessageBody(String text) {
        this.type = 0;
        this.text = text;
    }

    public String text() {
        return text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
