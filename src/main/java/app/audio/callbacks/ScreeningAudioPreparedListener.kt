/*
 * Runs when one of the screening fragment's two players has prepared: it marks that player ready
 * and, if the fragment is attached, enables its play control and sizes its progress view and label
 * from the player's duration. The player that prepares second calls syncPlayback.
 */
package app.audio.callbacks

import android.media.MediaPlayer
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import app.util2.formatTimeHms
import app.remoteconfig2.ListGrouping.durationSeconds as durationOf

class ScreeningAudioPreparedListener(
    val fragment: ScreeningAudioRecordingInfoFragment,
    val player: MediaPlayer,
    val variant: Int // 0 = playerOne, otherwise playerTwo
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        when (variant) {
            0 -> fragment.apply {
                // Set before the isAdded check so the other player's callback sees it even when
                // detached.
                playerOneReady = true
                if (!isAdded) return@apply
                binding!!.playPauseView.isEnabled = true
                if (playerTwoReady) syncPlayback()
                binding!!.animationView.valueTo = durationOf(player).toFloat()
                binding!!.hintFour.text = formatTimeHms(durationOf(player))
            }

            else -> fragment.apply {
                playerTwoReady = true
                if (!isAdded) return@apply
                binding!!.hintSix.isEnabled = true
                if (playerOneReady) syncPlayback()
                binding!!.sliderOne.valueTo = durationOf(player).toFloat()
                binding!!.hintFive.text = formatTimeHms(durationOf(player))
            }
        }
    }
}
