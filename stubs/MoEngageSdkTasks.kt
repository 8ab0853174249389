// Stands in for the job queue of MoEngage's core SDK (com.moengage.core.internal.executor), which no registry serves.
package sdktasks

import java.util.concurrent.Executors

/** A named job; a synchronous one holds the queue until it ends. */
class Task(@JvmField val tag: String, @JvmField val isSynchronous: Boolean, @JvmField val runnable: Runnable)

/** Runs the SDK's jobs one after another on a background thread. */
class TaskHandler {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: Task) {
        executor.execute(task.runnable)
    }
}
