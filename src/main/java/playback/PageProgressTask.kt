package playback

import app.util2.formatTimeHms
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs beside the recording page's playback (androidx.lifecycle.z1_2's kind 10): every
 * [intervalMs] while the player plays, the page's duration text shows the playback position. It
 * ends once the player stops or the page's view is gone.
 */
class PageProgressTask(
    private val fragment: AudioRecordingPage,
    private val intervalMs: Long,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (fragment.mediaPlayer.isPlayingSafe()) {
            val binding = fragment.binding ?: return
            binding.durationText.text = formatTimeHms((fragment.mediaPlayer?.currentPosition ?: 0) / 1000)
            delay(intervalMs)
        }
    }
}
