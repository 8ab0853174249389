package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.bindings.JobVideoBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class FullscreenVideoViewHolder(val adapter: LearnReelsAdapter, val binding: JobVideoBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    var player: YouTubePlayer? = null

    init {
        // Runs once per holder, at construction, handing over this holder's fullscreenContent.
        adapter.lifecycle.a(binding.fullscreenContent)
    }
}
