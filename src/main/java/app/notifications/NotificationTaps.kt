package app.notifications

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.data.entities.NotificationDataItem
import com.squareup.moshi.Moshi

/*
 * The notification rows' taps as the adapter hands them to the screen's navigator: each runs the
 * NotificationClickAction of the row's holder, which marks the row read and routes it (profile
 * sections, job details, the applies tab, the permission request, similar jobs).
 */

internal fun NotificationSectionNavigator.onNotificationClicked(moshi: Moshi, item: NotificationRow, position: Int) {
    val adapter = fragment.adapter ?: return
    val holder = (fragment.binding.g as RecyclerView).findViewHolderForAdapterPosition(position) ?: return
    val actionType = when (holder) {
        is PrimaryItemViewHolder -> 0
        is SecondaryItemViewHolder -> 1
        is FooterViewHolder -> 2
        is ItemViewHolder -> 3
        is NotificationViewHolder -> 4
        is DashboardLinkViewHolder -> 5
        is MenuViewHolder -> 6
        is ItemActionViewHolder -> 7
        else -> return
    }
    NotificationClickAction(adapter, holder, item, actionType).onClick(holder.itemView)
}

internal fun NotificationSectionNavigator.onItemActionClicked(moshi: Moshi, item: NotificationRow, position: Int) =
    onNotificationClicked(moshi, item, position)

internal fun NotificationSectionNavigator.onActionButtonClicked(item: NotificationDataItem?, position: Int) {
    val adapter = fragment.adapter ?: return
    adapter.items.getOrNull(position)?.takeIf { it.notificationItem == item }
        ?.let { onNotificationClicked(adapter.moshi, it, position) }
}

internal fun NotificationSectionNavigator.onDismissButtonPressed(item: NotificationDataItem?) = openRowOf(item)

internal fun NotificationSectionNavigator.onViewedNotificationClicked(item: NotificationDataItem?) = openRowOf(item)

internal fun NotificationSectionNavigator.onViewPressed(item: NotificationDataItem?) = openRowOf(item)

private fun NotificationSectionNavigator.openRowOf(item: NotificationDataItem?) {
    val adapter = fragment.adapter ?: return
    val position = adapter.items.indexOfFirst { it.notificationItem == item }
    if (position >= 0) onNotificationClicked(adapter.moshi, adapter.items[position], position)
}
