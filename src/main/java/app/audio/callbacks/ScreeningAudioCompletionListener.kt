/*
 * Resets one player's controls when its audio plays to the end: it cancels that player's job,
 * flips its play control, shows the full duration in its label and moves its progress view back to
 * 0. Variant 0 picks playerOne's views; any other value picks the second set.
 */
package app.audio.callbacks

import android.media.MediaPlayer
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import app.util2.formatTimeHms
import app.remoteconfig2.ListGrouping.durationSeconds as durationOf

class ScreeningAudioCompletionListener(
    val fragment: ScreeningAudioRecordingInfoFragment,
    val player: MediaPlayer,
    val variant: Int // 0 = playerOne, otherwise playerTwo
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) = when (variant) {
        0 -> with(fragment) {
            jobOne?.cancel()
            binding!!.playPauseView.toggle()
            binding!!.hintFour.text = formatTimeHms(durationOf(player))
            binding!!.animationView.value = 0f
        }

        else -> with(fragment) {
            jobTwo?.cancel()
            binding!!.hintSix.toggle()
            binding!!.hintFive.text = formatTimeHms(durationOf(player))
            binding!!.sliderOne.value = 0f
        }
    }
}
