package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Follows the learn feed's load states for as long as the view lives. */
class LearnFlowJob(
    private val fragment: LearnFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = LearnUpdateHandler(fragment, 0)
        fragment.adapter?.loadStateFlow?.collect { handler(it) }
    }
}
