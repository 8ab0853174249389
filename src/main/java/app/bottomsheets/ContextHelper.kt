package app.bottomsheets

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lanletra.jobs.workers.TupleImpressionWorker
import mipush.MiPushHelper

/** Helpers that need only a context. */
object ContextHelper {

    private const val TAG = "ContextHelper"

    /** The suffix of a one-time task's tag; what stands before it is the worker's class name. */
    private const val ONE_TIME_TASK = "EVENT_ONE_TIME_TASK"

    private val miPushHelper = MiPushHelper()

    /** The MiPush helper of the app; one for the process. */
    @JvmStatic
    fun getMiPushHelper(): MiPushHelper = miPushHelper

    /**
     * Enqueues the one-time work [tag] under [uniqueName], to run once the device is online (and
     * charging, with [requiresCharging]). Work already queued under that name is kept, or replaced
     * with [replaceExisting]. A tag whose worker class is not in the app schedules nothing.
     */
    @JvmStatic
    fun scheduleWorker(
        context: Context,
        uniqueName: String,
        tag: String,
        replaceExisting: Boolean,
        requiresCharging: Boolean,
    ) {
        val workerClass = try {
            Class.forName(tag.removeSuffix(ONE_TIME_TASK)).asSubclass(ListenableWorker::class.java)
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "no worker for $tag")
            return
        } catch (e: ClassCastException) {
            Log.w(TAG, "no worker for $tag")
            return
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(requiresCharging)
            .build()
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .addTag(tag)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueName,
            if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            request,
        )
    }

    /**
     * Enqueues, under [uniqueName] and [tag], the first step of a chain: the forced send of the
     * job impressions logged so far (TupleImpressionWorker). With [requiresNetwork] it waits until
     * the device is online; with [replaceExisting] a chain already queued under that name is
     * replaced, else kept.
     */
    @JvmStatic
    fun startWorkChain(
        context: Context,
        uniqueName: String,
        tag: String,
        requiresNetwork: Boolean,
        replaceExisting: Boolean,
    ) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (requiresNetwork) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
            .build()
        val request = OneTimeWorkRequest.Builder(TupleImpressionWorker::class.java)
            .setConstraints(constraints)
            .setInputData(workDataOf("impression_type" to "JOBS_IMPRESSION_WORKER", "impression_data_key" to true))
            .addTag(tag)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueName,
            if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            request,
        )
    }
}
