package com.evteza.lib_common.util;

import android.content.Context;
import android.net.Uri;

/**
 * The older name of UriUtils, kept for the screens that use it.
 */
public class UriUtil {

    /**
     * Gives the same results as UriUtils.getRealFilePath, null included.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        return UriUtils.getRealFilePath(context, uri);
    }
}
