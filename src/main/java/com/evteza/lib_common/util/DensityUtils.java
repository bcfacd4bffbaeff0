package com.evteza.lib_common.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp to pixels on this screen.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5f rounds instead of truncating: 10dp at density 2.75 is 27.5 + 0.5, giving
        // 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pixels to sp with the context's font scale.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
