package com.ls.fw.cateye.im.client.core.utils;

/**
 * String helpers of the Android client.
 */
public class StringUtils {

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equal(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
