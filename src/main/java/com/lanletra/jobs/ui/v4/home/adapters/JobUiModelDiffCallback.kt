/*
 * Diff callback that relies on JobUiModel equality for both checks, so two items match only when
 * every property is equal.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import androidx.recyclerview.widget.DiffUtil

class JobUiModelDiffCallback : DiffUtil.ItemCallback<JobUiModel>() {
    override fun areItemsTheSame(oldItem: JobUiModel, newItem: JobUiModel): Boolean {
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: JobUiModel, newItem: JobUiModel): Boolean {
        return oldItem == newItem
    }
}
