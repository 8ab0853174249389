/*
 * Shows a list of JobType items in a RecyclerView, using one of two row layouts picked by
 * isFromSrp. New lists go to submitList and then to an AsyncListDiffer, which works out the
 * changes and updates this adapter. Item counts and binds read the differ's current list. The
 * click callback is handed to each holder only when that holder is created, so set it before any
 * rows are made.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import extensions.createViewHolder
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.JobType
import com.lanletra.jobs.ui.v4.home.viewholders.JobTypeViewHolder

class JobTypeAdapter(private val isFromSrp: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onJobTypeClick: ((jobType: JobType) -> Unit)? = null
    fun setOnJobTypeClickListener(onJobTypeClick: ((jobType: JobType) -> Unit)?) {
        this.onJobTypeClick = onJobTypeClick
    }

    fun submitList(items: List<JobType>) {
        asyncListDiffer.submitList(items)
    }
    private val asyncListDiffer = AsyncListDiffer(this, JobTypeDiffCallback())

    /**
     * This is zero until the first list is submitted, because the differ starts with an empty
     * list.
     */
    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JobTypeViewHolder) {
            holder.bind(asyncListDiffer.currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (isFromSrp) R.layout.item_srp_type_of_jobs else R.layout.item_dashboard_type_of_jobs
        val vh = parent.createViewHolder(
            JobTypeViewHolder::class.java,
            layout
        )
        (vh as JobTypeViewHolder).onJobTypeClick = onJobTypeClick
        return vh
    }
}
