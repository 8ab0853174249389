package com.lanletra.jobs.data.network.datasources

import com.squareup.moshi.Json

/**
 * The request of one page of the learn feed. reset, bookmark and fromCache only steer the screen
 * and the data source, so they are not sent.
 */
data class LearnFeedRequestBody(
    @Json(name = "tag_id") val tagId: Int? = null,
    @Json(name = "is_saved") val isSaved: Boolean = false,
    @Json(name = "page") var page: Int = 0,
    @Json(name = "size") var size: Int = 20,
    @Json(name = "prev_content_ids") var prevContentIds: List<Int>? = null,
    @Transient val reset: Boolean = false,
    @Transient val bookmark: Boolean = false,
    @Transient val fromCache: Boolean = true
)
