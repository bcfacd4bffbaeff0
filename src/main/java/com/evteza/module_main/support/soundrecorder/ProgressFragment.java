/*
 * Shows a dialog that uploads a recording and reports its progress. newInstance packs the upload
 * arguments into the fragment's bundle and keeps the result listener in a field. onCreateDialog
 * inflates the progress layout, then starts HttpUtils.uploadRecord with a progress listener. As
 * bytes are written, that listener updates the bar and status text; on the final result it shows
 * success or failure, tells the result listener and dismisses the dialog. Back presses and outside
 * touches are disabled, so only that dismiss closes the dialog.
 */
package com.evteza.module_main.support.soundrecorder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evteza.module_main.R;
import com.evteza.module_main.support.utils.FileProgressRequestBody;
import com.evteza.module_main.support.utils.HttpUtils;

public class ProgressFragment extends DialogFragment {
    private static final String TAG = "ProgressFragment";
    private ProgressBar progress;
    private TextView tvState;
    /**
     * Set by newInstance but not saved in the bundle, so a fragment the system recreates has none.
     */
    ResultListener resultListener;

    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The bundle keys differ from the parameter names: the type goes under "path" and the id under
     * "time". onCreateDialog reads them back by those keys, in uploadRecord's argument order.
     */
    public static ProgressFragment newInstance(String url, String type, String fileName, String id, ResultListener resultListener) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("path", type);
        bundle.putString("name", fileName);
        bundle.putString("time", id);
        fragment.setArguments(bundle);
        fragment.setResultListener(resultListener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "###########onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "###########onDestroy");
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "###########onCreateDialog");
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_uploadprogress, null);
        // initView must run before the upload starts, because the progress callbacks write to the
        // views it looks up.
        initView(v);
        // The builder and the dialog are both made non-cancelable, so back presses and outside
        // touches do nothing.
        builder.setCancelable(false);
        builder.setView(v);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // onCreateDialog already runs on the UI thread, where runOnUiThread runs the action at
        // once, so the upload starts before the dialog is returned and shown.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                HttpUtils.uploadRecord(getArguments().getString("url"), getArguments().getString("path"), getArguments().getString("name"), getArguments().getString("time"),
                        new FileProgressRequestBody.ProgressListener() {
                            @Override
                            public void transferred(final long totalBytes, final long bytesWriter, final boolean isLoadComplete) {
                                // A detached fragment (the screen was recreated) has no
                                // activity to post to.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvState.setText("上传中...");
                                        }
                                    });
                                }
                                Log.e("TAG", "bytesWrite:" + bytesWriter);
                                Log.e("TAG", "contentLength" + totalBytes);

                                // Percent written: 512 of 2048 bytes gives 51200 / 2048 = 25.
                                // Multiplying before dividing keeps integer precision.
                                long percent = bytesWriter * 100 / totalBytes;
                                Log.e("TAG", percent + " % done ");
                                Log.e("TAG", "done:" + isLoadComplete);
                                Log.e("TAG", "================================");
                                // Runs on the thread that delivers the callback, unlike the status
                                // text, which is posted to the UI thread.
                                progress.setProgress((int) percent);
                            }

                            @Override
                            public void result(final boolean success, String id) {
                                // Skips the UI update, listener and dismiss when the fragment is
                                // detached: it has no fragment manager to dismiss through.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (success) {
                                                tvState.setText("上传成功！");
                                            } else {
                                                tvState.setText("上传失败！");
                                            }
                                        }
                                    });
                                    // Called right after posting the text, so it may run before
                                    // the success or failure text appears. A fragment recreated by
                                    // the system has no listener.
                                    if (resultListener != null) {
                                        resultListener.result(success, id);
                                    }
                                    dismiss();
                                }
                            }
                        });
            }
        });
        return dialog;
    }

    /**
     * Looks up the bar and the status text in the inflated dialog layout; both stay null until
     * onCreateDialog calls this.
     */
    private void initView(View v) {
        progress = v.findViewById(R.id.uploadprogress);
        tvState = v.findViewById(R.id.tvState);
    }

    /**
     * Receives the upload outcome and the id that uploadRecord passed back with it.
     */
    public interface ResultListener {
        void result(boolean success, String id);
    }
}
