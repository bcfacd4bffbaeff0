package com.evteza.module_main.model.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Brings tables to the schema of their DAOs while keeping the rows: the old table is renamed,
 * the DAO creates the table anew, the columns both versions have are copied back, and the old
 * table is dropped. A column the old table lacks gets NULL, or 0 when it holds a primitive.
 */
public class MigrationHelper {

    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            // A table the database does not have yet is just created; there are no rows to keep.
            if (!tableExists(db, table)) {
                createTable(db, daoClass);
                continue;
            }
            String temp = table + "_TEMP";
            // A _TEMP table left by an earlier run would make the rename below fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            // The rename freed the name, so the DAO can create its table under it again.
            createTable(db, daoClass);

            List<String> oldColumns = columnsOf(db, temp);
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            // Columns and values are built in the same order, e.g. new columns A, B with only A
            // old give "A","B" and "A",NULL.
            for (Property property : config.properties) {
                if (columns.length() > 0) {
                    columns.append(',');
                    values.append(',');
                }
                columns.append('"').append(property.columnName).append('"');
                // Matched by exact column name; a renamed column counts as new and its old values
                // are not copied.
                if (oldColumns.contains(property.columnName)) {
                    values.append('"').append(property.columnName).append('"');
                } else {
                    values.append(property.type.isPrimitive() ? "0" : "NULL");
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values
                    + " FROM \"" + temp + "\"");
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            Method method = daoClass.getDeclaredMethod("createTable", Database.class, boolean.class);
            // Null target because the generated createTable is static; false creates the table
            // without IF NOT EXISTS.
            method.invoke(null, db, false);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the table of " + daoClass.getName(), e);
        }
    }
}
