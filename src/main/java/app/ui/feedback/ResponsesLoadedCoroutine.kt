package app.ui.feedback

import com.lanletra.jobs.ui.applies.ResponsesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after each answer of the applies list: the refresh indicator goes and the tab counts as
 * seen, so the server's unread count (handler kind 8) falls.
 */
class ResponsesLoadedCoroutine(
    private val fragment: ResponsesFragment,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.view == null) return
        fragment.binding.swipeLayout.isRefreshing = false
        fragment.refreshTabs()
    }
}
