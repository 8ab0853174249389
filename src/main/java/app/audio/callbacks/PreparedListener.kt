package app.audio.callbacks

import android.media.MediaPlayer
import android.widget.ProgressBar
import android.widget.TextView
import com.lanletra.jobs.ui.audio.AudioIntroductionFragment
import com.lanletra.jobs.ui.profile.ProfileFragment
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView
import app.dialog.TimedDialogFragment
import app.remoteconfig2.ListGrouping

/**
 * Applies a prepared player's duration to the owning screen.
 */
class PreparedListener(
    private val owner: TimedDialogFragment,
    private val player: MediaPlayer,
    private val kind: Int,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        // Any kind other than FIRST_PLAYER and SECOND_PLAYER is treated as PROFILE, so owner must
        // be a ProfileFragment.
        when (kind) {
            FIRST_PLAYER -> {
                val fragment = owner as AudioIntroductionFragment
                // The flag is set even when the fragment is detached, so a later prepare of the
                // other player still sees it.
                fragment.isFirstPlayerPrepared = true
                if (fragment.isAdded) {
                    // A missing binding skips all view updates without error.
                    val binding0 = fragment.binding ?: return
                    (binding0.playPause1 as PlayPauseMorphView).setEnabled(true)
                    // Each player sets its own flag before checking the other's, so
                    // onPlayersPrepared is called by whichever prepares second. It is never called
                    // if that one arrives while detached.
                    if (fragment.isSecondPlayerPrepared) fragment.onPlayersPrepared()
                    val binding1 = fragment.binding!!
                    (binding1.seekBar1 as ProgressBar).setMax(ListGrouping.durationSeconds(player))
                    val binding2 = fragment.binding!!
                    (binding2.timeTextView1 as TextView).text = ListGrouping.formattedDuration(player)
                }
            }
            SECOND_PLAYER -> {
                val fragment = owner as AudioIntroductionFragment
                fragment.isSecondPlayerPrepared = true
                val att = fragment.isAdded
                // Here the view is checked instead of the binding; binding!! then assumes they
                // agree.
                if (att && fragment.view != null) {
                    val binding0 = fragment.binding!!
                    (binding0.playPause2 as PlayPauseMorphView).setEnabled(true)
                    if (fragment.isFirstPlayerPrepared) fragment.onPlayersPrepared()
                    val binding1 = fragment.binding!!
                    (binding1.seekBar2 as ProgressBar).setMax(ListGrouping.durationSeconds(player))
                    val binding2 = fragment.binding!!
                    binding2.timeTextView2.text = ListGrouping.formattedDuration(player)
                }
            }
            else -> {
                // The profile's audio player: needs ProfileFragment's playerState, which the built
                // profile does not have.
                /*
                val fragment = owner as ProfileFragment
                val added = fragment.isAdded
                val x = fragment.playerState
                // Duration text and the playing flag are set only while attached.
                if (added) {
                    val text = ListGrouping.formattedDuration(player)
                    x.duration = text
                    x.isPlaying = true
                }
                // Called even when detached, always starting at position 0.
                x.updatePlayback(ListGrouping.durationSeconds(player), 0.0f, "ON_PREPARED")
                */
            }
        }
    }

    companion object {
        const val FIRST_PLAYER = 0
        const val SECOND_PLAYER = 1
        const val PROFILE = 2
    }
}
