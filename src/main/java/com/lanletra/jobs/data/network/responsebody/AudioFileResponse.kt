package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The audio introduction the user recorded: its id and its address.
 */
@JsonClass(generateAdapter = true)
data class AudioFileResponse(
    @Json(name = "audio_id") val audioId: String? = null,
    @Json(name = "audio_url") val audioUrl: String? = null
) : Serializable
