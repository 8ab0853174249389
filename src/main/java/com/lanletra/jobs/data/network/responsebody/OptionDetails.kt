/*
 * Mutable holder of a category id, its label and an Options list, each null by default, read
 * through Moshi and parcelable through @Parcelize.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.Options
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OptionDetails(
    @Json(name = "category_id")
    var categoryId: Int? = null,
    @Json(name = "category_label")
    var categoryLabel: String? = null,
    @Json(name = "options")
    var options: List<Options>? = null
) : Parcelable
