package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.WorkExperienceFooterBinding as HeaderItemBinding

/**
 * Holds a [HeaderItemBinding] item view for [WorkExperienceAdapter].
 */
class BindingViewHolder(val adapter: WorkExperienceAdapter, val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
