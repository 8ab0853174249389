/*
 * Parcelable skill entry with an optional label and selection flag, read from and written to JSON
 * by Moshi.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class JDSkill(
    @Json(name = "label") val label: String? = null,
    @Json(name = "is_selected") val isSelected: Boolean? = null
) : Parcelable
