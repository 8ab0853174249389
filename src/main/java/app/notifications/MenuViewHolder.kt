/*
 * Holds a y3_2 binding, whose o() result is the root view, for menu rows.
 */
package app.notifications

import androidx.appcompat.widget.y3_2
import androidx.recyclerview.widget.RecyclerView

internal class MenuViewHolder(
  val adapter: NotificationsAdapter,
  internal val binding: y3_2,
) : RecyclerView.ViewHolder(binding.o())
