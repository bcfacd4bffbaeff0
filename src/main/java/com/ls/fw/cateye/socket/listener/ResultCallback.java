/*
 * Callbacks that receive either a success value of type T or an error string; onFail forwards to
 * onError unless overridden, and the package-level onCallback forwards to onSuccess.
 */
package com.ls.fw.cateye.socket.listener;

/**
 * <p>
 *  结果回调
 * </p>
 *
 */
public abstract class ResultCallback<T> {

    public static class Result<T> {

        public T t;
    }

    /**
     * 操作成功时调用
     */
    public abstract void onSuccess(T result);

    /**
     * 失败时调用
     */
    public void onFail(String error) {
        onError(error);
    }

    /**
     * 错误时调用
     */
    public abstract void onError(String error);

    /**
     * <p>
     * 回调结果
     * </p>
     */
    void onCallback(T value) {
        onSuccess(value);
    }

}
