package com.ls.fw.cateye.im.client.core.utils;

/**
 * String helpers of the Android client: those of the message layer, and equal.
 */
public class StringUtils extends com.ls.fw.cateye.support.StringUtils {

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equal(String str1, String str2) {
        // Gives the same result as the inherited equals, which it only wraps.
        return equals(str1, str2);
    }
}
