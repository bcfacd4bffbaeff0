/*
 * Keeps an IM client's conversations, groups and messages as JSON text in one SQLCipher-encrypted
 * table, cat, opened through DBCipherHelper with a fixed passphrase. Each row's id is built as
 * type#user#realId, where user is EMSessionManager's last login user read at call time. Every
 * query filters on that composed id or on the userid column, so each lookup is scoped to the
 * current user. Writers are synchronized on the shared instance and readers are not; the save
 * methods choose between update and insert after a separate existence check. Most failures are
 * logged and swallowed, so readers then return an empty or partly filled map, false or 0, and
 * writers just return; the bulk deletes that go through execSQL are the exception.
 */
package com.ls.fw.cateye.im.client.db;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.hyphenate.chat.EMSessionManager;
import com.ls.fw.cateye.im.client.core.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * There is one instance, held in mInstance and reached through getInstance. Its synchronized
 * methods lock on that instance, so writes from different threads run one at a time, while the
 * unsynchronized readers can run alongside them.
 */
public class DBCipherManager {
    /**
     * Log tag for every line this class writes; the debug lines also carry ids and full JSON
     * values.
     */
    static private final String TAG = "DatabaseManager";
    /**
     * Passed as the key on every getWritableDatabase and getReadableDatabase call, so it has to
     * match the key the database file was created with.
     */
    static private final String PASSWORD = "YOUR_DB_PASSWORD";
    /**
     * Every method asks the helper for a database handle on each call instead of keeping its own.
     */
    private DBCipherHelper dbHelper;
    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object when
     * another thread published it.
     */
    private volatile static DBCipherManager mInstance;

    private DBCipherManager(Context context) {
        // Only the application context is kept, so this long-lived object does not hold on to an
        // Activity or another short-lived Context.
        dbHelper = new DBCipherHelper(context.getApplicationContext());
    }

    /**
     * Double-checked locking: the outer null test keeps later calls off the lock, and the second
     * test inside the class lock stops two threads that both saw null from each building an
     * instance. The context only matters on the first call; later callers' contexts are ignored.
     */
    public static DBCipherManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBCipherManager.class) {
                if (mInstance == null) {
                    mInstance = new DBCipherManager(context);
                }
            }
        }
        return mInstance;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escape(String value) {
        // String.valueOf turns null into the text null, so a null id or user becomes that literal
        // text instead of throwing. For example, O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 添加一条会话
     *
     * @param id   会话ID
     * @param json JSON数据
     */
    public synchronized void insertConversation(String id, String json) {
        Log.d(TAG, "################insertConversation," + id + "," + json);
        ContentValues cv = new ContentValues();
        // Composite key with the form type#user#realId: user u1 and id c1 give conversation#u1#c1.
        // The same conversation id under two logins therefore gives two separate rows.
        cv.put("id", "conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id);
        // userid and type are stored in their own columns so that bulk reads and deletes can
        // filter by user and kind without parsing the id.
        cv.put("userid", EMSessionManager.getInstance().getLastLoginUser());
        cv.put("type", "conversation");
        // realId holds the raw id, and the readers return it as the map key.
        cv.put("realId", id);
        cv.put("val", json);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        // The insert commits only if setTransactionSuccessful is reached. endTransaction in
        // finally always closes the transaction and rolls it back if an exception came first.
        db.beginTransaction();
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.insert("cat", null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertConversation:" + e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存一条会话
     * 不存在就添加，存在就更新。
     *
     * @param id   会话ID
     * @param json JSON数据
     */
    public void saveConversation(String id, String json) {
        Log.d(TAG, "################saveConversation," + id + "," + json);
        // The existence check and the write that follows are separate calls, each taking the
        // instance lock on its own; this method is not synchronized. On the update path only val
        // is rewritten.
        if (existConversation(id)) {
            updateConversation(id, json);
        } else {
            insertConversation(id, json);
        }
    }

    /**
     * 批量添加会话到数据库
     *
     * @param map 会话数据
     */
    public synchronized void insertConversation(Map<String, String> map) {
        Log.d(TAG, "################insertConversation," + map);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        // One transaction wraps the whole loop, so either every entry is committed or, if an
        // exception leaves the loop, none are. An empty map commits nothing.
        db.beginTransaction();
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            for (String key : map.keySet()) {
                ContentValues cv = new ContentValues();
                // The current user is read again for each entry, and each key becomes both realId
                // and the tail of the composed id.
                cv.put("id", "conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + key);
                cv.put("userid", EMSessionManager.getInstance().getLastLoginUser());
                cv.put("realId", key);
                cv.put("type", "conversation");
                cv.put("val", map.get(key));
                db.insert("cat", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertConversation" + e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除会话
     *
     * @param id 会话ID
     */
    public synchronized void deleteConversation(String id) {
        Log.d(TAG, "################deleteConversation," + id);
        // The id goes into a quoted literal, and escape doubles any quote in it so the literal
        // still ends where it should.
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            // Removes only the row or rows with this exact composed id. An unknown id removes
            // nothing and is not treated as an error.
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deleteConversation" + e.getMessage(), e);
        }
    }

    /**
     * 删除除给定会话集合之外的所有会话
     *
     * @param id 会话ID
     */
    public synchronized void deleteConversationExcept(String... id) {
        Log.d(TAG, "################deleteConversationExcept," + id);
        // The base filter limits the delete to the current user's conversation rows, so group and
        // message rows are never touched here.
        StringBuffer where = new StringBuffer();
        where.append(" type='conversation' ");
        where.append(" AND ");
        where.append("userid");
        where.append(" = ");
        where.append("'");
        where.append(escape(EMSessionManager.getInstance().getLastLoginUser()));
        where.append("'");
        // A null array skips the exclusion, so every conversation of the current user is deleted.
        if (id != null) {
            where.append(" AND ");
            where.append("id");
            where.append(" not in (");
            StringBuffer buffer = new StringBuffer();
            for (String s : id) {
                // The comma goes only between items, so the list never starts with one.
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("'");
                // Each kept id is composed the same way as the stored key. Keeping c1 and c2 for
                // user u1 gives id not in ('conversation#u1#c1','conversation#u1#c2').
                buffer.append(escape("conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + s));
                buffer.append("'");
            }
            where.append(buffer);
            where.append(") ");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deleteConversation" + e.getMessage(), e);
        }
    }

    /**
     * 删除所有会话
     */
    public synchronized void deleteConversation() {
        Log.d(TAG, "################deleteConversation");
        StringBuffer sql = new StringBuffer();
        // This runs as raw SQL through execSQL instead of delete. execSQL has no try/catch, so an
        // SQL error here reaches the caller, unlike the per-id deletes, which log it and go on.
        sql.append("delete from cat where type='conversation'");
        sql.append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
        execSQL(sql.toString());
    }

    /**
     * 清空缓存
     */
    public synchronized void empty() {
        Log.d(TAG, "################empty");
        StringBuffer sql = new StringBuffer();
        // 1=1 lets the next condition begin with AND. The only real filter is userid, so the
        // current user's conversations, groups and messages are all removed, and other users' rows
        // stay.
        sql.append("delete from cat where 1=1 ");
        sql.append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
        execSQL(sql.toString());
    }

    /**
     * 更新会话
     *
     * @param id   会话ID
     * @param json JSON数据
     */
    public synchronized void updateConversation(String id, String json) {
        Log.d(TAG, "################updateConversation," + id + "," + json);
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        ContentValues cv = new ContentValues();
        // Only val is replaced; userid, type and realId keep their values. If no row matches,
        // nothing changes and no row is created; saveConversation is the path that inserts.
        cv.put("val", json);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.update("cat", cv, where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "updateConversation" + e.getMessage(), e);
        }
    }

    /**
     * 判断key是否存在
     *
     * @param id 会话ID
     * @return true or false
     */
    public boolean existConversation(String id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            // count(*) always yields exactly one row, so the loop reads at most one value. An
            // exception inside the query is logged and gives false, and saveConversation would
            // then insert.
            cursor = db.rawQuery("select count(*) from cat where id='" + escape("conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id) + "';", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        // Returning from inside try still runs finally, so the cursor is closed on
                        // this path too.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "existConversation" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns every conversation of the current user as realId mapped to JSON. It is a HashMap, so
     * iteration order is unspecified. If reading fails partway, the rows read before the failure
     * are returned.
     */
    public Map<String, String> queryConversation() {
        Log.d(TAG, "################queryConversation");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);

        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("type").append(" = ").append("'").append("conversation").append("'").append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getColumnCount();
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryConversation" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################queryConversation：" + map);
        return map;
    }

    /**
     * Looks up a single conversation by its composed id. The result is empty when it is not found,
     * otherwise its entries are keyed by realId.
     */
    public Map<String, String> findConversation(String id) {
        Log.d(TAG, "################findConversation");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("id").append(" = ").append("'").append(escape("conversation#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryDatas" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################queryConversation：" + map);
        return map;
    }

    // Group
    public synchronized void insertGroup(String id, String json) {
        Log.d(TAG, "################insertGroup," + id + "," + json);
        ContentValues cv = new ContentValues();
        // Same key scheme with the prefix group, so a group and a conversation with the same
        // realId never share a row.
        cv.put("id", "group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id);
        cv.put("userid", EMSessionManager.getInstance().getLastLoginUser());
        cv.put("realId", id);
        cv.put("type", "group");
        cv.put("val", json);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        // Unlike insertConversation, there is no explicit transaction here; the insert runs on its
        // own.
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.insert("cat", null, cv);
        } catch (Exception e) {
            Log.e(TAG, "insertgroup:" + e.getMessage(), e);
        }
    }

    /**
     * Works like saveConversation for type group: existGroup picks updateGroup, which rewrites
     * only val, or insertGroup. The check and the write are separate locked calls.
     */
    public void saveGroup(String id, String json) {
        Log.d(TAG, "################savegroup," + id + "," + json);
        if (existGroup(id)) {
            updateGroup(id, json);
        } else {
            insertGroup(id, json);
        }
    }

    /**
     * Batch form: all entries go into one transaction, which is committed only when the loop ends
     * without an exception.
     */
    public synchronized void insertGroup(Map<String, String> map) {
        Log.d(TAG, "################insertgroup," + map);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        db.beginTransaction();
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            for (String key : map.keySet()) {
                ContentValues cv = new ContentValues();
                cv.put("id", "group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + key);
                cv.put("userid", EMSessionManager.getInstance().getLastLoginUser());
                cv.put("realId", key);
                cv.put("type", "group");
                cv.put("val", map.get(key));
                db.insert("cat", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertgroup" + e.getMessage(), e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes one group by its composed id; an unknown id removes nothing.
     */
    public synchronized void deleteGroup(String id) {
        Log.d(TAG, "################deletegroup," + id);
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deletegroup" + e.getMessage(), e);
        }
    }

    /**
     * Deletes the current user's group rows whose id is not among the given ids, and all of them
     * when the array is null. Keeping g1 for user u1 gives id not in ('group#u1#g1').
     */
    public synchronized void deleteGroupExcept(String... id) {
        Log.d(TAG, "################deleteGroupExcept," + id);
        StringBuffer where = new StringBuffer();
        where.append(" type='group' ");
        where.append(" AND ");
        where.append("userid");
        where.append(" = ");
        where.append("'");
        where.append(escape(EMSessionManager.getInstance().getLastLoginUser()));
        where.append("'");
        if (id != null) {
            where.append(" AND ");
            where.append("id");
            where.append(" not in (");
            StringBuffer buffer = new StringBuffer();
            for (String s : id) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("'");
                buffer.append(escape("group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + s));
                buffer.append("'");
            }
            where.append(buffer);
            where.append(") ");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deleteGroupExcept" + e.getMessage(), e);
        }
    }

    /**
     * Deletes every group row of the current user through execSQL, so SQL errors reach the caller.
     */
    public synchronized void deleteGroup() {
        Log.d(TAG, "################deletegroup");
        StringBuffer sql = new StringBuffer();
        sql.append("delete from cat where type='group'");
        sql.append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
        execSQL(sql.toString());
    }

    /**
     * Replaces only val for one group; no row is created when the id is absent.
     */
    public synchronized void updateGroup(String id, String json) {
        Log.d(TAG, "################updategroup," + id + "," + json);
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        ContentValues cv = new ContentValues();
        cv.put("val", json);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.update("cat", cv, where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "updategroup" + e.getMessage(), e);
        }
    }

    /**
     * Returns true only when count(*) for the composed group id is above zero. Query errors are
     * logged and give false.
     */
    public boolean existGroup(String id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            cursor = db.rawQuery("select count(*) from cat where id='" + escape("group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id) + "';", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "existgroup" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * All of the current user's groups keyed by realId; the HashMap does not keep the row order.
     */
    public Map<String, String> queryGroup() {
        Log.d(TAG, "################queryGroup");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);

        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("type").append(" = ").append("'").append("group").append("'").append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getColumnCount();
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "querygroup" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################queryConversation：" + map);
        return map;
    }

    /**
     * One group by its composed id; the map is empty when the group is absent.
     */
    public Map<String, String> findGroup(String id) {
        Log.d(TAG, "################findGroup");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;

        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("id").append(" = ").append("'").append(escape("group#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryDatas" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################querygroup：" + map);
        return map;
    }

    /**
     * 添加一条消息
     *
     * @param id        消息ID
     * @param pid       会话ID
     * @param timestamp 服务器时间戳
     * @param msgtime   消息时间戳
     * @param read      是否已读
     * @param json      JSON数据
     */
    public synchronized void insertMsg(String id, String pid, Long timestamp, Long msgtime, int read, String json) {
        Log.d(TAG, "################insertMsg," + id + "," + json);
        ContentValues cv = new ContentValues();
        // The msg prefix keeps message keys apart from conversation and group keys with the same
        // text.
        cv.put("id", "msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id);
        cv.put("userid", EMSessionManager.getInstance().getLastLoginUser());
        cv.put("realId", id);
        // pid ties the message to its conversation id, and the methods named ...ByConvatsion
        // filter on this column.
        cv.put("pid", pid);
        cv.put("type", "msg");
        // read is stored as an int, and countUnreadMsgByConvatsion counts only the rows where it
        // equals 0.
        cv.put("read", read);
        // Ordered message reads sort by msgtime first and by timestamp second, while the paging
        // bounds in listMsgByConvatsion compare timestamp only. A null Long is stored as NULL.
        cv.put("timestamp", timestamp);
        cv.put("msgtime", msgtime);
        cv.put("val", json);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        // No explicit transaction here; the single insert commits on its own.
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.insert("cat", null, cv);
        } catch (Exception e) {
            Log.e(TAG, "insertgroup:" + e.getMessage(), e);
        }
    }

    /**
     * 保存一条消息
     * 不存在就添加；存在就更新。
     *
     * @param id        消息ID
     * @param pid       会话ID
     * @param timestamp 服务器时间戳
     * @param msgtime   消息时间戳
     * @param read      是否已读
     * @param json      JSON数据
     */
    public void saveMsg(String id, String pid, Long timestamp, Long msgtime, int read, String json) {
        Log.d(TAG, "################savemsg," + id + "," + json);
        // An existing message only gets read and val rewritten, so on that path the pid, timestamp
        // and msgtime arguments are ignored and the values from the first insert stay.
        if (existMsg(id)) {
            updateMsg(id, read, json);
        } else {
            insertMsg(id, pid, timestamp, msgtime, read, json);
        }
    }

    /**
     * 删除消息
     *
     * @param id 消息ID
     */
    public synchronized void deleteMsg(String id) {
        Log.d(TAG, "################deleteMsg," + id);
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deletemsg" + e.getMessage(), e);
        }
    }

    /**
     * 根据会话删除消息
     *
     * @param pid 会话ID
     */
    public synchronized void deleteMsgByConvatsion(String pid) {
        Log.d(TAG, "################deleteMsgByConvatsion," + pid);
        StringBuffer where = new StringBuffer();
        where.append("pid").append(" = ").append("'").append(escape(pid)).append("'").append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            db.delete("cat", where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "deleteMsgByConvatsion" + e.getMessage(), e);
        }
    }

    /**
     * 删除所有消息
     */
    public synchronized void deleteMsg() {
        Log.d(TAG, "################deletemsg");
        StringBuffer sql = new StringBuffer();
        // Deletes every message row of the current user through execSQL, so SQL errors reach the
        // caller.
        sql.append("delete from cat where type='msg'");
        sql.append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
        execSQL(sql.toString());
    }

    /**
     * 更新消息
     *
     * @param id   消息ID
     * @param read 是否已读
     * @param json JSON数据
     */
    public synchronized void updateMsg(String id, int read, String json) {
        Log.d(TAG, "################updatemsg," + id + "," + json);
        StringBuffer where = new StringBuffer();
        where.append("id").append(" = ").append("'").append(escape("msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
        // Both val and read are written; for example, read 1 takes the message out of
        // countUnreadMsgByConvatsion. No row is created if the id is missing.
        ContentValues cv = new ContentValues();
        cv.put("val", json);
        cv.put("read", read);
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        try {
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase(PASSWORD);
            }
            db.update("cat", cv, where.toString(), null);
        } catch (Exception e) {
            Log.e(TAG, "updateMsg" + e.getMessage(), e);
        }
    }

    /**
     * 判断消息是否存在
     *
     * @param id 消息ID
     * @return true or false
     */
    public boolean existMsg(String id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            // Same count(*) pattern as existConversation, with the msg prefix.
            cursor = db.rawQuery("select count(*) from cat where id='" + escape("msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id) + "';", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "existMsg" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }


    /**
     * Counts the current user's rows with this pid. The result is 0 when there are none or when
     * the query fails, because i starts at 0.
     */
    public int countMsgByConvatsion(String pid) {
        Log.d(TAG, "################countMsgByConvatsion:" + pid);
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        int i = 0;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("pid").append(" = ").append("'").append(escape(pid)).append("'").append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            // count(*) returns a single row, so the loop assigns i once.
            String sql = "select count(*) from cat where " + sb.toString();
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    i = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "countMsgByConvatsion" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################countMsgByConvatsion：" + i);
        return i;
    }

    /**
     * Like countMsgByConvatsion, but adds read=0, so a message stored with read 1 or any other
     * nonzero value is not counted.
     */
    public int countUnreadMsgByConvatsion(String pid) {
        Log.d(TAG, "################countUnreadMsgByConvatsion:" + pid);
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        int i = 0;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("pid").append(" = ").append("'").append(escape(pid)).append("'").append(" AND ")
                    .append("read").append("=").append("0").append(" AND ")
                    .append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            String sql = "select count(*) from cat where " + sb.toString();
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    i = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "countUnreadMsgByConvatsion" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################countUnreadMsgByConvatsion：" + i);
        return i;
    }

    /**
     * All messages of the current user. The LinkedHashMap keeps the SQL order: oldest msgtime
     * first, with timestamp breaking ties. realId keys mean each message id appears once.
     */
    public Map<String, String> queryMsg() {
        Log.d(TAG, "################queryMsg");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);

        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("type").append(" = ").append("'").append("msg").append("'")
                    .append(" AND ").append("userid").append(" = ")
                    .append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, "msgtime asc,timestamp asc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getColumnCount();
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryMsg" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################queryMsg：" + map);
        return map;
    }

    /**
     * Gets a readable handle and delegates to the private overload, which logs its own query
     * errors. Any error is logged and yields an empty map.
     */
    public Map<String, String> findMsg(String id) {
        Log.d(TAG, "################findMsg:" + id);
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new HashMap<>();
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            map = findMsg(db, id);
        } catch (Exception e) {
            Log.e(TAG, "findMsg" + e.getMessage(), e);
        }
        Log.d(TAG, "################findMsg：" + map);
        return map;
    }

    /**
     * All messages of one conversation for the current user, sorted ascending by msgtime and then
     * timestamp, and kept in that order by the LinkedHashMap.
     */
    public Map<String, String> findMsgByConvatsion(String pid) {
        Log.d(TAG, "################findMsgByConvatsion:" + pid);
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);
        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("pid").append(" = ").append("'").append(escape(pid)).append("'")
                    .append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, "msgtime asc,timestamp asc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryDatas" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################findMsgByConvatsion：" + map);
        return map;
    }

    /**
     * Takes an already open handle. It returns a map keyed by realId that is empty when the id is
     * unknown.
     */
    private Map<String, String> findMsg(SQLiteDatabase db, String id) {
        String[] columns = {"realId", "val"};
        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("id").append(" = ").append("'").append(escape("msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findMsg" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################findMsg：" + map);
        return map;
    }

    /**
     * Returns the stored timestamp of one message, or 0 when no row matches or the query fails. If
     * several rows match, the last one read wins. listMsgByConvatsion uses it as the paging
     * anchor.
     */
    private long findMsgTimestamp(SQLiteDatabase db, String id) {
        Log.d(TAG, "################findMsgTimestamp");
        String[] columns = {"timestamp"};
        Cursor cursor = null;
        long timestamp = 0;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("id").append(" = ").append("'").append(escape("msg#" + EMSessionManager.getInstance().getLastLoginUser() + "#" + id)).append("'");
            cursor = db.query("cat", columns, sb.toString(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    timestamp = cursor.getLong(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findMsgTimestamp" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return timestamp;
    }

    /**
     * 更多消息
     *
     * @param pid       会话ID
     * @param id        消息id
     * @param number    查询页面数据
     * @param direction 0向前获取，1向后获取
     */
    public Map<String, String> listMsgByConvatsion(String pid, String id, int number, int direction) {
        Log.d(TAG, "################listMsgByConvatsion");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);

        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("pid");
            sb.append(" = ");
            sb.append("'");
            sb.append(escape(pid));
            sb.append("'");
            // The base filter is this conversation's messages for the current user; the anchor
            // bound is added below.
            sb.append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            // Ascending order serves both the first page and forward paging; only backward paging
            // replaces it.
            String order = "msgtime asc,timestamp asc";
            boolean backward = false;
            // With no anchor id, no time bound is added, so the call returns the first number
            // messages, oldest first.
            if (StringUtils.isNotEmpty(id)) {
                // This is the anchor's server timestamp. An unknown id gives 0, so direction 0
                // then matches only rows with timestamp <= 0, while any other direction matches
                // every row with timestamp >= 0.
                long xTime = findMsgTimestamp(db, id);
                sb.append(" AND ");
                sb.append("timestamp");
                // Rows at or before the anchor are sorted newest first, so that LIMIT keeps the
                // ones closest to the anchor. For example, with timestamps 300, 400, 500 (the
                // anchor) and 600 and number 3, the query picks 500, 400 and 300. The walk back
                // then gives 300 and 400 once the anchor is skipped.
                if (direction == 0) {//向前获取
                    sb.append(" <= ");
                    sb.append(xTime);
                    order = "msgtime desc,timestamp desc";
                    backward = true;
                } else if (direction == 1) {//向后获取
                    sb.append(" >= ");
                    sb.append(xTime);
                } else {
                    sb.append(" >= ");
                    sb.append(xTime);
                }
            }
            // number is passed as the LIMIT text. The bounds are inclusive, so the anchor row
            // itself is fetched and then dropped, which leaves up to number-1 other messages. In
            // the earlier example, direction 1 yields just 600.
            cursor = db.query("cat", columns, sb.toString(), null, null, null, order, number + "");
            if (cursor != null) {
                // For backward paging the cursor is walked from the last row to the first, which
                // reverses the descending result. The map is therefore in ascending order
                // whichever direction was asked for.
                for (boolean more = backward ? cursor.moveToLast() : cursor.moveToNext(); more;
                     more = backward ? cursor.moveToPrevious() : cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    // The anchor is recognized by comparing realId with the given id and is left
                    // out of the page.
                    if (StringUtils.equal(key, id)) {
                        continue;
                    }
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "listMsgByConvatsion" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################listMsgByConvatsion：" + map.size() + ";" + map);
        return map;
    }

    /**
     * 获取最后一条消息
     *
     * @param pid 会话ID
     * @return msg
     */
    public Map<String, String> findLastMsgByConvatsion(String pid) {
        Log.d(TAG, "################findLastMsgByConvatsion");
        String[] columns = {"realId", "val"};
        SQLiteDatabase db = dbHelper.getReadableDatabase(PASSWORD);

        Map<String, String> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbHelper.getReadableDatabase(PASSWORD);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("pid").append(" = ").append("'").append(escape(pid)).append("'")
                    .append(" AND ").append("userid").append(" = ").append("'").append(escape(EMSessionManager.getInstance().getLastLoginUser())).append("'");
            // Descending order with LIMIT 1 selects the newest message by msgtime, with timestamp
            // breaking ties. The result is empty when the conversation has no messages.
            cursor = db.query("cat", columns, sb.toString(), null, null, null, "msgtime desc,timestamp desc", "1");
            if (cursor != null) {
                // An if instead of a loop, because LIMIT 1 yields at most one row.
                if (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findLastMsgByConvatsion" + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "################findLastMsgByConvatsion：" + map);
        return map;
    }

    /**
     * Closes the helper's database. The instance stays in mInstance, and the next call of any
     * method asks the helper for a handle again.
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Runs a whole statement on a writable handle with no try/catch and no transaction. Failures
     * therefore surface in deleteConversation(), deleteGroup(), deleteMsg() and empty, and from
     * there reach their callers.
     */
    private void execSQL(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase(PASSWORD);
        db.execSQL(sql);
    }
}
