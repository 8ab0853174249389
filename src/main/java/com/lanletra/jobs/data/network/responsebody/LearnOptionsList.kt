/*
 * Holds one option as an optional numeric id and label, read from JSON "id" and "label", with both
 * null by default.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LearnOptionsList(
    @Json(name = "id") val optionId: Int? = null,
    @Json(name = "label") val label: String? = null
): Serializable
