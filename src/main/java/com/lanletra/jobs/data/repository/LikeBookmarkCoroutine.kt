/*
 * A flow body that posts is_liked and content_id to markLearnTabActivity inside the bookmark
 * repository's safeApiCall. It emits whatever that call returns, once per invocation.
 */
package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Flow body: likes or unlikes one learn item and emits the result of the call. */
class LikeBookmarkCoroutine(
    private val bookmarkRepository: BookmarkRepository,
    private val flag: Boolean,
    private val contentId: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(bookmarkRepository.safeApiCall {
            // With flag false and contentId 7, the body is {"is_liked":false,"content_id":7}.
            val params = JSONObject().apply {
                put("is_liked", flag)
                put("content_id", contentId)
            }
            // The whole answer is emitted, not just its data field.
            bookmarkRepository.apiInterface.markLearnTabActivity(
                params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        })
    }
}
