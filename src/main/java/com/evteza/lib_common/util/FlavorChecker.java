/*
 * Tells which product flavor and build type this module was built with by comparing BuildConfig's
 * FLAVOR and BUILD_TYPE strings against fixed names. Matching is exact and case-sensitive, so a
 * flavor other than the three constants makes all three flavor checks false.
 */
package com.evteza.lib_common.util;

import com.evteza.lib_common.BuildConfig;

public class FlavorChecker {
    public static final String DEVELOP = "develop";
    public static final String CHECK = "check";
    public static final String PRODUCT = "product";

    public static boolean isDevelop() {
        return BuildConfig.FLAVOR.equals(DEVELOP);
    }

    public static boolean isCheck() {
        return BuildConfig.FLAVOR.equals(CHECK);
    }

    public static boolean isProduct() {
        return BuildConfig.FLAVOR.equals(PRODUCT);
    }


    /**
     * A custom build type makes both isDebug and isRelease return false.
     */
    public static boolean isDebug() {
        return BuildConfig.BUILD_TYPE.equals("debug");
    }

    public static boolean isRelease() {
        return BuildConfig.BUILD_TYPE.equals("release");
    }


}
