package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The options offered when giving feedback on learn content.
 */
@JsonClass(generateAdapter = true)
data class FeedbackOptions(
    @Json(name = "positive") val positive: List<String>? = null,
    @Json(name = "negative") val negative: List<String>? = null
) : Serializable
