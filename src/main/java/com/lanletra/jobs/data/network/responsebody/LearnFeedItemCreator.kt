/*
 * Rebuilds a LearnFeedItem from a Parcel, reading the fields in one fixed sequence. Each read
 * consumes exactly the bytes its matching write produced. Reading one field out of place shifts
 * every later field.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable creator of LearnFeedItem: reads back what its writeToParcel writes, each nullable
 * value after a presence int (0 for null, 1 for a value).
 */
class LearnFeedItemCreator : Parcelable.Creator<LearnFeedItem> {
    override fun createFromParcel(parcel: Parcel): LearnFeedItem {
        // For a Boolean, a non-null true is stored as 1,1 and false as 1,0, and null is the single
        // int 0.
        fun readBoolean(): Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        fun readInt(): Int? = if (parcel.readInt() == 0) null else parcel.readInt()

        val thumbnail = parcel.readString()
        val isLiked = readBoolean()
        val contentId = readInt()
        val media = parcel.readString()
        val helpfulTxt = parcel.readString()
        val contentType = parcel.readString()
        val headerTxt = parcel.readString()
        // The list stores its own length, and this reads it, so no presence int comes first.
        val tags = parcel.createStringArrayList()
        val isNewContent = readBoolean()
        val isSaved = readBoolean()
        val isViewed = readBoolean()
        // A present value is a long, so the value read is 8 bytes, not 4.
        val likes = if (parcel.readInt() == 0) null else parcel.readLong()
        val isVerticalVideo = readBoolean()
        val views = readInt()
        // After the presence int comes a count and then one int per element, each nonzero int
        // being true. For example, 1,2,1,0 gives [true, false].
        val watchTimeArray = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() != 0 }
        val watchTimePercentage = if (parcel.readInt() == 0) null else parcel.readFloat()
        val tag = readInt()
        val position = readInt()
        // These two flags are not nullable. Each takes a single int with no presence int in front.
        val showShareCTA = parcel.readInt() != 0
        val showLikeCTA = parcel.readInt() != 0
        val isTapped = readBoolean()
        return LearnFeedItem(
            thumbnail = thumbnail,
            isLiked = isLiked,
            contentId = contentId,
            media = media,
            helpfulTxt = helpfulTxt,
            contentType = contentType,
            headerTxt = headerTxt,
            tags = tags,
            isNewContent = isNewContent,
            isSaved = isSaved,
            isViewed = isViewed,
            likes = likes,
            isVerticalVideo = isVerticalVideo,
            views = views,
            watchTimeArray = watchTimeArray,
            watchTimePercentage = watchTimePercentage,
            tag = tag,
            position = position,
            showShareCTA = showShareCTA,
            showLikeCTA = showLikeCTA,
            isTapped = isTapped
        )
    }

    /**
     * The array starts filled with nulls, for the Parcelable framework to fill.
     */
    override fun newArray(size: Int): Array<LearnFeedItem?> = arrayOfNulls(size)
}
