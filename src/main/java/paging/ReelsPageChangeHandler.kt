package paging

import com.lanletra.jobs.ui.learn.ReelsFragment

/**
 * The reels' page changes. Kind 8 is the reels screen: the watch time of the reel left behind is
 * sent, and the new reel holds the player.
 */
class ReelsPageChangeHandler(private val fragment: ReelsFragment, private val kind: Int) : (Int, Int) -> Unit {
    override fun invoke(previous: Int, current: Int) {
        if (kind == 8) {
            fragment.syncWatchProgress(previous)
            fragment.activePlayerPosition = current
        }
    }
}
