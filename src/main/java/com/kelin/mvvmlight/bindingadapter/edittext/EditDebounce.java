/*
 * Provides a String stream debounced by the time and unit given at construction. Subscribing to
 * the Observable from getObserver stores that subscription's emitter, which getEmitter hands out
 * so callers can push strings that reach the subscriber only after a quiet period.
 */
package com.kelin.mvvmlight.bindingadapter.edittext;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class EditDebounce {
    private static final String TAG = "EditDebounce";
    private final long time;
    private final TimeUnit timeUnit;
    /**
     * Null until some Observable from getObserver is subscribed; each new subscription overwrites
     * it.
     */
    private ObservableEmitter<String> emitter;
    public EditDebounce(long time, TimeUnit timeUnit) {
        this.time = time;
        this.timeUnit = timeUnit;
        if (emitter == null) {
            getObserver();
        }
    }
    @SuppressLint("CheckResult")
    public Observable<String> getObserver() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // keep the emitter so values can be pushed into the debounced stream
                EditDebounce.this.emitter = emitter;
            }
        }).debounce(time, timeUnit);
    }
    /**
     * Returns null before any subscription has run.
     */
    public ObservableEmitter<String> getEmitter() {
        return emitter;
    }
}
