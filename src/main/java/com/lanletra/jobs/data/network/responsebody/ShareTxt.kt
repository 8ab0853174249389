/*
 * Holds share text and a thumbnail, read from the JSON keys description and thumbnail; both
 * default to null.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ShareTxt(
    @Json(
        name = "description"
    )
    val shareText: String? = null,
    @Json(name = "thumbnail")
    val thumbnail: String? = null
)
