package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * An error code (0 = none) with its description.
 */
public class EMAError {

    private final int code;

    private final String description;

    public EMAError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "EMAError [code=" + code + ", description=" + description + "]";
    }
}
