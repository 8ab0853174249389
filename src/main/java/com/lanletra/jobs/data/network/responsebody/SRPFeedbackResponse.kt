/*
 * Moshi model for a feedback-visibility flag and a list of options, with a hand-written Parcelable
 * encoding. writeToParcel flattens it into ints, handing each present option to OptionsItem.
 * CREATOR then reads the values back in exactly that order, so the two methods must always change
 * together.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SRPFeedbackResponse(
    @Json(name = "show_feedback")
    val showFeedback: Boolean? = null,
    @Json(name = "options")
    val options: List<OptionsItem?>? = null
) : Parcelable {
    override fun describeContents() = 0

    // Each nullable value (and each list item) is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (showFeedback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after its presence flag: 1 for true, 0 for false.
            dest.writeInt(if (showFeedback) 1 else 0)
        }
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size tells the reader how many item entries follow. For example, [a, null]
            // writes 1, 2, 1, a's fields, 0.
            dest.writeInt(options.size)
            for (item in options) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // OptionsItem writes its own id flag and strings here, and OptionsItem.CREATOR
                    // reads them back.
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SRPFeedbackResponse> = object : Parcelable.Creator<SRPFeedbackResponse> {
            override fun createFromParcel(source: Parcel): SRPFeedbackResponse {
                // The first int is the presence flag and the second is the value; any nonzero
                // value reads as true.
                val showFeedback = if (source.readInt() == 0) null else source.readInt() != 0
                var options: ArrayList<OptionsItem?>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    options = ArrayList(size)
                    for (i in 0 until size) {
                        // Null items are kept in place, so positions match the list that was
                        // written.
                        options.add(if (source.readInt() == 0) null else OptionsItem.CREATOR.createFromParcel(source))
                    }
                }
                // A null options list stays null rather than becoming an empty list.
                return SRPFeedbackResponse(showFeedback, options)
            }
            override fun newArray(size: Int): Array<SRPFeedbackResponse?> = arrayOfNulls(size)
        }
    }
}
