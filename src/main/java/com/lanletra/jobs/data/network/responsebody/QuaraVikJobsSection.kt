package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The quaravik section of the home feed: its header and its image.
 */
@JsonClass(generateAdapter = true)
data class QuaraVikJobsSection(
    @Json(name = "header") val header: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null
) : Serializable
