/*
 * Moshi model for a named tab with a count held as a string and its nested LearnFeedItem list.
 * Unlike its neighbours, it implements neither Serializable nor Parcelable.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearnTabsItem(
    @Json(name = "tab_name")
    val tabName: String? = null,
    @Json(name = "count")
    val count: String? = null,
    @Json(name = "feed")
    val feed: List<LearnFeedItem>? = null
)
