/*
 * Holds a preference key string whose value matches its own constant name.
 */
package com.evteza.module_login.support.constants;

public class Constants {
    //是否进入引导页
    public static final String IS_INTO_GUIDE_PAGE="IS_INTO_GUIDE_PAGE";
}
