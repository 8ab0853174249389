/*
 * Holds one impression record for a JSON body; all fields are nullable and mutable, both flags
 * default to false and the rest default to null when omitted.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeekhoImpressionBody(
        @Json(name = "content_id")
        var contentId: Int? = null,
        @Json(name = "position")
        var position: Int? = null,
        @Json(name = "is_viewed")
        var isViewed: Boolean? = false,
        @Json(name = "is_tapped")
        var isTapped: Boolean? = false,
        @Json(name = "session_id")
        var sessionId: String? = null,
        @Json(name = "timestamp")
        var timeStamp: Long? = null
)
