/*
 * Waits 100 ms in a coroutine, then reads the position ref at that moment and passes it to the
 * fragment's selectPosition.
 */
package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LearnDelayedUpdate(
    val fragment: LearnFragment,
    val position: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        val selected = position.element
        fragment.selectPosition(selected)
    }
}
