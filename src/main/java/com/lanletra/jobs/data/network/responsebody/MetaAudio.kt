/*
 * Holds audio settings parsed from JSON. All fields are nullable with null defaults, the first
 * three are var and stay mutable, and the "version" key maps to versions.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaAudio(
    @Json(name = "sample_url_hindi")
    var sampleUrlHindi: String? = null,
    @Json(name = "sample_url_english")
    var sampleUrlEnglish: String? = null,
    @Json(name = "recording_time_allowed")
    var recordingTimeAllowed: Int?=null,
    @Json(name = "version")
    val versions: Int? = null,
)
