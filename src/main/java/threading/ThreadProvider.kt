package threading

import app.task.Job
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

    /** Queues a module's [job] as a task of its own. */
    fun submitJob(job: Job) {
        submit(Job2(job.tag, job.isSynchronous, Runnable { job.block() }))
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
