package com.lanletra.jobs.data.classes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One analytics event sent to the log-events endpoint: its name, when it happened and its
 * parameters.
 */
@JsonClass(generateAdapter = true)
data class LogEvent(
    @Json(name = "event_name") val eventName: String? = null,
    @Json(name = "timestamp") val timestamp: Long? = null,
    @Json(name = "params") val params: Map<String, String?>? = null
)
