package com.evteza.lib_common.http.client.subscribers;

import android.content.Context;
import android.content.DialogInterface;

import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.ToastUtil;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that shows a loading dialog while the call runs, hands the result and the dialog
 * to the listener, and on failure closes the dialog and shows the failure's message.
 */
public class ProgressSubscriber<T> implements Observer<T> {

    private final SubscriberOnNextListener<T> mListener;
    private final LoadingDialog mDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, String msg) {
        // Defaults to a dialog the person cannot close.
        this(listener, context, false, msg);
    }

    /**
     * @param cancelable whether the person may close the dialog before the call ends
     *                   (back then cancels the call)
     * @param msg        what is happening; the loading dialog shows its own text
     */
    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean cancelable, String msg) {
        mListener = listener;
        mDialog = new LoadingDialog(context);
        mDialog.setCancelable(cancelable);
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // The cancel listener is set here because the Disposable first exists in onSubscribe.
        // Cancelling the dialog disposes the call, after which neither onError nor onComplete
        // arrives.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                d.dispose();
            }
        });
        mDialog.show();
    }

    @Override
    public void onNext(T t) {
        if (mListener != null) {
            // The dialog stays open. The listener gets it, and onComplete closes it. With a null
            // listener the result is dropped, but the dialog still closes on completion.
            mListener.onNext(t, mDialog);
        }
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        // The dialog is closed before the message shows, so the two never overlap.
        ToastUtil.INSTANCE.toast(ExceptionHandle.handleException(e).message);
    }

    @Override
    public void onComplete() {
        mDialog.dismiss();
    }
}
