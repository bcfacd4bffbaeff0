package com.ls.fw.cateye.im.client.db;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBCipherHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "cat.db";
	public static final String DB_PWD = "DB_PASSWORD_PLACEHOLDER";

	private static final String TAG = "DBCipherHelper";

	/**
	 * monoton increasing database version for every change to database schema
	 */
	private static int DATABASE_VERSION = 7;
	SQLiteDatabaseHook keyHook = new SQLiteDatabaseHook() {
		public void preKey(SQLiteDatabase database) {

			database.rawExecSQL("PRAGMA cipher_license = '';");
		}

		public void postKey(SQLiteDatabase database) {

		}
	};
	private Context context;

	public DBCipherHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;

		// The native SQLCipher libraries have to be loaded before any database here is opened.
		SQLiteDatabase.loadLibs(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate builds the full current schema at once, so a new column must be added both here
		// and as a new oldVersion step in onUpgrade.
		db.execSQL("CREATE TABLE IF NOT EXISTS cat (id VARCHAR PRIMARY KEY NOT NULL, type VARCHAR,realId VARCHAR,pid VARCHAR,userid VARCHAR,timestamp INTEGER,msgtime INTEGER,read INTEGER,val VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step checks only oldVersion, never newVersion, so an old database runs every later
		// step in ascending order; a version 1 file gains type, pid, timestamp, userid, read and
		// msgtime.
		if (oldVersion < 2) {
			db.execSQL("ALTER TABLE cat ADD COLUMN type VARCHAR ;");
		}
		if (oldVersion < 3) {
			db.execSQL("ALTER TABLE cat ADD COLUMN pid VARCHAR ;");
			db.execSQL("ALTER TABLE cat ADD COLUMN timestamp INTEGER ;");
		}

		if (oldVersion < 4) {
			db.execSQL("ALTER TABLE cat ADD COLUMN userid VARCHAR ;");
		}

		// Version 5 added no column, so a database at version 5 only gains read and msgtime here.
		if (oldVersion < 6) {
			db.execSQL("ALTER TABLE cat ADD COLUMN read INTEGER ;");
		}
		if (oldVersion < 7) {
			db.execSQL("ALTER TABLE cat ADD COLUMN msgtime INTEGER ;");
		}
	}

	/**
	 * Returns a File object representing the database file on disk
	 */
	public File prepareDatabaseEnvironment() {
		Log.i(TAG, "Entered prepareDatabaseEnvironment");
		Log.i(TAG, "Before getDatabasePath");

		File dbPath = context.getDatabasePath(DATABASE_NAME);

		Log.i(TAG, "Before mkdirs on parent of database path");
		dbPath.getParentFile().mkdirs();
		if (dbPath.exists())
			Log.i(TAG, "exists of database file");
		return dbPath;
	}

	/**
	 * Creates (and opens) the database based on default file path It's up to
	 * the caller to close this database instance
	 */
	public SQLiteDatabase createDatabase() {
		File dbFile = prepareDatabaseEnvironment();
		return createDatabase(dbFile);
	}

	/**
	 * Creates (and opens) the database at the given file path. It's up to
	 * the caller to close this database instance
	 *
	 * @return SQLiteDatabase The created (and open) database
	 */
	public SQLiteDatabase createDatabase(File dbFile) {
		return createDatabase(dbFile, null);
	}

	/**
	 * Creates (and opens) the database at the given file path, applying the
	 * optional hook. It's up to the caller to close this database instance
	 *
	 * @return SQLiteDatabase The created (and open) database
	 */
	public SQLiteDatabase createDatabase(File dbFile, SQLiteDatabaseHook optionalHook) {
		Log.i(TAG, "Before SQLiteDatabase.openOrCreateDatabase");

		// The file is keyed with DB_PWD, so it opens only with that same password.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), DB_PWD, null, wrapHook(optionalHook));
		return db;
	}

	/**
	 * Copies the named asset into the database directory under the same name
	 */
	public void extractAssetToDatabaseDirectory(String assetName) throws IOException {
		InputStream instream = context.getAssets().open(assetName);
		File dbFile = context.getDatabasePath(assetName);
		OutputStream outstream = new FileOutputStream(dbFile);
		byte buffer[] = new byte[4096];
		int readCount = 0;
		// The loop ends when read returns zero or less; a failing read or write skips both close
		// calls.
		while ((readCount = instream.read(buffer)) > 0) {
			outstream.write(buffer, 0, readCount);
		}
		instream.close();
		outstream.flush();
		outstream.close();
	}

	/**
	 * Deletes every file in the directory that holds the given database
	 */
	public void deleteDatabaseFileAndSiblings(String dbName) {
		File dbFile = context.getDatabasePath(dbName);
		File parentDir = new File(dbFile.getParent());
		File[] dbFiles = parentDir.listFiles();
		// listFiles returns null when the directory is missing or unreadable, and this loop then
		// throws.
		for (File curFile : dbFiles) {
			curFile.delete();
		}
	}

	/**
	 * Wraps the specified database hook in our own hook that applies our custom setup.
	 *
	 * @param hook The client-supplied hook to wrap.
	 * @return A hook that will apply our custom setup before calling the client-supplied hook code.
	 */
	private SQLiteDatabaseHook wrapHook(final SQLiteDatabaseHook hook) {
		// With no client hook, the shared keyHook is returned as it is; otherwise keyHook runs
		// before the client hook in both preKey and postKey.
		return hook == null ? keyHook : new SQLiteDatabaseHook() {
			@Override
			public void preKey(SQLiteDatabase database) {
				keyHook.preKey(database);
				hook.preKey(database);
			}

			@Override
			public void postKey(SQLiteDatabase database) {
				keyHook.postKey(database);
				hook.postKey(database);
			}
		};
	}

	public void query(String sql, String[] selectionArgs, CursorHandler handler) {
		// The database comes from the open helper and is never closed here, only the cursor.
		SQLiteDatabase db = getWritableDatabase(DB_PWD);
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);

			boolean goon = true;
			// The handler returns false to stop early; the cursor is still closed in finally.
			while (goon && cur.moveToNext()) {
				goon = handler.handl(cur);
			}
		} catch (Exception e) {
			// failures of the query or the handler are ignored
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}

	interface CursorHandler {

		public boolean handl(Cursor cur);
	}
}
