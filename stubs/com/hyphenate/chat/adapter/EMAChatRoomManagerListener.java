package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Listener that ImClient keeps in a set; it reports no events.
 */
public class EMAChatRoomManagerListener {
}
