/*
 * MutableLiveData with an initValue that sets a value and returns the same object, so a field can
 * be created and seeded in one expression. It uses setValue, so such fields must be built on the
 * main thread.
 */
package com.evteza.lib_common.base;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

/**
 * desc：通用的initValue方法
 * <p>
 */
public class MyLiveData<T> extends MutableLiveData<T> {
    public MyLiveData() {
    }

    public MyLiveData(T value) {
        setValue(value);
    }

    public MyLiveData<T> initValue(T value) {
        setValue(value);
        return this;
    }

    @Nullable
    @Override
    public T getValue() {
        return super.getValue();
    }
}
