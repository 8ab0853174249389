/*
 * Radio row holder for FilterOptionsAdapter, keeping the adapter so click handlers can update its
 * selection state.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.RadioRowBinding

class SingleSelectViewHolder(val adapter: FilterOptionsAdapter, val binding: RadioRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE_SINGLE = 0
    }
}
