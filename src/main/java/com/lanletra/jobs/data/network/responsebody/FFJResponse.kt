package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's quaravik bucket.
 */
@JsonClass(generateAdapter = true)
data class FFJResponse(
    @Json(name = "jobs") val jobs: List<FFJob>? = null
)
