package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.config.AppPreferences
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.body.UserContactsAPIBody
import contacts.DeviceContacts

/**
 * Sends the device's contacts to the server (user/add-contacts) and marks them synced; with no
 * contacts readable (the permission taken back) nothing is sent. A failed request is retried.
 */
class ContactSyncWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val apiInterface: ApiInterface
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        val contacts = DeviceContacts.read(applicationContext)
        if (contacts.isEmpty()) return ListenableWorker.Result.success()
        return try {
            apiInterface.uploadContacts(UserContactsAPIBody(contacts))
            AppPreferences.setContactSynced(true)
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.retry()
        }
    }
}
