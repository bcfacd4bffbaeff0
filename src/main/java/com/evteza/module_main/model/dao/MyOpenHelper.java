/*
 * Opens the greenDAO database through DaoMaster's helper and, on a schema version change, runs the
 * parent upgrade step and then asks MigrationHelper to migrate the GroupDao table.
 */
package com.evteza.module_main.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evteza.module_main.model.DaoMaster;
import com.evteza.module_main.model.GroupDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MyOpenHelper(Context context, String name) {
        this(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Runs after the parent's upgrade step, so the migration works on the schema that step
        // leaves behind.
        MigrationHelper.getInstance().migrate(db, GroupDao.class);
    }
}
