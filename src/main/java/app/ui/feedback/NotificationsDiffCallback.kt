package app.ui.feedback

import androidx.recyclerview.widget.DiffUtil
import app.notifications.NotificationRow

/**
 * Compares the notification rows shown before and after a load: a row stays the same row when its
 * header text or its notification id is the same, and unchanged when it is equal.
 */
class NotificationsDiffCallback(
    private val oldRows: List<NotificationRow>,
    private val newRows: List<NotificationRow>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldRows.size

    override fun getNewListSize() = newRows.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldRows[oldItemPosition]
        val new = newRows[newItemPosition]
        return old.type == new.type && old.header == new.header &&
            old.notificationItem?.notificationId == new.notificationItem?.notificationId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldRows[oldItemPosition] == newRows[newItemPosition]
}
