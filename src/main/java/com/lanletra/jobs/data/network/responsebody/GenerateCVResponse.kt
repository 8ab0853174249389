package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The address of the generated CV.
 */
@JsonClass(generateAdapter = true)
data class GenerateCVResponse(
    @Json(name = "url") val url: String? = null
) : Serializable
