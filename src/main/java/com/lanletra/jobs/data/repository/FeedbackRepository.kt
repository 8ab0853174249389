/*
 * Makes three feedback calls through the inherited safeApiCall. Each call returns whatever
 * safeApiCall gives for its block.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor

/** Feedback about recruiters' calls and about responses. */
class FeedbackRepository(val apiInterface: ApiInterface) : NetworkCallExecutor() {

    /**
     * A null data field becomes an empty list, so this block never produces null.
     */
    suspend fun getHrFeedbackOptions() = safeApiCall { apiInterface.getCallHrFeedbackOptions().data ?: emptyList() }

    suspend fun submitInitialFeedback(feedback: InitialFeedback) = safeApiCall { apiInterface.submitInitialFeedback(feedback) }

    /**
     * Only the data field is returned here, while submitInitialFeedback returns the whole answer.
     */
    suspend fun submitHrFeedback(feedback: HRFeedbackSelected) = safeApiCall { apiInterface.submitCallHrFeedback(feedback).data }
}
