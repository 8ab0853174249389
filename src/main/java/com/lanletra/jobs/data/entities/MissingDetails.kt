package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The profile details the user has yet to fill in, and whether the resume is unlocked.
 */
@JsonClass(generateAdapter = true)
data class MissingDetails(
    @Json(name = "resume_unlocked") val resumeUnlocked: Boolean? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "list") val list: List<DetailedItem?>? = null
) : Serializable
