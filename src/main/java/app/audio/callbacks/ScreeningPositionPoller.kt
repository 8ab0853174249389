/*
 * Reads playerOne's position once per interval and shows it through ScreenProgressUpdater on the
 * main thread. Action 1 of AudioInfoActionHandler launches it with 1000 ms. The loop stops only
 * through cancellation at delay. A null player skips the update but still waits.
 */
package app.audio.callbacks

import app.util2.playbackPosition
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Polls the playback position and shows it on the main thread
class ScreeningPositionPoller(private val fragment: ScreeningAudioRecordingInfoFragment, private val interval: Long) {
    suspend fun poll() {
        while (true) {
            fragment.playerOne?.let { player ->
                val position = player.playbackPosition()
                withContext(Dispatchers.Main) {
                    ScreeningProgressUpdater(fragment, position).update()
                }
            }
            kotlinx.coroutines.delay(interval)
        }
    }
}
