package app.bottomsheets

import androidx.recyclerview.widget.RecyclerView
import app.work.ChoiceItemBinding

/**
 * The item view is always the binding's root.
 */
class ItemViewHolder(
    val adapter: SettingsAdapter,
    val binding: ChoiceItemBinding,
) : RecyclerView.ViewHolder(binding.root)
