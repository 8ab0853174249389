/*
 * Holds one reel row's view binding together with the player and listener references that a bind
 * hands it, so other code can reach them through the holder.
 */
package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ItemSeekhoReelBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class FullscreenVideoViewHolder(val adapter: LearnReelsAdapter, val binding: ItemSeekhoReelBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Null until something assigns a player to this holder.
     */
    var player: YouTubePlayer? = null
    /** The listeners that the last bind gave the player view. */
    var playerListener: YouTubePlayerListener? = null
    var fullscreenListener: FullscreenListener? = null

    init {
        // Runs once per holder, at creation, so the player view receives the adapter's lifecycle
        // events.
        adapter.lifecycle.addObserver(binding.fullscreenContent)
    }
}
