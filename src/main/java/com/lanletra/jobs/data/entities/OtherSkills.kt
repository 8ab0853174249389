/*
 * Moshi maps the JSON "show" flag, and when the key is absent the flag defaults to false.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OtherSkills(
    @Json(name = "show") val show: Boolean = false,
) : Serializable
