/*
 * Reacts to one of the fragment's two audio players finishing preparation: it marks that player
 * ready, enables its play/pause control and sizes its slider and duration label from the player's
 * length. Whichever player prepares second calls syncPlayback, whatever order the two finish in.
 */
package app.audio.callbacks

import android.media.MediaPlayer
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import app.util2.formatTimeHms
import app.remoteconfig2.ListGrouping.durationSeconds as durationOf

class AudioPreparedListener(
    val fragment: AudioRecordingInfoFragment,
    val player: MediaPlayer,
    val variant: Int // 0 = playerOne, otherwise playerTwo
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        when (variant) {
            0 -> with(fragment) {
                // Set before the attachment checks, so the other player's callback still sees this
                // one as ready.
                isPlayerOneReady = true
                if (!isAdded) return@with
                if (binding == null) return@with
                binding!!.playPauseOne.isEnabled = true
                if (isPlayerTwoReady) syncPlayback()
                binding!!.sliderOne.valueTo = durationOf(player).toFloat()
                binding!!.durationOne.text = formatTimeHms(durationOf(player))
            }

            else -> with(fragment) {
                isPlayerTwoReady = true
                if (!isAdded || view == null) return@with
                binding!!.playPauseTwo.isEnabled = true
                if (isPlayerOneReady) syncPlayback()
                binding!!.sliderTwo.valueTo = durationOf(player).toFloat()
                binding!!.durationTwo.text = formatTimeHms(durationOf(player))
            }
        }
    }
}
