package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The configuration of the lead qualification form.
 */
@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "lcs_config") val lcsConfig: LCSConfigResponse? = null
) : Serializable
