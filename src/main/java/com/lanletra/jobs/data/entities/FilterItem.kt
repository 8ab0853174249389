/*
 * Holds one search filter and moves it through a Parcel as well as JSON. writeToParcel writes the
 * four strings in order, then a presence flag for isSelected and one for options, each followed by
 * its value when present. The options themselves are written inline with their own writeToParcel.
 * createFromParcel reads the same sequence back in the same order, so any change to one side must
 * be mirrored on the other.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One search filter with its options. type "multi_select" allows several options, any other type
 * one. JobFilterQuery writes filters inline, so createFromParcel reads exactly what writeToParcel
 * writes.
 */
@JsonClass(generateAdapter = true)
data class FilterItem(
    @Json(name = "key") val key: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "filter_name") val filterName: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null,
    @Json(name = "options") val options: List<FilterOptionsItem>? = null
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(filterName)
        dest.writeString(type)
        // A presence flag is written first so that null and false stay distinct: null writes 0,
        // true writes 1,1, and false writes 1,0.
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected == true) 1 else 0)
        }
        // Example: null options writes 0, and a list of two writes 1, 2 and then the two items, so
        // the reader knows how many to read back.
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            // Each option is written in place rather than as a Parcelable, so FilterOptionsItem's
            // writeToParcel and CREATOR have to agree with each other too.
            options.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Returns 0 because nothing here carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            val key = parcel.readString()
            val title = parcel.readString()
            val filterName = parcel.readString()
            val type = parcel.readString()
            // This reads the flag first and only reads the value when the flag is non-zero,
            // mirroring the write order.
            val isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val options = if (parcel.readInt() == 0) {
                null
            } else {
                // List(n) calls the CREATOR n times in order, consuming exactly the n items
                // written after the count.
                List(parcel.readInt()) { FilterOptionsItem.CREATOR.createFromParcel(parcel) }
            }
            return FilterItem(key, title, filterName, type, isSelected, options)
        }

        override fun newArray(size: Int): Array<FilterItem?> = arrayOfNulls(size)
    }
}
