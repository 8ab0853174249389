package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment
import kotlinx.coroutines.delay

// Scrolls the feed back to the top after a short delay
suspend fun scrollToTopCoroutine(fragment: LearnFragment) {
    // Cancelling the scope during this 300 ms wait skips the scroll.
    delay(300)
    fragment.binding.recyclerView.layoutManager?.C0(0)
}
