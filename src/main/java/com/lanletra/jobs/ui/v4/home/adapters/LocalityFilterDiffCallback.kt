/*
 * Diff callback that treats two locality items as the same entry only when they are fully equal,
 * and as having the same contents when their ids match.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem

class LocalityFilterDiffCallback : DiffUtil.ItemCallback<LocalityFilterArrayItem>() {
    override fun areItemsTheSame(
        oldItem: LocalityFilterArrayItem,
        newItem: LocalityFilterArrayItem,
    ): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: LocalityFilterArrayItem,
        newItem: LocalityFilterArrayItem,
    ): Boolean =
        oldItem.id == newItem.id
}
