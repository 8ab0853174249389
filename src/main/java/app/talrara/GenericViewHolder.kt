package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeadingListBinding

/**
 * Heading row holder that keeps a reference to its TalraRaAdapter.
 */
class GenericViewHolder(val adapter: TalraRaAdapter, val binding: HeadingListBinding) :
    RecyclerView.ViewHolder(binding.root)
