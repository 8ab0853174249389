package app.learn

import androidx.recyclerview.widget.RecyclerView

import com.lanletra.jobs.ui.learn.ReelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReelsAutoScroll(
    val fragment: ReelsFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * After a 500 ms pause, scrolls one reel past the fragment's current position.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val manager = fragment.linearLayoutManager()
        // move on only while the last fully visible reel is not the final item
        if (manager.findLastCompletelyVisibleItemPosition() + 1 < fragment.linearLayoutManager().itemCount) {
            // This throws if the fragment's binding is already null when the delay ends.
            val binding = fragment.bi!!
            (binding.reelsRv as RecyclerView).smoothScrollToPosition(fragment.activePlayerPosition + 1)
        }
    }
}
