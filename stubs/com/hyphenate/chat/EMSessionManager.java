package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * The appkey and the last logged-in user and token of this process. EMClient sets the appkey on
 * init and the user on login.
 */
public class EMSessionManager {

    private static final EMSessionManager INSTANCE = new EMSessionManager();

    private volatile String appKey;
    private volatile String lastLoginUser;
    private volatile String lastLoginToken;

    public static EMSessionManager getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getLastLoginUser() {
        return lastLoginUser;
    }

    void setLastLoginUser(String lastLoginUser) {
        this.lastLoginUser = lastLoginUser;
    }

    public String getLastLoginToken() {
        return lastLoginToken;
    }

    public void setLastLoginToken(String lastLoginToken) {
        this.lastLoginToken = lastLoginToken;
    }

    /** Taken but not kept: nothing asks for it back. */
    public void setLastLoginWithToken(boolean lastLoginWithToken) {
    }
}
