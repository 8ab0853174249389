/*
 * Handles a tap on a fullscreen reel card as one of three actions, chosen by which public
 * constructor built the listener: toggling the like, toggling the bookmark, or leaving the screen.
 * The two toggles flip a flag on the shared LearnFeedItem, swap the icon in the holder's binding
 * and report the new state through the adapter's playbackHelper. The like path also moves the like
 * count by one. The back path logs an analytics event and then calls the adapter's onBackPressed
 * callback.
 */
package app.learn

import android.view.View
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import app.util2.formatCount
import app.models.AnalyticsEvent
import app.models.FeedCardType
import app.util.EventParams
import app.util.logEventWithDefaults
import kotlin.jvm.internal.Lambda

/**
 * kind selects the branch in invoke: 0 is the like toggle, 1 is the bookmark toggle, and any other
 * value is the back action; only the secondary constructors set it.
 */
class FeedItemClickListener private constructor(
    private val kind: Int,
    private val item: LearnFeedItem,
    private val holder: FullscreenVideoViewHolder,
    private val listener: LearnReelsAdapter,

    ) : Lambda<Unit>(1), Function1<View, Unit> {

    /**
     * The argument order item, holder, listener gives kind 1, the bookmark toggle.
     */
    constructor(item: LearnFeedItem, holder: FullscreenVideoViewHolder, listener: LearnReelsAdapter) :
            this(1, item, holder, listener)

    /**
     * The order item, listener, holder gives kind 0, the like toggle.
     */
    constructor(item: LearnFeedItem, listener: LearnReelsAdapter, holder: FullscreenVideoViewHolder) :
            this(0, item, holder, listener)

    /**
     * Putting holder first gives kind 2, which falls to the back branch.
     */
    constructor(holder: FullscreenVideoViewHolder, item: LearnFeedItem, listener: LearnReelsAdapter) :
            this(2, item, holder, listener)

    override fun invoke(p1: View) {
        when (kind) {
            // Like toggle
            0 -> {
                // A null isLiked counts as not liked, so the first tap likes the item.
                if (item.isLiked == true) {
                    // Tracking, the flag, the icon and the count all change only when contentId is
                    // non-null; with a null contentId the tap changes nothing.
                    item.contentId?.toInt()?.let {
                        listener.playbackHelper?.track(item, "LIKED", it, false, 0f)

                        item.isLiked = false
                        holder.binding.likeIcon.setImageResource(R.drawable.ic_unlike_full_screen)

                        // A null count is read as 0, so 5 becomes 4 here, and on the like path a
                        // null count becomes 1.
                        item.likes = (item.likes ?: 0L) - 1L
                        holder.binding.likeCount.text = formatCount(item.likes)
                    }
                } else {
                    item.contentId?.toInt()?.let {
                        listener.playbackHelper?.track(item, "LIKED", it, true, 0f)

                        item.isLiked = true

                        holder.binding.likeIcon.setImageResource(R.drawable.ic_like_full_screen)

                        item.likes = (item.likes ?: 0L) + 1L
                        holder.binding.likeCount.text = formatCount(item.likes)
                    }
                }
            }

            // Bookmark toggle
            1 -> {
                // Unlike the like branch, the icon and isSaved change even when contentId is null;
                // only the tracking call needs the id.
                if (item.isSaved == true) {
                    holder.binding.saveIcon.setImageResource(R.drawable.ic_unsave_full_screen)
                    item.contentId?.toInt()?.let {
                        listener.playbackHelper?.track(item, "BOOKMARK", it, false, 0f)
                    }

                    item.isSaved = false
                } else {
                    holder.binding.saveIcon.setImageResource(R.drawable.ic_save_full_screen)
                    item.contentId?.toInt()?.let {
                        listener.playbackHelper?.track(item, "BOOKMARK", it, true, 0f)
                    }

                    item.isSaved = true
                }
            }

            // Back button
            else -> {
                // The event uses the shorts card type as its source, and its content_id may be
                // null.
                holder.binding.root.context.logEventWithDefaults(
                    AnalyticsEvent.VIDEO_BACK_BTN_PRESS,
                    EventParams.of(
                        "source" to FeedCardType.SEEKHO_SHORTS.value,
                        "content_id" to item.contentId
                    )
                )
                listener.onBackPressed?.invoke()
            }
        }
    }
}
