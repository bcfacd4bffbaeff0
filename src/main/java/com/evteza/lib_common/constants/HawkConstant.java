package com.evteza.lib_common.constants;

/**
 * Keys of values kept in Hawk.
 */
public class HawkConstant {
    /**
     * The init data the splash screen fetched (sys/init/1).
     */
    public static final String INIT_DATA = "INIT_DATA";
}
