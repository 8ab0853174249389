/*
 * Option entry decoded by Moshi from id, label and filter_id, with a hand-written Parcelable
 * encoding; SRPFeedbackResponse parcels its options through it. writeToParcel and CREATOR must
 * handle the same fields in the same order.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "filter_id")
    val filterId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    // A nullable id is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // A null label or filterId needs no flag, because writeString records null itself and
        // readString returns it.
        dest.writeString(label)
        dest.writeString(filterId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable contract
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsItem> = object : Parcelable.Creator<OptionsItem> {
            // The arguments are evaluated left to right, so the flag and id are read before label
            // and filterId, matching the write order.
            override fun createFromParcel(source: Parcel): OptionsItem = OptionsItem(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<OptionsItem?> = arrayOfNulls(size)
        }
    }
}
