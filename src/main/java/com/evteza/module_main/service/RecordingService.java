/*
 * Background service that drives RecordHelper from start-command extras: "oper" picks start,
 * complete or destory, and url, name and flag describe the recording. On creation it registers a
 * listener that posts the item as sticky EventBus events and shows a toast on failures. Complete
 * and destory ask the helper to stop and then stop the service; onDestroy calls destory again,
 * which the helper turns away when it is already stopped or stopping.
 */
package com.evteza.module_main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.support.soundrecorder.RecordingItem;

import org.greenrobot.eventbus.EventBus;

public class RecordingService extends Service {

    private static final String TAG = "RecordingService";

    private boolean stoped = true ;

    public RecordingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The recorder's results go to the page that opened the recorder (JsGoInteration
        // CURRENT_WEB) as the sticky events "recordStart" and "recordComplete".
        RecordHelper.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onStart(Long startTime, RecordingItem recordingItem) {
                EventBus.getDefault().postSticky(new CommonEvent<Object>("recordStart", recordingItem));
            }

            @Override
            public void onStop(Long stopTime, RecordingItem recordingItem) {
                EventBus.getDefault().postSticky(new CommonEvent<Object>("recordComplete", recordingItem));
            }

            @Override
            public void exception(boolean isOnStart, Exception e) {
                Log.e(TAG, "recording failed", e);
                ToastUtil.INSTANCE.toast(isOnStart ? "录音启动失败" : "录音保存失败");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null ;
        if(bundle != null) {
            String oper = bundle.getString("oper");
            // A missing or empty oper leaves the service running and does nothing.
            if(StringUtils.isEmpty(oper)) {
                return START_STICKY ;
            }
            switch (oper) {
                case "start":
                    // name becomes the file-name prefix and flag becomes the item's flag inside
                    // RecordHelper.init.
                    startRecording(bundle.getString("url"), bundle.getString("name"), bundle.getString("flag"));
                    break;
                case "complete":
                    completeRecording(bundle.getString("url"), bundle.getString("name"), bundle.getString("flag"));
                    // The helper stops on its own thread, so stopSelf does not wait for the file
                    // to be finalised.
                    stopSelf();
                    break;
                case "destory":
                    destoryRecording();
                    stopSelf();
                    break;
                default:
                    break;
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent handled above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; it is driven only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "###########onDestroy");
        // Stops any recording still running without posting a completion event.
        RecordHelper.getInstance().destory();
        super.onDestroy();
    }
    public void startRecording(final String url , final String name, final String flag) {
        RecordHelper.getInstance().init(url , name , flag);
        RecordHelper.getInstance().start();
    }

    public void destoryRecording() {
        RecordHelper.getInstance().destory();
        stoped  = true ;
    }

    public void completeRecording(final String url , final String name, final String flag){
        RecordHelper.getInstance().stop();
    }
}
