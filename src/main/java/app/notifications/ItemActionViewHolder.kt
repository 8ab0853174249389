/*
 * Holds the item binding and adapter for a row handled by the fallback click action.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.bindings.NotificationItemBinding

internal class ItemActionViewHolder(
  val adapter: NotificationsAdapter,
  internal val binding: NotificationItemBinding,
) : RecyclerView.ViewHolder(binding.root)
