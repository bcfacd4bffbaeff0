package com.hyphenate.chat.adapter.message;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Base of the message bodies; the type (0 text, 1 image, 6 location, 10 command, 18 file) is kept
 * with the body so that a body read back from JSON can be re-read as its own class.
 */
public class EMAMessageBody {

    protected int type;

    public int type() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
