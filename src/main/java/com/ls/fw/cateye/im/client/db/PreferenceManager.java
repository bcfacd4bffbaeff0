/*
 * Stores IM connection settings and the signed-in user's name, nick and avatar as strings in one
 * private shared-preferences file. init makes the single instance and getInstance hands it out, so
 * init must run first; both are synchronized on the class. Each setter writes one key in the
 * background through put. The getters read back with a default of null, except the appkey, which
 * defaults to an empty string.
 */
package com.ls.fw.cateye.im.client.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM settings (appkey, servers) and the current user's profile, kept in shared preferences.
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "saveInfo";

    private static final String KEY_CUSTOM_APPKEY = "SHARED_KEY_CUSTOM_APPKEY";
    private static final String KEY_IM_SERVER = "SHARED_KEY_IM_SERVER";
    private static final String KEY_IM_SERVER_PORT = "SHARED_KEY_IM_SERVER_PORT";
    private static final String KEY_REST_SERVER = "SHARED_KEY_REST_SERVER";
    private static final String KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static final String KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

    private static PreferenceManager instance;

    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity; later init
            // calls with another context are ignored.
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    /**
     * Throws if init was never called.
     */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceManager.init(context) must be called first");
        }
        return instance;
    }

    private void put(String key, String value) {
        // apply writes to disk in the background, but the next get sees the in-memory value at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public String getCustomAppkey() {
        // Unlike the other getters, the default here is an empty string, not null.
        return preferences.getString(KEY_CUSTOM_APPKEY, "");
    }

    public void setCustomAppkey(String appkey) {
        put(KEY_CUSTOM_APPKEY, appkey);
    }

    public String getIMServer() {
        return preferences.getString(KEY_IM_SERVER, null);
    }

    public void setIMServer(String imServer) {
        put(KEY_IM_SERVER, imServer);
    }

    public String getImServerPort() {
        return preferences.getString(KEY_IM_SERVER_PORT, null);
    }

    public void setImServerPort(String port) {
        put(KEY_IM_SERVER_PORT, port);
    }

    public String getRestServer() {
        return preferences.getString(KEY_REST_SERVER, null);
    }

    public void setRestServer(String restServer) {
        put(KEY_REST_SERVER, restServer);
    }

    public void setCurrentUserName(String username) {
        put(KEY_CURRENTUSER_USERNAME, username);
    }

    public String getCurrentUserNick() {
        return preferences.getString(KEY_CURRENTUSER_NICK, null);
    }

    public void setCurrentUserNick(String nick) {
        put(KEY_CURRENTUSER_NICK, nick);
    }

    public String getCurrentUserAvatar() {
        return preferences.getString(KEY_CURRENTUSER_AVATAR, null);
    }

    public void setCurrentUserAvatar(String avatar) {
        put(KEY_CURRENTUSER_AVATAR, avatar);
    }

    public void removeCurrentUserInfo() {
        // Clears nick and avatar in one edit; the stored user name and the server settings stay.
        preferences.edit().remove(KEY_CURRENTUSER_NICK).remove(KEY_CURRENTUSER_AVATAR).apply();
    }
}
