package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One profile update reminder: whether to show it and its text.
 */
@JsonClass(generateAdapter = true)
data class AlarmObject(
    @Json(name = "should_show") val shouldShow: Boolean? = null,
    @Json(name = "text") val text: String? = null
) : Serializable
