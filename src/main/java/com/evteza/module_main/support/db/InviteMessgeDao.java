package com.evteza.module_main.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored friend and group invitations, kept in their own table and keyed by the id of the
 * user or group that sent them (the id of its conversation).
 */
public class InviteMessgeDao {
    private static final String DB_NAME = "invite_messages.db";
    private static final String TABLE_NAME = "new_friends_msgs";
    private static final String COLUMN_NAME_FROM = "username";

    private final DbHelper mHelper;

    /**
     * Keeps the application context, so the helper does not hold on to an activity.
     */
    public InviteMessgeDao(Context context) {
        mHelper = new DbHelper(context.getApplicationContext());
    }

    /**
     * Deletes the invitations from this user or group.
     */
    public void deleteMessage(String from) {
        // The first call creates the database file and its table through onCreate.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The sender id is bound as an argument, not built into the SQL. An id with no rows
        // deletes nothing.
        db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        /**
         * Runs only when the file is new, so a changed table reaches existing installs only with a
         * version above 1.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, "
                    + "reason TEXT, "
                    + "time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
