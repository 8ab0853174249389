/*
 * Ticks once per interval until cancelled, counting only while recording runs and publishing each
 * count; recording stops when the count equals the maximum.
 */
package app.service

import app.models.RecordingState
import com.lanletra.jobs.ui.services.RecorderService
import kotlinx.coroutines.delay

suspend fun recorderLoopContinuation(service: RecorderService, intervalMillis: Long): Unit {
    while (true) {
        if (service.recordingState == RecordingState.RECORDING_RUNNING) {
            service.elapsedSeconds++
            if (
                service.elapsedSeconds ==
                RecorderService.maxRecordingSeconds
            ) {
                service.stopRecording()
            }
            RecorderService.durationLiveData.postValue(service.elapsedSeconds)
        }
        // delay is the point where cancellation ends the loop.
        delay(intervalMillis)
    }
}
