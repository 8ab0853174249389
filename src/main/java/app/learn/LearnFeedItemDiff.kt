package app.learn

import androidx.recyclerview.widget.DiffUtil
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * Compares learn feed items as the feed's other lists do: an item is the same only while it is
 * equal, and its content is the same while the content id agrees.
 */
object LearnFeedItemDiff : DiffUtil.ItemCallback<LearnFeedItem>() {
    override fun areItemsTheSame(oldItem: LearnFeedItem, newItem: LearnFeedItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: LearnFeedItem, newItem: LearnFeedItem) =
        oldItem.contentId == newItem.contentId
}
