package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable creator of SeekhoUnreadCountBody: reads back what its writeToParcel writes, each
 * nullable value after a presence int (0 for null, 1 for a value).
 */
class QuestionAdapter : Parcelable.Creator<SeekhoUnreadCountBody> {
    override fun createFromParcel(parcel: Parcel): SeekhoUnreadCountBody {
        val unreadText = parcel.readString()
        val unReadCount = if (parcel.readInt() == 0) null else parcel.readInt()
        val showCountNudge = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val showUnread = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val showBadge = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        return SeekhoUnreadCountBody(unreadText, unReadCount, showCountNudge, showUnread, showBadge)
    }

    override fun newArray(size: Int): Array<SeekhoUnreadCountBody?> = arrayOfNulls(size)
}
