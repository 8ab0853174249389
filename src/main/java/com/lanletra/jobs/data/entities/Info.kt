package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The applied and called texts of a job, and whether feedback was given on it. Job writes it
 * inline after a presence flag, so createFromParcel reads exactly what writeToParcel writes.
 */
@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "applied_text") val appliedText: String? = null,
    @Json(name = "called_text") val calledText: String? = null,
    @Json(name = "feedback_given") var feedbackGiven: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appliedText)
        dest.writeString(calledText)
        if (feedbackGiven == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (feedbackGiven == true) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            val appliedText = parcel.readString()
            val calledText = parcel.readString()
            val feedbackGiven = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return Info(appliedText, calledText, feedbackGiven)
        }

        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
}
