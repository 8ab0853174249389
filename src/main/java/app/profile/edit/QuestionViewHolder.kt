package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupRowBinding

/**
 * A question row of the other-details list: its title and its chip group, one chip an option.
 */
class QuestionViewHolder(val binding: ChipGroupRowBinding) : RecyclerView.ViewHolder(binding.root)
