/*
 * Carries a list of FilterItem through a Parcel as an item count followed by each item's own
 * fields inline, so createFromParcel reads the count first and then calls FilterItem's reader
 * exactly that many times.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The search filters as one navigation argument (the job feed's filterJSON). */
class FilterItems(val items: ArrayList<FilterItem> = ArrayList()) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterItems> {
        override fun createFromParcel(parcel: Parcel): FilterItems {
            val size = parcel.readInt()
            // A count of 0 gives an empty list.
            return FilterItems(ArrayList((0 until size).map { FilterItem.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<FilterItems?> = arrayOfNulls(size)
    }
}
