package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The search keywords offered to the user.
 */
@JsonClass(generateAdapter = true)
data class KeywordsV2Response(
    @Json(name = "keywords") val keywords: List<KeywordsV2>? = null
) : Serializable
