package app.learn

import androidx.recyclerview.widget.DiffUtil
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * Compares learn feed items: an item is the same while the content id agrees, and its content
 * is the same only while it is equal.
 */
object LearnFeedItemDiff : DiffUtil.ItemCallback<LearnFeedItem>() {
    override fun areItemsTheSame(oldItem: LearnFeedItem, newItem: LearnFeedItem) =
        oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(oldItem: LearnFeedItem, newItem: LearnFeedItem) = oldItem == newItem
}
