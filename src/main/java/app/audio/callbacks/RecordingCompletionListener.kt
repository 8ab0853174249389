/*
 * Resets the recording page when its MediaPlayer finishes. It cancels the recorder's jobs, and
 * then, only while the fragment is attached, it stops the pulse animation, resets the play/pause
 * button and sets the timer text to zero.
 */
package app.audio.callbacks

import android.media.MediaPlayer
import android.widget.TextView
import app.jobs.cancelAllJobs
import app.util2.formatTimeHms
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.audio.AudioRecordingFragment
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class RecordingCompletionListener(private val fragment: AudioRecordingFragment):MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        fragment.recorder.cancelAllJobs()
        // The isAdded check guards getString and the binding views, which cannot be used once the
        // fragment is detached.
        if (fragment.isAdded) {
            fragment.recorder.cancelAllJobs()
            (fragment.recordingBinding!!.pulsator as PulsatorLayout).stop()
            (fragment.recordingBinding!!.playPauseButton as PlayPauseMorphView).reset()
            (fragment.recordingBinding!!.timerText as TextView).text = fragment.getString(R.string.recording_timer,formatTimeHms(0))
        }
    }
}
