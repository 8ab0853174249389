/*
 * Holds the unread-nudge settings, which are read from JSON under the names in the @Json
 * annotations, and writes them field by field into an Android Parcel; every field defaults to
 * null.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeekhoUnreadCountBody(
    @Json(name = "nudge_with_text")
    var unreadText: String? = null,
    @Json(name = "nudge_video_count")
    var unReadCount: Int? = null,
    @Json(name = "nudge_with_count")
    var showCountNudge: Boolean? = null,
    @Json(name = "show_nudge")
    var showUnread: Boolean? = null,
    @Json(name = "nudge_with_dot")
    var showBadge: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * After the string, each nullable field is written as a presence int, 0 for null and 1
     * otherwise, followed by its value when present, so anything that reads the Parcel must
     * consume the fields in this same order. Example: unReadCount 5 writes 1 then 5, and showBadge
     * false writes 1 then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unreadText)
        val unReadCount = this.unReadCount
        if (unReadCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unReadCount)
        }
        val showCountNudge = this.showCountNudge
        if (showCountNudge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showCountNudge) 1 else 0)
        }
        val showUnread = this.showUnread
        if (showUnread == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showUnread) 1 else 0)
        }
        val showBadge = this.showBadge
        if (showBadge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showBadge) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeekhoUnreadCountBody> = QuestionAdapter()
    }

}
