/*
 * Holds one video's duration, image, title and link as nullable strings. Moshi reads it from JSON,
 * and it can be placed in a Bundle as a Parcelable.
 */
package com.lanletra.jobs.ui.home

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoData (
    @Json(name = "duration") val duration: String? = null,
    @Json(name = "img") val img: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "link") val link: String? = null
): Parcelable
