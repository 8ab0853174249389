package app.bottomsheets

import androidx.recyclerview.widget.RecyclerView
import app.bindings.TitleSubtitleBinding

/**
 * The item view is always the binding's root.
 */
class ItemViewHolder2(
    val adapter: SettingsAdapter,
    val binding: TitleSubtitleBinding,
) : RecyclerView.ViewHolder(binding.root)
