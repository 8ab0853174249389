/*
 * Handles clicks on the audio video page, choosing its action by type: 0 goes back one step in
 * navigation, and any other value replays the page's video. Replay repeats onReady's language
 * choice, logs a replay event, then swaps the replay layout back for the video layout. It relies
 * on the youTubePlayer that AudioVideoPlayerListener stores.
 */
package app.audio.callbacks

import android.view.View
import app.config.AppPreferences
import app.models.AnalyticsEvent
import androidx.navigation.fragment.findNavController
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.showView
import androidx.core.os.bundleOf
import com.lanletra.jobs.ui.audio.AudioVideoPlayer

class PlayerClickHandler(
    private val player: AudioVideoPlayer,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (type) {
            0 -> {
                player.findNavController().navigateUp()
            }
            else -> {
                // This is the same two-way language choice as onReady; the ids must stay in step
                // with it, or replay plays a different video from the first play.
                if(AppPreferences.appLanguage=="xr" || AppPreferences.appLanguage=="hi"){
                    player.context?.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_VIDEO_REPLAY, bundleOf(
                            "source" to player.source,
                            "language" to AppPreferences.appLanguage
                        )
                    )
                    player.youTubePlayer?.loadVideo("Il8pW5nQisw", 0f)
                }else{
                    player.context?.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_VIDEO_REPLAY, bundleOf(
                            "source" to player.source,
                            "language" to AppPreferences.appLanguage
                        )
                    )
                    player.youTubePlayer?.loadVideo("hUkf90KmLHA", 0f)
                }
                // The views switch even when youTubePlayer is still null and nothing loads.
                player.binding!!.apply {
                    videoLayout.showView()
                    videoReplayLayout.hideView()
                }
            }
        }
    }
}
