/*
 * Waits 1.1 seconds, then asks the adapter to refresh the rows from first to last visible. This
 * happens only if the jobs list has stopped scrolling and the fragment has an adapter.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.delay

suspend fun reportScrollPosition(fragment: TalraRaFragment) {
    // delay is cancellable, so cancelling the calling coroutine during the wait skips the refresh.
    delay(1100)
    // Scroll state is read only after the wait, so a list still moving then gets no refresh.
    if (fragment.binding!!.jobsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
        if (fragment.talraRaAdapter != null) {
            val firstVisiblePosition =
                (fragment.binding!!.jobsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisiblePosition =
                (fragment.binding!!.jobsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
            fragment.talraRaAdapter!!.refreshRange(
                firstVisiblePosition,
                lastVisiblePosition
            )
        }
    }
}
