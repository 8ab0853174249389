package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The job title filter chips as one navigation argument (the job feed's titleFilterJSON). */
class FilterTitleArrayItems(val items: ArrayList<FilterTitleArrayItem> = ArrayList()) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterTitleArrayItems> {
        override fun createFromParcel(parcel: Parcel): FilterTitleArrayItems {
            val size = parcel.readInt()
            return FilterTitleArrayItems(ArrayList((0 until size).map { FilterTitleArrayItem.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<FilterTitleArrayItems?> = arrayOfNulls(size)
    }
}
