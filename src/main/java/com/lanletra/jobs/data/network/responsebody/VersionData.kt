package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The version of each metadata list, so that a list is fetched again only when it changed.
 */
@JsonClass(generateAdapter = true)
data class VersionData(
    @Json(name = "cities") val cities: Int? = null,
    @Json(name = "categories") val categories: Int? = null,
    @Json(name = "qualifications") val qualifications: Int? = null,
    @Json(name = "skills") val skills: Int? = null,
    @Json(name = "languages") val languages: Int? = null
) : Serializable
