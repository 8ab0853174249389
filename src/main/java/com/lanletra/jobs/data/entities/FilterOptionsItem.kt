/*
 * Holds one filter option's key, value and nullable selection, and writes them to a Parcel in a
 * fixed order that createFromParcel reads back field for field.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One option of a search filter; isSelected holds the user's choice. FilterItem writes its options
 * inline, so createFromParcel reads exactly what writeToParcel writes.
 */
@JsonClass(generateAdapter = true)
data class FilterOptionsItem(
    @Json(name = "key") val key: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        // A null isSelected takes one int (0), while a set one takes two ints, 1 and then its
        // value: false is written as 1, 0 and true as 1, 1.
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected == true) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterOptionsItem> {
        override fun createFromParcel(parcel: Parcel): FilterOptionsItem {
            val key = parcel.readString()
            val value = parcel.readString()
            // The second readInt runs only when the presence int is nonzero, which keeps the
            // reader in step with the one-int or two-int form written above.
            val isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return FilterOptionsItem(key, value, isSelected)
        }

        override fun newArray(size: Int): Array<FilterOptionsItem?> = arrayOfNulls(size)
    }
}
