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
    @Json(name = "image_url") val imageUrl: String? = null
) : Serializable
