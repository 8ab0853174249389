/*
 * Holds one video feed row. When the holder is created, it registers the row's preview player with
 * the adapter's shared PlayerLifecycleHelper and adds a QuestionAdapter listener tied to this
 * holder and its adapter, so rebinding the holder adds no further listeners.
 */
package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.bindings.FeedVideoItemBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class VideoViewHolder(
    val parentAdapter: LearnFeedAdapter,
    val binding: FeedVideoItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    var player: YouTubePlayer? = null
    var videoId: String? = null

    init {
        binding.previewVideoPlayer.apply {
            parentAdapter.playerHelper.attachPlayer(this)
            addYouTubePlayerListener(QuestionAdapter(this@VideoViewHolder, parentAdapter))
        }
    }
}
