package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Result of an operation.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
