package app.learn

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.ui.learn.ReelsFragment

/**
 * Follows the reels as they snap: once the list comes to rest on another reel, the watch time of
 * the one left is sent, its player pauses and the reel in view plays.
 */
class ReelsScrollListener(private val fragment: ReelsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = fragment.linearLayoutManager().findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position == fragment.activePlayerPosition) return
        if (fragment.activePlayerPosition >= 0) fragment.syncWatchProgress(fragment.activePlayerPosition)
        fragment.player?.pause()
        fragment.activePlayerPosition = position
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? FullscreenVideoViewHolder
        fragment.player = holder?.player
        fragment.player?.play()
    }
}
