/*
 * A response body holding a version number and a list of keyword strings, both null by default.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaKeyword(
    @Json(name = "options")  val options: List<String>? = null,
    @Json(name = "version")  val versions: Int? = null
)
