package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ItemSeekhoReelBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class FullscreenVideoViewHolder(val adapter: LearnReelsAdapter, val binding: ItemSeekhoReelBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    var player: YouTubePlayer? = null

    init {
        // Runs once per holder, at construction, handing over this holder's fullscreenContent.
        adapter.lifecycle.addObserver(binding.fullscreenContent)
    }
}
