package app.learn

import app.bindings.FeedVideoItemBinding
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/** Takes a tap on a learn feed row: a copy of its item, its position and its row's views. */
interface ChipClickListener {
    fun onChipClick(item: LearnFeedItem, position: Int, binding: FeedVideoItemBinding)
}
