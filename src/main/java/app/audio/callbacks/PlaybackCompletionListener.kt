/*
 * Resets the controls of one of two intro players once that player finishes playing. The
 * fragment's job for that player is cancelled, the play-pause view goes back to play, the time
 * text shows the full duration and the progress bar returns to zero. The duration is read from the
 * constructor's player, not from the callback argument.
 */
package app.audio.callbacks

import android.media.MediaPlayer
import android.widget.ProgressBar
import android.widget.TextView
import com.lanletra.jobs.ui.audio.AudioIntroductionFragment
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView
import app.remoteconfig2.ListGrouping

/**
 * Resets the play button, duration text and progress bar of one of the two
 * intro players once it finishes playing.
 */
class PlaybackCompletionListener(
    private val fragment: AudioIntroductionFragment,
    private val player: MediaPlayer,
    private val kind: Int,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        // Only FIRST_PLAYER selects the first player's views. Every other kind, SECOND_PLAYER or
        // not, resets the second player's views.
        when (kind) {
            FIRST_PLAYER -> {
                fragment.firstPlayerJob?.cancel()
                (fragment.binding!!.playPause1 as PlayPauseMorphView).showPlay()
                (fragment.binding!!.timeTextView1 as TextView).text = ListGrouping.formattedDuration(player)
                (fragment.binding!!.seekBar1 as ProgressBar).progress = 0
            }
            else -> {
                fragment.secondPlayerJob?.cancel()
                (fragment.binding!!.playPause2 as PlayPauseMorphView).showPlay()
                fragment.binding!!.timeTextView2.text = ListGrouping.formattedDuration(player)
                (fragment.binding!!.seekBar2 as ProgressBar).progress = 0
            }
        }
    }

    companion object {
        const val FIRST_PLAYER = 0
        const val SECOND_PLAYER = 1
    }
}
