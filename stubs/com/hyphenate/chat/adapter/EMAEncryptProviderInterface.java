package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Only named as a parameter or result type of ImClient's calls.
 */
public interface EMAEncryptProviderInterface {
}
