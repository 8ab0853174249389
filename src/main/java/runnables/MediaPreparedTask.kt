package runnables

import android.media.MediaPlayer
import inapp.nudge.view.NudgesViewEngineHelper

/** Log lines about a prepared video; [kind] 27: a video nudge's player is ready. */
internal class MediaPreparedTask(
    private val kind: Int,
    private val helper: NudgesViewEngineHelper,
    private val player: MediaPlayer
) : () -> String {
    override fun invoke(): String = when (kind) {
        else -> "${helper.tag} onPrepared() : video prepared, ${player.videoWidth}x${player.videoHeight}"
    }
}
