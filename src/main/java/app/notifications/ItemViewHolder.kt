/*
 * Pairs a registration category binding with its NotificationsAdapter, and the binding root
 * becomes the row view.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.registration.FragmentRegistrationCategoryBinding

class ItemViewHolder(
    val adapter: NotificationsAdapter,
    val binding: FragmentRegistrationCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
