/*
 * One list row holds either a section header with its text, or a notification item with no header
 * text.
 */
package app.notifications

import app.models.NotificationSection
import com.lanletra.jobs.data.entities.NotificationDataItem

data class NotificationRow(
    val type: NotificationSection,
    val notificationItem: NotificationDataItem?,
    val header: String?,
    var adapterPosition: Int?
)
