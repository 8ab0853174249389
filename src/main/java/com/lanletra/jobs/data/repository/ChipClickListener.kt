/*
 * Posts one job action as a JSON body through the repository's ApiInterface and emits a single
 * state. The answer's success and message become a success state. Any exception raised while
 * building the body or making the call becomes an error state.
 */
package com.lanletra.jobs.data.repository

import app.models.Sentiment
import app.quaravik.ui.JobActionResponse
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Sends the user's [sentiment] on the quaravik job [jobId] and emits the answer, or the error the
 * call ended with.
 */
class ChipClickListener(
    private val repository: JobRepository,
    private val jobId: Int,
    private val sentiment: Sentiment,
    private val isCallVanish: Boolean?,
    private val homeLocation: String?
) {
    suspend fun run(collector: FlowCollector<NetworkResult2<JobActionResponse>>) {
        val result = try {
            // The action is the enum constant's name in lower case. JSONObject.NULL keeps a key
            // with a null value, whereas putting a plain null would remove the key.
            val json = JSONObject()
                .put("job_id", jobId)
                .put("action", sentiment.name.lowercase())
                .put("is_call_vanish", isCallVanish ?: JSONObject.NULL)
                .put("home_location", homeLocation ?: JSONObject.NULL)
            val response = repository.apiInterface.updateFFJJob(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            ApiSuccessState(JobActionResponse(response.success, response.message))
        } catch (e: Exception) {
            // Every exception from the block ends up here as the error state.
            ApiErrorState(e)
        }
        // The emit sits outside the try, so an exception thrown by the collector is not turned
        // into an error state.
        collector.emit(result)
    }
}
