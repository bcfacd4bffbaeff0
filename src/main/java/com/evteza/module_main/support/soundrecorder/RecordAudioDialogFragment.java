package com.evteza.module_main.support.soundrecorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.service.RecordHelper;
import com.evteza.module_main.service.RecordingService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Voice recorder dialog opened by a web page (JsGoInteration.openRecorder). The first tap on the
 * record button starts RecordingService, the second one completes the recording and closes the
 * dialog; the service then posts "recordStart" and "recordComplete" with the RecordingItem, and
 * the page that opened the dialog uploads the file to the item's upload URL. Cancel throws the
 * recording away.
 */
public class RecordAudioDialogFragment extends DialogFragment {

    /**
     * True while a recorder dialog exists, so the page can't open a second one.
     */
    public static boolean created = false;

    private OnAudioCancelListener mOnCancelListener;
    private boolean mRecording;
    private TextView mState;
    private Chronometer mChronometer;
    private Button mRecordButton;

    /**
     * @param targetType the address the recording is uploaded to, given by the page
     * @param targetId   what the recording belongs to; it starts the file name
     * @param minid      the page's marker, handed back to it as the item's flag
     * @param targetId2  the page's target again (the bridge passes targetId twice); not needed
     */
    public static RecordAudioDialogFragment newInstance(String targetType, String targetId, int minid, String targetId2) {
        // minid is kept as decimal text under "flag". targetId2 is not stored.
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", targetType);
        bundle.putString("name", targetId);
        bundle.putString("flag", String.valueOf(minid));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.main_dialog_record_audio, null);
        mState = v.findViewById(R.id.record_state);
        mChronometer = v.findViewById(R.id.record_chronometer);
        mRecordButton = v.findViewById(R.id.record_button);
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button does both jobs: it starts the recording, then completes it.
                // mRecording tells which.
                if (mRecording) {
                    completeRecording();
                } else {
                    requestAndStart();
                }
            }
        });
        v.findViewById(R.id.record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRecording();
            }
        });
        builder.setView(v);
        // Only the buttons close the dialog, so a recording is never left running unseen.
        setCancelable(false);
        Dialog dialog = builder.create();
        // Touches outside the dialog do not close it either. Only the buttons do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @SuppressLint("CheckResult")
    private void requestAndStart() {
        // With several permissions, request emits one Boolean, which is true only when every one
        // of them is granted.
        new RxPermissions(getActivity())
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startRecording();
                        } else {
                            ToastUtil.INSTANCE.toast("请赋予App录音权限");
                        }
                    }
                });
    }

    private void startRecording() {
        // The permission result can arrive after the dialog has left its activity. Nothing is
        // started then.
        if (getActivity() == null) {
            return;
        }
        // The recorder writes into this folder and does not make it itself.
        new File(RecordHelper.getDir()).mkdirs();
        Intent intent = new Intent(getActivity(), RecordingService.class);
        // The service gets the page's upload address, the start of the file name and the flag from
        // the arguments.
        intent.putExtra("oper", "start");
        intent.putExtra("url", getArguments().getString("url"));
        intent.putExtra("name", getArguments().getString("name"));
        intent.putExtra("flag", getArguments().getString("flag"));
        getActivity().startService(intent);
        // Set only after the service was started, so cancel and onDestroy send "destory" only for
        // a recording that was begun.
        mRecording = true;
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        mState.setText("录音中...");
        mRecordButton.setText("完成");
    }

    private void completeRecording() {
        // mRecording is cleared before dismiss, so onDestroy does not send "destory" and throw
        // away the completed recording.
        sendOper("complete");
        mRecording = false;
        mChronometer.stop();
        dismiss();
    }

    private void cancelRecording() {
        if (mRecording) {
            sendOper("destory");
            mRecording = false;
            mChronometer.stop();
        }
        // When a listener is set, closing the dialog is left to it. dismiss runs only when there
        // is none.
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        } else {
            dismiss();
        }
    }

    private void sendOper(String oper) {
        // Without an activity there is nothing to start the service from, and the command is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), RecordingService.class);
        intent.putExtra("oper", oper);
        getActivity().startService(intent);
    }

    @Override
    public void onDestroy() {
        // A dialog that goes away while recording (e.g. its page is closed) throws the recording
        // away.
        if (mRecording) {
            sendOper("destory");
            mRecording = false;
        }
        created = false;
        super.onDestroy();
    }

    public interface OnAudioCancelListener {
        void onCancel();
    }
}
