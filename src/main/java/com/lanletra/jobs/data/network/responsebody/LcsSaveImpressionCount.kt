package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * How many times the lead qualification form was shown.
 */
@JsonClass(generateAdapter = true)
data class LcsSaveImpressionCount(
    @Json(name = "count") val count: Int? = null
) : Serializable
