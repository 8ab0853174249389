/*
 * Runs a loop that takes one item from the source in actor.c and passes it to the suspend consumer
 * in actor.b, repeating while the shared AtomicInteger in actor.d stays above zero after each
 * decrement.
 */
package app.jobs.work

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

class CounterGatedLoop(
    private val actor: com.google.firebase.messaging.t_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop must only start with at least one pending item; a zero or negative count makes
        // check throw IllegalStateException.
        check((actor.d as AtomicInteger).get() > 0)
        // Consume queued messages until the pending counter drops back to zero.
        do {
            s7.g_2.k((actor.a as CoroutineScope).coroutineContext)
            @Suppress("UNCHECKED_CAST")
            val consumer = actor.b as suspend (Any?) -> Any?
            val message = (actor.c as mo.g_2<*>).y()
            // Each pass handles one item, so a count of 3 runs three passes unless other code
            // raises the counter in the meantime.
            consumer(message)
        } while ((actor.d as AtomicInteger).decrementAndGet() != 0)
    }
}
