/*
 * Holds a MultiHolder binding and its adapter for an empty-state row in the notifications list.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.events.MultiHolder

internal class EmptyStateViewHolder(
  val adapter: NotificationsAdapter,
  internal val binding: MultiHolder,
) : RecyclerView.ViewHolder(binding.root)
