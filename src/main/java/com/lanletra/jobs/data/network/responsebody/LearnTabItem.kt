/*
 * Describes one learn tab as read from JSON: tag id, label, selection flag, count and order, all
 * optional and null by default.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * isSelected is a var, so a change made after parsing shows up in toJson output and in the parcel.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LearnTabItem(
    @Json(name = "tag_id") val tag_id: Int? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "order") val order: Int? = null,
) : Parcelable {
    /** The tag's id, under the name the learn screens read. */
    val tagId: Int? get() = tag_id
}
