package com.evteza.lib_common.dao;

import android.content.Context;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.model.DaoMaster;
import com.evteza.lib_common.model.DaoSession;

/**
 * Holds the session of the lib_common database ("lib_common.db"). It is opened on first use with
 * the application context, since nothing initialises it explicitly.
 */
public enum DbManager {
    INSTANCE;

    private static final String DB_NAME = "lib_common.db";

    private DaoSession mDaoSession;

    /**
     * synchronized so that threads arriving together on first use open only one session.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            Context context = BaseApplication.getInstance();
            // greenDAO's DevOpenHelper drops and recreates every table when the schema version
            // rises, so stored data is lost on upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
