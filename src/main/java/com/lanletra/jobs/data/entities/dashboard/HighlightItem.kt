package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One highlight of the home feed: its type, its text and its images.
 */
@JsonClass(generateAdapter = true)
data class HighlightItem(
    @Json(name = "type") val type: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "description_html") val descriptionHtml: String? = null,
    @Json(name = "images") val images: List<String>? = null
) : Serializable
