package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.registration.FragmentRegistrationCategoryBinding

/** The learn (seekho_widget) row of the notifications list. */
class NotificationsViewHolderSeekho(
    val adapter: NotificationsAdapter,
    val binding: FragmentRegistrationCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
