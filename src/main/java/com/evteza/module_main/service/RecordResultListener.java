/*
 * Callbacks from RecordHelper's worker threads: start and stop with timestamps and the recording
 * item, and failures tagged by phase.
 */
package com.evteza.module_main.service;

import com.evteza.module_main.support.soundrecorder.RecordingItem;

public interface RecordResultListener{

    void onStart(final Long startTime , final RecordingItem recordingItem );

    void onStop(final Long stopTime , final RecordingItem recordingItem );

    void exception(boolean isOnStart , Exception e);

}
