package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.config.AppPreferences
import com.lanletra.jobs.data.network.ApiInterface

/**
 * Signs the user out: the server ends the session (auth/logout), then the stored session and the
 * user's preferences are cleared, so that the next start opens the sign-in screen. A failed request
 * keeps the session and reports its message under "error".
 */
class SignOutWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val apiInterface: ApiInterface
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            apiInterface.logoutUser()
            AppPreferences.getPreferences().edit().clear().commit()
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.failure(workDataOf("error" to (e.message ?: e.toString())))
        }
    }
}
