/*
 * Waits 1.2 seconds and then shows the reels list. It is shaped as a launch block and ignores its
 * scope and continuation, and it reads the binding only after the delay, so the binding must still
 * be non-null at that point.
 */
package app.learn

import app.util2.showView
import com.lanletra.jobs.ui.learn.ReelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ReelsScrollRevealJob(
    private val fragment: ReelsFragment,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ReelsFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(1200)
        val rv = fragment.bi!!.reelsRv
        rv.showView()
    }
}
