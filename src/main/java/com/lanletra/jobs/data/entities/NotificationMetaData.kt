package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Extra texts of the notifications screen, by key.
 */
@JsonClass(generateAdapter = true)
data class NotificationMetaData(
    @Json(name = "map") val map: Map<String, String>? = null
) : Serializable
