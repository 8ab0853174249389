package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The text and the link of a notification.
 */
@JsonClass(generateAdapter = true)
data class NotificationInfo(
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "deeplink") val deeplink: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    /** The text of the row's action chip. */
    @Json(name = "text") val text: String? = null,
    /** The job a job row opens. */
    @Json(name = "id") val id: String? = null,
    /** The job a recruiter row scrolls the applies tab to. */
    @Json(name = "job_id") val jobId: String? = null,
    /** The profile sections a profile row opens, by name ("language", "salary", ...). */
    @Json(name = "sections") val sections: List<String?>? = null,
    /** The preview images of a learn row. */
    @Json(name = "image_urls") val imageUrls: List<String>? = null
) : Serializable
