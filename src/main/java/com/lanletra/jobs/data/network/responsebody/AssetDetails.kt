package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.Options
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The assets question of the profile, with its options.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AssetDetails(
    @Json(name = "title") val title: String? = null,
    @Json(name = "options") val options: List<Options>? = null
) : Parcelable
