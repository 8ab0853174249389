/*
 * Gives focus to the chip group, waits 50 ms, then applies the tab's filter with an event
 * requested, reading a null tab id as 0.
 */
package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment
import kotlinx.coroutines.delay

class LearnTabRefreshJob(
    private val fragment: LearnFragment,
    private val tabId: Int?,
    private val source: String?,
) {
    suspend fun run() {
        fragment.binding!!.chipGroup.requestFocus()
        delay(50)
        val id = tabId ?: 0
        fragment.applyFilter(id, source, sendEvent = true)
    }
}
