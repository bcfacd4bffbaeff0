package com.evteza.lib_common.util;

import android.util.Base64;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Two nulls are equal; null and a string are not.
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        // Same null rule as equals, with case ignored.
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }

    /**
     * The string, or defaultStr when it is null.
     */
    public static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * Base64 text of the bytes (one line, no padding removed), safe inside a quoted JS string.
     */
    public static String encode(byte[] bytes) {
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
