/*
 * Describes one recommended learning video as it arrives in JSON. Each property is keyed by the
 * snake_case name in its @Json annotation, and every property is nullable. Serializable lets whole
 * instances be handled as java.io.Serializable.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * An absent key falls back to the defaults here: null for most properties, false for
 * isVerticalVideo and 0f for watchTimePercentage. A key sent as JSON null still yields null, even
 * for those two.
 */
@JsonClass(generateAdapter = true)
data class LearnVideoReco(
    @Json(name = "rn")
    val rn: Int? = null,

    @Json(name = "content_id")
    val contentId: Int? = null,

    @Json(name = "content_type")
    val contentType: String? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "media_url")
    val mediaUrl: String? = null,

    @Json(name = "views")
    val views: Int? = null,

    @Json(name = "likes")
    val likes: Int? = null,

    @Json(name = "is_saved")
    val isSaved: Boolean? = null,

    @Json(name = "is_liked")
    val isLiked: Boolean? = null,

    @Json(name = "is_viewed")
    val isViewed: Boolean? = null,

    @Json(name = "thumbnail")
    val thumbnail: String? = null,

    @Json(name = "is_vertical")
    val isVerticalVideo: Boolean? = false,

    @Json(name = "watch_time_array")
    val watchTimeArray: List<Boolean>? = null,

    @Json(name = "watch_time_percentage")
    val watchTimePercentage: Float? = 0f,
): Serializable
