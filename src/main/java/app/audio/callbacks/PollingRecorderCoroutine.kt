/*
 * Loops until the calling coroutine is cancelled. Each pass copies the fragment's current player
 * position, in seconds, into the position text and the slider value.
 */
package app.audio.callbacks

import com.google.android.material.slider.Slider
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import app.util2.formatTimeHms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.remoteconfig2.ListGrouping

/**
 * Every [interval] milliseconds, shows the player's current position in the
 * fragment's position text and slider on the main thread.
 */
suspend fun pollRecorder(
    fragment: ScreeningAudioRecordingInfoFragment,
    interval: Long,
) {
    while (true) {
        // The player is re-read on every pass, so a player set or cleared later is picked up.
        // While it is null, only the delay runs.
        val player = fragment.playerOne
        if (player != null) {
            val position = ListGrouping.currentSeconds(player)
            // Only the view updates move to the main thread. The position is read on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                val binding = fragment.binding!!
                binding.hintFour.text = formatTimeHms(position)
                val binding2 = fragment.binding!!
                (binding2.animationView as Slider).value = position.toFloat()
            }
        }
        // delay can be cancelled, which lets the caller end this otherwise endless loop by
        // cancelling the coroutine.
        delay(interval)
    }
}
