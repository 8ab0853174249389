package app.learn

import app.util2.hideView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Follows one feed card's preview player: once ready, the holder keeps the player; once it
 * plays, the card's play animation goes away.
 */
class QuestionAdapter(
    private val holder: VideoViewHolder,
    private val adapter: LearnFeedAdapter
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        holder.player = youTubePlayer
        youTubePlayer.mute()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        if (state == PlayerConstants.PlayerState.PLAYING && holder.absoluteAdapterPosition == adapter.currentPosition) {
            holder.binding.playAnimationLayout.hideView()
        }
    }
}
