/*
 * Wraps a nullable list of impression records under the impressions key, which defaults to null
 * when omitted.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeekhoImpressionRequestBody(
        @Json(name = "impressions")
        val impressions: List<SeekhoImpressionBody>? = null
)
