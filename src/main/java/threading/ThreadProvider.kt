package threading

import app.task.Job2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The task handler of one SDK instance: synchronous jobs run one after another on a single thread,
 * the others on a shared pool.
 */
class ThreadProvider private constructor(
    private val serialExecutor: ExecutorService,
    private val poolExecutor: ExecutorService,
) {

    fun submit(job: Job2) {
        if (job.isSynchronous) serialExecutor.execute(job.runnable) else poolExecutor.execute(job.runnable)
    }

    fun submitRunnable(runnable: Runnable) {
        poolExecutor.execute(runnable)
    }

    companion object {
        @JvmStatic
        fun create(): ThreadProvider =
            ThreadProvider(Executors.newSingleThreadExecutor(), Executors.newCachedThreadPool())
    }
}
