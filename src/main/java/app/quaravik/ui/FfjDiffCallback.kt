package app.quaravik.ui

import androidx.recyclerview.widget.DiffUtil
import com.lanletra.jobs.data.network.responsebody.FFJob

/**
 * Compares FFJ cards: the same card when id, title and company agree, unchanged when all fields
 * do (as the feed's diff callback compares FFJ jobs).
 */
object FfjDiffCallback : DiffUtil.ItemCallback<FFJob>() {
    override fun areItemsTheSame(oldItem: FFJob, newItem: FFJob): Boolean {
        return oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.company == newItem.company
    }

    override fun areContentsTheSame(oldItem: FFJob, newItem: FFJob): Boolean =
        oldItem == newItem
}
