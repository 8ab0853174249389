package app.profile.edit

import androidx.recyclerview.widget.c2_2
import app.bindings.HeaderItemBinding

/**
 * Holds a [HeaderItemBinding] item view for [WorkExperienceAdapter].
 */
class BindingViewHolder(val adapter: WorkExperienceAdapter, val binding: HeaderItemBinding) : c2_2(binding.root)
