package com.lanletra.jobs.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Posts the saved state of a learn-tab content item and returns the raw
 * API result.
 */
class MarkLearnTabActivityCoroutine(
    private val bookmarkRepository: BookmarkRepository,
    private val flag: Boolean,
    private val contentId: Int
) {
    /**
     * Unlike the sibling coroutines, exceptions are not caught and reach the caller.
     */
    suspend operator fun invoke(): Any {
        val params = JSONObject().apply {
            put("is_saved", flag)
            put("content_id", contentId)
        }
        // Sent as JSON, e.g. {"is_saved":true,"content_id":42}.
        val requestBody = params.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return bookmarkRepository.apiInterface.markLearnTabActivity(requestBody)
    }
}
