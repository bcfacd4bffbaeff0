package com.evteza.lib_common.http.client.subscribers.progress;

import com.weavey.loading.lib.LoadingDialog;

/**
 * Receives the result of a call made under a loading dialog, with that dialog.
 */
public interface SubscriberOnNextListener<T> {
    /**
     * Runs while the dialog is still showing. ProgressSubscriber closes it only when the call
     * completes.
     */
    void onNext(T t, LoadingDialog dialog);
}
