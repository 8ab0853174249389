/*
 * Row holder wrapping a ChipFooterBinding view and keeping an ItemViewHolder reference.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipFooterBinding

class ListItemViewHolder(
    val adapter: ItemViewHolder,
    val binding: ChipFooterBinding
) :
    RecyclerView.ViewHolder(binding.root)
