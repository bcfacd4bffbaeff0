package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.PathUtil;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.socket.listener.ConnectCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Entry point: init with the servers, log in with the backend's token, log out, and the chat,
 * group and contact managers.
 */
public class EMClient {

    /** Reported when the IM server cannot be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();

    private Context context;
    private EMOptions options;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Takes the appkey and servers and opens the local store. */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        EMSessionManager.getInstance().setAppKey(options.getAppKey());
        PathUtil.getInstance().initDirs(this.context);
        configure(ImClient.getInstance());
    }

    /**
     * Logs the user in with the backend's token: loads the user's stored conversations and groups,
     * connects to the IM server and authenticates there. The callback hears the first outcome only.
     */
    public void loginWithToken(String username, String token, final EMCallBack callback) {
        EMSessionManager session = EMSessionManager.getInstance();
        session.setLastLoginUser(username);
        ImClient client = ImClient.getInstance();
        configure(client);
        client.loadAllConversationsFromDB();
        client.loadAllMyGroupsFromDB();
        final AtomicBoolean done = new AtomicBoolean(false);
        client.login(session.getAppKey(), token, new ConnectCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null && done.compareAndSet(false, true)) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null && done.compareAndSet(false, true)) {
                    callback.onError(errorCode(error), error);
                }
            }
        });
    }

    /** Closes the connection and the local store and forgets the user. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here; the SDK uses it to unbind the push token from the server.
        ImClient.getInstance().native_logout();
        EMSessionManager.getInstance().setLastLoginUser(null);
        EMSessionManager.getInstance().setLastLoginToken(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** True while a user is logged in (from loginWithToken until logout). */
    public boolean isLoggedInBefore() {
        return EMSessionManager.getInstance().getLastLoginUser() != null
                && EMSessionManager.getInstance().getLastLoginToken() != null;
    }

    public String getCurrentUser() {
        return EMSessionManager.getInstance().getLastLoginUser();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /** A logout drops ImClient's instance, so each new one gets the servers and store again. */
    private void configure(ImClient client) {
        if (options != null) {
            client.setHost(options.getImServer());
            client.setPort(options.getImPort());
            client.setRestUrl(options.getRestServer());
        }
        if (context != null) {
            client.init(context);
        }
    }

    /** ImClient reports a login refused by the server as a numeric status, anything else as text. */
    private static int errorCode(String error) {
        try {
            return Integer.parseInt(error);
        } catch (NumberFormatException e) {
            return SERVER_NOT_REACHABLE;
        }
    }
}
