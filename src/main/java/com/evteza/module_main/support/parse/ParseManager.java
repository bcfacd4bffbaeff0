package com.evteza.module_main.support.parse;

import android.content.Context;
import android.text.TextUtils;

import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Profiles of chat users from the app's backend: user details by IM user name (the user's id),
 * and the current user's nickname and avatar. The async calls answer on a background thread;
 * the blocking ones must be called off the main thread, where the backend's replies arrive.
 */
public class ParseManager {

    /** Reported to callbacks when the backend cannot be asked or refuses. */
    private static final int ERROR = -1;

    private static ParseManager instance = null;

    /**
     * One worker thread: lookups run one at a time in the order they were asked for, and their
     * callbacks run on that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context appContext;

    private ParseManager() {
    }

    public synchronized static ParseManager getInstance() {
        if (instance == null) {
            instance = new ParseManager();
        }
        return instance;
    }

    public void onInit(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The profiles of the given users, in their order; one failed lookup fails the whole call.
     */
    public void getContactInfos(final List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // An empty list answers onSuccess with an empty list. On the first failure, the profiles
        // fetched so far are dropped.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EaseUser> users = new ArrayList<>();
                try {
                    for (String username : usernames) {
                        users.add(toEaseUser(fetchUser(username)));
                    }
                } catch (Exception e) {
                    callback.onError(ERROR, e.getMessage());
                    return;
                }
                callback.onSuccess(users);
            }
        });
    }

    /**
     * Blocks until the backend has answered; true when it took the new nickname.
     */
    public boolean updateParseNickName(String nickname) {
        try {
            // blockingSingle rethrows a failed request and throws when the stream ends empty; the
            // catch below takes both.
            BaseEntity<User> reply = RemoteDataSource.INSTANCE.updateUser(nickname, null, null, null, null, null,
                    null, null, null, null, null, null, null).blockingSingle();
            return reply.isSuccess();
        } catch (Exception e) {
            // the nickname stays as it was
        }
        return false;
    }

    /**
     * Blocks until the backend has answered; the URL of the new avatar, or null when the upload
     * failed.
     */
    public String uploadParseAvatar(byte[] data) {
        // Needs onInit first, because appContext is read before the try. The millisecond name
        // keeps uploads made in different milliseconds from sharing one file.
        File file = new File(appContext.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Null data throws here and ends as a null result.
                out.write(data);
            } finally {
                out.close();
            }
            BaseEntity<User> reply = RemoteDataSource.INSTANCE.uploadAvatar(file).blockingSingle();
            if (reply.isSuccess() && reply.getResult() != null && !TextUtils.isEmpty(reply.getResult().getHeadUrl())) {
                return reply.getResult().getHeadUrl();
            }
        } catch (IOException | RuntimeException e) {
            // no avatar URL
        } finally {
            // The temporary file is removed whether or not the upload worked.
            file.delete();
        }
        return null;
    }

    public void asyncGetCurrentUserInfo(final EMValueCallBack<EaseUser> callback) {
        User user = UserManager.INSTANCE.getCurrentUser();
        // Here the callback runs at once on the caller's thread, not on the executor.
        if (user == null || user.getId() == null) {
            callback.onError(ERROR, "no user is logged in");
            return;
        }
        asyncGetUserInfo(String.valueOf(user.getId()), callback);
    }

    public void asyncGetUserInfo(final String username, final EMValueCallBack<EaseUser> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                EaseUser user;
                try {
                    user = toEaseUser(fetchUser(username));
                } catch (Exception e) {
                    callback.onError(ERROR, e.getMessage());
                    return;
                }
                callback.onSuccess(user);
            }
        });
    }

    /** Runs on the executor, where the backend's reply does not wait for the main thread. */
    private static User fetchUser(String username) {
        BaseEntity<User> reply = RemoteDataSource.INSTANCE.getUserDetailInfo(username).blockingSingle();
        // Throwing turns a refused or empty reply into onError for the callers.
        if (!reply.isSuccess() || reply.getResult() == null) {
            throw new IllegalStateException("no user " + username + ": " + reply.getDescribe());
        }
        return reply.getResult();
    }

    /** The name, or the nickname when there is none, as for the conversation lists. */
    public static EaseUser toEaseUser(User user) {
        // A user without an id gets the user name "null".
        EaseUser easeUser = new EaseUser(String.valueOf(user.getId()));
        // The name wins over the nickname. Name "" with nickname "Bo" gives "Bo", and when both
        // are empty the nickname is not set.
        String nickname = TextUtils.isEmpty(user.getName()) ? user.getNickName() : user.getName();
        if (!TextUtils.isEmpty(nickname)) {
            easeUser.setNickname(nickname);
        }
        // Set even when the URL is null.
        easeUser.setAvatar(user.getHeadUrl());
        return easeUser;
    }
}
