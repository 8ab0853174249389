/*
 * Makes each LCS call through the inherited safeApiCall and unwraps the data field of most
 * answers. dismiss is the exception: it hands itself to DismissLcsCampaignCoroutine. toState maps
 * a NetworkResult onto the matching NetworkResult2 state, with one branch for each of success,
 * error and loading.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.NetworkSuccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The lead-capture (LCS) campaigns: their config, questions, answers and impressions. */
class LcsRepository(val apiInterface: ApiInterface) : NetworkCallExecutor() {

    suspend fun getLcsConfig() = safeApiCall { apiInterface.getLcsConfig().data }

    suspend fun getDeeplinkConfig(campaignId: Int) = safeApiCall { apiInterface.getDeeplinkLcsConfig(campaignId).data }

    /**
     * A null campaignId is passed on to the API unchanged.
     */
    suspend fun getQuestions(campaignId: Int?) = safeApiCall { apiInterface.getLcsQuestions(campaignId).data }

    /** Saves the answers of one campaign; a null campaignId leaves "campaign_id" out. */
    suspend fun saveAnswers(campaignId: Int?, dataArray: JSONArray) = safeApiCall {
        val body = JSONObject().apply {
            put("campaign_id", campaignId)
            // A JSONArray is nested as an array rather than a string, giving for example
            // {"campaign_id":5,"data":[...]}.
            put("data", dataArray)
        }
        // The body is sent as JSON text under the UTF-8 JSON media type, and only the answer's
        // data is returned.
        apiInterface.saveLcsQuestions(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }

    /**
     * The dismissal runs through DismissLcsCampaignCoroutine, not through a safeApiCall here.
     */
    suspend fun dismiss(campaignId: Int?) = DismissLcsCampaignCoroutine(campaignId, this).execute()
}

/** The result as the LCS screens' callbacks take it (ApiState). */
fun <T> NetworkResult<T>.toState(): NetworkResult2<T> = when (this) {
    is NetworkSuccess -> ApiSuccessState(data)
    is NetworkError -> ApiErrorState(error)
    is NetworkLoading -> ApiLoadingState
}
