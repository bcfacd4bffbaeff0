package com.evteza.lib_common.http.client.subscribers;

import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of a call's result: each value goes to onSuccess, a failure to onError as a
 * ResponseThrowable.
 */
public abstract class HttpSubscriber<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel the call itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Every failure reaches the subclass as a ResponseThrowable, and one that already is one
        // passes through unchanged.
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(ExceptionHandle.ResponseThrowable e);
}
