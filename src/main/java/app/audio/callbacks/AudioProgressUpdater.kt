package app.audio.callbacks

import app.timeformat.formatTimeHms
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment

// Shows the current playback position in the label and the slider
class AudioProgressUpdater(private val fragment: AudioRecordingInfoFragment, private val position: Int) {
    /**
     * Must run on the main thread while the view exists, since binding!! throws otherwise.
     */
    suspend fun update() {
        fragment.binding!!.durationTwo.text = position.formatTimeHms()
        fragment.binding!!.sliderTwo.value = position.toFloat()
    }
}
