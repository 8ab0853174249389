package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Whether a newer app version is out, and whether the update is forced.
 */
@JsonClass(generateAdapter = true)
data class AppUpdate(
    @Json(name = "update_available") val updateAvailable: Boolean? = null,
    @Json(name = "force_update") val forceUpdate: Boolean? = null
) : Serializable
