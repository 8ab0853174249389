/*
 * Uploads stored impression records in batches: job-type impression files are grouped thirty at a
 * time, each read into a ViewedJob, passed to markViewedJobs and then deleted.
 */
package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanletra.jobs.data.network.ApiInterface
import eventlog.EventFileStore.delete
import eventlog.EventFileStore.impressionFiles
import models.ViewedJob
import org.json.JSONObject

class ImpressionWorker(appContext: Context, workerParams: WorkerParameters, val apiInterface: ApiInterface) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            // Only files whose impressionType is "job" are sent or deleted; others stay on disk. A
            // file that is unreadable or lacks impressionType is skipped and stays on disk.
            impressionFiles().filter {
                runCatching { JSONObject(it.readText()).getString("impressionType") == "job" }.getOrDefault(false)
            }.chunked(30).forEach {
                it.map {
                    JSONObject(it.readText()).let {
                        // Each field is null when its key is absent, so a file holding only
                        // impressionType still yields a ViewedJob with all five values null.
                        ViewedJob(
                            if (it.has("job_id")) it.getString("job_id") else null,
                            if (it.has("timestamp")) it.getLong("timestamp") else null,
                            if (it.has("position")) it.getInt("position") else null,
                            if (it.has("source")) it.getString("source") else null,
                            if (it.has("srp_type")) it.getString("srp_type") else null
                        )
                    }
                }.let { apiInterface.markViewedJobs(it) }
                // Deletion follows markViewedJobs, so if it throws, this chunk and later ones stay
                // on disk while earlier chunks are already gone.
                delete(it)
            }

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a present key whose value has the wrong type, fails the run
            // with the stack trace under error.
            Result.failure(workDataOf("error" to e.stackTraceToString()))
        }
    }
}
