/*
 * Mirrors playerTwo's playback position into the second sample's time label and slider, reading it
 * on each pass and writing the views on the main thread; the endless loop stops only when its
 * coroutine is cancelled.
 */
package app.audio.callbacks

import app.timeformat.formatTimeHms
import app.util2.playbackPosition
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * [ScreeningPositionPoller] for the second sample: every [interval] ms, playerTwo's position in its
 * time label and slider, until cancelled.
 */
class ScreeningPositionPoller2(private val fragment: ScreeningAudioRecordingInfoFragment, private val interval: Long) {
    suspend fun poll() {
        while (true) {
            // With no player yet, this pass writes nothing but still waits before the next one.
            fragment.playerTwo?.let { player ->
                val position = player.playbackPosition()
                withContext(Dispatchers.Main) {
                    // A null binding, once the view is gone, skips the writes for this pass.
                    fragment.binding?.let {
                        it.hintFive.text = position.formatTimeHms()
                        it.sliderOne.value = position.toFloat()
                    }
                }
            }
            delay(interval)
        }
    }
}
