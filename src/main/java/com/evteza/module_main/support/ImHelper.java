package com.evteza.module_main.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.module_main.support.manager.ImCallBack;
import com.evteza.module_main.support.parse.ParseManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMSessionManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.orhanobut.logger.Logger;

import java.util.Hashtable;
import java.util.Map;

/**
 * Joins the app to the chat SDK: init hands the appkey and the IM and REST servers to EMClient and
 * logs the current user in with the IM token; logout ends the chat session; the contact list is
 * the current user's friends.
 */
public class ImHelper {

    /**
     * Created on first use; getInstance is synchronized, so two threads get the same one.
     */
    private static ImHelper instance = null;

    /**
     * Bound to the main looper, so the login runs after the current main-thread work, whichever
     * thread called init.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingLogin;

    private ImHelper() {
    }

    public synchronized static ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    /**
     * LibManager hands the user's token to EMSessionManager right after this returns, so the
     * login runs as the next step of the main thread. The IM user name is the user's id.
     *
     * @param imPort the port as text; one that is not a number leaves the port 0
     */
    public synchronized void init(Context context, String appkey, String imServer, String imPort, String restServer) {
        EMOptions options = new EMOptions();
        options.setAppKey(appkey);
        options.setIMServer(imServer);
        options.setImPort(parsePort(imPort));
        options.setRestServer(restServer);
        EMClient.getInstance().init(context, options);
        // nicknames and avatars of chat users for the conversation lists
        ImCallBack.init(context.getApplicationContext());

        // A second init before the posted login has run drops that login, so only one login
        // follows the latest init.
        if (pendingLogin != null) {
            handler.removeCallbacks(pendingLogin);
        }
        pendingLogin = new Runnable() {
            @Override
            public void run() {
                login();
            }
        };
        handler.post(pendingLogin);
    }

    private synchronized void login() {
        // Cleared first, so a logout after this point has nothing to remove.
        pendingLogin = null;
        String token = EMSessionManager.getInstance().getLastLoginToken();
        User user = UserManager.INSTANCE.getCurrentUser();
        // Without a token or a user id there is nobody to log in as; the skip is only logged and
        // never retried.
        if (TextUtils.isEmpty(token) || user == null || user.getId() == null) {
            Logger.e("IM login skipped: no token or no current user");
            return;
        }
        EMClient.getInstance().loginWithToken(String.valueOf(user.getId()), token, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("IM login succeeded");
            }

            @Override
            public void onError(int code, String error) {
                Logger.e("IM login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * True from the chat login until logout, also while the connection is down.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Ends the chat session (a login not yet started is dropped); the callback, if any, hears the
     * outcome.
     */
    public synchronized void logout(boolean unbindDeviceToken, EMCallBack callback) {
        if (pendingLogin != null) {
            handler.removeCallbacks(pendingLogin);
            pendingLogin = null;
        }
        // The callback is always answered: with no chat session, success is reported at once on
        // the caller's thread.
        if (isLoggedIn()) {
            EMClient.getInstance().logout(unbindDeviceToken, callback);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The current user's friends kept on this device, by IM user name (the user's id).
     */
    public Map<String, EaseUser> getContactList() {
        // A Hashtable takes no null keys or values. Skipping users without an id also avoids a
        // contact named "null".
        Map<String, EaseUser> contacts = new Hashtable<>();
        for (User user : LocalDataSource.INSTANCE.findUsers()) {
            if (user.getId() == null) {
                continue;
            }
            String username = String.valueOf(user.getId());
            if (!UserManager.INSTANCE.isMyFriend(username)) {
                continue;
            }
            // A second stored user with the same id replaces the first.
            contacts.put(username, ParseManager.toEaseUser(user));
        }
        return contacts;
    }

    private static int parsePort(String port) {
        try {
            // A non-number throws NumberFormatException and a null port throws
            // NullPointerException, and both give 0; " 8080 " gives 8080.
            return Integer.parseInt(port.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Told when a sync of contact data with the server has ended.
     */
    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }
}
