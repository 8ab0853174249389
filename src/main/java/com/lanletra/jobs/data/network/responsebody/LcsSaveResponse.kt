package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The title and the text shown after the lead qualification form is saved.
 */
@JsonClass(generateAdapter = true)
data class LcsSaveResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null
) : Serializable
