/*
 * Records microphone audio to an AMR file under external storage through one shared MediaRecorder,
 * reporting start, stop and failures to a RecordResultListener. Callers run init() to fix the file
 * name and RecordingItem, then start(); stop() finishes and reports the item with its duration,
 * while destory() stops without reporting. Each start or stop runs on a new thread. The flags
 * stoped, startDealing and stopDealing are checked under the helper's lock, so a request is turned
 * away if another is in progress or if it would repeat the current state.
 */
package com.evteza.module_main.service;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.support.soundrecorder.RecordingItem;

import java.io.IOException;

public class RecordHelper{

    private static final String TAG = RecordHelper.class.getSimpleName();

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built helper.
     */
    private static volatile RecordHelper instance = null;

    private RecordResultListener recordResultListener ;
    private Handler mainHandler = new Handler( Looper.getMainLooper()) ;

    private volatile MediaRecorder mRecorder = null;
    /**
     * True while no recording runs: cleared only after MediaRecorder.start() succeeds and set
     * again after release.
     */
    private volatile boolean stoped = true ;
    /**
     * True from the moment a start thread claims the recorder until start() succeeds or fails; it
     * blocks other starts and any stop.
     */
    private volatile boolean startDealing = false ;
    private volatile boolean stopDealing = false ;
    /**
     * One item reused for every recording; init() overwrites its fields and stop adds the
     * duration.
     */
    private RecordingItem item = new RecordingItem() ;

    /**
     * Set only when a listener is registered; the stop thread subtracts it to get the duration.
     */
    private long mStartingTimeMillis = 0;
    private long mStopTimeMillis = 0;

    private String mFileName = null;
    private String mFilePath = null;

    // 私有化构造函数
    private RecordHelper() {
    }
    // 双重校验锁获取一个单例对象
    static RecordHelper getInstance() {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper();
                }
            }
        }
        return instance;
    }

    void setRecordResultListener(RecordResultListener recordResultListener){
        this.recordResultListener = recordResultListener ;
    }

    public void start(){
        // The recorder is built with the path from the latest init(); without an init() first,
        // mFilePath is still null.
        initRecorder();
        start(mRecorder) ;
    }

    public void stop(){
        // The recorder is read now, so the stop thread works on whichever recorder is current at
        // call time.
        stop(mRecorder , true) ;
    }

    public void destory(){
        stop(mRecorder , false) ;
    }

    public void start(MediaRecorder mRecorder) {
        Log.e(TAG, "start.....");
        try {
            AudioRecordThread audioRecordThread = new AudioRecordThread( mRecorder);
            audioRecordThread.start();
        }catch (Exception e1){
            Log.e(TAG, e1.getMessage()) ;
        }
    }

    public void stop(MediaRecorder mRecorder, boolean complete) {
        Log.e(TAG, "stop.....");
        try {
            AudioRecordStopThread audioRecordStopThread = new AudioRecordStopThread(mRecorder, complete);
            audioRecordStopThread.start();
        }catch (Exception e1){
            Log.e(TAG, e1.getMessage(), e1) ;
        }
    }

    private void setName(final String flag){
        if(stoped) {
            // Only changes while idle, so an init() during a recording keeps the running file's
            // name; flag "a" at millis 123 gives "a_123.amr".
            mFileName = flag + "_" + System.currentTimeMillis() + ".amr";
            mFilePath = getPath(mFileName);
        }
    }

    public static String getDir(){
        return Environment.getExternalStorageDirectory().getAbsolutePath()+ "/SoundRecorder" ;
    }

    public static String getPath(String name){
        return getDir()+ "/" + name ;
    }

    /**
     * The flag argument becomes the file-name prefix and type becomes the item's flag;
     * RecordingService passes its name and flag in these places.
     */
    public void init(final String url , final String flag, final String type ){
        setName(flag);

        item.setUploadUrl(url);
        item.setFilePath(mFilePath);
        item.setFlag(type) ;
        item.setName(mFileName);
    }

    private void releaseIfUnused(MediaRecorder recorder) {
        // A recorder that lost the start race was never prepared and is no longer referenced.
        if (recorder != null && recorder != mRecorder) {
            recorder.release();
        }
    }

    /**
     * Locked on the helper, like the threads' checks, so the recorder is not swapped while a
     * thread decides whether to claim it.
     */
    private synchronized void initRecorder() {
        // A recorder is rebuilt whenever idle and no start is in progress, because one that has
        // been released cannot be reused.
        if(mRecorder == null || (stoped && !startDealing)) {
            // While recording or starting, the old recorder is kept, so the start thread gets that
            // same object, is rejected, and releaseIfUnused leaves it alone.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
        }
    }

    private class AudioRecordThread extends Thread {

        private MediaRecorder mRecorder;

        AudioRecordThread(MediaRecorder mRecorder){
            this.mRecorder = mRecorder ;
        }

        @Override
        public void run() {
            super.run();
            // A rejected start releases its recorder only if it never became the current one.
            synchronized (RecordHelper.this) {
                if(startDealing){
                    ToastUtil.INSTANCE.toast("录音器正在启动中，请稍后...");
                    releaseIfUnused(mRecorder);
                    return ;
                }
                if(stopDealing){
                    ToastUtil.INSTANCE.toast("录音器正在关闭中，请稍后...");
                    releaseIfUnused(mRecorder);
                    return ;
                }
                if(!stoped) {
                    Log.e(TAG, "start complet or waiting");
                    releaseIfUnused(mRecorder);
                    return ;
                }
                // Claim the start and publish this recorder so a later stop can reach it.
                startDealing = true ;
                RecordHelper.this.mRecorder = mRecorder ;
            }
            try {
                mRecorder.prepare();
                Log.e(TAG, "prepare() success ######");
            } catch (IOException e) {
                Log.e(TAG, "prepare() failed", e);
                // A prepare failure is reported, and execution still goes on to start(); a failure
                // there takes the catch below, which releases the recorder.
                if(recordResultListener != null){
                    recordResultListener.exception(true , e) ;
                }
            }
            try {
                mRecorder.start();
                Log.e(TAG, "start() success ######");
                // stoped is cleared before startDealing, so a concurrent start always sees one of
                // the two and is rejected.
                stoped = false ;
                startDealing = false ;
                if(recordResultListener != null){
                    mStartingTimeMillis = System.currentTimeMillis();
                    recordResultListener.onStart(mStartingTimeMillis , item);
                }
            } catch (final Exception e) {
                // The released recorder stays in the field with stoped still true, so the next
                // initRecorder builds a new one.
                mRecorder.release();
                startDealing = false ;
                Log.e(TAG, "start() failed", e);
                if(recordResultListener != null){
                    recordResultListener.exception(true , e) ;
                }
            }
        }
    }

    private class AudioRecordStopThread extends Thread {

        private MediaRecorder mRecorder;
        private boolean complete = false ;

        AudioRecordStopThread(MediaRecorder mRecorder, boolean complete){
            this.mRecorder = mRecorder ;
            this.complete = complete ;
        }

        @Override
        public void run() {
            super.run();
            synchronized (RecordHelper.this) {
                // A stop is refused with no recorder, during a start or stop, or when already
                // idle; a repeated destory during a stop only logs.
                if(mRecorder == null || startDealing || stopDealing || stoped) {
                    if (startDealing) {
                        ToastUtil.INSTANCE.toast("录音器正在启动中，请稍后...");
                    } else {
                        if (stopDealing && complete) {
                            ToastUtil.INSTANCE.toast("录音器正在关闭中，请稍后...");
                        } else {
                            Log.e(TAG, "stop complet or waiting");
                        }
                    }
                    return;
                }
                // Claim the stop; starts are refused until the flag is cleared below.
                stopDealing = true ;
            }
            try {
                // A stop failure is reported, yet onStop and release still run.
                mRecorder.stop();
                Log.e(TAG, "stop() success ######");
            } catch (Exception e) {
                Log.e(TAG, "stop() failed", e);
                if(recordResultListener != null) {
                    recordResultListener.exception(false , e);
                }
            }
            // onStop fires after mRecorder.stop(), so the listener sees the item once the file
            // is finalised.
            if(recordResultListener != null) {
                // destory passes complete false, so no onStop and no duration are produced.
                if (complete) {
                    mStopTimeMillis = System.currentTimeMillis();
                    // Duration in milliseconds: started at 1000 and stopped at 6000 gives 5000.
                    item.setTime(mStopTimeMillis - mStartingTimeMillis);
                    recordResultListener.onStop(mStopTimeMillis, item);
                }
            }
            try {
                mRecorder.release();
                // stoped is set only after release, so a start arriving earlier is refused by
                // stopDealing instead of reusing a released recorder.
                stoped    = true ;
                stopDealing = false ;
                Log.e(TAG, "release() success ######");
            } catch (Exception e) {
                // Flags are reset even when release fails, so the helper does not stay stuck in
                // the stopping state.
                stopDealing = false ;
                stoped    = true ;
                Log.e(TAG, "release() failed", e);
                if(recordResultListener != null) {
                    recordResultListener.exception(false , e);
                }
            }

        }
    }

}
