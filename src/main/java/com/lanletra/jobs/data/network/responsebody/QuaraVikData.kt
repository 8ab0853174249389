package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The text of the quaravik entry shown in the job list.
 */
@JsonClass(generateAdapter = true)
data class QuaraVikData(
    @Json(name = "text") val text: String? = null
) : Serializable
