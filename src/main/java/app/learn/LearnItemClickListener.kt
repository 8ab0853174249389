/*
 * Handles a tap on a video feed item. On the item's first tap it marks the item tapped and builds
 * an impression body with a 1-based position, the session id and the current time. It sends the
 * impression through the adapter's impressionListener and records it in impressionsSent, unless an
 * equal body was already recorded. Every tap then passes a duplicate of the item to the chip
 * callback.
 */
package app.learn

import android.view.View
import app.config.AppPreferences
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LearnItemClickListener(
    private val learnItem: LearnFeedItem,
    private val viewHolder: VideoViewHolder,
    private val feedAdapter: LearnFeedAdapter,
    private val itemCallback: ChipClickListener?,
    private val branch: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View): Unit {
        // The when has only an else branch, so every branch value leads to onClick.
        return when (branch) {

            else -> onClick(p1)
        }
    }

    private fun onClick(view: View) {
        // The first tap on an item is reported once as an impression
        if (learnItem.isTapped == false) {
            learnItem.isTapped = true
            val impression =
                SeekhoImpressionBody().apply {
                    this.contentId = learnItem.contentId
                    this.position = viewHolder.absoluteAdapterPosition +1
                    this.isViewed = learnItem.isViewed
                    this.isTapped = learnItem.isTapped
                    this.sessionId = AppPreferences.getOrCreateSessionId()
                    this.timeStamp = Date().time
                }

            // An item with a null contentId is still marked tapped, so it is never reported, not
            // even on later taps.
            if (learnItem.contentId != null && !feedAdapter.impressionsSent.contains(
                    impression
                )
            ) {
                feedAdapter.impressionListener?.invoke(impression)
                feedAdapter.impressionsSent.add(impression)
            }
        }

        val duplicateLearnItem = LearnFeedItem.duplicate(learnItem)
                // With a null callback the tap only records the impression.
                itemCallback?.onChipClick(
                    duplicateLearnItem,
                    viewHolder.absoluteAdapterPosition,
                    viewHolder.binding
                )

    }
}
