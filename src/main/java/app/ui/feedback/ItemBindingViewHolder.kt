/*
 * Exposes the owning SimilarJobsAdapter and its DropdownSrpReportBinding, whose root is the row
 * view.
 */
package app.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import app.bindings.DropdownSrpReportBinding

class ItemBindingViewHolder(
    val adapter: SimilarJobsAdapter, val binding: DropdownSrpReportBinding,
) : RecyclerView.ViewHolder(binding.root)
