package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.QuestionAnswer
import java.io.Serializable

/**
 * The answer to a call request: its message, where to go next and the lead qualification config.
 */
@JsonClass(generateAdapter = true)
data class CallResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "redirect_url") val redirectUrl: String? = null,
    @Json(name = "lcs_url") val lcsUrl: String? = null,
    @Json(name = "lcs_config") val lcsConfig: LCSConfigResponse? = null
) : Serializable {
    // What another version's call flow (JobDetailsCallObserver) reads; this version's server sends
    // none of it, so the fields are device-side and stay at their defaults.
    @Transient val responseData: String? = null
    @Transient val isReferBannerShown: Boolean? = null
    @Transient val success: Boolean? = null
    @Transient val similarJobs: List<Job>? = null
    @Transient val isLcsRequired: Boolean? = null
    @Transient val isSalaryScreening: Boolean? = null
    @Transient val screeningQuestions: List<QuestionAnswer>? = null
    @Transient val isScreenAudioIntro: Boolean? = null
}
