/*
 * Reports activity on one learn-tab content item. The view flag, watch time, watch percentages,
 * per-segment watch flags and source are packed into a JSON body for the bookmark repository's
 * API, and that call's result is returned.
 */
package com.lanletra.jobs.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class LearnTabActivityRequest(
    private val bookmarkRepository: BookmarkRepository,
    private val isViewed: Boolean,
    private val idContent:Int,
    private val watchTime:Float,
    private val watchPercentage:Float,
    private val watchTimeArray:List<Boolean>,
    private val sessionWatchPercentage:Float,
    private val source:String?
){
    suspend operator fun invoke() = kotlin.run {
        val json = JSONObject()
        json.put("is_viewed", isViewed)
        json.put("content_id",idContent)
        json.put("current_seconds",1.0f*watchTime)
        json.put("watch_percentage",1.0f*watchPercentage)
        // The Boolean list becomes a JSON array in list order, with one entry per element.
        json.put("watch_time_array",JSONArray(watchTimeArray))
        json.put("session_watch_percentage",1.0f*sessionWatchPercentage)
        json.put("source",source)
        bookmarkRepository.apiInterface.markLearnTabActivity(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }
}
