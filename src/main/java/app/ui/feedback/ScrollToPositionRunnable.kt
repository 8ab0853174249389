package app.ui.feedback

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanletra.jobs.ui.applies.ResponsesFragment

/**
 * Brings row [position] of the applies list into view once the tabs are set: kind 0 at once (a
 * landing tab), kind 1 to the top of the list (the checkpoint job).
 */
class ScrollToPositionRunnable(val fragment: ResponsesFragment, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val list = fragment.binding.appliesFeedRecyclerView
        if (kind == 0) {
            list.scrollToPosition(position)
        } else {
            (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }
}
