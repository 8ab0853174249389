/*
 * Holds one page of the learn feed as read from the network: the tab list, the feed items, several
 * Int content markers and the previous content ids, each null when its key is absent.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi codegen builds an adapter for this class; note that the tags key fills tabs.
 */
@JsonClass(generateAdapter = true)
data class LearnFeedResponse(
    @Json(name = "tags") val tabs: List<LearnTabItem>? = null,
    @Json(name = "feed") val feed: List<LearnFeedItem>? = null,
    @Json(name = "last_indexed_content") val lastIndexedContent: Int? = null,
    @Json(name = "last_new_content") val lastNewContent: Int? = null,
    @Json(name = "last_popular_content") val lastPopularContent: Int? = null,
    @Json(name = "last_viewed_content") val lastViewedContent: Int? = null,
    @Json(name = "prev_content_ids") val prevContentIds: List<Int>? = null
) : Serializable
