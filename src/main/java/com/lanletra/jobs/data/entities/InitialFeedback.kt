package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first feedback on a job after an HR call; jid is the only key the server must send.
 */
@JsonClass(generateAdapter = true)
data class InitialFeedback(
    @Json(name = "nudge_status") val nudgeStatus: String? = null,
    @Json(name = "jid") val jobId: String,
    @Json(name = "action_type") val actionType: Boolean? = null,
    @Json(name = "src") val src: String? = null,
    @Json(name = "type") val type: String? = null
)
