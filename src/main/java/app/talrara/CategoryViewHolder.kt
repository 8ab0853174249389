/*
 * Keeps one row's DropdownSrpReportBinding so click actions can reach the row's views.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.DropdownSrpReportBinding

class CategoryViewHolder(val adapter: TalraRaAdapter, binding: DropdownSrpReportBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val binding: DropdownSrpReportBinding = binding
}
