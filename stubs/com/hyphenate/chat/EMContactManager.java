package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAError;
import com.ls.fw.cateye.im.client.ImClient;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Friend invitations; the app's backend keeps the friend list, so these only tell the chat core.
 */
public class EMContactManager {

    EMContactManager() {
    }

    public void acceptInvitation(String username) {
        // Nothing is thrown on failure, unlike the SDK's HyphenateException.
        ImClient.getInstance().nativeAcceptInvitation(username, new EMAError(0, ""));
    }

    public void declineInvitation(String username) {
        ImClient.getInstance().nativeDeclineInvitation(username, new EMAError(0, ""));
    }
}
