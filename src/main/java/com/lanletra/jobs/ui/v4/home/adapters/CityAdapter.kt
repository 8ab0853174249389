/*
 * Shows the cities from an AsyncListDiffer: submitList hands it a new list, the diff runs in the
 * background, and the count and bind read whatever list the differ holds at that moment.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.CityFilterArrayItem
import com.lanletra.jobs.ui.v4.home.viewholders.CityViewHolder

/** The cities with jobs, as cards; a card reports its city id, position and job count. */
class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Assign this before holders are created: each new holder takes its current value. */
    var onViewCity: (String, Int, Int) -> Unit = { _, _, _ -> }

    private val asyncListDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<CityFilterArrayItem>() {
        // A city whose fields change while its id stays the same is rebound in place, not removed
        // and inserted.
        override fun areItemsTheSame(oldItem: CityFilterArrayItem, newItem: CityFilterArrayItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CityFilterArrayItem, newItem: CityFilterArrayItem) = oldItem == newItem
    })

    fun submitList(list: List<CityFilterArrayItem>) {
        // A list submitted while an earlier diff is still running replaces it; only the latest
        // list is applied.
        asyncListDiffer.submitList(list)
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_city_job, parent, false)).also {
            // The callback is copied rather than read at tap time, so a later change to onViewCity
            // reaches only holders created after it.
            it.onViewCity = onViewCity
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CityViewHolder).bind(asyncListDiffer.currentList[position])
    }
}
