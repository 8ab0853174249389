/*
 * Requests one learn content item from the feed repository's API, sending the content id in a JSON
 * body and returning the call's result unchanged.
 */
package com.lanletra.jobs.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SingleLearnContentRequest(private val feedRepository: FeedRepository, private val contentId:Int?) {
    suspend operator fun invoke() = kotlin.run{
        val json = JSONObject()
        json.put("content_id", contentId)

        feedRepository.apiInterface.getSingleLearnContent(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }

}
