/*
 * AsyncListDiffer diffs each submitted category list in the background and updates the rows when
 * it is done. The count and each bind read the differ's current list, and every new holder gets
 * the click callback.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.ui.v4.home.viewholders.CategoryViewHolder

/** The job categories with jobs, as cards; a card reports its category. */
class CategoryJobsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Assign this before holders are created: each new holder takes its current value. */
    var onViewCategory: (JobCategory) -> Unit = {}

    /**
     * Rows match by id and rebind only when the category is no longer equal, so an edited category
     * with the same id updates in place.
     */
    private val asyncListDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<JobCategory>() {
        override fun areItemsTheSame(oldItem: JobCategory, newItem: JobCategory) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: JobCategory, newItem: JobCategory) = oldItem == newItem
    })

    fun submitList(list: List<JobCategory>) {
        asyncListDiffer.submitList(list)
    }

    /**
     * Right after submitList, this may still give the old size until the diff finishes.
     */
    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_category_job, parent, false)).also {
            // The callback is copied at creation, so holders reused after onViewCategory changes
            // keep the old one.
            it.onViewCategory = onViewCategory
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(asyncListDiffer.currentList[position])
    }
}
