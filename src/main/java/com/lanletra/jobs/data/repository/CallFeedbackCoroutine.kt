package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import org.json.JSONArray

/**
 * Sends call feedback for a job and wraps the response data in
 * [NetworkSuccess], or any exception in [NetworkError].
 */
class CallFeedbackCoroutine(
    private val jobRepository: JobRepository,
    private val jobId: String,
    private val callFeedbackText: String,
    private val callFeedbackIds: JSONArray
) {
    /**
     * Any exception, network failures included, comes back as NetworkError rather than being
     * thrown.
     */
    suspend operator fun invoke(): Any {
        return try {
        val response = jobRepository.apiInterface.callFeedback(
            jobId, callFeedbackText, callFeedbackIds
        )
        // Only data is kept; other response fields are dropped.
        NetworkSuccess(response.data)
    } catch (e: Exception) {
        NetworkError(e)
    }
    }
}
