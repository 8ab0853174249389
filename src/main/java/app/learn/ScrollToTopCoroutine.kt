package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Scrolls the feed back to the top after a short delay
suspend fun scrollToTopCoroutine(fragment: LearnFragment) {
    // Cancelling the scope during this 300 ms wait skips the scroll.
    delay(300)
    fragment.binding.learnRecyclerView.layoutManager?.scrollToPosition(0)
}

/** [scrollToTopCoroutine] as the block of a coroutine launch. */
class ScrollToTopCoroutine(
    private val fragment: LearnFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToTopCoroutine(fragment)
}
