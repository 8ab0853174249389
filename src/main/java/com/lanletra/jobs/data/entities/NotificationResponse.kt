package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The notifications of the user, with the screen's extra texts and the unread count.
 */
@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "items") val items: List<NotificationDataItem?>? = null,
    @Json(name = "meta_data") val metaData: NotificationMetaData? = null,
    @Json(name = "count") val count: Int? = null
) : Serializable {
    /** The notifications the screen lists: [items] as they came, until the screen drops some. */
    @Transient
    var notifications: List<NotificationDataItem?>? = items
}
