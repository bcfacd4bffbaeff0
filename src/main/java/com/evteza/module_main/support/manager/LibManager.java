/*
 * Static entry points that set up the IM layer and local data. initIm stores the IM server
 * settings in PreferenceManager and starts the database and user manager. setImToken later reads
 * those stored settings back to start ImHelper, then hands the login token to the session manager.
 * initIm or setRoneIm therefore has to run before setImToken for ImHelper to get the intended
 * settings.
 */
package com.evteza.module_main.support.manager;

import android.content.Context;

import com.evteza.lib_common.manager.UserManager;
import com.evteza.module_main.model.dao.DbManager;
import com.evteza.module_main.support.ImHelper;
import com.hyphenate.chat.EMSessionManager;
import com.ls.fw.cateye.im.client.db.PreferenceManager;

public class LibManager {

    /**
     * Becomes "1" once initRoneIm has started ImHelper; nothing here sets it back.
     */
    public static String imInitEd = "0";


    public static void setImToken(Context context, String token) {
        PreferenceManager.init(context);
        initRoneIm(context);
        EMSessionManager.getInstance().setLastLoginToken(token);
    }

    public static void initIm(Context context, String key, String im, String imPort, String restPrt) {
        setRoneIm(context, key, im, imPort, restPrt);
        DbManager.INSTANCE.init(context);
        UserManager.INSTANCE.init();
    }

    public static void init(Context context) {
        DbManager.INSTANCE.init(context);
        UserManager.INSTANCE.init();
    }

    /**
     * Reads back exactly the four values that setRoneIm writes, so both must use the same
     * PreferenceManager keys.
     */
    private static void initRoneIm(Context context) {
        String Key = PreferenceManager.getInstance().getCustomAppkey();
        String Im = PreferenceManager.getInstance().getIMServer();
        String ImPort = PreferenceManager.getInstance().getImServerPort();
        String RestPrt = PreferenceManager.getInstance().getRestServer();
        ImHelper.getInstance().init(context, Key, Im, ImPort, RestPrt);
        imInitEd = "1";
    }

    public static void setRoneIm(Context mContext, String key, String im, String imPort, String restPrt) {
        PreferenceManager.init(mContext);
        PreferenceManager.getInstance().setCustomAppkey(key);
        PreferenceManager.getInstance().setIMServer(im);
        PreferenceManager.getInstance().setRestServer(restPrt);
        PreferenceManager.getInstance().setImServerPort(imPort);
    }

}
