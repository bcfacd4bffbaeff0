package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Result of an operation that yields a value.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
