package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The recruiter named in the answer to a call feedback, and their phone number.
 */
@JsonClass(generateAdapter = true)
data class CallFeedbackResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "phone") val phone: String? = null
) : Serializable
