package app.talrara

import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.delay

/**
 * Loops in 300 ms steps with no timeout. Cancelling the calling coroutine also ends the wait,
 * because delay is cancellable.
 */
suspend fun TalraRaAutoScrollJob(fragment: TalraRaFragment) {
    delay(300)
    // Wait until the list has more than 20 items and a page index is set
    while ((fragment.talraRaAdapter?.itemCount ?: 0<=20 || fragment.pageIndex <= 0)) {
        delay(300)
    }
    // binding must be non-null by the time the wait ends.
    val binding = fragment.binding!!
    binding.jobsRecyclerView.scrollToPosition(fragment.pageIndex)
}
