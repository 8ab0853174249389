/*
 * Shows LocalityFilterArrayItem rows with a single view type. Submitted lists are diffed off the
 * main thread through AsyncListDiffer and LocalityFilterDiffCallback, and each row is bound
 * through LocalityViewHolder.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import utils.createViewHolder
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.ui.v4.home.viewholders.LocalityViewHolder

class LocalityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onViewLocality: (String, Int,Int) -> Unit = { _, _,_ -> }
    private val asyncListDiffer = AsyncListDiffer(this, LocalityFilterDiffCallback())
    fun submitList(list: List<LocalityFilterArrayItem>) {
        asyncListDiffer.submitList(list)

    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    /**
     * The cast holds because onCreateViewHolder only builds LocalityViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LocalityViewHolder).bindLocality(asyncListDiffer.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolder(
            LocalityViewHolder::class.java,
            R.layout.item_dashboard_locality_job
        ).apply {
            // The callback is copied when the holder is created, so onViewLocality has to be
            // assigned before rows are created for it to reach them.
            onViewLocality = this@LocalityAdapter.onViewLocality
        }
    }
}
