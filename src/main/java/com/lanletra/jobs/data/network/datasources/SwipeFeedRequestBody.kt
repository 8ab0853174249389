/*
 * Holds the paging, cursor and notification-video fields sent to ask for a page of the swipe feed.
 * It travels between Android components as a Parcelable and is turned into JSON by
 * SwipeFeedRequestBodyJsonAdapter. Several fields are var, so callers can set the cursor values
 * and video fields after the object is built.
 */
package com.lanletra.jobs.data.network.datasources

import android.os.Parcelable
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * With generateAdapter = true, Moshi finds SwipeFeedRequestBodyJsonAdapter by name when it needs
 * to serialize this class.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SwipeFeedRequestBody(
    val tag_id: Int? = 0,
    val page: Int = 0,
    val size: Int = 20,
    val is_saved: Boolean = false,
    var last_indexed_content: Int? = null,
    var last_new_content: Int? = null,
    var last_popular_content: Int? = null,
    var last_viewed_content: Int? = null,
    var prev_content_ids: List<Int>? = null,

    //seekho
    var startContentId : Int? = null,
    var startPageNo : Int? = null,
    var seekhoNotificationVideos : ArrayList<LearnFeedItem> = arrayListOf(),
    var showSeekhoVideo : Boolean = false
) : Parcelable {
    /** tag_id and is_saved as the learn feed's request names them. */
    val tagId: Int? get() = tag_id
    /**
     * These are computed getters with no backing field, so only the constructor properties are
     * parcelled and read or written by the JSON adapter.
     */
    val isSaved: Boolean get() = is_saved

    /**
     * This hand-written override replaces the data-class toString and lists the same thirteen
     * fields in declaration order; seekhoNotificationVideos prints each item's own toString.
     */
    override fun toString(): String {
        return "SwipeFeedRequestBody(tag_id=$tag_id, page=$page, size=$size, is_saved=$is_saved, last_indexed_content=$last_indexed_content," +
                " last_new_content=$last_new_content, last_popular_content=$last_popular_content, last_viewed_content=$last_viewed_content," +
                " prev_content_ids=$prev_content_ids, startContentId=$startContentId, startPageNo=$startPageNo, seekhoNotificationVideos=$seekhoNotificationVideos," +
                " showSeekhoVideo=$showSeekhoVideo)"
    }
}
