/*
 * DiffUtil callback for JobType rows in which the identity check and the content check both
 * compare all five fields, so any change to type, title, count, image or contextualFilter makes
 * DiffUtil treat the row as removed and reinserted rather than updated.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lanletra.jobs.data.entities.dashboard.JobType

class JobTypeDiffCallback : DiffUtil.ItemCallback<JobType>() {
    override fun areItemsTheSame(oldItem: JobType, newItem: JobType): Boolean =
        with(oldItem) {
            type == newItem.type && title == newItem.title && count == newItem.count && image == newItem.image && contextualFilter == newItem.contextualFilter
        }

    override fun areContentsTheSame(oldItem: JobType, newItem: JobType): Boolean =
        with(oldItem) {
            type == newItem.type && title == newItem.title && count == newItem.count && image == newItem.image && contextualFilter == newItem.contextualFilter
        }
}
