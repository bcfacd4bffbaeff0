/*
 * Stand-in for com.hyphenate.easeui.EaseUI (Easemob's EaseUI kit, not served): the singleton that
 * holds the app's user profile provider. Only the members the project calls.
 */
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * Gives nickname and avatar for a chat user name; null when the user is unknown.
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
