/*
 * Forwards each received broadcast intent to a callback, given at construction or swapped later
 * through the setter, so the handling code need not subclass BroadcastReceiver.
 */
package com.evteza.module_main.support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    public callBack mCallback;

    public MyBroadcastReceiver(callBack callback) {
        this.mCallback = callback;
    }

    public MyBroadcastReceiver.callBack getmCallback() {
        return mCallback;
    }

    public void setmCallback(MyBroadcastReceiver.callBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is dropped.
        if (mCallback != null) {
            mCallback.onReceive(intent);
        }
    }

    public interface callBack {
        void onReceive(Intent intent);
    }
}
