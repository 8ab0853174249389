package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.config.AppPreferences
import kotlinx.coroutines.delay

/**
 * The FFJ bucket's timer (startTimer enqueues it with the seconds left as TIMER_DATA). It counts
 * down a second at a time, reporting the seconds left as its progress under the same key and
 * keeping them as the FFJ time remaining. When the time is up the bucket is closed: nothing is
 * left and FFJ does not open again until the next bucket is synced.
 */
class FFJTimeWorker(
    appContext: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        var remaining = workerParameters.inputData.getLong(TIMER_DATA, 0L)
        while (remaining > 0) {
            AppPreferences.setFfjTimeRemaining(remaining)
            setProgress(workDataOf(TIMER_DATA to remaining))
            delay(1000L)
            remaining--
        }
        AppPreferences.setFfjTimeRemaining(0L)
        AppPreferences.setShouldFfjOpenAgain(false)
        return ListenableWorker.Result.success(workDataOf(TIMER_DATA to 0L))
    }

    companion object {
        const val TIMER_DATA = "com.lanletra.jobs.workers.TIMER_DATA"
    }
}
