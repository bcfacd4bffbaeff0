/*
 * Plays one voice recording inside a dialog. newInstance stores the title and address as
 * arguments, onCreateDialog builds the view and starts asynchronous preparation, and the prepared
 * callback enables the button and starts playback at once. While the recording plays, a runnable
 * on the main-thread handler moves the bar and the time every 500 ms. The static created flag is
 * set in onCreate and cleared in onDestroy, which also stops the updater and releases the player.
 */
package com.evteza.module_main.support.soundrecorder;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evteza.lib_common.constants.Domain;
import com.evteza.module_main.R;

import java.util.Locale;

/**
 * Player dialog for a voice recording opened by a web page (JsGoInteration.openPlayer): the
 * title, a position bar that can be dragged, the time played and a play / pause button. The
 * recording is streamed from its address (one without a scheme is taken relative to the API
 * root).
 */
public class PlaybackDialogFragment extends DialogFragment {
    private static final String TAG = "PlaybackDialogFragment";

    /**
     * True while a player dialog exists, so the page can't open a second one.
     */
    public static boolean created = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    /**
     * Set only by the prepared callback and cleared by the error listener; seeking, starting or
     * asking the duration is guarded by it, because MediaPlayer rejects those calls before
     * preparation.
     */
    private boolean mPrepared;
    private SeekBar mSeekBar;
    private TextView mTime;
    private Button mPlayButton;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while the player is playing, so a pause or the end of the
            // recording ends the loop; togglePlay and the completion listener also remove pending
            // runs.
            if (mPlayer != null && mPrepared) {
                mSeekBar.setProgress(mPlayer.getCurrentPosition());
                showTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
                if (mPlayer.isPlaying()) {
                    mHandler.postDelayed(this, 500);
                }
            }
        }
    };

    /**
     * @param title      shown above the bar
     * @param identifier the address of the recording
     * @param vid        the recording's id on the page; not needed
     */
    public static PlaybackDialogFragment newInstance(String title, String identifier, long vid) {
        // Only the title and identifier go into the arguments, which the framework keeps when it
        // recreates the fragment; vid is not stored.
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("identifier", identifier);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again in onDestroy, so it stays true for as long as this fragment lives.
        created = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.main_dialog_playback, null);
        ((TextView) v.findViewById(R.id.playback_title)).setText(getArguments().getString("title"));
        mSeekBar = v.findViewById(R.id.playback_seekbar);
        mTime = v.findViewById(R.id.playback_time);
        mPlayButton = v.findViewById(R.id.playback_play);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });
        v.findViewById(R.id.playback_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the player; the updater's own setProgress calls arrive with
                // fromUser false, so they don't seek again.
                if (fromUser && mPlayer != null && mPrepared) {
                    mPlayer.seekTo(progress);
                    showTime(progress, mPlayer.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        builder.setView(v);
        // Must run after the views are looked up, because a missing or failing address writes to
        // mTime straight away.
        preparePlayer(getArguments().getString("identifier"));
        return builder.create();
    }

    private void preparePlayer(String address) {
        if (address == null || address.isEmpty()) {
            mTime.setText("无法播放");
            return;
        }
        if (!address.startsWith("http://") && !address.startsWith("https://") && !address.startsWith("/")) {
            address = Domain.getBaseUrl() + address;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // The bar's range is the duration in milliseconds, so its progress values can go
                // straight to seekTo.
                mSeekBar.setMax(mp.getDuration());
                showTime(0, mp.getDuration());
                mPlayButton.setEnabled(true);
                // Playing starts as soon as the recording can be played.
                togglePlay();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mProgressUpdater);
                // Puts the bar at its end, since the updater is stopped and its last run may have
                // fallen short of the full length.
                mSeekBar.setProgress(mp.getDuration());
                showTime(mp.getDuration(), mp.getDuration());
                mPlayButton.setText("播放");
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                mPrepared = false;
                mPlayButton.setEnabled(false);
                mTime.setText("无法播放");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(address);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "setDataSource failed", e);
            mTime.setText("无法播放");
        }
    }

    private void togglePlay() {
        // Ignores presses before preparation or after an error.
        if (mPlayer == null || !mPrepared) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mProgressUpdater);
            mPlayButton.setText("播放");
        } else {
            mPlayer.start();
            mPlayButton.setText("暂停");
            mHandler.post(mProgressUpdater);
        }
    }

    /**
     * Minutes and seconds from milliseconds: 125000 ms gives 125000 / 60000 = 2 and 125 % 60 = 5,
     * shown as "02:05".
     */
    private void showTime(int positionMs, int durationMs) {
        mTime.setText(String.format(Locale.CHINA, "%02d:%02d / %02d:%02d",
                positionMs / 60000, positionMs / 1000 % 60, durationMs / 60000, durationMs / 1000 % 60));
    }

    @Override
    public void onDestroy() {
        // The updater is removed before the player is released, so no queued run touches the
        // player or the views afterwards.
        mHandler.removeCallbacks(mProgressUpdater);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        created = false;
        super.onDestroy();
    }
}
