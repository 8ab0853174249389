package app.audio.callbacks

import app.timeformat.formatTimeHms
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment

// Shows the current playback position in the label and the slider
class ScreeningProgressUpdater(private val fragment: ScreeningAudioRecordingInfoFragment, private val position: Int) {
    /**
     * Writes views through binding!!, so it must run on the main thread while the view exists.
     */
    suspend fun update() {
        fragment.binding!!.hintFour.text = position.formatTimeHms()
        (fragment.binding!!.animationView as com.google.android.material.slider.Slider).value = position.toFloat()
    }
}
