package com.evteza.lib_common.event;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

/**
 * A one-shot navigation request: the route path and its arguments. The fragment that observes it
 * starts the screen of that route.
 */
public class StartActivityEvent extends SingleLiveEvent<Pair<String, Bundle>> {

    public void start(String path) {
        start(path, null);
    }

    public void start(String path, Bundle bundle) {
        Pair<String, Bundle> request = new Pair<>(path, bundle);
        // setValue is allowed only on the main thread; elsewhere postValue hands the request over,
        // and of several posts before delivery only the last arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(request);
        } else {
            postValue(request);
        }
    }
}
