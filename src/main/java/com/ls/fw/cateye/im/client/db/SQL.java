/*
 * Holds the names of one local table, its columns and the SQL text that creates and drops it. The
 * create statement is built from these same constants, so renaming a constant also changes the
 * schema.
 */
package com.ls.fw.cateye.im.client.db;

public interface SQL {


    final String TABLE = "cat";

    /**
     * ID is the primary key and NOT NULL. The timestamp, msgtime and read columns are INTEGER;
     * every other column is VARCHAR.
     */
    final String  ID="id";
    final String  TYPE="type";
    final String  REAL_ID ="realId";
    final String  PID ="pid";
    final String userid ="userid";
    final String  timestamp ="timestamp";
    final String msgtime ="msgtime";
    final String read ="read";
    final String VALUE = "val";


    //建表语句
    final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                    ID+ " VARCHAR PRIMARY KEY NOT NULL, " +
                    TYPE+ " VARCHAR," +
                    REAL_ID+ " VARCHAR," +
                    PID+ " VARCHAR," +
                    userid+ " VARCHAR," +
                    timestamp+ " INTEGER," +
                    msgtime+ " INTEGER," +
                    read+ " INTEGER," +
                    VALUE + " VARCHAR)";

    //删表语句
    final String DROP_TABLE_SQL = "DROP TABLE " + " " + TABLE;

}
