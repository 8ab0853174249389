// Stands in for the shared executor of MoEngage's core SDK, which no registry serves.
package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The SDK's background executor, shared by its modules. */
object ExecutorProvider {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun get(): ExecutorService = executor
}
