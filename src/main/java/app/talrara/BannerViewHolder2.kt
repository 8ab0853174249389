/*
 * Row holder wrapping a ChipFooterBinding view and keeping a FilterGroupViewHolder reference.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipFooterBinding

class BannerViewHolder2(
    val adapter: FilterGroupViewHolder,
    val binding: ChipFooterBinding
) :
    RecyclerView.ViewHolder(binding.root)
