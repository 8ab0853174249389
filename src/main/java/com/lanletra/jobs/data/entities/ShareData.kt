package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The link to share a job or the app.
 */
@JsonClass(generateAdapter = true)
data class ShareData(
    @Json(name = "link") val link: String? = null
) : Serializable {
    /** What the invite shares: the link. */
    val shareContent: String? get() = link
}
