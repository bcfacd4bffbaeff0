package com.evteza.lib_common.http.client.subscribers;

import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of the backend's whole reply: a successful reply goes to onSuccess; a refused one
 * (success false) and a failed call go to onFail, the refusal with the server's describe and
 * statusCode.
 */
public abstract class NewHttpSubscriber<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // Only success decides here. statusCode is not checked, so a reply with success true goes
        // to onSuccess whatever its statusCode.
        if (entity != null && entity.isSuccess()) {
            onSuccess(entity);
        } else {
            String describe = entity != null ? entity.getDescribe() : null;
            // A null reply has no statusCode, so it reports ERROR.UNKNOWN.
            int code = entity != null ? entity.getStatusCode() : ExceptionHandle.ERROR.UNKNOWN;
            // A refusal without describe gets a fixed fallback text, so onFail always has a
            // message to show.
            onFail(new ExceptionHandle.ResponseThrowable(describe != null ? describe : "请求失败", code));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseEntity<T> entity);

    protected abstract void onFail(ExceptionHandle.ResponseThrowable e);
}
