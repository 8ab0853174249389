/*
 * One class serves three recording-page callbacks, chosen by kind. The first forwards a click to
 * page.onButtonClick. The second observes RecordingState values. The third observes the timer's
 * elapsed seconds. When recording stops, a clip of 3 seconds or less pops the page. A longer clip
 * switches to the review page and gets a MediaPlayer on RecorderService.lastRecordingPath. That
 * player's preparation fills the duration text, and its completion goes to
 * PlaybackCompletionListener2. Any other state restores the recording views and resets the
 * play-pause icon. The timer updates its text and enables stop only after 3 seconds.
 */
package app.audio.callbacks

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.util.Log
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import com.lanletra.jobs.ui.services.RecorderService
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.util2.formatTimeHms
import app.util2.hideView
import app.util2.showView
import app.remoteconfig2.ListGrouping
import app.models.RecordingState
import app.navigation.NavigationUtils
import java.io.IOException

/**
 * Handlers of the audio recording page: a button click, recording state
 * changes and the recording timer.
 */
class RecordingStateHandler(
    private val page: AudioRecordingPage,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            AUDIO_PAGE_CLICK -> {
                page.onButtonClick()
            }
            AUDIO_PAGE_STATE_VIEWS -> {
                // A null state is ignored, which leaves recordingState unchanged.
                val state = input as RecordingState?
                if (state != null) {
                    // The state is stored before any branch, so it is kept even when the page pops
                    // back below.
                    page.recordingState = state
                    if (state == RecordingState.RECORDING_STOPPED) {
                        val live = RecorderService.durationLiveData
                        // A missing duration counts as 0 and is treated as too short. For example,
                        // 3 seconds pops back while 4 seconds goes on to review.
                        val value = live.value as Int?
                        val seconds = value ?: 0
                        // Too short recordings are dropped.
                        if (seconds <= 3) {
                            // Nothing else is set up after navigating away.
                            NavigationUtils.findNavController(page).popBackStack()
                            return
                        }

                        val binding = page.binding!!
                        binding.ripple.cancelAnimation()

                        val pageTwo = binding.pageTwo
                        hideView(pageTwo)

                        val stopButton = binding.stopButton
                        hideView(stopButton)

                        val pageThree = binding.pageThree
                        showView(pageThree)

                        // A new player is built on every stop. It is stored on the page even if
                        // setting its data source fails.
                        val mediaPlayer = MediaPlayer()
                        // The partial wake lock keeps the CPU running during playback while the
                        // screen is off.
                        mediaPlayer.setWakeMode(page.context, PowerManager.PARTIAL_WAKE_LOCK)
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        // The duration text is filled only when asynchronous preparation
                        // completes, not at this call.
                        mediaPlayer.setOnPreparedListener { prepared ->
                            binding.durationText.text =
                                ListGrouping.formattedDuration(prepared)
                        }
                        mediaPlayer.setOnCompletionListener(PlaybackCompletionListener2(page, mediaPlayer, 0))
                        // Only an IOException is caught here. It is reported to Crashlytics and
                        // logged, and the user is not told.
                        try {
                            mediaPlayer.setDataSource(RecorderService.lastRecordingPath)
                            mediaPlayer.prepareAsync()
                        } catch (e: IOException) {
                            CrashReporter.getInstance().recordException(e)
                            Log.e(AudioRecordingInfoFragment.logTag(), "prepare() failed")
                        }
                        page.mediaPlayer = mediaPlayer
                    } else {
                        // Any state other than RECORDING_STOPPED restores the recording layout:
                        // the ripple animates and the stop button shows.
                        val binding = page.binding!!
                        val ripple = binding.ripple
                        showView(ripple)
                        binding.ripple.playAnimation()

                        val stopButton = binding.stopButton
                        showView(stopButton)

                        val pageThree = binding.pageThree
                        hideView(pageThree)

                        val pageTwo = binding.pageTwo
                        showView(pageTwo)

                        val icon = binding.playPauseButton
                        // Starting the pause-to-play drawable animates the icon into play, and
                        // isPlaying is then cleared to match.
                        val drawable = icon.pauseToPlayDrawable
                        icon.setImageDrawable(drawable)
                        drawable?.start()
                        icon.isPlaying = false
                    }
                }
            }
            else -> {
                // Kinds other than the first two land here, and the input is the elapsed seconds.
                val seconds = input as Int?
                if (seconds != null) {
                    val binding = page.binding!!
                    val formatted = formatTimeHms(seconds)
                    // The time text is formatted as hours, minutes and seconds, then placed into
                    // the recording_timer string.
                    val text = page.getString(R.string.recording_timer, formatted)
                    binding.timerText.text = text

                    val stopButton = binding.stopButton
                    // Stopping is allowed only after more than 3 seconds.
                    val shouldEnable = seconds > 3
                    // For example, 3 seconds leaves stop disabled and 4 seconds enables it. This
                    // matches the more-than-3-seconds rule that keeps a stopped recording.
                    stopButton.isEnabled = shouldEnable
                }
            }
        }
    }

    companion object {
        const val AUDIO_PAGE_CLICK = 0
        const val AUDIO_PAGE_STATE_VIEWS = 1
        const val AUDIO_PAGE_TIMER = 2
    }
}
