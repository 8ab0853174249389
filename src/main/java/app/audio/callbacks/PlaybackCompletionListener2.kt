package app.audio.callbacks

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import app.concurrency.cancelSafely
import app.util2.formatDuration
import app.util2.playbackDuration
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import com.lanletra.jobs.ui.profile.ProfileFragment
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView

/**
 * type 0 requires an AudioRecordingPage and any other type a ProfileFragment; the cast throws
 * otherwise.
 */
class PlaybackCompletionListener2(
    private val fragment: Fragment,
    private val mediaPlayer: MediaPlayer,
    private val type: Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        when (type) {
            0 -> {
                val audioPage = fragment as AudioRecordingPage
                audioPage.apply {
                    progressJob.cancelSafely()
                    // View updates happen only while attached, because binding is dereferenced
                    // with !!.
                    if (isAdded) {
                        progressJob.cancelSafely()

                        (binding!!.ripple as LottieAnimationView).cancelAnimation()
                                (binding!!.playbackProgress as LottieAnimationView).cancelAnimation()
                        (binding!!.playPauseButton as PlayPauseMorphView).reset()

                        binding!!.durationText.text = mediaPlayer.formatDuration()
                    }
                }
            }

            else -> {
                // The profile's audio player: needs ProfileFragment's uploadJob and timerJob and
                // ProfileAdapter's playback fields, which the built profile does not have.
                /*
                val profileFragment = fragment as ProfileFragment
                // Runs even when the fragment is detached, as does the adapter duration update
                // below.
                profileFragment.uploadJob?.apply { cancel()  }


                if (profileFragment.isAdded) {
                    profileFragment.timerJob.cancelSafely()
                    profileFragment.profileAdapter.playbackCompleted = true
                    profileFragment.profileAdapter.audioPlayerProgress = mediaPlayer.formatDuration()
                    profileFragment.profileAdapter.audioDuration = mediaPlayer.playbackDuration()
                }

                profileFragment.profileAdapter.apply {
                    // Position and duration are both the full duration, so the player shows as
                    // finished.
                    updateAudioDuration(mediaPlayer.playbackDuration(), mediaPlayer.playbackDuration(), "ON_COMPLETE_LISTENER")
                }
                */
            }
        }

    }
}
