package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.Options
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The other details of a category, as a list of options.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class OtherDetails2(
    @Json(name = "title") val title: String? = null,
    @Json(name = "options") val options: List<Options>? = null
) : Parcelable
