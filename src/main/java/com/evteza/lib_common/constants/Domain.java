package com.evteza.lib_common.constants;

import com.evteza.lib_common.BuildConfig;

/**
 * Addresses of the backend. The build's values are the defaults; the system properties
 * "tendoctor.baseUrl" and "tendoctor.domain", when set, point the app at another server (the
 * host's start and tests use them for the local stand-in server).
 */
public class Domain {
    public static final String BASE_URL_PROPERTY = "tendoctor.baseUrl";
    public static final String DOMAIN_PROPERTY = "tendoctor.domain";

    /**
     * The API root, ending in "/"; paths are appended to it.
     */
    public static String getBaseUrl() {
        // This is read on every call, so a property set at run time applies to Retrofit proxies
        // made afterwards; those already made keep the old root.
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
    }

    /**
     * The site root, ending in "/"; pages under it are the app's own.
     */
    public static String getDomain() {
        return System.getProperty(DOMAIN_PROPERTY, BuildConfig.DOMAIN);
    }
}
