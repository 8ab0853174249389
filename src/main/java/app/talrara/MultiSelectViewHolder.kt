/*
 * Checkbox row holder for FilterOptionsAdapter, keeping the adapter so click handlers can update
 * its selection state.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentInfo

class MultiSelectViewHolder(val adapter: FilterOptionsAdapter, val binding: ComponentInfo) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE_MULTI = 0
    }
}
