package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.NetworkResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The lead-capture (LCS) campaigns: their config, questions, answers and impressions. */
class LcsRepository(val apiInterface: ApiInterface) : NetworkCallExecutor() {

    suspend fun getLcsConfig() = safeApiCall { apiInterface.getLcsConfig().data }

    suspend fun getDeeplinkConfig(campaignId: Int) = safeApiCall { apiInterface.getDeeplinkLcsConfig(campaignId).data }

    suspend fun getQuestions(campaignId: Int?) = safeApiCall { apiInterface.getLcsQuestions(campaignId).data }

    /** Saves the answers of one campaign; a null campaignId leaves "campaign_id" out. */
    suspend fun saveAnswers(campaignId: Int?, dataArray: JSONArray) = safeApiCall {
        val body = JSONObject().apply {
            put("campaign_id", campaignId)
            put("data", dataArray)
        }
        apiInterface.saveLcsQuestions(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }

    /** Records one impression; without a campaign id the configured one is used, else 1. */
    suspend fun recordImpression(isScreening: Boolean, campaignId: Int?): NetworkResult<Any?> = safeApiCall {
        val campItemId = campaignId ?: apiInterface.getLcsConfig().data?.lcsConfig?.campaignId ?: 1
        val body = JSONObject().apply {
            put("campaign_id", campItemId)
            put("from_screening", isScreening)
        }
        apiInterface.markLcsImpression(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }

    suspend fun dismiss(campaignId: Int?) = DismissLcsCampaignCoroutine(campaignId, this).execute()
}
