package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * How the lead qualification form is shown after applying or calling.
 */
@JsonClass(generateAdapter = true)
data class LCSConfigResponse(
    @Json(name = "campaign_id") val campaignId: Int? = null,
    @Json(name = "is_tnc_required") val isTncRequired: Boolean? = null,
    @Json(name = "lcs_tnc_list") val lcsTncList: List<String>? = null,
    @Json(name = "tnc_eligible") val tncEligible: Boolean? = null,
    @Json(name = "lcs_title") val lcsTitle: String? = null,
    @Json(name = "lcs_text") val lcsText: String? = null,
    @Json(name = "skip_question") val skipQuestion: Boolean? = null,
    @Json(name = "redirection_url") val redirectionUrl: String? = null,
    @Json(name = "lcs_redirect_url") val lcsRedirectUrl: String? = null
) : Serializable
