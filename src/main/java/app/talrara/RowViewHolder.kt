package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupBinding

/**
 * Keeps the owning adapter beside the binding; the binding's root is the item view.
 */
class RowViewHolder(
    val parent: TalraRaAdapter,
    val binding: ChipGroupBinding
) : RecyclerView.ViewHolder(binding.root)
