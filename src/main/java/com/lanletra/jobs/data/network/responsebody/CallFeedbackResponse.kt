package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The recruiter named in the answer to a call feedback, and their phone number; whether the
 * feedback was taken, and whether the recruiter is interested.
 */
@JsonClass(generateAdapter = true)
data class CallFeedbackResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "is_interested") val isInterested: Boolean? = null
) : Serializable {
    /** The same value as [success]. */
    val isSuccess: Boolean? get() = success
}
