/*
 * Handles clicks on notification rows and can be passed anywhere a View -> Unit lambda is
 * expected. actionType chooses which holder type the holder is cast to and what happens next.
 * Every branch marks the item read through the owning adapter, and every branch except 6 first
 * sends a tuple click event using the holder's context. The holder's real type must match the
 * actionType, or the cast throws ClassCastException.
 */
package app.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import com.lanletra.jobs.ui.dashboard.DashboardActivity

internal class NotificationClickAction(
  val owner: NotificationsAdapter,
  val holder: RecyclerView.ViewHolder,
  val item: NotificationRow,
  val actionType: Int,
) : Function1<View, Unit> {

  /**
   * Menu rows are fixed to action 6, which marks the item read but sends no click event.
   */
  constructor(owner: NotificationsAdapter, item: NotificationRow, holder: MenuViewHolder) :
    this(owner, holder, item, 6)

  override fun invoke(view: View) = onClick(view)

  fun onClick(view: View) {
    when (actionType) {
      // Actions 0 and 1 differ only in the holder type they expect; both navigate to the item's
      // sections.
      0 -> owner.run {
        val holder = holder as PrimaryItemViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        secondaryListener?.navigateToSections(item.notificationItem?.notificationInfo?.sections)
      }
      1 -> owner.run {
        val holder = holder as SecondaryItemViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        secondaryListener?.navigateToSections(item.notificationItem?.notificationInfo?.sections)
      }
      2 -> owner.run {
        val holder = holder as FooterViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        // The footer action asks the primary listener's fragment for notification permission.
        primaryListener?.fragment?.requestNotificationPermission()
      }
      3 -> owner.run {
        val holder = holder as ItemViewHolder
        // ItemViewHolder's binding provides its root view through rootView() rather than a root
        // property.
        sendTupleClickEvent(holder.binding.rootView().context, item.notificationItem)
        markAsRead(item)
        onClearHandler?.invoke()
      }
      4 -> owner.run {
        val holder = holder as NotificationViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        openJobDetail(item, holder.absoluteAdapterPosition)
      }
      5 -> owner.run {
        val holder = holder as DashboardLinkViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        // Runs only when a jobId exists: it stores the job to scroll to and switches the activity
        // to the applies tab.
        item.notificationItem?.notificationInfo?.jobId?.let {
          AppPreferences.setScrollToJob(it)
          (activity as DashboardActivity).selectAppliesTab()
        }
      }
      6 -> owner.run {
        markAsRead(item)
        (holder as MenuViewHolder).absoluteAdapterPosition
        // Without a jobId, nothing happens after marking the item read.
        item.notificationItem?.notificationInfo?.jobId?.let {
          onJobClick?.invoke(it)
        }
      }
      else -> owner.run {
        // Any other actionType, including 7 and negative values, behaves like action 4 but expects
        // an ItemActionViewHolder.
        val holder = holder as ItemActionViewHolder
        sendTupleClickEvent(holder.binding.root.context, item.notificationItem)
        markAsRead(item)
        openJobDetail(item, holder.absoluteAdapterPosition)
      }
    }
  }
}
