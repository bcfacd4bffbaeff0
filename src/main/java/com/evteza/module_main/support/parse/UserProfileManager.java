/*
 * Keeps the signed-in user's chat profile and coordinates contact profile fetches through
 * ParseManager. getInstance gives one shared instance, and init must run first because it creates
 * the listener list that the add, remove and notify methods use. The current user is built lazily
 * from UserManager, cached in memory and mirrored into PreferenceManager. Each nickname or avatar
 * change updates both copies, and reset clears the cache and the stored profile. A flag lets only
 * one contact fetch run at a time.
 */
package com.evteza.module_main.support.parse;

import android.content.Context;

import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.support.ImHelper;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.ls.fw.cateye.im.client.db.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    protected Context appContext = null;

    static private UserProfileManager instance = null;
    private EaseUser currentUser;
    private boolean sdkInited = false;
    /**
     * Created by init and null until then, so adding, removing or notifying listeners before init
     * throws.
     */
    private List<ImHelper.DataSyncListener> syncContactInfosListeners;
    private boolean isSyncingContactInfosWithServer = false;

    private UserProfileManager() {
    }

    public synchronized static UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }


    public synchronized boolean init(Context context) {
        // Repeat calls return true at once without re-running ParseManager setup or replacing the
        // listener list, so listeners added earlier survive.
        if (sdkInited) {
            return true;
        }

        //init parse
        ParseManager.getInstance().onInit(context);

        syncContactInfosListeners = new ArrayList<ImHelper.DataSyncListener>();
        sdkInited = true;
        return true;
    }


    public void addSyncContactInfoListener(ImHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already present is not added twice, so each gets one onSyncComplete per
        // notify.
        if (!syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.add(listener);
        }
    }

    public void removeSyncContactInfoListener(ImHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.remove(listener);
        }
    }

    public void asyncFetchContactInfosFromServer(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // While a fetch is in flight, a new request is dropped and its callback is never called,
        // so callers must not wait on it.
        if (isSyncingContactInfosWithServer) {
            return;
        }
        isSyncingContactInfosWithServer = true;
        ParseManager.getInstance().getContactInfos(usernames, new EMValueCallBack<List<EaseUser>>() {

            @Override
            public void onSuccess(List<EaseUser> uList) {
                // The flag is cleared before the logout check, so a result dropped after logout
                // still lets the next fetch run.
                isSyncingContactInfosWithServer = false;
                // in case that logout already before server returns,we should return immediately
                if (!ImHelper.getInstance().isLoggedIn()) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(uList);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                isSyncingContactInfosWithServer = false;
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }
        });
    }

    public void notifyContactInfosSyncListener(boolean success) {
        for (ImHelper.DataSyncListener listener : syncContactInfosListeners) {
            listener.onSyncComplete(success);
        }
    }

    public boolean isSyncingContactInfoWithServer() {
        return isSyncingContactInfosWithServer;
    }

    public synchronized void reset() {
        isSyncingContactInfosWithServer = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }

    public synchronized EaseUser getCurrentUserInfo() {
        // Built only on the first call after start or reset; later calls return the cached object
        // even if UserManager's user changes. UserManager must already have a current user.
        if (currentUser == null) {
            User user = UserManager.INSTANCE.getCurrentUser();
            PreferenceManager.getInstance().setCurrentUserAvatar(user.getHeadUrl());
            // The numeric id, as a string, is stored as the user name: id 42 becomes "42", the
            // same string used as the EaseUser id below.
            PreferenceManager.getInstance().setCurrentUserName(user.getId() + "");
            PreferenceManager.getInstance().setCurrentUserNick(user.getNickName());
            EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(user.getId() + "");
            currentUser.setNickname(user.getNickName());
            currentUser.setAvatar(user.getHeadUrl());
        }

        return currentUser;
    }

    public boolean updateCurrentUserNickName(final String nickname) {
        boolean updatenick = ParseManager.getInstance().updateParseNickName(nickname);
        // The local nickname changes only when ParseManager reports that the remote update
        // succeeded.
        if (updatenick) {
            setCurrentUserNick(nickname);
        }
        return updatenick;

    }

    public String uploadUserAvatar(byte[] data) {
        String avatarUrl = ParseManager.getInstance().uploadParseAvatar(data);
        // A null URL means the upload gave no address, so the stored avatar stays unchanged.
        if (avatarUrl != null) {
            setCurrentUserAvatar(avatarUrl);
        }
        return avatarUrl;
    }

    public void asyncGetCurrentUserInfo() {
        ParseManager.getInstance().asyncGetCurrentUserInfo(new EMValueCallBack<EaseUser>() {

            @Override
            public void onSuccess(EaseUser user) {
                // Copies the server's nickname and avatar into the cached user and the
                // preferences; errors are ignored, leaving the local profile as it was.
                if (user != null) {
                    setCurrentUserNick(user.getNickname());
                    setCurrentUserAvatar(user.getAvatar());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }

        });
    }

    public void asyncGetUserInfo(String username, EMValueCallBack<EaseUser> callback) {
        ParseManager.getInstance().asyncGetUserInfo(username, callback);
    }

    private void setCurrentUserNick(String nickname) {
        // Goes through getCurrentUserInfo so the cached user is rebuilt first if reset cleared it.
        getCurrentUserInfo().setNickname(nickname);
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    private void setCurrentUserAvatar(String avatar) {
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    private String getCurrentUserNick() {
        return PreferenceManager.getInstance().getCurrentUserNick();
    }

    private String getCurrentUserAvatar() {
        return PreferenceManager.getInstance().getCurrentUserAvatar();
    }
}
