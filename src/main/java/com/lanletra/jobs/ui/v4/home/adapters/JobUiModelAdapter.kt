/*
 * Shows JobUiModel items as job cards plus a view-all card, diffing each new list on a background
 * thread through AsyncListDiffer. getItemViewType maps ViewAllModel to 1 and everything else to 0.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item to the model
 * type that holder expects.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import utils.createViewHolder
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.ui.v4.home.viewholders.JobViewHolder

class JobUiModelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onJobClick: (Job) -> Unit = {}
    var viewAllClick: () -> Unit = {}
    private val asyncListDiffer = AsyncListDiffer(this, JobUiModelDiffCallback())
    fun submitList(list: List<JobUiModel>) {
        asyncListDiffer.submitList(list)
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size


    /**
     * For a list of [JobModel, JobModel, ViewAllModel] this returns 0, 0 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is JobUiModel.ViewAllModel) 1 else 0
    }

    fun getItem(position: Int): JobUiModel {
        return asyncListDiffer.currentList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ViewAllViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_all_job, parent, false)
            )

            // Every other view type is a job card
            else -> parent.createViewHolder(JobViewHolder::class.java, R.layout.item_apply_job)
                .apply {
                    // The callback is copied into the holder when it is created, so onJobClick
                    // must be set before the list is first shown; later reassignments reach only
                    // holders created afterwards.
                    onViewJob = this@JobUiModelAdapter.onJobClick
                }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is JobViewHolder -> holder.bindJob((item as JobUiModel.JobModel).job)
            is ViewAllViewHolder -> holder.bind(item as JobUiModel.ViewAllModel)
        }
    }
}
