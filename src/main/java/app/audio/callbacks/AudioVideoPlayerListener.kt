/*
 * Drives the audio page's embedded YouTube video. When the player is ready, it hands the player to
 * AudioVideoPlayer, logs a start event and loads one of two videos chosen by the app language. On
 * each later state change it shows or hides the video area, the replay area, the title and the
 * logo. It reads isFullscreen, which FullscreenToggleListener sets, and binding, which must be
 * non-null whenever a callback fires or the !! throws.
 */
package app.audio.callbacks

import androidx.core.os.bundleOf
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.ui.audio.AudioVideoPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * All state lives in the wrapped fragment; this listener only reads and writes its fields and
 * views.
 */
class AudioVideoPlayerListener(private val player: AudioVideoPlayer) :
    AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Stored first so that PlayerClickHandler's replay can call loadVideo later; until this
        // runs, that handler's ?. call loads nothing.
        player.youTubePlayer = youTubePlayer
        // Both branches log the same event with source and language. Only the video id differs:
        // one id serves these two language codes and the other serves every other language, and
        // both start at 0 seconds.
        if(AppPreferences.appLanguage=="xr" || AppPreferences.appLanguage=="hi"){
            // The log is skipped when the fragment has no context, but the video still loads.
            player.context?.logEventWithDefaults(
                AnalyticsEvent.AUDIO_VIDEO_STARTED, bundleOf(
                    "source" to player.source,
                    "language" to AppPreferences.appLanguage
                )
            )
            youTubePlayer.loadVideo("Il8pW5nQisw", 0f)
        }else{
            player.context?.logEventWithDefaults(
                AnalyticsEvent.AUDIO_VIDEO_STARTED, bundleOf(
                    "source" to player.source,
                    "language" to AppPreferences.appLanguage
                )
            )
            youTubePlayer.loadVideo("hUkf90KmLHA", 0f)
        }

    }


    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            PlayerState.PLAYING -> {
                // pauseOnPlay makes the fragment stop playback as soon as it starts, while the
                // video area below is still shown.
                if (player.pauseOnPlay) {
                    youTubePlayer.pause()
                }
                player.binding!!.apply {
                    videoLayout.showView()
                    // In fullscreen the title and logo are hidden; outside fullscreen this branch
                    // leaves them as they are.
                    if (player.isFullscreen) {
                        titleTV.hideView()
                        imageLogo.hideView()
                    }
                }
            }

            PlayerState.ENDED -> {

                player.binding!!.apply {
                    if (player.isFullscreen) {
                        titleTV.hideView()
                        imageLogo.hideView()
                    } else {
                        titleTV.showView()
                        imageLogo.showView()
                    }
                    // When playback ends, the replay layout replaces the video area, so
                    // PlayerClickHandler's non-zero type can restart playback.
                    videoReplayLayout.showView()
                    titleTV.showView()
                    imageLogo.showView()
                    videoLayout.hideView()
                }

            }

            PlayerState.PAUSED -> {
                player.binding!!.apply {
                    if (player.isFullscreen) {
                        titleTV.hideView()
                        imageLogo.hideView()
                    } else {
                        titleTV.showView()
                        imageLogo.showView()
                    }
                    // Pausing keeps the video visible and leaves the replay layout untouched.
                    videoLayout.showView()
                }
            }

            else -> {
                // Every other state, such as buffering, cued or unstarted, hides the replay
                // layout.
                player.binding!!.apply {
                    videoLayout.showView()
                    videoReplayLayout.hideView()
                    if (player.isFullscreen) {
                        titleTV.hideView()
                        imageLogo.hideView()
                    } else {
                        titleTV.showView()
                        imageLogo.showView()
                    }
                }
            }
        }
    }


}
