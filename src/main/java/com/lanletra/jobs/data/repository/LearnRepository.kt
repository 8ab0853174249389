package com.lanletra.jobs.data.repository

import app.config.NetworkUtils
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.body.SeekhoImpressionRequestBody
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The learn tab's content: its feed and tabs, single items, likes, watch progress and impressions.
 * ApiJobRepository, which the activity-retained component builds, is this repository.
 */
open class LearnRepository(
    val apiInterface: ApiInterface,
    private val networkUtils: NetworkUtils
) : NetworkCallExecutor() {

    suspend fun getLearnFeed(body: LearnFeedRequestBody) = safeApiCall { apiInterface.getLearnFeed(body).data }

    /** The item with [contentId], or null when the answer holds none. */
    suspend fun getContent(contentId: Int?) = safeApiCall {
        val json = JSONObject().apply { put("content_id", contentId) }
        apiInterface.getSingleLearnContent(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data?.firstOrNull()
    }

    suspend fun markHelpful(contentId: Int?) = safeApiCall { apiInterface.markHelpful(contentId) }

    /** Reports the share of [contentId] watched, as a percentage. */
    suspend fun markViewProgress(contentId: Int?, watchPercentage: Float) = safeApiCall {
        val json = JSONObject().apply {
            put("is_viewed", true)
            put("content_id", contentId)
            put("watch_percentage", 1.0f * watchPercentage)
        }
        apiInterface.markLearnTabActivity(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }

    /** Sends the learn tab's [impressions]: which items were seen or tapped, and where. */
    suspend fun markImpressions(impressions: List<SeekhoImpressionBody>) =
        safeApiCall { apiInterface.markSeekhoImpression(SeekhoImpressionRequestBody(impressions)) }

    /** The text to share for [contentId]. */
    suspend fun shareContent(contentId: Int?) = safeApiCall { apiInterface.shareContent(contentId).data }

    fun isNetworkAvailable() = networkUtils.isNetworkAvailable()
}
