/*
 * Holds the optional text values read from the JSON keys invite_tips and calling_tips, each null
 * when absent, and can travel between Android components as a Parcelable.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PDFsResponse(
    @Json(name = "invite_tips")
    val inviteTips: String? = null
    , @Json(name = "calling_tips")
    val callingTips: String? = null
) : Parcelable
