/*
 * Uploads locally stored impression records to the server in the background, choosing between job
 * impressions and Seekho impressions by the "impression_type" input. Each branch lists the files
 * in its logger's directory and stops early unless the file count reaches a configured batch size
 * or a force flag is set. It then parses each file as JSON into a request body and sends the
 * records in groups of up to 30. A group's files are deleted only after its call returns, and
 * files that are not sent stay on disk for a later run.
 */
package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.body.SeekhoImpressionRequestBody
import app.requestbody.ImpressionBody
import app.config.AppPreferences
import extensions.toIntValue
import org.json.JSONObject
import app.util2.getErrorMessage
import app.remoteconfig.RemoteConfig
import app.impression.ImpressionLogger
import impression.SeekhoImpressionLogger

/**
 * The ApiInterface arrives through the constructor, so the worker has to be created by a factory
 * that supplies it; WorkManager's default factory only passes a context and the parameters.
 */
class TupleImpressionWorker(
    appContext: Context,
    val workerParameters: WorkerParameters,
    val apiInterface: ApiInterface
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        try {
            val workWorkerType = workerParameters.inputData.getString("impression_type")
            val inputData = workerParameters.inputData
            // An absent or unrecognised type matches no branch and falls through to a plain
            // success at the end, sending nothing.
            when (workWorkerType) {
                "JOBS_IMPRESSION_WORKER" -> {
                    val forceSend = inputData.getBoolean("impression_data_key", false)
                    var impressionsList = ImpressionLogger.impressionDir.listFiles() ?: emptyArray()

                    // The count covers every file in the directory, not only job ones. With a
                    // batch size of 20 and 25 files of which 10 are jobs, the run still goes ahead
                    // and sends just those 10.
                    val totalImpressions = impressionsList.size.toLong()
                    val batchSize = RemoteConfig.preferences.getLong(
                        RemoteConfig.impressionBatchSize.first,
                        RemoteConfig.impressionBatchSize.second)
                    if ((totalImpressions < batchSize) && !forceSend) {
                        return ListenableWorker.Result.success()
                    }

                    // Filter impressions of type "job"
                    val filteredImpressions = impressionsList.filter { file ->
                        val impressionType = runCatching {
                            // A file that can't be read or parsed, or has no impressionType,
                            // yields null here and is dropped. It is then neither sent nor
                            // deleted.
                            JSONObject(file.readText()).getString("impressionType")
                        }.getOrNull()
                        impressionType == "job"
                    }


                    // For example, 65 matching files give groups of 30, 30 and 5, one request
                    // each.
                    val batches = filteredImpressions.chunked(30)

                    // Process each batch
                    for (batch in batches) {
                        val impressionBatch = batch.map { file ->
                            val json = JSONObject(file.readText())
                            // Missing keys become null, except activeHr, highDemand, topMatch,
                            // newJob and paid_job, which default to false. suggestion_position is
                            // read as text and converted, so "3" gives 3 and a non-numeric value
                            // gives null. srp_score is narrowed from double to float.
                            ImpressionBody(
                                jobId = if (json.has("job_id")) json.getString("job_id") else null,
                                timestamp = if (json.has("timestamp")) json.getLong("timestamp") else null,
                                position = if (json.has("position")) json.getInt("position") else null,
                                source = if (json.has("source")) json.getString("source") else null,
                                srpType = if (json.has("srp_type")) json.getString("srp_type") else null,
                                activeHr = if (json.has("active_hr")) json.getBoolean("active_hr") else false,
                                highDemand = if (json.has("high_demand")) json.getBoolean("high_demand") else false,
                                searchType = if (json.has("search_type")) json.getString("search_type") else null,
                                searchTerm = if (json.has("search_term")) json.getString("search_term") else null,
                                searchSource = if (json.has("search_source")) json.getString("search_source") else null,
                                suggestionPosition = if (json.has("suggestion_position")) json.getString("suggestion_position").toIntOrNull() else null,
                                typedSearchTerm = if (json.has("typed_search_term")) json.getString("typed_search_term") else null,
                                srpScore = if (json.has("srp_score")) json.getDouble("srp_score").toFloat() else null,
                                otherCity = if (json.has("other_city")) json.getBoolean("other_city") else null,
                                topMatch = if (json.has("top_match")) json.getBoolean("top_match") else false,
                                newJob = if (json.has("new_job")) json.getBoolean("new_job") else false,
                                paid_job = if (json.has("paid_job")) json.getBoolean("paid_job") else false,
                                current_language = if (json.has("current_language")) json.getString("current_language") else null
                            )
                        }

                        // Files are deleted only after this call returns. If it throws, groups
                        // already sent are gone from disk, while this group and later ones remain
                        // for the next run.
                        apiInterface.markViewedJobs(impressionBatch)

                        batch.forEach { file ->
                            file.delete()
                        }
                    }
                    return ListenableWorker.Result.success()
                }

                "SEEKHO_IMPRESSION_WORKER" -> {
                    var impressionsList =
                        (SeekhoImpressionLogger.seekhoImpressionDir.listFiles() ?: emptyArray()).toList()

                    // This branch uses its own force flag key, separate from the one in the job
                    // branch.
                    val forceSend = inputData.getBoolean("seekho_impression_data_key", false)

                    // The threshold here comes from AppPreferences rather than RemoteConfig, and
                    // it counts every file, including ones that will fail to parse below.
                    val totalImpressions = impressionsList.size.toLong()
                    // Check if the total loaded impressions are less than the batch size
                    val batchSize = AppPreferences.preferences.getLong(
                        AppPreferences.impressionBatchSize.first,
                        AppPreferences.impressionBatchSize.second
                    )

                    if ((totalImpressions < batchSize) && !forceSend) {
                        return ListenableWorker.Result.success()
                    }
                    // A file that does not parse (still being written) is skipped and left in place.
                    val batches = impressionsList.filter { runCatching { JSONObject(it.readText()) }.isSuccess }.chunked(30)


                    for (batch in batches) {
                        val impressionBatch = batch.map { file ->
                            val json = JSONObject(file.readText())
                            // Each value is read as a string and then converted. Under strict
                            // parsing, is_tapped "true" gives true but "True" gives null, and a
                            // non-numeric timestamp gives null.
                            SeekhoImpressionBody(
                                contentId = if (json.has("content_id")) json.getString("content_id").toIntValue() else null,
                                position = if (json.has("position")) json.getString("position").toIntValue() else null,
                                isTapped = if (json.has("is_tapped")) json.getString("is_tapped").toBooleanStrictOrNull() else null,
                                sessionId = if (json.has("session_id")) json.getString("session_id") else null,
                                isViewed = if (json.has("is_viewed")) json.getString("is_viewed").toBooleanStrictOrNull() else null,
                                timeStamp = if (json.has("timestamp")) json.getString("timestamp").toLongOrNull() else null
                            )
                        }

                        // The whole group goes in one request body, and, as in the job branch, its
                        // files are removed only once this call returns.
                        apiInterface.markSeekhoImpression(SeekhoImpressionRequestBody(impressionBatch))

                        batch.forEach { file ->
                            file.delete()
                        }
                    }

                    return ListenableWorker.Result.success()
                }

                else -> {

                }
            }

            // This line is reached only when the type matched neither branch.
            return Result.success()
        } catch (ex: Exception) {
            // The error text is returned in the failure's output data under the key "error".
            ex.printStackTrace()
            // Any exception ends the run as failure, which WorkManager does not retry. This
            // includes a failed request.
            return Result.failure(workDataOf("error" to ex.getErrorMessage()))
        }
    }
}
