package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Told when the IM connection comes up or goes down; the methods do nothing unless overridden.
 */
public class EMAConnectionListener {

    public void onConnected() {
    }

    public void onDisconnected(int errorCode) {
    }
}
