package com.lanletra.jobs.data.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One option of a question; selected holds the user's choice.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Options(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "selected") var selected: Boolean = false,
    /** What the option shows; [value] is what it stands for ("none" for the none-of-these option). */
    @Json(name = "label") val label: String? = null
) : Parcelable {
    /** What the option stands for, under the name the skills sheet reads ("none" for none of these). */
    val name: String?
        get() = value
}
