// Stands in for androidx.hilt:hilt-work's worker factory (not served by the registries reached here).
package androidx.hilt.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/** Builds a worker through the factory registered under its class name; null lets WorkManager build it. */
class HiltWorkerFactory(private val workerFactories: Map<String, Provider<*>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factory = workerFactories[workerClassName]?.get() as? WorkerAssistedFactory<*> ?: return null
        return factory.create(appContext, workerParameters)
    }
}

/** Creates one kind of worker with the app's dependencies. */
interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(appContext: Context, parameters: WorkerParameters): T
}
