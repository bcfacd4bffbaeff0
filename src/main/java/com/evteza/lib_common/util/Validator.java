/*
 * Checks email and mainland mobile input against precompiled patterns; null input gives false
 * instead of throwing.
 */
package com.evteza.lib_common.util;

import java.util.regex.Pattern;

/**
 * Checks of account input.
 */
public class Validator {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * A 1, then a digit 3 to 9, then nine digits: 13812345678 passes, 12812345678 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
