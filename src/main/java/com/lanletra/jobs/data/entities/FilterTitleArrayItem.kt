package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A job title filter chip in the job list; selected is set when the user taps it. JobFilterQuery
 * writes these inline, so createFromParcel reads exactly what writeToParcel writes.
 */
@JsonClass(generateAdapter = true)
data class FilterTitleArrayItem(
    @Json(name = "title") val title: String? = null,
    @Json(name = "selected") var selected: Boolean = false
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterTitleArrayItem> {
        override fun createFromParcel(parcel: Parcel): FilterTitleArrayItem {
            val title = parcel.readString()
            val selected = parcel.readInt() != 0
            return FilterTitleArrayItem(title, selected)
        }

        override fun newArray(size: Int): Array<FilterTitleArrayItem?> = arrayOfNulls(size)
    }
}
