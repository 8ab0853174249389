/*
 * Carries a label and an optional selected flag, both as JSON (through its adapter) and through a
 * Parcel. writeToParcel and createFromParcel must use the same field order.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One highlight of a job: its label and whether it is selected. JobHighlights writes it inline
 * after a presence flag.
 */
@JsonClass(generateAdapter = true)
data class LabelIsSelectedObject(
    @Json(name = "label") val label: String? = null,
    @Json(name = "is_selected") val isSelected: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // A null flag is written as a single 0. Otherwise the code writes 1 and then the value, so
        // false goes out as 1, 0.
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LabelIsSelectedObject> {
        override fun createFromParcel(parcel: Parcel): LabelIsSelectedObject {
            val label = parcel.readString()
            // Reads the presence int first, and reads a second int only when the first is not 0.
            // This keeps the parcel position in step with writeToParcel.
            val isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return LabelIsSelectedObject(label, isSelected)
        }

        override fun newArray(size: Int): Array<LabelIsSelectedObject?> = arrayOfNulls(size)
    }
}
