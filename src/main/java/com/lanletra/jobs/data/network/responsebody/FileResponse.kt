package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The address of an uploaded file.
 */
@JsonClass(generateAdapter = true)
data class FileResponse(
    @Json(name = "url") val url: String? = null
) : Serializable
