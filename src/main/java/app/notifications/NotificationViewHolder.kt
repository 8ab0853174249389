/*
 * Keeps a notification item binding and its owning adapter, and the binding root becomes the row
 * view.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.bindings.NotificationItemBinding

class NotificationViewHolder(
    val adapter: NotificationsAdapter,
    val binding: NotificationItemBinding
) : RecyclerView.ViewHolder(binding.root)
