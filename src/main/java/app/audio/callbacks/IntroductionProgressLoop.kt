package app.audio.callbacks

import android.widget.ProgressBar
import app.media.formatPlayerTime
import app.media.playerPosition
import com.lanletra.jobs.ui.audio.AudioIntroductionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Updates the playback time and progress bar on the main thread every interval while a player exists.
suspend fun introductionProgressLoop(fragment: AudioIntroductionFragment, interval: Long) {
    while (true) {
        // The position is read on the calling dispatcher each tick. With no player the tick is
        // skipped, but the loop keeps waiting.
        fragment.secondPlayer?.let { player ->
            val progress = playerPosition(player)
            withContext(Dispatchers.Main) {
                fragment.binding!!.apply {
                    timeTextView2.text = formatPlayerTime(fragment.secondPlayer)
                    (seekBar2 as ProgressBar).progress = progress
                }
            }
        }
        // Never exits on its own. Only cancelling the caller stops it, here.
        delay(interval)
    }
}
