package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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
) : Serializable
