/*
 * Posts an impression for a campaign and returns the result as NetworkResult2.
 * SaveLcsImpressionSuspend stores the arguments so the request can be passed around as a suspend
 * block that takes a CoroutineScope. The private extension does the work through LcsRepository's
 * apiInterface: it resolves the campaign id, then posts that id together with the screening flag.
 * Any exception, including a failed cast of a response, becomes ApiErrorState.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.ResponseData
import com.lanletra.jobs.data.network.responsebody.ConfigResponse
import com.lanletra.jobs.data.network.responsebody.LcsSaveImpressionCount
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope

private suspend fun LcsRepository.saveLcsImpressionSuspend(
    campaignId: Int?,
    isScreening: Boolean
): NetworkResult2<*> {
    try {
        // Without a campaign id, the configured one is used, falling back to 1
        val campItemId = campaignId ?: ((apiInterface.getLcsConfig() as ResponseData<ConfigResponse>)
            .data?.lcsConfig?.campaignId ?: 1)
        val body = JSONObject().apply {
            put("campaign_id", campItemId)
            put("from_screening", isScreening)
        }
        val savedResponse = apiInterface.markLcsImpression(
            body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        ) as ResponseData<LcsSaveImpressionCount>
        return ApiSuccessState(savedResponse.data)
    } catch (exc: Exception) {
        return ApiErrorState(exc)
    }
}

/** The impression's request, as the block that LcsCampaignFetchCoroutine runs on the IO dispatcher. */
class SaveLcsImpressionSuspend(
    private val campaignId: Int?,
    private val repository: LcsRepository,
    private val isScreening: Boolean,
) : suspend (CoroutineScope) -> NetworkResult2<*> {
    /**
     * The scope is not used; the block only forwards its stored arguments.
     */
    override suspend fun invoke(scope: CoroutineScope): NetworkResult2<*> = repository.saveLcsImpressionSuspend(campaignId, isScreening)
}
