package com.evteza.lib_common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats a time in milliseconds with the pattern, e.g. "yyyy-MM-dd".
     */
    public static String parseDate(long millis, String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. The default
        // time zone applies.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
