package com.evteza.lib_common.manager;

import com.evteza.lib_common.model.User;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user, the accounts that signed in on this device (newest first) and the ids of
 * the current user's friends. The user and the account history are kept in Hawk, so they survive
 * a restart.
 */
public enum UserManager {
    /**
     * The single enum constant gives one instance per process.
     */
    INSTANCE;

    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_LOGIN_USERS = "login_users";

    private User currentUser;
    private List<User> loginUsers;
    private final Set<String> friendIds = new HashSet<>();

    /**
     * Loads the stored user and account history.
     */
    public synchronized void init() {
        currentUser = Hawk.get(KEY_CURRENT_USER);
        // Hawk returns the given empty list when nothing is stored, so loginUsers is never null
        // after init.
        loginUsers = Hawk.get(KEY_LOGIN_USERS, new ArrayList<User>());
    }

    private void ensureLoaded() {
        // loginUsers, not currentUser, marks loading as done, because a signed-out store has a
        // null current user.
        if (loginUsers == null) {
            init();
        }
    }

    public synchronized User getCurrentUser() {
        ensureLoaded();
        return currentUser;
    }

    /**
     * The same user as getCurrentUser: the account signed in now.
     */
    public synchronized User getCurrentLoginUser() {
        return getCurrentUser();
    }

    /**
     * null signs the user out of this store.
     */
    public synchronized void setCurrentUser(User user) {
        ensureLoaded();
        currentUser = user;
        if (user == null) {
            Hawk.delete(KEY_CURRENT_USER);
        } else {
            Hawk.put(KEY_CURRENT_USER, user);
        }
    }

    /**
     * Stores the changed current user; the matching entry of the account history is replaced too,
     * so its remembered settings stay in step. A fresh copy of the same account from the server
     * keeps this device's sign-in (token, login name, password and its settings).
     */
    public synchronized void updateCurrentUser(User user) {
        ensureLoaded();
        // The same object has nothing to copy. A different object with the same id takes over this
        // device's stored sign-in.
        if (user != null && currentUser != null && user != currentUser && user.getId() != null
                && user.getId().equals(currentUser.getId())) {
            // A token from the server wins. Only a missing token is taken from the stored user.
            if (user.getUserToken() == null) {
                user.setUserToken(currentUser.getUserToken());
            }
            user.setLoginName(currentUser.getLoginName());
            user.setPwd(currentUser.getPwd());
            user.setRememberPwd(currentUser.isRememberPwd());
            user.setAutoLogin(currentUser.getAutoLogin());
        }
        // Saved before the history is touched, so the current user is stored even when it has no
        // history entry.
        setCurrentUser(user);
        if (user != null && user.getId() != null) {
            // Only an existing entry is replaced; a user not in the history is not added. Its
            // loginTime is kept, so the order does not change.
            for (int i = 0; i < loginUsers.size(); i++) {
                if (user.getId().equals(loginUsers.get(i).getId())) {
                    user.setLoginTime(loginUsers.get(i).getLoginTime());
                    loginUsers.set(i, user);
                    saveLoginUsers();
                    // removeLoginUser leaves at most one entry per non-null id, so the first match
                    // is the only one.
                    break;
                }
            }
        }
    }

    /**
     * Records a sign-in: the user goes to the top of the history with the time of now, replacing
     * an older entry of the same account.
     */
    public synchronized void addLoginUser(User user) {
        ensureLoaded();
        // user must not be null, because removeLoginUser reads its id.
        removeLoginUser(user);
        user.setLoginTime(System.currentTimeMillis());
        loginUsers.add(0, user);
        saveLoginUsers();
    }

    public synchronized void deleteLoginUser(User user) {
        ensureLoaded();
        if (user != null) {
            removeLoginUser(user);
            saveLoginUsers();
        }
    }

    /**
     * A copy of the account history, newest sign-in first.
     */
    public synchronized List<User> getLoginUsers() {
        ensureLoaded();
        List<User> users = new ArrayList<>(loginUsers);
        // Long.compare avoids the overflow a subtraction of times could cause. The sort is stable,
        // so equal times keep their list order.
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User u1, User u2) {
                return Long.compare(u2.getLoginTime(), u1.getLoginTime());
            }
        });
        return users;
    }

    /**
     * Replaces the friend set; no argument empties it.
     */
    public synchronized void setFriends(User... friends) {
        // friendIds lives in memory only, not in Hawk. It is empty after a restart until it is set
        // again.
        friendIds.clear();
        for (User friend : friends) {
            if (friend != null && friend.getId() != null) {
                // Stored as the id's text, e.g. id 42 as "42", so it can be compared with IM user
                // names.
                friendIds.add(String.valueOf(friend.getId()));
            }
        }
    }

    /**
     * @param imUserName the IM user name, which is the user's id
     */
    public synchronized boolean isMyFriend(String imUserName) {
        return imUserName != null && friendIds.contains(imUserName);
    }

    private void removeLoginUser(User user) {
        // Walks backwards so a removal does not shift the entries still to be checked.
        for (int i = loginUsers.size() - 1; i >= 0; i--) {
            User u = loginUsers.get(i);
            // A null id matches only the same object.
            boolean sameId = user.getId() != null && user.getId().equals(u.getId());
            if (u == user || sameId) {
                loginUsers.remove(i);
            }
        }
    }

    private void saveLoginUsers() {
        // Writes the whole list each time.
        Hawk.put(KEY_LOGIN_USERS, loginUsers);
    }
}
