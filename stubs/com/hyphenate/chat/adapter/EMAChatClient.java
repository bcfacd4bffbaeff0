package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Only its nested types are used.
 */
public class EMAChatClient {

    /** Network states; EMANetCallback.getNetState returns an ordinal. */
    public enum EMANetwork {
        NETWORK_NONE
    }

    /** Result of an account check. */
    public interface CheckResultListener {
    }
}
