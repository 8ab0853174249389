package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * An id with its label, as used by the applies filters and the not going reasons.
 */
@JsonClass(generateAdapter = true)
data class IdLabelObject(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "label") val label: String? = null
) : Serializable
