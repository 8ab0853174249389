/*
 * Holds a chip row's binding and the adapter whose listeners read items through it.
 */
package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupRowBinding

class OtherDetailsViewHolder(
    val adapter: OtherDetailsAdapter,
    val binding: ChipGroupRowBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        val VIEW_TYPE: Int = 0
    }
}
