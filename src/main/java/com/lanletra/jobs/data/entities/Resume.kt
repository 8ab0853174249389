package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The user's uploaded resume.
 */
@JsonClass(generateAdapter = true)
data class Resume(
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null
) : Serializable
