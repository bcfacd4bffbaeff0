/*
 * String helpers that accept null arguments without throwing.
 */
package com.ls.fw.cateye.socket.utils;

import java.util.Collection;

/**
 * String helpers of the socket layer.
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        // trim strips every char up to the space character, so " \t\n" counts as blank, as do null
        // and "".
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static String defaultIfBlank(String str, String defaultStr) {
        return isBlank(str) ? defaultStr : str;
    }

    /**
     * Returns null for a null collection and "" for an empty one; ["a","b"] joined with "," gives
     * "a,b".
     */
    public static String join(Collection<String> collection, String separator) {
        if (collection == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : collection) {
            // The separator is added only once something has been appended, so ["","b"] joined
            // with "," gives "b".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
