/*
 * Repeatedly reads playerTwo's position and shows it through AudioProgressUpdater. It switches to
 * the main thread only for the view update. The loop has no exit condition, so it ends only when
 * its coroutine is cancelled at delay. A null player skips the update but still waits.
 */
package app.audio.callbacks

import app.util2.playbackPosition
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Polls the playback position and shows it on the main thread
class AudioPositionPoller2(private val fragment: AudioRecordingInfoFragment, private val interval: Long) {
    suspend fun poll() {
        while (true) {
            fragment.playerTwo?.let { player ->
                val position = player.playbackPosition()
                withContext(Dispatchers.Main) {
                    AudioProgressUpdater(fragment, position).update()
                }
            }
            kotlinx.coroutines.delay(interval)
        }
    }
}
