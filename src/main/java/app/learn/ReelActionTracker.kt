package app.learn

import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * Takes a like or save tap on a learn reel: the item, the field ("LIKED" or "BOOKMARK"), its
 * content id, the new value and the seconds watched.
 */
fun interface ReelActionTracker {
    fun track(item: LearnFeedItem, field: String, contentId: Int, value: Boolean, timeSpent: Float)
}
