/*
 * Uploads stored event-log files in batches: files in eventLogDir that parse as JSON objects are
 * grouped thirty at a time, sent as one JSON array per logJHEvent request, then deleted.
 */
package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanletra.jobs.data.network.ApiInterface
import eventlog.EventFileStore.delete
import eventlog.EventFileStore.eventLogDir
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class EventLogWorker(appContext: Context, workerParams: WorkerParameters, val apiInterface: ApiInterface) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // When listFiles returns null, nothing is sent and the worker still reports success.
            eventLogDir.listFiles()?.let { files ->
                // A file that does not parse (still being written) is skipped and left in place.
                files.toList().filter { runCatching { JSONObject(it.readText()) }.isSuccess }.chunked(30).forEach {
                    JSONArray().apply {
                        it.forEach { file ->
                            put(JSONObject(file.readText()))
                        }
                    }.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType()).let { body ->
                            apiInterface.logJHEvent(body)
                        }
                    // Deletion follows logJHEvent, so a chunk whose upload throws keeps its files,
                    // while chunks sent before it are already gone.
                    delete(it)
                }
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception ends the whole run with failure, carrying the stack trace under the
            // key error.
            Result.failure(workDataOf("error" to e.stackTraceToString()))
        }
    }
}
