package app.learn

import app.util2.showView
import com.lanletra.jobs.ui.learn.ReelsFragment
import kotlinx.coroutines.delay

class ReelsScrollRevealJob(
    private val fragment: ReelsFragment,
) {
    suspend fun run() {
        // The list becomes visible only after a 1200 ms delay.
        delay(1200)
        val rv = fragment.binding!!.reelsRv
        rv.showView()
    }
}
