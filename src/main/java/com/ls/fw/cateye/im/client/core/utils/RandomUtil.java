package com.ls.fw.cateye.im.client.core.utils;

import java.util.UUID;

/**
 * Random ids.
 */
public class RandomUtil {

    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    public static String randomUUID() {
        // Removing the four dashes leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
