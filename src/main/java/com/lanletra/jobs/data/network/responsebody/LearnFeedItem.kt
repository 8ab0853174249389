/*
 * Holds one learn-feed entry that Moshi builds from JSON through a generated adapter, and lets it
 * travel between Android components as a Parcelable. writeToParcel flattens every property in a
 * fixed order. Each nullable value is written as a presence int (0 or 1), followed by its value
 * only when present. The CREATOR must read the values back in exactly this order. duplicate gives
 * a separate object whose var properties can be changed without touching the source item.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearnFeedItem(
    @Json(name = "thumbnail") var thumbnail: String? = null,
    @Json(name = "is_liked") var isLiked: Boolean? = false,
    @Json(name = "content_id") val contentId: Int? = null,
    @Json(name = "media_url") val media: String? = null,
    @Json(name = "helpful_txt") val helpfulTxt: String? = null,
    @Json(name = "content_type") val contentType: String? = null,
    @Json(name = "label") val headerTxt: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "is_new") val isNewContent: Boolean? = null,
    @Json(name = "is_saved") var isSaved: Boolean? = false,
    @Json(name = "is_viewed") val isViewed: Boolean? = false,
    @Json(name = "likes") var likes: Long? = null,
    @Json(name = "is_vertical") val isVerticalVideo: Boolean? = false,
    @Json(name = "views") val views: Int? = null,
    @Json(name = "watch_time_array") var watchTimeArray: List<Boolean>? = emptyList(),
    @Json(name = "watch_time_percentage") var watchTimePercentage: Float? = 0f,
    var tag:Int?=null,
    var position:Int?=null,
    var showShareCTA:Boolean=true,
    var showLikeCTA:Boolean=true,
    var isTapped:Boolean?=false,
):Parcelable {
    companion object{
        @JvmField val CREATOR:Parcelable.Creator<LearnFeedItem> = LearnFeedItemCreator()
        /**
         * Copies every property into a new instance. The tags and watchTimeArray lists are passed
         * by reference, so both items share the same list objects.
         */
        @JvmStatic
        fun duplicate(item: LearnFeedItem)=LearnFeedItem(
            thumbnail = item.thumbnail,
            isLiked = item.isLiked,
            contentId = item.contentId,
            media = item.media,
            helpfulTxt = item.helpfulTxt,
            contentType = item.contentType,
            headerTxt = item.headerTxt,
            tags = item.tags,
            isNewContent = item.isNewContent,
            isSaved = item.isSaved,
            isViewed = item.isViewed,
            likes = item.likes,
            isVerticalVideo = item.isVerticalVideo,
            views = item.views,
            watchTimeArray = item.watchTimeArray,
            watchTimePercentage = item.watchTimePercentage,
            tag = item.tag,
            position = item.position,
            showShareCTA = item.showShareCTA,
            showLikeCTA = item.showLikeCTA,
            isTapped = item.isTapped,
        )
    }
    /**
     * Returns 0 because nothing beyond plain values is written to the parcel.
     */
    override fun describeContents()=0
    /**
     * The flags argument is not used. Adding, removing or reordering a write here changes the byte
     * layout, so the reading side must be changed to match.
     */
    override fun writeToParcel(parcel: Parcel,flags:Int) {

        parcel.writeString(thumbnail)

        // For example, isLiked = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0.
        if (isLiked == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // isLiked is a var, so Kotlin cannot smart-cast it after the null check. The elvis
            // supplies the non-null Boolean the if needs.
            parcel.writeInt(if (isLiked ?: return) 1 else 0)
        }

        if (contentId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(contentId ?: return)
        }

        // Strings get no presence marker, because Parcel.writeString already encodes null by
        // itself.
        parcel.writeString(media)
        parcel.writeString(helpfulTxt)
        parcel.writeString(contentType)
        parcel.writeString(headerTxt)
        // writeStringList also encodes a null list on its own, so tags needs no marker either.
        parcel.writeStringList(tags)

        if (isNewContent == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewContent ?: return) 1 else 0)
        }

        if (isSaved == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSaved ?: return) 1 else 0)
        }

        if (isViewed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isViewed ?: return) 1 else 0)
        }

        if (likes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(likes ?: return)
        }

        if (isVerticalVideo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerticalVideo ?: return) 1 else 0)
        }

        if (views == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(views ?: return)
        }

        // The list is written as a marker, then a count, then one int per element. For example,
        // [true, false, true] writes 1, 3, 1, 0, 1.
        if (watchTimeArray == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            watchTimeArray ?: return
            // element count precedes the entries
            parcel.writeInt(watchTimeArray!!.size)
            for (el in watchTimeArray!!) parcel.writeInt(if (el) 1 else 0)
        }

        // A null percentage writes only a 0. The default value of 0f writes 1 and then 0.0.
        if (watchTimePercentage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(watchTimePercentage ?: return)
        }

        if (tag == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tag ?: return)
        }

        if (position == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(position ?: return)
        }

        // showShareCTA and showLikeCTA are non-nullable, so each takes exactly one int with no
        // marker.
        parcel.writeInt(if (showShareCTA) 1 else 0)

        parcel.writeInt(if (showLikeCTA) 1 else 0)

        // isTapped is the last value written, so it must also be the last value read.
        if (isTapped == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTapped ?: return) 1 else 0)
        }
    }
}
