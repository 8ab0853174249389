package app.learn

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** Ties each preview player of the feed to the screen's lifecycle, which pauses and frees it. */
class PlayerLifecycleHelper(private val lifecycle: Lifecycle) {
    fun attachPlayer(playerView: YouTubePlayerView) {
        lifecycle.addObserver(playerView)
    }
}
