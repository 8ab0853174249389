/*
 * Runs the fetch work while holding a permit from the limiter, and releases the permit whether the
 * work returns or throws.
 */
package app.image.decode

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import o3.Options
import ro.Limiter
import app.jobs.work.LogTask

class LimitedFetcher(
    private val source: ImageSource,
    private val options: Options,
    private val limiter: Limiter,
    private val policy: DecodePolicy,
) : Fetcher {

    override suspend fun fetch(): DecodeResult {
        // The permit is acquired before try. If acquire throws, the finally block is never
        // entered, so nothing is released.
        limiter.acquire()
        try {
            // The blocking decode runs interruptibly while a permit is held.
            return runInterruptible(EmptyCoroutineContext, LogTask(this, 10)) as DecodeResult
        } finally {
            limiter.release()
        }
    }
}
