package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeadingListBinding

/**
 * Heading list row holder, keeping a reference to its TalraRaAdapter.
 */
class FilterGroupViewHolder(
    val adapter: TalraRaAdapter,
    val binding: HeadingListBinding
) :
    RecyclerView.ViewHolder(binding.root)
