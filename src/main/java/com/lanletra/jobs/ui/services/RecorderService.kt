/*
 * Records microphone audio to an AAC file in the cache directory as a foreground service, and
 * publishes progress through shared live data in the companion. Any start intent other than the
 * GET_RECORDER_INFO action sets up a MediaRecorder, posts the running state, shows an ongoing
 * notification and launches recorderLoopContinuation to count seconds. GET_RECORDER_INFO only
 * reposts the current count and state, stopping first if the limit is reached. stopRecording, also
 * run from onDestroy, cancels the counting context, stops and releases the recorder, and posts the
 * stopped state, or null when stopPending is set.
 */
package com.lanletra.jobs.ui.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.os.Build
import androidx.core.app.NotificationCompat
import app.service.RecorderServiceBase
import com.lanletra.jobs.R
import app.config.AppPreferences
import app.config.RecorderLiveData
import app.util.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.RecordingState
import app.image.decode.ChannelHelper
import kotlinx.coroutines.cancel
import app.service.recorderLoopContinuation
import utils.showMessageToast

class RecorderService : RecorderServiceBase() {
    /**
     * The counting coroutine is launched in a scope built from this context, and stopRecording
     * cancels this context to end the count.
     */
    private val scope = DispatcherHolder.get()
    internal var recordingState = RecordingState.RECORDING_STOPPED
    private var outputPath = ""

    private var recorder: MediaRecorder?= null
    /**
     * Reset to 0 on each start and compared with recordingLimitSeconds when info is requested.
     */
    internal var elapsedSeconds = 0

    companion object {
        val stateLiveData = RecorderLiveData()
        val durationLiveData = RecorderLiveData()
        /**
         * When true, stopRecording posts null instead of the stopped state.
         */
        var stopPending = false
        /**
         * Read once when the companion is first used, so a changed preference takes effect only in
         * a new process; a value of 0 stops each recording right after it starts.
         */
        val recordingLimitSeconds = AppPreferences.getPreferences().getInt(AppPreferences.audioRecordTime.first, AppPreferences.audioRecordTime.second)
        /**
         * Set only after a recording has started without an exception.
         */
        var lastRecordingPath = ""
        val maxRecordingSeconds: Int get() = recordingLimitSeconds
    }

    /**
     * Builds the ongoing, silent foreground notification, first registering a silent recorder
     * channel on Android 8 and later.
     */
    private fun buildNotification(): Notification {
        val appName = getString(R.string.app_name)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.prepare()
            val channel = ChannelHelper.createRecorderChannel(appName)
            ChannelHelper.setupSilent(channel)
            notificationManager.createNotificationChannel(channel)
        }

        val bodyText = getString(R.string.recording_audio_intro_notif_title)
        val builder = NotificationCompat.Builder(this).setContentTitle(appName)
            .setContentText(bodyText).setSmallIcon(R.drawable.ic_jh_arrow)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setSound(null)
            .setOngoing(true).setAutoCancel(true)
            .setChannelId("job_hai_audio_recorder")

        return builder.build()
    }

    /**
     * The state is set before stop(), so observers receive RECORDING_STOPPED. Clearing recorder at
     * the end means a repeated call, such as onDestroy after a stop, skips the media calls.
     */
    internal fun stopRecording() {
        scope.cancel()
        recordingState = RecordingState.RECORDING_STOPPED

        recorder?.apply {
            try {
                stop()
                release()
                if (stopPending) {
                    stateLiveData.postValue(null)
                } else {
                    stateLiveData.postValue(recordingState)
                }
            } catch (e: Exception) {
                // MediaRecorder.stop throws if no audio was captured yet. The recorder is released
                // here and dropped below.
                release()
                this@RecorderService.showMessageToast(e.localizedMessage)
            }
        }
        recorder = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecording()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        val action = intent?.action
        when (action) {
            "com.lanletra.jobs.action.GET_RECORDER_INFO" -> {
                // With a limit of 60 and elapsedSeconds at 60, the recording stops and the posted
                // state is RECORDING_STOPPED; at 59 only the values are reposted.
                if (elapsedSeconds == recordingLimitSeconds) {
                    stopRecording()
                }

                durationLiveData.postValue(elapsedSeconds)
                stateLiveData.postValue(recordingState)
            }
            else -> {
                // A null intent also lands here and starts a recording. Spaces are removed from
                // the name, so "first last" gives temp_firstlast.m4a and a null name gives
                // temp_null.m4a; each start overwrites that file.
                outputPath = "$cacheDir/temp_${AppPreferences.getName()?.replace(" ", "")}.m4a"
                MediaRecorder().apply {
                    // MediaRecorder requires source, format, encoder and output file to be set
                    // before prepare(), and prepare() before start().
                    setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                    setAudioEncodingBitRate(64000)
                    setAudioSamplingRate(44100)

                    try {
                        // Assigned before prepare so the catch's stopRecording can release a
                        // half-set-up recorder.
                        recorder = this
                        setOutputFile(outputPath)
                        prepare()
                        start()
                        elapsedSeconds = 0
                        recordingState = RecordingState.RECORDING_RUNNING

                        if (0 == recordingLimitSeconds) {
                            stopRecording()
                        }

                        durationLiveData.postValue(elapsedSeconds)
                        stateLiveData.postValue(recordingState)

                        // This will be shown in the notification bar as long as this service proces is running.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            startForeground(10000, buildNotification())
                        } else {
                            startForeground(
                                10000,
                                buildNotification(),
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                            )
                        }

                        startForeground(10000, buildNotification())

                        // Counts the recorded seconds while the recording runs.
                        CoroutineScope(scope).launch {
                            // Posts the count once per second while the state is
                            // RECORDING_RUNNING, and stops the recording at the limit.
                            recorderLoopContinuation(this@RecorderService, 1000L)
                        }
                        lastRecordingPath = outputPath
                    } catch (e: Exception) {
                        this@RecorderService.showMessageToast(e.localizedMessage)
                        stopRecording()
                    }
                }
            }
        }

        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?) = null
}
