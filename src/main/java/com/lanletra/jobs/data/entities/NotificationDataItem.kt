/*
 * Models one notification row read from JSON, with key names set by @Json and a Moshi adapter
 * generated for it. notificationType, isRead and isViewed are var, so they can be changed in place
 * after parsing, and they still take part in equals and hashCode.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDataItem(
    @Json(name = "notification_type") var notificationType: String? = null,
    @Json(name = "notification_id") val notificationId: String? = null,
    @Json(name = "time") val time: String? = null,
    @Json(name = "notification_info") val notificationInfo: NotificationInfo? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "is_today") val isToday: Boolean? = null,
    @Json(name = "is_read") var isRead: Boolean? = null,
    @Json(name = "is_viewed") var isViewed: Boolean? = null
) {
    /** The row's message, which the server sends inside notification_info. */
    val message: String? get() = notificationInfo?.message
}
