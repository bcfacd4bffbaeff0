package com.hyphenate.chat.adapter;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Passes the results of an operation on to the wrapped callback.
 */
public class EMACallback {

    private final EMCallBack callback;

    public EMACallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void onSuccess() {
        callback.onSuccess();
    }

    public void onError(int code, String error) {
        callback.onError(code, error);
    }

    public void onProgress(int progress, String status) {
        callback.onProgress(progress, status);
    }
}
