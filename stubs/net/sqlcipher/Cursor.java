/*
 * Stand-in for net.sqlcipher.Cursor (SQLCipher for Android): the served SQLCipher has only
 * Android native code, so this stand-in's databases are plain android.database.sqlite ones and
 * its cursors are theirs.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
