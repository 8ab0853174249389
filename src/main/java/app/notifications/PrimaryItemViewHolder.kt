/*
 * Holds the item binding and adapter for a primary row, used by click action 0.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.bindings.NotificationItemBinding

internal class PrimaryItemViewHolder(
  val adapter: NotificationsAdapter,
  internal val binding: NotificationItemBinding,
) : RecyclerView.ViewHolder(binding.root)
