package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeadingListBinding

/**
 * Heading list row holder that keeps its owning TalraRaAdapter.
 */
class ItemViewHolder(
    val adapter: TalraRaAdapter,
    val binding: HeadingListBinding
) :
    RecyclerView.ViewHolder(binding.root)
