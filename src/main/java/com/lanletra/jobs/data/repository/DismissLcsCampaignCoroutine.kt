/*
 * Dismisses an LCS campaign by posting its id as JSON, looking the id up in the LCS config when
 * none is given, and returns ApiSuccessState or, on any exception, ApiErrorState.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.responsebody.ConfigResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DismissLcsCampaignCoroutine(
    private val campaignId: Int?,
    private val repository: LcsRepository
) {
    suspend fun execute() =
        try {
            val networkCallInterface = repository.apiInterface
            var resolvedId = campaignId  ?: 1
            // Without a given campaign, fall back to the one from the LCS config, else 1
            if (campaignId == null) {
                // If this config call throws, the dismiss request is never sent and ApiErrorState
                // is returned.
                val configResponse = networkCallInterface.getLcsConfig()
                val data = configResponse.data as ConfigResponse?
                val fromConfig = data?.lcsConfig?.campaignId
                // Example: with campaignId null and a config id of 7 the id is 7, while a missing
                // config or id keeps 1.
                if (fromConfig != null) resolvedId = fromConfig
            }
            val body = JSONObject()
            body.put("campaign_id", resolvedId)
            // The body is {"campaign_id": id}, sent as UTF-8 JSON.
            val requestBody = body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            networkCallInterface.lcsDismiss(requestBody)
            ApiSuccessState("Success")
        } catch (e: Exception) {
            ApiErrorState(e)
        }
}
