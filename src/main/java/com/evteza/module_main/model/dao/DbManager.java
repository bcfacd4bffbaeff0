package com.evteza.module_main.model.dao;

import android.content.Context;

import com.evteza.module_main.model.DaoMaster;
import com.evteza.module_main.model.DaoSession;

/**
 * Holds the session of the module_main database ("module_main.db"), opened by init through
 * MyOpenHelper, so that an upgrade keeps the stored groups.
 */
public enum DbManager {
    INSTANCE;

    private static final String DB_NAME = "module_main.db";

    private DaoSession mDaoSession;

    /**
     * Opens the database once; later calls keep the open session.
     */
    public synchronized void init(Context context) {
        if (mDaoSession == null) {
            // The application context, so the helper never holds an Activity that could be
            // destroyed while the session lives.
            MyOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), DB_NAME, null);
            // getWritableDb opens the file here, so creating or upgrading the database happens
            // during the first init.
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /**
     * The session opened by init; null before init.
     */
    public synchronized DaoSession getDaoSession() {
        return mDaoSession;
    }
}
