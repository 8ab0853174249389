package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.SpinnerExpItemBinding

/**
 * Filter row holder of the filter sheet's list; keeps its adapter so the row's click can post to
 * it.
 */
class FilterItemHolder(val adapter: FilterMasterAdapter, val binding: SpinnerExpItemBinding) :
    RecyclerView.ViewHolder(binding.root)
