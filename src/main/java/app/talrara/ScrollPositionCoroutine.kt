/*
 * After an 800 ms pause, asks the adapter to refresh the rows now on screen, but only if the jobs
 * list has stopped scrolling.
 */
package app.talrara

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.delay

suspend fun TalraRaFragment.updateScrollPosition() {
    delay(800)
    // binding!! throws if the view went away during the delay, and the layout manager must be a
    // LinearLayoutManager. Both positions are -1 when no item is visible.
    if (binding!!.jobsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
        talraRaAdapter?.refreshRange(
            (binding!!.jobsRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
            (binding!!.jobsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        )
    }
}
