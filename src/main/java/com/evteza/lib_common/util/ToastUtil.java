/*
 * Shows short toasts on the application context. On the main thread they show at once; from other
 * threads they are posted to a main-looper handler. Empty or null text shows nothing.
 */
package com.evteza.lib_common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evteza.lib_common.base.BaseApplication;

/**
 * Shows short toasts from any thread.
 */
public enum ToastUtil {
    INSTANCE;

    /**
     * Bound to the main looper, so whatever thread calls toast, its runnables run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void toast(final String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
