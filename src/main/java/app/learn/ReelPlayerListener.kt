package app.learn

import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlin.jvm.internal.Ref

/**
 * The player of one learn reel. When it is ready the holder keeps it and the reel's video is cued;
 * [second] follows the last whole second played and [duration] the video's length, and the
 * reel's [SwipeVideoData][com.lanletra.jobs.data.network.responsebody.SwipeVideoData] counts the
 * seconds watched. [isReel], [overlayJob] and [month] are the bind's shared state for the overlays.
 */
class ReelPlayerListener(
    private val adapter: LearnReelsAdapter,
    private val item: LearnFeedItem,
    private val holder: FullscreenVideoViewHolder,
    private val isReel: Ref.BooleanRef,
    private val overlayJob: Ref.ObjectRef<Any?>,
    private val second: Ref.IntRef,
    private val month: Ref.ObjectRef<Any?>,
    private val duration: Ref.IntRef
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        holder.player = youTubePlayer
        item.media?.let { youTubePlayer.cueVideo(it, 0f) }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        this.duration.element = duration.toInt()
        adapter.videoDataById[item.contentId]?.videoDuration = duration
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        val whole = second.toInt()
        // A new whole second adds one to the watched count; seeking back or replaying counts again.
        if (whole != this.second.element) {
            this.second.element = whole
            adapter.videoDataById[item.contentId]?.let { it.totalWatchedSeconds++ }
        }
    }
}
